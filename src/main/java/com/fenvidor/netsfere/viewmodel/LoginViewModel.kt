/*
 * Holds login state (email, password for validation, MFA token and target, biometric flag) and
 * inherits the reflection-based toString of BaseViewModel.
 */
package com.fenvidor.netsfere.viewmodel

import com.fenvidor.netsfere.model.MfaTargetModel

class LoginViewModel(
) : BaseViewModel() {
    var email : String? = null
    var passwordForValidation: String? = null
    var mfaToken : String? = null
    var isLoggedInWithBiometric = false
    var mfaTarget:MfaTargetModel?= null
}
