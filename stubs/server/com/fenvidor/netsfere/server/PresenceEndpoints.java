/*
 * Part of the messaging server stand-in: the users' presence, syncpresence of the app's
 * ConversationAPIManager (a profile, a chat and the account menu watch the users they show). A user
 * is online (1) while a session of theirs has reported (updatestatus) within the ttl it sent, else
 * offline (0) since their last report; the device is that report's platform (1 desktop, 2 mobile,
 * -1 none). sub=1 answers a presence row for each user asked and keeps the caller watching them, sub=2
 * ends it; meanwhile a watched user's change (the first report after being offline, a log-out) goes to
 * the watcher as a type 3 line of the /sub stream.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PresenceEndpoints {
    private final MessagingServer server;
    /** The users each user watches (syncpresence). */
    private final Map<Long, Set<Long>> watched = new HashMap<>();
    /** The device fields of each user's latest report (updatestatus). */
    private final Map<Long, Map<String, String>> reports = new HashMap<>();

    PresenceEndpoints(MessagingServer server) {
        this.server = server;
        server.presence = this;
        server.handle("syncpresence", this::syncPresence);
    }

    /** contactIds [userId] and sub (1 watch these users, 2 stop): with 1, [row] of each, as PresenceListModel reads it. */
    private Object syncPresence(MessagingServer.Call call) throws Exception {
        JSONArray rows = new JSONArray();
        if ("2".equals(call.param("sub"))) {
            watched.remove(call.user.id);
            return rows;
        }
        JSONArray ids = new JSONArray(call.params.getOrDefault("contactIds", "[]"));
        Set<Long> users = new HashSet<>();
        for (int i = 0; i < ids.length(); i++) {
            users.add(ids.getLong(i));
            rows.put(row(ids.getLong(i)));
        }
        watched.put(call.user.id, users);
        return rows;
    }

    /** A report of the user's device, before it is kept: if the user was offline, the watchers get the user online. */
    void reporting(MessagingServer.Call call) {
        if (online(call.user.id) == null) {
            tell(call.user.id, row(call.user.id, 1, call.params));
        }
        reports.put(call.user.id, call.params);
    }

    /** A session of the user has ended (log-out): if no other one is online, the watchers get the user offline. */
    void signedOut(long userId) {
        if (online(userId) == null) {
            tell(userId, row(userId));
        }
    }

    /** The device fields of an open session of the user that has reported within its ttl, or null. */
    private Map<String, String> online(long userId) {
        long now = System.currentTimeMillis() / 1000;
        for (String sessionId : server.sessionIdsOf(userId)) {
            Map<String, String> device = server.devices.getOrDefault(sessionId, Map.of());
            if (device.containsKey("ttl") && Long.parseLong(device.get("lastActivityTime")) + Long.parseLong(device.get("ttl")) >= now) {
                return device;
            }
        }
        return null;
    }

    /** The user's presence now. */
    private JSONArray row(long userId) {
        Map<String, String> online = online(userId);
        return row(userId, online == null ? 0 : 1, online == null ? reports.get(userId) : online);
    }

    /** [userId, status, onlineTime, device, customStatus, customStatusExpire] (PresenceModel); no custom status. */
    private static JSONArray row(long userId, int status, Map<String, String> report) {
        String platform = report == null ? null : report.get("devicePlatform");
        return new JSONArray().put(userId).put(status)
                .put(report == null ? 0 : Long.parseLong(report.get("lastActivityTime")))
                .put(report == null ? -1 : "Android".equals(platform) || "iOS".equals(platform) ? 2 : 1)
                .put("").put(0);
    }

    /** The users watching this one get its row as a type 3 line {entries: [row]}. */
    private void tell(long userId, JSONArray row) {
        watched.forEach((watcher, users) -> {
            if (users.contains(userId)) {
                server.publish(watcher, 3, new JSONObject(Map.of("entries", new JSONArray().put(row))));
            }
        });
    }
}
