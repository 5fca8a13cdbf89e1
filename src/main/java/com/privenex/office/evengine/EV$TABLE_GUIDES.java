/*
 * Holds eight int guide coordinates, four a_col_ values and four a_row_ values, tied to the EV
 * passed at construction. clear() zeroes all eight, and clone() copies them by value.
 */
package com.privenex.office.evengine;

public class EV$TABLE_GUIDES implements Cloneable {
    public int a_col_bottom;
    public int a_col_left;
    public int a_col_right;
    public int a_col_top;
    public int a_row_bottom;
    public int a_row_left;
    public int a_row_right;
    public int a_row_top;

    final EV ev;

    public EV$TABLE_GUIDES(EV ev) {
        this.ev = ev;
    }

    public void clear() {
        this.a_col_bottom = 0;
        this.a_col_right = 0;
        this.a_col_top = 0;
        this.a_col_left = 0;
        this.a_row_bottom = 0;
        this.a_row_right = 0;
        this.a_row_top = 0;
        this.a_row_left = 0;
    }

    @Override
    protected EV$TABLE_GUIDES clone() throws CloneNotSupportedException {
        return (EV$TABLE_GUIDES) super.clone();
    }
}
