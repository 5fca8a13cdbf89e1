/*
 * Drives the app's audio calls end to end. AppOnServer signs the app in against an in-process
 * server and works its screens, CallParty plays the other users over the server's call protocol,
 * and StartedServices delivers the services the app starts. Each test mixes UI actions in the
 * signed-in app with protocol messages from the played parties. It waits with idleUntil for a
 * condition, then asserts on the relay's Call and Party records, the store's call logs, the shadow
 * notifications and AppDelegate.isAudioCallActive. Parties are looked up by user id, and the first
 * test asserts that 101 is the signed-in user.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.CallRelay;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.ProfileFragmentActivity;
import com.fenvidor.netsfere.webrtc.CallNotificationActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.NewCallActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Audio calls over the calls' signalling stand-in, in an app signed in as Ann; Ben is played through
 * the same protocol.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AudioCallTest {
    @Rule
    public final AppOnServer app = new AppOnServer();
    @Rule
    public final StartedServices services = new StartedServices();

    /**
     * Runs before each test, ahead of sign-in, so the permissions are already granted when any
     * call code checks them.
     */
    @Before
    public void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
    }

    /** Ann calls Ben from his profile; Ben answers, both are on the call, Ann hangs up and Ben is told. */
    @Test
    public void callFromAProfileIsAnsweredAndHungUp() throws Exception {
        GroupCallActivity screen = annCallsBenFromHisProfile();
        // Takes up the callee's side of the call the app has just placed, so the test can answer
        // and send messages as him.
        CallParty ben = CallParty.rung(app.server, "ben@northwind.example");
        ben.answer();
        // An audio SDP offer from the callee. The app's answer must contain an m=audio line, which
        // shows it negotiated audio.
        ben.say("setupCallSession", "sdpOffer", CallParty.AUDIO_OFFER);
        assertTrue(ben.next("setupCallSessionResponse").getString("sdpAnswer").contains("m=audio"));

        View root = screen.findViewById(android.R.id.content);
        // The call screen updates asynchronously, so the test waits until it shows both the
        // callee's name and the hang-up button.
        idleUntil(() -> viewWith(root, "Ben Ortiz") != null && screen.findViewById(R.id.call_hangup).isShown(), "Ben on the call");
        // The relay's call is found by the netStreamId that the callee's side received.
        CallRelay.Call call = app.server.relay.calls.get(ben.call.getString("netStreamId"));
        assertTrue(call.parties.values().stream().allMatch(CallRelay.Party::onCall));
        // User id 101 on the relay's call is the signed-in caller.
        assertEquals("ann@northwind.example", party(call, 101L).email);

        screen.findViewById(R.id.call_hangup).performClick();
        // This uses services.idleUntil rather than the plain idleUntil so that intents started
        // while hanging up reach their service.
        services.idleUntil(() -> !AppDelegate.isAudioCallActive, "the call ended");
        assertEquals("callerHangup", ben.next("hangup").getString("hangupReason"));
        idleUntil(screen::isFinishing, "the call screen closed");
        // Once the screen has closed, the relay must also hold the call as ended.
        assertTrue(call.ended);
    }

    /**
     * Ann calls Ben from his profile; while his app rings, her screen lists him as ringing and End call
     * ends the call at once: Ben's app is hung up and the call is logged as missed for him.
     */
    @Test
    public void callEndedWhileItRingsIsMissed() throws Exception {
        GroupCallActivity screen = annCallsBenFromHisProfile();
        CallParty ben = CallParty.rung(app.server, "ben@northwind.example");
        // The callee joins without answering, and the test reads the callerMediaFlowChange message
        // before it looks at the caller's screen.
        ben.join();
        ben.next("callerMediaFlowChange");
        String ringing = screen.getString(R.string.groupCall_ringingState_text);
        RecyclerView participants = screen.findViewById(R.id.participants_list);
        idleUntil(() -> {
            // Every poll scrolls to the last row so that the ringing row gets bound. While the
            // adapter is null it scrolls to 0 instead.
            participants.scrollToPosition(participants.getAdapter() == null ? 0 : participants.getAdapter().getItemCount() - 1);
            return viewWith(participants, ringing) != null;
        }, "Ben listed as ringing");

        screen.findViewById(R.id.call_hangup).performClick();
        services.idleUntil(() -> !AppDelegate.isAudioCallActive, "the call ended");
        assertEquals("callerHangup", ben.next("hangup").getString("hangupReason"));
        idleUntil(screen::isFinishing, "the call screen closed");
        // The last call log for the callee, user 102. reduce keeps the second of each pair, so it
        // ends on the final element in the values' iteration order.
        Store.CallLog log = app.server.store.callLogs.values().stream().filter(l -> l.userId == 102L).reduce((a, b) -> b).orElseThrow();
        // The log must name the caller, 101, as its contact, with disposition 0, which this test
        // treats as a missed call.
        assertTrue(log.contactId == 101L && log.disposition == 0);
    }

    /**
     * Ann starts a group call with Ben and Cara from the new-call screen; both answer; Ann adds Dev
     * from the call screen, Dev answers and is listed; Ben leaves and the call goes on.
     */
    @Test
    public void groupCallFromTheNewCallScreenGetsAParticipantAdded() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        main.findViewById(R.id.new_call_fab).performClick();
        NewCallActivity newCall = app.next(main);
        // Chooses an audio call before the contacts list loads.
        newCall.findViewById(R.id.audio_fab).performClick();
        idleUntil(() -> newCall.findViewById(R.id.new_call_contacts_list) != null, "the contacts");
        RecyclerView contacts = newCall.findViewById(R.id.new_call_contacts_list);
        row(contacts, "Ben Ortiz").performClick();
        // Scrolling to the end lets the list load more rows, and the wait lasts until it holds
        // more than four items.
        contacts.smoothScrollToPosition(contacts.getAdapter().getItemCount() - 1);
        idleUntil(() -> contacts.getAdapter().getItemCount() > 4, "the directory");
        ((EditText) newCall.findViewById(R.id.search_contacts_text_input)).setText("Cara");
        row(contacts, "Cara Diaz").performClick();
        // Menu item 0 places the call with the two contacts picked.
        shadowOf(newCall).clickMenuItem(0);

        services.idleUntil(() -> AppDelegate.isAudioCallActive, "the call placed");
        // Opens the call screen from the intent that the new-call screen started.
        GroupCallActivity screen = app.open(GroupCallActivity.class, nextScreen(newCall));
        CallParty ben = CallParty.rung(app.server, "ben@northwind.example");
        CallParty cara = CallParty.rung(app.server, "cara@northwind.example");
        for (CallParty party : List.of(ben, cara)) {
            party.answer();
        }
        View root = screen.findViewById(android.R.id.content);
        idleUntil(() -> viewWith(root, "Cara Diaz") != null && viewWith(root, "Ben Ortiz") != null, "Ben and Cara on the call");

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_add_participants, 0);
        AddGroupCallParticipantActivity picker = app.next(screen);
        row(picker.findViewById(R.id.contacts_list), "Dev Patel").performClick();
        picker.findViewById(R.id.action_fab).performClick();
        // Robolectric does not deliver activity results by itself. The picker's result intent is
        // handed to the call screen as the result for the intent the picker was started with.
        shadowOf(screen).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        app.backTo(screen);
        // The relay holds a ring for user 104 once the app has asked to add Dev.
        services.idleUntil(() -> app.server.relay.rings.containsKey(104L), "Dev rung");
        CallParty dev = CallParty.rung(app.server, "dev@harbor.example");
        dev.join();
        dev.say("answerCall", "action", "answered");
        dev.next("connected");
        RecyclerView participants = screen.findViewById(R.id.participants_list);
        int[] position = {0};
        idleUntil(() -> {
            // Each poll scrolls one row further and wraps at the item count, so every row is bound
            // in turn. With 4 rows, for example, the positions run 0, 1, 2, 3, 0.
            participants.scrollToPosition(position[0]++ % participants.getAdapter().getItemCount());
            return viewWith(participants, "Dev Patel") != null;
        }, "Dev listed on the call");

        // The callee leaves with the reason "leave" instead of ending the call, so the call should
        // go on for the others.
        ben.say("hangup", "hangupReason", "leave");
        ben.next("hangupResponse");
        CallRelay.Call call = app.server.relay.calls.get(ben.call.getString("netStreamId"));
        // After 102 leaves, users 101, 103 and 104 are still on the call. The ids are sorted so
        // the comparison does not depend on map order.
        assertEquals(List.of(101L, 103L, 104L), call.parties.values().stream().filter(CallRelay.Party::onCall)
                .map(p -> p.userId).sorted().collect(Collectors.toList()));
        assertFalse(call.ended);
    }

    /**
     * Ben calls Ann: the server pushes the call to Ann's app, which rings; Ann answers from the call
     * notification. Calls pushed to her meanwhile, audio and video, are answered busy; Ben hangs up.
     */
    @Test
    public void incomingCallIsAnsweredFromItsNotificationAndOthersGetBusy() throws Exception {
        CallParty ben = benCallsAnn();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notification id 1002 is the one benCallsAnn waited for, the incoming call's
        // notification.
        Notification ringing = shadowOf(notifications).getNotification(1002);
        assertEquals("Ben Ortiz", ringing.extras.getString(Notification.EXTRA_TITLE));
        // actions[1] is the answer action, and the assertion on its title guards that index.
        Notification.Action answer = ringing.actions[1];
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.groupCall_answeredState_text), answer.title.toString());
        // Opening the activity with the intent saved in the action's PendingIntent plays the
        // user's tap on Answer.
        app.open(CallNotificationActivity.class, shadowOf(answer.actionIntent).getSavedIntent());

        CallRelay.Call call = app.server.relay.calls.get(ben.call.getString("netStreamId"));
        services.idleUntil(() -> call.parties.values().stream().allMatch(CallRelay.Party::onCall), "Ann on the call");
        ben.next("connected");

        // meanwhile Cara calls from Ward rounds and Dev video-calls from Supply order: both get busy
        CallParty cara = CallParty.calling(app.server, "cara@northwind.example", false, 201, 101L);
        CallParty dev = CallParty.calling(app.server, "dev@harbor.example", true, 202, 101L);
        CallRelay.Call caraCall = app.server.relay.calls.get(cara.call.getString("netStreamId"));
        CallRelay.Call devCall = app.server.relay.calls.get(dev.call.getString("netStreamId"));
        // Both pushed calls must end on the relay before their hang-up messages are read.
        services.idleUntil(() -> caraCall.ended && devCall.ended, "both answered busy");
        assertEquals("busy", cara.next("hangup").getString("hangupReason"));
        assertEquals("busy", dev.next("hangup").getString("hangupReason"));
        // The busy answers must leave every party of the first call still on it.
        assertTrue(call.parties.values().stream().allMatch(CallRelay.Party::onCall));

        // The caller hangs up with callerHangup, and the app must then drop its active call.
        ben.say("hangup", "hangupReason", "callerHangup");
        services.idleUntil(() -> !AppDelegate.isAudioCallActive, "the call ended in Ann's app");
        assertTrue(call.ended);
    }

    /**
     * Ben calls Ann, who lets it ring: the relay's ring timer ends the ring; Ann's app stops ringing
     * and shows the missed call, which her call log holds as missed.
     */
    @Test
    public void unansweredCallRingsOutAsAMissedCall() throws Exception {
        CallParty ben = benCallsAnn();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        app.server.relay.ringMillis = 0; // the ring timeout runs out
        assertEquals("ringTimerExpired", ben.next("hangup").getString("hangupReason"));
        // The plural title for one missed call. The count 1 is passed both to pick the plural form
        // and as its format argument.
        String missed = RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.call_missedAudioCall_title, 1, 1);
        // Three things must hold together: no active call, no ringing notification 1002, and a
        // notification with the one-missed-call title and the caller's name as its text.
        services.idleUntil(() -> !AppDelegate.isAudioCallActive && shadowOf(notifications).getNotification(1002) == null
                && shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> missed.equals(n.extras.getString(Notification.EXTRA_TITLE))
                && "Ben Ortiz".equals(n.extras.getString(Notification.EXTRA_TEXT))), "the missed call's notification");
        // Ann's log, user 101 with contact 102, holds the call with disposition 0, the same code
        // the missed-call test uses.
        assertTrue(app.server.store.callLogs.values().stream().anyMatch(log -> log.userId == 101L && log.contactId == 102L
                && log.disposition == 0));
    }

    /** Ben calls Ann, who declines from the call's notification: the call ends for Ben and her call log holds it as declined. */
    @Test
    public void declinedCallIsLoggedAsDeclined() throws Exception {
        CallParty ben = benCallsAnn();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // actions[0] is the decline action of the ringing notification.
        Notification.Action decline = shadowOf(notifications).getNotification(1002).actions[0];
        app.open(CallNotificationActivity.class, shadowOf(decline.actionIntent).getSavedIntent());
        // Disposition 2 is the code this test takes as declined, on Ann's log with Ben as contact.
        services.idleUntil(() -> app.server.store.callLogs.values().stream().anyMatch(log -> log.userId == 101L
                && log.contactId == 102L && log.disposition == 2), "Ann's record of the declined call");
        assertEquals("declined", ben.next("hangup").getString("hangupReason"));
    }

    /**
     * Cara's group call in Ward rounds rings Ann and Ben; Ben answers, Ann lets it ring out: the relay's
     * ring timer takes her off the call while Cara and Ben stay on it; her app stops ringing and shows
     * the ongoing call's notification.
     */
    @Test
    public void groupCallRungOutShowsTheOngoingCall() throws Exception {
        app.signIn("ann@northwind.example", "ann-secret-1");
        // Cara's call in container 201 rings users 101 and 102 together.
        CallParty cara = CallParty.calling(app.server, "cara@northwind.example", false, 201, 101L, 102L);
        cara.say("setupCallSession", "sdpOffer", CallParty.AUDIO_OFFER);
        cara.next("setupCallSessionResponse");
        // Ben answers, so the call has a party on it when Ann's ring runs out.
        CallParty.rung(app.server, "ben@northwind.example").answer();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // The app counts as ringing only when both the call notification is posted and the
        // vibrator is on.
        services.idleUntil(() -> shadowOf(notifications).getNotification(1002) != null && shadowOf(vibrator).isVibrating(), "Ann's app ringing");

        app.server.relay.ringMillis = 0; // the ring timeout runs out
        // The app titles the ongoing call's notification with groupCall_missedCall_title.
        String ongoing = RuntimeEnvironment.getApplication().getString(R.string.groupCall_missedCall_title);
        services.idleUntil(() -> !AppDelegate.isAudioCallActive && shadowOf(notifications).getNotification(1002) == null
                && shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> ongoing.equals(n.extras.getString(Notification.EXTRA_TITLE))),
                "the ongoing call's notification");
        assertFalse(shadowOf(vibrator).isVibrating());
        CallRelay.Call call = app.server.relay.calls.get(cara.call.getString("netStreamId"));
        // The ring timeout takes user 101 off the call without ending the call.
        assertFalse(party(call, 101L).onCall() || call.ended);
        // The call goes on for the caller, 103, and for Ben, 102, who answered.
        assertTrue(party(call, 102L).onCall() && party(call, 103L).onCall());
    }

    /**
     * Cara starts a group call in Ward rounds while Ann is on a phone call: Ann's list shows the call
     * going on, her app answers busy and shows the call's notification; after her phone call Ann taps
     * it, the conversation opens and joins the call.
     */
    @Test
    public void busyUserJoinsAGroupCallFromItsNotification() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        TelecomManager phone = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        // The shadow TelecomManager reports a phone call in progress, so the app should answer the
        // call busy.
        shadowOf(phone).setIsInCall(true);
        CallParty cara = CallParty.calling(app.server, "cara@northwind.example", false, 201, 101L, 102L);
        // The conversation's row in the main list shows an in-progress icon while the call goes
        // on.
        idleUntil(() -> rowWith(main.findViewById(R.id.nav_host_fragment), "Ward rounds").findViewById(R.id.in_progress_imageView)
                .isShown(), "Ward rounds' call in the list");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification[] told = new Notification[1];
        // The matching notification is kept in told so that its content intent can be opened
        // later.
        services.idleUntil(() -> (told[0] = shadowOf(notifications).getAllNotifications().stream().filter(n -> RuntimeEnvironment
                .getApplication().getString(R.string.groupCall_missedCall_title).equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().orElse(null)) != null, "the ongoing call's notification");
        CallRelay.Call call = app.server.relay.calls.get(cara.call.getString("netStreamId"));
        // The relay records user 101 with the party state "busy".
        services.idleUntil(() -> party(call, 101L).state.equals("busy"), "Ann busy");

        // The phone call ends before the tap, so the app is free to join.
        shadowOf(phone).setIsInCall(false);
        ChatFragmentActivity chat = app.open(ChatFragmentActivity.class, shadowOf(told[0].contentIntent).getSavedIntent());
        Intent[] joined = new Intent[1];
        // The chat starts the call screen itself. Its intent is taken from the shadow and then
        // opened with app.open.
        services.idleUntil(() -> (joined[0] = shadowOf(chat).getNextStartedActivity()) != null, "the call screen");
        GroupCallActivity screen = app.open(GroupCallActivity.class, joined[0]);
        // Joined means user 101 is on the relay's call and the call screen shows the
        // conversation's name.
        services.idleUntil(() -> party(call, 101L).onCall() && viewWith(screen.findViewById(android.R.id.content), "Ward rounds") != null,
                "Ann on Cara's call");
    }

    /** Ann signs in and Ben (played) calls her, until her app rings with the incoming call's notification. */
    /** Ann signs in and calls Ben from his profile: the call screen, once the call is placed. */
    private GroupCallActivity annCallsBenFromHisProfile() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        ProfileFragmentActivity profile = app.openContact(main, "Ben Ortiz");
        // The profile loads asynchronously, so the button is clicked only once it is shown.
        idleUntil(() -> profile.findViewById(R.id.call_button).isShown(), "the call button");
        profile.findViewById(R.id.call_button).performClick();

        // isAudioCallActive turns true only once the started call service has run, which is why
        // services.idleUntil is used here.
        services.idleUntil(() -> AppDelegate.isAudioCallActive, "the call placed");
        return app.open(GroupCallActivity.class, nextScreen(profile));
    }

    /**
     * Ben calls user 101 alone, with container 0 and an audio-only offer, and the method waits
     * until the app posts notification 1002. It returns Ben's party so the test can go on with it.
     */
    private CallParty benCallsAnn() throws Exception {
        app.signIn("ann@northwind.example", "ann-secret-1");
        CallParty ben = CallParty.calling(app.server, "ben@northwind.example", false, 0, 101L);
        ben.say("setupCallSession", "sdpOffer", CallParty.AUDIO_OFFER, "videoEnabled", false);
        ben.next("setupCallSessionResponse");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        services.idleUntil(() -> shadowOf(notifications).getNotification(1002) != null, "the incoming call's notification");
        return ben;
    }

    /**
     * orElseThrow fails the test if the user is not among the call's parties.
     */
    private static CallRelay.Party party(CallRelay.Call call, long userId) {
        return call.parties.values().stream().filter(p -> p.userId == userId).findFirst().orElseThrow();
    }
}
