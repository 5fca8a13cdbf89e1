/*
 * Holds a custom icon set rule with up to four thresholds, each with a value type and a rule value
 * string. It also holds a reverse flag, the bIconsetGte1 to bIconsetGte4 flags, a show-value flag
 * and an icon type. clone() copies each non-null string into a new String object and copies the
 * other fields one for one.
 */
package com.privenex.office.evengine;

public class EV$CFVO_ICONSET_CUSTOM implements Cloneable {
    public EV$CFVO_ICONSET_CUSTOM(EV ev) {
        owner = ev;
        // The icon type starts at 512, not 0, and clear() sets the same value, so a change to this
        // default has to be made in both places.
        nIconType = 512;
        nCfvoType1 = 0;
        nCfvoType2 = 0;
        nCfvoType3 = 0;
        nCfvoType4 = 0;

        szCFRuleValue1 = new String();
        szCFRuleValue2 = new String();
        szCFRuleValue3 = new String();
        szCFRuleValue4 = new String();
    }

    void clear()
    {
        // Sets the reverse and bIconsetGte flags to false, the icon type back to its 512 default,
        // the four types to 0 and the four strings to empty.
        bIconsetReverse = false;
        bIconsetGte4 = false;
        bIconsetGte3 = false;
        bIconsetGte2 = false;
        bIconsetGte1 = false;
        nIconType = 512;

        nCfvoType4 = 0;
        nCfvoType3 = 0;
        nCfvoType2 = 0;
        nCfvoType1 = 0;
        szCFRuleValue4 = "";
        szCFRuleValue3 = "";
        szCFRuleValue2 = "";
        szCFRuleValue1 = "";
    }

    protected EV$CFVO_ICONSET_CUSTOM clone() throws CloneNotSupportedException
    {
        EV$CFVO_ICONSET_CUSTOM clone = (EV$CFVO_ICONSET_CUSTOM) super.clone();

        if (szCFRuleValue1 != null)
            clone.szCFRuleValue1 = new String(szCFRuleValue1);
        if (szCFRuleValue2 != null)
            clone.szCFRuleValue2 = new String(szCFRuleValue2);
        if (szCFRuleValue3 != null)
            clone.szCFRuleValue3 = new String(szCFRuleValue3);
        if (szCFRuleValue4 != null)
            clone.szCFRuleValue4 = new String(szCFRuleValue4);

        return clone;
    }

    public boolean bIconsetReverse;
    public boolean bIconsetGte1;
    public boolean bIconsetGte2;
    public boolean bIconsetGte3;
    public boolean bIconsetGte4;
    public boolean bShowValue;
    public int nIconType;

    public int  nCfvoType1;
    public int  nCfvoType2;
    public int  nCfvoType3;
    public int  nCfvoType4;

    public String szCFRuleValue1;
    public String szCFRuleValue2;
    public String szCFRuleValue3;
    public String szCFRuleValue4;

    final EV owner;
}
