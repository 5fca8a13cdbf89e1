/*
 * When playback ends, stops a looping player and any playback still running on the video view.
 * Then it hides both the video view and its surrounding frame.
 */
package com.privenex.viewer;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final DocumentViewer owner;

    VideoCompletionListener(DocumentViewer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp.isLooping()) {
            mp.stop();
        }
        if (owner.videoView.isPlaying()) {
            owner.videoView.stopPlayback();
        }
        owner.videoView.setVisibility(View.GONE);
        owner.videoFrame.setVisibility(View.GONE);
    }
}
