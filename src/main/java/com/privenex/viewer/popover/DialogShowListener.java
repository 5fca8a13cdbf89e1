/*
 * Resizes a PopoverDialog's window to match its assembled content view once the dialog is shown.
 */
package com.privenex.viewer.popover;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

class DialogShowListener implements DialogInterface.OnShowListener {

    final PopoverDialog owner;
    final View contentView;

    DialogShowListener(PopoverDialog owner, View contentView) {
        this.owner = owner;
        this.contentView = contentView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Copies the content view's current width into the window's layout attributes, replacing
        // the width the theme gave.
        WindowManager.LayoutParams layoutParams = owner.getWindow().getAttributes();
        layoutParams.width = contentView.getWidth();
        owner.getWindow().setAttributes(layoutParams);
    }
}
