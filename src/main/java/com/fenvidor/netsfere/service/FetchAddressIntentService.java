/*
 * Reverse geocodes one Location per intent on the IntentService worker thread and sends the
 * outcome to the ResultReceiver passed with it. The service runs in the foreground for location
 * while working and leaves the foreground after each intent. Result code 0 carries the joined
 * address lines. Code 1 carries a latitude/longitude text, used when no address is found or the
 * geocoder fails.
 */
package com.fenvidor.netsfere.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.fenvidor.netsfere.utility.SystemUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    /**
     * Replaced by each intent's receiver. Intents are handled one at a time, so
     * deliverResultToReceiver answers the current caller.
     */
    private ResultReceiver mReceiver;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SystemUtility.startForegroundForLocation(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SystemUtility.startForegroundForLocation(this);

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        List<Address> addresses = null;

        // A null intent leaves foreground mode and sends no result.
        if (intent == null) {
            stopForeground(true);
            return;
        }

        Location location = intent.getParcelableExtra("com.fenvidor.netsfere.location.LOCATION_DATA_EXTRA");


        mReceiver = intent.getParcelableExtra("com.fenvidor.netsfere.location.RECEIVER");

        try {
            // Geocoder I/O errors and invalid coordinates leave addresses null, so they take the
            // fallback branch below.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    // Only a single address is needed.
                    1);
        } catch (IOException | IllegalArgumentException ioException) {
            // Network or other I/O problems; handled as no address found.
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            final String LINE_SEPARATOR = "\n";
            // For latitude 40.5 and longitude -74.25 the result is "Lat 40.5\nLng -74.25\n".
            String res = "Lat" + " " + location.getLatitude() + LINE_SEPARATOR + "Lng" + " " +
                    location.getLongitude() + LINE_SEPARATOR;
            deliverResultToReceiver(1, res);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using getAddressLine,
            // join them, and send them to the receiver.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            deliverResultToReceiver(0, TextUtils.join(System.getProperty("line.separator"), addressFragments));
        }
        stopForeground(true);
    }

    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.fenvidor.netsfere.location.RESULT_DATA_KEY", message);
        // Without a receiver extra the result is dropped.
        if (mReceiver != null) {
            mReceiver.send(resultCode, bundle);
        }
    }
}
