/*
 * Mutable holder for an email export: conversation id and key, user, message and email id lists
 * each kept as a single string, a sender message, and an error flag with its message. It has only
 * plain getters and setters, with no checks on what is stored.
 */
package com.fenvidor.netsfere.model;

public class ExportEmailModel {
    private boolean isError;
    private long conversationId;
    private String emailIds;
    private String messageIds;
    private String conversationKey;
    private String userIds;
    private String senderMsg;
    private String errorMessage;

    /**
     * Every string starts empty and the id starts at 0, so getters return non-null values unless a
     * setter is given null; isError keeps its default of false until setIsError is called.
     */
    public ExportEmailModel() {
        conversationId = 0;
        userIds = "";
        messageIds = "";
        emailIds = "";
        conversationKey = "";
        senderMsg = "";
        errorMessage = "";
    }

    public long getConversationId() {
        return conversationId;
    }
    public String getConversationKey() {
        return conversationKey;
    }
    public String getEmailIds() {
        return emailIds;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public String getMessageIds() {
        return messageIds;
    }
    public String getSenderMsg() {
        return senderMsg;
    }
    public String getUserIds() {
        return userIds;
    }
    public boolean isError() {
        return isError;
    }
    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }
    public void setConversationKey(String conversationKey) {
        this.conversationKey = conversationKey;
    }
    public void setEmailIds(String emailIds) {
        this.emailIds = emailIds;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public void setIsError(boolean flag) {
        this.isError = flag;
    }
    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }
    public void setSenderMsg(String senderMsg) {
        this.senderMsg = senderMsg;
    }
    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

}
