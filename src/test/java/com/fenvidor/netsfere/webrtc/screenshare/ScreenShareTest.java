/*
 * Drives Ann's app on a call with a played Ben through screen sharing over the calls relay:
 * sharing from the call menu, watching Ben's share, taking a share back after the relay drops its
 * socket, giving up when the share is gone, and declining the capture. annOnACallWithBen must run
 * first in every test because it sets the ben field, which bensShare and the assertions read. The
 * app's share state is read from the sticky ScreenShareModel event on EventBus, and the relay's
 * side from app.server.relay.share.shares, keyed by netStreamId. allowCapture is static and public
 * and plays the platform's capture consent with a stand-alone IMediaProjection binder.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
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
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.CallRelay;
import com.fenvidor.netsfere.server.ScreenShare;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.ProfileFragmentActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;
import com.fenvidor.netsfere.webrtc.audiocall.GroupCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Screen sharing in a call over the calls relay, in an app signed in as Ann on a call with Ben; Ben
 * is played through the same protocol.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreenShareTest {
    /** A screen offered as a peer connection writes it: one video section, sent only. */
    private static final String SCREEN_OFFER = "v=0\r\no=- 2 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n"
            + "c=IN IP4 0.0.0.0\r\na=ice-ufrag:scrn\r\na=ice-pwd:screenscreenscreenscreen\r\na=setup:actpass\r\na=mid:0\r\n"
            + "a=sendonly\r\na=rtcp-mux\r\na=rtpmap:96 VP8/90000\r\n";
    /**
     * Signs in, opens screens and holds the in-process server whose relay, calls and shares the
     * assertions read.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();
    /**
     * Its idleUntil is used for waits that involve the call, the share connection or the app's
     * services.
     */
    @Rule
    public final StartedServices services = new StartedServices();
    /**
     * Ben's call party, set by annOnACallWithBen and null until then; his call JSON gives the
     * netStreamId that shares are started from.
     */
    private CallParty ben;

    /**
     * Granted before every test, ahead of the call each one places.
     */
    @Before
    public void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Ann shares her screen from the call screen's menu: she confirms, allows the capture, the share
     * starts on the relay and Ben, told on the call, watches it; Ann's app shows it is sharing until
     * she stops it from the same menu.
     */
    @Test
    public void presenterSharesHerScreenFromTheCall() throws Exception {
        GroupCallActivity screen = annOnACallWithBen();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // Leaves Ann's share started on the relay, with her capture allowed, before Ben is told.
        ScreenShare.Share share = shareFromTheMenu(screen, menu);
        // Ben is told on his call connection, and as Ann shares his role is viewer.
        JSONObject started = ben.next("shareStarted");
        assertEquals("viewer", started.getString("role"));
        // Ben watches over a separate screen-share connection built from his call's data.
        CallParty watching = CallParty.screenShare(app.server, "ben@northwind.example", ben.call);
        // reconnectId 0 asks for a first join rather than a return to an earlier place, and
        // canStartScreenCapture is false for a viewer, whereas bensShare sends true.
        watching.say("startShare", "sharedBy", ben.call.getString("netStreamId"), "reconnectId", 0, "canStartScreenCapture", false);
        assertEquals("viewer", watching.next("startShareResponse").getString("role"));
        // The offer Ben gets is the app's screen, so it holds a video section.
        assertTrue(watching.next("shareSdpOffer").getString("sdpOffer").contains("m=video"));

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The share's notification is looked up by its id, 1004, the same id the viewer test opens
        // it by.
        Notification sharing = shadowOf(notifications).getNotification(1004);
        assertEquals(screen.getString(R.string.groupCall_screenShareNotificationText), sharing.extras.getString(Notification.EXTRA_TITLE));
        // The app's sticky model says the share is connected.
        assertEquals(ScreenShareModel.State.CONNECTED, EventBus.getDefault().getStickyEvent(ScreenShareModel.class).getShareState());
        // The presenter's user id is 101, the id the relay also records for Ann when she watches
        // Ben's share.
        assertEquals(101L, share.presenter.userId);
        assertEquals(1, share.viewers.size());
        // The menu item's icon switching to the stop drawable shows the app knows it is sharing.
        idleUntil(() -> shadowOf(menu.findItem(R.id.action_screen_share).getIcon()).getCreatedFromResId()
                == R.drawable.ic_screen_share_stop, "the menu's stop sharing");

        // The same menu item now stops the share, again after a confirmation.
        menu.performIdentifierAction(R.id.action_screen_share, 0);
        confirm();
        // DISCONNECTED in the sticky model is the app's own view that the share has stopped.
        services.idleUntil(() -> EventBus.getDefault().getStickyEvent(ScreenShareModel.class).getShareState()
                == ScreenShareModel.State.DISCONNECTED, "Ann's share stopped");
        assertTrue(app.server.relay.share.shares.isEmpty());
        // Ben's watching connection is told the organizer left.
        assertEquals("organizerLeft", watching.next("stopShare").getString("stopShareReason"));
        // Ben's call connection is told as well, still in his viewer role.
        assertEquals("viewer", ben.next("shareStopped").getString("role"));
    }

    /**
     * Ben shares his screen: Ann's app is told on the call, joins the share as a viewer and shows
     * Ben's screen; back on the call, she returns to it from the share's notification.
     */
    @Test
    public void viewerIsToldOfAShareAndWatchesIt() throws Exception {
        GroupCallActivity screen = annOnACallWithBen();
        // Leaves Ben's share flowing; Ann's app learns of it over the call.
        CallParty sharing = bensShare();

        // started waits for the app itself to start the shared screen, and the returned Intent is
        // opened here.
        ScreenShareActivity viewer = app.open(ScreenShareActivity.class, started(ScreenShareActivity.class, "the shared screen"));
        TextView title = viewer.findViewById(R.id.presenter_title_text);
        // The title names Ben once the app has his share.
        services.idleUntil(() -> title.getText().toString().equals("Ben Ortiz is presenting"), "Ben's screen shown");
        // The share is keyed by the netStreamId that bensShare stored into sharing.call.
        ScreenShare.Share share = app.server.relay.share.shares.get(sharing.call.getString("netStreamId"));
        assertEquals(1, share.viewers.size());
        // Ann is the only viewer, and her user id is 101.
        assertEquals(101L, share.viewers.values().iterator().next().userId);

        // The back button leaves the shared screen while the share goes on.
        viewer.findViewById(R.id.back_button).performClick();
        app.backTo(screen);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The share's notification, id 1004, is now how Ann gets back to the share.
        Notification watching = shadowOf(notifications).getNotification(1004);
        // Opening ScreenShareNotificationActivity from the notification's Intent makes the app
        // start the shared screen again, which the next line waits for.
        app.open(ScreenShareNotificationActivity.class, shadowOf(watching.contentIntent).getSavedIntent());
        ScreenShareActivity again = app.open(ScreenShareActivity.class, started(ScreenShareActivity.class, "the shared screen again"));
        // A stop from Ben closes the screen that was reopened through the notification.
        sharing.say("stopShare", "reason", "organizerLeft");
        services.idleUntil(again::isFinishing, "the shared screen closed when Ben stops");
        assertTrue(app.server.relay.share.shares.isEmpty());
    }

    /**
     * The relay's connection drops while Ann shares: her app connects again, naming her place in the
     * share, and takes it back; her stop from the menu then ends the share for Ben.
     */
    @Test
    public void shareIsTakenBackAfterTheConnectionDrops() throws Exception {
        GroupCallActivity screen = annOnACallWithBen();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        ScreenShare.Share share = shareFromTheMenu(screen, menu);
        // The wait for CONNECTED makes the drop happen while the share is flowing, not while it is
        // still being set up.
        services.idleUntil(() -> EventBus.getDefault().getStickyEvent(ScreenShareModel.class).getShareState()
                == ScreenShareModel.State.CONNECTED, "Ann's share flowing");

        // The old socket is kept so the wait can tell a new connection from it.
        WebSocket dropped = share.presenterSocket;
        // An abnormal close, as a lost network gives, leaves the share on the relay for her to
        // return to.
        dropped.closeConnection(CloseFrame.ABNORMAL_CLOSE, "network lost");
        // The relay swaps in a new presenter socket, and the app shows the share connected again.
        services.idleUntil(() -> share.presenterSocket != dropped && EventBus.getDefault().getStickyEvent(ScreenShareModel.class)
                .getShareState() == ScreenShareModel.State.CONNECTED, "Ann back on her share");
        // The new connection's URL ends with her participantId as reconnectId, so she returns to
        // her old place rather than starting over.
        assertTrue(share.presenterSocket.getResourceDescriptor().endsWith("&reconnectId=" + share.presenter.participantId));
        // The relay still holds the same Share object under the same netStreamId.
        assertEquals(share, app.server.relay.share.shares.get(share.netStreamId));

        menu.performIdentifierAction(R.id.action_screen_share, 0);
        confirm();
        // Waiting on the relay's share map, not on the app, shows the stop reached the relay.
        services.idleUntil(app.server.relay.share.shares::isEmpty, "Ann's share stopped on the relay");
        assertEquals("viewer", ben.next("shareStopped").getString("role"));
    }

    /**
     * The relay's connection drops while Ann watches Ben's share: her app connects again, naming her
     * place in the share, and takes it back; she still sees Ben's screen, and his stop closes it.
     */
    @Test
    public void viewerTakesTheShareBackAfterTheConnectionDrops() throws Exception {
        annOnACallWithBen();
        CallParty sharing = bensShare();
        ScreenShareActivity viewer = app.open(ScreenShareActivity.class, started(ScreenShareActivity.class, "the shared screen"));
        // The loading view is gone while Ben's screen is shown and visible again while the app
        // reconnects.
        View loading = viewer.findViewById(R.id.loading_view);
        services.idleUntil(() -> loading.getVisibility() == View.GONE, "Ben's screen shown");
        ScreenShare.Share share = app.server.relay.share.shares.get(sharing.call.getString("netStreamId"));
        // Viewers are keyed by their sockets, and Ann's is the only one.
        WebSocket dropped = share.viewers.keySet().iterator().next();
        // Her participantId is read before the drop because the relay removes the dropped socket's
        // entry.
        long place = share.viewers.get(dropped).participantId;

        dropped.closeConnection(CloseFrame.ABNORMAL_CLOSE, "network lost");
        // The old socket's entry has to be gone and the app connected again before the checks go
        // on.
        services.idleUntil(() -> !share.viewers.containsKey(dropped) && EventBus.getDefault().getStickyEvent(ScreenShareModel.class)
                .getShareState() == ScreenShareModel.State.CONNECTED, "Ann back on Ben's share");
        // The only viewer socket left is the new one, and its URL names her old place as
        // reconnectId.
        assertTrue(share.viewers.keySet().iterator().next().getResourceDescriptor().endsWith("&reconnectId=" + place));
        services.idleUntil(() -> loading.getVisibility() == View.GONE, "Ben's screen shown again");
        // The title still names Ben after the reconnect, so the screen kept its share.
        assertEquals("Ben Ortiz is presenting", ((TextView) viewer.findViewById(R.id.presenter_title_text)).getText().toString());

        sharing.say("stopShare", "reason", "organizerLeft");
        services.idleUntil(viewer::isFinishing, "the shared screen closed when Ben stops");
        assertTrue(app.server.relay.share.shares.isEmpty());
    }

    /**
     * Ben stops sharing while Ann's connection is down: the relay refuses each of her app's tries to
     * take her place back (the share is gone); after its last try, some 12 s on, the app gives up and
     * closes the shared screen, back on the call.
     */
    @Test
    public void viewerGivesUpWhenTheRelayRefusesHerBack() throws Exception {
        GroupCallActivity screen = annOnACallWithBen();
        CallParty sharing = bensShare();
        ScreenShareActivity viewer = app.open(ScreenShareActivity.class, started(ScreenShareActivity.class, "the shared screen"));
        View loading = viewer.findViewById(R.id.loading_view);
        services.idleUntil(() -> loading.getVisibility() == View.GONE, "Ben's screen shown");
        ScreenShare.Share share = app.server.relay.share.shares.get(sharing.call.getString("netStreamId"));

        // Wall-clock time of the drop, used to check how long the app kept trying.
        long dropped = System.currentTimeMillis();
        share.viewers.keySet().iterator().next().closeConnection(CloseFrame.ABNORMAL_CLOSE, "network lost");
        // Ben stops while Ann is away, so each of her tries to return finds no share.
        sharing.say("stopShare", "reason", "organizerLeft");
        // The stop response is read so the share is gone on the relay before her app tries again.
        sharing.next("stopShareResponse");
        // The loading view showing again is the shared screen reconnecting.
        services.idleUntil(() -> loading.getVisibility() == View.VISIBLE, "the shared screen reconnecting");
        services.idleUntil(viewer::isFinishing, "the shared screen closed");
        // Measured in real time from the drop: at least 12000 ms must pass before the app closes
        // the screen.
        assertTrue("gave up after its tries", System.currentTimeMillis() - dropped >= 12_000);
        assertEquals(ScreenShareModel.State.DISCONNECTED, EventBus.getDefault().getStickyEvent(ScreenShareModel.class).getShareState());
        assertTrue(app.server.relay.share.shares.isEmpty());
        // Ben's name is still on the call screen, so giving up on the share left Ann on the call.
        assertTrue(viewWith(screen.findViewById(android.R.id.content), "Ben Ortiz") != null);
    }

    /** Ann declines the system's request to capture her screen: nothing is shared, no progress is shown. */
    @Test
    public void declinedCaptureSharesNothing() throws Exception {
        GroupCallActivity screen = annOnACallWithBen();
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_screen_share, 0);
        confirm();
        // The consent is answered as cancelled with no data, as the system does when the user
        // declines.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The services run and the main looper is idled, so whatever the cancel set off has run
        // before the checks.
        services.run();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog, whichever it is, is no longer showing.
        assertFalse("no progress shown", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.server.relay.share.shares.isEmpty());
    }

    /** Ann calls Ben from his profile; Ben answers and offers his voice. */
    private GroupCallActivity annOnACallWithBen() throws Exception {
        // Signs in as Ann, whose profile of Ben gives the call button.
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        ProfileFragmentActivity profile = app.openContact(main, "Ben Ortiz");
        idleUntil(() -> profile.findViewById(R.id.call_button).isShown(), "the call button");
        profile.findViewById(R.id.call_button).performClick();
        // The call screen is opened from the Intent the app started once the call button was
        // pressed.
        GroupCallActivity screen = app.open(GroupCallActivity.class, started(GroupCallActivity.class, "the call screen"));
        // Sets the ben field, which bensShare and the share assertions rely on.
        ben = CallParty.rung(app.server, "ben@northwind.example");
        ben.answer();
        // Ben offers audio with the shared audio offer, and the response is read before the wait.
        ben.say("setupCallSession", "sdpOffer", CallParty.AUDIO_OFFER);
        ben.next("setupCallSessionResponse");
        View root = screen.findViewById(android.R.id.content);
        // The relay's call is found by the netStreamId in Ben's call JSON.
        CallRelay.Call call = app.server.relay.calls.get(ben.call.getString("netStreamId"));
        // Both sides must agree: Ann's screen shows Ben and every party on the relay is on the
        // call.
        services.idleUntil(() -> viewWith(root, "Ben Ortiz") != null && call.parties.values().stream().allMatch(CallRelay.Party::onCall),
                "Ben on the call");
        return screen;
    }

    /** Ben (played) shares his screen on the call: started, offered, flowing. */
    private CallParty bensShare() throws Exception {
        CallParty sharing = CallParty.screenShare(app.server, "ben@northwind.example", ben.call);
        // reconnectId 0 is a first join, and canStartScreenCapture true marks Ben as the one who
        // shares.
        sharing.say("startShare", "sharedBy", ben.call.getString("netStreamId"), "reconnectId", 0, "canStartScreenCapture", true);
        // From here sharing.call's netStreamId is the share's own, which the tests use to look the
        // share up on the relay.
        sharing.call.put("netStreamId", sharing.next("startShareResponse").getString("netStreamId"));
        sharing.say("shareSdpOffer", "sdpOffer", SCREEN_OFFER);
        // The mediaFlowChange message is read before returning, so the share is flowing.
        sharing.next("mediaFlowChange");
        return sharing;
    }

    /** Ann shares from the call menu: she confirms and allows the capture; returns the share on the relay. */
    private ScreenShare.Share shareFromTheMenu(GroupCallActivity screen, Menu menu) {
        // The menu item asks for a confirmation first; allowCapture then answers the consent the
        // screen asked for.
        menu.performIdentifierAction(R.id.action_screen_share, 0);
        confirm();
        return allowCapture(screen, app, services);
    }

    /**
     * Plays the system's consent to capture the screen, which the screen asked for, as the user
     * allows it; returns the share the app then starts on the relay, once its screen is offered.
     */
    public static ScreenShare.Share allowCapture(Activity screen, AppOnServer app, StartedServices services) {
        // Takes the consent request the screen started for a result, so it must have been started
        // already.
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        Bundle allowed = new Bundle();
        allowed.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Projection());
        // RESULT_OK with that extra plays the user allowing the capture.
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, new Intent().putExtras(allowed));
        ScreenShare.Share[] share = new ScreenShare.Share[1];
        // Takes the first share on the relay and waits until its presenter has a shareRole, which
        // happens once the screen is offered.
        services.idleUntil(() -> (share[0] = app.server.relay.share.shares.values().stream().findFirst().orElse(null)) != null
                && share[0].presenter.shareRole != null, "the screen shared on the relay");
        return share[0];
    }

    /** The screen the app started, once it has started it. */
    private Intent started(Class<? extends Activity> screen, String what) {
        Intent[] next = new Intent[1];
        // Each poll takes one started activity off the queue, so started screens of other classes
        // are skipped and lost.
        services.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()), what);
        return next[0];
    }

    /** The projection the system grants when the user allows the capture, as its consent dialog returns it. */
    private static final class Projection extends IMediaProjection.Stub {
        /**
         * Starting and stopping do nothing, since no system projection is behind this binder.
         */
        @Override public void start(IMediaProjectionCallback callback) {}
        @Override public void stop() {}
        @Override public boolean canProjectAudio() { return false; }
        /**
         * Offers video only: no audio and no secure video.
         */
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        /**
         * Returns the flags it is given, unchanged.
         */
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) {}
        @Override public void unregisterCallback(IMediaProjectionCallback callback) {}
        /**
         * Has no launch cookie and reports task id -1.
         */
        @Override public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {}
        @Override public void setTaskId(int taskId) {}
        /**
         * Always reports itself valid.
         */
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) {}
    }
}
