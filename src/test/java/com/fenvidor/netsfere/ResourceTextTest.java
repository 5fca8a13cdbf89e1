package com.fenvidor.netsfere;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.utility.TimeUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTextTest {
    @Test
    public void meetingPointLinkAndTimeAgoFillTheirArguments() {
        Context context = RuntimeEnvironment.getApplication();
        // The prefix string is a format the meeting point is put into (ProfileFragment, TeamDetailsActivity).
        int prefix = SharedPreferenceManager.getSharedInstance().getUserMeetingPointPrefix();
        assertEquals("https://example.com/guest/alice", context.getString(prefix, "alice"));

        long now = System.currentTimeMillis() / 1000;
        assertEquals("1 minute ago", TimeUtility.getFormattedTimeAgo(context, now - 60));
        assertEquals("3 hours ago", TimeUtility.getFormattedTimeAgo(context, now - 3 * 3600 - 5));
    }
}
