/*
 * Remembers whether country selection is searching, false until set.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class SelectCountryViewModel : ViewModel() {
  var isSearching: Boolean = false
}
