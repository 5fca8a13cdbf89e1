/*
 * Signs in through the AppOnServer rule, waits for the push stream, and has a second party send a
 * message. It then replies through the notification's remote-input action and drives
 * NotificationReplyService by hand. Polling helpers read the posted messaging notification's
 * lines, and the test ends when the service stops itself. It then checks the notification and the
 * conversation's last text for the reply.
 */
package com.fenvidor.netsfere.manager;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Ann answers Ben's message in "Ward rounds" from its notification: the reply is sent through the
 * stand-in and NotificationReplyService puts it into the notification.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationReplyServiceTest {
    /**
     * A JUnit rule, so its setup and teardown wrap each test.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void replyFromTheNotificationIsSentAndShownInIt() throws Exception {
        app.signIn("ann@northwind.example", "ann-secret-1");
        // Waits for exactly one open stream for 101, so the message that follows can reach the
        // app.
        idleUntil(() -> app.server.openStreams(101) == 1, "Ann's push stream");
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        ben.send("Ward rounds", "Are you on call tonight?");
        Application context = RuntimeEnvironment.getApplication();
        android.app.NotificationManager notifications = context.getSystemService(android.app.NotificationManager.class);
        // The notification is posted some time after the message arrives, so this polls until its
        // lines include the text.
        idleUntil(() -> lines(notification(notifications)).contains("Are you on call tonight?"), "the message's notification");

        // The first action is used as the reply; its remote input's result key is where the typed
        // text is placed.
        Notification.Action reply = notification(notifications).actions[0];
        Intent answer = new Intent();
        Bundle typed = new Bundle();
        typed.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "Yes, until eight.");
        // Packs the typed text into the intent in the way the system does for a reply typed into a
        // notification.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        ServiceController<NotificationReplyService> service;
        synchronized (app.server.store) {
            // the stand-in answers the reply once the service waits for it
            reply.actionIntent.send(context, 0, answer);
            // Lets the main looper deliver the action before the started-service intent is
            // fetched.
            shadowOf(Looper.getMainLooper()).idle();
            // Services are not run on their own in the test, so the recorded intent is driven
            // through create and startCommand here.
            service = Robolectric.buildService(NotificationReplyService.class, shadowOf(context).getNextStartedService())
                    .create().startCommand(0, 1);
        }
        // The service stopping itself is the signal that the send finished.
        idleUntil(() -> shadowOf(service.get()).isStoppedBySelf(), "the reply sent");
        // The line list is the failure message, so a miss shows what the notification held.
        assertTrue(lines(notification(notifications)).toString(), lines(notification(notifications)).contains("Yes, until eight."));
        List<String> texts = ben.texts("Ward rounds");
        assertEquals("Yes, until eight.", texts.get(texts.size() - 1));
    }

    private static Notification notification(android.app.NotificationManager notifications) {
        // Returns the notification for this tag and id, or null when none is posted.
        return shadowOf(notifications).getNotification("netsfere_message_notification", 201);
    }

    /** The message lines of a messaging notification. */
    private static List<String> lines(Notification notification) {
        List<String> lines = new ArrayList<>();
        // A missing notification or missing messages gives an empty list, so the polling keeps
        // retrying instead of throwing.
        Parcelable[] messages = notification == null ? null : notification.extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        for (int i = 0; messages != null && i < messages.length; i++) {
            lines.add(String.valueOf(((Bundle) messages[i]).getCharSequence("text")));
        }
        return lines;
    }
}
