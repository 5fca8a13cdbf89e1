/*
 * Drives the calls tab under Robolectric against the in-process server the AppOnServer rule holds,
 * checking both what the screens show and what the server's store holds afterwards. Each test
 * starts from callsTab, which signs in as user 102, waits for the conversation list and then
 * switches to the calls tab. record then finds that user's call log entry of a given type in the
 * store. Calls a test adds through CallLogEndpoints are stored before the tab opens. Checks that
 * depend on background work go through idleUntil, labelled with what is awaited.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallLogEndpoints;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallDetailActivity;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogFragment;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogParticipantActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;
import java.util.Map;

/**
 * The call log over the stand-in: the calls tab lists a user's calls; a missed call's details
 * acknowledge it, a group call shows who answered, and deleted calls leave the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CallLogTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule instance.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void missedCallIsAcknowledgedWhenItsDetailsAreSeen() {
        MainDrawerActivity main = callsTab();
        row(main.findViewById(R.id.call_log_list), "Ann Lee").performClick();
        // app.next hands back the details screen that the row tap started from main.
        CallDetailActivity details = app.next(main);

        assertTrue(shownText(details.findViewById(R.id.call_log_list)).contains("Missed"));
        Store.CallLog missed = record("OneToOne");
        Store.User ben = app.server.store.users.get(102L);
        // The acknowledgement is kept on user 102 under the key "callLogData/101", with the missed
        // call's id as its value. The check stays false while the key is absent, because get
        // returns null and equals on null is false.
        idleUntil(() -> Long.valueOf(missed.id).equals(ben.acknowledgedCalls.get("callLogData/101")), "the acknowledgement in the stand-in");
    }

    @Test
    public void oneToOneCallDetailsAreThoseOfTheTappedContact() {
        // Adds a one-to-one call involving user 103, which the details for the tapped contact must
        // leave out. The adapter count of 1 proves this.
        CallLogEndpoints.record(app.server, "OneToOne", 103, List.of(102L), List.of(), List.of(), 0, 1767261500, 1767261560);
        MainDrawerActivity main = callsTab();
        row(main.findViewById(R.id.call_log_list), "Ann Lee").performClick();
        CallDetailActivity details = app.next(main);

        assertEquals(1, ((RecyclerView) details.findViewById(R.id.call_log_list)).getAdapter().getItemCount());
        Store.User ben = app.server.store.users.get(102L);
        idleUntil(() -> !ben.acknowledgedCalls.isEmpty(), "the acknowledgement in the stand-in");
        // Map equality needs exactly this one entry, so opening one contact's details must not
        // acknowledge the call with 103.
        assertEquals(Map.of("callLogData/101", record("OneToOne").id), ben.acknowledgedCalls);
    }

    @Test
    public void callWithSomeoneOutsideTheContactsShowsItsDetails() {
        CallLogEndpoints.record(app.server, "OneToOne", 104, List.of(102L), List.of(), List.of(), 0, 1767263000, 1767263060);
        MainDrawerActivity main = callsTab();
        RecyclerView list = main.findViewById(R.id.call_log_list);
        // Three rows are the user's two existing calls (record finds one of each type) plus the
        // call added above.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, "Dev's call in the list");
        // Position 0 is taken to be the added call; the contactID extra checked below confirms
        // which call it was.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CallDetailActivity details = app.next(main);

        // The default of 0 makes a missing extra fail the check.
        assertEquals(104L, details.getIntent().getLongExtra("contactID", 0));
        assertTrue(shownText(details.findViewById(R.id.call_log_list)).contains("Missed"));
    }

    @Test
    public void missedGroupCallWithoutAConversationIsListed() {
        // A group call involving users 101 and 102 whose conversation the user does not have, so
        // its row falls back to the unknown-user label.
        CallLogEndpoints.record(app.server, "Group", 103, List.of(101L, 102L), List.of(101L), List.of(), 0, 1767263000, 1767263600);
        MainDrawerActivity main = callsTab();
        String unknown = main.getString(R.string.contacts_unknownUser_text);
        assertTrue(row(main.findViewById(R.id.call_log_list), unknown).isShown());
    }

    @Test
    public void groupCallShowsWhoTookPartAndIsDeleted() {
        MainDrawerActivity main = callsTab();
        RecyclerView list = main.findViewById(R.id.call_log_list);
        row(list, "Ward rounds").performClick();
        CallLogParticipantActivity participants = app.next(main);
        List<String> shown = shownText(participants.findViewById(R.id.call_log_participant_list));
        assertTrue(shown.toString(), shown.containsAll(List.of("Cara Diaz", "Ann Lee", "Missed")));
        // The participant screen is finished and main brought back so the list rows can take the
        // long press.
        participants.finish();
        app.backTo(main);

        Store.CallLog group = record("Group");
        // The long press starts selection with this row selected. The action handler is then
        // called directly, with a null mode and a fake menu item.
        row(list, "Ward rounds").performLongClick();
        CallLogFragment calls = (CallLogFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        calls.onActionItemClicked(null, new RoboMenuItem(R.id.delete_call_log));
        idleUntil(() -> rowWith(list, "Ward rounds") == null, "the group call gone from the list");
        // The store entry must be gone, not only the row.
        assertNull(app.server.store.callLogs.get(group.id));
    }

    @Test
    public void selectAllAfterASearchDeletesOnlyTheCallsFound() {
        MainDrawerActivity main = callsTab();
        RecyclerView list = main.findViewById(R.id.call_log_list);
        // The result is dropped; the row lookup runs before the search filters the list.
        row(list, "Ann Lee");
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Ward", false);
        // Filtering on "Ward" leaves only the group call.
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the search results");

        Store.CallLog missed = record("OneToOne");
        Store.CallLog group = record("Group");
        row(list, "Ward rounds").performLongClick();
        CallLogFragment calls = (CallLogFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Select all must take only the one filtered row, so the delete that follows leaves the
        // missed one-to-one call in the store.
        calls.onActionItemClicked(null, new RoboMenuItem(R.id.select_all_item));
        calls.onActionItemClicked(null, new RoboMenuItem(R.id.delete_call_log));
        idleUntil(() -> app.server.store.callLogs.get(group.id) == null, "the group call gone from the stand-in");
        assertNotNull(app.server.store.callLogs.get(missed.id));
    }

    /** Ben's calls tab. */
    private MainDrawerActivity callsTab() {
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        // The calls tab is opened only once the conversation list shows the fixture conversation.
        idleUntil(() -> shows(main, "Ward rounds"), "the conversations");
        main.findViewById(R.id.nav_calls).performClick();
        idleUntil(() -> main.findViewById(R.id.call_log_list) instanceof RecyclerView, "the calls");
        return main;
    }

    /** Ben's record of the call of this type. */
    private Store.CallLog record(String type) {
        // findFirst().get() throws NoSuchElementException when the user has no call of that type.
        return app.server.store.callLogs.values().stream().filter(log -> log.userId == 102 && log.type.equals(type)).findFirst().get();
    }
}
