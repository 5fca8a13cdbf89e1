/*
 * Full-screen viewer for a remote screen share that is shown on top of an ongoing audio or video
 * call. Sticky EventBus events on the main thread drive it. ScreenShareModel states switch between
 * the loading view and the video renderer, or finish the activity, and call-model events also
 * finish it when the underlying call disconnects. Microphone and audio-device events refresh the
 * bottom toolbar, whose buttons send actions back to the call or share services. A single tap
 * toggles the overlay toolbars and system bars, with a 5-second auto-hide timer, and
 * network-status broadcasts slide a temporary banner in from the top.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.CallToastMessageLayoutBinding;
import com.fenvidor.netsfere.databinding.ScreenShareLayoutBinding;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.NSBaseActivity;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.NetSfereAudioManager;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.State;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallService;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.RendererCommon;

public class ScreenShareActivity extends NSBaseActivity implements ZoomLayout.OnTouchListener {
    /**
     * Created on the thread that builds the activity, which is the main thread, so the auto-hide
     * runnable runs on the UI thread.
     */
    private final Handler overlayDisplayHandler = new Handler();
    private final Map pipActionsMap = new HashMap(2);
    /**
     * Outside picture-in-picture, the system bar insets become margins on the overlay backgrounds
     * and padding on the UI container, so the toolbars sit clear of the bars. The insets are then
     * consumed so child views don't apply them a second time.
     */
    private final View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = new View.OnApplyWindowInsetsListener() {
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            if (!isInPictureInPictureMode()) {
                UIViewUtility.setMargins(binding.topOverlayBackgroundView, 0, insets.getSystemWindowInsetTop(), 0, 0);
                UIViewUtility.setMargins(binding.bottomOverlayBackgroundView, 0, 0, 0, insets.getSystemWindowInsetBottom());
                binding.uiContainer.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            }
            return insets.consumeSystemWindowInsets();
        }
    };
    /**
     * Keeps isFullScreen in step when the system changes the bar flags itself, for example when
     * LOW_PROFILE is cleared. Re-running updateSystemUI then fades the toolbars back in to match.
     */
    private final View.OnSystemUiVisibilityChangeListener onSystemUiVisibilityChangeListener = new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            if (!isInPictureInPictureMode()) {
                // Full screen only while both the low profile and full screen flags are set
                if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
                    isFullScreen = false;
                } else {
                    isFullScreen = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
                }
                updateSystemUI(isFullScreen);
            }
        }
    };
    private ScreenShareLayoutBinding binding;
    private NetworkStatusReceiver networkStatusReceiver;
    private boolean isVideoCall;
    /**
     * Latest set of audio devices delivered by the sticky EventBus event; it may be null until the
     * first event arrives.
     */
    private EnumSet availableAudioDevices;
    private NetSfereAudioManager.AudioDevice selectedAudioDevice;
    /**
     * Device set captured when the route dialog was opened, compared by reference when a new
     * device set arrives.
     */
    private EnumSet newAudioDevices;
    private boolean isFullScreen;
    private boolean overlayViewVisible;
    private Runnable overlayDisplayRunnable;
    /**
     * Guards the one-time init of the renderer, because CONNECTED states can arrive more than
     * once.
     */
    private boolean videoViewInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Window window = getWindow();
        // Keeps the screen on, shows above the lock screen, and lets content draw under
        // translucent status and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
        binding = ScreenShareLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Decides which call model's events are honoured and which service receives toolbar
        // actions.
        isVideoCall = getIntent().getBooleanExtra("isVideoCall", false);
        // Hardware volume keys adjust the voice-call stream rather than media volume.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // The display cutout mode field exists only from Android 9, hence the version check;
        // short-edges mode lets content extend into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutParamsHelper.setLayoutInDisplayCutoutMode(window.getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.transparent));
        // The navigation icon is removed because the toolbar has its own back and close buttons.
        binding.screenShareTopToolbar.topToolbar.setNavigationIcon(null);
        setSupportActionBar(binding.screenShareTopToolbar.topToolbar);
        if (savedInstanceState != null) {
            overlayViewVisible = savedInstanceState.getBoolean("overlayVisibility", false);
        }
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        registerNetworkStatusReceiver();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(onSystemUiVisibilityChangeListener);
        binding.screenShareLayout.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener);
        binding.screenShareTopToolbar.closeButton.setOnClickListener(view -> stopShare());
        binding.screenShareTopToolbar.backButton.setOnClickListener(view -> onBackPressed());
        binding.screenShareBottomToolbar.callSpeaker.setOnClickListener(view -> checkForAvailableDeviceList());
        binding.screenShareBottomToolbar.callMicrophone.setOnClickListener(view -> toggleMicrophone());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registration happens after onCreate has set up the binding, because sticky events are
        // delivered as soon as the subscriber registers and every handler touches binding views.
        EventBusHelper.INSTANCE.register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("overlayVisibility", overlayViewVisible);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks for a fresh layout pass so views measure again for the new configuration.
        binding.getRoot().requestLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetsfereLog.d(ScreenShareActivity.class.getSimpleName(), "Destroying screen share view", false);
        unregisterNetworkStatusReceiver();
        EventBusHelper.INSTANCE.unregister(this);
        // Releases the renderer that handleConnectedState initialised with the share's EGL
        // context.
        binding.fullscreenVideoView.release();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the slide-in transition set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Zoom layout touch event handler
    @Override
    public void onSingleTap() {
        // Taps are ignored in picture-in-picture, where the overlays are hidden.
        if (!isInPictureInPictureMode()) {
            toggleSystemUI();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Picture-in-picture hides the controls and overlay backgrounds, and leaving it shows them
        // again. The network banner is hidden in both cases, since showNetworkStatusView refuses
        // to show it in PiP.
        int visibility = isInPictureInPictureMode ? View.GONE : View.VISIBLE;
        binding.uiContainer.setVisibility(visibility);
        binding.topOverlayBackgroundView.setVisibility(visibility);
        binding.bottomOverlayBackgroundView.setVisibility(visibility);
        binding.networkStatusText.setVisibility(View.GONE);
    }

    /**
     * Because the event is sticky, the most recent participant change is replayed on registration.
     * Any operation other than ADD is reported as the participant having left.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallParticipantModel callParticipantModel) {
        if (callParticipantModel.getOperation() == CallParticipantModel.Operation.ADD) {
            showToastMessage(getString(R.string.groupCall_participant_joinedMsgText, callParticipantModel.getDisplayName()));
        } else {
            showToastMessage(getString(R.string.groupCall_participant_leftMsgText, callParticipantModel.getDisplayName()));
        }
    }

    /*
     * Audio call service events
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Boolean isMicrophoneEnabled) {
        // The Boolean carries whether the microphone is enabled.
        setMicrophoneStatus(isMicrophoneEnabled);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Pair<Boolean, Boolean> event) {
        // The first value is treated as a muted flag, so it is inverted: for example Pair(true,
        // false) shows the microphone as disabled.
        setMicrophoneStatus((!event.first));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel model) {
        // Audio-call state is ignored while the share runs over a video call; the VideoCallModel
        // handler does the opposite.
        if (isVideoCall) {
            return;
        }
        switch (model.getCallState()) {
            case CALL_CONNECTED:
                setMicrophoneStatus(model.isMicrophoneEnabled());
                break;
            case CALL_DISCONNECTING:
            case CALL_DISCONNECTED:
                finish();
                break;
        }
    }

    /*
     * Video call service events
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCallModel videoCallModel) {
        if (!isVideoCall) {
            return;
        }
        // States are compared by identity with the singleton instances.
        if (videoCallModel.getState() == State.DISCONNECTING.INSTANCE || videoCallModel.getState() == State.DISCONNECTED.INSTANCE) {
            finish();
        }
    }

    /*
     * Audio SDK events
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnumSet<NetSfereAudioManager.AudioDevice> availableDevices) {
        this.availableAudioDevices = availableDevices;
        // Reference comparison: a device set that isn't the object the dialog was opened with
        // means the options shown may be stale, so any open dialog is dismissed.
        if (newAudioDevices != availableDevices) {
            AudioCallUtility.dismissActiveMaterialAlertDialog();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetSfereAudioManager.AudioDevice audioDevice) {
        this.selectedAudioDevice = audioDevice;
        setSelectedAudioDeviceIcon(selectedAudioDevice);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenShareModel shareModel) {
        // CONNECTING and RECONNECTING show the loading view, CONNECTED starts rendering, and
        // either disconnect state closes the viewer.
        switch (shareModel.getShareState()) {
            case CONNECTED:
                handleConnectedState(shareModel);
                break;
            case CONNECTING:
                handleConnectingState();
                break;
            case DISCONNECTED:
            case DISCONNECTING:
                finish();
                break;
            case RECONNECTING:
                handleReconnectingState();
                break;
        }
    }

    private void handleConnectingState() {
        // While connecting, the overlays are faded out and, in single-window mode, the system bars
        // are hidden behind the loading view.
        updateSystemUI(true);
        binding.loadingView.show();
    }

    private void handleConnectedState(ScreenShareModel shareModel) {
        NetsfereLog.d(ScreenShareActivity.class.getSimpleName(), "Screen share is streaming", false);
        binding.loadingView.smoothToHide();
        // Taps are wired up only once streaming starts, so they can't toggle the UI while loading.
        binding.zoomLayout.setTouchListener(this);
        // Fades the toolbars in, and through showSystemUI starts the auto-hide timer.
        updateSystemUI(false);
        setPresenterTitle(shareModel.getPresenterDisplayName());
        // Repeated CONNECTED events only refresh the title and overlays. Only the first one
        // initialises the renderer and routes the share's proxy sink frames into it.
        if (!videoViewInitialized) {
            binding.fullscreenVideoView.init(shareModel.getEglBase().getEglBaseContext(), null);
            binding.fullscreenVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            shareModel.getLocalProxySink().setTarget(binding.fullscreenVideoView);
            videoViewInitialized = true;
        }
    }

    private void handleReconnectingState() {
        NetsfereLog.d(ScreenShareActivity.class.getSimpleName(), "Screen share is reconnecting", false);
        // The renderer stays attached while reconnecting; only the loading view is shown over it.
        binding.loadingView.show();
    }

    private void toggleSystemUI() {
        isFullScreen = !isFullScreen;
        updateSystemUI(isFullScreen);
    }

    private void updateSystemUI(boolean isFullScreen) {
        if (isFullScreen) {
            UIViewUtility.fadeOut(binding.screenShareTopToolbar.topToolbar, binding.topOverlayBackgroundView, binding.screenShareBottomToolbar.bottomToolbar, binding.bottomOverlayBackgroundView);
        } else {
            UIViewUtility.fadeIn(binding.screenShareTopToolbar.topToolbar, binding.topOverlayBackgroundView, binding.screenShareBottomToolbar.bottomToolbar, binding.bottomOverlayBackgroundView);
        }
        // System bars are hidden only in single-window fullscreen; in multi-window mode they stay
        // visible even when the toolbars fade.
        if (UIViewUtility.isInSingleWindowMode(this) && isFullScreen) {
            hideSystemUI();
        } else {
            showSystemUI();
        }
    }

    private void hideSystemUI() {
        // Immersive sticky mode keeps the bars hidden after a swipe reveals them. Any pending
        // auto-hide is cancelled because the UI is already hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        resetAutoHideTimer();
    }

    private void showSystemUI() {
        // The LAYOUT flags keep content laid out full screen while the bars are visible, so
        // showing the bars doesn't resize the video.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        startAutoHideTimer();
    }

    /**
     * Any pending runnable is cancelled first so that only one timer is ever pending. After 5000
     * ms toggleSystemUI flips isFullScreen, so overlays shown with isFullScreen false fade out
     * after 5 seconds without a tap.
     */
    private void startAutoHideTimer() {
        if (overlayDisplayRunnable != null) {
            overlayDisplayHandler.removeCallbacks(overlayDisplayRunnable);
            overlayDisplayRunnable = null;
        }
        // No timer is started in picture-in-picture, where there is no overlay to hide.
        if (!isInPictureInPictureMode()) {
            overlayDisplayRunnable = this::toggleSystemUI;
            overlayDisplayHandler.postDelayed(overlayDisplayRunnable, 5000);
            overlayViewVisible = true;
        }
    }

    private void resetAutoHideTimer() {
        if (overlayDisplayRunnable != null) {
            overlayDisplayHandler.removeCallbacks(overlayDisplayRunnable);
            overlayDisplayRunnable = null;
        }
        overlayViewVisible = false;
    }

    private void setPresenterTitle(String presenterDisplayName) {
        binding.screenShareTopToolbar.presenterTitleText.setText(getString(R.string.groupCall_screenSharePresentingTitleText, presenterDisplayName));
    }

    private void checkForAvailableDeviceList() {
        // With only speaker and earpiece available, the button simply toggles the speaker;
        // otherwise a picker dialog lists every device.
        if (AudioCallUtility.hasOnlySpeakerAndEarpiece(availableAudioDevices)) {
            toggleSpeaker();
        } else {
            // Snapshot used by the device-set handler to decide whether the open dialog is stale.
            newAudioDevices = availableAudioDevices;
            AudioCallUtility.showOptionsDialog(this, availableAudioDevices, selectedAudioDevice, item -> {
                // Set selected audio device
                Class cls = isVideoCall ? VideoCallService.class : AudioCallService.class;
                Intent intent = new Intent(this, cls);
                intent.setAction("SET_AUDIO_PATH");
                intent.putExtra("selectedAudioDevice", item);
                SystemUtility.startForegroundService(this, intent);
            });
        }
    }

    private void toggleSpeaker() {
        if (isVideoCall) {
            VideoCallUtility.postAction(this, "TOGGLE_SPEAKER");
        } else {
            AudioCallUtility.postAction(this, "TOGGLE_SPEAKER");
        }
    }

    private void toggleMicrophone() {
        if (isVideoCall) {
            VideoCallUtility.postAction(this, "SET_MUTE_AUDIO");
        } else {
            AudioCallUtility.postAction(this, "SET_MUTE_AUDIO");
        }
    }

    private void setSelectedAudioDeviceIcon(NetSfereAudioManager.AudioDevice audioDevice) {
        NetsfereLog.w(ScreenShareActivity.class.getSimpleName(), "getSelectedAudioDevice = " + audioDevice, false);
        // Defaults: speaker icon shown as activated.
        boolean isAudioDeviceSelected = true;
        int speakerDrawable = R.drawable.call_toggle_speaker;
        switch (audioDevice) {
            case SPEAKER_PHONE: {
                speakerDrawable = R.drawable.call_toggle_speaker;
                break;
            }
            case EARPIECE: {
                // The earpiece gets its own activated icon only when more than two devices exist;
                // for example speaker, earpiece and headset make 3. With just two, the plain
                // speaker icon is shown not activated, because the button then acts as a speaker
                // toggle.
                speakerDrawable = availableAudioDevices != null && availableAudioDevices.size() > 2 ? R.drawable.ic_call_progress_2_black : R.drawable.call_toggle_speaker;
                isAudioDeviceSelected = availableAudioDevices != null && availableAudioDevices.size() > 2;
                break;
            }
            case WIRED_HEADSET: {
                speakerDrawable = R.drawable.call_toggle_headset;
                break;
            }
            case BLUETOOTH: {
                speakerDrawable = R.drawable.call_toggle_bluetooth;
                break;
            }
            // Any other device shows a faded speaker icon that is not activated.
            default: {
                speakerDrawable = R.drawable.ic_speaker_on_white_faded;
                isAudioDeviceSelected = false;
            }
        }
        binding.screenShareBottomToolbar.callSpeaker.setImageResource(speakerDrawable);
        binding.screenShareBottomToolbar.callSpeaker.setActivated(isAudioDeviceSelected);
        // The small speaker indicator is visible only for speakerphone, and INVISIBLE keeps its
        // space in the layout.
        binding.screenShareBottomToolbar.speakerStatus.setVisibility(audioDevice == NetSfereAudioManager.AudioDevice.SPEAKER_PHONE ? View.VISIBLE : View.INVISIBLE);
    }

    private void setMicrophoneStatus(boolean isMicrophoneEnabled) {
        NetsfereLog.w(ScreenShareActivity.class.getSimpleName(), "Microphone enabled = " + isMicrophoneEnabled, false);
        // Activated means muted, so the button and the status indicator are both driven from the
        // inverse of the enabled flag.
        binding.screenShareBottomToolbar.callMicrophone.setActivated(!isMicrophoneEnabled);
        binding.screenShareBottomToolbar.microphoneStatus.setVisibility(isMicrophoneEnabled ? View.INVISIBLE : View.VISIBLE);
    }

    private void stopShare() {
        // The activity does not finish here; it closes when the service's share state later
        // arrives as DISCONNECTING or DISCONNECTED.
        Intent shareIntent = new Intent(this, ScreenShareService.class);
        shareIntent.setAction("STOP_SHARE");
        SystemUtility.startForegroundService(this, shareIntent);
    }

    private void registerNetworkStatusReceiver() {
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter shareIntentFilter = new IntentFilter("SCREEN_SHARE_NETWORK_STATUS");
        // Listens only for the SCREEN_SHARE_NETWORK_STATUS action.
        SystemUtility.registerReceiverExported(ScreenShareActivity.this, networkStatusReceiver, shareIntentFilter);
    }

    private void unregisterNetworkStatusReceiver() {
        // The null check and reset make a second call harmless.
        if (networkStatusReceiver != null) {
            unregisterReceiver(networkStatusReceiver);
            networkStatusReceiver = null;
        }
    }

    private void showNetworkStatusView(String networkMessage) {
        // A message that arrives while a banner is already visible, or during picture-in-picture,
        // is dropped rather than queued. For example, two messages 2 seconds apart show only the
        // first.
        if (binding.networkStatusText.getVisibility() != View.VISIBLE && !isInPictureInPictureMode()) {
            // The banner is set to GONE only when the exit animation ends, so the visibility check
            // above stays blocked until the slide-out has finished.
            Runnable hideNetworkStatus = () -> {
                Animation slideTopExit = AnimationUtils.loadAnimation(ScreenShareActivity.this, R.anim.slide_out_top);
                slideTopExit.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.networkStatusText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                binding.networkStatusText.startAnimation(slideTopExit);
            };
            binding.networkStatusText.setText(networkMessage);
            Animation slideTopEnter = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
            binding.networkStatusText.startAnimation(slideTopEnter);
            binding.networkStatusText.setVisibility(View.VISIBLE);
            // The banner starts sliding out 5 seconds after it appears.
            binding.networkStatusText.postDelayed(hideNetworkStatus, 5000);
        }
    }

    private void showToastMessage(String message) {
        // Builds a custom toast inside a Snackbar. The inflated message view is placed on a
        // transparent snackbar, positioned top-centre below a fixed margin.
        CallToastMessageLayoutBinding toastBinding = CallToastMessageLayoutBinding.inflate(LayoutInflater.from(this), null, false);
        toastBinding.textMessage.setTextColor(ContextCompat.getColor(this, R.color.white));
        toastBinding.textMessage.setText(message);
        // The Snackbar's own text is empty; the inflated layout supplies the visible message.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), "", Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.call_toast_margin_top);
        snackbarView.setLayoutParams(lp);
        // The default padding is removed and the custom view is inserted at index 0, ahead of the
        // snackbar's built-in content.
        Snackbar.SnackbarLayout parentLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        parentLayout.setPadding(0, 0, 0, 0);
        parentLayout.addView(toastBinding.getRoot(), 0);
        snackbar.show();
    }

    private class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again, and empty or missing messages are ignored.
            if ((action != null) && action.equals("SCREEN_SHARE_NETWORK_STATUS")) {
                String networkMessage = intent.getStringExtra("networkStatusMessage");
                if (!TextUtils.isEmpty(networkMessage)) {
                    showNetworkStatusView(networkMessage);
                }
            }
        }
    }
}
