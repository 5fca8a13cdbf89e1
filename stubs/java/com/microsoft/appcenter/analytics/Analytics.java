/*
 * Stand-in for App Center's Analytics service (remote). Events are written to the log.
 */
package com.microsoft.appcenter.analytics;

import android.util.Log;

import java.util.Map;

public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(String name, Map<String, String> properties) {
        Log.i("AppCenterAnalytics", name + (properties == null ? "" : " " + properties));
    }
}
