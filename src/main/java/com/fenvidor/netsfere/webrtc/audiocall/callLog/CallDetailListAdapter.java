/*
 * Shows call log entries as expandable groups whose children are the participants built from each
 * entry's participant JSON array. The constructor copies the list and builds a map from group
 * index to participant list. Child counts and child items are then looked up by group position, so
 * the map must be rebuilt whenever the list changes, as setCallLogList does. A group row shows a
 * direction or disposition icon and label, the start time and the duration, and for group calls a
 * tap opens CallLogParticipantActivity with the entry. A child row shows avatar, name, and either
 * the answered time span or the raw disposition text.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.databinding.CallDetailRowLayoutBinding;
import com.fenvidor.netsfere.databinding.CallLogParticipantRowLayoutBinding;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.webrtc.audiocall.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallDetailListAdapter extends ExpandableRecyclerView.Adapter<CallDetailListAdapter.CallLogItemViewHolder, CallDetailListAdapter.ParticipantViewHolder> {

    /**
     * Owned copy of the entries; group positions index into this list.
     */
    private final List<CallLogModel> callLogs;
    /**
     * Keys are group positions 0..n-1 into callLogs, and values are participant lists, so it must
     * be rebuilt together with callLogs.
     */
    private Map callLogParticipantsMap;
    private final Context context;

    public CallDetailListAdapter(Context context, List<CallLogModel> callLogs) {
        // Copying means the clear and addAll in setCallLogList change only this adapter's list,
        // never the caller's.
        this.callLogs = new ArrayList<>(callLogs);
        // Must run after the copy, because the map keys are positions in this.callLogs.
        callLogParticipantsMap = getCallLogParticipants(this.callLogs);
        this.context = context;
    }

    @Override
    protected CallLogItemViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        CallDetailRowLayoutBinding binding = CallDetailRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new CallLogItemViewHolder(binding);
    }

    @Override
    protected ParticipantViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        CallLogParticipantRowLayoutBinding binding = CallLogParticipantRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new ParticipantViewHolder(binding);
    }

    @Override
    public void onBindGroupViewHolder(CallLogItemViewHolder holder, int flatPosition) {
        setCallLogItemData(holder, flatPosition);
    }

    @Override
    public void onBindChildViewHolder(ParticipantViewHolder holder, int groupPosition, int childPosition) {
        super.onBindChildViewHolder(holder,groupPosition, childPosition);
        setParticipantViewData(holder, groupPosition, childPosition);

    }

    @Override
    public int getGroupItemCount() {
        return callLogs.size();
    }
    @Override
    public int getChildItemCount(int groupPosition) {
        // Looks up the participant list stored under the group index; the keys line up with
        // callLogs because getCallLogParticipants numbers entries in iteration order.
        return ((ArrayList)callLogParticipantsMap.get(groupPosition)).size();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Every child uses one view type, and onCreateChildViewHolder inflates the same
        // participant row whatever viewType it gets.
        return 1;
    }

    public CallLogModel getGroupItem(int position) {
        return callLogs.get(position);
    }

    public CallLogParticipantModel getChildItem(int groupPosition, int childPosition) {
        return ((ArrayList<CallLogParticipantModel>)callLogParticipantsMap.get(groupPosition)).get(childPosition);
    }

    // Group View Holder
    protected static class CallLogItemViewHolder extends ExpandableRecyclerView.SimpleGroupViewHolder {

        ImageView callDispositionImage;
        TextView callInfoTextView;
        TextView callTimeTextView;
        TextView callDurationTextView;
        ImageView callDetailsHeaderArrow;

        public CallLogItemViewHolder(CallDetailRowLayoutBinding binding) {
            super(binding.getRoot());
            this.callDispositionImage = binding.callDetailSymbol;
            this.callTimeTextView = binding.callTimeTextview;
            this.callInfoTextView = binding.callInfoTextview;
            this.callDurationTextView = binding.callDetailDuration;
            this.callDetailsHeaderArrow = binding.headerArrow;

        }
    }

    // Child view holder
    static protected class ParticipantViewHolder extends RecyclerView.ViewHolder {
        TextView participantName;
        TextView callDuration;
        ContactAvatarLayout contactAvatarLayout;

        public ParticipantViewHolder(CallLogParticipantRowLayoutBinding binding) {
            super(binding.getRoot());
            this.contactAvatarLayout = binding.contactAvatarImageView;
            this.participantName = binding.participantNameTextView;
            this.callDuration = binding.callDurationTextView;
        }

    }


    private void setCallLogItemData(CallLogItemViewHolder holder , int groupPosition) {
        CallLogModel groupItem = getGroupItem(groupPosition);
        Resources resources = this.context.getResources();
        // direction 0 is an outgoing call
        if (groupItem.direction == 0) {

            holder.callDispositionImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_made, null));
            holder.callInfoTextView.setText(resources.getString(R.string.call_placed_label));
        } else {
            // Values other than 0, 1 and 2 set neither icon nor label, so a reused holder keeps
            // what its last bind showed.
            switch (groupItem.disposition) {
                case 1: { // received

                    holder.callDispositionImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_received, null));
                    holder.callInfoTextView.setText(resources.getString(R.string.call_received_label));
                    break;
                }
                case 0: { // missed

                    holder.callDispositionImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_missed, null));
                    holder.callInfoTextView.setText(resources.getString(R.string.call_missed_label));
                    break;
                }
                case 2: { // declined

                    holder.callDispositionImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_call_declined, null));
                    holder.callInfoTextView.setText(resources.getString(R.string.call_declined_label));
                    break;
                }
            }
        }

        String formattedTime = TimeUtility.getFormattedTimeStamp(this.context, groupItem.startTime);
        holder.callTimeTextView.setText(formattedTime);

        // A zero or negative duration writes empty text, which clears the text a reused holder
        // showed for a longer call.
        if (groupItem.duration > 0) {
            String formattedTimeDuration = TimeUtility.getFormattedShorterDurationAsHHMMSS(groupItem.duration);
            holder.callDurationTextView.setText(formattedTimeDuration);
        } else {
            holder.callDurationTextView.setText("");
        }

        // One-to-one calls hide the arrow and clear any click listener left from an earlier
        // bind. The group branch never makes the arrow visible again.
        if (groupItem.callType == CallLogModel.CallType.OneToOne || groupItem.callType == CallLogModel.CallType.VideoOneToOne) {
            holder.callDetailsHeaderArrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);

        } else {
            // Group rows turn the arrow 90 degrees and open the participant screen on tap;
            // putExtra needs CallLogModel to be Serializable or Parcelable for this to compile.
            holder.callDetailsHeaderArrow.setRotation(90);
            holder.itemView.setOnClickListener(v->{
                // Uses the adapter's Context, not the view's, to start the activity.
                Intent intent = new Intent(context, CallLogParticipantActivity.class);
                intent.putExtra("callLogModel",groupItem);
                context.startActivity(intent);
            });
        }

    }

    private void setParticipantViewData(ParticipantViewHolder holder, int groupPosition, int childPosition) {
        CallLogParticipantModel childItem = getChildItem(groupPosition, childPosition);
        holder.contactAvatarLayout.loadUserContactAvatar(this.context, childItem.getUserId(), childItem.getDisplayName(), false);
        holder.participantName.setText(childItem.getDisplayName());
        // The match is exact and case-sensitive; "answered" shows the start-to-end time span, and
        // any other value is shown as the raw text.
        if (childItem.getDisposition().equals("answered")) {
            String durationText = context.getString(R.string.calls_participant_durationText, TimeUtility.getFormattedTimeTimeStamp(context, childItem.getStartTime()), TimeUtility.getFormattedTimeTimeStamp(context, childItem.getEndTime()));
            holder.callDuration.setText(durationText);
        } else {
            holder.callDuration.setText(childItem.getDisposition());
        }

    }

    /**
     * A null list is ignored and keeps the current rows.
     */
    public void setCallLogList(List<CallLogModel> callLogList) {
        if (callLogList != null) {
            this.callLogs.clear();
            this.callLogs.addAll(callLogList);
            this.callLogParticipantsMap.clear();
            // Rebuilt from the new list so each key again matches a position; e.g. replacing five
            // entries with two leaves keys 0 and 1 only.
            this.callLogParticipantsMap = getCallLogParticipants(this.callLogs);
            notifyDataSetChanged();
        }
    }

    /**
     * Numbers entries in list order, so three logs give keys 0, 1 and 2, each mapped to that log's
     * participants.
     */
    private Map getCallLogParticipants(List<CallLogModel> list) {
        Map<Integer, ArrayList<CallLogParticipantModel>> map = new HashMap<>();
        int index = 0;
        for (CallLogModel groupItem : list) {
            ArrayList<CallLogParticipantModel> participantList = CallLogParticipantModel.Companion.getCallLogParticipants(groupItem.callParticipantsJsonArray);
            map.put(index,participantList);
            index = index +1;
        }
        return map;
    }
}
