/*
 * Holds the PIN length and seconds to lock, both zero until set.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class SetPinViewModel : ViewModel() {
  var pinUserLength = 0
  var pinSecondsToLock = 0L
}
