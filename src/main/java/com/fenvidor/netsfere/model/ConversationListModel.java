/*
 * Holds a list of conversations plus a push acknowledgement id and push type, and can join the
 * conversations' message-spec strings into one semicolon-separated string for a given type.
 */
package com.fenvidor.netsfere.model;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

public class ConversationListModel {
    public ArrayList<ConversationModel> conversations;
    public String pushAckId;
    public int pushType;

    /**
     * Defaults are pushAckId "0" and pushType -2; conversations stays null here, so getMsgSpec
     * needs the list assigned first.
     */
    public ConversationListModel() {
        this.pushAckId = "0";
        this.pushType = -2;
    }

    public ConversationListModel(ConversationModel conversationModel) {
        this();
        this.conversations = new ArrayList<>();
        this.conversations.add(conversationModel);
    }

    public String getMsgSpec(int type) {
        StringBuilder msgSpecStr = new StringBuilder();
        ConversationModel conversationModel;
        for (int i = 0; i < this.conversations.size(); i++) {
            conversationModel = this.conversations.get(i);
            // Null entries and entries with conversationId 0 add no spec text.
            if ((conversationModel != null) && (conversationModel.conversationId != 0)) {
                if (i > 0) {
                    msgSpecStr.append(";");
                }
                msgSpecStr.append(conversationModel.getMessageSpecData(type));
            }
        }
        return msgSpecStr.toString();
    }

    public ConversationModel getFirstConversationModel() {
        // A null list and an empty list both yield null.
        if (CollectionUtils.isEmpty(this.conversations)) {
            return null;
        } else {
            return this.conversations.get(0);
        }
    }

    @Override
    public String toString() {
        return "ConversationListModel{" +
                "conversations=" + conversations +
                ", pushAckId='" + pushAckId + '\'' +
                ", pushType=" + pushType +
                '}';
    }
}
