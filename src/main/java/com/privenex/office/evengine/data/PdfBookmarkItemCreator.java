/*
 * Rebuilds PdfBookmarkItem objects from a Parcel through its Parcel constructor, and allocates
 * arrays of the requested size when Android asks.
 */
package com.privenex.office.evengine.data;

import android.os.Parcel;
import android.os.Parcelable;

class PdfBookmarkItemCreator implements Parcelable.Creator<PdfBookmarkItem> {

    @Override
    public PdfBookmarkItem createFromParcel(Parcel source) {
        return new PdfBookmarkItem(source);
    }

    @Override
    public PdfBookmarkItem[] newArray(int size) {
        return new PdfBookmarkItem[size];
    }
}
