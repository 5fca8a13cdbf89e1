package com.fenvidor.netsfere.webrtc

import android.os.SystemClock

import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.live.LiveModel
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * LiveEventChangeHandler notifies the listener ([LiveEventChangedListener.onLiveEventChange]) when a LiveEvent
 * (audio call, video call, live) starts or stops.
 */
class LiveEventChangeHandler(private val listener: LiveEventChangedListener) {

    private var currentLiveEventType = LiveEventType.NO_LIVE_EVENT
    private var startTime: Long = 0 //right value will assign in update

    fun register() {
        EventBusHelper.register(this)
    }

    fun unregister() {
        EventBusHelper.unregister(this)
    }

    /**
     * Sticky delivery means the latest model is handed over again on registration, so the state is
     * restored without waiting for a new event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(audioCallModel: AudioCallModel) {
        handleAudioCall(audioCallModel)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(liveModel: LiveModel) {
        handleLive(liveModel)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(videoCallModel: VideoCallModel) {
        handleVideoCall(videoCallModel)
    }

    fun handlePendingStickyEvent() {
        val audioCallModel = EventBusHelper.getStickyEvent(AudioCallModel::class.java)
        val liveModel = EventBusHelper.getStickyEvent(LiveModel::class.java)
        val videoCallModel = EventBusHelper.getStickyEvent(VideoCallModel::class.java)

        when {
            audioCallModel != null -> handleAudioCall(audioCallModel)
            videoCallModel != null -> handleVideoCall(videoCallModel)
            liveModel != null -> handleLive(liveModel)
        }
    }

    private fun handleAudioCall(audioCallModel: AudioCallModel) {
        updateLiveEvent(LiveEventType.AUDIO_CALL, AudioCallModel.isConnectingOrConnected(audioCallModel.callState),
            audioCallModel.callStartTime)
    }

    private fun handleVideoCall(videoCallModel: VideoCallModel) {
        updateLiveEvent(LiveEventType.VIDEO_CALL, videoCallModel.isConnectingOrConnected(videoCallModel.state),
            videoCallModel.callStartTime)
    }

    private fun handleLive(liveModel: LiveModel) {
        val state = liveModel.state
        val isActive = state == LiveModel.State.CONNECTING || state == LiveModel.State.CONNECTED
        // Live models carry no start time here, so zero is passed and the start is stamped with
        // the current time.
        updateLiveEvent(LiveEventType.LIVE_BROADCAST, isActive, 0)
    }

    /**
     * Records the start or stop of a LiveEvent and notifies the listener.
     * A start time of 0 means "now".
     */
    private fun updateLiveEvent(liveEventType: LiveEventType, isInProgress: Boolean, callStartTime: Long) {

        if (isInProgress) {
            // Zero means the model carries no start time, so the current elapsed-realtime clock is
            // used instead.
            startTime = if (0L == callStartTime) SystemClock.elapsedRealtime() else callStartTime
            currentLiveEventType = liveEventType
            listener.onLiveEventChange(liveEventType, true, startTime)
        } else {
            //only clear the state if the ending event is the current one, or no event is current
            if (currentLiveEventType == liveEventType ||
                currentLiveEventType == LiveEventType.NO_LIVE_EVENT) {
                currentLiveEventType = LiveEventType.NO_LIVE_EVENT
                // The start time is left unchanged on stop, so listeners still receive the last
                // recorded start.
                listener.onLiveEventChange(liveEventType, false, startTime)
            }
        }

        // The duration is left out of the log until a start time has been recorded.
        val startTimeShownMsg = if (startTime == 0L) "" else ", duration: " + AudioCallUtility.getCallDuration(startTime)
        NetsfereLog.d("LIVE", "updateLiveEvent $liveEventType, isInProgress: $isInProgress$startTimeShownMsg", false)
    }


    interface LiveEventChangedListener {
        /**
         * This is the callback method of LiveEventChangeHandler to indicate the LiveEvent change.
         *
         * @param eventType    the type of the LiveEvent that changed
         * @param isInProgress true to indiate that start LiveEvent
         * @param startTime    the time that is started, only makes sense when isInProgress is true
         */
        fun onLiveEventChange(eventType: LiveEventType, isInProgress: Boolean, startTime: Long)
    }

    enum class LiveEventType {
        NO_LIVE_EVENT, AUDIO_CALL, VIDEO_CALL,
        LIVE_BROADCAST
    }
}
