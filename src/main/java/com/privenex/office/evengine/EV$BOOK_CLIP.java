/*
 * Holds a clip name and a file path, both set to empty strings in the constructor so neither
 * starts out null. clear() sets them back to empty.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$BOOK_CLIP implements Cloneable {
    final EV ev;

    public String szClipName;
    public String szFilePath;

    public EV$BOOK_CLIP(EV ev) {
        this.ev = ev;

        this.szClipName = new String();
        this.szFilePath = new String();
    }
    
    void clear() {
        this.szFilePath = new String();
        this.szClipName = new String();
    }
    
    /**
     * A shallow copy is enough here, because both fields are immutable Strings.
     */
    @Override
	protected EV$BOOK_CLIP clone() throws CloneNotSupportedException {
        return (EV$BOOK_CLIP)super.clone();
    }
};
