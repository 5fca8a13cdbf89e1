/*
 * Holds the page, margin and column values for a paper layout thumbnail, including column width
 * and spacing arrays of MAX_COLUMN_NUM slots. The constructor and clear() each allocate fresh
 * arrays. clone() copies fields shallowly, so a copy shares its arrays with the original until
 * either side is cleared.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
public class EV$PAPER_LAYOUT_THUMBNAIL implements Cloneable {
	public int nMask;
	public int nWidth;				
	public int nHeight;			
	public int nPageWidth;				
	public int nPageHeight;			
	public int nLeftMargin;		
	public int nRightMargin;			
	public int nTopMargin;			
	public int nBottomMargin;			
	public int nHeaderMargin;		
	public int nFooterMargin;			
	public int nGutterMargin;			
	public int nColumnNum;		

	public int[] nColumnWidth; //MAX_COLUMN_NUM 45
	public int[] nColumnSpace; //MAX_COLUMN_NUM 45

	public int nColumnType;			
	public int nGutterDirection;	
	public int nTextDirection;

	final EV owner;

	public EV$PAPER_LAYOUT_THUMBNAIL(EV owner)
	{
		this.owner=owner;

		nColumnWidth = new int[MAX_COLUMN_NUM];
		nColumnSpace = new int[MAX_COLUMN_NUM];
	}

	void clear()
	{
		nMask = 0;				
		nWidth = 0;			
		nHeight = 0;				
		nPageWidth = 0;			
		nPageHeight = 0;				
		nLeftMargin = 0;			
		nRightMargin = 0;				
		nTopMargin = 0;			
		nBottomMargin = 0;			
		nHeaderMargin = 0;		
		nFooterMargin = 0;			
		nGutterMargin = 0;			
		nColumnNum = 0;		
		// Allocates new arrays instead of zeroing in place, so an array already held elsewhere
		// keeps its values.
		nColumnWidth = new int[MAX_COLUMN_NUM];
		nColumnSpace = new int[MAX_COLUMN_NUM];
		nColumnType = 0;				
		nGutterDirection = 0;				
		nTextDirection = 0;	
	}

	static final int MAX_COLUMN_NUM = 45;

	@Override
	protected EV$PAPER_LAYOUT_THUMBNAIL clone() throws CloneNotSupportedException
	{
		EV$PAPER_LAYOUT_THUMBNAIL c=(EV$PAPER_LAYOUT_THUMBNAIL)super.clone();

		return c;
	}	
}
