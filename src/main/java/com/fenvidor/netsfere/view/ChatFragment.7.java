package com.fenvidor.netsfere.view;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.ChatComposingAttachmentsBottomSheetBinding;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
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
import com.fenvidor.netsfere.observer.PollSyncSubscribe;
import com.fenvidor.netsfere.observer.PollSyncUnsubscribe;
import com.fenvidor.netsfere.observer.PresenceListChanged;
import com.fenvidor.netsfere.observer.QuotedMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.QuotedMessagesUpdatedInDatabase;
import com.fenvidor.netsfere.observer.SetComposingIndicatorRequestInitiated;
import com.fenvidor.netsfere.observer.SetSMSNotifyResponseDownloaded;
import com.fenvidor.netsfere.observer.SyncReadStatusSuccess;
import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;
import com.fenvidor.netsfere.observer.UpdateAfterMessageDelete;
import com.fenvidor.netsfere.observer.VideoCompressRequestFailed;
import com.fenvidor.netsfere.observer.VideoCompressRequestSucceeded;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.video.MediaClip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Chat screen for one conversation. It registers as an Observer on many singleton events, acts as
 * the adapter listener for taps, drives the multi-select ActionMode and supplies the menu.
 * addObservers and deleteObservers must stay in step so that no event reaches the fragment after
 * it is torn down.
 */
