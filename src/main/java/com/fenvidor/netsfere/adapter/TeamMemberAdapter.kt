/*
 * Drives a RecyclerView of team members whose rows are either a contact or one trailing "load
 * more" row. contactModels holds every fetched member, searchedContactModels holds the sorted
 * subset that is actually displayed, and every position the adapter hands out indexes that
 * displayed list. Adding, removing or filtering contacts rebuilds the displayed list through
 * updateContactList. The trailing row reports how many user ids in unknownUserIds are still
 * unfetched. Clicks on rows, remove buttons and the trailing row go back to the CallbackListener
 * supplied by the owner.
 */
package com.fenvidor.netsfere.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.customview.ContactAvatarLayout
import com.fenvidor.netsfere.databinding.MembersLoadingLayoutBinding
import com.fenvidor.netsfere.databinding.ParticipantRowLayoutBinding
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.TeamModel
import com.fenvidor.netsfere.utility.ContactsUtility

/**
 * showRemoveButton is fixed for the adapter's lifetime, while teamModel is swapped by
 * updateContacts and read on each bind to decide the owner badge.
 */
class TeamMemberAdapter(
    private val mContext: Context,
    private var teamModel: TeamModel,
    private val showRemoveButton: Boolean,
    private val callbackListener: CallbackListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, Filterable {

    private lateinit var rowLayoutBinding: ParticipantRowLayoutBinding
    private lateinit var membersLoadingLayoutBinding: MembersLoadingLayoutBinding
    /**
     * Displayed list: position N of the RecyclerView is element N here, except for the trailing
     * "load more" slot just past its end.
     */
    private val searchedContactModels: MutableList<ContactModel> = ArrayList()
    /**
     * All fetched members; writers lock on this list, and applyCurrentFilter sorts it in place
     * while holding that lock.
     */
    val contactModels: MutableList<ContactModel> = ArrayList()
    /**
     * Ids not yet fetched; addContacts removes each id as its contact arrives, and the "load more"
     * row disappears once the set is empty.
     */
    var unknownUserIds: MutableSet<Long> = LinkedHashSet()

    private val filterContacts = FilterContacts()
    private var isLoading = false
    /**
     * Last constraint published by FilterContacts, reapplied by applyCurrentFilter so additions
     * and removals respect the active search.
     */
    private var currentConstraint: CharSequence? = null

    /**
     * Triggers a full rebind so the trailing row can switch between its loading text with a
     * visible spinner and its prompt text with a hidden spinner.
     */
    fun setLoading(loading: Boolean) {
        this.isLoading = loading
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_CONTACT = 0
        private const val VIEW_TYPE_MORE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_CONTACT) {
            rowLayoutBinding = ParticipantRowLayoutBinding.inflate(inflater, parent, false)
            ContactViewHolder(rowLayoutBinding)
        } else {
            membersLoadingLayoutBinding = MembersLoadingLayoutBinding.inflate(inflater, parent, false)
            MoreViewHolder(membersLoadingLayoutBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_CONTACT) {
            populateContactViewHolder(holder, position)
        } else {
            populateMoreViewHolder(holder, position)
        }
    }

    /**
     * Runs after the field initialisers, when contactModels is still empty, so the adapter starts
     * with nothing to show.
     */
    init {
        searchedContactModels.clear()
        searchedContactModels.addAll(contactModels)
    }

    fun getItem(position: Int): ContactModel {
        return searchedContactModels[position]
    }

    /**
     * With 3 displayed contacts and a non-empty unknownUserIds, itemCount is 4, so only position 3
     * satisfies position + 1 >= 4 and becomes the "load more" row.
     */
    override fun getItemViewType(position: Int): Int {
        val shouldShowLoadingMoreItem = showLoadingMoreItem()
        if (shouldShowLoadingMoreItem && position + 1 >= itemCount) {
            return VIEW_TYPE_MORE
        }
        return VIEW_TYPE_CONTACT
    }

    /**
     * The extra 1 is the "load more" slot and is counted only when showLoadingMoreItem holds.
     */
    override fun getItemCount(): Int {
        return searchedContactModels.size + if (showLoadingMoreItem()) 1 else 0
    }

    // The trailing "load more" row only appears when no search filter is narrowing the list
    // and some members have not been loaded yet.
    private fun showLoadingMoreItem(): Boolean {
        return contactModels.size == searchedContactModels.size && unknownUserIds.isNotEmpty()
    }

    /**
     * The position is stored in the row's tag so onClick can report which displayed contact was
     * tapped.
     */
    private fun populateContactViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactModel = searchedContactModels[position]
        val isSelf = contactModel.isSelf()

        val contactViewHolder = holder as ContactViewHolder

        setAvatarView(contactViewHolder, contactModel)
        setOwnerBadgeView(contactViewHolder, contactModel)
        setNameView(contactViewHolder, contactModel, isSelf)
        setRemoveButton(contactViewHolder, position, showRemoveButton)
        contactViewHolder.itemView.tag = position
        contactViewHolder.itemView.setOnClickListener(this)
    }

    /**
     * Both texts are plurals keyed on the count of unfetched ids, so 1 and 5 pending members can
     * read differently.
     */
    private fun populateMoreViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moreViewHolder = holder as MoreViewHolder
        if (isLoading) {
            moreViewHolder.descriptionTextView.text = mContext.resources.getQuantityString(
                R.plurals.teams_members_loadingText, unknownUserIds.size, unknownUserIds.size
            )
            moreViewHolder.loadingProgressBar.visibility = View.VISIBLE
        } else {
            moreViewHolder.descriptionTextView.text = mContext.resources.getQuantityString(
                R.plurals.teams_loadMoreMembers_label, unknownUserIds.size, unknownUserIds.size
            )
            moreViewHolder.loadingProgressBar.visibility = View.INVISIBLE
        }
        moreViewHolder.itemView.tag = position
        moreViewHolder.itemView.setOnClickListener {
            // Taps while a load is in progress are ignored, so the listener gets only one request
            // per loading cycle.
            if (!isLoading) callbackListener.loadMoreContacts(unknownUserIds)
        }
    }

    private fun setAvatarView(holder: ContactViewHolder, contactModel: ContactModel) {
        holder.contactAvatarLayout.loadUserContactAvatar(mContext, contactModel, false)
    }

    private fun setOwnerBadgeView(holder: ContactViewHolder, contactModel: ContactModel) {
        // Recomputed on every bind against the current teamModel, because recycled views keep the
        // visibility set for a previous contact.
        val isContactOwner = teamModel.isOwner(contactModel.userId)
        holder.ownerBadgeView.visibility = if (isContactOwner) View.VISIBLE else View.GONE
    }

    private fun setNameView(holder: ContactViewHolder, contactModel: ContactModel, isSelf: Boolean) {
        holder.nameTextView.setTextColor(holder.defaultNameTextColors)
        if (isSelf) {
            // The user's own row wraps the display name in a formatted string and is never greyed,
            // even if its contact is disabled.
            holder.nameTextView.text = mContext.getString(
                R.string.conversation_youParticipant_text,
                contactModel.displayName
            )
        } else {
            holder.nameTextView.text = contactModel.displayName
            if (!contactModel.isContactEnabled) {
                // Disabled contacts are greyed; every bind first restores the row's default colour.
                holder.nameTextView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.light_gray
                    )
                )
            }
        }
    }

    /**
     * With showRemoveButton false the button is GONE and keeps whatever listener an earlier bind
     * set.
     */
    private fun setRemoveButton(holder: ContactViewHolder, position: Int, showRemoveButton: Boolean) {
        if (showRemoveButton) {
            holder.removeImageButton.visibility = View.VISIBLE
            setRemoveButtonListener(holder.removeImageButton, position)
        } else {
            holder.removeImageButton.visibility = View.GONE
        }
    }

    private fun setRemoveButtonListener(button: View, position: Int) {
        // The position is captured at bind time, so it refers to the displayed list as it stood
        // when the row was last bound.
        button.setOnClickListener {
            callbackListener.onContactRemoveButtonClick(position)
        }
    }

    /**
     * Each arriving contact also leaves unknownUserIds; for example, with pending ids {5, 7},
     * adding contact 5 leaves {7}, and the trailing row then counts 1.
     */
    fun addContacts(contacts: List<ContactModel>) {
        synchronized(contactModels) {
            for (contact in contacts) {
                contactModels.add(contact)
                unknownUserIds.remove(contact.userId)
            }
        }

        applyCurrentFilter()
    }

    /**
     * Only the first contact with a matching userId is removed, then the current search is
     * reapplied to refresh the display.
     */
    fun removeContact(userId: Long) {
        synchronized(contactModels) {
            val iterator = contactModels.iterator()
            while (iterator.hasNext()) {
                val currentContactModel = iterator.next()
                if (currentContactModel.userId == userId) {
                    iterator.remove()
                    break
                }
            }
        }

        applyCurrentFilter()
    }

    /**
     * Replaces the contact in place in both lists without re-sorting or re-filtering. A contact
     * absent from the displayed list triggers no notification.
     */
    fun updateContact(updatedContactModel: ContactModel) {
        var index = 0

        val contactIterator = contactModels.iterator()
        while (contactIterator.hasNext()) {
            val currentContactModel = contactIterator.next()
            if (currentContactModel.userId == updatedContactModel.userId) {
                contactModels[index] = updatedContactModel
                break
            }
            index++
        }

        index = 0

        val searchedContactIterator = searchedContactModels.iterator()
        while (searchedContactIterator.hasNext()) {
            val currentContactModel = searchedContactIterator.next()
            if (currentContactModel.userId == updatedContactModel.userId) {
                searchedContactModels[index] = updatedContactModel
                val dataSetIndex = index

                // The single-row change notification is posted to the main looper rather than sent
                // directly, so it runs on the UI thread after this method returns.
                Handler(Looper.getMainLooper()).post {
                    notifyItemChanged(dataSetIndex)
                }

                break
            }
            index++
        }
    }

    /**
     * A null list only swaps teamModel without any rebind. A non-null list replaces all fetched
     * members and is shown whole, sorted in place, without applying currentConstraint.
     */
    fun updateContacts(teamModel: TeamModel, teamContactModels: MutableList<ContactModel>?) {
        this.teamModel = teamModel
        if (teamContactModels != null) {
            synchronized(contactModels) {
                contactModels.clear()
                contactModels.addAll(teamContactModels)
            }
            updateContactList(teamContactModels)
        }
    }

    /**
     * Sorting contactModels first means the filtered copy inherits that order. An empty or null
     * query shows a copy of every contact.
     */
    private fun applyCurrentFilter() {
        val query = currentConstraint
        val visibleContacts = synchronized(contactModels) {
            ContactsUtility.sortContacts(contactModels)
            if (query.isNullOrEmpty()) ArrayList(contactModels)
            else contactModels.filterTo(ArrayList()) { ContactsUtility.matchesName(it, query) }
        }
        updateContactList(visibleContacts)
    }

    /**
     * Sorts the given list in place, so callers passing their own list see it reordered, then
     * copies it into the displayed list and rebinds everything.
     */
    private fun updateContactList(updatedContactModels: MutableList<ContactModel>) {
        ContactsUtility.sortContacts(updatedContactModels)
        searchedContactModels.clear()
        searchedContactModels.addAll(updatedContactModels)
        notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        val position = v.tag
        // The tag holds the position assigned in populateContactViewHolder.
        callbackListener.onContactClick(position as Int)
    }

    override fun getFilter(): Filter {
        return filterContacts
    }

    interface CallbackListener {
        fun onContactClick(position: Int)
        fun onContactRemoveButtonClick(position: Int)
        fun loadMoreContacts(unknownUserIds: Set<Long>)
    }

    private class ContactViewHolder(rowLayoutBinding: ParticipantRowLayoutBinding) :
        RecyclerView.ViewHolder(rowLayoutBinding.root) {
        internal var contactAvatarLayout: ContactAvatarLayout
        internal var nameTextView: TextView
        internal var removeImageButton: ImageButton
        internal var ownerBadgeView: View
        /**
         * Read when the holder is created, before any bind can grey the name, so setNameView can
         * always restore the original colours.
         */
        internal val defaultNameTextColors = rowLayoutBinding.contactLayout.contactNameTextview.textColors

        init {
            contactAvatarLayout = rowLayoutBinding.contactLayout.displayPictureImageview
            nameTextView = rowLayoutBinding.contactLayout.contactNameTextview
            removeImageButton = rowLayoutBinding.removeButton
            ownerBadgeView = rowLayoutBinding.contactLayout.conversationOwnerBadge.root
        }
    }

    private class MoreViewHolder(membersLoadingLayoutBinding: MembersLoadingLayoutBinding) :
        RecyclerView.ViewHolder(membersLoadingLayoutBinding.root) {
        internal var loadingProgressBar: ProgressBar
        internal var descriptionTextView: TextView

        init {
            loadingProgressBar = membersLoadingLayoutBinding.loadingProgressBar
            descriptionTextView = membersLoadingLayoutBinding.descriptionTextView
        }
    }

    private inner class FilterContacts : Filter() {
        /**
         * Android runs performFiltering on a worker thread, so it works on a snapshot copied under
         * the contactModels lock rather than on the live list.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val allContacts = synchronized(contactModels) { ArrayList(contactModels) }
            if (constraint != null && constraint.isNotEmpty()) {
                val searchedContacts: MutableList<ContactModel> = ArrayList()
                for (contact in allContacts) {
                    if (ContactsUtility.matchesName(contact, constraint)) {
                        searchedContacts.add(contact)
                    }
                }

                filterResults.values = searchedContacts
                filterResults.count = searchedContacts.size
            } else {
                filterResults.values = allContacts
                filterResults.count = allContacts.size
            }

            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // An empty constraint returns a copy of contactModels, which updateContactList then
            // sorts in place before copying it into searchedContactModels.
            currentConstraint = charSequence
            updateContactList(filterResults.values as MutableList<ContactModel>)
        }
    }
}
