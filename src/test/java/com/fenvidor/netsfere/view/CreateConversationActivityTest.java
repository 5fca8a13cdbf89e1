/*
 * Drives the new-conversation screen from the main screen's floating button: pick a contact or
 * team row, type a title, press the create menu item, and expect the chat screen to open. The
 * conversation is then looked up on the server store by title to check its participant ids. A
 * second signed-in party posts into it, and that message must appear in the creator's list.
 * newConversation and create are the shared steps; create is package-visible so other tests in
 * this package can call it.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Set;

/**
 * A new conversation from the main screen: the stand-in keeps it with the conversation key the app
 * wrapped for each participant, and the other participant reads and writes with it. A team picked as
 * a participant brings its members, those unknown to the app fetched with their contact data.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreateConversationActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void newConversationWithAContactIsKeptAndTheContactWritesInIt() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        CreateConversationActivity create = newConversation(main);
        // A plain click on a contact row adds it to the picked participants; only this contact and
        // the signed-in user are expected below.
        row(create.findViewById(R.id.contacts_list), "Cara Diaz").performClick();
        ((EditText) create.findViewById(R.id.conversation_title_edit_text)).setText("Night shift");
        Intent chat = create(create);

        Store.Conversation kept = app.conversation("Night shift");
        // The set must be exactly creator 101 and picked contact 103; any extra id fails the
        // equality.
        assertEquals(Set.of(101L, 103L), kept.participants.keySet());
        // The chat intent must carry the server's id for the new conversation under the extra
        // ConversationId; a missing extra yields the default 0 and fails.
        assertEquals(kept.id, chat.getLongExtra("ConversationId", 0));
        // The other participant sends by conversation title through the server; the message then
        // has to reach the creator's list on its own.
        app.secondParty("cara@northwind.example", "cara-secret-3").send("Night shift", "I can take it.");
        idleUntil(() -> shows(main, "Cara Diaz: I can take it."), "Cara's message in Ann's list");
    }

    @Test
    public void teamPickedAsParticipantBringsItsMembersAlsoThoseUnknownToTheApp() throws Exception {
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        CreateConversationActivity create = newConversation(main);
        // The row picked here is a team rather than a person, and its members are expected to
        // join.
        row(create.findViewById(R.id.contacts_list), "Supply desk").performClick();
        ((EditText) create.findViewById(R.id.conversation_title_edit_text)).setText("Glove order");
        create(create);

        // The set holds creator 102 plus team members 101 and 104; 104 is the member whose message
        // is checked next.
        assertEquals(Set.of(101L, 102L, 104L), app.conversation("Glove order").participants.keySet());
        app.secondParty("dev@harbor.example", "dev-secret-4").send("Glove order", "Two boxes left.");
        idleUntil(() -> shows(main, "Dev Patel: Two boxes left."), "Dev's message in Ben's list");
    }

    private CreateConversationActivity newConversation(MainDrawerActivity main) {
        // Waits for the synced list so the floating button is pressed on a populated main screen.
        idleUntil(() -> shows(main, "Ward rounds"), "the conversations");
        main.findViewById(R.id.new_conversation_fab).performClick();
        // nextScreen returns the intent the button started, and app.open builds the activity from
        // it.
        return app.open(CreateConversationActivity.class, nextScreen(main));
    }

    /** Presses create; returns the chat screen's intent that follows. */
    static Intent create(CreateConversationActivity create) {
        // Clicking through the shadow invokes the activity's menu handling for that item id
        // without touching the toolbar view.
        shadowOf(create).clickMenuItem(R.id.action_create);
        Intent chat = nextScreen(create);
        // Fails at once if create led anywhere other than the chat screen.
        assertEquals(ChatFragmentActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }
}
