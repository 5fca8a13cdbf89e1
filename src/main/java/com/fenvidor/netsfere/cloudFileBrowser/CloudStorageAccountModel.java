/*
 * Holds one cloud storage account's id, integration, display name and whether its root folder may
 * be written to, as plain fields with getters and setters.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

public class CloudStorageAccountModel {

    private String accountId;
    private String integration;
    private String name;
    /**
     * Defaults to false, since neither constructor sets it. The file browser copies this flag onto
     * the root folder, so an unset flag makes the root fail the writable check when a folder is
     * picked.
     */
    private boolean rootNodeWritable;

    /**
     * Leaves every field null or false, for callers that fill it through the setters.
     */
    public CloudStorageAccountModel() {

    }

    public CloudStorageAccountModel(String accountId, String integration, String name) {
        this.accountId = accountId;
        this.integration = integration;
        this.name = name;
    }

    //==============================================================================================
    // Getter Setter for Variables
    //==============================================================================================

    public String getAccountId() {
        return accountId;
    }

    public String getIntegration() {
        return integration;
    }

    public String getName() {
        return name;
    }

    public boolean isRootNodeWritable() {
        return rootNodeWritable;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRootNodeWritable(boolean rootNodeWritable) {
        this.rootNodeWritable = rootNodeWritable;
    }
}
