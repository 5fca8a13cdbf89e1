package com.fenvidor.netsfere.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentAudioLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentAudioRightBinding;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentRightBinding;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentVcardBinding;
import com.fenvidor.netsfere.databinding.LayoutChatLocationLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatLocationRightBinding;
import com.fenvidor.netsfere.databinding.LayoutChatMessageLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatMessageRightBinding;
import com.fenvidor.netsfere.databinding.LayoutChatPollLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatPollRightBinding;
import com.fenvidor.netsfere.databinding.LayoutChatUnknownMessageLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatUnknownMessageRightBinding;
import com.fenvidor.netsfere.databinding.PlaceholderChatLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadHelper;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadQueue;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.utility.VCardHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections4.CollectionUtils;

public class ChatAdapter extends RecyclerView.Adapter implements ChatHolder.ChatHolderInterface, DownloadQueue.DownloadQueueListener {

    /**
     * Static, so this value is shared by every adapter instance, not held per chat screen.
     */
    public static boolean mActionModeEnabled;

    private ConversationModel mConversationModel;
    private final Context mContext;

    /**
     * Selected messages are keyed by messageId, so a selection survives position shifts as long as
     * the id stays the same.
     */
    private Map selectedItems;

    private final int CHAT_VIEW_TYPE_PLACEHOLDER = 0;
    private final int CHAT_VIEW_MESSAGE_LEFT = 1;
    private final int CHAT_VIEW_MESSAGE_RIGHT = 2;
    private final int CHAT_VIEW_ATTACHMENT_LEFT = 3;
    private final int CHAT_VIEW_ATTACHMENT_RIGHT = 4;
    private final int CHAT_VIEW_LOCATION_LEFT = 5;
    private final int CHAT_VIEW_LOCATION_RIGHT = 6;
    private final int CHAT_VIEW_POLL_LEFT = 7;
    private final int CHAT_VIEW_POLL_RIGHT = 8;
    private final int CHAT_VIEW_UNKNOWN_MESSAGE_LEFT = 9;
    private final int CHAT_VIEW_UNKNOWN_MESSAGE_RIGHT = 10;
    private final int CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_RIGHT = 11;
    private final int CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_LEFT = 12;

    private ChatAdapterListener chatAdapterListener;

    private long selfUserId;

    /**
     * Expanded state is kept by messageId here, so it survives holder recycling. Forward expansion
     * is only ever added, never removed.
     */
    private Set expandedMessages = new HashSet();
    private Set expandedForwards = new HashSet();

    private DownloadHelper downloadHelper;

    private void setMessageIndexesInList(ConversationModel conversationModel) {
        if (CollectionUtils.isNotEmpty(conversationModel.messages)) {
            int i = 0;
            for (MessageModel message : conversationModel.messages) {
                message.messageIndexInList = i;
                i++;
            }
        }
    }

    public MessageModel getMessageModel(long messageId) {
        if (CollectionUtils.isEmpty(mConversationModel.messages)) {
            return null;
        }
        for (MessageModel message : mConversationModel.messages) {
            if (message.messageId == messageId) {
                return message;
            }
        }
        return null;
    }

    int unreadOlderCount = 0;
    int unreadLocalCount = 0;
    MessageModel firstUnreadLocalMessage = null;

    /**
     * Splits the unread total into a loaded part and an older, not-loaded part. With 5 unread and
     * 3 messages loaded, unreadLocalCount becomes 3 and unreadOlderCount becomes 2. With 5 unread
     * and 20 loaded, they become 5 and 0.
     */
    private void setUnreadMessagesData(ConversationModel model, int newBottomMessagesCount) {
        UnreadHelper unreadHelper = UnreadHelper.INSTANCE;
        int totalUnreadMessageCount = unreadHelper.getUnreadMessageCount(model);
        if (newBottomMessagesCount > 0) {
            // New bottom messages accumulate across calls until clearUnreadCount resets the
            // counters.
            unreadLocalCount += newBottomMessagesCount;
        }
        // If more messages are counted locally than the unread total, the method returns early.
        // All three unread fields, including firstUnreadLocalMessage, keep their previous values.
        if (totalUnreadMessageCount < unreadLocalCount) {
            return;
        }

        int localMessageCount = model.getMessages().size();
        if (localMessageCount < totalUnreadMessageCount) {
            //some of the unread messages are not loaded locally
            unreadLocalCount = localMessageCount;
            unreadOlderCount = totalUnreadMessageCount - unreadLocalCount;

        } else {
            //all the unread messages are local
            unreadLocalCount = totalUnreadMessageCount;
            unreadOlderCount = 0;
        }

        firstUnreadLocalMessage = unreadHelper.getFirstUnreadMessageModel(model, unreadLocalCount);
    }

