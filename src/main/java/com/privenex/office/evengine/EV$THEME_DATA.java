/*
 * Holds theme settings: three int codes, a file path and a theme name. The constructor leaves both
 * strings null, while clear sets them to empty strings, so readers must allow null until clear has
 * run. clone gives the copy new String instances for any non-null string.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$THEME_DATA implements Cloneable {
    public int eThemeSet;
    public int nMasterIndex;
    public int nPPTThemeOpenMode;
    public String szFilePath;
    public String szThemeName;
    final /* synthetic */ EV this$0;

    public EV$THEME_DATA(EV this$0) {
        this.this$0 = this$0;
    }

    void clear() {
        this.eThemeSet = 0;
        this.nMasterIndex = 0;
        this.nPPTThemeOpenMode = 0;
        this.szFilePath = "";
        this.szThemeName = "";
    }

    protected EV$THEME_DATA clone() throws CloneNotSupportedException {
        EV$THEME_DATA et = (EV$THEME_DATA) super.clone();
        if (this.szFilePath != null)
            et.szFilePath = new String(this.szFilePath);
        if (this.szThemeName != null)
            et.szThemeName = new String(this.szThemeName);
        return et;
    }
}
