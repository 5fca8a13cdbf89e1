/*
 * Holds account-creation data: the key backup, MFA token, display picture path and image URI.
 */
package com.fenvidor.netsfere.viewmodel

class CreateAccountViewModel : BaseViewModel() {
    var privateKeyB64Hex : String? = null // backup of users M0
    var mfaToken : String? = null
    var displayPicPath : String = ""
    var imageURI : String? = ""
}
