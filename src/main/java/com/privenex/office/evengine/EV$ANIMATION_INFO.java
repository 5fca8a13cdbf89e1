/*
 * Mutable record of one animation's settings, with a nested color record and an optional int index
 * array. The constructor creates the color record before calling clear(), because clear() resets
 * that record in place. clone() starts from super.clone(), which copies the primitive fields, and
 * then gives the copy its own color record and index array.
 */
package com.privenex.office.evengine;

public class EV$ANIMATION_INFO implements Cloneable {
    public int nPageNum;
    public int nIndex;
    public int nMoveIndex;
    public int nPresetClass;
    public int nPresetID;
    public int nSubType;
    public int nDuration;
    public int nDelay;
    public int nTimingType;
    public int nOrder;
    public int nFrameType;
    public int nFrameID;
    public int nTransparency;
    public EV$COLOR_INFO nColorinfo;
    public int nScaleX;
    public int nScaleY;
    public int nAngle;
    public int nTextAnimationStart;
    public int nTextAnimationEnd;
    public int ePathEditMode;
    public int eTextType;
    public int bPathAnimationReverse;
    public boolean bAllApply;
    public boolean bFrameHide;
    public int nIndexCount;
    public int[] nIndexArray;
    public boolean bChangeTimingEvent;
	final EV ev;

    EV$ANIMATION_INFO(EV ev) {
		this.ev = ev;

        nColorinfo = null;
        nIndexArray = null;

        // Must run before clear() below, which calls nColorinfo.clear() and would throw on a null
        // record.
        nColorinfo = new EV$COLOR_INFO(ev);

        clear();
    }

    void clear() {
        nPageNum = 0;
        nIndex = 0;
        nMoveIndex = 0;
        nPresetClass = 0;
        nPresetID = 0;
        nSubType = 0;
        nDuration = 0;
        nDelay = 0;
        nTimingType = 0;
        nOrder = 0;
        nFrameType = 0;
        nFrameID = 0;
        nTransparency = 0;
        nColorinfo.clear();
        nScaleX = 0;
        nScaleY = 0;
        nAngle = 0;
        nTextAnimationStart = 0;
        nTextAnimationEnd = 0;
        ePathEditMode = 0;
        eTextType = 0;
        bPathAnimationReverse = 0;
        bAllApply = false;
        nIndexCount = 0;
        // clear() drops the index array rather than zeroing it, and resets nIndexCount to 0
        // alongside it.
        nIndexArray = null;
        bFrameHide = false;
        bChangeTimingEvent = false;
    }

    @Override
	protected EV$ANIMATION_INFO clone() throws CloneNotSupportedException {
        EV$ANIMATION_INFO clone = (EV$ANIMATION_INFO) super.clone();

        if ( nColorinfo != null ) {
            // Replaces the reference shared by super.clone() with the result of
            // nColorinfo.clone().
            clone.nColorinfo = nColorinfo.clone();
        }

        if ( nIndexArray != null ) {
            // An int array clone is a full, independent copy, so editing one index array leaves
            // the other unchanged.
            clone.nIndexArray = nIndexArray.clone();
        }

        return clone;
    }
};
