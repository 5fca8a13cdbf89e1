/*
 * Handles the save-changes dialog buttons by String tag: positive sends Save, negative only
 * dismisses, neutral sends Close for the document's path.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.privenex.viewer.popover.PopoverDialog;

class SaveCloseClickListener implements View.OnClickListener {
    final PopoverDialog dialog;
    final DocumentViewer viewer;

    SaveCloseClickListener(DocumentViewer documentViewer, PopoverDialog popoverDialog) {
        this.viewer = documentViewer;
        this.dialog = popoverDialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            Bundle bundle;
            String tag = (String) view.getTag();
            // Only the negative branch dismisses the dialog in this listener; positive and neutral
            // just send commands, and any other tag does nothing.
            switch (tag) {
                case "positive":
                    viewer.onCommand(Commands.Save, new Bundle());
                    break;

                case "negative":
                    dialog.dismiss();
                    break;

                case "neutral":
                    bundle = new Bundle();
                    bundle.putString("path", viewer.document.path);
                    viewer.onCommand(Commands.Close, bundle);
                    break;
            }
        }
    }
}
