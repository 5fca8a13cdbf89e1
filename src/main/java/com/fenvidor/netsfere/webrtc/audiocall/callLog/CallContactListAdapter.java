/*
 * Backs a selectable list of contacts for a call, where contacts are grouped into titled sections
 * and each row shows an avatar, a name, badges and a checkbox. Loaded contacts go into
 * localContacts and into the section list mCachedContactListData. Rows are read only from
 * mContactListData, which FilterContacts replaces when it publishes: with the cached sections for
 * an empty query, or with a single search-results section. Selection is kept as user ids, and each
 * tap is reported through CallContactListener, which can refuse a selection.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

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
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.databinding.CallContactRowLayoutBinding;
import com.fenvidor.netsfere.databinding.ContactLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.APIRequestGenerator;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class CallContactListAdapter extends PagedListAdapter<ContactModel, CallContactListAdapter.ViewHolder> implements Filterable, SectionIndexer, View.OnClickListener {

    /**
     * Both callbacks report every pair of items as different.
     */
    private static final DiffUtil.ItemCallback<ContactModel> contactsDiffUtil
            = new DiffUtil.ItemCallback<ContactModel>() {

        @Override
        public boolean areItemsTheSame(@NonNull ContactModel oldItem, @NonNull ContactModel newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContactModel oldItem, @NonNull ContactModel newItem) {
            return false;
        }
    };


    private final FilterContacts filterContacts = new FilterContacts();
    private final CallContactListener mCallContactListener;
    private final Context mContext;
    /**
     * Raw list of every loaded contact, kept sorted after downloads; the offline search walks it
     * when there are no call participants.
     */
    private final List localContacts = new ArrayList<>();
    /**
     * Sections currently shown; items, positions and headers are all computed from this list, and
     * it changes only in publishResults.
     */
    private final List<Pair<String, List<ContactModel>>> mContactListData = new ArrayList<>();
    /**
     * Full sectioned data, starting with a favorites section. An empty query publishes these same
     * pairs, so the inner lists, such as the favorites list cleared in buildContactList, are
     * shared with mContactListData.
     */
    private final List<Pair<String, List<ContactModel>>> mCachedContactListData = new ArrayList<>();
    private final Set selectedContactList;
    private final Set callParticipantsList;

    CallContactListAdapter(Context context, CallContactListener callContactListener, final Set callParticipantsList,
                           final Set selectedContactMap) {
        super(contactsDiffUtil);
        mContext = context;
        mCallContactListener = callContactListener;
        ContactsUtility.addContactSection(context, mCachedContactListData, context.getString(R.string.contacts_favorites_label));
        // Both sets are copied into new HashSets, so later changes to the caller's sets do not
        // reach this adapter.
        this.callParticipantsList = new HashSet<>(callParticipantsList);
        this.selectedContactList = new HashSet<>(selectedContactMap);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CallContactRowLayoutBinding binding = CallContactRowLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        setView(position, holder);
        // The header is shown only when this row is the first position of its section, that is,
        // when mapping the row to its section and back to that section's start gives the same
        // position.
        bindSectionHeader(holder, position, getPositionForSection(getSectionForPosition(position)) == position);
        // The position tag is what onClick uses to find the contact, so it must be reset on every
        // bind of a recycled holder.
        holder.itemView.setTag(R.id.key_position, position);
        holder.itemView.setOnClickListener(this);
    }

    public void setView(int position, final ViewHolder viewHolder) {
        final ContactModel contact = getItem(position);

        final boolean isTeam = contact instanceof TeamModel;
        viewHolder.contactAvatarLayout.loadAvatar(mContext, contact, false);

        String queryText = mCallContactListener.getQueryText();
        //Set data
        boolean hasName = ContactsUtility.setNameView(mContext, viewHolder.nameTextView, contact, queryText);

        //Set selected
        final boolean selected = selectedContactList.contains(contact.getUserId());
        viewHolder.selectCheckBox.setChecked(selected);
        viewHolder.selectCheckBox.setTag(R.id.key_position, position);

        // The guest badge shows only for non-team guest contacts, and the team badge only for
        // TeamModel rows.
        int visibility = isTeam || !contact.isGuestContact() ? View.GONE : View.VISIBLE;
        viewHolder.guestBadgeView.setVisibility(visibility);

        visibility = isTeam ? View.VISIBLE : View.GONE;
        viewHolder.teamBadgeView.setVisibility(visibility);

        setViewAsDisabled(viewHolder.itemView, position);

        String orgName = contact.getOrgName(false);
        ContactsUtility.setSecondaryNameView(mContext, viewHolder.orgNameTextView, contact, isTeam, orgName, queryText, hasName);

    }

    /**
     * Clears the checkbox state for one contact and rebinds every row.
     */
    void removeParticipantSelected(ContactModel contactModel) {
        selectedContactList.remove(contactModel.getUserId());
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        boolean oldState = ((CheckBox) view.findViewById(R.id.call_checkbox)).isChecked();
        ContactModel contact = getItem((int) view.getTag(R.id.key_position));
        // Selects only when the box was unchecked and the listener accepts. If the listener
        // refuses, the else branch runs: the box stays unchecked and the listener is told
        // onContactClick(false, contact) straight after its refusal.
        if (!oldState && mCallContactListener.onContactClick(true, contact)) {
            ((CheckBox) view.findViewById(R.id.call_checkbox)).setChecked(true);
            selectedContactList.add(contact.getUserId());
        } else {
            ((CheckBox) view.findViewById(R.id.call_checkbox)).setChecked(false);
            selectedContactList.remove(contact.getUserId());
            mCallContactListener.onContactClick(false, contact);
        }
    }

    private void setViewAsDisabled(View itemView, int position) {
        // Holders are recycled, so enabled state and alpha are reset before a row can be dimmed to
        // 0.3.
        itemView.setEnabled(true);
        itemView.setAlpha(1.0f);
        if (!isEnabled(position)) {
            itemView.setEnabled(false);
            itemView.setAlpha(0.3f);
        }
    }

    private void bindSectionHeader(ViewHolder holder, int position, boolean isAvailable) {
        if (isAvailable) {
            holder.participantHeaderTextView.setVisibility(View.VISIBLE);

            holder.participantHeaderTextView.setText(getSections()[getSectionForPosition(position)]);
        } else {
            holder.participantHeaderTextView.setVisibility(View.GONE);
        }
    }

    public boolean isEnabled(int position) {
        ContactModel contactModel = getItem(position);
        // By Java precedence this reads as hasKey || (guest && status == 1) || team. For example,
        // a guest with no public key and status 2 is disabled, while a team row is always enabled.
        return !TextUtils.isEmpty(contactModel.getPublicKey()) || contactModel.isGuestContact()
                && contactModel.getAccountStatus() == 1 ||
                contactModel instanceof TeamModel;
    }

    /**
     * Replaces the paged lookup: the position is resolved against the shown sections in
     * mContactListData.
     */
    public ContactModel getItem(int position) {

        return ContactsUtility.getContactFromContactsInSections(mContactListData, position, 0);
    }

    @Override
    public String[] getSections() {
        return ContactsUtility.getSectionsNames(mContactListData);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return ContactsUtility.getPositionForSection(mContactListData, sectionIndex, 0);
    }

    @Override
    public int getSectionForPosition(int position) {
        return ContactsUtility.getSectionForPosition(mContactListData, position, 0);
    }

    @Override
    public Filter getFilter() {
        return filterContacts;
    }

    @Override
    public int getItemCount() {
        return ContactsUtility.getContactsInSectionsItemCount(mContactListData);
    }

    /**
     * A null list is ignored. localContacts itself is passed on, so every element is already
     * contained; the download loop then adds nothing, and only sorting and the insertion into
     * sections take effect.
     */
    void setContactList(List contactList) {
        if (contactList != null) {
            this.localContacts.clear();
            this.localContacts.addAll(contactList);
            this.buildContactList(localContacts);
            notifyDataSetChanged();
        }
    }

    void addDirContactList(List dirContactList) {
        // The list must not be null, since isEmpty is called on it.
        if (!dirContactList.isEmpty()) {
            addDirContacts(dirContactList);
        }
    }

    void addContactsFromBrowseContactDownloaded(List newContact) {

        // Duplicates are detected with equals through a linear contains per element, so large
        // downloads cost quadratic time.
        if (!newContact.isEmpty()) {
            for (Object contact : newContact) {
                //newContact may have old contact so should be filtered
                if (localContacts.contains(contact)) {//may be heavy operation if size is bigger
                    continue;
                }
                localContacts.add(contact);
            }
            //sorting as localContacts is not sorted since we are not rebuilding contact list here
            ContactsUtility.sortContacts(localContacts);
            // The whole incoming list is inserted into sections, including the entries that were
            // skipped above as already present in localContacts.
            addDirContacts(newContact);
        }
    }

    public void buildContactList(List fetchedContactList) {


        addContactsFromBrowseContactDownloaded(fetchedContactList);

        //remove all contacts from favorites and add again to confirm that all favorite contacts are added properly
        String favHeader = mContext.getString(R.string.contacts_favorites_label);

        // The favorites section is looked up by its localized title and emptied in place, before
        // being refilled from the selected contacts.
        List favoriteList = (List) ContactsUtility.getContactSection(mContext, mCachedContactListData, favHeader).second;

        favoriteList.clear();

        // The select keeps the localContacts entries whose user id is not found by contains on the
        // cached section list.
        Collection<ContactModel> nonFavContact = CollectionUtils.select(localContacts,
                contactModel -> !mCachedContactListData.contains(((ContactModel) contactModel).getUserId()));

        ContactsUtility.addToFavoriteContactSection(mContext, mCachedContactListData, (List) nonFavContact);

    }


    /**
     * Each contact is placed in the section named by its header key, as computed by
     * ContactsUtility.
     */
    private void addDirContacts(List newContact) {
        for (Object contact : newContact) {
            String sectionKey = ContactsUtility.getContactHeader(((ContactModel) contact));
            ContactsUtility.addContactToSection(mContext, mCachedContactListData, sectionKey, (ContactModel) contact);
        }
    }

    interface CallContactListener {
        boolean onContactClick(boolean isSelected, ContactModel contactModel);

        String getQueryText();

    }

    private class FilterContacts extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults finalResult = new FilterResults();
            if (constraint != null && constraint.length() > 0) {

                List<Pair<String, List<ContactModel>>> filterList = new ArrayList<>();
                List<ContactModel> filteredList = new ArrayList<>();
                // A server search is made only when the device is online and the call has no
                // participants. With participants, the search matches names across the cached
                // sections; offline without participants, it matches names in localContacts.
                if (!AppUtility.isNoNetwork(mContext) && callParticipantsList.isEmpty()) {
                    boolean onlyTeam = SharedPreferenceManager.getSharedInstance().isGuestEnabled();

                    filteredList = APIRequestGenerator.searchContactsFromBrowseContact(constraint.toString(), true,
                            onlyTeam, false, true, false);

                } else if (!callParticipantsList.isEmpty()) {
                    for (Pair contactPair : mCachedContactListData) {
                        for (ContactModel contact : (List<ContactModel>) contactPair.second) {
                            boolean isMatched = ContactsUtility.matchesName(contact, constraint);
                            if (isMatched) {
                                filteredList.add(contact);
                            }

                        }
                    }

                } else {
                    for (ContactModel contactModel : (List<ContactModel>) localContacts) {
                        boolean isMatched = ContactsUtility.matchesName(contactModel, constraint);
                        if (isMatched) {
                            filteredList.add(contactModel);
                        }
                    }
                }

                String results = mContext.getString(R.string.contacts_searchResults_label);

                // Every non-empty query yields exactly one section, so count is 1 here. For the
                // empty query, count is the number of sections, not the number of contacts.
                filterList.add(new Pair<>(results, filteredList));
                finalResult.values = filterList;
                finalResult.count = filterList.size();
            } else {

                finalResult.values = mCachedContactListData;
                finalResult.count = mCachedContactListData.size();
            }
            return finalResult;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled rather than replaced, so it stays the same object
            // that the section and position lookups read.
            mContactListData.clear();
            mContactListData.addAll((List<Pair<String, List<ContactModel>>>) results.values);

            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ContactAvatarLayout contactAvatarLayout;
        TextView nameTextView;
        View guestBadgeView;
        View teamBadgeView;
        TextView orgNameTextView;
        CheckBox selectCheckBox;
        TextView participantHeaderTextView;

        /**
         * The row binding nests a shared contact layout; the checkbox and the section header come
         * from the outer row, and the rest from the inner layout.
         */
        ViewHolder(CallContactRowLayoutBinding binding) {
            super(binding.getRoot());
            ContactLayoutBinding layout = binding.contactLayout;

            this.contactAvatarLayout = layout.displayPictureImageview;
            this.nameTextView = layout.contactNameTextview;
            this.guestBadgeView = layout.guestAvatarIcon.getRoot();
            this.teamBadgeView = binding.contactLayout.teamBadge.getRoot();
            this.orgNameTextView = binding.contactLayout.orgNameTextView;
            this.selectCheckBox = binding.callCheckbox;
            this.participantHeaderTextView = binding.participantsHeaderLayout.getRoot();
        }
    }
}
