package com.fenvidor.netsfere.view

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog

/**
 * Listener for the "Meeting Point" EditText of the edit dialog
 * */
internal class MeetingPointTextWatcher(private val meetingPoint: String,private val editDialog:AlertDialog,private val fragment:ProfileFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Runs on every edit, so the save button and the edited flag always follow the current text:
     * typing back the original value, or cutting it below 3 characters, turns both off again.
     */
    override fun afterTextChanged(s: Editable) {
        // enable saving only for a changed value of at least 3 characters
        if (meetingPoint != s.toString() && s.length >= 3) {
            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
            fragment.profileFragmentViewModel.isMeetingPointEdited = true
        } else {
            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            fragment.profileFragmentViewModel.isMeetingPointEdited = false
        }
    }
}
