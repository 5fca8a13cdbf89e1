/*
 * Holds one contact attribute value from a change-log row, a three-element JSON array of user id,
 * attribute id and value, read by position in fromChangeLogData and exposed only through getters.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.JSONUtility;

import org.json.JSONArray;

public class ContactAttrValueModel {
    // ["userId", "attr", "val"]
    private long userId;
    private long attrId;
    private String attrValue;

    public static ContactAttrValueModel fromChangeLogData(JSONArray jsonArray) {
        ContactAttrValueModel model = new ContactAttrValueModel();

        // Positions are fixed: 0 is the user id, 1 the attribute id and 2 the value; each int read
        // widens into its long field.
        model.userId    = JSONUtility.getIntFromJSONArray(jsonArray, 0); // index starts at 0
        model.attrId    = JSONUtility.getIntFromJSONArray(jsonArray, 1);
        model.attrValue = JSONUtility.getStringFromJSONArray(jsonArray, 2);

        return model;
    }

    @Override
    public String toString() {
        return "ContactAttrValueModel{" +
                "userId=" + userId +
                ", id=" + attrId +
                ", val=" + attrValue +
                "}";
    }

    // Access methods
    public long getAttrId() {
        return attrId;
    }
    public String getAttrValue() {
        return attrValue;
    }
    public long getUserId() {
        return userId;
    }
}
