/*
 * Checks the manifest wiring first: a text/plain ACTION_SEND must resolve to
 * InboundSharingActivity. The same intent, made explicit for that class, then opens the picker.
 * Picking a conversation and pressing send must open the chat and add the text as a third message
 * in conversation 201 on the server. A second party reading the conversation by title must then
 * see the shared text as its last message.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/**
 * Text shared from another app: the share reaches InboundSharingActivity, the user picks "Ward
 * rounds", and the text is sent there through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InboundSharingActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void sharedTextIsSentToThePickedConversation() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shift swap at six.");
        // Resolution goes through the package manager, so a missing intent filter, or one that
        // resolves to another activity, fails here.
        ResolveInfo target = main.getPackageManager().resolveActivity(share, 0);
        assertEquals(InboundSharingActivity.class.getName(), target.activityInfo.name);

        // setClassName makes the intent explicit while keeping its action, type and text extra.
        InboundSharingActivity picker = app.open(InboundSharingActivity.class, share.setClassName(main, target.activityInfo.name));
        // Rows appear only after the picker loads; clicking earlier would dereference null.
        idleUntil(() -> rowWith(picker.findViewById(R.id.conversation_list), "Ward rounds") != null, "the conversations to pick");
        rowWith(picker.findViewById(R.id.conversation_list), "Ward rounds").performClick();
        picker.findViewById(R.id.action_send_fab).performClick();
        assertEquals(ChatFragmentActivity.class.getName(), AppOnServer.nextScreen(picker).getComponent().getClassName());
        idleUntil(() -> {
            synchronized (app.server.store) {
                // Three messages: the two already in the conversation plus the shared one.
                return app.server.store.conversations.get(201L).messages.size() == 3;
            }
        }, "the shared text at the stand-in");
        List<String> texts = app.secondParty("ben@northwind.example", "ben-secret-2").texts("Ward rounds");
        // Read back as another participant, so the text must be stored in a form that party can
        // read.
        assertEquals("Shift swap at six.", texts.get(texts.size() - 1));
    }
}
