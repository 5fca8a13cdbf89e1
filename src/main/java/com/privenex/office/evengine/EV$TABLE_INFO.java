/*
 * Holds a table's id, two style values, a name and an EV$RANGE, tied to the EV passed at
 * construction. clear() resets the range in place, and clone() gives the copy its own range.
 */
package com.privenex.office.evengine;

public class EV$TABLE_INFO implements Cloneable {

    final EV ev;
    public int nID;
    public int nTableStyleAtt;
    public int nTableStyleID;
    public String szTableName;
    public EV$RANGE tableRange;

    public EV$TABLE_INFO(EV ev) {
        this.ev = ev;
        this.tableRange = new EV$RANGE(ev);
    }

    public void clear() {
        this.nTableStyleAtt = 0;
        this.nTableStyleID = 0;
        this.nID = 0;
        this.szTableName = "";
        this.tableRange.clear();
    }

    @Override
    protected EV$TABLE_INFO clone() throws CloneNotSupportedException {
        // Needs tableRange to be non-null, as the constructor leaves it; a null szTableName, as
        // before clear(), stays null.
        EV$TABLE_INFO info = (EV$TABLE_INFO) super.clone();
        info.tableRange = this.tableRange.clone();
        if (this.szTableName != null) {
            info.szTableName = new String(this.szTableName);
        }
        return info;
    }
}
