/*
 * Holds thumbnail settings: width, height, DPI, count and index, several style and category codes,
 * a long color value and a text string. clear zeroes the numbers and sets szText to empty, clone
 * copies every field with a fresh String for non-null text, and toString lists the fields as name
 * and value pairs.
 */
package com.privenex.office.evengine;

public class EV$THUMBNAIL_DATA implements Cloneable {
    public long dForeColor;
    public int eStartTableStyle;
    public int eThumbnailType;
    public int nCategory;
    public int nHeight;
    public int nTableOption;
    public int nThemeFormatSchemeType;
    public int nThumbnailCnt;
    public int nThumbnailDpi;
    public int nThumbnailIdx;
    public int nWidth;
    public String szText;
    final /* synthetic */ EV this$0;

    public EV$THUMBNAIL_DATA(EV this$0) {
        this.this$0 = this$0;
    }

    void clear()
    {
        this.nThumbnailIdx = 0;
        this.nTableOption = 0;
        this.nCategory = 0;
        this.eStartTableStyle = 0;
        this.nHeight = 0;
        this.nWidth = 0;
        this.nThumbnailCnt = 0;
        this.eThumbnailType = 0;
        this.nThemeFormatSchemeType = 0;
        this.dForeColor = 0;
        // After clear, szText is an empty string; before the first clear it is null.
        this.szText = "";
        this.nThumbnailDpi = 0;
    }

    protected EV$THUMBNAIL_DATA clone() throws CloneNotSupportedException {
        EV$THUMBNAIL_DATA et =(EV$THUMBNAIL_DATA) super.clone();
        if (this.szText != null)
            et.szText = new String(this.szText);
        return et;
    }

    public String toString() {
        // String concatenation prints a null szText as the word null, so the output differs before
        // and after the first clear.
        return "nThemeFormatSchemeType : " + this.nThemeFormatSchemeType + ", szText : " + this.szText + ", eThumbnailType : " + this.eThumbnailType + ", nThumbnailCnt : " + this.nThumbnailCnt + ", nThumbnailIdx : " + this.nThumbnailIdx
                + ", nWidth : " + this.nWidth + ", nHeight : " + this.nHeight + ", eStartTableStyle : " + this.eStartTableStyle + ", nCategory : " + this.nCategory + ", nTableOption : " + this.nTableOption + ", dForeColor : " + this.dForeColor +
                ", nThumbnailDpi : " + this.nThumbnailDpi;
    }
}
