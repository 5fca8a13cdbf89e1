/*
 * Keeps privateKeyB64Hex for the reset password screen across configuration changes.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ResetPasswordViewModel : ViewModel() {
  var privateKeyB64Hex: String? = ""
}