public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {
    private ChatFragmentFileAttachmentHelper attachmentHelper;
    ChatComposingAttachmentsBottomSheetBinding attachmentMenuBinding;
    private FragmentChatLayoutBinding binding;
    private ConversationModel conversationModel;
    private boolean isComposingActive;
    private ActionMode mActionMode;
    private AlertDialog msgFailedAlert;
    private CommitEditText sendMessageEditText;

    /**
     * Timeout in milliseconds for NetC typing: 70 * 1000 = 70000 ms. startNetCTimer also posts a
     * separate literal 70000L, so a change here has to be matched there.
     */
    private long NETC_NEW_MESSAGE_TIMEOUT = 70 * 1000L;
    private ChatAdapter chatListAdapter = null;


    private void showComposingParticipants(final Map participants) {

        //In mobile, conversation can be closed even during the user is still sending some messages
        //Sending over network can take some time. In that case, composing indicator must not be
        //shown to user if the conversation is hidden from the user.
        TextView textView;
        // Sends over the network can finish after the screen is closed. Without a view there is no
        // composing text view to update, so the method returns early.
        if (getView() == null) { //Check whether the composing textview exists or not
            DebugUtility.printDebug("ChatFragment", "Composing text view no longer exists");
            return;
        } else {
            textView = binding.composingStateTextview;
        }

        // An empty map hides the indicator. Otherwise the map keys are turned into a display-name
        // string for the composing text.
        if (participants.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            String displayNames = ContactsUtility.getDisplayNamesString(new ArrayList<String>(participants.keySet()));
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.conversation_composingState_text, displayNames));
        }
    }

    private MessageModel getMessageModelForTextMessage() {
        return new MessageModel(conversationModel, getCurrentMessageText());
    }

    private String getCurrentMessageText() {
        return sendMessageEditText.getText().toString();
    }

    private void showAttachmentOnView(MessageModel messageModel) {
        ChatUtils.updateMessageListWithNewMessage(conversationModel, messageModel);
        reloadChatList();
    }

    @Override
    public void showFailedMessageOptionsDialog(MessageModel messageModel) {
        // 3: message failed to send
        if (messageModel.messageStatus != 3) return;


        Resources res = getResources();

        String description = res.getString(R.string.conversationMessage_sendFailed_alertText);
        SpannableString negativeButton = new SpannableString(res.getString(R.string.conversationMessage_sendFailed_delete_button));
        int redColor = ContextCompat.getColor(requireContext(), R.color.negativeAction_color);
        // The span covers the whole label, from 0 to length, so the delete button is drawn
        // entirely in the negative-action color.
        negativeButton.setSpan(new ForegroundColorSpan(redColor), 0, negativeButton.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msgFailedAlert = DialogUtility.show2ActionAlert(getActivity(),
                res.getString(R.string.conversationMessage_sendFailed_alertTitle),
                description,
                res.getString(R.string.conversationMessage_sendFailedRetry_button),
                negativeButton,
                true,
                new DialogUtility.NetsfereDialogInterface() {

                    @Override
                    public void doPositiveClick() {
                        // Retry does nothing while offline. The dialog closes and the message
                        // stays failed, so it can be tapped again later.
                        if (!SystemUtility.isNetworkConnected()) return;
                        retryFailedMessage(messageModel);
                    }

                    @Override
                    public void doNegativeClick() {
                        deleteFailedMessage(messageModel);
                    }

                });
    }

    @Override
    public void onQuotedMessageClicked(MessageModel messageModel) {
        // If the quoted message cannot be found and scrolled to in the current list, it is shown
        // on its own instead.
        if (!scrollAndHighlightMessage(messageModel)) {
            showChatMessage(messageModel);
        }
    }

    @Override
    public void onItemClicked(int position) {

        MessageModel messageModel = chatListAdapter.getItem(position);
        if (messageModel == null) return;

        if (mActionMode != null) {
            // While selecting, a row may be toggled if it can be selected, or if it is already
            // selected so it can be cleared. Any other row is ignored.
            if (!chatListAdapter.canBeSelected(messageModel) && !chatListAdapter.isSelected(messageModel))
                return;

            toggleSelection(position);
        } else {

            // Outside selection mode, a tap only matters on a failed message (status 3).
            if (messageModel.messageStatus == 3) {
                showFailedMessageOptionsDialog(messageModel);
            }
        }

    }

    private void toggleSelection(int position) {
        chatListAdapter.toggleSelection(position);
        int count = chatListAdapter.getSelectedItemCount();

        // Deselecting the last item ends the ActionMode. Otherwise the title shows the count, and
        // invalidate re-runs onPrepareActionMode so menu visibility matches the new selection.
        if (count == 0) {
            mActionMode.finish();
        } else {
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        MessageModel messageModel = chatListAdapter.getItem(position);
        // Returning true consumes the long click even when no item exists at that position.
        if (messageModel == null) return true;

        // Only trigger action mode if a valid message model is long clicked
        if (chatListAdapter.canBeSelected(messageModel) || chatListAdapter.isSelected(messageModel)) {
            // The ActionMode is started only once. A later long click just toggles another row
            // inside the existing mode.
            if (mActionMode == null) {
                mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            }

            toggleSelection(position);
        }
        return true;
    }

    private void retryFailedMessage(MessageModel messageModel) {
        // Attachments and text messages are retried in different ways. A false result means
        // nothing was resent, so the adapter is not reloaded.
        boolean canRetry = messageModel.isAttachment() ? retryFailedPutFileMessage(messageModel) : retryFailedPutChatMessage(messageModel);
        if (!canRetry) return;

        reloadAdapter();
    }

    private boolean retryFailedPutChatMessage(MessageModel messageModel) {

        // The retry uses the stored copy from MessageDataManager, not the model that was passed
        // in. If it is missing or cannot be prepared for sending, nothing is resent.
        MessageModel failedModel = MessageDataManager.getSharedInstance().getMessageModel(conversationModel.conversationId, messageModel.messageId);
        if (failedModel != null && ChatUtils.prepareTextMessageModelForSend(conversationModel, failedModel)) {
            // Status 0 moves the message out of the failed state (3) before the send is raised
            // again.
            failedModel.messageStatus = 0;
            ChatUtils.raisePutChatRequestRestarted(conversationModel, failedModel, true);
            return true;
        } else {
            return false;
        }

    }

    private boolean retryFailedPutFileMessage(MessageModel messageModel) {
        String filePath = AttachmentUtility.getAttachmentFilePath(messageModel, messageModel.attachmentMetadata.getFileName());
        File file = new File(filePath);

        // Without the local file the message can never be resent. The user is told, the failed
        // message is deleted, and false is returned.
        if (!file.exists()) {
            DialogUtility.showInfoMessage(getActivity(), R.string.conversationMessage_fileMissing_toastText);
            deleteFailedMessage(messageModel);
            return false;
        }

        // Encrypted conversation but the message has no IV yet: the attachment has to be encrypted again
        boolean shouldReEncrypt = conversationModel.conversationKey != null && TextUtils.isEmpty(messageModel.messageIv);

        // The old temp file belongs to an earlier encryption pass. It is deleted so that a new one
        // is built with the new IV set further down.
        if (shouldReEncrypt)
            AttachmentUtility.deleteTempAttachmentFile(messageModel);

        if (MediaManager.isVideoFile(messageModel.attachmentMetadata.getFileName())) {

            int chunkLimit = AttachmentUtility.getMaxAttachmentSize(conversationModel);

            // Only a video larger than the attachment size limit needs compression. A smaller
            // video falls through and is resent as it is.
            if (file.length() > chunkLimit) {

                MediaClip clip = new MediaClip(filePath);
                boolean canCompress = attachmentHelper.canPerformVideoCompression(clip, chunkLimit);

                if (canCompress) { // can be compressed, restart compression
                    boolean shouldWaitToCompress = attachmentHelper.handleConcurrentVideoCompression();
                    // If another compression already claims the helper, this retry stops here. The
                    // message keeps its current status and no request is raised.
                    if (shouldWaitToCompress) {
                        return false;
                    }

                    // Status 4 marks the message as compressing while it is shown in the list. The
                    // compression path then takes over the send, so the put-file request below is
                    // skipped.
                    messageModel.messageStatus = 4;
                    showAttachmentOnView(messageModel);
                    attachmentHelper.startVideoCompression(messageModel);
                    return true;
                } else {
                    // A video too large to compress can never be sent. Both the message and its
                    // source file are removed.
                    DialogUtility.showInfoMessage(getActivity(), R.string.conversationMessage_videoCompressFailed_toastText);
                    deleteFailedMessage(messageModel);
                    FileUtility.deleteFile(filePath);
                    return false;
                }
            }
        } else {
            // Non-video attachments go straight back to status 0. A small video keeps its failed
            // status here but is still re-raised below.
            messageModel.messageStatus = 0;
        }

        if (shouldReEncrypt) {
            String messageIv = new AESEncryption().generateIv();
            messageModel.messageIv = messageIv;
            // Re-encrypted sends get a fresh IV and message type 4.
            messageModel.messageType = 4;
        }

        ChatUtils.raisePutFileRequestRestarted(conversationModel, messageModel, true);
        return true;
    }

    private void deleteFailedMessage(MessageModel messageModel) {
        // Any open selection is ended first, because the deleted message may be one of the
        // selected rows.
        destroyActionMode();

        if (MessageDataManager.getSharedInstance().deleteMessage(messageModel.conversationId, messageModel.messageId)) {
            List<Long> conversationIds = new ArrayList<Long>();
            conversationIds.add(messageModel.conversationId);
            UpdateAfterMessageDelete.INSTANCE.raiseForResponse(conversationIds);
        }

        AttachmentUtility.deleteTempAttachmentFile(messageModel);
        AttachmentUtility.deleteThumbIfExistsForMessage(messageModel);
        // The loop stops right after removing the match. Removing inside a for-each loop is only
        // safe because the loop breaks at once and never steps the iterator again.
        for (MessageModel message : conversationModel.messages) {
            if (message.messageId != messageModel.messageId) continue;
            conversationModel.messages.remove(message);
            MessageDataManager.getSharedInstance().deleteMessage(conversationModel.conversationId, message.messageId);
            chatListAdapter.setChatData(conversationModel);
            reloadAdapter();
            break;
        }

    }

    // Clears the composing state once typing has been idle for a while
    private Timer composingIdleTimer;


    private void resetComposingIdleTimer() {
        cancelComposingIdleTimer();
        composingIdleTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                onComposingIdleTimerExpires();
            }
        };
        // 4000 ms after the last reset, the composing state is cleared. Each reset cancels the
        // previous Timer first, so only one idle timeout is ever pending.
        composingIdleTimer.schedule(timerTask, 4000);
    }

    private void startNetCTimer() {
        long timeStamp = getCurrentTimeStamp();
        // The deadline is now plus 70000 ms. For example, a timestamp of 1000000 gives 1070000.
        setMessageSentTimeStampForNetC(timeStamp + (NETC_NEW_MESSAGE_TIMEOUT));
        new Handler().postDelayed(
                this::cancelNetCTimer,
                70000L);
    }

    private void onComposingIdleTimerExpires() {
        cancelComposingIdleTimer();
    }

    private void onNetCTimerExpires() {
        runOnUiThread(() -> {
            // NetC typing is switched off only if no deadline is set (0) or the deadline has
            // passed. The compose view is enabled again in both cases.
            if (getMessageSentTimeStampForNetC() == 0 || getCurrentTimeStamp() > getMessageSentTimeStampForNetC()) {
                setNetCTyping(false);
            }
            enableComposeView();
        });
    }

    private void cancelComposingIdleTimer() {
        // The flag is cleared even when no timer exists, so the next keystroke sends "composing
        // active" again.
        isComposingActive = false;
        if (composingIdleTimer != null) {
            composingIdleTimer.cancel();
        }
    }

    private void makeRequestForComposingActiveIndicator() {
        // "Active" is sent once per typing burst. Later keystrokes while the flag is set send
        // nothing until the idle timer or an explicit idle clears it.
        if (isComposingActive == false) {
            resetComposingIdleTimer();
            isComposingActive = true;
            // 1: composing active
            raiseNotificationForIsComposing(1);
        }
    }

    private void makeRequestForComposingIdleIndicator() {
        cancelComposingIdleTimer();
        // 0: not composing
        raiseNotificationForIsComposing(0);
    }

    private void raiseNotificationForIsComposing(int state) {
        conversationModel.composingState = state;
        SetComposingIndicatorRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), conversationModel);
    }

    private void raisePollSyncSubscribe() {
        // quickPollId 0 means the conversation has no poll, so there is nothing to subscribe to.
        // The unsubscribe method below follows the same rule.
        if (conversationModel.quickPollId == 0) return;

        RequestModel requestModel = new RequestModel.Builder().setRequestData(conversationModel.quickPollId).create();
        PollSyncSubscribe.INSTANCE.raise(requestModel);
    }

    private void raisePollSyncUnsubscribe() {
        if (conversationModel.quickPollId == 0) return;

        RequestModel requestModel = new RequestModel.Builder().setRequestData(conversationModel.quickPollId).create();
        PollSyncUnsubscribe.INSTANCE.raise(requestModel);
    }

    private boolean isNetStreamAllowedForConversation() {
        boolean isAllowed = SharedPreferenceManager.getSharedInstance().isNetStreamAllowed();

        // Since && binds tighter than ||, a channel qualifies on its own. Any other conversation
        // needs at least one enabled participant and a nonzero user id on the first participant.
        isAllowed = isAllowed && (conversationModel.getEnabledParticipantsCount() >= 1 && conversationModel.participants.get(0).getUserId() != 0 || conversationModel.isChannel);

        // When guests are present, streaming is allowed only if at least one participant is not a
        // guest. An all-guest list disables it.
        if (isAllowed && conversationModel.hasGuestUser) {
            boolean isAllGuest = true;
            for (ParticipantModel participant : conversationModel.participants) {
                if (!participant.isGuestContact()) {
                    isAllGuest = false;
                    break;
                }
            }
            // Allowed only if at least one participant is not a guest
            isAllowed = !isAllGuest;
        }

        boolean isNetMeeting = conversationModel.isMeeting;

        // A meeting must use NETSFERE_LIVE media. It must also not be done, cancelled, expired by
        // status, or expired according to MeetingUtils.
        if (isNetMeeting) {

            isAllowed = isAllowed && conversationModel.meetingModel.mediaType == MeetingModel.MeetingMediaType.NETSFERE_LIVE;
        }

        if (isNetMeeting)
        {
            MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
            isAllowed = isAllowed && (status != MeetingModel.MeetingStatus.DONE && status != MeetingModel.MeetingStatus.CANCELLED &&
                    !MeetingUtils.isMeetingExpired(conversationModel) && conversationModel.meetingModel.status != MeetingModel.MeetingStatus.EXPIRED);
        }

        return isAllowed;
    }

    private void setPollAttachmentOption() {
        View view = this.attachmentMenuBinding.createPollTextView;
        if (isPollAllowedForConversation() == false) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPollAllowedForConversation() {
        // With no conversation loaded, polls are never allowed. A conversation that already has a
        // poll (nonzero quickPollId) cannot start another one.
        if (this.conversationModel == null) return false;

        return SharedPreferenceManager.getSharedInstance().arePollsAllowed() &&
                !this.conversationModel.isChannel &&
                !this.conversationModel.isBotConversation() &&
                this.conversationModel.quickPollId == 0;
    }

    private void addObservers() {
        ConversationsUpdated.INSTANCE.addObserver(this);
        ContactsUpdated.INSTANCE.addObserver(this);
        MessageDBUpdated.INSTANCE.addObserver(this);
        SetSMSNotifyResponseDownloaded.INSTANCE.addObserver(this);
        MapThumbnailDownloadAvailable.INSTANCE.addObserver(this);
        PresenceListChanged.INSTANCE.addObserver(this);
        SyncReadStatusSuccess.INSTANCE.addObserver(this);
        MessageDeleteResponse.INSTANCE.addObserver(this);
        MessageDeleteByUser.INSTANCE.addObserver(this);

        // Channels never register for composing status. deleteObservers still removes it without a
        // check, because removing an observer that was never added does nothing.
        if (!conversationModel.isChannel) {
            ComposingStatusDownloaded.INSTANCE.addObserver(this);
        }
        EarlierMessagesUpdatedInDatabase.INSTANCE.addObserver(this);
        EarlierMessagesNotAvailable.INSTANCE.addObserver(this);
        EarlierMessagesDownloadingFailed.INSTANCE.addObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.addObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.addObserver(this);
        VideoCompressRequestSucceeded.INSTANCE.addObserver(this);
        VideoCompressRequestFailed.INSTANCE.addObserver(this);
        OptionsDataDownloaded.INSTANCE.addObserver(this);
        TimeZoneChangedObservable.INSTANCE.addObserver(this);
        QuotedMessagesUpdatedInDatabase.INSTANCE.addObserver(this);
        QuotedMessagesDownloadingFailed.INSTANCE.addObserver(this);
        InternetAvailableObserver.INSTANCE.addObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.addObserver(this);
        PollDownloaded.INSTANCE.addObserver(this);
        AiTicketOpenTicketUi.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        ConversationsUpdated.INSTANCE.deleteObserver(this);
        ContactsUpdated.INSTANCE.deleteObserver(this);
        MessageDBUpdated.INSTANCE.deleteObserver(this);
        SetSMSNotifyResponseDownloaded.INSTANCE.deleteObserver(this);
        MapThumbnailDownloadAvailable.INSTANCE.deleteObserver(this);
        PresenceListChanged.INSTANCE.deleteObserver(this);
        SyncReadStatusSuccess.INSTANCE.deleteObserver(this);
        MessageDeleteResponse.INSTANCE.deleteObserver(this);
        MessageDeleteByUser.INSTANCE.deleteObserver(this);
        ComposingStatusDownloaded.INSTANCE.deleteObserver(this);
        EarlierMessagesUpdatedInDatabase.INSTANCE.deleteObserver(this);
        EarlierMessagesNotAvailable.INSTANCE.deleteObserver(this);
        EarlierMessagesDownloadingFailed.INSTANCE.deleteObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        VideoCompressRequestSucceeded.INSTANCE.deleteObserver(this);
        VideoCompressRequestFailed.INSTANCE.deleteObserver(this);
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
        TimeZoneChangedObservable.INSTANCE.deleteObserver(this);
        QuotedMessagesUpdatedInDatabase.INSTANCE.deleteObserver(this);
        QuotedMessagesDownloadingFailed.INSTANCE.deleteObserver(this);
        InternetAvailableObserver.INSTANCE.deleteObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        PollDownloaded.INSTANCE.deleteObserver(this);
        AiTicketOpenTicketUi.INSTANCE.deleteObserver(this);
    }

    private void destroyActionMode() {
        if (mActionMode != null) {
            // The field is cleared here as well as being set in onCreateActionMode, so mActionMode
            // is never left holding a finished mode.
            mActionMode.finish();
            mActionMode = null;
        }
    }

    // Actionmode callbacks
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.menu_actionbar_select, menu);
        // Turns on selection rendering in the adapter. The field is assigned again here because
        // the mode reaches this callback before startSupportActionMode returns.
        chatListAdapter.setActionModeEnabled(true);
        mActionMode = actionMode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        MenuItem selectAllItem = menu.findItem(R.id.select_all_item);
        MenuItem deselectAllItem = menu.findItem(R.id.deselect_all_item);

        // Select all is offered only while some selectable rows are still unselected. Deselect all
        // is offered only while at least one row is selected.
        if (chatListAdapter.shouldEnableSelectAll()) {
            int totalSelectCount = chatListAdapter.getCanSelectCount();
            int currentSelectedCount = chatListAdapter.getSelectedItemCount();
            selectAllItem.setVisible(currentSelectedCount < totalSelectCount);
            deselectAllItem.setVisible(currentSelectedCount > 0);
        } else {
            selectAllItem.setVisible(false);
            deselectAllItem.setVisible(false);
        }

        MenuItem export_item = menu.findItem(R.id.export_to_email_item);
        export_item.setVisible(chatListAdapter.shouldEnableEmail());

        MenuItem copy_item = menu.findItem(R.id.copy_item);
        copy_item.setVisible(chatListAdapter.shouldEnableCopyMenu());

        MenuItem readStatusItem = menu.findItem(R.id.read_status_item);
        readStatusItem.setVisible(chatListAdapter.shouldEnableReadStatus());

        MenuItem replyItem = menu.findItem(R.id.reply_item);
        replyItem.setVisible(chatListAdapter.shouldEnableReply());

        MenuItem forwardItem = menu.findItem(R.id.forward_item);
        forwardItem.setVisible(chatListAdapter.shouldEnableForward());

        MenuItem deleteItem = menu.findItem(R.id.delete_item);
        deleteItem.setVisible(chatListAdapter.shouldEnableDelete());

        // The visibility of every menu item is rebuilt from the adapter's current selection each
        // time the mode is invalidated.
        return false;
    }
}
