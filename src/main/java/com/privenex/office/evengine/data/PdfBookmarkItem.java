/*
 * Carries one bookmark entry across an Android Parcel: a long item value, a title and a
 * has-children flag. writeToParcel writes the long, then the string, then the flag as int 1 or 0.
 * The Parcel constructor reads them back in that order, and CREATOR routes parcels to it through
 * PdfBookmarkItemCreator.
 */
package com.privenex.office.evengine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PdfBookmarkItem implements Parcelable
{
    private long mItem;
    private String mTitle;
    private boolean mHasKids;

    public static Parcelable.Creator<PdfBookmarkItem> CREATOR = new PdfBookmarkItemCreator();

    public PdfBookmarkItem(long _item, String _title, boolean _hasKids)
    {
        mItem = _item;
        mTitle = _title;
        mHasKids = _hasKids;
    }

    public PdfBookmarkItem(Parcel source) {

        mItem = source.readLong();
        mTitle = source.readString();
        // Any value other than 1 reads as false, so only the 1 that writeToParcel writes for true
        // restores the flag.
        mHasKids = source.readInt()==1? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mItem);
        dest.writeString(mTitle);
        dest.writeInt(mHasKids? 1 : 0);
    }

    /* getter */
    public long getItem() {
        return mItem;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasKids() {
        return mHasKids;
    }

    /* setter */
    public void setHasKids(boolean hasKids) {
        this.mHasKids = hasKids;
    }

    public void setItem(long item) {
        this.mItem = item;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
