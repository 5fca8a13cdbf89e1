/*
 * Keeps a participant selection in two parts and mirrors every change into the horizontal adapter.
 * One part is a list of contacts and teams that may start with the user's own entry, the other an
 * insertion-ordered map from guest email to a placeholder contact. Single adds and removes go to
 * the adapter one at a time, while reloads, putting self in front and re-initialising push the
 * whole selection through updateAdapter. The adapter exists only after initialize, so every
 * mutator checks it for null, and edits made earlier stay local until initialize sends them.
 * Getters return new collections, so changing what they return does not touch the selection.
 */
package com.fenvidor.netsfere.utility.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.adapter.SelectedContactsHorizontalAdapter;
import com.fenvidor.netsfere.model.ContactModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontal strip of the selected participants shown above a contact picker or in the meeting
 * screens. The selection is held here (contacts and teams in one list, guest emails by address)
 * and shown through a SelectedContactsHorizontalAdapter; taps on an entry go to the
 * CallbackListener with the entry's adapter position.
 */
public class ParticipantCarouselView extends RecyclerView {

    /**
     * Handed to the adapter when initialize creates it.
     */
    private static final int NUMBER_OF_IMAGES_PER_PAGE = 5;

    /**
     * With showSelf set, the user's own entry is kept at index 0. Duplicates are kept out through
     * contains(), which relies on ContactModel equality.
     */
    private final List<ContactModel> selectedParticipants = new ArrayList<>();
    /**
     * Guest email to the placeholder contact drawn for it, in the order they were added.
     */
    private final Map<String, ContactModel> selectedGuests = new LinkedHashMap<>();
    private SelectedContactsHorizontalAdapter selectedContactsHorizontalAdapter;
    private CallbackListener callbackListener;
    /**
     * Read by reloadParticipantsList to decide whether the rebuilt list starts with the user's own
     * entry.
     */
    private boolean showSelf;

