/*
 * Keeps the conversation id for poll creation, zero until the caller sets it.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class PollCreateViewModel : ViewModel() {
  var conversationId = 0L
}
