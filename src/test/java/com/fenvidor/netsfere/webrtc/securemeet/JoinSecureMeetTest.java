package com.fenvidor.netsfere.webrtc.securemeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.webrtc.LocalSignalingServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

/**
 * A guest opens a secure-meet link (JoinMeetLauncherActivity with the link as its data, as the
 * deep link does): the service is asked whether a session runs, joins, has the link validated by
 * the meeting server and, for a guest the server doesn't know, moves on to identification.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JoinSecureMeetTest {
    private LocalSignalingServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.end();
        }
    }

    static JSONObject validateResponse(JSONObject request) {
        try {
            if (!request.getString("id").equals("validateMeetingUrl")) {
                return null;
            }
            return new JSONObject().put("id", "validateMeetingUrlResponse").put("statusCode", 0)
                    .put("statusMessage", "").put("2FAEnabled", false).put("ipLocation", "")
                    .put("meetingTitle", "Weekly review");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void meetingLinkIsValidatedAndGuestIsAskedToIdentify() throws Exception {
        server = new LocalSignalingServer(JoinSecureMeetTest::validateResponse);
        String host = server.begin();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager.getSharedInstance().initiateSharedPreferences(app);
        app.getSharedPreferences("", 0).edit().putString("netStreamLiveHost", host).commit();

        Uri link = Uri.parse("https://meet.example/point1?secure=1-2-3-4-5-6-ab12-cd34");
        Robolectric.buildActivity(JoinMeetLauncherActivity.class,
                JoinMeetLauncherActivity.Companion.getStartIntent(app, link)).setup();
        Intent query = shadowOf(app).getNextStartedService();
        assertEquals("checkStateIdle", query.getAction());
        ServiceController<SecureMeetService> service = Robolectric.buildService(SecureMeetService.class, query).create();
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent join = shadowOf(app).getNextStartedService();
        assertNotNull("no join after the idle answer", join);
        assertEquals("joinSecureMeet", join.getAction());
        service.withIntent(join).startCommand(0, 2);

        JSONObject validate = server.next("validateMeetingUrl");
        assertEquals("point1", validate.getString("mtgPoint"));
        assertEquals(4L, validate.getLong("srcOrgId"));
        assertEquals(5L, validate.getLong("srcContainerId"));
        SecureMeetModel model = null;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            model = EventBus.getDefault().getStickyEvent(SecureMeetModel.class);
            if (model != null && model.getMeetState() == MeetState.IDENTIFICATION.INSTANCE) {
                break;
            }
        }
        assertSame(MeetState.IDENTIFICATION.INSTANCE, model.getMeetState());
        assertEquals("Weekly review", model.getMeetingTitle());
    }
}
