/*
 * On a tap, makes the viewer's video view visible, starts playback and hides the play button
 * passed to the constructor.
 */
package com.privenex.viewer;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

class VideoPlayClickListener implements View.OnClickListener {
    final DocumentViewer owner;
    final AppCompatImageView playButton;

    VideoPlayClickListener(DocumentViewer owner, AppCompatImageView playButton) {
        this.owner = owner;
        this.playButton = playButton;
    }

    @Override
    public void onClick(View view) {
        owner.videoView.setVisibility(View.VISIBLE);
        owner.videoView.start();
        playButton.setVisibility(View.GONE);
    }
}
