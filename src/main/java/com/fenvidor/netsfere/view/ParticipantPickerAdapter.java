/*
 * Contacts reach the adapter through buildContactList, which keeps a sorted flat list for
 * duplicate checks and local search and files each contact into the cached sections. Nothing is
 * displayed until the filter runs. performFiltering runs on the Filter's worker thread and returns
 * either the cached sections or one search-results section, and publishResults swaps that into
 * mContactListData on the UI thread. All position math goes through ContactsUtility, with
 * getRowIndex as the offset for the optional header row. Checked state comes from two selection
 * stores, contact objects and bare user ids, and clicks are reported to OnItemClickListener by
 * adapter position.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.databinding.ContactLayoutBinding;
import com.fenvidor.netsfere.databinding.ParticipantPickerRowLayoutBinding;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.manager.api.APIRequestGenerator;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Contact list of the participant picker, grouped into named sections with a check box per row.
 * Rows are read from mContactListData, which the filter fills; mCachedContactListData holds the
 * full sectioned list shown when there is no query. While the invite-from-contacts header is
 * visible it takes position 0 and every contact row moves down by one.
 */
public class ParticipantPickerAdapter extends RecyclerView.Adapter<ParticipantPickerAdapter.ViewHolder>
        implements Filterable, SectionIndexer {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTACT = 1;
    /**
     * Only this status counts as active; a guest contact with any other status is an inactive
     * guest and is shown only when showInactiveGuests is set.
     */
    private static final int ACCOUNT_STATUS_ACTIVE = 1;

    private final Context mContext;
    private final FilterContacts filterContacts = new FilterContacts();
    private final OnContactChangeListener onContactChangeListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Sorted flat copy of every contact accepted so far. It is the duplicate check in
     * buildContactList and the source for local searches, and it is locked because
     * performFiltering reads it on the filter's worker thread.
     */
    private final List<ContactModel> localContacts = new ArrayList<>();
    /**
     * Full sectioned list, favorites first; an empty-query filter pass hands this same object to
     * mContactListData rather than a copy.
     */
    private final List<Pair<String, List<ContactModel>>> mCachedContactListData = new ArrayList<>();
    /**
     * The rows are read from this list. It is replaced only in publishResults and is empty until
     * the first filter pass, so the list stays blank until the host filters.
     */
    private List<Pair<String, List<ContactModel>>> mContactListData = new ArrayList<>();
    /**
     * Selected contact objects, matched with contains and so by ContactModel equality; this is
     * also the source list for the show-only-selected mode.
     */
    private final List<ContactModel> selectedParticipants = new ArrayList<>();
    /**
     * Ids picked before their contact data is known; a row with such an id shows as selected.
     */
    private final Set<Long> selectedUserIds = new HashSet<>();
    /**
     * Raw set checked with contains(contact.getUserId()) in isShown; it only affects contacts
     * added or searched after it is set, not rows already filed.
     */
    private Set excludedParticipants = new HashSet<>();
    /**
     * Read only when searching the directory, where guests are asked for only if this is set and
     * the picker is not for a team.
     */
    private boolean guestUserEnabled;
    private final boolean showTeams;
    private final boolean selfEditEnabled;
    private final boolean useContactSelectionList;
    private final boolean showInactiveGuests;
    private final boolean isTeam;
    private boolean inviteGuestFromContactsVisible;
    private boolean showOnlySelected;

    public ParticipantPickerAdapter(Context context, boolean guestUserEnabled, boolean showTeams,
                                    boolean selfEditEnabled, boolean useContactSelectionList,
                                    boolean showInactiveGuests,
                                    OnContactChangeListener onContactChangeListener, boolean isTeam) {
        mContext = context;
        this.guestUserEnabled = guestUserEnabled;
        this.showTeams = showTeams;
        this.selfEditEnabled = selfEditEnabled;
        this.useContactSelectionList = useContactSelectionList;
        this.showInactiveGuests = showInactiveGuests;
        this.onContactChangeListener = onContactChangeListener;
        this.isTeam = isTeam;
        // The favorites section is created first so it sorts ahead of the letter sections.
        ContactsUtility.addContactSection(context, mCachedContactListData,
                context.getString(R.string.contacts_favorites_label));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ParticipantPickerRowLayoutBinding binding = ParticipantPickerRowLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only position 0 can be the header, and only while the invite row is visible.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            bindInviteHeader(holder);
            return;
        }
        // A recycled holder may come from the header row, which hid these views.
        holder.contactLayout.setVisibility(View.VISIBLE);
        holder.selectCheckBox.setVisibility(View.VISIBLE);
        setView(position, holder);
        // The section title shows only on the first row of its section. Example with the header
        // visible, two favorites and three A contacts: favorites sit at 1 and 2, and A at 3 to 5.
        // Position 3 maps to section 1, whose first position is 3, so "A" shows; position 4 gets 3
        // back and hides the title.
        bindSectionHeader(holder, position, getPositionForSection(getSectionForPosition(position)) == position);

        // The click listeners capture the bound adapter position with the header offset included,
        // so a listener can pass it straight to getItem, which takes the same offset. The same
        // value is kept as the key_position tag.
        final int index = position;
        holder.itemView.setTag(R.id.key_position, index);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, index);
            }
        });
        // Without a listener the long click returns false and is left unconsumed.
        holder.itemView.setOnLongClickListener(view ->
                onItemClickListener != null && onItemClickListener.onLongItemClick(view, index));
    }

    private void setView(int position, ViewHolder viewHolder) {
        final ContactModel contact = getItem(position);
        final boolean isTeamContact = contact instanceof TeamModel;
        viewHolder.contactAvatarLayout.loadAvatar(mContext, contact, false);

        String queryText = onContactChangeListener != null ? onContactChangeListener.getQueryText() : null;
        // Whether a name was set is passed on to setSecondaryNameView below.
        boolean hasName = ContactsUtility.setNameView(mContext, viewHolder.nameTextView, contact, queryText);

        viewHolder.selectCheckBox.setChecked(isParticipantSelected(contact));
        // These are reset on every bind because a recycled holder may carry the header's dimmed
        // alpha.
        viewHolder.clickPreventView.setVisibility(View.GONE);
        viewHolder.itemView.setEnabled(true);
        viewHolder.itemView.setAlpha(1.0f);

        // Teams get only the team badge; other contacts get the guest badge only when they are
        // guests.
        viewHolder.guestBadgeView.setVisibility(isTeamContact || !contact.isGuestContact() ? View.GONE : View.VISIBLE);
        viewHolder.teamBadgeView.setVisibility(isTeamContact ? View.VISIBLE : View.GONE);

        String orgName = contact.getOrgName(false);
        ContactsUtility.setSecondaryNameView(mContext, viewHolder.orgNameTextView, contact, isTeamContact,
                orgName, queryText, hasName);
    }

    /**
     * The invite-from-contacts row: the section header text only, dimmed while the org guest
     * limit is reached (the listener then explains the limit).
     */
    private void bindInviteHeader(ViewHolder holder) {
        // The header row reuses the contact layout with the contact parts hidden and only the
        // header text left.
        holder.contactLayout.setVisibility(View.GONE);
        holder.selectCheckBox.setVisibility(View.GONE);
        holder.clickPreventView.setVisibility(View.GONE);
        holder.participantHeaderTextView.setVisibility(View.VISIBLE);
        holder.participantHeaderTextView.setText(R.string.participantPicker_inviteGuestFromContacts_text);
        holder.itemView.setEnabled(true);
        // A dimmed header still takes clicks; onHeaderClick is called either way.
        holder.itemView.setAlpha(OrgGuestLimitPolicy.INSTANCE.isLimitReached() ? 0.3f : 1.0f);
        // A recycled contact holder would otherwise keep its long-click listener on this row.
        holder.itemView.setOnLongClickListener(null);
        holder.itemView.setOnClickListener(view -> {
            if (onContactChangeListener != null) {
                onContactChangeListener.onHeaderClick(view);
            }
        });
    }

    private void bindSectionHeader(ViewHolder holder, int position, boolean isAvailable) {
        if (isAvailable) {
            holder.participantHeaderTextView.setVisibility(View.VISIBLE);
            holder.participantHeaderTextView.setText(getSections()[getSectionForPosition(position)]);
        } else {
            holder.participantHeaderTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Number of rows ahead of the first contact: 1 with the invite header, else 0.
     */
    private int getRowIndex() {
        return inviteGuestFromContactsVisible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With the header visible, position 0 is the header and 1 onward are contacts; without it
        // every position is a contact.
        return position < getRowIndex() ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTACT;
    }

    @Override
    public int getItemCount() {
        return getRowIndex() + ContactsUtility.getContactsInSectionsItemCount(mContactListData);
    }

    public ContactModel getItem(int position) {
        // Takes an adapter position. The header offset is passed so that position 1 maps to the
        // first contact while the header is shown.
        return ContactsUtility.getContactFromContactsInSections(mContactListData, position, getRowIndex());
    }

    @Override
    public String[] getSections() {
        return ContactsUtility.getSectionsNames(mContactListData);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return ContactsUtility.getPositionForSection(mContactListData, sectionIndex, getRowIndex());
    }

    @Override
    public int getSectionForPosition(int position) {
        return ContactsUtility.getSectionForPosition(mContactListData, position, getRowIndex());
    }

    @Override
    public Filter getFilter() {
        return filterContacts;
    }

    /**
     * Adds the contacts not yet listed to their sections and rebuilds the favorites section. What
     * is shown changes on the next filter pass.
     */
    public void buildContactList(List contacts) {
        // A null list is ignored without refreshing the rows.
        if (contacts == null) {
            return;
        }
        for (ContactModel contact : (List<ContactModel>) contacts) {
            // Hidden contacts and ones already in localContacts are skipped, so calling this again
            // with an overlapping list adds only the new ones.
            if (!isShown(contact) || localContacts.contains(contact)) {
                continue;
            }
            synchronized (localContacts) {
                localContacts.add(contact);
            }
            ContactsUtility.addContactToSection(mContext, mCachedContactListData,
                    ContactsUtility.getContactHeader(contact), contact);
        }
        synchronized (localContacts) {
            // Sorted once per call after the loop, rather than on each insert.
            ContactsUtility.sortContacts(localContacts);
        }
        // Favorites are rebuilt from the whole of localContacts, not just this call's contacts.
        ContactsUtility.addToFavoriteContactSection(mContext, mCachedContactListData, localContacts);
        notifyDataSetChanged();
    }

    /**
     * Contacts excluded by the host (user ids of people already in the call) are never offered;
     * teams, the user's own entry and inactive guests are left out unless the picker was set up
     * to show them.
     */
    private boolean isShown(ContactModel contact) {
        // Exclusion is checked first, so it wins over every flag below, self and teams included.
        if (excludedParticipants.contains(contact.getUserId())) {
            return false;
        }
        if (contact instanceof TeamModel) {
            return showTeams;
        }
        if (contact.isSelf()) {
            return selfEditEnabled;
        }
        // Active guests and all other non-team, non-self contacts fall through to true.
        if (contact.isGuestContact() && contact.getAccountStatus() != ACCOUNT_STATUS_ACTIVE) {
            return showInactiveGuests;
        }
        return true;
    }

    /**
     * Replaces the selected contacts; the separately added user ids are kept.
     */
    public void setSelectedParticipants(List<ContactModel> participants) {
        selectedParticipants.clear();
        if (participants != null) {
            selectedParticipants.addAll(participants);
        }
        notifyDataSetChanged();
    }

    /**
     * Ids are only ever added here; removeParticipantSelected is the only place one is dropped.
     */
    public void addUserContactsSelected(Set userIds) {
        if (userIds != null) {
            selectedUserIds.addAll(userIds);
        }
        notifyDataSetChanged();
    }

    public void addParticipantSelected(ContactModel contactModel) {
        if (!selectedParticipants.contains(contactModel)) {
            selectedParticipants.add(contactModel);
        }
        notifyDataSetChanged();
    }

    public void removeParticipantSelected(ContactModel contactModel) {
        // The id is dropped as well; otherwise a row selected by id would stay checked.
        selectedParticipants.remove(contactModel);
        selectedUserIds.remove(contactModel.getUserId());
        notifyDataSetChanged();
    }

    public boolean isParticipantSelected(ContactModel contactModel) {
        return selectedParticipants.contains(contactModel) || selectedUserIds.contains(contactModel.getUserId());
    }

    public void setExcludedParticipants(Set excludedParticipants) {
        // Null becomes an empty set, so isShown never meets a null set.
        this.excludedParticipants = excludedParticipants != null ? excludedParticipants : new HashSet<>();
    }

    /**
     * Flips between all contacts and only the selected ones; returns true when only the selected
     * ones are shown. The caller filters again to show the change.
     */
    public boolean toggleShowOnlySelected() {
        showOnlySelected = !showOnlySelected;
        return showOnlySelected;
    }

    /**
     * Showing or hiding the header shifts every contact position by one, so all rows are rebound.
     */
    public void setInviteGuestFromContactsVisible(boolean inviteGuestFromContactsVisible) {
        this.inviteGuestFromContactsVisible = inviteGuestFromContactsVisible;
        notifyDataSetChanged();
    }

    /**
     * Used only by later directory searches; rows are not refreshed.
     */
    public void setGuestUserSetting(boolean guestUserEnabled) {
        this.guestUserEnabled = guestUserEnabled;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnContactChangeListener {

        String getQueryText();

        void onHeaderClick(View view);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        boolean onLongItemClick(View view, int position);
    }

    /**
     * With a query, the picker's own list is searched when it works on a given selection list or
     * has no network, else the directory; all matches go under one search-results section. The
     * show-only-selected mode lists the selected contacts instead.
     */
    private class FilterContacts extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults finalResult = new FilterResults();
            List<Pair<String, List<ContactModel>>> filterList = new ArrayList<>();
            List<ContactModel> filteredList = new ArrayList<>();
            // Show-only-selected wins over the query branches. The selection is copied first
            // because this runs on the filter's worker thread while the UI thread may change it.
            if (showOnlySelected) {
                for (ContactModel contact : new ArrayList<>(selectedParticipants)) {
                    // An empty query keeps every selected contact; a query keeps only the name
                    // matches.
                    if (TextUtils.isEmpty(constraint) || ContactsUtility.matchesName(contact, constraint)) {
                        filteredList.add(contact);
                    }
                }
            } else if (!TextUtils.isEmpty(constraint)) {
                // Local search reads a locked snapshot of localContacts, so it sees only contacts
                // already added.
                if (useContactSelectionList || AppUtility.isNoNetwork(mContext)) {
                    List<ContactModel> contacts;
                    synchronized (localContacts) {
                        contacts = new ArrayList<>(localContacts);
                    }
                    for (ContactModel contact : contacts) {
                        if (ContactsUtility.matchesName(contact, constraint)) {
                            filteredList.add(contact);
                        }
                    }
                } else {
                    // The directory call runs synchronously on the worker thread. Guests are asked
                    // for only when guest users are enabled and the picker is not for a team.
                    List<ContactModel> found = APIRequestGenerator.searchContactsFromBrowseContact(
                            constraint.toString(), showTeams, guestUserEnabled && !isTeam,
                            selfEditEnabled, true, true);
                    for (ContactModel contact : found) {
                        // Server results pass through isShown too, so the exclusions and the team,
                        // self and inactive-guest rules hold for them.
                        if (isShown(contact)) {
                            filteredList.add(contact);
                        }
                    }
                }
            } else {
                // An empty or null query shows the full sectioned list itself, so contacts that
                // buildContactList adds after this filter pass still show.
                finalResult.values = mCachedContactListData;
                finalResult.count = ContactsUtility.getContactsInSectionsItemCount(mCachedContactListData);
                return finalResult;
            }
            // All matches, or all selected contacts, go under one section, so only the first row
            // shows a title.
            filterList.add(new Pair<>(mContext.getString(R.string.contacts_searchResults_label), filteredList));
            finalResult.values = filterList;
            // The count is the number of contacts; the header row is not in it.
            finalResult.count = filteredList.size();
            return finalResult;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. This is the only place the shown list changes, and it may
            // become the cache object itself.
            mContactListData = (List<Pair<String, List<ContactModel>>>) results.values;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View contactLayout;
        ContactAvatarLayout contactAvatarLayout;
        TextView nameTextView;
        View guestBadgeView;
        View teamBadgeView;
        TextView orgNameTextView;
        CheckBox selectCheckBox;
        View clickPreventView;
        TextView participantHeaderTextView;

        ViewHolder(ParticipantPickerRowLayoutBinding binding) {
            super(binding.getRoot());
            ContactLayoutBinding layout = binding.contactLayout;

            this.contactLayout = binding.getRoot().findViewById(R.id.contact_layout);
            this.contactAvatarLayout = layout.displayPictureImageview;
            this.nameTextView = layout.contactNameTextview;
            this.guestBadgeView = layout.guestAvatarIcon.getRoot();
            this.teamBadgeView = layout.teamBadge.getRoot();
            this.orgNameTextView = layout.orgNameTextView;
            this.selectCheckBox = binding.selectCheckBox;
            this.clickPreventView = binding.clickPreventView;
            this.participantHeaderTextView = binding.participantsHeaderLayout.getRoot();
        }
    }
}
