/*
 * Shows a group audio call's participants as collapsible sections and turns row and header taps
 * into Intents for AudioCallService. The list holds one Pair per section, and the Pair's second
 * value is that section's participant list; with three sections they are waiting entry requests,
 * in call and not in call, and with fewer the waiting section is absent and the rest shift up by
 * one. Binding picks each row's view type from its section index and the section count, then sets
 * badges, avatar, action button, swipe lock and click handlers from that type. Clicks read the
 * row's indices back from view tags set at bind time. After each notifyDataSetChanged, an observer
 * re-applies the sections' expanded states so each state follows its section when indices shift.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.LongSparseArray;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.customview.SwipeRevealLayout;
import com.fenvidor.netsfere.customview.ViewBinderHelper;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.databinding.GroupIncallRowBinding;
import com.fenvidor.netsfere.databinding.GroupIncallRowHeaderBinding;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a section index means depends on getGroupItemCount: index 0 is the waiting section only
 * when there are three sections. So view type, label, header text and header action each repeat
 * the same groupCount == 3 test and must be changed together.
 */
public class GroupCallParticipantListAdapter extends ExpandableRecyclerView.Adapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Raw list of Pair objects; only each Pair's second value, a List of CallParticipantModel, is
     * read, and its position is the section index.
     */
    private final List participantsList;
    /**
     * Tracks swipe-reveal rows keyed by participant email id; the constructor lets only one row be
     * open at a time.
     */
    private final ViewBinderHelper binderHelper;

    private final boolean isOrganizer;
    private final boolean isUserExternalParticipant;
    /**
     * Section count seen at the last data change, 0 until the first one; setGroupsExpanded
     * compares against it to detect the waiting section appearing or disappearing.
     */
    private int currentGroupSize;
    /**
     * The three group flags hold expansion states snapshotted by section index.
     * canRingAnyParticipant turns true once any not-in-call row binds with a visible ring button,
     * is never cleared, and lets the Ring All header button be enabled.
     */
    private boolean groupZeroExpanded, groupOneExpanded , groupTwoExpanded, canRingAnyParticipant;

    /**
     * Contact models keyed by source user id and rebuilt by fetchContactModels; the lookup in
     * setParticipantViewData checks for null entries.
     */
    private LongSparseArray contactModels;

    public GroupCallParticipantListAdapter(Context context, List participantList, boolean isOrganizer, boolean isUserExternalParticipant) {
        this.context = context;
        binderHelper = new ViewBinderHelper();
        binderHelper.setOpenOnlyOne(true);
        // Later changes to the caller's list don't reach the adapter; setParticipantsList replaces
        // the contents of this copy instead.
        this.participantsList = new ArrayList<>(participantList);
        // Must come after the copy above, since fetchContactModels walks participantsList.
        fetchContactModels();
        this.isUserExternalParticipant = isUserExternalParticipant;
        this.isOrganizer = isOrganizer;
        // Opens the first two sections at start; a third section, when present, is opened by the
        // observer below.
        this.expand(0);
        this.expand(1);
        // notifyDataSetChanged, as called by setParticipantsList, lands here, so every refresh
        // re-opens section 2 when it exists and then re-applies the saved expansion states.
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getGroupItemCount() == 3) {
                    GroupCallParticipantListAdapter.this.expand(2);
                }

                GroupCallParticipantListAdapter.this.setGroupsExpanded();
            }
        });
    }

    @NonNull
    @Override
    protected HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        GroupIncallRowHeaderBinding rowBinding = GroupIncallRowHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderViewHolder(rowBinding);
    }

    @NonNull
    @Override
    protected ParticipantViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        GroupIncallRowBinding rowBinding = GroupIncallRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ParticipantViewHolder(rowBinding);
    }

    // Child view types: 1 = entry request row, 2 = in-call row, 3 = not-in-call row
    @Override
    public int getChildItemViewType(int groupIndex, int childIndex) {
        int groupCount = getGroupItemCount();
        int viewType = 2;
        // Also rebuilds contactModels from the current participantsList; apart from the
        // constructor this is the only call that does, so contacts of participants added by
        // setParticipantsList are picked up here.
        fetchContactModels();
        // Example: with three sections, group 1 gives 2 (in call); with two sections, group 1
        // gives 3 (not in call) and group 0 keeps the default 2.
        switch (groupIndex) {
            case 0:
                if ( groupCount == 3) {
                    viewType = 1;
                }
                break;
            case 1:
                if ( groupCount == 3) {
                    viewType = 2;
                } else {
                    viewType = 3;
                }
                break;
            default:
                viewType = 3;
                break;
        }

        return viewType;
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupIndex) {
        super.onBindGroupViewHolder(holder, groupIndex);
        setHeaderViewData(holder, groupIndex);
    }

    @Override
    public void onBindChildViewHolder(@NonNull RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        super.onBindChildViewHolder(holder, groupIndex, childIndex);
        setParticipantViewData(holder, groupIndex, childIndex);
    }

    @Override
    public int getGroupItemCount() {
        return participantsList.size();
    }

    @Override
    public int getChildItemCount(int groupIndex) {
        // The section's Pair is cast and its second value read as a List; its size is the
        // section's row count.
        return ((List) ((Pair) participantsList.get(groupIndex)).second).size();
    }

    public String getGroupItem(int groupIndex) {
        int groupCount = getGroupItemCount();
        int childCount = getChildItemCount(groupIndex);
        int stringResId = R.string.groupCall_inCall_label;

        switch (groupIndex) {
            case 0:
                if ( groupCount == 3) {
                    stringResId = R.string.groupCall_waiting_label;
                }
                break;

            case 1:
                if ( groupCount == 3) {
                    stringResId = R.string.groupCall_inCall_label;
                } else {
                    stringResId = R.string.groupCall_notInCall_label;
                }
                break;
            default:
                stringResId = R.string.groupCall_notInCall_label;
                break;

        }

        // The chosen label takes the section's row count as its format argument, so three waiting
        // people fill the waiting label with 3.
        return context.getString(stringResId, childCount);
    }

    public CallParticipantModel getChildItem(int groupIndex, int childIndex) {
        // Rows must be CallParticipantModel instances; any other element type fails here with
        // ClassCastException.
        return (CallParticipantModel) ((List) ((Pair) participantsList.get(groupIndex)).second).get(childIndex);
    }

    private void onActionButtonClick(View view) {
        // The plain tag holds the row index, and the tag stored under the button's own id holds
        // the section index, both set in setParticipantViewData.
        int childIndex = (int) view.getTag();
        int groupIndex = (int) view.getTag(view.getId());
        // The view type is recomputed rather than stored, so the indices are read against the
        // current list.
        int groupType = getChildItemViewType(groupIndex,childIndex);
        CallParticipantModel participant = getChildItem(groupIndex,childIndex);

        // In-call rows toggle the microphone: a muted participant gets an unmute request and an
        // unmuted one gets mute. Other rows ring the participant and hide the button, so it can't
        // be tapped again until the row is rebound.
        if (groupType == 2) {
            String requestType = "mute";

            if (participant.isMuted()) {
                requestType = "unmute";
            }

            postMuteUnMuteAction(participant.getSourceUserId(), participant.getParticipantId(), requestType);
        } else {
            view.setVisibility(View.INVISIBLE);
            postUserAction(participant.getSourceUserId(), "ring");
        }

    }

    /**
     * Answers the entry request by the person's email id; the reject handler below differs only in
     * sending false.
     */
    private void onAdmitButtonClick(View view) {
        int childIndex = (int) view.getTag();
        int groupIndex = (int) view.getTag(view.getId());
        CallParticipantModel participant = getChildItem(groupIndex,childIndex);
        postEntryAuthResponse(participant.getEmailId(), true);
    }

    private void onRejectButtonClick(View view) {
        int childIndex = (int) view.getTag();
        int groupIndex = (int) view.getTag(view.getId());
        CallParticipantModel participant = getChildItem(groupIndex,childIndex);
        postEntryAuthResponse(participant.getEmailId(), false);
    }

    /**
     * Mirrors the text chosen in setHeaderViewData: with three sections, sections 0, 1 and 2 give
     * admitAll, muteAll and ringAll; with two sections, they give muteAll and ringAll.
     */
    private void onHeaderButtonClick(View view) {
        int groupIndex = (int) view.getTag();
        int groupCount = getGroupItemCount();
        String actionType = "muteAll";
        switch (groupIndex) {
            case 0:
                if (groupCount == 3) {
                    actionType = "admitAll";
                }
                break;
            case 1:
                if ( groupCount != 3) {
                    actionType = "ringAll";
                }
                break;
            default:
                actionType = "ringAll";
                break;
        }

        // Passes 0 as the user id because the action names no single participant; postUserAction
        // expands admitAll into one admit per waiting row.
        postUserAction(0L, actionType);
        if (actionType.equals("ringAll")) {
            // setHeaderViewData only ever enables this button, so after Ring All it comes back
            // when the header is rebound and some not-in-call row has shown a ring button.
            view.setEnabled(false);
        }

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds the views of one participant row, taken from the row binding once so that binding
     * doesn't look them up again.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        ContactAvatarLayout contactAvatarLayout;
        View guestBadgeView, ownerBadgeView, presentingBadgeView, externalBadgeView, removeLayout, rowView;
        TextView displayName, orgNameTextView, participantStatusTextView;
        ImageButton actionButton, admitButton, rejectButton;
        ImageView nsVerifiedBadge;
        SwipeRevealLayout swipeLayout;

        ParticipantViewHolder(GroupIncallRowBinding groupIncallRow) {
            super(groupIncallRow.getRoot());
            contactAvatarLayout = groupIncallRow.displayPictureImageview;
            displayName = groupIncallRow.contactNameTextview;
            orgNameTextView = groupIncallRow.orgNameTextView;
            participantStatusTextView = groupIncallRow.participantStatus;
            actionButton = groupIncallRow.actionButton;
            admitButton = groupIncallRow.actionAdmitButton;
            rejectButton = groupIncallRow.actionRejectButton;
            guestBadgeView = groupIncallRow.guestAvatarIcon.getRoot();
            ownerBadgeView = groupIncallRow.conversationOwnerBadge.getRoot();
            presentingBadgeView = groupIncallRow.presenterBadge.getRoot();
            externalBadgeView = groupIncallRow.externalBadge;
            swipeLayout = groupIncallRow.swipeLayout;
            removeLayout = groupIncallRow.removeLayout;
            rowView = groupIncallRow.frontLayout;
            nsVerifiedBadge = groupIncallRow.nsVerifiedImageView;
        }
    }

    /**
     * Header row holding the section label and the organizer-only action button.
     */
    private static class HeaderViewHolder extends ExpandableRecyclerView.SimpleGroupViewHolder {
        TextView headerLabel;
        Button headerButton;

        HeaderViewHolder(GroupIncallRowHeaderBinding groupBinding) {
            super(groupBinding.getRoot());
            headerLabel = groupBinding.headerLabel;
            headerButton = groupBinding.headerButton;
        }
    }

    /**
     * Replaces the sections in place and notifies; the registered observer then restores expansion
     * states, and contact models refresh only when getChildItemViewType next runs.
     */
    public void setParticipantsList(List participantsList) {
        this.participantsList.clear();
        this.participantsList.addAll(participantsList);
        notifyDataSetChanged();
    }

    /**
     * Keeps each section's open or closed state with the section rather than its index. Example:
     * two sections, with in call open and not in call closed, snapshot as groupZero true and
     * groupOne false; when a waiting section arrives, section 0 opens, section 1 gets true and
     * section 2 gets false. Going from three sections to two, section 0 takes groupOne and section
     * 1 takes groupTwo.
     */
    private void setGroupsExpanded() {
        int groupCount = this.getGroupItemCount();
        boolean needCallRequestSection = false;

        if (getGroupItemCount() == 3) {
            needCallRequestSection = true;
        }

        // The first notification only records the count, so the flags stay false until a later
        // notification with an unchanged count snapshots them.
        if (this.currentGroupSize == 0) {
            this.currentGroupSize = groupCount;
        } else if (this.currentGroupSize == groupCount) {
            // With the count unchanged, the current states are snapshotted; the observer has
            // already expanded section 2 by then, so it is recorded as open.
            this.groupZeroExpanded = this.isExpanded(0);
            this.groupOneExpanded = this.isExpanded(1);
            if (needCallRequestSection) {
                this.groupTwoExpanded = this.isExpanded(2);
            }
          } else  {
            if (needCallRequestSection) {
                expandCollapseGroup(0, true);
                this.expandCollapseGroup(1, this.groupZeroExpanded);
                this.expandCollapseGroup(2, this.groupOneExpanded);
            } else {
                this.expandCollapseGroup(0, this.groupOneExpanded);
                this.expandCollapseGroup(1, this.groupTwoExpanded);
            }

            // Stores the new count and states so the next change is compared against them.
            this.currentGroupSize = groupCount;
            this.groupZeroExpanded = this.isExpanded(0);
            this.groupOneExpanded = this.isExpanded(1);

            if (needCallRequestSection) {
                this.groupTwoExpanded = this.isExpanded(2);
            }
        }

    }

    private void expandCollapseGroup(int groupIndex, boolean shouldExpand) {
        if (shouldExpand) {
            this.expand(groupIndex);
        } else {
            this.collapse(groupIndex);
        }
    }

    /**
     * Fills one participant row in three steps: identity (name, organization, badges, avatar),
     * then the controls for its view type, then swipe and the verified badge.
     */
    private void setParticipantViewData(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        ParticipantViewHolder viewHolder = (ParticipantViewHolder) holder;
        CallParticipantModel participant = getChildItem(groupIndex,childIndex);
        ContactModel contactModel;

        // Waiting people are shown only from the request data: email id as status text, an avatar
        // built from the display name, and the external badge.
        if (participant.isWaiting()) {
            viewHolder.displayName.setText(participant.getDisplayName());
            String orgName = participant.getOrgName();

            if (!orgName.isEmpty()) {
                viewHolder.orgNameTextView.setText(orgName);
                viewHolder.orgNameTextView.setVisibility(View.VISIBLE);
            }

            viewHolder.participantStatusTextView.setText(participant.getEmailId());
            viewHolder.participantStatusTextView.setVisibility(View.VISIBLE);

            viewHolder.contactAvatarLayout.loadExternalUserAvatar(participant.getDisplayName());
            viewHolder.externalBadgeView.setVisibility(View.VISIBLE);
        } else {
            long participantId = participant.getSourceUserId();
            // A participant missing from the map, or with a null entry, falls through to the other
            // branches below.
            contactModel = (ContactModel) this.contactModels.get(participantId);

            // Badge precedence: a guest contact shows the guest badge and its organization;
            // otherwise an external participant shows the external badge and its organization when
            // that is non-empty; otherwise neither badge nor organization is shown.
            if (contactModel != null && contactModel.isGuestContact()) {
                viewHolder.guestBadgeView.setVisibility(View.VISIBLE);
                viewHolder.externalBadgeView.setVisibility(View.GONE);
                viewHolder.orgNameTextView.setText(contactModel.getOrgName(true));
                viewHolder.orgNameTextView.setVisibility(View.VISIBLE);
            } else if (participant.isExternalParticipant()) {
                viewHolder.externalBadgeView.setVisibility(View.VISIBLE);
                viewHolder.guestBadgeView.setVisibility(View.GONE);
                viewHolder.orgNameTextView.setText(participant.getOrgName());
                viewHolder.orgNameTextView.setVisibility(participant.getOrgName().isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.guestBadgeView.setVisibility(View.GONE);
                viewHolder.orgNameTextView.setVisibility(View.GONE);
                viewHolder.externalBadgeView.setVisibility(View.GONE);
            }

            // Avatar sources are tried in order: the stored contact, an external name avatar, the
            // local user's own avatar, the avatar data URI from the call, a blank avatar for
            // source user id -1, and finally a contact avatar loaded by id and name.
            if (contactModel != null) {
                viewHolder.contactAvatarLayout.loadUserContactAvatar(this.context, contactModel, false);
            } else if (participant.isExternalParticipant()) {
                viewHolder.contactAvatarLayout.loadExternalUserAvatar(participant.getDisplayName());
            } else if (participant.isYou()) {
                viewHolder.contactAvatarLayout.loadSelfAvatar(this.context);
            } else if (participant.getAvatarDataUri() != null) {
                viewHolder.contactAvatarLayout.loadImage(participant.getAvatarDataUri());
            } else if (participantId == -1) {
                viewHolder.contactAvatarLayout.resetAvatar();
            } else {
                viewHolder.contactAvatarLayout.loadUserContactAvatar(this.context, participantId, participant.getDisplayName(), false);
            }

            if (participant.isYou()) {
                viewHolder.displayName.setText(this.context.getString(R.string.conversation_youParticipant_text, participant.getDisplayName()));
            } else {
                viewHolder.displayName.setText(participant.getDisplayName());
            }

            viewHolder.ownerBadgeView.setVisibility(participant.isOrganizer() ? View.VISIBLE : View.GONE);
            viewHolder.participantStatusTextView.setText(participant.getResolvedStatus(this.context));
            viewHolder.presentingBadgeView.setVisibility(participant.IsPresenter() ? View.VISIBLE : View.GONE);
        }

        int childViewType = getChildItemViewType(groupIndex, childIndex);

        switch (childViewType) {
            // Entry request rows swap the single action button for admit and reject buttons,
            // tagging each with row and section index for the click handlers.
            case 1:
                viewHolder.actionButton.setVisibility(View.GONE);
                viewHolder.rejectButton.setVisibility(View.VISIBLE);
                viewHolder.rejectButton.setTag(childIndex);
                viewHolder.rejectButton.setTag(R.id.action_reject_button, groupIndex);
                viewHolder.rejectButton.setOnClickListener(this::onRejectButtonClick);
                viewHolder.admitButton.setVisibility(View.VISIBLE);
                viewHolder.admitButton.setTag(childIndex);
                viewHolder.admitButton.setTag(R.id.action_admit_button, groupIndex);
                viewHolder.admitButton.setOnClickListener(this::onAdmitButtonClick);
                viewHolder.rowView.setOnLongClickListener(null);
                break;
            case 2:
                viewHolder.actionButton.setVisibility(View.VISIBLE);

                if (participant.isMuted()) {
                    // The local user's own row gets the red variants of the mic icons.
                    int resId = participant.isYou() ? R.drawable.ic_mic_off_netsfere_red : R.drawable.ic_mic_off;
                    viewHolder.actionButton.setImageResource(resId);
                } else {
                    int resId = participant.isYou() ? R.drawable.ic_mic_red_animation : R.drawable.ic_mic_animation;
                    viewHolder.actionButton.setImageResource(resId);
                    // The cast requires both mic animation resources to inflate as
                    // AnimationDrawable. The posted block runs after this bind, stopping the
                    // animation and restarting it only while the participant is talking.
                    AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.actionButton.getDrawable();
                    viewHolder.actionButton.post(() -> {
                        animationDrawable.stop();

                        if (participant.isTalking()) {
                            animationDrawable.start();
                        }

                    });
                }
                break;
            case 3:
                viewHolder.actionButton.setImageResource(R.drawable.ic_tab_calls);

                // The ring button shows only when the local user or the row's participant is an
                // organizer, the participant can be rung, and the local user is not external.
                // Example: a local user who is not an organizer sees ring buttons only on an
                // organizer's row.
                int actionButtonViewVisibility = ((this.isOrganizer || participant.isOrganizer()) && participant.canRing() && !this.isUserExternalParticipant) ? View.VISIBLE : View.GONE;
                viewHolder.actionButton.setVisibility(actionButtonViewVisibility);
                viewHolder.rowView.setOnLongClickListener(null);
                if (actionButtonViewVisibility == View.VISIBLE) {
                    // Read by setHeaderViewData to enable the Ring All button once any row could
                    // be rung.
                    this.canRingAnyParticipant = true;
                }

                break;
        }

        // The button is clickable on the local user's own row, for an organizer on unmuted in-call
        // rows or ringable not-in-call rows, and on an organizer's ringable row when the local
        // user is not external. Example: an organizer cannot tap another participant's muted mic,
        // but tapping their own muted row sends an unmute request.
        if (participant.isYou()
                || (this.isOrganizer
                && ((childViewType == 2 && !participant.isMuted())
                || (childViewType == 3 && participant.canRing())))
                || (childViewType == 3 && (participant.isOrganizer() && participant.canRing() && !this.isUserExternalParticipant))) {
                viewHolder.actionButton.setOnClickListener(this::onActionButtonClick);
                viewHolder.actionButton.setTag(childIndex);
                viewHolder.actionButton.setTag(R.id.action_button, groupIndex);
                // Clickable buttons get the theme's borderless ripple background when the theme
                // defines one; the rest get a transparent background.
                TypedValue outValue = new TypedValue();

            if (this.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)) {
                viewHolder.actionButton.setBackgroundResource(outValue.resourceId);
            }
        } else {
            viewHolder.actionButton.setOnClickListener(null);
            viewHolder.actionButton.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
        }

        // Comes after the view type is known, because the swipe lock depends on it.
        setSwipeGestureForItem(childViewType, viewHolder, participant);

        String authType = participant.getAuthType();

        // Shown only on in-call rows of participants currently on the call whose auth type matches
        // the UserType.NS value; every other row hides it, so a recycled row doesn't keep it.
        if (authType != null && authType.equals(CallParticipantModel.UserType.NS.getUserType()) && childViewType == 2 && participant.isOnCall()) {
            viewHolder.nsVerifiedBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nsVerifiedBadge.setVisibility(View.GONE);
        }
    }

    private void setHeaderViewData(RecyclerView.ViewHolder holder, int groupIndex) {
        // Only organizers get the header button. Its text follows the same section mapping as
        // onHeaderButtonClick, and the section index is stored both as the plain tag, which that
        // handler reads, and under the button's id.
        GroupCallParticipantListAdapter.HeaderViewHolder headerViewHolder = (GroupCallParticipantListAdapter.HeaderViewHolder) holder;
        headerViewHolder.headerLabel.setText(this.getGroupItem(groupIndex));
        int groupCount = this.getGroupItemCount();

        if (this.isOrganizer) {
            int headerButtonText = R.string.group_muteAll_button;

            switch (groupIndex) {
                case 0:
                    if (groupCount == 3) {
                        headerButtonText = R.string.group_admitAll_button;
                    }
                    break;

                case 1:
                    if ( groupCount != 3) {
                        headerButtonText = R.string.group_ringAll_button;
                    }

                    break;

                default:
                    headerButtonText = R.string.group_ringAll_button;
                    break;
            }

            headerViewHolder.headerButton.setVisibility(View.VISIBLE);
            headerViewHolder.headerButton.setText(this.context.getString(headerButtonText));
            headerViewHolder.headerButton.setOnClickListener(this::onHeaderButtonClick);
            headerViewHolder.headerButton.setTag(groupIndex);
            headerViewHolder.headerButton.setTag(headerViewHolder.headerButton.getId(), groupIndex);

            // Mute All and Admit All are always enabled, and Ring All only once
            // canRingAnyParticipant is set; nothing here disables the button.
            if (this.canRingAnyParticipant || headerButtonText != R.string.group_ringAll_button) {
                headerViewHolder.headerButton.setEnabled(true);
            }

        } else {
            headerViewHolder.headerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are bound to binderHelper by email id, so rows sharing an email id share swipe state.
     * Entry request and not-in-call rows are closed and locked; an in-call row can be swiped open,
     * revealing a remove action, only by an organizer and only on another participant's row.
     */
    private void setSwipeGestureForItem(int childViewType, ParticipantViewHolder viewHolder, CallParticipantModel participant) {
        String emailId = participant.getEmailId();
        this.binderHelper.bind(viewHolder.swipeLayout, emailId);
        switch (childViewType) {
            case 3:
            case 1:
                this.binderHelper.closeLayout(emailId);
                this.binderHelper.lockSwipe(emailId);
                break;
            case 2:
                if (this.isOrganizer && !participant.isYou()) {
                    this.binderHelper.unlockSwipe(emailId);
                    // Sends the remove request and closes the row; the row leaves the list only
                    // when a new list arrives through setParticipantsList.
                    viewHolder.removeLayout.setOnClickListener(view -> {
                        this.postRemoveUserAction(emailId);
                        this.binderHelper.closeLayout(emailId);
                    });
                } else {
                    this.binderHelper.closeLayout(emailId);
                    this.binderHelper.lockSwipe(emailId);
                }
                break;
        }
    }

    private void postUserAction(long userId, String  action) {
        // admitAll is handled here by sending one admit per row of section 0, which
        // onHeaderButtonClick picks only when that section is the waiting one. Every other action
        // goes to AudioCallService as CALL_USER_ACTION, with the user id in a one-element array
        // and an empty participant id array.
        if (action.equals("admitAll")) {
            for (CallParticipantModel callParticipantModel : (List<CallParticipantModel>) ((Pair) this.participantsList.get(0)).second) {
                this.postEntryAuthResponse(callParticipantModel.getEmailId(), true);
            }
        } else {
            long[] callUserId = {userId};
            Intent intent = new Intent(this.context, AudioCallService.class);
            intent.setAction("CALL_USER_ACTION");
            intent.putExtra("callUserId", callUserId);
            intent.putExtra("participantsId", new long[0]);
            intent.putExtra("callAction", action);
            SystemUtility.startForegroundService(this.context, intent);
        }
    }

    private void postMuteUnMuteAction(long userId, long participantId, String  action) {
        long[] callUserId = {};
        long[] participantsId = {};

        // Targets the participant by user id when that is positive, otherwise by call participant
        // id. User id 42 sends callUserId [42] and an empty participantsId; user id -1 with
        // participant id 7 sends an empty callUserId and participantsId [7].
        if (userId > 0) {
            callUserId = new long[] {userId};
        } else {
            participantsId = new long[] {participantId};
        }

        Intent intent = new Intent(this.context, AudioCallService.class);
        intent.setAction("CALL_USER_ACTION");
        intent.putExtra("callUserId", callUserId);
        intent.putExtra("participantsId", participantsId);
        intent.putExtra("callAction", action);
        SystemUtility.startForegroundService(this.context, intent);
    }

    private void postEntryAuthResponse(String emailId, boolean isAdmit) {
        Intent intent = new Intent(this.context, AudioCallService.class);
        intent.setAction("entryAuthResponse");
        intent.putExtra("emailId", emailId);
        // admitted false rejects the request.
        intent.putExtra("admitted", isAdmit);
        SystemUtility.startForegroundService(this.context, intent);
    }

    private void fetchContactModels() {
        // Replaces the map rather than clearing it; a source user id that appears in several rows
        // maps to one entry, and whatever getContactModel returns, null included, is stored.
        this.contactModels = new LongSparseArray<>();

        for (Object pair : this.participantsList) {
            for (CallParticipantModel participantInfo : (List<CallParticipantModel>) ((Pair) pair).second) {
                long contactParticipantId = participantInfo.getSourceUserId();
                this.contactModels.put(contactParticipantId, ContactsDataManager.getSharedInstance().getContactModel(contactParticipantId));
            }
        }
    }

    /**
     * Asks AudioCallService to remove the participant with this email id from the call.
     */
    private void postRemoveUserAction(String emailId) {
        Intent intent = new Intent(this.context, AudioCallService.class);
        intent.putExtra("emailId", emailId);
        intent.setAction("removeParticipant");
        SystemUtility.startForegroundService(this.context, intent);
    }
}
