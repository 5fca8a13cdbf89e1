/*
 * Part of the messaging server stand-in: markseen of the app's ConversationAPIManager, sent from a
 * meeting's conversation and details screens. The participant has seen the meeting as it is now:
 * the time goes in the participant's row (last seen), which every participant gets.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;

public class MeetingSeenEndpoints {
    private final MessagingServer server;

    MeetingSeenEndpoints(MessagingServer server) {
        this.server = server;
        server.handle("markseen", this::markSeen);
    }

    /** containerId: the caller has seen the meeting now. */
    private Object markSeen(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = server.store.conversations.get(call.longParam("containerId", -1));
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NotAllowed");
        }
        Store.Participant participant = conversation.participants.get(call.user.id);
        participant.lastSeen = System.currentTimeMillis() / 1000;
        server.change(ConversationEndpoints.participantIds(conversation), "tblChatParticipants",
                new JSONArray().put(conversation.id).put(participant.userId), "u",
                viewer -> Rows.participant(server.store, conversation, participant));
        return "\"OK\"";
    }
}
