/*
 * Pairs a message with a download kind, 1 for thumbnail and 2 for full attachment, chosen in
 * create from a boolean; both fields are final, so an instance never changes once built.
 */
package com.fenvidor.netsfere.model;

public class AttachmentDownloadModel {
    private final int downloadType;
    private final MessageModel messageModel;

    public AttachmentDownloadModel(int downloadType, MessageModel messageModel) {
        this.downloadType = downloadType;
        this.messageModel = messageModel;
    }

    public static AttachmentDownloadModel create(MessageModel messageModel, boolean isThumbnail) {
        // 1 = thumbnail download, 2 = attachment download
        if (isThumbnail) {
            return new AttachmentDownloadModel(1, messageModel);
        } else {
            return new AttachmentDownloadModel(2, messageModel);
        }
    }

    @Override
    public String toString() {
        // Any type other than 1 prints as attach, including values passed straight to the public
        // constructor; the message must be non-null because toShortString is called on it.
        return "AttachmentDownloadModel{" +
                "type=" + (downloadType == 1 ? "thumb" : "attach") +
                ", message=" + messageModel.toShortString() +
                '}';
    }

    // Access methods
    public int getDownloadType() {
        return downloadType;
    }
    public MessageModel getMessageModel() {
        return messageModel;
    }
}
