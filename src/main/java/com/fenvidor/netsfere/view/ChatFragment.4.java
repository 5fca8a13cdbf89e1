package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.ResponseModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.GetEarlierMessageDataRequest;
import com.fenvidor.netsfere.observer.MarkMeetingAsSeenRequestInitiated;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.live.LiveUtility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONObject;

/**
 * {@link NSBaseFragment} subclass.
 */
public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {
    private FragmentChatLayoutBinding binding;

    private ConversationModel conversationModel;
    private LinearLayoutManager linearLayoutManager = null;
    private RecyclerView chatListView = null;
    private ChatAdapter chatListAdapter = null;
    private ChatFragmentListener chatFragmentListener;
    private ChatMediaSender chatMediaSender;
    private MessageModel quotedMessageModel;
    private Timer mParticipantsIdleTimer;
    private final Map mParticipantsComposingStartTimeMap = new LinkedHashMap();
    private BottomSheetDialog moreMenuBottomSheetDialog;
    private BottomSheetDialog attachmentBottomSheetDialog;
    private long NEW_MESSAGE_TIMEOUT;
    private long NETC_NEW_MESSAGE_TIMEOUT = 70000L;
    private boolean isFetchingEarlierMessages = false;
    private boolean isFetchingOlderMessages = false;
    private boolean allMessagesDownloaded = false;
    private boolean hasNewMessages = false;
    private AlertDialog removeConvAlert;
    private AudioCallModel.State audioCallState = AudioCallModel.State.CALL_IDLE;
    private boolean isVideoCallInProgress = false;
    private PollModel pollModel = null;
    private boolean isRemovedDialogShowing = false;



    private void onConversationDataAvailable() {
        ConversationModel updatedConversationModel = getConversationData();
        if (updatedConversationModel == null) {
            handleRemovedFromConversation(true);
        }
        else {
            // A longer refreshed message list counts as new messages; the count is compared before
            // conversationModel is replaced, so this must stay ahead of the assignment.
            if (updatedConversationModel.messages.size() > conversationModel.messages.size()) {
                hasNewMessages = true;
                reloadChatFragmentOnUiThread();
            }
            conversationModel = updatedConversationModel;
            // Messages are marked read only while the app is visible and the list is at its last
            // item, so unseen messages keep their unread state.
            if (AppDelegate.isAppInForeground() && isScrolledToLastItem()){
                UnreadHelper.INSTANCE.markRead(conversationModel,0L);
            }
            raisePollSyncSubscribe();
            // Once the meeting is DONE the end-meeting button is hidden; the visibility check
            // avoids touching the view when it is already gone.
            if (conversationModel.isMeeting && conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE && binding.endMeetingButton.getVisibility() == View.VISIBLE) {
                binding.endMeetingButton.setVisibility(View.GONE);
            }

            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // The activity is checked again inside the posted block because it may finish
                // between posting and running.
                activity.runOnUiThread(() -> {
                    Activity activity1 = getActivity();
                    if (activity1 != null && !activity1.isFinishing() && !activity1.isDestroyed()) {
                        updateConversationTitles();
                        setUpMoreMenuItem();
                        showOrHideComposeView();
                    }
                });
            }

            // removing participant from composing list if message received
            if (conversationModel != null && conversationModel.messages != null && !conversationModel.messages.isEmpty()) {
                // A new last message from a participant ends their composing state, so that sender
                // is dropped from the composing list.
                MessageModel lastMessage = conversationModel.messages.get(conversationModel.messages.size() - 1);
                // The map is keyed by Integer, so the userId is narrowed to int and boxed to
                // match; a Long key would never be found.
                Integer userId = (int) lastMessage.userId;
                if (mParticipantsComposingStartTimeMap.containsKey(userId)) {
                    mParticipantsComposingStartTimeMap.remove(userId);
                    showComposingParticipantsOnUiThread();
                }
            }
            // In a channel where write access has been lost, an open attachment sheet is closed so
            // nothing more can be attached.
            if (conversationModel != null && conversationModel.isChannel && attachmentBottomSheetDialog != null
                && attachmentBottomSheetDialog.isShowing() && !ChatUtils.hasWriteAccess(conversationModel)) {
                attachmentBottomSheetDialog.dismiss();
            }
            if (conversationModel != null && conversationModel.isMeeting) {
                if (ChatUtils.isConversationUpdated(conversationModel)) {
                    MarkMeetingAsSeenRequestInitiated.INSTANCE.raiseWithConversation(null, conversationModel);
                }
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Returns 0 when there is no list, no adapter, no fully visible item or no message at that
     * position.
     */
    private long getFirstVisibleMessageId() {
        if (chatListView == null) {
            return 0;
        }
        ChatAdapter chatListAdapter1 = (ChatAdapter) chatListView.getAdapter();
        if (chatListAdapter1 == null) {
            return 0;
        }
        // Only a completely visible item counts; a partly visible top row gives -1 if no row is
        // fully shown.
        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItemPosition == -1) {
            return 0;
        }
        MessageModel messageModel = chatListAdapter1.getItem(firstVisibleItemPosition);
        if (messageModel == null) {
            return 0;
        }
        return messageModel.messageId;
    }

    /**
     * While isScroll is true, lastPos keeps the last value read so callers see a fixed position
     * instead of the live one.
     */
    int lastPos=0;
    boolean isScroll=false;

    /**
     * Returns -1 when there is no list or adapter; otherwise the cached or current last visible
     * position, which may itself be -1.
     */
    private int getLastVisiblePosition() {
        if (chatListView == null) {
            return -1;
        }
        ChatAdapter chatListAdapter1 = (ChatAdapter) chatListView.getAdapter();
        if (chatListAdapter1 == null) {
            return -1;
        }
        if (!isScroll)
            lastPos = linearLayoutManager.findLastVisibleItemPosition();

        return lastPos;
    }
    /**
     * Same caching rule as getLastVisiblePosition; returns 0 when no position or message is
     * available.
     */
    private long getLastVisibleMessageId() {
        if (chatListView == null) {
            return 0;
        }
        ChatAdapter chatListAdapter1 = (ChatAdapter) chatListView.getAdapter();
        if (chatListAdapter1 == null) {
            return 0;
        }
        if (!isScroll)
            lastPos = linearLayoutManager.findLastVisibleItemPosition();

        int lastVisibleItemPosition = lastPos;
        if (lastVisibleItemPosition == -1) {
            return 0;
        }
        MessageModel messageModel = chatListAdapter1.getItem(lastVisibleItemPosition);
        if (messageModel == null) {
            return 0;
        }
        return messageModel.messageId;
    }

    private void updateConversationTitles() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The toolbar lookup below assumes the host activity is a ChatFragmentActivity; any other
        // host would throw a ClassCastException.
        chatFragmentListener.updateConversationTitle(conversationModel.getResolvedConversationTitle());

        View toolbar = ((ChatFragmentActivity) activity).getToolbar();
        if (toolbar == null) {
            return;
        }
        // Meetings show no details subtitle and drop the toolbar click listener so a stale
        // listener does not stay attached.
        if (canShowDetails()) {
            chatFragmentListener.updateConversationSubTitle(getString(R.string.conversation_tapForDetails_label));
            toolbar.setOnClickListener(v -> onChatDetailsClicked());
        } else {
            chatFragmentListener.updateConversationSubTitle(null);
            toolbar.setOnClickListener(null);
        }
    }

    private boolean canShowDetails() {
        return !conversationModel.isMeeting;
    }

    /**
     * Shows the removed-from-conversation alert at most once, and not while an attachment activity
     * is open or the activity is in the background.
     */
    private void handleRemovedFromConversation(boolean showDialog) {
        if (isRemovedDialogShowing || chatMediaSender.isAttachmentActivityStarted) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!AppDelegate.isActivityInForeground(activity) || !showDialog) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (conversationModel == null) {
                return;
            }
            // The flag is set before the alert is built so a second call that arrives during the
            // same removal returns early.
            isRemovedDialogShowing = true;
            removeConvAlert = ChatUtils.showRemovedFromConversationAlert(getActivity(), conversationModel);
        });
    }

    /**
     * Rebuilds the composing list from the server status: an absent entry for this conversation
     * clears everyone, and entries older than the timeout are dropped.
     */
    private void onComposingStatusDownloaded(Object notification) {
        ResponseModel responseModel = ((NotificationModel) notification).responseModel;
        if (responseModel == null) {
            return;
        }
        HashMap allComposingParticipansMap = (HashMap) responseModel.responseData;
        HashMap composingParticipansMap = (HashMap) allComposingParticipansMap.get(conversationModel.conversationId);
        if (composingParticipansMap == null) {
            mParticipantsComposingStartTimeMap.clear();
        }
        else {
            // If the typing list or duration is missing, the method returns early and leaves the
            // current composing list and timer unchanged.
            ArrayList<Integer> participantIds = (ArrayList<Integer>) composingParticipansMap.get(AppConstant.GetAPIKeys.TYPING.getValue());
            if (participantIds == null) {
                return;
            }
            Integer composingDuration = (Integer) composingParticipansMap.get("duration");
            if (composingDuration == null) {
                return;
            }
            // The duration arrives in seconds and is turned into milliseconds, so 5 becomes 5000
            // ms.
            long newMessageTimeOut = composingDuration * 1000L;
            setNewMessageTimeOutDuration(conversationModel, newMessageTimeOut);
            // remove participants that are idle
            Iterator<Map.Entry<Integer, Long>> iterator = mParticipantsComposingStartTimeMap.entrySet().iterator();
            long currentTime = System.currentTimeMillis();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Long> entry = iterator.next();
                Long startTimestamp = entry.getValue();
                // An entry is stale once its start time plus the timeout is in the past; with a
                // 5000 ms timeout, a start at 10000 is dropped after 15000.
                if (startTimestamp + newMessageTimeOut < currentTime) {
                    iterator.remove();
                }
            }
            // Participants still typing get a fresh start time, so they stay in the list even if
            // they were just removed as stale.
            for (Integer newParticipantId : participantIds) {
                mParticipantsComposingStartTimeMap.put(newParticipantId, currentTime);
            }
            // clears all composing participants once the timeout passes without a new status
            startParticipantsIdleTimer(newMessageTimeOut);
        }
        showComposingParticipantsOnUiThread();
    }

    /**
     * Conversation type 0 uses ten times the server duration, so 5000 ms becomes 50000 ms; other
     * types use it as given.
     */
    private void setNewMessageTimeOutDuration(ConversationModel conversationModel, long newMessageTimeOut) {
        if (conversationModel.conversationType == 0) {
            NETC_NEW_MESSAGE_TIMEOUT = (newMessageTimeOut * 10);
        }
        else {
            NEW_MESSAGE_TIMEOUT = newMessageTimeOut;
        }
    }

    private void showComposingParticipantsOnUiThread() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (this.getView() != null) {
                    showComposingParticipants(mParticipantsComposingStartTimeMap);
                }
            });
        }
    }

    private void cancelParticipantsIdleTimer() {
        if (mParticipantsIdleTimer != null) {
            mParticipantsIdleTimer.cancel();
            mParticipantsIdleTimer = null;
        }
    }

    /**
     * Any earlier timer is cancelled first, so only the most recent status starts the countdown to
     * clear the list.
     */
    private void startParticipantsIdleTimer(long delay) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        cancelParticipantsIdleTimer();
        if (mParticipantsIdleTimer == null) {
            mParticipantsIdleTimer = new Timer();
        }
        try {
            // schedule throws IllegalStateException on a cancelled timer; the error is logged
            // rather than rethrown.
            mParticipantsIdleTimer.schedule(new ComposingTimerTask(), delay);
        } catch (IllegalStateException e) {
            NetsfereLog.e("ChatFragment", "startParticipantsIdleTimer schedule failed", e, false);
        }
    }

    /**
     * Runs on the Timer thread; the UI update is posted back through
     * showComposingParticipantsOnUiThread.
     */
    private class ComposingTimerTask extends TimerTask {

        @Override
        public void run() {
            mParticipantsComposingStartTimeMap.clear();
            showComposingParticipantsOnUiThread();
        }
    }

    private void onMapThumbnailDownloadAvailable(Object notification) {
        NotificationModel notificationModel = (NotificationModel) notification;
        // Only the first message in the request is used; the thumbnail name comes from its trimmed
        // message text.
        MessageModel tempMessage = notificationModel.requestModel.messageList.get(0);
        Bitmap bitmap = (Bitmap) notificationModel.responseModel.responseData;
        String thumbnailName = tempMessage.messageText.trim();
        String hashedName = AttachmentUtility.getAttachmentFilePath(thumbnailName);
        NetsfereLog.d("ChatFragment", "onThumbDownloaded - Saving thumbnail to:" + thumbnailName, false);
        boolean thumbStored = MediaManager.saveBitmap(bitmap, hashedName, false);
        if (!thumbStored) {
            DialogUtility.showInfoMessage(getActivity(), R.string.location_thumbnailSaveError_toastText);
            return;
        }

        // populating attachment details
        AttachmentUtility.setMetaDataForAttachment(tempMessage, hashedName, thumbnailName, false);
        // A map being sent as a chat skips the reload here.
        if (tempMessage.sendChatForMap) {
            return;
        }
        reloadChatFragmentOnUiThread();
    }

    private void onSetSMSNotifyResponseDownloaded(Object notification) {
        ConversationModel model = NotificationModel.getFirstConversation(notification);
        if (model != null) {
            conversationModel.notifyDelay = model.notifyDelay;
        }
    }

    private void onDataChanged() {
        reloadAdapter();
    }

    private void onContactsUpdated() {
        ConversationModel updatedConversationModel = getConversationData();
        if (updatedConversationModel == null) {
            handleRemovedFromConversation(true);
        }
        else {
            this.conversationModel = updatedConversationModel;
            reloadChatFragmentOnUiThread();
        }
    }

    private void onReadStatusUpdated() {
        NetsfereLog.d("ChatFragment", "Read status updated", false);
        ParticipantDataManager dataManager = ParticipantDataManager.getSharedInstance();
        this.conversationModel.setParticipants(dataManager.getParticipants(this.conversationModel.conversationId, true));
        reloadChatList();
    }

    private void onMessageDeleteResponse(Object notification) {
        MessageModel message = NotificationModel.getFirstMessage(notification);
        Boolean isSuccess = (Boolean) NotificationModel.getResponseData(notification);
        // Unboxing a null response would throw here, so this path expects the response to carry a
        // Boolean.
        if (!isSuccess) {
            Resources resources = getResources();
            DialogUtility.showAlert(getActivity(),
                resources.getString(R.string.conversationMessage_messageDelete_alertTitle),
                resources.getString(R.string.conversationMessage_messageDeleteFailed_alertText,
                    message.getConversationListMessage(resources, true, false)));
        }
        else {
            MessageDataManager messageDataManager = MessageDataManager.getSharedInstance();
            messageDataManager.updateForMessageDelete(message);
        }
    }

    private void onMessageDeleteByUser(Object notification) {
        if (conversationModel == null || CollectionUtils.isEmpty(conversationModel.messages)) {
            return;
        }
        MessageModel updatedMessageModel = NotificationModel.getFirstMessage(notification);
        // Updates from other conversations are ignored.
        if (updatedMessageModel == null || updatedMessageModel.conversationId != conversationModel.conversationId) {
            return;
        }
        int messagePosition = -1;
        for (int i = 0; i < conversationModel.messages.size(); i++) {
            if (conversationModel.messages.get(i).messageId == updatedMessageModel.messageId) {
                messagePosition = i;
                break;
            }
        }
        if (messagePosition >= 0) {
            conversationModel.messages.set(messagePosition, updatedMessageModel);
            reloadChatFragmentOnUiThread();
        }

        // If the deleted message is quoted in the compose area, the quote is reloaded from storage
        // so the preview matches the deletion.
        if (quotedMessageModel != null && quotedMessageModel.messageId == updatedMessageModel.messageId) {
            MessageDataManager messageDataManager = MessageDataManager.getSharedInstance();
            quotedMessageModel = messageDataManager.getMessageModel(quotedMessageModel.conversationId, quotedMessageModel.messageId);
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    if (this.getView() != null) {
                        showQuotedMessageInComposeArea();
                    }
                });
            }
        }
    }

    private void onChatDetailsClicked() {
        if (conversationModel.isMeeting) {
            RedirectUtility.startMeetingDetailsActivity(getActivity(), conversationModel.conversationId);
        }
        else {
            Intent intent = ConversationDetailsActivity.getStartIntent(getActivity(), conversationModel.conversationId);
            chatDetailsLauncher.launch(intent);
        }
    }

    private void startNetSfereLive(boolean fromBroadcast) {
        moreMenuBottomSheetDialog.dismiss();
        // 2: a live session is already running in this conversation
        if (conversationModel.netsfereLiveStatus == 2) {
            if (fromBroadcast) {
                DialogUtility.showInfoMessage(getContext(), R.string.live_alreadyInProgress_alertText);
            }
            else {
                startNetSfereLiveActivity(false);
            }
        }
        else if (AudioCallModel.isConnectingOrConnected(audioCallState) || isVideoCallInProgress) {
            DialogUtility.showInfoMessage(getContext(), R.string.live_cannotWhileOnCall_alertText);
        }
        else {
            // Separate request codes for broadcasting (11) and joining (12) keep the two
            // permission results apart.
            int requestCode = fromBroadcast ? 11 : 12;
            requestAppPermissions(new Permission.PermissionBuilder(requireContext(), requestCode, result -> {
                startNetSfereLiveActivity(fromBroadcast);
            }).build());
        }
    }

    private void startNetSfereLiveActivity(boolean isStartCase) {
        LiveUtility.startNetSfereLive(getContext(), conversationModel.conversationId, isStartCase);
    }

    private boolean onLoadEarlierClick() {
        // Guards against overlapping requests. The flag is set before the null check, so a null
        // conversation leaves it set until another handler clears it.
        if (isFetchingEarlierMessages) {
            return false;
        }
        isFetchingEarlierMessages = true;
        ConversationModel refreshedConversation = getConversationData();
        if (refreshedConversation == null) {
            return false;
        }
        List messages = refreshedConversation.messages;
        if (messages != null && !messages.isEmpty()) {
                 // Earlier messages are requested starting from the oldest message held; 0 is sent
                 // when there are none.
                 refreshedConversation.fromMessageId = ((MessageModel) messages.get(0)).messageId;
        }
        else {
            refreshedConversation.fromMessageId = 0;
        }
        refreshedConversation.messageOrderType = 1;
        // request the unread older messages plus a few more, at least 30
        int messageCount = chatListAdapter.getUnreadOlderCount()+ 5;
        // For example, 40 unread older messages give 45, while 10 give 15, which is raised to 30.
        if(messageCount <= 30)
            messageCount = 30;

        
        HashMap param = new HashMap();
        param.put("MessageCount", messageCount);
        GetEarlierMessageDataRequest.INSTANCE.raise(new RequestModel.Builder()
                .setConversation(refreshedConversation)
                .setRequestData(param)
                .create());
        return true;
    }

    private void onEarlierMessagesDownloaded() {
        ConversationModel tempConversation = getConversationData();
        if (tempConversation == null) {
            //restoring the old state while fetching earlier messages failed
            setupOlderUnreadMessagesLoadingViews(false);
            handleRemovedFromConversation(true);
        }
        else {
            // populating downloaded progress data from old message to temp list
            if (this.conversationModel.messages != null) {
                for (int i = 0; i < this.conversationModel.messages.size(); i++) {
                    MessageModel oldMessage = (MessageModel) this.conversationModel.messages.get(i);
                    // Only the last N refreshed messages are searched, N being the old list size,
                    // because older messages were added at the front.
                    int startIndex = tempConversation.messages.size() - this.conversationModel.messages.size();
                    startIndex = ((startIndex < 0) ? 0 : startIndex);
                    if (oldMessage.isAttachment()) {
                        for (int j = tempConversation.messages.size() - 1; j >= startIndex; j--) {
                            MessageModel newMessage = (MessageModel) tempConversation.messages.get(j);
                            if (newMessage.messageId == oldMessage.messageId) {
                                // Download progress and id are carried over so attachments that
                                // are downloading keep their state after the list is replaced.
                                newMessage.downloadProgress = oldMessage.downloadProgress;
                                newMessage.downloadId = oldMessage.downloadId;
                            }
                        }
                    }
                }
            }
            conversationModel = tempConversation;
            // Marks that the coming reload follows a fetch of older messages.
            isFetchingOlderMessages = true;
            reloadChatFragmentOnUiThread();
            stopRefreshing();
            isFetchingEarlierMessages = false;
        }
    }

    private void onQuotedMessagesUpdatedInDatabase() {
        ConversationModel tempConversation = getConversationData();
        if (tempConversation == null) {
            handleRemovedFromConversation(true);
        }
        else {
            conversationModel = tempConversation;
            reloadChatFragmentOnUiThread();
        }
    }

    private void onQuotedMessagesDownloadingFailed(Object notification) {
        ArrayList messageIds = (ArrayList) NotificationModel.getResponseData(notification);
        if (!SystemUtility.isNetworkConnected()) {
            conversationModel.setFailedQuotedMessageIds(messageIds);
            reloadChatFragmentOnUiThread();
        }
    }

    private void onEarlierMessagesNotAvailable() {
        allMessagesDownloaded = true;
        stopRefreshing();
        isFetchingEarlierMessages = false;
        DialogUtility.showInfoMessage(requireActivity(), getResources().getString(R.string.earlier_messages_not_available));
    }

    private void onEarlierMessagesDownloadingFailed() {
        stopRefreshing();
        isFetchingEarlierMessages = false;
        setupOlderUnreadMessagesLoadingViews(false);
    }

    private void stopRefreshing() {
        binding.loadingEarlierSwipeRefreshLayout.setRefreshing(false);
    }

    private void onLeaveFromConversationRequestSucceeded(Object notification) {
        ConversationModel model = NotificationModel.getFirstConversation(notification);
        // Only leaving this same conversation closes the screen; the model is set to null first so
        // later handlers see it as gone.
        if ((model != null) && (model.conversationId == conversationModel.conversationId)) {
            conversationModel = null;
            requireActivity().finish();
        }
    }

    private void onPollDownloaded(Object notification) {
        JSONObject jsonObject = NotificationModel.getResponseAsJSONObject(notification);
        if (jsonObject != null) {
            // Without poll JSON the previous pollModel is kept, but the reload still runs.
            pollModel = PollModel.fromJsonString(jsonObject.toString());
            pollModel.setConversationId(conversationModel.conversationId);
        }

        reloadChatFragmentOnUiThread();
    }

    private void reloadChatFragmentOnUiThread() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                // A missing view means the fragment's view is destroyed, so the reload is skipped.
                if (this.getView() != null) {
                    updateConversationTitles();
                    setPollActiveNotificationVisibility();
                    loadDataOnChatFragment();
                    setPollAttachmentOption();
                }
            });
        }
    }

    private final ActivityResultLauncher<Intent> chatDetailsLauncher = getLauncherForNonNullResultOk(result -> {
        processReturnFromDetails(result);
    });
}
