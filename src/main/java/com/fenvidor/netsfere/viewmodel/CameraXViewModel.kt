/*
 * Keeps camera capture state, output paths and flash-toggle visibility across configuration
 * changes.
 */
package com.fenvidor.netsfere.viewmodel

import android.util.Size

import androidx.camera.core.ImageCapture
import androidx.lifecycle.ViewModel

class CameraXViewModel : ViewModel() {
    // Use cases
    var imageCapture : ImageCapture? = null
    var imageSize : Size? = null
    var videoCaptureMode : Boolean = false
    /**
     * Reading either path before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var imagePath : String
    lateinit var videoPath : String
    var flashToggleVisible = false
}
