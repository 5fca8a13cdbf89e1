package com.fenvidor.netsfere.utility;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.CallLogDataManager;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.manager.NotificationActionReceiver;
import com.fenvidor.netsfere.manager.PolicyManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationMessage;
import com.fenvidor.netsfere.model.NotificationMessages;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;
import com.fenvidor.netsfere.webrtc.securemeet.JoinMeetingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Every member is static, so callers use the class directly and there is no instance state; all
 * shared state lives in SharedPreferenceManager, the data managers and the system notification
 * manager.
 */
public abstract class NotificationUtility {
    /**
     * The lowercase constants here are notification tags passed with an id to notify and cancel.
     * The same int id under different tags names different notifications, so one conversation can
     * show a message, live, meeting, group call and emergency notification at the same time. This
     * tag is public because callers outside this class post and cancel message notifications under
     * it too.
     */
    public static final String NETSFERE_MESSAGE_NOTIFICATION = "netsfere_message_notification";
    private static final String NETSFERE_LIVE_NOTIFICATION = "netsfere_live_notification";
    private static final String NETSFERE_HD_VOICE_MISSED_CALL_NOTIFICATION = "netsfere_hd_voice_notification";
    private static final String NETSFERE_GROUP_CALL_NOTIFICATION = "netsfere_group_call_notification";

    private static final String NETSFERE_MEETING_NOTIFICATION = "netsfere_meeting_notification";
    /**
     * Channel id for low-importance background work. Both getServiceNotification and
     * getFullSyncNotification post to it, and getServiceNotificationChannel creates it with
     * IMPORTANCE_MIN and no badge.
     */
    public static final String NETSFERE_SERVICE_NOTIFICATION_CHANNEL = "NETSFERE_SERVICE_NOTIFICATION_CHANNEL";
    private static final String NETSFERE_SECUREMEET_NOTIFICATION = "netsfere_securemeet_notification";
    /**
     * Tag used by showFullSyncEndNotification with the fixed id -1, so each new sync result
     * replaces the previous one instead of stacking.
     */
    public static final String NETSFERE_FULL_SYNC_NOTIFICATION = "netsfere_fullSync_notification";

    /**
     * Channel id shared by message, meeting, network diagnostic, missed call and non-critical
     * emergency notifications, because buildBasicNotification and the meeting builders all use it.
     * Its string value differs from the NETSFERE_MESSAGE_NOTIFICATION tag, so the two constants
     * cannot be swapped.
     */
    private static final String NETSFERE_MESSAGE_NOTIFICATION_CHANNEL = "NETSFERE_MESSAGE_NOTIFICATION";
    private static final String EMERGENCY_NOTIFICATION = "emergency_notification";
    /**
     * Channel used only for priority 3 emergency messages. It is created with high importance,
     * public lock screen visibility, the emergency tone and a Do Not Disturb bypass request.
     */
    private static final String EMERGENCY_NOTIFICATION_CHANNEL = "EMERGENCY_NOTIFICATION_CHANNEL";
    private static final String NETSFERE_CALL_NOTIFICATION_CHANNEL = "NETSFERE_CALL_NOTIFICATION_CHANNEL";
    /**
     * Created in createNotificationChannel with low importance and no badge.
     */
    private static final String LIVE_NOTIFICATION_CHANNEL = "LIVE_NOTIFICATION_CHANNEL";

    public static void clearAllNotifications(Context context) {
        // Removes every notification this app has posted, whatever its tag or id. The push message
        // stacks stored in preferences are left as they are, so a later message notification in a
        // conversation still shows the older entries.
        getNotificationManagerCompat(context).cancelAll();
    }

    public static void clearMessagingNotification(Context context, long conversationId) {
        // The notification is cancelled first and then the stored stack is dropped, so the next
        // message for this conversation starts a fresh stack and does not append to entries the
        // user already dismissed.
        cancelNotifications(context, NETSFERE_MESSAGE_NOTIFICATION, (int) conversationId);
        SharedPreferenceManager.getSharedInstance().clearPushMessages(conversationId);
    }


    public static void clearInActiveNotification(Context context, long conversationId) {
        // Only a secure meet tagged notification posted under this conversation id is cancelled
        // here. The one from showSecureMeetStartedNotification uses the fixed id 2001 and is
        // removed by cancelSecureMeetNotification.
        cancelNotifications(context, NETSFERE_SECUREMEET_NOTIFICATION, (int) conversationId);
    }

    public static void clearMeetingNotification(Context context, long conversationId) {
        cancelNotifications(context, NETSFERE_MEETING_NOTIFICATION, (int) conversationId);
    }

    public static void clearEmergencyNotification(Context context, long conversationId) {
        // Clears the emergency notification and then, through clearMessagingNotification, the
        // regular message notification and its stored stack for the same conversation, so neither
        // view is left behind.
        cancelNotifications(context, EMERGENCY_NOTIFICATION, (int) conversationId);
        clearMessagingNotification(context, (int) conversationId);
    }

    /**
     * Trims the stored stack up to the read message and cancels the shown notification, without
     * reposting the entries that remain. Example: with stored mids 10, 11 and 12 and messageId 11,
     * only the entry for 12 is written back, and the notification is still cancelled even though
     * an unread entry remains.
     */
    public static void clearNotificationIfRead(Context context, long conversationId, long messageId) {
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        NotificationMessages notificationMessages = NotificationMessages.getFromPrefs(conversationId);
        if (notificationMessages.isEmpty()) {
            // just in case some discrepancy, clear out all the notifications of the conversation
            clearMessagingNotification(context, conversationId);
            return;
        }
        // Drops every stored entry whose message id is at or below messageId and keeps the
        // entries above it. The trimmed list is written back before the notification is
        // cancelled.
        notificationMessages.removeIf(notificationMessage -> notificationMessage.getMid() <= messageId);
        preferenceManager.setPushMessages(conversationId, notificationMessages.toJsonString());

        cancelNotifications(context, NETSFERE_MESSAGE_NOTIFICATION, (int) conversationId);
    }

