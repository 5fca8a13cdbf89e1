/*
 * Retains attachment preview state across configuration changes: file path, display name,
 * emergency and encryption flags, and image size.
 */
package com.fenvidor.netsfere.viewmodel

import android.util.Size

import androidx.lifecycle.ViewModel

class AttachmentPreviewViewModel : ViewModel() {
    var filePath: String? = null
    var displayFileName: String? = null
    var isEmergencyPropertyEnabled: Boolean = false
    var isEncrypted: Boolean = false
    var imageDimensions: Size? = null

}
