/*
 * Binds call history rows, each backed by a CallLogListModel that groups several CallLogModel
 * entries, with the first entry used for the title colour, time and call-back. One-to-one rows
 * show the contact avatar and are dimmed and unclickable for disabled contacts; group and video
 * rows show the conversation icon and title. Below, up to three direction or disposition icons and
 * a remaining-count label summarise the entries. Selection lives in mSelectedItemsIds keyed by row
 * id; while any row is selected, every row shows its checkbox, and each change rebinds all rows.
 * The listener must be set before holders are created, since each holder keeps the listener it got
 * at creation.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.CallLogRowLayoutBinding;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.utility.TimeUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogListAdapter extends RecyclerView.Adapter<CallLogListAdapter.ViewHolder> {

    private final List<CallLogListModel> callLogs;
    private CallLogInterfaceListener onCallLogInterfaceListener;
    /**
     * Last long-pressed adapter position, written by setPosition.
     */
    private int position;
    private Context context;
    /**
     * Maps a row id to its CallLogListModel; a row is selected exactly when its id is a key.
     */
    private Map mSelectedItemsIds;


    public CallLogListAdapter(Context context) {
        this.callLogs = new ArrayList<>();
        this.context = context;
        mSelectedItemsIds = new HashMap();
    }

    public CallLogListModel getItem(int position) {
        return this.callLogs.get(position);
    }

    @Override
    public int getItemCount() {
        return this.callLogs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CallLogRowLayoutBinding binding = CallLogRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding, onCallLogInterfaceListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallLogListModel item = getItem(position);
        // Other call types call neither setter, so only the shared parts below are rebound.
        switch (item.callType) {
            case OneToOne:
            case VideoOneToOne: {
                setOneToOneCallLogData(holder, item);
                break;
            }
            case Group:
            case Video: {
                setGroupCallLogData(holder, item);
            }
        }
        // Requires every row to hold at least one CallLogModel, since get(0) is read here and in
        // the per-type setters.
        setCallLogTextualData(holder, item.callLogModels);
        // Any selection at all shows the checkbox on every row, not only on the selected ones.
        if (getSelectedCount() > 0) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Activation and checkbox both come from membership of the row id in the selection map.
        boolean mActivatedStatus = mSelectedItemsIds.containsKey(item.id);
        holder.itemView.setActivated(mActivatedStatus);
        holder.checkBox.setChecked(mActivatedStatus);

        // Voice types hide the call button when voice calls are not allowed, and video types when
        // video calls are not allowed; INVISIBLE keeps the button's space in the layout.
        if ( (item.callType == CallLogModel.CallType.OneToOne || item.callType == CallLogModel.CallType.Group) && !SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed() ||
                (item.callType == CallLogModel.CallType.VideoOneToOne || item.callType == CallLogModel.CallType.Video ) && !SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()
             ) {
            holder.callButton.setVisibility(View.INVISIBLE);

        } else {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.callButton.setOnClickListener((v) -> {
                // The call is placed for the first entry of the group, and the adapter field is
                // read when the button is tapped.
                onCallLogInterfaceListener.initiateCall(item.callLogModels.get(0));

            });
        }

        holder.itemView.setOnLongClickListener(v -> {

            // The position can be NO_POSITION (-1) while the adapter has pending updates, and then
            // the press is ignored.
            final int pressedPosition = holder.getBindingAdapterPosition();

            if (pressedPosition > RecyclerView.NO_POSITION) {

                setPosition(pressedPosition);
                holder.clickListener.onCallLogItemLongClick(holder, v, pressedPosition);
            }
            // Returning true consumes the long press, so no normal click follows.
            return true;
        });

    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Drops the listener set in onBindViewHolder; the next bind installs a fresh one.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ContactAvatarLayout contactAvatarLayout;
        ImageView conversationAvatarView;
        TextView guestIcon;
        TextView callTimeTextView;
        TextView callTitleTextView;
        ImageView callInfo1;
        ImageView callInfo2;
        ImageView callInfo3;
        ImageButton callButton;
        ImageView callTypeIcon;
        TextView remainingCallTextView;
        CheckBox checkBox;
        ConstraintLayout callDetailLayout;
        /**
         * The listener passed at creation; later setOnCallLogInterfaceListener calls do not reach
         * holders already created.
         */
        CallLogInterfaceListener clickListener;

        public ViewHolder(CallLogRowLayoutBinding binding, CallLogInterfaceListener clickListener) {
            super(binding.getRoot());
            this.clickListener = clickListener;
            this.contactAvatarLayout = binding.displayPictureImageview;
            this.conversationAvatarView = binding.conversationAvatar;
            this.guestIcon = binding.guestAvatarIcon.getRoot();
            this.callButton = binding.callButton;
            this.callTitleTextView = binding.callTitleTextview;
            this.callTimeTextView = binding.callTimeTextview;
            this.callInfo1 = binding.callInfoOne;
            this.callInfo2 = binding.callInfoTwo;
            this.callInfo3 = binding.callInfoThree;
            this.callTypeIcon = binding.callTypeImageview;
            this.remainingCallTextView = binding.remainingCallsTextView;
            this.checkBox = binding.checkboxCallLog;
            this.callDetailLayout = binding.callDetailLayout;

            // The tap listener is set here. setOneToOneCallLogData removes it for disabled
            // contacts, and binds of enabled rows set it back.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            final int position = getBindingAdapterPosition();
            // Skips taps while the row has no adapter position, as during removal.
            if (position == RecyclerView.NO_POSITION) return;
            clickListener.onCallLogItemClick(this, view, position);
        }
    }

    private void setCallLogTextualData(ViewHolder holder, List<CallLogModel> callLogModels) {

        CallLogModel callLogTopModel = callLogModels.get(0);

        // Cleared first because holders are reused: with two entries the third icon stays empty
        // instead of showing an earlier row's call.
        holder.callInfo1.setImageDrawable(null);
        holder.callInfo2.setImageDrawable(null);
        holder.callInfo3.setImageDrawable(null);
        setCallLogInfo(holder.callInfo1, callLogTopModel);
        if (callLogModels.size() >= 3) {
            setCallLogInfo(holder.callInfo2, callLogModels.get(1));
            setCallLogInfo(holder.callInfo3, callLogModels.get(2));
        } else if (callLogModels.size() >= 2) {
            setCallLogInfo(holder.callInfo2, callLogModels.get(1));
        }
        // Five entries give icons for entries 0 to 2 and a label for the 2 remaining; three or
        // fewer give zero or less, which hides and clears the label.
        int remainingCount = callLogModels.size() - 3;
        if (remainingCount > 0) {
            holder.remainingCallTextView.setText(context.getString(R.string.call_remainingCalls_label, remainingCount));
            holder.remainingCallTextView.setVisibility(View.VISIBLE);
        } else {
            holder.remainingCallTextView.setVisibility(View.GONE);
            holder.remainingCallTextView.setText(null);
        }

        String formattedTime = TimeUtility.getShortFormatTimeStamp(context, callLogTopModel.startTime);
        holder.callTimeTextView.setText(formattedTime);
    }

    private void setOneToOneCallAck(ViewHolder holder, CallLogModel callLogModel) {

        ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogModel.contactId);
        // Stays 0 when the contact is unknown, so any missed call with a positive id is shown in
        // red.
        long lastAckId = 0;
        if (contactModel != null) {
            // Voice calls compare against the voice acknowledgement id and all other types against
            // the video one.
            if (callLogModel.callType == CallLogModel.CallType.OneToOne) {
                lastAckId = contactModel.getLastAckCallLogId();
            } else {
                lastAckId = contactModel.getLastAckVideoCallLogId();
            }
        }


        int color;


        // disposition 0 is a missed call
        if (callLogModel.id > lastAckId && callLogModel.disposition == 0) {

            color = R.color.netsfere_red;

        } else {
            color = R.color.textColorPrimary;
        }

        holder.callTitleTextView.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Only missed calls can be highlighted. Other dispositions get the primary title colour.
     */
    private void setGroupCallAck(ViewHolder holder, CallLogModel callLogModel) {

        // only missed calls are highlighted
        if (callLogModel.disposition == 0) {


            int color;
            // A positive conversationId uses the self participant of that conversation; otherwise
            // the chatbot conversation's self participant supplies the acknowledgement ids.
            if (callLogModel.conversationId > 0) {

                ParticipantModel selfParticipant = ParticipantDataManager.getSharedInstance().getSelfParticipant(callLogModel.conversationId);

                if (selfParticipant != null) {

                    long lastAckId = 0;
                    if (callLogModel.callType == CallLogModel.CallType.Group) {
                        lastAckId = selfParticipant.lastAckCallLogId;
                    } else {
                        lastAckId = selfParticipant.lastAckVideoCallLogId;
                    }


                    if (callLogModel.id > lastAckId) {
                        color = R.color.netsfere_red;
                    } else {
                        color = R.color.textColorPrimary;
                    }
                } else {
                    color = R.color.textColorPrimary;
                }
            } else {

                ConversationModel chatBotConversation = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                // Like the branch above, a missing conversation or self participant is not
                // highlighted.
                ParticipantModel selfParticipant = chatBotConversation == null ? null : ParticipantDataManager.getSharedInstance().getSelfParticipant(chatBotConversation.conversationId);

                long lastAckId = 0;
                if (selfParticipant == null) {
                    // Setting lastAckId to the call's own id makes the later comparison false,
                    // giving the primary colour.
                    lastAckId = callLogModel.id;
                } else if (callLogModel.callType == CallLogModel.CallType.Group) {
                    lastAckId = selfParticipant.lastAckCallLogId;
                } else {
                    lastAckId = selfParticipant.lastAckVideoCallLogId;
                }

                if (callLogModel.id > lastAckId) {
                    color = R.color.netsfere_red;
                } else {
                    color = R.color.textColorPrimary;
                }

            }
            holder.callTitleTextView.setTextColor(ContextCompat.getColor(context, color));

        } else {
            holder.callTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        }
    }

    /**
     * Fills one summary icon from direction, then disposition; other disposition values leave the
     * drawable empty, as cleared by the caller, while the view is still made visible.
     */
    private void setCallLogInfo(ImageView view, CallLogModel callLogModel) {
        Resources resources = context.getResources();
        // direction 0 is an outgoing call
        if (callLogModel.direction == 0) {
            view.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_made, null));
        } else {
            switch (callLogModel.disposition) {
                case 1: { // received

                    view.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_received, null));
                    break;
                }
                case 0: { // missed

                    view.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_missed, null));
                    break;
                }
                case 2: { // declined

                    view.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_declined, null));
                    break;
                }
            }
        }
        view.setVisibility(View.VISIBLE);

    }

    private void setOneToOneCallLogData(ViewHolder holder, CallLogListModel callLogListModel) {

        ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogListModel.contactId);
        // An unknown contact gets a placeholder model holding only the user id, which then
        // supplies the avatar, the name and the enabled check.
        if (contactModel == null) {
            contactModel = new ContactModel();
            contactModel.setUserId(callLogListModel.contactId);


        }
        float alpha = 1f;
        int callIcon;
        int callIconAlpha;
        holder.conversationAvatarView.setVisibility(View.GONE);
        holder.contactAvatarLayout.setVisibility(View.VISIBLE);

        holder.contactAvatarLayout.loadUserContactAvatar(context, contactModel, false);
        holder.callTitleTextView.setText(contactModel.getDisplayName());

        int guestAliasVisibility = contactModel.isGuestContact() ? View.VISIBLE : View.GONE;
        holder.guestIcon.setVisibility(guestAliasVisibility);

        // OneToOne gets the voice icon and any other type passed here gets the video icon, each
        // with a matching inactive variant for disabled contacts.
        callIcon = (callLogListModel.callType == CallLogModel.CallType.OneToOne) ? R.drawable.ic_tab_calls : R.drawable.ic_video_netsfere_red;

        callIconAlpha = (callLogListModel.callType == CallLogModel.CallType.OneToOne) ? R.drawable.ic_call_inactive : R.drawable.ic_video_accent;

        // Full row only for enabled contacts that are not guests or whose account status is 1;
        // e.g. a guest with another status is dimmed to 0.5, loses its tap and has its call button
        // disabled.
        if (contactModel.isContactEnabled() && (!contactModel.isGuestContact() || contactModel.getAccountStatus() == 1)) {
            holder.callDetailLayout.setAlpha(1f);
            // Re-attaches the holder as tap listener, because a reused holder may have had it
            // removed when it showed a disabled contact.
            holder.itemView.setOnClickListener(holder);
            holder.callButton.setEnabled(true);
            holder.callButton.setImageResource(callIcon);
        } else {
            alpha = 0.5f;
            holder.callDetailLayout.setAlpha(alpha);
            holder.itemView.setOnClickListener(null);
            holder.callButton.setEnabled(false);
            holder.callButton.setImageResource(callIconAlpha);
        }

        holder.callTypeIcon.setImageResource(R.drawable.ic_call_one_to_one);

        setOneToOneCallAck(holder, callLogListModel.callLogModels.get(0));

    }

    private void setGroupCallLogData(ViewHolder holder, CallLogListModel callListModel) {

        // Sets the generic icon first so a reused holder never keeps another row's image when the
        // conversation is missing or conversationId is not positive.
        holder.conversationAvatarView.setImageResource(R.drawable.ic_group_call_generic);

        if (callListModel.conversationId > 0) {
            ConversationModel model = ConversationDataManager.getSharedInstance().getConversationModel(callListModel.conversationId);
            if (model != null) {
                GlideManager.loadRoundImage(holder.conversationAvatarView, model.iconDataUri);
            }
        }
        holder.guestIcon.setVisibility(View.GONE);
        // Restores alpha, tap and button state, which an earlier one-to-one bind of this holder
        // may have dimmed or disabled.
        holder.callDetailLayout.setAlpha(1f);
        holder.itemView.setOnClickListener(holder);
        holder.callButton.setEnabled(true);
        holder.conversationAvatarView.setVisibility(View.VISIBLE);
        holder.contactAvatarLayout.setVisibility(View.GONE);
        String callTitle = callListModel.callLogModels.get(0).callTitle;

        // Null or empty titles fall back to the unknown-user string.
        if (TextUtils.isEmpty(callTitle)) {
            callTitle = context.getString(R.string.contacts_unknownUser_text);
        }
        holder.callTitleTextView.setText(callTitle);

        holder.callTypeIcon.setImageResource(R.drawable.ic_call_group);
        if (callListModel.callType == CallLogModel.CallType.Group) {
            holder.callButton.setImageResource(R.drawable.ic_tab_calls);

        } else {
            holder.callButton.setImageResource(R.drawable.ic_video_netsfere_red);
        }

        setGroupCallAck(holder, callListModel.callLogModels.get(0));

    }

    public void setCallLogList(List<CallLogListModel> callLogList) {
        // A null list is ignored and keeps the current rows.
        if (callLogList != null) {
            this.callLogs.clear();
            this.callLogs.addAll(callLogList);
            notifyDataSetChanged();
        }
    }


    /**
     * Flips membership: selects an unselected id and deselects a selected one.
     */
    public void toggleSelection(String id, CallLogListModel model) {
        selectView(id, !mSelectedItemsIds.containsKey(id), model);
    }

    public void removeSelection() {
        mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }

    public void selectView(String id, boolean value, CallLogListModel model) {
        if (value) {
            mSelectedItemsIds.put(id, model);
        } else {
            mSelectedItemsIds.remove(id);
        }

        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public void setSelectedIds(Map ids) {
        // Keeps the given map itself, so later changes made through either reference show up in
        // both.
        this.mSelectedItemsIds = ids;
        notifyDataSetChanged();
    }

    public void deselectAll() {
        this.mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }

    public Map getSelectedIds() {
        // Returns the live selection map, so a caller that changes it changes the adapter's
        // selection.
        return mSelectedItemsIds;
    }


    public void setOnCallLogInterfaceListener(CallLogInterfaceListener onCallLogInterfaceListener) {
        this.onCallLogInterfaceListener = onCallLogInterfaceListener;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Row taps and long presses go through the holder's copy of this listener, and call-button
     * taps through the adapter's copy.
     */
    interface CallLogInterfaceListener {
        void onCallLogItemClick(ViewHolder holder, View view, int position);

        void onCallLogItemLongClick(ViewHolder holder, View view, int position);

        void initiateCall(CallLogModel model);


    }


}
