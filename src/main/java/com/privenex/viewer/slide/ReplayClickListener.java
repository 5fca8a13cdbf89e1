/*
 * Restarts slide video playback on click: it shows the presenter's videoView, calls start on it,
 * then hides the replay image view given at construction.
 */
package com.privenex.viewer.slide;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

class ReplayClickListener implements View.OnClickListener {

    final SlideShowView presenter;
    final AppCompatImageView replayView;

    ReplayClickListener(SlideShowView presenter, AppCompatImageView replayView) {
        this.presenter = presenter;
        this.replayView = replayView;
    }

    @Override
    public void onClick(View v) {
        this.presenter.videoView.setVisibility(View.VISIBLE);
        this.presenter.videoView.start();
        // The replay view is hidden only after start has been called.
        this.replayView.setVisibility(View.GONE);
    }
}
