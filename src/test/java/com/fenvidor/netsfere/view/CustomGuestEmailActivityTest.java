/*
 * Walks the path where a typed e-mail address, rather than a contact, joins a new conversation.
 * Creating first opens the invitation wording screen, and only that screen's result lets the
 * create screen go on to the chat. The test hands the invitation's result intent back to the
 * create screen itself. The server store is then checked for the new guest user and its inviting
 * organisation, for membership of the conversation, and for the mail whose first line is the typed
 * subject.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * A guest invited by e-mail to a new conversation: the user words the invitation, the stand-in adds
 * the guest and mails it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CustomGuestEmailActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void guestInvitedByEmailJoinsWithTheWordedInvitation() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        idleUntil(() -> shows(main, "Ward rounds"), "Ann's conversations");
        main.findViewById(R.id.new_conversation_fab).performClick();
        CreateConversationActivity create = app.open(CreateConversationActivity.class, nextScreen(main));
        row(create.findViewById(R.id.contacts_list), "Ben Ortiz").performClick();
        ((SearchView) create.findViewById(R.id.search_view)).setQuery("gus@outside.example", false);
        create.findViewById(R.id.invite_via_email_layout).performClick();
        ((EditText) create.findViewById(R.id.conversation_title_edit_text)).setText("Supplier call");
        // With a guest picked, create leads to the wording screen first instead of the chat.
        shadowOf(create).clickMenuItem(R.id.action_create);

        // This intent is kept because the result below must be delivered against this same
        // request.
        Intent wording = nextScreen(create);
        CustomGuestEmailActivity invitation = app.open(CustomGuestEmailActivity.class, wording);
        // The typed address is carried over as the sole recipient text.
        assertEquals("gus@outside.example", ((TextView) invitation.findViewById(R.id.recipients_textView)).getText().toString());
        ((EditText) invitation.findViewById(R.id.subject_editText)).setText("Supplier call with Ann");
        invitation.findViewById(R.id.send_button).performClick();
        // Delivers the invitation's result to the create screen as if the invitation had finished;
        // without this step creation never moves on to the chat.
        shadowOf(create).receiveResult(wording, Activity.RESULT_OK, shadowOf(invitation).getResultIntent());
        assertEquals(ChatFragmentActivity.class.getName(), nextScreen(create).getComponent().getClassName());

        Store.User gus = app.server.store.userByEmail("gus@outside.example");
        // The guest record must point to organisation 1 of the store as the one that invited it.
        assertEquals(app.server.store.orgs.get(1L), gus.invitedBy);
        // containsAll rather than equality, so any further members do not fail the check; the
        // guest joins by the id the server assigned it.
        assertTrue(app.conversation("Supplier call").participants.keySet().containsAll(java.util.List.of(101L, 102L, gus.id)));
        String mail = app.server.store.mails.get("gus@outside.example").get(0);
        // The mail is one string, and its first line must be the subject typed on the invitation
        // screen, not the conversation title.
        assertEquals("Supplier call with Ann", mail.split("\n")[0]);
        idleUntil(() -> shows(main, "Supplier call"), "the new conversation in Ann's list");
    }
}
