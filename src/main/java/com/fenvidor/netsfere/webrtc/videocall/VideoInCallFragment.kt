/*
 * Shows an in-progress group video call: the local camera preview and up to three remote feeds in
 * a MotionLayout, a sliding participant list, call controls, a reconnect animation and
 * screen-share controls. Sticky main-thread bus events drive almost everything. A VideoCallModel
 * event picks a per-state handler, remote-feed events place or remove peer views, and
 * participant-map events rebuild the grouped list. User actions go out as Intents to
 * VideoCallService or ScreenShareService, or as named actions through VideoCallUtility.postAction.
 * activeRemoteFeeds and remoteFeedStatusMap are shared state that the layout methods keep in step,
 * and subscription runs only between onStart and onStop, which also releases every renderer.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.collection.LongSparseArray
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.FragmentVideoIncallBinding
import com.fenvidor.netsfere.databinding.VideoCallLayoutBinding
import com.fenvidor.netsfere.databinding.VideoCallPeerViewBinding
import com.fenvidor.netsfere.databinding.VideoCallToastMessageLayoutBinding
import com.fenvidor.netsfere.glide.GlideManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.observer.OptionsDataDownloaded
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.view.NSBaseFragment
import com.fenvidor.netsfere.webrtc.CallParticipantModel
import com.fenvidor.netsfere.webrtc.ProxyVideoSink
import com.fenvidor.netsfere.webrtc.audiocall.AddGroupCallParticipantActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenvidor.netsfere.webrtc.live.slidingView.SlidingUpPanelLayout
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareActivity
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareModel
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareService
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives bus events and Observable updates through its subscribers, and view clicks through one
 * onClick switch; nearly every subscriber reshapes views directly, so all of them run on the main
 * thread.
 */
class VideoInCallFragment : NSBaseFragment(), View.OnClickListener, Observer {
    /**
     * Only ever set to true, by handleConnectedState; once set, showing the call controls also
     * hides the info views (back, user count, share, duration) and hiding the controls shows them.
     */
    private var callConnected: Boolean = false

    private lateinit var videoCallModel: VideoCallModel
    private var conversationModel: ConversationModel? = null

    private lateinit var binding: FragmentVideoIncallBinding
    private lateinit var videoSurfaceViewLayout: VideoCallLayoutBinding
    /**
     * Maps a remote peer id to the peer view slot (peerVideoView1, 2 or 3) showing it. Its size, 0
     * to 3, is what addPeerVideoView and removeView switch on to choose the next layout state.
     */
    private val activeRemoteFeeds = LongSparseArray<VideoCallPeerViewBinding>(3)
    /**
     * Replaced wholesale by the full-map event. Slot moves look peers up here with !!, so a peer
     * being moved between slots must have an entry or the lookup throws.
     */
    private var remoteFeedStatusMap = LongSparseArray<RemoteFeedStatusModel>(3)
    private lateinit var localVideoView: VideoCallPeerViewBinding
    private val callControlHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds before shown call controls hide themselves again.
     */
    private val CALL_CONTROL_TIMEOUT = 3000L
    /**
     * Created on the first delayedHideCallControl call and reused afterwards, so the same instance
     * can be passed to removeCallbacks to cancel a pending hide.
     */
    private var callControlRunnable: Runnable? = null
    /**
     * Last audio-muted flag seen from the audio/video status event; it starts false, so a first
     * event that reports "not muted" shows no toast.
     */
    private var microPhoneStatus: Boolean = false
    private var conversationId: Long = 0
    private var conversationTitle: String? = null
    private var localProxyVideoSink: ProxyVideoSink? = null
    private var callFailedAlertDialog: AlertDialog? = null
    /**
     * Flipped only by showReconnectUI, which compares against it so that repeated requests for the
     * same state start no second animation.
     */
    private var isCallReconnecting: Boolean = false
    /**
     * One instance for this fragment's lifetime: added once by launchCallControlFragment, then
     * shown or hidden, and removed on disconnecting.
     */
    private val videoCallControlFragment: VideoCallControlFragment by lazy {
        VideoCallControlFragment()
    }
    private var callParticipantListAdapter: VideoCallParticipantListAdapter? = null
    private lateinit var addParticipantActivityResult: ActivityResultLauncher<Intent>
    private var maxParticipantAlertDialog: AlertDialog? = null
    private var unlockAlertDialog: AlertDialog? = null
    private lateinit var startScreenCaptureActivityResult: ActivityResultLauncher<Intent>
    /**
     * Recomputed from the latest sticky VideoCallModel each time the participant panel opens, and
     * read by setShareSecureMeetButtonVisibility.
     */
    private var isOrganizer: Boolean = false
    /**
     * Chooses what the share button does: true starts or stops this device's capture, false opens
     * the viewer. It is reset to true whenever sharing ends.
     */
    private var isScreenSharePresenter: Boolean = true
    private var screenShareErrorAlertDialog: AlertDialog? = null
    private var screenPresenterDisplayName: String? = null
    private var screenShareAlertDialog: AlertDialog? = null
    /**
     * True while this device is presenting; startScreenCapture uses it to offer the stop dialog
     * instead of the start dialog.
     */
    private var isScreenCaptureInProgress: Boolean = false
    /**
     * Last shared/not-shared state that was applied, so handleScreenShareStatus reacts only to
     * changes and ignores repeated sticky deliveries.
     */
    private var screenShareStarted: Boolean = false
    /**
     * Local copy of the participants keyed as in the participant maps; getParticipantsList
     * rebuilds it on each map event, and setPeerParticipantDetails reads it by a feed's
     * participantId.
     */
    private val callParticipantModels: MutableMap<Long, VideoCallParticipantModel> = mutableMapOf()


