/*
 * Keeps an original and a new delay, both zero until set.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class SMSNotifyViewModel : ViewModel() {
  var originalDelay: Long = 0
  var newDelay: Long = 0
}
