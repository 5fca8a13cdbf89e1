/*
 * Shows a voice-message attachment inside a chat row, using either the right or the left layout
 * binding. It wires the message's audio file to a play/pause icon, a seek slider, a duration label
 * and a circular download indicator. setDataOnView drives binding in a fixed order: download
 * views, colours, playback wiring, display name, then auto-download. AudioPlaybackHandler does the
 * actual playback and reports back through the PlaybackListener callbacks, which swap the icon and
 * move the slider. Download progress arrives through updateAttachmentDownloadProgress, and a
 * search highlight briefly animates the playback background tint.
 */
package com.fenvidor.netsfere.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentAudioLeftBinding
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentAudioRightBinding
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.AudioPlaybackHandler
import com.fenvidor.netsfere.utility.AudioPlaybackHandler.initDuration
import com.fenvidor.netsfere.utility.AudioPlaybackHandler.playPause
import com.fenvidor.netsfere.utility.AudioPlaybackHandler.seekTo
import com.fenvidor.netsfere.utility.TimeUtility
import java.io.File

class AttachmentVoiceMessageHolder : AttachmentHolderBase, AudioPlaybackHandler.PlaybackListener {
    private val playbackLayout: View
    private val playPauseImageView: ImageView
    private val circularProgressIndicator: CircularProgressIndicator
    private val playbackSlider: Slider
    private val recordingDurationTextView: TextView
    /**
     * Used both as the highlight animation's duration and as the delay before that animation is
     * cancelled, so one 1000 ms pass runs before the cancel.
     */
    private val HIGHLIGHT_REPLY_MSG_HALF_TIME_MILLIS: Long = 1000

    /**
     * Only this constructor assigns cancelMediaUpload from its binding; the left-binding
     * constructor below leaves it to whatever it already holds.
     */
    constructor(
        context: Context,
        rightBinding: LayoutChatAttachmentAudioRightBinding,
        chatHolderInterface: ChatHolder.ChatHolderInterface?
    ) : super(rightBinding.root, context, chatHolderInterface) {
        messageBox = rightBinding.messageBoxLayout
        cancelMediaUpload = rightBinding.cancelMediaUpload
        fileNameTextView = rightBinding.fileNameTextView
        playbackLayout = rightBinding.playbackLayout
        playPauseImageView = rightBinding.playPauseImageView
        circularProgressIndicator = rightBinding.circularProgressIndicator
        playbackSlider = rightBinding.playbackSlider
        recordingDurationTextView = rightBinding.recordingDurationTextView
    }

    constructor(
        context: Context,
        leftBinding: LayoutChatAttachmentAudioLeftBinding,
        chatHolderInterface: ChatHolder.ChatHolderInterface?
    ) : super(leftBinding.root, context, chatHolderInterface) {
        messageBox = leftBinding.messageBoxLayout
        fileNameTextView = leftBinding.fileNameTextView
        playbackLayout = leftBinding.playbackLayout
        playPauseImageView = leftBinding.playPauseImageView
        circularProgressIndicator = leftBinding.circularProgressIndicator
        playbackSlider = leftBinding.playbackSlider
        recordingDurationTextView = leftBinding.recordingDurationTextView
    }

    /**
     * Nothing is bound when the message has no attachment path, so the views keep their current
     * contents. isFirst only decides which code is passed to clearAttachmentDownloadDialog.
     */
    fun setDataOnView(isFirst: Boolean) {
        if (AttachmentUtility.getAttachmentFilePath(messageModel) == null) {
            return
        }
        setDownloadRelatedViews(isFirst)
        setBackgroundsAndColors()
        setAudioPlaybackViews(messageModel)
        fileNameTextView.text = AttachmentUtility.getVoiceMessageDisplayName(mContext.resources, messageModel)
        autoDownloadAttachment()
    }

    /**
     * Recomputes the self and quoted flags from messageModel. With true it starts the tint
     * animation; with false it restores the static tint.
     */
    fun highlightVoice(isHighlight: Boolean) {
        setPlaybackBackground(
            messageModel.userId == selfUserId,
            messageModel.quotedMsgId != 0L,
            isHighlight
        )
    }

    private fun setDownloadRelatedViews(isFirst: Boolean) {
        setProgressOnView(messageModel.downloadProgress)
        if (isFirst) clearAttachmentDownloadDialog(-4)
        else clearAttachmentDownloadDialog(-2)
        setCancelUploadView()
    }

