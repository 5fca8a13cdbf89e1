/*
 * Holds the channel event types as nested classes. VIEW_CHANNEL logs as view_channel with an
 * origin parameter, which is the enum constant's name in lower case, e.g. from_channels_screen.
 */
package com.fenvidor.netsfere.Analytics.Events;

import java.util.Locale;

/**
 * Events about broadcast channels.
 */
public final class ChannelEvents {

    private ChannelEvents() {
    }

    public static class VIEW_CHANNEL extends AnalyticsEvent {

        public enum EVENT_ORIGIN {
            FROM_CHANNELS_SCREEN
        }

        public VIEW_CHANNEL(EVENT_ORIGIN origin) {
            super("view_channel");
            putParameter("origin", origin.name().toLowerCase(Locale.ROOT));
        }
    }
}
