/*
 * Declares an empty view model with no state of its own.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class EnterPinViewModel : ViewModel() {
}
