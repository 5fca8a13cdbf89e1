/*
 * Holds a theme color scheme: an index, a name, an array of long color values and two type codes;
 * clear zeroes the numbers and empties the name, and clone gives the copy its own color array.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$THEMECOLOR_SCHEME implements Cloneable {
    public int nColorType;
    public long[] nColorValue;
    public int nThemeColorScheme;
    public String szThemeColorSchemeName;
    public int type;
    final /* synthetic */ EV this$0;

    public EV$THEMECOLOR_SCHEME(EV this$0) {
        this.szThemeColorSchemeName = "";
        // Allocated here with 12 slots; clear keeps this length by zeroing entries rather than
        // replacing the array.
        this.nColorValue = new long[12];
        this.this$0 = this$0;
    }

    void clear()
    {
        this.nThemeColorScheme = 0;
        this.szThemeColorSchemeName = "";
        if (this.nColorValue != null) {
            for (int i = 0; i < this.nColorValue.length; i++) {
                this.nColorValue[i] = 0;
            }
        }
        this.nColorType = 0;
        this.type = 0;
    }

    protected EV$THEMECOLOR_SCHEME clone() throws CloneNotSupportedException {
        EV$THEMECOLOR_SCHEME et = (EV$THEMECOLOR_SCHEME) super.clone();
        if (this.nColorValue != null) {
            // The array is copied so the clone's colors can change without touching the
            // original's; the name string is shared, as Java strings cannot be changed.
            et.nColorValue = (long[]) this.nColorValue.clone();
        }
        return et;
    }
}
