/*
 * Retains the search string and whether a token is being added.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ExportEmailViewModel : ViewModel() {
    var searchString: String? = null
    var addingToken: Boolean = false
}
