/*
 * Retains one download-in-progress flag for a viewer across configuration changes.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class BaseViewerViewModel : ViewModel() {
    var isDownloading: Boolean = false
}
