/*
 * Keeps tap-count state across configuration changes: a 3000 ms window and a three-tap limit.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel() {
    var mTapCount = 0
    var mStartTimeMillis: Long = 0
    val AllowedMaxTimeMillis: Long = 3000
    var MaxTapCount = 3
}
