/*
 * Stand-in for com.google.firebase:firebase-analytics' FirebaseAnalytics (Google Analytics is a remote
 * service that needs a google-services configuration). Events and user data are written to the log
 * under the tag "FA" with the current user id and properties.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new TreeMap<>();
    private String userId;
    /**
     * Kept in memory only, so collection is on again in each new process; the library keeps this
     * setting across restarts.
     */
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : new TreeMap<>(bundleToMap(params)).keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        line.append(" user=").append(userId).append(' ').append(userProperties);
        // Nothing leaves the device; the library sends events to Google Analytics.
        Log.i("FA", line.toString());
    }

    private static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new TreeMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
