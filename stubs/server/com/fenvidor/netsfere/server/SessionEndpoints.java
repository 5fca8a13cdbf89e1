/*
 * Part of the messaging server stand-in: the session list of the app's UserAPIManager (usersessions):
 * the user's open sessions, each with the device it signed in from (the device fields of the sign-in
 * call), as the help screen and the sessions screen read them.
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
        JSONArray list = new JSONArray();
        for (String sessionId : server.sessionIdsOf(call.user.id)) {
            Map<String, String> device = server.devices.getOrDefault(sessionId, Map.of());
            list.put(new JSONObject().put("sessionId", sessionId)
                    .put("deviceModel", device.getOrDefault("deviceModel", ""))
                    .put("devicePlatform", device.getOrDefault("devicePlatform", ""))
                    .put("browser", device.getOrDefault("browser", ""))
                    .put("appVer", device.getOrDefault("appVer", ""))
                    .put("lastActivityTime", "").put("ipAddress", "127.0.0.1"));
        }
        return list;
    }
}
