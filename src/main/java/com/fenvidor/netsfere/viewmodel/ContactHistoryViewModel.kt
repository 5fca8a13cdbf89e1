/*
 * Retains the screen title text and its color integer, which defaults to 0.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class ContactHistoryViewModel : ViewModel() {
    var title: String?= null
    var titleColor: Int = 0
}
