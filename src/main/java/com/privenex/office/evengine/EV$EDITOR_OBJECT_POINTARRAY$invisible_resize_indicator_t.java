/*
 * Holds two int values that are read back-to-back from the engine's int buffer and zeroed by
 * clear.
 */
package com.privenex.office.evengine;

import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t implements Cloneable
{
	final EV$EDITOR_OBJECT_POINTARRAY	parent;

	public EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t(EV$EDITOR_OBJECT_POINTARRAY parent)
	{
		this.parent = parent;
	}

	public int	invisible_left_and_right;
	public int	invisible_upper_and_lower;

	void clear()
	{
		invisible_left_and_right	= 0;
		invisible_upper_and_lower	= 0;
	}

	protected EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t clone() throws CloneNotSupportedException
	{
		// Only int fields besides parent, so the shallow copy from Object.clone gives independent
		// values.
		EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t clone = (EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t)super.clone();
		return clone;
	}

	int parseObjectPoint(IntBuffer pEditObjectPointArray, int nIndex)
	{
		int	nPrim	= nIndex;

		// Consumes exactly two ints: for example, nIndex 40 reads indexes 40 and 41 and returns 42
		// for the next parser.
		this.invisible_left_and_right	= pEditObjectPointArray.get(nPrim++);
		this.invisible_upper_and_lower	= pEditObjectPointArray.get(nPrim++);
		return nPrim;
	}
}
