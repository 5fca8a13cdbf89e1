/*
 * Binds each selected contact into a compact icon row with an avatar, a short name, a remove icon
 * and an optional meeting RSVP icon, and reports row taps to a CallbackListener by adapter
 * position. It plugs into SelectedContactsBaseAdapter through createViewHolder, getRowLayout and
 * populateDataOnViewHolder, and reads the base's list and display flags at bind time. The public
 * setters only store those flags and do not refresh rows that are already bound.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;

public class SelectedContactsHorizontalAdapter extends SelectedContactsBaseAdapter implements
    View.OnClickListener {

    private CallbackListener callbackListener;

    public SelectedContactsHorizontalAdapter(Context context, boolean showOptionalFields,
                                             int numberOfImagesPerPage, CallbackListener callbackListener) {
        super(context, showOptionalFields, numberOfImagesPerPage);
        this.callbackListener = callbackListener;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Populates Adapter data on the view
     *
     * @param holder
     * @param position
     */
    @Override
    protected void populateDataOnViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item in contactModels must be a ContactModel, or this cast fails.
        ContactModel contactModel = (ContactModel) contactModels.get(position);

        final boolean isMe = contactModel.isSelf();
        final boolean isTeam = (contactModel instanceof TeamModel);

        ViewHolder viewHolder = (ViewHolder) holder;
        setAvatarView(viewHolder, contactModel);
        setNameView(viewHolder, contactModel, isMe);
        // The remove icon shows whenever the close button is enabled, except on the user's own row
        // while showSelf is set. For example, showCloseButton true, isMe true and showSelf true
        // hides it, while the same row with showSelf false shows it.
        setRemoveButton(viewHolder, showCloseButton && (!(isMe && showSelf)));
        // When removal is not allowed, the visibility is worked out again and also hidden for any
        // contact in initialContactModels. Only contacts added after that initial list can then be
        // removed, and matching relies on ContactModel equality.
        if (!isRemovalAllowed) {
            setRemoveButton(viewHolder, (showCloseButton && (!(isMe && showSelf))
                && !initialContactModels.contains(contactModel)));
        }

        setMeetingRsvpStatusView(viewHolder, contactModel, isMe, isTeam);

        // The tag holds the position at bind time, and onClick reads it back to report which row
        // was tapped.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // The tag can be stale after the list shrinks without a rebind. For example, a row tagged
        // 2 in a list that is now 2 long is ignored rather than reported.
        if (position >= getItemCount()) {
            return;
        }
        if (callbackListener != null) {
            callbackListener.onContactClick(position);
        }
    }
    /* Helper methods */

    /**
     * Sets profile image
     *
     * @param viewHolder
     * @param contactModel
     */
    private void setAvatarView(ViewHolder viewHolder, ContactModel contactModel) {
        viewHolder.contactAvatarLayout.loadAvatar(mContext, contactModel, true);
    }

    /**
     * Sets the username
     *
     * @param viewHolder
     * @param contactModel
     * @param isMe
     */
    private void setNameView(ViewHolder viewHolder, ContactModel contactModel, boolean isMe) {

        // Set contact name as team name if present
        if (contactModel instanceof TeamModel) {
            // A team with a non-empty short name shows that name and returns early. A team without
            // one falls through to the same self or display-name rules as a person.
            String teamName = ((TeamModel) contactModel).getShortDisplayName();
            if (!TextUtils.isEmpty(teamName)) {
                viewHolder.nameTextView.setText(teamName);
                return;
            }
        }
        if (isMe) {
            viewHolder.nameTextView.setText(mContext.getString(R.string.conversation_you_label));
        } else {
            viewHolder.nameTextView.setText(contactModel.getDisplayName());
        }
    }

    /**
     * Sets meeting rsvp status
     *
     * @param viewHolder
     * @param isMe
     * @param contactModel
     */
    private boolean setMeetingRsvpStatusView(ViewHolder viewHolder, ContactModel contactModel, boolean isMe,
                                             boolean isTeam) {
        // Teams never get an RSVP icon. Everyone else gets one only while showMeetingRsvpStatus is
        // set, and the boolean result says which branch ran, which populateDataOnViewHolder does
        // not use.
        if (!isTeam && showMeetingRsvpStatus) {
            // Contacts that are neither self nor a ParticipantModel keep the NONE ordinal, so the
            // status is always passed as an ordinal int.
            int rsvpStatus = MeetingModel.MeetingRsvpStatus.NONE.ordinal();
            if (isMe) {
                rsvpStatus = getSelfMeetingRsvpStatus();
            } else if (contactModel instanceof ParticipantModel) {
                rsvpStatus = ((ParticipantModel) contactModel).rsvpStatus;
            }
            MeetingUtils.setMeetingRsvpStatus(mContext, viewHolder.rsvpStatusImageView, rsvpStatus);
            return true;
        } else {
            // Holders are recycled, so the icon must be hidden explicitly here or a team row could
            // keep a previous row's icon.
            viewHolder.rsvpStatusImageView.setVisibility(View.GONE);
            return false;
        }
    }


    /**
     * Manages remove button visibility
     *
     * @param viewHolder
     * @param isVisible
     */
    private void setRemoveButton(ViewHolder viewHolder, boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        viewHolder.closeButtonView.setVisibility(isVisible ? View.VISIBLE
            : View.GONE);
    }

    /**
     * Returns inflating layout
     *
     * @return
     */
    @Override
    protected int getRowLayout() {
        return R.layout.selected_participant_icon_row;
    }

    /**
     * Hold view elements
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        ContactAvatarLayout contactAvatarLayout;
        TextView nameTextView;
        ImageView closeButtonView;
        ImageView rsvpStatusImageView;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The four child views are looked up once per holder, so binding does no findViewById
            // calls.
            contactAvatarLayout = itemLayoutView.findViewById(R.id.imagePhoto);
            nameTextView = itemLayoutView.findViewById(R.id.contactNameFirst);
            closeButtonView = itemLayoutView.findViewById(R.id.icon_close);
            rsvpStatusImageView = itemLayoutView.findViewById(R.id.rsvp_status_imageView);
        }
    }

    /**
     * Read on the next bind only; call this before binding or refresh the rows afterwards.
     */
    public void setShowMeetingRsvpStatus(boolean showMeetingRsvpStatus) {
        this.showMeetingRsvpStatus = showMeetingRsvpStatus;
    }

    public void showCloseButton(boolean show) {
        this.showCloseButton = show;
    }

    /**
     * When false, contacts in the base's initial list lose their remove icon.
     */
    public void showRemovalAllowed(boolean show) {
        this.isRemovalAllowed = show;
    }

    /**
     * When true, the user's own row never shows the remove icon.
     */
    public void showSelf(boolean show) {
        this.showSelf = show;
    }

    /**
     * Receives the tapped row's position as tagged at bind time, after the range check in onClick.
     */
    public interface CallbackListener {

        void onContactClick(int position);
    }

}
