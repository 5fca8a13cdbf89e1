/*
 * Holds the poll view's dirty and final flags, both null until assigned.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class PollViewViewModel : ViewModel() {
  var isDirty: Boolean? = null
  var isFinal: Boolean? = null
}
