/*
 * Carries the encrypted private key and an optional key challenge, each as ciphertext plus IV
 * strings, read from a JSON object by fromJSONObject. The decrypted challenge field is not filled
 * from JSON and stays null until assigned elsewhere. toString always shows the key block and shows
 * the challenge block only when a challenge id is present.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;

import org.json.JSONObject;

public class EncryptionModel {
    public String challengeId;
    public String challengePubKey;
    public String challengeCt;
    public String challengeIv;
    public String privateKeyCt;
    public String privateKeyIv;
    public String challenge;

    public static EncryptionModel fromJSONObject(JSONObject jsonObj) {
        EncryptionModel model = new EncryptionModel();
        // The id key comes from the response key set while the other five come from the request
        // key set.
        model.challengeId     = JSONUtility.getStringFromJSONObject(jsonObj, AppConstant.ChallengeResponseAPIKeys.CHALLENGE_ID.getValue());
        model.challengePubKey = JSONUtility.getStringFromJSONObject(jsonObj, AppConstant.ChallengeRequestAPIKeys.CHALLENGE_PUBLIC_KEY.getValue());
        model.challengeCt     = JSONUtility.getStringFromJSONObject(jsonObj, AppConstant.ChallengeRequestAPIKeys.CHALLENGE_CIPHER_TEXT.getValue());
        model.challengeIv     = JSONUtility.getStringFromJSONObject(jsonObj, AppConstant.ChallengeRequestAPIKeys.CHALLENGE_IV.getValue());
        model.privateKeyCt    = JSONUtility.getStringFromJSONObject(jsonObj, AppConstant.ChallengeRequestAPIKeys.PRIVATE_KEY_CIPHER_TEXT.getValue());
        model.privateKeyIv    = JSONUtility.getStringFromJSONObject(jsonObj, AppConstant.ChallengeRequestAPIKeys.PRIVATE_KEY_IV.getValue());
        return model;
    }

    @Override
    public String toString() {
        // This local shadows the challenge field, so the field is reached as this.challenge; an
        // empty id drops the whole challenge section, and the decrypted value is added only when
        // the field is non-null.
        String challenge = FormattingUtility.isTextEmpty(this.challengeId) ?
                "" :
                ", challenge={" +
                        "id='" + challengeId + '\'' +
                        ", pubKey='" + challengePubKey + '\'' +
                        ", ct='" + challengeCt + '\'' +
                        ", iv='" + challengeIv + '\'' +
                        ((this.challenge != null) ? ", decrypted='" + this.challenge + '\'' : "") +
                        '}';
        return "EncryptionModel{" +
                "privateKey={" +
                "ct='" + privateKeyCt + '\'' +
                ", iv='" + privateKeyIv + '\'' +
                '}' +
                challenge +
                '}';
    }
}
