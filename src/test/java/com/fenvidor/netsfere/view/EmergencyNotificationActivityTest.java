/*
 * After sign-in the test waits for user 101's push stream to open, then a second party posts a
 * message with an extra msgPriority field into conversation 204. The test polls the notification
 * manager for the notification tagged emergency_notification with id 204. Its content intent opens
 * the emergency screen, which must list the message. Its acknowledge button must move user 101's
 * last-read pointer in conversation 204 to that message's id, and then open the chat.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

/**
 * A critical message in the emergency channel "Code blue" (204, Ben's) reaches Ann as the emergency
 * notification; its screen shows the message and the acknowledgement marks the channel read.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EmergencyNotificationActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void criticalMessageIsShownAndItsAcknowledgementReachesTheStandIn() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // Exactly one open stream is required, so the message below is sent only once the stream
        // exists.
        idleUntil(() -> app.server.openStreams(101) == 1, "Ann's push stream");
        long critical = app.secondParty("ben@northwind.example", "ben-secret-2")
                .send("Code blue", Map.of("msgPriority", "3"), "Code blue in bed 12.").get(0);

        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // A one-element array lets the polling lambda hand back the notification it found.
        Notification[] alert = new Notification[1];
        // Tag and id are matched together; the id used is the conversation id of the channel.
        idleUntil(() -> (alert[0] = shadowOf(notifications).getNotification("emergency_notification", 204)) != null,
                "the emergency notification");
        EmergencyNotificationActivity screen = app.open(EmergencyNotificationActivity.class,
                shadowOf(alert[0].contentIntent).getSavedIntent());
        // The shown text is also the failure message, so a miss reports what the list held.
        assertTrue(shownText(screen.findViewById(R.id.messages_recyclerView)).toString(),
                shownText(screen.findViewById(R.id.messages_recyclerView)).contains("Code blue in bed 12."));

        screen.findViewById(R.id.acknowledge_button).performClick();
        idleUntil(() -> {
            synchronized (app.server.store) {
                // Read under the store's monitor, as the other tests do.
                return app.server.store.conversations.get(204L).participants.get(101L).lastRead == critical;
            }
        }, "the acknowledgement at the stand-in");
        assertEquals(ChatFragmentActivity.class.getName(), AppOnServer.nextScreen(screen).getComponent().getClassName());
    }
}
