/*
 * Part of the messaging server stand-in: the call log (the call-log calls of the app's UserAPIManager).
 * A call that ends (at CallRelay, or seeded) becomes one record for each user who took part (record: the caller's call made, the
 * others' calls received, missed or declined), kept in the Store and sent as tblCallLogs rows; deletecalllogs
 * deletes the caller's own records, acknowledgecall keeps the newest call each user has seen, by
 * contact or conversation, as the contact and participant rows give it back.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogEndpoints {
    private final MessagingServer server;

    CallLogEndpoints(MessagingServer server) {
        this.server = server;
        server.handle("deletecalllogs", this::delete);
        server.handle("acknowledgecall", this::acknowledge);
    }

    /**
     * A finished call (type OneToOne, VideoOneToOne, Group or Video) of the caller with the others, in
     * a conversation for group calls (0 otherwise), from start to end (seconds): a record for each
     * user, sent to each; those who declined have it as declined.
     */
    public static void record(MessagingServer server, String type, long callerId, Collection<Long> others,
                              Collection<Long> answered, Collection<Long> declined, long conversationId, long start, long end) {
        synchronized (server.store) {
            for (Store.CallLog log : add(server.store, type, callerId, others, answered, declined, conversationId, start, end)) {
                server.change(List.of(log.userId), "tblCallLogs", new JSONArray().put(log.id), "i", viewer -> row(log));
            }
        }
    }

    /** The records of a finished call, one for each user, kept in the store. */
    static List<Store.CallLog> add(Store store, String type, long callerId, Collection<Long> others,
                                   Collection<Long> answered, Collection<Long> declined, long conversationId, long start, long end) {
        List<Long> all = new ArrayList<>(others);
        all.add(0, callerId);
        Store.Conversation conversation = store.conversations.get(conversationId);
        JSONArray participants = new JSONArray();
        for (long userId : all) {
            boolean joined = userId == callerId || answered.contains(userId);
            Map<String, Object> participant = new HashMap<>(Map.of("userId", userId,
                    "displayName", store.users.get(userId).displayName, "disposition", joined ? "answered" : declined.contains(userId) ? "declined" : "missed",
                    "organizer", userId == callerId));
            if (joined) {
                participant.putAll(Map.of("startTime", start, "endTime", end, "callDuration", end - start));
            }
            participants.put(new JSONObject(participant));
        }
        List<Store.CallLog> logs = new ArrayList<>();
        for (long userId : all) {
            Store.CallLog log = new Store.CallLog();
            log.id = ++store.lastCallLogId;
            log.userId = userId;
            log.contactId = userId == callerId && !others.isEmpty() ? others.iterator().next() : callerId;
            log.direction = userId == callerId ? 0 : 1;
            log.disposition = userId == callerId || answered.contains(userId) ? 1 : declined.contains(userId) ? 2 : 0;
            log.type = type;
            log.conversationId = conversationId;
            log.title = conversation == null ? "" : conversation.title;
            log.participants = participants.toString();
            log.start = start;
            log.end = end;
            store.callLogs.put(log.id, log);
            logs.add(log);
        }
        return logs;
    }

    /** tblCallLogs: one record as CallLogModel.fromChangeLogData reads it. */
    static JSONArray row(Store.CallLog log) {
        long duration = log.disposition == 1 ? log.end - log.start : 0;
        return new JSONArray().put(log.id).put(log.userId).put(log.contactId).put(log.direction).put(log.disposition)
                .put(log.start).put(log.end).put(duration).put(0).put(log.type).put(log.conversationId).put(log.title)
                .put(log.participants).put("").put(duration).put(log.start).put(log.end);
    }

    /** The user's records, for a full sync. */
    static JSONArray rows(Store store, Store.User user) {
        JSONArray rows = new JSONArray();
        store.callLogs.values().stream().filter(log -> log.userId == user.id).forEach(log -> rows.put(row(log)));
        return rows;
    }

    /** callLogIds: [id, ...], the caller's own records to delete. */
    private Object delete(MessagingServer.Call call) throws Exception {
        JSONArray ids = new JSONArray(call.params.getOrDefault("callLogIds", "[]"));
        for (int i = 0; i < ids.length(); i++) {
            Store.CallLog log = server.store.callLogs.get(ids.getLong(i));
            if (log == null || log.userId != call.user.id) {
                throw new MessagingServer.Refusal(403, "error", "NoAcc");
            }
        }
        for (int i = 0; i < ids.length(); i++) {
            server.store.callLogs.remove(ids.getLong(i));
            server.change(List.of(call.user.id), "tblCallLogs", new JSONArray().put(ids.getLong(i)), "d", viewer -> null);
        }
        return "\"OK\"";
    }

    /**
     * callLogData[i][contactId|callLogId], videoCallLogData[i][...], containerCallLogData[i][containerId|callLogId],
     * containerVideoCallLogData[i][...]: the newest call of each contact or conversation the caller has seen.
     */
    private Object acknowledge(MessagingServer.Call call) throws Exception {
        Store store = server.store;
        for (String kind : List.of("callLogData", "videoCallLogData", "containerCallLogData", "containerVideoCallLogData")) {
            String about = kind.startsWith("container") ? "containerId" : "contactId";
            for (int i = 0; call.param(kind + "[" + i + "][callLogId]") != null; i++) {
                long id = call.longParam(kind + "[" + i + "][" + about + "]", 0);
                call.user.acknowledgedCalls.put(kind + "/" + id, call.longParam(kind + "[" + i + "][callLogId]", 0));
                Store.User contact = store.users.get(id);
                Store.Conversation conversation = store.conversations.get(id);
                if (about.equals("contactId") && contact != null) {
                    server.change(List.of(call.user.id), "tblContacts", new JSONArray().put(id), "u",
                            viewer -> Rows.contact(contact, call.user));
                } else if (conversation != null && conversation.has(call.user.id)) {
                    server.change(List.of(call.user.id), "tblChatParticipants", new JSONArray().put(id).put(call.user.id), "u",
                            viewer -> Rows.participant(store, conversation, conversation.participants.get(call.user.id)));
                }
            }
        }
        return "\"OK\"";
    }
}
