package com.privenex.office.evengine;

public class EV$SHEET_SORT_DETAIL_INFO implements Cloneable {
	final EV ev;
	
	public int nSetIconId; /// Set Icon 고유번호
	public int nSetColorRGB; /// 색상값 ( RGB : 0x00BBRRGG) 
	public int nIndex; /// Odering 우선순위 ( Subsort : 1 / Smallsort : 2)
	public boolean bAscendingSort; /// 오름차순 여부 (true: ascending, false: descending) 
	public boolean bCustomList; /// User List에 의한 Sort Option 
	public int nStandardType;/// 표준적인 enum 값을 저장 ( SortSheetItem Data Type 참고) 
	public int nSetIconType; /// Icon 타입 (Odering 참고)
	public String	szCustomList; /// 사용자 지정 List(하나의 String형태로 저장됨) 
	
	
	/**
	 * The constructor calls clear(), so a new object starts ascending, with icon type 512 and an
	 * empty custom list.
	 */
	EV$SHEET_SORT_DETAIL_INFO( EV _ev ) {
		ev = _ev;
		szCustomList = new String();
		clear();
	}

	public void clear() {
		nSetIconId = 0;
		nSetColorRGB = 0;
		nIndex = 0;
		// The default order is ascending, not the false that a Java boolean field gets by default.
		bAscendingSort = true;
		bCustomList = false;
		nStandardType = 0;
		// 512 is the starting icon type, not zero, so a cleared object does not read as icon type
		// 0.
		nSetIconType = 512;
		szCustomList = "";
	}
	
	@Override
	protected EV$SHEET_SORT_DETAIL_INFO clone() throws CloneNotSupportedException {
		return (EV$SHEET_SORT_DETAIL_INFO)super.clone();
	}
}
