/*
 * Keeps the profile's meeting-point-edited and expanded flags, both false initially.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ProfileFragmentViewModel : ViewModel() {
  var isMeetingPointEdited: Boolean = false
  var isExpanded: Boolean = false
}
