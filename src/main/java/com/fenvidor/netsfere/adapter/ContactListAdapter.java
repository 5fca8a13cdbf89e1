/*
 * Backs a RecyclerView of contacts grouped into header-labelled sections, starting from a cached
 * section list seeded with a favorites section. Contacts given to setContactList and
 * addDirContactList are merged into that cache, but rows, counts and section indexes are all
 * computed from a separate displayed list, which changes only when a filter publishes results.
 * Three filters (all, guest and team contacts) share one base that rebuilds a sectioned list,
 * either from the locally held contacts when there is no network or from a search request
 * otherwise. Calling a filter getter makes that filter the active one, and results from any other
 * filter are dropped, so the getter must be called before filtering. Until a filter publishes, the
 * displayed list is the empty list created in the constructor.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactRowView;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.APIRequestGenerator;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ContactListAdapter extends PagedListAdapter implements Filterable, SectionIndexer {
    private final Context mContext;
    /**
     * mCachedContactListData is the full sectioned list built from supplied contacts.
     * mContactListData is the list actually shown and indexed. An unfiltered FilterContacts pass
     * publishes the cache object itself, so afterwards both fields refer to the same list.
     */
    private List mCachedContactListData, mContactListData;
    private final String favHeader;
    /**
     * Rows are matched by user id, so a contact whose details changed still counts as the same
     * item; only equals decides whether its contents changed.
     */
    private static final DiffUtil.ItemCallback contactsDiffUtil = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((ContactModel) oldItem).getUserId() == ((ContactModel) newItem).getUserId();
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Holds a copy of the last list passed to setContactList; offline filtering and the guest and
     * team selections read from it.
     */
    private final List localContacts;
    /**
     * Keyed by user id cast to int, it remembers which directory contacts were already inserted,
     * so repeated calls with the same contacts add each one only once.
     */
    private final SparseBooleanArray mDirContactList;
    private ContactInterfaceListener onContactInterfaceListener;

    private final FilterTeamContacts filterTeamContacts;
    private final FilterGuestContacts filterGuestContacts;
    private final FilterContacts filterContacts;
    /**
     * Set by whichever filter getter ran last; publishResults ignores results from any other
     * filter, so an earlier, slower search cannot overwrite the newest one.
     */
    private Filter activeFilter;


    public ContactListAdapter(Context context) {
        super(contactsDiffUtil);
        localContacts = new ArrayList<>();
        mDirContactList = new SparseBooleanArray();
        mCachedContactListData = new ArrayList<>();
        mContactListData = new ArrayList<>();
        mContext = context;
        filterContacts = new FilterContacts();
        filterGuestContacts = new FilterGuestContacts();
        filterTeamContacts = new FilterTeamContacts();
        activeFilter = filterContacts;
        favHeader = mContext.getString(R.string.contacts_favorites_label);
        ContactsUtility.addContactSection(mContext, mCachedContactListData, favHeader);
    }

    /**
     * When the header is shown, the favorites section gets an image and every other section gets
     * its name as text. When the header is hidden it is set INVISIBLE rather than GONE, so the row
     * keeps the header's space in the layout.
     */
    private void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        View headerView = view.findViewById(R.id.contact_list_header_layout);
        if (displaySectionHeader) {
            headerView.setVisibility(View.VISIBLE);
            final String section = getSections()[getSectionForPosition(position)];
            TextView headerTextView = view.findViewById(R.id.header_textview);
            View headerImageView = view.findViewById(R.id.header_imageview);
            if (favHeader.equals(section)) {
                headerTextView.setVisibility(View.GONE);
                headerImageView.setVisibility(View.VISIBLE);
            } else {
                headerTextView.setText(section);
                headerTextView.setVisibility(View.VISIBLE);
                headerImageView.setVisibility(View.GONE);
            }
        } else {
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates and tags a row only when none is given, then passes the contact at this position
     * and the listener's current query text, or null without a listener, to the row view, which
     * must be a ContactRowView.
     */
    public View setView(int position, View view) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.contact_row_layout, null);
            view.setTag(new ViewHolder(view));
        }
        String query = onContactInterfaceListener != null ? onContactInterfaceListener.getQueryText() : null;
        ((ContactRowView) view).setDataOnView(getItem(position),query);
        return view;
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
    public String[] getSections() {
        return ContactsUtility.getSectionsNames(mContactListData);
    }

    /**
     * The count comes from the displayed sectioned list rather than from the paged list held by
     * the base class.
     */
    @Override
    public int getItemCount() {
        return ContactsUtility.getContactsInSectionsItemCount(mContactListData);
    }

    /**
     * Maps a flat adapter position onto the contact inside the displayed sections.
     */
    public ContactModel getItem(int position) {
        return ContactsUtility.getContactFromContactsInSections(mContactListData, position, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_row_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        final int index = position;
        View view = setView(index, holder.itemView);
        // A header is drawn only on the first row of a section. For example, if position 5 falls
        // in a section that starts at 5, the header shows; at position 6 in the same section it is
        // hidden.
        bindSectionHeader(view, index, getPositionForSection(getSectionForPosition(index)) == index);
        view.setTag(R.id.key_position, index);
        // The click handlers capture the position from bind time and call the listener directly.
        // The position stays fixed until the row is bound again.
        view.setOnClickListener((view1 -> {
            this.onContactInterfaceListener.onItemClick(view1, index);
        }));
        view.setOnLongClickListener((view1 -> {

            return this.onContactInterfaceListener.onLongItemClick(view1, index);
        }));
    }

    /**
     * A null list is ignored. Otherwise the contacts are copied into localContacts before being
     * merged, so later changes to the caller's list do not affect filtering.
     */
    public void setContactList(List contactList) {

        if (contactList != null) {
            localContacts.clear();
            localContacts.addAll(contactList);
            buildContactList(localContacts, mCachedContactListData);
        }

    }

    /**
     * An empty list is skipped, but null is not accepted. Directory contacts go only into the
     * cache, with no change notification, so they appear once a filter publishes the cache.
     */
    public void addDirContactList(List dirContactList) {
        if (!dirContactList.isEmpty()) {
            addDirContacts(dirContactList, mCachedContactListData);
        }
    }


    /**
     * Refreshes the favorites section, then for each contact finds its section by header; the
     * section lookup returns a pair whose second element is that section's children. Any child
     * equal to the contact is replaced by the updated object. This loop does not insert contacts
     * that are missing from their section.
     */
    private void buildContactList(List contactList, List contactListOfDataSource) {
        // Add favorites section, then replace existing entries with the updated contacts
        ContactsUtility.addToFavoriteContactSection(mContext, contactListOfDataSource, contactList);
        contactList.forEach(updatedContact -> {
            ContactModel contactModel = (ContactModel) updatedContact;
            final String header = ContactsUtility.getContactHeader(contactModel);
            final List children = (List) ContactsUtility.getContactSection(mContext, contactListOfDataSource, header).second;
            children.replaceAll(entry -> {
                if (entry.equals(updatedContact)) {
                    return updatedContact;
                }
                return entry;
            });
        });
        notifyDataSetChanged();
    }

    private void addDirContacts(List dirContactList, List contactListOfDataSource) {
        for (Object obj : dirContactList) {
            ContactModel dirContactObj = (ContactModel) obj;
            if (!mDirContactList.get((int) dirContactObj.getUserId())) {
                // Add dir contact to contact list and add to saved list to check
                // whether already added earlier or not

                final String header = ContactsUtility.getContactHeader(dirContactObj);
                ContactsUtility.addContactToSection(mContext, contactListOfDataSource, header, dirContactObj);
                mDirContactList.put((int) dirContactObj.getUserId(), true);
            }
        }
    }

    /**
     * Each getter also switches activeFilter, so only the filter most recently fetched can publish
     * results.
     */
    @Override
    public Filter getFilter() {
        activeFilter = filterContacts;
        return activeFilter;
    }

    public Filter getGuestContactFilter() {
        activeFilter = filterGuestContacts;
        return activeFilter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Filter getTeamContactFilter() {
        activeFilter = filterTeamContacts;
        return activeFilter;
    }

    public interface ContactInterfaceListener {

        String getQueryText();

        void onItemClick(View view, int index);

        boolean onLongItemClick(View view, int index);

    }

    private abstract class ContactsBaseFilter extends Filter {
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The Filter framework runs performFiltering on a worker thread and this method on the
            // main thread, so the displayed list is swapped and notified only here.
            if (activeFilter != this) {
                return;
            }
            // Zero results show an empty list; a failed filtering pass leaves the previous list.
            if (results.values != null) {
                mContactListData = (List) results.values;
                notifyDataSetChanged();
            }
        }

        /**
         * Builds a fresh sectioned list. When sortByFavorite is true, the favorites section is
         * filled from all contacts first. After that, every contact is added under its header,
         * unless a non-empty constraint fails to match its name. The count is the total number of
         * items across the sections.
         */
        FilterResults getAsFilterResults(List all, CharSequence constraint, boolean sortByFavorite) {
            FilterResults filterResults = new FilterResults();
            List fav = new ArrayList<>();
            boolean filter = !TextUtils.isEmpty(constraint);
            if (sortByFavorite) {
                ContactsUtility.addToFavoriteContactSection(mContext, fav, all);
            }
            for (Object obj : all) {
                ContactModel contactModel = (ContactModel) obj;
                if (filter && !ContactsUtility.matchesName(contactModel, constraint)) {
                    continue;
                }
                final String header = ContactsUtility.getContactHeader(contactModel);
                ContactsUtility.addContactToSection(mContext, fav, header, contactModel);
            }
            filterResults.values = fav;
            filterResults.count = getCount(fav);
            return filterResults;
        }

        int getCount(List list) {
            return ContactsUtility.getContactsInSectionsItemCount(list);
        }
    }

    private class FilterTeamContacts extends ContactsBaseFilter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // Offline, the local contacts that are TeamModel instances are matched against the
            // constraint here. Online, the search request receives the constraint and its results
            // are taken without further matching.
            if (AppUtility.isNoNetwork(mContext)) {
                List tc = (List) CollectionUtils.select(localContacts, (object) -> {
                    ContactModel contact = (ContactModel) object;
                    return contact instanceof TeamModel;
                });
                return getAsFilterResults(tc, constraint, false);
            } else {
                List tc = APIRequestGenerator.searchContactsFromBrowseContact(constraint.toString(), true, false, false, false, true);
                return getAsFilterResults(tc, null, false);
            }
        }
    }

    private class FilterGuestContacts extends ContactsBaseFilter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // An empty constraint always uses the local guest contacts with a favorites section,
            // even when the network is available.
            final boolean sortByFavorite = TextUtils.isEmpty(constraint);
            if (sortByFavorite || AppUtility.isNoNetwork(mContext)) {
                List gc = (List) CollectionUtils.select(localContacts, (object) -> {
                    ContactModel contact = (ContactModel) object;
                    return contact.isGuestContact();
                });
                return getAsFilterResults(gc, constraint, sortByFavorite);
            } else {
                // This branch runs only for a non-empty constraint, so sortByFavorite is always
                // false here. Whether guest access is enabled is passed on to the search.
                boolean isGuest = SharedPreferenceManager.getSharedInstance().isGuestEnabled();
                List gc = APIRequestGenerator.searchContactsFromBrowseContact(constraint.toString(), false, isGuest, false, false, true);
                return getAsFilterResults(gc, null, sortByFavorite);
            }
        }
    }

    private class FilterContacts extends ContactsBaseFilter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // A non-empty constraint is matched against all local contacts offline, or sent to the
            // search request online.
            if (!TextUtils.isEmpty(constraint)) {
                if (AppUtility.isNoNetwork(mContext)) {
                    return getAsFilterResults(localContacts, constraint, false);
                } else {
                    List contactList = APIRequestGenerator.searchContactsFromBrowseContact(constraint.toString(), true, true, false, true, true);
                    return getAsFilterResults(contactList, null, false);
                }
            }
            // No constraint, so return the whole cached list
            FilterResults filterResults = new FilterResults();
            // The cache itself is published rather than a copy, so later merges into the cache
            // also change the displayed list.
            filterResults.values = mCachedContactListData;
            filterResults.count = getCount(mCachedContactListData);
            return filterResults;
        }
    }

    /**
     * Holds no view references; each bind looks up the row's child views again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The click and long-click handlers call this listener directly, so it should be set before
     * rows are shown. setView works without a listener and passes a null query.
     */
    public void setOnContactInterfaceListener(ContactInterfaceListener onContactInterfaceListener) {
        this.onContactInterfaceListener = onContactInterfaceListener;
    }
}
