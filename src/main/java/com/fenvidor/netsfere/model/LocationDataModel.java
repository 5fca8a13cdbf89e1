/*
 * Stores a location (its kind, map zoom, address text and place id) and converts it to and from a
 * JSON string with keys type, zoom, address and placeId. create parses that string with fallback
 * values, getLocationDataString writes it back, and getLocationDescription builds styled display
 * text from string resources. The model also travels through Android Parcels, with writeToParcel
 * and the Parcel constructor sharing one field order.
 */
package com.fenvidor.netsfere.model;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationDataModel implements Parcelable, Cloneable {
    private int locationType;
    private int zoomLevel = 15;
    private String formattedAddress;
    private String googlePlaceId;

    public static LocationDataModel create(String attachmentDataStr) {
        // An empty or null string gives a model with type 0, zoom 15 and null address and place
        // id, unlike the parse-failure result below.
        if (TextUtils.isEmpty(attachmentDataStr)) {
            // empty location data
            return new LocationDataModel();
        }

        // These values fill any missing keys and, when new JSONObject throws, the whole model, so
        // text that is not valid JSON becomes type 2 with zoom 15 and empty strings.
        int type                = 2;
        int zoom                = 15;
        String formattedAddress = "";
        String googlePlaceId    = "";

        try {
            JSONObject locationDataJSON = new JSONObject(attachmentDataStr);
            type             = JSONUtility.getIntFromJSONObject(locationDataJSON, "type", 2);
            zoom             = JSONUtility.getIntFromJSONObject(locationDataJSON, "zoom", 15);
            formattedAddress = JSONUtility.getStringFromJSONObject(locationDataJSON, "address", "");
            googlePlaceId    = JSONUtility.getStringFromJSONObject(locationDataJSON, "placeId", "");
        } catch (JSONException jsonError) {
            NetsfereLog.e("LocationDataModel", "create failed, JSONException: " + jsonError.getMessage(), false);
        }

        return new LocationDataModel(type, zoom, formattedAddress, googlePlaceId);
    }

    public String getLocationDataString() {
        Map<String, Object> locationDataMap = new HashMap<>();
        locationDataMap.put("type", this.locationType);
        locationDataMap.put("zoom", this.zoomLevel);
        // Empty or null text is written as an empty string, so both keys are always present in the
        // output.
        if (TextUtils.isEmpty(this.formattedAddress)) {
            locationDataMap.put("address", "");
        } else {
            locationDataMap.put("address", this.formattedAddress);
        }
        if (TextUtils.isEmpty(this.googlePlaceId)) {
            locationDataMap.put("placeId", "");
        } else {
            locationDataMap.put("placeId", this.googlePlaceId);
        }
        return (new JSONObject(locationDataMap)).toString();
    }

    public CharSequence getLocationDescription(Resources appRes, boolean isNested) {
        CharSequence resultLabel;
        boolean hasFormattedAddress = !TextUtils.isEmpty(this.formattedAddress);
        // Nested with an address, the result is just the address; otherwise it starts with a bold
        // label, location_mine_menu when type is 1 and location_other_menu for any other type.
        if (isNested && hasFormattedAddress) {
            resultLabel = new SpannableStringBuilder();
        } else {
            if (isMyLocation()) {
                resultLabel = new SpannableStringBuilder(appRes.getString(R.string.location_mine_menu));
            } else {
                resultLabel = new SpannableStringBuilder(appRes.getString(R.string.location_other_menu));
            }
            ((SpannableStringBuilder) resultLabel).setSpan(new StyleSpan(Typeface.BOLD), 0, resultLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Not nested with address Main St gives the bold label, then ": Main St"; nested without
        // an address gives the bold label alone.
        if (hasFormattedAddress) {
            if (!isNested) {
                ((SpannableStringBuilder) resultLabel).append(": ");
            }
            ((SpannableStringBuilder) resultLabel).append(this.formattedAddress);
        }
        return resultLabel;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "LocationDataModel:" + getLocationDataString();
    }



    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationType);
        dest.writeInt(zoomLevel);
        dest.writeString(formattedAddress);
        dest.writeString(googlePlaceId);
    }

    public static final Creator<LocationDataModel> CREATOR = new Creator<LocationDataModel>() {
        @Override
        public LocationDataModel createFromParcel(Parcel in) {
            return new LocationDataModel(in);
        }

        @Override
        public LocationDataModel[] newArray(int size) {
            return new LocationDataModel[size];
        }
    };
    /**
     * The zoom field initializer runs first and the parcel value then replaces it; reads must
     * follow the order used in writeToParcel.
     */
    protected LocationDataModel(Parcel in) {
        locationType     = in.readInt();
        zoomLevel        = in.readInt();
        formattedAddress = in.readString();
        googlePlaceId    = in.readString();
    }


    // Initialization methods
    public LocationDataModel() {
    }

    public LocationDataModel(int locationType, int zoom, String formattedAddress, String googlePlaceId) {
        this.locationType = locationType;
        this.zoomLevel    = zoom;
        // A null or empty address becomes an empty string; any other address goes through
        // FormattingUtility.ellipsize with arguments 150 and 0 before it is stored, while the
        // place id is stored as given and can stay null.
        if (TextUtils.isEmpty(formattedAddress)) {
            this.formattedAddress = "";
        } else {
            this.formattedAddress = FormattingUtility.ellipsize(formattedAddress, 150, 0);
        }
        this.googlePlaceId = googlePlaceId;
    }

    // Custom methods
    public boolean isMyLocation() {
        // Only type 1 counts as the user's own location; the create fallback of 2 and the
        // no-argument default of 0 do not.
        return this.locationType == 1;
    }

    // Access methods
    public String getFormattedAddress() {
        return formattedAddress;
    }
    public String getGooglePlaceId() {
        return googlePlaceId;
    }
    public int getZoomLevel() {
        return zoomLevel;
    }
}
