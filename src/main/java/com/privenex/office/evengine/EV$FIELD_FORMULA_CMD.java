/*
 * Holds a command type, an enable flag, a result type and a text payload, all as public fields.
 * clear() resets them to zero, false and the empty string.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$FIELD_FORMULA_CMD implements Cloneable
{
    public int    eCmdType;
    public boolean bFormulaEnable;
    public int    eResType;
    public String szData;

    final EV ev;

    /**
     * szData is not set here, so it stays null until clear() runs or a caller assigns it.
     */
    public EV$FIELD_FORMULA_CMD(EV ev)
    {
        this.ev = ev;
    }

    void clear()
    {
        eCmdType = 0;
        bFormulaEnable = false;
        eResType = 0;
        szData = "";
    }

    @Override
    protected EV$FIELD_FORMULA_CMD clone() throws CloneNotSupportedException
    {
        EV$FIELD_FORMULA_CMD clone = (EV$FIELD_FORMULA_CMD)super.clone();

        // The null check lets a clone be taken before szData has been set; the copy then keeps
        // null as well.
        if ( szData != null )
            clone.szData = new String(szData);

        return clone;
    }
}
