/*
 * Holds the conversation event types. CREATE_INITIATED logs as conversation_create_initiated with
 * origin set to the lower-cased enum name, so FROM_CONTACT_PROFILE_SCREEN is sent as
 * from_contact_profile_screen.
 */
package com.fenvidor.netsfere.Analytics.Events;

import java.util.Locale;

/**
 * Events about conversations.
 */
public final class ConversationEvents {

    private ConversationEvents() {
    }

    public static class CREATE_INITIATED extends AnalyticsEvent {

        public enum EVENT_ORIGIN {
            FROM_CONTACT_PROFILE_SCREEN
        }

        public CREATE_INITIATED(EVENT_ORIGIN origin) {
            super("conversation_create_initiated");
            putParameter("origin", origin.name().toLowerCase(Locale.ROOT));
        }
    }
}
