/*
 * Part of the messaging server stand-in: the calls of the app's ConversationAPIManager that make and
 * change conversations: chatcontainersedit (a new conversation, with the conversation key the creator
 * wrapped for each participant, or the owner's edit of its title, icon and participants; guests
 * invited by e-mail get the invitation mail; those who meet in it become each other's contacts), chatparticipantsedit (the caller's favourite and mute),
 * leavefromconversation, destroyconversation, transferownership and reinviteparticipant (the key
 * wrapped anew by a participant for one whose keys were reset). Each change goes to the change
 * logs and /sub streams of the participants it concerns.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationEditEndpoints {
    private final MessagingServer server;
    private final Store store;

    ConversationEditEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("chatcontainersedit", this::containersEdit);
        server.handle("chatparticipantsedit", this::participantsEdit);
        server.handle("leavefromconversation", this::leave);
        server.handle("destroyconversation", this::destroy);
        server.handle("transferownership", this::transferOwnership);
        server.handle("reinviteparticipant", this::reinvite);
    }

    /**
     * containerName, icon, participants {userId: {action: add|remove, key}}, guestEmails {email:
     * {action, key}}, optionalParm {guestInvEmailSub, guestInvEmailMsg}; containerIv for a new
     * conversation, containerId for an edit (the owner's only). The reply is the conversation's id.
     */
    private Object containersEdit(MessagingServer.Call call) throws Exception {
        JSONObject participants = new JSONObject(call.params.getOrDefault("participants", "{}"));
        JSONObject guests = new JSONObject(call.params.getOrDefault("guestEmails", "{}"));
        Map<Store.User, Set<Store.User>> contactsBefore = new HashMap<>();
        store.users.values().forEach(user -> contactsBefore.put(user, new HashSet<>(store.contactsOf(user))));
        Store.Conversation conversation;
        List<Long> before = new ArrayList<>();
        if (call.param("containerId") == null) {
            if (!participants.has(String.valueOf(call.user.id))) {
                throw new MessagingServer.Refusal(400, "error", "NoKey");
            }
            conversation = store.addConversation(call.user.id, call.param("containerName"), call.param("containerIv"));
        } else {
            conversation = ownConversation(call);
            before.addAll(ConversationEndpoints.participantIds(conversation));
            if (call.param("containerName") != null) {
                conversation.title = call.param("containerName");
            }
        }
        if (call.param("icon") != null) {
            conversation.icon = call.param("icon");
        }
        int guestsLeft = guestsLeft(call.user.org);
        for (String email : keys(guests)) {
            if (store.userByEmail(email) == null && guestsLeft-- == 0) {
                throw new MessagingServer.Refusal(403, "error", "GuestLimit");
            }
        }
        for (String userId : keys(participants)) {
            JSONObject change = participants.getJSONObject(userId);
            Store.User user = store.users.get(Long.parseLong(userId));
            if ("remove".equals(change.optString("action"))) {
                conversation.participants.remove(Long.parseLong(userId));
            } else if (user != null) {
                addParticipant(conversation, user, change.optString("key"), call.user.id);
            }
        }
        JSONObject mail = new JSONObject(call.params.getOrDefault("optionalParm", "{}"));
        for (String email : keys(guests)) {
            Store.User guest = store.userOrGuest(email, call.user.org);
            addParticipant(conversation, guest, guests.getJSONObject(email).optString("key"), call.user.id);
            store.mail(guest.email, mail.optString("guestInvEmailSub") + "\n" + mail.optString("guestInvEmailMsg"));
        }
        JSONObject meetingPoints = new JSONObject(call.params.getOrDefault("guestMtngPts", "{}"));
        for (String meetingPoint : keys(meetingPoints)) {
            Store.User owner = MeetingPointEndpoints.owner(store, meetingPoint);
            if (owner != null) {
                addParticipant(conversation, owner, meetingPoints.getJSONObject(meetingPoint).optString("key"), call.user.id);
            }
        }
        MeetingEndpoints.keep(conversation, call);
        conversation.updated = System.currentTimeMillis() / 1000;
        contactsBefore.forEach((user, contacts) -> store.contactsOf(user).stream().filter(contact -> !contacts.contains(contact))
                .forEach(contact -> server.change(List.of(user.id), "tblContacts", new JSONArray().put(contact.id), "i",
                        viewer -> Rows.contact(contact, user))));
        publishEdit(conversation, before);
        return JSONObject.quote(String.valueOf(conversation.id));
    }

    private void addParticipant(Store.Conversation conversation, Store.User user, String key, long inviterId) {
        if (conversation.participants.containsKey(user.id)) {
            return;
        }
        Store.Participant participant = new Store.Participant();
        participant.userId = user.id;
        participant.inviterId = inviterId;
        participant.conversationKey = key;
        conversation.participants.put(user.id, participant);
    }

    /** How many more guests the organisation may invite; -1 for no limit. */
    int guestsLeft(Store.Org org) {
        return org == null || org.maxGuests.isEmpty() ? -1 : Math.max(0, Integer.parseInt(org.maxGuests) - store.guestsOf(org));
    }

    /**
     * New participants get the conversation and everyone in it; those who were in it get the new
     * row and the joined and left participants; those who left lose the conversation.
     */
    private void publishEdit(Store.Conversation conversation, List<Long> before) {
        List<Long> now = ConversationEndpoints.participantIds(conversation);
        List<Long> stayed = new ArrayList<>(before);
        stayed.retainAll(now);
        List<Long> joined = new ArrayList<>(now);
        joined.removeAll(before);
        List<Long> left = new ArrayList<>(before);
        left.removeAll(now);
        JSONArray key = new JSONArray().put(conversation.id);
        server.change(joined, "tblChatContainers", key, "i", viewer -> Rows.conversation(store, conversation, viewer));
        server.change(stayed, "tblChatContainers", key, "u", viewer -> Rows.conversation(store, conversation, viewer));
        for (Store.Participant participant : conversation.participants.values()) {
            server.change(before.contains(participant.userId) ? joined : now, "tblChatParticipants",
                    new JSONArray().put(conversation.id).put(participant.userId), "i",
                    viewer -> Rows.participant(store, conversation, participant));
        }
        for (long userId : left) {
            server.change(stayed, "tblChatParticipants", new JSONArray().put(conversation.id).put(userId), "d", viewer -> null);
        }
        server.change(left, "tblChatContainers", key, "d", viewer -> null);
    }

    /** containerId, isFavorite, isIgnored: the caller's own settings of the conversation. */
    private Object participantsEdit(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = conversationOf(call);
        if (MeetingEndpoints.answer(server, conversation, call)) {
            return "\"OK\"";
        }
        Store.Participant participant = conversation.participants.get(call.user.id);
        participant.favorite = call.longParam("isFavorite", participant.favorite ? 1 : 0) == 1;
        participant.muted = call.longParam("isIgnored", participant.muted ? 1 : 0) == 1;
        server.change(List.of(call.user.id), "tblChatContainers", new JSONArray().put(conversation.id), "u",
                viewer -> Rows.conversation(store, conversation, viewer));
        return "\"OK\"";
    }

    /** containerId; contactId, the participant who takes over when the owner leaves. The last one to leave ends it. */
    private Object leave(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = conversationOf(call);
        if (ConversationEndpoints.participantIds(conversation).size() == 1) {
            return destroy(call);
        }
        List<Long> before = ConversationEndpoints.participantIds(conversation);
        if (conversation.ownerId == call.user.id) {
            conversation.ownerId = newOwner(call, conversation);
        }
        conversation.participants.remove(call.user.id);
        publishEdit(conversation, before);
        return "\"OK\"";
    }

    /** containerId: the owner ends the conversation for everyone in it. */
    private Object destroy(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = ownConversation(call);
        store.conversations.remove(conversation.id);
        server.change(ConversationEndpoints.participantIds(conversation), "tblChatContainers",
                new JSONArray().put(conversation.id), "d", viewer -> null);
        return "\"OK\"";
    }

    /** containerId, contactId: the owner hands the conversation to another participant. */
    private Object transferOwnership(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = ownConversation(call);
        conversation.ownerId = newOwner(call, conversation);
        publishEdit(conversation, ConversationEndpoints.participantIds(conversation));
        return "\"OK\"";
    }

    private long newOwner(MessagingServer.Call call, Store.Conversation conversation) throws MessagingServer.Refusal {
        long ownerId = call.longParam("contactId", -1);
        if (ownerId == call.user.id || !conversation.has(ownerId)) {
            throw new MessagingServer.Refusal(400, "error", "NoPart");
        }
        return ownerId;
    }

    static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        object.keys().forEachRemaining(keys::add);
        return keys;
    }

    /** The conversation of containerId, if the caller takes part in it. */
    private Store.Conversation conversationOf(MessagingServer.Call call) throws MessagingServer.Refusal {
        Store.Conversation conversation = store.conversations.get(call.longParam("containerId", -1));
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NoAcc");
        }
        return conversation;
    }

    /** The conversation of containerId, if the caller owns it. */
    private Store.Conversation ownConversation(MessagingServer.Call call) throws MessagingServer.Refusal {
        Store.Conversation conversation = conversationOf(call);
        if (conversation.ownerId != call.user.id) {
            throw new MessagingServer.Refusal(403, "error", "NotOwn");
        }
        return conversation;
    }

    /**
     * reinviteData [{containerId, participantId, containerKeyCt}]: the caller, a participant, wraps the
     * conversation key for one waiting for it (new keys); that one gets the conversation with it, all
     * get the participant's row. The reply names those reinvited.
     */
    private Object reinvite(MessagingServer.Call call) throws Exception {
        JSONArray sent = new JSONArray(call.params.getOrDefault("reinviteData", "[]"));
        JSONArray done = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject entry = sent.getJSONObject(i);
            Store.Conversation conversation = store.conversations.get(entry.optLong("containerId"));
            Store.Participant participant = conversation == null || !conversation.has(call.user.id) ? null
                    : conversation.participants.get(entry.optLong("participantId"));
            if (participant == null || participant.reinvite != 1) {
                continue;
            }
            participant.conversationKey = entry.getString("containerKeyCt");
            participant.inviterId = call.user.id;
            participant.reinvite = 0;
            server.change(List.of(participant.userId), "tblChatContainers", new JSONArray().put(conversation.id), "u",
                    viewer -> Rows.conversation(store, conversation, viewer));
            server.change(ConversationEndpoints.participantIds(conversation), "tblChatParticipants",
                    new JSONArray().put(conversation.id).put(participant.userId), "u",
                    viewer -> Rows.participant(store, conversation, participant));
            done.put(new JSONObject().put("containerId", conversation.id).put("participantId", participant.userId));
        }
        return new JSONObject().put("reinviteDataRes", done);
    }
}
