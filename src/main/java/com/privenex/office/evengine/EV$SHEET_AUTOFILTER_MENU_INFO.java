package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//
public class EV$SHEET_AUTOFILTER_MENU_INFO implements Cloneable
{
	public int nHandleId;
	public int nFocusIndex;
	/**
	 * Length used when the arrays are allocated in create().
	 */
	public int nItemCount;/* If nType is eAFT_SHEET_SUB_AUTOFILTER_REQUEST_CUSTOM_INFO, it is a number of second combo box items. */
	public String[] aItemTitle;
	public boolean[] aIsFixedInfo;
	public boolean[] aIsCheckedInfo;
	/**
	 * Four entries in the order end column, end row, start column, start row.
	 */
	public int[] aCellPositionInfo;//(end_col, end_row, start_col, start_row)
    public int m_eSecondMainType;	
    public int m_eFirstSubType;
    public int m_eSecondSubType;

//SHEET_GRIDVIEW_CELL_MODE { _UNITEVSDK_FILTER_, _UNITEVSDK_SORT_, .... UNITEVSDKSHEET_GRIDVIEW_CELL_MODE }
/**
 * _UNITEVSDK_FILTER_     : m_eFirstSubType
 *                        0 - 되돌리기
 *                        1 - A->Z 작은 값에서 큰 값으로 오름차순 정렬
 *                        2 - Z->A 큰 값에서 작은 값으로 내림차순 정렬
 *                        3 - 행 위로 삽입
 *                        4 - 행 아래로 삽입
 *
 *                        5 - 배경색으로 정렬
 *                        6 - 글자색으로 정렬
 *
 *                        7 - 셀색으로 필터
 *                        8 - 글자색으로 필터
 *
 *                        9 - 필터제거
 *                        10 - 텍스트 필터
 *                             m_eSecondMainType 선택한 해당 항목
 *                             m_eSecondSubType  선택한 해당 항목
 * _UNITEVSDK_SORT_       : TYPE NAME
 * ...
 * _UNITEVSDK_IMPORTRANGE_FILTER_  : TYPE NAME ( User interface is the same as the autofilter menu. )
 *                                   nHadleID value is a original data autofilter order.
 * UNITEVSDK                         : Define type.
*/


	EV$SHEET_AUTOFILTER_MENU_INFO(EV outer, int iCnt) {
		// The arrays are nulled first so that create() below allocates them at the given size.
		this.outer = outer;
		aItemTitle = null;
		aIsFixedInfo = null;
		aIsCheckedInfo = null;
		aCellPositionInfo = null; //end_col, end_row, start_col, start_row
		m_eSecondMainType = 0;
		m_eFirstSubType = 0;
		m_eSecondSubType = 0;
		// A negative iCnt makes the array allocation throw NegativeArraySizeException; zero gives
		// empty arrays.
		create(iCnt);
	}
	final EV outer;
	
	/**
	 * Sets the handle to -3 and focus to -1, while counts and arrays go to zero and null. Calling
	 * create() afterward reallocates them.
	 */
	void clear()
	{
		// -3 and -1 are the reset values; the code gives them no further meaning.
		nHandleId    = -3;
		nFocusIndex = -1;
		nItemCount = 0;
		aItemTitle = null;
		aIsFixedInfo= null;
		aIsCheckedInfo= null;
		aCellPositionInfo= null;
		m_eSecondMainType = m_eFirstSubType = m_eSecondSubType = 0;
	}	
	
	/**
	 * Shallow copy: the item arrays are shared, so editing an element through one object changes
	 * it in the other.
	 */
	protected EV$SHEET_AUTOFILTER_MENU_INFO clone() throws CloneNotSupportedException {
	        return (EV$SHEET_AUTOFILTER_MENU_INFO) super.clone();
	    }	

	/**
	 * Allocates only the arrays that are still null. If the arrays already exist, their length may
	 * not match the new iCnt even though nItemCount is updated. For example, after create(5) on
	 * 3-element arrays, nItemCount is 5 but the arrays still hold 3.
	 */
	void create(int iCnt)
	{
		nItemCount = iCnt;
		if(aItemTitle == null)
			aItemTitle = new String[iCnt]; /* If it is the custom combox view, a number of item is only 2. */
		if(aIsFixedInfo == null)
			aIsFixedInfo = new boolean[iCnt]; /* It is a certain item which is a set of combo box or not. */
		if(aIsCheckedInfo == null)
			aIsCheckedInfo = new boolean[iCnt]; /* Check if the second combo is checked or not. It is only identified if the item is set. */
		if(aCellPositionInfo == null)
			aCellPositionInfo = new int[4]; //(end_col, end_row, start_col, start_row)
	}
	
}
