/*
 * Turns pinch gestures into camera zoom by multiplying the current zoom ratio by each step's scale
 * factor.
 */
package com.fenvidor.netsfere.view

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

// For pinch to zoom in and out
class PinchZoomListener(
    private val cameraInfo: CameraInfo,
    private val cameraControl: CameraControl
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The ratio falls back to 1 when no zoom state is published. For example, ratio 2.0 times
        // factor 1.1 requests 2.2.
        val currentZoomRatio = cameraInfo.zoomState.value?.zoomRatio ?: 1f
        val delta = detector.scaleFactor
        cameraControl.setZoomRatio(currentZoomRatio * delta)
        return true
    }
}
