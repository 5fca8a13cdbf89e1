/*
 * Retains whether a live session or a call is in progress.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ChatViewModel : ViewModel() {
    var isLiveInProgress : Boolean = false
    var isCallInProgress : Boolean = false
}
