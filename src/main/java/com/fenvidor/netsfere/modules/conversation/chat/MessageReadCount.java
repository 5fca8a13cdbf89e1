/*
 * Splits a message's audience into readers and non-readers by comparing each participant's
 * lastReadMessageId with the message id, optionally counting the current user first. The factory
 * builds both lists in one pass, and the query methods only read their emptiness or size.
 */
package com.fenvidor.netsfere.modules.conversation.chat;

import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class MessageReadCount {
    /**
     * Participants who have read the message.
     */
    public List readMessageUsers;

    /**
     * Participants who have not yet read the message.
     */
    public List unreadMessageUsers;

    /**
     * Private, so instances come only from getMessageReadCount, which always passes two non-null
     * lists.
     */
    private MessageReadCount(List readMessageUsers, List unreadMessageUsers) {
        this.readMessageUsers = readMessageUsers;
        this.unreadMessageUsers = unreadMessageUsers;
    }

    /**
     *
     * @param messageModel Source message model.
     * @param participants List of participants to loop through.
     * @param includeCurrentUser Include current user in read/unread calculation.
     * @param currentUserLastReadMessageId If includeCurrentUser = true, then pass current user's lastReadMessageId.
     * @return the participants split into readers and non-readers of the message.
     */
    public static MessageReadCount getMessageReadCount(MessageModel messageModel, List participants,
                                                       boolean includeCurrentUser, long currentUserLastReadMessageId) {
        // When included, the current user is classified before the others, so it comes first in
        // whichever list it lands in. A null or empty participants list leaves only that entry, or
        // none. Setting lastReadMessageId writes onto the object that getMyParticipantModel
        // returns.
        List<ParticipantModel> readMessageUsers = new ArrayList<>();
        List<ParticipantModel> unreadMessageUsers = new ArrayList<>();

        if (includeCurrentUser) {
            ParticipantModel currentParticipantModel = ParticipantModel.getMyParticipantModel();
            currentParticipantModel.lastReadMessageId = currentUserLastReadMessageId;
            addParticipant(messageModel, currentParticipantModel, readMessageUsers, unreadMessageUsers);
        }

        if (!CollectionUtils.isEmpty(participants)) {
            for (Object participant : participants) {
                ParticipantModel participantModel = (ParticipantModel) participant;
                addParticipant(messageModel, participantModel, readMessageUsers, unreadMessageUsers);
            }
        }

        return new MessageReadCount(readMessageUsers, unreadMessageUsers);
    }

    private static void addParticipant(MessageModel messageModel,
                                       ParticipantModel participantModel,
                                       List<ParticipantModel> readMessageUsers,
                                       List<ParticipantModel> unreadMessageUsers) {
        if (!participantModel.isContactEnabled()) {
            // Ignore disabled participants.
            return;
        }
        // The message's own sender is never counted as a reader or a non-reader.
        if (messageModel.userId == participantModel.getUserId()) {
            // Ignore sender.
            return;
        }

        // A participant has read the message once their last read id reaches it. With messageId
        // 100, a lastReadMessageId of 100 or 105 counts as read and 99 counts as unread.
        if (participantModel.lastReadMessageId >= messageModel.messageId) {
            readMessageUsers.add(participantModel);
        } else {
            unreadMessageUsers.add(participantModel);
        }
    }

    /**
     * When both lists are empty, for example when every participant is disabled or is the sender,
     * isReadByAll and isUnreadByAll are both true and both counts are 0.
     */
    public boolean isReadByAll() {
        return CollectionUtils.isEmpty(unreadMessageUsers);
    }

    public boolean isReadBySome() {
        return !CollectionUtils.isEmpty(readMessageUsers);
    }

    public boolean isUnreadByAll() {
        return CollectionUtils.isEmpty(readMessageUsers);
    }

    public boolean isUnreadBySome() {
        return !CollectionUtils.isEmpty(unreadMessageUsers);
    }

    public int getReadCount() {
        return readMessageUsers.size();
    }

    public int getUnreadCount() {
        return unreadMessageUsers.size();
    }
}
