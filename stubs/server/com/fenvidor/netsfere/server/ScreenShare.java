/*
 * Part of the calls relay stand-in (CallRelay): the screen share of a call, on the same socket server
 * (the call's host, action=screenShare; the socket's e-mail says who the party is). A party on the
 * call starts it as presenter (startShare with canStartScreenCapture, sharedBy the call's netStreamId);
 * once the presenter's screen is offered, the others on the call are told (shareStarted, and the
 * presenter's shareRole in the participant list) and join it as viewers. Like the media server it
 * stands in for, it answers the presenter's offer with that offer's media sections and offers the
 * presenter's screen to each viewer; a party's media flows once its offer or answer is in
 * (mediaFlowChange). The presenter's stop ends the share for all; a viewer's stop leaves it. A party
 * whose socket dropped keeps its place and takes it back from a new socket (reconnectShare); a new
 * socket naming a place (reconnectId) that no running share holds is refused: closed.
 */
package com.fenvidor.netsfere.server;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public final class ScreenShare {
    /** The running shares by their netStreamId. */
    public final Map<String, Share> shares = new ConcurrentHashMap<>();
    private final CallRelay relay;
    private final Store store;
    private long lastId;

    public static final class Share {
        public final String netStreamId;
        public final CallRelay.Call call;
        public final CallRelay.Party presenter;
        /** The presenter's socket: the one it started on, or the one it reconnected from. */
        public WebSocket presenterSocket;
        /** The presenter's offer of its screen, once made. */
        String offer;
        /** The viewers' parties by socket. */
        public final Map<WebSocket, CallRelay.Party> viewers = new ConcurrentHashMap<>();

        Share(String netStreamId, CallRelay.Call call, CallRelay.Party presenter, WebSocket presenterSocket) {
            this.netStreamId = netStreamId;
            this.call = call;
            this.presenter = presenter;
            this.presenterSocket = presenterSocket;
        }
    }

    ScreenShare(CallRelay relay, Store store) {
        this.relay = relay;
        this.store = store;
    }

    /** Handles a screen-share message, or returns false for one of another kind. */
    boolean route(WebSocket socket, JSONObject message) throws JSONException {
        Share share = shares.get(message.optString("netStreamId"));
        switch (message.getString("id")) {
            case "startShare":
                start(socket, message);
                return true;
            case "shareSdpOffer":
                if (share != null && share.presenterSocket == socket) {
                    offer(share, message.getString("sdpOffer"));
                }
                return true;
            case "shareSdpAnswer":
                if (share != null && share.viewers.containsKey(socket)) {
                    send(socket, reply("mediaFlowChange", share.netStreamId).put("status", "flowing"));
                }
                return true;
            case "reconnectShare":
                reconnect(socket, share);
                return true;
            case "stopShare":
                send(socket, reply("stopShareResponse", message.optString("netStreamId")).put("statusCode", 0).put("statusMessage", ""));
                if (share != null && share.presenterSocket == socket) {
                    stop(share, message.optString("reason"));
                } else if (share != null) {
                    share.viewers.remove(socket);
                }
                return true;
            default:
                return false;
        }
    }

    /** A party of the call named by sharedBy starts its share (presenter) or joins the running one (viewer). */
    private void start(WebSocket socket, JSONObject message) throws JSONException {
        CallRelay.Call call = relay.calls.get(message.optString("sharedBy"));
        Store.User user = store.userByEmail(query(socket, "email"));
        CallRelay.Party party = call == null || call.ended || user == null ? null : call.byUser(user.id);
        boolean presenting = message.optBoolean("canStartScreenCapture");
        Share share = call == null ? null : shares.values().stream().filter(s -> s.call == call).findFirst().orElse(null);
        JSONObject response = reply("startShareResponse", "").put("statusCode", -1);
        if (party == null || !party.onCall()) {
            send(socket, response.put("statusMessage", "Not on the call"));
        } else if (presenting == (share != null)) {
            send(socket, response.put("statusMessage", presenting ? "The screen is already shared" : "No screen share"));
        } else {
            if (presenting) {
                share = new Share("share-" + (++lastId), call, party, socket);
                shares.put(share.netStreamId, share);
            } else {
                share.viewers.put(socket, party);
            }
            send(socket, response.put("statusCode", 0).put("statusMessage", "").put("netStreamId", share.netStreamId)
                    .put("reconnectId", party.participantId).put("roomCanAnnotate", false)
                    .put("role", presenting ? "presenter" : "viewer").put("iceServerList", new JSONArray()));
            if (share.offer != null) {
                offerScreen(share, socket);
            }
        }
    }

    /** A share socket opened for a place (reconnectId) that no running share holds is closed. */
    void open(WebSocket socket) {
        String place = query(socket, "reconnectId");
        if (query(socket, "action").equals("screenShare") && !place.isEmpty() && shares.values().stream()
                .flatMap(s -> Stream.concat(Stream.of(s.presenter), s.viewers.values().stream()))
                .noneMatch(party -> place.equals(String.valueOf(party.participantId)))) {
            socket.close(CloseFrame.POLICY_VALIDATION, "No such share");
        }
    }

    /** A party of the share (the socket's e-mail says who) is back on this socket; the others are not told. */
    private void reconnect(WebSocket socket, Share share) throws JSONException {
        Store.User user = store.userByEmail(query(socket, "email"));
        WebSocket left = share == null || user == null ? null : share.viewers.entrySet().stream()
                .filter(v -> v.getValue().userId == user.id).map(Map.Entry::getKey).findFirst().orElse(null);
        String role = share == null || user == null ? null
                : share.presenter.userId == user.id ? "presenter" : left != null ? "viewer" : null;
        if ("presenter".equals(role)) {
            share.presenterSocket = socket;
        } else if (role != null) {
            share.viewers.put(socket, share.viewers.remove(left));
        }
        String netStreamId = share == null ? "" : share.netStreamId;
        send(socket, reply("reconnectShareResponse", netStreamId).put("statusCode", role == null ? -1 : 0)
                .put("status", role == null ? "failed" : "reestablished").put("statusMessage", role == null ? "No such share" : "")
                .put("type", role == null ? "" : role));
        if (role != null) {
            send(socket, reply("reconnectStatus", netStreamId).put("status", "reestablished").put("statusMessage", "").put("type", role));
        }
    }

    /** The presenter's screen: answered, flowing, offered to the viewers, and the call told. */
    private void offer(Share share, String sdp) throws JSONException {
        boolean first = share.offer == null;
        share.offer = sdp;
        send(share.presenterSocket, reply("shareSdpAnswer", share.netStreamId).put("role", "presenter")
                .put("sdpAnswer", CallRelay.answer(sdp)).put("webRtcType", "screen"));
        send(share.presenterSocket, reply("mediaFlowChange", share.netStreamId).put("status", "flowing"));
        for (WebSocket viewer : share.viewers.keySet()) {
            offerScreen(share, viewer);
        }
        if (first) {
            share.presenter.shareRole = "presenter";
            tell(share, "shareStarted");
        }
    }

    private void offerScreen(Share share, WebSocket viewer) throws JSONException {
        send(viewer, reply("shareSdpOffer", share.netStreamId).put("role", "viewer").put("sdpOffer", share.offer)
                .put("webRtcType", "screen"));
    }

    /** The presenter's stop: the viewers are stopped and the call told. */
    private void stop(Share share, String reason) throws JSONException {
        shares.remove(share.netStreamId);
        for (WebSocket viewer : share.viewers.keySet()) {
            send(viewer, reply("stopShare", share.netStreamId).put("stopShareReason", reason));
        }
        share.presenter.shareRole = null;
        tell(share, "shareStopped");
    }

    /** Tells those on the call that the share started or stopped, each in its role; the presenter is listed anew. */
    private void tell(Share share, String id) throws JSONException {
        relay.patch(share.call, share.presenter, "replace");
        for (CallRelay.Party party : share.call.parties.values()) {
            if (party.onCall()) {
                send(party.socket, reply(id, share.call.netStreamId).put("shareType", "screen")
                        .put("role", party == share.presenter ? "presenter" : "viewer"));
            }
        }
    }

    /** A parameter of the address the socket was opened with. */
    private static String query(WebSocket socket, String name) {
        String query = URI.create(socket.getResourceDescriptor()).getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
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
