package com.fenvidor.netsfere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles device boot. Meeting reminder notifications are scheduled again, since a reboot
 * may have happened before the reminder time occurred. Reminders of meetings that have
 * expired are not rescheduled.
 */
public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = "BootReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is only logged; nothing is scheduled for it.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            scheduleMeetingReminderNotifications();
        } else {
            // Not able to handle any other actions.
            NetsfereLog.e(TAG, "Received unexpected intent " + intent.toString(), false);
        }
    }

    private void scheduleMeetingReminderNotifications() {
        // Every scheduled meeting is walked, and each kept one is passed with false to
        // setNotificationsForNewMeeting.
        List<ConversationModel> scheduledMeetingModels = ConversationDataManager.getSharedInstance().getScheduledMeetingModels();
        for (ConversationModel conversationModel : scheduledMeetingModels) {
            // Expired meetings are not scheduled.
            if (!MeetingUtils.isMeetingExpired(conversationModel) && conversationModel.meetingModel.status != MeetingModel.MeetingStatus.EXPIRED) {
                NotificationUtility.setNotificationsForNewMeeting(conversationModel, false);
            }
        }
    }

}
