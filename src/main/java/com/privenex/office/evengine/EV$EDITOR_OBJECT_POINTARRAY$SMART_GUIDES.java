/*
 * Holds one smart guide line: a type code plus start and end points, refilled in place from an int
 * buffer and zeroed by clear().
 */
package com.privenex.office.evengine;

import android.graphics.Point;

import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES implements Cloneable {
	final EV$EDITOR_OBJECT_POINTARRAY pointArray;
	public int nSmartGuideType;
	public Point startPoint;
	public Point endPoint;

	public EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES(EV$EDITOR_OBJECT_POINTARRAY aThis) {
		pointArray = aThis;
		startPoint = new Point();
		endPoint = new Point();
	}

	void clear() {
		nSmartGuideType = 0;
		startPoint.x = startPoint.y = 0;
		endPoint.x = endPoint.y = 0;
	}

	/**
	 * The clone is shallow, so it shares both Point objects with the original.
	 */
	protected EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES) super.clone();
	}

	/**
	 * The type comes first, then start x, start y, end x, end y, so each record is 5 ints. For
	 * example, offset 0 returns 5, where the next guide record begins.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;				
		nSmartGuideType = data.get(pf_idx++);
		startPoint.x = data.get(pf_idx++);  
		startPoint.y = data.get(pf_idx++);  
		endPoint.x = data.get(pf_idx++);  
		endPoint.y = data.get(pf_idx++);
		return pf_idx;
	}

}
