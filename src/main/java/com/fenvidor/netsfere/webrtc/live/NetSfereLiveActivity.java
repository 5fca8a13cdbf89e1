/*
 * Runs the full-screen live video screen, driven by sticky EventBus LiveModel events. onCreate
 * adds the control and message fragments hidden. A CONNECTED state initialises the renderer and
 * shows both fragments, DISCONNECTING removes them, and DISCONNECTED or ERROR finishes the
 * activity. Three non-exported broadcast receivers forward network, participant and presenter-mute
 * updates to the message fragment, but only while it is still added. Error and logout observers
 * end in a blocking dialog. The back button, that dialog and a final destroy all post STOP_LIVE to
 * end the session.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityLiveBinding;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.view.NSBaseActivity;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.RendererCommon;

public class NetSfereLiveActivity extends NSBaseActivity implements Observer {
    private LiveControlFragment controlFragment;
    private LiveMessageFragment liveMessageFragment;
    private NetworkStatusReceiver networkStatusReceiver;
    private ParticipantUpdateReceiver participantUpdateReceiver;
    private PresenterMuteStatusReceiver presenterMuteStatusReceiver;
    private ActivityLiveBinding binding;
    private ConversationModel conversationModel;
    private boolean videoViewInitialized;
    private AlertDialog alertDialog;
    /**
     * Set only for forced-logout errors while the user is logged in, and read later when the
     * logout notification arrives.
     */
    private ErrorModel pendingErrorModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before anything else so crashes during setup are handled too; onDestroy clears
        // it again.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionHandler(this));
        // Window features must be requested before setContentView, so this comes ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Immersive sticky mode hides the status and navigation bars; a swipe reveals them only
        // briefly.
        getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());
        binding = ActivityLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        conversationModel = intent.getParcelableExtra("conversationModel");
        boolean isPresenter = intent.getBooleanExtra("isPresenter", false);
        // On a fresh start both fragments are created and kept hidden until the session reports
        // CONNECTED. After recreation the fragment manager has already restored them, so they are
        // looked up by the same tags.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            LiveControlFragment liveControlFragment = new LiveControlFragment();
            this.controlFragment = liveControlFragment;
            liveControlFragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.live_control_fragment, this.controlFragment, "controlFragment");
            transaction.hide(this.controlFragment);
            LiveMessageFragment liveMessageFragment = new LiveMessageFragment();
            this.liveMessageFragment = liveMessageFragment;
            liveMessageFragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.live_message_fragment, this.liveMessageFragment, "messageFragment");
            transaction.hide(this.liveMessageFragment);
            transaction.commit();
        } else {
            this.controlFragment = (LiveControlFragment) getSupportFragmentManager().findFragmentByTag("controlFragment");
            this.liveMessageFragment = (LiveMessageFragment) getSupportFragmentManager().findFragmentByTag("messageFragment");
        }
        registerParticipantUpdateReceiver();
        registerNetworkStatusReceiver();
        // Only viewers need the presenter's mute status, so a presenter never registers this
        // receiver. The unregister method tolerates the null field.
        if (!isPresenter) {
            registerPresenterMuteStatusReceiver();
        }
        addObservers();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registering here, after the fragments exist, lets the sticky LiveModel, camera and
        // scaling events be delivered at once and replay the current session state into this
        // screen.
        EventBusHelper.INSTANCE.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published while the screen is in the foreground and reset to 0 in onPause.
        AppDelegate.onChatScreen = this.conversationModel.conversationId;
    }

    @Override
    public void onPause() {
        AppDelegate.onChatScreen = 0L;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        DialogUtility.dismissDialog(this, alertDialog);
        EventBusHelper.INSTANCE.unregister(this);
        unregisterParticipantUpdateReceiver();
        unregisterNetworkStatusReceiver();
        unregisterPresenterMuteStatusReceiver();
        // Releases the renderer's resources before the session stop is posted.
        binding.fullscreenVideoView.release();
        // Leaving the screen stops the live session, whatever state it was in, unless the
        // activity is only being recreated for a configuration change.
        if (!isChangingConfigurations()) {
            LiveUtility.postAction(this, "STOP_LIVE", "disconnectReason", "stopped");
        }
        super.onDestroy();
        deleteObservers();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation, and only OK posts
        // STOP_LIVE. The activity then finishes through the DISCONNECTED or ERROR handlers.
        alertDialog = DialogUtility.showCancelableActionAlert(this, null, getString(R.string.live_leave_alertText), getString(R.string.ok_button), true, (dialogInterface, i) -> LiveUtility.postAction(this, "STOP_LIVE", "disconnectReason", "stopped"));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveModel.CameraMode cameraMode) {
        // Mirroring is on only for the front camera, so the preview reads like a mirror.
        binding.fullscreenVideoView.setMirror(cameraMode == LiveModel.CameraMode.FRONT_CAMERA);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RendererCommon.ScalingType scalingType) {
        binding.fullscreenVideoView.setScalingType(scalingType);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveModel liveModel) {
        // Because the subscription is sticky, the most recent state is redelivered on each
        // registration, which is why handleConnectedState is guarded.
        switch (liveModel.getState()) {
            case CONNECTING:
                handleConnectingState();
                break;
            case CONNECTED:
                handleConnectedState(liveModel);
                break;
            case DISCONNECTING:
                handleDisconnectingState();
                break;
            case DISCONNECTED:
                handleDisconnectedState();
                break;
            case ERROR:
                handleErrorState();
                break;
            default:
                break;
        }
    }

    public void showHideLiveControls(boolean show) {
        // Skips the toggle while the activity is being recreated and the control fragment is not
        // attached.
        if (!controlFragment.isAdded() && isChangingConfigurations()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (show) {
            transaction.show(controlFragment);
        } else {
            transaction.hide(controlFragment);
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    private void handleConnectingState() {
        binding.loadingView.show();
    }

    private void handleConnectedState(LiveModel liveModel) {
        // The flag stops a repeated CONNECTED delivery from re-initialising the renderer or
        // reattaching the sink.
        if (!videoViewInitialized && !isChangingConfigurations()) {
            binding.loadingView.smoothToHide();
            // The renderer has to share the session's EGL context before it can draw frames from
            // the local proxy sink.
            binding.fullscreenVideoView.init(liveModel.getEglBase().getEglBaseContext(), null);
            binding.fullscreenVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            // Points the local video proxy at this view; only an initiator using the front camera
            // is mirrored.
            liveModel.getLocalProxySink().setTarget(binding.fullscreenVideoView);
            binding.fullscreenVideoView.setMirror(liveModel.isInitiator() && liveModel.getCameraMode() == LiveModel.CameraMode.FRONT_CAMERA);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(controlFragment);
            transaction.show(liveMessageFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();

            // Seeds the message fragment with the participants known at connect time; the
            // participant receiver then feeds it later changes.
            liveMessageFragment.addParticipantsInfo(liveModel.getParticipantsList(), liveModel.getParticipantCount());
            videoViewInitialized = true;
        }
    }

    private void handleDisconnectingState() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (liveMessageFragment.isAdded()) {
            transaction.remove(liveMessageFragment);
        }
        if (controlFragment.isAdded()) {
            transaction.remove(controlFragment);
        }
        // This may run after the state has been saved, so the commit allows state loss and runs
        // immediately. Once the fragments are removed, the receivers' isAdded checks stop
        // forwarding to them.
        transaction.commitNowAllowingStateLoss();
    }
    private void handleDisconnectedState() {
        // Both DISCONNECTED and ERROR simply close the screen.
        finish();
    }

    private void handleErrorState() {
        finish();
    }

    private static int getSystemUiVisibility() {
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    private void registerNetworkStatusReceiver() {
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter("NETWORK_STATUS");
        // RECEIVER_NOT_EXPORTED limits all three receivers to broadcasts from inside the app.
        registerReceiver(networkStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Unregister NetworkStatusReceiver
    private void unregisterNetworkStatusReceiver() {
        if (networkStatusReceiver != null) {
            unregisterReceiver(networkStatusReceiver);
            networkStatusReceiver = null;
        }
    }

    protected void addObservers() {
        LogoutResponseDownloaded.INSTANCE.addObserver(this);
        ErrorOccurredObserver.INSTANCE.addObserver(this);
    }

    protected void deleteObservers() {
        LogoutResponseDownloaded.INSTANCE.deleteObserver(this);
        ErrorOccurredObserver.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notifying singleton's type decides the path: errors are only recorded, while logout
        // shows the dialog.
        if (observable instanceof ErrorOccurredObserver) {
            onErrorOccurredObserver(data);
        } else if (observable instanceof LogoutResponseDownloaded) {
            // Uses pendingErrorModel if an earlier forced-logout error set it; otherwise a
            // generic error message is shown.
            showErrorDialogAndHandleHangUp();
        }
    }

    private void onErrorOccurredObserver(Object data) {
        // Only forced-logout errors are kept. Any other error is ignored, and a later logout then
        // shows the generic message.
        ErrorModel error = NotificationModel.getResponseModel(data).errorModelObj;
        if (ErrorModel.isForcedLogout(error)) {
            // The error is recoded to ForcedLogout unless it is too old, too new, or already
            // carries the IpAddrNotInRange or NotAut code. Those cases keep their own code and so
            // their own message.
            if (!error.isTooOld() && !error.isTooNew() && !error.isCode("IpAddrNotInRange") && !error.isCode("NotAut")) {
                error.setCode("ForcedLogout");
            }

            // The error is stored only while the user still counts as logged in.
            if (AppUtility.isLoggedIn()) {
                this.pendingErrorModel = error;
            }
        }
    }

    private void showErrorDialogAndHandleHangUp() {
        // The message comes from the recorded error's code resource, with GenErr as the fallback
        // when no error was recorded.
        final String msg = getString(this.pendingErrorModel != null ? this.pendingErrorModel.getCodeStringRes(this, R.string.GenErr) : R.string.GenErr);
        // java.util.Observable calls update on the notifying thread, so the dialog is posted to
        // the main looper. The dialog cannot be dismissed without pressing OK, and OK stops the
        // session.
        new Handler(Looper.getMainLooper()).post(() -> DialogUtility.showActionAlert(this, "", msg, getString(R.string.ok_button), false, (dialog, which) -> LiveUtility.postAction(this, "STOP_LIVE", "disconnectReason", "stopped")));
    }

    private void registerParticipantUpdateReceiver() {
        this.participantUpdateReceiver = new ParticipantUpdateReceiver();
        IntentFilter filter = new IntentFilter("PARTICIPANT_UPDATE");
        registerReceiver(this.participantUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Unregister ParticipantUpdateReceiver
    private void unregisterParticipantUpdateReceiver() {
        if (this.participantUpdateReceiver != null) {
            this.unregisterReceiver(this.participantUpdateReceiver);
            this.participantUpdateReceiver = null;
        }
    }

    // Register PresenterMuteStatusReceiver
    private void registerPresenterMuteStatusReceiver() {
        this.presenterMuteStatusReceiver = new PresenterMuteStatusReceiver();
        IntentFilter filter = new IntentFilter("PRESENTER_MUTE_STATUS");
        registerReceiver(this.presenterMuteStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Unregister PresenterMuteStatusReceiver
    private void unregisterPresenterMuteStatusReceiver() {
        if (this.presenterMuteStatusReceiver != null) {
            this.unregisterReceiver(this.presenterMuteStatusReceiver);
            this.presenterMuteStatusReceiver = null;
        }
    }

    private class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("NETWORK_STATUS")) {
                // All three receivers check isAdded because the fragment is removed in the
                // DISCONNECTING state, while the receivers stay registered until onDestroy.
                if (liveMessageFragment.isAdded()) {
                    String networkStatusMessage = intent.getStringExtra("networkStatusMessage");
                    liveMessageFragment.setNetworkStatus(networkStatusMessage);
                }
            }
        }
    }

    private class ParticipantUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PARTICIPANT_UPDATE")) {
                if (liveMessageFragment.isAdded()) {
                    ParticipantInfo participantInfo = intent.getParcelableExtra("participantInfo");
                    // A missing count extra defaults to 0.
                    int participantCount = intent.getIntExtra("participantCount", 0);
                    liveMessageFragment.addParticipantInfo(participantInfo, participantCount);
                }
            }
        }
    }

    private class PresenterMuteStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PRESENTER_MUTE_STATUS")) {
                if (liveMessageFragment.isAdded()) {
                    boolean presenterMuteStatus = intent.getBooleanExtra("presenterMuteStatus", false);
                    // The fragment receives the inverse of the extra, so a muted presenter (true)
                    // is passed as false.
                    liveMessageFragment.showMicrophoneMuteStatus(!presenterMuteStatus);
                }
            }
        }
    }
}
