/*
 * Hosts the group audio call screen and reacts to call state and session events. On creation it
 * can show a participant picker, then listens on the event bus for sticky AudioCallModel updates.
 * The first update whose state is connecting or connected stops that listening and replaces the
 * frame with the in-call fragment, plus an optional stats overlay. Forced-logout errors are kept
 * in pendingErrorModel until the logout response arrives. That response raises an alert whose OK
 * button posts a local hang-up.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.ActivityFragmentToolbarBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.view.NSHomeUpActivity;
import com.fenvidor.netsfere.webrtc.CallParticipantsFragment;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupCallActivity extends NSHomeUpActivity implements Observer {

    /**
     * Last call state handled here, used to drop repeated sticky events carrying the same state.
     */
    private AudioCallModel.State currentCallState;

    private ErrorModel pendingErrorModel = null;   // store the error model object (the error which has occurred) when it occurs

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);  // show over the lock screen and keep the screen on during the call
        super.onCreate(savedInstanceState);
        ActivityFragmentToolbarBinding binding = ActivityFragmentToolbarBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        String action = this.getIntent().getAction();
        // Only the SELECT_PARTICIPANTS action shows the picker; otherwise the frame stays empty
        // until the call is connecting or connected.
        if ((action != null) && action.equals("SELECT_PARTICIPANTS")) {
            loadFragment(new CallParticipantsFragment(), null);
        }
        // Set before registering, because the event bus delivers a pending sticky AudioCallModel
        // at registration and it is compared against this value, so an idle model does nothing.
        currentCallState = AudioCallModel.State.CALL_IDLE;
        EventBusHelper.INSTANCE.register(this);   // listen for call state updates
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.INSTANCE.unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel model) {
        AudioCallModel.State callState = model.getCallState();
        // Identical states are ignored, so a second CONNECTING event does not rebuild the
        // fragments.
        if (currentCallState == callState) {
            return;
        }
        currentCallState = callState;

        if (AudioCallModel.isConnectingOrConnected(model.getCallState())) {
            // Unregistering here means only the first connecting or connected state loads the
            // in-call fragment; a later CONNECTED after CONNECTING never reaches this method.
            EventBusHelper.INSTANCE.unregister(this);
            loadFragment(new GroupInCallFragment(), model);
            addDebugUIFragment();
        }
    }

    private void loadFragment(Fragment fragment, AudioCallModel model) {
        // The intent extras become the fragment arguments, with the entries below added;
        // conversationId is read from them to look up the conversation.
        Bundle bundle = getIntent().getExtras();
        // Add the conversation model with its participants to the fragment arguments
        long conversationId = bundle.getLong("conversationId");
        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
        if (conversationModel != null) {
            // Participants are fetched from ParticipantDataManager and attached before the model
            // is stored as a parcelable.
            conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false));
            bundle.putParcelable("ConversationModel", conversationModel);
        }
        // set the group call title based on the current list of participants when the group call starts
        if (model != null) {
            bundle.putString("ConversationTitle", model.getCallTitle());
            // The count comes from the call's participant models, not the conversation's stored
            // participants.
            bundle.putInt("groupCallParticipantCount", model.getCallParticipantModels().size());
        }

        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_anim, R.anim.fade_out_anim);
        // Replace removes whatever fragment is in the frame, such as the participant picker.
        transaction.replace(R.id.fragment_frame, fragment);
        transaction.commit();
    }

    private void addDebugUIFragment() {
        if (SharedPreferenceManager.getSharedInstance().isCallDebugUIEnabled()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added rather than replaced, so the stats fragment sits on top of the in-call
            // fragment in the same frame.
            transaction.add(R.id.fragment_frame, new AudioCallStatsFragment());
            transaction.commit();
        }
    }

    // region Observers

    @Override
    protected void addObservers() {
        LogoutResponseDownloaded.INSTANCE.addObserver(this);   // for logout
        ErrorOccurredObserver.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        LogoutResponseDownloaded.INSTANCE.deleteObserver(this);
        ErrorOccurredObserver.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Errors are only recorded here; the dialog waits for the logout notification.
        if (observable instanceof ErrorOccurredObserver) {
            onErrorOccurredObserver(data);
        }
        else if (observable instanceof LogoutResponseDownloaded) {
            showErrorDialogAndHandleHangUp();
        }
    }

    // endregion

    // region Error handling

    private void onErrorOccurredObserver(Object data) {

        ErrorModel errorModelObj = NotificationModel.getResponseModel(data).errorModelObj;

        if (ErrorModel.isForcedLogout(errorModelObj)) {
            // A forced-logout error gets its code rewritten to ForcedLogout unless it is too old,
            // too new, IpAddrNotInRange or NotAut; those four keep their own code and message.
            if ( ! errorModelObj.isTooOld() && ! errorModelObj.isTooNew() && ! errorModelObj.isCode("IpAddrNotInRange") && ! errorModelObj.isCode("NotAut")) {
                errorModelObj.setCode("ForcedLogout");
            }
            // When not logged in, pendingErrorModel is left unchanged.
            if (AppUtility.isLoggedIn()) {
                pendingErrorModel = errorModelObj;   // wait for logout confirm to handle error
            }
        }
    }

    private void showErrorDialogAndHandleHangUp() {
        // fall back to the generic error when the logout was not preceded by an error
        int messageRes = pendingErrorModel != null ? pendingErrorModel.getCodeStringRes(this, R.string.GenErr) : R.string.GenErr;
        // getCodeStringRes is given GenErr as the fallback string resource, so an unmapped code
        // still yields a message.
        String errorMessage = getString(messageRes);
        // Posting to the main looper shows the dialog on the UI thread, whichever thread delivered
        // the notification; pressing OK posts LOCAL_HANGUP with leaveCall to end the call.
        new Handler(Looper.getMainLooper())
                .post(() -> DialogUtility.showActionAlert(this, "", errorMessage, getString(R.string.ok_button), false,
                        (dialog, i) -> AudioCallUtility.postAction(this, "LOCAL_HANGUP", "leaveCall")));
    }

    // endregion

}
