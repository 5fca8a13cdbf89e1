/*
 * Empty base type for slide descriptions that travel to fragments inside Bundles. It writes
 * nothing to the parcel, so subclasses call super first and then write and read their own fields
 * at the same position.
 */
package com.fenvidor.netsfere.slides;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseSlideData implements Parcelable {

    BaseSlideData() {

    }

    BaseSlideData(Parcel in) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseSlideData> CREATOR = new Parcelable.Creator<BaseSlideData>() {

        public BaseSlideData createFromParcel(Parcel in) {
            return new BaseSlideData(in);
        }

        public BaseSlideData[] newArray(int size) {
            return new BaseSlideData[size];
        }
    };
}
