/*
 * Drives the app while it is in the background, with no open /sub stream. Each test signs in
 * through AppOnServer, sends the app to the background and waits until the server counts no open
 * streams for the user. A second party then sends a message, and the test checks how it reaches
 * the app. In one path it arrives through push messages and FCMMessagingService runs. In the
 * other, a connectivity broadcast restores the network and a sync runs. Results are checked
 * through the notifications the app shows, which the helper at the bottom finds by their text.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.receiver.NetworkStateReceiver;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.service.FCMMessagingService;
import com.fenvidor.netsfere.service.FullSyncService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The app in the background, signed in through the stand-in: what reaches it without its /sub stream
 * (pushes to its registered device) and the syncs it runs there.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackgroundTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void messageToTheAppInTheBackgroundIsPushedSyncedAndNotified() throws Exception {
        app.signIn("ann@northwind.example", "ann-secret-1");
        Store.User ann = app.server.store.userByEmail("ann@northwind.example");
        // The push registration id has to reach the server before the app goes to the background;
        // otherwise the server has no device to push to.
        idleUntil(() -> ann.regId != null, "the device's push registration");
        app.toBackground();
        // Waiting for zero open streams makes sure the message below can only arrive by push, not
        // over the live stream.
        idleUntil(() -> app.server.openStreams(ann.id) == 0, "the app leaving its stream");

        long id = app.secondParty("ben@northwind.example", "ben-secret-2").send("Ward rounds", "Charts are on the desk.");
        // The service is started once for each of the two pushes the server sends, one for the
        // conversation change and one for the message.
        app.startedService(FCMMessagingService.class);
        app.startedService(FCMMessagingService.class);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), "the notification");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Charts are on the desk.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        List<Map<String, String>> pushed = app.server.push.sent.get(ann.id);
        // the conversation's change (Ben's read position moved to his message: silent), then the message's alert
        assertEquals(List.of("1", "0"), pushed.stream().map(push -> push.get("type")).collect(Collectors.toList()));
        // Only four fields of the message push are compared, so any other keys it carries are
        // ignored; cid 201 is the conversation and fromId 102 is the sender's user id.
        assertEquals(Map.of("type", "0", "cid", "201", "msgId", String.valueOf(id), "fromId", "102"),
                Map.of("type", pushed.get(1).get("type"), "cid", pushed.get(1).get("cid"), "msgId", pushed.get(1).get("msgId"),
                        "fromId", pushed.get(1).get("fromId")));
    }

    @Test
    public void reloadFromTheSettingsRunsTheFullSyncServiceToItsEnd() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn("ann@northwind.example", "ann-secret-1"));
        settings.findViewById(R.id.button_fullsync).performClick();
        // The full sync button asks for confirmation first on a metered network, and confirm
        // accepts that dialog so the service actually starts.
        AppOnServer.confirm(); // the reload on a metered network
        app.startedService(FullSyncService.class);
        String completed = settings.getString(R.string.fullSync_complete_msg);
        // The full sync's end is known only from its completion notification, which carries the
        // fullSync_complete_msg text.
        idleUntil(() -> notification(text -> text.equals(completed)) != null, "the end of the full sync");
    }

    @Test
    public void messageMissedOfflineIsSyncedWhenTheNetworkReturns() throws Exception {
        app.signIn("ann@northwind.example", "ann-secret-1");
        Store.User ann = app.server.store.userByEmail("ann@northwind.example");
        app.toBackground();
        idleUntil(() -> app.server.openStreams(ann.id) == 0, "the app leaving its stream");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities with no flags set mean the active network has no internet, so the message
        // sent next is missed while offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        app.secondParty("ben@northwind.example", "ben-secret-2").send("Ward rounds", "Bed four is free.");
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // The broadcast is addressed explicitly to NetworkStateReceiver; by then the capabilities
        // include internet again, so the receiver sees the network as back and syncs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .setClass(RuntimeEnvironment.getApplication(), NetworkStateReceiver.class));
        idleUntil(() -> notification(text -> text.equals("Bed four is free.")) != null, "the message's notification");
    }

    /** The notification shown whose text passes the test, or null. */
    private static Notification notification(Predicate<String> text) {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications with no EXTRA_TEXT are skipped instead of being passed to the predicate,
        // and the first match in shown order wins.
        return shadowOf(notifications).getAllNotifications().stream().filter(shown -> {
            CharSequence shownText = shown.extras.getCharSequence(Notification.EXTRA_TEXT);
            return shownText != null && text.test(shownText.toString());
        }).findFirst().orElse(null);
    }
}
