/*
 * Reads and writes contact rows in the local SQLite database through a shared DatabaseManager.
 * Model-to-ContentValues conversion is handed to DatabaseQueryManager, and cursor-to-model
 * conversion to DatabaseResponseManager. The single lazily created instance holds no database
 * handle until initializeDatabaseManager is called, so that call must come before any query or
 * write. Besides single-row insert, update, delete and lookup by user id, it builds raw joins with
 * the conversation participant and conversation tables. These find contacts to reinvite, and a
 * LIKE-based name search returns matching ids.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SearchHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ContactsDataManager {

    private static final String TAG = "ContactsDataManager";
    /**
     * Created on first call to getSharedInstance and then reused, so every caller shares the same
     * databaseManagerObj.
     */
    private static ContactsDataManager instance;
    /**
     * Stays null until initializeDatabaseManager runs; every other method dereferences it.
     */
    private DatabaseManager databaseManagerObj;

    public static ContactsDataManager getSharedInstance() {
        if (instance == null) {
            instance = new ContactsDataManager();
        }
        return instance;
    }

    /**
     * Elements are cast to ContactModel one by one, so a wrong element type throws and stops the
     * loop before commitTransaction is reached.
     */
    public void insertContacts(List contactsList) {

        databaseManagerObj.startTransaction();
        try {
            for (Object contactsModel : contactsList) {
                insertContact((ContactModel) contactsModel);
            }
            databaseManagerObj.commitTransaction();
        } finally {
            // Runs in finally so the transaction is ended whether the loop completed or threw.
            databaseManagerObj.stopTransaction();
        }
    }

    /**
     * Returns the id from the conflict-replace insert, or -1 without touching the database when
     * the model is null.
     */
    public long insertContact(ContactModel contactModel) {

        long id = -1;
        if (contactModel != null) {
            ContentValues contentValues = DatabaseQueryManager.getContentValuesForContact(contactModel);
            // With conflict replace, a contact whose key already exists overwrites the old row
            // instead of failing.
            id = databaseManagerObj.insertDataWithConflictReplace((AppConstant.ContactTableFields.CONTACT_TABLE.getValue()), contentValues);
        }
        return id;
    }

    /**
     * Matches on user id only and returns updateData's result, or -1 for a null model.
     */
    public long updateContact(ContactModel contactModel) {

        long rowupdated = -1;
        if (contactModel != null) {
            ContentValues contentValues = DatabaseQueryManager.getContentValuesForContact(contactModel);
            String whereClause = AppConstant.ContactTableFields.USER_ID.getValue() + "=?";
            // The long id is turned into a string bind argument by concatenating it with an empty
            // string.
            String[] whereArgs = new String[]{"" + contactModel.getUserId()};
            rowupdated = databaseManagerObj.updateData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), contentValues, whereClause, whereArgs);
        }
        return rowupdated;
    }

    /**
     * Returns deleteData's result for rows with this user id, or -1 when the id is null.
     */
    public long deleteContact(Long contactID) {

        long rowDeleted = -1;
        if (contactID != null) {
            String where = AppConstant.ContactTableFields.USER_ID.getValue() + "=?";
            String[] whereArgs = new String[]{"" + contactID};
            rowDeleted = databaseManagerObj.deleteData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), where, whereArgs);
        }
        return rowDeleted;
    }

    /**
     * Unlike updateContact there is no null check, so a null model throws on its first use. The
     * values come from the update-specific builder rather than the full contact one.
     */
    public void updateContactFavoriteNotification(ContactModel contactModel) {

        ContentValues contentValues = DatabaseQueryManager.getContentValuesToUpdateContact(contactModel);
        String whereClause = AppConstant.ContactTableFields.USER_ID.getValue() + " = ?";
        String[] whereArgs = new String[]{"" + contactModel.getUserId()};
        int rowupdated = databaseManagerObj.updateData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), contentValues, whereClause, whereArgs);
        NetsfereLog.d(TAG, "updateContactFavoriteNotification contactId=" + rowupdated + ", isFavorite=" + contactModel.isFavorite() + ", notificationType=" + contactModel.getNotificationType(), true);

    }

    public ArrayList<ContactModel> getSortedEnabledContacts() {

        // Only rows with the enabled flag set to 1 are returned, ordered by display name without
        // regard to case.
        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), AppConstant.ContactTableFields.CONTACT_ENABLED.getValue() + "=1", null, AppConstant.ContactTableFields.DISPLAY_NAME.getValue() + " COLLATE NOCASE ASC", null)) {
            return DatabaseResponseManager.getContacts(cursor, false);
        }
    }

    public ArrayList<ContactModel> getContacts() {

        try (Cursor cursor = databaseManagerObj.getData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), null, null, null, null)) {
            return DatabaseResponseManager.getContacts(cursor, false);
        }
    }

    /**
     * Counts contact rows, optionally adding one for a global contact that is not in the count.
     * With user id 57 and isCounseling false, both 57 and 0 are excluded. A stored count of 12
     * then returns 13 when isGlobalContactAdded is true. When the cursor is null or empty it
     * returns 0 and the extra one is not added.
     */
    public int getContactsCount(boolean isGlobalContactAdded, boolean isCounseling) {

        String query = "SELECT COUNT(*)" + " FROM " + AppConstant.ContactTableFields.CONTACT_TABLE.getValue();
        long userId = SharedPreferenceManager.getSharedInstance().getUserID();

        List<String> conditions = new ArrayList<>();

        // Exclude current user
        conditions.add(AppConstant.ContactTableFields.USER_ID + " <> " + userId);

        // If not allowed, exclude globalContact (user id = 0)
        if (!isCounseling) {
            conditions.add(AppConstant.ContactTableFields.USER_ID + " <> 0");
        }

        // If there are any conditions, join them with AND and append WHERE clause
        if (!conditions.isEmpty()) {
            query += " WHERE " + TextUtils.join(" AND ", conditions);
        }
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                if (isGlobalContactAdded) {
                    return cursor.getInt(0) + 1;
                }
                return cursor.getInt(0);
            }
        }
        return 0;
    }

    /**
     * Joins contacts to the participants of one conversation and keeps only those matched by the
     * bound values below.
     */
    public ArrayList<ContactModel> getReinviteSetSilentObserverContacts(long conversationID) {

        String query = "SELECT C.* FROM " + AppConstant.ContactTableFields.CONTACT_TABLE.getValue() + " as C, " + AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue() + " as P" + " WHERE P." + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " = ?" + " AND C." + AppConstant.ContactTableFields.USER_ID.getValue() + " = P." + AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() + " AND ( C." + AppConstant.ContactTableFields.USER_ID.getValue() + " = ? OR C." + AppConstant.ContactTableFields.GUEST_SRC_USER_ID.getValue() + " = ? )" + " AND P." + AppConstant.ConversationParticipantTableFields.REINVITE.getValue() + " = ?";
        // User id 2 (directly or as guest source) with the reinvite flag set
        String conversationIDStr = "" + conversationID;
        // Order matches the four placeholders: conversation id, user id, guest source user id,
        // reinvite flag.
        String[] selectionArgs = new String[]{conversationIDStr, "2", "2", "1"};

        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, selectionArgs)) {
            return DatabaseResponseManager.getContacts(cursor, true);
        }
    }

    /**
     * Finds enabled contacts, other than the current user, that hold a participant row flagged for
     * reinvite. The row must be in a conversation whose recovery data text contains recoveryType 0
     * or 1.
     */
    public ArrayList<ContactModel> getReinviteContactsData() {

        long userID = SharedPreferenceManager.getSharedInstance().getUserID();
        // GROUP BY user id collapses a contact who qualifies in several conversations into one
        // result row.
        String query = "SELECT C.* FROM " + AppConstant.ContactTableFields.CONTACT_TABLE.getValue() + " as C, " + AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue() + " as CP, " + AppConstant.ConversationTableFields.CONVERSATION_TABLE.getValue() + " as CO" + " WHERE C." + AppConstant.ContactTableFields.CONTACT_ENABLED.getValue() + " = 1" + " AND C." + AppConstant.ContactTableFields.USER_ID.getValue() + " <> ?" + " AND CP." + AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() + " = C." + AppConstant.ContactTableFields.USER_ID.getValue() + " AND CP." + AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue() + " = CO." + AppConstant.ConversationTableFields.CONVERSATION_ID.getValue() + " AND CP." + AppConstant.ConversationParticipantTableFields.REINVITE.getValue() + " = 1" + " AND (CO." + AppConstant.ConversationTableFields.RECOVERY_DATA.getValue() + " LIKE '%recoveryType\":0%' OR " + "CO." + AppConstant.ConversationTableFields.RECOVERY_DATA.getValue() + " LIKE '%recoveryType\":1%') " + "GROUP BY C." + AppConstant.ContactTableFields.USER_ID.getValue();
        // Excludes the current user
        String[] selectionArgs = new String[]{userID + ""};
        try (Cursor cursor = databaseManagerObj.getDataForRawQuery(query, selectionArgs)) {
            return DatabaseResponseManager.getContacts(cursor, false);
        }
    }

    /**
     * Expects responseData to be a JSONArray; any other type throws ClassCastException. For each
     * element it reads participantId and clears the reinvite flag.
     */
    void updateContactReinviteState(NotificationModel notificationModel) {

        JSONArray jsonArray = (JSONArray) notificationModel.responseModel.responseData;
        for (int i = 0; i < jsonArray.length(); i++) {
            int updateStatus = 0;
            long contactID = JSONUtility.getLongFromJSONObject(JSONUtility.getJSONObjectFromJSONArray(jsonArray, i), "participantId");
            ContentValues contentValues = DatabaseQueryManager.getContentValuesForReinviteStatusUpdate(false, AppConstant.ConversationParticipantTableFields.REINVITE.getValue());
            // The where clause names only the contact id, so the flag is cleared in every
            // conversation that contact participates in.
            String whereClause = AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue() + " = ?";
            String[] whereArgs = new String[]{contactID + ""};
            updateStatus = databaseManagerObj.updateData(AppConstant.ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE.getValue(), contentValues, whereClause, whereArgs);
            NetsfereLog.d(TAG, "Updated Reinvite Status for Contact ID" + updateStatus, true);
        }
    }

    public ArrayList<ContactModel> getSortedEnabledFavoriteContacts() {

        Cursor contactCursor = null;
        try {
            contactCursor = databaseManagerObj.getData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), AppConstant.ContactTableFields.CONTACT_ENABLED.getValue() + " = 1 AND " + AppConstant.ContactTableFields.FAVORITE.getValue() + " =? ", new String[]{"1"}, AppConstant.ContactTableFields.DISPLAY_NAME.getValue() + " COLLATE NOCASE ASC", null);
            return DatabaseResponseManager.getContacts(contactCursor, false);
        } finally {
            // Closed by hand in finally, with the same effect as the try-with-resources used by
            // the other queries.
            if (contactCursor != null) contactCursor.close();
        }
    }

    /**
     * Builds one LIKE test per search token, joined with OR, so a row matching any token is
     * returned. Tokens "ann" and "lee" give (LOWER(name) LIKE ? OR LOWER(name) LIKE ?) with args
     * "%ann%" and "%lee%".
     */
    public Set<Long> getMatchingContactIds(String constraint, boolean enabledOnly) {

        List<String> args = new ArrayList<>();
        String[] searchTerms = SearchHelper.splitSearchTermIntoTokens(constraint);

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT *");
        queryBuilder.append(" FROM ");
        queryBuilder.append(AppConstant.ContactTableFields.CONTACT_TABLE.getValue());
        queryBuilder.append(" WHERE ");

        // When enabledOnly is true, the enabled filter is ANDed in front of the parenthesised OR
        // group.
        if (enabledOnly) {
            queryBuilder.append(AppConstant.ContactTableFields.CONTACT_ENABLED.getValue());
            queryBuilder.append(" = ");
            queryBuilder.append(1);
            queryBuilder.append(" AND ");
        }

        queryBuilder.append("(");
        boolean first = true;
        for (String term : searchTerms) {
            if (!first) {
                queryBuilder.append(" OR ");
            }
            queryBuilder.append(getMatchTerm(AppConstant.ContactTableFields.DISPLAY_NAME.getValue(), term, args));
            first = false;
        }
        queryBuilder.append(")");

        NetsfereLog.i(TAG, "SQL query for CONTACTS search: " + queryBuilder + ", args=" + args, true);

        try (Cursor cursor = databaseManagerObj.getDataForRawQueryWithList(queryBuilder.toString(), args)) {
            Set<Long> contactIds = new HashSet<>();
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Columns are read by position from SELECT *, so indexes 0 and 16 depend on
                    // the table's column order.
                    long contactId = (long) cursor.getDouble(0);
                    long globalContactId = (long) cursor.getDouble(16);
                    // Rows where either value is 2 are left out of the result. Duplicate ids
                    // collapse in the HashSet.
                    if (contactId != 2 && globalContactId != 2) {
                        contactIds.add(contactId);
                    }
                    cursor.moveToNext();
                }
            }
            return contactIds;
        }
    }

    /**
     * Appends the bound pattern to args as a side effect, so call order must match placeholder
     * order in the query.
     */
    private String getMatchTerm(String column, String value, List args) {
        args.add("%" + value + "%");
        return "LOWER(" + column + ") LIKE ?";
    }

    /**
     * Returns the first row with this user id, or null when none exists.
     */
    public ContactModel getContactModel(long contactId) {


        String whereclause = AppConstant.ContactTableFields.USER_ID.getValue() + " = ?";
        String[] whereargs = new String[]{contactId + ""};

        try (Cursor contactCursor = databaseManagerObj.getData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), whereclause, whereargs, null, null)) {
            if (contactCursor != null && contactCursor.moveToFirst()) {
                return DatabaseResponseManager.getContact(contactCursor);
            }
        }
        return null;
    }

    /**
     * Collects user ids of contacts with notification type 1, sorted by display name without
     * regard to case.
     */
    public ArrayList<Long> getContactIdsWithPersistentNotificationSet() {

        String query = "SELECT " + AppConstant.ContactTableFields.USER_ID.getValue() + " FROM " + AppConstant.ContactTableFields.CONTACT_TABLE.getValue() + " WHERE " + AppConstant.ContactTableFields.NOTIFICATION_TYPE.getValue() + " = 1" + " ORDER BY " + AppConstant.ContactTableFields.DISPLAY_NAME.getValue() + " COLLATE NOCASE ASC";
        try (Cursor contactCursor = databaseManagerObj.getDataForRawQuery(query, null)) {
            if (contactCursor != null && contactCursor.moveToFirst()) {
                ArrayList<Long> contactIds = new ArrayList<>();
                while (!contactCursor.isAfterLast()) {
                    contactIds.add((long) contactCursor.getDouble(0));
                    contactCursor.moveToNext();
                }
                return contactIds;
            }
        }
        // Returns null rather than an empty list when no row matches, so callers must check for
        // null.
        return null;
    }

    /**
     * True only for an enabled contact whose avatar version is above 1. A missing contact or a
     * version of 0 or 1 gives false.
     */
    public boolean isSyncedContact(long contactId) {

        ContactModel contactModel = getContactModel(contactId);

        if (contactModel != null) {
            return contactModel.isContactEnabled() && contactModel.getAvatarVer() > 1;
        }
        return false;
    }

    /**
     * Looks up the contact for a guest by both source user id and guest organisation id. It
     * returns the first match, or null.
     */
    public ContactModel getGuestContactModel(long guestSrcUserId, long guestOrgId) {

        String selection = AppConstant.ContactTableFields.GUEST_SRC_USER_ID.getValue() + " = ? AND " + AppConstant.ContactTableFields.GUEST_ORG_ID.getValue() + " = ?";
        String[] selectionArgs = new String[]{guestSrcUserId + "", guestOrgId + ""};

        ContactModel guestContactModel = null;

        try (Cursor contactCursor = databaseManagerObj.getData(AppConstant.ContactTableFields.CONTACT_TABLE.getValue(), selection, selectionArgs, null, null)) {
            if (contactCursor != null && contactCursor.moveToFirst()) {
                guestContactModel = DatabaseResponseManager.getContact(contactCursor);
            }
        }
        return guestContactModel;
    }

    /**
     * Counts enabled rows and reports whether that count is above zero. A null or empty cursor
     * gives false.
     */
    public boolean isAnyEnabledContacts() {
        boolean isAnyEnabledContacts = false;
        String query = "SELECT COUNT (" + AppConstant.ContactTableFields.CONTACT_ENABLED.getValue() + ") FROM " + AppConstant.ContactTableFields.CONTACT_TABLE.getValue() + " WHERE " + AppConstant.ContactTableFields.CONTACT_ENABLED.getValue() + " = 1";

        try (Cursor countCursor = databaseManagerObj.getDataForRawQuery(query, null)) {
            if (countCursor != null && countCursor.moveToFirst()) {
                int count = countCursor.getInt(0);
                isAnyEnabledContacts = count > 0;
            }
        }
        return isAnyEnabledContacts;
    }

    /**
     * Must be called before any other instance method, since each one uses this handle.
     */
    public void initializeDatabaseManager(DatabaseManager databaseManager) {
        databaseManagerObj = databaseManager;
    }
}
