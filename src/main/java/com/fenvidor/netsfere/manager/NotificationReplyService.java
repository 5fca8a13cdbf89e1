/*
 * Runs in the foreground while an inline reply from a message notification is being sent, then
 * rebuilds that conversation's notification with the reply added. onStartCommand reads the
 * replied-to message and sender name from the "msg" and "userName" extras and subscribes to the
 * put-chat success and failure events; the first such event handled unsubscribes, leaves the
 * foreground and stops the service. Nothing binds to it, so onBind returns null.
 */
package com.fenvidor.netsfere.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationMessages;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.observer.PutChatRequestFailed;
import com.fenvidor.netsfere.observer.PutChatRequestSucceeded;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.SystemUtility;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.collections4.CollectionUtils;

public class NotificationReplyService extends Service implements Observer {
    MessageModel originalMessageModel;
    String originalFromUserName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground is entered in onCreate so the service keeps running while the reply request
        // is in flight.
        SystemUtility.startForegroundForRemoteMessaging(NotificationReplyService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves any fields from an earlier start in place; observers are added
        // either way.
        if (intent != null) {
            originalMessageModel = intent.getParcelableExtra("msg");
            originalFromUserName = intent.getStringExtra("userName");
        }
        addObservers();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Both outcomes close the service, so it handles exactly one put-chat result.
        if (observable instanceof PutChatRequestSucceeded) {
            onPutChatRequestSucceeded(data);
            closeService();
        } else if (observable instanceof PutChatRequestFailed) {
            onPutChatRequestFailed(data);
            closeService();
        }
    }

    private void onPutChatRequestSucceeded(Object data) {
        // Without the replied-to message or sender name there is nothing to rebuild, so the
        // existing notification is left as it was.
        if (originalMessageModel == null || originalFromUserName == null) {
            return;
        }
        ArrayList<MessageModel> messages = NotificationModel.getMessages(data);
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // Only the first returned message is used as the reply to show.
        MessageModel message = messages.get(0);
        NetsfereLog.d("NotificationReplyService","onPutChatRequestSucceeded:" + " originalMessageModel:" + originalMessageModel + ", message:" + message, false);
        if(message == null) {
            return;
        }
        ConversationDataManager conversationManager = ConversationDataManager.getSharedInstance();
        ConversationModel conversationModel = conversationManager.getConversationModel(originalMessageModel.conversationId);
        // A missing conversation, or a meeting whose RSVP status equals the REJECT ordinal, gets
        // no refreshed notification.
        if(conversationModel == null || (conversationModel.isMeeting && conversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal())) {
            NetsfereLog.d("NotificationReplyService","onPutChatRequestSucceeded: no conversationModel", false);
            return;
        }
        conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(originalMessageModel.conversationId, false));
        // The reply is labelled with the user's own display name formatted through the
        // you-participant string, then saved into the notification history that the rebuilt
        // notification displays.
        String messageDisplayName = this.getString(R.string.conversation_youParticipant_text, SharedPreferenceManager.getSharedInstance().getDisplayName());
        NotificationMessages notificationMessages = NotificationUtility.saveNotificationDataInPreferences(message, messageDisplayName);

        NotificationUtility.createMessagingNotification(AppDelegate.getAppContext(), conversationModel, originalMessageModel, originalFromUserName, true, notificationMessages, true, 0L);
    }

    private void onPutChatRequestFailed(Object data) {
        MessageModel message = NotificationModel.getFirstMessage(data);
        NetsfereLog.d("NotificationReplyService","onPutChatRequestFailed:" + " originalMessageModel:" + message + ", message:" + message, false);
    }

    private void closeService() {
        // Observers are removed first so no further event reaches a service that is stopping.
        deleteObservers();
        stopForeground(true);
        stopSelf();
    }

    private void addObservers() {
        PutChatRequestSucceeded.INSTANCE.addObserver(this);
        PutChatRequestFailed.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        PutChatRequestSucceeded.INSTANCE.deleteObserver(this);
        PutChatRequestFailed.INSTANCE.deleteObserver(this);
    }
}
