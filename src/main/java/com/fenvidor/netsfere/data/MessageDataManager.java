/*
 * Reads and writes chat message rows, quoted-message rows, quick-reply rows and quick-status rows
 * through one DatabaseManager. It builds where clauses and raw SQL from AppConstant column names
 * and turns cursors into MessageModel lists through DatabaseResponseManager. getSharedInstance
 * returns one lazily created instance whose DatabaseManager must first be supplied through
 * initializeDatabaseManager. Batch inserts run inside a transaction, updateMessages fires
 * MessageDBUpdated and updateForMessageDelete fires MessageDeleteByUser. For encrypted
 * conversations the read paths decrypt each message with the conversation key and write the
 * remapped type and text back to the same table. The search methods build a CASE WHEN scope THEN
 * term-match END condition whose bind arguments are appended in the same order as their
 * placeholders.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.LongSparseArray;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.QuickStringModel;
import com.fenvidor.netsfere.observer.MessageDBUpdated;
import com.fenvidor.netsfere.observer.MessageDeleteByUser;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.CryptoUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SearchHelper;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Apart from the injected DatabaseManager, no state lives between calls; callers reach it through
 * getSharedInstance, so they all share the same DatabaseManager reference once it is set.
 */
public class MessageDataManager {

    /**
     * Tag passed to every NetsfereLog call in this class.
     */
    private static final String TAG = "MessageDataManager";
    /**
     * Single instance handed out by getSharedInstance; updateMessageModel also goes through it
     * instead of using this.
     */
    static private MessageDataManager instance;
    /**
     * Null until initializeDatabaseManager runs; the data methods dereference it, so that call has
     * to come first.
     */
    private DatabaseManager databaseManagerObj;

    /**
     * Creates the instance on first use without a DatabaseManager; the caller still has to pass
     * one in through initializeDatabaseManager before using it.
     */
    public static MessageDataManager getSharedInstance() {
        if (instance == null) {
            instance = new MessageDataManager();
        }
        return instance;
    }

    /**
     * Batch insert into the main message table; the three-argument overload handles the
     * transaction.
     */
    public void insertMessages(final List<MessageModel> messageList, final boolean updateStatusOnly) {
        insertMessages(messageList, updateStatusOnly, AppConstant.MessageTableFields.MESSAGE_TABLE);
    }

    /**
     * Batch insert into the quoted-message table, with the same transaction handling as the
     * main-table batch.
     */
    public void insertQuotedMessages(final List<MessageModel> messageList, final boolean updateStatusOnly) {
        insertMessages(messageList, updateStatusOnly, AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE);
    }

    /**
     * Inserts the whole list inside one transaction. commitTransaction is reached only when every
     * insertMessage call returns without throwing, and stopTransaction runs in the finally block
     * either way. A null or empty list returns before the transaction starts. For each message,
     * AttachmentUtility.updateAttachmentMetaData runs before the row is built. The conversation-id
     * set exists only for the log line, so three messages from conversations 4, 4 and 9 log as [4,
     * 9].
     */
    void insertMessages(final List<MessageModel> messageList, final boolean updateStatusOnly, final AppConstant.MessageTableFields messageTable) {
        if (CollectionUtils.isEmpty(messageList)) {
            return;
        }
        // Created fresh for each batch and handed to AttachmentUtility for each message, so
        // whatever it records carries across this loop but not across calls.
        final LongSparseArray messageIdAttachmentMetadataMap = new LongSparseArray();
        Set<Long> conversationIds = new HashSet<>();
        databaseManagerObj.startTransaction();
        try {
            for (MessageModel messageModel : messageList) {
                AttachmentUtility.updateAttachmentMetaData(messageModel, messageIdAttachmentMetadataMap);
                insertMessage(messageModel, updateStatusOnly, messageTable);
                conversationIds.add(messageModel.conversationId);
            }
            NetsfereLog.v(TAG, "Inserted " + messageList.size() + " messages into " + messageTable.getValue() + " table for conversation: " + conversationIds, true);
            databaseManagerObj.commitTransaction();
        } finally {
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * Single insert into the main table, outside any transaction. Returns the value from
     * insertDataWithConflictIgnore, or -1 for a null model.
     */
    public long insertMessage(MessageModel messageModel, boolean updateStatusOnly) {
        return insertMessage(messageModel, updateStatusOnly, AppConstant.MessageTableFields.MESSAGE_TABLE);
    }

    /**
     * Single insert into the quoted-message table, with the same return rules as insertMessage.
     */
    public long insertQuotedMessage(MessageModel messageModel, boolean updateStatusOnly) {
        return insertMessage(messageModel, updateStatusOnly, AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE);
    }

    /**
     * Shared by both single-insert entry points and by the batch loop. updateStatusOnly goes,
     * together with the model, to DatabaseQueryManager.getContentValuesForMessage, which builds
     * the row values.
     */
    private long insertMessage(final MessageModel messageModel, final boolean updateStatusOnly, AppConstant.MessageTableFields messageTable) {
        if (messageModel == null) {
            return -1L;
        }
        ContentValues contentValues = DatabaseQueryManager.getContentValuesForMessage(messageModel, updateStatusOnly);
        return databaseManagerObj.insertDataWithConflictIgnore(messageTable.getValue(), contentValues);
    }

    /**
     * Replaces the whole quick-reply table. The delete with no where clause clears all rows, and
     * then each model is inserted. Both steps share one transaction, so the commit covers the
     * clear and the refill together. The list must be non-null because the loop dereferences it;
     * an empty list leaves the table empty once the transaction is committed.
     */
    public void insertQRMessages(List<QuickStringModel> quickReplyMessageList)
    {
        databaseManagerObj.startTransaction();
        try {
            //Empty existing table before writing new one
            databaseManagerObj.deleteData(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_TABLE.getValue(),null, null);
            for (QuickStringModel model : quickReplyMessageList)
            {
                ContentValues values = new ContentValues();
                values.put(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_ID.getValue(), model.getMessageId());
                values.put(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_TEXT.getValue(), model.getMessageText());
                databaseManagerObj.insertDataWithConflictIgnore(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_TABLE.getValue(), values);
            }
            databaseManagerObj.commitTransaction();
        } finally {
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * Same replace-all pattern as insertQRMessages, but for the quick_statuses_messages table. Its
     * table and column names are written as literals here and again in getQuickStatuses, so the
     * two places must change together.
     */
    public void insertQuickStatuses(List<QuickStringModel> quickStatuses)
    {
        databaseManagerObj.startTransaction();
        try {
            databaseManagerObj.deleteData("quick_statuses_messages",null, null);
            for (QuickStringModel model : quickStatuses)
            {
                ContentValues values = new ContentValues();
                values.put("quick_statuses_id", model.getMessageId());
                values.put("quick_statuses_text", model.getMessageText());
                databaseManagerObj.insertDataWithConflictIgnore("quick_statuses_messages", values);
            }
            databaseManagerObj.commitTransaction();
        } finally {
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * Deletes by both conversation id and message id. Returns true when at least one row was
     * removed and false when nothing matched.
     */
    public boolean deleteMessage(long conversationId, long messageId) {
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + conversationId, "" + messageId};
        int num = databaseManagerObj.deleteData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereArgs);
        return num > 0;
    }

    /**
     * Removes each row of the conversation whose message id is strictly below smemId and returns
     * the number of deleted rows. For example, smemId 20 deletes ids 5 and 19 but keeps 20; no
     * status or type filter applies.
     */
    public int deleteOlderMessages(long conversationId, long smemId) {
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " < ?";
        String[] whereArgs = new String[]{"" + conversationId, "" + smemId};
        return databaseManagerObj.deleteData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereArgs);
    }
    /**
     * Uses the same where clause as deleteOlderMessages, so calling it first with the same
     * arguments returns the rows that call would delete. The rows come back as stored, without
     * decryption.
     */
    public ArrayList<MessageModel> getMessagesToDelete(long conversationId, long smemId) {
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " < ?";
        String[] whereArgs = new String[]{"" + conversationId, "" + smemId};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereArgs, null, null)) {
            return DatabaseResponseManager.getMessages(cursor);
        }
    }
    /**
     * Deletes quoted-table rows of the conversation whose message id is not named in the
     * QUOTED_MESSAGE_ID column of any main-table row of that conversation. A quoted copy therefore
     * stays only while some message in the conversation still references it.
     */
    public void deleteOlderQuotedMessages(long conversationId) {
        String existingQuotedMessages = "SELECT " + AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " =" + conversationId;
        String deleteQuery = "DELETE FROM " + AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " =" + conversationId + " AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " NOT IN (" + existingQuotedMessages + ")";
        databaseManagerObj.executeRawQuery(deleteQuery);
    }
    /**
     * Select counterpart of deleteOlderQuotedMessages, using the same subquery. It returns the
     * quoted rows that call would remove, so run it before the delete to see them.
     */
    public ArrayList<MessageModel> getOlderQuotedMessagesToDelete(long conversationId) {
        //to delete only quoted messages no longer needed
        String existingQuotedMessages = "SELECT " + AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " =" + conversationId;
        String selectQuery = "SELECT * FROM " + AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " =" + conversationId + " AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " NOT IN (" + existingQuotedMessages + ")";
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(selectQuery , null)) {
            return DatabaseResponseManager.getMessages(cursor);
        }
    }
    /**
     * Sets each model's status in memory and in the table, and then fires MessageDBUpdated once
     * for the whole batch. The event carries the conversation id of each model in list order, so a
     * conversation appears once per message. The models passed in are changed in place.
     */
    public void updateMessages(ArrayList<MessageModel> pendingMessagesList, int messageStatus, boolean updateStatusOnly) {
        List<Long> guidList = new ArrayList<>();
        for (MessageModel model : pendingMessagesList) {
            updateMessageModel(model, messageStatus, updateStatusOnly);
            guidList.add(model.conversationId);
        }
        MessageDBUpdated.INSTANCE.raiseForResponse(guidList);
    }

