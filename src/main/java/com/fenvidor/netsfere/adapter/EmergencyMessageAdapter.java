/*
 * Shows the unread emergency broadcast messages as RecyclerView rows and keeps their attachment
 * and map-thumbnail downloads in step with those rows. updateConversationsWithMessages merges new
 * or changed messages into allMessages by message id. It keeps only conversations that hold a
 * priority-3 message and are still unread, then fills messages, onlyBroadcast and
 * conversationTitleMap. The bind methods draw each row from that state, and any thumbnail or
 * attachment download they start reports back through the DownloadQueueListener methods.
 * updateView then redraws only the visible holder for that message.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.EmergencyMessageRowBinding;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadHelper;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadQueue;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.view.NSBaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;

public class EmergencyMessageAdapter extends RecyclerView.Adapter
  implements DownloadQueue.DownloadQueueListener {

  /**
   * Rows actually shown: with several conversations it holds the newest message of each, otherwise
   * it can hold every message of the single conversation.
   */
  private final List messages = new ArrayList<>();
  /**
   * Every kept message from all unread emergency conversations, newest id first; the next update
   * merges into it.
   */
  private final List allMessages = new ArrayList<>();
  /**
   * Conversation id to resolved title, kept in step with the current conversation set by
   * updateTitleMap; its size decides isMultiBroadcast.
   */
  private final Map conversationTitleMap = new HashMap<>();

  private final MessagesAdapterListener messagesAdapterListener;

  private final DownloadHelper downloadHelper;

  /**
   * Set only when exactly one conversation remains; null when there are several or none.
   */
  private ConversationModel onlyBroadcast;

  private final Context mContext;

  /**
   * Holds only the binding most recently inflated; each ViewHolder keeps its own view references.
   */
  private EmergencyMessageRowBinding emergencyMessageRowBinding;

  public EmergencyMessageAdapter(Context context,
                                 ArrayList allMessages,
                                 MessagesAdapterListener messagesAdapterListener) {
    // Runs before mContext and the listener are assigned, so this first merge may not depend on
    // either.
    updateConversationsWithMessages(allMessages);
    mContext = context;
    this.messagesAdapterListener = messagesAdapterListener;
    this.downloadHelper = new DownloadHelper(this);
  }

  //region All the Functions related to Emergency Messages and Conversations
  /**
   * Updates allMessages with the messages that have just been added or updated. Messages with update state 1
   * (deleted) are removed.
   *
   * @param messageToBeUpdated List of messages newly added or updated.
   */
  public void updateConversationsWithMessages(ArrayList messageToBeUpdated) {
    // Keyed by messageId, so an update for an id already held replaces the old copy instead of
    // adding a duplicate.
    Map conversationMap = new HashMap<>();

    Set<Long> conversationIds = new HashSet<>();
    for (MessageModel message : (List<MessageModel>) allMessages) {
      conversationIds.add(message.conversationId);
      conversationMap.put(message.messageId, message);
    }

    // The previous counts are taken before merging; the single-conversation branch below uses them
    // to decide whether to collapse to one row.
    int previousConversationCount = conversationIds.size();
    int previousMessageCount = messages.size();
    int previousAllMessageCount = allMessages.size();

    if (messageToBeUpdated != null) {
      for (MessageModel message : (ArrayList<MessageModel>) messageToBeUpdated) {
        if (message.updateState == 1) {
          conversationMap.remove(message.messageId);
        } else {
          conversationMap.put(message.messageId, message);
        }
      }
      // When updates arrive, the conversation set is rebuilt from the merged map so deleted
      // messages can drop a conversation; with a null argument it stays as computed from
      // allMessages.
      conversationIds.clear();
      for (MessageModel msg : (Collection<MessageModel>) conversationMap.values()) {
        conversationIds.add(msg.conversationId);
      }
    }

    ArrayList allMessagesList = new ArrayList<>(conversationMap.values());
    // Both filters also remove dropped conversation ids from conversationIds, so broadcastCount
    // below counts only conversations that are emergency and unread.
    filterConversationsWithEmergencyMessages(conversationIds, allMessagesList);
    Set unreadConversationIds = filterReadConversations(conversationIds, allMessagesList);
    if (unreadConversationIds == null) {
      // A null result means there were no unread broadcast ids, and filterReadConversations has
      // already cleared all state.
      return;
    }

    int broadcastCount = conversationIds.size();
    if (broadcastCount == 0 || CollectionUtils.isEmpty(unreadConversationIds)) {
      removeAllMessages();
      return;
    }

    // Sorts by descending messageId so the newest message comes first; filterLatestPerConversation
    // relies on this order.
    Collections.sort((List<MessageModel>) allMessagesList, (message1, message2) -> (int) (message2.messageId - message1.messageId));
    allMessages.clear();
    allMessages.addAll(allMessagesList);

    // Example: messages 5 and 7 in conversation A and 9 in conversation B sort to 9, 7, 5; the
    // filter keeps 9 and 7, one row per conversation.
    if (broadcastCount > 1) {
      filterLatestPerConversation(allMessagesList);
      onlyBroadcast = null;
    } else {
      // With one conversation all its messages are normally listed; the two cases below keep the
      // single-row view when it was showing one row before.
      if (previousConversationCount > 1) {
        // It means the earlier message reader has to revert back to 1 message
        filterLatestPerConversation(allMessagesList);
      } else if (previousAllMessageCount > 1 && previousMessageCount == 1) {
        // It means that earlier single conversation with only 1 message and the messages from the same conversation
        // is coming now, so it's needed to filter out the later 1 message.
        filterLatestPerConversation(allMessagesList);
      }
      // Exactly one id remains here, because broadcastCount is 1.
      long singleConversationId = conversationIds.iterator().next();
      onlyBroadcast = ConversationDataManager.getSharedInstance().getConversationModel(singleConversationId);
    }

    updateTitleMap(conversationIds);

    messages.clear();
    messages.addAll(allMessagesList);
  }

  /**
   * Filters out the read conversations from the Emergency Broadcast.
   *
   * @param conversationIds Set of unique conversation ids.
   * @param allMessages List of MessageModel to filter.
   * @return Set of unread conversation ids.
   */
  private Set filterReadConversations(Set<Long> conversationIds, List allMessages) {
    // The unread ids come from UnreadHelper rather than from the messages, so a conversation read
    // elsewhere drops out on the next update.
    Set unreadConversationIds = UnreadHelper.INSTANCE.getUnreadEmergencyBroadcastIds();
    if (CollectionUtils.isEmpty(unreadConversationIds)) {
      removeAllMessages();
      return null;
    }

    // Filters the list in place; a read conversation loses all its messages and its id.
    CollectionUtils.filter(allMessages, object -> {
      MessageModel message = (MessageModel) object;

      if (unreadConversationIds.contains(message.conversationId)) {
        return true;
      }

      conversationIds.remove(message.conversationId);
      return false;
    });

    return unreadConversationIds;
  }

  private void filterConversationsWithEmergencyMessages(Set<Long> conversationIds, List allMessages) {
    Set<Long> emergencyConversationIds = new HashSet<>();
    // One priority-3 message is enough to keep the whole conversation, including its
    // lower-priority messages.
    for (MessageModel message : (List<MessageModel>) allMessages) {
      if (message.priority == 3) {
        emergencyConversationIds.add(message.conversationId);
      }
    }

    CollectionUtils.filter(allMessages, object -> {
      MessageModel message = (MessageModel) object;

      if (emergencyConversationIds.contains(message.conversationId)) {
        return true;
      }

      conversationIds.remove(message.conversationId);
      return false;
    });
  }

  /**
   * Keeps the first message seen for each conversation id; given the descending sort, that is its
   * newest message.
   */
  private void filterLatestPerConversation(List allMessagesList) {
    Set<Long> resultIds = new HashSet<>();
    CollectionUtils.filter(allMessagesList, object -> {
      MessageModel message = (MessageModel) object;

      if (resultIds.contains(message.conversationId)) {
        return false;
      }

      resultIds.add(message.conversationId);
      return true;
    });
  }

  private void updateTitleMap(Set<Long> conversationIds) {
    for (Long id : conversationIds) {
      long convId = id; // Auto-Unboxing
      // Titles already cached are not resolved again, even if the conversation's title has changed
      // since.
      if (conversationTitleMap.containsKey(convId)) {
        continue;
      }

      ConversationModel conversation = ConversationDataManager.getSharedInstance().getConversationModel(convId);

      // With no stored title, the participants are loaded so getResolvedConversationTitle has
      // names to build one from.
      if (TextUtils.isEmpty(conversation.conversationTitle)) { // If conversationTitle is Empty.
        conversation.setParticipants(
          ParticipantDataManager.getSharedInstance().getParticipants(conversation.conversationId, false));
      }

      conversationTitleMap.put(conversation.conversationId, conversation.getResolvedConversationTitle());
    }

    // Drops titles for conversations no longer in the set, so the map size matches the current
    // conversation count.
    Iterator<Map.Entry> iterator = conversationTitleMap.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = iterator.next();
      if (!conversationIds.contains(entry.getKey())) {
        iterator.remove();
      }
    }
  }

  /**
   * Clears both lists but leaves conversationTitleMap unchanged.
   */
  private void removeAllMessages() {
    onlyBroadcast = null;
    messages.clear();
    allMessages.clear();
  }

  /**
   * True when titles for two or more conversations are held, which switches rows to the
   * per-conversation header layout.
   */
  public boolean isMultiBroadcast() {
    return conversationTitleMap.size() > 1;
  }

  public ConversationModel getOnlyBroadcast() {
    return onlyBroadcast;
  }

  public String getTitle() {
    // Returns an empty title when several conversations or none are shown.
    if (onlyBroadcast == null) {
      return "";
    }

    return (String) conversationTitleMap.get(onlyBroadcast.conversationId);
  }

  //endregion

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    emergencyMessageRowBinding = EmergencyMessageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
      false);
    return new ViewHolder(emergencyMessageRowBinding);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The adapter is raw-typed, so this override casts to the local ViewHolder and delegates to
    // the typed overload.
    onBindViewHolder((ViewHolder) holder, position);
  }

  public void onBindViewHolder(ViewHolder holder, int position) {
    final MessageModel emergencyMessage = getItem(position);

    // getItem returns null for positions outside messages, so a stale position binds nothing.
    if (emergencyMessage == null) {
      return;
    }

    setCommonViews(holder, emergencyMessage);

    handleMessageType(holder, emergencyMessage);

    // Expand Icon.
    holder.expandImageView.setOnClickListener(v -> messagesAdapterListener.attachmentPreviewClicked(emergencyMessage));
  }

  @Override public int getItemCount() {
    return messages.size();
  }

  public MessageModel getItem(int position) {
    if (position >= getItemCount() || position < 0) {
      return null;
    }

    return (MessageModel) messages.get(position);
  }

  private void setCommonViews(ViewHolder holder, MessageModel emergencyMessage) {

    // Holders are recycled, so both branches set every header property to avoid leftovers from a
    // previous row; INVISIBLE keeps the title's space in the layout.
    if (isMultiBroadcast()) {
      holder.headerLayout.setBackgroundResource(R.drawable.emergency_header_title_background);
      holder.titleTextView.setText((CharSequence) conversationTitleMap.get(emergencyMessage.conversationId));
      holder.titleTextView.setVisibility(View.VISIBLE);
      holder.timeStampTextView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorDark));
    } else {
      holder.headerLayout.setBackground(null);
      holder.titleTextView.setVisibility(View.INVISIBLE);
      holder.timeStampTextView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
    }

    // Priority Label.
    if (emergencyMessage.priority == 3) {
      holder.priorityTextView.setVisibility(View.VISIBLE);
    } else {
      holder.priorityTextView.setVisibility(View.INVISIBLE);
    }

    // Set Messages Timestamp.
    holder.timeStampTextView.setText(TimeUtility.getFormattedTimeAgo(mContext, emergencyMessage.messageCreationTimestamp));

    // Set the Sender Display Name.
    holder.senderTextView.setText(ContactsUtility.getContactDisplayName(emergencyMessage.userId));
  }

  private void handleMessageType(ViewHolder holder, MessageModel emergencyMessage) {

    // Hide all views first
    holder.messageTextView.setVisibility(View.GONE);
    // Every optional view is reset to GONE first because a recycled holder may still show a
    // previous message's content.
    holder.thumbImageView.setVisibility(View.GONE);
    holder.thumbTextView.setVisibility(View.GONE);
    holder.fileNameTextView.setVisibility(View.GONE);
    holder.expandImageView.setVisibility(View.GONE);
    holder.progressView.setVisibility(View.GONE);

    // #1. Message Deleted
    if (emergencyMessage.updateState == 1) {
      // A deleted message shows only an italic placeholder, worded by whether the current user
      // deleted it.
      SpannableStringBuilder placeholderText = new SpannableStringBuilder("");
      if (emergencyMessage.isMine()) {
        placeholderText.append(mContext.getString(R.string.messagePlaceholder_deletedByYou_text));
      } else {
        placeholderText.append(mContext.getString(R.string.messagePlaceholder_deleted_text));
      }

      placeholderText.setSpan(new StyleSpan(Typeface.ITALIC), 0, placeholderText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.messageTextView.setText(placeholderText);
      holder.messageTextView.setVisibility(View.VISIBLE);
      return;
    }

    // #2. Text Message
    if (emergencyMessage.isTextMessage()) {
      holder.messageTextView.setText(emergencyMessage.messageText);
      // Long text is capped at eight lines and made scrollable inside the row.
      holder.messageTextView.setMaxLines(8);
      UIViewUtility.enableTextViewScroll(holder.messageTextView);
      holder.messageTextView.setVisibility(View.VISIBLE);

    } else if (emergencyMessage.isLocation() || emergencyMessage.isAttachment()) { // #3. Location or Attachment Message

      // Location and attachment rows show the expand icon, whose click hands the message to the
      // listener for a preview.
      holder.expandImageView.setVisibility(View.VISIBLE);
      if (emergencyMessage.isAttachment()) {
        setAttachmentData(holder, emergencyMessage);
      } else {
        setLocationData(holder, emergencyMessage);
      }
    }
  }

  /**
   * This function is being called Only when the Message is {@link MessageModel#isAttachment()}
   * @param holder ViewHolder
   * @param msg MessageModel
   */
  private void setAttachmentData(ViewHolder holder, MessageModel msg) {
    boolean isThumbnailDisplayed = AttachmentUtility.setAttachmentThumbnail(mContext, msg,
      holder.thumbImageView, holder.thumbTextView);

    if (!isThumbnailDisplayed) {
      // A missing thumbnail is fetched only when the message type should have one and its
      // messageStatus is nonzero; the finished download comes back through updateView and re-runs
      // this method.
      boolean doesSupposedToHaveThumb = AttachmentUtility.doesMessageSupposedToHaveThumb(msg);
      boolean isMessageReceived = msg.messageStatus != 0;

      if (doesSupposedToHaveThumb && isMessageReceived) {
        downloadHelper.downloadThumbnail(msg);
      }
    }

    String displayedText = msg.getMessageDisplayText();
    if (displayedText.length() > 0) {
      holder.messageTextView.setText(displayedText);
      // Caption text is capped at four lines here, below the eight used for plain text.
      holder.messageTextView.setMaxLines(4);
      UIViewUtility.enableTextViewScroll(holder.messageTextView);
      holder.messageTextView.setVisibility(View.VISIBLE);
    }

    holder.fileNameTextView.setVisibility(View.GONE);

    // Check if the Attachment is Downloaded
    boolean isDownloaded = AttachmentUtility.isAttachmentDownloaded(msg);
    if (isDownloaded) {
      holder.progressView.setVisibility(View.GONE);
      holder.expandImageView.setVisibility(View.VISIBLE);

    } else {
      // Attachment is not downloaded.
      holder.expandImageView.setVisibility(View.GONE);
      holder.progressView.setVisibility(View.VISIBLE);
      // The progress bar shows at once; startAttachmentDownload may still decline to start, and
      // then the bar stays visible.
      startAttachmentDownload(msg);
    }
  }

  private void updateAttachmentDownload(ViewHolder holder, MessageModel msg, int downloadType, int downloadProgress) {

    // downloadType 1 is the thumbnail download and 2 the full attachment, matching the isThumb
    // flag logged in updateView.
    switch (downloadType) {
      case 1:
        if (downloadProgress == -2) { // Scenario #1. Thumbnail is successfully Downloaded.
          setAttachmentData(holder, msg);
        }
        break;

      case 2:
        switch (downloadProgress) {
          case -2: // Scenario #2. Attachment is successfully Downloaded.
            holder.progressView.setVisibility(View.GONE);
            setAttachmentData(holder, msg);
            break;

          case -6:
          case -3:
          case -1: // Scenario #3. The Download has stopped.
            holder.progressView.setVisibility(View.GONE);
            break;

          default:
            // Any other value is taken as the current progress and passed to the progress bar.
            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.setProgress(downloadProgress);
            break;
        }
        break;
    }
  }

  /**
   * Starts downloading the attachment unless it is already being downloaded, it can't be downloaded or there is
   * no network.
   * @param msg
   */
  private void startAttachmentDownload(MessageModel msg) {
    if (downloadHelper.isDownloadingAttachment(msg)) {
      // Return if the attachment is currently being downloaded.
      return;
    }

    if (!AttachmentUtility.canAttachmentBeDownloaded(msg)) {
      return;
    }

    if (AppUtility.isNoNetwork(mContext)) {
      return;
    }

    // mContext must be an NSBaseActivity; the download starts in the callback only after the
    // permission check passes, and it returns Unit as the Kotlin function type needs.
    AttachmentUtility.startDownloadAttachmentWithPermissionCheck((NSBaseActivity) mContext, () -> {
      downloadHelper.downloadAttachment(msg);
      return Unit.INSTANCE;
    });
  }

  private void setLocationData(ViewHolder holder, MessageModel msg) {
    boolean isThumbnailDisplayed = AttachmentUtility.setLocationThumbnail(mContext, msg,
      holder.thumbImageView, holder.thumbTextView);

    // When no cached map thumbnail can be shown, a download is requested and its result returns
    // through updateLocationDownload.
    if (!isThumbnailDisplayed) {
      downloadHelper.downloadMapThumbnail(msg);
    }

    setLocationDescription(holder, msg);
  }

  /**
   * Location rows react only to a finished thumbnail download, which rebinds the thumbnail and
   * description.
   */
  private void updateLocationDownload(ViewHolder holder, MessageModel msg, int downloadType, int downloadProgress) {
    switch (downloadType) {
      case 1:
        if (downloadProgress == -2) {
          setLocationData(holder, msg);
        }
        break;
    }
  }

  private void setLocationDescription(ViewHolder holder, MessageModel msg) {
    CharSequence title = msg.getLocationDescription(mContext.getResources(), false);
    int locationIcon;
    // A message without locationData gets the icon for another user's location.
    if (msg.locationData != null && msg.locationData.isMyLocation()) {
      locationIcon = R.drawable.ic_location_mine_netsfere_red;
    } else {
      locationIcon = R.drawable.ic_location_other_netsfere_red;
    }

    holder.fileNameTextView.setVisibility(View.VISIBLE);
    holder.fileNameTextView.setText(title);
    holder.fileNameTextView.setCompoundDrawablesWithIntrinsicBounds(locationIcon, 0, 0, 0);
  }

  @Override public void saveDownloadedFile(MessageModel msg, String downloadUri) {
    // The downloaded file is saved with a null first argument, since this adapter has no chat
    // screen to pass.
    AttachmentUtility.saveDownloadedFile(null, msg, downloadUri);
  }

  /**
   * Returns the adapter's own instance with the given id, copying downloadProgress into it only
   * for attachment downloads (type 2), so later binds see the progress; an unknown id returns the
   * argument itself.
   */
  @Override public MessageModel updateMessage(MessageModel msg, int type) {
    for (MessageModel message : (List<MessageModel>) messages) {
      if (message.messageId == msg.messageId) {
        if (type == 2) {
          message.downloadProgress = msg.downloadProgress;
        }
        return message;
      }
    }
    return msg;
  }

  @Override public void updateView(MessageModel msg, int type, int downloadProgress) {
    RecyclerView listView = messagesAdapterListener.getListView();
    LinearLayoutManager mLayoutManager = (LinearLayoutManager) listView.getLayoutManager();

    if (mLayoutManager == null) {
      return;
    }

    // Only visible positions are checked, because off-screen rows get fresh data when they are
    // bound again.
    int firstChatIndex = mLayoutManager.findFirstVisibleItemPosition();
    int lastChatIndex = mLayoutManager.findLastVisibleItemPosition();

    NetsfereLog.d("EmergencyMessageAdapter", "updateView: positions:(" + firstChatIndex + ", " + lastChatIndex + "), "
      + "isThumb=" + (type == 1) + ", downloadProgress=" + downloadProgress + ", " + msg, false);

    // Check if any of the index was -1, if so, something is wrong and the update shouldn't be processed
    if (firstChatIndex == -1 && lastChatIndex == -1) {
      return;
    }

    for (int index = firstChatIndex; index <= lastChatIndex; index++) {
      // A visible position can still have no holder while layout is pending, so null holders are
      // skipped.
      ViewHolder holder = (ViewHolder) listView.findViewHolderForAdapterPosition(index);
      if (holder != null) {
        MessageModel currentMsg = getItem(index);
        if (currentMsg != null && currentMsg.messageId == msg.messageId) {
          if (msg.isAttachment()) {
            updateAttachmentDownload(holder, currentMsg, type, downloadProgress);

          } else { // Location Download.
            updateLocationDownload(holder, currentMsg, type, downloadProgress);
          }
          // Message ids are unique in messages, so the search stops at the first match.
          break;
        }
      }
    }
  }

  /**
   * Holds the row's views from the binding so each bind does not have to look them up again.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    private final View headerLayout;
    private final TextView titleTextView;
    private final TextView timeStampTextView;
    private final TextView messageTextView;
    private final ImageView thumbImageView;
    private final TextView thumbTextView;
    private final TextView fileNameTextView;
    private final ImageView expandImageView;
    private final TextView priorityTextView;
    private final TextView senderTextView;
    private final ProgressBar progressView;

    public ViewHolder(EmergencyMessageRowBinding emergencyRowBinding) {
      super(emergencyRowBinding.getRoot());
      headerLayout = emergencyRowBinding.headerLayout;
      titleTextView = emergencyRowBinding.titleTextView;
      timeStampTextView = emergencyRowBinding.timeStampTextView;
      messageTextView = emergencyRowBinding.messageTextView;
      thumbImageView = emergencyRowBinding.thumbImageView;
      thumbTextView = emergencyRowBinding.thumbTextView;
      fileNameTextView = emergencyRowBinding.fileNameTextView;
      expandImageView = emergencyRowBinding.expandImageView;
      priorityTextView = emergencyRowBinding.priorityTextView;
      senderTextView = emergencyRowBinding.senderTextView;
      progressView = emergencyRowBinding.progressView;
    }
  }

  public interface MessagesAdapterListener {
    void attachmentPreviewClicked(MessageModel msg);

    /**
     * updateView uses the list returned here to find the holders of visible rows.
     */
    RecyclerView getListView();
  }
}
