/*
 * Stand-in for com.google.firebase:firebase-messaging's RemoteMessage: a data message with its
 * priorities, as a push delivery hands it to FirebaseMessagingService.onMessageReceived. Its data is
 * an androidx ArrayMap, as the real one's is (callers read it by position).
 */
package com.google.firebase.messaging;

import androidx.collection.ArrayMap;

import java.util.Map;

public class RemoteMessage {

    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Map<String, String> data;
    private final int priority;
    private final int originalPriority;

    /**
     * The library's public constructor takes the message as a Bundle, not as a map and two
     * priorities.
     */
    public RemoteMessage(Map<String, String> data, int priority, int originalPriority) {
        this.data = new ArrayMap<>();
        this.data.putAll(data);
        this.priority = priority;
        this.originalPriority = originalPriority;
    }

    public Map<String, String> getData() {
        return data;
    }

    public int getPriority() {
        return priority;
    }

    public int getOriginalPriority() {
        return originalPriority;
    }
}
