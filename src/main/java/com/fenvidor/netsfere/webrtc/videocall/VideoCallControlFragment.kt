/*
 * Shows the controls for a video call: hang up, audio route, microphone, video, camera flip, and
 * answer or decline while the call is ringing. Taps become action strings sent through
 * VideoCallUtility.postAction. The one exception is the chosen audio route, which goes straight to
 * VideoCallService as an intent. Call state comes back as sticky EventBus events on the main
 * thread, and these update the fields and the buttons' icons and visibility. Those fields
 * (participant count, call ownership, reconnecting, device list, screen share) then decide what a
 * later tap does. Registration must follow view binding, and onDestroyView unregisters and
 * dismisses any open dialog.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.databinding.CallIncomingButtonsBinding
import com.fenvidor.netsfere.databinding.FragmentVideoCallControlsBinding
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.webrtc.NetSfereAudioManager
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.EnumSet

/**
 * One click listener serves all seven buttons; onClick picks the action by view id.
 */
class VideoCallControlFragment : Fragment(), View.OnClickListener {
    private lateinit var videoCallControlBinding: FragmentVideoCallControlsBinding
    private lateinit var callIncomingButtonsBinding: CallIncomingButtonsBinding
    /**
     * Stays EARPIECE until a sticky device event arrives, and is passed to the picker dialog as
     * the current choice.
     */
    private var selectedAudioDevice = NetSfereAudioManager.AudioDevice.EARPIECE
    /**
     * Null until the first device-set event, and checkForAvailableDeviceList may pass that null
     * on.
     */
    private var availableAudioDevices: EnumSet<NetSfereAudioManager.AudioDevice>? = null
    /**
     * The set the picker was opened with, compared by reference in the device-set handler.
     */
    private var newAudioDevices: EnumSet<NetSfereAudioManager.AudioDevice>? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Counts only participants whose isOnCall() is true; handleHangup compares it against 2.
     */
    private var participantCount = 0
    private var conversationId: Long = 0
    private var isCallOwner = false
    private var isCallReconnecting = false
    private var screenShareInProgress = false
    /**
     * Set from outside; while screen share runs, it replaces the video-toggle action.
     */
    private var screenShareVideoButtonlistener: (() -> Unit)? = null

    @Nullable
    override fun onCreateView(
        @NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        videoCallControlBinding = FragmentVideoCallControlsBinding.inflate(inflater, container, false)
        // Binding on the already inflated root means both bindings refer to views in one tree, so
        // the incoming-call buttons must be in this layout.
        callIncomingButtonsBinding = CallIncomingButtonsBinding.bind(videoCallControlBinding.root)
        return videoCallControlBinding.root
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        videoCallControlBinding.callHangup.setOnClickListener(this)
        videoCallControlBinding.callSpeaker.setOnClickListener(this)
        videoCallControlBinding.callMicrophone.setOnClickListener(this)
        videoCallControlBinding.callVideoSwitch.setOnClickListener(this)
        videoCallControlBinding.callCameraFlip.setOnClickListener(this)
        callIncomingButtonsBinding.callDecline.setOnClickListener(this)
        callIncomingButtonsBinding.callAnswer.setOnClickListener(this)
        val conversationTitle = requireArguments().getString("conversationTitle")
        // A missing key yields 0; requireArguments throws if the fragment has no arguments at all.
        conversationId = requireArguments().getLong("conversationId")
        videoCallControlBinding.conversationTitleTextView.setText(conversationTitle)
        // Registered last because sticky events are delivered at once on registration, and their
        // handlers use the bindings and conversationId.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the end-call dialog so it does not outlive the view that opened it.
        DialogUtility.dismissDialog(activity, alertDialog)
        EventBusHelper.unregister(this)
    }

