package com.ixnotec.speechanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixnotec.speechanywhere.internal.AudioQuality;
import com.ixnotec.speechanywhere.internal.BluetoothHandler;
import com.ixnotec.speechanywhere.internal.Display;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.SessionInternalEventListener;
import com.ixnotec.speechanywhere.internal.VuiControllerImplementation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The speech session as the app drives it (NuanceManager.startSession/closeSession), with dictation
 * on a text field, through the stand-in native core (stubs/robolectric, shadows in this package's
 * robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRecordingTest {

    @After
    public void clearAudio() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void opensSessionRecordsOnTextFieldAndCloses() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        // the microphone hears a 440 Hz tone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++, t++) {
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VuiController vuiController = new VuiController(activity);
        EditText subject = new EditText(activity);
        subject.setId(View.generateViewId());
        vuiController.addView(subject);
        EditText field = new EditText(activity);
        field.setId(View.generateViewId());
        vuiController.addView(field);
        activity.setContentView(vuiController);
        Events events = new Events();
        Session session = Session.getSharedSession();
        session.addSessionEventListener(events);

        // as NuanceManager.startSession: server URL ("" = the library's default), then open
        session.setServerURL("");
        session.open("dr.smith", "org-token", "partner-guid", "NetSfere");
        shadowOf(Looper.getMainLooper()).idle();
        VuiControllerImplementation implementation = ReflectionHelpers.getField(vuiController, "implementation");
        long subjectAdapter = implementation.getFocusedAdapter();
        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("the core follows the focus to the text field", subjectAdapter, implementation.getFocusedAdapter());
        assertNotEquals(0, implementation.getFocusedAdapter());
        assertTrue("a focused text field shows the speech bar", SessionImplementation.getSessionImplementationInstance().isSpeechBarVisible());

        session.startRecording();
        assertEquals(1, events.started);
        assertTrue(SessionImplementation.getSessionImplementationInstance().isRecording());
        for (int i = 0; i < 500 && events.volume == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the recorded tone reaches the volume meter", events.volume > 0);

        session.stopRecording();
        assertEquals(1, events.stopped);
        assertFalse(SessionImplementation.getSessionImplementationInstance().isRecording());

        // as NuanceManager.closeSession
        session.close();
        session.startRecording();
        assertEquals("a closed session does not record", 1, events.started);
    }

    @Test
    public void refusesToRecordDuringAPhoneCall() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        ((AudioManager) application.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        Events events = new Events();
        Session session = Session.getSharedSession();
        session.addSessionEventListener(events);
        session.setApplicationContext(application);
        session.open("dr.smith", "org-token", "partner-guid", "NetSfere");

        session.startRecording();

        assertEquals(0, events.started);
        assertFalse(SessionImplementation.getSessionImplementationInstance().isRecording());
        session.removeSessionEventListener(events);
        session.close();
    }

    @Test
    public void asksForTheMicrophonePermissionInsteadOfRecording() {
        Events events = new Events();
        Session session = Session.getSharedSession();
        session.addSessionEventListener(events);
        session.setApplicationContext(RuntimeEnvironment.getApplication());
        session.open("dr.smith", "org-token", "partner-guid", "NetSfere");

        session.startRecording();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, events.started);
        assertTrue(events.permissions.contains(Manifest.permission.RECORD_AUDIO));
        session.removeSessionEventListener(events);
        session.close();
    }

    private static class Events implements SessionInternalEventListener {
        int started;
        int stopped;
        volatile int volume;
        List<String> permissions = new ArrayList<>();

        @Override
        public void onRecordingStarted() {
            started++;
        }

        @Override
        public void onRecordingStopped() {
            stopped++;
        }

        @Override
        public void onVolume(int percent, AudioQuality quality) {
            volume = Math.max(volume, percent);
        }

        @Override
        public void onBluetoothStateChanged(BluetoothHandler.BluetoothState state) {
        }

        @Override
        public Display getDisplay(String displayName) {
            return null;
        }

        @Override
        public void requestAndroidPermission(List<String> androidPermissions) {
            permissions.addAll(androidPermissions);
        }
    }
}
