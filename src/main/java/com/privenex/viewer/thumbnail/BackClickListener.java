/*
 * Turns a click on the thumbnail screen's back button into a ".UiBackClicked" UI command with no
 * parameters, sent through the viewer listener.
 */
package com.privenex.viewer.thumbnail;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ThumbnailView view;

    BackClickListener(ThumbnailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.listener.dispatchUiCommand(".UiBackClicked", null);
    }
}
