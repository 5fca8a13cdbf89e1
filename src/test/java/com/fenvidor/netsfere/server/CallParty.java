/*
 * Plays a second user on the calls' WebSocket relay, speaking the same JSON messages as the app. A
 * party is made ringing (from the server's record of rings for the user), calling (it sends the
 * join that rings others) or sharing a screen (the call's parameters with another action). Each
 * factory connects before it returns. Messages from the relay are queued by the socket's thread in
 * arrival order. The test thread takes them with poll or next, and sends with say, which stamps
 * the call's netStreamId. The call object is kept and can be filled in later, as calling does with
 * the netStreamId from the relay's answer.
 */
package com.fenvidor.netsfere.server;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;

/**
 * Another user in a call, played through the calls' signalling protocol, as the app speaks it: picks
 * up the call the server rang it for (the call's parameters, as the push gives them), connects to
 * the call's host, joins, answers or declines, offers its media and hangs up. What the relay sends it
 * is kept in order.
 */
public class CallParty extends WebSocketClient {
    /** A media offer with one audio section, as a peer connection writes it. */
    public static final String AUDIO_OFFER = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
            + "c=IN IP4 0.0.0.0\r\na=ice-ufrag:part\r\na=ice-pwd:partypartypartypartyparty\r\na=setup:actpass\r\na=mid:0\r\n"
            + "a=sendrecv\r\na=rtcp-mux\r\na=rtpmap:111 opus/48000/2\r\n";
    /**
     * Filled on the socket's thread and drained on the test's thread; the blocking queue makes
     * that handover thread-safe.
     */
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    /**
     * Supplies the org, e-mail and identity fields this party sends in its URL and in its join
     * message.
     */
    private final Store.User user;
    /**
     * Holds this call's parameters; say reads netStreamId from it, so it must be set before say is
     * used.
     */
    public final JSONObject call;

