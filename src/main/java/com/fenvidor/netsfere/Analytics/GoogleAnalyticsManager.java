/*
 * Process-wide singleton that forwards events and the user's identity to Firebase Analytics.
 * getInstance creates the one instance lazily under the class lock. initialize must run first:
 * setUserDetails and trackEvent both return without doing anything while the FirebaseAnalytics
 * handle is still null, and a null event is also skipped.
 */
package com.fenvidor.netsfere.Analytics;

import android.content.Context;

import com.fenvidor.netsfere.Analytics.Events.AnalyticsEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Reports the app's analytics events, with the signed-in user's details, to Google Analytics.
 * Events tracked before initialize() are dropped.
 */
public class GoogleAnalyticsManager {

    private static GoogleAnalyticsManager instance;

    private FirebaseAnalytics analytics;

    /**
     * Synchronized, so two threads calling this at the same time cannot each create their own
     * instance.
     */
    public static synchronized GoogleAnalyticsManager getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The user is known by e-mail; the organization's name goes along as a user property.
     */
    public void setUserDetails(String email, String orgName) {
        if (analytics == null) {
            return;
        }
        // Lower-casing in Locale.ROOT maps mixed-case spellings of one address to the same user
        // id. A null email is passed on as null.
        analytics.setUserId(email == null ? null : email.toLowerCase(Locale.ROOT));
        analytics.setUserProperty("organization", orgName);
    }

    public void trackEvent(AnalyticsEvent event) {
        if (analytics == null || event == null) {
            return;
        }
        analytics.logEvent(event.getName(), event.getParameters());
    }
}
