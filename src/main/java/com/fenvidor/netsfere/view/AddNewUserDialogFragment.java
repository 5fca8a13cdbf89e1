/*
 * Shows an add-or-edit dialog with an email field and a display-name field, and reports the
 * entered values back to a listener. The host must call setmDialogListener, and optionally
 * setItemToEdit, before the dialog is created: the fields are prefilled from setItemToEdit, and
 * email validation asks the listener for the row that already holds the typed email. Text watchers
 * re-validate both fields on every change and enable the positive button only when both pass.
 * Focus listeners show an error message when the user leaves an invalid field and clear it when
 * they return to it. OK sends the item position and the field texts to the listener; Cancel
 * notifies the listener and cancels the dialog.
 */
package com.fenvidor.netsfere.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.Objects;

public class AddNewUserDialogFragment extends DialogFragment {

    /**
     * Views inflated in onCreateDialog and set back to null in onDetach, so getEmail and
     * getFullName return null after detach.
     */
    private EditText emailField;
    private EditText displayNameField;

    /**
     * Row index passed in by setItemToEdit and returned unchanged in the positive callback;
     * isValidEmail also compares it against positionForEmail.
     */
    private int itemPosition;
    private String emailToEdit;
    private String displayNameToEdit;

    /*
     * The host that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method passes the DialogFragment in case the host needs to query it.
     */
    public interface AddNewUserDialogListener {
        /**
         * Called from the OK button with the item position from setItemToEdit and the current
         * texts of both fields.
         */
        void onDialogPositiveClick(DialogFragment dialog, int itemPosition, String email, String displayName);
        void onDialogNegativeClick(DialogFragment dialog);
        /**
         * Must return the list index of the row holding this email, or -1 when no row holds it;
         * isValidEmail relies on -1 meaning "not present".
         */
        int positionForEmail(String email);
    }

    // Use this instance of the interface to deliver action events
    AddNewUserDialogListener mDialogListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog.
        View dialogView = inflater.inflate(R.layout.layout_dialog_add_new_user_view, null);

        // Get email and display name fields
        emailField = dialogView.findViewById(R.id.new_user_email);
        displayNameField = dialogView.findViewById(R.id.new_user_name);

        // Introduce the item to edit if necessary
        if (emailToEdit != null && !emailToEdit.isEmpty()) {
            // When a value is prefilled, turning off the hint animation lets the floating label
            // start in its collapsed place instead of animating when the text is set.
            TextInputLayout emailLayout = emailField.getRootView().findViewById(R.id.new_user_email_layout);
            emailLayout.setHintAnimationEnabled(false);
        }

        if (displayNameToEdit != null && !displayNameToEdit.isEmpty())
        {
            TextInputLayout nameLayout = displayNameField.getRootView().findViewById(R.id.new_user_name_layout);
            nameLayout.setHintAnimationEnabled(false);
        }

        // If setItemToEdit was never called these values are null, and TextView treats null text
        // as empty, so the fields start blank.
        emailField.setText(emailToEdit, TextView.BufferType.EDITABLE);
        displayNameField.setText(displayNameToEdit, TextView.BufferType.EDITABLE);