    private fun setBackgroundsAndColors() {
        val isSelfMessage = messageModel.userId == selfUserId
        val isQuotedMessage = messageModel.quotedMsgId != 0L
        val isSelfAndQuotedMessage = isSelfMessage && isQuotedMessage
        setBaseElementsBackgroundAndColors(true, isSelfAndQuotedMessage)
        setPlaybackBackground(isSelfMessage, isQuotedMessage, false)
    }

    /**
     * Picks one of four tints. Self and quoted gives netsfere_red_700, self alone gives
     * colorPrimary, quoted received gives bubble_quoted_received, and any other message gives
     * chat_bubble_color_received. setTint changes the playbackLayout's background drawable in
     * place.
     */
    private fun setPlaybackBackground(
        isSelfMessage: Boolean,
        isQuotedMessage: Boolean,
        highlightSearchQuery: Boolean
    ) {
        if (highlightSearchQuery) {
            setAttachmentVoiceHighlightBubbleBackground(highlightSearchQuery, isSelfMessage, isQuotedMessage)
        } else {
            val bgResId = if (isSelfMessage) {
            if (isQuotedMessage) R.color.netsfere_red_700 else R.color.colorPrimary
        } else {
            if (isQuotedMessage) R.color.bubble_quoted_received else R.color.chat_bubble_color_received
        }
            val bgColor = ContextCompat.getColor(mContext, bgResId)
             playbackLayout.background.setTint(bgColor)
        }
    }

