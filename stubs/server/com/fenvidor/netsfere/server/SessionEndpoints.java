/*
 * Part of the messaging server stand-in: the session list of the app's UserAPIManager (usersessions):
 * the user's open sessions, each with the device it signed in from (the device fields of the sign-in
 * call, or of its latest updatestatus), as the help screen and the sessions screen read them; the
 * caller's sessions named in sessionIdArray are ended first (logged out from the sessions screen).
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class SessionEndpoints {
    private final MessagingServer server;

    SessionEndpoints(MessagingServer server) {
        this.server = server;
        server.handle("usersessions", this::userSessions);
    }

    private Object userSessions(MessagingServer.Call call) throws Exception {
        JSONArray ended = new JSONArray(call.params.getOrDefault("sessionIdArray", "[]"));
        for (int i = 0; i < ended.length(); i++) {
            if (server.sessionIdsOf(call.user.id).contains(ended.getString(i))) {
                server.endSession(ended.getString(i));
            }
        }
        JSONArray list = new JSONArray();
        for (String sessionId : server.sessionIdsOf(call.user.id)) {
            Map<String, String> device = server.devices.getOrDefault(sessionId, Map.of());
            list.put(new JSONObject().put("sessionId", sessionId)
                    .put("deviceModel", device.getOrDefault("deviceModel", ""))
                    .put("devicePlatform", device.getOrDefault("devicePlatform", ""))
                    .put("browser", device.getOrDefault("browser", ""))
                    .put("appVer", device.getOrDefault("appVer", ""))
                    .put("lastActivityTime", device.getOrDefault("lastActivityTime", "")).put("ipAddress", "127.0.0.1"));
        }
        return list;
    }
}
