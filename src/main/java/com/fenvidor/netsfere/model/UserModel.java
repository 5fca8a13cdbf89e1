/*
 * Extends contact data with login, registration and profile fields for a user, and can build the
 * signed-in user from stored preferences.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;

import java.util.Map;

public class UserModel  extends ContactModel{


    public String email;
    public String password;
    public String newPassword;
    public String regId;

    public String lang;
    public String activationCode;
    public String guestDisplayName;
    public Map conversationKeys;
    public String avatarDataUri;
    public int x;
    public int y;
    public int wt;
    public int ht;



    public UserModel() {

    }

    /**
     * Fills only email and password; every other field keeps its default.
     */
    public UserModel(String usernameStr, String passwordStr) {
        this();
        this.email = usernameStr;
        this.password = passwordStr;
    }

    /**
     * Works like ParticipantModel.getMyParticipantModel but also sets the organisation name. All
     * values come from the shared-preference singleton.
     */
    public static UserModel getMyUserModel() {
        UserModel userModelObj = new UserModel();

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        userModelObj.setUserId(sharedPreferenceManager.getUserID());
        userModelObj.setDisplayName(sharedPreferenceManager.getDisplayName());
        userModelObj.setAvatarVer(sharedPreferenceManager.getAvatarVer());
        userModelObj.setOrgName(sharedPreferenceManager.getOrgName());
        return userModelObj;
    }
    /**
     * Includes email, lang, guest display name and conversation keys only when they are non-null.
     * Password, new password, registration id, activation code, avatar data and the x, y, wt and
     * ht values are never printed.
     */
    @Override
    public String toString() {
        return "UserModel{" +

                super.toString() +
                (email == null ? "" : ", email='" + email + "'") +
                (lang == null ? "" : ", lang='" + lang + "'") +
                (guestDisplayName == null ? "" : ", guestDisplayName='" + guestDisplayName + "'") +
                (conversationKeys == null ? "" : ", conversationKeys=" + conversationKeys) +
                '}';
    }

}
