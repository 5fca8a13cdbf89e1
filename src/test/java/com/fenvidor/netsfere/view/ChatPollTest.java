/*
 * Drives the quick-poll flow under Robolectric: the @Before step signs a user in and opens a
 * conversation's chat, createPoll goes through the attachment sheet into PollCreateActivity and
 * hands its result back to the chat, and openPoll and back move between the chat and
 * PollViewActivity. Each test then compares the screens with the server's Store, where a second
 * party's votes arrive through the same post calls the app makes. All helpers share the chat
 * field, so the @Before step must run before any of them.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.newestRow;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;
import com.fenvidor.netsfere.server.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Quick polls of a conversation, from the chat screen, over the messaging server stand-in: created on
 * PollCreateActivity, voted on, closed or cancelled on PollViewActivity, the other party voting
 * through the server's protocol.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatPollTest {
    /**
     * Key of the conversation in the server's conversations map; the tests read its quickPollId
     * there to see which poll is current.
     */
    private static final long WARD_ROUNDS = 201;

    /**
     * A fresh app and server for each test; its static helpers (idleUntil, shownText, newestRow,
     * confirm) do the waiting and view lookups throughout.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();
    private ChatFragmentActivity chat;

    @Before
    public void annOpensWardRounds() {
        chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
    }

    @Test
    public void pollIsVotedOnAndClosedWithItsResults() throws Exception {
        Store.Poll poll = createPoll("Move rounds to ten?", "Yes", "No");
        assertEquals(List.of("Yes", "No"), poll.answers);
        // The conversation at the server points at the new poll; closing or cancelling sets the id
        // back to 0, as both tests check at their end.
        assertEquals(poll.id, app.server.store.conversations.get(WARD_ROUNDS).quickPollId);

        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        // votes is a JSON array of answer indexes, so [0] is the first answer, Yes, and the poll
        // screen should show it with one vote at 100%.
        ben.post("putvote", Map.of("quickPollId", String.valueOf(poll.id), "votes", "[0]"));
        PollViewActivity view = openPoll();
        // Waits for the server-side vote to reach the poll screen before voting locally, so the
        // later check sees two voters split 50/50.
        idleUntil(() -> shownText(view.findViewById(R.id.poll_answers_radioGroup)).contains("Yes1 vote (100.0%)"), "Ben's vote");
        ((ViewGroup) view.findViewById(R.id.poll_answers_radioGroup)).getChildAt(1).performClick();
        view.findViewById(R.id.poll_vote_button).performClick();
        // The poll screen finishes by itself after the vote, so finishing is the only condition
        // waited for.
        back(view, () -> true);
        assertEquals(List.of(1), poll.votes.get(101L));

        PollViewActivity owner = openPoll();
        owner.findViewById(R.id.poll_close_button).performClick();
        confirm();
        back(owner, () -> true);
        // With one vote on each answer, No shows 1 vote at 50.0% in the newest chat row with the
        // question, and the pinned poll notification is gone.
        assertTrue(shownText(newestRow(chat.findViewById(R.id.chat_list_view), "Move rounds to ten?")).contains("No 1 vote (50.0%)"));
        assertFalse(chat.findViewById(R.id.poll_notification).isShown());
        assertTrue(poll.closed);
        assertEquals(0, app.server.store.conversations.get(WARD_ROUNDS).quickPollId);
    }

    @Test
    public void voteWithoutAnAnswerIsRefusedAndThePollCancelled() throws Exception {
        Store.Poll poll = createPoll("Order more gloves?", "Yes", "No");
        PollViewActivity view = openPoll();
        view.findViewById(R.id.poll_vote_button).performClick();
        // Voting with no answer checked only raises this toast; nothing is posted, so the store's
        // votes stay empty.
        assertEquals(chat.getString(R.string.poll_voteNotSelected_toast_text), ShadowToast.getTextOfLatestToast());
        assertTrue(poll.votes.isEmpty());

        view.findViewById(R.id.poll_cancel_button).performClick();
        confirm();
        // Also waits for the local conversation model to drop the poll id, so the notification
        // check below runs after the app has taken the cancellation.
        back(view, () -> ConversationDataManager.getSharedInstance().getConversationModel(WARD_ROUNDS).quickPollId == 0);
        assertFalse(chat.findViewById(R.id.poll_notification).isShown());
        // Cancelling removes the poll from the store entirely, whereas closing keeps it and marks
        // it closed.
        assertFalse(app.server.store.polls.containsKey(poll.id));
        assertEquals(0, app.server.store.conversations.get(WARD_ROUNDS).quickPollId);
    }

    /** Creates the poll from the chat's attachment sheet; returns it once the chat shows it. */
    private Store.Poll createPoll(String question, String... answers) {
        // The attachment sheet opens as a dialog; its poll entry is found by its label text, not
        // by id.
        chat.findViewById(R.id.insert_attachment_button).performClick();
        AppOnServer.viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(R.string.attach_poll_menu)).performClick();
        // Robolectric only records the started intent, so the create screen is built here from
        // that same intent.
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        PollCreateActivity create = Robolectric.buildActivity(PollCreateActivity.class, intent).setup().get();
        View form = create.findViewById(android.R.id.content);
        // Fields are told apart by hint: the question is the first field with the question hint,
        // the answers the first N with the answer hint in order, so the form must show at least as
        // many answer fields as answers given.
        field(form, create.getString(R.string.poll_question_hint), 0).setText(question);
        for (int i = 0; i < answers.length; i++) {
            field(form, create.getString(R.string.poll_answer_hint), i).setText(answers[i]);
        }
        button(form, create.getString(R.string.poll_create_button)).performClick();
        // Creating posts to the server; the screen finishes once the answer is in, and only then
        // is its result intent ready.
        idleUntil(create::isFinishing, "the new poll");
        // Robolectric does not pass results between activities, so the create screen's result is
        // delivered to the chat by hand with the original request intent.
        shadowOf(chat).receiveResult(intent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        idleUntil(() -> ((TextView) chat.findViewById(R.id.poll_notification).findViewById(R.id.poll_question_textView))
                .getText().toString().equals(question), "the poll in the chat");
        // The poll is fetched through the conversation's quickPollId, so the one returned is the
        // poll the server made current.
        return app.server.store.polls.get(app.server.store.conversations.get(WARD_ROUNDS).quickPollId);
    }

    /** Taps the chat's poll notification: the poll screen it opens over the chat. */
    private PollViewActivity openPoll() {
        chat.findViewById(R.id.poll_notification).performClick();
        return app.next(chat);
    }

    /** Once the poll screen has finished and the app has what it waits for, the chat is on top again. */
    private void back(PollViewActivity poll, BooleanSupplier waitingFor) {
        // Both the poll screen finishing and the caller's condition must hold; passing () -> true
        // waits for finishing alone.
        idleUntil(() -> poll.isFinishing() && waitingFor.getAsBoolean(), "the poll screen done");
        app.backTo(chat);
    }

    /** The index-th text field of the form with this hint. */
    private static EditText field(View view, String hint, int index) {
        List<EditText> fields = new java.util.ArrayList<>();
        // getHint may be null; String.valueOf turns it into the text null, so equals never throws.
        collect(view, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())), fields);
        return fields.get(index);
    }

    /**
     * First Button under the view whose text equals the given text; with no match get(0) throws
     * IndexOutOfBoundsException.
     */
    private static Button button(View view, String text) {
        List<Button> buttons = new java.util.ArrayList<>();
        collect(view, v -> v instanceof Button && text.equals(((Button) v).getText().toString()), buttons);
        return buttons.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, java.util.function.Predicate<View> match, List<T> found) {
        if (match.test(view)) {
            found.add((T) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), match, found);
        }
    }
}
