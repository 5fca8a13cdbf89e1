/*
 * Describes one border change: style ID, mask, style and width, colours for the whole border, each
 * side, inside lines, the diagonals and the cell, per-line widths, diagonal masks, pen values,
 * enable flags, and undo, apply-to and cell-making options. The constructor creates the eleven
 * EV$COLOR_INFO objects, so none of them is null. clear() resets each colour in place, so
 * references that callers already hold stay valid.
 */
package com.privenex.office.evengine;

public class EV$GUI_BORDER_EVENT implements Cloneable
{
    public short	nStyleID;
    public int	nBorderMask;
    public int	nBorderStyle;
    public int	nBorderWidth;
    /**
     * The single colour for the whole border, used next to the per-side colours that follow.
     */
    public EV$COLOR_INFO nBorderColor;
    // Step Border
    public EV$COLOR_INFO nBorderLeftColor;
    public EV$COLOR_INFO nBorderTopColor;
    public EV$COLOR_INFO nBorderRightColor;
    public EV$COLOR_INFO nBorderBottomColor;
    public EV$COLOR_INFO nBorderVerticalColor;
    public EV$COLOR_INFO nBorderHorizontalColor;
    public EV$COLOR_INFO nBorderDownDiagonalColor;
    public EV$COLOR_INFO nBorderUpDiagonalColor;	// 대각선
    public EV$COLOR_INFO nBorderCenterDiagonalColor;	// 가운데 대각선
    public EV$COLOR_INFO nCellColor;

    /**
     * Per-line widths that match the per-line colours above. The centre diagonal has a width but
     * no mask of its own.
     */
    public int	nBorderLeftWidth;
    public int	nBorderTopWidth;
    public int	nBorderRightWidth;
    public int	nBorderBottomWidth;
    public int	nBorderVerticalWidth;
    public int	nBorderHorizontalWidth;
    /**
     * Only the down and up diagonals have their own masks; the other lines rely on nBorderMask.
     */
    public int	nBorderDownDiagonalMask;	// 대각선
    public int	nBorderDownDiagonalWidth;
    public int	nBorderUpDiagonalMask;
    public int	nBorderUpDiagonalWidth;
    public int	nBorderCenterDiagonalWidth;

    public int nTablePen;
    public int nCrossPen;

    /**
     * These enable flags are ints, so 0 means disabled and any other value means enabled.
     */
    public int bBorderOutlineEnabled;
    public int bBorderVerticalEnabled;
    public int bBorderHorizantalEnabled;

    public int	nStyleOption;
    public boolean bUndo;

    public int nApplyTo;
    public int nCellMakingType;
    /**
     * A mask over the colour fields, cleared to 0 along with the others.
     */
    public int nColorMask;

    final EV ev;

    public EV$GUI_BORDER_EVENT(EV ev)
    {
        this.ev = ev;

        nBorderColor = new EV$COLOR_INFO(ev);
        nBorderLeftColor = new EV$COLOR_INFO(ev);
        nBorderTopColor = new EV$COLOR_INFO(ev);
        nBorderRightColor = new EV$COLOR_INFO(ev);
        nBorderBottomColor = new EV$COLOR_INFO(ev);
        nBorderVerticalColor = new EV$COLOR_INFO(ev);
        nBorderHorizontalColor = new EV$COLOR_INFO(ev);
        nBorderDownDiagonalColor = new EV$COLOR_INFO(ev);
        nBorderUpDiagonalColor = new EV$COLOR_INFO(ev);	// 대각선
        nBorderCenterDiagonalColor = new EV$COLOR_INFO(ev);	// 가운데 대각선
        nCellColor = new EV$COLOR_INFO(ev);
    }

    /**
     * Calls clear() on each colour object instead of making new ones, then zeroes every width,
     * mask, pen, flag and option and sets bUndo to false.
     */
    void clear()
    {
        nStyleID = 0;
        nBorderMask = 0;
        nBorderStyle = 0;
        nBorderWidth = 0;
        nBorderColor.clear();
        nBorderLeftColor.clear();
        nBorderTopColor.clear();
        nBorderRightColor.clear();
        nBorderBottomColor.clear();
        nBorderVerticalColor.clear();
        nBorderHorizontalColor.clear();
        nBorderDownDiagonalColor.clear();
        nBorderUpDiagonalColor.clear();	// 대각선
        nBorderCenterDiagonalColor.clear();	// 가운데 대각선
        nCellColor.clear();

        nBorderLeftWidth = 0;
        nBorderTopWidth = 0;
        nBorderRightWidth = 0;
        nBorderBottomWidth = 0;
        nBorderVerticalWidth = 0;
        nBorderHorizontalWidth = 0;
        nBorderDownDiagonalMask = 0;
        nBorderDownDiagonalWidth = 0;	// 대각선
        nBorderUpDiagonalMask = 0;
        nBorderUpDiagonalWidth = 0;
        nBorderCenterDiagonalWidth = 0;	// 가운데 대각선

        nTablePen = 0;
        nCrossPen = 0;
        bBorderOutlineEnabled = 0;
        bBorderVerticalEnabled = 0;
        bBorderHorizantalEnabled = 0;

        nStyleOption = 0;
        bUndo = false;

        nApplyTo = 0;
        nCellMakingType = 0;
        nColorMask = 0;
    }

    @Override
    protected EV$GUI_BORDER_EVENT clone() throws CloneNotSupportedException
    {
        return (EV$GUI_BORDER_EVENT)super.clone();
    }
}
