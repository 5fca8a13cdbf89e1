/*
 * Binds selected contacts into full-width participant rows, each with an avatar, owner and guest
 * badges, a name that can carry an RSVP mark, a sub-line and a remove button. Row taps and
 * remove-button taps go to a CallbackListener as the position that was bound. The owner badge
 * compares each contact's user id with ownerId, which stays 0 until setConversationOwnerId is
 * called. Every bind step sets its view's state again, because RecyclerView reuses holders across
 * rows.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;

public class SelectedContactsVerticalAdapter extends SelectedContactsBaseAdapter implements
    View.OnClickListener {

    /**
     * Set only through setConversationOwnerId, and defaults to 0 until then.
     */
    private long ownerId;

    private boolean showOwnerBadge;

    private CallbackListener callbackListener;

    public SelectedContactsVerticalAdapter(Context context, boolean showOwnerBadge,
                                           CallbackListener callbackListener) {
        super(context, false);
        this.showOwnerBadge = showOwnerBadge;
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
        // Every item must be a ContactModel for this cast to succeed.
        ContactModel contactModel = (ContactModel) contactModels.get(position);

        final boolean isMe = contactModel.isSelf();
        final boolean isTeam = (contactModel instanceof TeamModel);

        ViewHolder viewHolder = (ViewHolder) holder;
        setAvatarView(viewHolder, contactModel);
        setOwnerBadgeView(viewHolder, contactModel, isTeam);
        setGuestBadgeView(viewHolder, contactModel, isTeam);
        setNameView(viewHolder, contactModel, isMe);
        // Runs after setNameView, because it works on the same name TextView that setNameView has
        // just filled.
        setMeetingRsvpStatus(viewHolder, contactModel, isTeam);
        setSubNameView(viewHolder, contactModel, isTeam);
        // Unlike the horizontal adapter, only the user's own row is excluded, with no showSelf or
        // initial-contacts rule.
        setRemoveButton(viewHolder, position, showCloseButton && !isMe);

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    /* Helper methods */

    /**
     * Sets profile image
     *
     * @param viewHolder
     * @param contactModel
     */
    private void setAvatarView(ViewHolder viewHolder, ContactModel contactModel) {
        viewHolder.contactAvatarLayout.loadAvatar(mContext, contactModel, false);
    }

    private void setGuestBadgeView(ViewHolder viewHolder, ContactModel contactModel,
                                   boolean isTeam) {
        // Starts as GONE on every bind, so a recycled holder drops a badge that belonged to a
        // previous guest row.
        int visibility = View.GONE;
        if (!isTeam && contactModel.isGuestContact()) {
            visibility = View.VISIBLE;
        }
        viewHolder.guestBadgeView.setVisibility(visibility);
    }

    private void setOwnerBadgeView(ViewHolder viewHolder, ContactModel contactModel,
                                   boolean isTeam) {
        int visibility = View.GONE;
        // All three conditions must hold: the row is not a team, the badge is enabled in the
        // constructor, and the user id equals ownerId.
        if (!isTeam && showOwnerBadge && contactModel.getUserId() == ownerId) {
            visibility = View.VISIBLE;
        }
        viewHolder.ownerBadgeView.setVisibility(visibility);
    }

    /**
     * Sets the username
     *
     * @param viewHolder
     * @param contactModel
     * @param isMe
     */
    private void setNameView(ViewHolder viewHolder, ContactModel contactModel, boolean isMe) {
        viewHolder.nameTextView.setTextColor(viewHolder.defaultNameTextColors);
        if (isMe) {
            // The self row formats the localized "you" string around the display name instead of
            // showing the name alone.
            viewHolder.nameTextView.setText(mContext.getString(R.string.conversation_youParticipant_text,
                contactModel.getDisplayName()));
        } else {
            viewHolder.nameTextView.setText(contactModel.getDisplayName());
            // Disabled contacts are greyed; every bind first restores the row's default colour.
            if (!contactModel.isContactEnabled()) {
                viewHolder.nameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            }
        }
    }

    /**
     * @param viewHolder
     * @param contactModel
     */
    private void setMeetingRsvpStatus(ViewHolder viewHolder, ContactModel contactModel, boolean isTeam) {
        // Teams and contacts that are not ParticipantModel leave the name view as setNameView left
        // it. For participants, MeetingUtils receives the showMeetingRsvpStatus flag along with
        // the status.
        if (isTeam) {
            return;
        }
        if (contactModel instanceof ParticipantModel) {
            MeetingUtils.setMeetingRsvpStatus(viewHolder.nameTextView,
                ((ParticipantModel) contactModel).rsvpStatus,
                showMeetingRsvpStatus);
        }
    }

    /**
     * Sets team member count or guest organization name
     *
     * @param viewHolder
     * @param contactModel
     */
    private void setSubNameView(ViewHolder viewHolder, ContactModel contactModel, boolean isTeam) {
        if (isTeam) {
            // Teams show a pluralized member count, and an empty team hides the line. For example,
            // 3 members picks the plural form for 3 and passes 3 as the format argument.
            int memberCount = ((TeamModel) contactModel).getMembers().size();
            if (memberCount == 0) {
                viewHolder.orgNameTextView.setVisibility(View.GONE);
            } else {
                viewHolder.orgNameTextView.setVisibility(View.VISIBLE);
                viewHolder.orgNameTextView.setText(mContext.getResources().getQuantityString(
                    R.plurals.teams_membersCount_label, memberCount, memberCount));
            }
        } else if (contactModel.isGuestContact() && contactModel.getOrgName() != null) {
            viewHolder.orgNameTextView.setText(contactModel.getOrgName());
        } else {
            viewHolder.orgNameTextView.setText("");
        }

    }

    /**
     * Manages remove button visibility
     *
     * @param viewHolder
     * @param position
     * @param isVisible
     */
    private void setRemoveButton(ViewHolder viewHolder, final int position, boolean isVisible) {
        // The click listener is attached only when the button is shown. Each visible bind replaces
        // it, so the listener carries the current position.
        if (isVisible) {
            viewHolder.removeImageButton.setVisibility(View.VISIBLE);
            setRemoveButtonListener(viewHolder.removeImageButton, position);
        } else {
            viewHolder.removeImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Manages Remove button click Listener
     *
     * @param removeButton
     * @param position
     */
    private void setRemoveButtonListener(View removeButton,
                                         final int position) {
        removeButton.setOnClickListener(
            v -> {
                if (callbackListener != null) {
                    callbackListener.onContactRemoveButtonClick(position);
                }
            }
        );
    }

    @Override
    public void onClick(View view) {
        if (callbackListener != null) {
            // Unlike the horizontal adapter, the tagged position is passed on without a range
            // check.
            callbackListener.onContactClick((int) view.getTag());
        }
    }

    /**
     * Returns inflating layout
     *
     * @return
     */
    @Override
    protected int getRowLayout() {
        return R.layout.participant_row_layout;
    }

    /**
     * Hold view elements
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        ContactAvatarLayout contactAvatarLayout;
        TextView nameTextView;
        TextView orgNameTextView;
        ImageButton removeImageButton;
        View guestBadgeView;
        View ownerBadgeView;
        ColorStateList defaultNameTextColors;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            contactAvatarLayout = itemLayoutView.findViewById(R.id.display_picture_imageview);
            nameTextView = itemLayoutView.findViewById(R.id.contact_name_textview);
            // Captured before any bind changes the colour, so setNameView can restore the layout's
            // original colours after a disabled contact has greyed this holder.
            defaultNameTextColors = nameTextView.getTextColors();
            removeImageButton = itemLayoutView.findViewById(R.id.remove_button);
            guestBadgeView = itemLayoutView.findViewById(R.id.guest_avatar_icon);
            orgNameTextView = itemLayoutView.findViewById(R.id.org_name_textView);
            ownerBadgeView = itemLayoutView.findViewById(R.id.conversation_owner_badge);
        }
    }

    /* Public APIs */

    public void setConversationOwnerId(long conversationOwnerId) {
        // Takes effect on rows bound after this call; it does not notify the adapter.
        this.ownerId = conversationOwnerId;
    }

    /**
     * Remove-button and row taps both report the position captured when the row was bound.
     */
    public interface CallbackListener {

        void onContactRemoveButtonClick(int position);

        void onContactClick(int position);
    }
}
