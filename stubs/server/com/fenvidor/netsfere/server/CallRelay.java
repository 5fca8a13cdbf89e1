/*
 * Stand-in for the calls' signalling server (the `live` and `audio` hosts that resolve gives), which
 * cannot be had here: a TLS WebSocket server on localhost on a free port, with the tree's localhost
 * certificate and star_netsfere_io-key.pem, started with MessagingServer. It keeps each call (its
 * netStreamId, its parties by participant id) and routes what a party sends to the other parties
 * of that call by the ids the clients send: joins (group audio and video), offers, candidates,
 * answers, hangups, busy, mute and adding participants. Like the media server it replaces, it
 * answers each offer itself, with the media sections of that offer, and offers a party's published
 * video to the others as a remote feed. Users who are rung get the call's parameters as a call push
 * (Push) and are kept in rings. A conversation's group audio or video call is its status (tblChatContainers)
 * while it runs, and a join without a call id joins it (a video join "joining" it is connected once it
 * offers its media). Every few seconds each joined party gets a ping.
 * A rung user who neither answers nor declines within the ring timeout (ringMillis, a setting) is hung
 * up with ringTimerExpired, as the server's ring timer does; a call no one else is left in ends.
 */
package com.fenvidor.netsfere.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

public class CallRelay extends WebSocketServer {
    private final MessagingServer server;
    /** The calls by netStreamId, ended ones included. */
    public final Map<String, Call> calls = new ConcurrentHashMap<>();
    /** The call parameters the server sent each rung user, by user id, oldest first. */
    public final Map<Long, List<JSONObject>> rings = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final SecureMeet meet;
    /** The live events of conversations. */
    public final Live live;
    /** The screen shares of calls. */
    public final ScreenShare share;
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor();
    /** How long a rung user rings before the server ends the ring (ms); a setting. */
    public volatile long ringMillis = 45_000;
    /** Ids go on from server to server, unique like the real server's, as apps keep calls (busy lists) for their process. */
    private static long lastId;

    /** One call: a group audio call or a video call of a conversation (or of two users). */
    public static final class Call {
        public final String netStreamId;
        public final boolean video;
        public final long orgId;
        public final long containerId;
        public final long organizerId;
        /** The parties by participant id, in the order they came in. */
        public final Map<Long, Party> parties = new LinkedHashMap<>();
        public boolean ended;
        boolean callerMediaFlows;
        /** Who answered, and when the call began (seconds): the call log's record of it (CallLogEndpoints). */
        final Set<Long> answered = new LinkedHashSet<>();
        final long start = System.currentTimeMillis() / 1000;

        Call(String netStreamId, boolean video, long orgId, long containerId, long organizerId) {
            this.netStreamId = netStreamId;
            this.video = video;
            this.orgId = orgId;
            this.containerId = containerId;
            this.organizerId = organizerId;
        }

        Party byUser(long userId) {
            return parties.values().stream().filter(p -> p.userId == userId).findFirst().orElse(null);
        }
    }

    /** A party of a call: a user rung or joined, and the socket it joined on. */
    public static final class Party {
        public final long participantId;
        public final long userId;
        public String displayName;
        public String email;
        /** The call state the participant lists show: ringing, connecting, connected, declined, busy, disconnected. */
        public String state;
        public boolean muted;
        public boolean videoMuted;
        /** "presenter" while the party shares its screen (ScreenShare). */
        public String shareRole;
        /** Joined a running video call by itself ("joining"), not rung into it. */
        boolean joining;
        long audioPeerId;
        long publisherPeerId;
        /** When the server rang the user (ms; 0: not rung). */
        long rungAt;
        /** The offer of the party's published video, offered to the others as a remote feed. */
        String publishedVideo;
        WebSocket socket;

        Party(long participantId, long userId) {
            this.participantId = participantId;
            this.userId = userId;
        }

        public boolean onCall() {
            return state.equals("connected");
        }
    }

    private CallRelay(MessagingServer server) {
        super(new InetSocketAddress("localhost", 0));
        this.server = server;
        meet = new SecureMeet(this, server.store);
        live = new Live(server);
        share = new ScreenShare(this, server.store);
        setReuseAddr(true);
    }

