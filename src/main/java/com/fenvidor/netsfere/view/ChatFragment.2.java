package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.databinding.CallMenuBottomSheetBinding;
import com.fenvidor.netsfere.databinding.ChatComposingAttachmentsBottomSheetBinding;
import com.fenvidor.netsfere.databinding.ChatReadOnlyAreaLayoutBinding;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.databinding.LiveBottomSheetBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChatScreenUnLoaded;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.ui.KeyboardVisibilityEvent;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;
import java.util.Observer;

public class ChatFragment extends NSBaseFragment
        implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {

    private FragmentChatLayoutBinding binding;
    private ConversationModel conversationModel;
    private BottomSheetDialog attachmentBottomSheetDialog;
    ChatComposingAttachmentsBottomSheetBinding attachmentMenuBinding;
    private BottomSheetDialog moreMenuBottomSheetDialog;
    private BottomSheetDialog netsfereCallBottomSheetDialog;
    CallMenuBottomSheetBinding callMenuBinding;
    LiveBottomSheetBinding moreMenuBinding;
    private MenuItem moreMenu;
    private ChatFragmentListener chatFragmentListener;
    private AlertDialog endMeetingAlert;
    private AlertDialog liveAlert;
    private AlertDialog emailAlert;
    private AlertDialog msgFailedAlert;
    private AlertDialog removeConvAlert;
    private ChatMediaSender chatMediaSender;
    private ChatAdapter chatListAdapter;
    KeyboardVisibilityEvent keyboardVisibilityEvent;
    private CommitEditText sendMessageEditText;
    private MessageModel quotedMessageModel;
    private int priority;
    private boolean isSecureMeetLinkOwner;
    private boolean isComposingActive;
    private long lastVisibleMessageId = 0L;
    private boolean isRemovedDialogShowing = false;

    private void setEndMeetingButton(View view) {
        if (view == null) {
            return;
        }
        View endMeetingButton = binding.endMeetingButton;
        if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED
                && conversationModel.isMine()) {
            endMeetingButton.setVisibility(View.VISIBLE);
            endMeetingButton.setOnClickListener(v -> endMeeting());
        } else {
            endMeetingButton.setVisibility(View.GONE);
        }
    }

    private void endMeeting() {
        endMeetingAlert =
                DialogUtility.showThreeButtonAlert(
                        getActivity(), getString(R.string.meeting_end_alertTitle),
                        getString(R.string.meeting_end_alertText_mobile),
                        getString(R.string.meeting_end_button),
                        getString(R.string.meetings_shareMeetingMinutes_buttonText),
                        getString(R.string.cancel_button),
                        false, which -> {
                            // The positive button ends the meeting; the neutral button only
                            // switches the compose hint so the user can type meeting minutes
                            // first, and cancel does nothing.
                            switch (which) {
                                case AlertDialog.BUTTON_POSITIVE -> {
                                    raiseEndMeetingRequest();
                                }
                                case AlertDialog.BUTTON_NEUTRAL -> {
                                    sendMessageEditText.setHint(
                                            getString(R.string.meetings_typeMeetingMinutes_hint));
                                }
                            }
                        });
    }

    private void raiseEndMeetingRequest() {
        // The request is only raised while the meeting is STARTED; a fresh model with just the id
        // and status DONE carries the change, leaving the loaded model untouched.
        if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED) {
            ConversationModel model = new ConversationModel();
            model.conversationId = conversationModel.conversationId;
            model.meetingModel.status = MeetingModel.MeetingStatus.DONE;
            ChangeMeetingStatusRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), model);
        }
    }

    private void startOrJoinMeetingIfRequired(ConversationModel model) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        // The StartMeeting extra is reset to false once consumed so that a re-created fragment
        // reading the same intent does not start the meeting twice; JoinMeeting is not reset.
        if (intent.getBooleanExtra("StartMeeting", false)) {
            intent.putExtra("StartMeeting", false);
            MeetingModel meetingModel = model.meetingModel;
            if (meetingModel.mediaHost == MeetingModel.MeetingMediaHost.NETSFERE) {
                // Voice and video meetings place the matching call; every other media type starts
                // a live broadcast as its host.
                switch (meetingModel.mediaType) {
                    case GROUP_HD_VOICE_CALL -> placeAudioCall("meetingScheduler");
                    case HD_VIDEO_CALL -> placeVideoCall("meetingScheduler");
                    default -> startNetSfereLive(true);
                }
            }
        } else if (intent.getBooleanExtra("JoinMeeting", false)) {
            MeetingModel meetingModel = model.meetingModel;
            if (meetingModel.mediaHost == MeetingModel.MeetingMediaHost.NETSFERE
                    && meetingModel.mediaType == MeetingModel.MeetingMediaType.NETSFERE_LIVE) {
                startNetSfereLive(false);
            }
        }
    }

    private void setQuotedMessageDigestView() {
        binding.bottomLayout.quotedMessageDigestLayout.quotedMessageDigestSenderTextViewCancelImageView
                .setOnClickListener(v -> cancelReplyMode());
    }

    private void setMessagePriorityView() {
        if (conversationModel != null) {
            boolean isEmergencyPropertyEnabled = conversationModel.isEmergencyPropertyEnabled;
            if (isEmergencyPropertyEnabled) {
                // Priority 3 is used for critical messages and 0 for normal ones; the emergency
                // property sets the starting value, and the chip group overrides it whenever the
                // selection changes.
                priority = 3;
            } else {
                priority = 0;
            }
            setMessagePriorityVisibility(isEmergencyPropertyEnabled);
            binding.bottomLayout.messagePriorityLayout.messagePriorityChipGroup.getRoot()
                    .setOnCheckedStateChangeListener((group, checkedIds) -> {
                        if (checkedIds.contains(R.id.critical_chip)) {
                            priority = 3;
                        } else {
                            priority = 0;
                        }
                    });
        }
    }

    private void cancelReplyMode() {
        quotedMessageModel = null;
        binding.bottomLayout.quotedMessageDigestLayout.getRoot().setVisibility(View.GONE);
    }

    private void initNetSfereCallBottomSheet() {
        netsfereCallBottomSheetDialog = new BottomSheetDialog(getActivity());
        callMenuBinding = CallMenuBottomSheetBinding.inflate(LayoutInflater.from(requireContext()));
        netsfereCallBottomSheetDialog.setContentView(callMenuBinding.getRoot());
    }

    private void initNetSfereLiveBottomSheet() {
        moreMenuBottomSheetDialog = new BottomSheetDialog(getActivity());
        moreMenuBinding = LiveBottomSheetBinding.inflate(LayoutInflater.from(requireContext()));
        moreMenuBottomSheetDialog.setContentView(moreMenuBinding.getRoot());
    }

    private void initAttachmentsBottomSheet() {
        attachmentBottomSheetDialog = new BottomSheetDialog(getActivity());
        attachmentMenuBinding = ChatComposingAttachmentsBottomSheetBinding.inflate(
                LayoutInflater.from(requireContext()));
        attachmentBottomSheetDialog.setContentView(attachmentMenuBinding.getRoot());
    }

    private void showOrHideComposeView() {
        // The compose bar and the read-only area are mutually exclusive: one is visible and the
        // other hidden, based on write access.
        boolean isReadOnly = !ChatUtils.hasWriteAccess(conversationModel);
        if (getView() != null) {
            View readOnlyAccess = binding.readOnlyAccess.readOnlyAccess;
            binding.bottomLayout.getRoot().setVisibility(!isReadOnly ? View.VISIBLE : View.GONE);
            readOnlyAccess.setVisibility(!isReadOnly ? View.INVISIBLE : View.VISIBLE);
            if (isReadOnly && conversationModel != null) {
                if (conversationModel.isMeeting) {
                    ChatReadOnlyAreaLayoutBinding readOnlyAreaBinding = binding.readOnlyAccess;
                    TextView readOnlyText = readOnlyAreaBinding.readOnlyText;
                    ImageView readOnlyInfoIcon = readOnlyAreaBinding.readOnlyInfoIcon;
                    MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
                    // DONE and CANCELLED are checked before expiry, so an ended or cancelled
                    // meeting that is also past its time shows the ended or cancelled label; if
                    // none match, the text is left as it was.
                    if (status == MeetingModel.MeetingStatus.DONE) {
                        readOnlyText.setText(R.string.meetings_endedReadOnly_label);
                    } else if (status == MeetingModel.MeetingStatus.CANCELLED) {
                        readOnlyText.setText(R.string.meetings_cancelledReadOnly_label);
                    } else if (MeetingUtils.isMeetingExpired(conversationModel)
                            || conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED) {
                        readOnlyText.setText(R.string.meetings_expiredReadOnly_label);
                    }
                    readOnlyText.setOnClickListener(v -> onInfoMeeting());
                    readOnlyInfoIcon.setVisibility(View.GONE);
                } else {
                    readOnlyAccess.setOnClickListener(v -> onChatDetailsClicked());
                }
            }
        }
    }

    private void showNetsfereLiveFinishedDialogWithCompletion(int messageResId) {
        liveAlert = DialogUtility.showAlert(getActivity(), R.string.live_broadcastEnded_alertTitle, messageResId);
    }

    private void showNetsfereLiveFinishedDialogWithCompletion(String message) {
        liveAlert = DialogUtility.showAlert(getActivity(),
                getActivity().getString(R.string.live_broadcastEnded_alertTitle), message);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The title update waits 100 ms after a configuration change and is skipped if the
        // activity is finishing or destroyed by then, since the fragment may already be detached.
        new Handler().postDelayed(() -> {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                updateConversationTitles();
            }
        }, 100L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The last visible message id is only kept when unread local messages exist, so on resume
        // the list can return to where the user left off.
        if (chatListAdapter != null && chatListAdapter.getUnreadLocalCount() > 0) {
            lastVisibleMessageId = getLastVisibleMessageId();
        }
        EventBusHelper.INSTANCE.unregister(this);
        long conversationId = conversationModel != null ? conversationModel.conversationId : 0L;
        VoiceMessageHandler.INSTANCE.handleOnPause(this, binding.bottomLayout, conversationId);
        setAddAttachmentIconVisibility();
        if (moreMenuBottomSheetDialog != null && moreMenuBottomSheetDialog.isShowing()) {
            moreMenuBottomSheetDialog.dismiss();
        }
        // If the removed-from-conversation dialog was up, leaving the screen finishes the activity
        // instead of returning to a conversation the user no longer belongs to.
        if (isRemovedDialogShowing) {
            getActivity().finish();
        }
        UIViewUtility.hideSoftKeyboard(getActivity());
        // Unsubscribing from poll sync and saving the draft both need the conversation id, so they
        // are skipped when no conversation is loaded.
        if (conversationModel != null) {
            raisePollSyncUnsubscribe();
            saveUnsentChatMessage();
        }
        stopSyncPresence();
    }

    @Override
    public void onStop() {
        super.onStop();
        isSecureMeetLinkOwner = false;
        cancelComposingIdleTimer();
        cancelParticipantsIdleTimer();
        // chatListAdapter is used without a null check here, so it must exist whenever
        // conversationModel is set.
        if (conversationModel != null) {
            ChatScreenUnLoaded.INSTANCE.raise();
            chatListAdapter.clearUnreadCount();
        }
    }

    private void cancelNetCTimer() {
        isComposingActive = false;
        setNetCTyping(false);
        setMessageSentTimeStampForNetC(0L);
        enableComposeView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deleteObservers();
        if (keyboardVisibilityEvent != null) {
            keyboardVisibilityEvent.unregister();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All alerts are dismissed here because each holds a reference to the activity; a dialog
        // left open after the fragment is destroyed would leak the window.
        DialogUtility.dismissDialog(getActivity(), endMeetingAlert);
        DialogUtility.dismissDialog(getActivity(), liveAlert);
        DialogUtility.dismissDialog(getActivity(), emailAlert);
        DialogUtility.dismissDialog(getActivity(), msgFailedAlert);
        DialogUtility.dismissDialog(getActivity(), removeConvAlert);
        if (chatMediaSender != null) {
            chatMediaSender.dismissAlert();
        }
        // Pending new-message popup messages (what == 1) are dropped so the handler cannot call
        // back into a destroyed fragment.
        newMessagePopupHandler.removeMessages(1);
        chatFragmentListener = null;
        VoiceMessageHandler.INSTANCE.handleOnDestroy();
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversation, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        toggleMenuOptions(menu);
    }

    private void toggleMenuOptions(Menu menu) {
        if (menu == null) {
            return;
        }
        moreMenu = menu.findItem(R.id.more_menu);
        setUpMoreMenuItem();
        setUpCallMenuItem(menu);
        setUpInfoMeetingMenuItem(menu);
        setUpSecureMeetMenuItem(menu);
    }

    /**
     * moreMenuBinding must already be inflated by initNetSfereLiveBottomSheet before the menu is
     * prepared, otherwise these lookups throw.
     */
    private void setUpMoreMenuItem() {
        if (moreMenu == null) {
            return;
        }
        View documentsTextView = moreMenuBinding.documentsTextView;
        View startLiveBroadcastTextView = moreMenuBinding.startLiveBroadcastTextView;
        View viewLiveBroadcastTextView = moreMenuBinding.viewLiveBroadcastTextView;
        View scheduleMeetingTextView = moreMenuBinding.scheduleMeetingTextView;
        View myMeetingsTextView = moreMenuBinding.myMeetingsTextView;
        // Every option is reset to its default visibility first, so the branches below only need
        // to hide items; without the reset, an item hidden on an earlier menu pass would stay
        // hidden.
        startLiveBroadcastTextView.setVisibility(View.VISIBLE);
        myMeetingsTextView.setVisibility(View.VISIBLE);
        viewLiveBroadcastTextView.setVisibility(View.VISIBLE);
        documentsTextView.setVisibility(View.VISIBLE);
        scheduleMeetingTextView.setVisibility(View.GONE);

        // A conversation whose only participant has user id 0 gets no more menu at all; this check
        // runs before the meeting and channel branches, so none of them can re-enable it.
        if (conversationModel != null
                && conversationModel.getParticipants() != null
                && conversationModel.getParticipants().size() == 1
                && ((ParticipantModel) conversationModel.getParticipants().get(0)).getUserId() == 0) {
            moreMenu.setVisible(false);
            return;
        }

        if (!isNetStreamAllowedForConversation()) {
            startLiveBroadcastTextView.setVisibility(View.GONE);
            viewLiveBroadcastTextView.setVisibility(View.GONE);
        }
        // From here conversationModel is dereferenced without a null check, so a null model that
        // passed the participant check above throws here.
        if (conversationModel.isMeeting) {
            scheduleMeetingTextView.setVisibility(View.GONE);
            if (!isNetStreamAllowedForConversation()) {
                moreMenu.setVisible(false);
            } else if ((conversationModel.meetingModel.mediaType
                    == MeetingModel.MeetingMediaType.NETSFERE_LIVE)) {
                if (conversationModel.meetingModel.status
                        == MeetingModel.MeetingStatus.DONE) {
                    moreMenu.setVisible(false);
                    moreMenuBottomSheetDialog.hide();
                } else if (conversationModel.meetingModel.status
                        == MeetingModel.MeetingStatus.STARTED) {
                    if (conversationModel.isMine()) {
                        viewLiveBroadcastTextView.setVisibility(View.GONE);
                    } else {
                        startLiveBroadcastTextView.setVisibility(View.GONE);
                        setupViewBroadcastAnimation(moreMenu, false);
                    }
                }
            } else {
                moreMenu.setVisible(false);
                moreMenuBottomSheetDialog.hide();
            }
        } else if (conversationModel.isChannel) {
            myMeetingsTextView.setVisibility(View.GONE);
            scheduleMeetingTextView.setVisibility(View.GONE);
            if (!isNetStreamAllowedForConversation()) {
                moreMenu.setVisible(false);
            } else if (ChatUtils.hasWriteAccess(conversationModel)) {
                if (conversationModel.participants == null) {
                    viewLiveBroadcastTextView.setVisibility(View.GONE);
                } else {
                    setupViewBroadcastAnimation(moreMenu, true);
                }
            } else {
                startLiveBroadcastTextView.setVisibility(View.GONE);
                setupViewBroadcastAnimation(moreMenu, false);
            }
        } else {
            if (conversationModel.hasGuestUser) {
                scheduleMeetingTextView.setVisibility(View.GONE);
                myMeetingsTextView.setVisibility(View.GONE);
            }
            if (isNetStreamAllowedForConversation()) {
                setupViewBroadcastAnimation(moreMenu, true);
            }
        }
    }

    private void setupViewBroadcastAnimation(MenuItem menuItem,
                                                    boolean isStartViewHide) {
        TextView startLiveBroadcastTextView = moreMenuBinding.startLiveBroadcastTextView;
        TextView viewLiveBroadcastTextView = moreMenuBinding.viewLiveBroadcastTextView;
        // The menu item icon must be an AnimationDrawable or this cast throws;
        // ic_view_broadcast_animation is assumed to be one as well.
        AnimationDrawable frameAnimation = (AnimationDrawable) menuItem.getIcon();
        AnimationDrawable viewBroadcastAnimation = (AnimationDrawable) ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_view_broadcast_animation);
        viewLiveBroadcastTextView.setCompoundDrawablesWithIntrinsicBounds(viewBroadcastAnimation, null,
                null, null);
        // The post defers the start/stop to the next message-loop turn, when the menu icon is
        // attached; the lambda reads netsfereLiveStatus then, not at call time, so a status change
        // before it runs is what decides the animation.
        new Handler().post(() -> {
            // a live status of 2 means a broadcast is running
            if (conversationModel != null
                    && conversationModel.netsfereLiveStatus == 2) {
                frameAnimation.start();
                viewBroadcastAnimation.start();
                if (isStartViewHide) {
                    startLiveBroadcastTextView.setVisibility(View.GONE);
                }
            } else {
                frameAnimation.stop();
                viewBroadcastAnimation.stop();
                if (isStartViewHide) {
                    startLiveBroadcastTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setUpCallMenuItem(Menu menu) {
        MenuItem callItem = menu.findItem(R.id.menu_call_item);
        boolean enableAudioCall = false;
        boolean enableVideoCall = false;
        // Channels and conversations of type 0 never show the call item; the help item survives
        // only for type 0 on the "NetSfere Enterprise" plan, and is hidden for every other
        // conversation.
        if (conversationModel.isChannel || conversationModel.conversationType == 0) {
            callItem.setVisible(false);
            if (conversationModel.conversationType != 0 ||
                    !getServicePlanType()
                            .equals("NetSfere Enterprise")) {
                menu.findItem(R.id.menu_help_item).setVisible(false);
            }
            return;
        }
        menu.findItem(R.id.menu_help_item).setVisible(false);

        if (conversationModel.isMeeting
                && conversationModel.meetingModel.mediaHost == MeetingModel.MeetingMediaHost.NETSFERE) {
            // For meetings hosted by NetSfere, the media type decides which call kinds are
            // offered: live broadcasts offer none, voice and video meetings offer only their own
            // kind (to the owner, or once that call is running, status 1), and any other type
            // offers both.
            switch (conversationModel.meetingModel.mediaType) {
                case NETSFERE_LIVE -> {
                    enableAudioCall = false;
                }
                case GROUP_HD_VOICE_CALL -> {
                    if (ChatUtils.isOwnerOfConversation(conversationModel) ||
                            conversationModel.groupCallStatus == 1) {
                        enableAudioCall = AudioCallUtility.isCallAllowedForConversation(conversationModel);
                    }
                }
                case HD_VIDEO_CALL -> {
                    if (ChatUtils.isOwnerOfConversation(conversationModel) ||
                            conversationModel.videoCallStatus == 1) {
                        enableVideoCall = VideoCallUtility.INSTANCE.isVideoCallAllowedForConversation(conversationModel);
                    }
                }
                default -> {
                    enableAudioCall = true;
                    enableVideoCall = true;
                }
            }
        } else {
            enableAudioCall = SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed();
            enableVideoCall = VideoCallUtility.INSTANCE.isVideoCallAllowedForConversation(conversationModel);
        }

        View menuAudioItem = callMenuBinding.menuAudioItem;
        View menuVideoItem = callMenuBinding.menuVideoItem;

        // The four outcomes are audio only, video only, both, or no call item; the inner check in
        // the third branch always holds when reached, since one-sided cases are handled above.
        if (enableAudioCall && !enableVideoCall) {
            menuAudioItem.setVisibility(View.VISIBLE);
            menuVideoItem.setVisibility(View.GONE);
            callItem.setVisible(true);
        } else if (enableVideoCall && !enableAudioCall) {
            menuAudioItem.setVisibility(View.GONE);
            menuVideoItem.setVisibility(View.VISIBLE);
            callItem.setVisible(true);
        } else if (enableAudioCall || enableVideoCall) {
            if (enableAudioCall && enableVideoCall) {
                menuAudioItem.setVisibility(View.VISIBLE);
                menuVideoItem.setVisibility(View.VISIBLE);
                callItem.setVisible(true);
            }
        } else {
            callItem.setVisible(false);
        }

        // A running group call (status 1) takes precedence over a running video call for the icon;
        // the animation starts in a posted task so the new icon is set before it is fetched.
        if (AudioCallUtility.isGroupCallEnabled() && conversationModel.groupCallStatus == 1) {
            callItem.setIcon(R.drawable.ic_call_progress_animation);
            new Handler().post(() ->
                    getCallMenuIconAnimation(callItem).start()
            );
        } else if (AudioCallUtility.isVideoCallEnabled() && conversationModel.videoCallStatus == 1) {
            callItem.setIcon(R.drawable.ic_video_progress_animation);
            new Handler().post(() ->
                    getCallMenuIconAnimation(callItem).start()
            );
        } else {
            new Handler().post(() ->
                    getCallMenuIconAnimation(callItem).stop()
            );
        }
        // The call sheet is dismissed on every menu refresh unless isSecureMeetLinkOwner is set;
        // onStop clears that flag, so after the fragment stops, the next refresh closes the sheet.
        if (!isSecureMeetLinkOwner) {
            netsfereCallBottomSheetDialog.dismiss();
        }
    }
}
