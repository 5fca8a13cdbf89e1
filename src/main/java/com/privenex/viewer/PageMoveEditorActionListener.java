/*
 * Lets the page dialog be submitted from the keyboard, sending the parsed field text through the
 * same MovePage command and value key as PageMoveConfirmClickListener and then closing the
 * popover.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.office.Commands;
import com.privenex.viewer.popover.PopoverDialog;

/**
 * Moves to the typed page when the keyboard action is IME_ACTION_GO.
 */
class PageMoveEditorActionListener implements TextView.OnEditorActionListener {
    final AppCompatEditText pageInput;
    final PopoverDialog dialog;
    final DocumentViewer viewer;

    PageMoveEditorActionListener(DocumentViewer documentViewer, AppCompatEditText appCompatEditText, PopoverDialog popoverDialog) {
        this.viewer = documentViewer;
        this.pageInput = appCompatEditText;
        this.dialog = popoverDialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String text = this.pageInput.getText().toString();
            // Empty text sends nothing and keeps the dialog open; non-numeric text would throw
            // from parseInt.
            if (!TextUtils.isEmpty(text)) {
                Bundle bundle = new Bundle();
                bundle.putInt("value", Integer.parseInt(text));
                this.viewer.onCommand(Commands.MovePage, bundle);
                this.dialog.dismiss();
            }
        }
        // Returns false even after handling, so the action is reported as not consumed and the
        // editor's default action handling still runs.
        return false;
    }
}
