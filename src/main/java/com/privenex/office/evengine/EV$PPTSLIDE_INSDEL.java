package com.privenex.office.evengine;

public class EV$PPTSLIDE_INSDEL implements Cloneable {
	
	/**
	 * stPageListInfo is always null at this point, so a new page list is always created. clear()
	 * relies on it being non-null.
	 */
	public EV$PPTSLIDE_INSDEL(EV parent) {
		ev = parent;
		
		pClipBoardFileName = new String();
		if ( stPageListInfo == null)
			stPageListInfo = new EV$PPTSLIDE_PAGE_LIST(ev);
	}
	
	final EV ev;
	
	public int nSlidePage;				//자신의 Page Num
	public int eLayoutType;				//Layout Type
	public int nLayoutPage;				//New Layout Page Num
	public int nMasterIndex;			//Maser Page Num
	public EV$PPTSLIDE_PAGE_LIST stPageListInfo;		//Page List States
	public int nDataType;				//Data Type(Insert Page or Copy Page)
	public int nSectionIndex; 			//현재 선택한 섹션 번호
	
	
	public String pClipBoardFileName;			//Clipboard File Name
	
	/**
	 * Clears the nested page list in place and sets the clipboard name to "".
	 */
	void clear()
	{
		nSlidePage = 0;				//자신의 Page Num
		eLayoutType = 0;				//Layout Type
		nMasterIndex = 0;				//Maser Page Num
		nLayoutPage = 0;				//New Layout Page Num
		stPageListInfo.clear();
		pClipBoardFileName = "";
		nDataType = 0;
		nSectionIndex = 0;
	}
	
	/**
	 * Shallow copy, so the copy and the original share stPageListInfo.
	 */
	@Override
	protected EV$PPTSLIDE_INSDEL clone() throws CloneNotSupportedException {
		return (EV$PPTSLIDE_INSDEL)super.clone();
	}
}
