/*
 * Retains the conversation icon as a data URI string, initially null.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class CreateConversationViewModel : ViewModel() {
    var iconDataUri: String? = null
}