    /**
     * Picks the row to update. When a row keyed by messageId exists, that row is updated;
     * otherwise the row still stored under localMessageId is updated, and the log records the
     * change as localMessageId -> messageId. For example, localMessageId 12 with messageId 500
     * absent from the table updates the row with id 12. Any row count other than 1 is logged as a
     * warning. A constraint failure is logged and, unless updateStatusOnly, the row stored under
     * localMessageId in that conversation is deleted.
     */
    private void updateMessageModel(final MessageModel messageModel, final int messageStatus, boolean updateStatusOnly) {
        messageModel.messageStatus = messageStatus;
        ContentValues contentValues = DatabaseQueryManager.getContentValuesToUpdateMessages(messageModel, updateStatusOnly);
        // isMessageInDb checks the id across all conversations, not just this model's
        // conversation.
        boolean isMessageAvailableInDB = isMessageInDb(messageModel.messageId);
        String whereClause = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + "=?";
        String[] whereArgs = new String[]{"" + (isMessageAvailableInDB ? (messageModel.messageId) : (messageModel.localMessageId))};
        try {
            int numOfRows = databaseManagerObj.updateData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), contentValues, whereClause, whereArgs);
            String msg = (isMessageAvailableInDB ? ("Updated message ID: " + messageModel.messageId) : ("Updated message ID: " + messageModel.localMessageId + " -> " + messageModel.messageId));
            msg += " to status: " + MessageModel.getMessageStatusString(messageStatus) + ", updateStatusOnly: " + updateStatusOnly + ", result: " + numOfRows;
            if(numOfRows!=1){
                NetsfereLog.w(TAG, msg, true);
            }

