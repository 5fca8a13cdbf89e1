/*
 * Works out which silent-observer participants a conversation still lacks and raises the requests
 * that add them. The candidates are the contact returned by getContactModel(2), added only when
 * the preference is on and the conversation has none yet, plus one guest contact per guest
 * organisation id. addOrReinviteSilentObserversIfNeeded chooses between a reinvite, a user-key
 * lookup for guest observer emails, or a direct create/edit request. When the key lookup succeeds,
 * onGetUserKeySuccessForSilentObserver finishes the job. Requests built here set requestData to
 * true, which is what the success handler checks to recognise them.
 */
package com.fenvidor.netsfere.modules.conversation.chat;

import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.GuestOrganizationsDataManager;
import com.fenvidor.netsfere.data.GuestSilentObserverLogDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.CreateEditConversationRequestInitiated;
import com.fenvidor.netsfere.observer.GetUserKeyRequest;
import com.fenvidor.netsfere.observer.GetUserKeyResponseSuccess;
import com.fenvidor.netsfere.utility.ContactsUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public abstract class SilentObserverUtils {

    /**
     * For a sequestered conversation, or when the request was flagged for silent observers,
     * adds the needed silent observers to the conversation and raises a create/edit request.
     */
    public static void onGetUserKeySuccessForSilentObserver(Object object) {
        // The follow-up runs only for a sequestered conversation or a response whose requestData
        // is true. When requestData is present it must be a Boolean, since the cast below unboxes
        // it.
        ConversationModel conversationModel = NotificationModel.getFirstConversation(object);
        RequestModel responseRequestModel = NotificationModel.getRequestModel(object);
        Object responseRequestData = responseRequestModel.requestData;

        // requestData = true marks a request that needs silent observers added.
        if ((conversationModel != null && conversationModel.isSequesteredConversation) ||
                (responseRequestData != null && (boolean) responseRequestData)) {
            ConversationModel conversationModelTobeHandled =
                    GetUserKeyResponseSuccess.getConversationModel(object, true);
            if (conversationModelTobeHandled == null) {
                return;
            }
            // Guest orgs come from the stored guest log here, not from the participant list,
            // because the flag is false.
            ArrayList silentObservers = SilentObserverUtils.
                    getSilentObserversNeededToBeAdded(conversationModelTobeHandled, false);
            if (!silentObservers.isEmpty()) {
                conversationModelTobeHandled.addAllToParticipants(silentObservers);

                // local silent observer
                ContactModel localSilentObserver = ContactsDataManager.getSharedInstance().getContactModel(2);
                if (localSilentObserver != null) {
                    // hasSilentObserver is set only if that contact is among the observers just
                    // added. This relies on ParticipantModel equality matching the participant
                    // converted from the contact.
                    if (silentObservers.contains(ContactsUtility.getParticipantModelFromContactModel(localSilentObserver))) {
                        conversationModelTobeHandled.hasSilentObserver = true;
                    }
                }
            }

            // The message attached to the request is the notification's first message, else the
            // conversation's first stored message, else null.
            MessageModel messageModel = NotificationModel.getFirstMessage(object);
            if (messageModel == null && !CollectionUtils.isEmpty(conversationModelTobeHandled.messages)) {
                messageModel = conversationModelTobeHandled.messages.get(0);
            }

            RequestModel requestModel = new RequestModel.Builder()
                    .setConversation(conversationModelTobeHandled)
                    .setMessage(messageModel)
                    .setRequestData(true)
                    .create();

            // The create/edit request is raised even when no observers were found, carrying the
            // conversation without added participants.
            CreateEditConversationRequestInitiated.INSTANCE.raise(requestModel);
        }
    }

    /**
     * Returns a new list with the local observer first, then the guest observers. With
     * addForAllInvitedGuest true, the guest orgs are derived from the current participants;
     * otherwise they come from the guest log, and only for conversations marked hasGuestUser.
     */
    public static ArrayList<ParticipantModel> getSilentObserversNeededToBeAdded(ConversationModel conversationModel,
                                                              boolean addForAllInvitedGuest) {
        ArrayList silentObservers = new ArrayList();

        setLocalSilentObserverIfNeeded(conversationModel, silentObservers);

        Set guestOrgIds = new HashSet();
        if (addForAllInvitedGuest) {
            // Only guest orgs with archiving enabled get a silent observer.
            guestOrgIds = getNewGuestOrgIds(conversationModel);
        } else {
            if (conversationModel.hasGuestUser) {
                guestOrgIds = GuestSilentObserverLogDataManager.getSharedInstance().getGuestOrgIds(conversationModel.conversationId);
            }
        }
        setRemoteSilentObservers(guestOrgIds, silentObservers);

        return silentObservers;
    }

    /**
     * Returns true when a request was raised, and false for channels or when nothing is needed.
     * The options are tried in order and only the first that applies is used: stored reinvite
     * contacts, then guest observer emails, then direct addition of observers.
     */
    static boolean addOrReinviteSilentObserversIfNeeded(ConversationModel conversationModel,
                                                        MessageModel messageModel) {
        if (conversationModel.isChannel) {
            return false;
        }

        List reinviteSetSilentObserverContacts = ContactsDataManager.getSharedInstance().getReinviteSetSilentObserverContacts(conversationModel.conversationId);
        if (reinviteSetSilentObserverContacts != null && !reinviteSetSilentObserverContacts.isEmpty()) {
            ContactsUtility.raiseReinviteParticipantRequestInitiated(reinviteSetSilentObserverContacts, messageModel);

            return true;
        } else {
            Map guestSilentObversers = getGuestEmailSilentObserversNeedTobeAdded(conversationModel);

            if (guestSilentObversers != null && !guestSilentObversers.isEmpty()) {
                return raiseGetUserKeyForGuestSilentObserver(conversationModel, messageModel,
                        guestSilentObversers);
            } else {
                ArrayList silentObservers = SilentObserverUtils.getSilentObserversNeededToBeAdded(conversationModel, false);
                if (!silentObservers.isEmpty()) {
                    return raiseRequestToAddSilentObserver(conversationModel, messageModel,
                            silentObservers);
                } else {
                    // no need to add silent observer
                    return false;
                }
            }
        }
    }

    /**
     * Returns null for conversations without guests or without logged guest org ids. Otherwise it
     * builds one key per org, each mapped to an empty string; for example, org 42 gives
     * "silentobserver42" followed by the fixed domain.
     */
    private static Map getGuestEmailSilentObserversNeedTobeAdded(ConversationModel conversationModel) {
        if (!conversationModel.hasGuestUser) {
            return null;
        }

        Set guestOrgIds = GuestSilentObserverLogDataManager.getSharedInstance().getGuestOrgIds(conversationModel.conversationId);
        if (guestOrgIds != null && !guestOrgIds.isEmpty()) {
            Map guestEmails = new HashMap();

            Iterator iterator = guestOrgIds.iterator();
            while (iterator.hasNext()) {
                long guestOrgId = (long) iterator.next();
                String guestSilentObserverEmail = "silentobserver" + guestOrgId + "@messaging.example";
                guestEmails.put(guestSilentObserverEmail, "");
            }
            return guestEmails;
        }

        return null;
    }

    private static boolean raiseGetUserKeyForGuestSilentObserver(ConversationModel conversationModel,
                                                                 MessageModel messageModel,
                                                                 Map guestSilentObservers) {
        // Changes the caller's conversation: the guest emails are merged into its own map, and it
        // is marked as an existing conversation that is secured only when it already holds a
        // conversation key. This method always returns true.
        conversationModel.guestEmails.putAll(guestSilentObservers);

        conversationModel.newConversation = false;
        conversationModel.isSecured = conversationModel.conversationKey != null;

        RequestModel requestModel = new RequestModel.Builder()
                .setConversation(conversationModel)
                .setMessage(messageModel)
                .setRequestData(true)
                .create();

        GetUserKeyRequest.INSTANCE.raise(requestModel);


        return true;
    }

    private static boolean raiseRequestToAddSilentObserver(
            ConversationModel conversationModel,
            MessageModel messageModel,
            ArrayList silentObservers) {
        // The observers are added to the caller's conversation before cloning, so they stay there
        // even if cloning fails and false is returned.
        conversationModel.addAllToParticipants(silentObservers);

        // local silent observer
        ContactModel localSilentObserver = ContactsDataManager.getSharedInstance().getContactModel(2);
        if (localSilentObserver != null) {
            if (silentObservers.contains(ContactsUtility.getParticipantModelFromContactModel(localSilentObserver))) {
                conversationModel.hasSilentObserver = true;
            }
        }

        try {
            ConversationModel clonedConversationModel = (ConversationModel) conversationModel.clone();

            // The request carries only the silent observers as participants.
            clonedConversationModel.participants.clear();
            clonedConversationModel.participants.addAll(silentObservers);

            clonedConversationModel.newConversation = false;
            clonedConversationModel.isSecured = clonedConversationModel.conversationKey != null;

            RequestModel requestModel = new RequestModel.Builder()
                    .setConversation(clonedConversationModel)
                    .setMessage(messageModel)
                    .setRequestData(true)
                    .create();

            CreateEditConversationRequestInitiated.INSTANCE.raise(requestModel);
            return true;
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * Adds nothing when the conversation already has a silent observer, when the preference is
     * off, or when the contact is not stored locally.
     */
    private static void setLocalSilentObserverIfNeeded(ConversationModel conversationModel,
                                                       ArrayList silentObservers) {
        if (conversationModel.hasSilentObserver) {
            return;
        }

        if (!SharedPreferenceManager.getSharedInstance().isSilentObserverEnabled()) {
            return;
        }

        ContactModel localSilentObserver = ContactsDataManager.getSharedInstance().getContactModel(2);
        if (localSilentObserver == null) {
            return;
        }

        silentObservers.add(ContactsUtility.getParticipantModelFromContactModel(localSilentObserver));
    }

    /**
     * Collects the archiving-enabled guest org ids that still need an observer. Stored silent
     * observers are appended after the current participants, so their removals run after the
     * additions. For example, guests from orgs 7 and 9 plus an observer for org 7 give {9}. Only
     * participants that are guest contacts in an archiving org change the set.
     */
    private static Set getNewGuestOrgIds(ConversationModel conversationModel) {
        Set guestOrgIds = new HashSet();

        List allParticipants = new ArrayList();
        allParticipants.addAll(conversationModel.getParticipants());
        List silentObserverParticipants = ParticipantDataManager.getSharedInstance().getSilentObserverParticipants(conversationModel.conversationId);
        allParticipants.addAll(silentObserverParticipants);

        // Guest orgs that already have a silent observer are dropped again.
        Iterator iterator = allParticipants.iterator();
        while (iterator.hasNext()) {
            ParticipantModel participantModel = (ParticipantModel) iterator.next();
            long guestOrgId = participantModel.getGuestOrgId();
            if (participantModel.isGuestContact() && GuestOrganizationsDataManager.getSharedInstance().isArchivingEnabled(guestOrgId)) {
                if (!participantModel.isSilentObserver()) {
                    guestOrgIds.add(guestOrgId);
                } else {
                    guestOrgIds.remove(guestOrgId);
                }
            }
        }

        return guestOrgIds;
    }

    /**
     * Adds one participant per org id whose guest contact, from getGuestContactModel(2,
     * guestOrgId), exists locally, and skips missing contacts. The set's iteration order decides
     * the order in which they are added.
     */
    private static void setRemoteSilentObservers(Set guestOrgIds, ArrayList silentObservers) {
        if (CollectionUtils.isEmpty(guestOrgIds)) {
            return;
        }

        Iterator iterator = guestOrgIds.iterator();
        while (iterator.hasNext()) {
            long guestOrgId = (long) iterator.next();
            ContactModel guestSilentObserver = ContactsDataManager.getSharedInstance().getGuestContactModel(2, guestOrgId);
            if (guestSilentObserver != null) {
                silentObservers.add(ContactsUtility.getParticipantModelFromContactModel(guestSilentObserver));
            }
        }
    }
}
