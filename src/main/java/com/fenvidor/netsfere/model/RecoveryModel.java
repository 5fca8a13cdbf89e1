/*
 * Holds a user's key-recovery settings: a recovery type, a public key, an encrypted private key
 * with its IV, a validity window and the inviter's public key. fromChangeLogData builds the model
 * from a change-log JSON object and accepts two spellings for several keys. toJsonObject writes it
 * back under the short spellings, which fromChangeLogData reads first. toString shows the private
 * key parts only by length.
 */
package com.fenvidor.netsfere.model;

import android.text.TextUtils;

import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.JSONUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class RecoveryModel {

    public static RecoveryModel fromChangeLogData(JSONObject recoveryChangeLog) {
        RecoveryModel recoveryModelObj = new RecoveryModel();

        // A null input yields a model with all defaults: recoveryType 0, null strings and zero
        // dates.
        if (recoveryChangeLog == null) {
            return recoveryModelObj;
        }
        recoveryModelObj.recoveryType = JSONUtility.getIntFromJSONObject(recoveryChangeLog, "recoveryType", 0);
        recoveryModelObj.publicKey = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "publicKey", null);
        recoveryModelObj.privateKeyCt = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "privateKey", null);
        recoveryModelObj.privateKeyIv = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "iv", null);
        // Dates are read as int and widened into the long fields.
        recoveryModelObj.startDate = JSONUtility.getIntFromJSONObject(recoveryChangeLog, "startDate", 0);
        recoveryModelObj.endDate = JSONUtility.getIntFromJSONObject(recoveryChangeLog, "endDate", 0);

        recoveryModelObj.inviterPublicKey = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "inviterKey", null);


        // When the short key gives null, the longer name is tried, so an object carrying only
        // privateKeyCt still fills the field. If both keys are present, the short key wins.
        if (recoveryModelObj.privateKeyCt == null) {
            recoveryModelObj.privateKeyCt = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "privateKeyCt", null);
        }

        if (recoveryModelObj.privateKeyIv == null) {
            recoveryModelObj.privateKeyIv = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "privateKeyIv", null);
        }

        if (recoveryModelObj.inviterPublicKey == null) {
            recoveryModelObj.inviterPublicKey = JSONUtility.getStringFromJSONObject(recoveryChangeLog, "inviterPublicKey", null);
        }

        return recoveryModelObj;
    }


    public int recoveryType = 0;
    public String publicKey;
    public String privateKeyCt;
    public String privateKeyIv;

    public long startDate;
    public long endDate;

    public String inviterPublicKey;

    /**
     * Labels the value passed in, not the recoveryType field. For example, 2 gives user(2), and
     * any value outside 0 to 3, such as 7, gives unknown(7).
     */
    public String getRecoveryTypeAsString(int type) {
        String typeStr;
        switch (type) {
            case 0:
                typeStr = "none";
                break;
            case 1:
                typeStr = "inviter";
                break;
            case 2:
                typeStr = "user";
                break;
            case 3:
                typeStr = "both";
                break;
            default:
                typeStr = "unknown";
        }
        typeStr += "(" + type + ")";
        return typeStr;
    }


    public JSONObject toJsonObject() {
        JSONObject recoveryOption = new JSONObject();

        // With org.json, putting a null value removes the key, so unset string fields are left out
        // of the object. A JSONException is swallowed, and the object is returned with whatever
        // was put before it.
        try {
            recoveryOption.put("recoveryType", this.recoveryType);
            recoveryOption.put("inviterKey", this.inviterPublicKey);
            recoveryOption.put("publicKey", this.publicKey);
            recoveryOption.put("privateKey", this.privateKeyCt);
            recoveryOption.put("iv", this.privateKeyIv);
            recoveryOption.put("startDate", this.startDate);
            recoveryOption.put("endDate", this.endDate);
        } catch (JSONException e) {
            //TODO: Handle json error
        }

        return recoveryOption;
    }



    @Override
    public String toString() {
        String str = "RecoveryModel: {" +
                "recoveryType:" + getRecoveryTypeAsString(recoveryType) +
                "";
        if (inviterPublicKey != null) {
            str += ", inviterPublicKey:" + inviterPublicKey;
        }
        if (publicKey != null) {
            str += ", publicKey:" + publicKey;
        }
        // Only lengths are printed for the encrypted key and IV. A null or empty value prints
        // empty, while a 24-character IV prints iv:24.
        if (privateKeyCt != null || privateKeyIv != null) {
            str += ", privateKeyCt: {" +
                    "ct:" + (TextUtils.isEmpty(privateKeyCt) ? "empty" : privateKeyCt.length()) +
                    ", iv:" + (TextUtils.isEmpty(privateKeyIv) ? "empty" : privateKeyIv.length()) +
                    "}";
        }
        // The date range is printed only when at least one end is non-zero.
        if (startDate != 0 || endDate != 0) {
            str += ", dates:" +
                    DebugUtility.formatTime(startDate) + " - " +
                    DebugUtility.formatTime(endDate) +
                    "";
        }

        return str + "}";
    }
}
