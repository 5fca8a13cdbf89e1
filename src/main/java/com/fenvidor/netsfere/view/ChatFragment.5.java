package com.fenvidor.netsfere.view;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.databinding.CallMenuBottomSheetBinding;
import com.fenvidor.netsfere.databinding.ChatComposingAreaLayoutBinding;
import com.fenvidor.netsfere.databinding.ChatComposingAttachmentsBottomSheetBinding;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.databinding.LiveBottomSheetBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.modules.conversation.QuickStringPopup;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.utility.MessageEditTextWatcher;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.utility.ui.KeyboardVisibilityEvent;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.live.LiveModel;
import com.fenvidor.netsfere.webrtc.videocall.State;
import java.util.Observer;

public class ChatFragment extends NSBaseFragment implements Observer,
        ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {

    private FragmentChatLayoutBinding binding;
    ChatComposingAttachmentsBottomSheetBinding attachmentMenuBinding;
    LiveBottomSheetBinding moreMenuBinding;
    CallMenuBottomSheetBinding callMenuBinding;
    private ConversationModel conversationModel;
    private CommitEditText sendMessageEditText;
    private BottomSheetDialog attachmentBottomSheetDialog;
    private BottomSheetDialog helpBottomSheetDialog;
    private BottomSheetDialog netsfereCallBottomSheetDialog;
    private MessageModel highlightMessage = null;
    private ChatMediaSender chatMediaSender;
    private ChatFragmentFileAttachmentHelper attachmentHelper;
    KeyboardVisibilityEvent keyboardVisibilityEvent;
    private boolean isLastItemVisible;
    private AudioCallModel.State audioCallState = AudioCallModel.State.CALL_IDLE;
    private State videoCallState = State.IDLE.INSTANCE;
    private LiveModel.State liveState = LiveModel.State.IDLE;
    private String callLaunchPoint = "";
    private int priority = 0;
    private PollModel pollModel=null;
    private ChatFragmentListener chatFragmentListener;
    private ChatAdapter chatListAdapter = null;
    private RecyclerView chatListView = null;
    private LinearLayoutManager linearLayoutManager = null;
    int lastPos = 0;
    boolean isScroll = false;
    boolean isMarkVisiblePos = false;

    /**
     * Each launcher calls its handler only for a non-null OK result. The launchers are created at
     * construction, as field initializers, which registration before the fragment is created
     * requires.
     */
    private final ActivityResultLauncher<Intent> takePhotoVideoLauncher =
            getLauncherForNonNullResultOk(intent -> chatMediaSender.processCustomTakePhotoVideoResult(intent));

    private final ActivityResultLauncher<Intent> attachImageVideoLauncher =
            getLauncherForNonNullResultOk(this::handleAttachImageVideoResult);

    private final ActivityResultLauncher<Intent> attachDocumentLauncher =
            getLauncherForNonNullResultOk(this::handleAttachDocumentResult);

    private final ActivityResultLauncher<Intent> createPollLauncher =
            getLauncherForNonNullResultOk(this::processPollCreateIntentResult);



    interface ChatFragmentListener {
        void onChatFragmentLoad();
        void updateConversationTitle(CharSequence title);
        void updateConversationSubTitle(CharSequence subTitle);
    }

    private void reloadAdapter() {
        boolean showNoMessageBoard = true;
        if (chatListAdapter != null) {
            // The recycled views are cleared before the data change is posted. Otherwise old view
            // holders could be rebound with stale layouts after a full reload.
            chatListView.getRecycledViewPool().clear();
            chatListView.post(chatListAdapter::notifyDataSetChanged);
            // This reads the item count now, before the posted notify has run. The "created on"
            // board follows the adapter's current data, and an adapter that is still null counts
            // as empty.
            showNoMessageBoard = chatListAdapter.getItemCount() <= 0;
        }
        // The binding views exist only while the fragment has a view. Without this check, a reload
        // after onDestroyView would touch detached views.
        if (getView() == null) return;
        TextView createdOnTextView = binding.createdOnTextView;
        if (showNoMessageBoard && conversationModel != null) {
            createdOnTextView.setText(getString(R.string.conversation_createdOn_label,
                    TimeUtility.getFormattedCreatedOnDate(getActivity(), conversationModel.creationTime)));
            createdOnTextView.setVisibility(View.VISIBLE);
        } else {
            createdOnTextView.setVisibility(View.GONE);
        }
    }

    private void handleEncryptionPolicy() {
        // Only type 3 conversations that are neither channels nor bot conversations are made
        // read-only. Channels and bots of that type keep sending enabled.
        if (conversationModel != null
                && !conversationModel.isChannel
                && !conversationModel.isBotConversation()
                && conversationModel.conversationType == 3
        ) {
            disableSendingChatAndMedia(getString(R.string.broadcast_sendDisabled_label));
        }
    }

    /**
     * This disables the text field, every attachment option, quick reply and send. It uses
     * attachmentMenuBinding, so that binding must already be inflated before this runs.
     */
    private void disableSendingChatAndMedia(String hint) {
        sendMessageEditText.setEnabled(false);
        sendMessageEditText.setHint(hint);

        disableAndGrayOut(attachmentMenuBinding.attachPhotoVideoTextView);
        disableAndGrayOut(attachmentMenuBinding.takePhotoVideoTextView);
        disableAndGrayOut(attachmentMenuBinding.attachDocumentsTextView);
        disableAndGrayOut(attachmentMenuBinding.attachFromCloudTextView);
        disableAndGrayOut(attachmentMenuBinding.attachLocationTextView);
        disableAndGrayOut(attachmentMenuBinding.createPollTextView);

        disableAndGrayOut(binding.bottomLayout.quickReplyButton);
        disableAndGrayOut(binding.bottomLayout.sendButton);
    }

    /**
     * Alpha 0.3 gives disabled controls a grayed look. enableView restores full opacity and is its
     * counterpart.
     */
    private void disableAndGrayOut(View view) {
        view.setEnabled(false);
        view.setAlpha(0.3f);
    }

    private void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1.0f);
    }

    private void showTicketStatus() {
        binding.bottomLayout.sendMessageEdittext.setText(R.string.give_me_the_status_of_ticket);
        helpBottomSheetDialog.dismiss();
    }

    private void updateTicket() {
        binding.bottomLayout.sendMessageEdittext.setText(R.string.update_ticket_number);
        helpBottomSheetDialog.dismiss();
    }

    private void setMoreMenuListeners() {
        moreMenuBinding.startLiveBroadcastTextView.setOnClickListener(view -> startNetSfereLive(true));
        moreMenuBinding.viewLiveBroadcastTextView.setOnClickListener(view -> startNetSfereLive(false));
        moreMenuBinding.documentsTextView.setOnClickListener(view -> showDocuments());
        moreMenuBinding.myMeetingsTextView.setOnClickListener(view -> showMyMeetings());
        moreMenuBinding.scheduleMeetingTextView.setOnClickListener(view -> scheduleMeetingWithParticipants());

        callMenuBinding.menuAudioItem.setOnClickListener(view -> {
            // The launch point is recorded before the call is placed, so the call flow can read
            // it.
            callLaunchPoint = "conversation";
            placeAudioCall();
            netsfereCallBottomSheetDialog.dismiss();
        });
        callMenuBinding.menuVideoItem.setOnClickListener(view -> {
            callLaunchPoint = "conversation";
            placeVideoCall();
            netsfereCallBottomSheetDialog.dismiss();
        });
    }

    private void shareSecureMeetLink() {
        if (conversationModel == null) return;
        RedirectUtility.startShareSecureMeetActivity(getActivity(), conversationModel);
    }

    private void setChatListViewListeners() {
        setScrollListener(chatListView);
        setSwipeRefresh();
        binding.scrollToBottomView.setOnClickListener(view -> {
            binding.scrollToBottomView.setVisibility(View.GONE);
            scrollToBottom(false);
        });
    }

    private void showPollActiveNotification() {
        if(getView()==null) return;
        setPollActiveNotificationVisibility();
    }

    private void setScrollListener(RecyclerView chatListView) {
        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so read-marking and the pending highlight
                // only happen once scrolling has stopped, not on every frame.
                if (newState==0){
                    isScroll = true;
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int numItem = chatListAdapter.getItemCount();
                    NetsfereLog.d("ChatFragment", "findEveryScrollPosition 1---"+lastPos+"numItem"+numItem+"Current"+lastCompletelyVisibleItemPosition,false);
                    // lastPos only ever grows, so read marks move forward. Scrolling back up to
                    // older messages never marks an earlier message than one already marked.
                    if (lastPos<lastCompletelyVisibleItemPosition) {
                        lastPos = lastCompletelyVisibleItemPosition;
                        NetsfereLog.d("ChatFragment", "findEveryScrollPosition 2---"+lastPos+"numItem"+numItem+"Current"+lastCompletelyVisibleItemPosition,false);
                        if (chatListAdapter!=null&&chatListAdapter.getUnreadLocalCount()>0){
                            // findLastCompletelyVisibleItemPosition can return NO_POSITION (-1)
                            // when nothing is fully visible, and that value reaches getItem
                            // unchecked here.
                            MessageModel message = chatListAdapter.getItem(lastCompletelyVisibleItemPosition);
                            UnreadHelper.INSTANCE.markRead(conversationModel,message.messageId);
                        }
                    }
                    handleScrollMessagesEvent(chatListView);
                }
                super.onScrollStateChanged(recyclerView, newState);
                // highlight the pending message once scrolling stops
                if (newState == 0 && highlightMessage != null) {
                    chatListAdapter.highlight(highlightMessage);
                    highlightMessage = null;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
                // Runs 200 ms after each scroll callback, once the layout has settled. When the
                // last item is fully visible, everything counts as read (id 0). Otherwise the item
                // just past the last fully visible one is marked, so a partly shown message also
                // counts as seen.
                new Handler().postDelayed(() -> {
                    if(isMarkVisiblePos) {
                        int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (position == chatListAdapter.getItemCount() - 1) {
                            if (chatListAdapter!=null&&chatListAdapter.getUnreadLocalCount()>0){
                                UnreadHelper.INSTANCE.markRead(conversationModel,0L);
                            }
                        } else {
                            markVisibleMessage(++position);
                        }
                    }
                },200L);
            }
        });
    }

    private void markVisibleMessage(int position){
        final ChatAdapter adapter = (ChatAdapter) chatListView.getAdapter();
        if (adapter == null) {
            return;
        }
        if(position==RecyclerView.NO_POSITION) return;
        MessageModel message =  adapter.getItem(position);
        if(message==null) return;
        if (chatListAdapter!=null&&chatListAdapter.getUnreadLocalCount()>0){
            UnreadHelper.INSTANCE.markRead(conversationModel,message.messageId);
        }

    }

    private void handleScrollMessagesEvent(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == null) return;
        if(conversationModel==null ) return;
        // At the bottom everything is marked read with id 0. If local unreads remain, the
        // new-message popup is updated with 1.
        if (isScrolledToLastItem()) {
            UnreadHelper.INSTANCE.markRead(conversationModel,0L);
            if(chatListAdapter.getUnreadLocalCount()>0){
                sendNewMessagePopupButtonMessage(1);
            }
            // isLastItemVisible only changes while the keyboard is hidden. A keyboard opening or
            // closing resizes the list, and that must not flip the "at bottom" state.
            if (!keyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
                isLastItemVisible = true;
            }
            binding.scrollToBottomView.setVisibility(View.GONE);
        } else {
            if (!keyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
                isLastItemVisible = false;
            }
            binding.scrollToBottomView.setVisibility(View.VISIBLE);
        }
    }

    private void setSwipeRefresh() {
        SwipeRefreshLayout loadingEarlierSwipeRefreshLayout = binding.loadingEarlierSwipeRefreshLayout;
        loadingEarlierSwipeRefreshLayout.setColorSchemeResources(R.color.netsfere_red, R.color.textColorPrimary, R.color.colorSecondary);
        loadingEarlierSwipeRefreshLayout.setOnRefreshListener(() -> {
            // If onLoadEarlierClick returns false, no load was started. The spinner is stopped
            // here, otherwise it would spin forever.
            if (!onLoadEarlierClick()) {
                loadingEarlierSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setMessageComposeAreaListeners() {
        setAttachmentButtonListeners();
        setEditTextListener();
        setSendButtonListener();
    }

    private void setAttachmentButtonListeners() {
        View insertAttachmentButton = binding.bottomLayout.insertAttachmentButton;
        setAddAttachmentIconVisibility();
        insertAttachmentButton.setOnClickListener(view -> {
            // Type 0 conversations never open the attachment sheet. They get the help sheet
            // instead, and only on the "NetSfere Enterprise" plan; on other plans a tap does
            // nothing.
            if (conversationModel.conversationType == 0) {
                if (getServicePlanType().equals("NetSfere Enterprise")) {
                    helpBottomSheetDialog.show();
                }
            } else {
                attachmentBottomSheetDialog.show();
            }
        });
        attachmentMenuBinding.attachPhotoVideoTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachPhotoVideoClick();
        });
        attachmentMenuBinding.takePhotoVideoTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onTakePhotoVideoClick();
        });
        attachmentMenuBinding.attachDocumentsTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachDocumentClick();
        });
        attachmentMenuBinding.attachLocationTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachLocationAction();
        });
        attachmentMenuBinding.attachFromCloudTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachFromCloudClick();
        });
        attachmentMenuBinding.createPollTextView.setOnClickListener(view->{
            attachmentBottomSheetDialog.dismiss();
            onPollButtonAction();
        });
        setPollAttachmentOption();
    }

    private void setAddAttachmentIconVisibility() {
        View insertAttachmentButton = binding.bottomLayout.insertAttachmentButton;
        // On non-Enterprise plans the button is hidden for type 0 conversations, which matches the
        // click handler doing nothing for them.
        if (conversationModel.conversationType == 0 &&
                !getServicePlanType().equals("NetSfere Enterprise")) {
            insertAttachmentButton.setVisibility(View.GONE);
        }
    }

    private void onAttachDocumentClick() {
        // 4 and 3 are permission request codes passed to Permission.PermissionBuilder. The picker
        // is launched only from the permission callback.
        Permission permissionAttachDocument = new Permission.PermissionBuilder(requireContext(), 4,
                isPermissionSuccess -> {
                    Intent i = SystemUtility.getAttachDocumentIntent(requireContext());
                    // The flag records whether the launch actually happened. It is the result of
                    // launchWithWarning, not an assumption.
                    chatMediaSender.isAttachmentActivityStarted = launchWithWarning(attachDocumentLauncher, i);
                }
        ).build();
        requestAppPermissions(permissionAttachDocument);
    }

    private void onAttachPhotoVideoClick() {
        Permission permissionAttachPhoto = new Permission.PermissionBuilder(requireContext(), 3,
                isPermissionSuccess -> {
                    Intent i = SystemUtility.getImageVideoPickIntent();
                    chatMediaSender.isAttachmentActivityStarted = launchWithWarning(attachImageVideoLauncher, i);
                }
        ).build();
        requestAppPermissions(permissionAttachPhoto);
    }

    private void onTakePhotoVideoClick() {
        if (chatMediaSender.canTakePhotoVideo()) {
            // For the camera, the flag is set to true before launching, whatever launchWithWarning
            // returns, unlike the picker paths.
            chatMediaSender.isAttachmentActivityStarted = true;
            Intent cameraXIntent = CameraXActivity.Companion.getStartIntent(getActivity(),conversationModel);
            launchWithWarning(takePhotoVideoLauncher, cameraXIntent);
        }
    }

    private void onPollButtonAction() {
        Intent pollIntent = new Intent(getContext(), PollCreateActivity.class);
        pollIntent.putExtra("ConversationId",conversationModel.conversationId);
        createPollLauncher.launch(pollIntent);
    }


    private void setSendButtonListener() {
        binding.bottomLayout.sendButton.setOnClickListener(view -> {
            // A pending voice recording takes priority. Text is sent only when no voice message
            // was sent.
            if (!sendVoiceMessage()) {
                sendTextMessage();
            }
            // After every send attempt, the priority chip group goes back to the critical chip.
            binding.bottomLayout.messagePriorityLayout.messagePriorityChipGroup.getRoot().check(R.id.critical_chip);
        });
    }

    private void setEditTextListener() {
        setQuickReplyButtonVisibility(true);
        MessageEditTextWatcher textWatcher = new MessageEditTextWatcher(conversationModel.isEncrypted()) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // The composing indicator is requested only when characters were inserted, not on
                // deletions. It is never requested in channels.
                if (count > 0) {
                    if (!conversationModel.isChannel) {
                        makeRequestForComposingActiveIndicator();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                VoiceMessageHandler voiceMessageHandler = VoiceMessageHandler.INSTANCE;
                if (voiceMessageHandler.isRecording()) {
                    // While recording, typing is blocked. The watcher is detached before the text
                    // is cleared, because setText would otherwise call afterTextChanged again on
                    // this same watcher. It is re-attached afterwards.
                    sendMessageEditText.removeTextChangedListener(this);
                    editable.replace(0, 0, "");
                    sendMessageEditText.setText("");
                    sendMessageEditText.setSelection(0);
                    sendMessageEditText.addTextChangedListener(this);
                    return;
                }
                boolean isEmpty = (editable.length() == 0);
                setQuickReplyButtonVisibility(isEmpty);
                boolean isCallOrLiveConnected = isLiveOrCallConnected();
                // The voice/record button state depends on both an active call or live session and
                // whether the composing area is empty. It is refreshed on every edit.
                voiceMessageHandler.updateVoiceMessageRecordingButton(ChatFragment.this, binding.bottomLayout, conversationModel,
                        isCallOrLiveConnected, isComposingTextAreaEmpty());
                super.afterTextChanged(editable);
            }
        };
        sendMessageEditText.addTextChangedListener(textWatcher);
        sendMessageEditText.clearFocus();
        // Content committed through the keyboard, such as images, is sent as an attachment right
        // away through attachmentHelper.
        sendMessageEditText.setCommitListener(uri -> {
            attachmentHelper.handleAttachmentAsContentUri(conversationModel, uri, true);
        });
    }

    private void setMessagePriorityVisibility(boolean isVisible) {
        View root = binding.bottomLayout.messagePriorityLayout.getRoot();
        View messagePriorityDividerView = binding.bottomLayout.messagePriorityDividerView;
        if (isVisible) {
            root.setVisibility(View.VISIBLE);
            messagePriorityDividerView.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
            messagePriorityDividerView.setVisibility(View.GONE);
        }
    }

    private void setQuickReplyButtonVisibility(boolean isEmptyMessage) {
        ChatComposingAreaLayoutBinding bottomLayout = binding.bottomLayout;
        ImageButton quickReplyButton = bottomLayout.quickReplyButton;
        ImageButton sendButton = bottomLayout.sendButton;
        UIViewUtility.animateToggleQuickReplySendButtons(getContext(), quickReplyButton, sendButton, isEmptyMessage);
    }

    private void notifyParentForFragmentLoad() {
        if (chatFragmentListener != null) chatFragmentListener.onChatFragmentLoad();
    }

    private void setUnsentChatMessageOnView() {
        String unSentMessage = SharedPreferenceManager.getSharedInstance().getUnsentChatMessage(conversationModel.conversationId);
        sendMessageEditText.setText(unSentMessage);
        // The cursor is placed at the end of the restored draft.
        sendMessageEditText.setSelection(sendMessageEditText.getText().length());
    }

    private void saveUnsentChatMessage() {
        String message = getCurrentMessageText();
        // Drafts are stored per conversation id, so each conversation keeps its own unsent text.
        SharedPreferenceManager.getSharedInstance().setUnsentChatMessage(message, conversationModel.conversationId);
    }

    private void setQuickReplyButtonListener() {
        binding.bottomLayout.quickReplyButton.setOnClickListener(view -> QuickStringPopup.displayQRPopupWindow(
                getActivity(),
                view,
                (id, text) -> UIViewUtility.setTextAndOpenKeyboard(requireContext(), sendMessageEditText, text)));
    }

    private boolean isLiveOrCallConnected() {
        // Any one connected audio call, video call or live session counts as connected.
        boolean isAudioCallConnected = audioCallState == AudioCallModel.State.CALL_CONNECTED;
        boolean isVideoCallConnected = videoCallState == State.CONNECTED.INSTANCE;
        boolean isLiveConnected = liveState == LiveModel.State.CONNECTED;
        return isAudioCallConnected || isVideoCallConnected || isLiveConnected;
    }

    private boolean sendVoiceMessage() {
        boolean isSent = VoiceMessageHandler.INSTANCE.sendVoiceMessage(this, binding.bottomLayout, conversationModel, attachmentHelper, priority);
        if (isSent) {
            // Sending a voice message marks the whole conversation read and clears the adapter's
            // unread count.
            UnreadHelper.INSTANCE.markRead(conversationModel,0L);
            chatListAdapter.clearUnreadCount();
        }
        // clear global search related info stored in shared preference
        SharedPreferenceManager.getSharedInstance().clearGlobalSearch();
        return isSent;
    }

    private void setPollNotificationClickListener(){
        binding.pollNotification.getRoot().setOnClickListener(view -> {
            Intent intent=new Intent(getActivity(), PollViewActivity.class);
            intent.putExtra("pollModel",pollModel);
            startActivity(intent);
        });
    }
}
