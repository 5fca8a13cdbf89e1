/*
 * Holds a column layout of up to MAX_COLUMN_NUM (45) columns, with one width and one spacing entry
 * per column, plus page size and change indexes; clear() zeroes everything and clone() copies both
 * arrays.
 */
package com.privenex.office.evengine;

public class EV$COLUMN_WIDTH implements Cloneable {
     final EV ev;
     
	static final int MAX_COLUMN_NUM = 45;
	
	public EV$COLUMN_WIDTH(EV ev)
	{
		this.ev = ev;
		nColWid = new int[MAX_COLUMN_NUM];
		nColSpace = new int[MAX_COLUMN_NUM];
	}
	
	public boolean bEqualWidth;
	public boolean bTextFlow;
	public short   nColNum;
	public int   eColumnType;
	public int   nPageWidth;
	public int   nPageHeight;
	
	public int[] nColWid;
	public int[] nColSpace;
	
	public int nChangedWidthIndex;
	public int nChangedSpaceIndex;
	
    /**
     * @brief 멤버 변수들을 0으로 초기화 한다.
     */
    public void clear() {
	bEqualWidth = false;
        bTextFlow   = false;
        nColNum     = 0;
        eColumnType = 0;
        nPageWidth  = 0;
        nPageHeight = 0;

        // The loops zero the existing arrays in place, so all 45 entries are reset whatever
        // nColNum holds, and any code still holding these arrays sees zeros.
        for(int i=0;i<MAX_COLUMN_NUM;i++) nColWid[i]   = 0;
        for(int i=0;i<MAX_COLUMN_NUM;i++) nColSpace[i] = 0;

        nChangedWidthIndex = 0;
        nChangedSpaceIndex = 0;
    }

    @Override
    protected EV$COLUMN_WIDTH clone() throws CloneNotSupportedException {
        // The nColWid and nColSpace arrays are copied so the clone does not share them.
        EV$COLUMN_WIDTH copy = (EV$COLUMN_WIDTH)super.clone();
        copy.nColWid = nColWid.clone();
        copy.nColSpace = nColSpace.clone();
        return copy;
    }
}
