/*
 * Holds an android.graphics.Point, an int type and a show flag. The constructor creates the Point
 * and then calls clear(), so a new object and a cleared one match.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

public class EV$SHEET_FORMULA_ERROR_POPUP_MENU_POSITION implements Cloneable {
    public Point ptBtnStartPos;
    public int nErrorType;
    public boolean bIsShowBtn;
    final EV ev;

    EV$SHEET_FORMULA_ERROR_POPUP_MENU_POSITION(final EV a_pParent) {
        this.ev = a_pParent;
        this.ptBtnStartPos = new Point();
        this.clear();
    }

    void clear() {
        this.bIsShowBtn = false;
        // This resets the existing Point in place, and a clone shares this same Point.
        this.ptBtnStartPos.set(0, 0);
        this.nErrorType = 0;
    }

    protected EV$SHEET_FORMULA_ERROR_POPUP_MENU_POSITION clone() throws CloneNotSupportedException {
        return (EV$SHEET_FORMULA_ERROR_POPUP_MENU_POSITION) super.clone();
    }
}
