/*
 * Hides the presenter's videoView and videoFrame by setting both to GONE, so neither keeps its
 * layout space.
 */
package com.privenex.viewer.slide;

import android.view.View;

class HideControlsRunnable implements Runnable {

    final SlideShowView presenter;

    HideControlsRunnable(SlideShowView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.videoView.setVisibility(View.GONE);
        this.presenter.videoFrame.setVisibility(View.GONE);
    }
}
