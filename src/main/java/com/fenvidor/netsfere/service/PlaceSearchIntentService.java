/*
 * Runs one place search per intent on the IntentService worker thread while the service is in the
 * foreground. Each intent's extras carry a result receiver, an optional location and the search
 * text. Geocoder is first asked for up to MAX_RESULTS matches inside a box around the location.
 * When there is no location, or the box finds nothing, the search runs again without bounds. The
 * list is sent back in a Bundle, and a failed lookup becomes an empty list with code 1.
 */
package com.fenvidor.netsfere.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.fenvidor.netsfere.utility.SystemUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up places matching a search text and returns the found addresses to the caller's
 * ResultReceiver (result code 0 with addresses, 1 with none). With a current location, places
 * near it are asked for first.
 */
public class PlaceSearchIntentService extends IntentService {

    /**
     * Most places returned for one search.
     */
    private static final int MAX_RESULTS = 10;

    /**
     * Half the side, in degrees, of the area around the current location searched first.
     */
    private static final double NEARBY_SPAN = 0.5;

    public PlaceSearchIntentService() {
        super("PlaceSearchIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SystemUtility.startForegroundForLocation(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Entered again for each intent, because the previous intent ended with stopForeground.
        SystemUtility.startForegroundForLocation(this);
        // A null intent has no receiver to answer, so the service only leaves the foreground.
        if (intent == null) {
            stopForeground(true);
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("com.fenvidor.netsfere.location.RECEIVER");
        Location location = intent.getParcelableExtra("com.fenvidor.netsfere.location.LOCATION_DATA_EXTRA");
        String searchString = intent.getStringExtra("com.fenvidor.netsfere.location.SEARCH_STRING");

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            if (location != null) {
                // Searches a box of ±NEARBY_SPAN degrees around the location. At latitude 40.0 and
                // longitude -75.0 it covers latitudes 39.5 to 40.5 and longitudes -75.5 to -74.5.
                addresses = geocoder.getFromLocationName(searchString, MAX_RESULTS,
                        location.getLatitude() - NEARBY_SPAN, location.getLongitude() - NEARBY_SPAN,
                        location.getLatitude() + NEARBY_SPAN, location.getLongitude() + NEARBY_SPAN);
            }
            // Also reached when there was no location at all, since addresses is still null then.
            if (addresses == null || addresses.isEmpty()) {
                addresses = geocoder.getFromLocationName(searchString, MAX_RESULTS);
            }
        } catch (IOException | IllegalArgumentException e) {
            // Network or other I/O problems; handled as no place found.
        }

        // Copied into an ArrayList because putParcelableArrayList takes one. No addresses or a
        // failed lookup gives an empty list, which is sent with code 1.
        ArrayList<Address> found = addresses == null ? new ArrayList<>() : new ArrayList<>(addresses);
        // Without a receiver the result is dropped, but the service still leaves the foreground
        // below.
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.fenvidor.netsfere.location.RESULT_DATA_KEY", found);
            receiver.send(found.isEmpty() ? 1 : 0, bundle);
        }
        stopForeground(true);
    }
}
