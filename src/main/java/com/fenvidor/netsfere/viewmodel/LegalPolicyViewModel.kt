/*
 * Retains one URL string across configuration changes, initially empty.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class LegalPolicyViewModel : ViewModel() {
    var mURL: String? = ""
}
