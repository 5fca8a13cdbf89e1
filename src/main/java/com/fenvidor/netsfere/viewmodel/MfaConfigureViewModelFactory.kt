/*
 * Lets ViewModelProvider build an MfaConfigureViewModel from the method, token and action it was
 * given.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvidor.netsfere.utility.MfaHelper

class MfaConfigureViewModelFactory(
  private val method: String,
  private val token: String?,
  private val action: MfaHelper.ConfigureAction?,
) : ViewModelProvider.NewInstanceFactory() {
  /**
   * modelClass is ignored, so the cast holds only when MfaConfigureViewModel is requested.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return MfaConfigureViewModel(method, token, action) as T
  }
}
