/*
 * When a video ends, stops a looping player and stops the presenter's videoView if it still
 * reports playing. It then hides both the videoView and its frame.
 */
package com.privenex.viewer.slide;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final SlideShowView presenter;

    VideoCompletionListener(SlideShowView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp.isLooping())
            mp.stop();
        if (this.presenter.videoView.isPlaying())
            this.presenter.videoView.stopPlayback();
        this.presenter.videoView.setVisibility(View.GONE);
        this.presenter.videoFrame.setVisibility(View.GONE);
    }
}
