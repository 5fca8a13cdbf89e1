/*
 * Part of the messaging server stand-in: the meeting calls of the app's ConversationAPIManager. A
 * meeting is a conversation that chatcontainersedit made or edited with meeting info (mtgInfo, kept
 * with its containerDesc by keep); updatemeeting changes its status (started, cancelled, expired),
 * and the meetingStatus alone sent to chatparticipantsedit is a participant's answer to the
 * invitation (answer). Each change goes to the change logs and /sub streams of the participants.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MeetingEndpoints {
    /** MeetingStatus ordinal of an expired meeting, which any participant's app may report. */
    private static final int EXPIRED = 4;
    private final MessagingServer server;

    MeetingEndpoints(MessagingServer server) {
        this.server = server;
        server.handle("updatemeeting", this::update);
    }

    /** The meeting info sent with chatcontainersedit, if any: the conversation is a meeting from then on. */
    static void keep(Store.Conversation conversation, MessagingServer.Call call) throws Exception {
        if (call.param("mtgInfo") != null) {
            conversation.meeting = new JSONObject(call.param("mtgInfo"));
            conversation.description = call.params.getOrDefault("containerDesc", "");
        }
    }

    /** Index 26 of a conversation's row: its meeting info with each participant's answer ({userId: rsvp}). */
    static JSONObject info(Store.Conversation conversation) {
        Map<String, Object> info = new HashMap<>();
        if (conversation.meeting != null) {
            conversation.meeting.keys().forEachRemaining(key -> info.put(key, conversation.meeting.opt(key)));
            Map<String, Integer> answers = new HashMap<>();
            conversation.participants.values().forEach(participant -> answers.put(String.valueOf(participant.userId), participant.rsvp));
            info.put("meetingId", conversation.id);
            info.put("participants", new JSONObject(answers));
        }
        return new JSONObject(info);
    }

    /**
     * chatparticipantsedit with meetingStatus and no settings of the caller's own (isIgnored): the
     * caller's answer. Returns whether it was one.
     */
    static boolean answer(MessagingServer server, Store.Conversation conversation, MessagingServer.Call call) {
        if (conversation.meeting == null || call.param("meetingStatus") == null || call.param("isIgnored") != null) {
            return false;
        }
        conversation.participants.get(call.user.id).rsvp = (int) call.longParam("meetingStatus", 0);
        publish(server, conversation);
        return true;
    }

    /** containerId, meetingStatus: the owner starts or cancels the meeting; any participant's app reports it expired. */
    private Object update(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = server.store.conversations.get(call.longParam("containerId", -1));
        int status = (int) call.longParam("meetingStatus", -1);
        if (conversation == null || conversation.meeting == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NoAcc");
        }
        if (conversation.ownerId != call.user.id && status != EXPIRED) {
            throw new MessagingServer.Refusal(403, "error", "NotOwn");
        }
        conversation.meeting.put("status", status);
        conversation.updated = System.currentTimeMillis() / 1000;
        publish(server, conversation);
        return "\"OK\"";
    }

    /** The meeting's row, with its status and the answers, to each participant. */
    private static void publish(MessagingServer server, Store.Conversation conversation) {
        server.change(ConversationEndpoints.participantIds(conversation), "tblChatContainers", new JSONArray().put(conversation.id),
                "u", viewer -> Rows.conversation(server.store, conversation, viewer));
    }
}
