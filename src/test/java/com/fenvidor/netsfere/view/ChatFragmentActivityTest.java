package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.utility.RedirectUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation the data managers hold opens in the chat screen through the app's own chat
 * intent, with its stored messages in the list, oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentActivityTest {

    @Test
    public void opensAStoredConversationWithItsMessages() {
        SharedPreferenceManager.getSharedInstance().saveSessionData(
                new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 41;
        conversation.conversationTitle = "Launch plan";
        conversation.ownerId = 7;
        conversation.isWritePropertyEnabled = true;
        ConversationDataManager.getSharedInstance().insertConversation(conversation);
        MessageDataManager.getSharedInstance().insertMessage(text(501, 8, "Draft is ready"), true);
        MessageDataManager.getSharedInstance().insertMessage(text(502, 7, "Thanks, reading it now"), true);

        Application app = RuntimeEnvironment.getApplication();
        RedirectUtility.startChatFragmentActivity(app, ConversationDataManager.getSharedInstance().getConversationData(41));
        Intent chatIntent = shadowOf(app).getNextStartedActivity();
        ChatFragmentActivity chat = Robolectric.buildActivity(ChatFragmentActivity.class, chatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(chat.isFinishing());
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        int first = texts.indexOf("Draft is ready");
        assertTrue(texts.toString(), first >= 0);
        assertTrue(texts.toString(), texts.indexOf("Thanks, reading it now") > first);
    }

    private static MessageModel text(long messageId, long senderId, String body) {
        MessageModel message = new MessageModel();
        message.messageId = messageId;
        message.conversationId = 41;
        message.userId = senderId;
        message.messageType = 6;
        message.messageText = body;
        message.messageCreationTimestamp = messageId * 1000;
        return message;
    }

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
