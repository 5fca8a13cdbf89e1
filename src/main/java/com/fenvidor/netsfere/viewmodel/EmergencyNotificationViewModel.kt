/*
 * Tracks alert play time and whether vibration is allowed; createTime is captured once from
 * TimeUtility at construction.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.utility.TimeUtility

class EmergencyNotificationViewModel : ViewModel() {
    var alertPlayTime: Long = 0
    val createTime :Long = TimeUtility.getCurrentTimeInSeconds()
    var canVibrate = true
}
