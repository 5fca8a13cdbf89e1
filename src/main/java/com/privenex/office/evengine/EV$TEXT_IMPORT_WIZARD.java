/*
 * Carries the options of a text import: two flags, several int codes, a mark string and an
 * optional array of column widths, which clear resets and clone copies.
 */
package com.privenex.office.evengine;

public class EV$TEXT_IMPORT_WIZARD implements Cloneable {
    public boolean bHead;
    public boolean bRepeat;
    public String chMark;
    public int nCodePage;
    public int nImportType;
    public int nMark;
    public int nParseType;
    public int nQualifiers;
    public int nStartRow;
    public int[] pArrWidths;
    final /* synthetic */ EV this$0;

    public EV$TEXT_IMPORT_WIZARD(EV this$0) {
        this.this$0 = this$0;
        this.pArrWidths = null;
    }

    void clear()
    {
        // The reset value of nImportType is 1, not 0, unlike the other int fields here.
        this.nImportType = 1;
        this.nParseType = 0;
        this.nStartRow = 0;
        this.nCodePage = 0;
        this.bHead = false;
        this.nMark = 0;
        this.chMark = "";
        this.bRepeat = false;
        this.nQualifiers = 0;
        // Widths are zeroed in place, so the array keeps its length; a null array stays null.
        if (this.pArrWidths != null) {
            for (int i = 0; i < this.pArrWidths.length; i++) {
                this.pArrWidths[i] = 0;
            }
        }
    }

    protected EV$TEXT_IMPORT_WIZARD clone() throws CloneNotSupportedException {
        // Shallow copy: the copy and the original share one pArrWidths array, so zeroing or
        // editing widths through either shows in both.
        return (EV$TEXT_IMPORT_WIZARD) super.clone();
    }
}
