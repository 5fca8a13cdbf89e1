package com.privenex.office.evengine;

public class EV$SHEET_SCROLLINFO_EDITOR implements Cloneable
{	
	final EV	ev;
	
	public int nRowHdrSize;	///<	Height of column header	
	public int nColHdrSize;	///<	Width of row header	
	public int nCurPosX;	///<	X position 내부 좌표로 내부좌표 계산에 필요.
	public int nCurPosY;	///<	Y position 내부 좌표로 내부좌표 계산에 필요.
	public int nHeight;
	public int	nWidth;
	public int	nStartY;
	public int	nStartX;
	
	public EV$SHEET_SCROLLINFO_EDITOR( EV _ev )
	{
		ev = _ev;
	}
	
	/**
	 * Every size and position goes back to zero, the same as a newly built object.
	 */
	void clear()
	{
		nRowHdrSize = 0;
		nColHdrSize = 0;
		nCurPosY = 0;
		nCurPosX = 0;
		nHeight = 0;
		nWidth = 0;
		nStartY = 0;
		nStartX = 0;
	}
	
	@Override
	protected EV$SHEET_SCROLLINFO_EDITOR clone() throws CloneNotSupportedException
	{
		return (EV$SHEET_SCROLLINFO_EDITOR)super.clone();
	}
}
