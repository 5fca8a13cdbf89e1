/*
 * Drives the chat composer's voice-message flow. A hold on the mic button starts recording into
 * one temporary audio file; a slide cancels or locks that recording, and a release or the stop
 * button ends it. A valid clip is then shown in a playback bar until it is sent or deleted. On
 * pause, an unsent clip is parked under a per-conversation file name with its path kept in shared
 * preferences, and on resume it is moved back to the temporary path. State lives in this singleton
 * object, so the lock flag and the pending slide-guide timer are shared by every composer that
 * uses it, and most switches key off view visibility: a visible recording layout means recording
 * is in progress, a visible playback layout means a clip is ready to send.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ChatComposingAreaLayoutBinding
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.modules.conversation.FileAttachmentHelper
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.AudioPlaybackHandler
import com.fenvidor.netsfere.utility.AudioRecordHandler
import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.HoldTouchListener
import com.fenvidor.netsfere.utility.ImageUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.video.MediaClip
import java.io.File
import java.util.Locale

object VoiceMessageHandler {
    /**
     * True while a recording has been slid up into the hands-free mode; it decides which button
     * setup setRecordingButton installs and is cleared on resume, on pause and whenever the
     * ready-to-record setup runs.
     */
    private var isRecordingLocked = false
    /**
     * Holds the main-thread handler of the last scheduled slide-guide fade, so hiding the
     * recording view or locking the recording can drop that pending fade.
     */
    private var hideSlideGuidesHandler: Handler? = null

    /**
     * Runs on fragment resume: clears any lock left over, rebuilds the mic button, moves a parked
     * clip back into the temporary file and then decides the button's final visibility; restoring
     * before the visibility update lets that update see the restored clip and keep the button
     * hidden.
     */
    fun handleOnResume(
        fragment: NSBaseFragment, binding: ChatComposingAreaLayoutBinding,
        conversationModel: ConversationModel,
        isLiveOrCallConnected: Boolean, isComposingTextAreaEmpty: Boolean
    ) {
        isRecordingLocked = false
        setRecordingButton(fragment, binding, conversationModel)
        restoreUnsentVoiceMessage(fragment, binding, conversationModel.conversationId)
        updateVoiceMessageRecordingButton(
            fragment,
            binding,
            conversationModel,
            isLiveOrCallConnected,
            isComposingTextAreaEmpty
        )
    }

    /**
     * Runs on fragment pause: stops recording and playback, then parks the temporary clip under
     * this conversation and resets the composer to its idle layout.
     */
    fun handleOnPause(
        fragment: NSBaseFragment, binding: ChatComposingAreaLayoutBinding,
        conversationId: Long
    ) {
        isRecordingLocked = false
        AudioRecordHandler.stopRecording()
        AudioPlaybackHandler.pause()

        val context = fragment.requireContext()
        // Saving here, while the clip still sits at the temporary path, is what lets the next
        // resume restore it for the same conversation.
        saveUnsentVoiceMessage(context, conversationId)
        hideRecordingView(fragment, binding)
        restoreAfterVoiceMessageRecording(fragment, binding)
    }

    /**
     * Only the playback side is released here; recording is stopped in the pause handler.
     */
    fun handleOnDestroy() {
        AudioPlaybackHandler.release()
    }

    /**
     * Keeps the mic button hidden while a call or live session is connected, while the text box
     * holds text, or while a parked or temporary clip is valid; otherwise setRecordingButton shows
     * it if the conversation allows writing. Conversation type 0 returns early and leaves the
     * button as it is.
     */
    fun updateVoiceMessageRecordingButton(
        fragment: NSBaseFragment, binding: ChatComposingAreaLayoutBinding,
        conversationModel: ConversationModel,
        isLiveOrCallConnected: Boolean, isComposingTextAreaEmpty: Boolean
    ) {
        if (conversationModel.conversationType == 0) {
            return
        }

        if (!isLiveOrCallConnected && isComposingTextAreaEmpty) {
            val context = fragment.requireContext()
            // This check passes false, so an empty or too-short clip is reported invalid without
            // being deleted.
            if (isThereValidUnsentVoiceMessageFile(context, conversationModel.conversationId)) {
                binding.recordingButton.visibility = View.GONE
            } else {
                setRecordingButton(
                    fragment, binding,
                    conversationModel
                )
            }
        } else {
            binding.recordingButton.visibility = View.GONE
        }
    }

    fun isRecording(): Boolean {
        return AudioRecordHandler.isRecording()
    }

    /**
     * Listeners are installed only when the visibility check grants access, so a hidden button
     * keeps whatever listeners it had before.
     */
    private fun setRecordingButton(
        fragment: NSBaseFragment, binding: ChatComposingAreaLayoutBinding,
        model: ConversationModel
    ) {
        val hasAccess = setRecordingButtonVisibility(binding, model)
        if (hasAccess) {
            if (isRecordingLocked) {
                setRecordingButtonWithRecordingLocked(fragment, binding)
            } else {
                setRecordingButtonReadyToRecord(fragment, binding)
            }
        }
    }

    /**
     * Returns whether recording is allowed: type 0 or a conversation without write access hides
     * the button and returns false; every other case shows it and returns true.
     */
    private fun setRecordingButtonVisibility(
        binding: ChatComposingAreaLayoutBinding,
        model: ConversationModel
    ): Boolean {
        val recordingButton = binding.recordingButton

        if (model.conversationType == 0) {
            recordingButton.visibility = View.GONE
            return false
        } else if (!ChatUtils.hasWriteAccess(model)) {
            recordingButton.visibility = View.GONE
            return false
        }

        recordingButton.visibility = View.VISIBLE
        return true
    }

    /**
     * A plain click only shows the hold hint; the touch listener maps its three callbacks to
     * recording start, completion with the reported duration, and slide handling with a duration
     * and a direction.
     */
    private fun setRecordingButtonReadyToRecord(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        isRecordingLocked = false

        setRecordingButtonIcon(fragment, binding, R.drawable.ic_mic_button)

        binding.recordingButton.setOnClickListener {
            showHoldToRecordTooltip(fragment, binding)
        }

        val holdTouchListener = HoldTouchListener(
            { _ ->
                handleVoiceMessageRecordingStart(fragment, binding)
            },
            { _, duration ->
                handleVoiceRecordingComplete(fragment, binding, duration)
            },
            { _, duration, direction ->
                handleVoiceMessageRecordingSlide(fragment, binding, duration, direction)
            })
        binding.recordingButton.setOnTouchListener(holdTouchListener)
    }

    /**
     * Triggers a long click on the tooltip button so its tooltip text appears, then clears the
     * text after 1000 ms.
     */
    private fun showHoldToRecordTooltip(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        val recordingTooltipButton = binding.recordingTooltipButton
        recordingTooltipButton.tooltipText =
            fragment.getString(R.string.voiceMessage_recordButton_tooltip)
        recordingTooltipButton.performLongClick()
        //remove the tooltip after 1 second
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val activity = fragment.activity
            // Skipping the reset on a missing, destroyed or finishing activity avoids touching
            // views after teardown.
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return@postDelayed
            }
            recordingTooltipButton.tooltipText = null
        }, 1000)
    }

    /**
     * Switches the composer to recording mode (other inputs invisible, slide guides shown, circled
     * mic icon) before asking the recorder to write to the temporary capture path. The listener
     * routes the recorder's own completion and progress callbacks into the same handlers the touch
     * listener uses.
     */
    internal fun handleVoiceMessageRecordingStart(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        setNonRecordingViewsVisibility(
            binding,
            View.INVISIBLE
        )
        showRecordingWithSlideGuides(fragment, binding)

        setRecordingButtonIcon(
            fragment,
            binding,
            R.drawable.ic_mic_button_circle
        )

        val recorderListener = object : AudioRecordHandler.RecorderListener {
            override fun onRecordingComplete(duration: Long) {
                handleVoiceRecordingComplete(fragment, binding, duration)
            }

            // The recorder reports (duration, startTime), which is passed on as startTime then
            // currentTime, so currentTime in showRecordingProgress carries the recorder's duration
            // value.
            override fun onRecordProgressUpdate(duration: Long, startTime: Long) {
                showRecordingProgress(
                    fragment,
                    binding,
                    startTime,
                    duration
                )
            }
        }
        val context = fragment.requireContext()
        AudioRecordHandler.requestStartRecording(
            fragment,
            AttachmentUtility.getTempAudioCaptureFilePath(context),
            recorderListener
        )
    }

    /**
     * Final state of the guides: slide hint and slide-up panel gone, duration text shown;
     * showRecordingProgress reads that duration visibility to choose its layout.
     */
    private fun hideSlideGuides(binding: ChatComposingAreaLayoutBinding) {
        binding.recordingLayout.slideToCancelTextView.visibility = View.GONE
        binding.recordingLayout.recordingDurationTextView.visibility = View.VISIBLE
        binding.recordingSlideUpLayout.root.visibility = View.GONE
    }

    /**
     * Elapsed seconds are currentTime minus startTime in seconds, e.g. 12500 and 10000 give 2.5,
     * shown as 2.50s. Once the guides are gone the time goes in its own view and the waves
     * animate; while they show, the time is appended to the recording label instead, since the
     * duration view is hidden.
     */
    internal fun showRecordingProgress(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding,
        startTime: Long,
        currentTime: Long
    ) {
        val recordingLayout = binding.recordingLayout
        val recordingWave1ImageView = recordingLayout.recordingWave1ImageView
        val recordingWave2ImageView = recordingLayout.recordingWave2ImageView
        val recordingWave3ImageView = recordingLayout.recordingWave3ImageView
        val recordingWave4ImageView = recordingLayout.recordingWave4ImageView
        val recordingWave5ImageView = recordingLayout.recordingWave5ImageView
        val recordingTextView = recordingLayout.recordingTextView
        val recordingDurationTextView = recordingLayout.recordingDurationTextView

        val diff = currentTime / 1000f - startTime / 1000f
        val formatted = formatVoiceMessageTime(diff)

        if (recordingDurationTextView.visibility == View.VISIBLE) {
            recordingDurationTextView.text = formatted
            recordingTextView.text = fragment.getText(R.string.voiceMessage_recording_text)
            updateVoiceRecordingWaveStatus(
                currentTime,
                startTime,
                recordingWave1ImageView,
                recordingWave2ImageView,
                recordingWave3ImageView,
                recordingWave4ImageView,
                recordingWave5ImageView
            )
        } else {
            val status = "${fragment.getText(R.string.voiceMessage_recording_text)} $formatted"
            recordingTextView.text = status
        }
    }

    /**
     * Acts only while the recording layout is visible, so slides after recording already ended are
     * ignored. KeyEvent D-pad codes serve as direction values: left cancels, up locks the
     * recording, and any other value completes it with the reported duration.
     */
    internal fun handleVoiceMessageRecordingSlide(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding,
        duration: Long,
        direction: Int
    ) {
        val isRecordingLayoutVisible =
            binding.recordingLayout.root.visibility == View.VISIBLE

        if (isRecordingLayoutVisible) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the tap vibrate even when haptic feedback is turned
            // off in system settings.
            binding.recordingButton.performHapticFeedback(
                HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

            when (direction) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    handleVoiceMessageRecordingCancel(
                        fragment, binding
                    )
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    handleVoiceMessageRecordingHold(
                        fragment, binding
                    )
                }
                else -> {
                    handleVoiceRecordingComplete(
                        fragment,
                        binding,
                        duration
                    )
                }
            }
        }
    }

    /**
     * Reached from the touch release, the recorder's own completion callback and the locked stop
     * button; the visibility check makes every call after the first a no-op, because
     * hideRecordingView sets the layout to GONE.
     */
    internal fun handleVoiceRecordingComplete(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding,
        duration: Long
    ) {
        val recordingLayout = binding.recordingLayout
        val recordingLayoutRoot = recordingLayout.root

        val isRecordingLayoutVisible = recordingLayoutRoot.visibility == View.VISIBLE

        if (isRecordingLayoutVisible) {
            // Recording is stopped and the view hidden before the fragment check, so a detached
            // fragment still stops the recorder.
            AudioRecordHandler.stopRecording()
            hideRecordingView(fragment, binding)
            //this check is put here since the fragment may no longer exist at this time
            if (fragment.view == null) {
                return
            }

            //check if recording is valid
            val isRecordingCanceled = cancelIfRecordingInvalid(
                fragment,
                binding,
                duration
            )

            //if recording isn't canceled, show playback UI
            if (!isRecordingCanceled) {
                showPlaybackView(fragment, binding)
            }
        }
    }

    /**
     * Cancels the pending fade first so it cannot animate guides after they are hidden, then
     * returns the guides, recording layout, mic icon and slide-up panel to their idle state.
     */
    private fun hideRecordingView(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        hideSlideGuidesHandler?.removeCallbacksAndMessages(null)
        hideSlideGuides(binding)
        binding.recordingLayout.root.visibility = View.GONE
        setRecordingButtonIcon(fragment, binding, R.drawable.ic_mic_button)
        binding.recordingSlideUpLayout.root.visibility = View.GONE
    }

    /**
     * Shows the playback bar for the temporary clip and swaps the mic button for the send button;
     * the bar's visibility is what isReadyToSendVoiceMessage later checks.
     */
    private fun showPlaybackView(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        val context = fragment.requireContext()
        val audioFilePath = AttachmentUtility.getTempAudioCaptureFilePath(context)

        binding.recordingButton.visibility = View.GONE
        binding.sendButton.visibility = View.VISIBLE

        binding.playbackLayout.root.visibility = View.VISIBLE
        val playPauseImageView = binding.playbackLayout.playPauseImageView
        val playbackSlider = binding.playbackLayout.playbackSlider
        val durationTextView = binding.playbackLayout.recordingDurationTextView
        val deleteImageView = binding.playbackLayout.deleteImageView

        // Passed to init, seekTo and playPause alike, so whichever call sets up the player reports
        // to the same play/pause icon, slider and time text.
        val playbackListener = object : AudioPlaybackHandler.PlaybackListener {
            override fun onPlaybackStatusChange(isPlaying: Boolean) {
                updateVoiceMessagePlayPauseButton(
                    context,
                    playPauseImageView,
                    isPlaying
                )
            }

            // Times arrive in milliseconds and are shown in seconds; the text shows position minus
            // duration, so 3000 of 10000 ms reads -7.00s.
            override fun onPlaybackProgressUpdate(currentPosition: Int, duration: Int) {
                val position = currentPosition / 1000f
                val seconds = duration / 1000f

                // The slider range changes only for a positive duration that differs from the
                // current one, so a zero duration never sets an empty range.
                if (playbackSlider.valueTo != seconds && seconds > 0) {
                    playbackSlider.valueTo = seconds
                }
                playbackSlider.value = position
                durationTextView.text = formatVoiceMessageTime(position - seconds)
            }
        }

        AudioPlaybackHandler.init(context, audioFilePath, playbackListener)

        playbackSlider.setLabelFormatter { value: Float ->
            formatVoiceMessageTime(value)
        }
        // Value changes made by the progress callback are ignored so they do not trigger seeks; a
        // user drag converts seconds back to milliseconds, e.g. 2.5 becomes 2500.
        playbackSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) {
                return@addOnChangeListener
            }
            AudioPlaybackHandler.seekTo(
                context,
                audioFilePath,
                playbackListener,
                (value * 1000L).toInt()
            )
        }

        playPauseImageView.setOnClickListener {
            AudioPlaybackHandler.playPause(context, audioFilePath, playbackListener)
        }

        // Deleting the clip follows the same path as a cancelled recording: the temporary file is
        // removed and the composer restored.
        deleteImageView.setOnClickListener {
            cancelVoiceMessageRecording(fragment, binding)
        }
    }

    /**
     * Starts with the slide guides shown and the duration text hidden, and schedules their fade
     * 5000 ms later; a fade left from an earlier recording is dropped first so it cannot cut this
     * recording's guides short.
     */
    private fun showRecordingWithSlideGuides(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        binding.recordingLayout.root.visibility = View.VISIBLE
        binding.recordingLayout.recordingDurationTextView.visibility = View.GONE
        binding.recordingLayout.slideToCancelTextView.visibility = View.VISIBLE
        binding.recordingSlideUpLayout.root.visibility = View.VISIBLE
        hideSlideGuidesHandler?.removeCallbacksAndMessages(null)

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            hideSlideGuidesWithAnimation(fragment, binding)
        }, 5000)

        hideSlideGuidesHandler = handler
    }

    /**
     * Skips the animation when the activity is gone, since each animation needs it; otherwise
     * fades out the slide hint and slide-up panel and fades in the duration text, ending in the
     * same state as hideSlideGuides.
     */
    private fun hideSlideGuidesWithAnimation(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        val activity = fragment.activity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }

        UIViewUtility.animateViews(
            fragment.requireActivity(),
            R.anim.fade_out_anim, View.GONE,
            binding.recordingLayout.slideToCancelTextView
        )
        UIViewUtility.animateViews(
            fragment.requireActivity(),
            R.anim.fade_in_anim, View.VISIBLE,
            binding.recordingLayout.recordingDurationTextView
        )
        UIViewUtility.animateViews(
            fragment.requireActivity(),
            R.anim.fade_out_anim, View.GONE,
            binding.recordingSlideUpLayout.root
        )
    }

    private fun setRecordingButtonIcon(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding, iconID: Int
    ) {
        val selectedIcon = ContextCompat.getDrawable(fragment.requireContext(), iconID)
        binding.recordingButton.setImageDrawable(selectedIcon)
    }

    /**
     * Maps the ratio of currentTime to startTime onto a repeating 0-100 scale: 100 times
     * currentTime over startTime, modulo 17, divided by 17, times 100. For example 1200 over 1000
     * gives 120, 120 modulo 17 is 1, so about 5.9 percent, and only the first wave shows, clipped
     * to about 29 percent.
     */
    private fun updateVoiceRecordingWaveStatus(
        currentTime: Long,
        startTime: Long,
        recordingWave1ImageView: ImageView,
        recordingWave2ImageView: ImageView,
        recordingWave3ImageView: ImageView,
        recordingWave4ImageView: ImageView,
        recordingWave5ImageView: ImageView
    ) {
        val maxReferenceSeconds = 17.0
        val percentage =
            100 * ((100 * currentTime).toDouble() / startTime % maxReferenceSeconds) / maxReferenceSeconds

        //each wave covers 20 percent; the last visible one is clipped to its share
        when {
            percentage > 80.0 -> {
                ImageUtility.showClippedImage(recordingWave1ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave2ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave3ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave4ImageView, 100.0)
                // Each band spans 20 points, so multiplying the excess by 5 maps it onto 0-100; at
                // 94.1 percent the fifth wave is clipped to about 70.6.
                ImageUtility.showClippedImage(recordingWave5ImageView, 5 * (percentage - 80))
            }
            percentage > 60.0 -> {
                ImageUtility.showClippedImage(recordingWave1ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave2ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave3ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave4ImageView, 5 * (percentage - 60))

                // Waves above the partly drawn one are hidden so that, when the modulo wraps the
                // percentage back down, the higher waves clear.
                recordingWave5ImageView.visibility = View.INVISIBLE
            }
            percentage > 40.0 -> {
                ImageUtility.showClippedImage(recordingWave1ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave2ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave3ImageView, 5 * (percentage - 40))

                recordingWave4ImageView.visibility = View.INVISIBLE
                recordingWave5ImageView.visibility = View.INVISIBLE
            }
            percentage > 20.0 -> {
                ImageUtility.showClippedImage(recordingWave1ImageView, 100.0)
                ImageUtility.showClippedImage(recordingWave2ImageView, 5 * (percentage - 20))

                recordingWave3ImageView.visibility = View.INVISIBLE
                recordingWave4ImageView.visibility = View.INVISIBLE
                recordingWave5ImageView.visibility = View.INVISIBLE
            }
            else -> {
                //show just the first wave
                ImageUtility.showClippedImage(recordingWave1ImageView, 5 * percentage)
                recordingWave2ImageView.visibility = View.INVISIBLE
                recordingWave3ImageView.visibility = View.INVISIBLE
                recordingWave4ImageView.visibility = View.INVISIBLE
                recordingWave5ImageView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns true after deleting the temporary file and restoring the composer when the reported
     * duration is under 500 ms, or when the file is missing, empty or its clip lasts 500 ms or
     * less; returns false to keep the clip. The file is examined only when the reported duration
     * passes.
     */
    private fun cancelIfRecordingInvalid(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding,
        duration: Long
    ): Boolean {
        val context = fragment.requireContext()
        val tempAudioFile = AttachmentUtility.getTempAudioCaptureFilePath(context)

        if (duration < 500L) {
            cancelVoiceMessageRecording(fragment, binding)
            return true
        } else {
            val file = File(tempAudioFile)
            val mediaClip = MediaClip(file)

            if (!file.exists() || file.length() == 0L
                || mediaClip.duration <= 500L
            ) {
                cancelVoiceMessageRecording(fragment, binding)
                return true
            }
        }
        return false
    }

    internal fun updateVoiceMessagePlayPauseButton(
        context: Context,
        playPauseImageView: ImageView, isPlaying: Boolean
    ) {
        val selectedIcon = if (isPlaying) {
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_pause_circle_outline
            )
        } else {
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_play_circle_outline
            )
        }
        playPauseImageView.setImageDrawable(selectedIcon)
    }

    /**
     * Locale.US keeps a period as the decimal separator whatever the device locale, with two
     * decimals, e.g. 2.5 gives 2.50s and -7 gives -7.00s.
     */
    internal fun formatVoiceMessageTime(duration: Float): String {
        return String.format(Locale.US, "%.2fs", duration)
    }

    /**
     * Shared by every discard path: short or invalid recordings, the slide-left cancel and the
     * delete button.
     */
    private fun cancelVoiceMessageRecording(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        val context = fragment.requireContext()
        deleteTempFile(context)
        restoreAfterVoiceMessageRecording(fragment, binding)
    }

    private fun deleteTempFile(context: Context) {
        val tempAudioCaptureFilePath = AttachmentUtility.getTempAudioCaptureFilePath(context)
        FileUtility.deleteFile(tempAudioCaptureFilePath)
    }

    /**
     * Releases the player first, even when the fragment view is gone, then brings back the text
     * input, attachment and quick-reply controls and hides both the recording and playback bars.
     * The mic button reappears only when no audio call, video call or live session is active.
     */
    private fun restoreAfterVoiceMessageRecording(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        AudioPlaybackHandler.release()
        if (fragment.view == null) {
            return
        }

        showQuickReplyButton(fragment, binding)

        binding.recordingLayout.root.visibility = View.GONE
        binding.playbackLayout.root.visibility = View.GONE

        setNonRecordingViewsVisibility(
            binding,
            View.VISIBLE
        )
        val isCallOrLiveActive =
            AppDelegate.isAudioCallActive || AppDelegate.isVideoCallActive
                    || AppDelegate.isNetSfereLiveActive
        if (!isCallOrLiveActive) {
            binding.recordingButton.visibility = View.VISIBLE
        }
    }

    /**
     * The quick-reply button is set invisible and then the toggle animation is asked for the
     * quick-reply side of the quick-reply/send pair.
     */
    private fun showQuickReplyButton(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        val quickReplyButton = binding.quickReplyButton

        val animateToQuickReply = true

        quickReplyButton.visibility = View.INVISIBLE
        UIViewUtility.animateToggleQuickReplySendButtons(
            fragment.requireContext(),
            binding.quickReplyButton,
            binding.sendButton,
            animateToQuickReply
        )
    }

    /**
     * Applies one visibility to the three controls that share the row with the recorder; INVISIBLE
     * during recording keeps their space in the layout, unlike GONE.
     */
    private fun setNonRecordingViewsVisibility(
        binding: ChatComposingAreaLayoutBinding,
        visibility: Int
    ) {
        binding.insertAttachmentButton.visibility = visibility
        binding.sendMessageEdittext.visibility = visibility
        binding.quickReplyButton.visibility = visibility
    }

    /**
     * Reads the parked path with deletion enabled, so an empty or short parked file is removed,
     * and clears the preference entry either way so a stale path does not linger. A valid file is
     * moved back to the temporary path and shown in the playback bar with the mic button hidden.
     */
    fun restoreUnsentVoiceMessage(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding,
        conversationId: Long
    ) {
        val filePath = getValidUnsentVoiceMessageFilePath(conversationId, true)
        SharedPreferenceManager.getSharedInstance().clearUnsentVoiceMessage(conversationId)
        filePath ?: return

        val context = fragment.requireContext()
        val tempFilePath = AttachmentUtility.getTempAudioCaptureFilePath(context)
        FileUtility.renameFile(filePath, tempFilePath)

        binding.recordingButton.visibility = View.GONE
        hideRecordingView(fragment, binding)
        showPlaybackView(fragment, binding)
    }

    private fun handleVoiceMessageRecordingCancel(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        AudioRecordHandler.stopRecording()
        hideRecordingView(fragment, binding)
        //this check is put here since the fragment may no longer exist at this time
        if (fragment.view == null) {
            return
        }

        cancelVoiceMessageRecording(fragment, binding)
    }

    /**
     * Parks a valid temporary clip as voiceMessage_ plus the id in the same directory and records
     * that path under the conversation; a temporary file that is empty or 500 ms or shorter is
     * deleted instead. An id of zero or less returns before any check, so nothing is saved or
     * deleted.
     */
    private fun saveUnsentVoiceMessage(context: Context, conversationId: Long) {
        if (conversationId <= 0) {
            return
        }

        val tempAudioCaptureFilePath = AttachmentUtility.getTempAudioCaptureFilePath(context)
        val isEmpty = !isValidUnsentVoiceMessageFile(tempAudioCaptureFilePath, true)

        if (!isEmpty) {
            val tempAudioFile = File(tempAudioCaptureFilePath)

            val file = File(tempAudioFile.parentFile, "voiceMessage_$conversationId")

            FileUtility.renameFile(tempAudioFile, file)

            SharedPreferenceManager.getSharedInstance()
                .setUnsentVoiceMessage(conversationId, file.path)
        }
    }

    /**
     * Used for button visibility: true for a valid parked clip or a valid temporary clip, without
     * deleting either one when it is invalid.
     */
    private fun isThereValidUnsentVoiceMessageFile(context: Context, conversationId: Long): Boolean {
        val filePath = getValidUnsentVoiceMessageFilePath(conversationId, false)
        val hasUnsentMessage = filePath != null
        val tempAudioCaptureFilePath = AttachmentUtility.getTempAudioCaptureFilePath(context)

        return hasUnsentMessage
                || isValidUnsentVoiceMessageFile(
            tempAudioCaptureFilePath,
            false
        )
    }

    /**
     * Null or blank paths and missing files are invalid with nothing to delete; an empty file or a
     * clip of 500 ms or less is invalid and deleted only when deleteOnInvalid is set.
     */
    private fun isValidUnsentVoiceMessageFile(
        audioFilePath: String?,
        deleteOnInvalid: Boolean
    ): Boolean {
        if (audioFilePath.isNullOrBlank()) {
            return false
        }

        val file = File(audioFilePath)
        if (!file.exists()) {
            return false
        } else if (file.length() == 0L) {
            if (deleteOnInvalid) {
                FileUtility.deleteFile(audioFilePath)
            }
            return false
        } else {
            val mediaClip = MediaClip(file)
            if (mediaClip.duration <= 500L) {
                if (deleteOnInvalid) {
                    FileUtility.deleteFile(audioFilePath)
                }
                return false
            }
        }
        return true
    }

    /**
     * Returns the stored path only if it passes the validity check; the preference entry itself is
     * left untouched here.
     */
    private fun getValidUnsentVoiceMessageFilePath(conversationId: Long, deleteOnInvalid: Boolean): String? {
        val filePath = SharedPreferenceManager.getSharedInstance()
            .getUnsentVoiceMessage(conversationId)
        val isValid = isValidUnsentVoiceMessageFile(filePath, deleteOnInvalid)
        return if (isValid) {
            filePath
        } else {
            null
        }
    }

    /**
     * Locks the recording: guides are hidden at once and the pending fade dropped, but the
     * recorder keeps running until the stop button ends it.
     */
    private fun handleVoiceMessageRecordingHold(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        hideSlideGuidesHandler?.removeCallbacksAndMessages(null)
        hideSlideGuides(binding)

        //this check is put here since the fragment may no longer exist at this time
        if (fragment.view == null) {
            return
        }

        setRecordingButtonWithRecordingLocked(
            fragment,
            binding
        )
    }

    /**
     * Sets the lock flag and stop icon, and replaces the touch listener with one that returns
     * false so the tap reaches the click listener. A tap unlocks, reinstalls the hold-to-record
     * listeners first, and then completes with the recorder's current duration.
     */
    private fun setRecordingButtonWithRecordingLocked(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding
    ) {
        isRecordingLocked = true

        setRecordingButtonIcon(
            fragment,
            binding,
            R.drawable.ic_stop_button
        )

        binding.recordingButton.setOnClickListener {
            isRecordingLocked = false
            setRecordingButtonReadyToRecord(
                fragment,
                binding
            )
            handleVoiceRecordingComplete(
                fragment,
                binding,
                AudioRecordHandler.getDuration()
            )
        }

        binding.recordingButton.setOnTouchListener { _, _ -> false }
    }

    /**
     * Sends only when the playback bar is visible, meaning a kept clip is waiting. The composer is
     * reset first, then the helper checks the temporary file; a null result returns false,
     * otherwise an attachment message with the given priority and the voiceMessage subtype is
     * handed to the helper and true is returned.
     */
    fun sendVoiceMessage(
        fragment: NSBaseFragment,
        binding: ChatComposingAreaLayoutBinding,
        conversationModel: ConversationModel,
        attachmentHelper: FileAttachmentHelper,
        priority: Int
    ): Boolean {
        if (!isReadyToSendVoiceMessage(binding)) {
            return false
        }

        restoreAfterVoiceMessageRecording(fragment, binding)

        val context = fragment.requireContext()
        val tempAudioFilePath = AttachmentUtility.getTempAudioCaptureFilePath(context)
        val displayFileName = MediaManager.getDateBasedDisplayFileName(tempAudioFilePath)

        return attachmentHelper.getValidLocalAttachmentFile(tempAudioFilePath, true)?.run {
            val newMessageModel = MessageModel.getAttachmentMessageModel(
                conversationModel, tempAudioFilePath, displayFileName, null
            )
            newMessageModel.priority = priority
            newMessageModel.attachmentMetadata.subtype = "voiceMessage"
            attachmentHelper.processLocalAttachment(
                conversationModel, newMessageModel, tempAudioFilePath, true)
            true
        } ?: false
    }

    private fun isReadyToSendVoiceMessage(binding: ChatComposingAreaLayoutBinding): Boolean {
        val playbackLayout =
            binding.playbackLayout
        return playbackLayout.root.visibility == View.VISIBLE
    }
}
