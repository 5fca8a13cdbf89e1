/*
 * Drives the in-call screen of a group audio call: it listens on the event bus for sticky call,
 * participant, audio-device, microphone and screen-share events and turns them into toolbar,
 * button, participant list and reconnect animation changes. User actions go the other way, as
 * intents or posted actions to AudioCallService and ScreenShareService. The AudioCallModel handler
 * is the hub: it tracks screen-share status on every delivery, runs state handlers only on a state
 * change, and on CALL_CONNECTED builds the participant adapter and wires the hangup button.
 * getParticipantsList recomputes shared fields such as isSelfUserOrganizer and
 * isParticipantWaiting, which the hangup and menu logic then read. Bus and observer registration
 * happens in onViewCreated and is undone in onDestroyView.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.FragmentGroupIncallBinding;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.OnboardManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.TipModel;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.NSBaseFragment;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.NetSfereAudioManager;
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareActivity;
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareModel;
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareService;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes over the host activity's toolbar, found by R.id.toolbar, as its menu. It is both that
 * toolbar's item click listener and an Observer of OptionsDataDownloaded, so the secure-meet item
 * can be refreshed when options data arrives.
 */
public class GroupInCallFragment extends NSBaseFragment implements Toolbar.OnMenuItemClickListener, Observer {

    /**
     * Kept in a field so onDestroyView can dismiss the hangup warning if it is still open.
     */
    private AlertDialog endCallAlertDialog;
    /**
     * Last seen value of audioCallModel.isScreenShareStarted(). handleScreenShareStatus acts only
     * when a new model reports a different value.
     */
    private boolean screenShareStarted;
    /**
     * Set by getParticipantsList to true when at least one participant is waiting. It is one of
     * the conditions for showing the hangup warning.
     */
    private boolean isParticipantWaiting;

    /**
     * Set to CALL_IDLE in onCreate, so the first sticky AudioCallModel with any other state counts
     * as a transition and runs its handler.
     */
    private AudioCallModel.State currentCallState;
    /**
     * isCallReconnecting is changed only by showReconnectUI. isScreenSharePresenter starts true
     * and is set back to true when a share ends, so the share menu item starts a capture unless
     * another user is presenting. isSelfUserOrganizer is recomputed on every participant list
     * build.
     */
    private boolean isCallReconnecting, isScreenSharePresenter, isSelfUserOrganizer;
    /**
     * Size of the first section returned by getParticipantsList, refreshed on every participant
     * map event. The hangup warning needs it above 2.
     */
    private int totalCallParticipants;
    /**
     * Non-null once delayedFinish has scheduled the finish, so later error or disconnect events do
     * not schedule it again.
     */
    private Handler disconnectHandler;
    private AlertDialog errorAlertDialog;
    private ConversationModel conversationModel;

    private Toolbar toolbar;
    private FragmentGroupIncallBinding groupInCallBinding;
    private RecyclerView recyclerView;

    /**
     * Reference to the device set that was current when the device picker opened. The device-set
     * event compares the new set against it by identity, not by contents.
     */
    private EnumSet newAudioDevices;
    private EnumSet availableAudioDevices;
    /**
     * Last device reported by the sticky AudioDevice event. It is redrawn when the device set
     * changes because the earpiece icon depends on the set's size.
     */
    private NetSfereAudioManager.AudioDevice selectedAudioDevice;
    private GroupCallParticipantListAdapter callParticipantListAdapter;
    private String conversationTitle;

    /**
     * True only while this user is presenting. startScreenCapture uses it to choose between the
     * start and the stop confirmation.
     */
    private boolean isScreenCaptureInProgress;
    private AlertDialog screenShareAlertDialog;

    /**
     * Both launchers are created in field initialisers, during construction, before the fragment
     * reaches onCreate. screenCaptureLauncher hands the returned intent to requestScreenCapture,
     * and participantSelectionLauncher hands it to onParticipantSelectionDone.
     */
    private final ActivityResultLauncher<Intent> screenCaptureLauncher = getLauncherForResultOk(this::requestScreenCapture);
    private final ActivityResultLauncher<Intent> participantSelectionLauncher = getLauncherForResultOk(this::onParticipantSelectionDone);
    /**
     * Taken from the on-call participant marked as presenter each time the list is built. It is
     * not cleared when no one presents, so it keeps the previous name. It is sent with START_SHARE
     * when this user joins a share as a viewer.
     */
    private String screenPresenterDisplayName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isScreenSharePresenter = true;
        conversationModel = getArguments().getParcelable("ConversationModel");
        conversationTitle = getArguments().getString("ConversationTitle");
        currentCallState = AudioCallModel.State.CALL_IDLE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without a parent and kept for the whole view lifetime, since
        // most handlers below reach views through it.
        groupInCallBinding = FragmentGroupIncallBinding.inflate(inflater);
        return groupInCallBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar menu must exist before any event handler calls findItem on it. The speaker
        // and mic row starts hidden until showSpeakerMicControls first reveals it.
        createOptionsMenu();
        hideControls();
        recyclerView = groupInCallBinding.participantsList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        UIViewUtility.addRowDivider(getContext(), recyclerView, R.id.display_picture_imageview);

