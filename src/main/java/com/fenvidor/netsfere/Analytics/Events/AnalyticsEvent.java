/*
 * Base for all analytics events: a subclass passes its event name to the constructor and adds
 * string parameters with putParameter. GoogleAnalyticsManager.trackEvent then reads both through
 * the getters and logs them.
 */
package com.fenvidor.netsfere.Analytics.Events;

import android.os.Bundle;

/**
 * An event the app reports to Google Analytics: its name and parameters.
 */
public abstract class AnalyticsEvent {

    private final String name;
    private final Bundle parameters = new Bundle();

    protected AnalyticsEvent(String name) {
        this.name = name;
    }

    protected final void putParameter(String key, String value) {
        parameters.putString(key, value);
    }

    public String getName() {
        return name;
    }

    public Bundle getParameters() {
        return parameters;
    }
}
