/*
 * Backs a ListView where exactly one participant is chosen by radio button as the new conversation
 * owner. It keeps its own sorted copy that holds only enabled participants, and mCheckedPosition
 * indexes into that copy. updateParticipantsList swaps in a new copy while keeping the selection
 * on the same user id where possible. getCheckedParticipantUserId reads the copy directly, so it
 * needs at least one participant.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.utility.ContactsUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class TransferOwnershipListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds only enabled participants, sorted by ContactsUtility, in a new list separate from the
     * caller's.
     */
    private List<ParticipantModel> participants;

    /**
     * An index into participants, kept within range by setChecked and updateParticipantsList.
     */
    private int mCheckedPosition;

    /**
     * Takes a raw List whose elements must be ParticipantModel; a null list gives an empty
     * adapter.
     */
    public TransferOwnershipListAdapter(Context context, List participants) {
        setParticipantsList(participants);
        this.context = context;
    }

    /**
     * Sets checked position, falling back to the first item when out of range
     *
     * @param checkedPosition
     */
    public void setChecked(int checkedPosition) {
        // An index past the end falls back to the first row. For example, 7 with 5 participants
        // selects 0.
        if (checkedPosition < getCount()) {
            mCheckedPosition = checkedPosition;
        } else {
            mCheckedPosition = 0;
        }
        // Redraws every row so that only the new position's radio button shows as checked.
        notifyDataSetChanged();
    }

    /**
     * Get user id of the checked participant
     *
     * @return
     */
    public long getCheckedParticipantUserId() {
        return participants.get(mCheckedPosition).getUserId();
    }

    @Override
    public int getCount() {
        return participants.size();
    }

    @Override
    public ParticipantModel getItem(int position) {
        return participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the ListView has none to reuse; otherwise the recycled view is
        // filled again below.
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                R.layout.participant_transfer_ownership_row_layout, parent, false);
        }

        RadioButton radioButton = convertView.findViewById(R.id.participant_select_radio_button);
        // Set on every row, so a recycled view that was checked earlier is cleared unless it sits
        // at the checked position.
        radioButton.setChecked(mCheckedPosition == position);

        ParticipantModel participantModel = getItem(position);
        setUserDetailsOnView(convertView, participantModel);

        return convertView;
    }

    /* Helper methods */

    /**
     * Sets user details
     *
     * @param convertView
     * @param participantModel
     */
    private void setUserDetailsOnView(View convertView, ParticipantModel participantModel) {
        // A null participant leaves the reused row showing its previous contents.
        if (participantModel == null) {
            return;
        }
        ContactAvatarLayout contactAvatarLayout = convertView.findViewById(R.id.display_picture_imageview);
        contactAvatarLayout.loadUserContactAvatar(context,
            participantModel,
            false);
        setTextOnTextView(convertView, R.id.contact_name_textview, participantModel.getDisplayName());
        setTextOnTextView(convertView, R.id.org_name_textView, participantModel.getOrgName(false));
        View guestIcon = convertView.findViewById(R.id.guest_avatar_icon);
        int visibility = View.GONE;
        // The guest icon is set on every call, hidden by default, so recycled rows don't keep it.
        if (participantModel.isGuestContact()) {
            visibility = View.VISIBLE;
        }
        guestIcon.setVisibility(visibility);
    }

    private void setTextOnTextView(View convertView, int viewId, String text) {
        TextView textView = convertView.findViewById(viewId);
        textView.setText(text);
    }

    /**
     * Set sorted list of enabled participants
     *
     * @param participants
     */
    private void setParticipantsList(List participants) {
        // Drops disabled participants before sorting, so they can never be chosen as owner.
        List<ParticipantModel> copy = new ArrayList<>();
        if (participants != null) {
            for (Iterator it = participants.iterator(); it.hasNext(); ) {
                ParticipantModel participantModel = (ParticipantModel) it.next();
                if (participantModel.isContactEnabled()) {
                    copy.add(participantModel);
                }
            }
        }
        ContactsUtility.sortContacts(copy);
        this.participants = copy;
    }

    /**
     * Update participant lists and manipulate checked position
     * Since Checked postion will vary when participants list changes
     *
     * @param participants
     */
    public void updateParticipantsList(List participants) {
        List<ParticipantModel> copy = new ArrayList<>();
        if (participants != null) {
            for (Iterator it = participants.iterator(); it.hasNext(); ) {
                ParticipantModel participantModel = (ParticipantModel) it.next();
                if (participantModel.isContactEnabled()) {
                    copy.add(participantModel);
                }
            }
        }

        // When the old list had a valid selection, its user id is remembered and looked up in the
        // new sorted copy. For example, with [A, B, C] and B checked, a new list of [B, C] checks
        // index 0. If B has gone, the selection falls back to 0.
        if (!CollectionUtils.isEmpty(this.participants) && mCheckedPosition < this.participants.size()) {
            long selectedParticipant = this.participants.get(mCheckedPosition).getUserId();
            ContactsUtility.sortContacts(copy);
            this.participants = copy;
            mCheckedPosition = 0;
            for (int i = 0; i < this.participants.size(); i++) {
                if (selectedParticipant == this.participants.get(i).getUserId()) {
                    mCheckedPosition = i;
                    break;
                }
            }
            notifyDataSetChanged();
            return;
        }
        // With no usable previous selection, the first row is selected, and setChecked sends the
        // change notification.
        ContactsUtility.sortContacts(copy);
        this.participants = copy;
        setChecked(0);
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

}
