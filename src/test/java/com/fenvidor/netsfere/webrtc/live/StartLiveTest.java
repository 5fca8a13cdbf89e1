/*
 * Checks starting, keeping and ending a live event from the presenter's app. A helper gives the
 * device a front camera and permissions, signs in, picks Start live from the chat's more menu and
 * returns the intent of the live screen that is started. The tests open that screen and follow it
 * through the sticky LiveModel on the default EventBus and through the relay's Live.Event for
 * container 201. A viewer is played with CallParty, and the event ends with the stop button. One
 * test turns the device mid-event to show that the live state outlives the activity.
 */
package com.fenvidor.netsfere.webrtc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.TextView;

import com.fenvidor.netsfere.R;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.Live;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

/**
 * A live event of a conversation over the calls relay: Ann, signed in, starts it as presenter
 * from the more menu of the conversation's chat: her app joins the live host as
 * presenter, publishes its camera and opens the live screen; Ben (played through the same protocol)
 * joins as a viewer, and Ann's app lists him among the viewers. Ann ends it from the live screen:
 * the screen closes, the relay ends the event for Ben, and the conversation is no longer live.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartLiveTest {
    @Rule
    public final AppOnServer app = new AppOnServer();
    @Rule
    public final StartedServices services = new StartedServices();

    @Test
    public void presenterGoesLiveSeesAViewerJoinAndEndsTheEvent() throws Exception {
        Intent screen = annStartsLiveInWardRounds();
        Live.Event[] event = new Live.Event[1];
        // The array lets the lambda keep the relay's event for container 201 once it exists.
        services.idleUntil(() -> (event[0] = app.server.relay.live.events.get(201L)) != null, "Ann's live event on the relay");
        assertTrue(screen.getBooleanExtra("isPresenter", false));
        NetSfereLiveActivity live = app.open(NetSfereLiveActivity.class, screen);
        // Idling the main looper runs the fragment work queued during setup before the control
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(live.getSupportFragmentManager().findFragmentByTag("controlFragment").isHidden());
        // The app keeps the live state as a sticky LiveModel event, so it can be read after it was
        // posted.
        assertEquals(LiveModel.State.CONNECTED, EventBus.getDefault().getStickyEvent(LiveModel.class).getState());

        Store.User ben = app.server.store.userByEmail("ben@northwind.example");
        CallParty viewer = CallParty.calling(app.server, ben.email, 201);
        // The viewer's start message joins container 201 as a viewer and gives his org, user id
        // and display name as the caller.
        viewer.say("start", "userMode", "viewer", "caller", new JSONObject().put("orgId", ben.org.id)
                .put("userId", ben.id).put("displayName", ben.displayName).put("containerId", "201"));
        // The viewer must land on the presenter's own stream, with the same netStreamId.
        assertEquals(event[0].netStreamId, viewer.next("startResponse").getString("netStreamId"));
        TextView count = live.findViewById(R.id.user_count_button);
        // The viewer count on screen is text, so the test waits until it reads "1".
        services.idleUntil(() -> count.getText().toString().equals("1"), "Ben counted among Ann's viewers");
        assertEquals(1, EventBus.getDefault().getStickyEvent(LiveModel.class).getParticipantCount());
        assertEquals(1, event[0].viewers.size());

        live.findViewById(R.id.stop_button).performClick();
        services.idleUntil(live::isFinishing, "Ann's live screen closing");
        // Stopping must reach the viewer as stopCommunication with the "presenter stopped" status.
        assertEquals("presenter stopped", viewer.next("stopCommunication").getString("statusMessage"));
        assertNull(app.server.relay.live.events.get(201L));
        Store.Conversation conversation = app.conversation("Ward rounds");
        // A liveStatus of 0 means the conversation is no longer live.
        assertEquals(0, conversation.liveStatus);
        assertEquals(5, new JSONObject(conversation.messages.get(conversation.messages.size() - 1).payload).getInt("textId"));
    }

    /** Ann turns her device while live: the live screen is made anew and her event goes on, Ben joining it. */
    @Test
    public void presenterTurningHerDeviceStaysLive() throws Exception {
        // Built through a controller instead of app.open so the test can drive the configuration
        // change and the lifecycle itself.
        ActivityController<NetSfereLiveActivity> live = Robolectric.buildActivity(NetSfereLiveActivity.class, annStartsLiveInWardRounds()).setup();
        services.idleUntil(() -> EventBus.getDefault().getStickyEvent(LiveModel.class).getState() == LiveModel.State.CONNECTED, "Ann live");

        // Copies the current configuration and changes only the orientation.
        Configuration turned = new Configuration(live.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity unless it handles the change itself, so from
        // here on the test goes through live.get() for the current instance.
        live.configurationChange(turned);
        CallParty viewer = CallParty.calling(app.server, "ben@northwind.example", 201);
        Store.User ben = app.server.store.userByEmail("ben@northwind.example");
        viewer.say("start", "userMode", "viewer", "caller", new JSONObject().put("orgId", ben.org.id)
                .put("userId", ben.id).put("displayName", ben.displayName).put("containerId", "201"));
        viewer.next("startResponse");
        TextView count = live.get().findViewById(R.id.user_count_button);
        services.idleUntil(() -> count.getText().toString().equals("1"), "Ben counted on Ann's turned live screen");
        assertEquals(1, app.server.relay.live.events.get(201L).viewers.size());

        live.get().findViewById(R.id.stop_button).performClick();
        services.idleUntil(live.get()::isFinishing, "Ann's live screen closing");
        // Takes the activity through the rest of its lifecycle so that it does not outlive the
        // test.
        live.pause().stop().destroy();
    }

    /**
     * Ann, with a front camera and the permissions the chat asks for before going live (all of
     * them), starts a live event in Ward rounds; returns the live screen that it starts.
     */
    private Intent annStartsLiveInWardRounds() {
        // A front-facing camera at the FULL hardware level, registered as camera "1", gives the
        // live code a camera to publish.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        shadowOf(chat).clickMenuItem(R.id.more_menu);
        // The more menu opens as a dialog, and the Start live row is found by its text in the
        // latest dialog's view tree.
        AppOnServer.viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(R.string.conversation_startLive_menu)).performClick();
        Intent[] screen = new Intent[1];
        // Each poll takes the next started activity. A screen other than the live one returns
        // false and is dropped, so the wait ends only on the live screen's intent.
        services.idleUntil(() -> (screen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen[0].getComponent().getClassName().equals(NetSfereLiveActivity.class.getName()), "the live screen");
        return screen[0];
    }

}
