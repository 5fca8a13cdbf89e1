/*
 * Holds four recolor preset values (three doubles and one int) tied to an EV instance; clear()
 * zeroes each value but keeps outer, and clone() copies every field, so the copy shares the same
 * outer.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

/*
 * Detail information of recolor preset struct.
 */
@Deprecated
public class EV$SHAPE_RECOLOR_PRESET_DETAIL implements Cloneable {
	public double nDarkColor;
	public double nLightColor;
	public int nBlackWhiteScale;
	public double nTransformColor;
	
	void clear()
	{
		nDarkColor = 0;
		nLightColor = 0;
		nBlackWhiteScale = 0;
		nTransformColor = 0;
	}

	public EV$SHAPE_RECOLOR_PRESET_DETAIL(EV outer) {
		this.outer = outer;
	}
	final EV outer;
	
	protected EV$SHAPE_RECOLOR_PRESET_DETAIL clone() throws CloneNotSupportedException {
	    return (EV$SHAPE_RECOLOR_PRESET_DETAIL) super.clone();
	}
}
