/*
 * Part of the calls relay stand-in (CallRelay): live events of a conversation, on the live host. A
 * presenter starts one (start as presenter) and publishes; viewers join it (start as viewer), and
 * the presenter is told of each viewer who comes or goes (netstreamSessionUpdate). Like the media
 * server it stands in for, it answers each offer with that offer's media sections. The presenter's
 * microphone state goes to the viewers; the presenter's stop ends the event for all. The event's start
 * and end are the conversation's live status and the presenter's placeholder message for its
 * participants (pushed as a live push to those without a stream).
 */
package com.fenvidor.netsfere.server;

import org.java_websocket.WebSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Live {
    /** The running live events by conversation id. */
    public final Map<Long, Event> events = new ConcurrentHashMap<>();
    private final MessagingServer server;
    private long lastId;

    Live(MessagingServer server) {
        this.server = server;
    }

    public static final class Event {
        public final String netStreamId;
        final WebSocket presenter;
        final JSONObject presenterInfo;
        /** The viewers by socket, each as the participant list shows it. */
        public final Map<WebSocket, JSONObject> viewers = new ConcurrentHashMap<>();
        boolean muted;

        Event(String netStreamId, WebSocket presenter, JSONObject presenterInfo) {
            this.netStreamId = netStreamId;
            this.presenter = presenter;
            this.presenterInfo = presenterInfo;
        }
    }

    /** Handles a live-event message, or returns false for one of another kind. */
    boolean route(WebSocket socket, JSONObject message) throws JSONException {
        switch (message.getString("id")) {
            case "start":
                start(socket, message);
                return true;
            case "presenter":
            case "viewer":
                send(socket, reply(message.getString("id") + "Response", message.optString("netStreamId"))
                        .put("status", "success").put("sdpAnswer", CallRelay.answer(message.getString("sdpOffer"))));
                return true;
            case "presenterMuted":
                Event muted = byPresenter(socket);
                if (muted != null) {
                    muted.muted = message.getBoolean("isMuted");
                    for (WebSocket viewer : muted.viewers.keySet()) {
                        send(viewer, reply("presenterMuted", muted.netStreamId).put("status", muted.muted));
                    }
                }
                return true;
            case "stop":
                stop(socket, message.optString("netStreamId"));
                return true;
            default:
                return false;
        }
    }

    private void start(WebSocket socket, JSONObject message) throws JSONException {
        JSONObject caller = message.getJSONObject("caller");
        long containerId = caller.optLong("containerId");
        boolean presenting = "presenter".equals(message.getString("userMode"));
        JSONObject info = new JSONObject().put("displayName", caller.optString("displayName"))
                .put("internalUserId", String.valueOf(caller.optLong("userId"))).put("role", message.getString("userMode"));
        Event event = events.get(containerId);
        JSONObject response = reply("startResponse", "").put("role", message.getString("userMode"));
        if (presenting == (event != null)) {
            send(socket, response.put("status", "failure")
                    .put("statusMessage", presenting ? "The live event already has a presenter: already presenting" : "No live event"));
            return;
        }
        if (presenting) {
            event = new Event("live-" + (++lastId), socket, info);
            events.put(containerId, event);
            announce(containerId, caller.optLong("userId"), 2, 4, "started a NetSfere Live broadcast");
        } else {
            event.viewers.put(socket, info);
            send(event.presenter, reply("netstreamSessionUpdate", event.netStreamId).put("userInfo", info)
                    .put("userCount", event.viewers.size()).put("role", "viewer").put("action", "join"));
        }
        JSONArray users = new JSONArray().put(event.presenterInfo);
        event.viewers.values().forEach(users::put);
        JSONArray actions = new JSONArray();
        if (event.muted) {
            actions.put(new JSONObject().put("type", "presenter").put("action", "muted"));
        }
        send(socket, response.put("netStreamId", event.netStreamId).put("status", "success").put("authStatus", "authorized")
                .put("iceServerList", new JSONArray()).put("userList", users).put("userCount", event.viewers.size())
                .put("userActions", actions));
    }

    /** The presenter's stop ends the event for its viewers; a viewer's stop leaves it. */
    private void stop(WebSocket socket, String netStreamId) throws JSONException {
        send(socket, reply("stopResponse", netStreamId).put("status", "success"));
        for (Map.Entry<Long, Event> entry : events.entrySet()) {
            Event event = entry.getValue();
            if (event.presenter == socket) {
                events.remove(entry.getKey());
                announce(entry.getKey(), Long.parseLong(event.presenterInfo.getString("internalUserId")), 0, 5,
                        "ended the NetSfere Live broadcast");
                for (WebSocket viewer : event.viewers.keySet()) {
                    send(viewer, reply("stopCommunication", event.netStreamId).put("statusMessage", "presenter stopped"));
                }
            } else if (event.viewers.containsKey(socket)) {
                JSONObject info = event.viewers.remove(socket);
                send(event.presenter, reply("netstreamSessionUpdate", event.netStreamId).put("userInfo", info)
                        .put("userCount", event.viewers.size()).put("role", "viewer").put("action", "leave"));
            }
        }
    }

    /** The conversation's live status, and the presenter's placeholder message of it, to its participants. */
    private void announce(long containerId, long presenterId, int status, int textId, String description) throws JSONException {
        Store.Conversation conversation = server.store.conversations.get(containerId);
        Store.User presenter = server.store.users.get(presenterId);
        if (conversation == null || presenter == null) {
            return;
        }
        conversation.liveStatus = status;
        conversation.presenterId = presenterId;
        List<Long> participants = ConversationEndpoints.participantIds(conversation);
        server.change(participants, "tblChatContainers", new JSONArray().put(conversation.id), "u",
                viewer -> Rows.conversation(server.store, conversation, viewer));
        Store.Message message = server.store.addMessage(conversation, presenterId, 9, new JSONObject().put("textId", textId)
                .put("subject", presenter.displayName).put("description", "$_subject_ " + description).toString(), null);
        server.change(participants, "tblMessages", new JSONArray().put(message.id), "i", viewer -> Rows.message(message));
    }

    private Event byPresenter(WebSocket socket) {
        return events.values().stream().filter(e -> e.presenter == socket).findFirst().orElse(null);
    }

    private static JSONObject reply(String id, String netStreamId) throws JSONException {
        return new JSONObject().put("id", id).put("netStreamId", netStreamId);
    }

    private static void send(WebSocket socket, JSONObject message) {
        if (socket != null && socket.isOpen()) {
            socket.send(message.toString());
        }
    }
}
