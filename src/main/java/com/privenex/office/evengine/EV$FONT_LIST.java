/*
 * Holds an encoding type, a font name and a font path. The constructor ends by calling clear(), so
 * both strings start empty.
 */
package com.privenex.office.evengine;

public class EV$FONT_LIST implements Cloneable {
    public short nFontEncodingType;
    public String strFontName;
	public String pFontPath;

	final EV ev;

    /**
     * Package-private, so only code in this package can create entries.
     */
    EV$FONT_LIST(EV ev) {
        this.ev = ev;

        strFontName = new String();
        pFontPath = new String();

        clear();
    }

    void clear() {
        nFontEncodingType = 0;
        strFontName = "";
        pFontPath = "";
    }

    @Override
    protected EV$FONT_LIST clone() throws CloneNotSupportedException {
        return (EV$FONT_LIST) super.clone();
    }
}
