/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for a logged-in user and turns each
 * push into app actions. onMessageReceived records the push uuid, reads the numeric "type" field
 * and dispatches to a handler. Alert and NetStream pushes build a MessageModel, raise a sync
 * request, update the badge and forward the payload to network diagnostics. Silent pushes raise a
 * sync request without a message, and call pushes start a foreground audio or video call service.
 * Secure-meet and open-ticket pushes parse a JSON payload, then show a notification or raise an
 * observer. Forwarding to diagnostics reuses a binder kept in NetworkDiagManager; when there is
 * none, it binds the service, which stores the binder and unbinds again.
 */
package com.fenvidor.netsfere.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.FCMManager;
import com.fenvidor.netsfere.manager.NetworkDiagManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.UserAPIManager;
import com.fenvidor.netsfere.model.ConversationListModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.AiTicketOpenTicketUi;
import com.fenvidor.netsfere.observer.GCMNotificationReceived;
import com.fenvidor.netsfere.observer.PushTestNotificationReceived;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AudioRecordHandler;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.view.VoiceMessageHandler;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallService;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMMessagingService";
    /**
     * Keys of the push data map. The value under KEY_UID ("uuid") is both the id passed to
     * addNotification and the acknowledgment id placed in sync requests.
     */
    private static final String KEY_FROM_ID = "fromId";
    private static final String KEY_CID = "cid";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MSG_ID = "msgId";
    private static final String KEY_ADDITIONAL_INFO = "addInfo";
    private static final String KEY_TYPE = "type";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_UID = "uuid";
    private static final String KEY_USER_ID = "userId";

    /**
     * Used only for the one-shot bind made by bindNetworkDiagnosticService. On connecting it hands
     * the binder to NetworkDiagManager and unbinds at once, so later pushes reach the service
     * through the stored binder instead of binding again.
     */
    private ServiceConnection mNDConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // constructing the binder
            NetworkDiagService.NetworkDiagServiceBinder binder = (NetworkDiagService.NetworkDiagServiceBinder) service;

            // Set the Network Diagnostics Binder.
            NetworkDiagManager.getInstance().setNDBinder(binder);

            // Our task is over unbinding the service
            unbindService(mNDConnection);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            NetsfereLog.d(TAG, "onServiceDisconnected called in " + Thread.currentThread().getName(), false);
            mNDConnection = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Pushes for a logged-out user are dropped before anything is recorded, including the
        // addNotification call below.
        if (!AppUtility.isLoggedIn()) {
            return;
        }

        Map<String, String> data;

        NetsfereLog.i(TAG, "Received FCM message with original priority : high=" + (message.getOriginalPriority() == RemoteMessage.PRIORITY_HIGH)
                + " and current priority: high=" + (message.getPriority() == RemoteMessage.PRIORITY_HIGH), true);

        data = message.getData();
        String pushUuid = data.get(KEY_UID);
        // Runs for every push of a logged-in user, before the type is known. It runs even when the
        // data map is empty or has no uuid, in which case null is passed.
        UserAPIManager.getSharedInstance().addNotification(pushUuid);
        if (data.size() > 0) {
            // Type mapping: 0 alert, 1 silent, 2 ping, 3 NetStream, 5 group call, 6 video call, 7
            // secure meet, 8 open ticket UI. Any other number, 4 included, only logs a warning. A
            // missing or non-numeric type yields 0, so such pushes are handled as alerts.
            int pushType = getNotificationType(data);

            switch (pushType) {
                case 0:
                    printDebugNotification(data, "alert");
                    handleAlertNotifications(data, pushType);
                    break;

                case 2:
                    printDebugNotification(data, "ping");
                    handlePingNotifications(data);
                    break;

                case 1:
                    printDebugNotification(data, "silent");
                    handleSilentNotifications(data);
                    break;

                case 3:
                    printDebugNotification(data, "NetStream");
                    handleNetStreamNotification(data);
                    break;

                case 6:
                    printDebugNotification(data, "video call");
                    // The call, secure-meet and open-ticket handlers take an ArrayMap because they
                    // read entries by position with valueAt rather than by key.
                    handleVideoCallNotification((ArrayMap) data);
                    // A voice message being recorded is stopped after the call service has been
                    // requested. This check runs even when the handler returned early because
                    // voice is not allowed.
                    if (VoiceMessageHandler.INSTANCE.isRecording()) {
                        AudioRecordHandler.INSTANCE.stopRecording();
                    }

                    break;

                case 5:
                    printDebugNotification(data, "group call");
                    handleGroupCallAudioNotification((ArrayMap) data);
                    if (VoiceMessageHandler.INSTANCE.isRecording()) {
                        AudioRecordHandler.INSTANCE.stopRecording();
                    }
                    break;

                case 7:
                    printDebugNotification(data, "secure meet");
                    handleSecureMeetNotification((ArrayMap) data);
                    break;

                case 8:
                    printDebugNotification(data, "open ticket ui");
                    handleAiTicketOpenTicketUi((ArrayMap<String, String>) data);
                    break;

                default:
                    NetsfereLog.w(TAG, "notification type invalid: " + pushType, false);
                    break;
            }
        }
    }

    private int getNotificationType(Map<String, String> map) {
        int pushType = 0;
        try {
            String pushTypeString = map.get(FCMMessagingService.KEY_TYPE);
            if (pushTypeString != null) {
                //set push type - added default in switch
                pushType = Integer.parseInt(pushTypeString);

            }
        } catch (Exception e) {
        }
        return pushType;
    }

    /**
     * Ping pushes only get the debug print in onMessageReceived; this handler does nothing.
     */
    private void handlePingNotifications(Map<String, String> map) {
    }

    private void handleSilentNotifications(Map<String, String> map) {
        // schedule sync messaging
        String pushId = map.get(FCMMessagingService.KEY_UID);
        // Silent pushes raise a sync request with type 1 and no message, so listeners receive only
        // the ack id.
        initiateSyncMessaging(pushId, 1, null);

        String additionalInfo = map.get(FCMMessagingService.KEY_ADDITIONAL_INFO);
        // A non-empty addInfo value is passed on to push-test listeners after the sync request is
        // raised.
        if (additionalInfo != null && !additionalInfo.isEmpty()) {
            PushTestNotificationReceived.INSTANCE.raiseForResponse(additionalInfo);
        }
    }

    /**
     * Does nothing when NetStream voice is not allowed in preferences. Slot 0 is read as the
     * callee user id, and Long.valueOf throws NumberFormatException on non-numeric text. Slot 1 is
     * read as the call parameters string, and the service is started with action CALL_INCOMING
     * through SystemUtility's foreground-start helper.
     */
    private void handleGroupCallAudioNotification(ArrayMap map) {
        if (!SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed()) {
            return;
        }
        Intent intent = new Intent(this, AudioCallService.class);
        intent.setAction("CALL_INCOMING");
        intent.putExtra("callParameters", (String) map.valueAt(1));
        intent.putExtra("calleeUserId", Long.valueOf((String) map.valueAt(0)));
        SystemUtility.startForegroundService(this, intent);

    }

    /**
     * Same slot layout and voice preference check as the group call handler, but starts
     * VideoCallService, so the voice preference also gates video calls.
     */
    private void handleVideoCallNotification(ArrayMap map) {
        if (!SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed()) {
            return;
        }
        Intent intent = new Intent(this, VideoCallService.class);
        intent.setAction("CALL_INCOMING");
        intent.putExtra("callParameters", (String) map.valueAt(1));
        intent.putExtra("calleeUserId", Long.valueOf((String) map.valueAt(0)));
        SystemUtility.startForegroundService(this, intent);
    }

    private void handleSecureMeetNotification(ArrayMap map) {
        // Without a cid the push is ignored before any JSON is parsed.
        if (map.get(KEY_CID) == null)
            return;
        // Slot 1 is taken as a JSON object whose "sender" object supplies the display name shown
        // in the notification.
        String payloadJson = (String) map.valueAt(1);

        try {
            JSONObject sendersObject = new JSONObject(payloadJson).getJSONObject("sender");
            // The sender must carry an e-mail id, otherwise parsing fails.
            sendersObject.getString("emailId");
            String displayName = sendersObject.getString("displayName");

            // The cid must be numeric text. Long.parseLong throws NumberFormatException, which the
            // JSONException handler below does not catch.
            NotificationUtility.showSecureMeetNotification(Long.parseLong((String) map.get(KEY_CID)), displayName);
        } catch (JSONException e) {
            // A missing JSON field means no notification is shown, and the error goes only to the
            // stack trace, not to NetsfereLog.
            e.printStackTrace();
        }
    }

    /**
     * Slot 1 holds the JSON and slot 2 the user id. A JSON error is logged and the push is ignored.
     */
    private void handleAiTicketOpenTicketUi(ArrayMap<String, String> map) {
        String payloadJson = map.valueAt(1);
        try {
            JSONObject object = new JSONObject(payloadJson);
            String id = object.getString("id");
            // The id is compared ignoring case, so "OPENTICKETUI" also matches. Any other id is
            // ignored without an error.
            if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase("openTicketUI")) {
                String containerId = object.getString("containerId");
                MessageModel messageModel = new MessageModel();
                // containerId and slot 2 must both be numeric text. The MessageModel carries only
                // these two ids to the observer.
                messageModel.conversationId = Long.parseLong(containerId);
                messageModel.userId = Long.parseLong(map.valueAt(2));
                AiTicketOpenTicketUi.INSTANCE.raiseForResponse(messageModel);
            }
        } catch (JSONException e) {
            NetsfereLog.e(TAG, "Could not parse open ticket notification data", e, false);
        }
    }

    private void handleAlertNotifications(Map<String, String> map, int pushType) {

        // Missing or empty ids leave the matching MessageModel fields at their defaults rather
        // than failing.
        MessageModel messageModel = new MessageModel();
        messageModel.messageText = map.get(FCMMessagingService.KEY_MESSAGE);
        String conversationId = map.get(FCMMessagingService.KEY_CID);
        String messageId = map.get(FCMMessagingService.KEY_MSG_ID);
        String fromId = map.get(FCMMessagingService.KEY_FROM_ID);
        String pushId = map.get(FCMMessagingService.KEY_UID);
        String badge = map.get(FCMMessagingService.KEY_BADGE);

        // Ids are parsed before the sync request so that it carries them. A non-numeric id throws
        // into the outer catch, which skips the sync request, badge update and diagnostics report.
        try {
            if (!TextUtils.isEmpty(messageId)) {
                messageModel.messageId = Long.parseLong(messageId);
            }
            if (!TextUtils.isEmpty(fromId)) {
                messageModel.userId = Long.parseLong(fromId);
            }
            if (!TextUtils.isEmpty(conversationId)) {
                messageModel.conversationId = Long.parseLong(conversationId);
            }
            initiateSyncMessaging(pushId, pushType, messageModel);
            if (!TextUtils.isEmpty(badge)) {
                // The badge has its own catch, so a bad value such as "3a" is only logged and the
                // payload still reaches network diagnostics.
                try {
                    BadgeManager.getSharedInstance().updateBadgeCount(Integer.parseInt(badge));
                } catch (NumberFormatException e) {
                    NetsfereLog.e(TAG, "Incorrect badge value", e, false);
                }
            }
            // Every key of the push, not only those read above, is copied into the Bundle sent to
            // diagnostics.
            reportToNetworkDiagnosticService(convertMapToBundle(map));

        } catch (Exception e) {
            NetsfereLog.e(TAG, "Could not parse notification data", e, false);
        }
    }

    private void handleNetStreamNotification(Map<String, String> map) {

        // NetStream pushes follow the alert path; only the push type 3 placed in the sync request
        // differs.
        handleAlertNotifications(map, 3);

    }

    /**
     * Packs the ack id, push type and optional message into a RequestModel and hands it to
     * GCMNotificationReceived listeners. A null pushId leaves pushAckId at its default, and
     * messageModel is null for silent pushes.
     */
    private void initiateSyncMessaging(String pushId, int pushType, MessageModel messageModel) {
        ConversationListModel conversationListModel = new ConversationListModel();
        if (pushId != null) {
            conversationListModel.pushAckId = pushId;
        }
        conversationListModel.pushType = pushType;

        RequestModel requestModel = new RequestModel.Builder()
                .setConversations(conversationListModel)
                .setMessage(messageModel)
                .create();

        GCMNotificationReceived.INSTANCE.raise(requestModel);
    }

    private void printDebugNotification(Map<String, String> map, String pushType) {
        // Keys absent from the push print as "null", e.g. "Received alert notification for
        // fromId(12) cid(null) ...".
        String value = String.format("Received %1$s notification for fromId(%2$s) cid(%3$s) addInfo(%4$s) msgId(%5$s)",
                pushType,
                map.get(KEY_FROM_ID),
                map.get(KEY_CID),
                map.get(KEY_ADDITIONAL_INFO),
                map.get(KEY_MSG_ID));
        DebugUtility.printDebug(TAG, value);
    }


    // Copy the notification data into a Bundle.
    private Bundle convertMapToBundle(Map<String, String> map) {
        Bundle data = new Bundle();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> entry : entrySet
        ) {
            String key = entry.getKey();
            String value = entry.getValue();
            data.putString(key, value);
        }
        return data;
    }

    /**
     * The "BindType" entry is added before branching, so both the bind path and the direct report
     * carry it.
     */
    private void reportToNetworkDiagnosticService(Bundle data) {
        // mark the data as coming from a GCM notification
        data.putString("BindType", "GCM");

        // If the Network Diagnostics service was not initialized, there is nothing to report to.
        if (!NetworkDiagManager.getInstance().getServiceInitialized()) {
            // When the diagnostics service is not initialized, the push data is discarded.
            return;
        }

        // If there is no binder, bind the service and hand over the data.
        NetworkDiagService.NetworkDiagServiceBinder ndBinder = NetworkDiagManager.getInstance().getNDBinder();
        if (ndBinder == null) {

            // With no stored binder, the data goes out as the "DataSet" extra of the bind intent
            // instead of through reportGCMData.
            bindNetworkDiagnosticService(data);
            return;
        }

        // Get the instance of the network diagnostic service and delivery notification to the service.
        NetworkDiagService networkDiagService = ndBinder.getService();
        // With a binder, the payload is dropped unless the service reports itself available.
        if (networkDiagService.serviceAvailable()) {
            NetsfereLog.d(TAG, "Calling reportGCMData", false);
            networkDiagService.reportGCMData(data);
        }
    }

    private void bindNetworkDiagnosticService(Bundle data) {
        Intent msgIntent;
        msgIntent = new Intent(this, NetworkDiagService.class);
        msgIntent.putExtra("DataSet", data);

        // BIND_AUTO_CREATE creates the service if needed. mNDConnection then stores the binder and
        // unbinds.
        bindService(msgIntent, mNDConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        FCMManager fcmManager = FCMManager.getSharedInstance();
        // The success flag is cleared before the new token is stored. Registration is repeated
        // only for a logged-in user; otherwise the token is just kept.
        fcmManager.setPushRegisterSuccess(false);
        fcmManager.storeFCMToken(s);
        if (AppUtility.isLoggedIn()) {
            fcmManager.registerForPushNotification();
        }
    }
}
