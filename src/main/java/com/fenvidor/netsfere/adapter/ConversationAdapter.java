package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.ConversationRowLayoutBinding;
import com.fenvidor.netsfere.databinding.MeetingRowLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.ConversationAvatarsViewHolder;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class ConversationAdapter extends RecyclerView.Adapter {

    private ConversationInterfaceListener onConversationInterfaceListener;
    private Map avatarIdsMap = new HashMap();
    private final List conversations;
    private Map mSelectedItemsIds;
    private final Context mContext;

    public ConversationAdapter(Context context, List list) {
        this.conversations = new ArrayList<>(list);
        this.mSelectedItemsIds = new HashMap<>();
        this.mContext = context;
    }

    public void setConversationList(List list) {
        if (list != null) {
            this.conversations.clear();
            this.conversations.addAll(list);
            this.avatarIdsMap.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int idx) {
        if (getItem(idx).isMeeting) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return onCreateMeetingViewHolder(parent, layoutInflater);
        }
        return onCreateConversationViewHolder(parent, layoutInflater);
    }

    private MeetingViewHolder onCreateMeetingViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        return new MeetingViewHolder(MeetingRowLayoutBinding.inflate(layoutInflater, parent, false), onConversationInterfaceListener);
    }

    private ConversationViewHolder onCreateConversationViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        return new ConversationViewHolder(ConversationRowLayoutBinding.inflate(layoutInflater, parent, false), onConversationInterfaceListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationModel conversationModel = getItem(position);
        MessageModel latestMessage = ChatUtils.INSTANCE.getLatestMessage(conversationModel);
        if (holder.getItemViewType() == 1) {
            onBindMeetingViewHolder((MeetingViewHolder) holder, conversationModel);
        } else {
            onBindConversationViewHolder((ConversationViewHolder) holder, conversationModel, latestMessage);
        }
    }

    private void onBindMeetingViewHolder(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        setMeetingDetails(meetingViewHolder, conversationModel);
        setMeetingTextualData(meetingViewHolder, conversationModel);
    }

    private void onBindConversationViewHolder(ConversationViewHolder conversationViewHolder, ConversationModel conversationModel, MessageModel messageModel) {
        conversationViewHolder.conversationAvatarViewHolder.setAvatars(this.mContext, conversationModel, this.avatarIdsMap);
        setConversationTextualData(conversationViewHolder, conversationModel, messageModel);
        setConversationIndicators(conversationViewHolder, conversationModel);
        conversationViewHolder.selectedConversationCheckBox.setVisibility(getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
        boolean containsKey = mSelectedItemsIds.containsKey(conversationModel.conversationId);
        conversationViewHolder.itemView.setActivated(containsKey);
        conversationViewHolder.selectedConversationCheckBox.setChecked(containsKey);
    }

    private void setMeetingDetails(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        if (conversationModel == null) {
            return;
        }
        setMeetingRsvpStatus(meetingViewHolder, conversationModel);
        setMeetingTitle(meetingViewHolder, conversationModel);
        setMeetingDescription(meetingViewHolder, conversationModel);
        setMeetingStatusBadge(meetingViewHolder, conversationModel);
        setMeetingTime(meetingViewHolder, conversationModel);
        setMeetingRecurrence(meetingViewHolder, conversationModel);
    }

    private void setMeetingRsvpStatus(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        if (conversationModel.isMine()) {
            meetingViewHolder.meetingOwnerImageView.setVisibility(View.VISIBLE);
            meetingViewHolder.rsvpStatusImageView.setVisibility(View.GONE);
            return;
        }
        meetingViewHolder.meetingOwnerImageView.setVisibility(View.GONE);
        MeetingUtils.setMeetingRsvpStatus(this.mContext, meetingViewHolder.rsvpStatusImageView, conversationModel.meetingRsvpStatus);
    }

    private void setMeetingTitle(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        meetingViewHolder.titleTextView.setText(conversationModel.getMeetingName(getContext()));
        MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
        if (status == MeetingModel.MeetingStatus.CANCELLED || status == MeetingModel.MeetingStatus.DONE || MeetingUtils.isMeetingExpired(conversationModel) || conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED) {
            meetingViewHolder.titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
        } else {
            meetingViewHolder.titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
        }
    }

    private void setMeetingDescription(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        if (TextUtils.isEmpty(conversationModel.containerDesc)) {
            meetingViewHolder.descriptionTextView.setText(R.string.meeting_newMeetingDefault_description);
        } else {
            meetingViewHolder.descriptionTextView.setText(conversationModel.containerDesc);
        }
    }

    private void setMeetingStatusBadge(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        String meetingStatusText = getMeetingStatusText(conversationModel.meetingModel);
        if (meetingStatusText == null) {
            meetingViewHolder.meetingStatusBadgeTextView.setVisibility(View.GONE);
            return;
        }
        if (ChatUtils.isConversationUpdated(conversationModel)) {
            meetingViewHolder.meetingStatusBadgeTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_chip_netsfere_red));
        } else {
            meetingViewHolder.meetingStatusBadgeTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_chip_neutral));
        }
        meetingViewHolder.meetingStatusBadgeTextView.setVisibility(View.VISIBLE);
        meetingViewHolder.meetingStatusBadgeTextView.setText(meetingStatusText);
    }

    private String getMeetingStatusText(MeetingModel meetingModel) {
        Resources resources = getContext().getResources();
        MeetingModel.MeetingStatus status = meetingModel.status;
        if (status == MeetingModel.MeetingStatus.DONE) {
            return resources.getString(R.string.meeting_statusDone_text);
        }
        if (status == MeetingModel.MeetingStatus.STARTED) {
            return resources.getString(R.string.meeting_statusStarted_text);
        }
        if (status == MeetingModel.MeetingStatus.CANCELLED) {
            return resources.getString(R.string.meeting_statusCancelled_text);
        }
        return null;
    }

    private void setMeetingTime(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        if (conversationModel.meetingModel.startTime > 0) {
            Resources resources = getContext().getResources();
            Object[] formatArgs = new Object[2];
            formatArgs[0] = TimeUtility.getFormattedTimeStamp(getContext(), conversationModel.meetingModel.startTime);
            Context context = getContext();
            MeetingModel meetingModel = conversationModel.meetingModel;
            formatArgs[1] = TimeUtility.getFormattedDuration(context, meetingModel.endTime - meetingModel.startTime);
            meetingViewHolder.startTimeTextView.setText(resources.getString(R.string.meeting_startDateWithDuration_label, formatArgs));
            return;
        }
        meetingViewHolder.startTimeTextView.setText("");
    }

    private void setMeetingRecurrence(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        if (MeetingUtils.isMeetingRecursive(conversationModel.meetingModel)) {
            meetingViewHolder.recurrenceImageView.setVisibility(View.VISIBLE);
        } else {
            meetingViewHolder.recurrenceImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    public ConversationModel getItem(int position) {
        return (ConversationModel) this.conversations.get(position);
    }

    private void setConversationTextualData(ConversationViewHolder conversationViewHolder, ConversationModel conversationModel, MessageModel messageModel) {
        String contentDescription;
        Resources resources = this.mContext.getResources();
        ConversationInterfaceListener conversationInterfaceListener = this.onConversationInterfaceListener;
        String queryText = conversationInterfaceListener != null ? conversationInterfaceListener.getQueryText() : null;
        String resolvedConversationTitle = conversationModel.getResolvedConversationTitle();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        String formattedConversationTime = ChatUtils.INSTANCE.getFormattedConversationTime(this.mContext, conversationModel, messageModel);
        if (conversationModel.canDecrypt()) {
            if (messageModel != null) {
                String messageSenderName = ChatUtils.INSTANCE.getMessageSenderName(this.mContext, conversationModel, messageModel);
                if (messageSenderName != null) {
                    spannableStringBuilder.append(messageSenderName).append(": ");
                }
                if (messageModel.messageType == 11) {
                    // Markup tags are replaced by spaces in the preview
                    spannableStringBuilder.append(String.valueOf(messageModel.getConversationListMessage(resources, true, false)).replaceAll("<.*?>", " "));
                } else {
                    spannableStringBuilder.append(messageModel.getConversationListMessage(resources, true, false));
                }
            }
        } else {
            spannableStringBuilder.append(getContext().getString(R.string.messagePlaceholder_locked_text));
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setViewVisibility(conversationViewHolder.writableIndicatorView, conversationModel.isChannel && ChatUtils.hasWriteAccess(conversationModel));
        setViewVisibility(conversationViewHolder.guestBadgeImageView, conversationModel.hasGuestUser);
        setViewVisibility(conversationViewHolder.pollImageView, conversationModel.quickPollId != 0);
        setInProgressViews(conversationViewHolder.liveBadgeImageView, conversationViewHolder.inProgressImageView, conversationModel);
        boolean isEmergencyPropertyEnabled = conversationModel.isEmergencyPropertyEnabled;
        setViewVisibility(conversationViewHolder.emergencyBadgeView, isEmergencyPropertyEnabled);
        if (TextUtils.isEmpty(queryText)) {
            conversationViewHolder.titleTextView.setText(resolvedConversationTitle);
            conversationViewHolder.messageTextView.setText(spannableStringBuilder);
            conversationViewHolder.messageTimeTextView.setText(formattedConversationTime);
        } else {
            String lowerCase = queryText.toLowerCase(Locale.US);
            if (resolvedConversationTitle.toLowerCase(Locale.US).contains(lowerCase)) {
                FormattingUtility.highlightAndCenterMatch(this.mContext, conversationViewHolder.titleTextView, resolvedConversationTitle, lowerCase);
                conversationViewHolder.messageTextView.setText(spannableStringBuilder);
                conversationViewHolder.messageTimeTextView.setText(formattedConversationTime);
            } else if (lowerCase.startsWith("#")) {
                conversationViewHolder.titleTextView.setText(resolvedConversationTitle);
                conversationViewHolder.messageTextView.setText(spannableStringBuilder);
                conversationViewHolder.messageTimeTextView.setText("");
            } else {
                conversationViewHolder.titleTextView.setText(resolvedConversationTitle);
                Spannable matchHighlightedText = getMatchHighlightedParticipantsText(conversationModel, lowerCase);
                TextView textView = conversationViewHolder.messageTextView;
                textView.setText(R.string.conversations_searchMatch_prefix);
                textView.append(matchHighlightedText);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                conversationViewHolder.messageTimeTextView.setText("");
            }
        }
        int unreadMessageCount = UnreadHelper.INSTANCE.getUnreadMessageCount(conversationModel);
        if (unreadMessageCount > 0) {
            if (conversationModel.isMarkedUnreadManually) {
                conversationModel.isMarkedUnreadManually = false;
                ConversationDataManager.getSharedInstance().updateConversation(conversationModel);
            }
            conversationViewHolder.unreadBadgeTextView.setVisibility(View.VISIBLE);
            if (unreadMessageCount > 99) {
                conversationViewHolder.unreadBadgeTextView.setText(R.string.over99Badge_text);
            } else {
                conversationViewHolder.unreadBadgeTextView.setText(String.valueOf(unreadMessageCount));
            }
        } else if (conversationModel.isMarkedUnreadManually) {
            conversationViewHolder.unreadBadgeTextView.setVisibility(View.VISIBLE);
            conversationViewHolder.unreadBadgeTextView.setText(" ");
        } else {
            conversationViewHolder.unreadBadgeTextView.setVisibility(View.GONE);
        }

        conversationViewHolder.updateMessageReadColors(mContext, unreadMessageCount > 0);
        if (messageModel == null) {
            contentDescription = resources.getString(R.string.conversation_noConversationMessages_contentDescription, resolvedConversationTitle);
        } else if (messageModel.messageType == 9) {
            contentDescription = resources.getString(R.string.conversation_placeholderMessage_contentDescription, spannableStringBuilder, formattedConversationTime, resolvedConversationTitle);
        } else {
            contentDescription = resources.getString(R.string.conversation_latestMessage_contentDescription, spannableStringBuilder, formattedConversationTime, resolvedConversationTitle);
        }
        conversationViewHolder.itemView.setContentDescription(contentDescription);
    }

    private void setMeetingTextualData(MeetingViewHolder meetingViewHolder, ConversationModel conversationModel) {
        int unreadMessageCount = UnreadHelper.INSTANCE.getUnreadMessageCount(conversationModel);
        MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
        if (status != MeetingModel.MeetingStatus.SCHEDULED && status != MeetingModel.MeetingStatus.CANCELLED && unreadMessageCount > 0) {
            meetingViewHolder.unreadBadgeTextView.setVisibility(View.VISIBLE);
            if (unreadMessageCount > 99) {
                meetingViewHolder.unreadBadgeTextView.setText(R.string.over99Badge_text);
            } else {
                meetingViewHolder.unreadBadgeTextView.setText(String.valueOf(unreadMessageCount));
            }
        } else if (ChatUtils.isConversationUpdated(conversationModel)) {
            if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED) {
                meetingViewHolder.unreadBadgeTextView.setVisibility(View.VISIBLE);
                if (ChatUtils.getConversationLastSeen(conversationModel) == 0) {
                    meetingViewHolder.unreadBadgeTextView.setText(R.string.meeting_badgeNew_text);
                } else {
                    meetingViewHolder.unreadBadgeTextView.setText(R.string.meeting_badgeUpdated_text);
                }
            } else {
                meetingViewHolder.unreadBadgeTextView.setVisibility(View.GONE);
            }
        } else {
            meetingViewHolder.unreadBadgeTextView.setVisibility(View.GONE);
        }
        setInProgressViews(meetingViewHolder.liveBadgeImageView, meetingViewHolder.inProgressImageView, conversationModel);
    }

    private void setInProgressViews(View view, ImageView imageView, ConversationModel conversationModel) {
        boolean inProgress;
        setViewVisibility(view, conversationModel.netsfereLiveStatus == 2);
        if (conversationModel.groupCallStatus == 1 && SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed()) {
            imageView.setBackgroundResource(R.drawable.ic_call_progress_red_animation);
            setViewVisibility(imageView, inProgress = true);
        } else if (conversationModel.videoCallStatus == 1 && SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            imageView.setBackgroundResource(R.drawable.ic_video_progress_red_animation);
            setViewVisibility(imageView, inProgress = true);
        } else {
            setViewVisibility(imageView, false);
            inProgress = false;
        }
        Drawable background = imageView.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            final boolean animate = inProgress;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (animate) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                    }
                }
            });
        }
    }

    private void setConversationIndicators(ConversationViewHolder conversationViewHolder, ConversationModel conversationModel) {
        if (conversationModel.isEmergencyPropertyEnabled) {
            setViewVisibility(conversationViewHolder.muteImageView, false);
        } else if (!conversationModel.isPushPropertyEnabled) {
            setViewVisibility(conversationViewHolder.muteImageView, true);
            conversationViewHolder.muteImageView.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.ic_notifications_cancel));
        } else if (conversationModel.muted) {
            setViewVisibility(conversationViewHolder.muteImageView, true);
            conversationViewHolder.muteImageView.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.ic_notifications_off));
        } else {
            setViewVisibility(conversationViewHolder.muteImageView, false);
        }
        setViewVisibility(conversationViewHolder.favoriteImageView, conversationModel.favorite);
        setViewVisibility(conversationViewHolder.smsFallbackIndicatorView, conversationModel.notifyDelay > 0);
        setViewVisibility(conversationViewHolder.failedMessageIndicatorView, MessageDataManager.getSharedInstance().hasAnyFailedMessagesInDB(conversationModel.conversationId));
    }

    private Spannable getMatchHighlightedParticipantsText(ConversationModel conversationModel, String query) {
        String participantsText = "";
        if (!CollectionUtils.isEmpty(conversationModel.participants)) {
            StringBuilder sb = new StringBuilder();
            Iterator it = conversationModel.participants.iterator();
            String separator = participantsText;
            while (it.hasNext()) {
                ParticipantModel next = (ParticipantModel) it.next();
                if (ContactsUtility.matchesName(next, query)) {
                    sb.append(separator);
                    sb.append(next.getDisplayName());
                    separator = ", ";
                }
            }
            participantsText = sb.toString();
        } else {
            participantsText = SharedPreferenceManager.getSharedInstance().getDisplayName();
        }
        return FormattingUtility.getMatchHighlightedText(this.mContext, participantsText, query);
    }

    private void setViewVisibility(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public int getSelectedCount() {
        return this.mSelectedItemsIds.size();
    }

    public void toggleSelection(ConversationModel conversationModel) {
        if (this.mSelectedItemsIds.containsKey(conversationModel.conversationId)) {
            this.mSelectedItemsIds.remove(Long.valueOf(conversationModel.conversationId));
        } else {
            this.mSelectedItemsIds.put(Long.valueOf(conversationModel.conversationId), conversationModel);
        }
        notifyDataSetChanged();
    }

    public void removeSelection() {
        this.mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }

    public ConversationModel getFirstSelectedConversation() {
        if (getSelectedCount() < 1) {
            return null;
        }
        return (ConversationModel) getSelectedIds().values().toArray()[0];
    }

    private void setSelectedIds(Map map) {
        this.mSelectedItemsIds = map;
        notifyDataSetChanged();
    }

    public void updateSelectedItems(List list) {
        Map selectedIds = getSelectedIds();
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ConversationModel conversationModel = (ConversationModel) it.next();
            if (selectedIds.containsKey(conversationModel.conversationId)) {
                hashMap.put(Long.valueOf(conversationModel.conversationId), conversationModel);
            }
        }
        setSelectedIds(hashMap);
    }

    public void selectAll(List list) {
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ConversationModel conversationModel = (ConversationModel) it.next();
            hashMap.put(Long.valueOf(conversationModel.conversationId), conversationModel);
        }
        setSelectedIds(hashMap);
    }

    public void deselectAll() {
        setSelectedIds(new HashMap());
    }

    private Context getContext() {
        return this.mContext;
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ConversationAvatarsViewHolder conversationAvatarViewHolder;
        View emergencyBadgeView;
        ConversationInterfaceListener clickListener;
        View favoriteImageView;
        View guestBadgeImageView;
        ImageView inProgressImageView;
        View liveBadgeImageView;
        public View clickPreventView;
        public View failedMessageIndicatorView;
        ImageView muteImageView;
        View pollImageView;
        View smsFallbackIndicatorView;
        TextView titleTextView;
        public TextView messageTextView;
        public TextView messageTimeTextView;

        public TextView unreadBadgeTextView;
        
        View writableIndicatorView;

        public CheckBox selectedConversationCheckBox;

        public ConversationViewHolder(ConversationRowLayoutBinding conversationRowLayoutBinding, ConversationInterfaceListener conversationInterfaceListener) {
            super(conversationRowLayoutBinding.getRoot());
            this.clickListener = conversationInterfaceListener;
            this.favoriteImageView = conversationRowLayoutBinding.favoriteImage;
            this.muteImageView = conversationRowLayoutBinding.muteImage;
            this.smsFallbackIndicatorView = conversationRowLayoutBinding.smsfallbackImage;
            this.conversationAvatarViewHolder = new ConversationAvatarsViewHolder(conversationRowLayoutBinding.avatarLayout.getRoot());
            this.writableIndicatorView = conversationRowLayoutBinding.writableImage;
            this.guestBadgeImageView = conversationRowLayoutBinding.conversationGuestBadge;
            this.liveBadgeImageView = conversationRowLayoutBinding.conversationLiveBadge;
            this.inProgressImageView = conversationRowLayoutBinding.inProgressImageView;
            this.pollImageView = conversationRowLayoutBinding.pollBadge;
            this.emergencyBadgeView = conversationRowLayoutBinding.emergencyBadge;
            this.titleTextView = conversationRowLayoutBinding.conversationNameText;
            this.messageTextView = conversationRowLayoutBinding.messageText;
            this.messageTimeTextView = conversationRowLayoutBinding.messageTimeText;
            this.unreadBadgeTextView = conversationRowLayoutBinding.conversationUnreadBadge;
            this.failedMessageIndicatorView = conversationRowLayoutBinding.failedMessageImage;
            this.selectedConversationCheckBox = conversationRowLayoutBinding.checkboxSelectedConversation;
            this.clickPreventView = conversationRowLayoutBinding.clickPreventView;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                this.clickListener.onConversationItemClick(this, view, bindingAdapterPosition);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            this.clickListener.onConversationItemLongClick(this, view, bindingAdapterPosition);
            return true;
        }

        public void updateMessageReadColors(Context context, boolean hasUnread) {
            int color;
            int textAppearance;
            if (hasUnread) {
                color = ContextCompat.getColor(context, R.color.netsfere_red);
                this.messageTimeTextView.setTextColor(color);
                textAppearance = R.style.TextAppearance_AppCompat_Body2;
            } else {
                color = ContextCompat.getColor(context, R.color.textColorSecondary);
                textAppearance = R.style.TextAppearance_AppCompat_Body1;
            }
            this.messageTimeTextView.setTextAppearance(textAppearance);
            this.messageTimeTextView.setTextColor(color);
        }

        public void setSelectedItem(boolean selected, boolean showCheckBox) {
            this.selectedConversationCheckBox.setChecked(selected);
            if (showCheckBox) {
                this.selectedConversationCheckBox.setVisibility(View.VISIBLE);
            }
            itemView.setActivated(selected);
        }
    }

    public static class MeetingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ConversationInterfaceListener clickListener;
        ImageView inProgressImageView;
        ImageView meetingOwnerImageView;
        TextView meetingStatusBadgeTextView;
        ImageView rsvpStatusImageView;
        ImageView recurrenceImageView;
        TextView titleTextView;
        TextView descriptionTextView;
        View liveBadgeImageView;
        TextView startTimeTextView;
        TextView unreadBadgeTextView;

        public MeetingViewHolder(MeetingRowLayoutBinding meetingRowLayoutBinding, ConversationInterfaceListener conversationInterfaceListener) {
            super(meetingRowLayoutBinding.getRoot());
            this.clickListener = conversationInterfaceListener;
            this.titleTextView = meetingRowLayoutBinding.meetingTitle;
            this.meetingOwnerImageView = meetingRowLayoutBinding.meetingOwnerImageView;
            this.descriptionTextView = meetingRowLayoutBinding.meetingDescription;
            this.startTimeTextView = meetingRowLayoutBinding.meetingStartTime;
            this.rsvpStatusImageView = meetingRowLayoutBinding.rsvpStatusImageView;
            this.recurrenceImageView = meetingRowLayoutBinding.recurrenceImageView;
            this.meetingStatusBadgeTextView = meetingRowLayoutBinding.meetingStatusBadge;
            this.unreadBadgeTextView = meetingRowLayoutBinding.conversationUnreadBadge;
            this.liveBadgeImageView = meetingRowLayoutBinding.conversationLiveBadge;
            this.inProgressImageView = meetingRowLayoutBinding.inProgressImageView;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                this.clickListener.onConversationItemClick(this, view, bindingAdapterPosition);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            this.clickListener.onConversationItemLongClick(this, view, bindingAdapterPosition);
            return true;
        }
    }

    public interface ConversationInterfaceListener {
        String getQueryText();

        void onConversationItemClick(RecyclerView.ViewHolder viewHolder, View view, int position);

        void onConversationItemLongClick(RecyclerView.ViewHolder viewHolder, View view, int position);
    }

    public Map getSelectedIds() {
        return this.mSelectedItemsIds;
    }

    public void setOnConversationInterfaceListener(ConversationInterfaceListener conversationInterfaceListener) {
        this.onConversationInterfaceListener = conversationInterfaceListener;
    }

}
