package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHAPE_REFLECTION implements Cloneable
{
	/**
	 * Zero is the preset that clear() treats as none.
	 */
	public int nPreset;							///< preset type, see ShapePresetConst.h => enumShapeReflectionPreset
	public int nTransparency;					///< transparency. 0 ~ 100
	public float nBlur;							///< blur size. uint point
	public float nDistance;						///< distance size. unit point
	public float nSize;							///< size. 0 ~ 100 %    unit percentage

	/**
	 * Resets to zeros, which also sets the preset back to none.
	 */
	void clear()
	{
		nPreset			= 0; // None
		nTransparency	= 0;
		nBlur			= 0;
		nDistance		= 0;
		nSize			= 0;		
	}

	/**
	 * The preset starts at zero, the none value; the other fields keep Java's default of zero.
	 */
	public EV$SHAPE_REFLECTION(EV outer) {
		this.outer = outer;
		nPreset = 0;
	}
	final EV outer;
	
	/**
	 * Shallow copy; all fields are primitives, so only outer is shared.
	 */
	protected EV$SHAPE_REFLECTION clone() throws CloneNotSupportedException {
        return (EV$SHAPE_REFLECTION) super.clone();
    }
}
