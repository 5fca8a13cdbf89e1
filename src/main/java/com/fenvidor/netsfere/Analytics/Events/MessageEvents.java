/*
 * Holds the message event types. ATTACHMENT_SENT logs as attachment_sent with a type parameter
 * lower-cased in Locale.ROOT, so LOCATION is sent as location whatever the device language is.
 */
package com.fenvidor.netsfere.Analytics.Events;

import java.util.Locale;

/**
 * Events about messages.
 */
public final class MessageEvents {

    private MessageEvents() {
    }

    public static class ATTACHMENT_SENT extends AnalyticsEvent {

        public enum EVENT_METADATA {
            LOCATION
        }

        public ATTACHMENT_SENT(EVENT_METADATA metadata) {
            super("attachment_sent");
            putParameter("type", metadata.name().toLowerCase(Locale.ROOT));
        }
    }
}
