/*
 * Dismisses the given popover dialog on any click, whatever the clicked view or its tag; the
 * viewer reference is stored but not read here.
 */
package com.privenex.viewer;

import android.view.View;

import com.privenex.viewer.popover.PopoverDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final PopoverDialog dialog;
    final DocumentViewer viewer;

    DialogDismissClickListener(DocumentViewer documentViewer, PopoverDialog popoverDialog) {
        this.viewer = documentViewer;
        this.dialog = popoverDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
