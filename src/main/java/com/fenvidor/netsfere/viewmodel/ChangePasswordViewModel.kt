/*
 * Holds password form fields and the forced-change flag, and inherits the reflection-based
 * toString of BaseViewModel.
 */
package com.fenvidor.netsfere.viewmodel

class ChangePasswordViewModel : BaseViewModel() {
    var currentPassword: String? = ""
    var newPassword: String? = ""
    var newRePassword: String? = ""
    var isForcedPasswordChangeRequested: Boolean = false
}
