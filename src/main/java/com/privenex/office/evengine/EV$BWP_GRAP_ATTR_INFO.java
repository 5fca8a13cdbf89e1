/*
 * Attribute set for a graphic object: permission flags, table style, shape, shadow, mirroring and
 * flipping, transparency, contrast, brightness, object type, rate, size, arrow, border and fill.
 * clear() zeroes all 23 fields, and clone() copies them field by field.
 */
package com.privenex.office.evengine;

public class EV$BWP_GRAP_ATTR_INFO implements Cloneable {
	final EV ev;

	/**
	 * The b-prefixed fields in this class are declared as int, not boolean.
	 */
	public int bHyperlinkAllowed;
	public int bReplacementAllowed;
	public int bRotationAllowed;
	public int nTableStyleOption;
	public int nTableStyleID;
	public int nShapeType;
	public int nShapeStyle;
	public int nShadowStyle;
	public int bMirror;
	public int bFlip;
	public int nTransparency;
	public int nContrast;
	public int nBright;
	public int eObjectType;
	public int nRate;
	public int nHeight;
	public int nWidth;
	public int nArrowType;
	public int nBorderStyle;
	public int nBorderWidth;
	public int nBorderColor;
	public int nGradient;
	public int nFillColor;

	public EV$BWP_GRAP_ATTR_INFO(EV ev) {
		this.ev = ev;
	}

	void clear() {
		bHyperlinkAllowed = 0;
		bReplacementAllowed = 0;
		bRotationAllowed = 0;
		nTableStyleOption = 0;
		nTableStyleID = 0;
		nShapeType = 0;
		nShapeStyle = 0;
		nShadowStyle = 0;
		bMirror = 0;
		bFlip = 0;
		nTransparency = 0;
		nContrast = 0;
		nBright = 0;
		eObjectType = 0;
		nRate = 0;
		nHeight = 0;
		nWidth = 0;
		nArrowType = 0;
		nBorderStyle = 0;
		nBorderWidth = 0;
		nBorderColor = 0;
		nGradient = 0;
		nFillColor = 0;
	}

	@Override
	protected EV$BWP_GRAP_ATTR_INFO clone() throws CloneNotSupportedException {
		return (EV$BWP_GRAP_ATTR_INFO)super.clone();
	}
};
