/*
 * Part of the messaging server stand-in: the settings calls of the app's UserAPIManager. updatestatus
 * (the device's presence and what it says about itself; the push token the user's pushes go to; a
 * self-test's value comes back as a utility line of the /sub stream and as a silent push),
 * updatequickreplies and quickstatusupdate (the user's lists, sent back in the user's row),
 * updatelanguage and updateprefs (the e-mail language; the client preferences, kept with the common
 * ones in the user's mobile preferences), usersessions (the
 * user's open sessions, with the device each said it is; those named are ended).
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SettingsEndpoints {
    private static final String[] DEVICE = {"deviceModel", "devicePlatform", "browser", "appVer"};
    private final MessagingServer server;
    /** What each session's device said about itself in its latest updatestatus, with the time. */
    private final Map<String, JSONObject> devices = new HashMap<>();

    SettingsEndpoints(MessagingServer server) {
        this.server = server;
        server.handle("updatestatus", this::updateStatus);
        server.handle("updatequickreplies", call -> updateUser(call, () -> call.user.quickReplies = new JSONArray(call.param("quickReplies"))));
        server.handle("quickstatusupdate", call -> updateUser(call, () -> call.user.quickStatuses = new JSONArray(call.param("values"))));
        server.handle("updatelanguage", call -> updateUser(call, () -> call.user.language = call.param("userLang")));
        server.handle("updateprefs", call -> updateUser(call, () -> {
            JSONObject sent = new JSONObject(call.param("clientPrefs"));
            for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                String key = keys.next();
                call.user.mobilePrefs.put(key, sent.get(key));
            }
        }));
        server.handle("usersessions", this::sessions);
    }

    private interface Update {
        void apply() throws Exception;
    }

    /** Applies the update to the caller's data and sends the user's row to the user's devices. */
    private Object updateUser(MessagingServer.Call call, Update update) throws Exception {
        update.apply();
        server.change(List.of(call.user.id), "tblUsers", new JSONArray().put(call.user.id), "update",
                viewer -> Rows.user(call.user));
        return new JSONObject();
    }

    /** The device is online; a push token sent with it becomes the one the user's pushes go to. */
    private Object updateStatus(MessagingServer.Call call) throws Exception {
        if (call.param("regId") != null) {
            call.user.regId = call.param("regId");
        }
        JSONObject device = new JSONObject().put("lastActivityTime", String.valueOf(System.currentTimeMillis() / 1000));
        for (String key : DEVICE) {
            device.put(key, call.params.getOrDefault(key, ""));
        }
        devices.put(call.sessionId, device);
        String pushTest = call.param("pushTest");
        if (pushTest != null) {
            server.publish(call.user.id, 0, new JSONObject().put("entries", new JSONArray().put(new JSONObject().put("push-test", pushTest))));
            server.push.send(call.user, Map.of("type", "1", "addInfo", pushTest));
        }
        return "\"OK\"";
    }

    /** Ends the caller's sessions named in sessionIdArray, then lists the caller's open sessions. */
    private Object sessions(MessagingServer.Call call) throws Exception {
        JSONArray ended = new JSONArray(call.params.getOrDefault("sessionIdArray", "[]"));
        for (int i = 0; i < ended.length(); i++) {
            if (server.sessionIdsOf(call.user.id).contains(ended.getString(i))) {
                server.endSession(ended.getString(i));
            }
        }
        JSONArray sessions = new JSONArray();
        for (String sessionId : server.sessionIdsOf(call.user.id)) {
            JSONObject device = new JSONObject(devices.getOrDefault(sessionId, new JSONObject()).toString());
            for (String key : DEVICE) {
                device.put(key, device.optString(key, ""));
            }
            sessions.put(device.put("sessionId", sessionId).put("ipAddress", "")
                    .put("lastActivityTime", device.optString("lastActivityTime", "0")));
        }
        return sessions;
    }
}
