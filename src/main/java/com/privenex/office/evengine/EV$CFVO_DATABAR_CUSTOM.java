/*
 * Holds a custom data bar rule: display, direction, border and gradient flags, min and max value
 * types with their rule strings, and int colors for the fill, the border, negative values and the
 * axis. clear() sets every flag to false, every int to 0 and both strings to empty. clone() copies
 * each non-null string into a new String object and copies the other fields one for one.
 */
package com.privenex.office.evengine;

public class EV$CFVO_DATABAR_CUSTOM implements Cloneable {

    public EV$CFVO_DATABAR_CUSTOM(EV ev) {
        owner = ev;

        nCfvoMinType = 0;
        nCfvoMaxType = 0;

        szCFRuleValueMin = new String();
        szCFRuleValueMax = new String();
    }

    void clear()
    {
        bSameAsPositiveBorder = false;
        bSameAsPositiveFill = false;
        bShowValue = false;
        bRTL = false;
        bDrawBorder = false;
        bGradiant = false;

        nCfvoMaxType = 0;
        nCfvoMinType = 0;
        nAxisColor = 0;
        nAxisType = 0;
        nNegativeBorderColor = 0;
        nNegativeFillColor = 0;
        nBorderColor = 0;
        nFillColor = 0;

        szCFRuleValueMax = "";
        szCFRuleValueMin = "";
    }

    protected EV$CFVO_DATABAR_CUSTOM clone() throws CloneNotSupportedException
    {
        EV$CFVO_DATABAR_CUSTOM clone = (EV$CFVO_DATABAR_CUSTOM) super.clone();

        // A null string is left null, since the field copy has already set it, and only non-null
        // strings are copied.
        if (szCFRuleValueMin != null)
            clone.szCFRuleValueMin = new String(szCFRuleValueMin);
        if (szCFRuleValueMax != null)
            clone.szCFRuleValueMax = new String(szCFRuleValueMax);

        return clone;
    }

    public boolean bSameAsPositiveBorder;
    public boolean bSameAsPositiveFill;
    public boolean bShowValue;
    public boolean bRTL;
    public boolean bDrawBorder;
    public boolean bGradiant;

    public int  nCfvoMinType;

    public int  nCfvoMaxType;

    public int nAxisColor;
    public int nAxisType;

    public int nNegativeBorderColor;
    public int nNegativeFillColor;
    public int nBorderColor;
    public int nFillColor;

    public String szCFRuleValueMin;
    public String szCFRuleValueMax;

    final EV owner;
}
