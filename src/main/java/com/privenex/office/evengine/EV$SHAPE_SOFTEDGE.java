package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

/*
 * SHAPE SoftEdge struct
 */
public class EV$SHAPE_SOFTEDGE implements Cloneable {
	public int nPreset;						///< preset type, see ShapePresetConst.h => enumShapeSoftEdgePreset
	public float nSize;						///< blur size. unit point
	
	void clear()
	{
		// Zero is the none preset.
		nPreset = 0;		// None
		nSize	= 0;
	}
	

	/**
	 * The preset starts at none and the size at the Java default of zero.
	 */
	public EV$SHAPE_SOFTEDGE(EV outer) {
		this.outer = outer;
		nPreset = 0;
	}
	final EV outer;
	
	/**
	 * Shallow copy of two primitive fields plus the shared outer reference.
	 */
	protected EV$SHAPE_SOFTEDGE clone() throws CloneNotSupportedException {
        return (EV$SHAPE_SOFTEDGE) super.clone();
    }
	
}
