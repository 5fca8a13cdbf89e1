package com.fenvidor.netsfere.webrtc.audiocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.webrtc.LocalSignalingServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * An audio call placed from a contact row (AudioCallUtility.placeAudioCall, as ContactRowView
 * does): the service is asked whether a call is running, dials, joins the room on the signalling
 * server and sends its SDP offer there, then waits for the other side.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutgoingAudioCallTest {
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
            if (!request.getString("id").equals("joinGroupCall")) {
                return null;
            }
            return new JSONObject().put("id", "joinGroupCallResponse").put("netStreamId", "stream-1")
                    .put("statusCode", 0).put("statusMessage", "")
                    .put("iceServerList", new JSONArray().put(new JSONObject().put("urls", "stun:localhost:3478")))
                    .put("isOrganizer", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void callFromContactSendsOfferAndWaitsForAnswer() throws Exception {
        server = new LocalSignalingServer(OutgoingAudioCallTest::joinResponse);
        String host = server.begin();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        SharedPreferenceManager preferences = SharedPreferenceManager.getSharedInstance();
        preferences.initiateSharedPreferences(app);
        preferences.setUserID(7);
        preferences.setEmailId("me@example.com");
        app.getSharedPreferences("", 0).edit().putString("netStreamLiveHost", host).commit();

        ContactModel callee = new ContactModel();
        callee.setUserId(42);
        callee.setDisplayName("Callee");
        callee.setAccountStatus(1);
        AudioCallUtility.placeAudioCall(app, callee, "contacts");

        Intent query = shadowOf(app).getNextStartedService();
        assertNotNull("refused: " + ShadowToast.getTextOfLatestToast() + " / " + ShadowDialog.getLatestDialog(), query);
        assertEquals("IS_IN_CALL", query.getAction());
        ServiceController<AudioCallService> service = Robolectric.buildService(AudioCallService.class, query).create();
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

        JSONObject join = server.received.poll(10, TimeUnit.SECONDS);
        assertEquals("joinGroupCall", join.getString("id"));
        assertEquals(42L, join.getJSONArray("ringParticipants").getLong(0));
        JSONObject offer = server.next("setupCallSession");
        assertEquals("stream-1", offer.getString("netStreamId"));
        assertTrue(offer.getString("sdpOffer").contains("m=audio"));

        AudioCallModel model = EventBus.getDefault().getStickyEvent(AudioCallModel.class);
        assertEquals(AudioCallModel.State.CALL_DIALING, model.getCallState());
        assertEquals("stream-1", model.getCallId());

        // Hanging up while the other side has not answered tells the server and ends the call.
        service.withIntent(new Intent("LOCAL_HANGUP")).startCommand(0, 3);
        assertEquals("callerHangup", server.next("hangup").getString("hangupReason"));
        for (int i = 0; i < 100 && model.getCallState() != AudioCallModel.State.CALL_DISCONNECTED; i++) {
            Thread.sleep(20);
        }
        assertEquals(AudioCallModel.State.CALL_DISCONNECTED, model.getCallState());
        assertFalse(AppDelegate.isAudioCallActive);
    }
}
