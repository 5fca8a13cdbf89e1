/*
 * Base adapter for a list of selected contacts. updateParticipants rebuilds the whole list and
 * records, on the first call only, which contacts were there at the start. addContact,
 * addGuestEmail and the remove methods then change the list one row at a time. guestEmails mirrors
 * the guest email rows so that duplicates can be detected. Layout, view holder and binding of each
 * row are left to subclasses, through the three abstract methods called from onCreateViewHolder
 * and onBindViewHolder.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.MeetingModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the list of selected contacts shown by the horizontal (carousel) and vertical (details)
 * adapters. Guest emails and guest meeting points are shown as guest rows whose display name is
 * the email or meeting point. Subclasses give the row layout, the view holder and the binding.
 */
public abstract class SelectedContactsBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;

    /**
     * Rows in display order; guest email and meeting point rows follow the participants.
     */
    protected final List contactModels = new CopyOnWriteArrayList();

    /**
     * Contacts present at the first update; with removal not allowed only later ones can be
     * removed.
     */
    protected final List initialContactModels = new ArrayList();
    /**
     * Set after the first updateParticipants, even if that call added nothing, so later calls
     * never change initialContactModels.
     */
    private boolean initialContactModelsSet;

    /**
     * A LinkedHashSet keeps insertion order and rejects duplicates; addGuestEmail relies on add
     * returning false for an email it already holds.
     */
    protected final Set guestEmails = new LinkedHashSet();

    protected final boolean showOptionalFields;

    /**
     * When above 0, each row takes this share of the list width, so that many rows fill it.
     */
    protected final int numberOfImagesPerPage;

    /**
     * Read by subclasses when binding. Only setIsConversationEditable sets it.
     */
    protected boolean showCloseButton;
    protected boolean showSelf;
    protected boolean isRemovalAllowed = true;
    protected boolean showMeetingRsvpStatus;

    /**
     * Stored as an enum ordinal, so it is compared against MeetingRsvpStatus ordinals.
     */
    private int selfMeetingRsvpStatus = MeetingModel.MeetingRsvpStatus.NONE.ordinal();

    public SelectedContactsBaseAdapter(Context context, boolean showOptionalFields) {
        // Passing 0 means rows keep the width given in their layout.
        this(context, showOptionalFields, 0);
    }

    public SelectedContactsBaseAdapter(Context context, boolean showOptionalFields,
                                       int numberOfImagesPerPage) {
        this.mContext = context;
        this.showOptionalFields = showOptionalFields;
        this.numberOfImagesPerPage = numberOfImagesPerPage;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(View view);

    protected abstract void populateDataOnViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getRowLayout();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getRowLayout(), parent, false);
        if (numberOfImagesPerPage > 0) {
            // Before the list's first layout its width is still 0, so the screen width stands in.
            int listWidth = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth()
                : mContext.getResources().getDisplayMetrics().widthPixels;
            // Integer division drops the remainder. For example, a 1080 px list with 5 images per
            // page gives rows of 216 px, and a 1000 px list with 3 gives rows of 333 px, leaving 1
            // px unused.
            view.getLayoutParams().width = listWidth / numberOfImagesPerPage;
        }
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        populateDataOnViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return contactModels.size();
    }

    /* Public APIs */

    /**
     * Returns null for a position outside the list.
     */
    public ContactModel getItem(int position) {
        // Guards against stale positions, such as those from a row bound before a removal. Callers
        // must handle the null.
        if (position < 0 || position >= contactModels.size()) {
            return null;
        }
        return (ContactModel) contactModels.get(position);
    }

    /**
     * Returns the live list, so the caller sees later changes and any change it makes is not
     * announced to the RecyclerView.
     */
    public List getContactModels() {
        return contactModels;
    }

    public Set getGuestEmails() {
        return guestEmails;
    }

    /**
     * Replaces every row: the participants, then one guest row per email and per meeting point.
     * Either set may be null.
     */
    public void updateParticipants(List<? extends ContactModel> participants, Set guestEmails,
                                   Set guestMeetingPoints) {
        // Both collections are cleared before refilling, so rows from an earlier call never
        // remain.
        contactModels.clear();
        this.guestEmails.clear();
        if (participants != null) {
            contactModels.addAll(participants);
        }
        if (guestEmails != null) {
            for (Object guestEmail : guestEmails) {
                // Elements are stored through toString, so any element type works and guestEmails
                // always holds strings.
                this.guestEmails.add(guestEmail.toString());
                contactModels.add(createGuestContactModel(guestEmail.toString(), null));
            }
        }
        if (guestMeetingPoints != null) {
            // Meeting point rows are not added to guestEmails, so removeGuestEmail and the
            // duplicate check in addGuestEmail only see emails.
            for (Object meetingPoint : guestMeetingPoints) {
                contactModels.add(createGuestContactModel(meetingPoint.toString(), meetingPoint.toString()));
            }
        }
        if (!initialContactModelsSet) {
            // This copies the rows present now. Rows removed later stay in initialContactModels.
            initialContactModels.addAll(contactModels);
            initialContactModelsSet = true;
        }
        notifyDataSetChanged();
    }

    /**
     * A contact already in the list is not added a second time.
     */
    public void addContact(ContactModel contactModel) {
        // Membership uses ContactModel.equals. A duplicate is ignored and no change is announced.
        if (contactModels.contains(contactModel)) {
            return;
        }
        contactModels.add(contactModel);
        // The row is appended at the end, so its position is size minus one. For example, with 3
        // rows the new row is inserted at position 3.
        notifyItemInserted(contactModels.size() - 1);
    }

    public void addGuestEmail(String guestEmail) {
        // A repeated email makes add return false, so no second row is created.
        if (!guestEmails.add(guestEmail)) {
            return;
        }
        contactModels.add(createGuestContactModel(guestEmail, null));
        notifyItemInserted(contactModels.size() - 1);
    }

    /**
     * Rows capture their position when bound, so the whole list is rebound after a removal.
     */
    public void removeContact(ContactModel contactModel) {
        // The list is notified only if a row was actually removed.
        if (contactModels.remove(contactModel)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Guest rows all share the placeholder id, so they are matched by display name.
     */
    public void removeGuestEmail(String guestEmail) {
        guestEmails.remove(guestEmail);
        // Removing from a CopyOnWriteArrayList inside a for-each loop is allowed, because the
        // iterator walks a snapshot. The same loop over an ArrayList would throw
        // ConcurrentModificationException. Every matching guest row is removed, not just the
        // first.
        for (Object item : contactModels) {
            ContactModel contactModel = (ContactModel) item;
            // A null email matches no row, yet the list is still rebound.
            if (contactModel.isGuestContact() && guestEmail != null
                && guestEmail.equals(contactModel.getDisplayName())) {
                contactModels.remove(contactModel);
            }
        }
        notifyDataSetChanged();
    }

    public void setIsConversationEditable(boolean isConversationEditable) {
        // This does not notify the adapter, so rows already bound change only when they are bound
        // again.
        this.showCloseButton = isConversationEditable;
    }

    public int getSelfMeetingRsvpStatus() {
        return selfMeetingRsvpStatus;
    }

    public void setSelfMeetingRsvpStatus(int selfMeetingRsvpStatus) {
        this.selfMeetingRsvpStatus = selfMeetingRsvpStatus;
        // Every row is rebound, so each one can redraw with the new self status.
        notifyDataSetChanged();
    }

    /* Helper methods */

    /**
     * A guest email or meeting point row: the display name is the email or meeting point, and it
     * has no public key.
     */
    private ContactModel createGuestContactModel(String displayName, String meetingPoint) {
        ContactModel contactModel = new ContactModel();
        contactModel.setDisplayName(displayName);
        contactModel.setGuestContact(true);
        // A meeting point row keeps the value as its meeting point. An email row gets it as its
        // email. The display name is set the same way for both.
        if (meetingPoint != null) {
            contactModel.setMeetingPoint(meetingPoint);
        } else {
            contactModel.setEmail(displayName);
        }
        return contactModel;
    }
}
