/*
 * Holds one table pen command: its type, a mode flag, pen type, width, palette index, a long color
 * value, an info mask and a preset. clear() resets all eight, and clone() copies them by value.
 */
package com.privenex.office.evengine;

public class EV$TABLE_PEN_CMD implements Cloneable {
    public int cmd_type;
    public boolean isTablePenMode;

    final EV ev;
    public long nColor;
    public int nPenType;
    public int nTableInfoMask;
    public int nTablePenPreset;
    public int nThemePaletteIdx;
    public int nWidth;

    void clear() {
        this.cmd_type = 0;
        this.isTablePenMode = false;
        this.nPenType = 0;
        this.nWidth = 0;
        this.nThemePaletteIdx = 0;
        this.nColor = 0;
        this.nTableInfoMask = 0;
        this.nTablePenPreset = 0;
    }

    public EV$TABLE_PEN_CMD(EV ev) {
        this.ev = ev;
    }

    @Override
    protected EV$TABLE_PEN_CMD clone() throws CloneNotSupportedException {
        return (EV$TABLE_PEN_CMD) super.clone();
    }
}
