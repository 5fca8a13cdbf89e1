package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvidor.netsfere.model.ContactAttrValueModel;
import com.fenvidor.netsfere.model.ContactInfoFieldModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * READS AND WRITES THE contact_attributes TABLE (FIELD DEFINITIONS) AND THE
 * contact_attribute_values TABLE (PER USER VALUES), LINKED BY attrId. initializeDatabaseManager
 * MUST BE CALLED FIRST.
 */
public class ContactAttributesDataManager {

    // DATA MANAGER CLASS OBJECT
    private static ContactAttributesDataManager instance = null;

    // DATABASE MANAGER CLASS OBJECT
    private DatabaseManager databaseManagerObj;

    /**
     * ------------------------------------------------------------------------
     * GET SHARED INSTANCE FOR DATA MANAGER CLASS OBJECT
     * ------------------------------------------------------------------------
     *
     * @return instance
     */

    public static ContactAttributesDataManager getSharedInstance() {
        // THE INSTANCE IS CREATED LAZILY WITH NO LOCKING, THE SAME WAY AS THE OTHER DATA MANAGERS.
        if (null == instance) {
            instance = new ContactAttributesDataManager();
        }

        return instance;
    }

    /**
     * ------------------------------------------------------------------------
     * INTERNAL METHOD TO INSERT MULTIPLE CONTACT INFO FIELDS INTO THE DATABASE
     *
     * @param contactInfoFields - CONTAINS A LIST OF "ContactInfoFieldModel" INSTANCES
     * ------------------------------------------------------------------------
     */

