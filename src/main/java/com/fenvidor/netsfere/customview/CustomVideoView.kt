/*
 * Extends VideoView so that each URI set on it first has its video width and height read through
 * MediaMetadataRetriever, before the URI is handed to VideoView.
 */
package com.fenvidor.netsfere.customview

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

class CustomVideoView(context: Context?, attrs: AttributeSet?) : VideoView(context, attrs) {

    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0

    override fun setVideoURI(uri: Uri?) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, uri)
        // If the source has no width or height entry, the !! throws NullPointerException and
        // super.setVideoURI is never reached.
        mVideoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!)
        mVideoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!)

        super.setVideoURI(uri)
    }
}
