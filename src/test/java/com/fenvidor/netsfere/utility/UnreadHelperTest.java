/*
 * Stores a conversation with two participant rows, each with a different unread count, and four
 * messages. It then opens the conversation through the same redirect the app uses, lays out the
 * chat list at a fixed size and looks for rows that show the unread divider. The session user id
 * and the participant ids have to line up, so that the own row's count of 2 is the one used rather
 * than the other row's 5. Exactly one row may show the divider, and that row must hold the text
 * for 2 unread messages and the other participant's second message.
 */
package com.fenvidor.netsfere.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.view.ChatFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat's unread divider: the count is the one synced on the user's own participant row (not
 * another participant's), and the divider sits on the oldest of that many messages of others.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadHelperTest {
    /**
     * SELF equals the session user id saved below, which links the own participant row and the own
     * message to the signed-in user.
     */
    private static final long SELF = 7L, BOB = 11L, CONVERSATION = 9101L;

    @Test
    public void dividerCountsTheOwnRowsUnreadAndSkipsOwnMessages() {
        SharedPreferenceManager.getSharedInstance()
                .saveSessionData(new SessionDataModel(SELF, "session-7", "Ann", "ann@example.com", 0, null));
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = CONVERSATION;
        conversation.conversationTitle = "Unread";
        conversation.ownerId = SELF;
        conversation.isWritePropertyEnabled = true;
        conversation.participants = new CopyOnWriteArrayList<>();
        // The own count is 2 and the other count is 5; using the other row's count would show 5
        // and move the divider.
        conversation.participants.add(participant(SELF, 2));
        conversation.participants.add(participant(BOB, 5));
        ConversationDataManager.getSharedInstance().insertConversation(conversation);
        ParticipantDataManager.getSharedInstance().insertParticipants(Collections.singletonList(conversation));
        // oldest to newest: Bob, Bob, own, Bob -> the two unread are Bob's second and third
        String[] texts = {"Bob one", "Bob two", "Own three", "Bob four"};
        long[] senders = {BOB, BOB, SELF, BOB};
        // Ids 601 to 604 and timestamps 601000 to 604000 ms fix the messages' order from oldest to
        // newest.
        for (int i = 0; i < texts.length; i++) {
            MessageModel message = new MessageModel();
            message.messageId = 601 + i;
            message.conversationId = CONVERSATION;
            message.userId = senders[i];
            message.messageType = 6;
            message.messageText = texts[i];
            message.messageCreationTimestamp = (601 + i) * 1000L;
            MessageDataManager.getSharedInstance().insertMessage(message, true);
        }

        Application app = RuntimeEnvironment.getApplication();
        // The activity is built from the intent the redirect started, so it carries that intent's
        // extras.
        RedirectUtility.startChatFragmentActivity(app, ConversationDataManager.getSharedInstance().getConversationData(CONVERSATION));
        ChatFragmentActivity chat = Robolectric.buildActivity(ChatFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the work posted to the main looper before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        // Measuring and laying out exactly at 1080 x 1920 makes the RecyclerView create and attach
        // child rows, which it has none of before layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        List<List<String>> rowsWithDivider = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View divider = row.findViewById(R.id.unread_messages_layout);
            // A row counts only when it contains the divider and the divider is shown.
            if (divider != null && divider.isShown()) {
                List<String> rowTexts = new ArrayList<>();
                collectTexts(row, rowTexts);
                rowsWithDivider.add(rowTexts);
            }
        }
        // The rows found are used as the failure message, so a mismatch shows what was on screen.
        assertEquals(rowsWithDivider.toString(), 1, rowsWithDivider.size());
        List<String> row = rowsWithDivider.get(0);
        // Counting two back through messages from others, skipping the own one: "Bob four", then
        // "Own three" is skipped, then "Bob two", so the divider sits on "Bob two".
        assertTrue(row.toString(), row.contains("2 unread messages") && row.contains("Bob two"));
    }

    /**
     * Builds a participant row with only its user id and unread count set.
     */
    private static ParticipantModel participant(long userId, int unreadCount) {
        ParticipantModel participant = new ParticipantModel();
        participant.setUserId(userId);
        participant.unreadCount = unreadCount;
        return participant;
    }

    /**
     * Collects the texts of shown TextViews depth-first. isShown takes ancestors into account, so
     * text inside a hidden part of the row is left out even though its group is still visited.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
