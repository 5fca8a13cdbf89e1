/*
 * Robolectric tests for the two cases where startRecording on an open shared session must not
 * start a recording. In each test the Events listener is registered before open and removed before
 * close, with close last. Events counts onRecordingStarted calls and collects every permission the
 * SDK asks for. Session.getSharedSession hands back one shared session, so each test removes its
 * listener and closes the session before it ends.
 */
package com.ixnotec.speechanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.ixnotec.speechanywhere.internal.AudioQuality;
import com.ixnotec.speechanywhere.internal.BluetoothHandler;
import com.ixnotec.speechanywhere.internal.Display;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.SessionInternalEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the SDK applies before it records on an open session (the session itself, as the app
 * opens it, is NuanceSessionTest's): no recording during a phone call, and the microphone
 * permission is asked for instead of recording without it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRecordingTest {

    @Test
    public void refusesToRecordDuringAPhoneCall() {
        Application application = RuntimeEnvironment.getApplication();
        // The microphone and Bluetooth permissions are granted, so that the phone call is left as
        // the only reason not to record.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        ((AudioManager) application.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        Events events = new Events();
        // The shared session is the same object in every test, which is why the cleanup at the end
        // matters.
        Session session = Session.getSharedSession();
        session.addSessionEventListener(events);
        session.setApplicationContext(application);
        session.open("dr.smith", "org-token", "partner-guid", "NetSfere");

        session.startRecording();

        // The test checks both the listener and the implementation's own isRecording, so a refusal
        // that still started recording quietly would fail.
        assertEquals(0, events.started);
        assertFalse(SessionImplementation.getSessionImplementationInstance().isRecording());
        session.removeSessionEventListener(events);
        session.close();
    }

    @Test
    public void asksForTheMicrophonePermissionInsteadOfRecording() {
        // No permission is granted in this test, and Robolectric gives each test a fresh
        // application, so the grants from the other test are not carried over.
        Events events = new Events();
        Session session = Session.getSharedSession();
        session.addSessionEventListener(events);
        session.setApplicationContext(RuntimeEnvironment.getApplication());
        session.open("dr.smith", "org-token", "partner-guid", "NetSfere");

        session.startRecording();
        // Idles the main looper so that anything the session posted there has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, events.started);
        // Only RECORD_AUDIO has to be among the asked permissions; any others are allowed.
        assertTrue(events.permissions.contains(Manifest.permission.RECORD_AUDIO));
        session.removeSessionEventListener(events);
        session.close();
    }

    /**
     * A recording listener that counts starts and records the permissions it is asked for, leaving
     * every other callback empty.
     */
    private static class Events implements SessionInternalEventListener {
        int started;
        List<String> permissions = new ArrayList<>();

        @Override
        public void onRecordingStarted() {
            started++;
        }

        @Override
        public void onRecordingStopped() {
        }

        @Override
        public void onVolume(int percent, AudioQuality quality) {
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
            // Adds to the list and keeps earlier requests, so repeated requests show up as
            // duplicates.
            permissions.addAll(androidPermissions);
        }
    }
}
