/*
 * Static helpers for contacts: display names and initials, case-insensitive name filtering for
 * contacts, teams, call logs and conversation participants, and a sectioned contact list
 * (favorites first, then other headers alphabetically) with mapping between flat positions and
 * sections. Other helpers prune self, guest, bot and memberless-team entries from lists and expand
 * conversation teams into participants. Several build RequestModel objects and raise them through
 * observer singletons to reinvite contacts, fetch unknown contacts, update contact status or
 * browse contacts. Shared state lives in the ContactsDataManager and SharedPreferenceManager
 * singletons, including the cached reinvite count. The section list is re-sorted whenever a
 * section is added, and a section's contacts are re-sorted whenever one is inserted.
 */
package com.fenvidor.netsfere.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.PresenceManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationListModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.observer.BrowseContactInitiated;
import com.fenvidor.netsfere.observer.GetContactDataInitiated;
import com.fenvidor.netsfere.observer.ReinviteParticipantRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateContactStatusRequestInitiated;
import com.fenvidor.netsfere.utility.ui.VerticalDividerItemDecorationWithMargins;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.json.JSONArray;

/**
 * Abstract with only static members, so it cannot be instantiated directly and every method works
 * on arguments or the shared singletons.
 */
public abstract class ContactsUtility {

    /**
     * Builds a comma-joined string (no space after the comma) of enabled contacts' names, walking
     * the indexes from last to first so names come out in reverse list order. Example: indexes [3,
     * 7], both enabled, gives "name of 7,name of 3". Returns null for a null or empty list but ""
     * when no index resolves to an enabled contact.
     */
    public static String getDisplayNamesString(ArrayList<Integer> sortedContactIndexes) {
        if (sortedContactIndexes == null || sortedContactIndexes.isEmpty()) {
            return null;
        }
        String displayNames = "";
        String nameSeparator = "";
        int size = sortedContactIndexes.size();
        ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
        // The separator starts empty and becomes "," only after the first name is added, so there
        // is never a leading comma, even when leading entries are skipped.
        for (int i = (size - 1); i >= 0; i--) {
            int contactIndex = sortedContactIndexes.get(i);
            ContactModel contact = contactsDataManager.getContactModel(contactIndex);
            if (contact != null && contact.isContactEnabled()) {
                displayNames += nameSeparator + contact.getDisplayName();
                nameSeparator = ",";
            }
        }
        return displayNames;
    }

    /**
     * The current user is not looked up in the contacts store; its name comes from shared
     * preferences. Returns null for an id that is neither self nor a known contact.
     */
    public static String getContactDisplayName(long contactId) {
        SharedPreferenceManager sharedObj = SharedPreferenceManager.getSharedInstance();
        if (contactId == sharedObj.getUserID()) {
            return sharedObj.getDisplayName();
        }
        ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
        ContactModel contact = contactsDataManager.getContactModel(contactId);
        if (contact != null) {
            return contact.getDisplayName();
        }
        return null;
    }

    /**
     * Null contact gives null; otherwise delegates to the string overload.
     */
    public static String getInitials(ContactModel contact) {
        if (contact == null) {
            return null;
        }
        return getInitials(contact.getDisplayName());
    }

    /**
     * Resolves the name through getContactDisplayName, so self and unknown ids are handled there,
     * and unknown ids yield null.
     */
    public static String getInitials(long contactId) {
        String displayName = getContactDisplayName(contactId);
        return getInitials(displayName);
    }

    /**
     * Returns up to two characters taken from the first two space-separated words, keeping their
     * case. Examples: "Ann Marie Lee" splits into ["Ann", "Marie Lee"] and gives "AM"; "bob" gives
     * "b"; a string of only spaces gives "".
     */
    public static String getInitials(String displayName) {
        if (displayName == null) {
            return null;
        }
        // Trimming first guarantees both split parts are non-empty, so charAt(0) below cannot
        // fail. Without it, " Bob" would split into an empty first part.
        displayName = displayName.trim();
        final int MAX_LENGTH = 2;
        // nameParts holds the character count here and is reused for the part count after
        // splitting.
        int nameParts = displayName.length();
        if (nameParts == 0) {
            return "";
        }
        // The limit of 2 stops splitting after the first run of spaces. Only spaces separate words
        // here, unlike matchesName, which splits on any whitespace.
        String[] splitNames = displayName.split(" +", MAX_LENGTH);
        nameParts = splitNames.length;
        String initials;
        if (nameParts > 1) {
            initials = "" + splitNames[0].charAt(0) + splitNames[1].charAt(0);
        }
        else {
            String firstName = splitNames[0];
            initials = firstName.substring(0, 1);
        }
        return initials;
    }