        // listen for call events and options updates
        EventBusHelper.INSTANCE.register(this);
        // Sticky events are delivered right after registering, so the call handlers can run before
        // this method returns. The toolbar and recycler view are therefore set up first.
        addObservers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onViewCreated registered and dismisses any of the three dialogs still
        // showing, so none outlives the view.
        deleteObservers();
        EventBusHelper.INSTANCE.unregister(this);
        hideProgressDialog();
        DialogUtility.dismissDialog(getActivity(), errorAlertDialog);
        DialogUtility.dismissDialog(getActivity(), screenShareAlertDialog);
        DialogUtility.dismissDialog(getActivity(), endCallAlertDialog);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Observer.update runs on whichever thread notified, so the menu change is moved to the UI
        // thread.
        runOnUiThread(() -> {
            if (observable instanceof OptionsDataDownloaded) {
                showHideSecureMeetMenu();
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // -------------------------------------MENU LISTENERS------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true for every item, including ones not listed, which marks each click as
        // handled.
        switch (menuItem.getItemId()) {
            case R.id.action_add_participants:
                launchParticipantPickerFragment();
                break;

            case R.id.action_screen_share:
                // While this user is the presenter (the default), the item starts or stops their
                // own capture. When someone else presents, it opens the viewer instead.
                if (isScreenSharePresenter) {
                    startScreenCapture();
                } else {
                    launchScreenShareViewerActivity();
                }
                break;

            case R.id.action_share_secureMeet:
                launchShareSecureMeetActivity();
                break;

            default:
                break;
        }
        return true;
    }

    private void launchShareSecureMeetActivity() {
        RedirectUtility.startShareSecureMeetActivity(getActivity(), conversationModel);
    }

    // ---------------------------------------------------------------------------------------------
    // ------------------------------------CALL CONTROLS--------------------------------------------
    // ---------------------------------------------------------------------------------------------

    private void onCallHangupClick(View view) {
        //Show warning of following scenarios
        // when user or other participants are in waiting state OR
        // when user is organizer and more than two participants in the call
        if (isSelfUserOrganizer && !isCallReconnecting && (totalCallParticipants > 2 || isParticipantWaiting)) {
            // Example: an organizer with totalCallParticipants of 3 who is not reconnecting gets
            // the dialog. A non-organizer, or anyone while the call is reconnecting, hangs up at
            // once.
            showHangupWarning(view);
        } else {
            // The hangup, speaker and mic buttons are disabled before posting LOCAL_HANGUP, so
            // further taps cannot send more actions while the call ends.
            view.setEnabled(false);
            disableSpeakerMicrophoneButtons();
            AudioCallUtility.postAction(getContext(), "LOCAL_HANGUP");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // -------------------------------------EVENT BUS LISTENERS-------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Boolean isMicrophoneEnabled) {
        // Any sticky Boolean on the bus lands here and is read as the microphone state. The mic
        // button only changes through this event, not when it is tapped.
        setMicrophoneEnabled(isMicrophoneEnabled);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnumSet<NetSfereAudioManager.AudioDevice> audioDevices) {
        // Stored before the comparison, so the identity check below compares the new set with the
        // one captured when the picker opened.
        availableAudioDevices = audioDevices;
        //avoid changing the audioDevice when material dialog is open and list is changed
        if (newAudioDevices != availableAudioDevices) {
            //hide the material alert dialog when new audio device is available
            AudioCallUtility.dismissActiveMaterialAlertDialog();
        }
        // The icon is redrawn because the EARPIECE icon changes when more than two devices become
        // available.
        if (selectedAudioDevice != null) {
            setSelectedAudioDeviceIcon(selectedAudioDevice);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetSfereAudioManager.AudioDevice selectedAudioDevice) {
        this.selectedAudioDevice = selectedAudioDevice;
        setSelectedAudioDeviceIcon(selectedAudioDevice);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenShareModel screenShareModel) {
        // The ScreenShareModel is sticky, so its current share state is applied again whenever
        // this fragment re-registers.
        switch (screenShareModel.getShareState()) {
            case CONNECTING:
                // Viewers open ScreenShareActivity as soon as a share starts connecting. The
                // initiator stays here with the progress dialog shown by requestScreenCapture.
                if (!screenShareModel.isInitiator()) {
                    Intent intent = new Intent(getContext(), ScreenShareActivity.class);
                    intent.putExtra("isVideoCall", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                break;

            case CONNECTED:
                if (screenShareModel.isInitiator()) {
                    hideProgressDialog();
                }
                break;

            case DISCONNECTED:
                // Only the two reasons listed get a message. Any other reason just falls through
                // to the reset below.
                switch (screenShareModel.getDisconnectReason()) {
                    case "media_timeout":
                        DialogUtility.showInfoMessage(getContext(), R.string.groupCall_screenShareTimeOutMessageText);
                        break;
                    case "unsupportedVersion":
                        errorAlertDialog = DialogUtility.showAlert(getContext(),
                                getString(R.string.groupCall_screenShareUnsupportedErrorTitle),
                                screenShareModel.getErrorMsg());
                        break;
                    default:
                        break;
                }
                // The reason is cleared on the sticky model itself, so a later delivery of the
                // same instance, for example after the view is recreated, does not show the
                // message again.
                screenShareModel.setDisconnectReason("none");
                // Dismisses the progress dialog that the initiator's start or stop action opened.
                if (screenShareModel.isInitiator()) {
                    hideProgressDialog();
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HashMap<Long, CallParticipantModel> participants) {
        // Building the list also refreshes isSelfUserOrganizer, isParticipantWaiting and
        // screenPresenterDisplayName as side effects.
        List<Pair<Integer, List<CallParticipantModel>>> participantsList = getParticipantsList(participants);
        totalCallParticipants = participantsList.get(0).second.size();
        // The adapter is created only in handleCallConnectedState, so a sticky participant map
        // delivered before the call first connects is not passed on; the adapter is then built
        // from the call model's participants.
        if (callParticipantListAdapter != null) {
            callParticipantListAdapter.setParticipantsList(participantsList);
        }
        // Reveals the speaker and mic row and wires its listeners the first time. Later calls
        // leave it unchanged.
        showSpeakerMicControls(participants);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel audioCallModel) {
        AudioCallModel.State state = audioCallModel.getCallState();
        // Runs before the state check because sharing can start or stop while the call state stays
        // CALL_CONNECTED.
        handleScreenShareStatus(audioCallModel);
        // Only a state change runs a handler. A repeated delivery of the same state, such as a
        // sticky re-post, does nothing here.
        if (currentCallState != state) {
            currentCallState = state;
            switch (state) {
                case CALL_CONNECTED:
                    handleCallConnectedState(audioCallModel);
                    break;
                case CALL_ERROR:
                    handleErrorState(audioCallModel);
                    break;
                case CALL_RECONNECTING:
                    handleReconnectingState(audioCallModel);
                    break;
                case CALL_DISCONNECTED:
                    handleCallDisconnectedState(audioCallModel);
                    break;
                case CALL_DISCONNECTING:
                    handleCallDisconnectingState(audioCallModel);
                    break;
                default:
                    break;
            }
        } else if (!TextUtils.isEmpty(audioCallModel.getGroupCallActionErrorMsg()) && state == AudioCallModel.State.CALL_CONNECTED) {
            // In the same CALL_CONNECTED state, a pending group action error is shown once.
            // Clearing it on the model stops the next delivery from showing it again.
            errorAlertDialog = DialogUtility.showAlert(getContext(), "",
                    audioCallModel.getGroupCallActionErrorMsg());
            //reset the error msg after showing for once
            audioCallModel.setGroupCallActionErrorMsg(null);
        }
    }

    /**
     * Runs on the first CALL_CONNECTED, and from handleReconnectingState when the list was never
     * shown. Each run builds a new adapter and starts another duration timer.
     */
    private void handleCallConnectedState(AudioCallModel audioCallModel) {
        requestPhoneMicrophonePermissions();
        // The state is checked because handleReconnectingState also calls this with a
        // CALL_RECONNECTING model. In that case the reconnect overlay is left for the caller to
        // show.
        if(audioCallModel.getCallState() == AudioCallModel.State.CALL_CONNECTED ){
            showReconnectUI(false);
        }
        showSpeakerMicControls(audioCallModel.getCallParticipantModels());
        setMicrophoneEnabled(audioCallModel.isMicrophoneEnabled());
        groupInCallBinding.groupIncallButtons.callHangup.setOnClickListener(this::onCallHangupClick);
        // Java evaluates arguments left to right, so getParticipantsList updates
        // isSelfUserOrganizer before that field is passed to the adapter and used for the menu
        // items below.
        callParticipantListAdapter = new GroupCallParticipantListAdapter(getContext(), getParticipantsList(audioCallModel.getCallParticipantModels()), isSelfUserOrganizer, audioCallModel.isSecureMeetCall());
        recyclerView.setAdapter(callParticipantListAdapter);
        // Only the organizer sees the add-participants item.
        toolbar.getMenu().findItem(R.id.action_add_participants).setVisible(isSelfUserOrganizer);
        showHideSecureMeetMenu();
        startCallDuration(audioCallModel);
        showOnBoardingView();
    }

    /**
     * The secure-meet item is visible only when a conversation is present, secure meet is enabled
     * in preferences, and this user is the organizer. When called from an options update before
     * the first participant list, the organizer flag may still be false.
     */
    private void showHideSecureMeetMenu() {
        MenuItem secureMeetMenu = toolbar.getMenu().findItem(R.id.action_share_secureMeet);

        if (conversationModel == null || !SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled()) {
            secureMeetMenu.setVisible(false);
            return;
        }
        secureMeetMenu.setVisible(isSelfUserOrganizer);
    }

    public void showSpeakerMicControls(Map<Long, CallParticipantModel> participantMap ) {
        // The GONE check makes this idempotent: the listeners are attached only on the call that
        // reveals the row.
        if(groupInCallBinding.groupIncallButtons.callOutgoingLayout.getVisibility() == View.GONE){
            groupInCallBinding.groupIncallButtons.callOutgoingLayout.setVisibility(View.VISIBLE);
            // set onClick listener of mic
            groupInCallBinding.groupIncallButtons.callMicrophone.setOnClickListener(v -> toggleMicrophone());
            // set onClick listener of speaker
            groupInCallBinding.groupIncallButtons.callSpeaker.setOnClickListener(v -> checkForAvailableDeviceList());
        }

    }

    private void hideControls() {
        groupInCallBinding.groupIncallButtons.callOutgoingLayout.setVisibility(View.GONE);
    }

    private void handleReconnectingState(AudioCallModel audioCallModel) {
        // isShown is false when the list or any ancestor is not visible, for example when the
        // first state seen is CALL_RECONNECTING. In that case the connected UI is built first.
        if (!recyclerView.isShown()) {
            handleCallConnectedState(audioCallModel);
        }
        showReconnectUI(true);
    }

    private void handleCallDisconnectingState(AudioCallModel audioCallModel) {
        hideProgressDialog();
        // Turning the overlay off shrinks the avatar back and hides the rotating image. If the
        // overlay was not showing, the call returns early.
        showReconnectUI(false);
        //Hide the call controls
        removeCallControls();
    }

    private void handleCallDisconnectedState(AudioCallModel audioCallModel) {
        //remove the ui
        removeCallControls();
        // The disconnect reason must be non-null here. Only a removal by the organizer adds a
        // toast before the screen closes.
        if (audioCallModel.getDisconnectReason().equals("organizerRemovedParticipant")) {
            DialogUtility.showInfoMessage(getContext(), getString(R.string.call_removedFrom_toastText));
        }

        // Controls are hidden first so nothing stays tappable in the short time before the
        // activity finishes.
        delayedFinish();
    }

    private void handleErrorState(AudioCallModel audioCallModel) {
        //show_alert and finish activity
        hideProgressDialog();
        // Shows the model's error text as a short info message, then closes the screen.
        DialogUtility.showInfoMessage(getContext(), audioCallModel.getErrorMsg());
        delayedFinish();
    }

    /**
     * Splits the participant map into waiting, on-call and idle sections and returns them as
     * (section index, list) pairs. Example: 1 waiting, 2 on call and 1 idle give [(0, waiting),
     * (1, on call), (2, idle)]. With no one waiting the result is [(0, on call), (1, idle)]. The
     * on-call and idle sections are always present, even when empty.
     */
    private List<Pair<Integer, List<CallParticipantModel>>> getParticipantsList(Map<Long, CallParticipantModel> participantMap) {
        List<Pair<Integer, List<CallParticipantModel>>> participantsToDisplay = new ArrayList<>();
        List<CallParticipantModel> waitingList = new ArrayList<>();
        List<CallParticipantModel> onCallList = new ArrayList<>();
        ArrayList<CallParticipantModel> idleList = new ArrayList<>();
        //check if self user is organizer
        isSelfUserOrganizer = IterableUtils.matchesAny(participantMap.values(), participantModel -> (participantModel.isYou() && participantModel.isOrganizer()));

        //check if self user is an external participant
        boolean isExternalParticipant = IterableUtils.matchesAny(participantMap.values(), participantModel -> (participantModel.isYou() && participantModel.isExternalParticipant()));

        CollectionUtils.select(participantMap.values(), participantModel -> (participantModel.isWaiting()), waitingList);
        CollectionUtils.select(participantMap.values(), participantModel -> (participantModel.isOnCall()), onCallList);
        // The third filter keeps everyone who is neither waiting nor on call, so the three
        // selections together reach every participant in the map.
        CollectionUtils.select(participantMap.values(), participantModel -> (!participantModel.isOnCall() && !participantModel.isWaiting()), idleList);

        if (isExternalParticipant) {
            //if external participant, do not show NOT_CALLED users
            idleList.removeIf(participantModel -> (participantModel.getParticipantState() == CallParticipantModel.ParticipantState.NOT_CALLED));
        }

        // Read later by onCallHangupClick to decide whether to warn before hanging up.
        isParticipantWaiting = !waitingList.isEmpty();

        // Only on-call participants are searched for a presenter. When none is found, the stored
        // name stays as it was.
        CallParticipantModel presenterModel = IterableUtils.find(onCallList, CallParticipantModel::IsPresenter);
        if (presenterModel != null) {
            screenPresenterDisplayName = presenterModel.getDisplayName();
        }

        // sort by names
        waitingList.sort((p1, p2) -> p1.getDisplayName().compareToIgnoreCase(p2.getDisplayName()));

        //Sort by organizer(always top), you, participants
        onCallList.sort((p1, p2) -> {
            // Organizer first, then this user, then the rest by display name, ignoring case.
            if (p1.isOrganizer()) return -1;
            else if (p2.isOrganizer()) return 1;
            else if (p1.isYou()) return -1;
            else if (p2.isYou()) return 1;
            return p1.getDisplayName().compareToIgnoreCase(p2.getDisplayName());
        });

        idleList.sort((p1, p2) -> p1.getDisplayName().compareToIgnoreCase(p2.getDisplayName()));

        // Indexes are consecutive from 0, so the on-call section is 0 when no one waits and 1
        // otherwise.
        int position = 0;
        if (!waitingList.isEmpty()) {
            participantsToDisplay.add(new Pair<>(position, waitingList));
            position++;
        }
        participantsToDisplay.add(new Pair<>(position, onCallList));
        position++;
        participantsToDisplay.add(new Pair<>(position, idleList));
        return participantsToDisplay;
    }

    private void setCallTitle() {
        if (conversationModel != null) {
            // The resolved title from the conversation is preferred. The title from the arguments
            // is used only when there is no conversation.
            toolbar.setTitle(conversationModel.getResolvedConversationTitle());
        } else {
            toolbar.setTitle(conversationTitle);
        }
    }


    // ---------------------------------------------------------------------------------------------
    // ------------------------------------UI METHODS-----------------------------------------------
    // ---------------------------------------------------------------------------------------------

    private void removeCallControls() {
        // Hides the second child of the fragment's root view and keeps its space with INVISIBLE.
        // This depends on the layout's child order, and getView must be non-null when it runs.
        View controlsView = ((ViewGroup) getView()).getChildAt(1);
        if (controlsView != null) {
            controlsView.setVisibility(View.INVISIBLE);
        }
    }

    private void checkForAvailableDeviceList() {
        //only speaker and earpiece is available
        if (AudioCallUtility.hasOnlySpeakerAndEarpiece(availableAudioDevices)) {
            toggleSpeaker();
        } else {
            //earpiece, speaker and bluetooth available
            newAudioDevices = availableAudioDevices;
            AudioCallUtility.showOptionsDialog(getActivity(), availableAudioDevices, selectedAudioDevice, audioDevices -> {
                // The chosen device is sent to AudioCallService as SET_AUDIO_PATH. The icon
                // updates only when the service reports the new device through the AudioDevice
                // event.
                Intent serviceIntent = new Intent(getContext(), AudioCallService.class);
                serviceIntent.setAction("SET_AUDIO_PATH");
                serviceIntent.putExtra("selectedAudioDevice", audioDevices);
                SystemUtility.startForegroundService(requireContext(), serviceIntent);
            });
        }
    }

    private void toggleSpeaker() {
        // Like the mic toggle, this only posts the action. The button updates from the device
        // event the service sends back.
        AudioCallUtility.postAction(getContext(), "TOGGLE_SPEAKER");
    }

    private void toggleMicrophone() {
        AudioCallUtility.postAction(getContext(), "SET_MUTE_AUDIO");
    }

    private void setSelectedAudioDeviceIcon(NetSfereAudioManager.AudioDevice audioDevice) {
        NetsfereLog.w("GroupInCallFragment", "getSelectedAudioDevice = " + audioDevice, false);
        int resId;

        // Bluetooth and wired headset have their own icons. Earpiece and every other device use
        // the speaker icon, except that earpiece gets ic_call_progress_2 when the current set has
        // more than two devices.
        switch (audioDevice) {
            case BLUETOOTH:
                resId = R.drawable.ic_bluetooth_white;
                break;
            case WIRED_HEADSET:
                resId = R.drawable.ic_headset_white;
                break;
            case EARPIECE:
                resId = R.drawable.ic_speaker_on_white;
                if (availableAudioDevices != null && availableAudioDevices.size() > 2) {
                    // more devices than speaker and earpiece are available
                    resId = R.drawable.ic_call_progress_2;
                }
                break;
            default:
                resId = R.drawable.ic_speaker_on_white;
                break;
        }

        groupInCallBinding.groupIncallButtons.callSpeaker.setImageResource(resId);
        // Activated only for the speakerphone, so the button's active look follows the selected
        // route.
        groupInCallBinding.groupIncallButtons.callSpeaker.setActivated(audioDevice == NetSfereAudioManager.AudioDevice.SPEAKER_PHONE);

        //Accessibility changes for TalkBack
        if (audioDevice == NetSfereAudioManager.AudioDevice.SPEAKER_PHONE)
            groupInCallBinding.groupIncallButtons.callSpeaker.setContentDescription(getContext().getString(R.string.groupCall_SpeakerOnStatus));
        else
            groupInCallBinding.groupIncallButtons.callSpeaker.setContentDescription(getContext().getString(R.string.groupCall_SpeakerOffStatus));

    }

    private void setMicrophoneEnabled(boolean isEnabled) {
        NetsfereLog.w("GroupInCallFragment", "Microphone enabled = " + isEnabled, false);
        // Activated means muted, so the flag is the inverse of isEnabled.
        groupInCallBinding.groupIncallButtons.callMicrophone.setActivated(!isEnabled);
        if (isEnabled)
            groupInCallBinding.groupIncallButtons.callMicrophone.setContentDescription(getContext().getString(R.string.groupCall_talking_label));
        else
            groupInCallBinding.groupIncallButtons.callMicrophone.setContentDescription(getContext().getString(R.string.groupCall_muted_label));
    }

    private void disableSpeakerMicrophoneButtons() {
        // The content descriptions are also reset to speaker off and muted so TalkBack matches the
        // disabled buttons.
        groupInCallBinding.groupIncallButtons.callSpeaker.setEnabled(false);
        groupInCallBinding.groupIncallButtons.callSpeaker.setContentDescription(getContext().getString(R.string.groupCall_SpeakerOffStatus));
        groupInCallBinding.groupIncallButtons.callMicrophone.setEnabled(false);
        groupInCallBinding.groupIncallButtons.callMicrophone.setContentDescription(getContext().getString(R.string.groupCall_muted_label));
    }

    // ---------------------------------------------------------------------------------------------
    // --------------------------------------HELPER METHODS-----------------------------------------
    // ---------------------------------------------------------------------------------------------

    private void startCallDuration(@NonNull final AudioCallModel audioCallModel) {
        //start a timer
        final Handler handler = new Handler();
        // The runnable shows the elapsed call time as the toolbar subtitle and reposts itself
        // every second while the given model is connected or reconnecting. It stops by not
        // reposting once that instance leaves both states. The Handler uses the calling thread's
        // looper, which is the main thread for these bus events.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (audioCallModel.getCallState() == AudioCallModel.State.CALL_CONNECTED || audioCallModel.getCallState() == AudioCallModel.State.CALL_RECONNECTING) {
                    toolbar.setSubtitle(AudioCallUtility.getCallDuration(audioCallModel.getCallStartTime()));
                    handler.postDelayed(this, 1000);// delay of 1 second.
                }
            }
        };
        //start the runnable
        handler.post(runnable);
    }

    private void delayedFinish() {
        // The guard makes repeated error or disconnect events schedule only one finish. The zero
        // delay still defers finish until the current event handling has run.
        if (disconnectHandler == null) {
            disconnectHandler = new Handler();
            disconnectHandler.postDelayed(() -> {
                Activity activityToFinish = getActivity();
                if (activityToFinish != null) {
                    activityToFinish.finish();
                }
            }, 0);
        }
    }

    private void requestPhoneMicrophonePermissions() {
        // On grant, the service is told MIC_PERMISSIONS_GRANTED. On denial, a message is shown and
        // the call is hung up. If access was removed, an alert is shown whose OK button hangs up.
        Permission.PermissionBuilder permissionBuilder = new Permission.PermissionBuilder(requireContext(), 13, new Permission.PermissionCallback() {
            @Override
            public void onPermissionGranted(final int permissionRequestCode) {
                AudioCallUtility.postAction(getContext(), "MIC_PERMISSIONS_GRANTED");
            }

            @Override
            public void onPermissionDenied(final int permissionRequestCode) {
                DialogUtility.showInfoMessage(requireContext(), R.string.permission_allowMicrophonePhone_toastText);
                AudioCallUtility.postAction(getContext(), "LOCAL_HANGUP");
            }

            @Override
            public void onPermissionAccessRemoved(final int permissionRequestCode) {
                DialogUtility.showActionAlert(requireContext(), getString(R.string.permission_errorTitle),
                        getString(R.string.permission_allowMicrophonePhone_toastText), getString(R.string.ok_button), false,
                        (dialog, which) -> AudioCallUtility.postAction(getContext(), "LOCAL_HANGUP"));
            }
        });
        permissionBuilder.disableAppInfoSettingsDialog();
        // The app-info settings dialog is turned off before building, and the request goes through
        // the base class's phone-locked check.
        requestAppPermissionsWithPhoneLockedCheck(permissionBuilder.build());
    }

    private void showHangupWarning(final View view) {
        // For meetings, an empty leave-call label is passed with the meeting text. Other calls get
        // the full end, leave and cancel set.
        if(conversationModel != null && conversationModel.isMeeting){
            showEndCallAlertDialog(view, getString(R.string.groupCall_endCall_alertTitle), getString(R.string.groupCall_endCall_alertText_meeting), getString(R.string.groupCall_endCall_button), "", getString(R.string.cancel_button));
        }else {
            showEndCallAlertDialog(view, getString(R.string.groupCall_endCall_alertTitle), getString(R.string.groupCall_endCall_alertText), getString(R.string.groupCall_endCall_button), getString(R.string.groupCall_leaveCall_button), getString(R.string.cancel_button));
        }
    }

    private void showEndCallAlertDialog(final View view, String title, String message, String btnOneStr, String btnTwoStr, String btnCancelStr) {
        // The neutral button posts LOCAL_HANGUP with the extra "leaveCall" argument, and the
        // positive button posts plain LOCAL_HANGUP. Both first disable the hangup, speaker and mic
        // buttons. Cancel does nothing.
        endCallAlertDialog = DialogUtility.showThreeButtonAlert(getActivity(), title, message, btnOneStr, btnTwoStr, btnCancelStr, true, which -> {
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    view.setEnabled(false);
                    disableSpeakerMicrophoneButtons();
                    AudioCallUtility.postAction(getContext(), "LOCAL_HANGUP", "leaveCall");
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    view.setEnabled(false);
                    disableSpeakerMicrophoneButtons();
                    AudioCallUtility.postAction(getContext(), "LOCAL_HANGUP");
                    break;
                default:
                    break;
            }
        });
    }

    private void showReconnectUI(final boolean showReconnectUI) {
        // Only a real change goes on. Asking to show while already shown, or to hide while already
        // hidden, returns early, so the animation never stacks.
        if (!isCallReconnecting && showReconnectUI) {
            isCallReconnecting = true;
        } else if (isCallReconnecting && !showReconnectUI) {
            isCallReconnecting = false;
        } else {
            //don't show multiple times
            return;
        }
        final LinearLayout reconnectLayout = groupInCallBinding.reconnectLayout.getRoot();
        final ImageView groupAvatarImageView = groupInCallBinding.reconnectLayout.groupAvatar;
        if( conversationModel != null)
            GlideManager.loadRoundImage(groupAvatarImageView, conversationModel.iconDataUri);
        final ImageView rotateImageView = groupInCallBinding.reconnectLayout.reconnectImage;
        float fromValue;
        float toValue;
        if (showReconnectUI) {
            reconnectLayout.setVisibility(View.VISIBLE);
            reconnectLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_anim));
            // Width is 0 before the avatar has been laid out, so call_avatar_size is used instead.
            // The avatar then shrinks by a fifth, for example from 100 px to 80 px.
            fromValue = groupAvatarImageView.getWidth();
            if (fromValue == 0) {
                fromValue = getResources().getDimension(R.dimen.call_avatar_size);
            }
            toValue = fromValue - (0.2f * fromValue);
        } else {
            fromValue = groupAvatarImageView.getWidth();
            // Hiding grows the avatar from its current width back to call_avatar_size.
            toValue = getResources().getDimension(R.dimen.call_avatar_size);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromValue, toValue);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Width and height are set together so the avatar stays square at every animation
            // step.
            groupAvatarImageView.getLayoutParams().width = (int) animatedValue;
            groupAvatarImageView.getLayoutParams().height = (int) animatedValue;
            groupAvatarImageView.requestLayout();

        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                //Currently blank
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Skipped when the fragment is no longer visible, since the views may be gone by
                // the time the delayed animation ends.
                if (!isVisible()) {
                    return;
                }
                if (showReconnectUI) {
                    // The rotation starts only after the shrink, so the spinner appears once the
                    // avatar has settled.
                    Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.call_reconnect_rotate_anim);
                    rotateImageView.setVisibility(View.VISIBLE);
                    rotateImageView.startAnimation(rotateAnimation);
                } else {
                    rotateImageView.clearAnimation();
                    rotateImageView.setVisibility(View.INVISIBLE);
                    // The overlay is removed only after the avatar has grown back.
                    reconnectLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                //Currently blank
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                //Currently blank
            }
        });
        // start the animation after a delay of 1 second
        final int START_DELAY = 1000;
        valueAnimator.setStartDelay(START_DELAY);
        valueAnimator.start();
    }

    public void onParticipantSelectionDone(@Nullable Intent data) {
        // Null data means no intent came back, and nothing is sent to the service.
        if (data == null) {
            return;
        }
        List<ContactModel> selectedParticipants = data.getParcelableArrayListExtra(AddGroupCallParticipantActivity.KEY_SELECTED_PARTICIPANTS);
        postAddUserAction(selectedParticipants);
    }

    private void createOptionsMenu() {
        // The menu is cleared before inflating so recreating the view does not add the items
        // twice.
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_group_incall);
        toolbar.setOnMenuItemClickListener(this);
        setCallTitle();
    }

    private void setScreenShareMenu(boolean showStop) {
        MenuItem shareMenuItem = toolbar.getMenu().findItem(R.id.action_screen_share);

        // The icon is changed only while this user is presenting. A viewer's icon is driven by
        // animateScreenShareMenu instead.
        if (isScreenSharePresenter) {
            shareMenuItem.setIcon(showStop ? R.drawable.ic_screen_share_stop : R.drawable.ic_screen_share);
        }
    }

    private void animateScreenShareMenu(boolean showAnimation) {
        // Posted to the current looper so the icon change runs after the current callback
        // finishes.
        new Handler().post(() -> {
            final MenuItem shareMenuItem = toolbar.getMenu().findItem(R.id.action_screen_share);
            if (showAnimation) {
                // The cast assumes ic_screen_share_animation inflates to an AnimationDrawable. The
                // stop path checks the type before casting.
                shareMenuItem.setIcon(R.drawable.ic_screen_share_animation);
                ((AnimationDrawable) shareMenuItem.getIcon()).start();
            } else {
                if (shareMenuItem.getIcon() instanceof AnimationDrawable) {
                    ((AnimationDrawable) shareMenuItem.getIcon()).stop();
                }
            }
        });
    }

    /**
     * Asks the call service to add the selected users to the call
     *
     * @param contactsToCall List of selected users
     */
    private void postAddUserAction(List<ContactModel> contactsToCall) {
        Intent serviceIntent = new Intent(getContext(), AudioCallService.class);
        serviceIntent.setAction("CALL_USER_ACTION");
        //callUserId
        long[] selectedParticipants = new long[contactsToCall.size()];
        int position = 0;
        for (ContactModel contact : contactsToCall) {
            selectedParticipants[position] = contact.getUserId();
            position++;
        }
        serviceIntent.putExtra("callUserId", selectedParticipants);
        serviceIntent.putExtra("participantsId", new long[0]);
        serviceIntent.putExtra("callAction", "addTempUser");
        SystemUtility.startForegroundService(requireContext(), serviceIntent);
    }

    /**
     * Launch Add Call Participant Activity
     */
    private void launchParticipantPickerFragment() {
        Intent intent = new Intent(getContext(), AddGroupCallParticipantActivity.class);
        HashSet<Long> existingParticipants = new HashSet<>();
        // Current participants come from the sticky AudioCallModel and are passed as the picker's
        // exclusion list. Without a sticky model, no exclusion list is sent.
        AudioCallModel audioCallModel = EventBusHelper.INSTANCE.getStickyEvent(AudioCallModel.class);
        if (audioCallModel != null) {
            for (CallParticipantModel callParticipantModel : audioCallModel.getCallParticipantModels().values()) {
                existingParticipants.add(callParticipantModel.getSourceUserId());
            }
            intent.putExtra(AddGroupCallParticipantActivity.KEY_EXCLUDED_PARTICIPANTS, existingParticipants);
        }
        intent.putExtra(AddGroupCallParticipantActivity.KEY_CALL_TYPE, "GroupAudioCall");
        participantSelectionLauncher.launch(intent);
    }

    private void startScreenCapture() {
        // The same menu item starts a share when none is running and offers to stop it otherwise.
        if (!isScreenCaptureInProgress) {
            startScreenShare();
        } else {
            stopScreenShare();
        }
    }

    private void startScreenShare() {
        screenShareAlertDialog = DialogUtility.showCancelableActionAlert(getContext(), getString(R.string.groupCall_screenShareStart_alertTitle),
                getString(R.string.groupCall_screenShareStartAlertText),
                getString(android.R.string.ok), false,
                (dialogInterface, i) -> {
                    // OK asks the system for screen capture consent. A result comes back through
                    // screenCaptureLauncher to requestScreenCapture.
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

                    screenCaptureLauncher.launch(mediaProjectionManager.createScreenCaptureIntent());
                });
    }

    private void stopScreenShare() {
        screenShareAlertDialog = DialogUtility.showCancelableActionAlert(getContext(), getString(R.string.groupCall_screenShareEnd_alertTitle),
                getString(R.string.groupCall_screenShareEndAlertText),
                getString(android.R.string.ok), true,
                (dialogInterface, i) -> {
                    // The progress dialog shown here is dismissed when the share stops, either by
                    // handleScreenShareStatus or by a DISCONNECTED share event.
                    AudioCallUtility.postAction(getContext(), "STOP_SHARE");
                    showProgressDialog(R.string.groupCall_screenShareStopMessageText);
                });
    }

    private void requestScreenCapture(Intent intent) {
        // The consent intent is passed to AudioCallService as screenShareIntent with the presenter
        // flag set. The progress dialog stays up until the share connects or ends.
        Intent serviceIntent = new Intent(getContext(), AudioCallService.class);
        serviceIntent.setAction("START_SHARE");
        serviceIntent.putExtra("isScreenSharePresenter", true);
        serviceIntent.putExtra("screenShareIntent", intent);
        SystemUtility.startForegroundService(requireContext(), serviceIntent);
        showProgressDialog(R.string.groupCall_screenShareStartMessageText);
    }

    private void handleScreenShareStatus(AudioCallModel audioCallModel) {
        // Nothing changes until the started flag flips, so repeated model deliveries do not reopen
        // the viewer or reset the menu.
        if (screenShareStarted != audioCallModel.isScreenShareStarted()) {
            screenShareStarted = audioCallModel.isScreenShareStarted();
            isScreenSharePresenter = audioCallModel.isScreenSharePresenter();

            if (screenShareStarted) {
                if (isScreenSharePresenter) {
                    hideProgressDialog();
                    isScreenCaptureInProgress = true;
                    setScreenShareMenu(true);
                } else {
                    isScreenCaptureInProgress = false;
                    animateScreenShareMenu(true);
                    // A viewer's screen opens after a 2 second delay on the main looper.
                    // launchScreenShareViewerActivity returns at once if the fragment is not
                    // resumed by then.
                    new Handler(Looper.getMainLooper()).postDelayed(this::launchScreenShareViewerActivity, 2000);
                }
            } else {
                if (!isScreenSharePresenter) {
                    animateScreenShareMenu(false);
                }
                hideProgressDialog();
                // Once sharing ends, this user becomes presenter again, so the menu item starts a
                // new capture next time.
                isScreenSharePresenter = true;
                isScreenCaptureInProgress = false;
                setScreenShareMenu(false);
            }
        }
    }

    private void launchScreenShareViewerActivity() {
        // Runs only while resumed, which covers both the delayed launch and the menu path.
        if (!isResumed()) {
            return;
        }
        // The receiver's Handler is created on the calling thread, the main thread here, so the
        // reply is handled there.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                boolean isScreenShared;
                Intent serviceIntent;
                // A missing extraStatus key reads as false. That takes the START_SHARE path with
                // the presenter's name. When the service reports a share, it is asked to
                // LAUNCH_SCREEN_SHARE instead.
                isScreenShared = resultData.getBoolean("extraStatus");
                if (!isScreenShared) {
                    serviceIntent = new Intent(getContext(), AudioCallService.class);
                    serviceIntent.setAction("START_SHARE");
                    serviceIntent.putExtra("sharePresenterName", screenPresenterDisplayName);
                } else {
                    serviceIntent = new Intent(getContext(), ScreenShareService.class);
                    serviceIntent.setAction("LAUNCH_SCREEN_SHARE");
                }
                SystemUtility.startForegroundService(requireContext(), serviceIntent);
            }
        };
        // Asks ScreenShareService whether a share is already shown and passes the receiver for its
        // reply.
        Intent checkServiceIntent = new Intent(getContext(), ScreenShareService.class);
        checkServiceIntent.setAction("IS_SCREEN_SHARED");
        checkServiceIntent.putExtra("resultReceiver", resultReceiver);
        SystemUtility.startForegroundService(requireContext(), checkServiceIntent);
    }

    private void showOnBoardingView() {
        // Two tips are always offered, and a third is added only when secure meet is enabled. Each
        // tip is tied to the toolbar item whose id it carries.
        List<TipModel> tipModelList = new ArrayList<>();
        tipModelList.add(new TipModel(12L,
                R.layout.layout_onboarding_tip_12,
                R.id.action_screen_share
        ));
        tipModelList.add(new TipModel(13L,
                R.layout.layout_onboarding_tip_13,
                R.id.action_add_participants));

        //Only Add SECURE_MEET on-boarding when secureMeet feature is enabled
        if (SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled()) {
            tipModelList.add(new TipModel(14L,
                    R.layout.layout_onboarding_tip_2,
                    R.id.action_share_secureMeet));
        }
        OnboardManager.getSharedInstance().showTips(getActivity(), tipModelList);
    }

    private void showProgressDialog(int stringId) {
        // Shorthand for a progress dialog with a string resource, using false as the second
        // argument.
        showProgressDialog(getString(stringId), false);
    }

    protected void addObservers() {
        // Paired with deleteObservers in onDestroyView, so the singleton does not keep this
        // fragment after its view is gone.
        OptionsDataDownloaded.INSTANCE.addObserver(this);
    }

    protected void deleteObservers() {
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
    }

}
