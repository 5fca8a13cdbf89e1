/*
 * Handles the buttons of an open-mode popover dialog, choosing what to send to the viewer from the
 * authority value given at construction and the clicked view's String tag (positive, negative or
 * neutral). Authority 1 either re-runs a plain open or closes the document, authority 2 reopens
 * through OpenEx and records the read-only choice on the viewer, and authority 3 reopens through
 * OpenEx as type 4 or 5 or closes. The dialog is dismissed after any tagged click, while untagged
 * views are ignored and leave it open.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.privenex.viewer.popover.PopoverDialog;

class OpenModeClickListener implements View.OnClickListener {
    final DocumentViewer viewer;
    /**
     * Selects the branch in onClick; a value other than 1, 2 or 3 sends nothing but a tagged click
     * still dismisses the dialog.
     */
    final int authority;
    final PopoverDialog dialog;

    OpenModeClickListener(DocumentViewer documentViewer, int i, PopoverDialog popoverDialog) {
        this.viewer = documentViewer;
        this.authority = i;
        this.dialog = popoverDialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            Bundle bundle;

            String tag = (String) view.getTag();
            switch (authority) {
                case 1:
                    // Under authority 1 a neutral tag matches neither test, so it only dismisses
                    // the dialog.
                    if (tag.equalsIgnoreCase("positive")) {
                        viewer.onCommand(Commands.Open, viewer.buildOpenParams(true));
                    } else if (tag.equalsIgnoreCase("negative")) {
                        bundle = new Bundle();
                        bundle.putString("path", viewer.document.path);
                        viewer.onCommand(Commands.Close, bundle);
                    }
                    break;

                case 2:
                    // Every tag other than neutral opens editable; the choice persists in
                    // viewer.readOnly and also sets remove-font, e.g. positive gives read-only
                    // false and remove-font true.
                    if (tag.equalsIgnoreCase("neutral")) {
                        viewer.readOnly = true;
                    } else {
                        viewer.readOnly = false;
                    }
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("path", viewer.document.path);
                    bundle.putString("name", viewer.document.name);
                    bundle.putByteArray("data", viewer.document.bytes);
                    bundle.putString("temp-path", viewer.docView.getTempPath());
                    bundle.putBoolean("remove-font", !viewer.readOnly);
                    bundle.putBoolean("read-only", viewer.readOnly);
                    viewer.onCommand(Commands.OpenEx, bundle);
                    break;

                case 3:
                    if (!tag.equalsIgnoreCase("neutral")) {
                        // Positive opens read-only as type 4 and negative opens editable as type
                        // 5; unlike authority 2, viewer.readOnly is left unchanged and remove-font
                        // is always false.
                        boolean readOnly = tag.equalsIgnoreCase("positive");
                        bundle = new Bundle();
                        bundle.putInt("type", readOnly ? 4 : 5);
                        bundle.putString("path", viewer.document.path);
                        bundle.putString("name", viewer.document.name);
                        bundle.putByteArray("data", viewer.document.bytes);
                        bundle.putString("temp-path", viewer.docView.getTempPath());
                        bundle.putBoolean("remove-font", false);
                        bundle.putBoolean("read-only", readOnly);
                        viewer.onCommand(Commands.OpenEx, bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("path", viewer.document.path);
                        viewer.onCommand(Commands.Close, bundle);
                    }
                    break;
            }

            this.dialog.dismiss();
        }
    }
}
