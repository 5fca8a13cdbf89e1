package com.fenvidor.netsfere.view;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.AiTicketOpenTicketUi;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ComposingStatusDownloaded;
import com.fenvidor.netsfere.observer.ContactsUpdated;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.DestroyConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.EarlierMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.EarlierMessagesNotAvailable;
import com.fenvidor.netsfere.observer.EarlierMessagesUpdatedInDatabase;
import com.fenvidor.netsfere.observer.InternetAvailableObserver;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.MapThumbnailDownloadAvailable;
import com.fenvidor.netsfere.observer.MessageDBUpdated;
import com.fenvidor.netsfere.observer.MessageDeleteByUser;
import com.fenvidor.netsfere.observer.MessageDeleteResponse;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.PollDownloaded;
import com.fenvidor.netsfere.observer.PresenceListChanged;
import com.fenvidor.netsfere.observer.QuotedMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.QuotedMessagesUpdatedInDatabase;
import com.fenvidor.netsfere.observer.SetSMSNotifyResponseDownloaded;
import com.fenvidor.netsfere.observer.SyncReadStatusSuccess;
import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;
import com.fenvidor.netsfere.observer.VideoCompressRequestFailed;
import com.fenvidor.netsfere.observer.VideoCompressRequestSucceeded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.live.LiveModel;
import com.fenvidor.netsfere.webrtc.live.LiveUtility;
import com.fenvidor.netsfere.webrtc.videocall.State;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {

    private FragmentChatLayoutBinding binding;

    private ConversationModel conversationModel;

    private BottomSheetDialog netsfereCallBottomSheetDialog;
    private AlertDialog liveAlert;

    private boolean isSecureMeetLinkOwner;
    private BottomSheetDialog moreMenuBottomSheetDialog;

    private AudioCallModel.State audioCallState = AudioCallModel.State.CALL_IDLE;
    private boolean isVideoCallInProgress = false;
    private State videoCallState = State.IDLE.INSTANCE;
    private LiveModel.State liveState = LiveModel.State.IDLE;
    private String callLaunchPoint = "";

    private Button liveCallReturnButton;
    private Runnable callDurationUpdater;

    /**
     * Assumes the item's icon is an AnimationDrawable; any other drawable throws
     * ClassCastException.
     */
    private AnimationDrawable getCallMenuIconAnimation(MenuItem menuItem) {
        return (AnimationDrawable) menuItem.getIcon();
    }

    private void setUpInfoMeetingMenuItem(Menu menu) {
        menu.findItem(R.id.menu_info_meeting_item).setVisible(conversationModel.isMeeting);
    }

    private void setUpSecureMeetMenuItem(Menu menu) {
        MenuItem secureMeetItem = menu.findItem(R.id.menu_secureMeet_item);
        // Visible only when secure meet is enabled for this user, the conversation is not a
        // channel, and conversationType is not 0.
        boolean visible = SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled()
                && !conversationModel.isChannel && conversationModel.conversationType != 0;

        // In a meeting only the owner sees it, and never for a NetSfere Live meeting
        if (conversationModel.isMeeting && (!ChatUtils.isOwnerOfConversation(conversationModel)
                || conversationModel.meetingModel.mediaType == MeetingModel.MeetingMediaType.NETSFERE_LIVE)) {
            visible = false;
        }
        secureMeetItem.setVisible(visible);
    }

    /**
     * The call item only opens the call chooser when neither a group audio call nor a video call
     * is active (both statuses 0). If a call is active, tapping joins it with launch point
     * "tapToJoin": audio when groupCallStatus is 1, video otherwise.
     */
    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_call_item:
                if (conversationModel.groupCallStatus == 0 && conversationModel.videoCallStatus == 0) {
                    // A one-to-one conversation whose single participant has an account status
                    // other than 1 is blocked with an alert, and the item is reported as
                    // unhandled.
                    if (conversationModel.participants.size() == 1 && ((ParticipantModel) conversationModel.participants.get(0)).getAccountStatus() != 1) {
                        DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.call_not_allowed_to_inactive_guest));
                        return false;
                    } else {
                        netsfereCallBottomSheetDialog.show();
                    }
                } else {
                    callLaunchPoint = "tapToJoin";
                    if (conversationModel.groupCallStatus == 1)
                        placeAudioCall();
                    else
                        placeVideoCall();
                }
                return true;
            case R.id.menu_help_item:
                openNetcHelperActivity();
                return true;
            case R.id.menu_info_meeting_item:
                onInfoMeeting();
                return true;
            case R.id.menu_secureMeet_item:
                shareSecureMeetLink();
                return true;
            case R.id.more_menu:
                moreMenuBottomSheetDialog.show();
                return true;
        }
        return false;
    }

    /**
     * The lambda reads callLaunchPoint when the permission result arrives, so it uses the field's
     * value at that moment and not at request time.
     */
    private void placeVideoCall() {
        requestAppPermissions(new Permission.PermissionBuilder(requireContext(), 14
                , granted -> placeVideoCall(callLaunchPoint)
        ).build());

    }

    /**
     * While a voice message is recording, a toast tells the user it was saved, and the call starts
     * 1000 ms later on the main looper instead of immediately.
     */
    private void placeVideoCall(String launchPoint) {

        if (VoiceMessageHandler.INSTANCE.isRecording()) {
            showVoiceMessageSavedToast();
            new Handler(Looper.getMainLooper()).postDelayed(() -> continueWithVideoCall(launchPoint), 1000L);
        } else {
            continueWithVideoCall(launchPoint);
        }
    }

    private void showVoiceMessageSavedToast() {
        DialogUtility.showInfoMessage(getActivity(), R.string.voice_message_is_saved, true);
    }

    private void continueWithVideoCall(String launchPoint) {
        if (isSecureMeetLinkOwner) {
            VideoCallUtility.INSTANCE.placeVideoCallForSecureMeetLinkOwner(getContext(), conversationModel, launchPoint);
        } else {
            VideoCallUtility.INSTANCE.placeGroupVideoCall(getContext(), conversationModel, launchPoint);
        }
    }

    private void placeAudioCall() {
        requestAppPermissions(new Permission.PermissionBuilder(requireContext(), 13
                , granted -> placeAudioCall(callLaunchPoint)
        ).build());

    }

    /**
     * Same 1000 ms delay as the video path when a voice message is being recorded.
     */
    private void placeAudioCall(String launchPoint) {

        if (VoiceMessageHandler.INSTANCE.isRecording()) {
            showVoiceMessageSavedToast();
            new Handler(Looper.getMainLooper()).postDelayed(() -> continueWithAudioCall(launchPoint), 1000L);
        } else {
            continueWithAudioCall(launchPoint);
        }
    }

    private void continueWithAudioCall(String launchPoint) {
        if (isSecureMeetLinkOwner) {
            AudioCallUtility.placeGroupAudioCallForSecureMeetLinkOwner(requireContext(), conversationModel, launchPoint);
        } else {
            AudioCallUtility.placeGroupAudioCall(requireContext(), conversationModel, launchPoint);
        }
    }

    private void showDocuments() {
        DocumentsActivity.Companion.start(requireContext(), conversationModel.conversationId);
    }

    private void showMyMeetings() {
        Intent meetingScreen = new Intent(requireContext(), MeetingsActivity.class);
        startActivity(meetingScreen);
    }

    private void scheduleMeetingWithParticipants() {
        RedirectUtility.startNewMeetingActivity(getActivity(), conversationModel);
    }

    /**
     * Does nothing when there is no network; it is assumed AppUtility reports this to the user.
     */
    private void onInfoMeeting() {
        if (AppUtility.isNoNetwork(getActivity()))
            return;

        RedirectUtility.startMeetingDetailsActivity(getContext(), conversationModel.conversationId);
    }

    /**
     * Returns null when no conversation is loaded yet; otherwise it returns the stored copy for
     * the same id, not this fragment's instance.
     */
    private ConversationModel getConversationData() {
        if (conversationModel == null)
            return null;
        return ConversationDataManager.getSharedInstance().getConversationData(conversationModel.conversationId);
    }

    private void showNetSfereLiveDialog() {
        liveAlert = DialogUtility.showCancelableActionAlert(getActivity(), getString(R.string.live_broadcastEnded_alertTitle), getString(R.string.live_broadcastEnded_alertText), getString(R.string.view_button), false, (dialog, which) -> {
            startNetSfereLive(false);
        });
    }

    /**
     * Dispatches on the observable's concrete type. Leave and destroy share one handler, and
     * presence and time-zone changes both trigger a plain data refresh.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ConversationsUpdated) {
            onConversationDataAvailable();
        } else if (observable instanceof MessageDBUpdated) {
            onMessageStatusUpdated();
        } else if (observable instanceof ComposingStatusDownloaded) {
            onComposingStatusDownloaded(o);
        } else if (observable instanceof MapThumbnailDownloadAvailable) {
            onMapThumbnailDownloadAvailable(o);
        } else if (observable instanceof SetSMSNotifyResponseDownloaded) {
            onSetSMSNotifyResponseDownloaded(o);
        } else if (observable instanceof PresenceListChanged) {
            onDataChanged();
        } else if (observable instanceof ContactsUpdated) {
            onContactsUpdated();
        } else if (observable instanceof SyncReadStatusSuccess) {
            onReadStatusUpdated();
        } else if (observable instanceof MessageDeleteResponse) {
            onMessageDeleteResponse(o);
        } else if (observable instanceof MessageDeleteByUser) {
            onMessageDeleteByUser(o);
        } else if (observable instanceof EarlierMessagesUpdatedInDatabase) {
            onEarlierMessagesDownloaded();
        } else if (observable instanceof EarlierMessagesNotAvailable) {
            onEarlierMessagesNotAvailable();
        } else if (observable instanceof EarlierMessagesDownloadingFailed) {
            onEarlierMessagesDownloadingFailed();
        } else if (observable instanceof LeaveFromConversationRequestSucceeded) {
            onLeaveFromConversationRequestSucceeded(o);
        } else if (observable instanceof DestroyConversationRequestSucceeded) {
            onLeaveFromConversationRequestSucceeded(o);
        } else if (observable instanceof VideoCompressRequestSucceeded) {
            onVideoCompressRequestSucceeded(o);
        } else if (observable instanceof VideoCompressRequestFailed) {
            onVideoCompressRequestFailed(o);
        } else if (observable instanceof OptionsDataDownloaded) {
            invalidateOptionsMenu();
        } else if (observable instanceof TimeZoneChangedObservable) {
            onDataChanged();
        } else if (observable instanceof QuotedMessagesUpdatedInDatabase) {
            onQuotedMessagesUpdatedInDatabase();
        } else if (observable instanceof QuotedMessagesDownloadingFailed) {
            onQuotedMessagesDownloadingFailed(o);
        } else if (observable instanceof InternetAvailableObserver) {
            // Quoted messages are rechecked when connectivity returns, but only once both the
            // activity and the conversation exist. The cast assumes the host is
            // ChatFragmentActivity.
            if (getActivity() != null && conversationModel != null)
                ((ChatFragmentActivity) getActivity()).checkForQuotedMessages(conversationModel.conversationId);
        } else if (observable instanceof ChangeMeetingStatusRequestSucceeded) {
            onChangeMeetingStatusRequestSucceeded(o);
        } else if (observable instanceof PollDownloaded) {
            onPollDownloaded(o);
        } else if (observable instanceof AiTicketOpenTicketUi) {
            onNetcOpenTicketUiNotification(o);
        }

    }

    /**
     * Acts only when the returned meeting is DONE. It disables actions locally, raises a
     * conversations update for this one id so other observers refresh, then finishes the activity.
     */
    private void onChangeMeetingStatusRequestSucceeded(Object o) {

        ConversationModel conversationData = NotificationModel.getFirstConversation(o);

        if (conversationData != null) {
            MeetingModel meetingModel = conversationData.meetingModel;

            if (meetingModel.status == MeetingModel.MeetingStatus.DONE) {
                disableActionsInChatScreen();

                List<Long> convoIds = new ArrayList<>();
                convoIds.add(conversationData.conversationId);

                ConversationsUpdated.INSTANCE.raiseForResponse(convoIds);

                requireActivity().finish();
            }
        }
    }

    /**
     * Marks the local model DONE and saves it before the compose view is refreshed, so
     * showOrHideComposeView reads the ended status. View changes run on the UI thread because
     * observer callbacks may arrive on another thread.
     */
    private void disableActionsInChatScreen() {
        conversationModel.meetingModel.status = MeetingModel.MeetingStatus.DONE;
        ConversationDataManager.getSharedInstance().updateConversation(conversationModel);
        requireActivity().runOnUiThread(() -> {

            showOrHideComposeView();
            binding.endMeetingButton.setVisibility(View.GONE);
        });

        invalidateOptionsMenu();
    }

    /**
     * Reloads all messages from the database. It scrolls to the bottom only when the newest
     * message has status 0, then always reloads the list on the UI thread. It does nothing before
     * conversationModel is set.
     */
    private void onMessageStatusUpdated() {

        if (conversationModel != null) {
            conversationModel.setMessages(MessageDataManager.getSharedInstance().getAllMessages(conversationModel));

            if (!CollectionUtils.isEmpty(conversationModel.messages)
                    && ((MessageModel) conversationModel.messages.get(conversationModel.messages.size() - 1)).messageStatus == 0) {

                scrollToBottom(true);

            }

            reloadChatFragmentOnUiThread();
        }
    }

    /**
     * Sticky MAIN-thread subscription, so the latest AudioCallModel arrives on registration and
     * the return button reflects a call already in progress. The recording button is refreshed
     * only when the state actually changes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel callModel) {

        AudioCallModel.State prevState = audioCallState;
        audioCallState = callModel.getCallState();

        if (AudioCallModel.isConnectingOrConnected(audioCallState)) {

            liveCallReturnButton.setVisibility(View.VISIBLE);
            liveCallReturnButton.setOnClickListener(view -> AudioCallUtility.postAction(getContext(), "LAUNCH_CALL_SCREEN"));
            setupCallDuration(audioCallState == AudioCallModel.State.CALL_CONNECTED, callModel.getCallStartTime());

        } else {

            cancelCallDuration();

        }

        if (prevState != audioCallState) {
            VoiceMessageHandler.INSTANCE.updateVoiceMessageRecordingButton(this, binding.bottomLayout, conversationModel, isLiveOrCallConnected(), isComposingTextAreaEmpty());

            // If the attachment button is not visible after the refresh, the recording button is
            // clicked programmatically to move the compose area out of its recording layout.
            if (binding.bottomLayout.insertAttachmentButton.getVisibility() != View.VISIBLE) {
                binding.bottomLayout.recordingButton.performClick();
            }
        }
    }

    /**
     * Same pattern as the audio handler. isVideoCallInProgress is kept in sync here because
     * isLiveOrCallsInProgress reads the flag and not videoCallState.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCallModel callModel) {

        final State prevState = videoCallState;
        videoCallState = callModel.getState();

        if (callModel.isConnectingOrConnected(videoCallState)) {

            isVideoCallInProgress = true;
            liveCallReturnButton.setVisibility(View.VISIBLE);
            liveCallReturnButton.setOnClickListener(view -> VideoCallUtility.postAction(getContext(), "LAUNCH_CALL_SCREEN"));
            setupCallDuration(videoCallState == State.CONNECTED.INSTANCE, callModel.getCallStartTime());

        } else {

            isVideoCallInProgress = false;
            cancelCallDuration();

        }

        if (prevState != videoCallState) {
            VoiceMessageHandler.INSTANCE.updateVoiceMessageRecordingButton(this, binding.bottomLayout, conversationModel, isLiveOrCallConnected(), isComposingTextAreaEmpty());
        }
    }

    /**
     * Live shows no duration, so only the button text and click action are set when connecting or
     * connected. Any other state cancels the timer, which returns early if another session is
     * still active, and then handles a disconnect reason.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveModel liveModel) {

        final LiveModel.State prevState = liveState;
        liveState = liveModel.getState();
        if (liveState == LiveModel.State.CONNECTING || liveState == LiveModel.State.CONNECTED) {

            liveCallReturnButton.setText(R.string.live_tapToReturn_button_mobile);
            liveCallReturnButton.setVisibility(View.VISIBLE);
            liveCallReturnButton.setOnClickListener(view -> LiveUtility.postAction(getContext(), "LAUNCH_LIVE_SCREEN"));

        } else {

            cancelCallDuration();
            handleLiveDisconnected(liveModel);

        }

        if (prevState != liveState) {
            VoiceMessageHandler.INSTANCE.updateVoiceMessageRecordingButton(this, binding.bottomLayout, conversationModel, isLiveOrCallConnected(), isComposingTextAreaEmpty());
        }
    }

    /**
     * Acts only on DISCONNECTED; other non-connected states return at once. The reason is reset to
     * "none" at the end, so if the sticky LiveModel is delivered again the same dialog is not
     * shown a second time.
     */
    private void handleLiveDisconnected(LiveModel liveModel) {
        if (liveModel.getState() != LiveModel.State.DISCONNECTED) return;

        switch (liveModel.getDisconnectReason()) {
            case "stopped":
            case "none":
                //We don't display any message to the user as user initiated the stop.
                break;
            case "disconnected_network":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastDisconnectedNetwork_alertText);
                break;
            case "disconnected":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastPresenterEnded_alertText);
                break;
            case "timeout":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastTimeout_alertText);
                break;
            case "timeout_no_presenter":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastTimedOutNoPresenter_alertText);
                break;
            case "permission":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_permission_alertText);
                break;
            case "conversation_removed":
                handleRemovedFromConversation(false);
                break;
            // Chooses the message by whether the current presenter is this user. For another
            // presenter, the display name comes from the contact stored for netStreamPresenterId.
            case "already_presenting":

                long userId = SharedPreferenceManager.getSharedInstance().getUserID();

                if (conversationModel.netStreamPresenterId != userId) {
                    final String presenterName = ContactsDataManager.getSharedInstance().getContactModel(conversationModel.netStreamPresenterId)
                            .getDisplayName();
                    showNetsfereLiveFinishedDialogWithCompletion(getString(R.string.live_broadcastAnotherPresentingAlready_alertText, presenterName));
                } else {
                    showNetsfereLiveFinishedDialogWithCompletion(getString(R.string.live_broadcastYouAreAlreadyPresenting_alertText));
                }

                break;
            // Unknown reasons are logged, and the generic "unable to start" alert is suppressed
            // for conversations with the emergency property enabled.
            default:
                NetsfereLog.d(ChatFragment.class.getSimpleName(), "netsfereLiveCloseReason:" + liveModel.getDisconnectReason(), false);

                if (!conversationModel.isEmergencyPropertyEnabled) {

                    showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastUnableToStart_alertText);
                }
                break;
        }

        liveModel.setDisconnectReason("none");
    }

    private void setupCallDuration(final boolean callConnected, final long callStartTime) {
        // While only connecting, the button shows the plain "tap to return" text with no duration,
        // and no updater is started.
        if (!callConnected) {
            liveCallReturnButton.setText(R.string.call_tapToReturn_text_mobile);
            return;
        }

        // An updater already exists, so post it again instead of building a second one; a second
        // runnable would double the 1-second refresh rate. Posting an existing runnable that is
        // still pending can still queue it twice.
        if (callDurationUpdater != null) {
            liveCallReturnButton.post(callDurationUpdater);
            return;
        }

        // Created once and reused: a later connected event only re-posts this runnable, so the
        // start time captured here stays in effect until cancelCallDuration clears it. The
        // runnable reschedules itself every 1000 ms only while the fragment is visible; once
        // hidden the chain stops, and the next connected event restarts it through the
        // early-return branch above.
        callDurationUpdater = new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    final String callDuration = AudioCallUtility.getCallDuration(callStartTime);
                    final String left = getString(R.string.call_tapToReturn_text_mobile);
                    AudioCallUtility.setLeftRightText(liveCallReturnButton, left, callDuration);
                    liveCallReturnButton.postDelayed(this, 1000);
                }
            }
        };

        liveCallReturnButton.post(callDurationUpdater);
    }

    /**
     * Audio, video and live events all call this, so it returns early while any of the three is
     * still connecting or connected. Otherwise ending one session would hide the return button and
     * stop the timer of another. The in-app review prompt is shown only after the button is hidden
     * and the updater is removed.
     */
    private void cancelCallDuration() {
        if (isLiveOrCallsInProgress()) return;

        liveCallReturnButton.setVisibility(View.GONE);
        if (callDurationUpdater != null) {
            liveCallReturnButton.removeCallbacks(callDurationUpdater);
            callDurationUpdater = null;
        }

        if (getActivity() != null) {
            SystemUtility.INSTANCE.showInAppReview(getActivity());
        }
    }

    /**
     * Video uses the isVideoCallInProgress flag set by the video event handler, not
     * videoCallState. Audio and live are derived from their last stored states.
     */
    private boolean isLiveOrCallsInProgress() {
        boolean audioCallInProgress = AudioCallModel.isConnectingOrConnected(audioCallState);

        return liveState == LiveModel.State.CONNECTING || liveState == LiveModel.State.CONNECTED ||
                isVideoCallInProgress || audioCallInProgress;
    }

}
