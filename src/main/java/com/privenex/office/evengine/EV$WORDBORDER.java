/*
 * Holds one border setting: five border lines (EV$BORDERLINE), nine cell lines (EV$CELLLINE), nine
 * int codes and five boolean flags. The constructor creates all fourteen line objects with the
 * same EV owner. clear resets every scalar to 0 or false and clears each non-null line in place;
 * clone starts from a shallow copy and swaps in a clone of each non-null line, so the copy holds
 * its own line instances.
 */
package com.privenex.office.evengine;

public class EV$WORDBORDER implements Cloneable {
    public int nBorderType;
    public int nSelector;
    /**
     * The five EV$BORDERLINE fields are created, cleared and cloned one by one, so a new border
     * field must be added to the constructor, clear and clone alike.
     */
    public EV$BORDERLINE stLeftBorder;
    public EV$BORDERLINE stTopBorder;
    public EV$BORDERLINE stRightBorder;
    public EV$BORDERLINE stBottomBorder;
    public EV$BORDERLINE stBetweenBorder;
    public int nCellLineType;
    /**
     * The nine EV$CELLLINE fields are not all declared together (stTl2brCellLine, stTr2blCellLine
     * and stCenterCellLine come later), but all share the same create, clear and clone handling.
     */
    public EV$CELLLINE stLeftCellLine;
    public EV$CELLLINE stTopCellLine;
    public EV$CELLLINE stRightCellLine;
    public EV$CELLLINE stBottomCellLine;
    public EV$CELLLINE stInsideHCellLine;
    public EV$CELLLINE stInsideVCellLine;
    public int nCellSelectedType;
    public EV$CELLLINE stTl2brCellLine;
    public int nCenterLineMask;
    public int nTr2blMask;
    public int nTl2brMask;
    public boolean bAllTableMarked;
    public int nOffsetFrom;
    public EV$CELLLINE stTr2blCellLine;
    public boolean bBehindText;
    public boolean bDoNotSurroundHeader;
    public boolean bDoNotSurroundFooter;
    public boolean bAlignBordersAndEdge;
    public int nPageBorderApplyTo;
    public EV$CELLLINE stCenterCellLine;
    /**
     * Owning EV instance, passed to each line object's constructor and shared, not copied, by
     * clone.
     */
    final /* synthetic */ EV this$0;

    public EV$WORDBORDER(EV this$0) {
        this.this$0 = this$0;
        // Every line starts non-null here; clear and clone still check each one, so a line field
        // later set to null is skipped by both and stays null in a copy.
        this.stLeftBorder = new EV$BORDERLINE(this$0);
        this.stTopBorder = new EV$BORDERLINE(this$0);
        this.stRightBorder = new EV$BORDERLINE(this$0);
        this.stBottomBorder = new EV$BORDERLINE(this$0);
        this.stBetweenBorder = new EV$BORDERLINE(this$0);
        this.stLeftCellLine = new EV$CELLLINE(this$0);
        this.stTopCellLine = new EV$CELLLINE(this$0);
        this.stRightCellLine = new EV$CELLLINE(this$0);
        this.stBottomCellLine = new EV$CELLLINE(this$0);
        this.stInsideHCellLine = new EV$CELLLINE(this$0);
        this.stInsideVCellLine = new EV$CELLLINE(this$0);
        this.stTl2brCellLine = new EV$CELLLINE(this$0);
        this.stTr2blCellLine = new EV$CELLLINE(this$0);
        this.stCenterCellLine = new EV$CELLLINE(this$0);
    }

    void clear()
    {
        // Each reset touches only its own field, so the order of these steps carries no
        // dependency.
        this.nBorderType = 0;
        this.nSelector = 0;
        // Each line is cleared in place, keeping the same instance, so references held elsewhere
        // see the reset values.
        if( this.stLeftBorder != null)
            this.stLeftBorder.clear();
        if( this.stTopBorder != null)
            this.stTopBorder.clear();
        if( this.stRightBorder != null)
            this.stRightBorder.clear();
        if( this.stBottomBorder != null)
            this.stBottomBorder.clear();
        if( this.stBetweenBorder != null)
            this.stBetweenBorder.clear();
        this.nCellLineType=0;
        if( this.stLeftCellLine != null)
            this.stLeftCellLine.clear();
        if( this.stTopCellLine != null)
            this.stTopCellLine.clear();
        if( this.stRightCellLine != null)
            this.stRightCellLine.clear();
        if( this.stBottomCellLine != null)
            this.stBottomCellLine.clear();
        if( this.stInsideHCellLine != null)
            this.stInsideHCellLine.clear();
        if( this.stInsideVCellLine != null)
            this.stInsideVCellLine.clear();
        if( this.stTl2brCellLine != null)
            this.stTl2brCellLine.clear();
        if( this.stTr2blCellLine != null)
            this.stTr2blCellLine.clear();
        if( this.stCenterCellLine != null)
            this.stCenterCellLine.clear();
        // The remaining masks, offset, apply-to code and the five booleans return to 0 or false;
        // none is a reference, so nothing is released.
        this.nCellSelectedType = 0;
        this.nCenterLineMask = 0;
        this.nTr2blMask = 0;
        this.nTl2brMask = 0;
        this.bAllTableMarked = false;
        this.nOffsetFrom = 0;
        this.nPageBorderApplyTo = 0;
        this.bDoNotSurroundHeader = false;
        this.bDoNotSurroundFooter = false;
        this.bAlignBordersAndEdge = false;
        this.bBehindText = false;
    }

    protected EV$WORDBORDER clone() throws CloneNotSupportedException {
        // super.clone copies all nine int fields, the five booleans and the owner reference; each
        // line reference still points at the original's object until it is replaced below.
        EV$WORDBORDER et = (EV$WORDBORDER) super.clone();
        // Only non-null lines are cloned; how deep each line copy goes is decided by
        // EV$BORDERLINE.clone.
        if( this.stLeftBorder != null)
            et.stLeftBorder=this.stLeftBorder.clone();
        if( this.stTopBorder != null)
            et.stTopBorder=this.stTopBorder.clone();
        if( this.stRightBorder != null)
            et.stRightBorder=this.stRightBorder.clone();
        if( this.stBottomBorder != null)
            et.stBottomBorder=this.stBottomBorder.clone();
        if( this.stBetweenBorder != null)
            et.stBetweenBorder=this.stBetweenBorder.clone();
        // Cell lines follow the same rule through EV$CELLLINE.clone; a line left out here would
        // leave the copy and the original sharing one line object.
        if( this.stLeftCellLine != null)
            et.stLeftCellLine=this.stLeftCellLine.clone();
        if( this.stTopCellLine != null)
            et.stTopCellLine=this.stTopCellLine.clone();
        if( this.stRightCellLine != null)
            et.stRightCellLine=this.stRightCellLine.clone();
        if( this.stBottomCellLine != null)
            et.stBottomCellLine=this.stBottomCellLine.clone();
        if( this.stInsideHCellLine != null)
            et.stInsideHCellLine=this.stInsideHCellLine.clone();
        if( this.stInsideVCellLine != null)
            et.stInsideVCellLine=this.stInsideVCellLine.clone();
        if( this.stTl2brCellLine != null)
            et.stTl2brCellLine=this.stTl2brCellLine.clone();
        if( this.stTr2blCellLine != null)
            et.stTr2blCellLine=this.stTr2blCellLine.clone();
        if( this.stCenterCellLine != null)
            et.stCenterCellLine=this.stCenterCellLine.clone();

        return et;
    }
}
