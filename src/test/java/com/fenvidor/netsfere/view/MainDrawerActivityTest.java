/*
 * Checks the main screen after sign-in: what each tab lists, the global message search, and that
 * the chosen tab and its filter survive a rotation. Both tests sign in through the AppOnServer
 * rule and poll the shown views with idleUntil, because the sync reaches the screen
 * asynchronously. The static shows helper, reused by the conversation details tests, searches the
 * views under the nav host fragment for one whose text contains the given string.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The main screen of a signed-in user: each tab lists what the sync brought, and the global search
 * finds messages over it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainDrawerActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void tabsListTheSyncedConversationsAndChannelsAndSearchFindsAMessage() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // Both conversations must appear first, so the channel's absence below cannot come from an
        // unfinished sync.
        idleUntil(() -> shows(main, "Ward rounds") && shows(main, "Supply order"), "Ann's conversations");
        assertFalse(shows(main, "Code blue"));
        // no call or live session runs, so nothing offers to return to one
        for (int id : new int[] {R.id.live_call_return_button, R.id.audio_call_fab, R.id.video_call_fab}) {
            assertFalse(main.findViewById(id).isShown());
        }

        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The SearchView exists only once its action view is expanded; setQuery with submit false
        // filters without submitting.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("charts", false);
        // The other conversation vanishing is the sign the results are drawn; the failure message
        // of the next assert is the whole shown text, to see what was listed instead.
        idleUntil(() -> !shows(main, "Supply order"), "the search results");
        assertTrue(shownText(main.findViewById(R.id.nav_host_fragment)).toString(), shows(main, "I will bring the charts."));
        search.collapseActionView();

        main.findViewById(R.id.nav_channels).performClick();
        idleUntil(() -> shows(main, "Code blue"), "Ann's channel");
        assertFalse(shows(main, "Ward rounds"));
    }

    @Test
    public void tabAndItsFilterStayAsTheyWereWhenTheDeviceIsTurned() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        main.findViewById(R.id.nav_channels).performClick();
        idleUntil(() -> shows(main, "Code blue"), "Ann's channel");
        ViewGroup filters = main.findViewById(R.id.button_view);
        // Child 1 of the filter row is clicked; after the turn that same child must be checked and
        // its filtered entry shown.
        filters.getChildAt(1).performClick();

        // turn returns a new activity instance, and only that instance is read afterwards.
        MainDrawerActivity turned = app.turn(main);
        idleUntil(() -> shows(turned, "Emergency"), "the channels tab and its filters");
        assertTrue(((Checkable) ((ViewGroup) turned.findViewById(R.id.button_view)).getChildAt(1)).isChecked());
    }

    /** Whether the shown tab has a text that contains this. */
    static boolean shows(MainDrawerActivity main, String text) {
        return viewWith(main.findViewById(R.id.nav_host_fragment), text) != null;
    }
}