            else {
                NetsfereLog.d(TAG, msg, true);
            }

        } catch (SQLiteConstraintException e) {
            NetsfereLog.e(TAG, "updateMessageModel " + messageModel + " failed: " + e.getMessage(), e, false);
            // Only a full update removes the local row; after a status-only failure the row stays
            // in place.
            if (!updateStatusOnly) {
                MessageDataManager.getSharedInstance().deleteMessage(messageModel.conversationId, messageModel.localMessageId);
            }
        }
    }

    /**
     * Main-table rows of the conversation, decrypted in place when the conversation is encrypted.
     */
    public ArrayList<MessageModel> getAllMessages(ConversationModel conversationModel) {
        return getAllMessages(conversationModel, AppConstant.MessageTableFields.MESSAGE_TABLE);
    }

    /**
     * Quoted-table rows of the conversation; decrypted rows are rewritten in the quoted table, not
     * the main one.
     */
    public ArrayList<MessageModel> getAllQuotedMessages(ConversationModel conversationModel) {
        return getAllMessages(conversationModel, AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE);
    }
    /**
     * Returns the distinct sender ids among the ten newest messages of the conversation by message
     * id, skipping type 9 rows. Ids appear newest-first in order of first appearance: senders 7,
     * 7, 3, 7, 5 give [7, 3, 5]. The result can hold fewer than ten ids. It is null, not an empty
     * list, when the cursor is null or has no rows.
     */
    public ArrayList getUserIdsForAvatar(ConversationModel conversationModel) {

        // Query the sender IDs of the latest messages in a specific conversation
        String query = "SELECT " + AppConstant.MessageTableFields.SENDER_ID.getValue() +
                " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() +
                " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = " + conversationModel.conversationId +
                " AND " + AppConstant.MessageTableFields.TYPE.getValue() + " <> 9" +
                " ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " DESC LIMIT 10";

        Cursor  cursor = databaseManagerObj.getDataForRawQuery(query, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) { // Check if there are any messages
                    // The set gives cheap duplicate checks, and the list keeps the query order
                    // that the set would lose.
                    Set<Long> userIdSet = new HashSet<>();
                    ArrayList<Long> userIdList = new ArrayList<>();

                    while (!cursor.isAfterLast()) {
                        long userId = cursor.getLong(0); // The user ID is in the first column (index 0)
                        if (!userIdSet.contains(userId)) {
                            userIdSet.add(userId);
                            userIdList.add(userId);
                        }
                        cursor.moveToNext();
                    }
                    return userIdList;
                }

            } finally {
                cursor.close();
            }
        }

        // Return null if no messages found or cursor is null
        return null;
    }
    /**
     * Loads all rows of the conversation from the given table in ascending message id, with
     * creation time breaking ties, and then decrypts them in place. For an encrypted conversation,
     * each row that decrypts is also rewritten in that same table by updateDecryptedMessage.
     */
    ArrayList getAllMessages(ConversationModel conversationModel, AppConstant.MessageTableFields messageTable) {
        ArrayList list;
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + conversationModel.conversationId};
        String orderBy = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " ASC, " + AppConstant.MessageTableFields.CREATION_TIME.getValue() + " ASC";
        try (Cursor cursor = databaseManagerObj.getData(messageTable.getValue(), whereClause, whereArgs, orderBy, null)) {
            list = DatabaseResponseManager.getMessages(cursor);
            decryptMessages(conversationModel, list, messageTable);
        }
        return list;
    }

    /**
     * Reads the first main-table row matching both ids, or returns null. Unlike getAllMessages,
     * the result is not decrypted.
     */
    public MessageModel getMessageModel(long conversationId, long messageId) {
        MessageModel messageModel = null;
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + conversationId, "" + messageId};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereArgs, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                messageModel = DatabaseResponseManager.getMessage(cursor);
            }
        }
        return messageModel;
    }

    /**
     * Returns the conversation's main-table rows whose status is not 2, ordered like
     * getAllMessages and decrypted against the main table. The where clause filters only on
     * conversation and status.
     */
    public ArrayList getUnreadMessagesByOthers(ConversationModel conversationModel) {
        ArrayList list;
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.STATUS + " != ?";
        String[] whereArgs = new String[]{"" + conversationModel.conversationId, "2"};
        String orderBy = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " ASC, " + AppConstant.MessageTableFields.CREATION_TIME.getValue() + " ASC";
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereArgs, orderBy, null)) {
            list = DatabaseResponseManager.getMessages(cursor);
            decryptMessages(conversationModel, list);
        }
        return list;
    }

    /**
     * Returns main-table rows from any conversation whose type is in messageTypes and whose status
     * is 3, oldest message id first. The types are joined into the IN list as text, so (7, 4)
     * becomes IN (7,4), while the status value is bound. Rows come back as stored, without
     * decryption.
     */
    public ArrayList<MessageModel> getAllFailedMessages(int ... messageTypes) {
        String typesStr = Arrays.stream(messageTypes).mapToObj(String::valueOf).collect(Collectors.joining(","));
        String query = "SELECT * FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.TYPE.getValue() + " IN ("+ typesStr +") AND " + AppConstant.MessageTableFields.STATUS.getValue() + " = ?" + " ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " ASC";
        String[] selectionArgs = new String[]{"3"};
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, selectionArgs)) {
            return DatabaseResponseManager.getMessages(cursor);
        }
    }

    /**
     * Lists (messageId, conversationId) pairs for rows sent by userId, skipping type 9, in
     * ascending message id across all conversations. Returns null when the cursor is null or
     * empty; otherwise it returns a raw ArrayList of Pair<Long, Long>. Both columns are read with
     * getDouble and cast to long.
     */
    public ArrayList getMessageIdConversationIdPairsForUser(final long userId) {
        Cursor cursor = null;
        try {
            final String query = "SELECT " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + "," + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.SENDER_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.TYPE.getValue() + " != 9" + " ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " ASC";
            final String[] selectionArgs = new String[]{"" + userId};
            cursor = databaseManagerObj.getDataForRawQuery(query, selectionArgs);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            final ArrayList<Pair<Long,Long>> messageAndConversationIds = new ArrayList<>();
            long messageId;
            long conversationId;
            while (!cursor.isAfterLast()) {
                messageId = (long) cursor.getDouble(0);
                conversationId = (long) cursor.getDouble(1);
                messageAndConversationIds.add(new Pair<>(messageId, conversationId));
                cursor.moveToNext();
            }
            return messageAndConversationIds;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * COUNT of the rows sent by userId in any conversation, excluding type 9.
     */
    private int getMessageCountSentByUser(long userId){
        String query = "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.SENDER_ID.getValue() + " = " + userId + " AND " + AppConstant.MessageTableFields.TYPE.getValue() + " != 9";
        return getFirstIntFromQuery(query);
    }
    /**
     * Uses the user id stored in SharedPreferenceManager; true as soon as one non-type-9 row has
     * it as sender.
     */
    public boolean isAnyMessageSentByMe() {
        return getMessageCountSentByUser(SharedPreferenceManager.getSharedInstance().getUserID()) > 0;
    }
    /**
     * Returns the ID of the earliest created message. If conversationId is positive only
     * that conversation is considered. If no messages are found -1 is returned.
     *
     * @param conversationId
     * @return
     */
    public long getEarliestMessageId(long conversationId) {
        String query = "SELECT " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue();
        // A zero or negative id drops the conversation filter, so the whole table is searched.
        if(conversationId > 0){
            query += " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = " + conversationId;
        }
        query += " ORDER BY " + AppConstant.MessageTableFields.CREATION_TIME + " ASC";
        query += " LIMIT 1 ";
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return (long) cursor.getDouble(0);
            }
        }
        return -1;
    }
    /**
     * Returns the largest message ID among messages whose status is not 0 or 3.
     * If there are no messages are found then 0 is returned.
     *
     * @return
     */
    public long getLargestMessageId() {
        // MAX yields one row even when nothing matches, holding NULL in that case, so the fallback
        // return below is reached only when the cursor is null.
        String query = "SELECT MAX(" + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + ") FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.STATUS.getValue() + " NOT IN (0,3) ";
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return (long) cursor.getDouble(0);
            }
        }
        return 0;
    }
    /**
     * Counts the conversation's rows whose type is not 9; getFirstIntFromQuery turns a missing
     * result into 0.
     */
    public int getMessagesCountExcludingPlaceholders(long conversationId) {
        String query = "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = " + conversationId + " AND " + AppConstant.MessageTableFields.TYPE.getValue() + " != 9";
        return getFirstIntFromQuery(query);
    }

    /**
     * Row count of the main table across all conversations, including type 9 rows.
     */
    public int getAllMessagesCount() {
        String query = "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue();
        return getFirstIntFromQuery(query);
    }


    /**
     * Counts main-table rows whose UPDATE_STATE is not 1. With uniqueAttachments, the accepted
     * types are 7, 4, 8 and 3, the same set getAttachments uses; otherwise only 7 and 4. The type
     * condition is closed in parentheses before the conversation filter is appended, so its ORs
     * cannot escape the AND. A conversationId of 0 counts across all conversations.
     */
    public  int getAttachmentsCount(long conversationId, boolean uniqueAttachments) {
        String countQuery = "SELECT COUNT(*) FROM " +
                AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE (";
        if (uniqueAttachments) {
            countQuery += getMediaBrowserMsgTypeCondition();
        } else {
            countQuery += AppConstant.MessageTableFields.UPDATE_STATE.getValue() + " <> 1" +
                    " AND (" + AppConstant.MessageTableFields.TYPE.getValue() + " = 7" +
                    " OR " + AppConstant.MessageTableFields.TYPE.getValue() + " = 4)";
        }
        countQuery += ")";
        // For conversationId 42, the query ends in ") AND" followed by the conversation column and
        // "= 42".
        return getFirstIntFromQuery(conversationId != 0 ? countQuery +
                " AND " + AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId : countQuery);
    }

    /**
     * Returns media-browser rows, newest message id first. conversationId 0 searches all
     * conversations, and a limit of 0 or less returns every match. Returns null, not an empty
     * list, when nothing matches; the rows are not decrypted.
     */
    public  ArrayList<MessageModel> getAttachments(long conversationId, int limit) {
        String selectQuery = "SELECT * FROM " +
                AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE (" + getMediaBrowserMsgTypeCondition() + ")";
        if(conversationId != 0) {
            selectQuery += " AND " + AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId;
        }
        selectQuery += " ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " DESC";

        if (limit > 0) {
            selectQuery += " LIMIT " + limit;
        }

        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(selectQuery, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return DatabaseResponseManager.getMessages(cursor);
            }
        }

        return null;
    }

    /**
     * Used by getAttachmentsCount, getAttachments and getOlderOrNewerAttachments. The inner
     * parentheses keep the OR list of types 7, 4, 8 and 3 grouped. SQL AND binds tighter than OR,
     * so without them UPDATE_STATE != 1 would apply only to type 7.
     */
    private String getMediaBrowserMsgTypeCondition() {
        return  AppConstant.MessageTableFields.UPDATE_STATE.getValue() + " != 1" +
                " AND (" + AppConstant.MessageTableFields.TYPE.getValue() + " = 7" +
                " OR " + AppConstant.MessageTableFields.TYPE.getValue() + " = 4" +
                " OR " + AppConstant.MessageTableFields.TYPE.getValue() + " = 8" +
                " OR " + AppConstant.MessageTableFields.TYPE.getValue() + " = 3)";
    }

    /**
     * Searches message text and location data. getMessageSearchConditionAndMatch fills queryArgs
     * in the same order as its ? placeholders, and the list goes unchanged to
     * getDataForRawQueryWithList. Results are ordered newest creation time first and come back as
     * stored, without decryption.
     */
    public ArrayList<MessageModel> searchMessagesAndMatch(String search, Map<String, Set<Long>> userIdsTerms, long conversationId) {
        ArrayList<String> queryArgs = new ArrayList<>();
        String condition = getMessageSearchConditionAndMatch(search, userIdsTerms, queryArgs, conversationId);
        String query = "SELECT * FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " +
                "(" + condition +")" +
                " ORDER BY " +  AppConstant.MessageTableFields.CREATION_TIME.getValue() + " DESC";

        NetsfereLog.i(TAG, "searchMessagesAndMatch, query=" + query + ", args=" + queryArgs, true);
        try (Cursor cursor = databaseManagerObj.getDataForRawQueryWithList(query, queryArgs)) {
            return DatabaseResponseManager.getMessages(cursor);
        }
    }
    /**
     * Attachment counterpart of searchMessagesAndMatch. It uses the same CASE structure and
     * argument order, but is scoped to types 7 and 4 and matches against attachment metadata and
     * file name.
     */
    public ArrayList<MessageModel> searchAttachmentsAndMatch(String search, Map<String, Set<Long>> userIdsTerms, long conversationId) {
        ArrayList<String> queryArgs = new ArrayList<>();
        String condition = getAttachmentSearchConditionAndMatch(search, userIdsTerms, queryArgs, conversationId);
        String query = "SELECT * FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " +
                "(" + condition +")" +
                " ORDER BY " +  AppConstant.MessageTableFields.CREATION_TIME.getValue() + " DESC";

        NetsfereLog.i(TAG, "searchAttachmentsAndMatch, query=" + query + ", args=" + queryArgs, true);
        try (Cursor cursor = databaseManagerObj.getDataForRawQueryWithList(query, queryArgs)) {
            return DatabaseResponseManager.getMessages(cursor);
        }
    }

    /**
     * Builds CASE WHEN scope THEN (token1 AND token2 ...) END. A CASE with no ELSE yields NULL for
     * rows outside the scope, and WHERE drops NULL, so a row is returned only if it passes the
     * scope and matches every token. Each token is looked up in userIdsTerms for sender ids that
     * also count as a match; a missing key gives null and adds no sender clause. The scope clause
     * goes first because its conversation-id argument must precede the LIKE arguments in
     * queryArgs.
     */
    private String getMessageSearchConditionAndMatch(String search, Map<String, Set<Long>> userIdsTerms, List<String> queryArgs, long conversationId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("CASE WHEN ");
        addMessageSearchCaseClause(queryBuilder, queryArgs, conversationId);
        queryBuilder.append(" THEN ");
        String[] searchTokens = SearchHelper.splitSearchTermIntoTokens(search);
        queryBuilder.append("(");
        boolean isFirstTerm = true;
        // Example: if the split yields foo and bar, each splitting into itself again, with
        // conversationId 42 and bar mapped to {5, 9}, the THEN part becomes ((LOWER(TEXT) LIKE ?
        // OR LOWER(LOCATION_DATA) LIKE ?) AND (LOWER(TEXT) LIKE ? OR LOWER(LOCATION_DATA) LIKE ?
        // OR SENDER_ID IN (5,9))). queryArgs then becomes [42, %foo%, %foo%, %bar%, %bar%].
        for (String searchTerm : searchTokens) {
                Set<Long> senderIds = userIdsTerms.get(searchTerm);
                if (!isFirstTerm) {
                        queryBuilder.append(" AND ");
                }
                addMessageSearchTermMatchCondition(queryBuilder, searchTerm, senderIds, queryArgs);
                isFirstTerm = false;
             }
        queryBuilder.append(")");
        queryBuilder.append(" END");
        return queryBuilder.toString();
    }
    /**
     * Same construction as getMessageSearchConditionAndMatch, but with the attachment scope and
     * the attachment match clauses.
     */
    private String getAttachmentSearchConditionAndMatch(String search, Map<String, Set<Long>> userIdsTerms, List<String> queryArgs, long conversationId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("CASE WHEN ");
        addAttachmentSearchCaseClause(queryBuilder, queryArgs, conversationId);
        queryBuilder.append(" THEN ");
        String[] searchTokens = SearchHelper.splitSearchTermIntoTokens(search);
        queryBuilder.append("(");
        boolean isFirstTerm = true;
        for (String searchTerm : searchTokens) {
            Set<Long> senderIds = userIdsTerms.get(searchTerm);
            if (!isFirstTerm) {
                queryBuilder.append(" AND ");
            }
            addAttachmentSearchTermMatchCondition(queryBuilder, searchTerm, senderIds, queryArgs);
            isFirstTerm = false;
        }
        queryBuilder.append(")");
        queryBuilder.append(" END");
        return queryBuilder.toString();
    }
    /**
     * Scope clause: UPDATE_STATE not 1, one of the searchable message types and, for a positive
     * conversationId, that conversation. A zero or negative id leaves the search across all
     * conversations and adds no argument.
     */
    private void addMessageSearchCaseClause(StringBuilder queryBuilder, List<String> queryArgs, long conversationId){
        queryBuilder.append("(");
        addSearchNotDeletedCondition(queryBuilder);
        queryBuilder.append(" AND ");
        addMessageSearchTypeCondition(queryBuilder);
        // add conversationId condition
        if (conversationId > 0) {
            queryBuilder.append(" AND ");
            queryBuilder.append(AppConstant.MessageTableFields.CONVERSATION_ID.getValue());
            // The placeholder and its argument are added together, so queryArgs stays aligned with
            // the SQL text.
            queryBuilder.append(" = ? ");
            queryArgs.add(conversationId + "");
        }
        queryBuilder.append(")");
    }
    /**
     * Same as addMessageSearchCaseClause, but with the attachment type list of 7 or 4.
     */
    private void addAttachmentSearchCaseClause(StringBuilder queryBuilder, List<String> queryArgs, long conversationId){
        queryBuilder.append("(");
        addSearchNotDeletedCondition(queryBuilder);
        queryBuilder.append(" AND ");
        addAttachmentSearchTypeCondition(queryBuilder);
        // add conversationId condition
        if (conversationId > 0) {
            queryBuilder.append(" AND ");
            queryBuilder.append(AppConstant.MessageTableFields.CONVERSATION_ID.getValue());
            queryBuilder.append(" = ? ");
            queryArgs.add(conversationId + "");
        }
        queryBuilder.append(")");
    }
    /**
     * Appends UPDATE_STATE != 1 with the number written inline, so it uses no bind argument.
     */
    private void addSearchNotDeletedCondition(StringBuilder queryBuilder) {
        queryBuilder.append(AppConstant.MessageTableFields.UPDATE_STATE.getValue());
        queryBuilder.append(" != ");
        queryBuilder.append(1);
    }

    /**
     * Accepts types 6, 10, 8, 11 and 13 outright. Type 7 is accepted only when TEXT is neither
     * NULL nor empty, because COALESCE maps a NULL text to '' before the comparison with ''.
     */
    private void addMessageSearchTypeCondition(StringBuilder queryBuilder) {
        String typeFieldName = AppConstant.MessageTableFields.TYPE.getValue();
        queryBuilder.append("(");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(6);
        queryBuilder.append(" OR ");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(10);
        queryBuilder.append(" OR ");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(8);
        queryBuilder.append(" OR ");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(11);
        queryBuilder.append(" OR ");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(13);
        queryBuilder.append(" OR ");
        queryBuilder.append("(");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(7);
        queryBuilder.append(" AND ");
        queryBuilder.append(" TRIM(COALESCE(");
        queryBuilder.append(AppConstant.MessageTableFields.TEXT.getValue());
        queryBuilder.append(",'') != ''").append(")");
        queryBuilder.append(")");
        queryBuilder.append(")");
    }
    /**
     * Attachment search covers types 7 and 4 only, a narrower set than
     * getMediaBrowserMsgTypeCondition.
     */
    private void addAttachmentSearchTypeCondition(StringBuilder queryBuilder) {
        String typeFieldName = AppConstant.MessageTableFields.TYPE.getValue();
        queryBuilder.append("(");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(7);
        queryBuilder.append(" OR ");
        queryBuilder.append(typeFieldName);
        queryBuilder.append(" = ");
        queryBuilder.append(4);
        queryBuilder.append(")");
    }
    /**
     * Splits the term again and ORs a text and location LIKE pair for each piece. It then ORs in a
     * sender IN list when senderIds is non-empty, so a token matches either by content or by who
     * sent the message.
     */
    private void addMessageSearchTermMatchCondition(StringBuilder queryBuilder, String term, Set<Long> senderIds, List<String> queryArgs) {
        String[] searchTokens = SearchHelper.splitSearchTermIntoTokens(term);
        queryBuilder.append("(");
        boolean isFirstTerm = true;
        for (String searchTerm : searchTokens) {
            if (!isFirstTerm) {
                queryBuilder.append(" OR ");
            }
            addMessageSearchTermCondition(queryBuilder, searchTerm, queryArgs);
            isFirstTerm = false;
        }
        if (!CollectionUtils.isEmpty(senderIds)) {
            queryBuilder.append(" OR ");
            addSearchSenderCondition(queryBuilder, senderIds);
        }
        queryBuilder.append(")");
    }
    /**
     * Same structure as addMessageSearchTermMatchCondition, but matches each piece against
     * attachment metadata and file name.
     */
    private void addAttachmentSearchTermMatchCondition(StringBuilder queryBuilder, String term, Set<Long> senderIds, List<String> queryArgs) {
        String[] searchTokens = SearchHelper.splitSearchTermIntoTokens(term);
        queryBuilder.append("(");
        boolean isFirstTerm = true;
        for (String searchTerm : searchTokens) {
            if (!isFirstTerm) {
                queryBuilder.append(" OR ");
            }
            addAttachmentSearchTermCondition(queryBuilder, searchTerm, queryArgs);
            isFirstTerm = false;
        }
        if (!CollectionUtils.isEmpty(senderIds)) {
            queryBuilder.append(" OR ");
            addSearchSenderCondition(queryBuilder, senderIds);
        }
        queryBuilder.append(")");
    }
    /**
     * Adds two LIKE clauses and two arguments, both carrying the same %term% pattern.
     */
    private void addMessageSearchTermCondition(StringBuilder queryBuilder, String term, List<String> queryArgs) {
        queryBuilder.append(getMatchTerm(AppConstant.MessageTableFields.TEXT.getValue(), term, queryArgs));
        queryBuilder.append(" OR ");
        queryBuilder.append(getMatchTerm(AppConstant.MessageTableFields.LOCATION_DATA.getValue(), term, queryArgs));
    }

    /**
     * Adds two LIKE clauses, for metadata and file name, and two matching arguments.
     */
    private void addAttachmentSearchTermCondition(StringBuilder queryBuilder, String term, List<String> queryArgs) {
        queryBuilder.append(getMatchTerm(AppConstant.MessageTableFields.ATTACHMENT_METADATA.getValue(), term, queryArgs));
        queryBuilder.append(" OR ");
        queryBuilder.append(getMatchTerm(AppConstant.MessageTableFields.ATTACHMENT_FILE_NAME.getValue(), term, queryArgs));
    }

    /**
     * The ids are Long values joined inline, so {5, 9} becomes (5,9), and this clause adds nothing
     * to queryArgs. Callers skip it for null or empty sets, which would otherwise produce IN ().
     */
    private void addSearchSenderCondition(StringBuilder queryBuilder, Set<Long> senderIds) {
        queryBuilder.append(AppConstant.MessageTableFields.SENDER_ID.getValue());
        queryBuilder.append(" IN ");
        queryBuilder.append("(").append(TextUtils.join(",", senderIds)).append(")");
    }

    /**
     * Wraps the term as %term% for a substring LIKE and returns the placeholder. The argument is
     * added here so each call keeps queryArgs in step with the ? it returns. The column is
     * lowered, while the term is used as passed.
     */
    private String getMatchTerm(String fieldName, String term, List<String> queryArgs) {
        queryArgs.add("%" + term + "%");
        return "LOWER(" + fieldName + ") LIKE ?";
    }

    /**
     * Gets attachment messages older or newer than the given messageId
     * @param conversationId id of the conversation to filter on, if there is no
     *                       conversationId filtering then pass in 0.
     * @param messageId id of the message to search older/newer than
     * @param older   true: search older message, false: search for newer messages
     * @return the matching messages, or null if there are none
     */
    public ArrayList<MessageModel> getOlderOrNewerAttachments(long conversationId, long messageId, boolean older) {
        // Results come newest first by message id whether searching older or newer, and with no
        // LIMIT every match past messageId is returned. For messageId 300 with older true, ids
        // below 300 come back as 299, then 250 and so on. A conversationId of 0 searches all
        // conversations.
        String selectQuery = "SELECT * FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue();
        String mediaBrowserMsgTypeCondition = getMediaBrowserMsgTypeCondition();
        selectQuery += " WHERE ("+ mediaBrowserMsgTypeCondition + ")";
        if(conversationId != 0) {
            selectQuery += " AND " + AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId;
        }
        selectQuery += " AND " + AppConstant.MessageTableFields.MESSAGE_ID;
        if (older) {
            selectQuery += " < "   + messageId ;
        } else {
            selectQuery += " > "   + messageId ;
        }
        selectQuery += " ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " DESC";

        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(selectQuery, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return DatabaseResponseManager.getMessages(cursor);
            }
        }

        return null;
    }

    /**
     * Orders by creation time and then message id, both descending, with a limit of 1. The list
     * therefore holds at most the single latest message, decrypted as in getAllMessages.
     */
    public ArrayList<MessageModel> getLastMessageModel(ConversationModel conversationModel) {
        ArrayList list;
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + conversationModel.conversationId};
        String orderBy = AppConstant.MessageTableFields.CREATION_TIME.getValue() + " DESC, " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " DESC";
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereArgs, orderBy, "1")) {
            list = DatabaseResponseManager.getMessages(cursor);
            decryptMessages(conversationModel, list);
        }
        return list;
    }

    /**
     * Reads every quick-reply row into QuickStringModel objects in cursor order. An empty table
     * yields an empty list, not null. Column indexes are looked up again for each row inside the
     * loop.
     */
    public List<QuickStringModel> getQRMessages() {
        List<QuickStringModel> quickReplyMessages = new ArrayList<>();

        Cursor cursor = databaseManagerObj.getData(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_TABLE.getValue(), null, null, null, null);
        // moveToFirst runs before the count check so the do-while starts on the first row; the
        // loop ends when moveToNext finds no further row.
        cursor.moveToFirst();
        if(cursor.getCount() > 0)
        {
            do
            {
                int qrMsgIdIndex = cursor.getColumnIndex(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_ID.getValue());
                int qrMsgTextIndex = cursor.getColumnIndex(AppConstant.QuickReplyMessageTableFields.QR_MESSAGE_TEXT.getValue());
                int qrMsgID = cursor.getInt(qrMsgIdIndex);
                String qrMsgText = cursor.getString(qrMsgTextIndex);
                quickReplyMessages.add(new QuickStringModel(qrMsgID, qrMsgText));

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return quickReplyMessages;
    }

    /**
     * Same read pattern as getQRMessages, for quick_statuses_messages, with column names matching
     * those written in insertQuickStatuses.
     */
    public List<QuickStringModel> getQuickStatuses() {
        List<QuickStringModel> quickStringModels = new ArrayList<>();

        Cursor cursor = databaseManagerObj.getData("quick_statuses_messages", null, null, null, null);
        cursor.moveToFirst();
        if(cursor.getCount() > 0)
        {
            do
            {
                int qsMsgIdIndex = cursor.getColumnIndex("quick_statuses_id");
                int qsMsgTextIndex = cursor.getColumnIndex("quick_statuses_text");
                int qsMsgID = cursor.getInt(qsMsgIdIndex);
                String qsMsgText = cursor.getString(qsMsgTextIndex);
                quickStringModels.add(new QuickStringModel(qsMsgID, qsMsgText));

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return quickStringModels;
    }

    /**
     * Quoted-table counterpart of getMessageModel. Returns null when no row matches; otherwise the
     * row is returned as stored.
     */
    public MessageModel getQuotedMessageModel(long conversationId, long messageId) {
        MessageModel messageModel = null;
        String whereClause = AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + conversationId, "" + messageId};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE.getValue(), whereClause, whereArgs, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                messageModel = DatabaseResponseManager.getMessage(cursor);
            }
        }
        return messageModel;
    }

    /**
     * Decrypts one incoming main-table message with the conversation key from
     * conversationKeyCache, loading and caching the key on a miss. Returns false when the
     * conversation has no usable key or decryption fails. On success, the remapped type and
     * display text are written back to the main table before true is returned. Passing the same
     * map across calls avoids reading the key again for each message.
     */
    public boolean decryptMessageOnInsert(AESEncryption aesEncryption, Map<Long,String> conversationKeyCache, MessageModel messageModel) {
        String keyInHex = getConversationKeyFromMap(conversationKeyCache, messageModel.conversationId);
        if (keyInHex == null) {
            return false;
        }
        if (CryptoUtility.decryptMessage(aesEncryption, keyInHex, messageModel)) {
            updateDecryptedMessage(messageModel, AppConstant.MessageTableFields.MESSAGE_TABLE);
            return true;
        }
        return false;
    }

    /**
     * A cached entry, including a cached null, is returned as is, so a conversation without a
     * usable key is looked up in ConversationDataManager once per map. A stored key is converted
     * to hex only when it is non-empty and exactly 44 characters long; anything else caches null.
     */
    private String getConversationKeyFromMap(Map<Long,String> conversationKeyCache, long conversationId) {
        if (conversationKeyCache.containsKey(conversationId)) {
            return conversationKeyCache.get(conversationId);
        }
        String key = ConversationDataManager.getSharedInstance().getConversationKey(conversationId);
        String keyInHex = null;
        if(!FormattingUtility.isTextEmpty(key) && key.length() == 44){
            keyInHex = CryptoUtility.getKeyInHex(key);
        }
        conversationKeyCache.put(conversationId, keyInHex);
        return keyInHex;
    }

    /**
     * Decrypts against the main table.
     */
    private void decryptMessages(ConversationModel conversationModel, ArrayList list) {
        decryptMessages(conversationModel, list, AppConstant.MessageTableFields.MESSAGE_TABLE);
    }

    /**
     * Does nothing unless the conversation reports itself encrypted and the list has items. One
     * AESEncryption and one hex key serve the whole list, and a null key returns with nothing
     * changed. Each message for which CryptoUtility.decryptMessage returns true is rewritten in
     * messageTable; messages for which it returns false are not rewritten.
     */
    public void decryptMessages(ConversationModel conversationModel, List list, AppConstant.MessageTableFields messageTable) {
        if (conversationModel.isEncrypted() && !CollectionUtils.isEmpty(list)) {
            AESEncryption aesEncryption = new AESEncryption();
            String keyInHex = CryptoUtility.getConversationKeyInHex(conversationModel);
            if (keyInHex == null) {
                return;
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MessageModel messageModel1 = (MessageModel) iterator.next();
                if (CryptoUtility.decryptMessage(aesEncryption, keyInHex, messageModel1)) {
                    updateDecryptedMessage(messageModel1, messageTable);
                }
            }
        }
    }

    /**
     * Changes the model in place: types 5, 3 and 4 become 6, 8 and 7, other types keep their
     * value, and messageText is replaced by getMessageDisplayText. Then the row matching
     * conversation id and message id in the given table is updated with ContentValues built from
     * the changed model.
     */
    private void updateDecryptedMessage(MessageModel messageModel, AppConstant.MessageTableFields messageTable) {
        // Map encrypted message types to their decrypted counterparts
        if (messageModel.messageType == 5) {
            messageModel.messageType = 6;
        } else if (messageModel.messageType == 3) {
            messageModel.messageType = 8;
        } else  if (messageModel.messageType == 4) {
            messageModel.messageType = 7;
        }
        messageModel.messageText = messageModel.getMessageDisplayText();
        ContentValues contentValues = DatabaseQueryManager.getContentValuesForDecryptedMessage(messageModel);
        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + messageModel.conversationId, "" + messageModel.messageId};
        databaseManagerObj.updateData(messageTable.getValue(), contentValues, whereClause, whereArgs);
    }

    /**
     * True when the conversation has at least one row with status 3, the value
     * markPendingMessagesAsFailed writes; a null cursor counts as none.
     */
    public boolean hasAnyFailedMessagesInDB(long conversationId) {
        boolean isExists;
        String whereClause = AppConstant.MessageTableFields.STATUS.getValue() + " = ? AND " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ?";
        String[] args = new String[]{"3", "" + conversationId};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, args, null, null)) {
            isExists = cursor != null && cursor.getCount() > 0;
        }
        return isExists;
    }

    /**
     * Counts messages of the conversation that were sent by someone other than the stored user and
     * whose id lies strictly between the conversation's LAST_SEEN_MESSAGE_ID and messageId. With
     * last seen 100 and messageId 150, ids 101 to 149 from other senders count. The last-seen
     * value comes from a scalar subquery; a missing conversation row makes it NULL, the >
     * comparison is then never true, and the count is 0.
     */
    public int getLocalUnreadMessageCountBefore(long conversationId, long messageId) {
        int messageCount;
        String lastSeenMessageIdString = getLastSeenMessageIdQueryString(conversationId);
        final long userId = SharedPreferenceManager.getSharedInstance().getUserID();
        String query = "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId + " AND " + AppConstant.MessageTableFields.MESSAGE_ID + " < " + messageId + " AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " > (" + lastSeenMessageIdString + ") AND " + AppConstant.MessageTableFields.SENDER_ID.getValue() + " != " + userId;
        messageCount = getFirstIntFromQuery(query);
        return messageCount;
    }

    /**
     * Same as the Before variant, but counts ids greater than both messageId and the last-seen id.
     * With last seen 100 and messageId 150, ids from 151 upward count.
     */
    public int getLocalUnreadMessageCountAfter(long conversationId, long messageId) {
        int messageCount;
        String lastSeenMessageIdString = getLastSeenMessageIdQueryString(conversationId);
        final long userId = SharedPreferenceManager.getSharedInstance().getUserID();
        String query = "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId + " AND " + AppConstant.MessageTableFields.MESSAGE_ID + " > " + messageId + " AND " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " > (" + lastSeenMessageIdString + ") AND " + AppConstant.MessageTableFields.SENDER_ID.getValue() + " != " + userId;
        messageCount = getFirstIntFromQuery(query);
        return messageCount;
    }

    /**
     * Returns the quoted ids above 0 referenced by rows of the conversation that are stored in
     * neither the main table nor the quoted table for that conversation. Returns null, not an
     * empty set, when there are none; duplicate references collapse in the set.
     */
    public Set<Long> getQuotedMessageIdsToDownload(long conversationId) {
        // IDs of messages stored for the conversation
        String msgIdsQuery = "SELECT " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = " +conversationId;
        // IDs of quoted messages stored for the conversation
        String qMsgIdsQuery = "SELECT " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.QUOTED_MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = " + conversationId;
        // Referenced quoted message IDs found in neither of the above
        String qMsgIdsQueryReference = "SELECT " + AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = " + conversationId + " AND " + AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " > 0 AND " + AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " NOT IN (" + msgIdsQuery + ") AND "+  AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " NOT IN (" + qMsgIdsQuery + ")";
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(qMsgIdsQueryReference, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                Set<Long> quotedMessageIds = new HashSet<>();
                while (!cursor.isAfterLast()) {
                    quotedMessageIds.add((long) (cursor.getDouble(0)));
                    cursor.moveToNext();
                }
                return quotedMessageIds;
            }
        }
        return null;
    }

    /**
     * Takes the newest maxMsgCountChatHistory rows of the conversation with status 1 or 2, sorted
     * by descending message id. moveToLast then picks the smallest id among them. With limit 3 and
     * ids 10, 20, 30, 40, the window is 40, 30, 20 and 20 is returned; passing 20 to
     * deleteOlderMessages would drop id 10. Returns 0 when no row qualifies, including for a limit
     * of 0.
     */
    public long getFirstMessageIdToKeepByCount(long conversationId, int maxMsgCountChatHistory) {
        String queryString = "SELECT " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CONVERSATION_ID.getValue() + " = ? AND " + AppConstant.MessageTableFields.STATUS.getValue() + " IN (1,2) ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " DESC LIMIT " + maxMsgCountChatHistory;
        String args[] = new String[]{""+conversationId};
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(queryString, args)) {
            if (cursor != null && cursor.moveToLast()) {
                return (long) cursor.getDouble(0);
            }
        }
        return 0;
    }

    /**
     * Returns the smallest message id across all conversations whose creation time is strictly
     * after creationCutOffTime, or 0 when no row is newer.
     */
    public long getFirstMessageIdToKeepByTime(long creationCutOffTime) {
        String queryString = "SELECT " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() + " WHERE " + AppConstant.MessageTableFields.CREATION_TIME.getValue() + " > " + creationCutOffTime  + " ORDER BY " + AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " ASC LIMIT 1";
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(queryString, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return (long) cursor.getDouble(0);
            }
        }
        return 0;
    }

    /**
     * Counts rows of the conversation with an id above broadcastMsgId that were not sent by the
     * stored user. Unlike the emergency variant, no type, priority or state filter applies.
     */
    public int getUnreadMessageCountForBroadcast(final long conversationId, final long broadcastMsgId) {
        final long userId = SharedPreferenceManager.getSharedInstance().getUserID();
        String countMessagesQuery =
                "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() +
                        " WHERE " +
                        AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId +
                        " AND " +
                        AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " > " + broadcastMsgId +
                        " AND " +
                        AppConstant.MessageTableFields.SENDER_ID.getValue() + " != " + userId;
        return getFirstIntFromQuery(countMessagesQuery);
    }

    /**
     * Returns SQL text, not a value. The unread counters embed it as a scalar subquery, so the
     * last-seen id is read inside the same statement.
     */
    private String getLastSeenMessageIdQueryString(long conversationId){
        String queryString = "SELECT " + AppConstant.ConversationTableFields.LAST_SEEN_MESSAGE_ID.getValue() + " FROM " + AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue() + " WHERE " + AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = " + conversationId;
        return queryString;
    }

    /**
     * Like getUnreadMessageCountForBroadcast, but counts only rows whose type is not 9, whose
     * MESSAGE_PRIORITY is 3 and whose UPDATE_STATE is not 1.
     */
    public int getUnreadMessageCountForEmergencyBroadcast(final long conversationId, final long broadcastMsgId) {
        final long userId = SharedPreferenceManager.getSharedInstance().getUserID();
        String countMessagesQuery =
                "SELECT COUNT(*) FROM " + AppConstant.MessageTableFields.MESSAGE_TABLE.getValue() +
                        " WHERE " +
                        AppConstant.MessageTableFields.CONVERSATION_ID + " = " + conversationId +
                        " AND " +
                        AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " > " + broadcastMsgId +
                        " AND " +
                        AppConstant.MessageTableFields.TYPE.getValue() + " != 9" +
                        " AND " +
                        AppConstant.MessageTableFields.MESSAGE_PRIORITY.getValue() + " = 3" +
                        " AND " +
                        AppConstant.MessageTableFields.UPDATE_STATE.getValue() + " != 1" +
                        " AND " +
                        AppConstant.MessageTableFields.SENDER_ID.getValue() + " != " + userId;
        return getFirstIntFromQuery(countMessagesQuery);
    }

    /**
     * True when any main-table row, in any conversation, has this message id; a null cursor counts
     * as absent.
     */
    public boolean isMessageInDb(final long messageId){
        String messageExistsQuery = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " = ? ";
        String[] whereArgs = new String[]{"" + messageId};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), messageExistsQuery, whereArgs, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /**
     * Treats the incoming message as a duplicate when a stored row already has its sendersMsgId as
     * message id.
     */
    public boolean isDuplicateMessage(final MessageModel currentMsg) {
        return isMessageInDb(currentMsg.sendersMsgId);
    }

    /**
     * Overwrites the row stored under sendersMsgId with the full set of update values built from
     * msg, with updateStatusOnly set to false. Returns the number of changed rows, or -1 when
     * updateData throws any exception.
     */
    public long updateDuplicateMessage(final MessageModel msg) {
        ContentValues contentValues = DatabaseQueryManager.getContentValuesToUpdateMessages(msg, false);
        String whereClause = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + "=?";
        String[] whereArgs = new String[]{"" + msg.sendersMsgId};
        int numOfRows;
        try {
            numOfRows = databaseManagerObj.updateData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), contentValues, whereClause, whereArgs);
        } catch (Exception e) {
           return -1;
        }
        return numOfRows;
    }

    /**
     * Loads the stored row first and returns false when it does not exist. Files are removed based
     * on the stored row, and a zero updateTime on the passed model is filled with the current time
     * in seconds before the model goes to markMessageAsDeleted. Only a negative result counts as
     * failure, so a mark that changes 0 rows still returns true. The row is read again afterwards,
     * so MessageDeleteByUser receives the stored state rather than the caller's model.
     */
    public boolean updateForMessageDelete(final MessageModel messageModel) {
        MessageModel msgModel = getMessageModel(messageModel.conversationId, messageModel.messageId);
        if (msgModel == null) {
            return false;
        }
        NetsfereLog.d(TAG, "MSGDELETE deleting files for " + msgModel.toShortString(), false);
        AttachmentUtility.deleteMessageFiles(msgModel);
        if (messageModel.updateTime == 0) {
            messageModel.updateTime = TimeUtility.getCurrentTimeInSeconds();
        }
        if (markMessageAsDeleted(messageModel) < 0) { // failed to mark as deleted in database
            NetsfereLog.e(TAG, "MSGDELETE Failed to mark message as deleted with id " + messageModel.messageId, false);
            return false;
        }
        NetsfereLog.d(TAG, "MSGDELETE delete " + msgModel.toShortString(), false);
        MessageDeleteByUser.INSTANCE.raiseWithMessage(null, getMessageModel(messageModel.conversationId, messageModel.messageId));
        return true;
    }

    /**
     * Updates the row with this message id using DatabaseQueryManager's mark-deleted values. Any
     * exception becomes -1; otherwise the number of changed rows is returned.
     */
    private long markMessageAsDeleted(final MessageModel messageModel) {
        ContentValues contentValues = DatabaseQueryManager.getContentValuesToMarkMessageAsDeleted(messageModel);
        String whereClause = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + "=?";
        String[] whereArgs = new String[]{"" + messageModel.messageId};
        int numOfRows;
        try {
            numOfRows = databaseManagerObj.updateData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            return -1;
        }
        return numOfRows;
    }

    /**
     * Replaces the ATTACHMENT_METADATA column of the row with this message id, in any
     * conversation. The row count is only logged, so a missing row is silent to the caller.
     */
    public void updateAttachmentMetadata(long messageId, final String metadata) {
        ContentValues values = new ContentValues();
        String metakey = AppConstant.MessageTableFields.ATTACHMENT_METADATA.getValue();
        values.put(metakey, metadata);
        String whereClause = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + messageId};
        int numOfRows = databaseManagerObj.updateData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), values, whereClause, whereArgs);
        NetsfereLog.d(TAG, "Updated " + "attachmentMetadata" + numOfRows, true);
    }

    /**
     * Writes the upload-progress values from DatabaseQueryManager to the row stored under
     * localMessageId, and logs uploadId and chunkOffset together with the row count.
     */
    void updateMessageUploadProgress(final MessageModel messageModel) {
        ContentValues contentValues = DatabaseQueryManager.getContentValuesForMessageUploadProgress(messageModel);
        String whereClause = AppConstant.MessageTableFields.MESSAGE_ID.getValue() + "=?";
        String[] whereArgs = new String[]{"" + messageModel.localMessageId};
        int numOfRows = databaseManagerObj.updateData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), contentValues, whereClause, whereArgs);
        NetsfereLog.d(TAG, "Updated " + numOfRows + " Message ID: " + messageModel.localMessageId + " to uploadId: " + messageModel.uploadId + ", chunkOffset: " + messageModel.chunkOffset, true);
    }

    /**
     * Sets status 3 on each main-table row sent by the stored user whose status is neither 1 nor
     * 2, across all conversations. A -1 result is turned into an exception so it reaches the same
     * catch; exceptions are logged and not rethrown.
     */
    void markPendingMessagesAsFailed() {
        // Mark the current user's messages whose status is not 1 or 2 as failed
        try {
            ContentValues values = new ContentValues();
            values.put(AppConstant.MessageTableFields.STATUS.getValue(), 3);
            String whereClause = AppConstant.MessageTableFields.STATUS.getValue() + " NOT IN (1,2)" + " AND " + AppConstant.MessageTableFields.SENDER_ID.getValue() + " = ?";
            String[] whereArgs = new String[]{"" + SharedPreferenceManager.getSharedInstance().getUserID()};
            int rowsUpdated =  databaseManagerObj.updateData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), values, whereClause, whereArgs);
            if (rowsUpdated == -1) {
                throw new Exception("Update failed");
            }
        } catch (Exception exception) {
            NetsfereLog.e(TAG, "Error during update message status on startup: " + exception.getMessage(), exception, false);
        }
    }


    /**
     * Reads column 0 of the first row as an int, the shape of every COUNT(*) query here; a null
     * cursor or no row yields 0.
     */
    private int getFirstIntFromQuery(final String selectQuery) {
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(selectQuery, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return 0;
    }

    /**
     * Supplies the DatabaseManager used by the data methods; call it on the shared instance before
     * any insert, query or update.
     */
    public void initializeDatabaseManager(DatabaseManager databaseManagerObj) {
        this.databaseManagerObj = databaseManagerObj;
    }
}
