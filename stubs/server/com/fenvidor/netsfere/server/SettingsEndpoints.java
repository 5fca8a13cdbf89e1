/*
 * Part of the messaging server stand-in: the settings calls of the app's UserAPIManager. updatestatus
 * (the device's presence and the device fields it sends, which the session list gives; the push token
 * the user's pushes go to; a self-test's value comes back as a utility line of the /sub stream and as a
 * silent push),
 * updatequickreplies and quickstatusupdate (the user's lists, sent back in the user's row),
 * quickreplyrestore (the quick replies become the server's defaults in the chosen language, English
 * for others), updateNuanceUsername (the user's speech user name, in the user's row),
 * updatelanguage and updateprefs (the e-mail language; the client preferences, kept with the common
 * ones in the user's mobile preferences); updateonboardtips (the tips seen; [0] starts them again);
 * updatemobilenum (the mobile number for SMS fallback); setsmsnotify (the
 * caller's SMS delay in a conversation);
 * ReadBuildNum and getversions (this server's build and version).
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SettingsEndpoints {
    /** This stand-in's own version and build, which the developer info screen shows for each server. */
    static final String VERSION = "7.17.0";
    static final long BUILD = 1717;
    private final MessagingServer server;

    SettingsEndpoints(MessagingServer server) {
        this.server = server;
        server.handle("updatestatus", this::updateStatus);
        server.handle("updateonboardtips", call -> updateUser(call, () -> {
            JSONArray seen = new JSONArray(call.param("tipData"));
            if (seen.length() == 1 && seen.getLong(0) == 0) {
                call.user.seenTips = new JSONArray(); // [0]: the tips start again
            } else {
                for (int i = 0; i < seen.length(); i++) {
                    call.user.seenTips.put(seen.get(i));
                }
            }
        }));
        server.handle("updatemobilenum", call -> updateUser(call, () -> {
            call.user.mdn = call.param("mdn");
            call.user.countryCode = call.param("countryCode");
            call.user.countryIso = call.param("iso");
        }));
        server.handle("setsmsnotify", this::setSmsNotify);
        // ReadBuildNum and getversions always answer the fixed BUILD and VERSION constants of this
        // stub; neither reads a real build.
        server.handleOpen("ReadBuildNum", call -> new JSONObject().put("BuildNumber", BUILD));
        server.handleOpen("getversions", call -> new JSONObject().put("serverVersion", VERSION));
        server.handle("updatequickreplies", call -> updateUser(call, () -> call.user.quickReplies = new JSONArray(call.param("quickReplies"))));
        server.handle("quickreplyrestore", call -> updateUser(call, () -> {
            JSONArray defaults = server.store.quickReplyDefaults.optJSONArray(call.param("userLang"));
            call.user.quickReplies = new JSONArray((defaults == null ? server.store.quickReplyDefaults.getJSONArray("en") : defaults).toString());
        }));
        server.handle("updateNuanceUsername", call -> updateUser(call, () -> call.user.speechUser = call.param("nuanceUsername")));
        server.handle("quickstatusupdate", call -> updateUser(call, () -> call.user.quickStatuses = new JSONArray(call.param("values"))));
        server.handle("updatelanguage", call -> updateUser(call, () -> call.user.language = call.param("userLang")));
        server.handle("updateprefs", call -> updateUser(call, () -> {
            JSONObject sent = new JSONObject(call.param("clientPrefs"));
            for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                String key = keys.next();
                call.user.mobilePrefs.put(key, sent.get(key));
            }
        }));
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
        call.params.put("lastActivityTime", String.valueOf(System.currentTimeMillis() / 1000));
        server.presence.reporting(call);
        server.devices.put(call.sessionId, call.params);
        String pushTest = call.param("pushTest");
        if (pushTest != null) {
            server.publish(call.user.id, 0, new JSONObject().put("entries", new JSONArray().put(new JSONObject().put("push-test", pushTest))));
            server.push.send(call.user, Map.of("type", "1", "addInfo", pushTest));
        }
        return "\"OK\"";
    }

    /** The caller's SMS fallback delay in the conversation, sent back in the caller's row of it. */
    private Object setSmsNotify(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = server.store.conversations.get(call.longParam("containerId", -1));
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NotParticipant");
        }
        conversation.participants.get(call.user.id).notifyDelay = call.longParam("notifyDelay", 0);
        server.change(List.of(call.user.id), "tblChatContainers", new JSONArray().put(conversation.id), "u",
                viewer -> Rows.conversation(server.store, conversation, viewer));
        return new JSONObject();
    }
}
