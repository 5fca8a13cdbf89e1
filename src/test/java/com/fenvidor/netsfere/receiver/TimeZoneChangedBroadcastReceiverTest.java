/*
 * Checks that meeting times on screen follow a change of the device's time zone. The test sets the
 * zone to UTC, signs in, opens the meetings tab and reads one meeting's start text. It then
 * switches to America/New_York, sends TIMEZONE_CHANGED to the app's package and reads the same row
 * again. The same instant must now show five hours earlier, including the change of day.
 */
package com.fenvidor.netsfere.receiver;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.view.MainDrawerActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.TimeZone;

/**
 * The device moves to another time zone: the system's TIMEZONE_CHANGED reaches the app's
 * TimeZoneChangedBroadcastReceiver through its manifest registration, and the meetings list shows its times in the new zone.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TimeZoneChangedBroadcastReceiverTest {
    @Rule
    public final AppOnServer app = new AppOnServer();
    /**
     * This is captured when the test instance is built, before the test changes the zone, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Setting the alarm manager's zone under Robolectric changes the process's default TimeZone.
     * Without this restore, later tests in the same JVM would format times in New York time.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void meetingsListShowsTheTimeInTheNewZone() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // The zone is fixed first so the expected text does not depend on the machine running the
        // test.
        alarmManager.setTimeZone("UTC");
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        // A known conversation title in the list shows that the first screen has loaded before the
        // test switches tabs.
        idleUntil(() -> viewWith(main.findViewById(R.id.nav_host_fragment), "Ward rounds") != null, "the conversations");
        main.findViewById(R.id.nav_meetings).performClick();
        // The meetings tab builds its list some time after the click, so the test waits until the
        // view is a RecyclerView.
        idleUntil(() -> main.findViewById(R.id.meetings_list) instanceof RecyclerView, "the meetings");
        assertEquals("Fri, Jan 1, 2100, 12:00 AM (1h)", startTime(main));

        alarmManager.setTimeZone("America/New_York");
        // setPackage limits delivery to this app, and the broadcast reaches the receiver declared
        // in its manifest.
        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(context.getPackageName()));
        // The receiver and the list's rebinding run on the main looper, so the new text is only in
        // place after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thu, Dec 31, 2099, 7:00 PM (1h)", startTime(main));
    }

    /**
     * Reads the start-time text of the row titled "Quarterly audit". It waits for that row, and
     * scrolls the list if the row is not yet laid out, through row().
     */
    private static String startTime(MainDrawerActivity main) {
        return ((TextView) row(main.findViewById(R.id.meetings_list), "Quarterly audit").findViewById(R.id.meeting_start_time)).getText().toString();
    }
}
