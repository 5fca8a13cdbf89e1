/*
 * Captures microphone audio for the native core. A RawAudioRecorder at 16000 Hz hands sample
 * buffers and errors to this class, which forwards them to AndroidSdkCore. startRecorder first
 * checks the recording permission and, from Android 12 on, the Bluetooth permissions. If any is
 * missing, it asks SessionImplementation to stop recording and request them instead of starting.
 * getAudioDeviceName describes the current input and adds headset details when Bluetooth SCO is
 * on. pendingPermissions is shared by these paths: startRecorder clears it, the checks append to
 * it, and the request receives the collected list.
 */
package com.ixnotec.speechanywhere.internal.core;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ixnotec.speechanywhere.internal.SessionImplementation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndroidSdkRecorder {

    private static final String CLASS_NAME = AndroidSdkRecorder.class.getCanonicalName();
    private static final String RECORDING_PERMISSION = Manifest.permission.RECORD_AUDIO;

    /**
     * Cleared only at the start of startRecorder, so getAudioDeviceName appends to whatever the
     * last start left behind.
     */
    private final ArrayList<String> pendingPermissions = new ArrayList<>();

    private static final List<String> BLUETOOTH_PERMISSIONS = Arrays.asList(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
    );

    BluetoothAdapter mBluetoothAdapter;
    BluetoothHeadset mBluetoothHeadset;

    /**
     * Only HEADSET profile events change mBluetoothHeadset; a disconnect sets it back to null, so
     * getAudioDeviceName skips the device details.
     */
    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            }
        }
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = null;
            }
        }
    };

    private static final int SAMPLE_RATE_IN_HZ = 16000;

    /**
     * True only between a successful start and the next stop, which keeps stopRecorder from
     * notifying the core when nothing started.
     */
    private boolean isRecording = false;

    private RawAudioRecorder _recorder;
    AndroidSdkCore _androidSdkCore;
    final long _native;

    /**
     * The native handle is created first so that AndroidSdkCore can pass it to its own init right
     * after this constructor returns.
     */
    public AndroidSdkRecorder(final AndroidSdkCore core) {
        _native = initializeNative();
        _androidSdkCore = core;

        initializeRecorder();
    }

    public void OnRawAudioData(final short[] buffer) {
        _androidSdkCore.OnRawAudioData(buffer);
    }

    public void OnRecorderError() {
        _androidSdkCore.OnRecorderError();
    }

    private void initializeRecorder() {
        _recorder = new RawAudioRecorder(this, SAMPLE_RATE_IN_HZ);
    }

    /**
     * Returns 0 when recording started, 1 when permissions are missing and were requested, and 2
     * when the raw recorder failed to start. For example, with the microphone granted but
     * BLUETOOTH_SCAN denied on Android 12, the list holds that one permission and the result is 1.
     */
    private short startRecorder() {
        pendingPermissions.clear();

        // Boolean.logicalAnd is a method call, so both checks run even if the first fails, and
        // every missing permission is gathered into one request.
        if (!Boolean.logicalAnd(hasRecordingPermission(), hasBluetoothPermission())) {
            requestAndroidPermission();
            return 1;
        }

        _androidSdkCore.Info("Android", "startRecorder()", CLASS_NAME, "startRecorder");
        isRecording = _recorder.startRecording();
        if (isRecording) {
            _androidSdkCore.OnRecordingStarted();
        }

        return (isRecording ? 0 : (short) 2);
    }

    /**
     * Always stops the raw recorder, but notifies the core only once per successful start.
     */
    private void stopRecorder() {
        _androidSdkCore.Info("Android", "stopRecorder()", CLASS_NAME, "stopRecorder");

        _recorder.stopRecording();

        if (isRecording) {
            _androidSdkCore.OnRecordingStopped();
            isRecording = false;
        }

    }

    /**
     * Starts from "MobileMic". With SCO on, an adapter present and a connected headset, it becomes
     * for example "BluetoothMic;Profile=HEADSET;deviceType=2;deviceClass=1028;", using only the
     * first connected device.
     */
    private String getAudioDeviceName() {
        _androidSdkCore.Info("Android", "getAudioDeviceName()", CLASS_NAME, "getAudioDeviceName");
        String deviceString = "MobileMic";
        Context appContext = getAppContext();
        if (appContext != null) {
            AudioManager _manager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);

            if (_manager.isBluetoothScoOn() && getBluetoothAdaptor() != null) {
                deviceString = "BluetoothMic;Profile=HEADSET;";

                if (mBluetoothHeadset  != null) {
                    // Without BLUETOOTH_CONNECT on Android 12 or later, it queues all three
                    // Bluetooth permissions, triggers the request that also stops recording, and
                    // returns the bare headset string before the proxy is closed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            ContextCompat.checkSelfPermission(appContext,
                                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                        pendingPermissions.addAll(BLUETOOTH_PERMISSIONS);
                        requestAndroidPermission();
                        return deviceString;
                    }

                    List<BluetoothDevice> devices = mBluetoothHeadset.getDevicesMatchingConnectionStates(
                            new int[] {BluetoothProfile.STATE_CONNECTED});

                    if (!devices.isEmpty()) {
                        deviceString += "deviceType=" + devices.get(0).getType() + ";";
                        deviceString += "deviceClass=" + devices.get(0).getBluetoothClass().getDeviceClass() + ";";
                    }
                }
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            }
        }

        return deviceString;
    }

    private boolean hasRecordingPermission() {
        if (ContextCompat.checkSelfPermission(getAppContext(), RECORDING_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(RECORDING_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * The result is whether the whole list is empty, so a microphone permission added by the
     * earlier check also makes this return false; below Android 12 nothing is checked.
     */
    private boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : BLUETOOTH_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permission);
                }
            }
            return pendingPermissions.isEmpty();
        }

        return true;
    }

    /**
     * Recording is stopped through the session before the permission request is issued.
     */
    private void requestAndroidPermission() {
        SessionImplementation.getSessionImplementationInstance().stopRecordingOnError();
        SessionImplementation.getSessionImplementationInstance().requestAndroidPermission(pendingPermissions);
    }

    private Context getAppContext() {
        return SessionImplementation.getSessionImplementationInstance().getApplicationContext();
    }

    private BluetoothAdapter getBluetoothAdaptor(){
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = ((BluetoothManager)getAppContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        return mBluetoothAdapter;
    }

    private native long initializeNative();

    public long getNative() {
        return _native;
    }

}
