/*
 * Reads and writes conversation_participant rows through a DatabaseManager set by
 * initializeDatabaseManager. Most reads build on JOINED_PARTICIPANTS, a left join of participants
 * to contacts filtered by conversation id. Each caller appends an AND clause and passes the
 * conversation id first, then its own arguments. DatabaseResponseManager turns the cursors into
 * models, and try-with-resources closes them. Writes find a row by conversation id and contact id
 * together, and the bulk insert puts all rows in one transaction.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvidor.netsfere.constant.AppConstant.ContactTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ConversationParticipantTableFields;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation_participant table: who is in which conversation, with the per-participant state
 * (read/retrieved message ids, RSVP, acknowledged call logs). Participant rows are read joined with the
 * contact table, so a participant carries its contact's data too.
 */
public class ParticipantDataManager {
    private static final String TAG = ParticipantDataManager.class.getSimpleName();

    private static final String TABLE = ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue();
    /**
     * Ends in a WHERE with one placeholder, so appended clauses must begin with AND and the
     * conversation id must be the first argument. Being a left join, a participant without a
     * contact row still yields a row, with the C columns null.
     */
    private static final String JOINED_PARTICIPANTS = "SELECT C.*, P.* FROM " + TABLE + " AS P LEFT JOIN "
            + ContactTableFields.CONTACT_TABLE.getValue() + " AS C ON C." + ContactTableFields.USER_ID.getValue()
            + " = P." + ConversationParticipantTableFields.CONTACT_ID.getValue()
            + " WHERE P." + ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " = ?";

    /**
     * Created on the first getSharedInstance call and reused after that.
     */
    private static ParticipantDataManager instance;
    private DatabaseManager databaseManagerObj;

    public static ParticipantDataManager getSharedInstance() {
        if (instance == null) {
            instance = new ParticipantDataManager();
        }
        return instance;
    }

    /**
     * Must run before any other call.
     */
    public void initializeDatabaseManager(DatabaseManager databaseManager) {
        databaseManagerObj = databaseManager;
    }

