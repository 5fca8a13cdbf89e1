/*
 * Part of the messaging server stand-in: the server's push notifications, sent to the device a user
 * registered (pushregister's token) through the push stand-in (stubs/java/com/google/firebase/messaging),
 * which hands them to the app's FCMMessagingService. A change that reaches a user who has no open /sub
 * stream is pushed: a new message from someone else as an alert (type 0: cid, msgId, fromId, message,
 * badge; a live event's start or end as type 3), any other change as a silent push (type 1) that starts a
 * sync. Other payloads (ping 2, calls 5 and 6, ...) are sent with send().
 */
package com.fenvidor.netsfere.server;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Push {
    private final Store store;
    /** The pushes sent, by user id: each payload as its device got it (with its uuid). */
    public final Map<Long, List<Map<String, String>>> sent = new HashMap<>();

    Push(Store store) {
        this.store = store;
    }

    /** Pushes the payload (type and its fields) to the user's registered device, if any; a push gets its own uuid. */
    public void send(Store.User user, Map<String, String> payload) {
        if (user == null || user.regId == null) {
            return;
        }
        Map<String, String> data = new LinkedHashMap<>(payload);
        data.put("uuid", UUID.randomUUID().toString());
        sent.computeIfAbsent(user.id, id -> new ArrayList<>()).add(data);
        FirebaseMessaging.deliver(user.regId, data, RemoteMessage.PRIORITY_HIGH);
    }

    /** The push for a change of the user's data (a row of the table, inserted or updated). */
    void change(Store.User user, String table, String op, JSONArray row) {
        if (row == null || !table.equals("tblMessages") || !op.equals("i") || row.optLong(3) == user.id) {
            send(user, Map.of("type", "1"));
            return;
        }
        Store.User sender = store.users.get(row.optLong(3));
        // a live event's start or end (the presenter's placeholder message) goes as a live push (type 3)
        boolean live = row.optInt(4) == 9 && row.optString(5).contains("NetSfere Live broadcast");
        send(user, Map.of("type", live ? "3" : "0", "cid", String.valueOf(row.optLong(1)), "msgId", String.valueOf(row.optLong(0)),
                "fromId", String.valueOf(sender.id), "message", "New message from " + sender.displayName,
                "badge", String.valueOf(unread(user))));
    }

    /** How many messages from others the user has not read. */
    private int unread(Store.User user) {
        int unread = 0;
        for (Store.Conversation conversation : store.conversationsOf(user.id)) {
            long lastRead = conversation.participants.get(user.id).lastRead;
            unread += (int) conversation.messages.stream().filter(m -> m.id > lastRead && m.userId != user.id).count();
        }
        return unread;
    }
}
