/*
 * Rebuilds PdfAnnotationItem objects from a Parcel through its Parcel constructor, and allocates
 * arrays of the requested size for Android's unparcelling code.
 */
package com.privenex.office.evengine.data;

import android.os.Parcel;
import android.os.Parcelable;

class PdfAnnotationItemCreator implements Parcelable.Creator<PdfAnnotationItem> {

    @Override
    public PdfAnnotationItem createFromParcel(Parcel source) {
        return new PdfAnnotationItem(source);
    }

    @Override
    public PdfAnnotationItem[] newArray(int size) {
        return new PdfAnnotationItem[size];
    }
}
