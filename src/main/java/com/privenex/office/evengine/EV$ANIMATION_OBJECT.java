/*
 * Holds an animation's start and end points, path points, angles, frame id, and a fixed order
 * array with its count. The constructor allocates the four Points and the array once. clear() then
 * resets them in place and keeps the same objects. A new instance already reads as cleared,
 * because Point() starts at (0,0) and Java zero-fills the array and the numeric fields.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

public class EV$ANIMATION_OBJECT implements Cloneable {
    /**
     * Fixed length of ptAnimationOrder; it is allocated once and never resized.
     */
    public static final int MAX_ANIMATION_OBJECT_ARRSIZE = 100;
    
    public Point startPoint;
    public Point endPoint;
    public Point startPathPoint;
    public Point endPathPoint;
    public double fEndAngle;
    public double fStartAngle;
    public int nAnimationOrderCnt;
    public int[] ptAnimationOrder;
    public int nFrameId;
	final EV ev;

    public EV$ANIMATION_OBJECT(EV ev) {
		this.ev = ev;

        startPoint      = new Point();
        endPoint        = new Point();
        startPathPoint  = new Point();
        endPathPoint    = new Point();
        ptAnimationOrder= new int[MAX_ANIMATION_OBJECT_ARRSIZE];
    }

    void clear() {
        startPoint.set( 0, 0 );
        endPoint.set( 0, 0 );
        startPathPoint.set( 0, 0 );
        endPathPoint.set( 0, 0 );
        fEndAngle           = 0;
        fStartAngle         = 0;
        nAnimationOrderCnt  = 0;
        nFrameId            = 0;
        
        // Zeroes all 100 slots, not just the first nAnimationOrderCnt, so no stale entries remain
        // past the count.
        for ( int i = 0 ; i < MAX_ANIMATION_OBJECT_ARRSIZE ; i ++ ) {
            ptAnimationOrder[i] = 0;
        }
    }

    /**
     * Deep copy: the clone gets its own copies of the four Point objects and the order array,
     * so changing one does not change the other.
     */
    @Override
	protected EV$ANIMATION_OBJECT clone() throws CloneNotSupportedException {
        EV$ANIMATION_OBJECT obj = (EV$ANIMATION_OBJECT) super.clone();
        obj.startPoint = new Point(startPoint);
        obj.endPoint = new Point(endPoint);
        obj.startPathPoint = new Point(startPathPoint);
        obj.endPathPoint = new Point(endPathPoint);
        obj.ptAnimationOrder = ptAnimationOrder.clone();
        return obj;
    }
};
