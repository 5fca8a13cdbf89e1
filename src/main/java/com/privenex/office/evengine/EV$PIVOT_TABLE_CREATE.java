package com.privenex.office.evengine;

/** 사용자에 의해 피벗테이블 드러그시에 대한 정보셋팅- 소스, 타겟 범위
 * STRING	pSrcRange;				//Source Selection Range
 * STRING	pDstRange;				//User Selection Range
 * BOOL	bNewDstSheet;			//Check Attaching Target New Sheet
 * 
 * @see EV
 */


public class EV$PIVOT_TABLE_CREATE implements   Cloneable {
	
	/**
	 * Both ranges start as empty strings, so they are never null before the first clear().
	 */
	public EV$PIVOT_TABLE_CREATE(EV parent) {
		ev = parent;
		
		pSrcRange = new String();
		pDstRange = new String();
	}
	
	final EV ev;
	
	public String pSrcRange;			//Source Selection Range
	public String pDstRange;			//User Selection Range
	public boolean  bNewDstSheet;			//Check Attaching Target New Sheet - 타겟시트가 새로운 시트인가?

	/**
	 * Resets both ranges to "" and targets an existing sheet.
	 */
	void clear()
	{
		pSrcRange =  "";
		bNewDstSheet = false;
		pDstRange = "";
	}
	
	/**
	 * Shallow copy. The String fields are immutable, so sharing them is harmless.
	 */
	@Override
	protected EV$PIVOT_TABLE_CREATE clone() throws CloneNotSupportedException {
		return (EV$PIVOT_TABLE_CREATE)super.clone();
	}
}
