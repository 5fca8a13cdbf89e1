/*
 * Holds the settings of one slide animation as int fields plus a nested color object, tied to the
 * EV passed at construction. clear() zeroes every int and empties the color object in place, and
 * clone() gives the copy its own color object.
 */
package com.privenex.office.evengine;

public class EV$SLIDE_ANIMATION_INFO implements Cloneable {

    final EV ev;
    public int nAngle;
    public int nAnimationType;
    public EV$COLOR_INFO nColorinfo;
    public int nDelay;
    public int nDirectionType;
    public int nDuration;
    public int nFrameID;
    public int nFrameType;
    public int nIndex;
    public int nMoveIndex;
    public int nOrder;
    public int nPageNum;
    public int nPresetType;
    public int nScaleX;
    public int nScaleY;
    public int nShapesType;
    public int nSpokesType;
    public int nTransparency;
    public int nTriggerType;
    public int nVanishingPointType;

    EV$SLIDE_ANIMATION_INFO(EV ev) {
        this.ev = ev;
        this.nColorinfo = new EV$COLOR_INFO(ev);
        this.nColorinfo = new EV$COLOR_INFO(ev);
    }

    /**
     * Needs nColorinfo to be non-null, as the constructor leaves it; the color object is reset,
     * not replaced, so anyone holding a reference to it sees the change.
     */
    void clear() {
        this.nVanishingPointType = 0;
        this.nSpokesType = 0;
        this.nShapesType = 0;
        this.nDirectionType = 0;
        this.nAnimationType = 0;
        this.nMoveIndex = 0;
        this.nIndex = 0;
        this.nPageNum = 0;
        this.nAngle = 0;
        this.nScaleY = 0;
        this.nScaleX = 0;
        this.nTransparency = 0;
        this.nFrameID = 0;
        this.nFrameType = 0;
        this.nOrder = 0;
        this.nDelay = 0;
        this.nDuration = 0;
        this.nTriggerType = 0;
        this.nPresetType = 0;
        this.nColorinfo.clear();
    }

    @Override
    protected EV$SLIDE_ANIMATION_INFO clone() throws CloneNotSupportedException {
        // super.clone() already copies each int and shares ev; a null nColorinfo stays null in the
        // copy.
        EV$SLIDE_ANIMATION_INFO info = (EV$SLIDE_ANIMATION_INFO) super.clone();
        if (this.nColorinfo != null) {
            info.nColorinfo = (EV$COLOR_INFO) this.nColorinfo.clone();
        }
        return info;
    }
}