    /**
     * Returns false when the app's notifications are switched off as a whole, or when the channel
     * with this id has been set to IMPORTANCE_NONE, which is how a blocked channel reports. An id
     * that matches no channel falls through the loop and yields true.
     */
    public static boolean areNotificationsEnabledForChannel(Context context, String channelId) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (!notificationManager.areNotificationsEnabled()) {
            return false;
        }
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            if (channel.getId().equals(channelId) && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the message that should get a persistent notification, or null if none does. With a
     * message, only a sender whose contact has notification type 1 qualifies, and a sender missing
     * from the contact cache counts as not qualifying. With null, it searches the stored unread
     * messages for any such contact instead.
     */
    public static MessageModel isPersistentNotificationRequired(MessageModel messageModel) {
        if (messageModel == null) {
            /* try to check if any unread message is already there for the contacts that have persistent notification set */
            List<Long> contactIds = ContactsDataManager.getSharedInstance().getContactIdsWithPersistentNotificationSet();

            if (CollectionUtils.isEmpty(contactIds)) {
                return null;
            }
            // Contacts are checked in the order the data manager returns them, and the first
            // unread message found is returned, so at most one message comes back even when
            // several contacts have unread ones.
            for (int i = 0; i < contactIds.size(); i++) {
                Long uid = contactIds.get(i);
                MessageModel message = UnreadHelper.INSTANCE.getUnreadMessageForPersistentNotification(uid);
                if (message != null) {
                    return message;
                }
            }
            return null;
        }
        // The decision is based only on the sender's contact setting and not on the conversation's
        // settings, so group messages from such a contact qualify as well.
        ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(messageModel.userId);
        if (contactModel == null) {
            NetsfereLog.d("NotificationUtility", "no contact in DataManager:" + messageModel.userId, false);
            return null;
        } else {
            if (contactModel.getNotificationType() == 1) {
                NetsfereLog.d("NotificationUtility", "isPersistentNotificationRequired yes for:" + contactModel, false);
                return messageModel;
            } else {
                return null;
            }
        }
    }

    /**
     * Loads the conversation's stored stack, applies this message, writes the stack back and
     * returns it for rendering. When updateState is 1, the entry with the same message id is
     * removed and nothing is added. Otherwise a new entry is built from the message and fromName
     * and appended without checking for duplicates, so a second call for the same message stores a
     * second entry.
     */
    public static NotificationMessages saveNotificationDataInPreferences(
            MessageModel messageModel, String fromName) {
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        NotificationMessages notificationMessages = NotificationMessages.getFromPrefs(messageModel.conversationId);
        if (messageModel.updateState == 1) {
            notificationMessages.removeIf(notificationMessage -> notificationMessage.getMid() == messageModel.messageId);
        } else {
            NotificationMessage notificationMessage =
                    NotificationMessage.fromMessage(AppDelegate.getAppContext(), messageModel, fromName);
            notificationMessages.add(notificationMessage);
        }
        preferenceManager.setPushMessages(messageModel.conversationId, notificationMessages.toJsonString());
        return notificationMessages;
    }

    /**
     * Builds the conversation's message notification and posts it only when show is true. The
     * built Notification is returned either way, which is the object that
     * scheduleOtherNotifications and showMessagingNotification take. The passed stack decides the
     * layout: when it is empty, this message is stored first, and when it holds one entry, an
     * attachment or location can be shown as a big picture.
     */
    public static Notification createMessagingNotification(Context context,
                                                           ConversationModel conversationModel,
                                                           MessageModel messageModel,
                                                           String fromName, boolean show, NotificationMessages notificationMessages,
                                                           boolean onlyAlertOnce, long displayTimeStamp) {
        Intent intent = RedirectUtility.getOpenConversationIntent(context, conversationModel);
        // Using the conversation id as the request code gives each conversation its own open
        // intent. FLAG_CANCEL_CURRENT drops any earlier PendingIntent with that code first, so a
        // tap always carries the latest conversation extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) conversationModel.conversationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Resources resources = context.getResources();
        String title = getNotificationTitle(resources, conversationModel);
        // For encrypted conversations this may replace the raw text with the decrypted
        // list-preview text of the stored message.
        String text = getMessageText(resources, conversationModel, messageModel.messageText, messageModel.messageId);
        int msgType = messageModel.messageType;
        String msgSubtype = messageModel.attachmentMetadata != null && !TextUtils.isEmpty(messageModel.attachmentMetadata.getSubtype()) ?
                messageModel.attachmentMetadata.getSubtype() : "";
        NetsfereLog.d("NotificationUtility", "isVoiceMessage=" + messageModel.isAttachmentVoiceMessage(), true);
        // When message content is hidden in settings, the text becomes a generic placeholder, and
        // getNotificationSenderName blanks the sender name when names are hidden. Example: with
        // fromName "Ann" and text "Hi", content is "Ann: Hi"; with names hidden it is just "Hi",
        // because an empty name adds no prefix.
        text = getNotificationMessageContent(resources, text, msgType, msgSubtype);
        fromName = getNotificationSenderName(fromName);
        CharSequence content = ((!TextUtils.isEmpty(fromName)) ? fromName + ": " : "") + text;

        String notificationTag = NETSFERE_MESSAGE_NOTIFICATION;
        int notificationId = (int) conversationModel.conversationId;
        long userId = messageModel.userId;

        NotificationCompat.Builder notificationBuilder = buildBasicNotification(context, pendingIntent,
                userId, title, content);
        if (onlyAlertOnce) {
            notificationBuilder.setOnlyAlertOnce(true);
        }
        // Emergency conversations get no reply, mark read or mute buttons, so tapping the
        // notification is the only action offered.
        if (!conversationModel.isEmergencyPropertyEnabled) {
            addReplyAction(context, notificationBuilder, conversationModel, messageModel, fromName);
            addMarkReadAction(context, notificationBuilder, conversationModel, messageModel);
            addMuteAction(context, notificationBuilder, conversationModel, messageModel);
        }

        // The count comes from the passed stack before this message is added. It therefore decides
        // both whether a picture may be shown and whether the badge number is set.
        int messageCount;
        if (!notificationMessages.isEmpty())
            messageCount = notificationMessages.length();
        else
            messageCount = 0;


        boolean pictureStyleSet = false;
        // A picture is tried only for a single message of attachment or location type.
        // setNotificationPictureStyleContent can still return false, for example when content is
        // hidden or no readable thumbnail exists, and the messaging style is then used instead.
        if (messageCount <= 1) {
            // for more than one message, we don't show the image
            // first check, if its attachment, set the Big image as message content
            if (isAttachment(msgType) || isLocation(msgType)) {
                pictureStyleSet = setNotificationPictureStyleContent(notificationBuilder, messageModel, title, content);
                NetsfereLog.d("NotificationUtility", ".createMessagingNotification: " + notificationBuilder, false);
            }
        }

        // This overwrites the caller's messageModel.messageText with the display text, which may
        // be a placeholder. The save call below stores that text, so the placeholder, not the
        // original content, ends up in preferences.
        messageModel.messageText = text;
        // An empty stack is taken to mean this message has not been stored yet, so it is saved
        // here and the returned list drives the messaging style. A non-empty stack is used exactly
        // as passed, and this message is not added to it.
        if (messageCount == 0) {
            notificationMessages = saveNotificationDataInPreferences(messageModel, fromName);
        } else {
            // The badge number is set only for two or more stacked messages, so a single message
            // shows no count.
            if (messageCount > 1) { // show the count when there is more than one message
                notificationBuilder.setNumber(notificationMessages.length());
            }
        }
        // A builder holds one style, so MessagingStyle is applied only when BigPictureStyle was
        // not set. Otherwise it would replace the picture.
        if (!pictureStyleSet) {  // Set notification in case picture is not set
            setNotificationMessagingStyleContent(context, notificationBuilder, conversationModel,
                    title, notificationMessages);
        }

        // A zero timestamp leaves the builder's default posting time in place.
        if (displayTimeStamp != 0) {
            notificationBuilder.setWhen(displayTimeStamp);
        }
        Notification notification = notificationBuilder.build();
        if (show)
            notifyNotification(context, notificationTag, notificationId, notification);
        return notification;
    }

    /**
     * Builds a generic notification that says messages were received and opens the main screen,
     * and posts it only when show is true. The fixed message tag and id -1 mean repeated calls
     * replace one notification instead of adding more.
     */
    public static Notification showSingleBackgroundNotification(Context context, boolean show, long displayTimeStamp) {
        Intent intent = new Intent(context, MainDrawerActivity.class);
        // This and showFullSyncEndNotification both use request code 0 with the same main activity
        // intent, so they resolve to the same PendingIntent record. FLAG_ONE_SHOT lets it fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Resources resources = context.getResources();
        String title = resources.getString(R.string.app_name);
        String text = resources.getString(R.string.notification_receivedMessages_text);

        String notificationTag = NETSFERE_MESSAGE_NOTIFICATION;
        int notificationId = -1;
        // A userId of -1 is not 0, so setNotificationLargeIconForContact still looks up a contact
        // for it. The large icon appears only if such a contact exists.
        long userId = -1;
        NotificationCompat.Builder notificationBuilder =
                buildBasicNotification(context, pendingIntent, userId, title, text);

        // setOnlyAlertOnce keeps later updates under the same tag and id from sounding again while
        // the notification is still shown.
        notificationBuilder.setOnlyAlertOnce(true);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle().bigText(text);
        notificationBuilder.setStyle(bigStyle);

        if (displayTimeStamp != 0) {
            notificationBuilder.setWhen(displayTimeStamp);
        }
        Notification notification = notificationBuilder.build();
        if (show)
            notifyNotification(context, notificationTag, notificationId, notification);
        return notification;

    }

    /**
     * Reposts a notification built earlier, usually with show set to false, under the message tag
     * and conversation id, replacing whatever message notification that conversation showed.
     */
    public static void showMessagingNotification(Context context, long conversationId, Notification notification) {
        notifyNotification(context, NETSFERE_MESSAGE_NOTIFICATION, (int) conversationId, notification);
    }

    /**
     * Meeting notices use their own tag, so posting one does not replace the conversation's
     * message notification that shares the same id.
     */
    public static void showMeetingNotification(Context context, long conversationId, Notification notification) {
        notifyNotification(context, NETSFERE_MEETING_NOTIFICATION, (int) conversationId, notification);
    }

    /**
     * Decides whether a message from the conversation's presenter shows, clears or ignores the
     * live broadcast notification. It returns early when live status is 1, push is off, a meeting
     * invite was rejected, the sender is not the presenter, the conversation is muted, or the
     * conversation is open on screen. After those checks, status 0 cancels the notification and
     * any other status shows it.
     */
    public static void handleNetSfereLiveNotification(Context context,
                                                       MessageModel messageModel,
                                                       ConversationModel conversationModel) {
        if (conversationModel.netsfereLiveStatus == 1) {
            return;
        }
        if (!conversationModel.isPushPropertyEnabled) {
            return;
        }
        if (conversationModel.isMeeting &&
                conversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal()) {
            return;
        }
        if (messageModel.userId != conversationModel.netStreamPresenterId) {
            return;
        }
        if (conversationModel.muted) {
            return;
        }
        // AppDelegate.onChatScreen holds the id of the conversation currently open, so nothing is
        // posted for a chat the user is already looking at.
        if (AppDelegate.onChatScreen == messageModel.conversationId) {
            return;
        }
        if (conversationModel.netsfereLiveStatus == 0) {
            cancelNetSfereLiveNotification(context, messageModel.conversationId);
        } else {
            showNetSfereLiveNotification(context, conversationModel, messageModel);
        }
    }

    private static void showNetSfereLiveNotification(Context context,
                                                     ConversationModel conversationModel,
                                                     MessageModel messageModel) {
        // Participants are reloaded first because getNotificationTitle uses the participant count
        // to decide whether the conversation's title may appear.
        conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(conversationModel.conversationId, false));
        Resources resources = context.getResources();
        String title = getNotificationTitle(resources, conversationModel);
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        // With sender names enabled, the text names the presenter through ContactsUtility;
        // otherwise it only says that a broadcast started.
        String content = preferenceManager.isSenderNameInNotificationEnabled() ?
                resources.getString(R.string.live_broadcastStartedBy_text, ContactsUtility.getContactDisplayName(messageModel.userId))
                : resources.getString(R.string.live_broadcastStarted_text);
        Intent intent = RedirectUtility.getOpenNetSfereLiveIntent(context, conversationModel);
        // A negative request code keeps this intent apart from the conversation-open intent, which
        // uses the positive id. Example: conversation 12 gives -12 here and 12 in
        // createMessagingNotification, so cancelling one does not replace the other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -1 * (int) conversationModel.conversationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long userId = messageModel.userId;

        String tag = NETSFERE_LIVE_NOTIFICATION;
        int id = (int) conversationModel.conversationId;
        NotificationCompat.Builder builder = buildBasicNotification(context, pendingIntent, userId, title, content);
        builder.setSubText(resources.getString(R.string.live_notification_subtext_mobile));
        notifyNotification(context, tag, id, builder.build());
    }

    public static void cancelNetSfereLiveNotification(Context context, long conversationId) {
        String tag = NETSFERE_LIVE_NOTIFICATION;
        int id = (int) conversationId;
        cancelNotifications(context, tag, id);
    }

