package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * 스프레드 시트 Cell Format 정보를 받기 위한 구조를 제공한다.
 * Not use explicitly for engine class.
 * 
 */
public class EV$SHEET_CELL_FORMAT implements Cloneable
{
	final EV ev;
	
	/**
	 * Every format group is created here, so clear() and clone() can reach each group without a
	 * null check.
	 */
	public EV$SHEET_CELL_FORMAT(EV ev)
	{
		this.ev = ev;
		this.stNumberFormat = new EV$SHEET_NUMBER_FORMAT(ev);
		this.stAlignment = new EV$SHEET_ALIGNMENT(ev);
		this.stFont = new EV$SHEET_FONT(ev);
		this.stFill = new EV$SHEET_FILL(ev);
		this.stBorder = new EV$SHEET_BORDER(ev);
		this.stProtection = new EV$SHEET_PROTECTION(ev);
	}
		
	/** 초기화 */
	void clear()
	{
		// The apply flags mark which groups are in use; clear() resets the flags and also the
		// contents of every group.
		bApplyNumberFormat = false;
		bApplyAlignment = false;
		bApplyFont = false;		
		bApplyFill = false;
		bApplyBorder = false;	
		bApplyProtection = false;
		stNumberFormat.clear();
		stAlignment.clear();
		stFont.clear();
		stFill.clear();
		stBorder.clear();
		stProtection.clear();
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_CELL_FORMAT객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_CELL_FORMAT clone() throws CloneNotSupportedException
	{
		// The ev reference is not copied and stays the same as in the original.
		EV$SHEET_CELL_FORMAT obj = (EV$SHEET_CELL_FORMAT)super.clone();
		
		// super.clone() copies only references, so each group is cloned on its own. Without these
		// lines the copy and the original would share the same group objects, and a change to one
		// would show in the other.
		obj.stNumberFormat = this.stNumberFormat.clone();
		obj.stAlignment = this.stAlignment.clone();
		obj.stFont = this.stFont.clone();
		obj.stFill = this.stFill.clone();
		obj.stBorder = this.stBorder.clone();
		obj.stProtection = this.stProtection.clone();
		
		return obj;
	}
	
	/**
	 * Each flag pairs with the group of the same name below it.
	 */
	public boolean bApplyNumberFormat;       ///< Number Format group을 각 property group이 적용되었는지 표시(1: 적용, 0: 무시)
	public boolean bApplyAlignment;          ///< Alignment group을 각 property group이 적용되었는지 표시(1: 적용, 0: 무시)
	public boolean bApplyFont;               ///< Font group을 각 property group이 적용되었는지 표시(1: 적용, 0: 무시)
	public boolean bApplyFill;               ///< Fill group을 각 property group이 적용되었는지 표시(1: 적용, 0: 무시)
	public boolean bApplyBorder;             ///< Border group을 각 property group이 적용되었는지 표시(1: 적용, 0: 무시)
	public boolean bApplyProtection;         ///< Protection group을 각 property group이 적용되었는지 표시(1: 적용, 0: 무시)
	public EV$SHEET_NUMBER_FORMAT stNumberFormat;    ///< Number Format property에 관한 정보
	public EV$SHEET_ALIGNMENT stAlignment;        ///< Alignment property에 관한 정보
	public EV$SHEET_FONT stFont;              ///< 폰트 property에 관한 정보
	public EV$SHEET_FILL stFill;              ///< Fill property에 관한 정보
	public EV$SHEET_BORDER stBorder;            ///< 테두리 property에 관한 정보
	public EV$SHEET_PROTECTION stProtection;        ///< Protection property에 관한 정보
};
