/*
 * Builds a list of contacts and teams from server JSON arrays, keeping only entries that parse
 * and, for users, that report isContactEnabled. create reads tagged entries of the form [type,
 * data] and dispatches on the tag user or team, while fromContactsArray reads untagged contact
 * arrays. Both route contact data through getContactFromChangeLogData, which also calls setOrgName
 * and passes on the directory flag. Bad entries are logged and skipped rather than aborting the
 * list. The factories leave noTeams, noGuests, noSelf and limit at their defaults.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

public class ContactListModel {
    public ArrayList<ContactModel> contacts;
    public boolean noTeams;
    public boolean noGuests;
    public boolean noSelf;
    public int limit;

    /**
     * Walks every entry in order; an entry that is not read as an array, or whose tag is not a
     * string, is logged and skipped, and any tag other than user or team is logged as unknown.
     */
    public static ContactListModel create(JSONArray jsonArray, boolean isDirectoryContact) {
        ArrayList contacts = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // structure of the data entry: [int:dataType, dataObj]
            JSONArray dataEntry = JSONUtility.getJSONArrayFromJSONArray(jsonArray, i);
            if (dataEntry == null) {
                // json data entry parsing error
                NetsfereLog.d("ContactListModel", "data entry is empty", false);
            } else {
                String type = JSONUtility.getStringFromJSONArray(dataEntry, 0);
                if (type == null) {
                    NetsfereLog.d("ContactListModel", "data entry type is not string: " + dataEntry, false);
                } else {
                    if (type.equals("user")) {
                        ContactModel contactModel = getContactFromDataEntry(dataEntry, isDirectoryContact);
                        if ((contactModel != null) && contactModel.isContactEnabled()) {
                            contacts.add(contactModel);
                        }
                    } else if (type.equals("team")) {
                        TeamModel teamModel = getTeamFromDataEntry(dataEntry);
                        if (teamModel != null) {
                            contacts.add(teamModel);
                        }
                    } else {
                        NetsfereLog.d("ContactListModel", "Unknown data entry: " + dataEntry, false);
                    }
                }
            }
        }
        // contacts is declared as ArrayList, so Java picks the private ArrayList constructor here,
        // which adopts this list without copying it.
        return new ContactListModel(contacts);
    }

    public static ContactListModel fromContactsArray(JSONArray jsonArray, boolean isDirectoryContact) {
        ArrayList contacts = new ArrayList<>();

        // When an entry comes back null, getContactFromChangeLogData returns null without logging,
        // so it is dropped silently, unlike in create.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray contactAttrs = JSONUtility.getJSONArrayFromJSONArray(jsonArray, i);
            ContactModel contact = getContactFromChangeLogData(contactAttrs, isDirectoryContact);
            if ((contact != null) && contact.isContactEnabled()) {
                contacts.add(contact);
            }
        }

        return new ContactListModel(contacts);
    }

    private static ContactModel getContactFromDataEntry(JSONArray dataEntry, boolean isDirectoryContact) {
        // structure of the data entry: [int:dataType, contactDataObj]
        JSONArray contactAttrs = JSONUtility.getJSONArrayFromJSONArray(dataEntry, 1); // index starts at 0
        return getContactFromChangeLogData(contactAttrs, isDirectoryContact);
    }

    private static TeamModel getTeamFromDataEntry(JSONArray dataEntry) {
        // structure of the data entry: [int:dataType, teamDataObj]
        JSONArray teamAttrs = JSONUtility.getJSONArrayFromJSONArray(dataEntry, 1); // index starts at 0
        if (teamAttrs == null) {
            NetsfereLog.d("ContactListModel", "data entry team data is empty: " + dataEntry, false);
            return null;
        }

        // A team whose attributes fail to parse is logged and null is returned, which create
        // treats as a skip.
        TeamModel teamModel = TeamModel.Companion.fromChangeLogData(teamAttrs);
        if (teamModel == null) {
            // json data entry parsing error
            NetsfereLog.d("ContactListModel", "data entry team data is invalid: " + teamAttrs, false);
        }
        return teamModel;
    }

    /**
     * Shared by both factories: null input returns null, a failed parse is logged and returns
     * null, and a parsed contact gets setOrgName and the caller's directory flag before it is
     * returned.
     */
    private static ContactModel getContactFromChangeLogData(JSONArray contactAttrs, boolean isDirectoryContact) {
        if (contactAttrs == null) {
            return null;
        }

        ContactModel contactModel = ContactModel.Companion.fromChangeLogData(contactAttrs);
        if (contactModel == null) {
            NetsfereLog.d("ContactListModel", "data entry team data is invalid: " + contactAttrs, false);
            return null;
        }

        contactModel.setOrgName();
        contactModel.setDirContact(isDirectoryContact);
        return contactModel;
    }

    // Initialization methods
    public ContactListModel() {}

    /**
     * Copies the given list into a fresh ArrayList, so later changes to the caller's list do not
     * reach this model; a null argument makes addAll throw.
     */
    public ContactListModel(List contacts) {
        this();
        this.contacts = new ArrayList();
        this.contacts.addAll(contacts);
    }

    public ContactListModel(ContactModel contactModel) {
        this();

        this.contacts = new ArrayList();
        // A null contact gives an empty, non-null list rather than a list holding null.
        if (contactModel != null) {
            this.contacts.add(contactModel);
        }
    }

    // Private constructor
    private ContactListModel(ArrayList contacts) {
        this.contacts = contacts;
    }

    // custom methods
    public ContactModel getFirstContactModel() {
        // Returns null both when contacts was never set, as after the no-argument constructor, and
        // when the list is empty.
        if (CollectionUtils.isEmpty(this.contacts)) {
            return null;
        } else {
            return this.contacts.get(0);
        }
    }

    @Override
    public String toString() {
        return "ContactListModel{"
                + (CollectionUtils.isEmpty(contacts) ? "" : "contacts=" + contacts)
                + (limit > 0 ? ", limit=" + limit : "")
                + (noTeams ? ", noTeams" : "")
                + (noGuests ? ", noGuests" : "")
                + (noSelf ? ", noSelf" : "")
                + '}';
    }
}
