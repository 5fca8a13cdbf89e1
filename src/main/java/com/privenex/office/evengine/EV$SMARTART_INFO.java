package com.privenex.office.evengine;

public class EV$SMARTART_INFO implements Cloneable {
    public int nCategoryType;
    public int nEntryCount;
    public int nMainType;
    public String szGraphicName;

    final EV ev;

    public EV$SMARTART_INFO(EV ev) {
        this.ev = ev;
    }

    public void clear() {
        // The reset value is -1, not 0, so after clear() a 0 counts as a real value.
        this.nEntryCount = -1;
        this.nMainType = -1;
        this.nCategoryType = -1;
        this.szGraphicName = "";
    }

    @Override
    protected EV$SMARTART_INFO clone() throws CloneNotSupportedException {
        EV$SMARTART_INFO info = (EV$SMARTART_INFO) super.clone();
        // szGraphicName is null when clone() runs before clear(), so null is copied as is;
        // the int copies below repeat what super.clone() already did.
        info.szGraphicName = this.szGraphicName == null ? null : new String(this.szGraphicName);
        info.nCategoryType = this.nCategoryType;
        info.nMainType = this.nMainType;
        info.nEntryCount = this.nEntryCount;
        return info;
    }
}