    /**
     * Uses the same self/quoted decision as setPlaybackBackground. Each branch animates from
     * colorOverlay to that case's colour, but the plain received branch ends on bubble_received
     * rather than chat_bubble_color_received.
     */
    fun setAttachmentVoiceHighlightBubbleBackground(
        highlightSearchQuery: Boolean,
        isSelfMessage: Boolean,
        isQuotedMessage: Boolean
    ) {
        if (isSelfMessage) {
            if (isQuotedMessage) {
                val colorAnim =
                    ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        resources.getColor(R.color.colorOverlay),
                        resources.getColor(R.color.netsfere_red_700)
                    )
                highlightSearchQueryAudio(highlightSearchQuery, playbackLayout, colorAnim)
            } else {
                val colorAnim =
                    ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        resources.getColor(R.color.colorOverlay),
                        resources.getColor(R.color.colorPrimary)
                    )
                highlightSearchQueryAudio(highlightSearchQuery, playbackLayout, colorAnim)
            }
        } else {
            if (isQuotedMessage) {
                val colorAnim =
                    ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        resources.getColor(R.color.colorOverlay),
                        resources.getColor(R.color.bubble_quoted_received)
                    )
                highlightSearchQueryAudio(highlightSearchQuery, playbackLayout, colorAnim)
            } else {
                val colorAnim =
                    ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        resources.getColor(R.color.colorOverlay),
                        resources.getColor(R.color.bubble_received)
                    )
                highlightSearchQueryAudio(highlightSearchQuery, playbackLayout, colorAnim)
            }
        }
    }

    /**
     * Returns at once when highlightSearchQuery is false, leaving colorAnim unstarted. Otherwise
     * every animation frame re-tints bubbleChat with the interpolated ARGB value.
     */
    fun highlightSearchQueryAudio(
        highlightSearchQuery: Boolean,
        bubbleChat: View,
        colorAnim: ValueAnimator
    ) {
        if (!highlightSearchQuery) return
        colorAnim.repeatMode = ValueAnimator.REVERSE
        colorAnim.duration = HIGHLIGHT_REPLY_MSG_HALF_TIME_MILLIS
        colorAnim.addUpdateListener { animator ->
            val color = animator.animatedValue as Int
            bubbleChat.background.setTint(color)
        }
        colorAnim.start()
        // Handler() binds to the calling thread's Looper, so the cancel runs on that thread once
        // HIGHLIGHT_REPLY_MSG_HALF_TIME_MILLIS has passed.
        Handler().postDelayed({ colorAnim.cancel() }, HIGHLIGHT_REPLY_MSG_HALF_TIME_MILLIS)
        // Runs right after the animation starts, not when it ends, so the unhighlight request
        // reaches chatHolderInterface while the tint is still animating.
        chatHolderInterface?.unhighlight(messageModel.messageId)
    }

    /**
     * Slider values are in seconds as floats, so the label formatter receives seconds. This holder
     * is passed to initDuration as the listener for the duration result.
     */
    private fun setAudioPlaybackViews(messageModel: MessageModel) {
        val audioFilePath = AttachmentUtility.getAttachmentFilePath(messageModel) ?: return
        initDuration(audioFilePath, messageModel, this)
        playbackSlider.setLabelFormatter { value: Float ->
            return@setLabelFormatter TimeUtility.getFormattedShorterDurationAsSSMM(
                value
            )
        }
        // Holders are recycled across messages, so old listeners are cleared first; otherwise a
        // slider drag could also seek a file that was bound earlier.
        playbackSlider.clearOnChangeListeners()
        playbackSlider.addOnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
            if (fromUser) {
                // Converts slider seconds to playback milliseconds; for example, 12.5 becomes
                // 12500.
                val milliSecondsValue = (value * 1000).toInt()
                seekTo(mContext, audioFilePath, this, milliSecondsValue)
            }
        }
        playPauseImageView.setOnClickListener { onPlayPauseClick(audioFilePath) }
    }

    /**
     * When the file is not yet on disk, the click is treated as an attachment click rather than a
     * playback toggle.
     */
    private fun onPlayPauseClick(audioFilePath: String) {
        val file = File(audioFilePath)
        if (file.exists()) playPause(mContext, audioFilePath, this)
        else handleAttachmentClick()
    }

    private fun updatePlayPauseButton(imageViewPlayPause: ImageView, isPlaying: Boolean) {
        val iconResId =
            if (isPlaying) R.drawable.ic_pause_circle_outline else R.drawable.ic_play_circle_outline
        imageViewPlayPause.setImageDrawable(ContextCompat.getDrawable(mContext, iconResId))
    }

    override fun onPlaybackStatusChange(isPlaying: Boolean) {
        updatePlayPauseButton(playPauseImageView, isPlaying)
    }

    /**
     * Playback positions arrive in milliseconds. For example, 4500 of 30000 becomes 4.5 of 30.0
     * seconds: valueTo is updated to 30.0 if it differs, and the slider moves to 4.5. A total of 0
     * leaves the range unchanged, and any position beyond valueTo is pinned to valueTo.
     */
    override fun onPlaybackProgressUpdate(currentPosition: Int, totalDuration: Int) {
        val currentPositionInSeconds = currentPosition / 1000f
        val totalDurationInSeconds = totalDuration / 1000f

        // Ensure the slider's range is appropriately set
        if (playbackSlider.valueTo != totalDurationInSeconds && totalDurationInSeconds > 0) {
            playbackSlider.valueTo = totalDurationInSeconds
        }
        if (currentPositionInSeconds > playbackSlider.valueTo) {
            playbackSlider.value = playbackSlider.valueTo
        } else {
            playbackSlider.value = currentPositionInSeconds
        }

        // Calculate and display the remaining time
        recordingDurationTextView.text =
            TimeUtility.getFormattedShorterDurationAsSSMM(currentPositionInSeconds - totalDurationInSeconds)
    }

    /**
     * The base class handles progressPercent first. Codes -6, -3 and -1 reset the indicator to 0.
     * Code -2 sets it to 100 and re-runs initDuration with a null path for the same message. Every
     * other value is shown as a percentage.
     */
    override fun updateAttachmentDownloadProgress(messageModel: MessageModel, progressPercent: Int) {
        super.updateAttachmentDownloadProgress(messageModel, progressPercent)
        when (progressPercent) {
            -6, -3 -> setProgressOnView(0)
            -1 -> setProgressOnView(0)
            -2 -> {
                setProgressOnView(100)
                initDuration(null, messageModel, this)
            }

            else -> {
                setProgressOnView(progressPercent)
            }
        }
    }

    /**
     * Visibility depends on messageModel.downloadProgress, not on the argument; the argument only
     * sets the indicator level. For example, a stored progress of 100 hides the indicator whatever
     * value is passed.
     */
    private fun setProgressOnView(progressPercent: Int) {
        if (messageModel.downloadProgress in 1..99) {
            circularProgressIndicator.visibility = View.VISIBLE
            circularProgressIndicator.setProgressCompat(progressPercent, true)
        } else {
            circularProgressIndicator.visibility = View.GONE
        }
    }
}
