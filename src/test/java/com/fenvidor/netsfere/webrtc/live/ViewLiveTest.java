/*
 * Drives Ben's app, run under Robolectric against an in-process server, through the viewer's side
 * of a live event, while a played presenter starts, mutes and stops the event over the calls
 * relay. Each test signs Ben in and then calls annGoesLive, which opens a presenter party for
 * conversation 201 and sends its start. Tests that need Ben offline first call
 * bensAppInTheBackground, so that what the server tells him arrives as pushes handed to
 * FCMMessagingService. The assertions read pushes, notifications, screens and the relay's own
 * event table, and the notification and text helpers find what the app shows by its resource
 * strings.
 */
package com.fenvidor.netsfere.webrtc.live;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.Live;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.service.FCMMessagingService;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The viewer's side of a live event over the calls relay, in an app signed in as Ben; Ann, the
 * presenter, is played through the same protocol.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ViewLiveTest {
    /**
     * Signs in, opens screens and holds the in-process server whose store, push list and relay the
     * assertions read.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();
    /**
     * Its idleUntil is used for the waits that involve the live screen and the relay, which go
     * through the services the app starts.
     */
    @Rule
    public final StartedServices services = new StartedServices();

    /**
     * Ann goes live in "Ward rounds" while Ben's app is in the background: a live push tells it and
     * it shows Ann's live notification; Ben taps it: the conversation opens and his live screen
     * joins the event as a viewer and shows when Ann mutes; its ongoing notification
     * (LiveNotificationActivity) brings the screen back. When Ann ends the event, Ben's live screen
     * closes, his conversation tells him so and its live badge goes.
     */
    @Test
    public void viewerIsToldByALivePushJoinsTheEventAndSeesItEnd() throws Exception {
        // The main screen is kept so that the conversation row's live badge can be checked at the
        // end.
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        // Ben goes to the background before Ann starts, so her start can reach him only as a push.
        Store.User ben = bensAppInTheBackground();

        CallParty presenter = annGoesLive();
        // The start response's netStreamId is kept so it can be matched against the event the
        // relay records once Ben joins.
        String netStreamId = presenter.next("startResponse").getString("netStreamId");
        // the conversation's change (silent), then the live push
        assertEquals(List.of("1", "3"), app.server.push.sent.get(ben.id).stream().map(push -> push.get("type")).collect(Collectors.toList()));
        // Called once for each of the two pushes listed above, in the order they were sent.
        app.startedService(FCMMessagingService.class);
        app.startedService(FCMMessagingService.class);
        // A one-element array lets the lambda keep the notification it found, because a lambda can
        // capture only effectively final locals.
        Notification[] told = new Notification[1];
        // The text is the started-by string formatted with Ann's display name, "Ann Lee", so only
        // her live notification matches.
        idleUntil(() -> (told[0] = notification(text(R.string.live_broadcastStartedBy_text, "Ann Lee"))) != null, "Ann's live notification");

        // The shadow of the notification's PendingIntent gives back the Intent it wraps, which
        // opens the conversation.
        app.open(ChatFragmentActivity.class, shadowOf(told[0].contentIntent).getSavedIntent());
        Intent[] screen = new Intent[1];
        // Each poll takes one started activity off Robolectric's queue, so the wait skips any
        // other screens until the live screen's Intent turns up.
        services.idleUntil(() -> (screen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen[0].getComponent().getClassName().equals(NetSfereLiveActivity.class.getName()), "the live screen");
        NetSfereLiveActivity live = app.open(NetSfereLiveActivity.class, screen[0]);
        // The user count button shows once the live screen has joined the event as a viewer.
        services.idleUntil(() -> live.findViewById(R.id.user_count_button).isShown(), "the viewer's live screen");
        // A viewer's live screen has no mute control of its own.
        assertEquals(View.GONE, live.findViewById(R.id.mute_button).getVisibility());
        // The count is "1" because Ben is the only viewer of the event.
        assertEquals("1", ((TextView) live.findViewById(R.id.user_count_button)).getText().toString());
        // The relay keys the event by 201, the containerId Ann's start named.
        Live.Event event = app.server.relay.live.events.get(201L);
        assertEquals(netStreamId, event.netStreamId);
        // The viewer entry carries the display name Ben's app sent, so the relay saw Ben join and
        // not some other party.
        assertEquals("Ben Ortiz", event.viewers.values().iterator().next().getString("displayName"));
        // The conversation's liveStatus is 2 while the event runs; the second test expects 0 once
        // the event has ended.
        assertEquals(2, app.conversation("Ward rounds").liveStatus);

        View muted = live.findViewById(R.id.mute_icon_text);
        // Sending false and then true makes both waits see a change, whatever the icon showed
        // before.
        presenter.say("presenterMuted", "isMuted", false);
        services.idleUntil(() -> !muted.isShown(), "Ann shown speaking");
        presenter.say("presenterMuted", "isMuted", true);
        services.idleUntil(muted::isShown, "Ann shown muted");

        // Sending the ongoing notification's PendingIntent starts LiveNotificationActivity, which
        // is opened next and in turn starts the live screen.
        notification(text(R.string.live_tapToReturn_button_mobile)).contentIntent.send();
        app.open(LiveNotificationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen array is reused; the wait takes whatever activity LiveNotificationActivity
        // starts, and the next line checks that it is the live screen.
        services.idleUntil(() -> (screen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                "the live screen again");
        assertEquals(NetSfereLiveActivity.class.getName(), screen[0].getComponent().getClassName());

        // The badge is checked as visible before the stop, so the later wait sees it actually go.
        assertEquals(View.VISIBLE, liveBadge(main).getVisibility());
        presenter.say("stop");
        // The presenter's stop alone finishes Ben's live screen; nothing is done on Ben's side.
        services.idleUntil(live::isFinishing, "Ben's live screen closing");
        // The alert is looked for in the latest dialog, found by its shown text rather than by its
        // type.
        idleUntil(() -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(text(R.string.live_broadcastPresenterEnded_alertText)), "the presenter's end told");
        idleUntil(() -> liveBadge(main).getVisibility() != View.VISIBLE, "Ward rounds without its live badge");
        // Once the event has ended, the relay holds no event under 201.
        assertNull(app.server.relay.live.events.get(201L));
    }

    /**
     * Ann goes live in "Ward rounds" and ends the event while Ben's app stays in the background: the
     * live push of the end makes it sync, which clears Ann's live notification and the conversation's
     * live status.
     */
    @Test
    public void livePushOfTheEndClearsTheLiveNotification() throws Exception {
        // No screen is checked here, so the main activity is not kept.
        app.signIn("ben@northwind.example", "ben-secret-2");
        Store.User ben = bensAppInTheBackground();
        CallParty presenter = annGoesLive();
        // The start response is read only to let the start finish before the pushes are handed
        // over.
        presenter.next("startResponse");
        // These two calls take the silent change push and the live push of the start, as in the
        // first test.
        app.startedService(FCMMessagingService.class);
        app.startedService(FCMMessagingService.class);
        String live = text(R.string.live_broadcastStartedBy_text, "Ann Lee");
        idleUntil(() -> notification(live) != null, "Ann's live notification");

        presenter.say("stop");
        // The stop response is read before the two pushes of the end are handed to the messaging
        // service.
        presenter.next("stopResponse");
        app.startedService(FCMMessagingService.class);
        app.startedService(FCMMessagingService.class);
        // The notification is found by the same started-by text, so null means it has been
        // cleared.
        idleUntil(() -> notification(live) == null, "the live notification cleared");
        // Start and end each send the same pair of push types, giving four entries in order.
        assertEquals(List.of("1", "3", "1", "3"), app.server.push.sent.get(ben.id).stream().map(push -> push.get("type")).collect(Collectors.toList()));
        // The conversation model, looked up by its id 201, is back to live status 0 after the
        // sync.
        assertEquals(0, ConversationDataManager.getSharedInstance().getConversationModel(201).netsfereLiveStatus);
    }

    /**
     * Ann goes live in Ward rounds and Ben's app shows her live notification; Ben mutes Ward rounds in
     * his list, so her end leaves the notification. Ben taps it: the conversation, its live status no
     * longer 2, says the live session has ended and offers View; viewing asks the relay, which holds no
     * event, and the chat says the session could not be started.
     */
    @Test
    public void notificationOfAnEndedEventAsksBeforeViewing() throws Exception {
        // READ_PHONE_STATE is granted before sign-in, ahead of anything the app does on the
        // stream.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainDrawerActivity main = app.signIn("ben@northwind.example", "ben-secret-2");
        // Ben's app stays in the foreground and no push is handed to the messaging service, yet
        // the notification still appears.
        CallParty presenter = annGoesLive();
        String started = text(R.string.live_broadcastStartedBy_text, "Ann Lee");
        idleUntil(() -> notification(started) != null, "Ann's live notification");

        // A long click on the row starts the list's action mode, whose menu holds the mute item.
        rowWith(main.findViewById(R.id.nav_host_fragment), "Ward rounds").performLongClick();
        // The ActionMode is read by reflection from the mActionMode field of the fragment in
        // nav_host_fragment.
        ActionMode mode = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment), "mActionMode");
        mode.getMenu().performIdentifierAction(R.id.menu_mute, 0);
        // The row is looked up again on each poll, and its mute image shows once the mute has
        // taken effect.
        idleUntil(() -> rowWith(main.findViewById(R.id.nav_host_fragment), "Ward rounds").findViewById(R.id.mute_image).isShown(), "Ward rounds muted");
        presenter.say("stop");
        // The badge goes even though the conversation is muted; only the notification stays.
        idleUntil(() -> liveBadge(main).getVisibility() != View.VISIBLE, "Ward rounds without its live badge");

        // The leftover notification opens the chat, and the latest dialog it shows is the ended
        // alert checked next.
        app.open(ChatFragmentActivity.class, shadowOf(notification(started).contentIntent).getSavedIntent());
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownText(asked.getWindow().getDecorView()).containsAll(List.of(text(R.string.live_broadcastEnded_alertTitle),
                text(R.string.live_broadcastEnded_alertText), text(R.string.view_button))));
        // The positive button is the View offer checked just above.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs a dialog other than the ended alert, one that shows the unable-to-start
        // text.
        services.idleUntil(() -> ShadowDialog.getLatestDialog() != asked && shownText(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains(text(R.string.live_broadcastUnableToStart_alertText)), "the chat telling Ben");
        // The mute chosen in the list is still recorded on the conversation's participant 102.
        assertTrue(app.conversation("Ward rounds").participants.get(102L).muted);
        // The relay holds no event under 201, which is why viewing could not start.
        assertNull(app.server.relay.live.events.get(201L));
    }

    /** Ben's app, registered for pushes, goes to the background and leaves its stream; returns Ben. */
    private Store.User bensAppInTheBackground() {
        Store.User ben = app.server.store.userByEmail("ben@northwind.example");
        // A push can go to the device only once it has registered, so this wait comes before going
        // to the background.
        idleUntil(() -> ben.regId != null, "the device's push registration");
        app.toBackground();
        // With no stream open for Ben, what the server tells him can reach him only by push, which
        // the first test's push list checks.
        idleUntil(() -> app.server.openStreams(ben.id) == 0, "the app leaving its stream");
        return ben;
    }

    /** Ann (played) starts a live event in Ward rounds as its presenter. */
    private CallParty annGoesLive() throws Exception {
        Store.User ann = app.server.store.userByEmail("ann@northwind.example");
        // The party calls as Ann in conversation 201, the id the tests later look the event up by.
        CallParty presenter = CallParty.calling(app.server, ann.email, 201);
        // The caller object gives the relay Ann's org, user id, display name and containerId
        // "201", so the event is hers in that conversation.
        presenter.say("start", "userMode", "presenter", "caller", new JSONObject().put("orgId", ann.org.id)
                .put("userId", ann.id).put("displayName", ann.displayName).put("containerId", "201"));
        return presenter;
    }

    /**
     * The row is found anew on every call, so waits that poll the badge see the list as it stands.
     */
    private static View liveBadge(MainDrawerActivity main) {
        return rowWith(main.findViewById(R.id.nav_host_fragment), "Ward rounds").findViewById(R.id.conversation_live_badge);
    }

    /**
     * Formats a resource string with the given arguments, e.g. the started-by text with "Ann Lee".
     */
    private static String text(int text, Object... arguments) {
        return RuntimeEnvironment.getApplication().getString(text, arguments);
    }

    /** The notification shown with this text, or null. */
    private static Notification notification(String text) {
        // String.valueOf turns a missing EXTRA_TEXT into "null" rather than throwing, and the
        // first matching notification wins.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(shown -> text.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().orElse(null);
    }
}
