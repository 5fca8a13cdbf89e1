/*
 * On any click, sends the viewer the full-screen UI command with an empty bundle, leaving the
 * actual change to the viewer's command handling.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;

class FullScreenClickListener implements View.OnClickListener {
    final DocumentViewer viewer;

    FullScreenClickListener(DocumentViewer documentViewer) {
        this.viewer = documentViewer;
    }

    @Override
    public void onClick(View view) {
        this.viewer.onCommand(Commands.UiFullScreen, new Bundle());
    }
}
