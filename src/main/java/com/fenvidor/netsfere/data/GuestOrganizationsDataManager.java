/*
 * Stores, updates and reads guest organisation rows keyed by org id through a shared
 * DatabaseManager. Row conversion is delegated to DatabaseQueryManager and
 * DatabaseResponseManager. initializeDatabaseManager must run on the single instance before any
 * other call.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.model.GuestOrganizationModel;

public class GuestOrganizationsDataManager {
    private static GuestOrganizationsDataManager instance;
    private DatabaseManager databaseManagerObj;

    public static GuestOrganizationsDataManager getSharedInstance() {
        if (instance == null) {
            instance = new GuestOrganizationsDataManager();
        }
        return instance;
    }

    /**
     * Inserts with conflict replace, so an existing row with the same key is overwritten. Returns
     * -1 without a write when the model is null.
     */
    public long insertOrganization(GuestOrganizationModel guestOrganizationModel) {
        long id = -1;
        if (guestOrganizationModel != null) {
            ContentValues contentValues = DatabaseQueryManager.getContentValuesForGuestOrganization(guestOrganizationModel);
            id = databaseManagerObj.insertDataWithConflictReplace((AppConstant.GuestOrganizationTableFields.GUEST_ORGANIZATION_TABLE.getValue()), contentValues);
        }
        return id;
    }

    /**
     * Rewrites every column of the row whose org id matches. Returns updateData's result, or -1
     * for a null model.
     */
    public long updateOrganization(GuestOrganizationModel guestOrganizationModel) {

        long rowupdated = -1;
        if (guestOrganizationModel != null) {
            ContentValues contentValues = DatabaseQueryManager.getContentValuesForGuestOrganization(guestOrganizationModel);
            String whereClause = AppConstant.GuestOrganizationTableFields.ORG_ID.getValue() + "=?";
            String[] whereArgs = new String[]{""
                    + guestOrganizationModel.orgId};
            rowupdated = databaseManagerObj.updateData(AppConstant.GuestOrganizationTableFields.GUEST_ORGANIZATION_TABLE.getValue(), contentValues, whereClause, whereArgs);

        }
        return rowupdated;
    }
    /**
     * Returns the first row for this org id, or null when the table has none.
     */
    public GuestOrganizationModel getGuestOrganizationModel(long orgId) {

        GuestOrganizationModel guestOrganizationModel = null;
        String whereclause = AppConstant.GuestOrganizationTableFields.ORG_ID.getValue() + " = ?";
        String[] whereargs = new String[]{orgId + ""};
        try (Cursor orgCursor = databaseManagerObj.getData(AppConstant.GuestOrganizationTableFields.GUEST_ORGANIZATION_TABLE.getValue(), whereclause, whereargs, null, null)) {

            if (orgCursor != null && orgCursor.moveToFirst()) {

                guestOrganizationModel = DatabaseResponseManager.getGuestOrganization(orgCursor);
            }
        }
        return guestOrganizationModel;
    }

    /**
     * A missing organisation counts as archiving disabled rather than raising an error.
     */
    public boolean isArchivingEnabled(long orgId) {
        GuestOrganizationModel guestOrganizationModel = getGuestOrganizationModel(orgId);
        return guestOrganizationModel != null && guestOrganizationModel.isArchivingEnabled;
    }

    /**
     * Until this runs, databaseManagerObj is null and every data method throws.
     */
    public void initializeDatabaseManager(DatabaseManager databaseManager) {
        databaseManagerObj = databaseManager;
    }
}
