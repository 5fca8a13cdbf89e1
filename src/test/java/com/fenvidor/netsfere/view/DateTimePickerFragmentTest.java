/*
 * Opens the new-meeting screen from the meetings tab without a server, after saving a session for
 * the main screen to find. The end is set through the two dialogs the end field opens, date first
 * and then time. The result is compared with the start plus 23 hours, in the epoch seconds
 * MeetingDetailsView reports. The main looper is idled after each click so posted work such as
 * showing the next dialog and updating the field runs before the next step.
 */
package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.MeetingDetailsView;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.utility.TimeUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Scheduling a meeting: an end picked past the longest meeting (23 hours after the start) on the
 * new-meeting screen is moved back to that limit, and the end field shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerFragmentTest {

    @Test
    public void endPastTheLongestMeetingIsMovedToTheLimit() {
        // Saved before the activity is built, so the session exists when MainDrawerActivity
        // starts.
        SharedPreferenceManager.getSharedInstance().saveSessionData(
                new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        // the meetings tab of the main screen, its new-meeting button
        MainDrawerActivity main = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        main.findViewById(R.id.nav_meetings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.new_conversation_fab).performClick();
        CreateMeetingActivity screen = Robolectric.buildActivity(CreateMeetingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeetingDetailsView details = screen.findViewById(R.id.meeting_details);
        // Start is in seconds while Calendar works in milliseconds, hence the * 1000 here and the
        // / 1000 in the assertion.
        long start = details.getMeetingStartTime();
        Calendar limit = Calendar.getInstance();
        limit.setTimeInMillis(start * 1000L);
        // Adds 23 hours of time; for example, a start at 10:00 gives a limit of 09:00 on the next
        // day.
        limit.add(Calendar.HOUR, 23);

        // the end field: the day of the limit, then 23:59, later than the limit on any start
        details.findViewById(R.id.end_time_picker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the date picker the end field just opened; updateDate sets its
        // value directly.
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so no offset is
        // needed.
        datePicker.updateDate(limit.get(Calendar.YEAR), limit.get(Calendar.MONTH), limit.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens the time picker, which is now the latest dialog.
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // With the example limit of 09:00, 23:59 on that day lies well past it, so the end has to
        // be moved back.
        timePicker.updateTime(23, 59);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The stored end must equal the limit to the second, not the 23:59 that was picked.
        assertEquals(limit.getTimeInMillis() / 1000L, details.getMeetingEndTime());
        TextView endValue = details.findViewById(R.id.end_time_picker).findViewById(R.id.value);
        // The expected text is built with the same TimeUtility formatting, so the check does not
        // depend on the test's locale.
        assertEquals(TimeUtility.getFormattedDate(screen, limit.getTime()), endValue.getText().toString());
    }
}
