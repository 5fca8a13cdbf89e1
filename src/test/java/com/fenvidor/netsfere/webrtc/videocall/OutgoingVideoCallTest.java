package com.fenvidor.netsfere.webrtc.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.webrtc.LocalSignalingServer;
import com.tinder.StateMachine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

/**
 * A video call placed from a contact (VideoCallUtility.placeGroupVideoCall, as the contact and
 * profile screens do): the service's machine dials, joins the room on the signalling server and
 * sends an SDP offer for its audio peer and one for its camera peer, then waits in CONNECTING;
 * a hangup there is sent to the server and the call is torn down.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutgoingVideoCallTest {
    private LocalSignalingServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.end();
        }
    }

    static JSONObject joinResponse(JSONObject request) {
        try {
            if (request.getString("id").equals("hangup")) {
                return new JSONObject().put("id", "hangupResponse").put("status", "success")
                        .put("netStreamId", request.getString("netStreamId"));
            }
            if (!request.getString("id").equals("joinVideoCall")) {
                return null;
            }
            return new JSONObject().put("id", "joinVideoCallResponse").put("netStreamId", "stream-2")
                    .put("statusCode", 0).put("statusMessage", "").put("audioPeerId", 11).put("publisherPeerId", 12)
                    .put("remotePeerIds", new JSONArray()).put("reconnectId", 5).put("serverName", "")
                    .put("participants", new JSONObject())
                    .put("iceServerList", new JSONArray().put(new JSONObject().put("urls", "stun:localhost:3478")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void videoCallFromContactSendsAudioAndVideoOffers() throws Exception {
        server = new LocalSignalingServer(OutgoingVideoCallTest::joinResponse);
        String host = server.begin();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
        SharedPreferenceManager preferences = SharedPreferenceManager.getSharedInstance();
        preferences.initiateSharedPreferences(app);
        preferences.setUserID(7);
        preferences.setEmailId("me@example.com");
        app.getSharedPreferences("", 0).edit().putString("netStreamLiveHost", host).commit();

        ContactModel callee = new ContactModel();
        callee.setUserId(42);
        callee.setDisplayName("Callee");
        callee.setAccountStatus(1);
        VideoCallUtility.INSTANCE.placeGroupVideoCall(app, callee, "contacts");

        Intent query = shadowOf(app).getNextStartedService();
        assertEquals("IS_IN_CALL", query.getAction());
        ServiceController<VideoCallService> service = Robolectric.buildService(VideoCallService.class, query).create();
        service.startCommand(0, 1);
        Intent dial = null;
        for (int i = 0; i < 100 && dial == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dial = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no call placed after the IS_IN_CALL answer", dial);
        assertEquals("CALL_OUTGOING", dial.getAction());
        service.withIntent(dial).startCommand(0, 2);

        assertEquals(42L, server.next("joinVideoCall").getJSONArray("ringParticipants").getLong(0));
        JSONObject first = server.next("videoCallSdpOffer");
        JSONObject second = server.next("videoCallSdpOffer");
        JSONObject audio = first.getString("webRtcType").equals("audio") ? first : second;
        JSONObject video = audio == first ? second : first;
        assertEquals(11L, audio.getLong("peerId"));
        assertTrue(audio.getString("sdpOffer").contains("m=audio"));
        assertEquals(12L, video.getLong("peerId"));
        assertTrue(video.getString("sdpOffer").contains("m=video"));
        assertEquals("stream-2", video.getString("netStreamId"));
        StateMachine<?, ?, ?> machine = machineOf(service.get());
        assertSame(State.CONNECTING.INSTANCE, machine.getState());

        // Hanging up before the other side answers tells the server and brings the machine home.
        service.withIntent(new Intent("LOCAL_HANGUP")).startCommand(0, 3);
        assertEquals("stream-2", server.next("hangup").getString("netStreamId"));
        for (int i = 0; i < 150 && AppDelegate.isVideoCallActive; i++) {
            Thread.sleep(20);
        }
        // The teardown has run; the server's hangupResponse may still move the machine through
        // DISCONNECTING again, which leaves DISCONNECTED for the next command to clear.
        assertTrue(machine.getState() == State.IDLE.INSTANCE || machine.getState() == State.DISCONNECTED.INSTANCE);
        assertFalse(AppDelegate.isVideoCallActive);
    }

    private static StateMachine<?, ?, ?> machineOf(VideoCallService service) throws Exception {
        Field field = VideoCallService.class.getDeclaredField("stateMachine");
        field.setAccessible(true);
        return (StateMachine<?, ?, ?>) field.get(service);
    }
}