    /**
     * Reads two parcelables under differently cased keys: "ConversationModel" is optional, while
     * "conversationModel" holds the VideoCallModel and must be present, since !! throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationModel = requireArguments().getParcelable("ConversationModel")
        videoCallModel = requireArguments().getParcelable<VideoCallModel>("conversationModel")!!
        conversationTitle = videoCallModel.callTitle
        if (conversationModel != null) {
            // A missing conversation or a non-positive id leaves conversationId at 0, which is
            // then passed to the control fragment.
            if (conversationModel!!.conversationId > 0) {
                conversationId = conversationModel!!.conversationId
            }
        }
        callParticipantModels.putAll(videoCallModel.callParticipantModels)
        // Both launchers are set up here in onCreate; androidx requires registerForActivityResult
        // to run before the fragment is created, and the screen-capture launcher uses it directly.
        setAddParticipantRegisterForActivityResult()
        registerScreenCaptureActivityResult()
        // Clears the process-wide counter in the companion, so getSelectedParticipantCount falls
        // back to the model's selected list until a participant map sets the on-call count.
        selectedParticipantSize = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoIncallBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides the host activity's toolbar if it has one; the safe call skips hosts without
        // R.id.toolbar.
        requireActivity().findViewById<View>(R.id.toolbar)?.visibility = View.GONE

        videoSurfaceViewLayout = binding.videoSurfaceViewLayout
        localVideoView = videoSurfaceViewLayout.localVideoView

        binding.arrowBackButton.setOnClickListener(this)

        addVideoTransitionListener()

        initParticipantsView()

        addObservers()
    }

    override fun onStart() {
        super.onStart()

        // Every subscriber here is sticky, so registering with the bus replays the latest event of
        // each type. That replay rebuilds the local view, peer slots and participant list after
        // each restart.
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()

        // Paired with CAMERA_SUSPEND in onPause, so the camera only runs while this fragment is
        // resumed.
        VideoCallUtility.postAction(context, "CAMERA_RESUME")
    }

    override fun onPause() {
        super.onPause()

        VideoCallUtility.postAction(context, "CAMERA_SUSPEND")
    }

    override fun onStop() {
        super.onStop()

        // Unregisters before releasing the renderers so that no event can reach a released view in
        // between.
        EventBusHelper.unregister(this)
        stopCallDuration()
        // Also clears activeRemoteFeeds, so the feed events replayed on the next onStart place
        // peers again from an empty layout.
        releaseVideoViews()
        unlockAlertDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismisses every dialog kept in a field so none outlives the view; unlockAlertDialog is
        // already dismissed in onStop.
        callFailedAlertDialog?.dismiss()
        maxParticipantAlertDialog?.dismiss()
        screenShareErrorAlertDialog?.dismiss()
        screenShareAlertDialog?.dismiss()
        deleteObservers()
    }

    /**
     * Observable callbacks may come from any thread, so the work is moved to the UI thread, and
     * only OptionsDataDownloaded notifications cause an update.
     */
    override fun update(observable: Observable?, data: Any?) {
        runOnUiThread {
            if (observable is OptionsDataDownloaded) {
                setShareSecureMeetButtonVisibility()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_surface_view_layout -> {
                // A tap on the video area toggles the controls; the listener is attached only
                // while connected and removed while reconnecting.
                showHideVideoCallControlFragment(!videoCallControlFragment.isVisible)
            }

            R.id.user_count_button -> {
                callParticipantListAdapter?.notifyDataSetChanged()
                setAddCallParticipantsButtonVisibility()
                // Opens the panel to its anchor at 0.8 of its travel, which the slide listener
                // answers by fading the overlay buttons to alpha 0.
                binding.participantSlidingLayout.anchorPoint = 0.8f
                binding.participantSlidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
            }

            R.id.arrow_back_button -> {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Any operation other than ADD is announced as the participant having left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(eventMessage: VideoCallParticipantModel) {
        val stringMessage: String =
            if (eventMessage.operation == CallParticipantModel.Operation.ADD)
                getString(
                    R.string.videoCall_participant_joinedMsgText,
                    eventMessage.displayName
                ) else getString(
                R.string.videoCall_participant_leftMsgText,
                eventMessage.displayName
            )

        showToastMessage(stringMessage, R.color.white)

    }

    /**
     * Replaces the stored map first, because handleRemoteFeed and the slot methods read it, then
     * handles the entries. LongSparseArray keeps keys sorted, so peers are processed in ascending
     * peer id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>) {
        this.remoteFeedStatusMap = remoteFeedStatusMap

        for (index in 0 until remoteFeedStatusMap.size()) {
            val remoteFeedStatusModel = remoteFeedStatusMap.valueAt(index)
            handleRemoteFeed(remoteFeedStatusModel)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(remoteFeedStatusModel: RemoteFeedStatusModel) {
        handleRemoteFeed(remoteFeedStatusModel)
    }

    /**
     * Rebuilds the grouped list and the user-count text. With waiting participants the groups are
     * waiting, on call, not called; without them they are on call, not called. For example, two
     * waiting and four on call gives three groups, and the button shows 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(participantModelsMap: Map<Long, VideoCallParticipantModel>) {
        val pairs = getParticipantsList(participantModelsMap)

        callParticipantListAdapter?.setParticipantsList(pairs)
        // A third group holds the waiting participants, so show the authentication request waiting view
        if (callParticipantListAdapter != null && callParticipantListAdapter!!.groupItemCount == 3) {
            binding.authRequestWaitingView.visibility = View.VISIBLE
            binding.userCountButton.text = pairs[1].second.size.toString()
            slideUpWaitingList()
        } else {
            binding.authRequestWaitingView.visibility = View.GONE
            binding.userCountButton.text = pairs[0].second.size.toString()
        }
        // A list that is only collapsed is refreshed later, because opening it with the user count
        // button calls notifyDataSetChanged itself.
        val panelState = binding.participantSlidingLayout.panelState
        if (panelState == SlidingUpPanelLayout.PanelState.ANCHORED || panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            callParticipantListAdapter?.notifyDataSetChanged()
        }
        setNSVerifiedBadge(pairs[0].second)
    }

    /**
     * Anchors the panel at 0.8, the same as the user count button does; it runs every time a map
     * with a waiting group arrives, so the panel reopens on each such update.
     */
    private fun slideUpWaitingList() {
        binding.participantSlidingLayout.anchorPoint = 0.8f
        binding.participantSlidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
        callParticipantListAdapter?.notifyDataSetChanged()
    }

    /**
     * Kotlin Pair of peer id and the flag named as video mute: true starts the avatar ripple and
     * false stops it. Peers without a slot are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(videoMuteInfo: kotlin.Pair<Long, Boolean>) {
        val peerId: Long = videoMuteInfo.first
        if (activeRemoteFeeds.containsKey(peerId)) {
            val peerViewLayout: VideoCallPeerViewBinding? = activeRemoteFeeds.get(peerId)
            val avatarRippleView = peerViewLayout?.avatarRippleView
            if (videoMuteInfo.second) {
                avatarRippleView?.startRippleAnimation()
            } else {
                avatarRippleView?.stopRippleAnimation()
            }
        }
    }

    /**
     * Mirrors the local preview only for the front camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(cameraMode: VideoCallModel.CameraMode) {
        localVideoView.peerVideoView.setMirror(cameraMode == VideoCallModel.CameraMode.FRONT_CAMERA)
    }

    /**
     * android.util.Pair carrying audio-muted first and video-muted second. The bus dispatches by
     * class, so this and the Kotlin Pair subscriber above receive different events. The toast
     * appears only on a change, while video visibility is applied every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(audioVideoStatus: Pair<Boolean, Boolean>) {
        val isAudioMuteUnchanged = microPhoneStatus == audioVideoStatus.first
        if (!isAudioMuteUnchanged) {
            setAudioStatus(localVideoView, audioVideoStatus.first)
            showAudioStatusMessage(audioVideoStatus.first)
            microPhoneStatus = audioVideoStatus.first
        }

        setVideoStatus(localVideoView, audioVideoStatus.second)
    }

    /**
     * States not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(videoCallModel: VideoCallModel) {
        when (videoCallModel.state) {
            State.DIALING -> {
                handleDialingState(videoCallModel)
            }

            State.CONNECTING -> {
                handleConnectingState(videoCallModel)
            }

            State.RINGING -> {
                handleIncomingState(videoCallModel)
            }

            State.CONNECTED -> {
                handleConnectedState(videoCallModel)
            }

            State.RECONNECTING -> {
                handleReconnectingState()
            }

            State.DISCONNECTING -> {
                handleDisconnectingState()
            }

            State.DISCONNECTED -> {
                handleDisconnectedState(videoCallModel)
            }

            else -> {
            }
        }
    }

    /**
     * Expects at least two entries: [0] whether a screen is shared and [1] whether this device is
     * the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(activeStatus: BooleanArray) {
        handleScreenShareStatus(activeStatus[0], activeStatus[1])
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(screenShareModel: ScreenShareModel) {
        when (screenShareModel.shareState) {
            ScreenShareModel.State.CONNECTING -> {
                // Only a device that did not start the share opens the viewer activity; the
                // initiator waits for CONNECTED to drop its progress dialog.
                if (!screenShareModel.isInitiator) {
                    val screenShareIntent = Intent(context, ScreenShareActivity::class.java)
                    screenShareIntent.putExtra("isVideoCall", true)
                    screenShareIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(screenShareIntent)
                }
            }

            ScreenShareModel.State.CONNECTED -> {
                if (screenShareModel.isInitiator) {
                    hideProgressDialog()
                }
            }

            // Timeouts show a short message, an unsupported version shows an alert with the
            // model's error text, and any other reason shows nothing.
            ScreenShareModel.State.DISCONNECTED -> {
                val reason = screenShareModel.disconnectReason
                if (reason == "media_timeout") {
                    DialogUtility.showInfoMessage(
                        context,
                        R.string.groupCall_screenShareTimeOutMessageText
                    )
                } else if (reason == "unsupportedVersion") {
                    screenShareErrorAlertDialog = DialogUtility.showAlert(
                        context,
                        getString(R.string.groupCall_screenShareUnsupportedErrorTitle),
                        screenShareModel.errorMsg
                    )
                }
                // Resets the reason on the model itself, so a replay of this sticky event after
                // re-registering does not show the message again.
                screenShareModel.setDisconnectReason("none")
                if (screenShareModel.isInitiator) {
                    hideProgressDialog()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Dialing is the only state, apart from connected, that asks for camera and microphone
     * permission. Controls are added without auto-hide so they stay visible while the call is set
     * up.
     */
    private fun handleDialingState(videoCallModel: VideoCallModel) {
        requestCameraMicrophonePermissions()
        showHideCallInfoViews(false)
        initializeLocalVideoView(videoCallModel)
        launchCallControlFragment(false)
    }

    private fun handleConnectingState(videoCallModel: VideoCallModel) {
        showHideCallInfoViews(false)
        initializeLocalVideoView(videoCallModel)
        launchCallControlFragment(false)
    }

    /**
     * Asks the service to check camera initialisation before the local preview is attached to the
     * renderer.
     */
    private fun handleIncomingState(videoCallModel: VideoCallModel) {
        showHideCallInfoViews(false)
        VideoCallUtility.postAction(context, "CHECK_CAMERA_INIT")
        launchCallControlFragment(false)
        initializeLocalVideoView(videoCallModel)
    }

    /**
     * Runs on every CONNECTED delivery, including sticky replays: it ends any reconnect UI,
     * enables tap-to-toggle, rebuilds the local view and a fresh participant adapter, restarts the
     * timer from the model's start time, and sets up the share button.
     */
    private fun handleConnectedState(videoCallModel: VideoCallModel) {
        showReconnectUI(false)
        // Taps on the video area are accepted only in this state; handleReconnectingState removes
        // the listener again.
        videoSurfaceViewLayout.root.setOnClickListener(this)
        requestCameraMicrophonePermissions()
        initializeLocalVideoView(videoCallModel)
        showHideCallInfoViews(true)
        startCallDuration(videoCallModel)
        setParticipantListAdapter(videoCallModel)
        launchCallControlFragment(true)
        initScreenShareButton()

        callConnected = true
    }

    /**
     * Drops the tap listener and shows the controls with autoHide false, which cancels any pending
     * hide so they stay up while reconnecting.
     */
    private fun handleReconnectingState() {
        showReconnectUI(true)
        videoSurfaceViewLayout.root.setOnClickListener(null)
        showHideVideoCallControlFragment(true, false)
    }

    /**
     * Stops the timer, hides the count and share buttons and any progress dialog, and removes the
     * controls fragment.
     */
    private fun handleDisconnectingState() {
        stopCallDuration()
        hideProgressDialog()
        showReconnectUI(false)
        binding.userCountButton.visibility = View.GONE
        binding.actionShareScreen.visibility = View.GONE
        showButtonWords()
        // commitNow removes the controls synchronously, so the fragment is gone before this event
        // handler returns.
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        if (videoCallControlFragment.isAdded) {
            fragmentTransaction.remove(videoCallControlFragment)
            fragmentTransaction.commitNow()
        }
    }

    /**
     * Every reason ends the activity: after the alert's button for a participant-limit failure,
     * right after an info message for a removal, and immediately for anything else.
     */
    private fun handleDisconnectedState(videoCallModel: VideoCallModel) {
        when (videoCallModel.disconnectReason) {
            "maxParticipantLimitExceeded" ->
                callFailedAlertDialog = DialogUtility.showActionAlert(
                    requireContext(),
                    this.getString(R.string.groupCall_callFailed_title),
                    this.getString(
                        R.string.videoCall_participantExceeded_error,
                    ),
                    this.getString(R.string.ok_button),
                    false
                ) { _, _ -> requireActivity().finish() }

            "organizerRemovedParticipant" -> {
                DialogUtility.showInfoMessage(
                    context,
                    getString(R.string.call_removedFrom_toastText)
                )
                requireActivity().finish()
            }

            else -> {
                requireActivity().finish()
            }
        }
    }

    private fun addVideoTransitionListener() {
        videoSurfaceViewLayout.root.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
    }

    /**
     * Sets up the user count button, the panel's fade behaviour and the participant RecyclerView;
     * the adapter is attached later, by setParticipantListAdapter once connected.
     */
    private fun initParticipantsView() {
        binding.userCountButton.setOnClickListener(this)

        binding.participantSlidingLayout.addPanelSlideListener(object :
            SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, fractionExpanded: Float) {
                // The overlay fades 2.5 times faster than the panel opens: at 0.2 expanded the
                // alpha is 1 − 0.5 = 0.5, and at 0.4 it reaches 0. Past that point no value is
                // written, and ANCHORED forces 0.
                val fractionCollapsed = 1 - fractionExpanded * 2.5f
                if (fractionCollapsed >= 0) {
                    binding.userCountButton.alpha = fractionCollapsed
                    binding.actionShareScreen.alpha = fractionCollapsed
                    binding.videoControlFragment.alpha = fractionCollapsed
                }
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState,
            ) {
                // Forces full transparency at the anchor, since the slide callbacks may stop
                // before the computed alpha reaches 0.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    binding.userCountButton.alpha = 0F
                    binding.actionShareScreen.alpha = 0F
                    binding.videoControlFragment.alpha = 0F
                }
            }
        })

        // Tapping the faded area outside the panel collapses it.
        binding.participantSlidingLayout.setFadeOnClickListener {
            binding.participantSlidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        binding.dragView.participantsList.setHasFixedSize(true)
        binding.dragView.participantsList.layoutManager = LinearLayoutManager(context)

        binding.dragView.participantsList.itemAnimator = DefaultItemAnimator()
        val dividerItemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL
        )
        binding.dragView.participantsList.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Creates a new adapter on each call, using the initiator and SecureMeet flags from the model,
     * and sets the count from the first group.
     */
    private fun setParticipantListAdapter(videoCallModel: VideoCallModel) {
        val pairs = getParticipantsList(videoCallModel.callParticipantModels)
        callParticipantListAdapter = VideoCallParticipantListAdapter(
            context,
            pairs,
            videoCallModel.isInitiator,
            videoCallModel.isSecureMeetCall
        )
        binding.dragView.participantsList.adapter = callParticipantListAdapter
        binding.userCountButton.text = pairs[0].second.size.toString()
    }

    /**
     * Refreshes callParticipantModels and splits the map into three groups using independent
     * filters, so one participant flagged both waiting and on call appears in both groups. It also
     * caches the presenter's name and updates the static on-call counter.
     */
    private fun getParticipantsList(callParticipantMap: Map<Long, VideoCallParticipantModel>): List<Pair<Int, List<VideoCallParticipantModel>>> {
        callParticipantModels.clear()
        callParticipantModels.putAll(callParticipantMap)
        val participantsListAll: MutableList<Pair<Int, List<VideoCallParticipantModel>>> = mutableListOf()
        val waitingParticipants = mutableListOf<VideoCallParticipantModel>()
        val onCallParticipants = mutableListOf<VideoCallParticipantModel>()
        val notCalledParticipants = mutableListOf<VideoCallParticipantModel>()


        // Each filter builds a new list, so the groups never share storage with the incoming map.
        waitingParticipants.addAll(callParticipantMap.values.toMutableList().filter { it.isWaiting })
        onCallParticipants.addAll(callParticipantMap.values.toMutableList().filter { it.isOnCall })
        selectedParticipantSize = onCallParticipants.size
        notCalledParticipants.addAll(callParticipantMap.values.toMutableList().filter { (!it.isOnCall && !it.isWaiting) })
        // When the local user is an external participant, not-called entries whose state is
        // NOT_CALLED are dropped from the third group.
        if (callParticipantMap.values.any { cpm -> cpm.isYou && cpm.isExternalParticipant })
            notCalledParticipants.removeIf { cpm -> cpm.participantState == CallParticipantModel.ParticipantState.NOT_CALLED }

        // Cached for launchScreenShareViewerActivity, which sends the presenter's name to the
        // service.
        val screenPresenter = callParticipantMap.values.find { cpm -> cpm.IsPresenter() }
        screenPresenterDisplayName = screenPresenter?.displayName

        // Warns only when the local user is on call with a poor connection; the toast repeats on
        // each map that still reports it.
        if (!onCallParticipants.isNullOrEmpty()) {
            val poorConnectionCount =
                onCallParticipants.count { cpm -> cpm.isYou && cpm.isPoorConnection }
            if (poorConnectionCount == 1) {
                showToastMessage(getString(R.string.videoCall_poorConnection_label), R.color.colorWarning)
            }
        }

        // Waiting and not-called participants sort by display name ignoring case, so "al" comes
        // before "Bea".
        waitingParticipants.sortWith { lhs, rhs ->
            lhs.displayName.compareTo(
                rhs.displayName,
                ignoreCase = true
            )
        }
        // Puts the organizer first, then the local user, then the rest by name: for example {Bea,
        // you, Al as organizer} becomes Al, you, Bea.
        onCallParticipants.sortWith { leftItem, rightItem ->
            when {
                (leftItem.isOrganizer) -> -1
                (rightItem.isOrganizer) -> 1
                (leftItem.isYou) -> -1
                (rightItem.isYou) -> 1
                else -> leftItem.displayName.compareTo(
                    rightItem.displayName,
                    ignoreCase = true
                )
            }
        }
        notCalledParticipants.sortWith { lhs, rhs ->
            lhs.displayName.compareTo(
                rhs.displayName,
                ignoreCase = true
            )
        }


        // Group numbers are assigned in order and shift when there is no waiting group: waiting 0,
        // on call 1, not called 2, or on call 0, not called 1.
        var groupIndex = 0
        if (waitingParticipants.isNotEmpty()) {
            participantsListAll.add(Pair(groupIndex++, waitingParticipants))
        }
        participantsListAll.add(Pair(groupIndex++, onCallParticipants))
        participantsListAll.add(Pair(groupIndex, notCalledParticipants))
        return participantsListAll

    }

    /**
     * The launcher hands the returned Intent straight to onParticipantSelectionDone.
     */
    private fun setAddParticipantRegisterForActivityResult() {
        addParticipantActivityResult = getLauncherForNonNullResultOk { result ->
            onParticipantSelectionDone(result)
        }
    }

    /**
     * Uses the latest sticky VideoCallModel and does nothing without one. For organizers it shows
     * the add button, and for non-SecureMeet calls it updates the share button.
     */
    private fun setAddCallParticipantsButtonVisibility() {
        val videoCallModel: VideoCallModel? =
            EventBusHelper.getStickyEvent(VideoCallModel::class.java)
        if (videoCallModel != null) {
            // The organizer flag comes from the participant marked as the local user.
            isOrganizer =
                videoCallModel.callParticipantModels.values.any { cpm -> cpm.isYou && cpm.isOrganizer }
            if (isOrganizer) {
                val addParticipantButton =
                    binding.dragView.participantsListHeader.actionAddParticipants

                addParticipantButton.visibility = View.VISIBLE
                addParticipantButton.setOnClickListener {
                    // Caps the call at 15 selected participants; reaching that count shows the
                    // limit dialog instead of the picker.
                    if (getSelectedParticipantCount() >= 15) {
                        showMaxParticipantDialog()
                    } else {
                        // Every current participant's sourceUserId, whatever their state, is
                        // excluded from the picker.
                        val userIds: ArrayList<Long> =
                            ArrayList(videoCallModel.callParticipantModels.values.size)
                        for (participantModel in videoCallModel.callParticipantModels.values) {
                            userIds.add(participantModel.sourceUserId)
                        }
                        launchParticipantPickerFragment(userIds.toHashSet())
                    }
                }
            }

            // SecureMeet calls skip this, so the share button keeps whatever visibility it already
            // had.
            if (!videoCallModel.isSecureMeetCall)
                setShareSecureMeetButtonVisibility()
        }
    }

    /**
     * The button is shown only when there is a conversation, the SecureMeet preference is on and
     * the local user is the organizer; getSharedInstance()!! throws if no instance exists.
     */
    private fun setShareSecureMeetButtonVisibility() {
        val shareSecureMeetButton =
            binding.dragView.participantsListHeader.actionShareSecureMeet

        // isOrganizer must already be computed, because update() calls this too, independently of
        // the panel.
        if (conversationModel != null && SharedPreferenceManager.getSharedInstance()!!
                .isSecureMeetEnabled && isOrganizer
        ) {
            shareSecureMeetButton.visibility = View.VISIBLE
            shareSecureMeetButton.setOnClickListener {
                launchShareSecureMeetActivity()
            }
        } else
            shareSecureMeetButton.visibility = View.GONE

    }

    private fun launchShareSecureMeetActivity() {
        RedirectUtility.startShareSecureMeetActivity(
            context,
            conversationModel,
        )
    }

    /**
     * A zero counter is refilled from the sticky model's selected list: with 0 stored and 5
     * selected in the model it returns 5, and a later pick of 3 raises it to 8.
     */
    private fun getSelectedParticipantCount(): Int {
        val videoCallModel: VideoCallModel? =
            EventBusHelper.getStickyEvent(VideoCallModel::class.java)
        if (selectedParticipantSize == 0 && videoCallModel != null) {
            selectedParticipantSize = videoCallModel.selectedParticipants.size
        }
        return selectedParticipantSize
    }

    /**
     * 15 is passed twice, once to pick the plural form and once as the format argument in the
     * text.
     */
    private fun showMaxParticipantDialog() {
        maxParticipantAlertDialog = DialogUtility.showAlert(
            requireActivity(),
            resources.getString(R.string.conversation_maxParticipant_alertTitle),
            resources.getQuantityString(
                R.plurals.conversation_maxParticipant_alertText,
                15,
                15
            )
        )
    }

    /**
     * The excluded ids travel as a Serializable HashSet extra, and the call type string tells the
     * picker this is a group video call.
     */
    private fun launchParticipantPickerFragment(excludeParticipants: HashSet<Long>) {
        val intent = Intent(context, AddGroupCallParticipantActivity::class.java)
        intent.putExtra(AddGroupCallParticipantActivity.KEY_EXCLUDED_PARTICIPANTS, excludeParticipants)
        intent.putExtra(AddGroupCallParticipantActivity.KEY_CALL_TYPE, "GroupVideoCall")
        addParticipantActivityResult.launch(intent)
    }

    /**
     * Raises the counter by the number of picked contacts before the service confirms anything; a
     * missing result extra makes !! throw.
     */
    private fun onParticipantSelectionDone(data: Intent) {
        val selectedParticipants: ArrayList<ContactModel> = data.getParcelableArrayListExtra<ContactModel>(AddGroupCallParticipantActivity.KEY_SELECTED_PARTICIPANTS)!!
        selectedParticipantSize += selectedParticipants.size
        postAddUserAction(selectedParticipants)
    }

    /**
     * Asks the service to add the picked users with the addTempUser action: their ids go as a
     * LongArray, and participantsId is sent empty.
     */
    private fun postAddUserAction(participantModels: MutableList<ContactModel>) {
        val serviceIntent = Intent(context, VideoCallService::class.java)
        serviceIntent.action = "CALL_USER_ACTION"

        val userIds: ArrayList<Long> = ArrayList(participantModels.size)
        for (participantModel in participantModels) {
            userIds.add(participantModel.userId)
        }

        serviceIntent.putExtra("callUserId", userIds.toLongArray())
        serviceIntent.putExtra("participantsId", LongArray(0))
        serviceIntent.putExtra("callAction", "addTempUser")

        SystemUtility.startForegroundService(requireContext(), serviceIntent)
    }


    /**
     * Active feeds that already have a slot only get their details refreshed, without
     * re-initialising the renderer. Active feeds without a slot get one, inactive feeds with a
     * slot lose it, and inactive feeds without a slot are ignored.
     */
    private fun handleRemoteFeed(remoteFeedStatusModel: RemoteFeedStatusModel) {
        val peerId = remoteFeedStatusModel.peerId
        if (remoteFeedStatusModel.isActive) {
            if (activeRemoteFeeds.containsKey(peerId)) {
                // Leaves the current renderer and sink untouched, so name, avatar and mute
                // indicators update without a video restart.
                val peerViewLayout = activeRemoteFeeds[peerId]!!
                setPeerParticipantDetails(peerViewLayout, remoteFeedStatusModel)
            } else {
                addPeerVideoView(remoteFeedStatusModel)
            }
        } else {
            if (activeRemoteFeeds.containsKey(peerId)) {
                // The departing peer is looked up in the stored map, so it must still have an
                // entry there.
                val remoteFeedModelToDisconnect = remoteFeedStatusMap[peerId]!!
                removeView(remoteFeedModelToDisconnect)
            }
        }
    }

    /**
     * Called from the dialing, connecting, ringing and connected handlers, so it has to be safe to
     * repeat: it shows the camera-permission overlay if needed, rebinds the renderer and sink, and
     * reloads the avatar, label, mute indicators and badge.
     */
    private fun initializeLocalVideoView(videoCallModel: VideoCallModel) {
        val cameraPermission = hasCameraPermission()

        if (!cameraPermission) {
            localVideoView.cameraPermissionView.root.visibility = View.VISIBLE
        } else {
            localVideoView.cameraPermissionView.root.visibility = View.GONE
        }

        // Releases before init so the same renderer can be initialised again on each state change;
        // eglBase must be set, or !! throws.
        localVideoView.peerVideoView.release()
        localVideoView.peerVideoView.init(videoCallModel.eglBase!!.eglBaseContext, null)
        localVideoView.peerVideoView.setMirror(videoCallModel.cameraMode == VideoCallModel.CameraMode.FRONT_CAMERA)

        localProxyVideoSink = videoCallModel.localProxySink
        localProxyVideoSink?.setTarget(localVideoView.peerVideoView)


        if (videoCallModel.isSecureMeetCall)
            localVideoView.contactAvatar.loadExternalUserAvatar(videoCallModel.calleeDisplayName)
        else
            localVideoView.contactAvatar.loadSelfAvatar(context)

        localVideoView.participantDisplayName.setText(R.string.notification_msgFromMe_text)

        // The model stores enabled flags while the indicators take muted flags, hence the
        // negation: a disabled microphone shows the muted icon.
        setAudioStatus(localVideoView, !videoCallModel.isMicrophoneEnabled)

        setVideoStatus(localVideoView, !videoCallModel.isVideoEnabled)

        // Reads the participant stored under key 0L for the local badge; a missing entry leaves
        // the badge unchanged.
        val videoCallParticipantModel = videoCallModel.callParticipantModels.get(0L)
        setNSVerifiedBadge(videoCallParticipantModel, localVideoView)
    }

    /**
     * Fills slots by how many are in use: 0 puts the new peer in view1 (state first), 1 moves the
     * existing peer to view3 and the new one into view1 (state second), and 2 uses view2 (state
     * third). With three already shown, nothing happens.
     */
    private fun addPeerVideoView(remoteFeedStatus: RemoteFeedStatusModel) {
        // Feeds arriving before any full map has been stored are not shown.
        if (remoteFeedStatusMap.isEmpty())
            return

        val totalVisibleView = activeRemoteFeeds.size()
        when (totalVisibleView) {
            0 -> {
                setPeerVideoViewLayout(remoteFeedStatus, videoSurfaceViewLayout.peerVideoView1, false)
                showPeerVideoWithTransition(R.id.first)
            }

            // The existing peer's id is read before view1 is reassigned. After the put, two ids
            // would map to view1 and the lookup could return the new peer instead.
            1 -> {
                val peerId1 = getPeerIdByVideoView(activeRemoteFeeds, videoSurfaceViewLayout.peerVideoView1)
                setPeerVideoViewLayout(remoteFeedStatus, videoSurfaceViewLayout.peerVideoView1, true)
                val model: RemoteFeedStatusModel = remoteFeedStatusMap[peerId1]!!
                setPeerVideoViewLayout(model, videoSurfaceViewLayout.peerVideoView3, false)
                showPeerVideoWithTransition(R.id.second)
            }

            // Only reached with view1 and view3 taken, so the third peer always goes to view2.
            2 -> {
                setPeerVideoViewLayout(remoteFeedStatus, videoSurfaceViewLayout.peerVideoView2, false)
                showPeerVideoWithTransition(R.id.third)
            }
        }
    }

    /**
     * Leaving 1 returns to the local-only state; leaving 2 keeps the remaining peer in view1;
     * leaving 3 first swaps the leaving peer into view2 so view1 and view3 stay filled. The freed
     * renderer is released and the peer's mapping removed last.
     */
    private fun removeView(remoteFeedModelToDisconnect: RemoteFeedStatusModel) {
        val totalVisibleView = activeRemoteFeeds.size()
        if (totalVisibleView == 1) {
            showPeerVideoWithTransition(R.id.local)
            releaseVideoView(videoSurfaceViewLayout.peerVideoView1)
        } else if (totalVisibleView == 2) {
            val peerViewToDisconnect =
                activeRemoteFeeds[remoteFeedModelToDisconnect.peerId]
            // Compares the slot bindings directly: if the remaining peer sits in view3, it is
            // moved to view1, because layout state first uses only view1.
            if (peerViewToDisconnect == videoSurfaceViewLayout.peerVideoView1) {
                val peerId3 = getPeerIdByVideoView(activeRemoteFeeds, videoSurfaceViewLayout.peerVideoView3)
                val model3: RemoteFeedStatusModel = remoteFeedStatusMap[peerId3]!!
                setPeerVideoViewLayout(model3, videoSurfaceViewLayout.peerVideoView1, true)
            }
            showPeerVideoWithTransition(R.id.first)
            releaseVideoView(videoSurfaceViewLayout.peerVideoView3)
        } else if (totalVisibleView == 3) {
            val peerViewToDisconnect = activeRemoteFeeds[remoteFeedModelToDisconnect.peerId]
            if (peerViewToDisconnect == videoSurfaceViewLayout.peerVideoView1) {
                swapPeerData(
                    videoSurfaceViewLayout.peerVideoView2,
                    videoSurfaceViewLayout.peerVideoView1,
                    remoteFeedModelToDisconnect.peerId
                )
            } else if (peerViewToDisconnect == videoSurfaceViewLayout.peerVideoView3) {
                swapPeerData(
                    videoSurfaceViewLayout.peerVideoView2,
                    videoSurfaceViewLayout.peerVideoView3,
                    remoteFeedModelToDisconnect.peerId
                )
            }
            showPeerVideoWithTransition(R.id.second)
            releaseVideoView(videoSurfaceViewLayout.peerVideoView2)
        }
        // Removing the mapping after the swaps matters, because the swaps re-point the departing
        // peer to view2 first.
        activeRemoteFeeds.remove(remoteFeedModelToDisconnect.peerId)
    }

    /**
     * Exchanges the feeds of two slots: the peer in viewA moves to viewB and peerIdB moves to
     * viewA. Both slots are released and re-initialised, and the mapping is updated for each.
     */
    private fun swapPeerData(viewA: VideoCallPeerViewBinding, viewB: VideoCallPeerViewBinding, peerIdB: Long) {
        val peerIdA = getPeerIdByVideoView(activeRemoteFeeds, viewA)
        val remoteFeedModelA: RemoteFeedStatusModel = remoteFeedStatusMap[peerIdA]!!
        setPeerVideoViewLayout(remoteFeedModelA, viewB, true)

        val remoteFeedModelB: RemoteFeedStatusModel = remoteFeedStatusMap[peerIdB]!!
        setPeerVideoViewLayout(remoteFeedModelB, viewA, true)
    }

    /**
     * When the slot already held a renderer, release first so init can run again. Then the
     * renderer and sink are bound, the details applied, and the peer recorded for this slot,
     * replacing any earlier slot of that peer.
     */
    private fun setPeerVideoViewLayout(
        remoteFeedStatus: RemoteFeedStatusModel,
        videoViewLayout: VideoCallPeerViewBinding,
        releasePreviousVideoView: Boolean,
    ) {
        if (releasePreviousVideoView)
            releaseVideoView(videoViewLayout)

        setPeerVideoView(videoViewLayout, remoteFeedStatus)
        setPeerParticipantDetails(videoViewLayout, remoteFeedStatus)
        // put overwrites the peer's previous slot, which is how moves between slots update
        // activeRemoteFeeds.
        activeRemoteFeeds.put(remoteFeedStatus.peerId, videoViewLayout)
    }

    private fun setPeerVideoView(
        peerViewLayout: VideoCallPeerViewBinding,
        remoteFeedStatus: RemoteFeedStatusModel,
    ) {
        // A feed without eglBase initialises the renderer with a null shared context.
        peerViewLayout.peerVideoView.init(remoteFeedStatus.eglBase?.eglBaseContext, null)
        remoteFeedStatus.remoteProxyVideoSink?.setTarget(peerViewLayout.peerVideoView)
    }

    /**
     * Sets the name, avatar, mute indicators and badge. The avatar comes from the feed's data URI
     * when present, otherwise from the participant model: by name for external users and by userId
     * for contacts.
     */
    private fun setPeerParticipantDetails(
        peerViewLayout: VideoCallPeerViewBinding,
        remoteFeedStatus: RemoteFeedStatusModel,
    ) {
        peerViewLayout.participantDisplayName.setText(remoteFeedStatus.displayName)
        val videoCallParticipantModel = callParticipantModels[remoteFeedStatus.participantId]
        // Without a data URI the participant must exist in callParticipantModels, because
        // isExternalParticipant is read through !!.
        if (remoteFeedStatus.avatarDataUri != null)
            peerViewLayout.contactAvatar.loadImage(remoteFeedStatus.avatarDataUri!!)
        else {
            if (videoCallParticipantModel!!.isExternalParticipant)
                peerViewLayout.contactAvatar.loadExternalUserAvatar(remoteFeedStatus.displayName)
            else
                peerViewLayout.contactAvatar.loadUserContactAvatar(
                    context,
                    remoteFeedStatus.userId,
                    remoteFeedStatus.displayName,
                    false
                )
        }
        setAudioStatus(peerViewLayout, remoteFeedStatus.isAudioMuted)
        setVideoStatus(peerViewLayout, remoteFeedStatus.isVideoMuted)
        setNSVerifiedBadge(videoCallParticipantModel, peerViewLayout)
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout, so nothing shifts when mute
     * changes.
     */
    private fun setAudioStatus(peerViewLayout: VideoCallPeerViewBinding, isAudioMuted: Boolean) {
        val visibility = if (isAudioMuted) View.VISIBLE else View.INVISIBLE
        peerViewLayout.peerMicrophoneStatus.visibility = visibility
    }

    /**
     * Muted video hides the renderer but keeps its space.
     */
    private fun setVideoStatus(peerViewLayout: VideoCallPeerViewBinding, isVideoMuted: Boolean) {
        val visibility = if (isVideoMuted) View.INVISIBLE else View.VISIBLE
        peerViewLayout.peerVideoView.visibility = visibility
    }

    /**
     * Updates only the local view's badge. Entries that are not video-muted, or are external, are
     * skipped, and the last matching entry decides, so for [on-call NS, on-call non-NS] the badge
     * ends GONE. A null or empty list changes nothing.
     */
    private fun setNSVerifiedBadge(participantModels: List<VideoCallParticipantModel>?) {
        if (participantModels != null) {
            for (i in 0 until participantModels.size) {
                val type: String = participantModels[i].authType
                if (participantModels[i].isVideoMuted && !participantModels[i].isExternalParticipant) {
                    if ((participantModels[i].isOnCall) && (type == CallParticipantModel.UserType.NS.userType)) {
                        localVideoView.nsVerifiedImageView.visibility = View.VISIBLE
                    } else {
                        localVideoView.nsVerifiedImageView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Changes the slot's badge only for a non-external participant with video muted; it is shown
     * when that participant is on call with the NS auth type and hidden otherwise. Null or unmuted
     * participants leave it as it was.
     */
    private fun setNSVerifiedBadge(
        participantModel: VideoCallParticipantModel?,
        peerViewLayout: VideoCallPeerViewBinding
    ) {
        if (participantModel != null) {
            val type: String = participantModel.authType
            if (participantModel.isVideoMuted && !participantModel.isExternalParticipant) {
                if ((participantModel.isOnCall) && (type == CallParticipantModel.UserType.NS.userType)) {
                    peerViewLayout.nsVerifiedImageView.visibility = View.VISIBLE
                } else {
                    peerViewLayout.nsVerifiedImageView.visibility = View.GONE
                }
            }
        }
    }

    private fun showAudioStatusMessage(isAudioMuted: Boolean) {
        val stringMessage = if (isAudioMuted)
            getString(R.string.videoCall_microphone_muted_label) else
            getString(R.string.videoCall_microphone_unmuted_label)

        showToastMessage(stringMessage, R.color.white)

    }

    /**
     * Animates the MotionLayout to the constraint set with the given id: local, first, second or
     * third.
     */
    private fun showPeerVideoWithTransition(constraintState: Int) {
        videoSurfaceViewLayout.root.transitionToState(constraintState)
    }

    private fun releaseVideoView(peerVideoViewLayout: VideoCallPeerViewBinding) {
        peerVideoViewLayout.peerVideoView.release()
    }

    /**
     * Releases all four renderers and forgets every slot mapping, so later feed events start from
     * an empty layout.
     */
    private fun releaseVideoViews() {
        releaseVideoView(localVideoView)
        releaseVideoView(videoSurfaceViewLayout.peerVideoView1)
        releaseVideoView(videoSurfaceViewLayout.peerVideoView2)
        releaseVideoView(videoSurfaceViewLayout.peerVideoView3)
        activeRemoteFeeds.clear()
    }

    /**
     * Request code 14. Granting hides the camera-permission overlay and tells the service to retry
     * the microphone and camera, denying hangs up at once, and revoked access shows an alert that
     * hangs up on OK.
     */
    private fun requestCameraMicrophonePermissions() {
        val permissionBuilder = Permission.PermissionBuilder(
            requireContext(),
            14, object : Permission.PermissionCallback {
                override fun onPermissionGranted(requestCode: Int) {
                    localVideoView.cameraPermissionView.root.visibility = View.GONE
                    VideoCallUtility.postAction(context, "MIC_PERMISSIONS_GRANTED")
                    VideoCallUtility.postAction(context, "CHECK_CAMERA_INIT")
                }

                override fun onPermissionDenied(requestCode: Int) {
                    DialogUtility.showInfoMessage(requireContext(), R.string.permission_allowCameraMicPhone_toastText)
                    VideoCallUtility.postAction(context, "LOCAL_HANGUP")
                }

                override fun onPermissionAccessRemoved(requestCode: Int) {
                    DialogUtility.showActionAlert(requireContext(),
                        getString(R.string.permission_errorTitle),
                        getString(R.string.permission_allowCameraMicPhone_toastText),
                        getString(R.string.ok_button),
                        false) { _, _ -> VideoCallUtility.postAction(context, "LOCAL_HANGUP") }
                }
            })

        // Keeps the builder from offering the app settings dialog.
        permissionBuilder.disableAppInfoSettingsDialog()

        requestAppPermissionsWithPhoneLockedCheck(permissionBuilder.build())

    }

    /**
     * Chronometer measures from its base on the elapsed-realtime clock, so callStartTime must use
     * that clock for the shown duration to be right.
     */
    private fun startCallDuration(videoCallModel: VideoCallModel) {
        binding.callDuration.base = videoCallModel.callStartTime
        binding.callDuration.start()
    }

    private fun stopCallDuration() {
        binding.callDuration.stop()
    }

    /**
     * Does nothing unless the controls fragment is added and this fragment is resumed. Showing
     * with autoHide schedules a 3-second hide, showing without it cancels any pending hide, and
     * hiding always cancels one. The commit is asynchronous and fades.
     */
    private fun showHideVideoCallControlFragment(show: Boolean, autoHide: Boolean = true) {
        if (videoCallControlFragment.isAdded && isResumed) {
            if (callConnected)
                showHideCallInfoViews(!show)
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            if (show) {
                fragmentTransaction.show(videoCallControlFragment)
                // Without autoHide the runnable is dereferenced with !!, so it must already exist
                // from an earlier delayedHideCallControl.
                if (autoHide) delayedHideCallControl() else callControlHandler.removeCallbacks(
                    callControlRunnable!!
                )
            } else {
                fragmentTransaction.hide(videoCallControlFragment)
                callControlHandler.removeCallbacks(callControlRunnable!!)
            }

            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.commit()
        }
    }

    /**
     * Adds the controls only once, hiding the info views meanwhile, and passes the title and
     * conversation id as arguments; later calls can only start the auto-hide timer.
     */
    private fun launchCallControlFragment(autoHide: Boolean) {
        if (!videoCallControlFragment.isAdded) {
            binding.arrowBackButton.visibility = View.INVISIBLE
            binding.userCountButton.visibility = View.INVISIBLE
            binding.actionShareScreen.visibility = View.INVISIBLE
            binding.callDuration.visibility = View.INVISIBLE
            showButtonWords()

            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

            val bundle = Bundle()
            bundle.putString("conversationTitle", conversationTitle)
            bundle.putLong("conversationId", conversationId)
            videoCallControlFragment.arguments = bundle
            fragmentTransaction.add(R.id.video_control_fragment, videoCallControlFragment)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.commit()

            // The listener is set after commit, which is fine because commit only queues the add.
            videoCallControlFragment.setScreenShareVideoButtonlistener {
                showToastMessage(getString(R.string.videoCall_videoRestriction_screenShare_Text), R.color.white)
            }

        }
        if (autoHide)
            delayedHideCallControl()
    }

    /**
     * Restarts the 3-second countdown: the first call creates the runnable, and later calls cancel
     * the pending post first. Calls at t=0 and t=2s hide the controls at t=5s, and only if they
     * are still visible.
     */
    private fun delayedHideCallControl() {
        if (callControlRunnable == null) {
            callControlRunnable = Runnable {
                if (videoCallControlFragment.isVisible) {
                    showHideVideoCallControlFragment(false)
                }
            }
        } else {
            callControlHandler.removeCallbacks(callControlRunnable!!)
        }

        callControlHandler.postDelayed(callControlRunnable!!, CALL_CONTROL_TIMEOUT)
    }

    /**
     * INVISIBLE keeps the buttons' space, so the layout does not jump when the controls toggle.
     */
    private fun showHideCallInfoViews(show: Boolean) {
        val viewVisibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.arrowBackButton.visibility = viewVisibility
        binding.userCountButton.visibility = viewVisibility
        binding.actionShareScreen.visibility = viewVisibility
        binding.callDuration.visibility = viewVisibility
        showButtonWords()
    }

    /** The back and share-screen buttons' words are separate views (an ImageButton shows no text): they follow their buttons. */
    private fun showButtonWords() {
        binding.root.findViewById<View>(R.id.arrow_back_label)?.visibility = binding.arrowBackButton.visibility
        binding.root.findViewById<View>(R.id.action_share_screen_label)?.visibility = binding.actionShareScreen.visibility
    }

    /**
     * Shows a custom message as a Snackbar: empty text, transparent background, wrapped size,
     * top-centred with a margin, and the inflated layout inserted as its first child. The cast
     * assumes the Snackbar's parent gives it FrameLayout parameters.
     */
    private fun showToastMessage(message: String, messageColor: Int) {
        val toastMessageLayout: VideoCallToastMessageLayoutBinding =
            VideoCallToastMessageLayoutBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )

        toastMessageLayout.textMessage.setTextColor(resources.getColor(messageColor, null))
        toastMessageLayout.textMessage.text = message

        val snackbar = Snackbar.make(videoSurfaceViewLayout.root, "", Snackbar.LENGTH_SHORT)

        // 0 is a fully transparent colour, so only the custom layout is visible.
        snackbar.view.setBackgroundColor(0)

        val layoutParams = snackbar.view.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.call_toast_margin_top)
        snackbar.view.layoutParams = layoutParams

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(toastMessageLayout.root, 0)
        snackbar.show()
    }

    /**
     * Shows or hides the reconnect overlay with an avatar resize that starts after 1000 ms.
     * Showing shrinks the avatar by 20%, then starts the rotating icon; hiding grows it back, then
     * hides the overlay.
     */
    private fun showReconnectUI(show: Boolean) {
        // Acts only when the request differs from the current state: show while already
        // reconnecting, or hide while not, returns at once.
        if (!isCallReconnecting && show || isCallReconnecting && !show)
            isCallReconnecting = !isCallReconnecting
        else
            return

        GlideManager.loadRoundImage(
            binding.reconnectLayout.groupAvatar,
            conversationModel?.iconDataUri
        )

        val reconnectLayout = binding.reconnectLayout
        val groupAvatar = reconnectLayout.groupAvatar
        var callAvatarEndWidth = 0.0f
        var callAvatarWidth: Float

        if (show) {
            reconnectLayout.root.visibility = View.VISIBLE

            val fadeInAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_anim)
            reconnectLayout.root.startAnimation(fadeInAnim)

            // An avatar not laid out yet reports width 0, so the configured avatar size is used as
            // the start value.
            callAvatarWidth = groupAvatar.width.toFloat()
            if (callAvatarWidth == 0.0f)
                callAvatarWidth = resources.getDimension(R.dimen.call_avatar_size)

            // Shrinks to 80%: a 100 px avatar animates to 80 px.
            callAvatarEndWidth = callAvatarWidth - 0.2f * callAvatarWidth
        } else {
            // Grows from the current width back to the configured size, so a 80 px avatar returns
            // to the full size.
            callAvatarWidth = groupAvatar.width.toFloat()
            callAvatarEndWidth = resources.getDimension(R.dimen.call_avatar_size)
        }

        val callAvatarValueAnimator = ValueAnimator.ofFloat(callAvatarWidth, callAvatarEndWidth)
        callAvatarValueAnimator.interpolator = DecelerateInterpolator()
        callAvatarValueAnimator.addUpdateListener { animation ->
            val value = (animation.animatedValue as Float).toInt()
            groupAvatar.layoutParams.width = value
            groupAvatar.layoutParams.height = value
            groupAvatar.requestLayout()
        }

        callAvatarValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The fragment may be gone after the 1-second delay and the animation, so the end step
            // is skipped when it is no longer visible.
            override fun onAnimationEnd(animation: Animator) {
                if (!isVisible) return

                if (show) {
                    val rotationAnimation: Animation =
                        AnimationUtils.loadAnimation(context, R.anim.call_reconnect_rotate_anim)
                    reconnectLayout.reconnectImage.visibility = View.VISIBLE
                    reconnectLayout.reconnectImage.startAnimation(rotationAnimation)
                } else {
                    reconnectLayout.reconnectImage.clearAnimation()
                    reconnectLayout.reconnectImage.visibility = View.INVISIBLE
                    reconnectLayout.root.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        callAvatarValueAnimator.startDelay = 1000
        callAvatarValueAnimator.start()
    }

    /**
     * Reverse lookup from slot to peer id by linear search. The view must currently be mapped,
     * since indexOfValue gives -1 otherwise, and with several keys on one view only one is found.
     */
    private fun getPeerIdByVideoView(
        peerViews: LongSparseArray<VideoCallPeerViewBinding>,
        peerView: VideoCallPeerViewBinding
    ): Long {
        return peerViews.keyAt(peerViews.indexOfValue(peerView))
    }

    private fun hasCameraPermission() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED


    /**
     * Only RESULT_OK passes the consent data on; a cancelled system dialog does nothing.
     */
    private fun registerScreenCaptureActivityResult() {
        startScreenCaptureActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestScreenCapture(result.data)
            }
        }
    }

    /**
     * The presenter flag is read at click time, so the button's role follows the latest share
     * status.
     */
    private fun initScreenShareButton() {
        binding.actionShareScreen.setOnClickListener {
            if (isScreenSharePresenter) {
                startScreenCapture()
            } else {
                launchScreenShareViewerActivity()
            }
        }
    }

    /**
     * Starts sharing when not presenting and offers to stop when already presenting.
     */
    private fun startScreenCapture() {
        if (!isScreenCaptureInProgress) {
            startScreenShare()
        } else {
            stopScreenShare()
        }
    }

    /**
     * After confirmation it launches the system screen-capture consent intent; the result comes
     * back through startScreenCaptureActivityResult and then requestScreenCapture.
     */
    private fun startScreenShare() {
        screenShareAlertDialog = DialogUtility.show2ActionAlert(requireContext(),
            getString(R.string.groupCall_screenShareStart_alertTitle),
            getString(R.string.groupCall_screenShareStartAlertText),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            true,
            object : DialogUtility.NetsfereDialogInterface {
                override fun doPositiveClick() {
                    val mediaProjectionManager: MediaProjectionManager? =
                        context?.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    startScreenCaptureActivityResult.launch(mediaProjectionManager!!.createScreenCaptureIntent())
                }

                override fun doNegativeClick() {

                }
            })
    }

    /**
     * After confirmation it tells the service to stop sharing and shows a progress dialog, which
     * the next status or share-model event hides.
     */
    private fun stopScreenShare() {
        screenShareAlertDialog = DialogUtility.show2ActionAlert(requireContext(),
            getString(R.string.groupCall_screenShareEnd_alertTitle),
            getString(R.string.groupCall_screenShareEndAlertText),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            true,
            object : DialogUtility.NetsfereDialogInterface {
                override fun doPositiveClick() {
                    VideoCallUtility.postAction(context, "STOP_SHARE")
                    showProgressDialog(
                        getText(R.string.groupCall_screenShareStopMessageText),
                        false
                    )
                }

                override fun doNegativeClick() {
                }
            })
    }

    /**
     * Starts the service as presenter with the consent Intent, then shows progress until a
     * CONNECTED share model or a presenter status event hides it.
     */
    private fun requestScreenCapture(shareIntent: Intent?) {
        val serviceIntent = Intent(context, VideoCallService::class.java)
        serviceIntent.setAction("START_SHARE")
        serviceIntent.putExtra("isScreenSharePresenter", true)
        serviceIntent.putExtra("screenShareIntent", shareIntent)
        SystemUtility.startForegroundService(requireContext(), serviceIntent)
        showProgressDialog(
            getText(R.string.groupCall_screenShareStartMessageText),
            false
        )
    }

    /**
     * Skipped when not resumed. It asks ScreenShareService through a ResultReceiver whether a
     * share is active, and the answer is handled on the main thread.
     */
    private fun launchScreenShareViewerActivity() {
        if(!isResumed) return
        val handler = Handler(Looper.getMainLooper())
        val resultReceiver = @SuppressLint("RestrictedApi")
        object : ResultReceiver(handler) {
            // resultData is declared non-null, so the service must always send a Bundle.
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {

                val isScreenShared = resultData.getBoolean("extraStatus")

                // No active share: asks VideoCallService to start sharing as a viewer with the
                // cached presenter name. An active share opens the viewer through
                // ScreenShareService.
                if (!isScreenShared) {
                    val serviceIntent = Intent(context, VideoCallService::class.java)
                    serviceIntent.setAction("START_SHARE")
                    serviceIntent.putExtra(
                        "sharePresenterName",
                        screenPresenterDisplayName
                    )
                    SystemUtility.startForegroundService(requireContext(), serviceIntent)
                } else {
                    val serviceIntent = Intent(context, ScreenShareService::class.java)
                    serviceIntent.action = "LAUNCH_SCREEN_SHARE"
                    serviceIntent.putExtra("isVideoCall", true)
                    SystemUtility.startForegroundService(requireContext(), serviceIntent)
                }
            }
        }
        val serviceIntent = Intent(context, ScreenShareService::class.java)
        serviceIntent.setAction("IS_SCREEN_SHARED")
        serviceIntent.putExtra("resultReceiver", resultReceiver)
        SystemUtility.startForegroundService(requireContext(), serviceIntent)
    }

    /**
     * Applies only changed shared/not-shared states. The presenter side hides progress and shows
     * the stop icon; the viewer side animates the icon and opens the viewer after 2 seconds.
     * Ending stops the animation for viewers, clears progress and resets this device to presenter
     * mode.
     */
    private fun handleScreenShareStatus(
        isScreenShared: Boolean,
        isPresenter: Boolean,

    ) {
        // The presenter flag is stored only on a change, so a repeat event with a different
        // presenter flag alone is ignored.
        if (screenShareStarted != isScreenShared) {
            screenShareStarted = isScreenShared
            isScreenSharePresenter = isPresenter
            if (isScreenShared) {
                if (isPresenter) {
                    hideProgressDialog()
                    isScreenCaptureInProgress = true
                    setScreenShareMenu(true)
                } else {
                    isScreenCaptureInProgress = false
                    animateScreenShareMenu(true)

                    // The viewer opens 2000 ms later, and launchScreenShareViewerActivity skips it
                    // if the fragment is no longer resumed by then.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        launchScreenShareViewerActivity()
                    }, 2000)
                }
            } else {
                if (!isPresenter) {
                    animateScreenShareMenu(false)
                }
                hideProgressDialog()
                // Resetting to presenter before setScreenShareMenu makes the plain share icon come
                // back after any share ends.
                isScreenSharePresenter = true
                isScreenCaptureInProgress = false
                setScreenShareMenu(false)
            }
        }
    }

    /**
     * Changes the icon only in presenter mode: true shows the stop icon and false the plain share
     * icon. Viewer mode keeps the animated icon.
     */
    private fun setScreenShareMenu(screenCaptureEnabled: Boolean) {
        val screenShareButton = binding.actionShareScreen

        if (isScreenSharePresenter) {
            val resourceId =
                if (screenCaptureEnabled) R.drawable.ic_screen_share_stop else R.drawable.ic_screen_share
            screenShareButton.setImageResource(resourceId)
        }

    }

    /**
     * Posted to the main looper, so it runs after the current event handler finishes. Starting
     * assumes the animation resource loads as an AnimationDrawable, while stopping checks the type
     * before casting.
     */
    private fun animateScreenShareMenu(isScreenShared: Boolean) {
        Handler(Looper.getMainLooper()).post {
            val screenShareButton = binding.actionShareScreen
            if (isScreenShared) {
                screenShareButton.setImageResource(R.drawable.ic_screen_share_animation)
                val frameAnimation: AnimationDrawable =
                    screenShareButton.drawable as AnimationDrawable
                frameAnimation.start()
            } else {
                if (screenShareButton.drawable is AnimationDrawable) {
                    val frameAnimation: AnimationDrawable =
                        screenShareButton.drawable as AnimationDrawable
                    frameAnimation.stop()
                }
            }
        }
    }

    /**
     * Added in onViewCreated and removed in onDestroyView, so updates arrive only while the views
     * exist.
     */
    private fun addObservers() {
        OptionsDataDownloaded.addObserver(this)
    }

    private fun deleteObservers() {
        OptionsDataDownloaded.deleteObserver(this)
    }



    /**
     * Holds a process-wide count shared by every instance. It is reset in onCreate, set to the
     * on-call count on each participant map, and raised by picker results;
     * getSelectedParticipantSize exposes it as a static for Java callers.
     */
    companion object {
        private var selectedParticipantSize = 0

        @JvmStatic
        fun getSelectedParticipantSize(): Int {
            return selectedParticipantSize
        }
    }

}
