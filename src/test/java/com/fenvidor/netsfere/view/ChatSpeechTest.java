/*
 * Checks voice input on the chat screen: after sign-in and opening a conversation, the message
 * field is found inside a VuiController, whose core is reached through its shadow and fed spoken
 * phrases. Dictated text must land in the focused field, and the send-command phrase must empty
 * the field and deliver the message to the server, where another participant reads it back.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewParent;
import android.widget.EditText;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.ixnotec.speechanywhere.VuiController;
import com.ixnotec.speechanywhere.internal.core.ShadowVuiControllerBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * With the organisation's speech settings synced for a signed-in user (Dev, Harbor Supplies), the
 * chat screen hosts its message field in a VuiController with the app's send command; speech that is
 * no command is dictated into the focused field, and the speech core reporting that command sends
 * the text as the send button does: the field is emptied and the message reaches the stand-in as
 * sent, for the other participant to read.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatSpeechTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void sendCommandSendsTheDictatedMessage() throws Exception {
        ChatFragmentActivity chat = app.openChat(app.signIn("dev@harbor.example", "dev-secret-4"), "Supply order");

        EditText field = chat.findViewById(R.id.send_message_edittext);
        ViewParent host = field.getParent();
        // Climbs the parent chain to the first VuiController; host stays null when none wraps the
        // field, which the assertion then reports.
        while (host != null && !(host instanceof VuiController)) {
            host = host.getParent();
        }
        assertNotNull("the message field is in a VuiController", host);
        // Dictation goes to the focused field, so focus must be set before the first hear.
        field.requestFocus();
        // The controller keeps its core in a private field named implementation; that core's
        // shadow offers hear to feed recognised speech.
        ShadowVuiControllerBase core = Shadow.extract(ReflectionHelpers.getField(host, "implementation"));
        core.hear("Running late, start without me");
        assertEquals("Running late, start without me", field.getText().toString());
        // The command phrase comes from the app's string resources, so the test follows any change
        // to the phrase.
        core.hear(chat.getString(R.string.settings_nuanceSendCommand_phrase));

        List<Store.Message> supplyOrder = app.server.store.conversations.get(202L).messages;
        // Polled under the store's lock because the server thread appends to this same list; done
        // when the newest message's sender is userId 104.
        idleUntil(() -> {
            synchronized (app.server.store) {
                return supplyOrder.get(supplyOrder.size() - 1).userId == 104;
            }
        }, "the message at the stand-in");
        // Checked only after the message has arrived, since the field is emptied as part of the
        // send.
        assertEquals("", field.getText().toString());
        List<String> annReads = app.secondParty("ann@northwind.example", "ann-secret-1").texts("Supply order");
        assertEquals("Running late, start without me", annReads.get(annReads.size() - 1));
    }
}
