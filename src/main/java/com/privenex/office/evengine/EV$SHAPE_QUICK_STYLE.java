/*
 * Keeps nine int preset numbers for one shape's quick styles, tied to one EV owner; clear() zeroes
 * all of them and clone() copies them.
 */
package com.privenex.office.evengine;

/**
 * 선, 화살표, 배경 및 기타 개체 그림에 대한 개체 정보를 나타냅니다.
 */

public class EV$SHAPE_QUICK_STYLE implements Cloneable {

	final EV owner;
	
	/**
	 * These five are set to 0, which Java already gives new int fields; the other four also start
	 * at 0.
	 */
	public EV$SHAPE_QUICK_STYLE(EV ev) {
		this.owner = ev;
		this.nArrowPreset = 0;
		this.nShapeThemePreset = 0;
		this.nLineThemePreset = 0;
		this.nImageStylePreset = 0;
		this.nBgFillStylePreset = 0; 
	}
	
	public int nPicturePreset;
	public int nLinePreset;
	public int nShapePreset;
	public int nQuickStyleFrameType;
	
	public int nArrowPreset;	// 0 : direct input, 153 : Solid Black, 154 : Solid Ivory ,155 : Transparent
	
	public int nShapeThemePreset;
	public int nLineThemePreset;
	public int nImageStylePreset;
	public int nBgFillStylePreset;
	
	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		this.nPicturePreset		= 0;
		this.nLinePreset 		= 0;
		this.nShapePreset 		= 0;
		this.nQuickStyleFrameType= 0;
		this.nArrowPreset		= 0;
		this.nShapeThemePreset 	= 0;
		this.nLineThemePreset 	= 0;
		this.nImageStylePreset 	= 0;
		this.nBgFillStylePreset	= 0;
	}
	
	/**
	 * All fields but owner are ints, so the copy from super.clone() shares nothing else with this
	 * object.
	 */
	protected EV$SHAPE_QUICK_STYLE clone() throws CloneNotSupportedException {
		return (EV$SHAPE_QUICK_STYLE) super.clone();
	}
}
