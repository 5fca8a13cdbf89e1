/*
 * Drives the conversation details screen under Robolectric and checks each change both in the
 * AppOnServer rule's store and in what other signed-in parties see. Each test signs a user in,
 * reaches the details screen through the static details helper (chat list, then chat screen, then
 * a tap on its title), acts on views and menu items, and polls with idleUntil until the server and
 * the screen agree. Participant ids 101 to 104 are keys of the conversation's participant map, and
 * the expected sets follow from the starting set {101, 102, 103}. The helper is shared with the
 * settings tests, which open the same screen.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.notified;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The details of a conversation, opened from its chat screen: the owner renames it and changes its
 * participants, a participant marks it favourite and mutes it, and a participant leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConversationDetailsActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own rule
     * object.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void ownerRenamesAndChangesTheParticipants() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        ConversationDetailsActivity details = details(app, main, "Ward rounds");
        ((EditText) details.findViewById(R.id.etConvTitle)).setText("Morning rounds");
        row(details.findViewById(R.id.selected_contacts_list), "Cara Diaz").findViewById(R.id.remove_button).performClick();
        confirm();
        details.findViewById(R.id.edit_participants_button).performClick();
        // nextScreen returns the intent the details screen started; the same Intent object is
        // handed back in receiveResult so Robolectric matches the result to that request.
        Intent pick = nextScreen(details);
        ParticipantPickerActivity picker = app.open(ParticipantPickerActivity.class, pick);
        row(picker.findViewById(R.id.contacts_list), "Dev Patel").performClick();
        // The picker's result intent is read only after back is pressed, so the chosen row must
        // already be in it by then.
        picker.onBackPressed();
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The rename and both participant changes are checked only after this save item runs and
        // the screen finishes.
        shadowOf(details).clickMenuItem(R.id.save_item);

        idleUntil(details::isFinishing, "the details saved");
        Store.Conversation kept = app.conversation("Morning rounds");
        // Starting from {101, 102, 103}, removing 103 and adding the picked contact must leave
        // {101, 102, 104}.
        assertEquals(Set.of(101L, 102L, 104L), kept.participants.keySet());
        // A second party signed in as the added contact sends under the new title; the message
        // reaching the owner's list shows the server knows both the new member and the new title.
        app.secondParty("dev@harbor.example", "dev-secret-4").send("Morning rounds", "Glad to join.");
        idleUntil(() -> shows(main, "Dev Patel: Glad to join."), "Dev's message in Ann's list");
        // The removed participant's full sync must no longer list any chat container with the new
        // title.
        assertFalse(app.secondParty("cara@northwind.example", "cara-secret-3").fullSync()
                .getJSONArray("tblChatContainers").toString().contains("Morning rounds"));
    }

    @Test
    public void ownerRenamesAfterTheDeviceIsTurned() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // turn recreates the screen as a rotation would and returns the new instance, which every
        // later step must use.
        ConversationDetailsActivity details = app.turn(details(app, main, "Ward rounds"));
        ((EditText) details.findViewById(R.id.etConvTitle)).setText("Morning rounds");
        shadowOf(details).clickMenuItem(R.id.save_item);

        idleUntil(details::isFinishing, "the details saved");
        // The title is read straight from conversation 201 in the store, which this test expects
        // to be the one opened.
        assertEquals("Morning rounds", app.server.store.conversations.get(201L).title);
    }

    @Test
    public void participantMarksFavouriteAndMutes() {
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        ConversationDetailsActivity details = details(app, main, "Ward rounds");
        // The Participant object is fetched once and then polled, so the waits below end only if
        // the store updates this same object in place.
        Store.Participant ben = app.conversation("Ward rounds").participants.get(102L);
        // The returned flag turns true once the app reports
        // ChangeConversationStatusRequestSucceeded, and the first wait needs it before the mute
        // tap.
        AtomicBoolean answered = notified(ChangeConversationStatusRequestSucceeded.INSTANCE);
        details.findViewById(R.id.favorite_toggleButton).performClick();
        // each tap sends both settings; the app's two requests may reach the server in either order,
        // and the answer to the first, if it came after the second, would store the mute as off again
        idleUntil(() -> ben.favorite && answered.get(), "the favourite kept and answered");
        details.findViewById(R.id.mute_toggleButton).performClick();

        idleUntil(() -> ben.favorite && ben.muted, "Ben's settings kept");
        idleUntil(() -> ((ToggleButton) details.findViewById(R.id.mute_toggleButton)).isChecked(), "the mute shown");
        assertTrue(((ToggleButton) details.findViewById(R.id.favorite_toggleButton)).isChecked());
        // Participant 101 in the same conversation must stay unchanged, since only the tapping
        // user's settings are sent.
        assertFalse(app.conversation("Ward rounds").participants.get(101L).favorite);
    }

    @Test
    public void participantLeaves() throws Exception {
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        ConversationDetailsActivity details = details(app, main, "Ward rounds");
        details.findViewById(R.id.leave_button).performClick();
        confirm();

        idleUntil(() -> !shows(main, "Ward rounds"), "the conversation gone from Ben's list");
        // From {101, 102, 103}, the leaving participant 102 must be gone at the server.
        assertEquals(Set.of(101L, 103L), app.conversation("Ward rounds").participants.keySet());
        // the screen closes on the leave's own answer, which can come after the list's update
        idleUntil(details::isFinishing, "the details closed");
    }

    @Test
    public void participantWithNewKeysIsReinvited() throws Exception {
        // The password of participant 103 is reset before the owner signs in; the test name treats
        // that as new keys, which the owner's app must answer with a reinvite.
        SecondParty.resetPassword(app.server, "cara@northwind.example", "cara-new-33");
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");

        Store.Participant cara = app.conversation("Ward rounds").participants.get(103L);
        // The wait ends when the stored reinvite field reaches 0, and the inviter must then be the
        // signed-in user, 101.
        idleUntil(() -> cara.reinvite == 0, "Cara reinvited");
        assertEquals(101L, cara.inviterId);
        SecondParty caraAgain = app.secondParty("cara@northwind.example", "cara-new-33");
        // Signed in with the new password, the participant must read the conversation's texts
        // again before sending.
        assertTrue(caraAgain.texts("Ward rounds").size() > 0);
        caraAgain.send("Ward rounds", "Back with new keys.");
        idleUntil(() -> shows(main, "Cara Diaz: Back with new keys."), "Cara's message in Ann's list");
    }

    /** Opens the conversation from the list and its details from the chat screen's title. */
    static ConversationDetailsActivity details(AppOnServer app, MainDrawerActivity main, String title) {
        ChatFragmentActivity chat = app.openChat(main, title);
        // The title has a click listener only once the chat screen is ready; a click before that
        // would open nothing.
        idleUntil(() -> chat.getToolbar().hasOnClickListeners(), "the chat screen's title");
        chat.getToolbar().performClick();
        ConversationDetailsActivity details = app.open(ConversationDetailsActivity.class, nextScreen(chat));
        // The chat screen is paused as it would be behind the details screen, leaving the details
        // screen as the one resumed.
        app.pause(chat);
        return details;
    }
}