    /**
     * The action in the URL is the call's own "action" when given, as for a screen share.
     * Otherwise it is "video" for a video call and "group" for everything else, including audio
     * calls.
     */
    private CallParty(Store.User user, JSONObject call) throws Exception {
        super(new URI(call.getString("serverName") + "/4c697665/live?org=" + user.org.id + "&email=" + user.email
                + "&action=" + call.optString("action", "video".equals(call.optString("callType")) ? "video" : "group")));
        this.user = user;
        this.call = call;
        // Initialising with nulls uses the JDK's default key and trust managers for the TLS
        // connection to the relay.
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, null, null);
        setSocketFactory(tls.getSocketFactory());
        // Blocks until the handshake ends, so a new party can send straight away.
        connectBlocking();
    }

    /** The user with this e-mail, once the server has rung it for a call, connected to that call's host. */
    public static CallParty rung(MessagingServer server, String email) throws Exception {
        Store.User user = server.store.userByEmail(email);
        // Waits for the server to ring the user; the newest ring is used, so an earlier call's
        // ring is ignored.
        idleUntil(() -> !server.relay.rings.getOrDefault(user.id, List.of()).isEmpty(), "a call for " + email);
        List<JSONObject> rings = server.relay.rings.get(user.id);
        return new CallParty(user, rings.get(rings.size() - 1));
    }

    /** The user with this e-mail, connected to the calls' host, to start a group call in the conversation. */
    public static CallParty calling(MessagingServer server, String email, long containerId) throws Exception {
        // The stream id starts empty and there is no callType, so the URL carries the "group"
        // action.
        return new CallParty(server.store.userByEmail(email), new JSONObject().put("serverName", server.relay.url())
                .put("netStreamId", "").put("containerId", containerId));
    }

    /** The user with this e-mail starts a call (video or group audio) of a conversation (0: none) that rings these users. */
    public static CallParty calling(MessagingServer server, String email, boolean video, long containerId, long... userIds)
            throws Exception {
        Store.User user = server.store.userByEmail(email);
        CallParty party = new CallParty(user, new JSONObject().put("serverName", server.relay.url())
                .put("callType", video ? "video" : "audio").put("containerId", containerId));
        // The join goes out through send, not say, because the call has no netStreamId yet. The id
        // is taken from the relay's response and stored, so later says carry it.
        String join = video ? "joinVideoCall" : "joinGroupCall";
        JSONObject caller = new JSONObject().put("orgId", user.org.id).put("userId", user.id)
                .put("displayName", user.displayName).put("emailId", user.email).put("containerId", containerId);
        party.send(new JSONObject().put("id", join).put("caller", caller).put("ringParticipants", new JSONArray(userIds)).toString());
        party.call.put("netStreamId", party.next(join + "Response").getString("netStreamId"));
        return party;
    }

    /** The user with this e-mail, connected to the call's host for the screen share of that call (its parameters). */
    public static CallParty screenShare(MessagingServer server, String email, JSONObject call) throws Exception {
        // Parsing the call's text gives a separate object, so adding the screen-share action
        // leaves the caller's call unchanged.
        return new CallParty(server.store.userByEmail(email), new JSONObject(call.toString()).put("action", "screenShare"));
    }

    /** Joins the call it was rung for; returns the relay's answer. */
    public JSONObject join() throws Exception {
        boolean video = "video".equals(call.optString("callType"));
        JSONObject caller = new JSONObject().put("orgId", user.org.id).put("userId", user.id)
                .put("displayName", user.displayName).put("emailId", user.email).put("containerId", call.getLong("containerId"));
        // An empty ring list means this join rings nobody; the party only enters the call.
        say(video ? "joinVideoCall" : "joinGroupCall", "caller", caller, "ringParticipants", new JSONArray());
        return next(video ? "joinVideoCallResponse" : "joinGroupCallResponse");
    }

    /** Joins the audio call it was rung for and answers it, as the callee's app does; back once connected. */
    public void answer() throws Exception {
        // The steps go in the callee's order: join, wait for the caller's media change, answer,
        // then wait for the relay's connected message.
        join();
        next("callerMediaFlowChange");
        say("answerCall", "action", "answered");
        next("connected");
    }

    /** Sends a message of the protocol for this call: its id, then names and values. */
    public void say(String id, Object... fields) throws Exception {
        JSONObject message = new JSONObject().put("id", id).put("netStreamId", call.getString("netStreamId"));
        // The fields come as name–value pairs, each name a String, so their count must be even.
        for (int i = 0; i < fields.length; i += 2) {
            message.put((String) fields[i], fields[i + 1]);
        }
        send(message.toString());
    }

    /** The first message with this id received so far, or null; the others before it are dropped. */
    public JSONObject poll(String id) {
        // Messages that do not match are taken off the queue and lost. When none matches, the
        // queue ends empty and null is returned.
        for (JSONObject message; (message = received.poll()) != null; ) {
            if (message.optString("id").equals(id)) {
                return message;
            }
        }
        return null;
    }

    /** The next message with this id, skipping others, while the app runs on. */
    public JSONObject next(String id) throws Exception {
        JSONObject[] found = new JSONObject[1];
        idleUntil(() -> {
            // Drains only until the first match, so messages after it stay queued for later calls;
            // messages skipped before it are dropped.
            for (JSONObject message; found[0] == null && (message = received.poll()) != null; ) {
                if (message.optString("id").equals(id)) {
                    found[0] = message;
                }
            }
            return found[0] != null;
        }, id + " for " + user.email);
        return found[0];
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        try {
            // A message that is not JSON throws on the socket's thread with the raw text attached.
            received.add(new JSONObject(message));
        } catch (Exception e) {
            throw new IllegalStateException(message, e);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception e) {
        // Errors are only printed; a failed exchange shows up as a timed-out wait in next or rung.
        e.printStackTrace();
    }
}
