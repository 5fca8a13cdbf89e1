/*
 * Keeps a long-press flag and three launch point flags for conversation selection, all false
 * initially.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class SelectConversationsViewModel : ViewModel() {
  var isLongPressEnabled: Boolean = false
  var isLaunchPointInboundForward: Boolean = false
  var isLaunchPointInboundShare: Boolean = false
  var isLaunchPointSecureMeet: Boolean = false
}
