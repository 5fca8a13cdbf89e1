/*
 * Holds where a page sits and how large it is, both on the page and on screen, plus its header and
 * footer boundary heights. clear() zeroes it, and isValidInfo() treats an all-zero record as not
 * filled in.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
public class EV$PAGE_DISPLAY_INFO implements Cloneable {

	public int nPageDisplayHeight;
	public int nPageDisplayWidth;
	public int nPageDisplayPosY;
	public int nPageDisplayPosX;
	public int nScreenPagePosY;
	public int nScreenPagePosX;
	public int nPageHeight;
	public int nPageWidth;
	public int nPageNum;
	public int nPageHeaderBoundaryHeight;
	public int nPageFooterBoundaryHeight;

	final EV owner;

	public EV$PAGE_DISPLAY_INFO(EV p)
	{
		owner=p;
	}
	
	public void clear () {
		nPageFooterBoundaryHeight = 0;
		nPageHeaderBoundaryHeight = 0;
		nPageDisplayHeight = 0;
		nPageDisplayWidth = 0;
		nPageDisplayPosY = 0;
		nPageDisplayPosX = 0;
		nScreenPagePosY = 0;
		nScreenPagePosX = 0;
		nPageHeight = 0;
		nPageWidth = 0;
		nPageNum = 0;
	}

	@Override
	protected EV$PAGE_DISPLAY_INFO clone() throws CloneNotSupportedException
	{
		EV$PAGE_DISPLAY_INFO c=(EV$PAGE_DISPLAY_INFO)super.clone();

		return c;
	}
	
	public boolean isValidInfo() {
		// Returns true as soon as any one of the eleven fields is non-zero. For example, a record
		// with only nPageNum = 3 is valid, while one straight after clear() is not.
		if( 0 != nPageNum || 0 != nPageWidth || 0 != nPageHeight ||
			0 != nScreenPagePosX || 0 !=nScreenPagePosY || // 현재 페이지의 좌표정보
			0 != nPageDisplayPosX || 0 != nPageDisplayPosY ||
			0 != nPageDisplayWidth || 0 != nPageDisplayHeight ||
			0 != nPageHeaderBoundaryHeight || 0 != nPageFooterBoundaryHeight )
			return true;
		return false;
	}
}
