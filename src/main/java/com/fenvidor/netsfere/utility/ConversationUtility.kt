/*
 * Conversation helpers: one adds silent observers still missing from a conversation's
 * participants, the other tests its participant count against a stored maximum. The first changes
 * the given ConversationModel in place and may set hasSilentObserver.
 */
package com.fenvidor.netsfere.utility

import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.modules.conversation.chat.SilentObserverUtils

object ConversationUtility {
    /**
     * Adds the silent observers that still need to be added
     * to the participants of the given conversation
     */
    fun handleSilentObserverParticipants(conversationModel: ConversationModel) {
        val contactsDataManager = ContactsDataManager.getSharedInstance()
        val silentObserverIdsNeededToBeAdded = SilentObserverUtils.getSilentObserversNeededToBeAdded(conversationModel, true)
        // Nothing changes when the list is empty; otherwise every returned participant is appended
        // as returned.
        if (silentObserverIdsNeededToBeAdded.isNotEmpty()) {
            conversationModel.participants.addAll(silentObserverIdsNeededToBeAdded)
            val admin = contactsDataManager.getContactModel(2L)
            // Flag the conversation when contact 2 is among the added silent observers
            admin?.let {
                if (silentObserverIdsNeededToBeAdded.contains(ContactsUtility.getParticipantModelFromContactModel(it))) {
                    conversationModel.hasSilentObserver = true
                }
            }
        }
    }
    fun isParticipantLimitExceeded(conversationModel: ConversationModel): Boolean {
        val conversationMaxParticipantLimit = SharedPreferenceManager.getSharedInstance().maxParticipantSize
        // A stored limit of 0 or less means no limit; with a limit of 50, 51 participants exceed
        // it and 50 do not.
        if (conversationMaxParticipantLimit <= 0) {
            return false
        }
        return conversationModel.participantCount > conversationMaxParticipantLimit
    }
}
