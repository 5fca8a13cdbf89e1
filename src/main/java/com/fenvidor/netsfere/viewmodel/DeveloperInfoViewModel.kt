/*
 * Keeps a tap counter, its start time, and the anchor and message server build numbers and
 * versions.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class DeveloperInfoViewModel : ViewModel() {
    var tapCounter: Int = 0
    var tapTimeStart: Long = 0
    var anchorServerBuildNumber: String? = ""
    var messageServerBuildNumber: String? = ""
    var anchorServerVersion: String? = ""
    var messageServerVersion: String? = ""
}
