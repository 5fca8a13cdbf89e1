/*
 * Holds one editable point of a selected object, with its object type and edit-info value, and
 * refills it in place from an int buffer. The owning point array is kept as a back-reference.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT implements Cloneable {
	final EV$EDITOR_OBJECT_POINTARRAY pointArray;
	public int nObjectEditInfo;			//사용할 대상이 위치하는 layer.
	public Point point;
	public int nObjectType;

	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(EV$EDITOR_OBJECT_POINTARRAY aThis) {
		pointArray = aThis;
		point = new Point();
	}

	void clear() {
		point.x = point.y = 0;
		nObjectType = 0;
		nObjectEditInfo = 0;		
	}

	protected EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT) super.clone();
	}

	/**
	 * Reads four ints in a row (x, y, type, then edit info) using absolute gets, so the buffer's
	 * position is untouched. It returns the index just past the record, so offset 10 returns 14.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;				
		point.x = data.get(pf_idx++);
		point.y = data.get(pf_idx++);
		nObjectType = data.get(pf_idx++);
		nObjectEditInfo = data.get(pf_idx++);
		return pf_idx;
	}

}
