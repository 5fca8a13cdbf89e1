/*
 * Records which guest organization ids belong to which conversation in the
 * guestSilentObserversLogs table, and reads or deletes those records. A pair can be logged singly
 * or in bulk from conversation lists. The bulk forms read participants stored through
 * ParticipantDataManager, not the passed models, so those rows must already be stored.
 * initializeDatabaseManager must supply the DatabaseManager first; until then every call throws a
 * NullPointerException.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvidor.netsfere.constant.AppConstant.GuestSilentObserverLogTableField;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The guestSilentObserversLogs table: per conversation, the guest organizations whose guests take part
 * while the organization's silent observer does not (yet).
 */
public class GuestSilentObserverLogDataManager {

    private static final String TABLE = GuestSilentObserverLogTableField.GUEST_SILENT_OBSERVER_LOG_TABLE.getValue();

    /**
     * Created on the first getSharedInstance call and reused after that.
     */
    private static GuestSilentObserverLogDataManager instance;
    private DatabaseManager databaseManagerObj;

    public static GuestSilentObserverLogDataManager getSharedInstance() {
        if (instance == null) {
            instance = new GuestSilentObserverLogDataManager();
        }
        return instance;
    }

    /**
     * Must run before any other call.
     */
    public void initializeDatabaseManager(DatabaseManager databaseManager) {
        databaseManagerObj = databaseManager;
    }

    public long insertGuestOrgId(long conversationId, long guestOrgId) {
        ContentValues contentValues = DatabaseQueryManager.getContentValuesForGuestSilentObserverLog(conversationId, guestOrgId);
        // A pair that conflicts with an existing row is ignored, not replaced, so logging the same
        // pair twice keeps one row.
        return databaseManagerObj.insertDataWithConflictIgnore(TABLE, contentValues);
    }

    /**
     * Logs the organization for each of the conversations that has one of its guests among its participants.
     */
    public void insertGuestOrgId(List<ConversationModel> conversations, long guestOrgId) {
        if (conversations == null) {
            return;
        }
        ParticipantDataManager participantDataManager = ParticipantDataManager.getSharedInstance();
        for (ConversationModel conversation : conversations) {
            // includeAll also returns contacts that are not visible, so no participant is skipped
            // for that reason.
            for (ContactModel contact : participantDataManager.getParticipants(conversation.conversationId, true)) {
                if (contact.isGuestContact() && !contact.isSilentObserver() && contact.getGuestOrgId() == guestOrgId) {
                    insertGuestOrgId(conversation.conversationId, guestOrgId);
                    // One matching guest is enough; the break keeps it to one insert per
                    // conversation.
                    break;
                }
            }
        }
    }

    /**
     * After a full sync: for each conversation, the organizations of its guests (guest contact id to org id)
     * are logged unless the conversation already has that organization's silent observer.
     */
    public void insertGuestOrgId(List<ConversationModel> conversations, Map<Long, Long> guestContactIdToGuestOrgIdMap) {
        // An empty map can match no participant, so nothing is done and no transaction is started.
        if (conversations == null || guestContactIdToGuestOrgIdMap == null || guestContactIdToGuestOrgIdMap.isEmpty()) {
            return;
        }
        // One transaction covers all conversations: commit is reached only if every insert
        // returned without throwing, and stopTransaction ends it either way.
        databaseManagerObj.startTransaction();
        try {
            for (ConversationModel conversation : conversations) {
                // A conversation without a participant list is skipped, even when rows for it are
                // stored.
                if (conversation.participants == null) {
                    continue;
                }
                Set<Long> guestOrgIds = new HashSet<>();
                Set<Long> observedOrgIds = new HashSet<>();
                // the stored rows, joined with the contacts: the sync's participants carry no guest source user
                for (ContactModel contact : ParticipantDataManager.getSharedInstance().getParticipants(conversation.conversationId, true)) {
                    // Participants whose user id is not a key of the map are ignored.
                    Long orgId = guestContactIdToGuestOrgIdMap.get(contact.getUserId());
                    if (orgId == null) {
                        continue;
                    }
                    if (contact.isSilentObserver()) {
                        observedOrgIds.add(orgId);
                    } else {
                        guestOrgIds.add(orgId);
                    }
                }
                // E.g. with the map {101 to 7, 102 to 7, 103 to 9}, 101 and 103 as participants
                // and 102 as a silent observer, guestOrgIds {7, 9} minus observed {7} logs only 9.
                guestOrgIds.removeAll(observedOrgIds);
                for (Long orgId : guestOrgIds) {
                    insertGuestOrgId(conversation.conversationId, orgId);
                }
            }
            databaseManagerObj.commitTransaction();
        } finally {
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * The logged organizations of a conversation; null when there are none.
     */
    public Set getGuestOrgIds(long conversationId) {
        String whereClause = GuestSilentObserverLogTableField.CONVERSATION_ID.getValue() + " = ?";
        // The id is bound as a string argument, and try-with-resources closes the cursor once the
        // set has been built.
        try (Cursor cursor = databaseManagerObj.getData(TABLE, whereClause, new String[]{"" + conversationId}, null, null)) {
            return DatabaseResponseManager.getSilentObserverGuestOrdIds(cursor);
        }
    }

    public int deleteGuestOrgId(long conversationId, long guestOrgId) {
        String whereClause = GuestSilentObserverLogTableField.CONVERSATION_ID.getValue() + " = ? AND "
                + GuestSilentObserverLogTableField.GUEST_ORG_ID.getValue() + " = ?";
        // Removes only this pair and leaves the organization's rows for other conversations.
        return databaseManagerObj.deleteData(TABLE, whereClause, new String[]{"" + conversationId, "" + guestOrgId});
    }

    public int deleteGuestOrgId(long guestOrgId) {
        String whereClause = GuestSilentObserverLogTableField.GUEST_ORG_ID.getValue() + " = ?";
        // Removes the organization from every conversation at once.
        return databaseManagerObj.deleteData(TABLE, whereClause, new String[]{"" + guestOrgId});
    }
}
