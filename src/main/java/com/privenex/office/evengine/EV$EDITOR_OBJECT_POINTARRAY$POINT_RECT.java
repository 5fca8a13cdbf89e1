/*
 * Holds a start and end point read from the engine's int buffer. It keeps a back-reference to the
 * owning point array and is reset by clear().
 */
package com.privenex.office.evengine;

import android.graphics.Point;

import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT implements Cloneable {
	final EV$EDITOR_OBJECT_POINTARRAY pointArray;
	public Point startPoint;
	public Point endPoint;

	public EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT(EV$EDITOR_OBJECT_POINTARRAY aThis) {
		pointArray = aThis;
		startPoint = new Point();
		endPoint = new Point();
	}

	void clear() {
		startPoint.x = startPoint.y = 0;
		endPoint.x = endPoint.y = 0;
	}

	protected EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$POINT_RECT) super.clone();
	}

	/**
	 * Reads start x, start y, end x, end y with absolute gets and returns offset plus 4. For
	 * example, offset 20 returns 24.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;				
		startPoint.x = data.get(pf_idx++);  
		startPoint.y = data.get(pf_idx++);  
		endPoint.x = data.get(pf_idx++);  
		endPoint.y = data.get(pf_idx++);
		return pf_idx;
	}

}