    /**
     * The participants of a conversation that have a contact row. Unless includeAll is set, only visible
     * contacts are returned (the user's own contact is not visible).
     */
    public ArrayList<ParticipantModel> getParticipants(long conversationId, boolean includeAll) {
        // The IS NOT NULL filter drops participants without a contact row, so the left join acts
        // as an inner join here.
        String query = JOINED_PARTICIPANTS + " AND C." + ContactTableFields.USER_ID.getValue() + " IS NOT NULL";
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, new String[]{"" + conversationId})) {
            // includeAll is only passed on; DatabaseResponseManager applies the visibility filter.
            return DatabaseResponseManager.getParticipants(cursor, includeAll);
        }
    }

    /**
     * The participant rows of a conversation without contact data.
     */
    public ArrayList<ParticipantModel> getParticipantsOnly(long conversationId) {
        String whereClause = ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " = ?";
        // Reads the table alone, so the models carry no contact fields, and participants without a
        // contact row are included.
        try (Cursor cursor = databaseManagerObj.getData(TABLE, whereClause, new String[]{"" + conversationId}, null, null)) {
            return DatabaseResponseManager.getParticipantsOnly(cursor);
        }
    }

    /**
     * One participant of a conversation, or null when the user is not in it.
     */
    public ParticipantModel getParticipantModel(long conversationId, long userId) {
        String query = JOINED_PARTICIPANTS + " AND P." + ConversationParticipantTableFields.CONTACT_ID.getValue() + " = ?";
        // Arguments follow placeholder order: the conversation id, then the contact id this query
        // appends.
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, new String[]{"" + conversationId, "" + userId})) {
            // Only the first row is read; an empty result or a null cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                ParticipantModel participant = DatabaseResponseManager.getParticipant(cursor);
                // a participant without a contact row still is this user; the own user has none,
                // and is named as signed in
                participant.setUserId(userId);
                if (participant.getDisplayName() == null && userId == SharedPreferenceManager.getSharedInstance().getUserID()) {
                    participant.setDisplayName(SharedPreferenceManager.getSharedInstance().getDisplayName());
                }
                return participant;
            }
        }
        return null;
    }

    public ParticipantModel getSelfParticipant(long conversationId) {
        // Uses the signed-in user's id, so the result is null if that user has no participant row
        // here.
        return getParticipantModel(conversationId, SharedPreferenceManager.getSharedInstance().getUserID());
    }

    /**
     * The silent observers (user 2, or guests whose source user is 2) among a conversation's participants.
     */
    public List getSilentObserverParticipants(long conversationId) {
        // Adds two placeholders after the conversation id, both given 2: one matches the
        // participant's own contact id and the other a contact's guest source user id.
        String query = JOINED_PARTICIPANTS + " AND (P." + ConversationParticipantTableFields.CONTACT_ID.getValue()
                + " = ? OR C." + ContactTableFields.GUEST_SRC_USER_ID.getValue() + " = ?)";
        List<ParticipantModel> silentObservers = new ArrayList<>();
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, new String[]{"" + conversationId, "2", "2"})) {
            // moveToFirst is false for an empty result, so the list stays empty; it is never null.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ParticipantModel participant = DatabaseResponseManager.getParticipant(cursor);
                    // A participant without a contact row has a null guest source id, so it can
                    // only have matched on its contact id being 2; a user id read as 0 is given
                    // that id.
                    if (participant.getUserId() == 0L) {
                        participant.setUserId(2L);
                    }
                    silentObservers.add(participant);
                    cursor.moveToNext();
                }
            }
        }
        return silentObservers;
    }

    /**
     * Adds or replaces a participant row; returns the row id, -1 on failure.
     */
    public long insertParticipant(long conversationId, ParticipantModel participant) {
        ContentValues contentValues = DatabaseQueryManager.getContentValuesForConversationParticipant(participant, conversationId);
        // A row that conflicts on a unique key is replaced, so inserting the same participant
        // again overwrites its row.
        return databaseManagerObj.insertDataWithConflictReplace(TABLE, contentValues);
    }

    /**
     * Stores the participants of every given conversation in one transaction.
     */
    public void insertParticipants(List<ConversationModel> conversations) {
        // A null or empty list starts no transaction.
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        // commitTransaction is reached only if no insert threw; stopTransaction ends the
        // transaction either way.
        databaseManagerObj.startTransaction();
        try {
            for (ConversationModel conversation : conversations) {
                // A conversation without a participant list keeps its stored rows, since nothing
                // is deleted here.
                if (conversation.participants == null) {
                    continue;
                }
                for (ParticipantModel participant : conversation.participants) {
                    insertParticipant(conversation.conversationId, participant);
                }
            }
            databaseManagerObj.commitTransaction();
        } finally {
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * @return the number of rows deleted
     */
    public long deleteParticipant(long conversationId, long userId) {
        return databaseManagerObj.deleteData(TABLE, participantWhereClause(), participantWhereArgs(conversationId, userId));
    }

    public int updateParticipantLastCallAckId(long conversationId, long userId, long lastAckCallLogId) {
        ContentValues values = new ContentValues();
        values.put(ConversationParticipantTableFields.LAST_ACK_CALL_LOG_ID.getValue(), lastAckCallLogId);
        return databaseManagerObj.updateData(TABLE, values, participantWhereClause(), participantWhereArgs(conversationId, userId));
    }

    public int updateParticipantLastVideoCallAckId(long conversationId, long userId, long lastAckVideoCallLogId) {
        ContentValues values = new ContentValues();
        values.put(ConversationParticipantTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue(), lastAckVideoCallLogId);
        return databaseManagerObj.updateData(TABLE, values, participantWhereClause(), participantWhereArgs(conversationId, userId));
    }

    public int updateParticipantUnreadCount(long conversationId, long userId, int unreadCount) {
        ContentValues values = new ContentValues();
        values.put(ConversationParticipantTableFields.UNREAD_COUNT.getValue(), unreadCount);
        return databaseManagerObj.updateData(TABLE, values, participantWhereClause(), participantWhereArgs(conversationId, userId));
    }

    /**
     * The last delivered message id is what the table keeps as last retrieved message id.
     */
    public int updateParticipantLastReadAndDeliveredMessageId(long conversationId, long userId,
                                                              long lastReadMessageId, long lastDeliveredMessageId) {
        ContentValues values = new ContentValues();
        values.put(ConversationParticipantTableFields.LAST_READ_MESSAGE_ID.getValue(), lastReadMessageId);
        // Stored under the retrieved column, so code that reads the last retrieved id gets this
        // delivered id.
        values.put(ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID.getValue(), lastDeliveredMessageId);
        return databaseManagerObj.updateData(TABLE, values, participantWhereClause(), participantWhereArgs(conversationId, userId));
    }

    /**
     * Placeholder order is conversation id then contact id, matching participantWhereArgs; the two
     * must change together.
     */
    private static String participantWhereClause() {
        return ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " = ? AND "
                + ConversationParticipantTableFields.CONTACT_ID.getValue() + " = ?";
    }

    private static String[] participantWhereArgs(long conversationId, long userId) {
        // Ids are bound as decimal strings, e.g. 42 becomes "42".
        return new String[]{"" + conversationId, "" + userId};
    }
}
