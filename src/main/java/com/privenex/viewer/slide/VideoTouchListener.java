/*
 * On a press, pauses a playing VideoView and shows the overlay image. Returning true consumes
 * every event, so the view beneath gets none.
 */
package com.privenex.viewer.slide;

import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

class VideoTouchListener implements View.OnTouchListener {

    final AppCompatImageView overlayView;

    VideoTouchListener(SlideShowView presenter, AppCompatImageView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // A press on any other view type is consumed with no change.
            if (v instanceof VideoView) {

                VideoView view = (VideoView) v;

                // The overlay is shown even if the video was already paused.
                if (view.isPlaying())
                    view.pause();
                this.overlayView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
