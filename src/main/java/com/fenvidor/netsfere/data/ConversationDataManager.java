/*
 * Reads and writes conversation rows in the app's local database through one shared
 * DatabaseManager, which initializeDatabaseManager must install before any other method is called.
 * Writes turn models into ContentValues, mostly through DatabaseQueryManager, and insert them or
 * update the row matching a conversation id. Reads build a selection or raw SQL, hand the Cursor
 * to DatabaseResponseManager to get ConversationModel lists, and often enrich each model with
 * participants, messages or a guest flag from ParticipantDataManager, MessageDataManager and the
 * guest-count query here. Deleting a conversation also clears its message and participant rows,
 * attachment directories and cached unsent text. Search matches titles and participants first,
 * then untitled group conversations by their default title.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RecoveryModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Lazily created singleton; every data method goes through databaseManagerObj, so until
 * initializeDatabaseManager has run the first query dereferences null.
 */
public class ConversationDataManager {

    private static final String TAG = "ConversationDataManager";

    /**
     * Created on the first getSharedInstance call and returned unchanged by every later call.
     */
    private static ConversationDataManager instance = null;

    /**
     * Assigned only by initializeDatabaseManager; null until then.
     */
    private DatabaseManager databaseManagerObj;

    public static ConversationDataManager getSharedInstance() {

        if (instance == null) {
            instance = new ConversationDataManager();
        }
        return instance;
    }


    /**
     * Skips null entries in the list; a null list itself throws when the loop starts, after the
     * transaction has been opened.
     */
    public void insertConversations(List<ConversationModel> conversationModelList) {

        // All inserts share one transaction: commitTransaction is reached only when every
        // insertConversation call returns without throwing, and stopTransaction in the finally
        // block ends the transaction either way, so an exception midway skips the commit.
        databaseManagerObj.startTransaction();
        try {

            for (ConversationModel conversation : conversationModelList) {
                if (conversation != null) {
                    insertConversation(conversation);
                }
            }

            databaseManagerObj.commitTransaction();
        } finally {
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * Inserts with conflict replace, so a model that clashes with a stored row overwrites it
     * instead of failing. Returns -1 for a null model, otherwise the value
     * insertDataWithConflictReplace returns.
     */
    public long insertConversation(ConversationModel model) {

        long results = -1;

        if (model != null) {

            ContentValues data = DatabaseQueryManager.getContentValuesForConversation(model);

            results = databaseManagerObj.insertDataWithConflictReplace(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), data);

        }

        return results;
    }


    /**
     * Updates the row whose conversation id matches the model's and returns the updated row count,
     * or -1 when the model is null.
     */
    public long updateConversation(ConversationModel conversationModel) {

        long results = -1;

        if (conversationModel != null) {

            ContentValues data = DatabaseQueryManager.getContentValuesForUpdatedConversation(conversationModel);

            String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + "=?";

            // Concatenating with an empty string turns the long id into its bind argument, e.g. 42
            // becomes "42".
            String[] whereClauseArgs = {"" + conversationModel.conversationId};

            results = databaseManagerObj.updateData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), data, whereClause, whereClauseArgs);

        }

