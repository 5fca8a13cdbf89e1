/*
 * Part of the messaging server stand-in: the calls of the app's ConversationAPIManager handled so far:
 * syncmessaging (a full sync of the signed-in user's tables with the meeting-point message held from
 * the sign-up, or the user's change log after a sequence number), putchat (messages get server ids
 * and times and go to every participant's change log and /sub streams; seqGuestMsg: the held
 * message is sent), getuserkey and getteamuserkeys (public keys), notifyuserevents (an event of the
 * user's app, a screenshot taken with the title of the chat on screen, kept with who and when).
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ConversationEndpoints {
    private final MessagingServer server;
    private final Store store;

    ConversationEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("syncmessaging", this::syncMessaging);
        server.handle("putchat", this::putChat);
        server.handle("getuserkey", this::userKeys);
        server.handle("getteamuserkeys", this::teamUserKeys);
        server.handle("notifyuserevents", this::userEvent);
    }

    /**
     * fullSync: {type: fullSync, data: {seqNum, tbl*}}; changeLog: {type: changeLog, data: {entries,
     * seqRange}} with the user's changes after seqNum. sub=2 (leaving the push stream) closes the
     * session's streams and says OK.
     */
    private Object syncMessaging(MessagingServer.Call call) throws Exception {
        if ("2".equals(call.param("sub"))) {
            server.leaveStreams(call.sessionId);
            return "\"OK\"";
        }
        Store.User user = call.user;
        if ("fullSync".equals(call.param("syncRequestType"))) {
            return new JSONObject().put("type", "fullSync").put("data", fullSync(user));
        }
        JSONArray entries = new JSONArray();
        store.changesAfter(user.id, call.longParam("seqNum", 0)).forEach(entries::put);
        JSONObject data = new JSONObject().put("entries", entries);
        if (entries.length() > 0) {
            data.put("seqRange", new JSONObject().put("min", entries.getJSONArray(0).getInt(0))
                    .put("max", entries.getJSONArray(entries.length() - 1).getInt(0)));
        }
        return new JSONObject().put("type", "changeLog").put("data", data);
    }

    private JSONObject fullSync(Store.User user) throws Exception {
        JSONArray contacts = new JSONArray();
        JSONArray attributeValues = new JSONArray();
        Map<Long, Store.Org> guestOrgs = new LinkedHashMap<>();
        for (Store.User contact : store.contactsOf(user)) {
            contacts.put(Rows.contact(contact, user));
            if (contact.org == null) {
                continue; // a guest invited by e-mail: no organisation
            }
            if (contact.org != user.org) {
                guestOrgs.put(contact.org.id, contact.org);
            } else {
                contact.attributes.forEach((attrId, value) ->
                        attributeValues.put(Rows.contactAttributeValue(contact.id, attrId, value)));
            }
        }
        user.attributes.forEach((attrId, value) -> attributeValues.put(Rows.contactAttributeValue(user.id, attrId, value)));
        JSONArray guestOrganizations = new JSONArray();
        guestOrgs.values().forEach(org -> guestOrganizations.put(Rows.guestOrganization(org)));
        JSONArray attributes = new JSONArray();
        user.org.attributes.forEach(attribute -> attributes.put(Rows.contactAttribute(attribute)));
        JSONArray conversations = new JSONArray();
        for (Store.Conversation conversation : store.conversationsOf(user.id)) {
            conversations.put(Rows.conversation(store, conversation, user.id));
        }
        JSONArray teams = new JSONArray();
        for (Store.Team team : store.teams.values()) {
            if (team.org == user.org) {
                teams.put(Rows.team(team));
            }
        }
        return new JSONObject()
                .put("seqNum", store.seq(user.id))
                .put("tblOrganizations", Rows.organization(user.org))
                .put("tblUsers", Rows.user(user))
                .put("tblGuestOrganizations", guestOrganizations)
                .put("tblContactAttr", attributes)
                .put("tblContactAttrValues", attributeValues)
                .put("tblContacts", contacts)
                .put("tblChatContainers", conversations)
                .put("tblCallLogs", CallLogEndpoints.rows(store, user))
                .put("tblTeams", teams)
                .put("sequesteredGuestMessage", user.sequesteredGuestMessage);
    }

    /**
     * msgData[i][containerId|msgType|msgPayload|msgIv|sendersMsgId|quotedMsgId|locationData|forwardedFrom|msgPriority]
     * (APIRequestGenerator.setPutChatMessagePayload): each message is stored with its server id and
     * time and goes to the participants, after the sender's read position moved to it (as markread
     * moves it); the reply gives each its result, id and time.
     */
    private Object putChat(MessagingServer.Call call) throws Exception {
        JSONArray results = new JSONArray();
        for (int i = 0; call.param("msgData[" + i + "][containerId]") != null; i++) {
            String field = "msgData[" + i + "][";
            Store.Conversation conversation = store.conversations.get(call.longParam(field + "containerId]", -1));
            if (conversation == null || !conversation.has(call.user.id)) {
                results.put(new JSONObject().put("result", 403));
                continue;
            }
            Store.Message message = store.addMessage(conversation, call.user.id,
                    (int) call.longParam(field + "msgType]", 5), call.param(field + "msgPayload]"), call.param(field + "msgIv]"));
            message.sendersMsgId = call.longParam(field + "sendersMsgId]", message.sendersMsgId);
            message.quotedMsgId = call.longParam(field + "quotedMsgId]", 0);
            message.location = call.param(field + "locationData]");
            message.forwardedFrom = call.param(field + "forwardedFrom]");
            message.priority = (int) call.longParam(field + "msgPriority]", 0);
            ConversationMessageEndpoints.read(server, conversation, call.user.id, message.id);
            server.change(participantIds(conversation), "tblMessages", new JSONArray().put(message.id), "i",
                    viewer -> Rows.message(message));
            if (call.params.getOrDefault("optionalParm", "").contains("\"seqGuestMsg\":true")) {
                call.user.sequesteredGuestMessage = null; // the held meeting-point message is sent now
            }
            results.put(new JSONObject().put("result", 200).put("messageId", message.id).put("createTime", message.time));
        }
        return results;
    }

    /** The public keys (base64) of the users with the given e-mails or meeting points; "" for unknown ones. */
    private Object userKeys(MessagingServer.Call call) throws Exception {
        JSONObject keys = new JSONObject();
        JSONArray emails = new JSONArray(call.params.getOrDefault("emailArray", "[]"));
        for (int i = 0; i < emails.length(); i++) {
            Store.User user = store.userByEmail(emails.getString(i));
            keys.put(emails.getString(i), user == null ? "" : user.publicKeyBase64());
        }
        JSONArray meetingPoints = new JSONArray(call.params.getOrDefault("meetingPointArray", "[]"));
        for (int i = 0; i < meetingPoints.length(); i++) {
            String key = "";
            for (Store.User user : store.users.values()) {
                if (user.meetingPoint.equals(meetingPoints.getString(i))) {
                    key = user.publicKeyBase64();
                }
            }
            keys.put(meetingPoints.getString(i), key);
        }
        return keys;
    }

    /** The public keys of the members of the team with the given meeting point, by e-mail. */
    private Object teamUserKeys(MessagingServer.Call call) throws Exception {
        JSONObject keys = new JSONObject();
        for (Store.Team team : store.teams.values()) {
            if (team.meetingPoint.equals(call.param("meetingPoint"))) {
                Set<Long> members = new TreeSet<>(team.owners);
                members.addAll(team.members);
                for (long id : members) {
                    keys.put(store.users.get(id).email, store.users.get(id).publicKeyBase64());
                }
            }
        }
        return keys;
    }

    /** type and data: an event the caller's app reports, kept as it came, with the caller and the time. */
    private Object userEvent(MessagingServer.Call call) {
        Store.UserEvent event = new Store.UserEvent();
        event.userId = call.user.id;
        event.time = System.currentTimeMillis() / 1000;
        event.type = call.param("type");
        event.data = call.param("data");
        store.userEvents.add(event);
        return "\"OK\"";
    }

    /** The ids of the conversation's active participants. */
    public static List<Long> participantIds(Store.Conversation conversation) {
        List<Long> ids = new ArrayList<>();
        conversation.participants.values().forEach(p -> {
            if (p.active) {
                ids.add(p.userId);
            }
        });
        return ids;
    }
}
