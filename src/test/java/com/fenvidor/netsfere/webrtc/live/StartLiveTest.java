package com.fenvidor.netsfere.webrtc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.webrtc.LocalSignalingServer;

import org.greenrobot.eventbus.EventBus;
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

import java.util.concurrent.TimeUnit;

/**
 * A presenter starts a live event in a stored conversation (LiveUtility.startNetSfereLive, as the
 * conversation screen does): the service is asked whether a live event runs, starts one, joins as
 * presenter on the live signalling server, sends its offer there and opens the live screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartLiveTest {
    private LocalSignalingServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.end();
        }
    }

    static JSONObject startResponse(JSONObject request) {
        try {
            if (!request.getString("id").equals("start")) {
                return null;
            }
            return new JSONObject().put("id", "startResponse").put("status", "success").put("role", "presenter")
                    .put("authStatus", "authorized").put("netStreamId", "live-1")
                    .put("iceServerList", new JSONArray().put(new JSONObject().put("urls", "stun:localhost:3478")))
                    .put("userList", new JSONArray()).put("userCount", 1).put("userActions", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void presenterJoinsSendsOfferAndOpensLiveScreen() throws Exception {
        server = new LocalSignalingServer(StartLiveTest::startResponse);
        String host = server.begin();
        Application app = RuntimeEnvironment.getApplication();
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
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 41;
        conversation.conversationTitle = "Town hall";
        conversation.ownerId = 7;
        ConversationDataManager.getSharedInstance().insertConversation(conversation);

        LiveUtility.startNetSfereLive(app, 41, true);
        Intent query = shadowOf(app).getNextStartedService();
        assertNotNull("refused before asking the service", query);
        assertEquals("IS_LIVE_ACTIVE", query.getAction());
        ServiceController<NetSfereLiveService> service = Robolectric.buildService(NetSfereLiveService.class, query).create();
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("no start after the IS_LIVE_ACTIVE answer", start);
        assertEquals("START_LIVE", start.getAction());
        service.withIntent(start).startCommand(0, 2);

        JSONObject join = server.received.poll(10, TimeUnit.SECONDS);
        assertEquals("start", join.getString("id"));
        assertEquals("presenter", join.getString("userMode"));
        assertEquals("41", join.getJSONObject("caller").get("containerId").toString());
        JSONObject offer = server.next("presenter");
        assertEquals("live-1", offer.getString("netStreamId"));
        assertTrue(offer.getString("sdpOffer").contains("m=audio"));
        assertTrue("the presenter sends its camera", offer.getString("sdpOffer").contains("m=video"));

        LiveModel model = EventBus.getDefault().getStickyEvent(LiveModel.class);
        assertEquals(LiveModel.State.CONNECTED, model.getState());
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(NetSfereLiveActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getBooleanExtra("isPresenter", false));
        NetSfereLiveActivity activity = Robolectric.buildActivity(NetSfereLiveActivity.class, screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("controlFragment").isHidden());
    }
}
