/*
 * Holds a count and two int arrays, nOutlineLv and nPos, which both start null. clear() sets nSize
 * to 0 and leaves both array references in place, and clone() gives the copy its own arrays.
 */
package com.privenex.office.evengine;

public class EV$SHEET_OUTLINE_GRP_RENDERING_DOT implements Cloneable {
    public int nSize;
    public int[] nOutlineLv;
    public int[] nPos;
    final EV ev;

    public EV$SHEET_OUTLINE_GRP_RENDERING_DOT(final EV a_pParent) {
        this.ev = a_pParent;
        this.nOutlineLv = null;
        this.nPos = null;
    }

    void clear() {
        if (this.nOutlineLv != null) {
            for (final int e : this.nOutlineLv) {
            }
        }
        if (this.nPos != null) {
            for (final int e : this.nPos) {
            }
        }
        this.nSize = 0;
    }

    protected EV$SHEET_OUTLINE_GRP_RENDERING_DOT clone() throws CloneNotSupportedException {
        // super.clone() alone would share the arrays, so each non-null array is cloned here.
        // Changing an element in the copy leaves the original unchanged, and a null array stays
        // null.
        final EV$SHEET_OUTLINE_GRP_RENDERING_DOT retval = (EV$SHEET_OUTLINE_GRP_RENDERING_DOT) super.clone();
        if (this.nOutlineLv != null) {
            retval.nOutlineLv = this.nOutlineLv.clone();
        }
        if (this.nPos != null) {
            retval.nPos = this.nPos.clone();
        }
        return retval;
    }
}
