/*
 * Acts as a short-lived step between a call notification and the call services: on creation it
 * checks the microphone permission, plus the camera permission when the launching intent flags a
 * video call, and requests any that are missing. Once permissions are settled, it starts the audio
 * or video call service in the foreground with the launching intent's action and launch flag, then
 * finishes. A denied or interrupted request sends the action DENY_CALL instead.
 */
package com.fenvidor.netsfere.webrtc

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.fenvidor.netsfere.utility.PermissionUtil
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService
import com.fenvidor.netsfere.webrtc.videocall.VideoCallService

class CallNotificationActivity : AppCompatActivity() {

    /**
     * Matched in onRequestPermissionsResult so that only this activity's own request is handled.
     */
    private val REQUEST_CODE_PERMISSIONS = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAndRequestPermissions()
    }

    private fun checkAndRequestPermissions() {
        val isVideoCall = intent.getBooleanExtra("isVideoCall", false)

        val permissionsToRequest = mutableListOf<String>()

        if (isVideoCall) {
            if (!PermissionUtil.hasCameraPermission(this)) {
                permissionsToRequest.add(Manifest.permission.CAMERA)
            }
            if (!PermissionUtil.hasRecordAudioPermission(this)) {
                permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
            }
        } else {
            if (!PermissionUtil.hasRecordAudioPermission(this)) {
                permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
            }
        }

        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), REQUEST_CODE_PERMISSIONS)
        } else {
            startCallService(false)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // An empty result array means the request was interrupted, and it counts as a denial,
            // just as a single refused permission does.
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                startCallService(true)
            } else {
                startCallService(false)
            }
        }
    }

    private fun startCallService(denyCall: Boolean) {
        val isVideoCall = intent.getBooleanExtra("isVideoCall", false)
        val serviceClass = if (isVideoCall) {
            VideoCallService::class.java
        } else {
            AudioCallService::class.java
        }

        val serviceIntent = Intent(this, serviceClass).apply {
            action = if (denyCall) {
                "DENY_CALL"
            } else {
                // Inside apply, intent resolves to the activity's launching intent, because the
                // new Intent has no property by that name.
                intent.action
            }
            putExtra("launchActivity", intent.getBooleanExtra("launchActivity", false))
        }

        SystemUtility.startForegroundService(this, serviceIntent)
        // The activity stays alive only until the service has been started.
        finish()
    }
}
