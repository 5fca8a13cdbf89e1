/*
 * Keeps an MFA token and a verification-needed flag, false by default.
 */
package com.fenvidor.netsfere.viewmodel

class MfaSetViewModel : BaseViewModel() {
  var token: String? = null

  var isVerificationNeeded = false
}
