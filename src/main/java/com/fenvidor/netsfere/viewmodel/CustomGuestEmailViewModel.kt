/*
 * Keeps private default subject and message strings, both initially empty.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class CustomGuestEmailViewModel : ViewModel() {
    private var defaultSubject: String = ""
    private var defaultMessage: String = ""
}
