package com.fenvidor.netsfere.webrtc.videocall

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat

/**
 * Sends media button presses from the media session to the video call service.
 */
internal class MediaSessionCallback(private val service: VideoCallService) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
        service.handleMediaButtonEvent(mediaButtonIntent)
        // Returning true reports the event as handled, so the default media button handling in the
        // base callback does not run.
        return true
    }
}
