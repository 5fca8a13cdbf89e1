/*
 * Pauses a touched video and brings back the play button. Only ACTION_DOWN on a VideoView acts: it
 * pauses playback if it is running and shows the button. Every event returns true, so this
 * listener consumes all touches and the view's own touch handling does not run.
 */
package com.privenex.viewer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

class VideoTouchListener implements View.OnTouchListener {
    final DocumentViewer owner;
    final AppCompatImageView playButton;

    VideoTouchListener(DocumentViewer owner, AppCompatImageView playButton) {
        this.owner = owner;
        this.playButton = playButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view instanceof VideoView) {
                VideoView video = (VideoView) view;
                if (video.isPlaying()) {
                    video.pause();
                }
                playButton.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
