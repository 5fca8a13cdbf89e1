/*
 * Slide that shows an HTML page. fileName is a path relative to the app's assets folder, and it is
 * parcelled as a single string after the empty base data.
 */
package com.fenvidor.netsfere.slides;

import android.os.Parcel;
import android.os.Parcelable;

public class HtmlSlideData extends BaseSlideData {

    private final String fileName;

    public HtmlSlideData(String fileName) {
        this.fileName = fileName;
    }

    private HtmlSlideData(Parcel in) {
        super(in);
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HtmlSlideData> CREATOR = new Parcelable.Creator<HtmlSlideData>() {

        public HtmlSlideData createFromParcel(Parcel in) {
            return new HtmlSlideData(in);
        }

        public HtmlSlideData[] newArray(int size) {
            return new HtmlSlideData[size];
        }
    };

    /**
     * Returns the stored name unchanged. HtmlSlideFragment adds the asset URL prefix to it.
     */
    public String getFilePath() {
        return fileName;
    }
}