    /**
     * Copies identity, avatar, favorite, key and guest-related fields into a new participant; the
     * contact must be non-null. Fields not listed keep ParticipantModel's defaults.
     */
    public static ParticipantModel getParticipantModelFromContactModel(ContactModel contactModel) {
        ParticipantModel participantModel = new ParticipantModel();
        participantModel.setUserId(contactModel.getUserId());
        participantModel.setDisplayName(contactModel.getDisplayName());
        participantModel.setAvatarVer(contactModel.getAvatarVer());
        participantModel.setFavorite(contactModel.isFavorite());
        participantModel.setPublicKey(contactModel.getPublicKey());
        participantModel.setGuestContact(contactModel.isGuestContact());
        participantModel.setGuestOrgId(contactModel.getGuestOrgId());
        participantModel.setOrgName(contactModel.getOrgName());
        participantModel.setGuestSrcUserId(contactModel.getGuestSrcUserId());
        return participantModel;
    }

    /**
     * Section header letter: the display name's first character, upper-cased; "" for a null or
     * empty name. The contact itself must be non-null.
     */
    public static String getContactHeader(ContactModel contact) {
        String displayName = contact.getDisplayName();
        if (TextUtils.isEmpty(displayName)) {
            return "";
        }
        return displayName.substring(0, 1).toUpperCase();
    }

