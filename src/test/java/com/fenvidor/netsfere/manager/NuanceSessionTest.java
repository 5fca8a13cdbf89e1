/*
 * Feeds the speech settings in as a sync would, stores the user's speech name, and starts the
 * speech manager's session for a logged-in user. It then reads the SDK core's connection info to
 * check the values passed in. Next it dictates into a field while a shadow microphone supplies a
 * synthetic tone. Raising logout must end the recording and refuse a new one.
 */
package com.fenvidor.netsfere.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.fenvidor.netsfere.observer.LogoutRequestInitiated;
import com.ixnotec.speechanywhere.Session;
import com.ixnotec.speechanywhere.VuiController;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.core.AndroidClientConnectionInfo;
import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's join of the speech SDK: the organisation's speech settings arrive with sync
 * (NuanceManager.setFromSync, as NginxAPIParser hands them on), the user's speech name is stored as
 * the settings screen does, and NuanceManager opens the shared Session on the stand-in core for a
 * logged-in user; logout closes it. A sync without all of them stores none.
 */
@RunWith(RobolectricTestRunner.class)
public class NuanceSessionTest {

    @After
    public void clearAudio() {
        // The shadow's audio source is static, so it is cleared to keep the tone out of later
        // tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void syncedSettingsOpenTheSessionForDictationAndLogoutClosesIt() {
        // Granted up front so the permission checks on the recording path pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        // The session's user id is taken from this stored name.
        prefs.setNuanceUsername("nurse.jones");

        // a sync without the organisation token stores none of the speech settings
        NuanceManager.INSTANCE.setFromSync("{\"app_name\":\"NetSfere\",\"partner_guid\":\"partner-guid\"}");
        // Nothing is stored, so even the app name reads back empty.
        assertFalse(NuanceManager.INSTANCE.isNuanceEnabled());
        assertEquals("", prefs.getNuanceAppName());

        // not logged in yet: the synced settings are stored, no session is opened
        NuanceManager.INSTANCE.setFromSync("{\"app_name\":\"NetSfere\",\"partner_guid\":\"partner-guid\",\"org_token\":\"org-token\",\"server_url\":\"\"}");
        assertTrue(NuanceManager.INSTANCE.isNuanceConfigured());
        // Settings alone start no session, so the core does not yet carry the stored name.
        assertNotEquals("nurse.jones", connection().getUserId());

        // The session id marks the user as logged in before the session is started.
        prefs.setSessionID("session-1");
        NuanceManager.INSTANCE.startSession();
        AndroidClientConnectionInfo info = connection();
        assertEquals("nurse.jones", info.getUserId());
        assertEquals("org-token", info.getAccountToken());
        assertEquals("partner-guid", info.getPartnerToken());
        assertEquals("NetSfere", info.getApplicationName());
        // The empty server_url from the sync is passed through unchanged.
        assertEquals("", Session.getSharedSession().getServerURL());

        // dictation into a text field on the opened session, with the app's send command set up
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VuiController vuiController = new VuiController(activity);
        EditText field = new EditText(activity);
        field.setId(View.generateViewId());
        vuiController.addView(field);
        activity.setContentView(vuiController);
        NuanceManager.INSTANCE.setUpNuanceAppCommands(activity.getResources(), vuiController);
        // Focus plus the looper idle below let the controller take the field as its target.
        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        SessionImplementation session = SessionImplementation.getSessionImplementationInstance();
        // the microphone hears a voice-loud tone, in real time, so the core's idle stop does not end it
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter kept across reads, so the sine stays continuous from one buffer to
            // the next.
            int t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++, t++) {
                    // A 440 Hz tone at amplitude 8000 of 32767, sampled at 16000 per second.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
                }
                // About 10 ms per read paces the audio near real time.
                SystemClock.sleep(10);
                // The full size is always returned, so a read never sees the end of the data.
                return size;
            }
        });
        session.startRecording();
        assertTrue(session.isRecording());

        // logout closes the session: the recording ends
        LogoutRequestInitiated.INSTANCE.raise();
        // Lets the main looper run the work triggered by logout before the recording state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isRecording());
        session.startRecording();
        // Starting again after the close must be refused.
        assertFalse("a closed session does not record", session.isRecording());
    }

    private static AndroidClientConnectionInfo connection() {
        // The private _core field is read by reflection because the connection info is available
        // only there.
        AndroidSdkCore core = ReflectionHelpers.getField(SessionImplementation.getSessionImplementationInstance(), "_core");
        return core.GetClientConnectionInfo();
    }
}
