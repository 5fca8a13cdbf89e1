/*
 * Robolectric tests that drive the signed-in app as Ann while Ben or Cara are played as CallParty
 * objects, which read the relay's messages with next and send their own with say. The helper
 * annOnAVideoCallWithBen sets the shared fields ben, call and ann, and the test bodies use them
 * afterwards. The busy test sets call and ann itself and leaves ben null. Waits on relay or
 * service state go through services.idleUntil, and waits on what a screen shows go through the
 * static idleUntil.
 */
package com.fenvidor.netsfere.webrtc.videocall;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.telecom.TelecomManager;
import android.util.Range;
import android.util.Size;
import android.widget.ImageButton;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.CallRelay;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.ProfileFragmentActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareTest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * A video call over the calls' signalling stand-in, in an app signed in as Ann with a front and a
 * back camera; Ben is played through the same protocol.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutgoingVideoCallTest {
    /**
     * Gives the tests the in-process server with its relay, sign-in, contact lookup and the
     * opening of screens.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();
    /**
     * Its idleUntil is the wait the tests use whenever the condition depends on relay or
     * call-service state.
     */
    @Rule
    public final StartedServices services = new StartedServices();
    /**
     * Set by annOnAVideoCallWithBen and never assigned in the busy test, so it stays null there.
     */
    private CallParty ben;
    /**
     * The relay's record of the current call, looked up by the netStreamId taken from the other
     * party's call JSON.
     */
    private CallRelay.Call call;
    /**
     * Ann's party on that call, picked out of the call's parties by userId 101.
     */
    private CallRelay.Party ann;

    /** Ann video-calls Ben from his profile; Ben answers and shows his camera; Ann mutes, switches camera and hangs up. */
    @Test
    public void videoCallConnectsMutesSwitchesCameraAndHangsUp() throws Exception {
        // This also fills ben, call and ann, which the steps below read.
        VideoCallActivity screen = annOnAVideoCallWithBen();
        screen.findViewById(R.id.call_microphone).performClick();
        // The test waits for the relay to see the mute before it checks the button, since the
        // screen's label can change later than the click.
        services.idleUntil(() -> ann.muted, "Ann muted at the relay");
        idleUntil(() -> screen.getString(R.string.groupCall_muted_label).equals(screen.findViewById(R.id.call_microphone)
                .getContentDescription()), "the microphone shown muted");
        // While muted the microphone button is expected not to be activated.
        assertFalse(screen.findViewById(R.id.call_microphone).isActivated());
        // Muting the microphone must leave the video toggle showing video on.
        assertEquals(screen.getString(R.string.video_on), screen.findViewById(R.id.call_video_switch).getContentDescription());

        screen.findViewById(R.id.call_camera_flip).performClick();
        // The flip is checked through the sticky CameraMode event on the default EventBus rather
        // than through any view.
        services.idleUntil(() -> EventBus.getDefault().getStickyEvent(VideoCallModel.CameraMode.class)
                == VideoCallModel.CameraMode.BACK_CAMERA, "the back camera");

        screen.findViewById(R.id.call_hangup).performClick();
        services.idleUntil(() -> !AppDelegate.isVideoCallActive, "the call ended");
        // Ben's next hangup message must give callerHangup as the reason, because Ann is the one
        // who ended the call.
        assertEquals("callerHangup", ben.next("hangup").getString("hangupReason"));
        idleUntil(screen::isFinishing, "the call screen closed");
        // The relay must also mark the call ended, apart from the app clearing isVideoCallActive.
        assertTrue(call.ended);
    }

    /**
     * On the video call, Ann shares her screen from the call screen's share button: her camera is
     * paused on the call while she shares, and is back when she stops sharing from the same button;
     * she hangs up.
     */
    @Test
    public void screenShareFromTheVideoCallPausesTheCamera() throws Exception {
        VideoCallActivity screen = annOnAVideoCallWithBen();
        ImageButton share = screen.findViewById(R.id.action_share_screen);
        // The share button can show up after the call screen does, so the test waits for it before
        // clicking.
        idleUntil(share::isShown, "the share button");
        share.performClick();
        // Accepts the dialog that appears before sharing starts.
        confirm();
        ScreenShareTest.allowCapture(screen, app, services);
        // Ben hears of the share in the role of viewer.
        assertEquals("viewer", ben.next("shareStarted").getString("role"));
        // While Ann shares, the relay must see her video muted.
        services.idleUntil(() -> ann.videoMuted, "Ann's camera paused on the call");
        // The button's icon, checked by the drawable's resource id, changes to the stop-sharing
        // one.
        idleUntil(() -> shadowOf(share.getDrawable()).getCreatedFromResId() == R.drawable.ic_screen_share_stop, "the stop sharing button");

        share.performClick();
        confirm();
        // Stopping must both empty the relay's list of shares and unmute Ann's video, and the test
        // waits for both together.
        services.idleUntil(() -> app.server.relay.share.shares.isEmpty() && !ann.videoMuted, "Ann's camera back on the call");
        assertEquals("viewer", ben.next("shareStopped").getString("role"));
        screen.findViewById(R.id.call_hangup).performClick();
        services.idleUntil(() -> !AppDelegate.isVideoCallActive, "the call ended");
    }

    /**
     * Cara starts a group video call in Ward rounds while Ann is on a phone call: Ann's app answers busy
     * and shows the video call's notification; after her phone call Ann taps it, the conversation opens
     * and joins the video call.
     */
    @Test
    public void busyUserJoinsAGroupVideoCallFromItsNotification() throws Exception {
        annSignedIn();
        TelecomManager phone = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        // Puts the device on a phone call, which is why Ann's app answers Cara's call as busy.
        shadowOf(phone).setIsInCall(true);
        CallParty cara = CallParty.calling(app.server, "cara@northwind.example", true, 201, 101L, 102L);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // This is a one-element array because the lambda below cannot assign a local variable, yet
        // the found notification is needed afterwards.
        Notification[] told = new Notification[1];
        // Finds the posted notification whose title is the videoCall_missedCall_title string, so
        // the test does not depend on where it sits among other notifications.
        services.idleUntil(() -> (told[0] = shadowOf(notifications).getAllNotifications().stream().filter(n -> RuntimeEnvironment
                .getApplication().getString(R.string.videoCall_missedCall_title).equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().orElse(null)) != null, "the ongoing video call's notification");
        call = app.server.relay.calls.get(cara.call.getString("netStreamId"));
        ann = call.parties.values().stream().filter(p -> p.userId == 101).findFirst().get();
        // The relay records Ann as busy rather than ringing.
        services.idleUntil(() -> ann.state.equals("busy"), "Ann busy");

        // The phone call is ended before the tap, so joining is not refused a second time.
        shadowOf(phone).setIsInCall(false);
        // Opens the chat with the intent saved in the notification's content intent, just as a tap
        // on it would.
        ChatFragmentActivity chat = app.open(ChatFragmentActivity.class, shadowOf(told[0].contentIntent).getSavedIntent());
        services.idleUntil(() -> ann.onCall(), "Ann on Cara's video call");
        // nextScreen(chat) gives the activity the chat started, which is the call screen.
        VideoCallActivity screen = app.open(VideoCallActivity.class, nextScreen(chat));
        idleUntil(() -> viewWith(screen.findViewById(android.R.id.content), "Ward rounds") != null, "the call screen");
        // This takes in Cara's connected message, which proves the join reached her side.
        cara.next("connected");
    }

    /**
     * Grants the phone, microphone, Bluetooth and camera permissions and registers a back camera
     * "0" and a front camera "1" before signing Ann in, so that a call can open a camera without a
     * permission prompt.
     */
    private MainDrawerActivity annSignedIn() {
        Application device = RuntimeEnvironment.getApplication();
        shadowOf(device).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        camera(device, "0", CameraCharacteristics.LENS_FACING_BACK);
        camera(device, "1", CameraCharacteristics.LENS_FACING_FRONT);
        return app.signIn("ann@northwind.example", "ann-secret-1");
    }

    /** Ann video-calls Ben from his profile; Ben answers and shows his camera, which Ann's screen answers. */
    private VideoCallActivity annOnAVideoCallWithBen() throws Exception {
        MainDrawerActivity main = annSignedIn();
        ProfileFragmentActivity profile = app.openContact(main, "Ben Ortiz");
        idleUntil(() -> profile.findViewById(R.id.videoCall_button).isShown(), "the video call button");
        profile.findViewById(R.id.videoCall_button).performClick();

        // The screen is opened only after the call is active, so that nextScreen(profile) returns
        // the call activity.
        services.idleUntil(() -> AppDelegate.isVideoCallActive, "the call placed");
        VideoCallActivity screen = app.open(VideoCallActivity.class, nextScreen(profile));
        ben = CallParty.rung(app.server, "ben@northwind.example");
        // The JSON from joining holds publisherPeerId, which the offer further down is addressed
        // to.
        JSONObject joined = ben.join();
        ben.next("ring");
        ben.say("answerCall", "action", "answered");
        ben.next("connected");
        // Ben's video offer is made from the audio offer by changing its media line to video and
        // its codec from opus to VP8.
        ben.say("videoCallSdpOffer", "sdpOffer", CallParty.AUDIO_OFFER.replace("audio 9 UDP/TLS/RTP/SAVPF 111", "video 9 UDP/TLS/RTP/SAVPF 96")
                .replace("opus/48000/2", "VP8/90000"), "webRtcType", "video", "peerId", joined.getLong("publisherPeerId"));
        // Ann's answer has to carry a video line, which shows the app accepted video and not audio
        // only.
        assertTrue(ben.next("videoCallSdpAnswer").getString("sdpAnswer").contains("m=video"));

        // Ann's screen answers Ben's camera feed and shows the call's controls
        idleUntil(() -> screen.findViewById(R.id.call_microphone) != null && screen.findViewById(R.id.call_microphone).isShown(), "the controls");
        call = app.server.relay.calls.get(ben.call.getString("netStreamId"));
        ann = call.parties.values().stream().filter(p -> p.userId == 101).findFirst().get();
        assertTrue(ann.onCall());
        return screen;
    }

    /**
     * Registers one camera with only these keys set: facing, sensor orientation 0, hardware level
     * FULL, one frame-rate range of 15 to 30, one output size of 1280x720, and empty stabilization
     * and autofocus mode lists.
     */
    private static void camera(Application device, String id, int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(camera).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30)});
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).build());
        shadowOf(camera).set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[0]);
        shadowOf(camera).set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[0]);
        shadowOf(camera).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[0]);
        shadowOf(device.getSystemService(CameraManager.class)).addCamera(id, camera);
    }
}
