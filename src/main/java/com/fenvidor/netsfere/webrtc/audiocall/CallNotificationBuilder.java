/*
 * One static method builds every notification the call services post on the shared call channel.
 * answerIntent supplies the two action buttons of the incoming phase. In every phase the
 * notification is ongoing, in the call category and high priority, so the user cannot swipe it
 * away.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrtc.CallNotificationActivity;

/**
 * Builds the foreground notification of a call service. The call type says which service owns it
 * (100 audio, 101 video); the notification type says the phase: 1 incoming (full-screen, with
 * answer and decline), 3 in call, 4 incoming call being set up, 5 outgoing, 6 answering busy,
 * 7 service starting.
 */
public class CallNotificationBuilder {

    private static final String CALL_NOTIFICATION_CHANNEL = "NETSFERE_CALL_NOTIFICATION_CHANNEL";
    /**
     * Any call type other than 101, 100 included, is treated as audio in the action intents.
     */
    private static final int VIDEO_CALL = 101;

    public static Notification getCallInProgressNotification(Context context, int callType, int type, String title,
                                                             Bitmap largeIcon, Intent callIntent) {
        boolean isVideoCall = callType == VIDEO_CALL;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CALL_NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_netsfere_notification2)
                .setContentTitle(title)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // Without a call intent, tapping the notification opens nothing and an incoming call gets
        // no full-screen intent.
        if (callIntent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means each new phase reuses the same
            // PendingIntent and replaces its extras with those of the latest callIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
            if (type == 1) {
                // Only the incoming phase asks to take over the screen; every later phase only
                // shows the notification.
                builder.setFullScreenIntent(contentIntent, true);
            }
        }
        switch (type) {
            case 1:
                builder.setContentText(context.getString(R.string.videoCall_incoming_screenTitle));
                builder.addAction(R.drawable.ic_call_declined, context.getString(R.string.groupCall_declinedState_text),
                        answerIntent(context, "DENY_CALL", isVideoCall, 1));
                builder.addAction(R.drawable.ic_call_answer, context.getString(R.string.groupCall_answeredState_text),
                        answerIntent(context, "ACCEPT_CALL", isVideoCall, 2));
                break;
            case 3:
                builder.setContentText(context.getString(R.string.groupCall_inCall_label));
                // Shows a running timer next to the in-call text.
                builder.setUsesChronometer(true);
                break;
            case 4:
                builder.setContentText(context.getString(R.string.videoCall_connecting_screenTitle));
                break;
            case 5:
                builder.setContentText(context.getString(R.string.videoCall_dialing_screenTitle));
                break;
            case 6:
                builder.setContentText(context.getString(R.string.groupCall_busyState_text));
                break;
            // Types with no case of their own, such as 7, show the connecting text.
            default:
                builder.setContentText(context.getString(R.string.groupCall_connectingState_text));
                break;
        }
        return builder.build();
    }

    // Answer and decline go through CallNotificationActivity, which asks for the missing
    // permissions before handing the action to the call service.
    private static PendingIntent answerIntent(Context context, String action, boolean isVideoCall, int requestCode) {
        // launchActivity is true only for the answer action, never for decline.
        Intent intent = new Intent(context, CallNotificationActivity.class)
                .setAction(action)
                .putExtra("isVideoCall", isVideoCall)
                .putExtra("launchActivity", "ACCEPT_CALL".equals(action))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Decline uses request code 1 and answer uses 2, each with its own action, so the two stay
        // separate PendingIntents and neither touches the content intent with code 0.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