    public ChatAdapter(Context context, ConversationModel conversationModel, ChatAdapterListener chatAdapterListener) {

        // setChatData runs before the other fields are assigned. mConversationModel is still null
        // here, so the first load always counts 0 new bottom messages. Only the message list is
        // needed at this point, not mContext.
        setChatData(conversationModel);


        this.mContext = context;

        selfUserId = SharedPreferenceManager.getSharedInstance().getUserID();
        this.chatAdapterListener = chatAdapterListener;
        downloadHelper = new DownloadHelper(this);
        selectedItems = new HashMap<Long, MessageModel>();
    }


    public void setChatData(ConversationModel conversationModel) {

        int newBottomMessagesCount = 0;
        if (mConversationModel != null) {
            // Any growth in list size counts as new messages at the bottom. Going from 40 to 43
            // messages adds 3, while an equal or smaller list adds 0.
            if (conversationModel != null && conversationModel.messages.size() > mConversationModel.messages.size()) {
                newBottomMessagesCount = conversationModel.messages.size() - mConversationModel.messages.size();
            }
        }

        mConversationModel = conversationModel;


        // Indexes must be refreshed on every data swap, because highlight() notifies by
        // messageIndexInList rather than by searching the list.
        setMessageIndexesInList(mConversationModel);
        setUnreadMessagesData(mConversationModel, newBottomMessagesCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ChatHolder chatHolder = null;

        switch (viewType) {
            case CHAT_VIEW_ATTACHMENT_LEFT:
                LayoutChatAttachmentLeftBinding attachmentLeftBinding = LayoutChatAttachmentLeftBinding.inflate(inflater, parent, false);
                LayoutChatAttachmentVcardBinding vcardBinding = LayoutChatAttachmentVcardBinding.bind(attachmentLeftBinding.getRoot());
                chatHolder = new AttachmentHolder(attachmentLeftBinding, vcardBinding, mContext, this);
                break;
            case CHAT_VIEW_ATTACHMENT_RIGHT:
                LayoutChatAttachmentRightBinding attachmentRightBinding = LayoutChatAttachmentRightBinding.inflate(inflater, parent, false);
                LayoutChatAttachmentVcardBinding vcardRightBinding = LayoutChatAttachmentVcardBinding.bind(attachmentRightBinding.getRoot());
                chatHolder = new AttachmentHolder(attachmentRightBinding, vcardRightBinding, mContext, this);
                break;
            case CHAT_VIEW_LOCATION_LEFT:
                LayoutChatLocationLeftBinding locationLeftBinding = LayoutChatLocationLeftBinding.inflate(inflater, parent, false);
                chatHolder = new LocationHolder(locationLeftBinding, mContext, this);
                break;
            case CHAT_VIEW_LOCATION_RIGHT:
                LayoutChatLocationRightBinding locationRightBinding = LayoutChatLocationRightBinding.inflate(inflater, parent, false);
                chatHolder = new LocationHolder(locationRightBinding, mContext, this);
                break;
            case CHAT_VIEW_MESSAGE_LEFT:
                // If the left text layout fails to inflate, the exception is swallowed and null is
                // returned as the holder. The check on the message text has no effect on the
                // result.
                try {
                    LayoutChatMessageLeftBinding messageLeftBinding = LayoutChatMessageLeftBinding.inflate(inflater, parent, false);
                    chatHolder = new MessageHolder(messageLeftBinding, mContext, this);
                } catch (Exception exception) {
                    if ((null != exception.getMessage()) && (exception.getMessage().contains("webview"))) {
                        // inflation failures are not reported, the holder stays null
                    }
                    chatHolder = null;
                }
                break;
            case CHAT_VIEW_MESSAGE_RIGHT:
                LayoutChatMessageRightBinding messageRightBinding = LayoutChatMessageRightBinding.inflate(inflater, parent, false);
                chatHolder = new MessageHolder(messageRightBinding, mContext, this);
                break;
            case CHAT_VIEW_POLL_LEFT:
                LayoutChatPollLeftBinding pollMessageLeftBinding = LayoutChatPollLeftBinding.inflate(inflater, parent, false);
                chatHolder = new PollMessageHolder(pollMessageLeftBinding, mContext, this);
                break;
            case CHAT_VIEW_POLL_RIGHT:
                LayoutChatPollRightBinding pollMessageRightBinding = LayoutChatPollRightBinding.inflate(inflater, parent, false);
                chatHolder = new PollMessageHolder(pollMessageRightBinding, mContext, this);
                break;
            case CHAT_VIEW_UNKNOWN_MESSAGE_LEFT:
                LayoutChatUnknownMessageLeftBinding unknownMessageLeftBinding = LayoutChatUnknownMessageLeftBinding.inflate(inflater, parent, false);
                chatHolder = new UnknownMessageHolder(unknownMessageLeftBinding, mContext, this);
                break;
            case CHAT_VIEW_UNKNOWN_MESSAGE_RIGHT:
                LayoutChatUnknownMessageRightBinding unknownMessageRightBinding = LayoutChatUnknownMessageRightBinding.inflate(inflater, parent, false);
                chatHolder = new UnknownMessageHolder(unknownMessageRightBinding, mContext, this);
                break;
            case CHAT_VIEW_TYPE_PLACEHOLDER:
                PlaceholderChatLayoutBinding placeholderChatLayoutBinding = PlaceholderChatLayoutBinding.inflate(inflater, parent, false);
                chatHolder = new PlaceHolder(placeholderChatLayoutBinding, mContext);
                break;
            // Voice types are the exception: right is 11 and left is 12.
            case CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_RIGHT:
                LayoutChatAttachmentAudioRightBinding attachmentVoiceRightBinding = LayoutChatAttachmentAudioRightBinding.inflate(inflater, parent, false);
                chatHolder = new AttachmentVoiceMessageHolder(mContext, attachmentVoiceRightBinding, this);
                break;
            case CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_LEFT:
                LayoutChatAttachmentAudioLeftBinding attachmentVoiceLeftBinding = LayoutChatAttachmentAudioLeftBinding.inflate(inflater, parent, false);
                chatHolder = new AttachmentVoiceMessageHolder(mContext, attachmentVoiceLeftBinding, this);
                break;
            // Any view type not listed above is inflated as a right-side text message.
            default:

                LayoutChatMessageRightBinding messageDefaultRightBinding = LayoutChatMessageRightBinding.inflate(inflater, parent, false);
                chatHolder = new MessageHolder(messageDefaultRightBinding, mContext, this);
                break;
        }
        return chatHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatHolder viewHolder;
        int viewType = holder.getItemViewType();
        // This switch has no default case, so a view type not listed here is left unbound.
        switch (viewType) {
            case CHAT_VIEW_ATTACHMENT_LEFT:
            case CHAT_VIEW_ATTACHMENT_RIGHT:
                viewHolder = (ChatHolder) holder;
                setAttachmentHolder(position, (AttachmentHolder) viewHolder);
                break;
            case CHAT_VIEW_MESSAGE_LEFT:
            case CHAT_VIEW_MESSAGE_RIGHT:
                viewHolder = (ChatHolder) holder;
                setTextMessageHolder(position, (MessageHolder) viewHolder);
                break;
            case CHAT_VIEW_LOCATION_LEFT:
            case CHAT_VIEW_LOCATION_RIGHT:
                viewHolder = (ChatHolder) holder;
                setLocationHolder(position, (LocationHolder) viewHolder);
                break;
            case CHAT_VIEW_POLL_LEFT:
            case CHAT_VIEW_POLL_RIGHT:
                viewHolder = (ChatHolder) holder;
                setPollMessageHolder(position, (PollMessageHolder) viewHolder);
                break;
            case CHAT_VIEW_UNKNOWN_MESSAGE_LEFT:
            case CHAT_VIEW_UNKNOWN_MESSAGE_RIGHT:
                viewHolder = (ChatHolder) holder;
                setUnknownMessageHolder(position, (UnknownMessageHolder) viewHolder);
                break;
            case CHAT_VIEW_TYPE_PLACEHOLDER:
                viewHolder = (ChatHolder) holder;
                setPlaceHolder(position, (PlaceHolder) viewHolder);
                break;
            case CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_LEFT:
            case CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_RIGHT:
                viewHolder = (ChatHolder) holder;
                setAttachmentAudioHolder(position, (AttachmentVoiceMessageHolder) viewHolder);
                break;

        }
    }

    private void setLocationHolder(int position, LocationHolder locationHolder) {
        MessageModel messageModel = setCommonDataOnChatHolder(position, locationHolder);
        setCommonSenderDataOnChatHolder(locationHolder, messageModel);
        locationHolder.setHighlightedLocation(isHighlighted(messageModel.messageId));
        locationHolder.setDataOnView();
    }

    private void setPollMessageHolder(int position, PollMessageHolder pollMessageHolder) {
        MessageModel messageModel = setCommonDataOnChatHolder(position, pollMessageHolder);
        setCommonSenderDataOnChatHolder(pollMessageHolder, messageModel);
        pollMessageHolder.setDataOnView();
    }

    private void setUnknownMessageHolder(int position, UnknownMessageHolder unknownMessageHolder) {
        MessageModel messageModel = setCommonDataOnChatHolder(position, unknownMessageHolder);
        setCommonSenderDataOnChatHolder(unknownMessageHolder, messageModel);
        unknownMessageHolder.setDataOnView();
    }

    private void setPlaceHolder(int position, PlaceHolder placeHolder) {
        setCommonDataOnChatHolder(position, placeHolder);
        placeHolder.setDataOnView();
    }

    private void setAttachmentAudioHolder(int position, AttachmentVoiceMessageHolder attachmentVoiceHolder) {
        MessageModel messageModel = setCommonDataOnChatHolder(position, attachmentVoiceHolder);
        setCommonSenderDataOnChatHolder(attachmentVoiceHolder, messageModel);
        attachmentVoiceHolder.setDataOnView(downloadHelper.isDownloadingAttachment(messageModel));
        // The highlight is only pushed to the holder when this message is the highlighted one.
        // Nothing here clears it for other messages.
        if (isHighlighted(messageModel.messageId)) {
            attachmentVoiceHolder.highlightVoice(isHighlighted(messageModel.messageId));
        }
    }

    private void setAttachmentHolder(int position, AttachmentHolder attachmentHolder) {
        MessageModel messageModel = setCommonDataOnChatHolder(position, attachmentHolder);
        setCommonSenderDataOnChatHolder(attachmentHolder, messageModel);
        attachmentHolder.setExpandedMessage(expandedMessages.contains(messageModel.messageId));
        attachmentHolder.setDataOnView(downloadHelper.isDownloadingAttachment(messageModel));
        if (isHighlighted(messageModel.messageId)) {
            attachmentHolder.highlightAttachment(isHighlighted(messageModel.messageId));
        }
    }

    private void setTextMessageHolder(int position, MessageHolder textMessageHolder) {
        MessageModel messageModel = setCommonDataOnChatHolder(position, textMessageHolder);
        textMessageHolder.setExpandedMessage(expandedMessages.contains(messageModel.messageId));
        setCommonSenderDataOnChatHolder(textMessageHolder, messageModel);
        textMessageHolder.setDataOnView();

    }

    private MessageModel setCommonDataOnChatHolder(int position, ChatHolder chatHolder) {
        MessageModel messageModel = getItem(position);
        chatHolder.setMessageModel(messageModel);

        chatHolder.setUnreadMessagesDivider(messageModel, unreadLocalCount, unreadOlderCount, firstUnreadLocalMessage);
        setDateHeader(position, chatHolder);
        return messageModel;
    }

    private void setCommonSenderDataOnChatHolder(ChatHolder chatHolder, MessageModel messageModel) {
        // Deleted messages hide their quote, forward and priority views and show a deleted status
        // instead of the normal status.
        boolean isDeletedMessage = (messageModel.updateState == 1);
        final ParticipantModel senderParticipantModel = getParticipantModel(messageModel.userId);
        chatHolder.setProfileImageOnView(senderParticipantModel);
        chatHolder.setProfileImageClickListener(mConversationModel);
        chatHolder.setFailedMessageClickListener();
        chatHolder.setSelected(isSelected(messageModel.messageId));
        if (isHighlighted(messageModel.messageId)) {
            chatHolder.setHighlightBubbleType(mConversationModel.messages, firstUnreadLocalMessage, isHighlighted(messageModel.messageId));
        }
        // Name, time and status are only set when setChatView returns true for this holder.
        if (chatHolder.setChatView(mConversationModel.messages, firstUnreadLocalMessage)) {
            chatHolder.setProfileNameOnView(senderParticipantModel);
            chatHolder.setMessagePostedTimeOnView();
            if (isDeletedMessage) {
                chatHolder.setDeletedMessageStatusOnView();
            } else {
                chatHolder.setMessageStatusOnView(mConversationModel);
            }
        }
        if (isDeletedMessage) {
            chatHolder.hideQuotedMessageDigestView();
            chatHolder.hideForwardedMessageDigestView();
            chatHolder.hideMessagePriorityView();
        } else {
            chatHolder.setQuotedMessageDigestView(mConversationModel);
            chatHolder.setForwardedMessageDigestView(expandedForwards.contains(
                    messageModel.messageId));
            chatHolder.setMessagePriorityView(messageModel);
        }
    }

    private void setDateHeader(int position, ChatHolder baseViewHolder) {
        boolean isFTUE = false;
        // The flag is true only for the first row, and only when a listener is set.
        if (position == 0 && chatAdapterListener != null) {
            isFTUE = true;
        }
        // The first row has no earlier message, so the holder receives null and decides the header
        // from that.
        MessageModel earlierMessageModel = (position > 0) ? getItem(position - 1) : null;
        baseViewHolder.setDateHeader(earlierMessageModel, isFTUE, mConversationModel);
    }

    private ParticipantModel getParticipantModel(long userId) {
        if (userId == selfUserId) {
            return ParticipantModel.getMyParticipantModel();
        } else {
            ParticipantModel participantModel = mConversationModel.getParticipantModel(userId);
            if (participantModel != null) {
                return participantModel;
            } else {
                // If the sender is neither self, a participant nor a known contact, an empty
                // ParticipantModel is returned rather than null.
                ParticipantModel newSenderParticipantModel = new ParticipantModel();
                ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(userId);
                if (contactModel != null) {
                    newSenderParticipantModel = ContactsUtility.getParticipantModelFromContactModel(contactModel);
                    return newSenderParticipantModel;
                } else {
                    //we may not have contact details in our contactsmodel
                    return newSenderParticipantModel;
                }
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        MessageModel messageModel = getItem(position);

        // A position outside the list has no model and maps to the right-side text layout.
        if (messageModel == null) {
            return CHAT_VIEW_MESSAGE_RIGHT;
        }
        if (messageModel.isPlaceHolder()) {
            return CHAT_VIEW_TYPE_PLACEHOLDER;
        }

        boolean isSender = (messageModel.userId == selfUserId);
        if (isSender) {
            // A message with updateState 1 is treated as deleted throughout this class. It always
            // uses the plain text layout, whatever its message type.
            if (messageModel.updateState == 1) {
                return CHAT_VIEW_MESSAGE_RIGHT;
            } else if (messageModel.isTextMessage()) {
                return CHAT_VIEW_MESSAGE_RIGHT;
            } else if (messageModel.isAttachmentVoiceMessage()) {
                return CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_RIGHT;
            } else if (messageModel.isAttachment()) {
                return CHAT_VIEW_ATTACHMENT_RIGHT;
            } else if (messageModel.isLocation()) {
                return CHAT_VIEW_LOCATION_RIGHT;
            } else if (messageModel.isPoll()) {
                return CHAT_VIEW_POLL_RIGHT;
            } else {
                //unknown message types will be shown for all messages from the sender
                return CHAT_VIEW_UNKNOWN_MESSAGE_RIGHT;
            }

        } else {
            if (messageModel.updateState == 1) {
                return CHAT_VIEW_MESSAGE_LEFT;
            }
            if (messageModel.isTextMessage()) {
                return CHAT_VIEW_MESSAGE_LEFT;
            } else if (messageModel.isAttachmentVoiceMessage()) {
                // Same order as the sender branch: the voice check is tested before the generic
                // attachment check.
                return CHAT_VIEW_ATTACHMENT_VOICE_MESSAGE_LEFT;
            } else if (messageModel.isAttachment()) {
                return CHAT_VIEW_ATTACHMENT_LEFT;
            } else if (messageModel.isLocation()) {
                return CHAT_VIEW_LOCATION_LEFT;
            } else if (messageModel.isPoll()) {
                return CHAT_VIEW_POLL_LEFT;
            } else {
                //unknown message types will be shown for all messages from other users
                return CHAT_VIEW_UNKNOWN_MESSAGE_LEFT;
            }

        }
    }

    @Override
    public int getItemCount() {
        return (mConversationModel.messages == null) ? 0 : mConversationModel.messages.size();
    }

    /**
     * The id is simply the position, so ids shift for every row when messages are inserted above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public MessageModel getItem(int position) {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        return ((position < getItemCount()) && (position >= 0)) ? mConversationModel.messages.get(position) : null;
    }

    @Override
    public void showFailedMessageOptionsDialog(MessageModel messageModel, int position) {
        if (chatAdapterListener != null) {
            chatAdapterListener.showFailedMessageOptionsDialog(messageModel);
        }
    }

    @Override
    public void downloadThumbForMessage(MessageModel messageModel) {
        downloadHelper.downloadThumbnail(messageModel);
    }

    @Override
    public void downloadMapThumbnail(MessageModel messageModel) {
        downloadHelper.downloadMapThumbnail(messageModel);
    }

    @Override
    public boolean downloadAttachmentForIndex(MessageModel messageModel) {

        // Without a network the download is refused before anything reaches the download helper.
        if (AppUtility.isNoNetwork(mContext)) {
            return false;
        }

        return downloadHelper.downloadAttachment(messageModel);
    }

    @Override
    public boolean isDownloadingAttachment(MessageModel messageModel) {
        return downloadHelper.isDownloadingAttachment(messageModel);
    }

    @Override
    public boolean cancelDownloadingAttachment(MessageModel messageModel) {
        return downloadHelper.cancelDownloadingAttachment(messageModel);
    }

    @Override
    public void saveDownloadedFile(MessageModel completedMessageModel, String originalImageFilePath) {

        AttachmentUtility.saveDownloadedFile(mConversationModel, completedMessageModel, originalImageFilePath);
    }

    @Override
    public MessageModel updateMessage(MessageModel messageModel, int updateType) {
        // Only updateType 2 changes the stored message, by copying download progress. Any other
        // type returns the stored message unchanged. If the id is not in the list, the passed
        // model itself is returned.
        for (MessageModel message : mConversationModel.getMessages()) {
            if (message.messageId == messageModel.messageId) {
                switch (updateType) {
                    // download progress update
                    case 2:
                        message.downloadProgress = messageModel.downloadProgress;
                        break;

                }
                return message;
            }
        }

        return messageModel;
    }


    @Override
    public void updateView(MessageModel model, int updateType, int flag) {

        // Updates can arrive after the screen is gone. A missing context or a finishing or
        // destroyed Activity ends the update here.
        if (mContext == null) {
            return;
        }

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        LinearLayoutManager layoutManager = chatAdapterListener.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // When nothing is laid out, both positions are NO_POSITION and no holder is touched.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION && lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Only visible rows are refreshed. Off-screen rows pick up the change when they are next
        // bound.
        for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
            ChatHolder baseViewHolder = (ChatHolder) chatAdapterListener.getListView().findViewHolderForAdapterPosition(index);
            if (baseViewHolder != null) {
                // Attachment and location holders for the same message get the full update. Any
                // other visible row quoting that message only refreshes its quote digest.
                if (((baseViewHolder instanceof AttachmentHolderBase) || (baseViewHolder instanceof LocationHolder)) && baseViewHolder.getMessageModel() != null && baseViewHolder.getMessageModel().messageId == model.messageId) {
                    baseViewHolder.updateView(model, updateType, flag);

                } else if (baseViewHolder.getMessageModel() != null && baseViewHolder.getMessageModel().quotedMsgId == model.messageId) {
                    baseViewHolder.setQuotedMessageDigestView(model);
                }
            }
        }
    }

    @Override
    public void onItemClicked(int pos) {
        chatAdapterListener.onItemClicked(pos);
    }

    @Override
    public boolean onItemLongClicked(int pos) {
        chatAdapterListener.onItemLongClicked(pos);
        return true;
    }

    @Override
    public void onQuotedMessageClicked(MessageModel quotedMessageModel) {
        chatAdapterListener.onQuotedMessageClicked(quotedMessageModel);
    }

    @Override
    public void onMessageExpanded(long messageId) {
        expandedMessages.add(messageId);
    }

    @Override
    public void onMessageCollapsed(long messageId) {
        expandedMessages.remove(messageId);
    }

    /**
     * 0 means no message is highlighted, so a message whose id is 0 would always count as
     * highlighted.
     */
    private long highlightedMessageId = 0;

    boolean isHighlighted(long messageId) {
        return highlightedMessageId == messageId;
    }

    public void highlight(MessageModel messageModel) {
        if (messageModel == null) {
            return;
        }
        highlightedMessageId = messageModel.messageId;
        // The row is located by messageIndexInList, which is only correct as of the last
        // setChatData call.
        notifyItemChanged(messageModel.messageIndexInList);
    }

    /**
     * Clearing the highlight does not notify the adapter. The row keeps its look until it is
     * rebound.
     */
    @Override
    public void unhighlight(long messageId) {
        if (highlightedMessageId == messageId) {
            highlightedMessageId = 0;
        }
    }

    @Override
    public void onForwardExpanded(long messageId) {
        expandedForwards.add(messageId);
    }

    public boolean isSelected(MessageModel messageModel) {
        if (messageModel == null) {
            return false;
        } else {
            return selectedItems.containsKey(messageModel.messageId);
        }
    }

    public void toggleSelection(int position) {

        // An out-of-range position leaves the selection unchanged.
        MessageModel message = getMessageForPosition(position);
        if (message == null) {
            return;
        }

        if (selectedItems.containsKey(message.messageId)) {
            selectedItems.remove(message.messageId);
        } else {
            selectedItems.put(message.messageId, message);
        }

        notifyItemChanged(position);
    }

    private MessageModel getMessageForPosition(int position) {
        return getItem(position);
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void setActionModeEnabled(boolean enabled) {
        mActionModeEnabled = enabled;
    }

    public interface ChatAdapterListener {
        public void onItemClicked(int position);

        public boolean onItemLongClicked(int position);

        void onQuotedMessageClicked(MessageModel messageModel);

        void showFailedMessageOptionsDialog(MessageModel messageModel);

        RecyclerView getListView();

        LinearLayoutManager getLayoutManager();
    }

    private boolean isSelected(long messageId) {
        return getSelectedMessageIds().contains(messageId);
    }

    public void copyMessages() {

        // The TreeSet sorts ids in ascending order, so copied text follows message id order rather
        // than the order of selection.
        Set selectedMessageIds = new TreeSet(getSelectedMessageIds());
        StringBuilder builder = new StringBuilder();

        // sorted Set, add sender/time only if more than 1 messages selected
        boolean addSenderAndTime = selectedMessageIds.size() > 1;

        Resources resources = mContext.getResources();
        for (Object selectedMessageId : selectedMessageIds) {

            // Keys are stored as Long, so the Object is cast back to long for the lookup.
            MessageModel message = (MessageModel) selectedItems.get((long) selectedMessageId);

            if (message == null) {
                continue;
            }

            // Deleted messages copy a placeholder text, worded differently depending on whether
            // the current user sent them.
            if (message.updateState == 1) {

                if (message.isMine()) {
                    builder.append(resources.getString(R.string.messagePlaceholder_deletedByYou_text));
                } else {
                    builder.append(resources.getString(R.string.messagePlaceholder_deleted_text));
                }

            } else {

                switch (message.messageType) {
                    case 4:
                    case 7: {
                        String vCard = VCardHelper.INSTANCE.getAsString(mContext, message,
                                null);
                        if (vCard != null) {
                            builder.append(vCard);
                        } else {
                            builder.append(message.getMessageMetadata());
                        }
                        if (!TextUtils.isEmpty(message.messageText)) {
                            builder.append('\n').append(message.messageText);
                        }
                        break;
                    }

                    case 8:
                        builder.append(message.getLocationDescription(resources, false).toString());
                        break;

                    case 6:
                        builder.append(message.messageText);
                        break;

                    case 10:

                        final PollModel pollModel = PollModel.fromJsonString(message.messageText);
                        if (pollModel == null) {
                            // A poll that cannot be parsed is skipped entirely, including its
                            // sender line.
                            continue;
                        }

                        builder.append(resources.getString(R.string.poll_conversationList_text,
                                ContactsUtility.getContactDisplayName(message.userId),
                                pollModel.getQuestion()));
                        final int totalVotes = pollModel.getTotalVotes();
                        final List mostVotedAnswers = pollModel.getSortedVotesIndexes();

                        // top 3 voted answers
                        for (int i = 0; i < mostVotedAnswers.size() && i < 3; i++) {

                            final int votedAnswerIndex = (int) mostVotedAnswers.get(i);
                            final String answerText = pollModel.getAnswerText(votedAnswerIndex);
                            builder.append("\n").append(answerText).append(": ").append(
                                    pollModel.getFormattedVotePercentage(resources, votedAnswerIndex, totalVotes));
                        }
                        break;

                    default:
                        // Other message types add nothing and also skip the sender line.
                        continue;
                }
            }

            if (addSenderAndTime) {
                builder.append("\n").append(resources.getString(R.string.messageStatus_sentBy_label,
                        ContactsUtility.getContactDisplayName(message.userId),
                        TimeUtility.getFormattedDetailedTimeStamp(mContext, message.messageCreationTimestamp)));
                builder.append("\n\n");
            }
        }

        SystemUtility.copyTextToClipBoard(mContext, builder.toString());
        // The toast count is the full selection size, including messages skipped above.
        DialogUtility.showInfoMessage(mContext,
                resources.getQuantityString(R.plurals.conversationMessage_copied_toastText,
                        selectedItems.size(), selectedItems.size()));
    }

    public void selectAllMessages() {

        // Messages already selected and messages that cannot be selected are left as they are.
        for (MessageModel message : mConversationModel.messages) {
            if (message == null) {
                continue;
            }
            if (selectedItems.containsKey(message.messageId)) {
                continue;
            }
            if (canBeSelected(message)) {
                selectedItems.put(message.messageId, message);
            }
        }
        notifyDataSetChanged();
    }

    public void deselectAllMessages() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public boolean shouldEnableSelectAll() {
        return true;
    }

    /**
     * Counts only messages not yet selected, so it drops to 0 once everything selectable is
     * selected.
     */
    public int getCanSelectCount() {

        int canBeSelectedCount = 0;

        for (MessageModel message : mConversationModel.messages) {
            if (selectedItems.containsKey(message.messageId)) {
                continue;
            }

            if (canBeSelected(message)) {
                canBeSelectedCount++;
            }
        }

        return canBeSelectedCount;
    }

    public boolean shouldEnableEmail() {

        boolean canBeEnabled = false;
        // email is not allowed in channels
        if (!mConversationModel.isChannel && EmailUtility.isEmailEnabled()) {
            // One selected message that is not deleted is enough to enable email.
            for (Object selectedMessageId : getSelectedMessageIds()) {
                MessageModel messageModel = (MessageModel) selectedItems.get((long) selectedMessageId);
                if (messageModel == null || messageModel.updateState == 1) {
                    continue;
                }

                canBeEnabled = true;
                break;
            }
        }

        return canBeEnabled;
    }

    public boolean shouldEnableCopyMenu() {

        for (Object selectedMessageId : getSelectedMessageIds()) {

            MessageModel message = (MessageModel) selectedItems.get((long) selectedMessageId);
            if (message == null || message.updateState == 1) {
                continue;
            }

            // A single selected message of type 3, 5, 9 or 11 disables copy for the whole
            // selection. Deleted messages are ignored.
            switch (message.messageType) {
                case 3:
                case 5:
                case 9:
                case 11:
                    return false;
                case 8:
                    // location messages without location data can not be copied
                    if (message.locationData == null) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    public boolean shouldEnableReadStatus() {

        MessageModel message = getSingleSelectedMessageModel();

        if (message == null) {
            return false;
        }

        return (message.updateState != 1);
    }

    public boolean shouldEnableReply() {

        MessageModel message = getSingleSelectedMessageModel();

        if (message == null) {
            return false;
        }

        // Type 13 can always be replied to, before the conversation rules are checked.
        if (message.messageType == 13) {
            return true;
        }

        if (!ChatUtils.canMessagesBeRepliedToInConversation(mConversationModel)) {
            return false;
        }

        return ChatUtils.canMessageBeRepliedTo(message);
    }

    public boolean shouldEnableForward() {

        if (mConversationModel.isChannel) {
            //channels should not be enabled
            return false;
        }

        MessageModel message = getSingleSelectedMessageModel();

        if (message == null) {
            return false;
        }

        if (message.updateState == 1) {
            return false;
        }

        // Type 13 can always be forwarded when it is not deleted. Attachments can only be
        // forwarded once downloaded.
        if (message.messageType == 13) {
            return true;
        }

        if (message.isAttachment()) {
            return AttachmentUtility.isAttachmentDownloaded(message);
        }

        return true;
    }

    public boolean shouldEnableDelete() {

        MessageModel message = getSingleSelectedMessageModel();

        if (message == null) {
            return false;
        }

        if (message.updateState == 1) {
            return false;
        }

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        if (!sharedPreferenceManager.getMessageDeleteAllow()) {
            return false;
        }

        // Compares with the stored user id directly, not with selfUserId cached at construction.
        if (message.userId != sharedPreferenceManager.getUserID()) {
            // can not delete others' messages
            return false;
        }

        int messageDeleteTimeLimit = sharedPreferenceManager.getMessageDeleteTimeLimit();

        // a limit of 0 or less means no limit on message deletion time
        if (messageDeleteTimeLimit > 0 &&

                TimeUtility.timeDifference(message.messageCreationTimestamp) > messageDeleteTimeLimit * 60) {

            return false;
        }

        // messages can be deleted only if user has writing access in a channel
        return !(mConversationModel.isChannel && !ChatUtils.hasWriteAccess(mConversationModel));
    }

    public boolean canBeSelected(MessageModel messageModel) {
        boolean canBeSelected = true;

        // Status 0, 3 or 4 blocks selection whatever the content. Placeholders and deleted
        // messages are also excluded.
        switch (messageModel.messageStatus) {
            case 0:
            case 3:
            case 4:
                canBeSelected = false;
                break;
            default:
                if (messageModel.isPlaceHolder() || (messageModel.updateState == 1)) {
                    canBeSelected = false;
                }
                break;
        }
        return canBeSelected;
    }

    public MessageModel getSingleSelectedMessageModel() {
        if (getSelectedItemCount() != 1) {
            return null;
        }

        // Only reached with exactly one entry, so the single value is the selected message.
        return (MessageModel) ((Map.Entry) selectedItems.entrySet().iterator().next()).getValue();
    }

    public long getSingleSelectedMessageId() {
        MessageModel messageModel = getSingleSelectedMessageModel();
        // 0 is returned when zero or several messages are selected.
        return (messageModel == null) ? 0 : messageModel.messageId;
    }

    /**
     * Returns a copy, so callers may change it without affecting the selection.
     */
    public HashSet getSelectedMessageIds() {
        return new HashSet(selectedItems.keySet());
    }

    /**
     * Only the counters are reset. firstUnreadLocalMessage keeps its value until the next
     * setChatData.
     */
    public void clearUnreadCount() {
        unreadLocalCount = 0;
        unreadOlderCount = 0;
    }

    public MessageModel getFirstUnreadLocalMessage() {
        return firstUnreadLocalMessage;
    }

    public int getUnreadLocalCount() {
        return unreadLocalCount;
    }

    public int getUnreadOlderCount() {
        return unreadOlderCount;
    }
}
