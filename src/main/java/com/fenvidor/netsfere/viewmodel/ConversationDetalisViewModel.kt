/*
 * Retains a single found flag across configuration changes, initially false.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ConversationDetalisViewModel : ViewModel() {
    var found:Boolean = false
}
