package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * Cell Fill Property를 위한 구조를 제공한다.
 * Not use explicitly for engine class.
 * 
 */
public class EV$SHEET_FILL implements Cloneable
{
	final EV ev;
	
	public EV$SHEET_FILL(EV ev)
	{
		this.ev = ev;
		// Both fill kinds are always created, so clear() can reset them without a null check.
		this.stPatternFill = new EV$SHEET_PATTERN_FILL(ev);
		this.stGradientFill = new EV$SHEET_GRADIENT_FILL(ev);
	}	
	/** 초기화 */
	void clear()
	{
		stPatternFill.clear();
		stGradientFill.clear();
		// All three masks go back to zero, so no attribute is marked.
		nMask = 0;
		nFgAttMask = 0;
		nBgAttMask = 0;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_FILL객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_FILL clone() throws CloneNotSupportedException
	{
		// The pattern and gradient objects are copied, so the copy and the original do not share them.
		EV$SHEET_FILL obj = (EV$SHEET_FILL)super.clone();
		obj.stPatternFill = stPatternFill.clone();
		obj.stGradientFill = stGradientFill.clone();
	
		return obj;
	}
	
	public EV$SHEET_PATTERN_FILL stPatternFill;		///< Pattern fill info.
	public EV$SHEET_GRADIENT_FILL stGradientFill;		///< Gradient fill info.
	/**
	 * nMask marks groups, while the two masks below mark single foreground and background
	 * attributes.
	 */
	public int nMask;				///< 하나의 group에 표시(FILLATT_ENTIRE: 전체, FILLATT_FG: 앞 색상, FILLATT_BG: 뒤 색상 무늬, FILLATT_DEGREE: 선 각도, FILLATT_RATIO: 영역 비율 ...)
	public int nFgAttMask;		///< 앞 색상에 대해 표시(FILLATT_ENTIRE: 전체, FILLATT_FG_COLOR: 색, FILLATT_FG_ALPHA: 투명도, FILLATT_FG_BG: 왼쪽 밑 색, FILLATT_FG_BG_ALPHA: 왼쪽 밑 투명도)	
	public int nBgAttMask;		///< 뒤 색상에 대해 표시(FILLATT_ENTIRE: 전체, FILLATT_BG_COLOR: 색, FILLATT_BG_ALPHA: 투명도)
};
