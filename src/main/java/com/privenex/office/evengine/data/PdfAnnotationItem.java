/*
 * Holds one annotation record and carries it across an Android Parcel. The record has a page
 * number, an index, a type, a style, a subtype, a rectangle given as left, top, right and bottom
 * floats, a text and an int time. writeToParcel and the Parcel constructor move the eleven values
 * in the same fixed order, page number first and time last. CREATOR hands incoming parcels to
 * PdfAnnotationItemCreator, which calls that constructor. Every field has a plain setter, so a
 * received item can be edited in place.
 */
package com.privenex.office.evengine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PdfAnnotationItem implements Parcelable
{
    private int mPageNumber;
    private int mStyle;
    private int mIndex;
    private int mSubType;
    private int mType;
    /**
     * The four edges are stored exactly as given; nothing checks that left is below right or top
     * below bottom.
     */
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    /**
     * May be null, since Parcel.writeString and readString carry a null string through unchanged.
     */
    private String mText;
    private int mTime;

    /**
     * Android finds this static field by name when it unparcels the class; it delegates to
     * PdfAnnotationItemCreator.
     */
    public static Parcelable.Creator<PdfAnnotationItem> CREATOR = new PdfAnnotationItemCreator();

    /**
     * The argument order (page, index, type, style, subtype, edges, text, time) matches the parcel
     * order, not the field declaration order.
     */
    public PdfAnnotationItem(int _pageNumber, int  _index, int _type, int _style, int _subType, float _left, float _top, float _right, float _bottom, String _text, int _time)
    {
        mPageNumber = _pageNumber;
        mIndex = _index;
        mType = _type;
        mStyle = _style;
        mSubType = _subType;
        mLeft = _left;
        mTop = _top;
        mRight = _right;
        mBottom = _bottom;
        mText = _text;
        mTime = _time;
    }

    public PdfAnnotationItem(Parcel source)
    {
        mText = new String();

        // Each read must match the type and position of the matching write; one slip shifts and
        // misreads every value after it.
        mPageNumber = source.readInt();
        mIndex = source.readInt();
        mType = source.readInt();
        mStyle = source.readInt();
        mSubType = source.readInt();
        mLeft = source.readFloat();
        mTop = source.readFloat();
        mRight = source.readFloat();
        mBottom = source.readFloat();
        mText = source.readString();
        mTime = source.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the item carries no file descriptors.
        return 0;
    }

    // Must stay in the same order as the Parcel constructor reads
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mPageNumber);
        dest.writeInt(mIndex);
        dest.writeInt(mType);
        dest.writeInt(mStyle);
        dest.writeInt(mSubType);
        dest.writeFloat(mLeft);
        dest.writeFloat(mTop);
        dest.writeFloat(mRight);
        dest.writeFloat(mBottom);
        dest.writeString(mText);
        dest.writeInt(mTime);
    }

    /* getter */
    public float getBottom() {
        return mBottom;
    }

    public int getIndex() {
        return mIndex;
    }

    public float getLeft() {
        return mLeft;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public float getRight() {
        return mRight;
    }

    public int getStyle() {
        return mStyle;
    }

    public int getSubType() {
        return mSubType;
    }

    public String getText() {
        return mText;
    }

    public int getTime() {
        return mTime;
    }

    public float getTop() {
        return mTop;
    }

    public int getType() {
        return mType;
    }

    /* setter */

    public void setBottom(float bottom) {
        this.mBottom = bottom;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setLeft(float left) {
        this.mLeft = left;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public void setRight(float right) {
        this.mRight = right;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setSubType(int subType) {
        this.mSubType = subType;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public void setTop(float top) {
        this.mTop = top;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
