package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHAPE_STRETCH implements Cloneable
{
	/**
	 * The four offsets are percentages of the shape height or width. For example, a value of 10 on
	 * a 200-point-high shape stands for 20 points.
	 */
	public int nOffsetBottom;						///< offset percent on the bottom. 0~100 (100%), a shape height. 
	public int nOffsetAbove;						///< offset percent on the top. 0~100 (100%), a shape height. 
	public int nOffsetRight;						///< offset percent on the right. 0~100 (100%), a shape width.
	public int nOffsetLeft;						///< offset percent on the left. 0~100 (100%), a shape width.

	/**
	 * All offsets back to zero, meaning no stretch inset.
	 */
	void clear()
	{
		nOffsetBottom = 0;
		nOffsetAbove = 0;
		nOffsetRight = 0;
		nOffsetLeft = 0;
	}	

	/**
	 * Offsets are left at the Java default of zero.
	 */
	public EV$SHAPE_STRETCH(EV outer) {
		this.outer = outer;
	}
	final EV outer;

	protected EV$SHAPE_STRETCH clone() throws CloneNotSupportedException {
	        return (EV$SHAPE_STRETCH) super.clone();
	    }
}
