/*
 * Turns a JSON array of presence rows into a list of PresenceModel objects, one per row, kept in
 * input order.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.JSONUtility;

import java.util.ArrayList;

import org.json.JSONArray;

public class PresenceListModel {

    public ArrayList<PresenceModel> presenceModels = new ArrayList<>();

    public PresenceListModel(JSONArray data) {


        JSONArray presenceList = data;
        for (int index = 0; index < presenceList.length(); index++) {
            JSONArray presenceArray = JSONUtility.getJSONArrayFromJSONArray(presenceList, index);
            // Rows for which the helper returns null are skipped, so the list can be shorter than
            // the input array.
            if (presenceArray != null) {
                PresenceModel presenceModel = new PresenceModel(presenceArray);
                this.presenceModels.add(presenceModel);
            }
        }

    }


    @Override
    public String toString() {
        return "PresenceListModel" + DebugUtility.getDebugObjectAsString(this.presenceModels);
    }
}
