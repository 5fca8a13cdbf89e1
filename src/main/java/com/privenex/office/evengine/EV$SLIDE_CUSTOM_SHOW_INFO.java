/*
 * Holds one custom slide show: a name, two ints and an int table that starts with TABNUM entries.
 * clear() zeroes the table without resizing it, and clone() gives the copy its own table.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$SLIDE_CUSTOM_SHOW_INFO implements Cloneable {

    final EV ev;
    public int[] n_List;
    public int nIndex;
    public String nStrName;
    public int nSubType;
    /**
     * Length of n_List as built by the constructor; clear() and clone() keep whatever length the
     * current array has.
     */
    static final int TABNUM = 128;

    public EV$SLIDE_CUSTOM_SHOW_INFO(EV ev) {
        this.ev = ev;
        this.n_List = new int[TABNUM];
        this.nStrName = new String();
    }

    void clear() {
        int i = 0;
        this.nSubType = 0;
        this.nIndex = 0;
        if (this.n_List != null) {
            int length = this.n_List.length;
            int i2 = 0;
            // This loop sets every entry to zero, so clear() resets the contents
            // of n_List.
            while (i2 < length) {
                this.n_List[i2] = 0;
                i2++;
                i++;
            }
        }
        this.nStrName = "";
    }

    @Override
    public EV$SLIDE_CUSTOM_SHOW_INFO clone() throws CloneNotSupportedException {
        EV$SLIDE_CUSTOM_SHOW_INFO info = (EV$SLIDE_CUSTOM_SHOW_INFO) super.clone();
        info.n_List = new int[TABNUM];
        info.n_List = (int[]) this.n_List.clone();
        return info;
    }
}
