/*
 * Holds the email address and display name for a user to be added, and checks that both are filled
 * in and that the email is well formed.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.FormattingUtility;

public class NewUserModel {
    public String emailAddress;
    public String displayName;

    public NewUserModel() {
        this.emailAddress = "";
        this.displayName = "";
    }

    /**
     * Goes through the setters, so null arguments become empty strings and neither field is ever
     * null.
     */
    public NewUserModel(String email, String name) {
        setEmail(email);
        setName(name);
    }

    /**
     * Valid only when the name is non-empty and the email is non-empty and passes
     * FormattingUtility.isEmailValid. A name made only of spaces is not empty, so it still passes.
     */
    public boolean isValid() {
        return (validateAndGetEmail() != null) && (validateAndGetName() != null);
    }

    public boolean isEmpty() {
        return this.emailAddress.isEmpty() && this.displayName.isEmpty();
    }

    private String validateAndGetName() {
        String name = getName();

        // Name can not be empty.
        if (name.isEmpty()) {
            name = null;
        }

        return name;
    }

    private String validateAndGetEmail() {
        String email = getEmail();

        // Email can not be empty
        if (email.isEmpty()) {
            email = null;

            // Email must have right format
        } else if (!FormattingUtility.isEmailValid(email)){
            email = null;
        }

        return email;
    }

    /**
     * Calling the setters with null leaves both fields as empty strings, so isEmpty then returns
     * true.
     */
    public void reset() {
        setName(null);
        setEmail(null);
    }

    //region Getters.
    public String getEmail() {
        return emailAddress;
    }

    public String getName() {
        return displayName;
    }
    //endregion

    //region Setters.
    public void setEmail(String email) {
        if (email != null) {
            this.emailAddress = email;
        } else {
            this.emailAddress = "";
        }
    }
    public void setName(String name) {
        if (name != null) {
            this.displayName = name;
        } else {
            this.displayName = "";
        }
    }
    //endregion
}
