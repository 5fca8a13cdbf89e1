package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewParent;
import android.widget.EditText;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.manager.NuanceManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.ixnotec.speechanywhere.VuiController;
import com.ixnotec.speechanywhere.internal.core.ShadowVuiControllerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * With the organisation's speech settings synced for a signed-in user, the chat screen hosts its
 * message field in a VuiController with the app's send command; the speech core reporting that
 * command sends the typed text as the send button does: the field is emptied and the message is
 * stored for the conversation as the user's own (its put-chat request finds no server here).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSpeechTest {

    @Test
    public void sendCommandSendsTheTypedMessage() {
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        prefs.saveSessionData(new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        prefs.setNuanceUsername("ann.lee");
        NuanceManager.INSTANCE.setFromSync("{\"app_name\":\"NetSfere\",\"partner_guid\":\"partner-guid\",\"org_token\":\"org-token\"}");
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 41;
        conversation.conversationTitle = "Launch plan";
        conversation.ownerId = 7;
        conversation.isWritePropertyEnabled = true;
        ConversationDataManager.getSharedInstance().insertConversation(conversation);

        Application app = RuntimeEnvironment.getApplication();
        RedirectUtility.startChatFragmentActivity(app, ConversationDataManager.getSharedInstance().getConversationData(41));
        Intent chatIntent = shadowOf(app).getNextStartedActivity();
        ChatFragmentActivity chat = Robolectric.buildActivity(ChatFragmentActivity.class, chatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText field = chat.findViewById(R.id.send_message_edittext);
        ViewParent host = field.getParent();
        while (host != null && !(host instanceof VuiController)) {
            host = host.getParent();
        }
        assertNotNull("the message field is in a VuiController", host);
        field.setText("Running late, start without me");
        ShadowVuiControllerBase core = Shadow.extract(ReflectionHelpers.getField(host, "implementation"));
        core.hear(chat.getString(R.string.settings_nuanceSendCommand_phrase));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> stored = new ArrayList<>();
        for (MessageModel message : MessageDataManager.getSharedInstance().getAllMessages(ConversationDataManager.getSharedInstance().getConversationModel(41))) {
            stored.add(message.userId + ": " + message.messageText);
        }
        assertEquals(List.of("7: Running late, start without me"), stored);
        assertEquals("", field.getText().toString());
    }
}
