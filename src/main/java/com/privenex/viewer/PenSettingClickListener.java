/*
 * Applies a pen settings bundle through the viewer's PenSetting command when the positive button
 * is clicked, and dismisses the dialog on any tagged click.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.privenex.viewer.popover.PopoverDialog;

class PenSettingClickListener implements View.OnClickListener {
    /**
     * Held by reference, so whatever the bundle holds at click time is what the viewer receives.
     */
    final Bundle settings;
    final PopoverDialog dialog;
    final DocumentViewer viewer;

    PenSettingClickListener(DocumentViewer documentViewer, Bundle bundle, PopoverDialog popoverDialog) {
        this.viewer = documentViewer;
        this.settings = bundle;
        this.dialog = popoverDialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            String tag = (String) view.getTag();
            if (tag.equals("positive")) {
                viewer.onCommand(Commands.PenSetting, settings);
            }
            dialog.dismiss();
        }
    }
}
