/*
 * Signs in through the AppOnServer rule, waits for two unread rows, long-presses both to build a
 * two-row selection in the fragment's action mode, then runs the mark-read menu action. The
 * adapter and the action mode are read out of the fragment by reflection on their field names, so
 * renaming those fields breaks the test. Success is checked twice. On the server store,
 * participant 101's last-read pointer must reach the given message of each conversation. In the
 * list, both unread badges must disappear.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.ActionMode;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ConversationAdapter;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The conversation list of the main screen: conversations picked with a long press are marked read
 * in one request (markreadbatch).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConversationFragmentTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own rule, server store and
     * signed-in app.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void pickedConversationsAreMarkedReadTogether() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        View list = main.findViewById(R.id.nav_host_fragment);
        // Both rows must be bound and badged before selecting; otherwise rowWith can return null
        // for the long presses below, or they pick rows that are already read.
        idleUntil(() -> unreadShown(list, "Ward rounds") && unreadShown(list, "Supply order"), "the unread conversations");
        ConversationFragment conversations = (ConversationFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // This private field is read by name; the adapter's selected count is the only measure of
        // how many rows are picked.
        ConversationAdapter adapter = ReflectionHelpers.getField(conversations, "conversationAdapter");
        // a reload of the list (a late start-up sync) ends the selection, so both are picked again
        // (after ending what is left of it) until both stay picked
        idleUntil(() -> {
            // The presses are redone only when the count is off; once it reads 2, a pass just
            // idles and checks again, so only a selection that holds ends the loop.
            if (adapter.getSelectedCount() != 2) {
                // A partial selection leaves an action mode open; finishing it first lets the two
                // presses below start from an empty selection instead of adding to what is left.
                ActionMode left = ReflectionHelpers.getField(conversations, "mActionMode");
                if (left != null) {
                    left.finish();
                }
                // the list is laid out again after a reload or an ended selection before a press
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                rowWith(list, "Ward rounds").performLongClick();
                // the list shows the selection before the next press
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                rowWith(list, "Supply order").performLongClick();
            }
            // A reload arriving right after the presses gets time to land before counting, so a
            // selection about to be cleared is not taken as final.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getSelectedCount() == 2;
        }, "both conversations picked");
        ActionMode mode = ReflectionHelpers.getField(conversations, "mActionMode");
        // The item is triggered through the action mode's own Menu, the menu the mark-read item
        // lives in while rows are picked.
        mode.getMenu().performIdentifierAction(R.id.menu_markread, 0);

        // The server is checked first: participant 101's lastRead must equal 1002 in conversation
        // 201 and 1003 in conversation 202.
        idleUntil(() -> readAtTheStandIn(201, 1002) && readAtTheStandIn(202, 1003), "both read at the stand-in");
        // The UI is checked next; once one badge is gone the list has refreshed, so the second
        // badge is asserted directly rather than waited for.
        idleUntil(() -> !unreadShown(list, "Ward rounds"), "Ward rounds read");
        assertFalse(unreadShown(list, "Supply order"));
    }

    /** Whether the row of the conversation shows its unread badge. */
    private static boolean unreadShown(View list, String title) {
        View row = rowWith(list, title);
        // A row that is not found counts as no badge, so a missing row gives false rather than an
        // exception.
        return row != null && row.findViewById(R.id.conversation_unread_badge).isShown();
    }

    private boolean readAtTheStandIn(long conversationId, long messageId) {
        // Holds the store's monitor, as the other tests do, so this read is ordered with any code
        // that synchronizes on the same store.
        synchronized (app.server.store) {
            // Throws NullPointerException if the conversation or participant 101 is absent, so
            // both must exist in the seeded store.
            Store.Participant ann = app.server.store.conversations.get(conversationId).participants.get(101L);
            return ann.lastRead == messageId;
        }
    }
}
