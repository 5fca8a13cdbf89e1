/*
 * Reports after each edit whether the trimmed text is non-empty and differs from the starting
 * string; subclasses receive the verdict through textChanged.
 */
package com.fenvidor.netsfere.modules.user

import android.text.Editable
import android.text.TextWatcher

abstract class QuickStringTextWatcher(private val messageText: String) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Trimming drops all characters up to and including space. Starting from "Ann", " Ann "
        // gives false, "Anna" gives true and "   " gives false.
        if (messageText != editable.toString().trim { it <= ' ' } && editable.toString().trim { it <= ' ' }.isNotEmpty()) {
            textChanged(true)
        } else {
            textChanged(false)
        }
    }

    abstract fun textChanged(newNameOk: Boolean)
}
