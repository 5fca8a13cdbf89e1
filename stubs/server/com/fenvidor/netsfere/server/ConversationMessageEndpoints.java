/*
 * Part of the messaging server stand-in: the calls of the app's ConversationAPIManager about the
 * messages of a conversation: getmessages and getquotedmessages (earlier and quoted messages),
 * mymessages (the history, for devices that keep it: type 6 lines of the /sub stream),
 * messagedelete (the sender deletes a message), the read positions (markread, markreadbatch,
 * syncreadstatus) and the typing indicator (iscomposing, synccomposing: type 4 lines of the /sub
 * stream). Each change goes to the participants' change logs and /sub streams.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationMessageEndpoints {
    /** How long (seconds) a user is shown typing after an iscomposing, without a newer one. */
    private static final int COMPOSING_SECONDS = 5;
    private final MessagingServer server;
    private final Store store;
    /** The conversations whose typing each user follows (synccomposing). */
    private final Map<Long, Set<Long>> composingFollowed = new HashMap<>();

    ConversationMessageEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("getmessages", this::messages);
        server.handle("getquotedmessages", this::quotedMessages);
        server.handle("mymessages", this::myMessages);
        server.handle("messagedelete", this::delete);
        server.handle("markread", this::markRead);
        server.handle("markreadbatch", this::markReadBatch);
        server.handle("syncreadstatus", this::readStatus);
        server.handle("iscomposing", this::composing);
        server.handle("synccomposing", this::followComposing);
    }

    /**
     * msgSpec "cid:from,count;..." (ConversationModel.getMessageSpecData): with a negative count the
     * messages before message from ("*": the newest), with a positive one those after it; msgSince
     * "from,count" the same over all the user's conversations. {messages, quotedMessages}: their rows,
     * and the rows of the messages they quote.
     */
    private Object messages(MessagingServer.Call call) throws Exception {
        List<Store.Message> found = new ArrayList<>();
        String spec = call.param("msgSpec");
        for (String one : spec == null ? new String[0] : spec.split(";")) {
            String[] conversationAndRange = one.split(":");
            found.addAll(page(conversation(call, Long.parseLong(conversationAndRange[0])).messages, conversationAndRange[1]));
        }
        if (call.param("msgSince") != null) {
            found.addAll(page(messagesOf(call.user), call.param("msgSince")));
        }
        JSONArray messages = new JSONArray();
        JSONArray quoted = new JSONArray();
        for (Store.Message message : found) {
            messages.put(Rows.message(message));
            Store.Message quote = message.quotedMsgId == 0 ? null : store.message(message.quotedMsgId);
            if (quote != null && !found.contains(quote)) {
                quoted.put(Rows.message(quote));
            }
        }
        return new JSONObject().put("messages", messages).put("quotedMessages", quoted);
    }

    /** The messages (in order) of a range "from,count" of the list. */
    private static List<Store.Message> page(List<Store.Message> messages, String range) {
        String[] fromAndCount = range.split(",");
        int count = Integer.parseInt(fromAndCount[1]);
        long from = fromAndCount[0].equals("*") ? Long.MAX_VALUE : Long.parseLong(fromAndCount[0]);
        List<Store.Message> page = new ArrayList<>();
        for (Store.Message message : messages) {
            if (count < 0 ? message.id < from : message.id > from) {
                page.add(message);
            }
        }
        return count < 0 ? page.subList(Math.max(0, page.size() + count), page.size()) : page.subList(0, Math.min(count, page.size()));
    }

    /** The messages of all the user's conversations, by id. */
    private List<Store.Message> messagesOf(Store.User user) {
        List<Store.Message> all = new ArrayList<>();
        store.conversationsOf(user.id).forEach(conversation -> all.addAll(conversation.messages));
        all.sort(Comparator.comparingLong(message -> message.id));
        return all;
    }

    /**
     * position, limit and direction (before/after), for devices that keep the history (enterprise
     * retention): the user's messages of all conversations before the position (newest first; all for
     * position 0) or after it, at most limit of them, go as a type 6 line {entries, more} to the
     * user's /sub streams.
     */
    private Object myMessages(MessagingServer.Call call) throws Exception {
        long position = call.longParam("position", 0);
        boolean before = !"after".equals(call.param("direction"));
        List<Store.Message> page = new ArrayList<>();
        for (Store.Message message : messagesOf(call.user)) {
            if (before ? position <= 0 || message.id < position : message.id > position) {
                page.add(message);
            }
        }
        if (before) {
            Collections.reverse(page);
        }
        JSONArray entries = new JSONArray();
        int limit = (int) call.longParam("limit", 500);
        page.stream().limit(limit).forEach(message -> entries.put(Rows.message(message)));
        server.publish(call.user.id, 6, new JSONObject().put("entries", entries).put("more", page.size() > limit));
        return "\"OK\"";
    }

    /** cid and msgIdArray: {"<id>": row} for each of the conversation's messages asked for; unknown ones are left out. */
    private Object quotedMessages(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = conversation(call, call.longParam("cid", -1));
        JSONArray ids = new JSONArray(call.params.getOrDefault("msgIdArray", "[]"));
        JSONObject quoted = new JSONObject();
        for (Store.Message message : conversation.messages) {
            for (int i = 0; i < ids.length(); i++) {
                if (ids.getLong(i) == message.id) {
                    quoted.put(String.valueOf(message.id), Rows.message(message));
                }
            }
        }
        return quoted;
    }

    /** msgId: the sender deletes the message; its text goes and every participant gets the deleted row. */
    private Object delete(MessagingServer.Call call) throws Exception {
        Store.Message message = store.message(call.longParam("msgId", -1));
        if (message == null || message.userId != call.user.id) {
            throw new MessagingServer.Refusal(403, "error", "NotAllowed");
        }
        message.deleted = true;
        message.updateTime = System.currentTimeMillis() / 1000;
        message.payload = "";
        server.change(ConversationEndpoints.participantIds(store.conversations.get(message.conversationId)),
                "tblMessages", new JSONArray().put(message.id), "u", viewer -> Rows.message(message));
        return "\"OK\"";
    }

    /** containerId and msgId: the user has read the conversation up to that message. */
    private Object markRead(MessagingServer.Call call) throws Exception {
        read(server, conversation(call, call.longParam("containerId", -1)), call.user.id, call.longParam("msgId", 0));
        return "\"OK\"";
    }

    /** containerIdArray: the user has read each of these conversations to its end. */
    private Object markReadBatch(MessagingServer.Call call) throws Exception {
        JSONArray ids = new JSONArray(call.params.getOrDefault("containerIdArray", "[]"));
        for (int i = 0; i < ids.length(); i++) {
            Store.Conversation conversation = conversation(call, ids.getLong(i));
            if (!conversation.messages.isEmpty()) {
                read(server, conversation, call.user.id, conversation.messages.get(conversation.messages.size() - 1).id);
            }
        }
        return "\"OK\"";
    }

    /**
     * Moves the participant's read position forward, to the conversation's last message up to the
     * one given; every participant gets the conversation's new row (their own read position, and how
     * far the others have read). A sent message moves its sender's read position this way too.
     */
    static void read(MessagingServer server, Store.Conversation conversation, long userId, long messageId) {
        Store.Participant participant = conversation.participants.get(userId);
        long upTo = participant.lastRead;
        for (Store.Message message : conversation.messages) {
            if (message.id <= messageId) {
                upTo = Math.max(upTo, message.id);
            }
        }
        if (upTo == participant.lastRead) {
            return;
        }
        participant.lastRead = upTo;
        server.change(ConversationEndpoints.participantIds(conversation), "tblChatContainers",
                new JSONArray().put(conversation.id), "u", viewer -> Rows.conversation(server.store, conversation, viewer));
    }

    /**
     * containerIds "cid,cid": {data: [{containerId, participants: [[userId, lastRead, unread,
     * lastRetrieved]]}]}, each participant's read position as the participant rows carry it.
     */
    private Object readStatus(MessagingServer.Call call) throws Exception {
        JSONArray data = new JSONArray();
        for (String id : call.params.getOrDefault("containerIds", "").split(",")) {
            Store.Conversation conversation = conversation(call, Long.parseLong(id.trim()));
            JSONArray participants = new JSONArray();
            for (Store.Participant participant : conversation.participants.values()) {
                JSONArray row = Rows.participant(store, conversation, participant);
                participants.put(new JSONArray().put(row.get(0)).put(row.get(5)).put(row.get(4)).put(row.get(3)));
            }
            data.put(new JSONObject().put("containerId", conversation.id).put("participants", participants));
        }
        return new JSONObject().put("data", data);
    }

    /**
     * containerId and state (1 typing, 0 stopped): the participants who follow the conversation's
     * typing get a type 4 line [cid, seconds shown, [ids of the others typing]].
     */
    private Object composing(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = conversation(call, call.longParam("containerId", -1));
        if (call.longParam("state", 0) == 1) {
            conversation.composing.add(call.user.id);
        } else {
            conversation.composing.remove(call.user.id);
        }
        for (long viewer : ConversationEndpoints.participantIds(conversation)) {
            if (viewer != call.user.id && composingFollowed.getOrDefault(viewer, Set.of()).contains(conversation.id)) {
                Set<Long> others = new HashSet<>(conversation.composing);
                others.remove(viewer);
                server.publish(viewer, 4, new JSONObject().put("entries", new JSONArray()
                        .put(new JSONArray().put(conversation.id).put(COMPOSING_SECONDS).put(new JSONArray(others)))));
            }
        }
        return "\"OK\"";
    }

    /** containerIds [cid] and sub (1 follow, 2 stop following) the typing in these conversations. */
    private Object followComposing(MessagingServer.Call call) throws Exception {
        JSONArray ids = new JSONArray(call.params.getOrDefault("containerIds", "[]"));
        Set<Long> followed = composingFollowed.computeIfAbsent(call.user.id, id -> new HashSet<>());
        for (int i = 0; i < ids.length(); i++) {
            long id = conversation(call, ids.getLong(i)).id;
            if ("2".equals(call.param("sub"))) {
                followed.remove(id);
            } else {
                followed.add(id);
            }
        }
        return "\"OK\"";
    }

    /** The conversation, if the user takes part in it. */
    private Store.Conversation conversation(MessagingServer.Call call, long id) throws MessagingServer.Refusal {
        Store.Conversation conversation = store.conversations.get(id);
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NotAllowed");
        }
        return conversation;
    }
}
