/*
 * Forwards every click on the view it is attached to into SlideShowView.notifyUiSlideShow on the
 * presenter it was built with.
 */
package com.privenex.viewer.slide;

import android.view.View;

class ControlClickListener implements View.OnClickListener {

    final SlideShowView presenter;

    ControlClickListener(SlideShowView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        this.presenter.notifyUiSlideShow();
    }
}
