/*
 * Bundles everything a request might need into one object: a context, user, contacts,
 * conversations, messages, encryption and export data, call logs, cloud-storage items and an
 * untyped payload. Callers fill a Builder through chained setters and call create, which copies
 * each builder field into the matching public field; unset fields stay null. The getFirst helpers
 * and toString let consumers read whichever parts were set without checking each one.
 */
package com.fenvidor.netsfere.model;

import android.content.Context;

import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class RequestModel {

    /**
     * Every field is public and can still be reassigned after create by whoever holds the request.
     */
    public Context context;
    public UserModel userModelObj;
    public ContactListModel contactListModelObj;
    public ConversationListModel conversationListModelObj;
    public ArrayList<MessageModel> messageList;
    public EncryptionModel encryptModelObj;
    public ExportEmailModel exportEmailModel;
    public String meetingPoint;
    /**
     * Untyped payload that consumers must cast themselves; toString prints it through
     * DebugUtility.
     */
    public Object requestData;
    public Map<CallLogModel.CallType, List<CallLogModel>> callLogs;
    public List<CallLogModel> callLogModels;
    /**
     * Raw list; its element type is whatever the caller passed to setStringList.
     */
    public List stringList;
    public CloudStorageAccountModel cloudStorageAccountModel;
    public FileModel cloudFileModel;
    public String localFileToUpload;

    /**
     * Private, so instances are made only through Builder.create. The builder's raw-typed lists
     * and map are assigned into the typed fields without a check, so element types are not
     * verified here.
     */
    private RequestModel(final Builder builder) {
        context =  builder.context;
        userModelObj = builder.userModel;
        contactListModelObj = builder.contacts;
        conversationListModelObj = builder.conversations;
        messageList = builder.messages;
        encryptModelObj = builder.encryptModel;
        exportEmailModel = builder.exportEmailModel;
        stringList = builder.stringList;
        meetingPoint = builder.meetingPoint;
        requestData = builder.requestData;
        callLogs = builder.callLogs;
        callLogModels = builder.callLogModels;
        cloudStorageAccountModel = builder.cloudStorageAccountModel;
        cloudFileModel = builder.cloudFileModel;
        localFileToUpload = builder.localFileToUpload;

    }

    /**
     * Each setter stores its argument and returns the same builder so calls chain. A later setter
     * for the same field replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private UserModel userModel;
        private ContactListModel contacts;
        private ConversationListModel conversations;
        private ArrayList messages;
        private EncryptionModel encryptModel;
        private ExportEmailModel exportEmailModel;
        private List stringList;
        private String meetingPoint;
        private Object requestData;
        private Map callLogs;
        private List callLogModels;
        private CloudStorageAccountModel cloudStorageAccountModel;
        private FileModel cloudFileModel;
        private String localFileToUpload;

        /**
         * Wraps one contact in a new ContactListModel. It shares the contacts field with
         * setContacts, so whichever of the two runs last wins.
         */
        public Builder setContact(ContactModel model) {
            this.contacts = new ContactListModel(model);
            return this;
        }

        /**
         * Follows the same pattern as setContact for the conversations field, which
         * setConversations also writes.
         */
        public Builder setConversation(ConversationModel model) {
            this.conversations = new ConversationListModel(model);
            return this;
        }

        /**
         * A null model leaves any earlier messages in place; otherwise the messages are replaced
         * with a fresh one-element list.
         */
        public Builder setMessage(MessageModel model) {
            if (model != null) {
                ArrayList messages = new ArrayList();
                messages.add(model);
                this.messages = messages;
            }
            return this;
        }

        /**
         * Can be called more than once, and each call yields a new RequestModel that refers to the
         * same objects.
         */
        public RequestModel create() {
            return new RequestModel(this);
        }

        public Builder setCallLogModels(List callLogModels) {
            this.callLogModels = callLogModels;
            return this;
        }

        public Builder setCallLogs(Map callLogs) {
            this.callLogs = callLogs;
            return this;
        }

        public Builder setCloudFile(FileModel cloudFileModel) {
            this.cloudFileModel = cloudFileModel;
            return this;
        }

        public Builder setCloudStorageAccount(CloudStorageAccountModel cloudStorageAccountModel) {
            this.cloudStorageAccountModel = cloudStorageAccountModel;
            return this;
        }

        public Builder setContacts(ContactListModel contacts) {
            this.contacts = contacts;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConversations(ConversationListModel conversations) {
            this.conversations = conversations;
            return this;
        }

        public Builder setEncryptionModel(EncryptionModel encryptModel) {
            this.encryptModel = encryptModel;
            return this;
        }

        public Builder setExportEmailModel(ExportEmailModel exportEmailModel) {
            this.exportEmailModel = exportEmailModel;
            return this;
        }

        public Builder setLocalFileToUpload(String localFileToUpload) {
            this.localFileToUpload = localFileToUpload;
            return this;
        }

        public Builder setMeetingPoint(String meetingPoint) {
            this.meetingPoint = meetingPoint;
            return this;
        }

        public Builder setMessages(ArrayList messages) {
            this.messages = messages;
            return this;
        }

        public Builder setRequestData(Object requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder setStringList(List stringList) {
            this.stringList = stringList;
            return this;
        }

        public Builder setUserModel(UserModel userModel) {
            this.userModel = userModel;
            return this;
        }
    }

    /**
     * Appends only non-null fields. context and callLogModels are never printed, and the payload
     * goes through DebugUtility.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RequestModel{");
        if (userModelObj != null) {
            sb.append("userModel=");
            sb.append(userModelObj);
        }
        if (contactListModelObj != null) {
            sb.append(", contacts=");
            sb.append(contactListModelObj);
        }
        if (conversationListModelObj != null) {
            sb.append(", conversations=");
            sb.append(conversationListModelObj);
        }
        if (messageList != null) {
            sb.append(", messages=");
            sb.append(messageList);
        }
        if (stringList != null) {
            sb.append(", stringList=");
            sb.append(stringList);
        }
        if (encryptModelObj != null) {
            sb.append(", encryptModel=");
            sb.append(encryptModelObj);
        }
        if (exportEmailModel != null) {
            sb.append(", exportEmailModel=");
            sb.append(exportEmailModel);
        }
        if (meetingPoint != null) {
            sb.append(", meetingPoint=");
            sb.append(meetingPoint);
        }
        if (requestData != null) {
            sb.append(", data=");
            sb.append(DebugUtility.getDebugObjectAsString(requestData));
        }
        if (callLogs != null) {
            sb.append(", callLogs=");
            sb.append(callLogs);
        }
        if (cloudStorageAccountModel != null) {
            sb.append(", cloudStorageAccountModel=");
            sb.append(cloudStorageAccountModel);
        }
        if (cloudFileModel != null) {
            sb.append(", cloudFileModel=");
            sb.append(cloudFileModel);
        }
        if (localFileToUpload != null) {
            sb.append(", localFileToUpload=");
            sb.append(localFileToUpload);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns null for a null or empty message list, otherwise the element at index 0.
     */
    public MessageModel getFirstMessageModel() {
        if (CollectionUtils.isEmpty(messageList)) {
            return null;
        }

        return messageList.get(0);
    }

    /**
     * Returns null when no contacts were set; otherwise it returns whatever
     * ContactListModel.getFirstContactModel gives.
     */
    public ContactModel getFirstContactModel() {
        if (contactListModelObj == null) {
            return null;
        }
        return contactListModelObj.getFirstContactModel();
    }

    /**
     * Returns null when no conversations were set; otherwise it returns whatever
     * ConversationListModel.getFirstConversationModel gives.
     */
    public ConversationModel getFirstConversationModel() {
        if (conversationListModelObj == null) {
            return null;
        }
        return conversationListModelObj.getFirstConversationModel();
    }

}