    /**
     * Posts a throwaway notification with an empty intent. Its request code comes from the current
     * time cast to int, and its fixed tag and id -1 mean each test replaces the previous one.
     */
    public static void showTestNotification(Context context, String title, String text) {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String tag = "netsfere_selft_test_notification";
        int id = -1;
        long userId = -1;
        NotificationCompat.Builder builder = buildBasicNotification(context, pendingIntent, userId, title, text);
        builder.setOnlyAlertOnce(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        notifyNotification(context, tag, id, builder.build());
    }

    /**
     * Shows a missed group or video call notice for the conversation. The group call status is
     * checked first, so when both statuses are 1 the group call title wins, and when neither is 1
     * nothing is posted.
     */
    public static void showGroupCallNotification(Context context, long conversationId) {
        ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
        ConversationModel conversationModel = conversationDataManager.getConversationModel(conversationId);
        if (conversationModel == null) {
            return;
        }
        String title;
        if (conversationModel.groupCallStatus == 1) {
            title = context.getString(R.string.groupCall_missedCall_title);
        } else if (conversationModel.videoCallStatus == 1) {
            title = context.getString(R.string.videoCall_missedCall_title);
        } else {
            return;
        }

        Intent intent = RedirectUtility.getNetSfereCallIntent(context, conversationModel);
        // Uses the negative conversation id as its request code, the same code as the live
        // broadcast intent. FLAG_CANCEL_CURRENT means the latest of the two replaces the other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -1 * (int) conversationModel.conversationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = context.getString(R.string.live_notification_subtext_mobile);
        // A userId of 0 makes setNotificationLargeIconForContact skip the large icon, so no
        // contact avatar appears.
        long userId = 0;

        String tag = NETSFERE_GROUP_CALL_NOTIFICATION;
        int id = (int) conversationModel.conversationId;
        NotificationCompat.Builder builder = buildBasicNotification(context, pendingIntent, userId, title, text);
        notifyNotification(context, tag, id, builder.build());
    }

    /**
     * Returns true when the message was handled by the emergency path, and false leaves normal
     * message handling to the caller. Handling needs the emergency property on the conversation
     * and at least one unread critical message. The regular message notification and its stored
     * stack are always cleared in that case, and the emergency notification is skipped only while
     * the emergency screen is already showing.
     */
    public static boolean handleEmergencyNotification(Context context,
                                                      ConversationModel conversationModel,
                                                      MessageModel messageModel) {
        if (!conversationModel.isEmergencyPropertyEnabled) {
            return false;
        }
        if (!hasUnreadCriticalMessages(conversationModel, messageModel)) {
            return false;
        }
        clearMessagingNotification(context, conversationModel.conversationId);
        boolean atEmergencyNotificationActivity = AppDelegate.isAtEmergencyNotificationScreen;
        if (!atEmergencyNotificationActivity) {
            showEmergencyNotification(context, conversationModel, messageModel);
        }
        return true;
    }

    /**
     * This is true when the incoming message itself is priority 3. Otherwise the unread helper is
     * asked whether any critical message after the user's last read id is still unread, so an
     * ordinary message in a conversation with pending critical messages still takes the emergency
     * path.
     */
    private static boolean hasUnreadCriticalMessages(ConversationModel conversationModel, MessageModel messageModel) {
        // priority 3 is a critical message
        if (messageModel.priority == 3) {
            return true;
        }
        long lastReadMessageIdBySelf = conversationModel.lastReadMessageIdBySelf;
        long conversationId = conversationModel.conversationId;
        return UnreadHelper.INSTANCE.hasUnreadCriticalMessagesForEmergencyBroadcast(conversationId, lastReadMessageIdBySelf);
    }

    /**
     * Both branches build the same two intents, the second one flagged for full screen. Only the
     * channel differs: priority 3 goes to the emergency channel and everything else to the shared
     * message channel.
     */
    private static void showEmergencyNotification(Context context,
                                                  ConversationModel conversationModel,
                                                  MessageModel messageModel) {
        Intent intent; // intent to be set to pendingIntent for native notification (not full-screen)
        Intent alternateIntent; // intent to be set to pendingIntent for native full-screen notification
        String channelId;
        if (messageModel.priority == 3) {
            intent = RedirectUtility.getStartEmergencyNotificationActivityIntent(context, messageModel, false);
            alternateIntent = RedirectUtility.getStartEmergencyNotificationActivityIntent(context, messageModel, true);
            channelId = EMERGENCY_NOTIFICATION_CHANNEL;
        } else {
            intent = RedirectUtility.getStartEmergencyNotificationActivityIntent(context, messageModel, false);
            alternateIntent = RedirectUtility.getStartEmergencyNotificationActivityIntent(context, messageModel, true);
            channelId = NETSFERE_MESSAGE_NOTIFICATION_CHANNEL;
        }
        int id = (int) conversationModel.conversationId;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -1 * id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The two request codes keep the normal and full-screen intents apart for the same
        // conversation. Example: id 5 gives -5 and -500000. FLAG_UPDATE_CURRENT refreshes the
        // extras on each post.
        PendingIntent alternatePendingIntent = PendingIntent.getActivity(context, -100000 * id, alternateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String tag = EMERGENCY_NOTIFICATION;

        Resources resources = context.getResources();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(getNotificationTitle(resources, conversationModel));
        builder.setContentText(getMessageText(resources, conversationModel, messageModel.messageText, messageModel.messageId));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // A priority 3 message opens the emergency activity as a full-screen intent, and the
        // content intent covers taps on the shade entry. Sounds and lights set on the builder
        // apply only before Android 8; from then on the channel's tone applies, and that channel
        // was created with either the emergency or the regular tone.
        if (messageModel.priority == 3) {
            builder.setCategory(NotificationCompat.CATEGORY_EVENT);
            if (alternatePendingIntent != null) {
                builder.setFullScreenIntent(alternatePendingIntent, true);
                builder.setContentIntent(pendingIntent);
            } else {
                builder.setFullScreenIntent(pendingIntent, true);
            }
            builder.setSound(getEmergencyToneUri(context));
        } else {
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setContentIntent(pendingIntent);
            builder.setSound(getNetSfereToneUri(context));
        }
        // Requests a red light that is on for 500 ms and off for 2000 ms, on devices and Android
        // versions that honour per-notification lights.
        builder.setLights(ContextCompat.getColor(context, R.color.netsfere_red), 500, 2000);
        setNotificationSmallIcon(context, builder);
        // The large icon uses the sender's avatar only when sender names are shown, through the
        // same guard as message notifications.
        setNotificationLargeIconForContact(context, builder, messageModel.userId);
        builder.setAutoCancel(true);
        notifyNotification(context, tag, id, builder.build());
    }

    public static void cancelGroupCallNotification(Context context, long conversationId) {
        String tag = NETSFERE_GROUP_CALL_NOTIFICATION;
        int id = (int) conversationId;
        cancelNotifications(context, tag, id);
    }

    /**
     * Posts a fixed-text notice with no tap intent under its own tag and id 0, so repeated calls
     * replace it. The text is hard-coded and not taken from string resources.
     */
    public static void showNetworkDiagnosticNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NETSFERE_MESSAGE_NOTIFICATION_CHANNEL)
                .setContentTitle("Network Diagnostic")
                .setContentText("Please restart the network diagnostic from About screen")
                .setAutoCancel(true);
        setNotificationSmallIcon(context, builder);
        String tag = "network_diagnostic_notification";
        int id = 0;
        notifyNotification(context, tag, id, builder.build());
    }

