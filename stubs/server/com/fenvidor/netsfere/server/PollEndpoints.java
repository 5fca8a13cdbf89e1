/*
 * Part of the messaging server stand-in: the quick-poll calls of the app's ConversationAPIManager:
 * createpoll (the conversation's open poll), syncpoll (a user's app starts or stops watching it),
 * putvote, closepoll (the results become a poll message of the conversation) and cancelpoll. Each
 * vote goes to the watchers' /sub streams (type 5) as the poll that user sees; the conversation's
 * poll id goes to the participants' change logs.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PollEndpoints {
    private final MessagingServer server;
    private final Store store;

    PollEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("createpoll", this::createPoll);
        server.handle("syncpoll", this::syncPoll);
        server.handle("putvote", this::putVote);
        server.handle("closepoll", this::closePoll);
        server.handle("cancelpoll", this::cancelPoll);
    }

    /** containerId, question, answers (JSON array), multAnswers, showResults, timeLimit (s): replies the poll's id. */
    private Object createPoll(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = store.conversations.get(call.longParam("containerId", -1));
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NotParticipant");
        }
        Store.Poll poll = new Store.Poll();
        poll.id = 500 + store.polls.size() + 1;
        poll.conversationId = conversation.id;
        poll.ownerId = call.user.id;
        poll.question = call.param("question");
        JSONArray answers = new JSONArray(call.param("answers"));
        for (int i = 0; i < answers.length(); i++) {
            poll.answers.add(answers.getString(i));
        }
        poll.multipleAnswers = "1".equals(call.param("multAnswers"));
        poll.showResults = "1".equals(call.param("showResults"));
        poll.timeLimit = call.longParam("timeLimit", 0);
        poll.createTime = System.currentTimeMillis() / 1000;
        store.polls.put(poll.id, poll);
        conversation.quickPollId = poll.id;
        changeConversation(conversation);
        return String.valueOf(poll.id);
    }

    /** quickPollId, sub: 1 watches the poll and gets it as this user sees it, 2 stops watching. */
    private Object syncPoll(MessagingServer.Call call) throws Exception {
        Store.Poll poll = poll(call);
        if (call.longParam("sub", 1) == 2) {
            poll.watchers.remove(call.user.id);
            return "\"OK\"";
        }
        poll.watchers.add(call.user.id);
        return json(poll, call.user.id);
    }

    /** quickPollId, votes (JSON array of answer indexes): the user's answers, replacing earlier ones. */
    private Object putVote(MessagingServer.Call call) throws Exception {
        Store.Poll poll = poll(call);
        if (poll.closed) {
            throw new MessagingServer.Refusal(400, "error", "PollClosed");
        }
        JSONArray votes = new JSONArray(call.param("votes"));
        if (votes.length() > 1 && !poll.multipleAnswers) {
            throw new MessagingServer.Refusal(400, "error", "MultiVoteNotAllowed");
        }
        List<Integer> answers = new ArrayList<>();
        for (int i = 0; i < votes.length(); i++) {
            if (votes.getInt(i) < 0 || votes.getInt(i) >= poll.answers.size()) {
                throw new MessagingServer.Refusal(400, "error", "InvalidVote");
            }
            answers.add(votes.getInt(i));
        }
        poll.votes.put(call.user.id, answers);
        for (long watcher : poll.watchers) {
            server.publish(watcher, 5, new JSONObject().put("entries", new JSONArray().put(json(poll, watcher))));
        }
        return "\"OK\"";
    }

    /** The owner ends the poll: its results become a poll message (type 10) and the conversation has no poll. */
    private Object closePoll(MessagingServer.Call call) throws Exception {
        Store.Poll poll = ownPoll(call);
        poll.closed = true;
        // it ended now
        poll.timeLimit = System.currentTimeMillis() / 1000 - poll.createTime;
        Store.Conversation conversation = store.conversations.get(poll.conversationId);
        Store.Message message = store.addMessage(conversation, poll.ownerId, 10, json(poll, 0).toString(), null);
        server.change(ConversationEndpoints.participantIds(conversation), "tblMessages", new JSONArray().put(message.id),
                "i", viewer -> Rows.message(message));
        conversation.quickPollId = 0;
        changeConversation(conversation);
        return "\"OK\"";
    }

    /** The owner withdraws the poll: it goes without results. */
    private Object cancelPoll(MessagingServer.Call call) throws Exception {
        Store.Poll poll = ownPoll(call);
        store.polls.remove(poll.id);
        Store.Conversation conversation = store.conversations.get(poll.conversationId);
        conversation.quickPollId = 0;
        changeConversation(conversation);
        return "\"OK\"";
    }

    private Store.Poll poll(MessagingServer.Call call) throws MessagingServer.Refusal {
        Store.Poll poll = store.polls.get((int) call.longParam("quickPollId", -1));
        if (poll == null || !store.conversations.get(poll.conversationId).has(call.user.id)) {
            throw new MessagingServer.Refusal(404, "error", "UnknownPoll");
        }
        return poll;
    }

    private Store.Poll ownPoll(MessagingServer.Call call) throws MessagingServer.Refusal {
        Store.Poll poll = poll(call);
        if (poll.ownerId != call.user.id || poll.closed) {
            throw new MessagingServer.Refusal(403, "error", "NotPollOwner");
        }
        return poll;
    }

    /** The conversation's row (with its poll id) to each participant. */
    private void changeConversation(Store.Conversation conversation) {
        server.change(ConversationEndpoints.participantIds(conversation), "tblChatContainers",
                new JSONArray().put(conversation.id), "u", viewer -> Rows.conversation(store, conversation, viewer));
    }

    /** The poll as PollModel reads it, with the viewer's own answers (myAnswers). */
    private static JSONObject json(Store.Poll poll, long viewerId) throws Exception {
        JSONArray answers = new JSONArray();
        for (int i = 0; i < poll.answers.size(); i++) {
            int votes = 0;
            for (List<Integer> chosen : poll.votes.values()) {
                votes += chosen.contains(i) ? 1 : 0;
            }
            answers.put(new JSONObject().put("text", poll.answers.get(i)).put("votes", votes));
        }
        return new JSONObject(Map.of("quickPollId", poll.id, "ownerId", String.valueOf(poll.ownerId),
                "question", poll.question, "multipleAnswers", poll.multipleAnswers, "showResults", poll.showResults,
                "timeLimit", poll.timeLimit, "createTime", poll.createTime, "conversationId", poll.conversationId))
                .put("answers", answers)
                .put("myAnswers", new JSONArray(poll.votes.getOrDefault(viewerId, List.of())));
    }
}