    /** Starts the relay on a free port of localhost with the messaging server's certificate and TLS settings. */
    static CallRelay start(MessagingServer server, SSLContext tls) throws InterruptedException {
        CallRelay relay = new CallRelay(server);
        relay.setWebSocketFactory(new SSLParametersWebSocketServerFactory(tls, MessagingServer.tlsParameters(tls)));
        relay.start();
        relay.started.await(10, TimeUnit.SECONDS);
        relay.pings.scheduleAtFixedRate(relay::ping, 2, 2, TimeUnit.SECONDS);
        relay.pings.scheduleAtFixedRate(relay::ringTimer, 1, 1, TimeUnit.SECONDS);
        return relay;
    }

    /** The host the app connects to: wss://localhost:port. */
    public String url() {
        return "wss://localhost:" + getPort();
    }

    void end() {
        pings.shutdownNow();
        try {
            stop(1000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        } catch (java.nio.channels.ClosedSelectorException alreadyDown) {
            // the relay's selector thread has ended by itself: closing a socket left in its list can't reach it
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        share.open(socket);
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        e.printStackTrace();
    }

    @Override
    public synchronized void onMessage(WebSocket socket, String text) {
        try {
            route(socket, new JSONObject(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private void route(WebSocket socket, JSONObject message) throws JSONException {
        Party party = socket.getAttachment();
        Call call = party == null ? null : calls.get(message.optString("netStreamId", ""));
        if (call == null && party != null) {
            call = callOf(party);
        }
        switch (message.getString("id")) {
            case "joinGroupCall":
                join(socket, message, false);
                break;
            case "joinVideoCall":
                join(socket, message, true);
                break;
            case "setupCallSession":
                offer(call, party, message, "setupCallSessionResponse", null);
                break;
            case "videoCallSdpOffer":
                offer(call, party, message, "videoCallSdpAnswer", message.getString("webRtcType"));
                break;
            case "onIceCandidate":
                send(socket, reply("onIceCandidateResponse", call).put("status", "success"));
                break;
            case "answerCall":
                answer(call, party, message.getString("action"));
                break;
            case "hangup":
                hangup(socket, call, party, message);
                break;
            case "groupCallAction":
                action(call, party, message.getString("action"), message.getJSONArray("canonicalPids"),
                        message.getJSONArray("canJoinIds"), "groupCallAction");
                break;
            case "videoCallAction":
                action(call, party, message.getString("action"), message.getJSONArray("userIds"),
                        message.getJSONArray("participantIds"), "videoCallAction");
                break;
            case "joinGroupReconnect":
            case "joinVideoReconnect":
                send(socket, reply(message.getString("id") + "Response", call).put("statusCode", 0)
                        .put("callStatus", "reestablished").put("groupCallActions", new JSONArray()));
                break;
            default:
                // secure meet, screen share; pong, hangupResponse, answers to remote feeds and candidates need no routing
                if (!meet.route(socket, message) && !share.route(socket, message)) {
                    live.route(socket, message);
                }
                break;
        }
    }

    private Call callOf(Party party) {
        return calls.values().stream().filter(c -> c.parties.containsValue(party)).findFirst().orElse(null);
    }

    /**
     * A join: without a netStreamId the conversation's ongoing call of that kind, or else a new call
     * whose caller is this user, which rings the users the caller names; with one, the rung user (or
     * the busy handler) comes into that call.
     */
    private void join(WebSocket socket, JSONObject message, boolean video) throws JSONException {
        JSONObject caller = message.getJSONObject("caller");
        long userId = caller.getLong("userId");
        String netStreamId = message.optString("netStreamId", "");
        long containerId = caller.optLong("containerId");
        Call call = netStreamId.isEmpty() ? calls.values().stream()
                .filter(c -> !c.ended && c.video == video && containerId > 0 && c.containerId == containerId).findFirst().orElse(null) : null;
        if (call == null && netStreamId.isEmpty()) {
            call = new Call("ns-" + (++lastId), video, caller.optLong("orgId"), containerId, userId);
            calls.put(call.netStreamId, call);
            announce(call, url());
        } else if (call == null) {
            call = calls.get(netStreamId);
            if (call == null || call.ended) {
                send(socket, new JSONObject().put("id", video ? "joinVideoCallResponse" : "joinGroupCallResponse")
                        .put("netStreamId", netStreamId).put("statusCode", -1).put("statusMessage", "Call ended"));
                return;
            }
        }
        Party party = call.byUser(userId);
        if (party == null) {
            party = new Party(++lastId, userId);
            call.parties.put(party.participantId, party);
        }
        party.displayName = caller.optString("displayName", "");
        party.email = caller.optString("emailId", "");
        party.state = userId == call.organizerId ? "connecting" : "ringing";
        party.joining = "joining".equals(message.optString("videoCallMode"));
        party.audioPeerId = ++lastId;
        party.publisherPeerId = ++lastId;
        party.socket = socket;
        socket.setAttachment(party);
        JSONArray rung = message.optJSONArray("ringParticipants");
        for (int i = 0; rung != null && i < rung.length(); i++) {
            ring(call, rung.getLong(i));
        }
        JSONObject response = reply(video ? "joinVideoCallResponse" : "joinGroupCallResponse", call)
                .put("statusCode", 0).put("statusMessage", "").put("iceServerList", new JSONArray())
                .put("isOrganizer", userId == call.organizerId).put("reconnectId", party.participantId)
                .put("serverName", "").put("participants", participants(call));
        if (video) {
            JSONArray feeds = new JSONArray();
            for (Party p : call.parties.values()) {
                if (p.publishedVideo != null) {
                    feeds.put(p.publisherPeerId);
                }
            }
            response.put("audioPeerId", party.audioPeerId).put("publisherPeerId", party.publisherPeerId).put("remotePeerIds", feeds);
        }
        send(socket, response);
        patch(call, party, "replace");
        if (call.callerMediaFlows && userId != call.organizerId) {
            send(socket, callerMediaFlows(call));
        }
    }

    /** The server tells the user of the call (the call push) and lists the user as ringing. */
    private void ring(Call call, long userId) throws JSONException {
        Store.User user = server.store.users.get(userId);
        if (user == null || call.byUser(userId) != null) {
            return;
        }
        Party party = new Party(++lastId, userId);
        party.displayName = user.displayName;
        party.email = user.email;
        party.state = "ringing";
        party.rungAt = System.currentTimeMillis();
        call.parties.put(party.participantId, party);
        Store.Conversation conversation = server.store.conversations.get(call.containerId);
        Party organizer = call.byUser(call.organizerId);
        JSONObject parameters = new JSONObject().put("netStreamId", call.netStreamId).put("serverName", url())
                .put("containerId", call.containerId).put("fromUserId", call.organizerId)
                .put("conversationTitle", conversation != null ? conversation.title : organizer.displayName)
                .put("groupId", call.orgId + ":" + call.containerId).put("callType", call.video ? "video" : "audio");
        rings.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>()).add(parameters);
        // the call push (FCMMessagingService reads the callee's id, then the parameters, by position)
        server.push.send(user, Map.of("type", call.video ? "6" : "5", "userId", String.valueOf(userId),
                "data", parameters.toString()));
        patch(call, party, "add");
    }

    /**
     * An offer of a party's media: answered with the same media sections; a published camera is
     * offered to the other parties on the call. Once the caller's media is set up, the rung parties
     * who joined are told, and start ringing; the caller of an audio call is connected then.
     */
    private void offer(Call call, Party party, JSONObject message, String answerId, String webRtcType)
            throws JSONException {
        String offer = message.getString("sdpOffer");
        JSONObject answer = reply(answerId, call).put("sdpAnswer", answer(offer));
        if (webRtcType == null) {
            answer.put("status", "success");
        } else {
            long peerId = message.getLong("peerId");
            answer.put("peerId", peerId).put("webRtcType", webRtcType);
            if (peerId == party.publisherPeerId) {
                party.publishedVideo = offer;
                for (Party p : call.parties.values()) {
                    if (p != party && p.socket != null && p.onCall()) {
                        offerFeed(call, party, p);
                    }
                }
            }
        }
        send(party.socket, answer);
        if ((webRtcType == null || party.joining) && party.state.equals("ringing")
                || webRtcType == null && party.state.equals("connecting")) {
            answer(call, party, "answered");
        }
        String[] lines = offer.split("\r\n");
        int index = 0;
        for (String line : lines) {
            if (line.startsWith("m=")) {
                JSONObject candidate = new JSONObject().put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 "
                        + getPort() + " typ host").put("sdpMid", String.valueOf(index)).put("sdpMLineIndex", index++);
                send(party.socket, reply(webRtcType == null ? "iceCandidate" : "videoCallIceCandidate", call)
                        .put("candidate", candidate).put("peerId", message.optLong("peerId")));
            }
        }
        if (party.userId == call.organizerId && !call.callerMediaFlows) {
            call.callerMediaFlows = true;
            for (Party p : call.parties.values()) {
                if (p != party && p.socket != null && p.state.equals("ringing")) {
                    send(p.socket, callerMediaFlows(call));
                }
            }
        }
    }

    private JSONObject callerMediaFlows(Call call) throws JSONException {
        return call.video ? reply("ring", call) : reply("callerMediaFlowChange", call).put("status", "flowing");
    }

    /** The remote feed of a publisher, offered to another party. */
    private void offerFeed(Call call, Party publisher, Party to) throws JSONException {
        send(to.socket, reply("videoCallSdpOffer", call).put("peerId", publisher.publisherPeerId)
                .put("sdpOffer", publisher.publishedVideo).put("webRtcType", "video"));
    }

    /**
     * A rung party answers or declines; an answer (or the offer of a rung audio party) connects it
     * and a video call's caller; an audio call's caller is connected by its own offer.
     */
    private void answer(Call call, Party party, String action) throws JSONException {
        if (!action.equals("answered")) {
            party.state = action;
            patch(call, party, "replace");
            return;
        }
        for (Party other : call.parties.values()) {
            if (other == party || other.userId == call.organizerId && !other.onCall() && other.socket != null) {
                other.state = "connected";
                call.answered.add(other.userId);
                send(other.socket, reply("connected", call).put("status", "success"));
                patch(call, other, "replace");
            }
        }
        for (Party p : call.parties.values()) {
            for (Party q : call.parties.values()) {
                if (p != q && p.onCall() && q.onCall() && p.publishedVideo != null) {
                    offerFeed(call, p, q);
                }
            }
        }
    }

    /**
     * A party leaves: the others see it go while two or more stay on the call; otherwise the call
     * ends and those still in it get the hangup with the same reason. A busy list ends those calls
     * too, as busy.
     */
    private void hangup(WebSocket socket, Call call, Party party, JSONObject message) throws JSONException {
        String reason = message.getString("hangupReason");
        JSONArray busy = message.optJSONArray("busyList");
        for (int i = 0; busy != null && i < busy.length(); i++) {
            Call other = calls.get(busy.getJSONObject(i).getString("netStreamId"));
            Party me = other == null || party == null ? null : other.byUser(party.userId);
            if (me != null && !other.ended) {
                leave(other, me, "busy");
            }
        }
        if (call == null) {
            return;
        }
        send(socket, reply("hangupResponse", call).put("status", "success"));
        if (!call.ended) {
            leave(call, party, reason);
        }
    }

    private void leave(Call call, Party party, String reason) throws JSONException {
        party.state = reason.equals("busy") || reason.equals("declined") ? reason : "disconnected";
        party.socket = null;
        long staying = call.parties.values().stream().filter(p -> p.onCall() || p.state.equals("ringing")
                || p.state.equals("connecting")).count();
        if (staying >= 2) {
            patch(call, party, "remove");
            return;
        }
        call.ended = true;
        announce(call, null);
        List<Long> others = call.parties.values().stream().map(p -> p.userId).filter(id -> id != call.organizerId).distinct().collect(Collectors.toList());
        List<Long> declined = call.parties.values().stream().filter(p -> p.state.equals("declined")).map(p -> p.userId).collect(Collectors.toList());
        CallLogEndpoints.record(server, call.containerId > 0 ? (call.video ? "Video" : "Group") : (call.video ? "VideoOneToOne" : "OneToOne"),
                call.organizerId, others, call.answered, declined, call.containerId, call.start, System.currentTimeMillis() / 1000);
        for (Party other : call.parties.values()) {
            if (other.socket != null) {
                send(other.socket, reply("hangup", call).put("hangupReason", reason));
            }
        }
    }

    /**
     * A call action: mute or unmute oneself (no ids), or the named participants; addTempUser rings
     * the named users into the call.
     */
    private void action(Call call, Party party, String action, JSONArray userIds, JSONArray participantIds, String id)
            throws JSONException {
        if (action.equals("addTempUser")) {
            for (int i = 0; i < userIds.length(); i++) {
                ring(call, userIds.getLong(i));
            }
        } else if (participantIds.length() == 0 && action.matches("(audioM|audioUnm|m|unm)ute")) {
            party.muted = action.equals("mute") || action.equals("audioMute");
            patch(call, party, "replace");
        } else if (action.equals("videoMute") || action.equals("videoUnmute")) {
            party.videoMuted = action.equals("videoMute");
            patch(call, party, "replace");
        } else {
            for (int i = 0; i < participantIds.length(); i++) {
                Party other = call.parties.get(participantIds.getLong(i));
                if (other != null && other.socket != null) {
                    send(other.socket, reply(id, call).put("action", action));
                }
            }
        }
        send(party.socket, reply(id + "Response", call).put("statusCode", 0).put("statusMessage", ""));
    }

    /** A conversation's group audio or video call starts (its host) or ends (null): its status to the conversation's participants. */
    private void announce(Call call, String host) throws JSONException {
        Store.Conversation conversation = server.store.conversations.get(call.containerId);
        if (conversation == null) {
            return;
        }
        conversation.groupCallServer = host;
        conversation.videoCall = call.video;
        server.change(ConversationEndpoints.participantIds(conversation), "tblChatContainers", new JSONArray().put(conversation.id),
                "u", viewer -> Rows.conversation(server.store, conversation, viewer));
    }

    /** A participant list change, sent to every joined party of the call. */
    void patch(Call call, Party party, String op) throws JSONException {
        JSONObject change = new JSONObject().put("op", op).put("value", participant(call, party));
        for (Party other : call.parties.values()) {
            if (other.socket != null) {
                send(other.socket, reply("patch", call).put("changes", new JSONArray().put(change)));
            }
        }
    }

    private static JSONObject participants(Call call) throws JSONException {
        JSONObject all = new JSONObject();
        for (Party p : call.parties.values()) {
            all.put(String.valueOf(p.participantId), participant(call, p));
        }
        return all;
    }

    private static JSONObject participant(Call call, Party party) throws JSONException {
        return new JSONObject().put("participantId", party.participantId).put("userId", party.userId)
                .put("displayName", party.displayName).put("computedDisplayString", "")
                .put("emailId", party.email).put("isMuted", party.muted).put("isVideoMuted", party.videoMuted)
                .put("isTalking", false).put("isOrganizer", party.userId == call.organizerId)
                .put("callState", party.state).put("isPoorConnection", false).put("isOnCall", party.onCall())
                .put("canRing", !party.onCall() && !party.state.equals("ringing")).put("authStatus", "authorized")
                .put("userType", "NS").put("shareRole", party.shareRole);
    }

    /**
     * The media server's answer to an offer: each media section of the offer, accepted in the
     * matching direction, with the relay's own ICE credentials.
     */
    static String answer(String offer) {
        StringBuilder sdp = new StringBuilder();
        for (String line : offer.split("\r\n")) {
            if (line.startsWith("a=ice-ufrag:")) {
                line = "a=ice-ufrag:rlay";
            } else if (line.startsWith("a=ice-pwd:")) {
                line = "a=ice-pwd:relayrelayrelayrelayrelay";
            } else if (line.startsWith("a=setup:")) {
                line = "a=setup:active";
            } else if (line.equals("a=sendonly")) {
                line = "a=recvonly";
            } else if (line.equals("a=recvonly")) {
                line = "a=sendonly";
            } else if (line.startsWith("a=candidate:")) {
                continue;
            }
            sdp.append(line).append("\r\n");
        }
        return sdp.toString();
    }

    private static JSONObject reply(String id, Call call) throws JSONException {
        return new JSONObject().put("id", id).put("netStreamId", call == null ? "" : call.netStreamId);
    }

    private static void send(WebSocket socket, JSONObject message) {
        if (socket != null && socket.isOpen()) {
            socket.send(message.toString());
        }
    }

    /** The ring timer: each party rung longer than the ring timeout and still ringing is hung up. */
    private synchronized void ringTimer() {
        long now = System.currentTimeMillis();
        try {
            for (Call call : calls.values()) {
                for (Party party : List.copyOf(call.parties.values())) {
                    if (!call.ended && party.rungAt > 0 && party.state.equals("ringing") && now - party.rungAt >= ringMillis) {
                        send(party.socket, reply("hangup", call).put("hangupReason", "ringTimerExpired"));
                        leave(call, party, "ringTimerExpired");
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void ping() {
        for (WebSocket socket : getConnections()) {
            if (socket.getAttachment() != null && socket.isOpen()) {
                socket.send("{\"id\":\"ping\"}");
            }
        }
    }
}
