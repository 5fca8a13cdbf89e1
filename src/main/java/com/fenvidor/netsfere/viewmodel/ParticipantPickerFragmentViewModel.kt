package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds picker options so they survive configuration changes.
 */
class ParticipantPickerFragmentViewModel : ViewModel() {
  var isTeam: Boolean = false

  /**
   * Show the guests that have direct chat with the host.
   */
  var showGuests: Boolean = false

  /**
   * If <code>true</code>, also show guests that no longer have a direct chat with the host.
   *
   * @see #showGuests
   */
  var showInactiveGuests: Boolean = false

  /**
   * If <code>true</code>, also show teams the host is a member of. Only applicable when participant
   * picker is in search mode.
   */
  var showTeams: Boolean = false

  /** Show the done fab instead of a check box for group calls. */
  var showDoneFab: Boolean = false

  /** Call type string from ParticipantPickerActivity.CALL_TYPE_* */
  var callType: String? = ""

  /** Use a SelectionList instead of ToSection and CCSection TextViews */
  var useContactSelectionList: Boolean = false

  /** Allow participants to edit themselves from within ParticipantPickerActivity. */
  var isSelfEditEnabled: Boolean = false

  /**
   * Every flag keeps its default until the host sets it; only the guest picker and the participant
   * carousel start enabled.
   */
  var isGuestPickerEnabled: Boolean = true
  var isMaxParticipantsEnforced: Boolean = false
  var isGuestUserEnabled: Boolean = false
  var isCustomSearchEnabled: Boolean = false
  var isRemovalAllowed: Boolean = false
  var showParticipantCarouselView: Boolean = true
}
