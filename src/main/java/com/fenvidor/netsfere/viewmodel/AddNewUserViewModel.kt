/*
 * Holds dialog, failed-user and error text across configuration changes.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class AddNewUserViewModel : ViewModel() {
    var dialogMessage: String? = ""
    var failedUsersString: String? =""
    var errorMsg: String?=""
}
