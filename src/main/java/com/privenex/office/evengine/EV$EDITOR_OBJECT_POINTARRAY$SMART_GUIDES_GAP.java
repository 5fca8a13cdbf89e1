/*
 * Holds one smart-guide gap record: an int flag plus three POINT_RECT lines. parseObjectPoint
 * fills it from the engine's int buffer in the order flag, mainLine, sideLine1, sideLine2, and
 * clear resets it.
 */
package com.privenex.office.evengine;

import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP implements Cloneable
{
	final EV$EDITOR_OBJECT_POINTARRAY	parent;

	public EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP(EV$EDITOR_OBJECT_POINTARRAY parent)
	{
		this.parent = parent;
		// The three rects are created up front, so clear and parseObjectPoint never meet a null
		// field.
		mainLine = new EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT(parent);
		sideLine1 = new EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT(parent);
		sideLine2 = new EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT(parent);
	}

	public int							bVertical;
	public EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT	mainLine;
	public EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT	sideLine1;
	public EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT	sideLine2;

	void clear()
	{
		bVertical	= 0;

		mainLine.clear();
		sideLine1.clear();
		sideLine2.clear();
	}

	protected EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP clone() throws CloneNotSupportedException
	{
		// Object.clone copies fields shallowly, so the clone shares the same three POINT_RECT
		// objects with the original.
		EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP clone = (EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP)super.clone();
		return clone;
	}

	int parseObjectPoint(IntBuffer pEditObjectPointArray, int nIndex)
	{
		int	nPrim	= nIndex;

		this.bVertical	= pEditObjectPointArray.get(nPrim++);
		// Each rect parser returns the index just past its own ints, so the next read starts
		// there.
		nPrim	= mainLine.parseObjectPoint(pEditObjectPointArray, nPrim);
		nPrim	= sideLine1.parseObjectPoint(pEditObjectPointArray, nPrim);
		nPrim	= sideLine2.parseObjectPoint(pEditObjectPointArray, nPrim);
		return nPrim;
	}
}