    private static Uri getNetSfereToneUri(Context context) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getResources().getResourcePackageName(R.raw.netsfere_tone))
                .appendPath(context.getResources().getResourceTypeName(R.raw.netsfere_tone))
                .appendPath(context.getResources().getResourceEntryName(R.raw.netsfere_tone))
                .build();
    }

    /**
     * Public so that other code can use the same emergency tone. It is built the same way as the
     * message tone URI, but from the emergency raw resource.
     */
    public static Uri getEmergencyToneUri(Context context) {
        Resources resources = context.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(R.raw.netsfere_emergency_tone))
                .appendPath(resources.getResourceTypeName(R.raw.netsfere_emergency_tone))
                .appendPath(resources.getResourceEntryName(R.raw.netsfere_emergency_tone))
                .build();
    }

    /**
     * Every notification built here goes to the shared message channel and is dismissed when
     * tapped. When title is null, the content takes its place and the content line is left empty,
     * so a notification never shows an empty title above its text.
     */
    private static NotificationCompat.Builder buildBasicNotification(Context context, PendingIntent intent, long userId, CharSequence title, CharSequence content) {
        if (title == null) {
            title = content;
            content = null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NETSFERE_MESSAGE_NOTIFICATION_CHANNEL)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        setNotificationSmallIcon(context, builder);
        setNotificationLargeIconForContact(context, builder, userId);
        builder.setContentIntent(intent);
        return builder;
    }

    /**
     * Adds an inline reply button only when the conversation can be decrypted. A channel also
     * needs write access, and a meeting must have status STARTED. Otherwise the notification has
     * no reply action.
     */
    private static void addReplyAction(Context context,
                                       NotificationCompat.Builder notificationBuilder,
                                       ConversationModel conversationModel,
                                       MessageModel messageModel,
                                       String fromName) {

        boolean canReplyToMessage = conversationModel.canDecrypt();
        if (canReplyToMessage && conversationModel.isChannel && !ChatUtils.hasWriteAccess(conversationModel)) {
            canReplyToMessage = false;
        }

        if (conversationModel.isMeeting) {
            canReplyToMessage = canReplyToMessage
                    && conversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED;
        }

        Resources resources = context.getResources();
        if (canReplyToMessage) {
            Intent intent = new Intent(context, NotificationActionReceiver.class);
            intent.setAction("com.fenvidor.netsfere.REPLY_ACTION");
            Bundle extras = new Bundle();
            extras.putLong("cid", conversationModel.conversationId);
            extras.putLong("msgId", messageModel.messageId);
            extras.putString("userName", fromName);
            extras.putParcelable("msg", messageModel);
            intent.putExtras(extras);
            // The reply code is offset by 2000000 from the base code, and mute uses 1000000, so
            // the three actions of one message never share a request code. Example: conversation
            // 7, message 42 gives 700042 for mark read, 1700042 for mute and 2700042 for reply.
            int requestCode = getBaseRequestCode(conversationModel, messageModel) + 2000000;
            PendingIntent pendingIntent;
            // On Android 12 and later a PendingIntent must state its mutability. The reply intent
            // has to be mutable so the system can add the typed RemoteInput text to it, which an
            // immutable one would not allow.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            // The text the user types comes back in the broadcast's RemoteInput results under this
            // key, with the label shown as the input hint.
            RemoteInput remoteInput = new RemoteInput.Builder("my_reply_key")
                    .setLabel(resources.getString(R.string.notification_typeMessage_hint))
                    .build();
            NotificationCompat.Action action =
                    new NotificationCompat.Action.Builder(R.drawable.ic_send,
                            resources.getString(R.string.notification_replyAction_text),
                            pendingIntent)
                            .addRemoteInput(remoteInput)
                            .setAllowGeneratedReplies(true)
                            .build();

            notificationBuilder.addAction(action);
        }
    }

    private static void addMarkReadAction(Context context,
                                          NotificationCompat.Builder notificationBuilder,
                                          ConversationModel conversationModel,
                                          MessageModel messageModel) {
        Resources resources = context.getResources();
        PendingIntent pendingIntent;
        // Mark read uses the base request code unchanged and is added only for decryptable
        // conversations. The extras carry the conversation and message ids for the receiver.
        int requestCode = getBaseRequestCode(conversationModel, messageModel);
        if (conversationModel.canDecrypt()) {
            Intent intent = new Intent(context, NotificationActionReceiver.class);
            intent.setAction("com.fenvidor.netsfere.MARK_READ_ACTION");
            Bundle extras = new Bundle();
            extras.putLong("cid", conversationModel.conversationId);
            extras.putLong("msgId", messageModel.messageId);
            intent.putExtras(extras);
            pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.addAction(R.drawable.ic_check_circle_white,
                    resources.getString(R.string.notification_markRead_text),
                    pendingIntent);
        }
    }

    private static void addMuteAction(Context context,
                                      NotificationCompat.Builder notificationBuilder,
                                      ConversationModel conversationModel,
                                      MessageModel messageModel) {
        // Mute is offered only for conversations whose mute property is enabled.
        if (!conversationModel.isMutePropertyEnabled) {
            return;
        }
        Resources resources = context.getResources();
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("com.fenvidor.netsfere.MUTE_CONV_ACTION");
        Bundle extras = new Bundle();
        extras.putLong("cid", conversationModel.conversationId);
        extras.putLong("msgId", messageModel.messageId);
        intent.putExtras(extras);
        int requestCode = getBaseRequestCode(conversationModel, messageModel) + 1000000;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.addAction(R.drawable.ic_notifications_off_white,
                resources.getString(R.string.notification_muteConversation_text),
                pendingIntent);
    }

    /**
     * Combines the conversation and message ids into one request code: 100000 times the
     * conversation id plus the message id, narrowed to int. Example: conversation 7, message 42
     * gives 700042. Large ids wrap when narrowed, so different pairs can then share a code.
     */
    private static int getBaseRequestCode(ConversationModel conversationModel, MessageModel messageModel) {
        return (int) ((100000 * conversationModel.conversationId) + messageModel.messageId);
    }

    /**
     * Renders up to the last six stored entries as a group MessagingStyle titled with the
     * conversation title. Each sender gets a stable color index in order of first appearance, and
     * the local user is always index 0. Each entry's text again goes through decryption lookup and
     * the content-hiding rules, because stored text may predate a settings change.
     */
    private static void setNotificationMessagingStyleContent(Context context,
                                                             NotificationCompat.Builder builder,
                                                             ConversationModel conversationModel,
                                                             String title,
                                                             NotificationMessages notificationMessages) {
        Map<Long, Integer> colorMap = new HashMap<>();
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        long userId = preferenceManager.getUserID();
        // Seeding the map with the user's own id makes index 0 match the color that getMyPerson
        // uses when names are hidden. Example: the user is 0, the first other sender is 1 and the
        // next new sender is 2.
        colorMap.put(userId, colorMap.size());
        ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
        Resources resources = context.getResources();

        Person person = getMyPerson(context, userId);
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(person);
        messagingStyle.setConversationTitle(title);
        messagingStyle.setGroupConversation(true);

        // only the last 6 messages are shown
        int length = notificationMessages.length();
        int startIndex = 0;
        // Example: with 9 stored entries, startIndex is 3 and entries 3 to 8 are shown, which are
        // the newest six assuming the stack is kept in arrival order.
        if (length > 6) {
            startIndex = length - 6;
        }
        NotificationMessage notificationMessage;
        for (int i = startIndex; i < length; i++) {
            notificationMessage = notificationMessages.get(i);

            // A null entry is skipped without widening the window, so fewer than six messages may
            // appear.
            if (notificationMessage == null)
                continue;

            if (!colorMap.containsKey(notificationMessage.getFromId())) {
                colorMap.put(notificationMessage.getFromId(), colorMap.size());
            }
            int colorValue = PollModel.getDefaultAnswerColor(colorMap.get(notificationMessage.getFromId()));
            String message = getMessageText(
                    resources, conversationModel,
                    notificationMessage.getText(), notificationMessage.getMid());
            String text = getNotificationMessageContent(resources,
                    message, notificationMessage.getMsgType(), notificationMessage.getMsgSubtype());
            // getSenderPerson returns null for the user's own messages. MessagingStyle treats a
            // null person as the user, so those lines show the name from getMyPerson.
            Person senderPerson = getSenderPerson(context, notificationMessage, userId, contactsDataManager, colorValue);
            messagingStyle.addMessage(text,
                    notificationMessage.getTime(),
                    senderPerson);
        }
        builder.setStyle(messagingStyle);
    }

    /**
     * Builds the user's own Person. With sender names enabled, it carries the display name and
     * contact avatar; otherwise it carries a hidden-name label and the app icon tinted with color
     * index 0. The key is the user id as a string, so the system matches this Person across
     * updates.
     */
    private static Person getMyPerson(Context context, long myId) {
        Person.Builder builder = new Person.Builder();
        String name;
        SharedPreferenceManager sharedInstance = SharedPreferenceManager.getSharedInstance();
        if (sharedInstance.isSenderNameInNotificationEnabled()) {
            name = context.getString(R.string.conversation_youParticipant_text, sharedInstance.getDisplayName());
            ContactModel myContact = ContactModel.Companion.getMyContactModel();
            addAvatarToPerson(context, myContact, builder);
        } else {
            name = context.getString(R.string.conversation_messageFromYouNameHidden_text);
            int colorValue = PollModel.getDefaultAnswerColor(0);
            IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_netsfere_notification2)
                    .setTint(ContextCompat.getColor(context, colorValue));
            builder.setIcon(icon);
        }
        builder.setName(name);

        String key = "" + myId;
        builder.setKey(key);

        return builder.build();
    }

    /**
     * Returns null for the user's own messages. For others, an empty name, whether because names
     * are hidden or none was stored, gives a hidden-name label with the app icon tinted in the
     * sender's color. A real name gets the contact's avatar, when one can be loaded.
     */
    private static Person getSenderPerson(Context context,
                                          NotificationMessage notificationMessage,
                                          long myId,
                                          ContactsDataManager contactsDataManager,
                                          int colorValue) {
        Person person;
        long fromId = notificationMessage.getFromId();
        if (fromId == myId) {
            person = null;
        } else {
            Person.Builder builder = new Person.Builder();
            String name;
            String fromName = notificationMessage.getFromName();
            // getNotificationSenderName returns an empty string when names are hidden, which sends
            // this sender into the hidden-name branch even when a name was stored.
            name = getNotificationSenderName(fromName);

            if (TextUtils.isEmpty(name)) {
                name = context.getString(R.string.conversation_messageNameHidden_text);
                IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_netsfere_notification2)
                        .setTint(ContextCompat.getColor(context, colorValue));
                builder.setIcon(icon);
            } else {
                ContactModel model = contactsDataManager.getContactModel(fromId);
                addAvatarToPerson(context, model, builder);
            }
            builder.setName(name);

            // Keying by sender id keeps each sender recognized as the same person across repeated
            // renders of the stack.
            String key = "" + fromId;
            builder.setKey(key);

            person = builder.build();
        }
        return person;
    }

    /**
     * Leaves the builder without an icon when the contact is unknown or its avatar bitmap cannot
     * be loaded, and the system then draws a default avatar.
     */
    private static void addAvatarToPerson(Context context, ContactModel
            contactModel, Person.Builder builder) {
        if (contactModel == null) {
            return;
        }
        Bitmap bitmap = GlideManager.getUserContactAvatar(context, contactModel);
        if (bitmap != null) {
            IconCompat icon = IconCompat.createWithBitmap(bitmap);
            builder.setIcon(icon);
        }
    }

    private static void setNotificationSmallIcon(Context context,
                                                 NotificationCompat.Builder
                                                         builder) {
        builder.setSmallIcon(R.drawable.ic_netsfere_notification2)
                .setColor(ContextCompat.getColor(context, R.color.netsfere_red));
    }

    /**
     * Skips the large icon for userId 0 and whenever sender names are hidden, so an avatar never
     * reveals who sent a message. The avatar is loaded at the system's large icon width and height
     * in pixels.
     */
    private static void setNotificationLargeIconForContact(Context context, NotificationCompat.Builder builder, long userId) {
        if (userId == 0) {
            return;
        }
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        boolean senderNameInNotificationEnabled = preferenceManager.isSenderNameInNotificationEnabled();
        if (!senderNameInNotificationEnabled) {
            return;
        }
        ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(userId);
        if (contactModel != null) {
            Resources resources = context.getResources();
            int largeIconHeight = (int) resources.getDimension(android.R.dimen.notification_large_icon_height);
            int largeIconWidth = (int) resources.getDimension(android.R.dimen.notification_large_icon_width);
            Bitmap avatarBitmap = GlideManager.getUserContactAvatar(context, contactModel, largeIconWidth, largeIconHeight);
            if (avatarBitmap != null) {
                builder.setLargeIcon(avatarBitmap);
            }
        }
    }

    /**
     * Returns true only after BigPictureStyle was applied. It returns false when message content
     * is hidden, no valid thumbnail file exists, or the file cannot be decoded, and the caller
     * then falls back to the messaging style.
     */
    private static boolean setNotificationPictureStyleContent(NotificationCompat.Builder builder, MessageModel messageModel, CharSequence title, CharSequence content) {
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        if (!preferenceManager.isMessageContentInNotificationEnabled()) {
            return false;
        }

        File validThumbnailFile = AttachmentUtility.getValidThumbnailFile(messageModel);
        if (validThumbnailFile == null) {
            return false;
        }
        Bitmap bitmap = MediaManager.getBitmapFromFile(validThumbnailFile.getAbsolutePath());
        if (bitmap == null) {
            NetsfereLog.d("NotificationUtility", ".setNotificationThumbnail: cannot create bitmap: " + validThumbnailFile, false);
            return false; // the notification is then shown without a picture
        }
        NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                .setBigContentTitle(title)
                .setSummaryText(content);
        builder.setStyle(bigPicture);
        return true;
    }

    /**
     * Decodes a drawable resource as the large icon. If decodeResource returns null, the builder
     * is left with no large icon.
     */
    private static void setNotificationLargeIcon(Context context, NotificationCompat.Builder builder, int id) {
        Resources resources = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
    }

    /**
     * Returns true when the device is locked, when the screen is not interactive, or when the
     * keyguard service is unavailable. It returns false only for an unlocked, interactive device,
     * and with no power service it falls back to the unlocked result, which is false.
     */
    private static boolean canShowNotificationPopupReply(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            boolean locked = keyguardManager.isKeyguardLocked();
            if (locked) {
                return true;
            } else {
                PowerManager powerManager =
                        ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
                if (powerManager != null) {
                    boolean interactive = powerManager.isInteractive();
                    return !interactive;
                }
                return locked;
            }
        }
        // else
        return true;
    }

    /**
     * Returns true only when the conversation's last loaded message was sent by someone else and
     * its id is above the user's last read id. A conversation that is not loaded, or has no
     * messages, yields false.
     */
    public static boolean canTriggerDoubleNotification(long chatConvID) {
        ConversationModel model = ConversationDataManager.getSharedInstance().getConversationData(chatConvID);
        if (model == null)
            return false;

        boolean result = false;
        if (!CollectionUtils.isEmpty(model.messages)) {
            MessageModel messageModel = model.messages.get(model.messages.size() - 1);
            result = messageModel.userId != SharedPreferenceManager.getSharedInstance().getUserID() && model.lastReadMessageIdBySelf < messageModel.messageId;
        }
        return result;
    }


    /**
     * Runs the follow-up actions after a message notification, in order. Persistent notifications
     * are set first, and double notifications are set only if persistent ones were. After that, an
     * emergency conversation may open the full-screen emergency screen directly. Nothing happens
     * for userId 0, while the app is in the foreground, or when push is off for the conversation.
     */
    public static void scheduleOtherNotifications(Context context,
                                                  Notification notification,
                                                  ConversationModel conversationModel,
                                                  MessageModel messageModel, String fromName) {
        if (messageModel.userId == 0) {
            return;
        }
        if (AppDelegate.isAppInForeground()) {
            return;
        }
        if (!conversationModel.isPushPropertyEnabled) {
            return;
        }

        PolicyManager policyManager = PolicyManager.INSTANCE;
        // The built notification is passed on so the policy manager can post it again for the
        // double notification.
        boolean notificationsSet = policyManager.setPersistentNotificationsIfRequired(conversationModel, messageModel, fromName);

        if (notificationsSet) {
            policyManager.setDoubleNotificationsIfRequired(conversationModel.conversationId, notification);
        }

        // The emergency screen is launched only when canShowNotificationPopupReply reports a
        // locked or dark screen. Message type 9 is excluded, and only conversations with the
        // emergency property qualify.
        if (!canShowNotificationPopupReply(context)) {
            return;
        }
        if (messageModel.messageType == 9) {
            return;
        }
        if (!conversationModel.isEmergencyPropertyEnabled) {
            return;
        }
        Intent intent = RedirectUtility.getStartEmergencyNotificationActivityIntent(context, messageModel, true);
        context.startActivity(intent);
    }

    /**
     * For encrypted conversations, the stored message is looked up by id, decrypted if needed, and
     * its conversation-list preview text is returned. If the conversation is not encrypted, or the
     * message is not stored, the passed text is returned unchanged.
     */
    private static String getMessageText(Resources resources,
                                         ConversationModel conversationModel,
                                         String text, long messageId) {
        if (conversationModel.isEncrypted()) {
            MessageModel messageModel = MessageDataManager.getSharedInstance()
                    .getMessageModel(conversationModel.conversationId, messageId);
            if (messageModel != null) {
                if (!messageModel.isMessageDecrypted()) {
                    CryptoUtility.decryptMessage(conversationModel, messageModel);
                }

                return messageModel.getConversationListMessage(resources, false, true).toString();
            }
        }

        return text;
    }

    /**
     * Shows the resolved conversation title only when message content is enabled and the
     * conversation either has at least two participants or an explicit title. Example: with
     * content enabled, one participant and an empty conversationTitle, the generic app message
     * title is used.
     */
    private static String getNotificationTitle(Resources resources, ConversationModel conversationModel) {
        boolean notificationContentEnabled = SharedPreferenceManager.getSharedInstance().isMessageContentInNotificationEnabled();
        boolean hideForOneToOne = conversationModel.participants == null || conversationModel.participants.size() < 2;
        String title;
        if (notificationContentEnabled && (!hideForOneToOne || !TextUtils.isEmpty(conversationModel.conversationTitle))) {
            title = conversationModel.getResolvedConversationTitle();
        } else {
            title = resources.getString(R.string.notification_netsfereMessage_title);
        }
        return title;
    }

    /**
     * When content is enabled the text is returned unchanged. Otherwise the placeholder is chosen
     * in this order: voice message, attachment, location, plain message. A voice message is
     * therefore labelled as voice even though its type also counts as an attachment.
     */
    private static String getNotificationMessageContent(Resources resources, String text, int msgType, String msgSubtype) {
        boolean notificationContentEnabled = SharedPreferenceManager.getSharedInstance().isMessageContentInNotificationEnabled();
        boolean isAttachment = isAttachment(msgType);
        boolean isLocation = isLocation(msgType);
        boolean isVoiceMessage = isVoiceMessage(msgSubtype);
        if (notificationContentEnabled) {
            return text;
        } else if (isVoiceMessage) {
            return resources.getString(R.string.notification_newVoiceMessage_text);
        } else if (isAttachment) {
            return resources.getString(R.string.notification_newAttachment_text);
        } else if (isLocation) {
            return resources.getString(R.string.notification_newLocation_text);
        } else {
            return resources.getString(R.string.notification_newMessage_text);
        }
    }

    /**
     * Only the exact subtype string voiceMessage counts; null or any other value does not.
     */
    private static boolean isVoiceMessage(String msgSubtype) {
        return msgSubtype != null && msgSubtype.equals("voiceMessage");
    }

    /**
     * Returns the given name, which may be null, when sender names are enabled, and an empty
     * string otherwise. Callers treat the empty string as "name hidden".
     */
    private static String getNotificationSenderName(String fromName) {
        SharedPreferenceManager prefManager = SharedPreferenceManager.getSharedInstance();
        if (prefManager.isSenderNameInNotificationEnabled()) {
            return fromName;
        } else {
            return "";
        }
    }

    /**
     * Every call uses request code 27 and FLAG_UPDATE_CURRENT. Calls with the same action
     * therefore share one PendingIntent, and each call replaces the extras of the previous one,
     * including the time stamp.
     */
    public static PendingIntent getNotificationPendingIntent(Context context,
                                                             String action,
                                                             MessageModel messageModel,
                                                             String userName) {
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction(action);
        setMessageModelInIntent(intent, messageModel);
        intent.putExtra("userName", userName);
        intent.putExtra("time", System.currentTimeMillis());
        return PendingIntent.getBroadcast(context, 27, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Stores the conversation id, message id, sender id and text. Here the key msg holds the
     * message text as a String, while addReplyAction stores the whole MessageModel as a Parcelable
     * under the same key.
     */
    private static void setMessageModelInExtras(Bundle extras, MessageModel messageModel) {
        extras.putLong("cid", messageModel.conversationId);
        extras.putLong("msgId", messageModel.messageId);
        extras.putString("msg", messageModel.messageText);
        extras.putLong("fromId", messageModel.userId);
    }

    private static void setMessageModelInIntent(Intent intent, MessageModel messageModel) {
        Bundle extras = new Bundle();
        setMessageModelInExtras(extras, messageModel);
        intent.putExtras(extras);
    }

    /**
     * Rebuilds a MessageModel from intent extras through NotificationMessage. This is the reading
     * side of the extras written by getNotificationPendingIntent.
     */
    public static MessageModel getMessageModelFromIntent(Intent intent) {
        return NotificationMessage.fromIntent(intent).toMessage();
    }

    /**
     * Posts or clears the missed call notification for a call log entry, but only when its
     * disposition is 0 and voice calling is allowed. Each call kind gets its own notification id
     * built by joining a prefix and an id as digits. It is refreshed with the current missed
     * count, and a count of 0 clears it instead. The text shows the caller or conversation title
     * when sender names are enabled, and a generic missed call count otherwise.
     */
    public static void showNetSfereHdVoiceMissedCallNotification(Context context, CallLogModel callLogModel) {
        if (callLogModel.disposition != 0) {
            return;
        }
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        if (!sharedPreferenceManager.isNetStreamVoiceAllowed()) {
            return;
        }
        Resources resources = context.getResources();
        String tag = NETSFERE_HD_VOICE_MISSED_CALL_NOTIFICATION;
        long contactId = callLogModel.contactId;
        String title = callLogModel.callTitle;
        int missedCallCount = 1;
        switch (callLogModel.callType) {
            case OneToOne: {
                // The prefix keeps audio and video ids apart. Example: contact 42 gives 10142 for
                // audio and 100142 for video. The joined digits must fit in an int, or parseInt
                // throws.
                contactId = Integer.parseInt("101" + callLogModel.contactId);
                ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogModel.contactId);
                missedCallCount = CallLogDataManager.getSharedInstance().getMissedCallCountForContact(contactModel, callLogModel.callType);
                // getDisplayName is called on the cached contact, so the contact must be present
                // in ContactsDataManager.
                title = contactModel.getDisplayName();
                if (missedCallCount == 0) {
                    clearCallNotifications(contactModel, callLogModel.callType);
                    return;
                }
                break;
            }
            case VideoOneToOne: {
                contactId = Integer.parseInt("1001" + callLogModel.contactId); // to ensure it is not clashing in notification list
                ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogModel.contactId);
                missedCallCount = CallLogDataManager.getSharedInstance().getMissedCallCountForContact(contactModel, callLogModel.callType);
                title = contactModel.getDisplayName();
                if (missedCallCount == 0) {
                    clearCallNotifications(contactModel, callLogModel.callType);
                    return;
                }

                break;
            }
            case Group: {
                long conversationId = callLogModel.conversationId;
                contactId = Integer.parseInt("101" + callLogModel.conversationId);
                // A positive conversation id counts missed calls for that conversation. Otherwise
                // the count is taken without a container, using the self participant of the
                // chatbot conversation and the call title.
                if (callLogModel.conversationId > 0) {
                    missedCallCount = CallLogDataManager.getSharedInstance()
                            .getMissedCallCountForContainer(conversationId, callLogModel.callType);
                    if (missedCallCount == 0) {
                        ParticipantModel participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationId);
                        clearCallNotifications(conversationId, participantModel, callLogModel.callType);
                        return;
                    }
                } else {
                    // Containerless calls depend on the chatbot conversation existing, because its
                    // id is needed to find the self participant.
                    ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                    contactId = Integer.parseInt("101" + callLogModel.conversationId);
                    final ParticipantModel participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationModel.conversationId);
                    missedCallCount = CallLogDataManager.getSharedInstance()
                            .getMissedCallCountForContainerless(participantModel, callLogModel.callTitle, callLogModel.callType);
                    if (missedCallCount == 0) {
                        // Clearing uses container id 0, which gives notification id 1010 for audio
                        // and 10010 for video. That matches the posted id only when the call log's
                        // conversation id is 0.
                        clearCallNotifications(0, participantModel, callLogModel.callType);
                        return;
                    }
                }
                break;
            }
            case Video: {
                long conversationId = callLogModel.conversationId;
                // Example: conversation 77 gives notification id 100177 for a missed video call
                // and 10177 for a missed group audio call.
                contactId = Integer.parseInt("1001" + callLogModel.conversationId);
                if (callLogModel.conversationId > 0) {
                    missedCallCount = CallLogDataManager.getSharedInstance()
                            .getMissedCallCountForContainer(conversationId, callLogModel.callType);
                    if (missedCallCount == 0) {
                        ParticipantModel participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationId);
                        clearCallNotifications(conversationId, participantModel, callLogModel.callType);
                        return;
                    }
                } else {
                    ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                    contactId = Integer.parseInt("1001" + callLogModel.conversationId);
                    ParticipantModel participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationModel.conversationId);
                    missedCallCount = CallLogDataManager.getSharedInstance()
                            .getMissedCallCountForContainerless(participantModel, callLogModel.callTitle, callLogModel.callType);
                    if (missedCallCount == 0) {
                        clearCallNotifications(0, participantModel, callLogModel.callType);
                        return;
                    }
                }
                break;
            }
        }

        // OneToOne and Group calls use the audio plural, and the other kinds use the video plural.
        // Both are formatted with the missed count, for example a count of 3 selects the plural
        // form and shows 3.
        String callType = (callLogModel.callType == CallLogModel.CallType.OneToOne || callLogModel.callType == CallLogModel.CallType.Group) ?
                resources.getQuantityString(R.plurals.call_missedAudioCall_title, missedCallCount, missedCallCount) :
                resources.getQuantityString(R.plurals.call_missedVideoCall_title, missedCallCount, missedCallCount);
        String msgBody;
        if (sharedPreferenceManager.isSenderNameInNotificationEnabled()) {
            msgBody = title;
        } else {
            msgBody = resources.getQuantityString(R.plurals.call_missedCall_text, missedCallCount, missedCallCount);
        }

        Intent intent = RedirectUtility.getOpenCallLogsIntent(context);
        // Every missed call notification uses request code 3 and the same call log intent, so they
        // all share one PendingIntent that opens the call log.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The large icon comes from the log's contactId and appears only if that contact is cached
        // and sender names are shown.
        Notification notification = buildBasicNotification(context, pendingIntent, callLogModel.contactId, callType, msgBody).build();

        notifyNotification(context, tag, (int) contactId, notification);

    }

    /**
     * Posts the reminder under the message tag and the conversation id, so it replaces that
     * conversation's message notification and is cleared by clearMessagingNotification. userId 0
     * suppresses the large icon.
     */
    public static void showSecureMeetNotification(long conversationId, String ownerName) {
        ConversationDataManager conversationDataManager;
        conversationDataManager = ConversationDataManager.getSharedInstance();
        ConversationModel conversationModel = conversationDataManager.getConversationModel(conversationId);
        if (conversationModel == null) {
            return;
        }

        Context context = AppDelegate.getAppContext();

        String title = conversationModel.getResolvedConversationTitle();
        String text = context.getString(R.string.remind_host_notification_text, ownerName);

        Intent intent = RedirectUtility.getOpenConversationIntent(context, conversationModel);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) conversationModel.conversationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE);
        long userId = 0;

        String tag = NETSFERE_MESSAGE_NOTIFICATION;
        int id = (int) conversationModel.conversationId;
        NotificationCompat.Builder builder =
                buildBasicNotification(context, pendingIntent, userId, title, text);
        notifyNotification(context, tag, id, builder.build());
    }

    /**
     * Cancels the contact's missed audio or video call notification once the first call log
     * returned for that user and type has an id no greater than the contact's last acknowledged
     * id. Otherwise the notification stays. The notification id is rebuilt with the same 101 or
     * 1001 prefix used when posting.
     */
    public static void clearCallNotifications(ContactModel contactModel,
                                              CallLogModel.CallType callType) {
        ArrayList<CallLogModel> callLogs = CallLogDataManager.getSharedInstance()
                .getCallLogsForUser(contactModel.getUserId(), callType);
        long lastAckCallID = callType == CallLogModel.CallType.OneToOne ?
                contactModel.getLastAckCallLogId() : contactModel.getLastAckVideoCallLogId();
        if (callLogs.size() > 0 && callLogs.get(0).id <= lastAckCallID) {
            String type = callType == CallLogModel.CallType.OneToOne ? "101" : "1001";
            long notificationId = Integer.parseInt(type + contactModel.getUserId());
            clearNetSfereHdVoiceMissedCallNotification(notificationId);
        }
    }

    /**
     * Works like the contact overload, but for a conversation. It compares the first container log
     * with the participant's last acknowledged group or video id and rebuilds the 101 or 1001
     * prefixed id from the conversation id.
     */
    public static void clearCallNotifications(long conversationId,
                                              ParticipantModel participantModel, CallLogModel.CallType callType) {
        ArrayList<CallLogModel> callLogs = CallLogDataManager.getSharedInstance()
                .getCallLogsForContainer(conversationId, callType);
        long lastAckId = callType == CallLogModel.CallType.Group ?
                participantModel.lastAckCallLogId : participantModel.lastAckVideoCallLogId;

        if (callLogs.size() > 0 && callLogs.get(0).id <= lastAckId) {
            String type = callType == CallLogModel.CallType.Group ? "101" : "1001";
            long notificationId = Integer.parseInt(type + conversationId);
            clearNetSfereHdVoiceMissedCallNotification(notificationId);
        }
    }


    /**
     * The long id is narrowed to int to match the int id used when posting.
     */
    public static void clearNetSfereHdVoiceMissedCallNotification(long id) {
        cancelNotifications(AppDelegate.getAppContext(), NETSFERE_HD_VOICE_MISSED_CALL_NOTIFICATION, (int) id);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static NotificationManagerCompat getNotificationManagerCompat(Context context) {
        return NotificationManagerCompat.from(context);
    }

    /**
     * Schedules the advance reminder. Start time is in seconds and reminder is in minutes. It does
     * nothing when reminder is 0 or less, or when the reminder moment has already passed. Example:
     * startTime 10000 and reminder 15 give 900 seconds of lead, so the alarm fires at 9100000 ms,
     * and it is skipped if fewer than 900 seconds remain.
     */
    private static void scheduleMeetingReminderNotification(Context context, ConversationModel conversationModel) {
        long currentTime = System.currentTimeMillis();

        if (conversationModel.meetingModel.reminder <= 0) {
            return;
        }

        if ((conversationModel.meetingModel.startTime - (currentTime / 1000)) < conversationModel.meetingModel.reminder * 60L) {
            return;
        }

        long timeForReminderNotification = (conversationModel.meetingModel.startTime - (conversationModel.meetingModel.reminder * 60L)) * 1000L;
        Notification notification = getMeetingReminderNotification(context, conversationModel, false);
        scheduleNotification(context, notification, timeForReminderNotification, conversationModel.conversationId, false);
    }

    /**
     * The start reminder fires at the meeting start time converted from seconds to milliseconds,
     * with no check that this time is still ahead.
     */
    private static void scheduleStartMeetingReminderNotification(Context context, ConversationModel conversationModel) {
        long timeForReminderNotification = conversationModel.meetingModel.startTime * 1000L;
        Notification notification = getMeetingReminderNotification(context, conversationModel, true);
        scheduleNotification(context, notification, timeForReminderNotification, conversationModel.conversationId, true);
    }

    /**
     * The value named delay is passed as an RTC_WAKEUP trigger, so it is an absolute wall-clock
     * time in milliseconds. AlarmManager.set may deliver it later than requested on newer Android
     * versions.
     */
    private static void scheduleNotification(Context context, Notification notification, long delay, long conversationId, boolean startReminder) {
        PendingIntent notificationIntent = getMeetingNotificationIntent(context, notification, conversationId, startReminder);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, delay, notificationIntent);
    }

    /**
     * Start and advance reminders go to different receiver classes, so they are distinct
     * PendingIntents even though both use the conversation id as request code. The notification
     * and its id travel as extras, which the receiver posts when the alarm fires.
     */
    private static PendingIntent getMeetingNotificationIntent(Context context, Notification notification,
                                                              long conversationId, boolean startReminder) {
        Intent notificationIntent;
        if (startReminder) {
            notificationIntent = new Intent(context, NotificationPublisher.class);
        } else {
            notificationIntent = new Intent(context, NotificationPublisherForMeetingReminder.class);
        }
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, (int) conversationId);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        return PendingIntent.getBroadcast(context, (int) conversationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels both reminder alarms by rebuilding PendingIntents with the same receiver and request
     * code. Intent matching ignores extras, so the freshly built notification inside does not need
     * to equal the scheduled one.
     */
    public static void cancelMeetingReminderNotifications(Context context, ConversationModel conversationModel) {

        PendingIntent notificationIntent = getMeetingNotificationIntent(context, getMeetingReminderNotification(context, conversationModel, true), conversationModel.conversationId, true);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (notificationIntent != null && alarmManager != null) {
            alarmManager.cancel(notificationIntent);
        }

        // The advance reminder is cancelled only when reminder is above 0, which is the only case
        // in which one could have been scheduled.
        if (conversationModel.meetingModel.reminder > 0) {
            PendingIntent reminderNotificationIntent = getMeetingNotificationIntent(context, getMeetingReminderNotification(context, conversationModel, false), conversationModel.conversationId, false);
            if (reminderNotificationIntent != null && alarmManager != null) {
                alarmManager.cancel(reminderNotificationIntent);
            }
        }
    }

    public static void cancelMeetingReminderNotifications(Context context, List<ConversationModel> conversationModels) {
        for (ConversationModel conversationModel : conversationModels) {
            cancelMeetingReminderNotifications(context, conversationModel);
        }
    }

    /**
     * Builds a high-priority reminder that opens the conversation. A start reminder uses the plain
     * start text. An advance reminder uses the plural chosen by the reminder minutes, formatted
     * with the meeting name and those minutes.
     */
    private static Notification getMeetingReminderNotification(Context context, ConversationModel conversationModel, boolean isStart) {
        String meetingName = conversationModel.getMeetingName(context);
        String meetingNotificationText;
        if (isStart) {
            meetingNotificationText = context.getString(R.string.meeting_start_notificationText, meetingName);
        } else {
            meetingNotificationText = context.getResources().getQuantityString(R.plurals.meeting_reminder_notificationText, conversationModel.meetingModel.reminder, meetingName, conversationModel.meetingModel.reminder);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NETSFERE_MESSAGE_NOTIFICATION_CHANNEL)
                .setContentTitle(context.getString(R.string.meeting_reminder_title))
                .setContentText(meetingNotificationText);

        setNotificationSmallIcon(context, builder);
        setNotificationLargeIcon(context, builder, R.drawable.netsfere_meeting_reminder);
        Intent intent = RedirectUtility.getOpenConversationIntent(context, conversationModel);
        builder.setContentIntent(PendingIntent.getActivity(context, (int) conversationModel.conversationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    private static Notification getMeetingInvitationNotification(Context context, ConversationModel conversationModel) {
        String ownerName = ChatUtils.getConversationOwnerName(context, conversationModel);
        String meetingName = conversationModel.getMeetingName(context);
        String title = context.getString(R.string.meeting_invitation_notificationText, ownerName, meetingName);
        return getMeetingNotification(context, conversationModel, title);
    }

    public static Notification getMeetingUpdatedNotification(Context context, ConversationModel conversationModel) {
        String meetingName = conversationModel.getMeetingName(context);
        String meetingNotificationText = context.getString(R.string.meeting_updated_notificationText, meetingName);
        return getMeetingNotification(context, conversationModel, meetingNotificationText);
    }

    public static Notification getMeetingCancelledNotification(Context context, ConversationModel conversationModel) {
        String meetingName = conversationModel.getMeetingName(context);
        String meetingNotificationText = context.getString(R.string.meeting_cancelled_notificationText, meetingName);
        return getMeetingNotification(context, conversationModel, meetingNotificationText);
    }

    public static Notification getMeetingEndedNotification(Context context, ConversationModel conversationModel) {
        String meetingName = conversationModel.getMeetingName(context);
        String meetingNotificationText = context.getString(R.string.meeting_ended_notificationText, meetingName);
        return getMeetingNotification(context, conversationModel, meetingNotificationText);
    }

    /**
     * The parameter named title becomes the content text. Every meeting notice shares the fixed
     * invitation title, the invitation image as large icon, and a tap intent that opens the
     * conversation with the conversation id as request code.
     */
    private static Notification getMeetingNotification(Context context, ConversationModel conversationModel, String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NETSFERE_MESSAGE_NOTIFICATION_CHANNEL)
                .setContentTitle(context.getString(R.string.meeting_invitation_title))
                .setContentText(title);
        setNotificationSmallIcon(context, builder);
        setNotificationLargeIcon(context, builder, R.drawable.netsfere_meeting_invitation);
        Intent intent = RedirectUtility.getOpenConversationIntent(context, conversationModel);
        builder.setContentIntent(PendingIntent.getActivity(context, (int) conversationModel.conversationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }

    /**
     * Acts only on a scheduled meeting whose start time, in seconds, is not yet past. Someone
     * else's meeting may post an invitation. The user's own meeting gets a start-time alarm
     * instead. Both kinds then get the advance reminder when one is configured.
     */
    public static void setNotificationsForNewMeeting(ConversationModel conversationModel, boolean showInvitationNotification) {
        if (conversationModel.meetingModel.status != MeetingModel.MeetingStatus.SCHEDULED || conversationModel.meetingModel.startTime < (System.currentTimeMillis() / 1000)) {
            return;
        }
        if (!conversationModel.isMine()) {
            if (showInvitationNotification) {
                Notification notification = getMeetingInvitationNotification(AppDelegate.getAppContext(), conversationModel);
                NotificationUtility.showMeetingNotification(AppDelegate.getAppContext(), conversationModel.conversationId, notification);
            }
        } else {
            scheduleStartMeetingReminderNotification(AppDelegate.getAppContext(), conversationModel);
        }
        scheduleMeetingReminderNotification(AppDelegate.getAppContext(), conversationModel);
    }

    /**
     * Registers all five channels in one call. Each getter returns the existing channel when its
     * importance already matches, and otherwise returns a newly configured one.
     */
    public static void createNotificationChannel(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);

        List<NotificationChannel> channels = new ArrayList<>();
        channels.add(getCommonNotificationChannel(context, notificationManager));
        channels.add(getServiceNotificationChannel(context, notificationManager));
        channels.add(getCallNotificationChannel(context, notificationManager));
        channels.add(getLiveNotificationChannel(context, notificationManager));
        channels.add(getEmergencyNotificationChannel(context, notificationManager));
        notificationManager.createNotificationChannels(channels);
    }

    public static NotificationChannel getNotificationChannel(Context context, String channelId) {
        NotificationManager notificationManager = getNotificationManager(context);
        return notificationManager.getNotificationChannel(channelId);
    }

    /**
     * Returns the existing message channel if it is already high importance. Otherwise it builds a
     * high-importance channel with lights, vibration, badge and the app tone. For a channel id
     * that already exists, Android ignores most settings on a new object, so these mainly take
     * effect when the channel is first created.
     */
    private static NotificationChannel getCommonNotificationChannel(Context context, NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("NETSFERE_NOTIFICATION");
        NotificationChannel oldCommonChannel = notificationManager.getNotificationChannel(NETSFERE_MESSAGE_NOTIFICATION_CHANNEL);
        if (oldCommonChannel != null && oldCommonChannel.getImportance() == NotificationManager.IMPORTANCE_HIGH) {
            return oldCommonChannel;
        }

        CharSequence channelName = context.getString(R.string.notification_channelName_text);
        String channelDescription = context.getString(R.string.notification_channelDescription_text);
        int channelImportance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(NETSFERE_MESSAGE_NOTIFICATION_CHANNEL, channelName, channelImportance);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        channel.setLightColor(ContextCompat.getColor(context, R.color.netsfere_red));
        channel.enableVibration(true);

        // The tone is flagged as notification usage, which routes it through the notification
        // volume rather than media or alarm volume.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        channel.setSound(getNetSfereToneUri(context), audioAttributes);
        channel.setShowBadge(true);
        return channel;
    }

    /**
     * Returns the existing service channel only if it has minimum importance. Otherwise it builds
     * a minimum-importance, private, badge-free channel for background and sync notices.
     */
    private static NotificationChannel getServiceNotificationChannel(Context context, NotificationManager notificationManager) {
        CharSequence channelName = context.getString(R.string.notification_channelName_typeService_text);

        NotificationChannel channel = notificationManager.getNotificationChannel(NETSFERE_SERVICE_NOTIFICATION_CHANNEL);
        if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_MIN) {
            return channel;
        }

        int channelImportance = NotificationManager.IMPORTANCE_MIN;
        channel = new NotificationChannel(NETSFERE_SERVICE_NOTIFICATION_CHANNEL, channelName, channelImportance);
        // Configure the notification channel.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(false);
        return channel;
    }

    /**
     * Builds or returns the high-importance call channel. Passing a null sound makes the channel
     * silent, and its lock screen visibility is private.
     */
    private static NotificationChannel getCallNotificationChannel(Context context, NotificationManager notificationManager) {
        CharSequence channelName = context.getString(R.string.notification_channelName_typeCall_text);
        notificationManager.deleteNotificationChannel("CALL_NOTIFICATION_CHANNEL");
        NotificationChannel oldCallChannel = notificationManager.getNotificationChannel(NETSFERE_CALL_NOTIFICATION_CHANNEL);
        if (oldCallChannel != null && oldCallChannel.getImportance() == NotificationManager.IMPORTANCE_HIGH) {
            return oldCallChannel;
        }

        int channelImportance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(NETSFERE_CALL_NOTIFICATION_CHANNEL, channelName, channelImportance);
        // Configure the notification channel.
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(false);
        return channel;
    }

    /**
     * Returns the existing live channel if it already has low importance, and otherwise builds a
     * new low-importance one.
     */
    private static NotificationChannel getLiveNotificationChannel(Context context, NotificationManager notificationManager) {
        CharSequence channelName = context.getString(R.string.notification_channelName_typeLive_text);

        NotificationChannel channel = notificationManager.getNotificationChannel(LIVE_NOTIFICATION_CHANNEL);
        if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_LOW) {
            return channel;
        }

        int channelImportance = NotificationManager.IMPORTANCE_LOW;
        channel = new NotificationChannel(LIVE_NOTIFICATION_CHANNEL, channelName, channelImportance);
        // Configure the notification channel.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(false);
        return channel;
    }

    /**
     * Builds or returns the high-importance emergency channel. It is visible on the lock screen,
     * plays the emergency tone, vibrates, shows a badge, and requests to bypass Do Not Disturb.
     */
    private static NotificationChannel getEmergencyNotificationChannel(Context context,
                                                                       NotificationManager notificationManager) {

        CharSequence channelName = context.getString(R.string.emergency_label);

        NotificationChannel channel = notificationManager.getNotificationChannel(EMERGENCY_NOTIFICATION_CHANNEL);
        if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_HIGH) {
            return channel;
        }

        int channelImportance = NotificationManager.IMPORTANCE_HIGH;
        channel = new NotificationChannel(EMERGENCY_NOTIFICATION_CHANNEL, channelName, channelImportance);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        channel.setSound(getEmergencyToneUri(context), audioAttributes);

        channel.setBypassDnd(true);
        channel.setShowBadge(true);
        channel.enableVibration(true);

        return channel;
    }

    /**
     * Copies the message and emergency tones into the app's external ringtones folder and
     * registers them with MediaStore. It returns false when external storage is not mounted or the
     * folder cannot be used. If the message tone file already exists, it returns true at once
     * without checking the emergency tone.
     */
    public static boolean saveNetSfereToneLocally(Context context) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return false;
        }

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        File destinationNetsfereToneFile = new File(storageDir, "NetSfere_tone.mp3");
        if (storageDir == null || !FileUtility.isDirExistsOrCreate(storageDir, true)) {
            return false;
        }

        if (destinationNetsfereToneFile.exists()) {
            return true;
        }

        boolean saved = saveToneLocally(context, storageDir, "NetSfere_tone", R.raw.netsfere_tone);
        // Because of the or-assignment, the result is true if either tone was saved, so one failed
        // copy is not reported.
        saved |= saveToneLocally(context, storageDir, "NetSfere_emergency_tone", R.raw.netsfere_emergency_tone);

        return saved;
    }

    /**
     * Copies one raw tone to name.mp3 and registers it in MediaStore as a notification and
     * ringtone sound that is neither an alarm nor music. It then asks the media scanner to index
     * it. Only a failed file copy returns false.
     */
    private static boolean saveToneLocally(Context context, File storageDir, String tone, int rawTone) {
        File destinationFile = new File(storageDir, tone + ".mp3");
        if (!FileUtility.saveRawResourceToFile(context, rawTone, destinationFile)) {
            NetsfereLog.w("NotificationUtility", "Failed to load ringtone tone " + tone + " to " + destinationFile, false);
            return false;
        }

        String destinationFilePath = destinationFile.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, destinationFilePath);
        values.put(MediaStore.MediaColumns.TITLE, tone);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri destinationUri = MediaStore.Audio.Media.getContentUriForPath(destinationFilePath);
        try {
            // Any MediaStore row already pointing at this path is deleted before the insert, so
            // repeated saves do not leave duplicate entries for the same file.
            context.getContentResolver().delete(destinationUri, MediaStore.MediaColumns.DATA + "=\"" + destinationFilePath + "\"", null);
            Uri newUri = context.getContentResolver().insert(destinationUri, values);
            MediaScannerConnection.scanFile(context, new String[]{newUri.toString()}, new String[]{"audio/mpeg"}, null);
            NetsfereLog.d("NotificationUtility", "Copied ringtone tone " + tone + " to " + destinationFilePath + ", ID is " + newUri, false);
        } catch (IllegalArgumentException illegalArgumentException) {
            NetsfereLog.w("NotificationUtility", "Could not delete existing URI: " + destinationUri + ", path: " + destinationFilePath + ", error: " + illegalArgumentException, false);
        }

        // This is reached even when the MediaStore step threw and was logged, so true means the
        // file was copied, not that it was registered.
        return true;
    }

    /**
     * Builds, but does not post, a minimum-priority service notification with no badge icon and no
     * tap intent. The caller decides how to show it.
     */
    public static Notification getServiceNotification(Context context, String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NETSFERE_SERVICE_NOTIFICATION_CHANNEL)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setContentTitle(title)
                .setContentText(content);

        setNotificationSmallIcon(context, builder);
        return builder.build();
    }


    /**
     * Like getServiceNotification, but with default priority and an expandable big-text layout, so
     * long sync progress text can be read.
     */
    public static Notification getFullSyncNotification(Context context, String title, String content) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NETSFERE_SERVICE_NOTIFICATION_CHANNEL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentText(content);

        setNotificationSmallIcon(context, builder);
        return builder.build();
    }

    /**
     * Posts the full sync result under its own tag with the fixed id -1, so it replaces any
     * earlier result. The returned Notification is the same one that was posted. Tapping it opens
     * the main screen once.
     */
    public static Notification showFullSyncEndNotification(Context context, boolean succeeded) {
        Intent intent = new Intent(context, MainDrawerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String title;
        String text;
        if (succeeded) {
            title = context.getString(R.string.fullSync_completed_title);
            text = context.getString(R.string.fullSync_complete_msg);
        } else {
            title = context.getString(R.string.fullSync_failed_title);
            text = context.getString(R.string.fullSync_failed_msg);
        }
        String notificationTag = NETSFERE_FULL_SYNC_NOTIFICATION;
        int notificationId = -1;
        long userId = -1;
        NotificationCompat.Builder notificationBuilder =
                buildBasicNotification(context, pendingIntent, userId, title, text);

        notificationBuilder.setOnlyAlertOnce(true);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle().bigText(text);
        notificationBuilder.setStyle(bigStyle);

        Notification notification = notificationBuilder.build();
        notifyNotification(context, notificationTag, notificationId, notification);
        return notification;
    }

    /**
     * Posts the secure meet notice under the fixed id 2001, which cancelSecureMeetNotification
     * uses to remove it. A null context returns without posting. userId -1 still triggers a
     * contact lookup for the large icon.
     */
    public static void showSecureMeetStartedNotification(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent(context, JoinMeetingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Resources resources = context.getResources();
        String title = resources.getString(R.string.secure_meet_notification_titleText);
        String text = resources.getString(R.string.secure_meet_started_notification_subText);

        String tag = NETSFERE_SECUREMEET_NOTIFICATION;
        int id = 2001; // constant
        long userId = -1; // no param available

        NotificationCompat.Builder builder = buildBasicNotification(context, pendingIntent, userId, title, text);
        // Later updates under the same tag and id do not sound again while the notice is shown.
        builder.setOnlyAlertOnce(true);
        builder.setColor(resources.getColor(R.color.netsfere_red));
        builder.setSmallIcon(R.drawable.ic_netsfere_notification2);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        Notification notification = builder.build();
        notifyNotification(context, tag, id, notification);
    }

    public static void cancelSecureMeetNotification(Context context) {
        String tag = NETSFERE_SECUREMEET_NOTIFICATION;
        int id = 2001; // constant
        cancelNotifications(context, tag, id);
    }

    /**
     * A notification is identified by its tag and id together, so posting with an existing pair
     * replaces that notification in place.
     */
    public static void notifyNotification(Context context, String tag, int id, Notification notification) {
        getNotificationManagerCompat(context).notify(tag, id, notification);
    }

    /**
     * Only removes the notification whose tag and id both match. The same id under another tag is
     * unaffected.
     */
    private static void cancelNotifications(Context context, String tag, int id) {
        getNotificationManagerCompat(context).cancel(tag, id);
    }

    /**
     * Types 7 and 4 count as attachments. This decides both the big picture attempt and the
     * hidden-content placeholder.
     */
    private static boolean isAttachment(int msgType) {
        return msgType == 7 || msgType == 4;
    }

    /**
     * Types 8 and 3 count as locations. They take the same picture path as attachments and get
     * their own placeholder when content is hidden.
     */
    private static boolean isLocation(int msgType) {
        return msgType == 8 || msgType == 3;
    }
}
