package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.databinding.LayoutNetcHelpBottomsheetDialogBinding;
import com.fenvidor.netsfere.databinding.QuotedMessageDigestLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.modules.conversation.FileAttachmentHelper;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.MessageDeleteRequest;
import com.fenvidor.netsfere.observer.StartSyncPresenceRequest;
import com.fenvidor.netsfere.observer.StopSyncPresenceRequest;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.VCardHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.TimerTask;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener,
        ActionMode.Callback, MenuProvider {

    interface ChatFragmentListener {
        void onChatFragmentLoad();
        void updateConversationTitle(CharSequence title);
        void updateConversationSubTitle(CharSequence subTitle);
    }

    private FragmentChatLayoutBinding binding;
    private ChatMediaSender chatMediaSender;
    private ConversationModel conversationModel;
    private CommitEditText sendMessageEditText;
    private final Map mParticipantsComposingStartTimeMap = new LinkedHashMap<>();

    private ChatAdapter chatListAdapter = null;
    private RecyclerView chatListView = null;
    private LinearLayoutManager linearLayoutManager = null;

    private ActionMode mActionMode;
    private MessageModel quotedMessageModel;
    private AlertDialog emailAlert;

    private BottomSheetDialog helpBottomSheetDialog;
    LayoutNetcHelpBottomsheetDialogBinding netcHelpBottomsheetDialogBinding;


    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.deselect_all_item:
                deselectAllMessages();
                break;
            case R.id.select_all_item:
                selectAllMessages();
                break;
            case R.id.read_status_item:
                showReadStatus(mode);
                break;
            case R.id.forward_item:
                startForward();
                break;
            case R.id.reply_item:
                startReplyMode(mode);
                break;
            case R.id.delete_item:
                showDeleteMessageAlert(mode);
                break;
            case R.id.export_to_email_item:
                emailMessages(mode);
                break;
            case R.id.copy_item:
                chatListAdapter.copyMessages();
                mode.finish();
                break;
        }
        return true;
    }

    private void showDeleteMessageAlert(ActionMode mode) {
            Resources resources = getContext().getResources();
            String msg = resources.getString(R.string.conversation_deleteMessage_alertText);
            String title =  resources.getString(R.string.conversation_deleteMessage_alertTitle);
            String positiveButtonMsg = resources.getString(R.string.delete_button);
            String negativeButtonMsg = resources.getString(R.string.cancel_button);
            DialogUtility.show2ActionAlert(getContext(), title, msg, positiveButtonMsg, negativeButtonMsg,
                    false, new DialogUtility.NetsfereDialogInterface() {
                        @Override
                        public void doPositiveClick() {
                            startDeleteMessage(mode);
                        }

                        @Override
                        public void doNegativeClick() {
                            mode.finish();
                        }
                    });
    }

    private void emailMessages(ActionMode mode) {
        // Channels and accounts with email export disabled get only an informational alert; the
        // action mode still ends when it is dismissed.
        if (conversationModel.isChannel || !EmailUtility.isEmailEnabled()) {
            emailAlert = DialogUtility.showActionAlert(getActivity(),
                    getActivity().getString(R.string.exportEmail_restricted_alertTitle),
                    getActivity().getString(R.string.exportEmail_restricted_alertText),
                    getActivity().getString(R.string.ok_button), false, (dialog, which) ->
                    {
                        mode.finish();
                    });
        }
        else if (!TextUtils.isEmpty(conversationModel.conversationKey)) {
            emailAlert = DialogUtility.showCancelableActionAlert(getActivity(),
                    getActivity().getString(R.string.exportEmail_warning_alertTitle),
                    getActivity().getString(R.string.exportEmail_warning_alertText),
                    getActivity().getString(R.string.ok_button), false, (dialog, which) ->
                    {
                        startExportEmailActivity(conversationModel);
                        mode.finish();
                    });
        }
        else {
            startExportEmailActivity(conversationModel);
            mode.finish();
        }
    }

    /**
     * The selected ids are read here, before mode.finish() runs in the caller. onDestroyActionMode
     * clears the adapter selection, so reversing that order would send an empty set.
     */
    private void startExportEmailActivity(ConversationModel convModel) {
        Intent intent = new Intent(getActivity(), ExportEmailActivity.class);
        HashSet msgIds = chatListAdapter.getSelectedMessageIds();
        intent.putExtra("containerId", convModel.conversationId);
        intent.putExtra("msgIds", msgIds);
        startActivity(intent);
    }

    private void deselectAllMessages() {
        chatListAdapter.deselectAllMessages();
        destroyActionMode();
    }

    private void selectAllMessages() {
        chatListAdapter.selectAllMessages();
        int selectedCount = chatListAdapter.getSelectedItemCount();
        mActionMode.setTitle(String.valueOf(selectedCount)); //Casting it as a string as it shows the number as a resource.
        mActionMode.invalidate(); //Recreating the action view
    }

    private void showReadStatus(ActionMode mode) {
        startActivity(ReadStatusActivity.getStartIntent(getActivity(), conversationModel.conversationId, chatListAdapter.getSingleSelectedMessageId()));
        mode.finish();
    }

    /**
     * The quoted message is read before mode.finish(), because finishing the mode clears the
     * adapter selection.
     */
    private void startReplyMode(ActionMode mode) {
        quotedMessageModel = chatListAdapter.getSingleSelectedMessageModel();
        mode.finish();
        startReplyMode(quotedMessageModel);
    }

    /**
     * Focus and the soft keyboard are shown even when messageModel is null. The quote preview
     * appears only for a real message.
     */
    private void startReplyMode(MessageModel messageModel) {
        quotedMessageModel = messageModel;
        sendMessageEditText.requestFocus();
        UIViewUtility.showSoftKeyboard(getActivity(), sendMessageEditText);
        if (quotedMessageModel == null)
            return;
        showQuotedMessageInComposeArea();
    }

    /**
     * The quote preview is bound only while the host activity is alive. If the activity is null or
     * finishing, the method returns and the preview stays as it was.
     */
    private void showQuotedMessageInComposeArea() {
        QuotedMessageDigestLayoutBinding quotedMessageDigest = binding.bottomLayout.quotedMessageDigestLayout;
        TextView quotedMessageDigestSenderTextView = quotedMessageDigest.quotedMessageDigestSenderTextView;
        TextView quotedMessageDigestTextTextView = quotedMessageDigest.quotedMessageDigestTextTextView;
        ShapeableImageView quotedMessageDigestThumbnailImageview = quotedMessageDigest.quotedMessageDigestThumbnailImageView;
        TextView quotedMessageDigestThumbnailTextView = quotedMessageDigest.quotedMessageDigestThumbnailTextView;

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        quotedMessageDigestSenderTextView.setText(ContactsUtility.getContactDisplayName(quotedMessageModel.userId));
        String quotedMessageText = quotedMessageModel.getConversationListMessage(getResources(), false, false);
        AttachmentUtility.setThumbnail(
                activity,
                quotedMessageModel,
                VCardHelper.INSTANCE.getVCard(quotedMessageModel),
                quotedMessageDigestThumbnailImageview,
                quotedMessageDigestThumbnailTextView,
                quotedMessageDigestSenderTextView.getCurrentTextColor()
        );
        quotedMessageDigestTextTextView.setText(quotedMessageText);
        quotedMessageDigest.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Forwarding needs exactly one selected message. If the send warning is shown instead, the
     * forward intent is not launched.
     */
    private void startForward() {
        MessageModel message = chatListAdapter.getSingleSelectedMessageModel();
        if (message == null) {
            return;
        }
        if (ChatUtils.showSendWarningIfNeeded(getContext(), message)) {
            return;
        }
        Intent intent = ChatUtils.getForwardIntent(getContext(), message);
        forwardMessageLauncher.launch(intent);
    }

    /**
     * Result launchers are created as field initializers so they are registered during fragment
     * construction, before the fragment reaches the started state.
     */
    final private ActivityResultLauncher attachmentPreviewLauncher = getLauncherForNonNullResultOk(this::handleAttachmentPreviewResult);

    /**
     * The delete request is raised for the single selected message before mode.finish() clears the
     * selection.
     */
    private void startDeleteMessage(ActionMode mode) {
        MessageModel message = chatListAdapter.getSingleSelectedMessageModel();
        MessageDeleteRequest.INSTANCE.raiseWithMessage(getContext(), message);
        mode.finish();
    }

    final private ActivityResultLauncher forwardMessageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> handleForwardMessageResult(result)
    );


    /**
     * onDestroyActionMode can run more than once, from finish() or from the system. The null check
     * makes the selection reset happen only once per action mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (mActionMode != null) {
            mActionMode = null;
            chatListAdapter.clearSelection();
            chatListAdapter.setActionModeEnabled(false);
        }
    }

    private void showChatMessage(MessageModel messageModel) {
        if (messageModel == null)
            return;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ChatMessageDialogFragment chatMessageFragment = ChatMessageDialogFragment.newInstance(messageModel.conversationId, messageModel.messageId);
        chatMessageFragment.show(fm, "chat_message_fragment");
    }

    /**
     * Presence sync is requested only when there are enabled participants. An empty or null list
     * raises no request at all.
     */
    private void startSyncPresence() {
        ArrayList< ParticipantModel > participants = conversationModel.getEnabledParticipants();
        if (CollectionUtils.isEmpty(participants))
            return;

        JSONArray arr = new JSONArray();
        for (ParticipantModel p : participants) {
            arr.put(p.getUserId());
        }
        RequestModel data = new RequestModel.Builder().setRequestData(arr).create();
        StartSyncPresenceRequest.INSTANCE.raise(data);
    }

    private void stopSyncPresence() {
        StopSyncPresenceRequest.INSTANCE.raise();
    }

    /**
     * The conversation id is added to the list twice, once before updateConversation and once
     * after, so the raised list always has two equal entries.
     */
    private void raiseConversationUpdatedRequestInitiated(ConversationModel conv) {
        final List ids = new ArrayList();
        ids.add(conv.conversationId);
        ConversationDataManager.getSharedInstance().updateConversation(conv);
        ids.add(conv.conversationId);
        ConversationsUpdated.INSTANCE.raiseForResponse(ids);
    }

    /**
     * Only conversations of type 0 change the send button. While the NetC typing flag is set, the
     * button is greyed out and its click listener is removed, so sending is blocked until the flag
     * clears.
     */
    private void enableComposeView() {
        runOnUiThread(() -> {
                if (conversationModel.conversationType == 0) {
                    if (getNetCTyping()) {
                        disableAndGrayOut(binding.bottomLayout.sendButton);
                        binding.bottomLayout.sendButton.setOnClickListener(null);
                    } else {
                        enableView(binding.bottomLayout.sendButton);
                        setSendButtonListener();
                    }
                }
            }
        );
    }

    /**
     * The typing flag and the sent timestamp are kept in shared preferences rather than in this
     * fragment, so they outlive this fragment instance.
     */
    private void setNetCTyping(boolean isTyping) {
        SharedPreferenceManager.getSharedInstance().setNetCTyping(isTyping);
    }

    private boolean getNetCTyping() {
        return SharedPreferenceManager.getSharedInstance().isNetCTyping();
    }

    private long getMessageSentTimeStampForNetC() {
        return SharedPreferenceManager.getSharedInstance().getMessageSentTimeStampForNetC();
    }

    private void setMessageSentTimeStampForNetC(long timeStamp) {
        SharedPreferenceManager.getSharedInstance().setMessageSentTimeStampForNetC(timeStamp);
    }


    private void netcHelpDialogMenuListener() {
        netcHelpBottomsheetDialogBinding.getNetsfereHelp.setOnClickListener(view -> {
            openNetcHelperActivity();
            helpBottomSheetDialog.dismiss();
        });

        netcHelpBottomsheetDialogBinding.openRequestStatus.setOnClickListener(view -> showTicketStatus());

        netcHelpBottomsheetDialogBinding.updateTicketTxt.setOnClickListener(view -> updateTicket());
    }


    /**
     * At most the first five messages of the conversation are sent along. For example, 12 messages
     * give indexes 0 to 4, and 3 messages give all three.
     */
    private void openNetcHelperActivity() {
        ArrayList<MessageModel> messages = new ArrayList<>();
       if (conversationModel.messages.size() > 5) {
           for (int i = 0; i < 5; i++) {
                messages.add((MessageModel) conversationModel.messages.get(i));
           }
       } else {
           for (int i = 0; i < conversationModel.messages.size(); i++) {
               messages.add((MessageModel) conversationModel.messages.get(i));
           }
       }

        Intent intent = new Intent(getContext(), GetHelpFromNetcActivity.class);
        intent.putExtra("screenName", "NetsfereHelp");
        intent.putExtra("containerId", String.valueOf(conversationModel.conversationId));
        intent.putParcelableArrayListExtra("messages_to_be_sent", messages);
        startActivity(intent);
    }


    /**
     * This notification can arrive off the UI thread, so all view and activity work is posted to
     * it. A positive conversation id in the notification's first message takes precedence.
     * Otherwise the current conversation's id is used.
     */
    private void onNetcOpenTicketUiNotification(final Object data) {
        runOnUiThread(() -> {
            binding.composingStateTextview.setVisibility(View.GONE);
            if (conversationModel.conversationType == 0) {
                MessageModel messageModel = NotificationModel.getFirstMessage(data);
                Intent intent = new Intent(getContext(), GetHelpFromNetcActivity.class);
                intent.putExtra("screenName", "NetsfereHelp");
                intent.putExtra("containerId", messageModel != null && messageModel.conversationId > 0 ? String.valueOf(messageModel.conversationId) : String.valueOf(conversationModel.conversationId));
                // An empty message list is passed, unlike the help menu path, which sends up to
                // five recent messages.
                intent.putParcelableArrayListExtra("messages_to_be_sent", new ArrayList<>());
                startActivity(intent);
            }
        });
    }

    private String getServicePlanType() {
        return SharedPreferenceManager.getSharedInstance().getServicePlan();
    }

    public class ChatFragmentFileAttachmentHelper extends FileAttachmentHelper {
        ChatFragmentFileAttachmentHelper(final Context context, final Boolean isForwardIntentRequest) {
            super(context, isForwardIntentRequest);
        }

        @Override
        protected void deleteLocalFile(File fileToDelete) {
            FileUtility.deleteFile(fileToDelete);
        }

        /**
         * Conversations of type 0 never open the attachment preview.
         */
        @Override
        protected void startAttachmentPreviewIntent(final String filePath, final String mimeType, final boolean isReadOnly) {
            if (ChatFragment.this.conversationModel.conversationType == 0) {
                return;
            }
            // The flag is set before launching, so chatMediaSender knows the preview activity is
            // in progress.
            ChatFragment.this.chatMediaSender.isAttachmentActivityStarted = true;
            Intent intent = AttachmentPreviewActivity.getStartIntent(ChatFragment.this.getContext(), ChatFragment.this.conversationModel, filePath, mimeType, 0, isReadOnly);
            ChatFragment.this.attachmentPreviewLauncher.launch(intent);
        }

        /**
         * If a quote is pending, it is attached to the new attachment message, saved, and the
         * reply mode is cleared before the file is copied and sent. This way the quote applies to
         * exactly one outgoing message.
         */
        @Override
        public void processLocalAttachment(final ConversationModel conversationModel, final MessageModel message, final String sourceFilePath, final boolean isISMInPrivateMode) {
            if (quotedMessageModel != null) {
                message.quotedMsgId = quotedMessageModel.messageId;

                // save quoted message
                saveQuotedMessage();

                // reset quoting mode
                cancelReplyMode();
            }
            String targetFileName = message.attachmentMetadata.getFileName();
            copyAttachmentFile(message, targetFileName, sourceFilePath, isISMInPrivateMode);

            showAndSendNewAttachment(conversationModel, message);
        }
    }

    /**
     * The task runs on a Timer thread. It drops every composing participant at once, then
     * refreshes the indicator through the UI thread.
     */
    private class ComposingTimerTask extends TimerTask {
        ComposingTimerTask() {
        }

        @Override
        public void run() {
            mParticipantsComposingStartTimeMap.clear();
            showComposingParticipantsOnUiThread();
        }
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public RecyclerView getListView() {
        return chatListView;
    }
}