    /**
     * Case-insensitive prefix match against the whole name or any whitespace-separated word of it.
     * Example: "Mary Jane Smith" with "sm" fails the whole-name check, but the word "SMITH" starts
     * with "SM", so it returns true. An empty constraint matches every non-null name; a null
     * constraint is not handled.
     */
    public static boolean matchesName(String name, CharSequence constraint) {
        if (name == null) {
            return false;
        }
        name = name.toUpperCase();
        String filter = constraint.toString().toUpperCase();
        if (name.startsWith(filter)) {
            return true;
        }

        // Checking each word lets a search hit a surname or middle name, not just the start of the
        // full name.
        String[] contactNameParts = name.split("\\s+");
        for (String namePart: contactNameParts) {
            if (namePart.startsWith(filter)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Besides the display name, a team also matches when its short display name starts with the
     * filter, compared case-insensitively.
     */
    public static boolean matchesName(ContactModel contact, CharSequence constraint) {
        if (contact == null) {
            return false;
        }
        if (matchesName(contact.getDisplayName(), constraint)) {
            return true;
        }
        if (contact instanceof TeamModel) {
            String filter = constraint.toString().toUpperCase();
            String teamShortName = ((TeamModel) contact).getShortDisplayName();
            if (!TextUtils.isEmpty(teamShortName)) {
                if (teamShortName.toUpperCase().startsWith(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the call title first, then the short name of the team the call's contactId resolves
     * to. When the id resolves to nothing or to a plain contact, instanceof is false and only the
     * title counts.
     */
    public static boolean matchesName(CallLogModel callLog, CharSequence constraint) {
        if (callLog == null) {
            return false;
        }
        if (matchesName(callLog.callTitle, constraint)) {
            return true;
        }
        ContactModel contact = ContactsDataManager.getSharedInstance().getContactModel(callLog.contactId);
        if (contact instanceof TeamModel) {
            String filter = constraint.toString().toUpperCase();
            String teamShortName = ((TeamModel)contact).getShortDisplayName();
            if (!TextUtils.isEmpty(teamShortName)) {
                if (teamShortName.toUpperCase().startsWith(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any participant matches through the ContactModel overload, so team short names
     * count too. The participants are copied into a fresh ArrayList before matching. A null
     * participant list gives false, but the conversation must be non-null.
     */
    public static boolean matchesParticipants(ConversationModel conversation, CharSequence constraint) {
        if (conversation.participants == null) {
            return false;
        }
        Predicate<ParticipantModel> participantNameFilterPredicate =
                participant -> ContactsUtility.matchesName(participant, constraint);
        return IterableUtils.matchesAny(new ArrayList<>(conversation.participants), participantNameFilterPredicate);
    }

    /**
     * Sorts in place by display name, ignoring case; a null or empty list is left untouched.
     */
    public static void sortContacts(List<? extends ContactModel> contacts) {
        if (CollectionUtils.isEmpty(contacts)) {
            return;
        }
        Collections.sort(contacts, (contact1, contact2) -> contact1.getDisplayName().compareToIgnoreCase(contact2.getDisplayName()));
    }

    /**
     * Orders sections so the one whose header exactly equals the localized favorites label comes
     * first. The others follow, ordered alphabetically by header ignoring case.
     */
    public static void sortContactSections(Context context, List<Pair<String,List<ContactModel>>> contactSections) {
        String favoritesHeader = context.getString(R.string.contacts_favorites_label);
        contactSections.sort((section1, section2) -> {
            boolean section1Favorites = section1.first.equals(favoritesHeader);
            boolean section2Favorites = section2.first.equals(favoritesHeader);
            if (section1Favorites && !section2Favorites) {
                return -1;
            }
            else if (section2Favorites && !section1Favorites) {
                return 1;
            }
            else {
                return section1.first.compareToIgnoreCase(section2.first);
            }
        });
    }

    /**
     * Find-or-create: returns the existing section for the header, matched ignoring case, or
     * appends a new empty one. The list is re-sorted whenever a section is created.
     */
    public static Pair<String,List<ContactModel>> getContactSection(Context context,
                                                                    List<Pair<String,List<ContactModel>>> contactSections,
                                                                    String header) {
        Pair<String,List<ContactModel>> contactListPair = findContactSection(contactSections, header);
        if (contactListPair != null) {
            return contactListPair;
        }
        contactListPair = addContactSection(context, contactSections, header);
        return contactListPair;
    }

    /**
     * Linear scan returning the first section whose header equals the given one ignoring case, or
     * null.
     */
    private static Pair<String,List<ContactModel>> findContactSection(List<Pair<String,List<ContactModel>>> contactSections,
                                                                     String header) {
        for (Pair<String,List<ContactModel>> contactListPair: contactSections) {
            if (contactListPair.first.equalsIgnoreCase(header)) {
                return contactListPair;
            }
        }
        return null;
    }

    /**
     * Appends a new empty section and re-sorts the whole list, so the new pair may end up at any
     * index. Callers should keep the returned pair, not assume it is last.
     */
    public static Pair<String,List<ContactModel>> addContactSection(Context context,
                                                                    List<Pair<String,List<ContactModel>>> contactSections,
                                                                    String header) {
        List<ContactModel> contactList = new ArrayList<>();
        Pair<String,List<ContactModel>> contactListPair = new Pair<>(header, contactList);
        contactSections.add(contactListPair);
        ContactsUtility.sortContactSections(context, contactSections);
        return contactListPair;
    }
    
    /**
     * Adds the contact to the named section unless an equal contact is already there or the
     * contact is a bot. The section is created first, so it exists afterwards even when nothing is
     * added. The section's list is re-sorted by name after each insertion.
     */
    public static void addContactToSection(Context context, List<Pair<String,List<ContactModel>>> contactSections,
                                           String contactSectionheader, ContactModel contact) {
        Pair<String,List<ContactModel>> contactListPair = getContactSection(context, contactSections, contactSectionheader);
        boolean contactAlreadyPresent = contactListPair.second.stream().anyMatch((contactModel -> contactModel.equals(contact)));
        if (!contactAlreadyPresent && !contact.isBot()) {
            contactListPair.second.add(contact);
            ContactsUtility.sortContacts(contactListPair.second);
        }
    }

    /**
     * Gets or creates the favorites section and empties its list. The section stays in the list,
     * so callers can refill it in place.
     */
    public static Pair<String,List<ContactModel>> clearFavoriteContactSection(Context context, List<Pair<String, List<ContactModel>>> contactSections) {
        Pair<String,List<ContactModel>> contactListPair = getContactSection(context, contactSections, context.getString(R.string.contacts_favorites_label));
        contactListPair.second.clear();
        return contactListPair;
    }

    /**
     * Rebuilds the favorites section from scratch: clears it, drops guest contacts when the guest
     * feature is disabled, and adds each remaining favorite. The favorites section is kept,
     * possibly empty, even when no contact is a favorite.
     */
    public static void addToFavoriteContactSection(Context context,
                                                   List<Pair<String, List<ContactModel>>> contactSections,
                                                   List<ContactModel> contacts) {
        String contactSectionheader = context.getString(R.string.contacts_favorites_label);
        Pair<String,List<ContactModel>> contactListPair = getContactSection(context, contactSections, contactSectionheader);
        contactListPair.second.clear();
        List<ContactModel> favoriteContacts;

        List<ContactModel> contactsWithGuestFilterIfNeeded = new ArrayList<>();
        for (ContactModel currentContact : contacts) {
            // The guest setting is read from preferences for each contact in the loop rather than
            // once.
            if (!isGuestEnabled() && currentContact.isGuestContact()) {
                continue;
            }
            contactsWithGuestFilterIfNeeded.add(currentContact);
        }

        favoriteContacts = (List<ContactModel>) CollectionUtils.select(contactsWithGuestFilterIfNeeded,
                contact -> contact.isFavorite());

        // Each add goes through addContactToSection, so duplicates and bots are skipped and the
        // list is re-sorted per insertion.
        for (ContactModel contact : favoriteContacts) {
            ContactsUtility.addContactToSection(context, contactSections, contactSectionheader, contact);
        }
    }

    /**
     * Reads the guest feature flag from shared preferences; used by favorites filtering and
     * isChatEnabledWithContact.
     */
    private static boolean isGuestEnabled() {
        return SharedPreferenceManager.getSharedInstance().isGuestEnabled();
    }

    /**
     * Returns the flat position of a section's first contact: rowIndex plus the sizes of all
     * preceding sections. The section index is first clamped into range. Example: section sizes
     * [2, 5, 3], sectionIndex 2, rowIndex 0 gives 0 + 2 + 5 = 7, and sectionIndex 9 clamps to 2
     * with the same result. An empty section list returns 0.
     */
    public static int getPositionForSection(List<Pair<String,List<ContactModel>>> contactSections, int sectionIndex, int rowIndex) {

        if (sectionIndex < 0) {
            sectionIndex = 0 ;
        }
        if (sectionIndex >= contactSections.size()) {
            sectionIndex = contactSections.size()-1;
        }
        int position = rowIndex;
        for (int i = 0; i < contactSections.size(); i++) {
            if (sectionIndex == i) {
                return position;
            }
            position += contactSections.get(i).second.size();
        }

        return 0;
    }

    /**
     * Inverse of getPositionForSection. rowIndex is the flat position where the first section
     * starts, and it advances by each section's size until the position falls inside one. Example:
     * sizes [2, 5, 3], rowIndex 0, position 4: section 0 covers 0–1 and section 1 covers 2–6, so
     * it returns 1. Empty sections never match, and a position outside all ranges returns -1.
     */
    public static int getSectionForPosition(List<Pair<String,List<ContactModel>>> contactSections, int position, int rowIndex) {
        for (int sectionIndex = 0; sectionIndex < contactSections.size(); sectionIndex++) {
            if (position >= rowIndex && position < rowIndex + contactSections.get(sectionIndex).second.size()) {
                return sectionIndex;
            }
            else {
                rowIndex += contactSections.get(sectionIndex).second.size();
            }
        }
        return -1;
    }

    /**
     * Header strings in the current section order, one per section, for use as index labels.
     */
    public static String[] getSectionsNames(List<Pair<String,List<ContactModel>>> contactSections) {
        String[] sectionsNames = new String[contactSections.size()];
        for (int i = 0; i < contactSections.size() ; i++) {
            sectionsNames[i] = contactSections.get(i).first;
        }
        return sectionsNames;
    }

    /**
     * Total number of contacts across all sections; headers are not counted.
     */
    public static int getContactsInSectionsItemCount(List<Pair<String,List<ContactModel>>> contactSections) {
        int count = 0;
        for (int i = 0; i < contactSections.size() ; i++) {
            count += contactSections.get(i).second.size();
        }
        return count;
    }

    /**
     * Same walk as getSectionForPosition, but returns the contact at its offset within the
     * matching section. Example: sizes [2, 5, 3], rowIndex 0, position 4 gives the contact at
     * index 2 of section 1. Returns null when the position is out of range.
     */
    public static ContactModel getContactFromContactsInSections(List<Pair<String,List<ContactModel>>> contactSections, int position, int rowIndex) {
        for (int sectionIndex = 0; sectionIndex < contactSections.size(); sectionIndex++) {
            if (position >= rowIndex && position < rowIndex + contactSections.get(sectionIndex).second.size()) {
                return contactSections.get(sectionIndex).second.get(position - rowIndex);
            }
            else {
                rowIndex += contactSections.get(sectionIndex).second.size();
            }
        }
        return null;
    }

    /**
     * Recounts the contacts awaiting reinvite, stores the count in preferences as the cache read
     * by getReInviteContactsCount, and returns it. The data manager's list must be non-null.
     */
    public static int updateAndGetReInviteContactsCount() {
        ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
        List<ContactModel> reinviteContactList = contactsDataManager.getReinviteContactsData();
        int count = 0;
        if (!reinviteContactList.isEmpty()) {
            count = reinviteContactList.size();
        }
        SharedPreferenceManager.getSharedInstance().setReinviteCount(count);
        return count;
    }

    /**
     * Uses the cached preference value when it is zero or more. A negative stored value triggers a
     * recount, which also rewrites the cache.
     */
    private static int getReInviteContactsCount() {
        int count = SharedPreferenceManager.getSharedInstance().getReinviteCount();
        if (count >= 0 ) {
            return count;
        }

        return updateAndGetReInviteContactsCount();
    }

    /**
     * Bundles the reinvite contacts, every known conversation and the optional parent message into
     * one request and raises it. requestData is set to TRUE only when a parent message is given;
     * otherwise the builder's default stays.
     */
    public static void raiseReinviteParticipantRequestInitiated(List<ContactModel> reinviteContacts,
                                                                MessageModel parentMessage) {
        ContactListModel contacts = new ContactListModel(reinviteContacts);
        ConversationListModel conversations = new ConversationListModel();
        conversations.conversations = ConversationDataManager.getSharedInstance().getAllConversationsModels();
        RequestModel request = new RequestModel.Builder()
                .setContacts(contacts)
                .setConversations(conversations)
                .setMessage(parentMessage)
                .create();
        if (parentMessage != null) {
            request.requestData = Boolean.TRUE;
        }
        ReinviteParticipantRequestInitiated.INSTANCE.raise(request);
    }

    /**
     * Checks the cached count before the preference gate and before fetching contacts, so the
     * contact list is loaded only when there is something to reinvite and a reinvite may start.
     */
    public static void reinviteContactsIfNeeded() {
        SharedPreferenceManager sharedObj = SharedPreferenceManager.getSharedInstance();
        if (getReInviteContactsCount() > 0
                && sharedObj.canStartReinviteParticipant()) {
            ContactsDataManager contactsDataObj = ContactsDataManager.getSharedInstance();
            List<ContactModel> reinviteContactsData = contactsDataObj.getReinviteContactsData();
            raiseReinviteParticipantRequestInitiated(reinviteContactsData, null);
        }
    }

    /**
     * Returns a new list without the current user's entries; the input list is not modified.
     */
    public static List<ContactModel> getContactsWithoutSelf(List<? extends ContactModel> contacts) {
        List<ContactModel> withoutSelf = new ArrayList<>();
        long selfId = SharedPreferenceManager.getSharedInstance().getUserID();
        for (ContactModel contact: contacts) {
            if (contact.getUserId() != selfId) {
                withoutSelf.add(contact);
            }
        }
        return withoutSelf;
    }

    /**
     * Returns a new list keeping only entries that pass isUserOrTeamContact; the input is
     * unchanged.
     */
    public static List<ContactModel> getUserOrTeamContacts(List<? extends ContactModel> contacts) {
        List<ContactModel> userOrTeamContacts = new ArrayList<>();
        for (ContactModel contact: contacts) {
            if (isUserOrTeamContact(contact)) {
                userOrTeamContacts.add(contact);
            }
        }
        return userOrTeamContacts;
    }

    /**
     * A contact qualifies if it is a team, carries a public key, or is the current user. The
     * contact must be non-null.
     */
    public static boolean isUserOrTeamContact(ContactModel contact) {
        return (contact instanceof TeamModel) || (contact.getPublicKey() != null) || contact.isSelf();
    }

    /**
     * Removes only the first entry whose id matches the current user, in place. Null or empty
     * lists are ignored.
     */
    public static void removeContactSelf(List<? extends ContactModel> contacts) {
        if (CollectionUtils.isEmpty(contacts)) {
            return;
        }
        long currentUserId = SharedPreferenceManager.getSharedInstance().getUserID();
        ContactModel contactToRemove = null;
        for (ContactModel contact : contacts) {
            if (contact.getUserId() == currentUserId) {
                contactToRemove = contact;
                break;
            }
        }
        if (contactToRemove != null) {
            contacts.remove(contactToRemove);
        }
    }

    /**
     * Removes the first contact whose display name equals the given one exactly, case-sensitively,
     * in place. Removing through the iterator avoids a concurrent modification error.
     */
    public static void removeContactWithName(List<ContactModel> contacts, String displayName) {
        for (ListIterator<ContactModel> contactsIter = contacts.listIterator(); contactsIter.hasNext(); ) {
            ContactModel model = contactsIter.next();
            if (model.getDisplayName().equals(displayName)) {
                contactsIter.remove();
                break;
            }
        }
    }

    /**
     * Matches on user id and on being a team or not. This keeps a team and a user that share a
     * numeric id from being confused. Only the first match is removed.
     */
    public static void removeContact(List<ContactModel> contacts, ContactModel contact) {
        boolean contactIsTeam = contact instanceof TeamModel;
        for (ListIterator<ContactModel> contactsIter = contacts.listIterator(); contactsIter.hasNext(); ) {
            ContactModel model = contactsIter.next();
            boolean isTeam = model instanceof TeamModel;
            if (isTeam == contactIsTeam && model.getUserId() == contact.getUserId()) {
                contactsIter.remove();
                break;
            }
        }
    }

    /**
     * Removes, in place, every team whose member list is null or empty; other contacts are kept.
     */
    public static void removeTeamsWithNoMembers(List<ContactModel> contacts) {
        for (ListIterator<ContactModel> contactsIter = contacts.listIterator(); contactsIter.hasNext(); ) {
            ContactModel contact = contactsIter.next();
            if (contact instanceof TeamModel) {
                if (CollectionUtils.isEmpty(((TeamModel) contact).getMembers())) {
                    contactsIter.remove();
                }
            }
        }
    }

    /**
     * Removes, in place, guest contacts whose user id is not among the participants, and returns
     * them in their original order. Non-guests are always kept. A null or empty participant list
     * removes every guest.
     */
    public static List<ContactModel> removeGuestNonParticipants(List<ContactModel> contacts,
                                                                List<? extends ContactModel> participants) {
        List<ContactModel> removedContacts = new ArrayList<>();
        for (Iterator<ContactModel> iterator = contacts.iterator(); iterator.hasNext(); ) {
            ContactModel contact = iterator.next();
            if (contact.isGuestContact()
                    && !isUserIdInContactList(participants, contact.getUserId())) {
                removedContacts.add(contact);
                iterator.remove();
            }
        }
        return removedContacts;
    }

    /**
     * Same as the list overload but checks ids against a set; the set must be non-null.
     */
    public static List<ContactModel> removeGuestNonParticipants(List<ContactModel> contacts, Set<Long> participantIds) {
        List<ContactModel> removedContacts = new ArrayList<>();
        for (Iterator<ContactModel> iterator = contacts.iterator(); iterator.hasNext(); ) {
            ContactModel contact = iterator.next();
            if (contact.isGuestContact()
                    && !participantIds.contains(contact.getUserId())) {
                removedContacts.add(contact);
                iterator.remove();
            }
        }
        return removedContacts;
    }

    /**
     * Strips guests from the conversation in place and returns the same instance (or null for
     * null). It clears guest emails and meeting points and drops participants flagged as guests.
     * The participant list must be non-null.
     */
    public static ConversationModel removeGuestParticipants(ConversationModel conversation) {
        if (conversation == null) {
            return conversation;
        }
        if (conversation.guestEmails != null) {
            conversation.guestEmails.clear();
        }
        if (conversation.guestMeetingPoints != null) {
            conversation.guestMeetingPoints.clear();
        }
        // Guests are collected first and removed afterwards with removeAll, because removing
        // inside the for-each loop would throw a concurrent modification error.
        List<ContactModel> guestContacts = new ArrayList<>();

        for (ParticipantModel participant : conversation.participants) {
            if (participant.isGuestContact()) {
                guestContacts.add(participant);
            }
        }

        if (!guestContacts.isEmpty()) {
            conversation.participants.removeAll(guestContacts);
        }
        return conversation;
    }

    /**
     * True when any guest participant has no public key. A null or empty list gives false only
     * when empty; null is not handled.
     */
    public static boolean isCustomEmailNeeded(List<ParticipantModel> participants) {
        for (ContactModel participant : participants) {
            if (participant.isGuestContact() && TextUtils.isEmpty(participant.getPublicKey())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isUserIdInContactList(List<? extends ContactModel> contacts, long userId) {
        if (!CollectionUtils.isEmpty(contacts)) {
            for (ContactModel contact: contacts) {
                if (contact.getUserId() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expands the conversation's teams into individual participants. Each member id is skipped if
     * it is self, already unresolved, already a participant or resolved in this call, or already
     * in currentConversation. If the id is in removedParticipants, it is taken out of that list
     * and not added. Known ids become participants; unknown ids are collected. Teams are then
     * cleared and resolved participants appended. Returns true only when unknown ids remain and a
     * fetch request was raised.
     */
    public static boolean handleTeamParticipants(Context context, ConversationModel conversation,
                                                 ConversationModel currentConversation) {
        ContactsDataManager contactsDataObj = ContactsDataManager.getSharedInstance();
        long currentUserId = SharedPreferenceManager.getSharedInstance().getUserID();
        Set<Long> contactsNotResolved = new HashSet<>();
        List<ParticipantModel> resolvedParticipants = new ArrayList<>();
        for (TeamModel team : conversation.teams) {
            for (Long memberId : team.getMembers()) {
                // Checking the unresolved set first avoids looking up an unknown id more than once
                // when several teams list the same member.
                if (memberId == currentUserId ||
                        contactsNotResolved.contains(memberId)) {
                    continue;
                }
                if (getContactFromList(conversation.participants, memberId) != null
                        || getContactFromList(resolvedParticipants, memberId) != null) {
                    continue;
                }
                ContactModel contactInRemovedParticipants = getContactFromList(conversation.removedParticipants, memberId);
                // A member that was explicitly removed is only un-marked from removedParticipants;
                // it is not re-added as a participant.
                if (contactInRemovedParticipants != null) {
                    conversation.removedParticipants.remove(contactInRemovedParticipants);
                    continue;
                }
                if (currentConversation != null && getContactFromList(currentConversation.participants, memberId) != null) {
                    continue;
                }
                ContactModel contactFound = contactsDataObj.getContactModel(memberId);
                if (contactFound == null) {
                    contactsNotResolved.add(memberId);
                }
                else {
                    ParticipantModel participant = getParticipantModelFromContactModel(contactFound);
                    resolvedParticipants.add(participant);
                }
            }
        }
        // Teams are cleared before raising the fetch, so the conversation sent with the request
        // already holds expanded participants and no teams.
        conversation.clearTeams();
        conversation.addAllToParticipants(resolvedParticipants);
        return raiseGetContactDataInitiatedIfNeeded(context, contactsNotResolved, conversation);
    }

    /**
     * Sorts in place by user id in descending order. Example: ids 3, 10, 7 become 10, 7, 3. The
     * comparator compares the values instead of subtracting them, which avoids overflow when
     * casting a long difference to int.
     */
    public static void sortParticipantsById(List<? extends ContactModel> participants) {
        Collections.sort(participants, (p1, p2) -> {
            if (p2.getUserId() > p1.getUserId()) {
                return 1;
            }
            else if (p2.getUserId() < p1.getUserId()) {
                return -1;
            }
            else {
                return 0;
            }
        });
    }

    /**
     * Returns the first contact with the given user id, or null when none matches or the list is
     * null or empty.
     */
    public static ContactModel getContactFromList(List<? extends ContactModel> contacts, long userId) {
        if (CollectionUtils.isEmpty(contacts)) {
            return null;
        }
        for (ContactModel contact : contacts) {
            if (userId == contact.getUserId()) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Does nothing and returns false for a null or empty id set. Otherwise it sends the ids as a
     * JSONArray, in the set's iteration order, with the conversation wrapped in a list model when
     * non-null, and returns true.
     */
    public static boolean raiseGetContactDataInitiatedIfNeeded(Context context, Set<Long> contacts,
                                                               ConversationModel conversation) {
        if (CollectionUtils.isEmpty(contacts)) {
            return false;
        }
        JSONArray jArray = new JSONArray();
        for (Long contact: contacts) {
            jArray.put(contact);
        }
        ConversationListModel conversationRequest = null;
        if (conversation != null) {
            conversationRequest = new ConversationListModel(conversation);
        }
        RequestModel request = new RequestModel.Builder()
                .setContext(context)
                .setConversations(conversationRequest)
                .setRequestData(jArray)
                .create();
        GetContactDataInitiated.INSTANCE.raise(request);
        return true;
    }

    /**
     * Does nothing without network. Otherwise it flips the favorite flag on the passed model
     * itself and raises the status update with that mutated model.
     */
    public static void toggleContactFavorite(Context context, ContactModel contact) {
        if (AppUtility.isNoNetwork(context)) {
            return;
        }
        boolean favorite = !contact.isFavorite();
        contact.setFavorite(favorite);
        UpdateContactStatusRequestInitiated.INSTANCE.raiseWithContact(context, contact);
    }

    /**
     * Any non-zero notification type becomes 0, and 0 becomes 1. Example: type 2 turns into 0, not
     * 1. Skipped entirely without network.
     */
    public static void toggleContactRepeatNotification(Context context, ContactModel contact) {
        if (AppUtility.isNoNetwork(context)) {
            return;
        }
        if (contact.getNotificationType() != 0) {
            contact.setNotificationType(0);
        }
        else {
            contact.setNotificationType(1);
        }
        UpdateContactStatusRequestInitiated.INSTANCE.raiseWithContact(context, contact);
    }

    /**
     * Packs browse filters into a contact list model around the starting contact. containGuests is
     * inverted into noGuests, and the background flag travels as the request data.
     */
    public static void raiseBrowseContactInitiated(Context context, ContactModel contact,
                                                   int itemsCount, boolean noTeams,
                                                   boolean containGuests, boolean noSelf,
                                                   boolean background) {
        ContactListModel contacts = new ContactListModel(contact);
        contacts.limit = itemsCount;
        contacts.noTeams = noTeams;
        contacts.noGuests = !containGuests;
        contacts.noSelf = noSelf;
        RequestModel requestModel = new RequestModel.Builder()
                .setRequestData(background)
                .setContext(context)
                .setContacts(contacts)
                .create();
        BrowseContactInitiated.INSTANCE.raise(requestModel);
    }

    /**
     * Chat is allowed only with a non-bot, enabled contact. A guest contact additionally requires
     * the guest feature to be enabled.
     */
    public static boolean isChatEnabledWithContact(ContactModel contact) {
        return !contact.isBot() && contact.isContactEnabled() &&
                (!contact.isGuestContact() || isGuestEnabled());
    }

    /**
     * Installs a divider decoration that draws under a row unless the next row shows a section
     * header. The last visible row, whose next child is null, always gets a divider.
     */
    public static void addContactWithHeaderRowDivider(Context context, RecyclerView recyclerView) {
        final VerticalDividerItemDecorationWithMargins itemDecoration =
                new VerticalDividerItemDecorationWithMargins(context) {
                    @Override
                    protected boolean shouldDraw(int position, View child, View nextChild) {
                        if (nextChild == null) {
                            return true;
                        }
                        // When the next row has no header view at all, or its header is visible,
                        // no divider is drawn. Only a present but hidden header lets the divider
                        // through.
                        View sectionHeader = nextChild.findViewById(R.id.participants_header_layout);
                        if (sectionHeader == null || sectionHeader.isShown()) {
                            return false;
                        }
                        return true;
                    }
                };
        itemDecoration.setLeftAlignView(R.id.display_picture_imageview, 0.5);
        UIViewUtility.removeItemDecorations(recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Always false when logged out. When logged in, true unless the last-seen policy equals "show"
     * ignoring case; the policy must be non-null.
     */
    public static boolean skipLastSeenTime() {
        boolean loggedIn = AppUtility.isLoggedIn();
        if (!loggedIn) {
            return false;
        }
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        return !prefs.getLastSeenPolicy().equalsIgnoreCase("show");
    }

    /**
     * Delegates to FormattingUtility with the display name as the text and searchText as the
     * match, returning its result.
     */
    public static boolean setNameView(Context context, TextView nameView, ContactModel model,
                                      String searchText) {
        return FormattingUtility.highlightAndCenterMatch(
                context, nameView, model.getDisplayName(), searchText);
    }
    /**
     * Fills the secondary line. A team shows its short name when a search highlight succeeds,
     * otherwise its member-count plural, or is hidden with no members. A guest tries the email,
     * then the status, as highlight targets, then falls back to the status, the formatted custom
     * presence status, or hidden. Any other contact is hidden. Highlighting is off when searchText
     * is empty or removeSearchText is true.
     */
    public static void setSecondaryNameView(Context context, TextView nameView,
                                            ContactModel model, boolean isTeam,
                                            String status, String searchText,
                                            boolean removeSearchText) {
        boolean highlightText = !TextUtils.isEmpty(searchText) &&
                !removeSearchText;
        if (isTeam) {
            TeamModel team = (TeamModel) model;
            String teamShortName = team.getShortDisplayName();
            // A successful highlight returns before visibility is set here. In that case the view
            // keeps whatever visibility it already had.
            if (!highlightText ||
                    !highlightSecondaryMatch(context, nameView, searchText, teamShortName)) {
                int membersCount = team.getMembers().size();
                if (membersCount == 0) {
                    nameView.setVisibility(View.GONE);
                }
                else {
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(context.getResources().getQuantityString(
                            R.plurals.teams_membersCount_label, membersCount, membersCount));
                }
            }
        }
        else if (model.isGuestContact()) {
            if (highlightText &&
                    highlightSecondaryMatch(context, nameView, searchText, model.getEmail())) {
                return;
            }
            if (highlightText &&
                    highlightSecondaryMatch(context, nameView, searchText, status)) {
                return;
            }
            // An empty status falls back to the presence custom status, wrapped in a format
            // string. When that is empty as well, the view is hidden.
            if (TextUtils.isEmpty(status)) {
                String customStatus = PresenceManager.INSTANCE.getCustomStatus(model.getUserId());
                if (TextUtils.isEmpty(customStatus)) {
                    nameView.setVisibility(View.GONE);
                }
                else {
                    status = context.getString(R.string.contactStatus_customStatus_format, customStatus);
                    nameView.setText(status);
                    nameView.setVisibility(View.VISIBLE);
                }
            }
            else {
                nameView.setText(status);
                nameView.setVisibility(View.VISIBLE);
            }
        }
        else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * Argument-order adapter: takes search then target, and passes them to FormattingUtility as
     * target then search.
     */
    public static boolean highlightSecondaryMatch(Context context, TextView textView,
                                                  String searchText, String targetText) {
        return FormattingUtility.highlightAndCenterMatch(
                context, textView, targetText, searchText);
    }
}
