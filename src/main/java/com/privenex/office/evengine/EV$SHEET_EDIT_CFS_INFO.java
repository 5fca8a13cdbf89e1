package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * CFS(Conditional Format System)를 관리 하기 위한 구조체 
 * Not use explicitly for engine class.
 * 
 */	
public class EV$SHEET_EDIT_CFS_INFO implements Cloneable
{
	final EV ev;
	
	public EV$SHEET_EDIT_CFS_INFO(EV ev)
	{
		this.ev = ev;
		// The list starts as null, with nCfListSize at 0.
		pCFList = null;
	}
	
	/** 초기화 */
	public void clear()
	{
		nAverageValue = 0.0f; 				///< 평군어로 사용할 값, 0이면 가장 큰 값을 평균값으로 한다.
		nEditOption = 0;         ///< 옵션값
		nDeleteRuleIndex = 0; 					///< 삭제할 룰의 Index값이다.
		nCfListSize = 0;					///< pCFList 리스트의 크기
		
		if(pCFList != null)
		{
			for(EV$SHEET_EDIT_C_F it : pCFList)
			{
				it.clear();			
			}
		}
		
		 // Each entry is cleared in place before the list is dropped, so anyone else holding those
		 // entries also sees them cleared.
		 pCFList = null;
		 bDisplayRuleInfoByWholeSheet = false;
	}

	/**
	 * Appends a clone of apCF, never apCF itself, and grows the array by one. For example, a size
	 * of 2 becomes 3. The method expects nCfListSize to match the current array length.
	 */
	public void addCFlist(EV$SHEET_EDIT_C_F apCF) {
		EV$SHEET_EDIT_C_F[] tempList;
		int nFormerSize;
		
		if(pCFList == null) {
			// When the list is null, this one-slot array is replaced below by an array of size
			// nCfListSize + 1.
			pCFList = new EV$SHEET_EDIT_C_F[1];
		}
		
		if(pCFList != null) {
			nFormerSize = nCfListSize;
			tempList = new EV$SHEET_EDIT_C_F[nFormerSize+1];
			
			int i = 0;
			for(i = 0; i < nFormerSize; i++) {
				try {
					// Each old entry is cloned and then the original entry is cleared.
					tempList[i] = pCFList[i].clone();
					pCFList[i].clear();
				} catch (CloneNotSupportedException e) {
					// If a clone throws, the stack trace is printed and that slot stays null.
					e.printStackTrace();
				}
			}
			
			tempList[i] = apCF;
			pCFList = new EV$SHEET_EDIT_C_F[nFormerSize+1];
			
			for(i = 0; i <nFormerSize+1; i++) {
				try {
					pCFList[i] = tempList[i].clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}		
		}
		// The size always follows the new array length.
		nCfListSize = pCFList.length;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_EDIT_CFS_INFO 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_EDIT_CFS_INFO clone() throws CloneNotSupportedException
	{
		EV$SHEET_EDIT_CFS_INFO obj = (EV$SHEET_EDIT_CFS_INFO)super.clone();
		if(pCFList != null)
		{
			obj.pCFList = new EV$SHEET_EDIT_C_F[pCFList.length];
			for(int i = 0; i < pCFList.length; i++)
			{
				if(pCFList[i] != null)
					obj.pCFList[i] = pCFList[i].clone();
			}
		}
				
		return obj;
	}
	
	public float nAverageValue;       ///< 평군어로 사용할 값, 0이면 가장 큰 값을 평균값으로 한다.
	public int nEditOption;             ///< 옵션값
          ///< 0:선택된 영역에 새로운 CF를 적용 (기존Rule 유지), 1:선택된 영역에 기본 Rule 변경, 2:선택된 Rule 수정
          ///< 3:선택된 Rule 삭제, 4:모든 Rule 삭제, 5:시트내 기본Rule 삭제, 6:시트내 기본Rule 변경, 7:시트내 선택된 Rule 삭제
	public int nDeleteRuleIndex; 					///< 삭제할 룰의 Index값이다.
	public EV$SHEET_EDIT_C_F[] pCFList;                ///< 조건부 서식 항목
	public int nCfListSize;					///< pCFList 리스트의 크기
	public boolean bDisplayRuleInfoByWholeSheet;
};
