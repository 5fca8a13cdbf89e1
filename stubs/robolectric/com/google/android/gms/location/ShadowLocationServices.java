/*
 * Stand-in for Google Play services' fused location provider, which cannot run here: the device's
 * current location is the last one its platform LocationManager knows (GPS, else network).
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    /** A client whose getCurrentLocation(priority, token) answers at once; it offers nothing else. */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = activity.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Only getCurrentLocation(int, token) answers, with the last known fix and the
                    // token ignored; every other method, getLastLocation too, throws here, unlike
                    // in Play services.
                    if (method.getName().equals("getCurrentLocation") && args[0] instanceof Integer) {
                        return Tasks.forResult(current(manager));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @SuppressWarnings("MissingPermission")
    private static Location current(LocationManager manager) {
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