    override fun onClick(view: View?) {
        // A null view matches no id and does nothing.
        when (view?.id) {
            R.id.call_hangup -> handleHangup()
            R.id.call_speaker -> checkForAvailableDeviceList()
            R.id.call_microphone -> toggleMicrophone()
            R.id.call_video_switch -> toggleVideo()
            R.id.call_camera_flip -> switchCamera()
            R.id.call_decline -> VideoCallUtility.postAction(context, "DENY_CALL")
            R.id.call_answer -> VideoCallUtility.postAction(context, "ACCEPT_CALL")
            else -> {}
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(availableAudioDevices: EnumSet<NetSfereAudioManager.AudioDevice>) {
        // The check uses !== (reference inequality), so a new set with the same devices still
        // closes the picker. If the picker was never opened, newAudioDevices is null and every
        // event calls the dismiss.
        this.availableAudioDevices = availableAudioDevices
        // Close the device picker if the device list changed since it was opened
        if (newAudioDevices !== availableAudioDevices) {
            AudioCallUtility.dismissActiveMaterialAlertDialog()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(selectedAudioDevice: NetSfereAudioManager.AudioDevice) {
        this.selectedAudioDevice = selectedAudioDevice
        setSelectedAudioDeviceIcon(selectedAudioDevice)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(callParticipantsMap: Map<Long, VideoCallParticipantModel>) {
        // Only participants still on the call count; a map of three entries with one not on call
        // gives 2.
        var count = 0
        for (videoCallParticipantModel in callParticipantsMap.values) {
            if (videoCallParticipantModel.isOnCall()) {
                count++
            }
        }
        participantCount = count
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(audioVideoStatus: Pair<Boolean, Boolean>) {
        // Both flags are inverted: a pair of (true, false) shows the microphone as off and the
        // video as on.
        setMicrophoneEnabled(!audioVideoStatus.first)
        setVideoEnabled(!audioVideoStatus.second)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(localScreenShareStatus: BooleanArray) {
        // Only element 0 is read; an empty array would throw here.
        screenShareInProgress = localScreenShareStatus[0]
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(videoCallModel: VideoCallModel) {
        when (videoCallModel.state) {
            State.DIALING -> {
                showHideControls(false)
                displayCallStatus(R.string.videoCall_dialing_screenTitle)
            }
            State.CONNECTING -> {
                // Ownership is only taken in CONNECTING and CONNECTED, so it keeps its old value
                // while DIALING.
                isCallOwner = videoCallModel.isInitiator
                showHideControls(false)
                displayCallStatus(R.string.videoCall_connecting_screenTitle)
            }
            State.CONNECTED -> {
                isCallOwner = videoCallModel.isInitiator
                // Leaving reconnecting lets handleHangup offer the end-call dialog again.
                isCallReconnecting = false
                showIncomingCallControls(false)
                videoCallControlBinding.callControlsView.visibility = View.VISIBLE
                showHideControls(true)
                displayCallStatus(R.string.videoCall_connected_screenTitle)
                // Hides the status 2000 ms later, even if the state changes in the meantime. No
                // branch here makes it visible again.
                videoCallControlBinding.callStatusText.postDelayed({
                    videoCallControlBinding.callStatusText.visibility = View.GONE
                }, 2000L)
            }
            State.RINGING -> {
                // An incoming call swaps the in-call controls for the answer and decline buttons.
                videoCallControlBinding.callControlsView.visibility = View.GONE
                showIncomingCallControls(true)
                displayCallStatus(R.string.videoCall_incoming_screenTitle)
            }
            State.RECONNECTING -> {
                // The status text is not changed, so the previous message stays on screen.
                isCallReconnecting = true
                showHideControls(false)
            }
            State.DISCONNECTING -> {
                // The controls keep whatever visibility they had.
                displayCallStatus(R.string.videoCall_disconnecting_screenTitle)
            }
            else -> {
                // Any other state hides the in-call buttons.
                showHideControls(false)
            }
        }
    }

    private fun displayCallStatus(@StringRes callStatusId: Int) {
        videoCallControlBinding.callStatusText.text = getText(callStatusId)
    }

    private fun handleHangup() {
        // The dialog only appears for the call owner, when not reconnecting, with more than two
        // participants on the call. For example, 3 on call gives the dialog, while 2 hang up at
        // once.
        if (isCallOwner && !isCallReconnecting && participantCount > 2) {
            val model = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
            // In a meeting, no leave label is given; otherwise the dialog also offers leaving
            // without ending the call.
            if (model != null && model.isMeeting) {
                val alertTitle = getString(R.string.videoCall_endCall_alertTitle)
                val alertText = getString(R.string.videoCall_endCall_alertText)
                val positiveButton = getString(R.string.groupCall_endCall_button)
                val cancelButton = getString(R.string.cancel_button)
                showEndCallAlertDialog(alertTitle, alertText, positiveButton, "", cancelButton)
            } else {
                val alertTitle = getString(R.string.videoCall_endCall_alertTitle)
                val alertText = getString(R.string.videoCall_endCall_alertText)
                val positiveButton = getString(R.string.groupCall_endCall_button)
                val leaveButton = getString(R.string.groupCall_leaveCall_button)
                val cancelButton = getString(R.string.cancel_button)
                showEndCallAlertDialog(alertTitle, alertText, positiveButton, leaveButton, cancelButton)
            }
            return
        }
        // The common case hangs up with no prompt.
        VideoCallUtility.postAction(context, "LOCAL_HANGUP")
    }

    private fun showEndCallAlertDialog(
        title: String?,
        description: String?,
        positiveBtnTxt: String?,
        neutralBtnTxt: String?,
        negativeBtnTxt: String?
    ) {
        // The neutral button posts LOCAL_HANGUP with "leaveCall", and the positive button posts a
        // plain LOCAL_HANGUP. Any other button posts nothing. The handle is kept so onDestroyView
        // can dismiss it.
        alertDialog = DialogUtility.showThreeButtonAlert(
            activity,
            title,
            description,
            positiveBtnTxt,
            neutralBtnTxt,
            negativeBtnTxt,
            true
        ) { which ->
            when (which) {
                DialogInterface.BUTTON_NEUTRAL -> VideoCallUtility.postAction(
                    context, "LOCAL_HANGUP", "leaveCall"
                )
                DialogInterface.BUTTON_POSITIVE -> VideoCallUtility.postAction(context, "LOCAL_HANGUP")
            }
        }
    }

    private fun checkForAvailableDeviceList() {
        // With only speaker and earpiece, a tap flips between them and no picker is shown.
        if (AudioCallUtility.hasOnlySpeakerAndEarpiece(availableAudioDevices)) {
            toggleSpeaker()
            return
        }
        // Records the exact set instance the picker shows, so a later set event can tell it
        // changed.
        newAudioDevices = availableAudioDevices
        AudioCallUtility.showOptionsDialog(
            activity, availableAudioDevices, selectedAudioDevice
        ) { audioDevice ->
            val intent = Intent(context, VideoCallService::class.java)
            intent.action = "SET_AUDIO_PATH"
            intent.putExtra("selectedAudioDevice", audioDevice)
            SystemUtility.startForegroundService(requireContext(), intent)
        }
    }

    private fun toggleSpeaker() {
        VideoCallUtility.postAction(context, "TOGGLE_SPEAKER")
    }

    private fun toggleVideo() {

        // If no listener is set during screen share, the tap does nothing.
        if (screenShareInProgress) {
            screenShareVideoButtonlistener?.invoke()
        } else {
            VideoCallUtility.postAction(context, "TOGGLE_VIDEO")
        }

    }

    private fun switchCamera() {
        VideoCallUtility.postAction(context, "SWITCH_CAMERA")
    }

    private fun toggleMicrophone() {
        VideoCallUtility.postAction(context, "SET_MUTE_AUDIO")
    }

    private fun setSelectedAudioDeviceIcon(selectedAudioDevice: NetSfereAudioManager.AudioDevice) {
        // The faded speaker icon, not activated, is kept for EARPIECE with two or fewer devices
        // and for any device not listed below.
        var icon = R.drawable.ic_speaker_on_white_faded
        var isActivated = false
        NetsfereLog.w(TAG, "getSelectedAudioDevice = $selectedAudioDevice", false)
        when (selectedAudioDevice) {
            NetSfereAudioManager.AudioDevice.SPEAKER_PHONE -> {
                icon = R.drawable.call_toggle_speaker
                isActivated = true
            }
            // A null set counts as size 0. For example, {SPEAKER_PHONE, EARPIECE} has size 2 and
            // keeps the faded speaker icon, while adding WIRED_HEADSET gives size 3 and the
            // activated earpiece icon.
            NetSfereAudioManager.AudioDevice.EARPIECE -> if ((availableAudioDevices?.size ?: 0) > 2) {
                icon = R.drawable.call_toggle_earpiece
                isActivated = true
            }
            NetSfereAudioManager.AudioDevice.WIRED_HEADSET -> {
                icon = R.drawable.call_toggle_headset
                isActivated = true
            }
            NetSfereAudioManager.AudioDevice.BLUETOOTH -> {
                icon = R.drawable.call_toggle_bluetooth
                isActivated = true
            }
            else -> {}
        }
        videoCallControlBinding.callSpeaker.setImageResource(icon)
        // The activated state drives the button's state-based drawable, and the accessibility text
        // follows it.
        videoCallControlBinding.callSpeaker.isActivated = isActivated
        if (isActivated) {
            videoCallControlBinding.callSpeaker.contentDescription = getString(R.string.groupCall_SpeakerOnStatus)
        } else {
            videoCallControlBinding.callSpeaker.contentDescription = getString(R.string.groupCall_SpeakerOffStatus)
        }
    }

    private fun setMicrophoneEnabled(micEnabled: Boolean) {
        NetsfereLog.w(TAG, "Microphone enabled = $micEnabled", false)
        // Activated means the microphone is live, and the description switches between talking and
        // muted.
        videoCallControlBinding.callMicrophone.isActivated = micEnabled
        if (micEnabled) {
            videoCallControlBinding.callMicrophone.contentDescription = getString(R.string.groupCall_talking_label)
        } else {
            videoCallControlBinding.callMicrophone.contentDescription = getString(R.string.groupCall_muted_label)
        }
    }

    private fun setVideoEnabled(videoEnabled: Boolean) {
        NetsfereLog.w(TAG, "Video enabled = $videoEnabled", false)
        // Same pattern as the microphone, with video on and off descriptions.
        videoCallControlBinding.callVideoSwitch.isActivated = videoEnabled
        if (videoEnabled) {
            videoCallControlBinding.callVideoSwitch.contentDescription = getString(R.string.video_on)
        } else {
            videoCallControlBinding.callVideoSwitch.contentDescription = getString(R.string.video_off)
        }
    }

    private fun showHideControls(showControls: Boolean) {
        // INVISIBLE keeps the buttons' layout space, unlike the GONE used for the incoming-call
        // controls.
        val visibility = if (showControls) View.VISIBLE else View.INVISIBLE
        videoCallControlBinding.callSpeaker.visibility = visibility
        videoCallControlBinding.callMicrophone.visibility = visibility
        videoCallControlBinding.callVideoSwitch.visibility = visibility
        videoCallControlBinding.callCameraFlip.visibility = visibility
        // Each button's word is a separate view (an ImageButton shows no text), so it follows its button.
        for (label in intArrayOf(R.id.call_speaker_label, R.id.call_microphone_label, R.id.call_video_switch_label, R.id.call_camera_flip_label)) {
            // The safe call skips any label id not present in this layout.
            videoCallControlBinding.root.findViewById<View>(label)?.visibility = visibility
        }
    }

    private fun showIncomingCallControls(showControls: Boolean) {
        // GONE removes the incoming controls from layout entirely when hidden.
        val visibility = if (showControls) View.VISIBLE else View.GONE
        videoCallControlBinding.incomingCallControls.visibility = visibility
        if (showControls) {
            // The white text color is applied again each time the controls are shown, using no
            // theme.
            callIncomingButtonsBinding.callAcceptTextView.setTextColor(
                resources.getColor(R.color.white, null)
            )
            callIncomingButtonsBinding.callDeclineTextView.setTextColor(
                resources.getColor(R.color.white, null)
            )
        }
    }

    fun setScreenShareVideoButtonlistener(listener: (() -> Unit)?) {
        // Passing null clears the listener, so the video button does nothing during screen share.
        screenShareVideoButtonlistener = listener
    }
}
