/*
 * Records microphone audio into an AAC MPEG-4 file through one shared MediaRecorder, capped at 60
 * seconds, once the fragment's permission request succeeds. While recording, a main-looper Handler
 * reposts updateTask every 100 ms and reports the time elapsed since startTime, against the cap,
 * to the stored RecorderListener. stopRecording stops and releases the recorder and clears the
 * listener. Reaching the cap triggers the same stop and then onRecordingComplete.
 */
package com.fenvidor.netsfere.utility

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.fenvidor.netsfere.view.NSBaseFragment
import java.io.IOException

object AudioRecordHandler {
    interface RecorderListener {
        fun onRecordProgressUpdate(currentDuration: Long, maxDuration: Long)

        fun onRecordingComplete(duration: Long)
    }

    private const val MAX_DURATION_MS = 60000L
    private const val PROGRESS_UPDATE_DELAY = 100L

    private var recorder: MediaRecorder? = null
    private var startTime: Long = 0L
    private var listener: RecorderListener? = null
    private val updateHandler = Handler(Looper.getMainLooper())

    private val updateTask = object : Runnable {
        override fun run() {
            onUpdateProgress(getDuration())
            // continue to update timer
            updateHandler.postDelayed(this, PROGRESS_UPDATE_DELAY)
        }
    }

    /**
     * Uptime in ms since startTime; a start at 5000 read at 12500 gives 7500.
     */
    fun getDuration(): Long = SystemClock.uptimeMillis() - startTime

    /**
     * The listener is stored before permission is granted; recording starts only from the
     * permission callback.
     */
    fun requestStartRecording(fragment: NSBaseFragment, filePath: String, listener: RecorderListener) {
        AudioRecordHandler.listener = listener
        val permission = Permission.PermissionBuilder(
            fragment.requireContext(),
            18,
        ) { fragment.requireContext().startRecording(filePath, listener) }.build()
        fragment.requestAppPermissions(permission)
    }

    private fun Context.startRecording(filePath: String, listener: RecorderListener) {
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(this)
        } else {
            MediaRecorder()
        }
        recorder = mediaRecorder
        // MediaRecorder needs this order: source, format, output file and encoder, then prepare
        // and start. Calling them out of order throws IllegalStateException.
        mediaRecorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(filePath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setMaxDuration(MAX_DURATION_MS.toInt())
            setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // This stops and releases the recorder and clears the listener field, then
                    // reports the full 60000 ms rather than a measured time.
                    stopRecording()
                    listener.onRecordingComplete(MAX_DURATION_MS)
                }
            }
            // A prepare failure is logged and the recorder is released without being started.
            try {
                prepare()
            } catch (e: IOException) {
                NetsfereLog.w(TAG, "recorder prepare() failed IOException:${e.message}", true)
                // This is the recorder's own release, not stopRecording; the update task has not
                // been posted yet, so there is nothing else to undo.
                release()
                recorder = null
                return
            }
            start()
        }
        // startTime is set only after start succeeds, so the first progress update reads close to
        // 0.
        startTime = SystemClock.uptimeMillis()
        updateHandler.post(updateTask)
    }

    fun stopRecording() {
        updateHandler.removeCallbacks(updateTask)
        // stop can throw, for example when no audio was captured; the finally block still releases
        // the recorder.
        try {
            recorder?.apply {
                stop()
            }
        } catch (e: Exception) {
            NetsfereLog.e(TAG, "stopRecording failed", e, false)
        } finally {
            recorder?.release()
        }
        recorder = null
        listener = null
    }

    private fun onUpdateProgress(duration: Long) {
        listener?.onRecordProgressUpdate(duration, MAX_DURATION_MS)
    }

    /**
     * True from the moment the recorder is created, before prepare, until stopRecording or a
     * prepare failure clears it.
     */
    fun isRecording(): Boolean = null != recorder
}
