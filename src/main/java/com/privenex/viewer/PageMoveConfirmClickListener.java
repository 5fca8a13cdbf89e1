/*
 * On click, parses the page field as an int, sends it to the viewer as the MovePage value and
 * dismisses the dialog.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.office.Commands;
import com.privenex.viewer.popover.PopoverDialog;

class PageMoveConfirmClickListener implements View.OnClickListener {
    final AppCompatEditText pageInput;
    final PopoverDialog dialog;
    final DocumentViewer viewer;

    PageMoveConfirmClickListener(DocumentViewer documentViewer, AppCompatEditText appCompatEditText, PopoverDialog popoverDialog) {
        this.viewer = documentViewer;
        this.pageInput = appCompatEditText;
        this.dialog = popoverDialog;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The field text must parse as an integer; empty or non-numeric text throws
        // NumberFormatException before any command is sent or the dialog closes.
        bundle.putInt("value", Integer.parseInt(this.pageInput.getText().toString()));
        this.viewer.onCommand(Commands.MovePage, bundle);
        this.dialog.dismiss();
    }
}