        return results;
    }


    /**
     * Shared by markConversationAsMuted and markConversationAsFavorite: type names the column that
     * receives value, so any boolean conversation column can be set this way.
     */
    void updateConversationStatus(long conversationId, boolean value, String type) {

        ContentValues data = DatabaseQueryManager.getContentValuesToUpdateStatus(value, type);

        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ?";

        String[] whereClauseArgs = {"" + conversationId};

        int updateStatus = databaseManagerObj.updateData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), data, whereClause, whereClauseArgs);
        // The logged number is the count of rows updated; 0 means no conversation has that id.
        NetsfereLog.d(TAG,"Updated Conversation ID"+updateStatus, true);
    }

    public void updateConversationRsvpStatus(long conversationId, int value) {

        // Uses the int overload of getContentValuesToUpdateStatus so the RSVP value is written to
        // the MEETING_RSVP column as a number, not a boolean.
        ContentValues data = DatabaseQueryManager.getContentValuesToUpdateStatus(value, AppConstant.ConversationTableFields.MEETING_RSVP.getValue());

        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ?";

        String[] whereClauseArgs = {"" + conversationId};

        int updateStatus = databaseManagerObj.updateData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), data, whereClause, whereClauseArgs);
        NetsfereLog.d(TAG,"Updated Conversation ID"+updateStatus, true);
    }


    public void markConversationAsMuted(long conversationId, boolean value) {
        updateConversationStatus(conversationId, value, AppConstant.ConversationTableFields.MUTED.getValue());
    }

    void markConversationAsFavorite(long conversationId, boolean value)
    {
        updateConversationStatus(conversationId, value, AppConstant.ConversationTableFields.FAVORITE.getValue());
    }

    /**
     * Builds the ContentValues here rather than through DatabaseQueryManager, so only
     * HAS_SILENT_OBSERVER changes; returns -1 when the model is null, otherwise the updated row
     * count.
     */
    public long updateSilentObserverStatusForConversation(ConversationModel conversationModel, boolean hasSilentObserver) {

        long updateStatus = -1;

        if (conversationModel != null) {

            ContentValues data = new ContentValues();
            data.put(AppConstant.ConversationTableFields.HAS_SILENT_OBSERVER.getValue(), hasSilentObserver);

            String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + "=?";

            String[] whereClauseArgs = {"" + conversationModel.conversationId};

            updateStatus = databaseManagerObj.updateData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), data, whereClause, whereClauseArgs);

        }

        return updateStatus;
    }

    public void updateConversationLastSeenMessageID(long conversationId, long messageId) {

        // The new id replaces whatever is stored, with no comparison against the current value.
        ContentValues data = DatabaseQueryManager.getContentValuesToUpdateConversationLastSeenMessageID(messageId);

        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ?";

        String[] whereClauseArgs = {"" + conversationId};

        int updateStatus = databaseManagerObj.updateData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), data, whereClause, whereClauseArgs);
        NetsfereLog.d(TAG,"Updated Conversation ID"+updateStatus, true);
    }


    /**
     * Delete conversation along with its messages,
     * participants and media files.
     *
     * @param conversationId
     * @return 0 => Failure || 1 => Success
     */
    public int deleteConversation(long conversationId) {

        // This clause and its argument are reused for the message and participant tables, so those
        // tables must name their conversation column with the same string as the conversation
        // table.
        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ? ";

        String[] whereClauseArgs = {"" + conversationId};

        // 0 => Failure || 1 => Success
        int isConversationDeleted = databaseManagerObj.deleteData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), whereClause, whereClauseArgs);

        // Message and participant rows are removed only when the conversation row itself was
        // deleted; the attachment and unsent-text cleanup below runs even when it was not, e.g.
        // for an id that is not in the table.
        if (isConversationDeleted > 0) {

            //delete all the data associated with conversation in tables => Message, Participant
            databaseManagerObj.deleteData(AppConstant.MessageTableFields.MESSAGE_TABLE.getValue(), whereClause, whereClauseArgs);
            databaseManagerObj.deleteData(AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue(), whereClause, whereClauseArgs);
        }

        AttachmentUtility.cleanDirectoriesForConversation(conversationId);

        //Delete the Cached Unsent Text Message for this Conversation
        SharedPreferenceManager.getSharedInstance().clearUnsentChatMessage(conversationId);

        // Returns the count of conversation rows removed by deleteData, which the doc comment
        // reads as 0 for failure and 1 for success.
        return isConversationDeleted;
    }


    /**
     * Chooses the list by filter: 0 gives chats, 1 gives channels, and any other value, e.g. 2 or
     * -1, gives meetings.
     */
    public ArrayList getConversationsModels(int filterType) {

        ArrayList conversationList;

        if (filterType == 0) {
            conversationList = getChatConversationsModels();
        } else if (filterType == 1) {
            conversationList = getChannelConversationsModels();
        } else {
            conversationList = getMeetingConversationsModels();
        }

        return conversationList;

    }

    public ArrayList getMeetingConversationsModels() {

        Cursor cursor = null;
        ArrayList conversationModelList = null;


        try {
            // Selects rows with IS_MEETING = 1; each result then gets the current user's
            // participant added, costing one participant query per meeting.
            String selection = AppConstant.ConversationTableFields.IS_MEETING.getValue() + " = ? ";
            String[] selectionArgs = {"1"};

            cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null);
            conversationModelList = DatabaseResponseManager.getConversations(cursor);

            for (Object obj : conversationModelList)
            {
                addSelfParticipant((ConversationModel) obj);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return conversationModelList;
    }

    /**
     * Looks up the current user's participant row for this conversation and appends it; when no
     * such row exists the model is left unchanged.
     */
    private void addSelfParticipant(ConversationModel conversationModel) {

        ParticipantModel myParticipantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationModel.conversationId);
        if(myParticipantModel != null){
            conversationModel.addParticipant(myParticipantModel);
        }

    }

    /**
     * Uses the same meeting selection as getMeetingConversationsModels but keeps only meetings
     * whose status is SCHEDULED, and adds no participants.
     */
    public List<ConversationModel> getScheduledMeetingModels() {

        List<ConversationModel> conversationModelList = new ArrayList();
        String selection = AppConstant.ConversationTableFields.IS_MEETING.getValue() + " = ?";
        String[] selectionArgs = {"1"};

        Cursor cursor = null;
        try {
            cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null);
            ArrayList<ConversationModel> conversationList = DatabaseResponseManager.getConversations(cursor);
            for (ConversationModel conversationModel : conversationList) {
                // Reads meetingModel.status directly, so every meeting row must yield a model with
                // meetingModel set.
                if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED) {
                    conversationModelList.add(conversationModel);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return conversationModelList;
    }

    public ArrayList<ConversationModel> getAllConversationsModels() {
        // Returns every conversation row with no filter and no participant or message enrichment;
        // try-with-resources closes the cursor on return or exception.
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), null, null, null, null)) {
            return DatabaseResponseManager.getConversations(cursor);
        }
    }

    /**
     * Return Conversations Models (CMS) list where <code> TYPE != 0 </code> <br>
     * i.e all the Conversations except the ones of TYPE zero
     * (Personal Chatbot Chat), Channels and Meetings.
     *
     * @return List containing conversations where <code> TYPE != 0 </code> <br>
     * except Channels and Meeting ones, with last message, participants
     * and guest user flag filled in, sorted.
     */
    public ArrayList getAllSharableConversationsModelsForSecureMeet() {
        //TYPE != 0 AND IS_CHANNEL = 0 AND IS_MEETING = 0
        String selection = AppConstant.ConversationTableFields.TYPE.getValue()
                + " != ? AND "
                + AppConstant.ConversationTableFields.IS_CHANNEL.getValue()
                + " = ? AND "
                + AppConstant.ConversationTableFields.IS_MEETING.getValue()
                + " = ? ";
        // The three "0" arguments bind in order to the TYPE, IS_CHANNEL and IS_MEETING
        // placeholders.
        String[] selectionArgs = {"0", "0", "0"};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null)) {
            ArrayList<ConversationModel> conversationModelList = DatabaseResponseManager.getConversations(cursor);

            // The enrichment loop is skipped for an empty list, but sortConversation below still
            // runs on it.
            if (!CollectionUtils.isEmpty(conversationModelList)) {

                MessageDataManager messageDataManagerObj = MessageDataManager.getSharedInstance();
                ParticipantDataManager participantDataManagerObj = ParticipantDataManager.getSharedInstance();
                // getSharedInstance returns the singleton, so this is the same object as this.
                ConversationDataManager conversationDataManagerObj = ConversationDataManager.getSharedInstance();
                for (ConversationModel conversationModel : conversationModelList) {
                    // Each conversation costs three lookups: its last message, its participants
                    // and the guest-user count query.
                    conversationModel.setMessages(messageDataManagerObj.getLastMessageModel(conversationModel));
                    conversationModel.setParticipants(participantDataManagerObj.getParticipants(conversationModel.conversationId, false));
                    conversationModel.hasGuestUser = conversationDataManagerObj.hasGuestUser(conversationModel.conversationId);
                }
            }
            // Sorting is left to ChatUtils.sortConversation, called with true, after all models
            // are filled in.
            ChatUtils.sortConversation(conversationModelList, true);
            return conversationModelList;
        }
    }

    /**
     * Returns the first row with TYPE 0; if several exist, only the first is used. The result of
     * moveToFirst is not checked, so the empty case is left to getConversation.
     */
    public ConversationModel getConversationForChatBot() {
        //TYPE zero => Chat Bot conversation
        String selection = AppConstant.ConversationTableFields.TYPE.getValue() + " = ?";
        String[] selectionArgs = {"0"};
        Cursor cursor = null;
        try {
            cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null);
            cursor.moveToFirst();
            return DatabaseResponseManager.getConversation(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Fills in participants and messages through ChatUtils only when the filtered list has
     * entries.
     */
    public ArrayList getSortedConversations(int filterType) {

        ArrayList conversationModelList = getConversationsModels(filterType);

        if (!conversationModelList.isEmpty()) {
            ChatUtils.setUpParticipantsAndMessages(conversationModelList);
        }

        return conversationModelList;
    }

    public ArrayList getChatConversationsModels() {
        // Chats are rows that are neither channels nor meetings, which includes the TYPE 0 chatbot
        // conversation.
        String selection = AppConstant.ConversationTableFields.IS_CHANNEL.getValue() + " = ? AND "
                + AppConstant.ConversationTableFields.IS_MEETING.getValue() + " = ? ";
        String[] selectionArgs = {"0", "0"};
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null)) {
            return DatabaseResponseManager.getConversations(cursor);
        }
    }

    public ArrayList getChannelConversationsModels() {

        // Matches on IS_CHANNEL alone, so the meeting flag is not checked here.
        String selection = AppConstant.ConversationTableFields.IS_CHANNEL.getValue() + " = ? ";
        String[] selectionArgs = {"1"};

        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null)) {
            return DatabaseResponseManager.getConversations(cursor);

        }
    }

    public ArrayList<ConversationModel> searchConversationsBySetTitleAndParticipants(String term, Set matchedParticipantsResult) {
        //Generate the Query to search terms with conversation title
        List args = new ArrayList();
        // Produces the WHERE clause IS_MEETING = 0 AND (title term OR title term ... OR id IN
        // participants). Example: terms "ops" and "team" with matched contacts {5, 9} give
        // LOWER(TITLE) LIKE ? OR LOWER(TITLE) LIKE ? OR CONVERSATION_ID IN (SELECT DISTINCT ...
        // WHERE CONTACT_ID IN (5,9)), with args ["%ops%", "%team%"].
        String[] terms = SearchHelper.splitSearchTermIntoTokens(term);
        StringBuilder query = new StringBuilder(AppConstant.ConversationTableFields.IS_MEETING.getValue());
        query.append(" = 0");
        query.append(" AND ");
        query.append("(");
        // This flag turns true after the first term has been written, so " OR " is placed only
        // between terms.
        boolean termWritten = false;
        for (String aTerm : terms) {
            if (termWritten) {
                query.append(" OR ");
            }
            // Each call adds one placeholder and appends one bind value to args, so the argument
            // order matches the placeholder order.
            query.append(getMatchTerm(AppConstant.ConversationTableFields.TITLE.getValue(), aTerm, args));
            termWritten = true;
        }
        //Also match conversations having any of the matched participants.
        //OR CONVERSATION_ID IN (SELECT DISTINCT CONVERSATION_ID from CONVERSATION_PARTICIPANT_TABLE WHERE CONTACT_ID IN (CONTACT_IDs))
        if (!CollectionUtils.isEmpty(matchedParticipantsResult)) {

            query.append(" OR ");
            query.append(
                    AppConstant.ConversationTableFields.CONVERSATION_ID.getValue());
            query.append(" IN (");
            query.append(" SELECT DISTINCT ");
            query.append(AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue());
            query.append(" FROM ");
            query.append(AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue());
            query.append(" WHERE ");
            query.append(AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue());
            query.append(" IN (");
            // Joins the set's elements with commas, e.g. {5, 9} becomes "5,9".
            query.append(TextUtils.join(",", matchedParticipantsResult));
            query.append(")");
            query.append(")");
        }
        // Closes the group opened after IS_MEETING = 0, so the meeting filter applies to the title
        // terms and to the participant match alike.
        query.append(")");

        String basicQuery = "SELECT DISTINCT * FROM " + AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue()
                + " WHERE (" + query + ")";

        NetsfereLog.i(TAG, "SQL query for CONVERSATIONS search: " + basicQuery, true);
        NetsfereLog.i(TAG, "searchConversationsBySetTitleAndParticipants query=" + basicQuery + ", args=" + args, true);

        // The args list supplies the values for the LIKE placeholders, one per search term.
        try (Cursor cursor = databaseManagerObj.getDataForRawQueryWithList(basicQuery, args)) {

            ArrayList conversationList = DatabaseResponseManager.getConversations(cursor);
            for (Object obj : conversationList) {
                // Each result gets its participants and last message set for display in search
                // results.
                ChatUtils.setParticipantsAndLastMessageForSearchResults((ConversationModel) obj);
            }

            return conversationList;
        }
    }

    /**
     * Return non-meeting conversations (CMS list) without a title whose
     * number of participants is greater than 2 and whose default title
     * matches the searched <b>term</b>. </br>
     * Conversations contained in <b>titleMatchedConversations</b> are skipped.
     */
    public ArrayList<ConversationModel> searchConversationsByDefaultTitle(String term, Set titleMatchedConversations) {

        //Conversations with more than two participants
        String selectInstance = " ( SELECT " + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " FROM " +
                AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue() +
                " GROUP BY " + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue() +
                " HAVING COUNT(" + AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() +
                ") > 2)";

        // Keeps non-meeting conversations whose title is null, empty or only spaces, and whose id
        // has more than two participant rows. Example: three participants with title null
        // qualifies; two participants, or a title of "Team", does not.
        String selection = AppConstant.ConversationTableFields.IS_MEETING.getValue() + " = 0 AND " +
                " TRIM(COALESCE(" + AppConstant.ConversationTableFields.TITLE.getValue() +
                ",'')) == '' AND (" + AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() +
                " IN " + selectInstance + ")";

        String basicQuery = "SELECT DISTINCT * FROM " + AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue()
                + " WHERE (" + selection + ")";

        NetsfereLog.i(TAG, "searchConversationsByDefaultTitle query=" + basicQuery, true);

        ArrayList conversations = new ArrayList();

        // Passes no arguments because the query has no placeholders.
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(basicQuery, null)) {

            ArrayList conversationList = DatabaseResponseManager.getConversations(cursor);
            for (Object obj : conversationList) {

                ConversationModel model = (ConversationModel) obj;
                // The long id is boxed to Long, so the set must hold Long ids for the skip to take
                // effect; skipped conversations also avoid the participant lookup below.
                if (titleMatchedConversations.contains(model.conversationId)) {
                    continue;
                }

                // Participants and the last message are set on the model before
                // getDefaultConversationTitle is read from it.
                ChatUtils.setParticipantsAndLastMessageForSearchResults(model);
                String titleToMatch = model.getDefaultConversationTitle();
                // The term is matched against the generated default title, not a stored column, so
                // this filtering happens in memory after the query.
                boolean matched = SearchHelper.isSearchTermMatchingAny(term, titleToMatch);
                if (matched) {
                    conversations.add(model);
                }
            }
        }

        return conversations;
    }

    /**
     * Appends the term wrapped in % wildcards to args and returns a clause with one placeholder.
     * Example: name TITLE and term "ops" add "%ops%" and return LOWER(TITLE) LIKE ?. Only the
     * column is lowercased, not the term.
     */
    private String getMatchTerm(String name, String term, List args) {
        args.add("%" + term + "%");
        return "LOWER(" + name + ") LIKE ?";
    }

    public ArrayList getEmergencyChannelConversationsModels() {
        Cursor cursor = null;
        ArrayList conversationModelList;

        try {
            // Channels with the emergency flag set; both placeholders take "1".
            String selection = AppConstant.ConversationTableFields.IS_CHANNEL.getValue() + " = ?  AND "
                    + AppConstant.ConversationTableFields.EMERGENCY_ENABLED.getValue() + " = ? ";
            String[] selectionArgs = {"1", "1"};

            cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), selection, selectionArgs, null, null);
            conversationModelList = DatabaseResponseManager.getConversations(cursor);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return conversationModelList;
    }


    public String getConversationKey(long conversationId) {

        String conversationKey = null;

        // Selects two columns: index 0 is the key and index 1 the recovery data read below.
        String query = "SELECT " + AppConstant.ConversationTableFields.CONVERSATION_KEY.getValue() + ", " + AppConstant.ConversationTableFields.RECOVERY_DATA.getValue() + " FROM "
                + AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue()
                + " WHERE " + AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ?";

        String[] selectionArgs = {"" + conversationId};

        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, selectionArgs)) {

            // With no matching row the method returns null.
            if (cursor != null && cursor.moveToFirst()) {

                conversationKey = cursor.getString(0);

                //See if this conversation is under recovery
                RecoveryModel recoveryModelObj = DatabaseResponseManager.getRecoveryModel(cursor.getString(1));

                //No conversation key while the conversation is under recovery of type 2 or 3
                if (recoveryModelObj != null &&
                        (recoveryModelObj.recoveryType == 2 || recoveryModelObj.recoveryType == 3)) {

                    conversationKey = null;
                }
            }
        }

        return conversationKey;
    }


    /**
     * Loads one conversation by id; a meeting gets the current user's participant added, then any
     * found conversation has its participant list set. Returns null when no row matches. The
     * cursor is closed only after both participant steps.
     */
    public ConversationModel getConversationModel(long conversationId) {
        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ?";
        String[] paramValues = {"" + conversationId};
        Cursor cursorConversation = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(),
                whereClause, paramValues, null, null);
        ConversationModel conversationModel = null;
        if (cursorConversation != null && cursorConversation.moveToFirst()) {
            conversationModel = DatabaseResponseManager.getConversation(cursorConversation);
        }
        if (conversationModel != null && conversationModel.isMeeting) {
            addSelfParticipant(conversationModel);
        }
        if (conversationModel != null) {
            ArrayList participants = ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false);
            conversationModel.setParticipants(participants);
        }

        if (cursorConversation != null) {
            cursorConversation.close();
        }

        return conversationModel;
    }


    public ConversationModel getConversationData(long conversationId) {

        // getConversationModel has already added the self participant and the participant list;
        // they are loaded again here, followed by all messages, quoted messages, the guest flag
        // and the silent-observer check.
        ConversationModel conversationModel = getConversationModel(conversationId);

        if (conversationModel != null) {
            if (conversationModel.isMeeting) {
                addSelfParticipant(conversationModel);
            }
            ArrayList participants = ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false);
            conversationModel.setParticipants(participants);
            ArrayList messages = MessageDataManager.getSharedInstance().getAllMessages(conversationModel);
            conversationModel.setMessages(messages);
            ArrayList quotedMessages = MessageDataManager.getSharedInstance().getAllQuotedMessages(conversationModel);
            conversationModel.setQuotedMessages(quotedMessages);
            conversationModel.hasGuestUser = hasGuestUser(conversationModel.conversationId);

            //Participant id 2 is the silent observer
            if (ParticipantDataManager.getSharedInstance().getParticipantModel(conversationModel.conversationId, 2L) != null) {
                // The flag is only ever set to true here; without a participant with id 2 it keeps
                // the value getConversation gave it.
                conversationModel.hasSilentObserver = true;
            }
        }
        return conversationModel;
    }

    public JSONObject getConversationMeetingInfoJsonObject(long conversationId) {

        String whereClause = AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " = ?";

        String[] whereArgs = {"" + conversationId};

        // Builds the meeting info from the first matching row, or returns null when no row
        // matches.
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue(), whereClause, whereArgs, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return DatabaseResponseManager.getConversationMeetingInfoJsonObject(cursor);
            }
        }

        return null;
    }

    /**
     * Returns 0 when the participant has no row in this conversation.
     */
    public long getLatestReadMessageIdForParticipant(long conversationId, long userId) {

        String query = "SELECT " + AppConstant.ConversationParticipantTableFields.LAST_READ_MESSAGE_ID.getValue() + " FROM "
                + AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue()
                + " WHERE " + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " = ? AND "
                + AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() + " = ?";


        String[] selectionArgs = {"" + conversationId, "" + userId};

        long latestSeenMessageID = 0;

        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, selectionArgs)) {

            if (cursor != null && cursor.moveToFirst()) {
                //Read as a double and truncated to long
                latestSeenMessageID = (long) cursor.getDouble(0);
            }
        }
        return latestSeenMessageID;
    }

    public ArrayList getConversationsInvolved(long contactId) {
        // The contact id is written into the SQL as a number; the outer query keeps only
        // conversations that are neither channels nor meetings.
        String selectInstance = "SELECT " + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " FROM " +
                AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue() +
                " WHERE " + AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() + " =" + contactId;

        String query = "SELECT * FROM " + AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue()
                + " WHERE " + AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " IN ( "
                + selectInstance +
                " ) AND " + AppConstant.ConversationTableFields.IS_CHANNEL.getValue() + " = 0 AND "
                + AppConstant.ConversationTableFields.IS_MEETING.getValue() + " = 0";

        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, null)) {
            return DatabaseResponseManager.getConversations(cursor);
        }
    }

    /**
     * Return true if there is atleast one guest user in conversation
     *
     * @param conversationId conversation id for user check
     * @return true if the conversation contains atleast one guest user
     */
    public boolean hasGuestUser(long conversationId) {
        // Subquery listing the contact ids of every participant in the conversation; its
        // placeholder takes the conversation id.
        String selectGuestUsers = "SELECT " + AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() + " FROM " +
                AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue() +
                " WHERE " + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID + " =?";

        // Counts contacts that are flagged as guests, are enabled, have GUEST_SRC_USER_ID other
        // than 2 and take part in the conversation; any count above zero makes the result true.
        String queryGuestUser = "SELECT COUNT (" + AppConstant.ContactTableFields.USER_ID.getValue() + " ) FROM " +
                AppConstant.ContactTableFields.CONTACT_TABLE.getValue() +
                " WHERE " + AppConstant.ContactTableFields.IS_GUEST_USER.getValue() +
                " = 1 AND " + AppConstant.ContactTableFields.CONTACT_ENABLED.getValue() +
                " = 1 AND " + AppConstant.ContactTableFields.GUEST_SRC_USER_ID.getValue() +
                " != 2 AND " + AppConstant.ContactTableFields.USER_ID.getValue() + " IN ( " + selectGuestUsers + " )";

        String[] selectionArgs = {"" + conversationId};
        // Returns false when the query throws, when the cursor is null or when no row comes back,
        // so callers get false rather than an error.
        try {
            try (Cursor cursor = databaseManagerObj.getDataForRawQuery(queryGuestUser, selectionArgs)) {
                if (cursor != null) {
                    boolean containGuestUser = false;
                    if (cursor.moveToFirst()) {
                        int guestUserCount = cursor.getInt(0);
                        containGuestUser = guestUserCount > 0;
                    }
                    return containGuestUser;
                }
            }
        } catch (Exception exception) {
            return false;
        }
        return false;
    }

    /**
     * Installs the database manager that every other method uses; call it before any read or
     * write.
     */
    public void initializeDatabaseManager(DatabaseManager databaseManager) {
        databaseManagerObj = databaseManager;
    }

}
