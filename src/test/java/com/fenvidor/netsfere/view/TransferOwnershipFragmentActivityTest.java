/*
 * Covers the two ways an owner leaves the owner role from the conversation details screen: handing
 * ownership to another participant, or deleting the conversation on leaving it. Both go through
 * TransferOwnershipFragmentActivity with a confirmation dialog, then check the server's
 * conversation, the details or list screen, and what another participant's full sync returns.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.view.ConversationDetailsActivityTest.details;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The owner of a conversation hands it to another participant, or, leaving it, deletes it for
 * everyone in it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TransferOwnershipFragmentActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void ownerHandsTheConversationToAnotherParticipant() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // details signs through the list to the details screen of the named conversation.
        ConversationDetailsActivity details = details(app, main, "Ward rounds");
        details.findViewById(R.id.change_owner_button).performClick();
        TransferOwnershipFragmentActivity transfer = app.open(TransferOwnershipFragmentActivity.class,
                nextScreen(details));
        ListView participants = transfer.findViewById(R.id.participants_list);
        View cara = row(participants, "Cara Diaz");
        // The position is taken from the row view itself, so the click selects the row that row()
        // found.
        participants.performItemClick(cara, participants.getPositionForView(cara), 0);
        transfer.findViewById(R.id.transfer_ownership_button).performClick();
        // confirm accepts the dialog that asks before the transfer.
        confirm();

        idleUntil(transfer::isFinishing, "the transfer screen closed");
        assertEquals(103L, app.conversation("Ward rounds").ownerId);
        // The change-owner button is hidden once the user is no longer the owner.
        idleUntil(() -> details.findViewById(R.id.change_owner_button).getVisibility() == View.GONE, "Ann no longer the owner");
        // In the other participant's sync, the first conversation row holds 103 at index 7.
        assertEquals(103L, app.secondParty("cara@northwind.example", "cara-secret-3").fullSync()
                .getJSONArray("tblChatContainers").getJSONArray(0).getLong(7));
    }

    @Test
    public void ownerLeavingDeletesTheConversationForEveryone() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        ConversationDetailsActivity details = details(app, main, "Supply order");
        details.findViewById(R.id.leave_button).performClick();
        TransferOwnershipFragmentActivity leave = app.open(TransferOwnershipFragmentActivity.class,
                nextScreen(details));
        // Deleting on leaving removes the conversation for every participant.
        leave.findViewById(R.id.destroy_conversation_button).performClick();
        confirm();

        idleUntil(() -> !shows(main, "Supply order"), "the conversation gone from Ann's list");
        // The server no longer has a conversation with that title.
        assertNull(app.conversation("Supply order"));
        // The other participant's full sync no longer contains the title anywhere.
        assertFalse(app.secondParty("dev@harbor.example", "dev-secret-4").fullSync().toString().contains("Supply order"));
    }
}
