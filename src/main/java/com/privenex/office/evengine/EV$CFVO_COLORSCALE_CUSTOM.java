/*
 * Holds a custom color scale rule with min, mid and max points, each with a value type, an int
 * color and a rule value string. The constructor and clear() both leave the types at 0 and the
 * strings empty. clone() gives each non-null string its own String object in the copy.
 */
package com.privenex.office.evengine;

public class EV$CFVO_COLORSCALE_CUSTOM implements Cloneable {

    public EV$CFVO_COLORSCALE_CUSTOM(EV ev) {
        owner = ev;
        nCfvoMinType = 0;
        nCfvoMidType = 0;
        nCfvoMaxType = 0;

        szCFRuleValueMin = new String();
        szCFRuleValueMid = new String();
        szCFRuleValueMax = new String();
    }

    void clear()
    {
        nCfvoMaxType = 0;
        nCfvoMidType = 0;
        nCfvoMinType = 0;
        nMaxColor = 0; 
        nMidColor = 0;
        nMinColor = 0;
        szCFRuleValueMax = "";
        szCFRuleValueMid = "";
        szCFRuleValueMin = "";
    }

    protected EV$CFVO_COLORSCALE_CUSTOM clone() throws CloneNotSupportedException
    {
        EV$CFVO_COLORSCALE_CUSTOM clone = (EV$CFVO_COLORSCALE_CUSTOM) super.clone();

        // A null string stays null in the clone, because the field copy has already set it.
        if (szCFRuleValueMin != null)
            clone.szCFRuleValueMin = new String(szCFRuleValueMin);
        if (szCFRuleValueMid != null)
            clone.szCFRuleValueMid = new String(szCFRuleValueMid);
        if (szCFRuleValueMax != null)
            clone.szCFRuleValueMax = new String(szCFRuleValueMax);

        return clone;
    }

    public int  nCfvoMinType;
    public int  nMinColor;

    public int  nCfvoMidType;
    public int  nMidColor;

    public int  nCfvoMaxType;
    public int  nMaxColor;

    public String szCFRuleValueMin;
    public String szCFRuleValueMid;
    public String szCFRuleValueMax;

    final EV owner;
}
