package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//
/**
 * Shape shadow effect information.
 */
public class EV$SHAPE_SHADOW implements Cloneable
{
	public int nPreset;							    ///< shadow preset type, see ShapePresetConst.h => enumShapeShadowPreset
	public int nTransparency;						///< transparency. 0 ~ 100
	/**
	 * Created in the constructor and never null afterward, because clear() calls into it without a
	 * null check.
	 */
	public EV$COLOR_INFO nColor; 				    ///< shadow color
	public float nDistance;						    ///< shadow size. 0 ~ 100 %	     unit : point
	public float nAngle;							///< shadow direction. 0 ~ 360 %  unit : degree
	public float nBlur;							    ///< shadow blur. 0 ~ 100 %		 unit : point
	public float nSize;							    ///< shadow scale. 0 ~ 200 %      unit : percentage [ If the scale value is 100%, the size will not be changed. ]
	public int nBtnPreset;
	public float fGradient;
	public float fOffsetY;
	public float fOffsetX;

	
	/**
	 * Clears nColor in place rather than replacing it, so any holder of that color object sees the
	 * reset.
	 */
	void clear()
	{
		nPreset			= 0;				// None
		nTransparency	= 0;
		nColor.clear();
		nDistance		= 0;
		nAngle			= 0;
		nBlur			= 0;
		nSize			= 0;
		nBtnPreset		= 0;
		fGradient = 0;
		fOffsetY = 0;
		fOffsetX = 0;
	}

	/**
	 * Package-private; instances are built only from within this package.
	 */
	EV$SHAPE_SHADOW(EV outer) {
		this.outer = outer;
		nPreset = 0;
		nColor = null;
		// Assigned once here; the earlier null assignment has no effect beyond this line.
		nColor = new EV$COLOR_INFO(outer);	
	}
	final EV outer;
	
	/**
	 * Shallow copy: the clone and the original share the same nColor object, so changing its
	 * contents through one is visible through the other.
	 */
	protected EV$SHAPE_SHADOW clone() throws CloneNotSupportedException {
        return (EV$SHAPE_SHADOW) super.clone();
    }
}