    public ParticipantCarouselView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ParticipantCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParticipantCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // All three constructors come here, so the strip scrolls horizontally whether it is built
        // in code or inflated from XML.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void initialize(boolean showSelf, boolean showCloseButton, boolean isRemovalAllowed,
                           boolean showMeetingRsvpStatus, CallbackListener callbackListener) {
        this.showSelf = showSelf;
        this.callbackListener = callbackListener;
        // Screens call this again on every refresh, so the adapter is only created once and then
        // just takes the new settings.
        if (selectedContactsHorizontalAdapter == null) {
            selectedContactsHorizontalAdapter = new SelectedContactsHorizontalAdapter(getContext(), true,
                    NUMBER_OF_IMAGES_PER_PAGE, position -> {
                        if (this.callbackListener != null) {
                            this.callbackListener.onContactClick(position);
                        }
                    });
            setAdapter(selectedContactsHorizontalAdapter);
        }
        selectedContactsHorizontalAdapter.showSelf(showSelf);
        selectedContactsHorizontalAdapter.showCloseButton(showCloseButton);
        selectedContactsHorizontalAdapter.showRemovalAllowed(isRemovalAllowed);
        selectedContactsHorizontalAdapter.setShowMeetingRsvpStatus(showMeetingRsvpStatus);
        // A selection made before this call goes to the adapter whole, with the user's own entry
        // first; with none, self is only appended, so the adapter's initial entries still come
        // from the first load of the selection.
        boolean selectedBefore = getParticipantCount() > 0;
        // indexOfSelf keeps repeated calls from adding self again.
        if (showSelf && indexOfSelf() == -1) {
            ContactModel self = ContactModel.Companion.getMyContactModel();
            // Take a selection of [A, B] before the first initialize with showSelf: the list
            // becomes [self, A, B] and updateAdapter sends all three. With an empty selection,
            // self alone goes in through addContact.
            selectedParticipants.add(0, self);
            if (!selectedBefore) {
                selectedContactsHorizontalAdapter.addContact(self);
            }
        }
        if (selectedBefore) {
            updateAdapter();
        }
    }

    public void initialize(boolean showSelf, boolean showCloseButton, boolean isRemovalAllowed,
                           boolean showMeetingRsvpStatus, CallbackListener callbackListener,
                           int selfMeetingRsvpStatus) {
        initialize(showSelf, showCloseButton, isRemovalAllowed, showMeetingRsvpStatus, callbackListener);
        // Must come after the delegated call, which is what creates the adapter when it is
        // missing.
        selectedContactsHorizontalAdapter.setSelfMeetingRsvpStatus(selfMeetingRsvpStatus);
    }

    /**
     * Replaces the whole selection. With showSelf on, the user's own entry stays first.
     */
    public void reloadParticipantsList(List<ContactModel> participants, Collection<String> guestEmails) {
        // Guests are rebuilt from their emails, so earlier placeholder contacts are replaced by
        // new objects.
        selectedParticipants.clear();
        selectedGuests.clear();
        if (showSelf) {
            selectedParticipants.add(ContactModel.Companion.getMyContactModel());
        }
        if (participants != null) {
            for (ContactModel contactModel : participants) {
                // Skips any entry equal to one already added, including one equal to the self
                // entry added first.
                if (!selectedParticipants.contains(contactModel)) {
                    selectedParticipants.add(contactModel);
                }
            }
        }
        if (guestEmails != null) {
            for (String guestEmail : guestEmails) {
                // A repeated email replaces the earlier placeholder but keeps its first position
                // in the map.
                selectedGuests.put(guestEmail, createGuestContact(guestEmail));
            }
        }
        // The whole selection is sent, so a reload works whatever the adapter held before.
        updateAdapter();
    }

    /**
     * Adds a contact or team once. The user's own entry goes first, everything else at the end.
     */
    public void addParticipant(ContactModel contactModel) {
        if (contactModel == null || selectedParticipants.contains(contactModel)) {
            return;
        }
        // Self must land at index 0, which a single append to the adapter cannot do, so the whole
        // list is sent again. Other entries are appended both here and in the adapter.
        if (contactModel.isSelf()) {
            selectedParticipants.add(0, contactModel);
            updateAdapter();
        } else {
            selectedParticipants.add(contactModel);
            // Before initialize only the local list changes; initialize later sends it whole.
            if (selectedContactsHorizontalAdapter != null) {
                selectedContactsHorizontalAdapter.addContact(contactModel);
            }
        }
    }

    public void removeParticipantSelected(ContactModel contactModel) {
        if (contactModel == null) {
            return;
        }
        // List.remove drops only the first equal entry, which is the only one as long as entries
        // were added through the contains checks.
        selectedParticipants.remove(contactModel);
        if (selectedContactsHorizontalAdapter != null) {
            selectedContactsHorizontalAdapter.removeContact(contactModel);
        }
    }

    public void addGuestEmail(String guestEmail) {
        if (guestEmail == null || selectedGuests.containsKey(guestEmail)) {
            return;
        }
        selectedGuests.put(guestEmail, createGuestContact(guestEmail));
        if (selectedContactsHorizontalAdapter != null) {
            selectedContactsHorizontalAdapter.addGuestEmail(guestEmail);
        }
    }

    public void removeGuestEmail(String guestEmail) {
        // remove returns null for an email that is not selected, so the adapter is told only about
        // guests that were actually there.
        if (selectedGuests.remove(guestEmail) == null) {
            return;
        }
        if (selectedContactsHorizontalAdapter != null) {
            selectedContactsHorizontalAdapter.removeGuestEmail(guestEmail);
        }
    }

    /**
     * Takes out the guest contacts that are not in keptContacts and every guest email; returns the
     * guest contacts taken out.
     */
    public List<ContactModel> clearGuestUsers(List<ContactModel> keptContacts) {
        List<ContactModel> removedParticipants = new ArrayList<>();
        // Iterates over a copy because removeParticipantSelected removes from the live list during
        // the loop.
        for (ContactModel contactModel : new ArrayList<>(selectedParticipants)) {
            if (contactModel.isGuestContact()
                    && (keptContacts == null || !keptContacts.contains(contactModel))) {
                removeParticipantSelected(contactModel);
                removedParticipants.add(contactModel);
            }
        }
        // Every guest email goes whatever keptContacts holds. The placeholders of those emails are
        // not part of the returned list.
        for (String guestEmail : new ArrayList<>(selectedGuests.keySet())) {
            removeGuestEmail(guestEmail);
        }
        return removedParticipants;
    }

    /**
     * The entry at an adapter position, as shown; null when there is none.
     */
    public ContactModel getItem(int position) {
        // Checked against the adapter's count rather than the local selection, because taps report
        // adapter positions.
        if (selectedContactsHorizontalAdapter == null || position < 0
                || position >= selectedContactsHorizontalAdapter.getItemCount()) {
            return null;
        }
        return selectedContactsHorizontalAdapter.getItem(position);
    }

    /**
     * Contacts and teams followed by a placeholder contact per guest email.
     */
    public List<ContactModel> getSelectedParticipants() {
        List<ContactModel> participants = new ArrayList<>(selectedParticipants);
        // Example: [self, A] with one guest email gives [self, A, placeholder for that email].
        participants.addAll(selectedGuests.values());
        return participants;
    }

    public List<ContactModel> getSelectedParticipantsExcludingGuestEmails() {
        return new ArrayList<>(selectedParticipants);
    }

    public HashSet<String> getSelectedGuestEmails() {
        // The HashSet drops the insertion order that the map keeps.
        return new HashSet<>(selectedGuests.keySet());
    }

    public int getParticipantCount() {
        return selectedParticipants.size() + selectedGuests.size();
    }

    public SelectedContactsHorizontalAdapter getSelectedContactsHorizontalAdapter() {
        return selectedContactsHorizontalAdapter;
    }

    public void scrollToStart() {
        scrollToPosition(0);
    }

    public void scrollToEnd() {
        // The count includes guests, since updateAdapter sends a row per guest email after the
        // participants, so count - 1 is the last row.
        int count = getParticipantCount();
        if (count > 0) {
            scrollToPosition(count - 1);
        }
    }

    /**
     * Shows the whole selection again: participants first, then a row per guest email.
     */
    private void updateAdapter() {
        if (selectedContactsHorizontalAdapter != null) {
            // Copies are passed, so later edits to the view's own collections do not reach the
            // adapter except through these calls.
            selectedContactsHorizontalAdapter.updateParticipants(new ArrayList<>(selectedParticipants),
                    new HashSet<>(selectedGuests.keySet()), null);
        }
    }

    /**
     * A guest invited by email has no contact record: it is drawn as a guest contact named by the
     * email, with no public key.
     */
    private ContactModel createGuestContact(String guestEmail) {
        // Only the guest flag, display name and email are set; every other field keeps the
        // ContactModel default.
        ContactModel contact = new ContactModel();
        contact.setGuestContact(true);
        contact.setDisplayName(guestEmail);
        contact.setEmail(guestEmail);
        return contact;
    }

    private int indexOfSelf() {
        for (int i = 0; i < selectedParticipants.size(); i++) {
            // Matches by isSelf() rather than by equality, so any entry flagged as self counts,
            // wherever it sits.
            if (selectedParticipants.get(i).isSelf()) {
                return i;
            }
        }
        return -1;
    }

    public interface CallbackListener {

        /**
         * position is the adapter position, which getItem turns back into the entry.
         */
        void onContactClick(int position);
    }
}
