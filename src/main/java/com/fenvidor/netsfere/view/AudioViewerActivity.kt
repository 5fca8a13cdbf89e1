/*
 * Plays an audio attachment inside the shared viewer layout. When the base viewer calls
 * setUpAttachmentContent, it shows the controls and connects the slider and play/pause button to
 * the shared AudioPlaybackHandler, with this activity as the listener. The handler reports back
 * through onPlaybackStatusChange and onPlaybackProgressUpdate, which update the icon, the slider
 * and the time labels. Playback pauses on onPause and before some menu actions, and the handler is
 * released in onDestroy. The view model's isShortDuration flag is set on each progress update and
 * chooses the time format for the labels and the slider label.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.LayoutViewerBaseBinding
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding
import com.fenvidor.netsfere.utility.AudioPlaybackHandler
import com.fenvidor.netsfere.utility.AudioPlaybackHandler.PlaybackListener
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.viewmodel.AudioViewerViewModel

class AudioViewerActivity : BaseViewerActivity(), PlaybackListener {

    private lateinit var binding: LayoutViewerBaseBinding
    private val audioViewerViewModel: AudioViewerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutViewerBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeViews()
    }

    override fun setUpAttachmentContent() {
        binding.noticeTextView.visibility = View.GONE
        binding.audioControlsGroup.visibility = View.VISIBLE
        showFileThumb(binding.viewerThumbLayout)
        showFileMetadata(binding.fileMetadataLayout)
        setAudioPlaybackViews()
    }

    override fun onPause() {
        super.onPause()
        pauseAudioPlay()
    }

    /**
     * AudioPlaybackHandler is reached through its type name, so its state outlives this activity
     * and has to be released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlaybackHandler.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Audio pauses before saving, sharing or forwarding, but the base class still handles
            // the action itself.
            R.id.action_save_cloud, R.id.action_share, R.id.forward_item -> {
                pauseAudioPlay()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun pauseAudioPlay() {
        AudioPlaybackHandler.pause()
    }

    override fun getLayoutDownloadProgressBinding(): LayoutViewerDownloadProgressBinding {
        return binding.downloadProgressLayout
    }

    private fun setAudioPlaybackViews() {
        // This activity is passed as the listener, so handler callbacks land in
        // onPlaybackStatusChange and onPlaybackProgressUpdate.
        AudioPlaybackHandler.initDuration(filePath, messageModel, listener = this)

        binding.playbackSlider.run {
            setLabelFormatter { value ->
                formatAudioTime(value)
            }

            // Set playback slider listener
            addOnChangeListener { _, value, fromUser ->
                if (!fromUser) return@addOnChangeListener

                // The slider works in seconds and the handler in milliseconds, so 12.5 becomes
                // 12500. Programmatic value changes from onPlaybackProgressUpdate return early
                // above, so they never seek again.
                AudioPlaybackHandler.seekTo(
                    context = this@AudioViewerActivity,
                    filePath = filePath,
                    listener = this@AudioViewerActivity,
                    (value * 1000).toInt())
            }
        }

        binding.playPauseButton.setOnClickListener {
            AudioPlaybackHandler.playPause(
                this,
                filePath,
                listener = this
            )
        }
    }

    private fun updatePlayPauseButton(playPauseImageView: ImageView, isPlaying: Boolean) {
        playPauseImageView.setImageDrawable(ContextCompat.getDrawable(
            this,
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play))
    }

    override fun onPlaybackStatusChange(isPlaying: Boolean) {
        updatePlayPauseButton(binding.playPauseButton, isPlaying)
    }

    override fun onPlaybackProgressUpdate(currentPosition: Int, duration: Int) {

        // Positions arrive in milliseconds and become float seconds, so 83500 becomes 83.5.
        val currentDurationSeconds = currentPosition / 1000f
        val totalDurationSeconds = duration / 1000f

        // The range is only replaced by a positive new total, so a zero duration keeps the old
        // maximum.
        if (binding.playbackSlider.valueTo != totalDurationSeconds && totalDurationSeconds > 0) {
            binding.playbackSlider.valueTo = totalDurationSeconds
        }

        // Clips under 60 seconds use the seconds format, so 45 s uses SSMM and 90 s uses HHMMSS.
        audioViewerViewModel.isShortDuration = totalDurationSeconds < 60
        binding.currentDurationTextView.text = formatAudioTime(currentDurationSeconds)

        // The value is clamped to the range, so a position of 61.2 with valueTo 61.0 shows 61.0.
        if (currentDurationSeconds > binding.playbackSlider.valueTo)
            binding.playbackSlider.value = binding.playbackSlider.valueTo
        else
            binding.playbackSlider.value = currentDurationSeconds

        binding.totalDurationTextView.text = formatAudioTime(totalDurationSeconds)
    }

    /**
     * This reads the flag from the last progress update, so labels drawn before the first update
     * use the flag's initial value.
     */
    private fun formatAudioTime(seconds: Float): String {
        return if (audioViewerViewModel.isShortDuration)
            TimeUtility.getFormattedShorterDurationAsSSMM(seconds)
        else TimeUtility.getFormattedShorterDurationAsHHMMSS(seconds)
    }

}
