/*
 * Feeds an expandable RecyclerView list of call participants split into two or three groups,
 * binding header rows and participant rows and turning taps into intents for VideoCallService.
 * Each list entry is a Pair whose second element is that group's participant list. Three groups
 * mean waiting room, in call and not in call; two groups mean in call and not in call, so every
 * position-based choice first checks whether the group count is 3. Binding reads a user id to
 * ContactModel cache rebuilt from the current list, and a data observer keeps group expansion and
 * the selected participant count in step after each notifyDataSetChanged. Ring and admit actions
 * are checked against limits built on 15 and 16 before any intent goes out.
 */
package com.fenvidor.netsfere.webrtc.videocall;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.VectorDrawable;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.customview.SwipeRevealLayout;
import com.fenvidor.netsfere.customview.ViewBinderHelper;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.databinding.GroupIncallRowBinding;
import com.fenvidor.netsfere.databinding.GroupIncallRowHeaderBinding;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.audiocall.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoCallParticipantListAdapter extends ExpandableRecyclerView.Adapter{

    /**
     * Gates the header buttons, muting other participants and swipe-to-remove, and is one of the
     * ways a ring button becomes visible.
     */
    private final boolean isOrganizer;
    /**
     * Adapter-owned list ordered by group position; each entry is a Pair whose second element is a
     * List of VideoCallParticipantModel. setParticipantsList refills this same list instead of
     * replacing it, which lets the field stay final.
     */
    private final List participantsList;
    private final Context context;
    /**
     * Expansion state of each group as last recorded by setGroupsExpanded, used to move a group's
     * state to its new position when the waiting room appears or disappears.
     */
    private boolean groupZeroExpanded, groupOneExpanded, groupTwoExpanded;
    private final boolean isUserExternalParticipant;
    /**
     * Read from VideoInCallFragment on each data change and added into the 16-participant checks
     * for ringing and admitting.
     */
    private int selectedParticipantSize = 0;
    /**
     * Group count seen at the previous data change; stays 0 until the first onChanged, which only
     * records it.
     */
    private int currentGroupSize;
    /**
     * Only ever set to true, when a not in call row binds with a visible ring button; once true,
     * every header bind re-enables the ring all button.
     */
    private boolean canRingAnyParticipant;
    /**
     * Tracks swipe state per participant email; with open-only-one set, opening one row's remove
     * panel closes any other.
     */
    private final ViewBinderHelper binderHelper;
    /**
     * Maps source user id to ContactModel as rebuilt by fetchContactModels; an id with no contact
     * maps to null.
     */
    private LongSparseArray contactModels;
    /**
     * Starts at 1 and grows by one per individual ring. Example: with selectedParticipantSize 14
     * the first check totals 15 and passes; after one ring the total is 16 and the next ring is
     * refused.
     */
    private int individualRingCount = 1;

    /**
     * Holds the views of one participant row taken from the generated binding; only these view
     * references are kept, not the binding.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder{
        ContactAvatarLayout contactAvatarLayout;
        TextView displayName;
        TextView orgNameTextView;
        TextView participantStatusTextView;
        ImageButton actionButton;
        SwipeRevealLayout swipeLayout;
        View rowView;
        View removeLayout;
        View guestBadgeView, ownerBadgeView, presentingBadgeView, externalBadgeView;
        ImageButton admitButton, rejectButton;
        ImageView nsVerifiedBadge;

        ParticipantViewHolder(GroupIncallRowBinding itemView) {
            super(itemView.getRoot());
            this.contactAvatarLayout = itemView.displayPictureImageview;
            this.displayName = itemView.contactNameTextview;
            this.orgNameTextView = itemView.orgNameTextView;
            this.participantStatusTextView = itemView.participantStatus;
            this.actionButton = itemView.actionButton;
            this.admitButton = itemView.actionAdmitButton;
            this.rejectButton = itemView.actionRejectButton;
            this.guestBadgeView = itemView.guestAvatarIcon.getRoot();
            this.ownerBadgeView = itemView.conversationOwnerBadge.getRoot();
            this.externalBadgeView = itemView.externalBadge;
            this.presentingBadgeView = itemView.presenterBadge.getRoot();
            this.swipeLayout = itemView.swipeLayout;
            this.removeLayout = itemView.removeLayout;
            this.rowView = itemView.frontLayout;
            this.nsVerifiedBadge = itemView.nsVerifiedImageView;
        }
    }

    /**
     * Header row view holder: the group label and the organizer-only action button.
     */
    private static class HeaderViewHolder extends ExpandableRecyclerView.SimpleGroupViewHolder {

        TextView headerLabel;
        Button headerButton;

        HeaderViewHolder(GroupIncallRowHeaderBinding headerView) {
            super(headerView.getRoot());
            this.headerLabel = headerView.headerLabel;
            this.headerButton = headerView.headerButton;
        }
    }

    /**
     * Takes a shallow copy of the caller's group list, so the adapter only sees new groups through
     * setParticipantsList. Groups 0 and 1 start expanded; group 2 is expanded only by the observer
     * once a data change shows three groups.
     */
    public VideoCallParticipantListAdapter(Context context, List participantList, boolean isOrganizer, boolean isUserExternalParticipant) {
        this.context = context;
        binderHelper = new ViewBinderHelper();
        binderHelper.setOpenOnlyOne(true);
        this.participantsList = new ArrayList(participantList);
        // The contact cache must exist before the first bind reads it.
        fetchContactModels();
        this.isUserExternalParticipant = isUserExternalParticipant;
        this.isOrganizer = isOrganizer;
        expand(0);
        expand(1);

        // Runs after every notifyDataSetChanged, including the one in setParticipantsList.
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                //If there is a waiting room (3 groups), always expand the third group too
                if(getGroupItemCount() == 3){
                    expand(2);
                }

                setGroupsExpanded();
                // Refreshed after expansion so the next admit or ring check uses the fragment's
                // current count.
                selectedParticipantSize = VideoInCallFragment.getSelectedParticipantSize();
            }
        });
    }

    @Override
    protected HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GroupIncallRowHeaderBinding headerView = GroupIncallRowHeaderBinding.inflate(inflater, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected ParticipantViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GroupIncallRowBinding participantView = GroupIncallRowBinding.inflate(inflater, parent, false);
        return new ParticipantViewHolder(participantView);
    }

    /**
     * Row types: 1 is a waiting row with admit and reject, 2 an in call row with the mic button, 3
     * a not in call row with the ring button. With three groups positions 0, 1, 2 give 1, 2, 3;
     * with two groups positions 0, 1 give 2, 3.
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        int parentGroupItemCount = getGroupItemCount();
        // Rebuilds the contact cache on every call, so each click handler and bind that reaches
        // this method leaves contactModels matching the current participant list.
        fetchContactModels();
        switch (groupPosition) {
            case 0:
                //if participant's group size is 3 i.e. to let some users wait at backstage, return viewtype 1 to provide accept-reject option for participants in waiting room else return viewtype 2
                return parentGroupItemCount == 3 ? 1 : 2;
            case 1:
                //if participant's group size is 3, this is the in call group (viewtype 2), else the not in call group (viewtype 3)
                return parentGroupItemCount == 3 ? 2 : 3;
            default:
                return 3;
        }
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        super.onBindGroupViewHolder(holder, groupPosition);
        setHeaderViewData(holder, groupPosition);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, int childPosition) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition);
        setParticipantViewData(holder, groupPosition, childPosition);
    }
    
    @Override
    public int getGroupItemCount() {
        return participantsList.size();
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        // Throws if groupPosition is past the last group.
        return ((List)((Pair)participantsList.get(groupPosition)).second).size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * The label string is formatted with the group's child count; for example three groups with
     * four waiting participants give the waiting label formatted with 4.
     */
    public String getGroupItem(int groupPosition) {
        //return -  InCall/Waiting Room/not In Call - (number of participants)
        //Return InCall Text by default.
        int resourceId= R.string.groupCall_inCall_label;
        int groupItemCount = getGroupItemCount();
        int groupChildItemCount = getChildItemCount(groupPosition);
        switch (groupPosition){
            case 0:   //Waiting room group when group size is 3 else in call group
                resourceId = groupItemCount == 3 ? R.string.groupCall_waiting_label : R.string.groupCall_inCall_label;
                break;
            case 1:   //In call group when group size is 3 else not in call group
                resourceId = groupItemCount == 3 ? R.string.groupCall_inCall_label : R.string.groupCall_notInCall_label;
                break;
            default: //Always the not-in-call group
                resourceId = R.string.groupCall_notInCall_label;
        }
        return context.getString(resourceId, groupChildItemCount);
    }

    public VideoCallParticipantModel getChildItem(int groupPosition, int childPosition) {
        return (VideoCallParticipantModel)((List)((Pair)participantsList.get(groupPosition)).second).get(childPosition);
    }
    
    /**
     * Reads the child position from the default tag and the group position from the tag keyed by
     * the button's own id, so the button's id must equal R.id.action_button used when binding. On
     * in call rows your own row toggles your mic through SET_MUTE_AUDIO, and for another
     * participant only a mute is posted, and only by the organizer. Any other row type rings the
     * participant.
     */
    private void onActionButtonClick(View v){
        int childPosition = (Integer) v.getTag();
        int groupPosition = (Integer) v.getTag(v.getId());
        int childType = getChildItemViewType(groupPosition, childPosition);
        CallParticipantModel contactData = getChildItem(groupPosition, childPosition);
        if (childType == 2) {
            String action = contactData.isMuted() ? "audioUnmute" : "audioMute";
            if(contactData.isYou()){
                VideoCallUtility.postAction(context, "SET_MUTE_AUDIO");
            } else if (isOrganizer && action.equals("audioMute")) {
                postMuteUnMuteAction(contactData.getSourceUserId(), contactData.getParticipantId(), action);
            }
        }else{
            // Checked before touching the button, so a refused ring leaves the row unchanged apart
            // from the alert.
            if(participantSizeLimitExceeded()){
                showMaxParticipantDialog();
                return;
            }
            // Hiding the button stops a second ring from this row until it is rebound, and the
            // counter adds this ring to the limit check for later rings.
            v.setVisibility(View.INVISIBLE);
            individualRingCount++;
            postUserAction(contactData.getSourceUserId(), "ring");
        }
    }

    /**
     * Refuses only when selectedParticipantSize is exactly 16; otherwise posts an admit for this
     * participant's email.
     */
    private void onAdmitButtonClick(View v){
        int childPosition = (Integer) v.getTag();
        int groupPosition = (Integer) v.getTag(v.getId());
        CallParticipantModel contactData = getChildItem(groupPosition, childPosition);
        if(selectedParticipantSize == 16){
            showMaxParticipantDialog();
            return;
        }
        postEntryAuthResponse(contactData.getEmailId(), true);
    }

    /**
     * Rejection posts a denial for the participant's email with no limit check.
     */
    private void onRejectButtonClick(View v){
        int childPosition = (Integer) v.getTag();
        int groupPosition = (Integer) v.getTag(v.getId());
        CallParticipantModel contactData = getChildItem(groupPosition, childPosition);
        postEntryAuthResponse(contactData.getEmailId(), false);
    }

    /**
     * Reads the group position from the default tag and picks the action the header label shows:
     * admitAll for the waiting group, muteAll for the in call group, ringAll for the not in call
     * group. With two groups, group 0 keeps muteAll. ringAll and admitAll are refused when the
     * target group is at the size limit.
     */
    private void onHeaderButtonClick(View v){
        int groupPosition = (Integer) v.getTag();
        int groupItemCount = getGroupItemCount();
        String action = "muteAll";
        switch (groupPosition){
            case 0:
                action = groupItemCount == 3 ? "admitAll" : action;
                break;
            case 1:
                action = groupItemCount == 3 ? "muteAll" : "ringAll";
                break;
            default:
                action = "ringAll";
        }
        if(action.equals("ringAll") || action.equals("admitAll")){
            if(totalParticipantSizeLimitExceeded(groupPosition)){
                showMaxParticipantDialog();
                return;
            }
            postUserAction(0, action);
        }else{
            postUserAction(0, action);
        }
        // Disables the button once a ringAll has been posted; setHeaderViewData may re-enable it
        // on a later bind.
        if (action.equals("ringAll") && !totalParticipantSizeLimitExceeded(groupPosition)) {
            v.setEnabled(false);
        }
    }

    /**
     * Limit for one more individual ring: refused when the in call group (group 1 with a waiting
     * room, else group 0) has 15 or more rows, when individual rings plus selected participants
     * reach 16, or when the group list has 15 or more entries. Example: selected 14 and
     * individualRingCount 2 give 16, so the ring is refused.
     */
    private boolean participantSizeLimitExceeded(){
        int groupIndex = getGroupItemCount() == 3 ? 1 : 0;
        int totalRingCallUsers = individualRingCount + selectedParticipantSize;
        return participantsList.size() >= 15 || getChildItemCount(groupIndex) >= 15 || totalRingCallUsers >= 16;
    }

    /**
     * Limit for ringing or admitting a whole group: its child count plus selectedParticipantSize
     * reaching 16, or the child count alone reaching 15. Example: 4 waiting with 12 selected gives
     * 16 and admit all is refused, while 3 waiting gives 15 and passes.
     */
    private boolean totalParticipantSizeLimitExceeded(int index){
        int groupItemChildCount = ((List) ((Pair) participantsList.get(index)).second).size();
        int totalRingCalledParticipant = selectedParticipantSize + groupItemChildCount;
        return totalRingCalledParticipant >= 16 || groupItemChildCount >= 15 || getChildItemCount(index) >= 15;
    }

    /**
     * Clearing and refilling keeps the final list's identity; notifyDataSetChanged then fires the
     * observer, which reconciles expansion. The contact cache is refreshed by the next
     * getChildItemViewType call, not here.
     */
    public void setParticipantsList(List participantList) {
        this.participantsList.clear();
        this.participantsList.addAll(participantList);
        this.notifyDataSetChanged();
    }

    /**
     * Carries each group's expanded state across a change between two and three groups, since
     * inserting the waiting room at position 0 shifts the other groups by one. Going to three
     * groups the waiting room opens, the old in call state moves from 0 to 1 and the old not in
     * call state from 1 to 2. Going to two, old 1 moves to 0 and old 2 moves to 1. With an
     * unchanged count it only records current states.
     */
    private void setGroupsExpanded(){
        int newParentGroupItemCount = getGroupItemCount();
        boolean isWaitingRoomAvailable = newParentGroupItemCount == 3 ? true : false;
        // First data change: there is nothing to carry over yet, so only the count is recorded.
        if (currentGroupSize == 0) {
            this.currentGroupSize = newParentGroupItemCount;
            return;
        }
        if (currentGroupSize == newParentGroupItemCount) {
            groupZeroExpanded = isExpanded(0);
            groupOneExpanded = isExpanded(1);
            if (isWaitingRoomAvailable)
                groupTwoExpanded = isExpanded(2);
            return;
        }
        if (isWaitingRoomAvailable) {
            toggleExpandCollapseGroup(0, true);
            toggleExpandCollapseGroup(1, groupZeroExpanded);
            toggleExpandCollapseGroup(2, groupOneExpanded);
        } else {
            toggleExpandCollapseGroup(0, groupOneExpanded);
            toggleExpandCollapseGroup(1, groupTwoExpanded);
        }
        // Record the new count and the states just applied for the next change.
        currentGroupSize = newParentGroupItemCount;
        groupZeroExpanded = isExpanded(0);
        groupOneExpanded = isExpanded(1);
        if (isWaitingRoomAvailable)
            groupTwoExpanded = isExpanded(2);
    }

    private void toggleExpandCollapseGroup(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            expand(groupPosition);
        } else {
            collapse(groupPosition);
        }
    }

    /**
     * The limit 15 is both the plural quantity and the format argument of the alert text.
     */
    private void showMaxParticipantDialog(){
        DialogUtility.showAlert(context, context.getResources().getString(R.string.conversation_maxParticipant_alertTitle), context.getResources().getQuantityString(R.plurals.conversation_maxParticipant_alertText, 15, 15));
    }

    /**
     * Waiting participants show their email as the status line and a name-based external avatar.
     * Other participants get guest or external badges, an avatar, the 'You' label, owner and
     * presenter badges and the resolved status. The row type then decides the action buttons, the
     * click listener, swipe behaviour and the verified badge.
     */
    private void setParticipantViewData(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        ParticipantViewHolder childViewHolder = (ParticipantViewHolder) holder;
        VideoCallParticipantModel contactData = getChildItem(groupPosition, childPosition);
        if(contactData.isWaiting()){
            childViewHolder.displayName.setText(contactData.getDisplayName());
            String prompt = contactData.getOrgName();
            // An empty org name leaves the org line's visibility as it was.
            if (!prompt.isEmpty()) {
                childViewHolder.orgNameTextView.setText(prompt);
                childViewHolder.orgNameTextView.setVisibility(View.VISIBLE);
            }
            childViewHolder.participantStatusTextView.setText(contactData.getEmailId());
            childViewHolder.participantStatusTextView.setVisibility(View.VISIBLE);
            childViewHolder.contactAvatarLayout.loadExternalUserAvatar(contactData.getDisplayName());
            childViewHolder.externalBadgeView.setVisibility(View.VISIBLE);
        }else{
            long userId = contactData.getSourceUserId();
            // Null when no contact model was found for this id.
            ContactModel contactModel = (ContactModel) contactModels.get(userId);
            // A guest contact takes precedence over the external flag for badge and org name.
            if (contactModel != null && contactModel.isGuestContact()) {
                childViewHolder.guestBadgeView.setVisibility(View.VISIBLE);
                childViewHolder.externalBadgeView.setVisibility(View.GONE);
                String orgName = contactModel.getOrgName(true);
                childViewHolder.orgNameTextView.setText(orgName);
                childViewHolder.orgNameTextView.setVisibility(View.VISIBLE);
            } else if (contactData.isExternalParticipant()) {
                childViewHolder.externalBadgeView.setVisibility(View.VISIBLE);
                childViewHolder.orgNameTextView.setText(contactData.getOrgName());
                int visibility = contactData.getOrgName().isEmpty() ? View.GONE : View.VISIBLE;
                childViewHolder.orgNameTextView.setVisibility(visibility);
            } else {
                childViewHolder.guestBadgeView.setVisibility(View.GONE);
                childViewHolder.orgNameTextView.setVisibility(View.GONE);
                childViewHolder.externalBadgeView.setVisibility(View.GONE);
            }

            //Set display picture
            if (contactModel != null) {
                // Avatar source in order of preference: known contact, external participant's
                // name, self, avatar data URI, then user id and display name.
                childViewHolder.contactAvatarLayout.loadUserContactAvatar(context, contactModel, false);
            } else if (contactData.isExternalParticipant()) {
                childViewHolder.contactAvatarLayout.loadExternalUserAvatar(contactData.getDisplayName());
            } else if (contactData.isYou()) {
                childViewHolder.contactAvatarLayout.loadSelfAvatar(context);
            }else if (contactData.getAvatarDataUri() != null) {
                childViewHolder.contactAvatarLayout.loadImage(contactData.getAvatarDataUri());
            } else {
                childViewHolder.contactAvatarLayout.loadUserContactAvatar(context, userId, contactData.getDisplayName(), false);
            }

            //Add 'You' in participant list for self
            if (contactData.isYou()) {
                childViewHolder.displayName.setText(context.getString(R.string.conversation_youParticipant_text, contactData.getDisplayName()));
            } else {
                childViewHolder.displayName.setText(contactData.getDisplayName());
            }

            //Owner Badge
            int visibleState = contactData.isOrganizer() ? View.VISIBLE : View.GONE;
            childViewHolder.ownerBadgeView.setVisibility(visibleState);

            //Call status
            childViewHolder.participantStatusTextView.setText(contactData.getResolvedStatus(context));
            childViewHolder.participantStatusTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));

            //Presentation badge view
            visibleState = contactData.IsPresenter() ? View.VISIBLE : View.GONE;
            childViewHolder.presentingBadgeView.setVisibility(visibleState);
        }
        childViewHolder.displayName.setTextColor(context.getResources().getColor(android.R.color.white, null));
        childViewHolder.orgNameTextView.setTextColor(context.getResources().getColor(android.R.color.white, null));
        // This call also rebuilds contactModels.
        int childType = getChildItemViewType(groupPosition, childPosition);
        //Action button
        switch (childType){
            // Each position is tagged under the button's own id, so the click handlers can read it
            // back with v.getTag(v.getId()).
            case 1:   // Admit-Reject Hide Action Button. show Admit & Reject
                childViewHolder.actionButton.setVisibility(View.GONE);
                childViewHolder.rejectButton.setVisibility(View.VISIBLE);
                childViewHolder.rejectButton.setTag(childPosition);
                childViewHolder.rejectButton.setTag(R.id.action_reject_button, groupPosition);
                childViewHolder.rejectButton.setOnClickListener(this::onRejectButtonClick);

                childViewHolder.admitButton.setVisibility(View.VISIBLE);
                childViewHolder.admitButton.setTag(childPosition);
                childViewHolder.admitButton.setTag(R.id.action_admit_button, groupPosition);
                childViewHolder.admitButton.setOnClickListener(this::onAdmitButtonClick);
                childViewHolder.rowView.setOnLongClickListener(null);
                break;
            case 2: //Mic on/off function. show action button with muted/unmuted state
                int actionImage = contactData.isMuted() ? R.drawable.ic_mic_off_white : R.drawable.ic_mic_white;
                childViewHolder.actionButton.setImageResource(actionImage);
                break;
            default: // show Action Button
                childViewHolder.actionButton.setImageResource(R.drawable.ic_tab_calls);
                // Ring button is visible when either the local user or this participant is an
                // organizer, the participant can be rung, and the local user is not external.
                int visibleState = (isOrganizer || contactData.isOrganizer()) && contactData.canRing() && !isUserExternalParticipant ? View.VISIBLE : View.GONE;
                childViewHolder.actionButton.setVisibility(visibleState);
                //Clear row long click listener
                childViewHolder.rowView.setOnLongClickListener(null);
                if (visibleState == View.VISIBLE)
                    canRingAnyParticipant = true;
        }

        //Action button Click Listener
        if (contactData.isYou() || isOrganizer && (childType == 2 && !contactData.isMuted() || (childType == 3 && contactData.canRing())) || ((childType == 3 && contactData.isOrganizer() && contactData.canRing()) && !isUserExternalParticipant)) {
            // Reached for your own row, for the organizer on an unmuted in call row or a ringable
            // not in call row, and for a non-external user on a ringable not in call row of an
            // organizer; && binds tighter than ||, so isOrganizer applies only to the middle pair.
            // Other rows drop the listener so a recycled view keeps no earlier one.
            childViewHolder.actionButton.setOnClickListener(this::onActionButtonClick);
            childViewHolder.actionButton.setTag(childPosition);
            childViewHolder.actionButton.setTag(R.id.action_button, groupPosition);
        } else {
            childViewHolder.actionButton.setOnClickListener(null);
        }
        setSwipeGestureForItem(childType, childViewHolder, contactData);
        //NS verification icon hide show for all registered users.
        String contactUserType = contactData.getAuthType();
        // Only in call rows of NS-type users who are on the call show the badge; a null auth type
        // hides it.
        if (contactUserType != null && contactUserType.equals(CallParticipantModel.UserType.NS.getUserType()) && childType == 2 && contactData.isOnCall()) {
            childViewHolder.nsVerifiedBadge.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.nsVerifiedBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the label, colours and a white-tinted arrow, then shows an action button only for the
     * organizer, labelled by the same position mapping onHeaderButtonClick uses. The arrow
     * drawable is cast to VectorDrawable, so ic_keyboard_arrow_down must load as one.
     */
    private void setHeaderViewData(RecyclerView.ViewHolder holder, int groupPosition){
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        Resources resources = context.getResources();
        String headerItem = getGroupItem(groupPosition);
        headerViewHolder.headerLabel.setText(headerItem);
        headerViewHolder.headerLabel.setTextColor(resources.getColor(R.color.white, null));
        headerViewHolder.itemView.setBackgroundColor(resources.getColor(R.color.accent_700, null));
        VectorDrawable headerArrow = (VectorDrawable) ResourcesCompat.getDrawable(resources, R.drawable.ic_keyboard_arrow_down, null);
        headerArrow.setTint(resources.getColor(R.color.white, null));
        ((ImageView)headerViewHolder.itemView.findViewById(R.id.header_arrow)).setImageDrawable(headerArrow);

        int groupItemCount = getGroupItemCount();
        if (isOrganizer) {
            int buttonLabel = R.string.group_muteAll_button;
            switch (groupPosition) {
                case 0:   //Waiting group (3 group items), else in call group
                    buttonLabel = groupItemCount == 3 ? R.string.group_admitAll_button : buttonLabel;
                    break;
                case 1:   //In call group (3 group items), else not in call group
                    buttonLabel = groupItemCount == 3 ? buttonLabel : R.string.group_ringAll_button;
                    break;
                default:  //Not in call group
                    buttonLabel = R.string.group_ringAll_button;
            }
            headerViewHolder.headerButton.setVisibility(View.VISIBLE);
            headerViewHolder.headerButton.setText(context.getString(buttonLabel));
            headerViewHolder.headerButton.setOnClickListener(this::onHeaderButtonClick);
            headerViewHolder.headerButton.setBackgroundColor(ContextCompat.getColor(context, R.color.badgeNetsfereRed_background));
            headerViewHolder.headerButton.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            // The default tag is what onHeaderButtonClick reads back.
            headerViewHolder.headerButton.setTag(groupPosition);
            headerViewHolder.headerButton.setTag(headerViewHolder.headerButton.getId(), groupPosition);
            // Mute all and admit all are always enabled here. A button disabled by ring all stays
            // disabled unless some row still has a visible ring button.
            if (buttonLabel != R.string.group_ringAll_button || canRingAnyParticipant) {
                headerViewHolder.headerButton.setEnabled(true);
            }
        } else {
            headerViewHolder.headerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the row's swipe layout under the participant's email, so rows with the same email
     * share swipe state. Only the organizer can swipe in call rows of other participants to reveal
     * remove; every other row is closed and locked so a recycled layout does not stay open.
     */
    private void setSwipeGestureForItem(int viewType, ParticipantViewHolder childViewHolder, VideoCallParticipantModel participant) {
        String userId = participant.getEmailId();
        binderHelper.bind(childViewHolder.swipeLayout, userId);
        switch(viewType) {
            case 1:
            case 3:
                binderHelper.closeLayout(userId);
                binderHelper.lockSwipe(userId);
                break;
            case 2:
                if(isOrganizer && !participant.isYou()) {
                    binderHelper.unlockSwipe(userId);
                    // Closing after posting returns the row to its front layout.
                    childViewHolder.removeLayout.setOnClickListener((v) -> {
                        postRemoveUserAction(userId);
                        binderHelper.closeLayout(userId);
                    });
                }else{
                    binderHelper.closeLayout(userId);
                    binderHelper.lockSwipe(userId);
                }
        }
    }

    /**
     * admitAll becomes one entryAuthResponse per participant in group 0 and sends no
     * CALL_USER_ACTION. Every other action sends one user id, 0 for muteAll and ringAll, with an
     * empty participant id array.
     */
    private void postUserAction(long userId, String callAction) {
        if(callAction.equals("admitAll")){
            for(VideoCallParticipantModel participantModel : (List<VideoCallParticipantModel>)((Pair)participantsList.get(0)).second){
                postEntryAuthResponse(participantModel.getEmailId(), true);
            }
            return;
        }
        long[] userIds = new long[]{userId};
        Intent intent = new Intent(context, VideoCallService.class);
        intent.setAction("CALL_USER_ACTION");
        intent.putExtra("callUserId", userIds);
        intent.putExtra("participantsId", new long[]{});
        intent.putExtra("callAction", callAction);
        SystemUtility.startForegroundService(context, intent);
    }

    /**
     * A positive source user id targets the user; otherwise the participant id is sent, so exactly
     * one of the two arrays carries an element.
     */
    private void postMuteUnMuteAction(long userId, long participantId, String callAction) {
        long[] userIds = new long[]{};
        long[] participantIds = new long[]{};
        if(userId > 0)
            userIds = new long[]{userId};
        else
            participantIds = new long[]{participantId};
        Intent intent = new Intent(context, VideoCallService.class);
        intent.setAction("CALL_USER_ACTION");
        intent.putExtra("callUserId", userIds);
        intent.putExtra("participantsId", participantIds);
        intent.putExtra("callAction", callAction);
        SystemUtility.startForegroundService(context, intent);
    }

    /**
     * Admits or rejects a waiting participant by email through the service.
     */
    private void postEntryAuthResponse(String emailId, boolean admit) {
        Intent intent = new Intent(context, VideoCallService.class);
        intent.setAction("entryAuthResponse");
        intent.putExtra("emailId", emailId);
        intent.putExtra("admitted", admit);
        SystemUtility.startForegroundService(context, intent);
    }

    /**
     * Rebuilds the cache from scratch. Every source user id gets an entry, null when the contact
     * manager returns none, and a repeated id overwrites its entry with the result of the same
     * lookup.
     */
    private void fetchContactModels() {
        this.contactModels = new LongSparseArray();
        Iterator<?> groupIterator = this.participantsList.iterator();

        while (groupIterator.hasNext()) {
            Iterator participantIterator = ((List) ((Pair) groupIterator.next()).second).iterator();
            while (participantIterator.hasNext()) {
                VideoCallParticipantModel next = (VideoCallParticipantModel) participantIterator.next();
                long userId = next.getSourceUserId();
                ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(userId);
                this.contactModels.put(userId, contactModel);
            }
        }
    }

    /**
     * Asks the service to remove the participant with this email.
     */
    private void postRemoveUserAction(String emailId) {
        Intent serviceIntent = new Intent(context, VideoCallService.class);
        serviceIntent.putExtra("emailId", emailId);
        serviceIntent.setAction("removeParticipant");
        SystemUtility.startForegroundService(context, serviceIntent);
    }
}
