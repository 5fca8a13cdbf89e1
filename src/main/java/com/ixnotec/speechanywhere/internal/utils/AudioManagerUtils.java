/*
 * Reads the device's audio mode from the system AudioManager on every call and reports whether it
 * is the in-call mode; nothing is cached between checks.
 */
package com.ixnotec.speechanywhere.internal.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio state checks for the recording calls of SessionImplementation.
 */
public abstract class AudioManagerUtils {

    /**
     * True while a telephone call holds the audio (the audio mode is in-call). Without a context
     * (none set into the SDK yet) no call can be seen, so this is false.
     */
    public static boolean isTelephoneCallActive(Context context) {
        if (context == null) {
            return false;
        }
        // Because the service is queried each time, a call that starts or ends between two checks
        // is seen by the next one.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }
}
