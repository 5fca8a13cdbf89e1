/*
 * Retains drawer state across configuration changes: unread counts per item, the meeting-point
 * handler, the selected menu item, call and live flags, the redirected tab and a pause flag.
 */
package com.fenvidor.netsfere.viewmodel

import android.util.SparseIntArray

import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.modules.user.NewMeetingPointConversationHandler

class MainDrawerViewModel : ViewModel() {
    /**
     * Stays null until counts are assigned, so readers must handle the missing case.
     */
    var unreadCounts: SparseIntArray? = null
    var meetingPointHandler : NewMeetingPointConversationHandler? = null
    var menuItemId: Int? = null
    var isAudioCallInProgress = false
    var isVideoCallInProgress = false
    var isLiveInProgress = false
    var redirectedTab :Int?= null
    var callDurationUpdater : Runnable? = null
    var isPaused = false
}
