package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.databinding.CallMenuBottomSheetBinding;
import com.fenvidor.netsfere.databinding.ChatComposingAttachmentsBottomSheetBinding;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.databinding.LayoutNetcHelpBottomsheetDialogBinding;
import com.fenvidor.netsfere.databinding.LiveBottomSheetBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.observer.ChatScreenLoaded;
import com.fenvidor.netsfere.observer.MarkMeetingAsSeenRequestInitiated;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.utility.ui.KeyboardVisibilityEvent;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.live.LiveModel;
import com.fenvidor.netsfere.webrtc.videocall.State;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observer;
import java.util.Timer;

/**
 * Chat screen for one conversation. The host activity is cast to ChatFragmentListener in onAttach,
 * and the conversation is read by id from ConversationDataManager in onCreate; if no conversation
 * is found, the activity is finished and view setup never runs.
 */
public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {

    interface ChatFragmentListener {
        void updateConversationTitle(CharSequence title);

        void updateConversationSubTitle(CharSequence subTitle);

        void onChatFragmentLoad();
    }

    KeyboardVisibilityEvent keyboardVisibilityEvent;
    /**
     * Delay in milliseconds before a shown new-message popup is animated out; used as the delay of
     * handler message 1 in showNewMessagesPopupButton.
     */
    private long NEW_MESSAGE_TIMEOUT;
    private long NETC_NEW_MESSAGE_TIMEOUT = 70000;

    private FragmentChatLayoutBinding binding;
    private ChatFragmentFileAttachmentHelper attachmentHelper;
    private ConversationModel conversationModel;
    private Timer mParticipantsIdleTimer;
    private Timer composingIdleTimer;
    /**
     * Insertion-ordered map, cleared in onCreate so each new fragment instance starts with no
     * participants marked as composing.
     */
    private final Map mParticipantsComposingStartTimeMap = new LinkedHashMap();
    private boolean isLastItemVisible;
    private boolean isFetchingEarlierMessages = false;
    private boolean isFetchingOlderMessages = false;
    private boolean allMessagesDownloaded = false;
    private boolean isComposingActive;
    private Runnable callDurationUpdater;

    private boolean hasNewMessages = false;
    private CommitEditText sendMessageEditText;
    LiveBottomSheetBinding moreMenuBinding;
    private BottomSheetDialog moreMenuBottomSheetDialog;
    ChatComposingAttachmentsBottomSheetBinding attachmentMenuBinding;
    private BottomSheetDialog attachmentBottomSheetDialog;
    private BottomSheetDialog helpBottomSheetDialog;
    LayoutNetcHelpBottomsheetDialogBinding netcHelpBottomsheetDialogBinding;

    private BottomSheetDialog netsfereCallBottomSheetDialog;
    CallMenuBottomSheetBinding callMenuBinding;
    private MessageModel highlightMessage = null;
    private long lastVisibleMessageId = 0;
    private AudioCallModel.State audioCallState = AudioCallModel.State.CALL_IDLE;
    private boolean isVideoCallInProgress = false;
    private State videoCallState = State.IDLE.INSTANCE;
    private LiveModel.State liveState = LiveModel.State.IDLE;
    private Button liveCallReturnButton;
    private String callLaunchPoint = "";
    private int priority = 0;
    private MenuItem moreMenu;
    private ChatAdapter chatListAdapter = null;
    private RecyclerView chatListView = null;
    private LinearLayoutManager linearLayoutManager = null;
    int lastPos = 0;
    boolean isScroll = false;
    boolean isMarkVisiblePos = false;
    private ChatFragmentListener chatFragmentListener;
    private ChatMediaSender chatMediaSender;
    private MessageModel quotedMessageModel;
    private PollModel pollModel = null;
    private boolean isRemovedDialogShowing = false;
    private AlertDialog emailAlert;

    private AlertDialog liveAlert;

    private AlertDialog msgFailedAlert;
    private AlertDialog removeConvAlert;
    private AlertDialog endMeetingAlert;
    /**
     * These launchers are created during field initialization, before the fragment is created,
     * because Activity Result launchers must be registered before the fragment reaches STARTED.
     */
    private final ActivityResultLauncher takePhotoVideoLauncher = getLauncherForNonNullResultOk(result -> {
        chatMediaSender.processCustomTakePhotoVideoResult(result);
    });
    private final ActivityResultLauncher attachImageVideoLauncher = getLauncherForNonNullResultOk(this::handleAttachImageVideoResult);
    private final ActivityResultLauncher attachDocumentLauncher = getLauncherForNonNullResultOk(this::handleAttachDocumentResult);
    private final ActivityResultLauncher pickFromCloudLauncher = getLauncherForNonNullResultOk(this::handlePickFromCloudResult);
    private final ActivityResultLauncher loginToCloudLauncher = getLauncherForResultOk(result -> {
        chatMediaSender.onAttachFromCloudClick();
    });
    private final ActivityResultLauncher shareLocationLauncher = getLauncherForNonNullResultOk(this::processShareLocationIntentResult);
    private final ActivityResultLauncher createPollLauncher = getLauncherForNonNullResultOk(this::processPollCreateIntentResult);
    private final ActivityResultLauncher attachmentPreviewLauncher = getLauncherForNonNullResultOk(this::handleAttachmentPreviewResult);
    private final ActivityResultLauncher chatDetailsLauncher = getLauncherForNonNullResultOk(this::processReturnFromDetails);
    private ActionMode mActionMode;
    /**
     * Registered with the plain contract, not a result-OK wrapper, so handleForwardMessageResult
     * also gets cancelled or empty results.
     */
    private final ActivityResultLauncher forwardMessageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleForwardMessageResult
    );

    // what: 0 shows the popup button, 1 animates it out, 2 hides it
    private final Handler newMessagePopupHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skip messages handled after the view is gone
            if (getView() == null) return true;
            try {
                // Every incoming message first cancels any pending animate-out (1). A show (0)
                // then schedules a fresh one, so repeated shows restart the timeout instead of
                // stacking.
                newMessagePopupHandler.removeMessages(1);

                switch (msg.what) {
                    case 0:
                        showNewMessagesPopupButton();
                        break;
                    case 1:
                        animateOutNewMessagesPopupButton();
                        break;
                    case 2:
                        hideNewMessagesPopupButton();
                        break;
                }

            } catch (Exception e) {
                NetsfereLog.e("ChatFragment", "handleMessage failed for " + msg, e, false);
            }
            return true;
        }
    });
    private boolean isSecureMeetLinkOwner;


    /**
     * Posts only while the host activity is alive, so no popup work is queued once it is finishing
     * or destroyed. Messages already queued are also dropped in handleMessage when the view is
     * gone.
     */
    private void sendNewMessagePopupButtonMessage(int what) {
        Activity act = getActivity();
        if (null != act && !act.isFinishing() && !act.isDestroyed()) {
            newMessagePopupHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Clears the click listener and any running animation before GONE, so a hidden button cannot
     * react to a tap or finish an old animation.
     */
    private void hideNewMessagesPopupButton() {
        View newMessagESButton = binding.newMessages;
        newMessagESButton.setOnClickListener(null);
        newMessagESButton.clearAnimation();
        newMessagESButton.setVisibility(View.GONE);
    }

    private void showNewMessagesPopupButton() {
        View newMessagesButton = binding.newMessages;

        // If the button is already visible it is pulsed in place rather than re-entered, and its
        // text is refreshed halfway through.
        if (newMessagesButton.getVisibility() == View.VISIBLE) {
            // Animate the currently active button out, then back in.
            animateOutInNewMessagePopupButton();
        } else {
            // Animate in the new button.
            animateInNewMessagesPopupButton();
        }

        // Auto-dismiss: after NEW_MESSAGE_TIMEOUT ms, message 1 animates the button out unless
        // another show resets it first.
        newMessagePopupHandler.sendEmptyMessageDelayed(1, NEW_MESSAGE_TIMEOUT);

        newMessagesButton.setOnClickListener((view -> {

            // When unread messages exist above the loaded range, the tap loads earlier messages
            // behind a loading overlay instead of scrolling. isFetchingEarlierMessages stops a
            // second fetch while one is running; the button stays up.
            if (chatListAdapter.getUnreadOlderCount() > 0) {
                setupOlderUnreadMessagesLoadingViews(true);
                if (!isFetchingEarlierMessages) onLoadEarlierClick();
                return;
            }

            scrollToFirstUnreadMessageOrBottom();
            newMessagePopupHandler.sendEmptyMessage(2);
        }));
    }

    private void setupOlderUnreadMessagesLoadingViews(boolean toShow) {
        // Looked up from the root view instead of the binding, and skipped when the view no longer
        // exists.
        View rootView = getView();
        if (rootView == null) return;
        int visibility = toShow ? View.VISIBLE : View.GONE;
        View loadingOverlay = rootView.findViewById(R.id.loading_overlay_view);
        View loadingIndicator = rootView.findViewById(R.id.loading_cardView);
        loadingOverlay.setVisibility(visibility);
        loadingIndicator.setVisibility(visibility);
    }

    private void animateInNewMessagesPopupButton() {
        TextView newMessagesPopupButton = binding.newMessages;
        setNewMessagesPopupButtonText();

        newMessagesPopupButton.setVisibility(View.VISIBLE);

        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.new_message_anim_in);
        newMessagesPopupButton.startAnimation(a);
    }

    private void animateOutInNewMessagePopupButton() {
        TextView newMessagesPopupButton = binding.newMessages;
        // The out and in halves each take the platform's medium animation duration, so one pulse
        // lasts twice that.
        int mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        Animation animateOut = new AlphaAnimation(1f, 0.2f);
        Animation animateIn = new AlphaAnimation(0.2f, 1f);
        animateOut.setDuration(mediumAnimTime);
        animateIn.setDuration(mediumAnimTime);

        animateOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The count text is swapped while the button is at its faintest (alpha 0.2), which
                // hides the text change.
                setNewMessagesPopupButtonText();
                newMessagesPopupButton.startAnimation(animateIn);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        newMessagesPopupButton.startAnimation(animateOut);
    }

    private void setNewMessagesPopupButtonText() {
        TextView newMessagesPopupButton = binding.newMessages;
        // The count covers unread messages both in and above the loaded range. For example, 3
        // local and 5 older gives "8" with the plural form chosen for 8.
        int messageCount = chatListAdapter.getUnreadLocalCount() + chatListAdapter.getUnreadOlderCount();
        newMessagesPopupButton.setText(getResources().getQuantityString(R.plurals.conversation_newXMessagesPopup_button, messageCount, messageCount));
    }

    private void animateOutNewMessagesPopupButton() {
        View newMessagesPopupButton = binding.newMessages;
        Activity act = getActivity();
        if (null == act || act.isFinishing() || act.isDestroyed()) {
            return;
        }
        // The listener is removed even when the button is already hidden, so a stale tap cannot
        // act after dismissal.
        newMessagesPopupButton.setOnClickListener(null);
        if (newMessagesPopupButton.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.new_message_anim_out);
        newMessagesPopupButton.startAnimation(a);
        // Set to GONE right after the out animation starts. The running view animation is what
        // keeps the button visibly fading.
        newMessagesPopupButton.setVisibility(View.GONE);
    }
    /**
     * The argument keys here must match those read in onCreate and markReadIfRequired. moveToId is
     * stored under "MessageId".
     */
    public static ChatFragment newInstance(long convId, long moveToId, boolean markRead) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("ConversationModel", convId);
        args.putLong("MessageId", moveToId);
        args.putBoolean("MarkRead", markRead);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Has no "MarkRead" argument, so markReadIfRequired does nothing for this entry point. The
     * "secureMeetLinkOwner" key triggers the progress dialog in onCreate, which
     * handleStartingSecureMeeting hides in onStart.
     */
    public static ChatFragment newInstanceForSecureMeet(long convId) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("ConversationModel", convId);
        args.putBoolean("secureMeetLinkOwner", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // A host that does not implement ChatFragmentListener only gets logged, which leaves
        // chatFragmentListener null.
        try {
            chatFragmentListener = (ChatFragmentListener) context;
        } catch (Exception e) {
            NetsfereLog.e("ChatFragment", e.getMessage(), e, false);
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            long conversationId = args.getLong("ConversationModel");
            ConversationModel data = ConversationDataManager.getSharedInstance().getConversationData(conversationId);
            conversationModel = data;
            // The progress dialog is shown whenever the key is present, whatever its boolean
            // value.
            if (args.containsKey("secureMeetLinkOwner")) {
                showProgressDialog();
                isSecureMeetLinkOwner = args.getBoolean("secureMeetLinkOwner", false);
            }
        }

        // Without conversation data there is nothing to show
        if (null == conversationModel) {
            requireActivity().finish();
            return;
        }

        // Opening the chat clears a manual "mark as unread" flag, saves it and announces the
        // change, so other screens stop showing it as unread.
        if (conversationModel.isMarkedUnreadManually) {
            conversationModel.isMarkedUnreadManually = false;
            ConversationDataManager.getSharedInstance().updateConversation(conversationModel);
            raiseConversationUpdatedRequestInitiated(conversationModel);
        }

        mParticipantsComposingStartTimeMap.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChatLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(this);

        attachmentHelper = new ChatFragmentFileAttachmentHelper(getContext(), true);
        chatMediaSender = new ChatMediaSender(this, attachmentHelper, conversationModel);

        sendMessageEditText = binding.bottomLayout.sendMessageEdittext;
        liveCallReturnButton = binding.liveCallReturnButton;

        setMessagePriorityView();

        initNetSfereLiveBottomSheet();
        initNetSfereCallBottomSheet();
        initAttachmentsBottomSheet();

        setChatListView();

        setChatListViewListeners();

        setMessageComposeAreaListeners();

        setMoreMenuListeners();

        notifyParentForFragmentLoad();

        loadDataOnChatFragment();

        setQuickReplyButtonListener();

        setPollNotificationClickListener();

        setPollActiveNotificationVisibility();

        showOrHideComposeView();

        setQuotedMessageDigestView();

        updateConversationTitles();

        handleIfConversationIsMeeting(view);

        setKeyBoardListener();

        addObservers();

        // When AppConstant.COVERSATION_CLICK is set, the initial scroll to a target message, first
        // unread or bottom is skipped.
        if(!AppConstant.COVERSATION_CLICK)
            scrollToRightPosition();

        markReadIfRequired();
        // The help sheet is only built here. It is not shown, and it is created on every view
        // creation for this plan type.
        if (getServicePlanType().equals("NetSfere Enterprise")) {
            openHelpScreenDialog();
        }

    }

    private void openHelpScreenDialog() {

        helpBottomSheetDialog = new BottomSheetDialog(getActivity());
        netcHelpBottomsheetDialogBinding = LayoutNetcHelpBottomsheetDialogBinding.inflate(LayoutInflater.from(requireContext()));
        helpBottomSheetDialog.setContentView(netcHelpBottomsheetDialogBinding.getRoot());
        netcHelpDialogMenuListener();
    }

    private void scrollToRightPosition() {
        // A requested target message takes priority; otherwise scrolling falls back to the first
        // unread message or the bottom.
        if (!goToMessage()) {
            scrollToFirstUnreadMessageOrBottom();
        }
    }

    private void markReadIfRequired() {
        if (getArguments() == null) {
            return;
        }
        boolean shouldMarkRead = getArguments().getBoolean("MarkRead", false);
        if (shouldMarkRead) {
            UnreadHelper.INSTANCE.markRead(conversationModel, 0L);
            // The flag is removed after use so that recreating the view does not mark the
            // conversation read again.
            getArguments().remove("MarkRead");
        }
    }

    private void showNewMessagePopupForUnreadMessages() {
        MessageModel firstUnreadLocalMessage = chatListAdapter.getFirstUnreadLocalMessage();

        if (null == firstUnreadLocalMessage) return;

        long firstVisibleMessageId = getFirstVisibleMessageId();
        long lastVisibleMessageId = getLastVisibleMessageId();

        // Without a known visible range, always show the popup.
        if (firstVisibleMessageId == 0 || lastVisibleMessageId == 0) {
            sendNewMessagePopupButtonMessage(0);
            return;
        }

        // The popup appears only when the first unread message lies outside the visible id range,
        // which assumes message ids increase down the list.
        if (firstUnreadLocalMessage.messageId < firstVisibleMessageId
                || firstUnreadLocalMessage.messageId > lastVisibleMessageId) {
            sendNewMessagePopupButtonMessage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        handleEncryptionPolicy();
        handleClearingNotifications();
        handleStartingLiveOrCall();
        handleSettingUpInitialMessages();
        handleStartingSecureMeeting();
    }

    private void handleClearingNotifications() {
        NotificationUtility.cancelNetSfereLiveNotification(getContext(), conversationModel.conversationId);
        NotificationUtility.clearMeetingNotification(getContext(), conversationModel.conversationId);
        if (conversationModel.isChannel && conversationModel.isEmergencyPropertyEnabled) {
            NotificationUtility.clearEmergencyNotification(getContext(), conversationModel.conversationId);
        }
    }

    private void handleStartingLiveOrCall() {
        Intent startupIntent = getActivity().getIntent();

        // Each startup extra is removed once handled, so returning to the fragment does not start
        // the live session or call again.
        if (startupIntent.getBooleanExtra("NetSfereLive", false)) {
            startupIntent.removeExtra("NetSfereLive");
            // Live status 2 joins directly; any other status asks first via the live dialog.
            if (conversationModel.netsfereLiveStatus == 2) {
                startNetSfereLive(false);
            } else {
                showNetSfereLiveDialog();
            }
        } else if (startupIntent.getBooleanExtra("NetSfereCall", false)) {
            startupIntent.removeExtra("NetSfereCall");
            // Joins only an active call, audio before video. If neither status is 1, the extra is
            // consumed with no action.
            if (conversationModel.groupCallStatus == 1) {
                callLaunchPoint = "tapToJoin";
                placeAudioCall();
            } else if (conversationModel.videoCallStatus == 1) {
                callLaunchPoint = "tapToJoin";
                placeVideoCall();
            }
        }
    }

    private void handleSettingUpInitialMessages() {
        if (null != conversationModel && null != conversationModel.messages) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // An empty list, or a first visible position of 0, is treated as having no earlier
            // history to fetch.
            if (conversationModel.messages.size() == 0 || firstVisibleItemPosition == 0) {
                allMessagesDownloaded = true;
            }
        }
    }

    private void handleStartingSecureMeeting() {
        if(isSecureMeetLinkOwner){
            hideProgressDialog();
            // A call is offered only when no audio or video call is active. The inactive-guest
            // alert is shown but does not stop the call sheet from opening.
            if(null != conversationModel && conversationModel.groupCallStatus == 0 && conversationModel.videoCallStatus == 0){
                    if(conversationModel.participants.size() == 1 && ((ParticipantModel) conversationModel.participants.get(0)).getAccountStatus() != 1){
                        DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.call_not_allowed_to_inactive_guest));
                    }
                netsfereCallBottomSheetDialog.show();
            } else{
                //call already in-progress for this meet
                DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.securemeet_call_inprogress_error));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showPollActiveNotification();
        startSyncPresence();
        setAddAttachmentIconVisibility();

        if (null != moreMenuBottomSheetDialog) {
            moreMenuBottomSheetDialog.dismiss();
        }
        if (null != attachmentBottomSheetDialog) {
            attachmentBottomSheetDialog.dismiss();
        }

        // The conversation is looked up again; if it has disappeared since the screen opened, the
        // user is treated as removed and the rest of resume is skipped.
        ConversationModel newConvo = getConversationData();
        if (newConvo == null) {
            handleRemovedFromConversation(true);
            return;
        }

        if (conversationModel != null) {
            NotificationUtility.clearMessagingNotification(getActivity(), conversationModel.conversationId);
            if (conversationModel.isChannel && conversationModel.isEmergencyPropertyEnabled) {
                NotificationUtility.clearEmergencyNotification(getContext(), conversationModel.conversationId);
            }
            ChatScreenLoaded.INSTANCE.raiseWithConversation(null, conversationModel);
            raisePollSyncSubscribe();
        }

        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        // The event bus is registered only when streaming, voice streaming or video calls are
        // allowed.
        if (prefs.isNetStreamAllowed() || prefs.isNetStreamVoiceAllowed() || prefs.isVideoCallAllowed()) {
            EventBusHelper.INSTANCE.register(this);
        }

        setEndMeetingButton(getView());
        VoiceMessageHandler.INSTANCE.handleOnResume(
                this,
                binding.bottomLayout,
                conversationModel,
                isLiveOrCallConnected(),
                isComposingTextAreaEmpty()
        );
        setUnsentChatMessageOnView();

        // For conversation type 0, unread local messages cancel the timer; otherwise its expiry
        // handling runs right away.
        if (conversationModel.conversationType == 0) {
            if (chatListAdapter.getUnreadLocalCount() > 0) {
                cancelNetCTimer();
            } else {
                onNetCTimerExpires();
            }
        }
    }

    private void handleIfConversationIsMeeting(View view) {
        if(!conversationModel.isMeeting){
            return;
        }
        setEndMeetingButton(view);
        MarkMeetingAsSeenRequestInitiated.INSTANCE.raiseWithConversation(null,conversationModel);
        startOrJoinMeetingIfRequired(conversationModel);
    }

    private void setKeyBoardListener() {
            View activityRootView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardVisibilityEvent = new KeyboardVisibilityEvent(activityRootView) {
                @Override
                protected void onVisibilityChanged(boolean isVisible) {
                    // When the keyboard opens while the last message was visible, the list scrolls
                    // down so the last message is not covered.
                    if (isLastItemVisible && isVisible) {
                        scrollToBottom(false);
                    }
                }
            };

            // Listens on the first child of the activity's content view, so keyboard changes are
            // seen activity-wide.
            keyboardVisibilityEvent.register(getActivity());
    }

}
