package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Signed in, the main screen opens on the conversations tab; a tap on each bottom bar tab puts
 * that tab's list in the content area.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerActivityTest {

    @Test
    public void signedInShowsTheTabsAndATapSwitchesTheList() {
        SharedPreferenceManager.getSharedInstance().saveSessionData(
                new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));

        MainDrawerActivity activity = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        BottomNavigationView bottomBar = activity.findViewById(R.id.bottomNavigationView);
        Menu tabs = bottomBar.getMenu();
        int[] tabIds = {R.id.nav_conversations, R.id.nav_channels, R.id.nav_meetings, R.id.nav_contacts, R.id.nav_calls};
        Class<?>[] lists = {ConversationFragment.class, BroadcastChannelFragment.class, MeetingsFragment.class,
                ContactsFragment.class, CallLogFragment.class};
        assertEquals(tabIds.length, tabs.size());
        assertTrue(shown(activity) instanceof ConversationFragment);

        for (int i = tabIds.length - 1; i >= 0; i--) {
            bottomBar.findViewById(tabIds[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(tabIds[i], bottomBar.getSelectedItemId());
            Fragment list = shown(activity);
            assertEquals(lists[i], list.getClass());
            assertTrue(list.getView().isShown());
        }
    }

    private static Fragment shown(MainDrawerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }
}
