package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * KEEPS A SINGLE SHARED INSTANCE. EVERY QUERY AND WRITE GOES THROUGH databaseManagerObj, SO
 * initializeDatabaseManager MUST BE CALLED BEFORE ANY OTHER METHOD IS USED.
 */
public class CallLogDataManager {

    // DATA MANAGER CLASS OBJECT
    private static CallLogDataManager instance = null;

    // DATABASE MANAGER CLASS OBJECT
    private DatabaseManager databaseManagerObj;

    /**
     * ------------------------------------------------------------------------
     * GET SHARED INSTANCE FOR DATA MANAGER CLASS OBJECT
     * ------------------------------------------------------------------------
     *
     * @return instance
     */

    public static CallLogDataManager getSharedInstance() {
        // THE INSTANCE IS CREATED LAZILY ON THE FIRST CALL. THERE IS NO LOCKING, SO TWO THREADS
        // MAKING THE FIRST CALL AT THE SAME TIME CAN EACH BUILD THEIR OWN OBJECT.
        if (null == instance) {
            instance = new CallLogDataManager();
        }

        // LATER CALLS RETURN THE SAME OBJECT, SO THE DATABASE MANAGER SET ON IT ONCE IS SEEN BY
        // ALL CALLERS.
        return instance;
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO INSERT MULTIPLE CALL LOG ENTRIES INTO THE DATABASE
     * ------------------------------------------------------------------------
     *
     * @param callLogs - LIST OF "CallLogModel" INSTANCES, MAY BE NULL OR EMPTY
     */

    public void insertCallLogs(List callLogs) {

        // IF NO CALL LOG IS FOUND, THEN SIMPLY RETURN
        if (null == callLogs || callLogs.size() == 0) return;

        // START TRANSACTION
        databaseManagerObj.startTransaction();
        try {

            // THE LIST IS RAW, SO EACH ELEMENT IS CAST. AN ELEMENT THAT IS NOT A CallLogModel THROWS
            // ClassCastException PART WAY THROUGH THE TRANSACTION; THE COMMIT BELOW IS THEN NEVER
            // REACHED AND THE STOP STEP ROLLS THE TRANSACTION BACK.
            for (Iterator i = callLogs.iterator(); i.hasNext();) {
                CallLogModel callLog = (CallLogModel) i.next();
                // NULL ENTRIES ARE SKIPPED AND DO NOT END THE LOOP. EVERY NON NULL ENTRY IS WRITTEN
                // INSIDE THE ONE TRANSACTION STARTED ABOVE.
                if(callLog != null)
                    insertCallLog(callLog);
            }

            // COMMIT TRANSACTION
            databaseManagerObj.commitTransaction();
        } finally {
            // STOP TRANSACTION
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO INSERT A SINGLE CALL LOG ENTRY, REPLACING ON CONFLICT
     *
     * @return long
     * ------------------------------------------------------------------------
     * @param callLog
     */

    public long insertCallLog(CallLogModel callLog) {
        ContentValues values = DatabaseQueryManager.getContentValuesForCallLog(callLog);
        // ON A CONFLICT THE EXISTING ROW IS REPLACED, SO INSERTING THE SAME CALL LOG TWICE LEAVES
        // ONE ROW HOLDING THE LATEST VALUES. THE RETURNED long IS WHATEVER THE DATABASE MANAGER
        // REPORTS FOR THE INSERT.
        return databaseManagerObj.insertDataWithConflictReplace(AppConstant.CallLogTableFields.CALL_LOG_TABLE.getValue(), values);
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET RECENT CALL LOG ENTRIES OF THE LOGGED IN USER
     * ------------------------------------------------------------------------
     *
     * @return ArrayList
     */
    public ArrayList getCallLogs() {
        Cursor c = null;
        try {
            // GET ALL CALL LOGS IN A CURSOR SORTED BY START TIME (DESCENDING)
            String order = AppConstant.CallLogTableFields.START_TIME.getValue() + " DESC";
            // NO WHERE CLAUSE AND NO LIMIT ARE GIVEN, SO EVERY ROW IN THE TABLE IS READ, NEWEST
            // START TIME FIRST.
            c = databaseManagerObj.getData(AppConstant.CallLogTableFields.CALL_LOG_TABLE.getValue(), null,null, order, null);

            // THE ROWS ARE TURNED INTO MODELS BEFORE THE finally BLOCK CLOSES THE CURSOR. THE
            // CURSOR MUST NOT BE READ AFTER THIS METHOD RETURNS.
            return DatabaseResponseManager.getCallLogs(c);
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET RECENT CALL LOG ENTRIES OF THE LOGGED IN USER, SORTED
     * ------------------------------------------------------------------------
     *
     * @return List
     */
    public List getSortedCallLogs() {
        // THE DESC ORDER FROM THE QUERY IS HANDED ON. THE ORDER RETURNED HERE IS DECIDED BY
        // AudioCallUtility.sortCallLogs.
        ArrayList callLogs = getCallLogs();
        return AudioCallUtility.sortCallLogs(callLogs);
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET CALL LOG ENTRIES OF A USER
     *
     * @param contactId - USER'S CONTACT ID
     * ------------------------------------------------------------------------
     *
     * @return ArrayList
     */
    public ArrayList getCallLogsForUser(long contactId) {
        // PREPARE DATA
        String where = AppConstant.CallLogTableFields.CONTACT_ID.getValue() + " = ? ";
        // THE ID IS PASSED AS A BOUND STRING ARGUMENT. FOR EXAMPLE 42 BECOMES "42", SO THE VALUE
        // IS NEVER PLACED DIRECTLY INSIDE THE SQL TEXT.
        String[] selectionArgs = new String[] { "" + contactId };
        Cursor c = null;
        try {
            // GET ALL CALL LOGS IN A CURSOR SORTED BY START TIME (DESCENDING)
            String order = AppConstant.CallLogTableFields.START_TIME.getValue() + " DESC";
            c = databaseManagerObj.getData(AppConstant
                            .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs,
                    order, null);

            return DatabaseResponseManager.getCallLogs(c);
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET CALL LOG ENTRIES OF A USER BASED ON CALL-TYPE
     *
     * @param contactId - USER'S CONTACT ID
     * @param callType - CALL TYPE
     * ------------------------------------------------------------------------
     *
     * @return ArrayList
     */
    public ArrayList getCallLogsForUser(long contactId, CallLogModel.CallType callType) {
        // PREPARE DATA
        String where = AppConstant.CallLogTableFields.CONTACT_ID.getValue() + " = ? AND "
                + AppConstant.CallLogTableFields.CALL_TYPE.getValue() + " = ? ";
        // callType.getValue() IS BOUND AS TEXT. A NULL callType THROWS NullPointerException HERE,
        // BEFORE ANY QUERY RUNS.
        String[] selectionArgs = new String[] { "" + contactId, "" + callType.getValue() };
        Cursor c = null;
        try {
            // GET ALL CALL LOGS IN A CURSOR SORTED BY START TIME (DESCENDING)
            String order = AppConstant.CallLogTableFields.START_TIME.getValue() + " DESC";
            c = databaseManagerObj.getData(AppConstant
                            .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs,
                    order, null);

            return DatabaseResponseManager.getCallLogs(c);
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET CALL LOG ENTRIES OF A CONTAINER BASED ON CALL-TYPE
     *
     * @param containerId - CONTAINER ID
     * @param callType - CALL TYPE
     * ------------------------------------------------------------------------
     *
     * @return ArrayList
     */
    public ArrayList getCallLogsForContainer(long containerId, CallLogModel.CallType callType) {

        // PREPARE DATA
        String where = AppConstant.CallLogTableFields.CONVERSATION_ID.getValue() + " = ? AND "
                + AppConstant.CallLogTableFields.CALL_TYPE.getValue() + " = ? ";
        // THE CONTAINER ID IS MATCHED AGAINST THE CONVERSATION ID COLUMN, NOT THE CONTACT ID
        // COLUMN.
        String[] selectionArgs = new String[] { "" + containerId, "" + callType.getValue() };
        Cursor c = null;
        try {
            // GET ALL CALL LOGS IN A CURSOR SORTED BY START TIME (DESCENDING)
            String order = AppConstant.CallLogTableFields.START_TIME.getValue() + " DESC";
            c = databaseManagerObj.getData(AppConstant
                            .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs,
                    order, null);

            return DatabaseResponseManager.getCallLogs(c);
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET CALL LOG FOR THE IDENTIFIER
     *
     * @param id - PRIMARY KEY VALUE
     * ------------------------------------------------------------------------
     *
     * @return CallLogModel, OR NULL IF NOT FOUND
     */
    public CallLogModel getCallLogModel(long id) {
        final String where = AppConstant.CallLogTableFields.ID.getValue() + " = ?";
        final String[] selectionArgs = new String[] { "" + id };
        Cursor c = null;
        try {
            // THE RESULT IS NOT CHECKED FOR NULL BEFORE moveToFirst IS CALLED ON IT. THE CALL
            // THEREFORE ASSUMES getData ALWAYS RETURNS A CURSOR.
            c = databaseManagerObj.getData(AppConstant.CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs, null, null);

            // CHECK IF THE CURSOR HAS A ROW
            if (c.moveToFirst()) {
                // ONLY THE FIRST ROW IS READ. A PRIMARY KEY MATCH GIVES AT MOST ONE ROW.
                return DatabaseResponseManager.getCallLog(c);
            }

            return null;
        }
        finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO DELETE A SINGLE CALL LOG ENTRY
     *
     * @param callLogId - CALL LOG ID
     * ------------------------------------------------------------------------
     *
     * @return int - NUMBER OF DELETED RECORDS
     */
    public int deleteCallLog(long callLogId) {
        // PREPARE DATA
        String where = AppConstant.CallLogTableFields.ID.getValue() + " = ? ";
        String[] selectionArgs = new String[] { "" + callLogId };
        // THE RETURNED VALUE IS THE NUMBER OF ROWS REMOVED. IT IS 0 WHEN NO ROW HAS THE GIVEN ID.
        return databaseManagerObj.deleteData(AppConstant
                .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs);
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO DELETE A ALL ENTRIES FOR A USER
     *
     * @param contactId - USER'S CONTACT ID
     * ------------------------------------------------------------------------
     *
     * @return int - NUMBER OF DELETED RECORDS
     */
    public int deleteCallLogForUser(long contactId) {
        // PREPARE DATA
        String where = AppConstant.CallLogTableFields.CONTACT_ID.getValue() + " = ? ";
        String[] selectionArgs = new String[] { "" + contactId };
        return databaseManagerObj.deleteData(AppConstant
                .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs);
    }

    /**
     * ------------------------------------------------------------------------
     * GET MISSED CALL COUNT OF A SPECIFIC TYPE FOR A CONTACT
     *
     * @param contactModel - CONTACT MODEL INSTANCE
     * ------------------------------------------------------------------------
     *
     * @return int
     */
    public int getMissedCallCountForContact(ContactModel contactModel, CallLogModel.CallType callType) {

        // ONE TO ONE CALLS USE THE LAST ACKNOWLEDGED AUDIO CALL LOG ID. EVERY OTHER TYPE FALLS TO
        // THE VIDEO MARKER.
        long lastAckCallLog;
        if (callType == CallLogModel.CallType.OneToOne)
            lastAckCallLog = contactModel.getLastAckCallLogId();
        else
            lastAckCallLog = contactModel.getLastAckVideoCallLogId();

        // THIS COUNTS MISSED ROWS NEWER THAN THE ACKNOWLEDGED ID. FOR EXAMPLE, WITH THE MARKER AT
        // 10 AND MISSED ROWS WITH IDS 9, 11 AND 12, THE COUNT IS 2. THIS RELIES ON IDS GROWING
        // OVER TIME.
        String where = AppConstant.CallLogTableFields.CONTACT_ID.getValue() + " = ? AND "  // CONTACT ID
                + AppConstant.CallLogTableFields.DISPOSITION.getValue() + " = ? AND " // CALL DISPOSITION
                + AppConstant.CallLogTableFields.CALL_TYPE.getValue() + " = ? AND " // CALL TYPE
                + AppConstant.CallLogTableFields.ID.getValue() + " > ? ";

        // PREPARE DATA
        String dMissed = "0";
        String dType = "" + callType.getValue();
        // THE CONTACT'S USER ID IS BOUND TO THE CONTACT ID COLUMN. "0" IS THE DISPOSITION VALUE
        // THIS QUERY TREATS AS MISSED.
        String[] selectionArgs = new String[] { "" + contactModel.getUserId(), dMissed, dType, ""+lastAckCallLog};

        // RUN THE QUERY
        Cursor c = null;
        try {
            // THE QUERY RETURNS FULL ROWS ONLY SO THAT getCount CAN BE READ. NO ROW DATA IS USED.
            c = databaseManagerObj.getData(AppConstant
                            .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs,
                    null, null);

            // GET THE COUNT
            return c.getCount();
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * GET MISSED CALL COUNT OF A SPECIFIC TYPE FOR A CONTAINER
     *
     * @param containerId - CONTAINER ID
     * ------------------------------------------------------------------------
     *
     * @return int
     */
    public int getMissedCallCountForContainer(long containerId, CallLogModel.CallType callType) {

        // WHEN THE CONTAINER HAS NO SELF PARTICIPANT, THERE IS NO ACKNOWLEDGED MARKER TO COMPARE
        // AGAINST, SO THE COUNT IS 0.
        ParticipantModel selfParticipant = ParticipantDataManager.getSharedInstance().getSelfParticipant(containerId);
        if(selfParticipant == null)
            return 0;
        else {
            long lastAckCallLog;
            // HERE Group SELECTS THE AUDIO MARKER. ANY OTHER TYPE USES THE VIDEO MARKER.
            if(callType == CallLogModel.CallType.Group)
                lastAckCallLog = selfParticipant.lastAckCallLogId;
            else
                lastAckCallLog = selfParticipant.lastAckVideoCallLogId;

            String where = AppConstant.CallLogTableFields.CONVERSATION_ID.getValue() + " = ? AND "  // CONVERSATION ID
                    + AppConstant.CallLogTableFields.DISPOSITION.getValue() + " = ? AND " // CALL DISPOSITION
                    + AppConstant.CallLogTableFields.CALL_TYPE.getValue() + " = ? AND " // CALL TYPE
                    + AppConstant.CallLogTableFields.ID.getValue() + " > ? ";

            // PREPARE DATA
            String dMissed = "0";
            String dType = "" + callType.getValue();
            String[] selectionArgs = new String[]{"" + containerId, dMissed, dType, ""+lastAckCallLog};

            // RUN THE QUERY
            Cursor c = null;
            try {
                c = databaseManagerObj.getData(AppConstant
                                .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs,
                        null, null);

                return c.getCount();
            } finally {
                // CLOSE THE CURSOR
                if (null != c)
                    c.close();
            }
        }
    }

    /**
     * ------------------------------------------------------------------------
     * GET MISSED CALL COUNT OF A SPECIFIC TYPE FOR A CONTAINERLESS CALL
     *
     * @param selfParticipant - PARTICIPANT MODEL INSTANCE
     * @param hostCallNumber - CALL TITLE TO MATCH
     * @param callType - CALL TYPE
     *
     * ------------------------------------------------------------------------
     *
     * @return int
     */
    public int getMissedCallCountForContainerless(ParticipantModel selfParticipant, String hostCallNumber, CallLogModel.CallType callType) {

        long lastAckCallLog;
        // THE MARKER IS READ FROM selfParticipant WITHOUT A NULL CHECK, SO THE CALLER MUST PASS A
        // PARTICIPANT.
        if (callType == CallLogModel.CallType.Group)
            lastAckCallLog = selfParticipant.lastAckCallLogId;
        else
            lastAckCallLog = selfParticipant.lastAckVideoCallLogId;

        String where = AppConstant.CallLogTableFields.CONVERSATION_ID.getValue() + " = ? AND "  // CONVERSATION ID
                + AppConstant.CallLogTableFields.DISPOSITION.getValue() + " = ? AND " // CALL DISPOSITION
                + AppConstant.CallLogTableFields.CALL_TYPE.getValue() + " = ? AND " // CALL TYPE
                + AppConstant.CallLogTableFields.ID.getValue() + " > ? ";

        // PREPARE DATA
        String dMissed = "0";
        String dType = "" + callType.getValue();
        // A CONVERSATION ID OF "0" SELECTS CALLS THAT BELONG TO NO CONTAINER. THE CALL TITLE IS
        // MATCHED BELOW IN MEMORY INSTEAD OF IN SQL.
        String[] selectionArgs = new String[] { "0", dMissed, dType, "" + lastAckCallLog };

        // RUN THE QUERY
        Cursor c = null;
        int count = 0;
        try {
            c = databaseManagerObj.getData(AppConstant
                            .CallLogTableFields.CALL_LOG_TABLE.getValue(), where, selectionArgs,
                    null, null);

            // COUNT CALL LOGS WHOSE TITLE MATCHES THE GIVEN CALL NUMBER
            ArrayList callLogs = DatabaseResponseManager.getCallLogs(c);
            // THE CURSOR IS FULLY READ INTO MODELS BEFORE THIS LOOP, SO CLOSING IT IN finally DOES
            // NOT AFFECT THE COUNT.
            for (Iterator<CallLogModel> iterator = callLogs.iterator(); iterator.hasNext(); ) {
                CallLogModel callLog = iterator.next();
                // TITLES ARE COMPARED BY hashCode. A NULL callTitle OR A NULL hostCallNumber
                // THROWS NullPointerException.
                if(callLog.callTitle.hashCode() == hostCallNumber.hashCode())
                    count++;
            }

            return count;
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * INITIALIZE DATABASE MANAGER
     *
     * @param databaseManager - DATABASE MANAGER INSTANCE
     * ------------------------------------------------------------------------
     */
    public void initializeDatabaseManager(DatabaseManager databaseManager) {
        // THIS MUST RUN BEFORE ANY OTHER METHOD. CALLING IT AGAIN REPLACES THE MANAGER FOR ALL
        // USERS OF THE SHARED INSTANCE.
        this.databaseManagerObj = databaseManager;
    }
}
