package com.fenvidor.netsfere.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.SessionDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

/** The chat's unread count (the user's own synced participant row) and where its unread divider goes. */
@RunWith(RobolectricTestRunner.class)
public class UnreadHelperTest {
    private static final long SELF = 7L, BOB = 11L;

    @Test
    public void unreadCountIsTheSelfRowsAndTheDividerSkipsOwnMessages() {
        SharedPreferenceManager.getSharedInstance()
                .saveSessionData(new SessionDataModel(SELF, "session-7", "Ann", "ann@example.com", 0, null));
        ParticipantModel self = new ParticipantModel();
        self.setUserId(SELF);
        self.unreadCount = 2;
        ParticipantDataManager.getSharedInstance().insertParticipant(9101L, self);

        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 9101L;
        assertEquals(2, UnreadHelper.getUnreadMessageCount(conversation));

        // loaded oldest to newest: Bob 1, Bob 2, own 3, Bob 4 -> the two unread are 2 and 4
        conversation.messages = new CopyOnWriteArrayList<>();
        for (long[] idAndSender : new long[][]{{1, BOB}, {2, BOB}, {3, SELF}, {4, BOB}}) {
            MessageModel message = new MessageModel();
            message.messageId = idAndSender[0];
            message.userId = idAndSender[1];
            conversation.messages.add(message);
        }
        assertEquals(2L, UnreadHelper.INSTANCE.getFirstUnreadMessageModel(conversation, 2).messageId);
        assertNull(UnreadHelper.INSTANCE.getFirstUnreadMessageModel(conversation, 0));
    }
}
