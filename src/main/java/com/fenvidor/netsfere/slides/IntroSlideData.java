/*
 * Slide made of resource IDs: string IDs for the title and description, color resource IDs for
 * their text colors, and a drawable ID for the background. The five ints are parcelled after the
 * base data, and the Parcel constructor reads them back in the same order they are written.
 */
package com.fenvidor.netsfere.slides;

import android.os.Parcel;
import android.os.Parcelable;

public class IntroSlideData extends BaseSlideData {

    private final int titleResId;
    private final int descriptionResId;
    private final int titleColor;
    private final int descriptionColor;
    private final int backgroundImage;

    /**
     * Every argument is a resource ID, not a literal string or ARGB color. IntroSlideFragment
     * resolves the colors through ContextCompat.getColor.
     */
    public IntroSlideData (int title, int description, int titleColor, int descriptionColor, int backgroundImage) {
        this.titleResId = title;
        this.descriptionResId = description;
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
        this.backgroundImage = backgroundImage;
    }

    /**
     * Reads must follow the order used in writeToParcel. Reordering either list would swap fields
     * without any error.
     */
    private IntroSlideData(Parcel in) {
        super(in);
        titleResId = in.readInt();
        descriptionResId = in.readInt();
        titleColor = in.readInt();
        descriptionColor = in.readInt();
        backgroundImage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(titleResId);
        dest.writeInt(descriptionResId);
        dest.writeInt(titleColor);
        dest.writeInt(descriptionColor);
        dest.writeInt(backgroundImage);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IntroSlideData> CREATOR = new Parcelable.Creator<IntroSlideData>() {

        public IntroSlideData createFromParcel(Parcel in) {
            return new IntroSlideData(in);
        }

        public IntroSlideData[] newArray(int size) {
            return new IntroSlideData[size];
        }
    };

    /**
     * The getters are package-private and are read only by fragments in this package.
     */
    int getBackgroundImage() {
        return backgroundImage;
    }

    int getDescriptionColor() {
        return descriptionColor;
    }

    int getDescriptionResId() {
        return descriptionResId;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleResId() {
        return titleResId;
    }

}
