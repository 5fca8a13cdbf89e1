/*
 * Keeps a call's audio routed to one output while the call runs, and plays the ringer for an
 * incoming call. start saves the phone's audio mode, speakerphone and mute state, takes transient
 * voice-call focus, enters communication mode and registers for headset-plug broadcasts. stop puts
 * those saved values back. Between the two, every event (start, a new default, a user pick, a plug
 * broadcast) runs updateAudioDeviceState. That method rebuilds the set of available devices, picks
 * one, turns the speakerphone on or off to match, and tells the listener. The ringer is separate
 * and does not depend on running.
 */
package com.fenvidor.netsfere.webrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.EnumSet;

/**
 * Audio routing of a call: takes the audio focus and the communication mode while a call runs,
 * keeps track of the devices that can carry it (speaker, earpiece, wired headset, bluetooth), routes
 * the call to the selected one and plays the ringer of an incoming call.
 */
public class NetSfereAudioManager {
    private static final String TAG = "NetSfereAudioManager";
    /**
     * With repeat index 1 the pattern starts at once (0 ms delay), then loops from element 1: 1000
     * ms on, 1000 ms off, until cancel is called.
     */
    private static final long[] VIBRATE_PATTERN = {0, 1000, 1000};

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    /** Told the selected device and the devices available each time either changes. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, EnumSet<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents audioManagerEvents;
    private boolean running;
    /**
     * Holds the mode from before start so stop can restore it; it is MODE_INVALID only until the
     * first start.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn;
    private boolean savedIsMicrophoneMute;
    private AudioDevice defaultAudioDevice = AudioDevice.EARPIECE;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    /**
     * NONE means automatic routing; updateAudioDeviceState resets it to NONE when the chosen
     * device is no longer available.
     */
    private AudioDevice userSelectedAudioDevice = AudioDevice.NONE;
    /**
     * The set from the previous update, compared with the new one to decide whether the listener
     * must be told even when the pick is unchanged.
     */
    private EnumSet<AudioDevice> audioDevices = EnumSet.noneOf(AudioDevice.class);
    private Ringtone ringtone;
    private Vibrator vibrator;

    /**
     * Registered in start and unregistered in stop, so a plug broadcast only triggers a re-route
     * while running.
     */
    private final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAudioDeviceState();
        }
    };

    public static NetSfereAudioManager create(Context context) {
        return new NetSfereAudioManager(context);
    }

    private NetSfereAudioManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A second start while running is logged and ignored, so the first listener stays. Resetting
     * both selections to NONE and clearing the set makes the first update always report, because
     * any real pick differs from NONE.
     */
    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) {
            NetsfereLog.e(TAG, "AudioManager is already active", false);
            return;
        }
        running = true;
        this.audioManagerEvents = audioManagerEvents;
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        userSelectedAudioDevice = AudioDevice.NONE;
        selectedAudioDevice = AudioDevice.NONE;
        audioDevices.clear();
        // The receiver is registered before the first update, so a plug that happens during start
        // still triggers a fresh update.
        context.registerReceiver(wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateAudioDeviceState();
    }

    /**
     * Does nothing when not running, so unregisterReceiver only runs after a matching
     * registerReceiver.
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        stopIncomingRinger();
        context.unregisterReceiver(wiredHeadsetReceiver);
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(null);
        audioManagerEvents = null;
    }

    /**
     * The new default takes effect at once when running; otherwise it is kept and used by the
     * update inside the next start.
     */
    public void setDefaultAudioDevice(AudioDevice defaultDevice) {
        // Without an earpiece (tablets) the speaker is the only default left.
        defaultAudioDevice = defaultDevice == AudioDevice.EARPIECE && !hasEarpiece() ? AudioDevice.SPEAKER_PHONE : defaultDevice;
        updateAudioDeviceState();
    }

    /** NONE gives the choice back to the automatic routing. */
    public void selectAudioDevice(AudioDevice device) {
        userSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    /**
     * The earlier ring is stopped first so two rings never overlap. Silent mode does nothing,
     * vibrate mode only vibrates, and normal mode plays the default ringtone and vibrates.
     * getRingtone or the vibrator service may give null, and then that part is skipped.
     */
    public void startIncomingRinger() {
        stopIncomingRinger();
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                ringtone.play();
            }
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_PATTERN, 1);
        }
    }

    /** Quiets the ringer while the call keeps ringing. */
    public void silenceIncomingRinger() {
        stopIncomingRinger();
    }

    public void stopIncomingRinger() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * A device counts as having an earpiece when it reports the telephony feature.
     */
    private boolean hasEarpiece() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @SuppressWarnings("deprecation")
    private void updateAudioDeviceState() {
        if (!running) {
            return;
        }
        EnumSet<AudioDevice> newAudioDevices = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        boolean wiredHeadset = audioManager.isWiredHeadsetOn();
        if (wiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            newAudioDevices.add(AudioDevice.EARPIECE);
        }
        if (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
            newAudioDevices.add(AudioDevice.BLUETOOTH);
        }
        // This must be computed before audioDevices is replaced on the next line.
        boolean devicesChanged = !newAudioDevices.equals(audioDevices);
        audioDevices = newAudioDevices;
        // A user choice that went away (a headset unplugged) falls back to the automatic choice.
        if (!audioDevices.contains(userSelectedAudioDevice)) {
            userSelectedAudioDevice = AudioDevice.NONE;
        }
        AudioDevice newAudioDevice;
        if (userSelectedAudioDevice != AudioDevice.NONE) {
            newAudioDevice = userSelectedAudioDevice;
        } else if (audioDevices.contains(AudioDevice.BLUETOOTH)) {
            newAudioDevice = AudioDevice.BLUETOOTH;
        } else if (wiredHeadset) {
            newAudioDevice = AudioDevice.WIRED_HEADSET;
        } else {
            newAudioDevice = audioDevices.contains(defaultAudioDevice) ? defaultAudioDevice : AudioDevice.SPEAKER_PHONE;
        }
        if (newAudioDevice != selectedAudioDevice || devicesChanged) {
            selectedAudioDevice = newAudioDevice;
            // The speakerphone flag is the only route switch made here: it is on for SPEAKER_PHONE
            // and off for every other pick.
            audioManager.setSpeakerphoneOn(newAudioDevice == AudioDevice.SPEAKER_PHONE);
            NetsfereLog.d(TAG, "Audio device = " + selectedAudioDevice + ", available = " + audioDevices, false);
            if (audioManagerEvents != null) {
                // A copy is passed so the listener cannot change the manager's own set.
                audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, EnumSet.copyOf(audioDevices));
            }
        }
    }
}
