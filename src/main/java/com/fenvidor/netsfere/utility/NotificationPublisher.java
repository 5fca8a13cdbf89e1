/*
 * Receives the alarm broadcast and posts the Notification carried in the intent's extras under the
 * id carried beside it. The two key constants are what the scheduling side uses to fill that
 * intent.
 */
package com.fenvidor.netsfere.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a meeting notification that NotificationUtility scheduled with the alarm manager: the alarm's
 * intent carries the notification and its id (the conversation id).
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // A broadcast without the parcelable is logged and dropped, so nothing is posted.
        if (notification == null) {
            NetsfereLog.e("NotificationPublisher", "alarm without a notification: " + intent, false);
            return;
        }
        // A missing id falls back to 0, and posting under an id that is already showing replaces
        // that notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }
}
