/*
 * Checks that string resources with format arguments get their arguments filled. It covers the
 * guest meeting-point link in the account dialog, built from stored preferences, and the
 * relative-time text from TimeUtility.
 */
package com.fenvidor.netsfere;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.view.AccountOptionsDialogFragment;
import com.fenvidor.netsfere.view.MainDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResourceTextTest {
    @Test
    public void meetingPointLinkAndTimeAgoFillTheirArguments() {
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        // Stored before the main screen is built, so the values exist when the dialog reads them.
        prefs.saveSessionData(new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        // the organization allows guests and the user has a meeting point, as a sync stores them
        prefs.setGuestEnabled(1);
        prefs.setGuestMeetingPoint("alice");

        // the account menu of the main screen (its toolbar's navigation button) shows the link
        MainDrawerActivity main = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        AccountOptionsDialogFragment.Companion.showDialog(main);
        // The dialog fragment is shown through a posted transaction, so the main looper must run
        // it before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TextView link = ShadowDialog.getLatestDialog().findViewById(R.id.second_line_textView);
        assertEquals("https://example.com/guest/alice", link.getText().toString());

        Context context = RuntimeEnvironment.getApplication();
        // Epoch seconds, the unit these calls pass: now - 60 gives one minute.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("1 minute ago", TimeUtility.getFormattedTimeAgo(context, now - 60));
        // The extra 5 seconds puts the time at 3 h 5 s ago, safely past the three-hour mark rather
        // than on it.
        assertEquals("3 hours ago", TimeUtility.getFormattedTimeAgo(context, now - 3 * 3600 - 5));
    }
}