        // Add action buttons
        builder.setTitle(R.string.org_addNewUsers_screenTitle)
                .setView(dialogView)
                .setPositiveButton(R.string.ok_button, (dialog, id) -> {
                    // Send the positive button event back to the host
                    NetsfereLog.d("AddNewUserDialogFragment", "dialog onClick positive", false);
                    // Reads the live field texts at click time rather than the prefilled values,
                    // so edits made in the dialog are what reach the host.
                    mDialogListener.onDialogPositiveClick(AddNewUserDialogFragment.this, getItemPosition(), getEmail(), getFullName());
                })
                .setNegativeButton(R.string.cancel_button, (dialog, id) -> {
                    // Send the negative button event back to the host
                    mDialogListener.onDialogNegativeClick(AddNewUserDialogFragment.this);
                    // Button clicks on an AlertDialog dismiss it anyway; the explicit cancel also
                    // fires the dialog's cancel handling.
                    Objects.requireNonNull(AddNewUserDialogFragment.this.getDialog()).cancel();
                });
        return builder.create();
    }

    @Override
    public void onStart() {

        // Listeners are attached here rather than in onCreateDialog because they need the built
        // AlertDialog and its buttons.
        AlertDialog alertDialog = (AlertDialog)getDialog();
        if (alertDialog == null) {
            return;
        }

        // Automatically show a soft keyboard
        alertDialog.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Disable the positive button
        alertDialog.setOnShowListener(dialog -> {
            // The positive button starts disabled even when the fields are prefilled with valid
            // values; only a later text change runs the watchers that can enable it.
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setEnabled(false);
        });

        // Set email listeners
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks run silently (no error text), so typing updates only the button
                // state; error messages wait for the focus-loss listener.
                if (isValidEmail(emailField, false) && isValidDisplayName(displayNameField, false)) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        // Leaving the field validates with messages shown; entering it clears any previous error
        // so the user is not shown a stale message while typing.
        emailField.setOnFocusChangeListener((v, hasFoucs) -> {
            if (!hasFoucs) {
                // Show invalid text or alreadyExists text when e-mail text is invalid
                if (!isValidEmail(emailField, true)) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
            else {
                TextInputLayout emailLayout = emailField.getRootView().findViewById(R.id.new_user_email_layout);
                UIViewUtility.clearTextInputLayoutError(emailLayout);
            }
        });

        // Set displayName listeners
        displayNameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing here, we're raising the prompt only when they focus away from this field
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the email watcher, with the checks in the other order: the button
                // is enabled only when both fields pass.
                if (isValidDisplayName(displayNameField, false) && isValidEmail(emailField, false)) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        displayNameField.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Show the required text when the display name is empty
                if (!isValidDisplayName(displayNameField, true)) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
            else {
                TextInputLayout layout = displayNameField.getRootView().findViewById(R.id.new_user_name_layout);
                UIViewUtility.clearTextInputLayoutError(layout);
            }
        });

        // DialogFragment shows its dialog in onStart, so calling super last ensures the show
        // listener above is registered before the dialog appears.
        super.onStart();
    }

    @Override
    public void onDetach() {
        // Releasing the views and the listener here means any later validation or getter call sees
        // null.
        emailField = null;
        displayNameField = null;
        mDialogListener = null;
        super.onDetach();
    }

    /**
     * Precondition: email and displayName must be non-null, since isEmpty is called on both; empty
     * strings leave the fields blank.
     */
    public void setItemToEdit(int itemPosition, String email, String displayName)
    {
        this.itemPosition = itemPosition;
        emailToEdit = "";
        displayNameToEdit = "";
        if (!email.isEmpty()) {
            emailToEdit = email;
        }
        if (!displayName.isEmpty()) {
            displayNameToEdit = displayName;
        }
    }

    public String getFullName() {
        if (displayNameField != null)
            return displayNameField.getText().toString();
        else
            return null;
    }

    public String getEmail() {
        if (emailField != null)
            return emailField.getText().toString();
        else
            return null;
    }

    /**
     * Checks run in order (empty, then format, then duplicate), and only the first failure sets an
     * error when showErrorMessage is true; a valid result always clears the error, even in silent
     * mode.
     */
    private boolean isValidEmail(EditText emailEditText, boolean showErrorMessage) {
        String TAG = "AddNewUserDialogFragment";
        NetsfereLog.d(TAG, "isValidEmail", false);

        boolean isValid;

        TextInputLayout emailLayout = emailEditText.getRootView().findViewById(R.id.new_user_email_layout);
        String emailStr = emailEditText.getText().toString();
        isValid = true;

        if (TextUtils.isEmpty(emailStr)) {
            // if the email field is empty, show email required message.
            isValid = false;
            if (showErrorMessage) {
                String errorMsg = requireActivity().getString(R.string.email_required_inputError);
                UIViewUtility.setTextInputLayoutError(emailLayout, errorMsg);
            }
        }
        else if (!FormattingUtility.isEmailValid(emailStr)) {
            // user entered an invalid email address
            isValid = false;
            if (showErrorMessage) {
                String errorMsg = requireActivity().getString(R.string.email_inputError);
                UIViewUtility.setTextInputLayoutError(emailLayout, errorMsg);
            }
        }
        else {
            // Example: while editing row 2, a positionForEmail result of 2 means the row's own
            // email and is accepted; a result of 0 means another row has it, so the email is
            // rejected.
            int addNewUserItemPosition = mDialogListener.positionForEmail(emailStr);
            int currentItemPosition = getItemPosition();
            if ( (addNewUserItemPosition != -1) && (addNewUserItemPosition != currentItemPosition) ) {
                // The email added already exits in the AddNewUserFragment's list view and it's not the editing one.
                isValid = false;
                if (showErrorMessage) {
                    String errorMsg = requireActivity().getString(R.string.email_alreadyExist_inputError);
                    UIViewUtility.setTextInputLayoutError(emailLayout, errorMsg);
                }
            }
        }

        if (isValid) {
            UIViewUtility.clearTextInputLayoutError(emailLayout);
        }
        return isValid;
    }

    /**
     * The only rule is non-empty; a valid name clears any shown error, and an empty one sets the
     * required message only when showErrorMessage is true.
     */
    private boolean isValidDisplayName(EditText displayNameEditText, boolean showErrorMessage) {
        String TAG = "AddNewUserDialogFragment";
        NetsfereLog.d(TAG, "isValidDisplayName", false);

        boolean isValid;

        TextInputLayout nameLayout = displayNameEditText.getRootView().findViewById(R.id.new_user_name_layout);
        isValid = true;

        String name = displayNameEditText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            isValid = false;
            if (showErrorMessage) {
                String errorMsg = requireActivity().getString(R.string.displayName_required_inputError);
                UIViewUtility.setTextInputLayoutError(nameLayout, errorMsg);
            }
        }

        if (isValid) {
            UIViewUtility.clearTextInputLayoutError(nameLayout);
        }
        return isValid;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setmDialogListener(AddNewUserDialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }
}
