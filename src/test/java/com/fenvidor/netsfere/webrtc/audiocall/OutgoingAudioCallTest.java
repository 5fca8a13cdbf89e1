package com.fenvidor.netsfere.webrtc.audiocall;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.CallRelay;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.ProfileFragmentActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Audio calls over the calls' signalling stand-in, in an app signed in as Ann; Ben is played through
 * the same protocol.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutgoingAudioCallTest {
    @Rule
    public final AppOnServer app = new AppOnServer();
    @Rule
    public final StartedServices services = new StartedServices();

    @Before
    public void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
    }

    /** Ann calls Ben from his profile; Ben answers, both are on the call, Ann hangs up and Ben is told. */
    @Test
    public void callFromAProfileIsAnsweredAndHungUp() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        main.findViewById(R.id.nav_contacts).performClick();
        idleUntil(() -> main.findViewById(R.id.contacts_list) != null, "the contacts");
        row(main.findViewById(R.id.contacts_list), "Ben Ortiz").performClick();
        ProfileFragmentActivity profile = app.open(ProfileFragmentActivity.class, nextScreen(main));
        idleUntil(() -> profile.findViewById(R.id.call_button).isShown(), "the call button");
        profile.findViewById(R.id.call_button).performClick();

        services.idleUntil(() -> AppDelegate.isAudioCallActive, "the call placed");
        GroupCallActivity screen = app.open(GroupCallActivity.class, nextScreen(profile));
        CallParty ben = CallParty.rung(app.server, "ben@northwind.example");
        ben.join();
        ben.next("callerMediaFlowChange");
        ben.say("answerCall", "action", "answered");
        ben.next("connected");
        ben.say("setupCallSession", "sdpOffer", CallParty.AUDIO_OFFER);
        assertTrue(ben.next("setupCallSessionResponse").getString("sdpAnswer").contains("m=audio"));

        View root = screen.findViewById(android.R.id.content);
        idleUntil(() -> viewWith(root, "Ben Ortiz") != null && screen.findViewById(R.id.call_hangup).isShown(), "Ben on the call");
        CallRelay.Call call = app.server.relay.calls.get(ben.call.getString("netStreamId"));
        assertTrue(call.parties.values().stream().allMatch(CallRelay.Party::onCall));

        screen.findViewById(R.id.call_hangup).performClick();
        services.idleUntil(() -> !AppDelegate.isAudioCallActive, "the call ended");
        assertEquals("callerHangup", ben.next("hangup").getString("hangupReason"));
        idleUntil(screen::isFinishing, "the call screen closed");
        assertTrue(call.ended);
    }
}
