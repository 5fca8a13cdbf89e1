/*
 * Retains one short-duration flag for the audio viewer screen.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class AudioViewerViewModel : ViewModel() {
     var isShortDuration :Boolean = false
}
