/*
 * Keeps one shared MediaPlayer that plays a single file at a time and reports position and play
 * state to one PlaybackListener. The public playPause and seekTo call init first when the path or
 * listener differs, and init resets the previous listener to position 0 and paused. While playing,
 * a main-looper Handler reposts updateTask every 100 ms to push progress; pause and release remove
 * it. initDuration lets a listener show a length before any player exists and caches it in
 * decodedDuration as a fallback.
 */
package com.fenvidor.netsfere.utility

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.utility.video.MediaClip
import java.io.File
import java.io.IOException

object AudioPlaybackHandler {

    interface PlaybackListener {
        fun onPlaybackProgressUpdate(currentDuration: Int, totalDuration: Int)
        fun onPlaybackStatusChange(isPlaying: Boolean)
    }

    private const val PROGRESS_UPDATE_DELAY = 100L

    private var player: MediaPlayer? = null
    private var filePath: String? = null
    /**
     * Neither release nor init clears this; getDuration falls back to it whenever the player is
     * null or reports no positive duration.
     */
    private var decodedDuration = 0
    private var listener: PlaybackListener? = null
    private val updateHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main looper and reposts itself, so it keeps firing until removeCallbacks is
     * called in pause or release.
     */
    private val updateTask = object : Runnable {
        override fun run() {
            onUpdateProgress(getCurrentPosition(), getDuration())
            // continue to update timer
            updateHandler.postDelayed(this, PROGRESS_UPDATE_DELAY)
        }
    }

    fun initDuration(filePath: String?, message: MessageModel?, listener: PlaybackListener) {
        // An explicit path wins; otherwise the message's attachment path is used, and with neither
        // the call does nothing.
        val filePathToInit = filePath ?: message?.let { AttachmentUtility.getAttachmentFilePath(it) } ?: return
        val fetchedDuration = MediaClip(filePathToInit).duration.toInt()
        // A decoded duration of 0 or less falls back to the message metadata. A null metadata
        // duration returns silently, while a non-positive one is logged below.
        val finalDuration = if (fetchedDuration > 0) fetchedDuration else message?.attachmentMetadata?.duration?.toInt() ?: return
        if (finalDuration <= 0) {
            NetsfereLog.w(TAG, "initDuration failed for $filePathToInit, attachmentMetadata=${message?.attachmentMetadata}", true)
            return
        }
        decodedDuration = finalDuration
        listener.onPlaybackProgressUpdate(0, decodedDuration)
        listener.onPlaybackStatusChange(false)
    }

    /**
     * return true if the player is initialized OR re-initialized for the given [filePath],
     * return false otherwise
     */
    fun init(context: Context, filePath: String, listener: PlaybackListener): Boolean {
        // For the same file the existing player is kept. When the listener changed, the old
        // listener is sent position 0 and not playing before the new one is stored, and the player
        // itself is left as it is.
        if (filePath == this.filePath) {
            if (this.listener != listener) {
                resetToInitialState()
                this.listener = listener
            }
            return true
        }
        // The reset runs before release because release clears the player and listener that
        // resetToInitialState reports through.
        resetToInitialState()
        release()
        this.listener = listener
        this.filePath = filePath
        val uri = Uri.fromFile(File(filePath))
        val mediaPlayer = MediaPlayer()
        try {
            // prepare() is synchronous, so mediaPlayer.duration is valid on the next line.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.prepare()
            onUpdateProgress(0, mediaPlayer.duration)
            listener.onPlaybackStatusChange(false)
        } catch (e: IOException) {
            NetsfereLog.w(mediaPlayer.TAG, "player prepare() failed IOException:${e.message}", true)
            mediaPlayer.release()
            this.listener = null
            this.filePath = null
            return false
        }
        // At natural end the player rewinds to 0 and the listener is told position 0 and paused,
        // so the next playPause starts from the beginning.
        mediaPlayer.setOnCompletionListener {
            pause()
            player?.seekTo(0)
            resetToInitialState()
        }
        // The player is stored only after a successful prepare; a failed init leaves it null, and
        // playPause then returns false.
        this.player = mediaPlayer
        return true
    }

    fun playPause(context: Context, filePath: String, listener: PlaybackListener): Boolean {
        if (!isInitFor(filePath, listener)) {
            init(context, filePath, listener)
        }
        return playPause()
    }

    /**
     * Returns false after pausing or when no player exists, and true otherwise.
     */
    private fun playPause(): Boolean {
        val player = this.player ?: return false
        if (player.isPlaying) {
            pause()
            return false
        } else {
            play()
            listener?.onPlaybackStatusChange(true)
        }
        return true
    }

    private fun play(): Boolean {
        val player = this.player ?: return false
        try {
            if (!player.isPlaying) {
                player.start()
                updateHandler.post(updateTask)
                listener?.onPlaybackStatusChange(true)
            }
            return true
        } catch (e: IllegalStateException) {
            NetsfereLog.w(player.TAG, "player play failed IllegalStateException:${e.message}", true)
        }
        return false
    }

    fun pause(): Boolean {
        val player = this.player ?: return false
        try {
            if (player.isPlaying) {
                player.pause()
                updateHandler.removeCallbacks(updateTask)
                listener?.onPlaybackStatusChange(false)
            }
            return true
        } catch (e: IllegalStateException) {
            NetsfereLog.w(player.TAG, "player pause failed IllegalStateException:${e.message}", true)
        }
        return false
    }

    /**
     * Prefers the player's own duration when it is positive; with no player and a decodedDuration
     * of 42000 from initDuration, the result is 42000.
     */
    private fun getDuration(): Int = player?.duration?.takeIf { it > 0 } ?: decodedDuration

    private fun getCurrentPosition(): Int = player?.currentPosition ?: -1

    fun seekTo(context: Context, filePath: String, listener: PlaybackListener, msec: Int) {
        if (!isInitFor(filePath, listener)) {
            init(context, filePath, listener)
        }
        seekTo(msec)
    }

    /**
     * Does nothing when no player exists, for example after a failed init.
     */
    private fun seekTo(msec: Int) {
        val player = this.player ?: return
        player.seekTo(msec)
        onUpdateProgress(player.currentPosition, player.duration)
    }

    /**
     * Both path and listener must match; a different listener on the same file makes callers run
     * init, which resets the old listener.
     */
    private fun isInitFor(filePath: String, listener: PlaybackListener): Boolean = this.filePath == filePath && this.listener == listener

    /**
     * Drops updates with no known length, so listeners never receive a duration of 0 or less.
     */
    private fun onUpdateProgress(position: Int, duration: Int) {
        if (duration <= 0) {
            return
        }
        listener?.onPlaybackProgressUpdate(position, duration)
    }

    private fun resetToInitialState() {
        onUpdateProgress(0, getDuration())
        listener?.onPlaybackStatusChange(false)
    }

    /**
     * The update task is always removed, but the path and listener are cleared only when a player
     * existed.
     */
    fun release() {
        updateHandler.removeCallbacks(updateTask)
        val player = this.player ?: return
        player.release()
        this.player = null
        listener = null
        filePath = null
    }
}