    public void insertContactAttributes(List contactInfoFields) {
        // START TRANSACTION
        databaseManagerObj.startTransaction();
        try {

            // THERE IS NO NULL OR EMPTY GUARD HERE. A NULL LIST THROWS AFTER THE TRANSACTION HAS
            // STARTED. NULL ELEMENTS ARE SKIPPED BY insertContactAttribute.
            for (Iterator i = contactInfoFields.iterator(); i.hasNext();) {
                ContactInfoFieldModel contactInfoField = (ContactInfoFieldModel) i.next();
                insertContactAttribute(contactInfoField);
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
     * METHOD TO INSERT A CONTACT ATTRIBUTE INTO THE TABLE
     *
     * @param contactInfoField - CONTAINS THE ATTRIBUTE TO BE INSERTED INTO THE DATABASE
     * ------------------------------------------------------------------------
     */

    public long insertContactAttribute(ContactInfoFieldModel contactInfoField) {
        // A NULL FIELD IS NOT WRITTEN, AND -1 IS RETURNED INSTEAD OF A ROW RESULT.
        if (null != contactInfoField) {
            ContentValues values = DatabaseQueryManager.getContentValuesForContentInfo(contactInfoField);
            // THE ROW IS REPLACED ON CONFLICT, SO RESENDING A FIELD UPDATES IT RATHER THAN ADDING
            // A SECOND ROW.
            return databaseManagerObj.insertDataWithConflictReplace("contact_attributes", values);
        }

        return -1;
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO DELETE SPECIFIC INFO FIELD
     * ------------------------------------------------------------------------
     *
     * @param attrId - INFO FIELD'S ATTRIBUTE ID
     */

    public long deleteContactAttribute(long attrId) {
        // PREPARE DATA
        String where = "attrId = ? ";
        // THE SAME WHERE CLAUSE AND ARGUMENT ARE USED FOR BOTH TABLES, SINCE BOTH KEY ON attrId.
        String[] selectionArgs = new String[] { "" + attrId };
        // DELETE THE ENTRY FROM DATABASE
        int deletedRows = databaseManagerObj.deleteData("contact_attributes", where, selectionArgs);

        // DELETE CONTACT INFO VALUE IF EXISTS
        if(deletedRows > 0)
            databaseManagerObj.deleteData("contact_attribute_values", where, selectionArgs);

        // THE RETURNED VALUE COUNTS ONLY THE DEFINITION ROWS REMOVED. ANY VALUE ROWS REMOVED ARE
        // NOT ADDED. VALUES ARE DELETED ONLY WHEN A DEFINITION WAS DELETED, AND THE TWO DELETES DO
        // NOT SHARE A TRANSACTION.
        return deletedRows;
    }

    /**
     * ------------------------------------------------------------------------
     * INTERNAL METHOD TO INSERT MULTIPLE CONTACT ATTRIBUTE VALUES INTO THE DATABASE
     *
     * @param contactInfoValues - CONTAINS A LIST OF "ContactAttrValueModel" INSTANCES
     * ------------------------------------------------------------------------
     */

    public void insertContactAttrValues(List contactInfoValues) {
        // START TRANSACTION
        databaseManagerObj.startTransaction();
        try {

            // A NULL LIST THROWS AFTER THE TRANSACTION HAS STARTED. A NON ContactAttrValueModel
            // ELEMENT FAILS ON THE CAST.
            for (Iterator i = contactInfoValues.iterator(); i.hasNext();) {
                ContactAttrValueModel contactInfoValue = (ContactAttrValueModel) i.next();
                insertContactAttrValue(contactInfoValue);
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
     * METHOD TO INSERT A CONTACT ATTRIBUTE VALUE INTO THE TABLE
     *
     * @param contactInfoValue - CONTAINS THE ATTRIBUTE VALUE TO BE INSERTED INTO THE DATABASE
     * ------------------------------------------------------------------------
     */

    public long insertContactAttrValue(ContactAttrValueModel contactInfoValue) {
        if (null != contactInfoValue) {
            // ONLY THE USER ID, ATTRIBUTE ID AND VALUE ARE STORED. ON CONFLICT, THE REPLACE KEEPS
            // ONE ROW HOLDING THE LATEST VALUE.
            ContentValues values = DatabaseQueryManager.getContentValuesForContentInfoValues(
                    contactInfoValue.getUserId(), contactInfoValue.getAttrId(),
                    contactInfoValue.getAttrValue());
            return databaseManagerObj.insertDataWithConflictReplace("contact_attribute_values", values);
        }

        return -1;
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET CONTACT INFO FIELDS
     * ------------------------------------------------------------------------
     *
     * @return List
     */
    public List<ContactInfoFieldModel> getContactAttributes() {
        Cursor c = null;
        try {
            // FIELDS ARE RETURNED IN THEIR DISPLAY ORDER, LOWEST attrOrder FIRST.
            String order = "attrOrder ASC";
            c = databaseManagerObj.getData("contact_attributes", null, null,
                    order, null);

            return DatabaseResponseManager.getContactInfoFields(c);
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET CONTACT ATTRIBUTE VALUES OF A USER, KEYED BY ATTRIBUTE ID
     * ------------------------------------------------------------------------
     *
     * @param userId - HOLDS USER ID
     * @return Map, OR NULL IF NO VALUES EXIST
     */
    public Map<Long, String> getContactAttrValues(long userId) {
        String where = "userId = ? ";
        String[] selectionArgs = new String[] { "" + userId };
        Cursor c = null;
        try {
            c = databaseManagerObj.getData("contact_attribute_values", where,
                    selectionArgs, null, null);

            // NO ROWS, OR A NULL CURSOR, GIVES NULL RATHER THAN AN EMPTY MAP, SO CALLERS MUST
            // CHECK FOR NULL.
            if(c != null && c.moveToFirst()) {
                Map<Long, String> attributesMap = new HashMap<Long, String>();
                while(!c.isAfterLast()) {
                    long attrId = c.getLong(c.getColumnIndexOrThrow("attrId"));
                    String attrValue = c.getString(c.getColumnIndexOrThrow("attrValue"));

                    // KEYS ARE ATTRIBUTE IDS. IF ONE ID HAD TWO ROWS, THE ROW READ LATER WOULD
                    // OVERWRITE THE EARLIER ONE.
                    attributesMap.put(attrId, attrValue);
                    c.moveToNext();
                }

                return attributesMap;
            }

            return null;
        } finally {
            // CLOSE THE CURSOR
            if (null != c)
                c.close();
        }
    }

    /**
     * ------------------------------------------------------------------------
     * METHOD TO GET VISIBLE CONTACT INFO FIELDS SORTED BY ATTRIBUTE ORDER
     * ------------------------------------------------------------------------
     *
     * @return List
     */
    public List getVisibleContactAttributes() {
        String where = "attrVisible = ? ";
        // "1" IS THE STORED FLAG FOR A VISIBLE FIELD. THE ORDER HAS NO DIRECTION GIVEN, AND SQL
        // SORTS ASCENDING BY DEFAULT.
        String[] selectionArgs = new String[] { "1" };
        Cursor c = null;
        try {
            String order = "attrOrder";
            c = databaseManagerObj.getData("contact_attributes", where, selectionArgs,
                    order, null);

            return DatabaseResponseManager.getContactInfoFields(c);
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
        // THIS MUST BE SET BEFORE ANY OTHER METHOD IS CALLED, BECAUSE EVERY METHOD USES
        // databaseManagerObj WITHOUT A NULL CHECK.
        this.databaseManagerObj = databaseManager;
    }
}
