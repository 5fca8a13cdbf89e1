package com.fenvidor.netsfere.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.UIViewUtility

/**
 *
 * Dialog fragment to prompt the user for an updated Nuance username. The fragment manager makes it
 * again without a listener after a configuration change; the settings screen then sets its listener.
 */
class NuanceConfigurationDialogFragment(var dialogListener: NuanceConfigurationDialogListener? = null) :
    DialogFragment() {

    /**
     * Callback interface used to communicate with activity
     */
    interface NuanceConfigurationDialogListener {
        /**
         * Called with the trimmed username when the user confirms the edit.
         */
        fun onNuanceConfigurationFinishEdit(nuanceUsername: String)
    }

    private var usernameLayout: TextInputLayout? = null
    private var usernameEditText: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_dialog_nuance, null)

        usernameLayout = dialogView.findViewById(R.id.username_layout)
        usernameEditText = dialogView.findViewById(R.id.username_editText)

        val builderDialog = AlertDialog.Builder(activity!!)
        builderDialog.setTitle(R.string.settings_nuance_label).setView(dialogView)
            .setPositiveButton(R.string.update_button, null)
            .setNegativeButton(R.string.cancel_button, null)
        return builderDialog.create()
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        // override the positive button so that it can be disabled until needed
        val builderDialog = (dialog as AlertDialog)
        // The button only exists once the dialog is shown, so it is set up in the show listener
        // and not in onCreateDialog.
        builderDialog.setOnShowListener {
            val positiveButton = builderDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The button starts disabled and is enabled by the first text change, so an untouched
            // field cannot be submitted.
            positiveButton.isEnabled = false
            // Replacing the click listener stops AlertDialog from dismissing on its own, so
            // dismissal happens only in onUpdateClicked after the listener has been called.
            positiveButton.setOnClickListener {
                onUpdateClicked(builderDialog)
            }
        }
        // Views are filled on every start, so the text is reset from preferences each time the
        // dialog starts again.
        setViews()
        super.onStart()
    }

    private fun onUpdateClicked(dialog: AlertDialog) {
        // Trimming treats every character at or below a space as whitespace, including control
        // characters, so "  bob \n" becomes "bob".
        val enteredText = usernameEditText!!.text.toString().trim { it <= ' ' }

        //PASS TO LISTENING ACTIVITY AND DISMISS
        dialogListener?.onNuanceConfigurationFinishEdit(enteredText)
        dialog.dismiss()
    }

    /**
     * Fills in the stored username and sets up the field's listeners
     */
    private fun setViews() {
        val prefManager = SharedPreferenceManager.getSharedInstance()

        // The stored name is set before the watcher is added. This prefill therefore does not
        // enable the Update button.
        usernameEditText!!.setText(prefManager.getNuanceUsername())

        //CREATE TEXT CHANGED LISTENER
        usernameEditText!!.addTextChangedListener(ChangeTextWatcher())

        usernameEditText!!.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UIViewUtility.hideSoftKeyboard(context, v.applicationWindowToken)
                // Pressing Done submits even if the text was never changed, skipping the disabled
                // button.
                onUpdateClicked(dialog as AlertDialog)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private inner class ChangeTextWatcher : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //ENABLE UPDATE BUTTON TO ENSURE CHANGESS ARE MADE
            val builderDialog = (dialog as AlertDialog)
            builderDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }
}
