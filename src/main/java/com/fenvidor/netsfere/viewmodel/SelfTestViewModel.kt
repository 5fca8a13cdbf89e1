/*
 * Keeps a self test's start time and test value, along with its network, sync and notification
 * statuses, across configuration changes. Each status starts at NOT_STARTED.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.view.SelfTestActivity

class SelfTestViewModel : ViewModel() {
  var startTime: Long = 0L
  var testValue: String? = null
  var networkStatus: SelfTestActivity.Companion.TestStatus =
      SelfTestActivity.Companion.TestStatus.NOT_STARTED
  var syncStatus: SelfTestActivity.Companion.TestStatus =
      SelfTestActivity.Companion.TestStatus.NOT_STARTED
  var notificationStatus: SelfTestActivity.Companion.TestStatus =
      SelfTestActivity.Companion.TestStatus.NOT_STARTED
}
