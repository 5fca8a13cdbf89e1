/*
 * Holds the attributes of a table as a flat set of int fields, a string and a nested
 * EV$WORD_TABLE_POS, tied to the EV passed at construction. clear() resets every field except ev
 * and gives the object a new position object, and clone() makes a shallow copy.
 */
package com.privenex.office.evengine;

public class EV$TABLE_ATT implements Cloneable {
    /**
     * Fields named with a b prefix are ints, not booleans, and are reset to 0 like the rest.
     */
    public int bAlign;
    public int bAutoResizeByContent;
    public int bCanTextArround;
    public int bCellWidthType;
    public int bColumnWidthType;
    public int bDirty;
    public int bEditable;
    public int bHorizontalAlignment;
    public int bHorizontalLocationType;
    public int bHorizontalRelative;
    public int bIgnoreConvertTwip;
    public int bProtected;
    public int bRepeatRowHeading;
    public int bRowCantSplit;
    public int bRowHeightType;
    public int bTextArround;
    public int bUseCellMarginExt;
    public int bVerticalAlign;
    public int bVerticalAlignment;
    public int bVerticalLocationType;
    public int bVerticalRelative;
    public int bWholeTableSameCellMargin;
    public int bWidthType;

    final EV ev;
    public int nBaseWidth;
    public int nCellBottomMargin;
    public int nCellBottomMarginExt;
    public int nCellLeftMargin;
    public int nCellLeftMarginExt;
    public int nCellRightMargin;
    public int nCellRightMarginExt;
    public int nCellSpace;
    public int nCellTopMargin;
    public int nCellTopMarginExt;
    public int nCellWidth;
    public int nColumnWidth;
    public int nHorizontalDistance;
    public int nLeftMargin;
    public int nMask;
    public int nRowColMoving;
    public int nRowHeading;
    public int nRowHeight;
    public int nTableBottomMargin;
    public int nTableLeftMargin;
    public int nTableRightMargin;
    public int nTableTopMargin;
    public int nVerticalDistance;
    public int nWidth;
    /**
     * Null on a freshly built object; clear() sets it to an empty string, so code reading it
     * before clear() must handle null.
     */
    public String szHwpFieldName;
    /**
     * Created by the constructor and replaced by a new one in each clear(), so a reference taken
     * before clear() no longer tracks this object's position.
     */
    public EV$WORD_TABLE_POS stWordTablePos;

    /**
     * Every int field goes to 0 here, margins, distances and nMask included; there is no partial
     * reset.
     */
    void clear() {
        this.nMask = 0;
        this.bWidthType = 0;
        this.nWidth = 0;
        this.nBaseWidth = 0;
        this.bAlign = 0;
        this.bTextArround = 0;
        this.bCanTextArround = 0;
        this.nLeftMargin = 0;
        this.nCellTopMargin = 0;
        this.nCellBottomMargin = 0;
        this.nCellLeftMargin = 0;
        this.nCellRightMargin = 0;
        this.nCellSpace = 0;
        this.nRowHeight = 0;
        this.bAutoResizeByContent = 0;
        this.bRowHeightType = 0;
        this.bRowCantSplit = 0;
        this.bRepeatRowHeading = 0;
        this.bVerticalAlign = 0;
        this.bWholeTableSameCellMargin = 0;
        this.bColumnWidthType = 0;
        this.bCellWidthType = 0;
        this.nColumnWidth = 0;
        this.nCellWidth = 0;
        this.nRowHeading = 0;
        this.nCellTopMarginExt = 0;
        this.nCellBottomMarginExt = 0;
        this.nCellLeftMarginExt = 0;
        this.nCellRightMarginExt = 0;
        this.nRowColMoving = 0;
        this.bHorizontalLocationType = 0;
        this.bHorizontalAlignment = 0;
        this.bHorizontalRelative = 0;
        this.nHorizontalDistance = 0;
        this.bVerticalLocationType = 0;
        this.bVerticalAlignment = 0;
        this.bVerticalRelative = 0;
        this.nVerticalDistance = 0;
        this.bUseCellMarginExt = 0;
        this.bIgnoreConvertTwip = 0;
        this.bProtected = 0;
        this.bEditable = 0;
        this.bDirty = 0;
        this.szHwpFieldName = "";
        this.nTableTopMargin = 0;
        this.nTableBottomMargin = 0;
        this.nTableLeftMargin = 0;
        this.nTableRightMargin = 0;
        // A fresh position object is used so that a clone sharing the previous one is unaffected.
        this.stWordTablePos = new EV$WORD_TABLE_POS(this.ev);
        this.stWordTablePos.clear();
    }

    /**
     * Leaves all ints at 0 and szHwpFieldName null without calling clear(); only stWordTablePos is
     * set up.
     */
    public EV$TABLE_ATT(EV ev) {
        this.ev = ev;
        this.stWordTablePos = new EV$WORD_TABLE_POS(ev);
    }

    /**
     * All int fields are copied by value, so changing one on the clone leaves the original
     * unchanged; ev is shared.
     */
    @Override
    protected EV$TABLE_ATT clone() throws CloneNotSupportedException {
        // This is a shallow copy, so stWordTablePos is shared until clear() gives either object
        // its own position.
        return (EV$TABLE_ATT) super.clone();
    }
}
