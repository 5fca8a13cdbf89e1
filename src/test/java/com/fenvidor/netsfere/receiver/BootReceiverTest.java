/*
 * Checks that a meeting reminder's alarm comes back after its alarms are lost. The test signs in
 * through the AppOnServer rule and waits for the reminder alarm to appear. It then cancels every
 * scheduled alarm, sends BOOT_COMPLETED and idles the main looper. Finally it compares the new
 * alarm's trigger time with the meeting start that the server's store holds.
 */
package com.fenvidor.netsfere.receiver;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.utility.NotificationPublisherForMeetingReminder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The device restarts (its alarms are gone): the system's BOOT_COMPLETED reaches the app's BootReceiver through its
 * manifest registration, and the reminder of Ben's coming meeting is scheduled again.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BootReceiverTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void meetingReminderIsScheduledAgainAfterARestart() throws Exception {
        // Signing in leads the app to schedule the reminder on its own; the main screen this
        // returns is not needed here.
        app.signIn("ben@northwind.example", "ben-secret-2");
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        // The alarm is set some time after sign-in, so the test polls for it rather than checking
        // once.
        idleUntil(() -> reminderAlarm(alarms) != null, "the reminder's alarm");
        // Cancelling by each alarm's PendingIntent empties the shadow's schedule, as a reboot
        // does; the next assertion proves the reminder is gone before the broadcast.
        alarms.getScheduledAlarms().forEach(alarm -> alarmManager.cancel(alarm.operation));
        assertNull(reminderAlarm(alarms));

        // The intent names no component, so it reaches only the receivers registered in the
        // manifest for this action.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver runs on the main looper, so the alarm exists only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The meeting's start is held in seconds. The alarm is expected 15 minutes (900 s)
        // earlier, in milliseconds: a start of 7 200 gives 6 300 000.
        long start = app.server.store.conversations.get(206L).meeting.getLong("start");
        assertEquals((start - 15 * 60) * 1000, reminderAlarm(alarms).getTriggerAtMs());
    }

    /** The alarm that shows a meeting's reminder (NotificationPublisherForMeetingReminder), or null. */
    private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(ShadowAlarmManager alarms) {
        // The filter matches the component class of the intent saved in each alarm's
        // PendingIntent. It returns the first match, so with two reminder alarms the earlier one
        // in the shadow's list wins.
        return alarms.getScheduledAlarms().stream().filter(alarm -> NotificationPublisherForMeetingReminder.class.getName()
                .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())).findFirst().orElse(null);
    }
}
