/*
 * Holds owner-editing and removal-allowed flags for the participant picker, both false initially.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ParticipantPickerViewModel : ViewModel() {
  var editOwners: Boolean = false

  var isRemovalAllowed: Boolean = false
}
