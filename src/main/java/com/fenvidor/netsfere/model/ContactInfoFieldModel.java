/*
 * Describes one contact-info field definition: its id, label, value kind, editability, sort order
 * and visibility. fromChangeLogData reads these by position from a six-element change-log array,
 * and attrTypetoString turns the kind number into a word for toString. All fields are public and
 * can be changed after construction.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.JSONUtility;

import org.json.JSONArray;

public class ContactInfoFieldModel {
    // ["id","label",[0=text|1=email|2=phone|3=url],1=isEditable,4=order,1=isVisible]
    public long attrId;
    public String label;
    public int type; // 0 = text, 1 = Email, 2 = Phone, 3 = URL
    public boolean isEditable;
    public int order;
    public boolean isVisible;

    public ContactInfoFieldModel(long attrId, String label, int type, boolean isEditable, int order, boolean isVisible) {
        this.attrId = attrId;
        this.label = label;
        this.type = type;
        this.isEditable = isEditable;
        this.order = order;
        this.isVisible = isVisible;
    }

    public static ContactInfoFieldModel fromChangeLogData(JSONArray jsonArray) {
        long attrId        = JSONUtility.getLongFromJSONArray(jsonArray,   0); // index starts at 0
        String displayName = JSONUtility.getStringFromJSONArray(jsonArray, 1);
        int type           = JSONUtility.getIntFromJSONArray(jsonArray,    2);
        // Positions 3 and 5 hold flags stored as integers and are read as booleans; position 4 is
        // the sort order.
        boolean isEditable = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 3);
        int sortNo         = JSONUtility.getIntFromJSONArray(jsonArray,    4);
        boolean shouldShow = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 5);

        return new ContactInfoFieldModel(attrId, displayName, type, isEditable, sortNo, shouldShow);
    }

    @Override
    public String toString() {
        return "attribute: {" +
                "id: " + attrId +
                ", label: " + label +
                ", type: " + attrTypetoString(type) + "(" + type + ")" +
                ", isEditable: " + isEditable +
                ", isVisible: " + isVisible +
                ", order: " + order +
                "}"
        ;
    }

    public static String attrTypetoString(int attrType) {
        switch (attrType) {
            case 0:
                return "text";
            case 1:
                return "email";
            case 2:
                return "phone";
            case 3:
                return "url";
            // Any number outside 0 to 3, negatives included, falls through to this label.
            default:
                return "(unknown)";
        }
    }
}
