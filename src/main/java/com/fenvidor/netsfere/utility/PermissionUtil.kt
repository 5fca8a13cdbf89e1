/*
 * Compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED for the camera or microphone
 * permission. It never prompts, so callers must request the permission themselves when this
 * returns false.
 */
package com.fenvidor.netsfere.utility

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Checks whether a single runtime permission is already granted, without asking for it.
 */
object PermissionUtil {

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean = isGranted(context, Manifest.permission.CAMERA)

    @JvmStatic
    fun hasRecordAudioPermission(context: Context): Boolean = isGranted(context, Manifest.permission.RECORD_AUDIO)

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
