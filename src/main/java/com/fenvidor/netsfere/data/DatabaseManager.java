/*
 * Owns the app's single SQLite database. It builds the full version-37 schema on a fresh install,
 * migrates older files one step at a time, and wraps SQLiteDatabase calls for inserts, queries,
 * updates, deletes, raw SQL and transactions. Callers get the one instance through
 * getSharedInstance, and every data method goes through getDatabase; the first call to getDatabase
 * opens the file and lets SQLiteOpenHelper run onCreate or onUpgrade. Upgrade steps reuse the
 * create builders, so a table created during an upgrade already has its current columns, and later
 * steps that add columns to such a table use addColumnSafe. A full-sync event is raised after
 * every migration.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.constant.AppConstant.CallLogTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ContactTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ConversationParticipantTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ConversationTableFields;
import com.fenvidor.netsfere.constant.AppConstant.GuestOrganizationTableFields;
import com.fenvidor.netsfere.constant.AppConstant.GuestSilentObserverLogTableField;
import com.fenvidor.netsfere.constant.AppConstant.MessageTableFields;
import com.fenvidor.netsfere.constant.AppConstant.QuickReplyMessageTableFields;
import com.fenvidor.netsfere.constant.AppConstant.TeamMemberTableFields;
import com.fenvidor.netsfere.constant.AppConstant.TeamTableFields;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.FullSyncRequestOnUpgrade;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The schema version 37 is fixed in the constructor. Raising it needs three changes: a new
 * upgradeToVersionN step, a matching case at the end of the onUpgrade switch, and the same column
 * change in the create builder, so that fresh and upgraded databases end with the same columns.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseManager";
    /**
     * Set lazily by getSharedInstance and never reset. closeDatabase closes the SQLite handle but
     * keeps this object, so the next getDatabase call reopens the same file.
     */
    private static DatabaseManager sharedInstance = null;

    /**
     * Only the first call's context and databaseName take effect. Later calls return the existing
     * instance even when they pass a different name, so this method never opens a second database
     * file.
     */
    public static DatabaseManager getSharedInstance(Context context, String databaseName) {
        if (sharedInstance == null) {
            sharedInstance = new DatabaseManager(context, databaseName);
        }
        return sharedInstance;
    }

    private DatabaseManager(Context context, String databaseName) {
        // A null cursor factory means default cursors. SQLiteOpenHelper compares 37 with the
        // version stored in the file. A new file gets onCreate, a lower stored version gets
        // onUpgrade, and a higher one gets onDowngrade. This class does not override onDowngrade,
        // so the helper's default applies, which throws.
        super(context, databaseName, null, 37);
    }

    public SQLiteDatabase getDatabase() {
        // Every read and write in this class passes through here. The helper caches the open
        // handle. The first call, and the first call after closeDatabase, opens the file and runs
        // onCreate or onUpgrade inside one transaction, so schema errors surface from this call.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a file with no stored version, so every table is built directly in its
        // latest form and no upgradeToVersion step runs on a new install. The version in this log
        // text is written by hand and must match the constructor's value.
        NetsfereLog.d(TAG, "onCreate db: " + this.getDatabaseName() + " v. 37", false);
        //create contacts table
        createContactTable(db);
        //create conversation table
        createConversationTable(db);
        //create conversation participants table
        createConversationParticipantTable(db);
        //create messages table
        createMessageTable(db);
        // create contact info tables
        createContactAttributeTables(db);
        // Both attribute tables use literal column names such as attrId and userId rather than
        // AppConstant fields, so any query on them must use those exact names.
        createContactAttributeValuesTables(db);
        //create quick reply messages table
        createQRMessagesTable(db);
        //create guest organizations table
        createGuestOrganizationsTable(db);
        //create call log table
        createCallLogTable(db);
        // Gives the quoted-message table the same columns as messages, because both are built by
        // createBaseMessageTable.
        createQuotedMessageTable(db);
        createGuestSilentObserversLogTable(db);
        createTeamsTable(db);
        createTeamMembersTable(db);
        // No table here declares a foreign key, so the order of these create calls does not affect
        // whether they succeed.
        createQuickStatusesTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NetsfereLog.d(TAG, "onUpgrade db: " + this.getDatabaseName() + " from " + oldVersion + " to " + newVersion, false);
        // Each case falls through so that every later upgrade step is applied in order
        switch (oldVersion) {
            case 1 /*v1*/:
            case 2 /*v2*/:
            case 3 /*v3*/:
            case 4 /*v4*/:
            case 5 /*v5*/:
                // special case, upgrade from versions 1 to 5 straight to v6
                upgradeToVersion2to6(db);
            case 6 /*v6*/:
                // upgrade to v7
                // changes:
                // - contact table
                //      - add "notification_type" column
                upgradeToVersion7(db);
            case 7 /*v7*/:
                upgradeToVersion8(db);
            case 8 /*v8*/:
                upgradeToVersion9(db);
            case 9 /*v9*/:
                upgradeToVersion10(db);
            case 10 /*v10*/:
                upgradeToVersion11(db);
            case 11 /*v11*/:
                upgradeToVersion12(db);
            case 12 /*v12*/:
                upgradeToVersion13(db);
            case 13 /*v13*/:
                upgradeToVersion14(db);
            case 14 /* 14 */:
                upgradeToVersion15(db);
            case 15 /* 15 */:
                upgradeToVersion16(db);
            case 16 /* 16 */:
                upgradeToVersion17(db);
            case 17 /* 17 */:
                upgradeToVersion18(db);
            case 18 /* 18 */:
                upgradeToVersion19(db);
            case 19 /* 19 */:
                upgradeToVersion20(db);
            case 20 /* 20 */:
                upgradeToVersion21(db);
            case 21 /* 21 */:
                upgradeToVersion22(db);
            case 22 /* 22 */:
                upgradeToVersion23(db);
            case 23 /* 23 */:
                upgradeToVersion24(db);
            case 24 /* 24 */:
                upgradeToVersion25(db);
            // No separate step exists for version 26. Databases at 25 and at 26 both run
            // upgradeToVersion27 and continue down the chain from there.
            case 25:
            case 26:
                upgradeToVersion27(db);
            case 27 /* 27 */:
                // upgradeToVersion28 copies REINVITE, IS_WRITE_ENABLED, UNREAD_COUNT, RSVP_STATUS
                // and LAST_SEEN_TIMESTAMP, which earlier steps add. It must therefore stay after
                // those steps in this chain.
                upgradeToVersion28(db);
            case 28 /* 28 */:
                upgradeToVersion29(db);
            case 29:
                upgradeToVersion30(db);
            case 30:
                upgradeToVersion31(db);
            case 31:
                upgradeToVersion32(db);
            case 32:
                upgradeToVersion33(db);
            case 33:
                upgradeToVersion34(db);
            case 34:
                upgradeToVersion35(db);
            case 35:
                upgradeToVersion36(db);
            case 36:
                // This is the newest step. A new schema version adds its case after this one and
                // before default.
                upgradeToVersion37(db);
            // Reached by fall-through after step 37. The helper calls onUpgrade only when the
            // stored version is below 37, so an oldVersion of 37 or more never arrives here.
            default:
                break;
        }
        // Runs after every upgrade, whatever oldVersion was. It runs inside the helper's upgrade
        // transaction, so the event is raised before the new version number is committed.
        requestFullSync();
    }

    private void requestFullSync() {
        DebugUtility.printDebug(TAG, "Requesting full sync upon upgrade");
        // The builder is created with no fields set. The request only carries the event to
        // FullSyncRequestOnUpgrade.
        final RequestModel requestModel = new RequestModel.Builder().create();
        FullSyncRequestOnUpgrade.INSTANCE.raise(requestModel);
    }

    /**
     * create contact table
     */
    private void createContactTable(SQLiteDatabase db) {
        // USER_ID is the NOT NULL primary key, so with its null default an insert that leaves it
        // out fails instead of storing a row. SQLite maps DOUBLE to REAL affinity, VARCHAR to TEXT
        // and BOOL to NUMERIC, so flags are stored as numbers. ACCOUNT_STATUS defaults to 1 and
        // VISIBLE to 1, so rows inserted without them count as active and visible.
        final String createStatement = "CREATE TABLE "
                + getContactTableName()
                + " ("
                + ContactTableFields.USER_ID.getValue()
                + " DOUBLE NOT NULL DEFAULT (null),"
                + ContactTableFields.DISPLAY_NAME.getValue()
                + " VARCHAR,"
                + ContactTableFields.CURRENT_AVATAR_VERSION.getValue()
                + " DOUBLE DEFAULT (null),"
                + ContactTableFields.FAVORITE.getValue() + " BOOL,"
                + ContactTableFields.PRESENT.getValue() + " BOOL,"
                + ContactTableFields.TRACK.getValue() + " BOOL,"
                + ContactTableFields.CONTACT_ENABLED.getValue() + " BOOL,"
                + ContactTableFields.PUBLIC_KEY.getValue() + " VARCHAR,"
                + ContactTableFields.MOBILE_NUMBER.getValue() + " VARCHAR,"
                + ContactTableFields.COUNTRY_CODE.getValue() + " VARCHAR,"
                + ContactTableFields.NOTIFICATION_TYPE.getValue() + " DOUBLE,"
                + ContactTableFields.IS_GUEST_USER.getValue() + " BOOL,"
                + ContactTableFields.ACCOUNT_STATUS.getValue() + " INTEGER DEFAULT 1,"
                + ContactTableFields.GUEST_ORG_ID.getValue() + " DOUBLE DEFAULT (null),"
                + ContactTableFields.LAST_ACK_CALL_LOG_ID.getValue() + " DOUBLE NOT NULL DEFAULT 0,"
                + ContactTableFields.VISIBLE.getValue() + " BOOL DEFAULT (1),"
                + ContactTableFields.GUEST_SRC_USER_ID.getValue() + " INTEGER DEFAULT 0,"
                + ContactTableFields.EMAIL.getValue() + " VARCHAR,"
                + ContactTableFields.MEETING_POINT.getValue() + " VARCHAR,"
                + ContactTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue() + " DOUBLE NOT NULL DEFAULT 0,"

                + "PRIMARY KEY("
                + ContactTableFields.USER_ID.getValue()
                + ")" + ")";
        // Plain CREATE TABLE with no IF NOT EXISTS. This is safe only because onCreate is the only
        // caller, and there the table cannot exist yet.
        db.execSQL(createStatement);
    }

    /**
     * create conversation table
     */
    private void createConversationTable(SQLiteDatabase db) {
        // Every column that upgrade steps append to this table is also listed here, so a new
        // install matches an upgraded one. The single-space default of GROUP_CALL_SERVER_URL
        // repeats the default used in upgradeToVersion22.
        final String createStatement = "CREATE TABLE "
                + getConversationTableName()
                + " ("
                + ConversationTableFields.CONVERSATION_ID.getValue()
                + " DOUBLE NOT NULL DEFAULT (null),"
                + ConversationTableFields.TITLE.getValue() + " VARCHAR,"
                + ConversationTableFields.TYPE.getValue() + " BOOL,"
                + ConversationTableFields.CREATION_TIME.getValue()
                + " DOUBLE,"
                + ConversationTableFields.FAVORITE.getValue() + " BOOL,"
                + ConversationTableFields.MUTED.getValue() + " BOOL,"
                + ConversationTableFields.LAST_SEEN_MESSAGE_ID.getValue()
                + " DOUBLE DEFAULT (null),"
                + ConversationTableFields.PARTICIPANTS_VER.getValue()
                + " DOUBLE DEFAULT (0),"
                + ConversationTableFields.OWNER_ID.getValue() + " DOUBLE,"

                + ConversationTableFields.CONVERSATION_KEY.getValue()
                + " VARCHAR,"
                + ConversationTableFields.CONVERSATION_KEY_IV.getValue()
                + " VARCHAR,"
                + ConversationTableFields.NOTIFICATION_DELAY.getValue()
                + " DOUBLE,"

                + ConversationTableFields.RECOVERY_DATA.getValue()
                + " VARCHAR,"
                + ConversationTableFields.INVITER_ID.getValue() + " DOUBLE,"

                + ConversationTableFields.IS_CHANNEL.getValue() + " BOOL,"
                + ConversationTableFields.PROP_WRITE_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.PROP_LEAVE_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.PROP_FAV_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.PROP_MUTE_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.PROP_COMPOSING_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.PROP_READ_STATUS_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.PROP_PUSH_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.ICON_DATA_URI.getValue() + " BLOB,"
                + ConversationTableFields.HAS_GUEST_USER.getValue() + " BOOL,"
                + ConversationTableFields.HAS_SILENT_OBSERVER.getValue() + " BOOL DEFAULT (0),"
                + ConversationTableFields.NETSTREAM_STATUS.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationTableFields.NETSTREAM_PRESENTER.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationTableFields.IS_MEETING.getValue() + " BOOL,"
                + ConversationTableFields.MEETING_INFO.getValue() + " VARCHAR,"
                + ConversationTableFields.CONTAINER_DESC.getValue() + " VARCHAR,"
                + ConversationTableFields.MEETING_RSVP.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationTableFields.QUICK_POLL_ID.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationTableFields.GROUP_CALL_STATUS.getValue() + " INTEGER DEFAULT 0,"
                + ConversationTableFields.SRC_CONTAINER_ID.getValue() + " INTEGER DEFAULT 0,"
                + ConversationTableFields.SRC_ORG_ID.getValue() + " INTEGER DEFAULT 0,"
                + ConversationTableFields.UPDATED_TIMESTAMP.getValue() + " DOUBLE NOT NULL DEFAULT 0,"
                + ConversationTableFields.GROUP_CALL_SERVER_URL.getValue() + " VARCHAR NOT NULL DEFAULT ' ',"
                + ConversationTableFields.AUDIENCE_TEAM_ID.getValue() + " DOUBLE DEFAULT (0),"
                + ConversationTableFields.VIDEO_CALL_STATUS.getValue() + " INTEGER DEFAULT 0,"
                + ConversationTableFields.LAST_SEEN_MESSAGE_ID_OTHERS.getValue() + " DOUBLE DEFAULT 0,"
                + ConversationTableFields.EMERGENCY_ENABLED.getValue() + " BOOL,"
                + ConversationTableFields.MEETING_LINK_VERSION.getValue() + " INTEGER DEFAULT 0,"
                + ConversationTableFields.MARKED_UNREAD.getValue() + " BOOL,"
                + "PRIMARY KEY("
                + ConversationTableFields.CONVERSATION_ID.getValue() + ")"
                + ")";
        // Only onCreate calls this builder, so the plain CREATE TABLE never meets an existing
        // conversation table.
        db.execSQL(createStatement);
    }

    /**
     * create conversation participant table
     */
    private void createConversationParticipantTable(SQLiteDatabase db) {
        // Keyed on the pair (CONVERSATION_ID, CONTACT_ID), so there is one row per contact per
        // conversation. Inserting the same pair again conflicts, and the replace and ignore insert
        // helpers resolve that conflict differently. The key columns are not INTEGER PRIMARY KEY,
        // so SQLite lets them hold NULL.
        final String createStatement = "CREATE TABLE "
                + getConversationParticipantTableName()
                + " ("
                + ConversationParticipantTableFields.CONTACT_ID.getValue()
                + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.CONVERSATION_ID
                .getValue() + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID
                .getValue() + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.LAST_READ_MESSAGE_ID
                .getValue() + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.ACTIVE.getValue()
                + " BOOL DEFAULT 1,"
                + ConversationParticipantTableFields.REINVITE.getValue()
                + " BOOL,"
                + ConversationParticipantTableFields.IS_WRITE_ENABLED.getValue()
                + " BOOL,"
                + ConversationParticipantTableFields.UNREAD_COUNT.getValue()
                + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationParticipantTableFields.RSVP_STATUS.getValue()
                + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP
                .getValue() + " DOUBLE NOT NULL DEFAULT 0,"
                + ConversationParticipantTableFields.LAST_ACK_CALL_LOG_ID.getValue() + " DOUBLE DEFAULT 0,"
                + ConversationParticipantTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue() + " DOUBLE DEFAULT 0,"

                + "PRIMARY KEY("
                + ConversationParticipantTableFields.CONVERSATION_ID
                .getValue()
                + ", "
                + ConversationParticipantTableFields.CONTACT_ID.getValue()
                + ")"
                + ")";
        // upgradeToVersion28 rebuilds this table with its own copy of the column list. A
        // participant column added here for new installs also needs its own upgrade step.
        db.execSQL(createStatement);
    }

    /**
     * create messages table
     */
    private void createMessageTable(SQLiteDatabase db) {
        // messages and quoted messages share one layout. A new message column goes into
        // createBaseMessageTable, and an upgrade step must add it to both tables.
        createBaseMessageTable(db, getMessageTableName());
    }

    /**
     * Create quoted message table
     */
    private void createQuotedMessageTable(SQLiteDatabase db) {
        //passing quote_messages table name
        createBaseMessageTable(db, getQuotedMessageTableName());
    }

    /**
     * Builds a message-shaped table under tableName. The two callers pass the messages name and
     * the quoted-messages name.
     */
    private void createBaseMessageTable(SQLiteDatabase db, String tableName) {
        // MESSAGE_ID is the primary key but is declared DOUBLE, not INTEGER. It is therefore not a
        // rowid alias, and the key alone does not reject NULL ids. STATUS defaults to 1, and
        // QUOTED_MESSAGE_ID uses 0 when a message quotes nothing.
        final String createStatement = "CREATE TABLE "
                + tableName
                + " ("
                + MessageTableFields.MESSAGE_ID.getValue()
                + " DOUBLE,"
                + MessageTableFields.CONVERSATION_ID.getValue()
                + " DOUBLE,"
                + MessageTableFields.CREATION_TIME.getValue()
                + " DOUBLE,"
                + MessageTableFields.SENDER_ID.getValue()
                + " DOUBLE,"
                + MessageTableFields.TYPE.getValue()
                + " INTEGER,"
                + MessageTableFields.TEXT.getValue()
                + " VARCHAR,"
                + MessageTableFields.STATUS.getValue()
                + " INTEGER DEFAULT (1),"
                + MessageTableFields.ATTACHMENT_ID.getValue() + " TEXT,"
                + MessageTableFields.ATTACHMENT_METADATA.getValue()
                + " VARCHAR,"
                + MessageTableFields.ATTACHMENT_FILE_NAME.getValue() + " VARCHAR,"
                + MessageTableFields.MESSAGE_IV.getValue() + " VARCHAR,"
                + MessageTableFields.UPLOAD_ID.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + MessageTableFields.CHUNK_OFFSET.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + MessageTableFields.SENDERS_MESSAGE_ID.getValue() + " INTEGER,"
                + MessageTableFields.QUOTED_MESSAGE_ID.getValue() + " DOUBLE NOT NULL DEFAULT 0,"
                + MessageTableFields.LOCATION_DATA.getValue() + " VARCHAR,"
                + MessageTableFields.FORWARDED_FROM.getValue() + " VARCHAR,"
                + MessageTableFields.MESSAGE_PRIORITY.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + MessageTableFields.UPDATE_STATE.getValue() + " INTEGER NOT NULL DEFAULT 0,"
                + MessageTableFields.UPDATE_TIME.getValue() + " DOUBLE,"
                + "PRIMARY KEY("
                + MessageTableFields.MESSAGE_ID.getValue()
                + ")" + ")";
        // Called from onCreate and from upgradeToVersion16. When called during an upgrade, the
        // quoted table gets every current column at once. That is why later steps add
        // LOCATION_DATA, FORWARDED_FROM, MESSAGE_PRIORITY and the update columns to it with
        // addColumnSafe.
        db.execSQL(createStatement);
    }

    /**
     * create contact info attribute table
     */
    private void createContactAttributeTables(SQLiteDatabase db) {
        // attrId is declared exactly INTEGER PRIMARY KEY, so it aliases the rowid and an insert
        // without it gets the next id. attrVisible is already part of this statement. When
        // upgradeToVersion9 creates the table earlier in the same run, the ALTER in
        // upgradeToVersion37 fails and is only logged.
        final String createStatement = "CREATE TABLE "
                + getContactInfoAttributeTableName()
                + "(attrId INTEGER NOT NULL PRIMARY KEY, "
                + "attrLabel TEXT NOT NULL, "
                + "attrType INTEGER NOT NULL DEFAULT 0, "
                + "permissions INTEGER NOT NULL DEFAULT 0, "
                + "attrOrder INTEGER NOT NULL DEFAULT 0, "
                + "attrVisible INTEGER NOT NULL DEFAULT 0)";
        // There is no IF NOT EXISTS. The only callers are onCreate and upgradeToVersion9, and
        // upgradeToVersion9 runs only for files older than version 9.
        db.execSQL(createStatement);
    }

    /**
     * create contact info attribute values table
     */

    private void createContactAttributeValuesTables(SQLiteDatabase db) {
        // Keyed on (userId, attrId), so each user has at most one value per attribute. attrValue
        // may be null.
        final String createStatement = "CREATE TABLE "
                + getContactInfoValuesTableName()
                + "(userId INTEGER NOT NULL, "
                + "attrId INTEGER NOT NULL, "
                + "attrValue TEXT, "
                + "PRIMARY KEY(userId, attrId))";
        db.execSQL(createStatement);
    }

    private void createQRMessagesTable(SQLiteDatabase db) {
        // IF NOT EXISTS keeps the call from upgradeToVersion11 from failing if the table is
        // already there. QR_MESSAGE_ID INTEGER PRIMARY KEY aliases the rowid, so a row inserted
        // without an id gets one assigned.
        final String createStatement = "CREATE TABLE IF NOT EXISTS " +
                getQRMessageTableName() + "(" +
                QuickReplyMessageTableFields.QR_MESSAGE_ID.getValue() + " INTEGER PRIMARY KEY, " +
                QuickReplyMessageTableFields.QR_MESSAGE_TEXT.getValue() + " VARCHAR" +
                ")";
        db.execSQL(createStatement);
    }

    private void createGuestOrganizationsTable(SQLiteDatabase db) {
        // ARCHIVING_ENABLED is already included. upgradeToVersion15 creates the table with this
        // builder, so when upgradeToVersion18 later adds that column in the same run it must use
        // addColumnSafe. Unlike contacts, ORG_ID is the only key here.
        final String createStatement = "CREATE TABLE "
                + getGuestOrganizationTableName()
                + " ("
                + GuestOrganizationTableFields.ORG_ID.getValue()
                + " DOUBLE NOT NULL DEFAULT (null),"
                + GuestOrganizationTableFields.ORG_NAME.getValue()
                + " VARCHAR,"
                + GuestOrganizationTableFields.SERVICE_PLAN.getValue()
                + " VARCHAR,"
                + GuestOrganizationTableFields.MAX_ATTACH_SIZE.getValue()
                + " INT,"
                + GuestOrganizationTableFields.ARCHIVING_ENABLED.getValue()
                + " BOOL DEFAULT FALSE,"
                + "PRIMARY KEY("
                + GuestOrganizationTableFields.ORG_ID.getValue()
                + ")" + ")";
        db.execSQL(createStatement);
    }

    private void createCallLogTable(SQLiteDatabase db) {
        // Declares no primary key, so the schema accepts several rows with the same ID. It also
        // already has CALL_TYPE and the version-32 columns, which is why steps 21 and 32 add those
        // columns with addColumnSafe after upgradeToVersion16 has created the table.
        final String createStatement = "CREATE TABLE IF NOT EXISTS "
                + getCallLogTableName()
                + "("
                + CallLogTableFields.ID.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.USER_ID.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.CONTACT_ID.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.DIRECTION.getValue()
                + " INTEGER NOT NULL, "
                + CallLogTableFields.DISPOSITION.getValue()
                + " INTEGER NOT NULL, "
                + CallLogTableFields.START_TIME.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.END_TIME.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.DURATION.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.CALL_BYTES.getValue()
                + " DOUBLE NOT NULL, "
                + CallLogTableFields.CALL_TYPE.getValue()
                + " VARCHAR, "
                + CallLogTableFields.CONVERSATION_ID.getValue()
                + " DOUBLE NOT NULL DEFAULT 0, "
                + CallLogTableFields.CALL_TITLE.getValue()
                + " VARCHAR, "
                + CallLogTableFields.CALL_PARTICIPANTS.getValue()
                + " VARCHAR, "
                + CallLogTableFields.NETSTREAM_ID.getValue()
                + " VARCHAR, "
                + CallLogTableFields.TOTAL_CALL_DURATION.getValue()
                + " DOUBLE NOT NULL DEFAULT 0, "
                + CallLogTableFields.OVERALL_START_TIME.getValue()
                + " DOUBLE NOT NULL DEFAULT 0, "
                + CallLogTableFields.OVERALL_END_TIME.getValue()
                + " DOUBLE NOT NULL DEFAULT 0"
                + ")";
        // Called from onCreate and upgradeToVersion16. Thanks to IF NOT EXISTS, the second call is
        // harmless if the table exists.
        db.execSQL(createStatement);
    }

    private void createGuestSilentObserversLogTable(SQLiteDatabase db) {
        // The composite key records each conversation–guest-organization pair only once. IF NOT
        // EXISTS lets upgradeToVersion19 call this without checking first.
        final String createStatement = "CREATE TABLE IF NOT EXISTS " +
                getGuestSilentObserverTableName() + "(" +
                GuestSilentObserverLogTableField.CONVERSATION_ID.getValue() + " DOUBLE NOT NULL, " +
                GuestSilentObserverLogTableField.GUEST_ORG_ID.getValue() + " DOUBLE NOT NULL, " +
                "PRIMARY KEY (" +
                GuestSilentObserverLogTableField.CONVERSATION_ID.getValue() + ", " +
                GuestSilentObserverLogTableField.GUEST_ORG_ID.getValue() +
                "))";
        db.execSQL(createStatement);
    }

    private void createTeamsTable(SQLiteDatabase db) {
        // TEAM_ID is the NOT NULL key. AVATAR_VERSION starts null until a value is stored. Both
        // onCreate and upgradeToVersion25 call this builder.
        final String createStatement = "CREATE TABLE IF NOT EXISTS " +
                getTeamTableName() + "(" +
                TeamTableFields.TEAM_ID.getValue() + " DOUBLE NOT NULL, " +
                TeamTableFields.DISPLAY_NAME.getValue() + " VARCHAR," +
                TeamTableFields.SHORT_DISPLAY_NAME.getValue() + " VARCHAR," +
                TeamTableFields.AVATAR_VERSION.getValue() + " DOUBLE DEFAULT (null)," +
                TeamTableFields.MEETING_POINT.getValue() + " VARCHAR," +
                "PRIMARY KEY (" +
                TeamTableFields.TEAM_ID.getValue() +
                "))";
        db.execSQL(createStatement);
    }

    private void createTeamMembersTable(SQLiteDatabase db) {
        // One row per (team, user) pair. No foreign key ties it to the teams table, so deleting a
        // team's row leaves its member rows in place unless they are deleted separately.
        final String createStatement = "CREATE TABLE IF NOT EXISTS " +
                getTeamMemberTableName() + "(" +
                TeamMemberTableFields.TEAM_ID.getValue() + " DOUBLE NOT NULL, " +
                TeamMemberTableFields.USER_ID.getValue() + " DOUBLE NOT NULL, " +
                "PRIMARY KEY (" +
                TeamMemberTableFields.TEAM_ID.getValue() + ", " +
                TeamMemberTableFields.USER_ID.getValue() +
                "))";
        db.execSQL(createStatement);
    }

    private void createQuickStatusesTable(SQLiteDatabase db) {

        // The column names are literal here, not AppConstant fields. quick_statuses_id is INTEGER
        // PRIMARY KEY, so it aliases the rowid and can be left out on insert.
        final String createStatement = "CREATE TABLE IF NOT EXISTS " +
                getQuickStatuesTableName() + "(" +
                "quick_statuses_id INTEGER PRIMARY KEY, " +
                "quick_statuses_text VARCHAR" +
                ")";
        db.execSQL(createStatement);
    }

    /**
     * upgrade database from version 1 to 6
     */
    private void upgradeToVersion2to6(SQLiteDatabase db) {
        // Every column in this step uses addColumnSafe because a file at any version from 1 to 5
        // may already have some of them. A duplicate-column ALTER is only logged, and the step
        // moves on to the next column.
        addColumnSafe(db, getContactTableName(),
                ContactTableFields.CONTACT_ENABLED.getValue(), "BOOL");
        addColumnSafe(db, getContactTableName(),
                ContactTableFields.PUBLIC_KEY.getValue(), "VARCHAR");
        addColumnSafe(db, getConversationTableName(),
                ConversationTableFields.CONVERSATION_KEY.getValue(), "VARCHAR");
        addColumnSafe(db, getConversationTableName(),
                ConversationTableFields.CONVERSATION_KEY_IV.getValue(),
                "VARCHAR");
        addColumnSafe(db, getMessageTableName(),
                MessageTableFields.MESSAGE_IV.getValue(), "VARCHAR");
        addColumnSafe(db, getConversationTableName(),
                ConversationTableFields.NOTIFICATION_DELAY.getValue(),
                "DOUBLE");
        addColumnSafe(db, getConversationParticipantTableName(),
                ConversationParticipantTableFields.REINVITE.getValue(),
                "BOOL");
        addColumnSafe(db, getConversationTableName(),
                ConversationTableFields.RECOVERY_DATA.getValue(), "VARCHAR");
        addColumnSafe(db, getConversationTableName(),
                ConversationTableFields.INVITER_ID.getValue(), "DOUBLE");

    }

    /**
     * upgrade database to version 7
     */
    private void upgradeToVersion7(SQLiteDatabase db) {
        // add NOTIFICATION_TYPE column to contact table
        addColumn(db, getContactTableName(),
                ContactTableFields.NOTIFICATION_TYPE.getValue(), "DOUBLE");
    }

    /**
     * upgrade database to version 8 (no schema changes)
     */
    private void upgradeToVersion8(SQLiteDatabase db) {
    }

    /**
     * upgrade database to version 9
     */
    private void upgradeToVersion9(SQLiteDatabase db) {
        // create new tables
        createContactAttributeTables(db);
        // Both tables are created with their current columns, including attrVisible. That is why
        // upgradeToVersion37 must tolerate that column already existing.
        createContactAttributeValuesTables(db);
    }

    /**
     * upgrade database to version 10
     */
    private void upgradeToVersion10(SQLiteDatabase db) {
        // add UPLOAD_ID column to messages table
        addColumn(db, getMessageTableName(),
                MessageTableFields.UPLOAD_ID.getValue(), "INTEGER NOT NULL DEFAULT 0");
        // add CHUNK_OFFSET column to messages table
        addColumn(db, getMessageTableName(),
                MessageTableFields.CHUNK_OFFSET.getValue(), "INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * upgrade database to version 11
     */
    private void upgradeToVersion11(SQLiteDatabase db) {
        // The table builder uses IF NOT EXISTS, but the ALTERs below use plain addColumn. If any
        // of them fails, the whole upgrade transaction is abandoned.
        createQRMessagesTable(db);
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.IS_CHANNEL.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.PROP_WRITE_ENABLED.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.PROP_LEAVE_ENABLED.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.PROP_FAV_ENABLED.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.PROP_MUTE_ENABLED.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.PROP_COMPOSING_ENABLED.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), AppConstant.ConversationTableFields.PROP_READ_STATUS_ENABLED.getValue(), "BOOL");
        addColumn(db, getConversationParticipantTableName(), ConversationParticipantTableFields.IS_WRITE_ENABLED.getValue(), "BOOL");

    }

    /**
     * upgrade database to version 12
     */
    private void upgradeToVersion12(SQLiteDatabase db) {
        // Only the messages table gets this column here. The quoted-message table receives
        // SENDERS_MESSAGE_ID from createBaseMessageTable when step 16 creates it.
        addColumn(db, getMessageTableName(), MessageTableFields.SENDERS_MESSAGE_ID.getValue(), "INTEGER");
    }

    /**
     * upgrade database to version 13
     */
    private void upgradeToVersion13(SQLiteDatabase db) {
        addColumn(db, getConversationTableName(), ConversationTableFields.ICON_DATA_URI.getValue(), "BLOB");
        // Existing contacts read NULL for IS_GUEST_USER until it is set, because the column has no
        // default.
        addColumn(db, getContactTableName(), ContactTableFields.IS_GUEST_USER.getValue(), "BOOL");
        addColumn(db, getConversationTableName(), ConversationTableFields.HAS_GUEST_USER.getValue(), "BOOL");

    }

    /**
     * Upgrade the database schema to version 14
     * DB CHANGES:
     * (+) Add to Conversation table NETSTREAM_STATUS and NETSTREAM_PRESENTER fields
     *
     * @param db database instance
     */
    private void upgradeToVersion14(SQLiteDatabase db) {
        // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so DEFAULT 0
        // is required. Every existing conversation reads 0 in both columns.
        addColumn(db, getConversationTableName(), ConversationTableFields.NETSTREAM_STATUS.getValue(), "INTEGER NOT NULL DEFAULT 0");
        addColumn(db, getConversationTableName(), ConversationTableFields.NETSTREAM_PRESENTER.getValue(), "INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Upgrade the database schema to version 15
     * DB CHANGES:
     * (+) Add new table GuestOrganizations
     * (+) Add to Conversation table PROP_PUSH_ENABLED
     * (+) Add to Contact table GUEST_ORG_ID
     *
     * @param db database instance
     */
    private void upgradeToVersion15(SQLiteDatabase db) {
        // Create the new table
        createGuestOrganizationsTable(db);
        // Add a field to Contact
        addColumn(db, getContactTableName(), ContactTableFields.GUEST_ORG_ID.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        // Add a field to Conversation
        addColumn(db, getConversationTableName(), ConversationTableFields.PROP_PUSH_ENABLED.getValue(), "BOOL");
    }

    /**
     * Upgrade the database schema to version 16
     * DB CHANGES:
     * (+) Add new table QuotedMessages
     * (+) Add to Message table QUOTED_MESSAGE_ID field
     * (+) Add to ConversationParticipant table UNREAD_COUNT field
     * (+) Add to Contact table LAST_ACK_CALL_LOG_ID field
     * (+) Add to Contact table VISIBLE field
     * (+) Add new table CallLog
     *
     * @param db database instance
     */
    private void upgradeToVersion16(SQLiteDatabase db) {
        // Add a field to Message
        addColumn(db, getMessageTableName(), MessageTableFields.QUOTED_MESSAGE_ID.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        // Create the new table
        createQuotedMessageTable(db);
        // Add a field to Contact
        addColumn(db, getContactTableName(), ContactTableFields.LAST_ACK_CALL_LOG_ID.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        // Create table CallLog
        createCallLogTable(db);
        // Add a field to ConversationParticipant
        addColumn(db, getConversationParticipantTableName(), ConversationParticipantTableFields.UNREAD_COUNT.getValue(), "INTEGER NOT NULL DEFAULT 0");
        // Add a field to Contact
        addColumn(db, getContactTableName(), ContactTableFields.VISIBLE.getValue(), "BOOL DEFAULT TRUE");
    }

    /**
     * Upgrade the database to version 17
     * DB CHANGES:
     * (+) Add HAS_SILENT_OBSERVER field to Conversation table
     *
     * @param db database instance
     */
    private void upgradeToVersion17(SQLiteDatabase db) {
        // Add a field to Conversation
        addColumn(db, getConversationTableName(), ConversationTableFields.HAS_SILENT_OBSERVER.getValue(), "BOOL DEFAULT FALSE");
    }

    /**
     * Upgrade the database to version 18
     * DB CHANGES:
     * (+) Add ARCHIVING_ENABLED field to GuestOrganizations table
     * (+) Add GUEST_SRC_USER_ID field to Contact table
     *
     * @param db database instance
     */
    private void upgradeToVersion18(SQLiteDatabase db) {
        // Add a field to GuestOrganizations
        addColumnSafe(db, getGuestOrganizationTableName(), GuestOrganizationTableFields.ARCHIVING_ENABLED.getValue(), "BOOL DEFAULT FALSE");
        // Add a field to Contact
        addColumn(db, getContactTableName(), ContactTableFields.GUEST_SRC_USER_ID.getValue(), "INTEGER DEFAULT 0");
    }

    /**
     * Upgrade the database to version 19
     * DB CHANGES:
     * (+) Add new table GuestSilentObserverLog
     *
     * @param db database instance
     */
    private void upgradeToVersion19(SQLiteDatabase db) {
        // Create table GuestSilentObserverLog
        createGuestSilentObserversLogTable(db);
    }

    /**
     * Upgrade the database to version 20
     *
     * @param db database instance
     */
    private void upgradeToVersion20(SQLiteDatabase db) {
        //Meeting chat support
        addColumn(db, getConversationTableName(), ConversationTableFields.IS_MEETING.getValue(), "BOOL DEFAULT FALSE");
        // MEETING_INFO and CONTAINER_DESC are nullable text, so conversations that existed before
        // this step hold NULL in them.
        addColumn(db, getConversationTableName(), ConversationTableFields.MEETING_INFO.getValue(), "VARCHAR");
        addColumn(db, getConversationTableName(), ConversationTableFields.CONTAINER_DESC.getValue(), "VARCHAR");
        addColumn(db, getConversationTableName(), ConversationTableFields.MEETING_RSVP.getValue(), "INTEGER NOT NULL DEFAULT 0");
        // RSVP_STATUS is added here as nullable VARCHAR. upgradeToVersion28 later rebuilds the
        // participant table so the column becomes INTEGER NOT NULL, with NULL mapped to 0.
        addColumn(db, getConversationParticipantTableName(), ConversationParticipantTableFields.RSVP_STATUS.getValue(), "VARCHAR");

        //Adding quick poll support
        addColumn(db, getConversationTableName(), ConversationTableFields.QUICK_POLL_ID.getValue(), "INTEGER NOT NULL DEFAULT 0");

        //Group call support
        addColumn(db, getConversationTableName(), ConversationTableFields.GROUP_CALL_STATUS.getValue(), "INTEGER DEFAULT 0");

        // Without NOT NULL, an explicit NULL can still be stored even though the default is 0. The
        // same applies to SRC_ORG_ID below.
        addColumn(db, getConversationTableName(), ConversationTableFields.SRC_CONTAINER_ID.getValue(), "INTEGER DEFAULT 0");

        addColumn(db, getConversationTableName(), ConversationTableFields.SRC_ORG_ID.getValue(), "INTEGER DEFAULT 0");


    }

    /**
     * Upgrade the database to version 21
     */
    private void upgradeToVersion21(SQLiteDatabase db) {
        // NOT NULL needs the 0 default, so every existing conversation starts with an updated
        // timestamp of 0.
        addColumn(db, getConversationTableName(), ConversationTableFields.UPDATED_TIMESTAMP.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        addColumn(db, getConversationParticipantTableName(), ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        // Uses the safe variant because the call-log table, if upgradeToVersion16 created it
        // earlier in this run, already has CALL_TYPE.
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.CALL_TYPE.getValue(), "VARCHAR");
    }

    /**
     * Upgrade the database to version 22
     */
    private void upgradeToVersion22(SQLiteDatabase db) {
        // ADD COLUMN with NOT NULL needs a non-null default. Here that default is a single space,
        // which every existing conversation receives.
        addColumn(db, getConversationTableName(), ConversationTableFields.GROUP_CALL_SERVER_URL.getValue(), "VARCHAR NOT NULL DEFAULT ' '");
    }

    /**
     * Upgrade the database to version 23
     */
    private void upgradeToVersion23(SQLiteDatabase db) {
        addColumn(db, getMessageTableName(), MessageTableFields.LOCATION_DATA.getValue(), "VARCHAR");
        // The messages table predates this step, so it uses plain addColumn. The quoted table may
        // have been created with LOCATION_DATA by step 16 in the same run, so it uses the safe
        // variant.
        addColumnSafe(db, getQuotedMessageTableName(), MessageTableFields.LOCATION_DATA.getValue(), "VARCHAR");
    }

    /**
     * Upgrade the database to version 24
     */
    private void upgradeToVersion24(SQLiteDatabase db) {
        addColumn(db, getMessageTableName(), MessageTableFields.FORWARDED_FROM.getValue(), "VARCHAR");
        // Same split as in step 23: a plain ALTER for messages and a tolerant one for quoted
        // messages, which may already have FORWARDED_FROM.
        addColumnSafe(db, getQuotedMessageTableName(), MessageTableFields.FORWARDED_FROM.getValue(), "VARCHAR");
    }

    /**
     * Upgrade database to version 25
     * Adds the teams and team members tables and the audience team column of conversations
     */
    private void upgradeToVersion25(SQLiteDatabase db) {
        // Both team builders use IF NOT EXISTS, so this step does not fail if either table already
        // exists.
        createTeamsTable(db);
        createTeamMembersTable(db);
        // Existing conversations get AUDIENCE_TEAM_ID 0.
        addColumn(db, getConversationTableName(), ConversationTableFields.AUDIENCE_TEAM_ID.getValue(), "DOUBLE DEFAULT (0)");
    }

    /**
     * Upgrade database to version 27
     */
    private void upgradeToVersion27(SQLiteDatabase db) {
        // For video call support, add the respective fields
        addColumn(db, getConversationTableName(), ConversationTableFields.VIDEO_CALL_STATUS.getValue(), "INTEGER DEFAULT 0");
        // Existing conversations read 0 for both new columns.
        addColumn(db, getConversationTableName(), ConversationTableFields.LAST_SEEN_MESSAGE_ID_OTHERS.getValue(), "DOUBLE DEFAULT 0");
    }

    /**
     * Upgrade database to version 28
     * Rebuilds the conversation participant table so RSVP_STATUS becomes INTEGER NOT NULL
     */
    private void upgradeToVersion28(SQLiteDatabase db) {
        // Create the new variant of the table
        final String creatTempTblName = "conversation_participant_copy";
        // SQLite's ALTER TABLE cannot change a column's type, so the participant table is rebuilt
        // in four statements: create a copy, copy the rows, drop the original, rename the copy.
        // All four run inside the helper's upgrade transaction, so a failure leaves the original
        // table as it was.
        final String oldTblName = getConversationParticipantTableName();
        // The copy leaves out LAST_ACK_CALL_LOG_ID and LAST_ACK_VIDEO_CALL_LOG_ID, which
        // upgradeToVersion32 adds later in the chain. There is no IF NOT EXISTS, so an existing
        // table with the copy's name makes this statement fail.
        final String createStatement = "CREATE TABLE "
                + creatTempTblName
                + " ("
                + ConversationParticipantTableFields.CONTACT_ID.getValue()
                + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.CONVERSATION_ID
                .getValue() + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID
                .getValue() + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.LAST_READ_MESSAGE_ID
                .getValue() + " DOUBLE DEFAULT (null),"
                + ConversationParticipantTableFields.ACTIVE.getValue()
                + " BOOL DEFAULT 1,"
                + ConversationParticipantTableFields.REINVITE.getValue()
                + " BOOL,"
                + ConversationParticipantTableFields.IS_WRITE_ENABLED.getValue()
                + " BOOL,"
                + ConversationParticipantTableFields.UNREAD_COUNT.getValue()
                + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationParticipantTableFields.RSVP_STATUS.getValue()
                + " INTEGER NOT NULL DEFAULT 0,"
                + ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP
                .getValue() + " DOUBLE NOT NULL DEFAULT 0,"

                + "PRIMARY KEY("
                + ConversationParticipantTableFields.CONVERSATION_ID
                .getValue()
                + ", "
                + ConversationParticipantTableFields.CONTACT_ID.getValue()
                + ")"
                + ")";
        db.execSQL(createStatement);

        // Copy old data to the newly create table
        final String tblColumns = ConversationParticipantTableFields.CONTACT_ID.getValue()
                + ", "
                + ConversationParticipantTableFields.CONVERSATION_ID
                .getValue() + ", "
                + ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID
                .getValue() + ", "
                + ConversationParticipantTableFields.LAST_READ_MESSAGE_ID
                .getValue() + ", "
                + ConversationParticipantTableFields.ACTIVE.getValue()
                + ", "
                + ConversationParticipantTableFields.REINVITE.getValue()
                + ", "
                + ConversationParticipantTableFields.IS_WRITE_ENABLED.getValue()
                + ", "
                + ConversationParticipantTableFields.UNREAD_COUNT.getValue()
                + ", "
                + ConversationParticipantTableFields.RSVP_STATUS.getValue()
                + ", "
                + ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP
                .getValue();

        // Must list the same columns in the same order as tblColumns, because INSERT ... SELECT
        // pairs them by position. For RSVP_STATUS, an old NULL is read through COALESCE as 0 and
        // satisfies NOT NULL. Old text such as '2' becomes the integer 2 through the INTEGER
        // affinity.
        final String selectColumns =
                ConversationParticipantTableFields.CONTACT_ID.getValue()
                        + ", "
                        + ConversationParticipantTableFields.CONVERSATION_ID
                        .getValue() + ", "
                        + ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID
                        .getValue() + ", "
                        + ConversationParticipantTableFields.LAST_READ_MESSAGE_ID
                        .getValue() + ", "
                        + ConversationParticipantTableFields.ACTIVE.getValue()
                        + ", "
                        + ConversationParticipantTableFields.REINVITE.getValue()
                        + ", "
                        + ConversationParticipantTableFields.IS_WRITE_ENABLED
                        .getValue()
                        + ", "
                        + ConversationParticipantTableFields.UNREAD_COUNT
                        .getValue()
                        + ", "
                        // for RSVP status, the value may not be filled in.
                        + coalesce(
                        ConversationParticipantTableFields.RSVP_STATUS
                                .getValue(), "0")
                        + ", "
                        + ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP
                        .getValue();

        // The original is dropped only after the copy succeeds. The rename then restores the
        // original name, so later steps and all queries keep using
        // getConversationParticipantTableName.
        db.execSQL("INSERT INTO "
                + creatTempTblName + " ("
                + tblColumns + ") SELECT "
                + selectColumns + " FROM "
                + oldTblName
        );

        // Get rid of old table
        db.execSQL("DROP TABLE " + oldTblName);

        // Switch to new variant of the old table name
        db.execSQL("ALTER TABLE "
                + creatTempTblName
                + " RENAME TO "
                + oldTblName
        );
    }

    /**
     * Add Message priorities support
     */
    private void upgradeToVersion29(SQLiteDatabase db) {
        // Messages predate this step and use the plain ALTER. The quoted table uses the safe
        // variant because step 16 may already have created it with MESSAGE_PRIORITY in this run.
        addColumn(db, getMessageTableName(), MessageTableFields.MESSAGE_PRIORITY.getValue(), "INTEGER NOT NULL DEFAULT 0");
        addColumnSafe(db, getQuotedMessageTableName(), MessageTableFields.MESSAGE_PRIORITY.getValue(), "INTEGER NOT NULL DEFAULT 0");
        addColumn(db, getConversationTableName(), ConversationTableFields.EMERGENCY_ENABLED.getValue(), "BOOL");
        // IF EXISTS makes this a no-op when the file has no unread_messages table. No builder in
        // this class creates that table, and clearDatabase does not list it.
        db.execSQL("DROP TABLE IF EXISTS unread_messages");
    }

    private void upgradeToVersion30(SQLiteDatabase db) {
        // Both are nullable text columns with no default, so existing contacts read NULL.
        addColumn(db, getContactTableName(), ContactTableFields.EMAIL.getValue(), "VARCHAR");
        addColumn(db, getContactTableName(), ContactTableFields.MEETING_POINT.getValue(), "VARCHAR");
    }

    private void upgradeToVersion31(SQLiteDatabase db) {
        addColumn(db, getMessageTableName(), MessageTableFields.UPDATE_STATE.getValue(), "INTEGER NOT NULL DEFAULT 0");
        addColumn(db, getMessageTableName(), MessageTableFields.UPDATE_TIME.getValue(), "DOUBLE");
        // The quoted table may already have both update columns from createBaseMessageTable, so
        // these two use the safe variant while the messages table uses the plain one.
        addColumnSafe(db, getQuotedMessageTableName(), MessageTableFields.UPDATE_STATE.getValue(), "INTEGER NOT NULL DEFAULT 0");
        addColumnSafe(db, getQuotedMessageTableName(), MessageTableFields.UPDATE_TIME.getValue(), "DOUBLE");

    }

    private void upgradeToVersion32(SQLiteDatabase db) {
        // Every call-log column uses the safe variant because step 16 may have created the table
        // with all of them in this run. The conversation value defaults to 0 for older log rows.
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.CONVERSATION_ID.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.CALL_TITLE.getValue(), "VARCHAR");
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.CALL_PARTICIPANTS.getValue(), "VARCHAR");
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.NETSTREAM_ID.getValue(), "VARCHAR");
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.TOTAL_CALL_DURATION.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.OVERALL_START_TIME.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        addColumnSafe(db, getCallLogTableName(), CallLogTableFields.OVERALL_END_TIME.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        // The contact and participant tables never get these columns from a builder during an
        // upgrade (the step-28 copy leaves them out), so plain addColumn is used.
        addColumn(db, getContactTableName(), ContactTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue(), "DOUBLE NOT NULL DEFAULT 0");
        addColumn(db, getConversationParticipantTableName(), ConversationParticipantTableFields.LAST_ACK_CALL_LOG_ID.getValue(), "DOUBLE DEFAULT 0");
        addColumn(db, getConversationParticipantTableName(), ConversationParticipantTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue(), "DOUBLE DEFAULT 0");
    }

    /**
     * Existing conversations get MEETING_LINK_VERSION 0.
     */
    private void upgradeToVersion33(SQLiteDatabase db) {
        // Add a field to Conversation
        addColumn(db, getConversationTableName(), ConversationTableFields.MEETING_LINK_VERSION.getValue(), "INTEGER DEFAULT 0");

    }

    /**
     * createQuickStatusesTable uses IF NOT EXISTS, so this step does not fail if the table is
     * already there.
     */
    private void upgradeToVersion34(SQLiteDatabase db) {
        // Add new table "QuickStatuses"
        createQuickStatusesTable(db);
    }

    /**
     * Existing contacts get ACCOUNT_STATUS 1, the same default onCreate declares.
     */
    private void upgradeToVersion35(SQLiteDatabase db) {
        //Add new column in contact table
        addColumn(db, getContactTableName(), ContactTableFields.ACCOUNT_STATUS.getValue(), "INTEGER DEFAULT 1");

    }

    /**
     * MARKED_UNREAD is nullable with no default, so existing conversations read NULL rather than
     * 0.
     */
    private void upgradeToVersion36(SQLiteDatabase db) {
        //Add new column in conversation table
        addColumn(db, getConversationTableName(), ConversationTableFields.MARKED_UNREAD.getValue(), "BOOL");
    }

    /**
     * Uses the safe variant because upgradeToVersion9, if it ran earlier in this upgrade, created
     * contact_attributes with attrVisible already present. Files that had the table before get the
     * column, filled with 0.
     */
    private void upgradeToVersion37(SQLiteDatabase db) {
        //Add new column in contact_attribute table
        addColumnSafe(db, getContactInfoAttributeTableName(), "attrVisible", "INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * REPLACE deletes any row whose primary key matches and inserts the new one. Columns absent
     * from values therefore take their defaults instead of keeping the old row's data.
     */
    public long insertDataWithConflictReplace(String tblName, ContentValues values) {
        return insertData(tblName, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * IGNORE leaves an existing row with the same key unchanged and drops the new values without
     * raising an error.
     */
    long insertDataWithConflictIgnore(String tblName, ContentValues values) {
        return insertData(tblName, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Shared by both insert wrappers. The columns come from values, and null is passed as the
     * null-column hack. insertWithOnConflict returns the new row id, or -1 on error.
     */
    private long insertData(String tblName, ContentValues values, int conflictAlgorithm){
        return getDatabase().insertWithOnConflict(tblName, null, values, conflictAlgorithm);
    }

    /**
     * distinct is true, so identical result rows are collapsed. A null column list selects every
     * column, a null selection returns all rows, and limit is a LIMIT string such as "10". The
     * caller owns the cursor and must close it.
     */
    public Cursor getData(String tblName, String selection, String[] selectionArgs, String order, String limit) {
        return getDatabase().query(true, tblName, null, selection, selectionArgs, null, null, order, limit);
    }

    /**
     * Returns the number of rows changed. A null selection updates every row in the table.
     */
    int updateData(String tblName, ContentValues values, String selection, String[] selectionArgs) {
        return getDatabase().update(tblName, values, selection, selectionArgs);
    }

    /**
     * A null selection deletes every row of the table, which clearDatabase relies on.
     */
    public int deleteData(String tblName, String selection, String[] selectionArgs) {
        return getDatabase().delete(tblName, selection, selectionArgs);
    }

    /**
     * Runs one SQL statement with no bindings and returns no result, so any values must already be
     * part of the query text.
     */
    void executeRawQuery(String query) {
        getDatabase().execSQL(query);
    }

    /**
     * values fills the ? placeholders in order. The caller must close the returned cursor.
     */
    Cursor getDataForRawQuery(String query, String[] values) {
        return getDatabase().rawQuery(query, values);
    }

    /**
     * Takes an untyped list of bindings. Every element must be a String, because copying into a
     * String[] throws ArrayStoreException for any other type.
     */
    Cursor getDataForRawQueryWithList(String query, List _bindings) {
        String bindings[];
        // isEmpty is true for both null and an empty list, and either way the query runs with no
        // bindings.
        if (CollectionUtils.isEmpty(_bindings)) {
            return getDatabase().rawQuery(query, null);
        } else {
            Object[] _strs = _bindings.toArray();
            // For example, the list ["7", "abc"] becomes String[]{"7", "abc"}, bound to the first
            // and second ? of the query.
            bindings = Arrays.copyOf(_strs, _strs.length, String[].class);
            return getDatabase().rawQuery(query, bindings);
        }
    }

    /**
     * start transaction
     */
    public void startTransaction() {
        // Must be paired with stopTransaction, usually in a finally block. Calls can nest, and if
        // any level is ended without being marked successful, the whole transaction rolls back.
        getDatabase().beginTransaction();
    }

    /**
     * commit transaction
     */
    public void commitTransaction() {
        // Only marks the current level as successful. Nothing is written until stopTransaction
        // ends it, and no other database work should be done between the two calls.
        getDatabase().setTransactionSuccessful();
    }

    /**
     * stop transaction
     */
    public void stopTransaction() {
        // Commits if commitTransaction was called for this level; otherwise it rolls back
        // everything since the matching startTransaction.
        getDatabase().endTransaction();
    }

    /**
     * close database
     */
    public void closeDatabase() {
        // getDatabase reopens a closed file, so calling this on an already closed database first
        // opens it and then closes it again.
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            // An open transaction is ended before closing. Unless commitTransaction marked it, its
            // changes are rolled back.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            // Only the handle is closed. The singleton stays, and the next getDatabase call
            // reopens the file.
            db.close();
        }
    }

    /**
     * add column to given table safely, log exception if fails
     */
    private void addColumnSafe(SQLiteDatabase db, String tblName,
                               String fieldName, String dataType) {
        // Used where a column may already exist. The SQLException, for example a duplicate column
        // name, is logged and swallowed, so the caller moves on to its next statement instead of
        // aborting the upgrade.
        try {
            addColumn(db, tblName, fieldName, dataType);
        } catch (SQLException e) {
            NetsfereLog.e(TAG, "Error, cannot add " + fieldName
                    + " column to " + tblName + " table: " + e.getMessage(), e, false);
        }
    }

    /**
     * add column to given table
     */
    private void addColumn(SQLiteDatabase db, String tblName, String fieldName,
                           String dataType) {
        // dataType may carry constraints. For example, table t, field x and type "INTEGER NOT NULL
        // DEFAULT 0" give ALTER TABLE t ADD COLUMN x INTEGER NOT NULL DEFAULT 0, and existing rows
        // receive the default. SQLite rejects NOT NULL here without a non-null default.
        final String addColumnStatement = "ALTER TABLE " + tblName
                + " ADD COLUMN " + fieldName + " " + dataType;
        // Throws on failure. Inside onUpgrade the exception escapes, the helper rolls back every
        // step of the run, the stored version stays at the old value, and the next open retries
        // the whole chain.
        db.execSQL(addColumnStatement);
    }

    /**
     * Generates a string of form "COALESCE(<field-name>, value) AS <field-name>".
     *
     * @param fieldName
     *            Field name to pass to db "coalesce"
     * @param value
     *            Value to pass
     * @return the select expression
     */
    private String coalesce(String fieldName, String value) {
        // For example, coalesce("x", "0") returns COALESCE(x, 0) AS x. value is inserted as raw
        // SQL, so a text fallback would need its own quotes.
        return "COALESCE(" + fieldName + ", " + value + ") AS " + fieldName;
    }

    /**
     * clear all records from all tables
     */
    void clearDatabase() {
        // Removes rows only; every table and the stored schema version remain. Each delete is a
        // separate statement unless the caller wraps this call in startTransaction and
        // stopTransaction.
        deleteData(getContactTableName(), null, null);
        deleteData(getConversationTableName(), null, null);
        deleteData(getConversationParticipantTableName(), null, null);
        deleteData(getMessageTableName(), null, null);
        deleteData(getQuotedMessageTableName(), null, null);
        deleteData(getContactInfoValuesTableName(), null, null);
        deleteData(getContactInfoAttributeTableName(), null, null);
        deleteData(getQRMessageTableName(), null, null);
        deleteData(getCallLogTableName(), null, null);
        deleteData(getGuestOrganizationTableName(), null, null);
        deleteData(getGuestSilentObserverTableName(), null, null);
        deleteData(getTeamTableName(), null, null);
        deleteData(getTeamMemberTableName(), null, null);
        // A table added to onCreate must also be listed here, or its rows survive a clear.
        deleteData(getQuickStatuesTableName(), null, null);
    }

    private String getConversationTableName() {
        // These getters supply names that must match tables already stored in existing files. No
        // upgrade step moves a table to a new name, so changing a returned value would point
        // queries at a table that older databases lack.
        return ConversationTableFields.CONVERSATION_TABLE.getValue();
    }

    private String getContactTableName() {
        return ContactTableFields.CONTACT_TABLE.getValue();
    }

    private String getMessageTableName() {
        return MessageTableFields.MESSAGE_TABLE.getValue();
    }

    private String getQuotedMessageTableName() {
        return MessageTableFields.QUOTED_MESSAGE_TABLE.getValue();
    }

    private String getQRMessageTableName() {
        return QuickReplyMessageTableFields.QR_MESSAGE_TABLE.getValue();
    }

    private String getConversationParticipantTableName() {
        return ConversationParticipantTableFields.CONVERSATION_PARTICIPANT_TABLE
                .getValue();
    }

    private String getGuestOrganizationTableName() {
        return GuestOrganizationTableFields.GUEST_ORGANIZATION_TABLE
                .getValue();
    }

    private String getCallLogTableName() {
        return CallLogTableFields.CALL_LOG_TABLE.getValue();
    }

    private String getGuestSilentObserverTableName() {
        return GuestSilentObserverLogTableField.GUEST_SILENT_OBSERVER_LOG_TABLE.getValue();
    }

    private String getTeamTableName() {
        return TeamTableFields.TEAM_TABLE.getValue();
    }

    private String getTeamMemberTableName() {
        return TeamMemberTableFields.TEAM_MEMBER_TABLE.getValue();
    }

    private String getContactInfoAttributeTableName() {
        // The two attribute tables and the quick-status table have literal names here, and their
        // columns are literal in the builders and in upgradeToVersion37. Renaming any of them
        // means changing all of those places.
        return "contact_attributes";
    }

    private String getContactInfoValuesTableName() {
        return "contact_attribute_values";
    }

    private String getQuickStatuesTableName() {
        // Used by onCreate, upgradeToVersion34 and clearDatabase. The literal must stay equal to
        // the name already stored in existing databases.
        return "quick_statuses_messages";
    }
}
