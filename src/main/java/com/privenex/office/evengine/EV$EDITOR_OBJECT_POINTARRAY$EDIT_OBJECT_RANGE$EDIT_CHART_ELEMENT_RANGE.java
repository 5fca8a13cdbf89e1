/*
 * Holds the per-element geometry of a chart selection: a fixed table of 96 points, the region and
 * point counts, a connector flag and a clip rectangle. The parent range fills it from the same int
 * buffer and continues reading at the index it returns.
 */
package com.privenex.office.evengine;

import android.graphics.Point;
import android.graphics.Rect;

import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$EDIT_CHART_ELEMENT_RANGE implements Cloneable {
	public static final int MAX_ELEMENT_RANGES = 96;
	final EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE range;
	public Point ptElementRanges[];
	public int nRegionCnt;				//Region count of one Element, for pie
	public int nElementPtCnt;			//Point count of one Element
	public int bDrawConnector;
	public Rect clipRect;

	EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$EDIT_CHART_ELEMENT_RANGE(EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE aThis) {
		range = aThis;
		// Every slot gets its own Point up front, so both parsing and clear() can write into
		// existing objects without null checks.
		ptElementRanges = new Point[MAX_ELEMENT_RANGES];
		clipRect = new Rect();
		for (int i = 0; i < MAX_ELEMENT_RANGES; i++) {
			ptElementRanges[i] = new Point();
		}
	}

	void clear() {
		for (Point p : ptElementRanges) {
			p.set(0, 0);
		}
		nRegionCnt = 0;
		nElementPtCnt = 0;
		bDrawConnector = 0;
		clipRect.setEmpty();
	}
	protected EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$EDIT_CHART_ELEMENT_RANGE clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$EDIT_CHART_ELEMENT_RANGE) super.clone();
	}
	/**
	 * The layout is fixed at 199 ints: 192 for the 96 x/y pairs, then region count, point count
	 * and connector flag, then left, top, right, bottom. For example, offset 0 returns 199.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;				
		// All 96 pairs are read whatever nElementPtCnt says, because the record size must stay
		// constant for the fields that follow.
		for (int i = 0; i < MAX_ELEMENT_RANGES; i++) {
			ptElementRanges[i].x = data.get(pf_idx++);
			ptElementRanges[i].y = data.get(pf_idx++);
		}
		//Region count of one Element, for pie
		nRegionCnt = data.get(pf_idx++);			
		//Point count of one Element
		nElementPtCnt = data.get(pf_idx++);			
		bDrawConnector = data.get(pf_idx++);
		clipRect.left = data.get(pf_idx++);
		clipRect.top = data.get(pf_idx++);
		clipRect.right = data.get(pf_idx++);
		clipRect.bottom = data.get(pf_idx++);
		return pf_idx;
	}

}
