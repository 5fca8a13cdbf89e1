/*
 * Binds the parts every chat message row shares: the date divider, the unread-messages divider,
 * the sender name, avatar and presence, the delivery status icon, the grouped bubble background,
 * the quoted and forwarded digests, show more/less truncation and the priority label. A caller
 * first passes the row's message to setMessageModel, which also records the adapter position and
 * the search match; most binders then read that model, and the neighbour lookups use that
 * position. Clicks, long presses and thumbnail downloads are not handled here but reported through
 * ChatHolderInterface, whose reference may be null. Rows built with justDate only have their
 * divider views, so most binders null-check their views.
 */
package com.fenvidor.netsfere.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.manager.PresenceManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ForwardedFromModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SearchHelper;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.VCardHelper;
import com.fenvidor.netsfere.view.ChatFragmentActivity;

import ezvcard.VCard;

import java.util.List;

/**
 * Abstract base holder, so rows are only created through subclasses that add the content specific
 * to each message type. It is its own click listener for the row's root view.
 */
abstract public class ChatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Callbacks the holder uses to report user actions and missing thumbnails to its host. Every
     * call in this class checks the reference for null first.
     */
    public interface ChatHolderInterface {
        /**
         * Called for a quoted attachment when neither the vCard thumbnail nor the attachment
         * thumbnail could be set and the message is expected to have one.
         */
        void downloadThumbForMessage(MessageModel message);

        boolean downloadAttachmentForIndex(MessageModel message);

        boolean cancelDownloadingAttachment(MessageModel message);

        boolean isDownloadingAttachment(MessageModel message);

        /**
         * Called for a quoted location whose map thumbnail could not be set from what is already
         * available.
         */
        void downloadMapThumbnail(MessageModel message);

        /**
         * Receives the position stored by setMessageModel, not the live adapter position.
         */
        void showFailedMessageOptionsDialog(MessageModel message, int position);

        /**
         * Receives getAbsoluteAdapterPosition() read at click time, and is only called when
         * isEnabled() is true.
         */
        void onItemClicked(int index);

        /**
         * Its return value becomes the long-click listener's result, so it decides whether the
         * long press is consumed.
         */
        boolean onItemLongClicked(int index);

        /**
         * Called only when the forwarded digest is expanded by a click; collapsing it reports
         * nothing.
         */
        void onForwardExpanded(long messageId);

        /**
         * Called right after the highlight fade-in starts, before the delayed fade-back runs.
         */
        void unhighlight(long messageId);

        void onQuotedMessageClicked(MessageModel quoted);

        /**
         * Called each time the expanded state is applied, including when a row is bound already
         * expanded, not only on user clicks.
         */
        void onMessageExpanded(long messageId);

        void onMessageCollapsed(long messageId);
    }

    long mAttachmentLastClickTime = 0;

    /**
     * May be null; every use in this class is guarded.
     */
    ChatHolderInterface chatHolderInterface;


    protected Context mContext;
    protected Resources resources;
    /**
     * Adapter position captured in setMessageModel. It indexes the list for neighbour lookups and
     * is passed to the failed-message dialog, so it is only as fresh as the last bind.
     */
    protected int position;

    /**
     * Stays null for justDate rows, like the other views that are only looked up when justDate is
     * false.
     */
    private View profileInfo = null;
    View messageBox = null;

    /**
     * Looked up for every row, including justDate rows, and dereferenced without null checks by
     * setUnreadMessagesDivider.
     */
    private final View unreadMessagesLayout;
    private final TextView unreadMessagesTextView;
    private final TextView unreadOlderMessagesTextView;

    private View messageInfo = null;
    TextView forwardedMessageSenderTextView = null;
    TextView forwardedMessageTextView = null;


    private LinearLayout forwardedMessageView = null;
    /**
     * Found for every row; setDateHeader and hideDateDivider use it without a null check, so every
     * layout must contain this view.
     */
    private final TextView dateDividerText;
    private TextView messageCreationTime;
    private TextView profileNameTextView;
    private ImageView onlineImageView;
    private TextView guestIcon;
    private ImageView messageStatusImageView;
    private ImageButton failedMessageStatusImageButton;
    private ContactAvatarLayout contactAvatarLayout;
    /**
     * Accessibility descriptions for the status icon, read once per holder in the constructor so
     * binding does not fetch resources again.
     */
    private String messageStatusPending;
    private String messageStatusSent;
    private String messageStatusRead;
    private String messageStatusDelivered;
    private String messageStatusFailed;
    private String messageStateDeleted;
    private View quotedMessageView;
    private TextView quotedMessageSenderTextView;
    private TextView quotedMessageTextTextView;
    private ImageView quotedMessageThumbnailImageView;
    private TextView quotedMessageThumbnailTextView;
    TextView messagePriorityTextView;

    /**
     * Null until setMessageModel is called; most binders dereference it directly.
     */
    protected MessageModel messageModel = null;

    /**
     * Taken from setForwardedMessageDigestView and flipped by clicks on the forwarded title.
     */
    private boolean isExpandedForward;
    /**
     * Set only through setExpandedMessage; clicking show more/less does not change it, so the
     * state carries over a rebind only when the host passes it back.
     */
    boolean isExpandedMessage;

    private final View rootView;
    /**
     * Read once at construction; isFromSelf and the status binders compare message authors against
     * it.
     */
    protected long selfUserId;
    /**
     * Recomputed on every setMessageModel call; setProfileNameOnView uses it to pick highlighted
     * text.
     */
    protected boolean isGlobalSearchMatch;

    /**
     * Must be called before the other binders. When the holder has no adapter position,
     * RecyclerView returns NO_POSITION (-1), and that value is stored in position.
     */
    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
        this.position = getAbsoluteAdapterPosition();
        // check whether the message matches the global search query
        isGlobalSearchMatch = SearchHelper.isMessageMatchingMessageOrDocumentSearch(messageModel, ChatFragmentActivity.queryString);
    }

    /**
     * With justDate set, only the date and unread-divider views are found, and no click listeners
     * are installed. Otherwise the quoted and forwarded digest layouts must exist, because their
     * child views are looked up through them.
     */
    ChatHolder(@NonNull View view, Context ctx, ChatHolderInterface clickInterface, boolean justDate) {
        super(view);
        this.rootView = view;
        this.mContext = ctx;
        this.selfUserId = SharedPreferenceManager.getSharedInstance().getUserID();
        this.resources = this.mContext.getResources();

        this.chatHolderInterface = clickInterface;
        this.dateDividerText = view.findViewById(R.id.message_date_textview);

        this.unreadMessagesLayout = view.findViewById(R.id.unread_messages_layout);
        this.unreadOlderMessagesTextView = view.findViewById(R.id.unread_older_messages_textView);
        this.unreadMessagesTextView = view.findViewById(R.id.unread_messages_textView);

        if (!justDate) {
            this.profileInfo = view.findViewById(R.id.profile_layout);
            this.contactAvatarLayout = view.findViewById(R.id.profile_imageview);
            this.onlineImageView = view.findViewById(R.id.online_icon_placeholder);
            this.guestIcon = view.findViewById(R.id.guest_avatar_icon);
            this.messageBox = view.findViewById(R.id.message_box_layout);

            this.quotedMessageView = view.findViewById(R.id.quoted_message_digest_layout);
            this.quotedMessageSenderTextView = quotedMessageView.findViewById(R.id.quoted_message_digest_sender_textView);
            this.quotedMessageTextTextView = quotedMessageView.findViewById(R.id.quoted_message_digest_text_textView);
            this.quotedMessageThumbnailImageView = quotedMessageView.findViewById(R.id.quoted_message_digest_thumbnail_imageView);
            this.quotedMessageThumbnailTextView = quotedMessageView.findViewById(R.id.quoted_message_digest_thumbnail_textView);

            this.forwardedMessageView = view.findViewById(R.id.forwarded_message_digest_layout);
            this.forwardedMessageSenderTextView = forwardedMessageView.findViewById(R.id.forwarded_message_digest_sender_textView);
            this.forwardedMessageTextView = forwardedMessageView.findViewById(R.id.forwarded_message_digest_textView);
            this.messageInfo = view.findViewById(R.id.sender_name_time);
            this.profileNameTextView = view.findViewById(R.id.profile_name);
            this.messageCreationTime = view.findViewById(R.id.message_posted_time_textview);
            this.messageStatusImageView = view.findViewById(R.id.message_status_imageview);
            this.failedMessageStatusImageButton = view.findViewById(R.id.failed_message_imageButton);
            this.messagePriorityTextView = view.findViewById(R.id.emergency_priority);

            this.messageStatusPending = this.resources.getString(R.string.messageStatus_pending_contentDescription);
            this.messageStatusSent = this.resources.getString(R.string.messageStatus_sent_contentDescription);
            this.messageStatusRead = this.resources.getString(R.string.messageStatus_read_contentDescription);
            this.messageStatusDelivered = this.resources.getString(R.string.messageStatus_delivered_contentDescription);
            this.messageStatusFailed = this.resources.getString(R.string.messageStatus_failed_contentDescription_mobile);
            this.messageStateDeleted = this.resources.getString(R.string.messageState_deleted_contentDescription);
            // Root click goes to onClick and root long press to the host, both only for full
            // message rows.
            this.rootView.setOnClickListener(this);
            forwardLongClickToChatHolder(this.rootView);
        }
    }

    /**
     * Needs messageModel to be set.
     */
    boolean isFromSelf() {
        return messageModel.userId == selfUserId;
    }

    /**
     * Expects messageBox to have MarginLayoutParams; it is null on justDate rows. Setting the
     * params back makes the view lay out again with the new margin.
     */
    public void changeStartOrEndMargin(int marginValue, boolean isStartMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) messageBox.getLayoutParams();
        if (isStartMargin) {
            layoutParams.setMarginStart(marginValue);
        } else {
            layoutParams.setMarginEnd(marginValue);
        }
        messageBox.setLayoutParams(layoutParams);
    }

    /**
     * Own messages show the localized "you" text; others show the contact's display name, or an
     * empty string when contactModel is null. The guest icon is shown only for a non-null guest
     * contact.
     */
    public void setProfileNameOnView(@Nullable ContactModel contactModel) {
        String name = "";
        if(isFromSelf()){
            name = this.mContext.getString(R.string.conversation_messageFromYou_text);
        } else {
            if (contactModel != null) {
                name = contactModel.getDisplayName();
            }
        }

        // During a content search the name is drawn with the query highlighted instead of as plain
        // text.
        if (isGlobalSearchMatch) {
            // if the search is a content search then we have to highlight the contact name
            FormattingUtility.highLightTextYellowColorText(mContext,
                    profileNameTextView, name, ChatFragmentActivity.queryString);

        } else {
            setTextOnView(profileNameTextView, name);
        }
        setViewVisibility(guestIcon, contactModel != null && contactModel.isGuestContact() ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the avatar for a conversation participant and, for other users only, their presence
     * icon.
     */
    public void setProfileImageOnView(ParticipantModel participantModel) {
        if(contactAvatarLayout == null || onlineImageView == null){
            return;
        }

        if(this.mContext == null){
            return;
        }

        // Nothing is loaded into a finishing or destroyed Activity; a non-Activity context skips
        // this check.
        if(mContext instanceof Activity){
            boolean isActivityRunning = !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed();
            if(!isActivityRunning){
                return;
            }
        }

        contactAvatarLayout.loadUserContactAvatar(this.mContext, participantModel, false);
        if (participantModel.getUserId() != selfUserId) {
            PresenceManager.INSTANCE.setContactPresenceImage(participantModel.getUserId(), onlineImageView);
        }
    }

    /**
     * Variant for a ContactModel. It never shows presence and hides the presence icon even if an
     * earlier bind made it visible.
     */
    public void setProfileImageOnView(ContactModel contactModel) {
        if(contactAvatarLayout != null) {
            contactAvatarLayout.loadUserContactAvatar(this.mContext, contactModel, true);
        }
        if (onlineImageView != null)
            onlineImageView.setVisibility(View.GONE);
    }

    public void setMessagePostedTimeOnView() {
        setTextOnView(messageCreationTime, TimeUtility.getFormattedTimeTimeStamp(this.mContext,
                messageModel.messageCreationTimestamp));
    }

    /**
     * Only the user's own messages get a status icon. Channels use a shorter mapping in which read
     * and delivered collapse into sent.
     */
    public void setMessageStatusOnView(ConversationModel conversationModel) {
        if (messageStatusImageView == null) {
            return;
        }
        if (messageModel.userId != selfUserId) {
            messageStatusImageView.setVisibility(View.GONE);
            return;
        }
        if (conversationModel.isChannel) {
            setChannelMessageStatusOnView();
        } else {
            setConversationMessageStatusOnView();
        }
    }

    /**
     * For deleted messages the usual status icon is replaced by a red close icon with the deleted
     * description, again only on the user's own messages.
     */
    public void setDeletedMessageStatusOnView() {
        if (messageStatusImageView == null) {
            return;
        }
        if (messageModel.userId != selfUserId) {
            messageStatusImageView.setVisibility(View.GONE);
            return;
        }
        messageStatusImageView.setVisibility(View.VISIBLE);
        messageStatusImageView.setImageResource(R.drawable.ic_close_circle_netsfere_red);
        messageStatusImageView.setContentDescription(messageStateDeleted);
    }

    /**
     * Maps the status code to an icon and description: 0, 4 and 5 show a spinning refresh icon
     * (pending), 1 sent, 2 read, 6 delivered, and 3 failed. For example, status 6 shows the
     * outlined red check with the delivered description. Any other code hides the icon and clears
     * its description.
     */
    private void setConversationMessageStatusOnView() {
        boolean animateMessageStatusImage = false;
        messageStatusImageView.setVisibility(View.VISIBLE);
        switch (messageModel.messageStatus) {
            case 0:
            case 4:
            case 5:
                messageStatusImageView.setImageResource(R.drawable.ic_refresh);
                messageStatusImageView.setContentDescription(messageStatusPending);
                animateMessageStatusImage = true;
                break;
            case 1:
                messageStatusImageView.setImageResource(R.drawable.ic_check_accent);
                messageStatusImageView.setContentDescription(messageStatusSent);
                break;
            case 2:
                messageStatusImageView.setImageResource(R.drawable.ic_check_circle_netsfere_red);
                messageStatusImageView.setContentDescription(messageStatusRead);
                break;
            // When the layout has a failed button, it replaces the status icon; otherwise the icon
            // itself shows the alert glyph.
            case 3:
                if (failedMessageStatusImageButton != null) {
                    messageStatusImageView.setVisibility(View.GONE);
                    failedMessageStatusImageButton.setVisibility(View.VISIBLE);
                } else {
                    messageStatusImageView.setImageResource(R.drawable.ic_alert_circle);
                    messageStatusImageView.setContentDescription(messageStatusFailed);
                }
                break;
            case 6:
                messageStatusImageView.setImageResource(R.drawable.ic_check_circle_outline_netsfere_red);
                messageStatusImageView.setContentDescription(messageStatusDelivered);
                break;
            default:
                messageStatusImageView.setVisibility(View.GONE);
                messageStatusImageView.setContentDescription("");
                break;
        }
        animateMessageStatusImage(animateMessageStatusImage);
    }

    /**
     * The failed button is hidden first, so a recycled row does not keep it from an earlier failed
     * message. For example, status 2 (read) shows the same sent check as status 1.
     */
    private void setChannelMessageStatusOnView() {
        boolean animateMessageStatusImage = false;
        messageStatusImageView.setVisibility(View.VISIBLE);
        if (failedMessageStatusImageButton != null) {
            failedMessageStatusImageButton.setVisibility(View.GONE);
        }
        switch (messageModel.messageStatus) {
            case 0:
            case 4:
            case 5:
                messageStatusImageView.setImageResource(R.drawable.ic_refresh);
                messageStatusImageView.setContentDescription(messageStatusPending);
                animateMessageStatusImage = true;
                break;
            case 2:
            case 6:
            case 1:
                messageStatusImageView.setImageResource(R.drawable.ic_check_accent);
                messageStatusImageView.setContentDescription(messageStatusSent);
                break;
            case 3:
                if (failedMessageStatusImageButton != null) {
                    messageStatusImageView.setVisibility(View.GONE);
                    failedMessageStatusImageButton.setVisibility(View.VISIBLE);
                } else {
                    messageStatusImageView.setImageResource(R.drawable.ic_alert_circle);
                    messageStatusImageView.setContentDescription(messageStatusFailed);
                }
                break;
            default:
                messageStatusImageView.setVisibility(View.GONE);
                break;
        }
        animateMessageStatusImage(animateMessageStatusImage);
    }

    /**
     * A rotation is started only if none is attached, so repeated binds of a pending message do
     * not restart it. Clearing it otherwise stops a recycled view from spinning after its message
     * has been sent.
     */
    private void animateMessageStatusImage(boolean animateMessageStatusImage) {
        if (animateMessageStatusImage) {
            if (messageStatusImageView.getAnimation() == null) {
                Animation rotateClockWiseAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_clockwise);
                rotateClockWiseAnimation.setRepeatCount(Animation.INFINITE);
                messageStatusImageView.startAnimation(rotateClockWiseAnimation);
            }
        } else {
            messageStatusImageView.clearAnimation();
        }
    }

    /**
     * Null-safe setter, since many views are null on justDate rows or missing from some layouts.
     */
    void setTextOnView(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
    }

    void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * The divider shows the message's day when the message starts a new day. In the first-use case
     * it shows the conversation's creation date instead. If the first message was sent on a later
     * day, its date is appended after a blank line and the view allows three lines.
     */
    public void setDateHeader(MessageModel previousMessage, boolean isFTUE, ConversationModel conversationModel) {
        if (messageModel == null) {
            // A row without a message never shows a divider.
            dateDividerText.setVisibility(View.GONE);
            return;
        }
        boolean isDifferentDay = this.isMessageDateAtIndexDifferentFromPreviousIndex(previousMessage);
        if (isDifferentDay) {
            dateDividerText.setVisibility(View.VISIBLE);
            if (isFTUE) {
                String text = mContext.getString(R.string.conversation_createdOn_label,
                        TimeUtility.getFormattedCreatedOnDate(mContext, conversationModel.creationTime));
                if (TimeUtility.areDatesOfDifferentDays(conversationModel.creationTime, messageModel.messageCreationTimestamp)) {
                    text = text + "\n\n" + TimeUtility.getFormattedCreatedOnDate(mContext, messageModel.messageCreationTimestamp);
                    dateDividerText.setMaxLines(3);
                }
                setTextOnView(dateDividerText, text);
            } else {
                String text = TimeUtility.getFormattedCreatedOnDate(mContext, messageModel.messageCreationTimestamp);
                setTextOnView(dateDividerText, text);
            }
        } else {
            dateDividerText.setVisibility(View.GONE);
        }
    }

    public void hideDateDivider() {
        dateDividerText.setVisibility(View.GONE);
    }

    /**
     * Example: with 5 new and 12 older unread messages, the first unread row shows both plural
     * lines. With 0 older messages, only the new-messages line is shown.
     */
    public void setUnreadMessagesDivider(MessageModel message,
                                         int newMessageCount,
                                         int olderMessagesCount,
                                         MessageModel firstUnreadMessage) {
        // Shows the divider only on the first unread message, and only when there are new
        // messages; message must not be null once the first two checks pass.
        if (newMessageCount == 0 || firstUnreadMessage == null
                || message.messageId != firstUnreadMessage.messageId) {
            unreadMessagesLayout.setVisibility(View.GONE);
        } else {
            if (olderMessagesCount > 0) {
                unreadOlderMessagesTextView.setText(mContext.getResources()
                        .getQuantityString(R.plurals.conversation_unreadOlderMessages_label,
                                olderMessagesCount,
                                olderMessagesCount));
                unreadOlderMessagesTextView.setVisibility(View.VISIBLE);
            } else {
                unreadOlderMessagesTextView.setVisibility(View.GONE);
            }
            unreadMessagesTextView.setText(mContext.getResources()
                    .getQuantityString(R.plurals.conversation_unreadMessages_label,
                            newMessageCount,
                            newMessageCount));
            unreadMessagesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The click reads messageModel when it happens, not when the listener is set, so it follows
     * whatever message is bound then. Nothing opens while the root view is selected. The profile
     * opens only for an enabled, known contact who is a participant of the conversation passed in
     * here.
     */
    public void setProfileImageClickListener(ConversationModel conversationModel) {
        if(this.contactAvatarLayout == null){
            return;
        }
        this.contactAvatarLayout.setOnClickListener(view -> {
                    if (rootView.isSelected()) {
                        return;
                    }
                    ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(messageModel.userId);
                    if (contactModel == null || !contactModel.isContactEnabled()) {
                        return;
                    }
                    ParticipantModel participantModel = conversationModel.getParticipantModel(contactModel.getUserId());
                    if (participantModel == null) {
                        return;
                    }
                    RedirectUtility.startProfileFragmentActivity(mContext, contactModel);
                }
        );
    }

    /**
     * Only failed messages (status 3) get a listener on the failed button; for any other status
     * the button is hidden and keeps its old listener.
     */
    public void setFailedMessageClickListener() {
        if (messageModel.messageStatus != 3) {
            if (failedMessageStatusImageButton != null) {
                failedMessageStatusImageButton.setVisibility(View.GONE);
            }
            return;
        }
        if (failedMessageStatusImageButton != null) {
            failedMessageStatusImageButton.setOnClickListener(view -> {
                if (chatHolderInterface != null) {
                    chatHolderInterface.showFailedMessageOptionsDialog(messageModel, position);
                }
            });
        }
    }

    /**
     * A message counts as starting a new day when it is at position 0, has no previous message, or
     * the previous message's timestamp falls on another day.
     */
    private boolean isMessageDateAtIndexDifferentFromPreviousIndex(@Nullable MessageModel previousMessage) {
        if (position == 0 || previousMessage == null || messageModel == null) {
            return true;
        }
        return TimeUtility.areDatesOfDifferentDays(previousMessage.messageCreationTimestamp, messageModel.messageCreationTimestamp);
    }

    /**
     * Uses the live adapter position. Rows that are not enabled (pending, status 4 or placeholder)
     * ignore taps.
     */
    @Override
    public void onClick(View view) {
        if (chatHolderInterface == null) {
            return;
        }
        if (isEnabled()) {
            chatHolderInterface.onItemClicked(getAbsoluteAdapterPosition());
        }
    }

    /**
     * If no host is set when this runs, no listener is attached. For rows that are not enabled the
     * listener returns true, so the long press is consumed without reaching the host.
     */
    void forwardLongClickToChatHolder(View longClickTarget) {
        if (longClickTarget != null && chatHolderInterface != null) {
            longClickTarget.setOnLongClickListener((view) -> {
                        if (chatHolderInterface != null) {
                            if (isEnabled()) {
                                return chatHolderInterface.onItemLongClicked(getAbsoluteAdapterPosition());
                            }
                        }
                        return true;
                    }
            );
        }
    }

    /**
     * Layouts with a chat_box view show selection as a background overlay; the others use the root
     * view's selected state.
     */
    public void setSelected(boolean selected) {
        View chatBox = rootView.findViewById(R.id.chat_box);
        if (chatBox != null) {
            if (selected) {
                chatBox.setBackgroundResource(R.color.message_selected_overlay);
            } else {
                chatBox.setBackgroundResource(R.color.transparent);
            }
        } else {
            rootView.setSelected(selected);
        }
    }

    /**
     * Picks the bubble background for this message based on its neighbours and either
     * plays the search highlight transition or sets the plain bubble.
     *
     * @param list           messages shown in the list
     * @param foundMessage   message matched by the search, may be null
     * @param highlight      whether the bubble should be highlighted
     */
    public void setHighlightBubbleType(List list, MessageModel foundMessage,boolean highlight) {
        int messageBubbleType = 0;
        MessageModel nextMessage = null;
        MessageModel previousMessage = null;

        // The stored position bounds the lookup, so the first row has no previous message and the
        // last row has no next. The catches only log if the list changed size since binding.
        if (position > 0) {
            try {
                previousMessage = (MessageModel) list.get(position - 1);
            } catch (IndexOutOfBoundsException e) {
                NetsfereLog.e("ChatHolder", "setChatView error getting prev: " + e, e, false);
            }
        }
        if (position < list.size() - 1) {
            try {
                nextMessage = (MessageModel) list.get(position + 1);
            } catch (ArrayIndexOutOfBoundsException e) {
                NetsfereLog.e("ChatHolder", "setChatView error getting next: " + e, e, false);
            }
        }

        // The found message is never grouped with the message before it, and the message before it
        // ends its own group.
        boolean currentMessageHighlighted = foundMessage != null && messageModel.messageId == foundMessage.messageId;
        boolean nextMessageHighlighted = nextMessage != null && foundMessage != null && nextMessage.messageId == foundMessage.messageId;

        if (!currentMessageHighlighted && ChatUtils.canBeGroupedTogether(messageModel, previousMessage)) {

            if (!nextMessageHighlighted && ChatUtils.canBeGroupedTogether(messageModel, nextMessage)) {

                messageBubbleType = 2;
            } else {

                messageBubbleType = 3;
            }
        } else {

            messageBubbleType = 1;
        }


        // With highlight on, the highlight transition replaces the plain bubble; location,
        // attachment, audio and voice rows keep their current background.
        if (highlight) {
            if (messageModel.isLocation() || messageModel.isAttachment() || messageModel.isAttachmentAudio() || messageModel.isAttachmentVoiceMessage()) {
                // location and attachment bubbles are not highlighted
                return;
            } else {
                int highlightingBubbleTypes = getHighlightBubble(messageBubbleType);
                // highlight this bubble
                highlightSearchQuery(highlight, messageBox, highlightingBubbleTypes);
            }
        } else {
            int bubbleBackground = getBubble(messageBubbleType);
            messageBox.setBackgroundResource(bubbleBackground);
        }
    }

    /**
     * Text and poll messages get transition drawables that match their bubble position. Received
     * polls reuse the received text drawables. Any type not handled, including an own message of
     * type 1, falls back to the sent-top drawable; other message types always get the sent-top
     * text drawable.
     */
    protected int getHighlightBubble(int bubbleType) {
        if (messageModel.isTextMessage()) {
           if(isFromSelf()) {
                if (bubbleType == 2) {
                    return R.drawable.transition_highlight_chat_sent_bubble_middle;
                } else if (bubbleType == 3) {
                    return R.drawable.transition_highlight_chat_sent_bubble_bottom;
                }
            } else {
                if (bubbleType == 1) {
                    return R.drawable.transition_highlight_chat_recevied_bubble_top;
                } else if (bubbleType == 2) {
                    return R.drawable.transition_highlight_chat_recevied_bubble_middle;
                } else if (bubbleType == 3) {
                    return R.drawable.transition_highlight_chat_recevied_bubble_bottom;
                }
            }
        } else if (messageModel.isPoll()) {
            if (messageModel.userId == selfUserId) {
                if (bubbleType == 2) {
                    return R.drawable.transition_highlight_chat_sent_bubble_middle_poll;
                } else if (bubbleType == 3) {
                    return R.drawable.transition_highlight_chat_sent_bubble_bottom_poll;
                }
            } else {
                if (bubbleType == 1) {
                    return R.drawable.transition_highlight_chat_recevied_bubble_top;
                } else if (bubbleType == 2) {
                    return R.drawable.transition_highlight_chat_recevied_bubble_middle;
                } else if (bubbleType == 3) {
                    return R.drawable.transition_highlight_chat_recevied_bubble_bottom;
                }
            }

            return R.drawable.transition_highlight_chat_sent_bubble_top_poll;
        }

        return R.drawable.transition_highlight_chat_sent_bubble_top;
    }

    /**
     * The drawable set here must be a TransitionDrawable, or the cast fails. It fades in over 1000
     * ms; a Handler on the calling thread's looper then reverses it 1000 ms later, so the
     * highlight lasts about two seconds. The host is told at once, so it can clear the message's
     * highlight flag.
     */
    public void highlightSearchQuery(boolean highlight, View itemView, int highlightBubble) {
        if (!highlight) {
            return;
        }
        itemView.setBackgroundResource(highlightBubble);
        TransitionDrawable backgroundTransitionDrawable = (TransitionDrawable) itemView.getBackground();
        backgroundTransitionDrawable.startTransition(1000);
        new Handler().postDelayed(() -> backgroundTransitionDrawable.reverseTransition(1000), 1000);

        if (chatHolderInterface != null) {
            chatHolderInterface.unhighlight(messageModel.messageId);
        }
    }

    /**
     * A null model counts as enabled; messages with status 0 or 4 and placeholders do not.
     */
    protected boolean isEnabled() {
        if (messageModel != null
                && ((messageModel.messageStatus == 0
                || messageModel.messageStatus == 4)
                || messageModel.isPlaceHolder())) {
            return false;
        }

        return true;
    }

    /**
     * Decides bubble grouping and whether the name/time row is shown, returning that visibility.
     * Ungroupable messages return true without touching the views. Examples: groupable with both
     * neighbours gives type 2 and hides the info; a group's last message gives 3 and shows it; a
     * group's first message hides it; a standalone message shows it. The message passed in as
     * model is never grouped with the one before it.
     */
    public boolean setChatView(List list, MessageModel model) {

        if (!ChatUtils.canBeGrouped(messageModel)) {
            return true;
        }
        boolean informationVisible = false;
        int messageBubbleType = 0;
        MessageModel nextMessage = null;
        MessageModel previousMessage = null;
        if (position > 0) {
            try {
                previousMessage = (MessageModel) list.get(position - 1);
            } catch (IndexOutOfBoundsException e) {
                NetsfereLog.e("ChatHolder", "setChatView error getting prev: " + e, e, false);
            }
        }
        if (position < list.size() - 1) {
            try {
                nextMessage = (MessageModel) list.get(position + 1);
            } catch (ArrayIndexOutOfBoundsException e) {
                NetsfereLog.e("ChatHolder", "setChatView error getting next: " + e, e, false);
            }
        }

        boolean currentMessageHighlighted = model != null && messageModel.messageId == model.messageId;
        boolean nextMessageHighlighted = nextMessage != null && model != null && nextMessage.messageId == model.messageId;

        if (!currentMessageHighlighted && ChatUtils.canBeGroupedTogether(messageModel, previousMessage)) {

            if (!nextMessageHighlighted && ChatUtils.canBeGroupedTogether(messageModel, nextMessage)) {
                messageBubbleType = 2;
            } else {
                informationVisible = true;
                messageBubbleType = 3;
            }
        } else {
            if (!nextMessageHighlighted && ChatUtils.canBeGroupedTogether(messageModel, nextMessage)) {

                messageBubbleType = 1;
            } else {

                informationVisible = true;
                messageBubbleType = 1;
            }
        }
        showMessageInfo(informationVisible);

        getBubble(messageBubbleType);
        return informationVisible;
    }

    /**
     * Shows or hides the sender name/time row and the profile view.
     *
     * @param informationVisible boolean flag to indicate message info visibility
     */
    public void showMessageInfo(boolean informationVisible) {
        int visibility = informationVisible ? View.VISIBLE : View.GONE;
        messageInfo.setVisibility(visibility);
        if (profileInfo != null) {
            visibility = informationVisible ? View.VISIBLE : View.INVISIBLE;
            profileInfo.setVisibility(visibility);
        }
    }

    /**
     * Plain bubble for a grouping type. Own messages of type 1 and any unknown type use the
     * sent-top default.
     */
    protected int getBubble(int bubbleType) {
        if (isFromSelf()) {
            if (bubbleType == 2) {
                return R.drawable.chat_sent_bubble_middle;
            } else if (bubbleType == 3) {
                return R.drawable.chat_sent_bubble_bottom;
            }
        } else {
            if (bubbleType == 1) {
                return R.drawable.chat_received_bubble_top;
            } else if (bubbleType == 2) {
                return R.drawable.chat_received_bubble_middle;
            } else if (bubbleType == 3) {
                return R.drawable.chat_received_bubble_bottom;
            }
        }
        return R.drawable.chat_sent_bubble_top; // Default
    }

    /**
     * Builds the text with link spans and sizes it in pixels, since getDimension returns pixels. A
     * string the utility treats as pure emoji gets the large emoji size. Otherwise each emoji
     * range is scaled by the proportion resource inside normal-size text. Returns the spannable so
     * callers can reuse it.
     */
    SpannableString setMessageTextView(TextView messageTextView, String messageString) {
        SpannableString messageSpannable = FormattingUtility.getTextWithLinks(messageTextView, messageString);
        Resources resources = mContext.getResources();
        if (FormattingUtility.isPureEmojiString(messageString, 4)) {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.chat_font_emoji_size));
        } else {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.chat_font_size));
            float sizeFactor = AppUtility.getFloatResource(resources, R.dimen.chat_font_emoji_proportion);
            List<Pair<Integer, Integer>> emojiRanges = FormattingUtility.emojiRanges(messageString);
            for (Pair<Integer, Integer> range : emojiRanges) {
                messageSpannable.setSpan(new RelativeSizeSpan(sizeFactor), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        messageTextView.setText(messageSpannable);
        return messageSpannable;
    }

    /**
     * Does nothing when either view is missing. A collapsed row is first clamped to the line
     * limit. Lines are only measured in a posted runnable, because the TextView has no Layout
     * until it has been laid out.
     */
    void setTextWithShowMoreLink(TextView messageTextView, CharSequence source, TextView showMoreLayout, int numMaxLines, int numMaxChars) {
        if (showMoreLayout == null) {
            return;
        }
        if (messageTextView == null) {
            return;
        }

        if (isExpandedMessage) {
            showExpandedMessage(showMoreLayout, messageTextView, numMaxLines);
        } else {
            messageTextView.setMaxLines(numMaxLines);
            messageTextView.setEllipsize(TextUtils.TruncateAt.END);

            messageTextView.post(() -> {
                Layout layout = messageTextView.getLayout();
                showMoreLinkBasedOnLines(showMoreLayout, messageTextView, layout, source, numMaxLines, numMaxChars);
            });
        }
    }

    /**
     * Without a layout it falls back to counting characters. When the text fits within the line
     * limit and its last line has no ellipsis, the link is hidden. For example, with numMaxLines
     * 5, three lines with no ellipsis hide the link, while five lines whose fifth is ellipsized
     * show "show more".
     */
    private void showMoreLinkBasedOnLines(TextView showMoreLayout,
                                          TextView messageTextView,
                                          Layout layout,
                                          CharSequence source,
                                          int numMaxLines,
                                          int numMaxChars) {

        if (layout == null) {
            showMoreLinkBasedOnChars(showMoreLayout, messageTextView, source, numMaxLines, numMaxChars);
            return;
        }

        int numOfVisibleLines = layout.getLineCount();
        if (numOfVisibleLines <= 0) {
            return;
        }

        int ellipsisCount = 0;
        if (numOfVisibleLines <= numMaxLines) {
            // here -1 is needed to the count starting from 0
            ellipsisCount = layout.getEllipsisCount(numOfVisibleLines - 1);
            if (ellipsisCount <= 0) {
                showMoreLayout.setVisibility(View.GONE);
                return;
            }
        }

        showCollapsedMessage(showMoreLayout, messageTextView, numMaxLines);
    }

    /**
     * Truncates by character count instead of relying on ellipsizing. Example: with numMaxChars
     * 300 and a 450-character source, the first 299 characters plus the ellipsis string are shown,
     * followed by "show more". Text of 300 characters or fewer is shown in full without a link.
     */
    private void showMoreLinkBasedOnChars(TextView showMoreLayout,
                                          TextView messageTextView,
                                          CharSequence source,
                                          int numMaxLines,
                                          int numMaxChars) {
        messageTextView.setMaxLines(Integer.MAX_VALUE);
        messageTextView.setEllipsize(null);

        if (source.length() > numMaxChars) {
            if (isExpandedMessage) {
                messageTextView.setText(source);
                showExpandedMessage(showMoreLayout, messageTextView, numMaxLines);
            } else {
                String strippedSource = String.format("%s%s", source.subSequence(0, numMaxChars - 1), mContext.getString(R.string.ellipsize));
                messageTextView.setText(strippedSource);
                showCollapsedMessage(showMoreLayout, messageTextView, numMaxLines);
            }
        } else {
            showMoreLayout.setVisibility(View.GONE);
            messageTextView.setText(source);
        }
    }

    /**
     * Switches the link to "show less", removes the line limit and reports the expansion. Each
     * toggle installs a listener for the opposite state, so clicks alternate between the two.
     */
    private void showExpandedMessage(TextView showMoreLayout, TextView messageTextView, int numMaxLines) {
        showMoreLayout.setText(R.string.message_show_less);
        showMoreLayout.setVisibility(View.VISIBLE);
        messageTextView.setMaxLines(Integer.MAX_VALUE);
        messageTextView.setEllipsize(null);

        if (chatHolderInterface != null) {
            chatHolderInterface.onMessageExpanded(messageModel.messageId);
        }

        showMoreLayout.setOnClickListener(
                view -> showCollapsedMessage(showMoreLayout, messageTextView, numMaxLines));
    }

    /**
     * Mirrors showExpandedMessage: it restores the line limit and end ellipsis, shows "show more"
     * and reports the collapse.
     */
    private void showCollapsedMessage(TextView showMoreLayout, TextView messageTextView, int numMaxLines) {
        showMoreLayout.setText(R.string.message_show_more);
        showMoreLayout.setVisibility(View.VISIBLE);
        messageTextView.setMaxLines(numMaxLines);
        messageTextView.setEllipsize(TextUtils.TruncateAt.END);

        if (chatHolderInterface != null) {
            chatHolderInterface.onMessageCollapsed(messageModel.messageId);
        }

        showMoreLayout.setOnClickListener(
                view -> showExpandedMessage(showMoreLayout, messageTextView, numMaxLines));
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    /**
     * A forwardedFrom with an empty name is treated as not forwarded.
     */
    protected boolean isForwarded() {
        // return true when the message was forwarded otherwise false
        ForwardedFromModel forwardedFrom = messageModel.forwardedFrom;
        return forwardedFrom != null &&
                !TextUtils.isEmpty(forwardedFrom.getName());
    }

    /**
     * Needs a full message row; forwardedMessageView is null on justDate rows.
     */
    public void hideForwardedMessageDigestView() {
        forwardedMessageView.setVisibility(View.GONE);
    }

    /**
     * Shows the ellipsized forwarded title with the sender line hidden unless the row was bound as
     * expanded. Each title click checks the sender line's visibility and flips both the title text
     * and the stored flag. Only expanding notifies the host.
     */
    public void setForwardedMessageDigestView(boolean isExpandedForward) {
        this.isExpandedForward = isExpandedForward;
        if (!isForwarded()) {
            forwardedMessageView.setVisibility(View.GONE);
            return;
        }
        forwardedMessageTextView.setText(resources.getString(R.string.forwardedMessage_title_ellipsized));
        forwardedMessageSenderTextView.setText(String.format(resources.getString(R.string.forwardedMessage_from_text),
                messageModel.forwardedFrom.getName()));
        if(!this.isExpandedForward) {
            forwardedMessageSenderTextView.setVisibility(View.GONE);
        }
        forwardedMessageView.setVisibility(View.VISIBLE);
        forwardedMessageTextView.setOnClickListener(v -> {
            if(forwardedMessageSenderTextView.getVisibility() == View.VISIBLE ) {
                forwardedMessageSenderTextView.setVisibility(View.GONE);
                forwardedMessageTextView.setText(resources.getString(R.string.forwardedMessage_title_ellipsized));
                this.isExpandedForward= false;
            } else {
                forwardedMessageSenderTextView.setVisibility(View.VISIBLE);
                if (chatHolderInterface != null) {
                    chatHolderInterface.onForwardExpanded(messageModel.messageId);
                }
                forwardedMessageTextView.setText(resources.getString(R.string.forwardedMessage_title));
                this.isExpandedForward = true;

            }
        });
    }

    public void hideQuotedMessageDigestView() {
        if (this.quotedMessageView == null) {
            return;
        }
        this.quotedMessageView.setVisibility(View.GONE);
    }

    /**
     * A quoted id of 0 or less means no quote. If the quoted message is not in the conversation, a
     * failure digest is shown only when its id is in the conversation's failed-quote list.
     */
    public void setQuotedMessageDigestView(ConversationModel conversationModel) {
        if (this.quotedMessageView == null) {
            return;
        }
        if (messageModel.quotedMsgId <= 0) {
            this.quotedMessageView.setVisibility(View.GONE);
            return;
        }
        MessageModel quoted = ChatUtils.getQuotedMessageModel(conversationModel, messageModel.quotedMsgId);
        if (quoted == null) {
            List<Long> failedQuotedMessageIdList = conversationModel.getFailedQuotedMessageIds();
            if (failedQuotedMessageIdList != null && failedQuotedMessageIdList.indexOf(messageModel.quotedMsgId) >= 0) {
                setQuotedMessageDigestViewAsFailure(R.string.quotedMessage_failed_title, R.string.quotedMessage_failed_text);
            }
        } else {
            // a user id of -1 marks a cleared (expired) message
            if (quoted.userId == -1L) {
                setQuotedMessageDigestViewAsFailure(R.string.quotedMessage_expired_title, R.string.quotedMessage_expired_text);
            } else {
                setQuotedMessageDigestView(quoted);
            }
        }
    }

    /**
     * Failure style: an alert icon with 2 dp padding before the title, with both thumbnail views
     * hidden.
     */
    private void setQuotedMessageDigestViewAsFailure(int titleResourceID, int textResourceID) {
        quotedMessageSenderTextView.setText(resources.getString(titleResourceID));
        quotedMessageSenderTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_triangle_white_overlay_16dp, 0, 0, 0);
        quotedMessageSenderTextView.setCompoundDrawablePadding((AppUtility.convertDpToPixel(2, mContext)));
        quotedMessageTextTextView.setText(resources.getString(textResourceID));
        quotedMessageThumbnailImageView.setVisibility(View.GONE);
        quotedMessageThumbnailTextView.setVisibility(View.GONE);
        quotedMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the quote digest with the sender, a thumbnail suited to the quoted type and a one-line
     * summary. The sender check reads the user id from preferences again rather than using
     * selfUserId. A quoted message with updateState 1 gets no thumbnail.
     */
    public void setQuotedMessageDigestView(MessageModel quoted) {
        if (quoted.userId == SharedPreferenceManager.getSharedInstance().getUserID()) {
            quotedMessageSenderTextView.setText(resources.getString(R.string.conversation_messageFromYou_text));
        } else {
            quotedMessageSenderTextView.setText(ContactsUtility.getContactDisplayName(quoted.userId));
        }
        if (quoted.updateState == 1) {
            this.quotedMessageThumbnailImageView.setVisibility(View.GONE);
            this.quotedMessageThumbnailTextView.setVisibility(View.GONE);
        } else if (quoted.isAttachment()) {
            VCard vCard = VCardHelper.INSTANCE.getVCard(quoted);
            // The vCard thumbnail is tried first, then the attachment thumbnail. A download is
            // requested only when both fail and the message is expected to have one.
            if (!AttachmentUtility.loadVCardThumb(mContext, quoted, vCard,
                    this.quotedMessageThumbnailImageView,
                    this.quotedMessageSenderTextView.getCurrentTextColor())
                    && !AttachmentUtility.setAttachmentThumbnail(mContext,
                    quoted,
                    this.quotedMessageThumbnailImageView,
                    this.quotedMessageThumbnailTextView)) {

                if (AttachmentUtility.doesMessageSupposedToHaveThumb(quoted)) {
                    if (chatHolderInterface != null) {
                        chatHolderInterface.downloadThumbForMessage(quoted);
                    }
                }
            }
        } else if (quoted.isLocation()) {
            if (!AttachmentUtility.setLocationThumbnail(mContext,
                    quoted,
                    this.quotedMessageThumbnailImageView,
                    this.quotedMessageThumbnailTextView)) {

                if (chatHolderInterface != null) {
                    chatHolderInterface.downloadMapThumbnail(quoted);
                }
            }
        } else if(quoted.isPoll()){
            AttachmentUtility.setPollThumbnail(mContext, this.quotedMessageThumbnailImageView,
                    this.quotedMessageThumbnailTextView,
                    this.quotedMessageSenderTextView.getCurrentTextColor());
        }else {
            this.quotedMessageThumbnailImageView.setVisibility(View.GONE);
            this.quotedMessageThumbnailTextView.setVisibility(View.GONE);
        }
        // Tapping the quote opens the quoted message through the host. Long presses on the quote
        // are routed to the same handler as the row, so selection still works from there.
        quotedMessageTextTextView.setText(quoted.getConversationListMessage(resources, false, false));
        quotedMessageView.setOnClickListener(view -> {
            if (chatHolderInterface != null) {
                chatHolderInterface.onQuotedMessageClicked(quoted);
            }
        });
        forwardLongClickToChatHolder(quotedMessageView);
        quotedMessageView.setVisibility(View.VISIBLE);
    }

    public void hideMessagePriorityView() {
        setViewVisibility(this.messagePriorityTextView, View.GONE);
    }

    /**
     * Only priority 3 shows the priority label; any other value hides it, and so does a layout
     * without the view.
     */
    public void setMessagePriorityView(MessageModel currentMessage) {

        if(currentMessage.priority == 3){
            setViewVisibility(this.messagePriorityTextView, View.VISIBLE);
        }else{
            setViewVisibility(this.messagePriorityTextView, View.GONE);
        }
    }

    /**
     * Takes effect only for the next setTextWithShowMoreLink call, so it must be set before that.
     */
    public void setExpandedMessage(boolean isExpandedMessage) {
        this.isExpandedMessage =isExpandedMessage;
    }

    /**
     * Does nothing in this class; subclasses can override it to refresh a bound row in place.
     */
    public void updateView(MessageModel updatedMessage, int distance, int voteStatus) {

    }
}
