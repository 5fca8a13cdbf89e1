package com.fenvidor.netsfere.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.SessionDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A full sync's conversations and participants through the data managers AppDelegate opens
 * (CachingManager.init): participants stored and read back joined with their contacts, and the
 * guest organizations logged for conversations whose guests' silent observer is not in them.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantStoreTest {
    private static final long SELF = 7L, BOB = 11L, GUEST = 12L, GUEST_OBSERVER = 13L, GUEST_ORG = 500L;

    @Test
    public void participantsAndGuestSilentObserverLogOfAFullSync() {
        SharedPreferenceManager.getSharedInstance()
                .saveSessionData(new SessionDataModel(SELF, "session-7", "Ann", "ann@example.com", 0, null));
        ContactsDataManager.getSharedInstance().insertContacts(Arrays.asList(
                contact(SELF, "Ann", false, 0L), contact(BOB, "Bob", false, 0L),
                contact(GUEST, "Gina", true, 0L), contact(GUEST_OBSERVER, "Archive", true, 2L)));
        ConversationModel withGuest = conversation(9001L, SELF, BOB, GUEST);
        ConversationModel observed = conversation(9002L, SELF, GUEST, GUEST_OBSERVER);
        List<ConversationModel> conversations = Arrays.asList(withGuest, observed);

        ParticipantDataManager participants = ParticipantDataManager.getSharedInstance();
        participants.insertParticipants(conversations);

        List<ParticipantModel> stored = participants.getParticipants(9001L, true);
        assertEquals(3, stored.size());
        ParticipantModel bob = participants.getParticipantModel(9001L, BOB);
        assertEquals("Bob", bob.getDisplayName());
        assertEquals(BOB * 100, bob.lastReadMessageId);
        assertEquals(SELF * 100, participants.getSelfParticipant(9001L).lastReadMessageId);
        assertEquals(1, participants.deleteParticipant(9001L, BOB));
        assertNull(participants.getParticipantModel(9001L, BOB));

        // FullSyncTask maps each guest contact to its organization
        Map<Long, Long> guestOrgs = new HashMap<>();
        guestOrgs.put(GUEST, GUEST_ORG);
        guestOrgs.put(GUEST_OBSERVER, GUEST_ORG);
        GuestSilentObserverLogDataManager log = GuestSilentObserverLogDataManager.getSharedInstance();
        log.insertGuestOrgId(conversations, guestOrgs);

        assertEquals(Collections.singleton(GUEST_ORG), log.getGuestOrgIds(9001L));
        assertNull(log.getGuestOrgIds(9002L));
        assertEquals(1, log.deleteGuestOrgId(9001L, GUEST_ORG));
        assertNull(log.getGuestOrgIds(9001L));
    }

    private static ContactModel contact(long userId, String name, boolean guest, long guestSrcUserId) {
        ContactModel contact = new ContactModel();
        contact.setUserId(userId);
        contact.setDisplayName(name);
        contact.setGuestContact(guest);
        contact.setGuestOrgId(guest ? GUEST_ORG : 0L);
        contact.setGuestSrcUserId(guestSrcUserId);
        return contact;
    }

    /** As the sync parses tblChatParticipants: the participant rows carry ids and counters only. */
    private static ConversationModel conversation(long conversationId, long... userIds) {
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = conversationId;
        conversation.participants = new CopyOnWriteArrayList<>();
        for (long userId : userIds) {
            ParticipantModel participant = new ParticipantModel();
            participant.setUserId(userId);
            participant.lastReadMessageId = userId * 100;
            conversation.participants.add(participant);
        }
        return conversation;
    }
}
