/*
 * Holds edit data: type and key shorts, strings for data, text, HTML, paths and native data, and
 * mode, clipboard and slide-page values. The constructor sets every string to an empty string, but
 * clear() sets them to null, so code reading them after a reset sees null.
 */
package com.privenex.office.evengine;

/**
 * @brief Word, Cell의 Edit_Info와 같은 형태로 사용<br>
 */
public class EV$EDIT implements Cloneable {
    final EV ev;

    public EV$EDIT(EV ev) {
        this.ev = ev;
        pData = new String();
        pText = new String();
        pHTML = new String();
        pImagePath = new String();
        pNativePath = new String();
        pNativeData = new String();
        pThumbImagePath = new String();
    }

    /**
     * This is an ordinary void method, not a constructor, and it only calls clear().
     */
    void EDIT() { clear(); };

    /** for common ----------------------------------------------------------------- */
    public short nResultType;
    public short nPrimaryKey;
    public short nNative;
    public short nDataType;
    public String pData;
    public String pText;
    public String pHTML;
    public String pImagePath;
    public String pNativePath;
    public String pNativeData;
    public String pThumbImagePath;
    public int nRetMode;
    public int nClipBoard;
    public boolean bSlidePage;

    void clear() {
        /** for common ----------------------------------------------------------------- */
        nResultType = 0;
        nPrimaryKey = 0;
        nNative =0;
        nDataType = 0;
        pData    = null;
        pText    = null;
        pHTML    = null;
        pImagePath       = null;
        pNativePath      = null;
        pNativeData      = null;
        pThumbImagePath = null;
        nRetMode = 0;
        nClipBoard = 0;
        bSlidePage = false;
    }

    @Override
    protected EV$EDIT clone() throws CloneNotSupportedException {
        // Strings are immutable, so sharing their references in this shallow copy does not let one
        // copy change the other's values.
        return (EV$EDIT)super.clone();
    }
}
