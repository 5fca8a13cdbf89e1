package com.ixnotec.speechanywhere.internal.core;

/**
 * Immutable holder of the connection credentials; every getter returns a non-null string because
 * the constructor replaces null arguments with empty strings.
 */
public class AndroidClientConnectionInfo {
    private String _accountToken;
    private String _applicationName;
    private String _partnerToken;
    private String _userId;

    /**
     * Constructor for this class. Null values are stored as empty strings.
     *
     * @param userId           User ID.
     * @param accountToken     Account token.
     * @param partnerToken     Partner token.
     * @param applicationName  Application name.
     */
    public AndroidClientConnectionInfo(String userId, String accountToken, String partnerToken, String applicationName) {
        // Each field is normalised separately, so a null in one argument does not affect the
        // others.
        if (userId == null) {
            this._userId = "";
        } else {
            this._userId = userId;
        }

        if (accountToken == null) {
            this._accountToken = "";
        } else {
            this._accountToken = accountToken;
        }

        if (partnerToken == null) {
            this._partnerToken = "";
        } else {
            this._partnerToken = partnerToken;
        }

        if (applicationName == null) {
            this._applicationName = "";
        } else {
            this._applicationName = applicationName;
        }
    }

    /**
     * @return The application name
     */
    public String getApplicationName() { return _applicationName; }

    /**
     * @return The partnerToken
     */
    public String getPartnerToken() { return _partnerToken; }

    /**
     * @return The accountToken
     */
    public String getAccountToken() { return _accountToken; }

    /**
     * @return The UserId
     */
    public String getUserId() { return _userId; }

}
