/*
 * Starts outgoing audio calls by sending Intents to AudioCallService after a chain of gate checks,
 * and adds helpers for call logs, WebRTC byte counters, audio-device and contact menus, and call
 * permissions. Each call-placing method sends an "IS_IN_CALL" query that carries a ResultReceiver,
 * and only that receiver's callback sends the real call intent. So the service's reply, not the
 * caller, decides between starting a call, reopening the call screen or refusing. The call-log
 * helpers filter by disposition 0, by local calendar day or by last-acknowledged ids, and group
 * logs into per-day buckets. showOptionsDialog stores the dialog it shows in the static
 * materialAlertDialogBuilder field, which dismissActiveMaterialAlertDialog later reads to close
 * it.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.quickaction.ActionItem;
import com.fenvidor.netsfere.quickaction.QuickAction;
import com.fenvidor.netsfere.utility.ArrayAdapterWithIcon;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.webrtc.NetSfereAudioManager;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogListModel;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogParticipantModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

/**
 * Holds only static helpers, one static field and two nested types; being abstract, it is not
 * instantiated directly.
 */
public abstract class AudioCallUtility {
    /**
     * Set by showOptionsDialog through setMaterialAlertDialogBuilder and read by
     * dismissActiveMaterialAlertDialog; it keeps the last shown dialog until replaced, even after
     * that dialog is dismissed.
     */
    public static AlertDialog materialAlertDialogBuilder;

    /**
     * Every element of targetList must be a ContactModel, because getSelectedParticipantsList
     * casts each one. A failing gate shows an info message and returns without contacting the
     * service; passing all gates only sends the in-call query, and the call itself starts in the
     * receiver callback below.
     */
    private static void placeAudioCall(final Context context, final List<?> targetList, final ConversationModel conversationModel, final String callLaunchPoint) {
        if (!SystemUtility.isNetworkConnected()) {
            DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText);
            return;

        }
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtility.showInfoMessage(context, context.getString(R.string.permission_rationaleDialogPhone_text));
            return;
        }
        // The permission check must come first because TelecomManager.isInCall requires
        // READ_PHONE_STATE and throws SecurityException without it; isInCall covers calls in any
        // state on the device, not only this app's.
        if (((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).isInCall()) {

            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText);
            return;

        }
        // With a null conversation, as when calling a single contact, these per-conversation
        // blocks (netsfereLiveStatus 2, videoCallStatus 1) are skipped.
        if (conversationModel != null) {
            if (conversationModel.netsfereLiveStatus == 2) {

                DialogUtility.showInfoMessage(context, R.string.call_activeLiveInConversation_toastText);
                return;

            }
            if (conversationModel.videoCallStatus == 1) {

                DialogUtility.showInfoMessage(context, R.string.call_activeCallInConversation_toastText);
                return;

            }
        }
        Intent action = null;

        action = new Intent(context, AudioCallService.class);
        action.setAction("CALL_OUTGOING");
        // The app-wide live and video flags are checked after the conversation flags, so a
        // conversation-level refusal message takes precedence.
        if (AppDelegate.isNetSfereLiveActive) {
            DialogUtility.showInfoMessage(context, R.string.call_deniedLive_toastText);
            return;

        }
        if (AppDelegate.isVideoCallActive) {

            DialogUtility.showInfoMessage(context, R.string.call_deniedVideo_toastText);
            return;
        }

        // new Handler() binds to the calling thread's Looper, so the callback runs on the thread
        // that placed the call, which therefore must have a Looper, such as the main thread.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Intent intent = new Intent(context, AudioCallService.class);
                intent.setAction("CALL_OUTGOING");
                // Bundle getters return false and 0 for missing keys, so a reply without
                // "extraStatus" counts as not in a call, and one without "ConversationId" skips
                // the other-conversation message.
                boolean isInCall = resultData.getBoolean("extraStatus");
                long convId = resultData.getLong("ConversationId");
                if (!isInCall) {
                    // For calls started from a conversation alone, targetList is empty, so this
                    // pair starts with no ids and a title built from no names.
                    Pair<Set<Long>, String> userIdTitlePair = AudioCallUtility.getSelectedParticipantsList(new ArrayList<>(targetList));
                    if (conversationModel != null) {

                        String conversationTitle = conversationModel.conversationTitle;
                        // A conversation with groupCallStatus 1 joins a group call: it passes the
                        // server URL, keeps CALL_OUTGOING and sets no single callee.
                        if (conversationModel.groupCallStatus == 1) {
                            intent.putExtra("groupCallServerUrl", conversationModel.groupCallServerUrl);

                        } else if (callLaunchPoint.equalsIgnoreCase("secureMeetLink")) {

                            conversationTitle = userIdTitlePair.second;
                            if (userIdTitlePair.first.size() == 1) {
                                intent.putExtra("calleeUserId", userIdTitlePair.first.iterator().next());
                            }
                            intent.setAction("CALL_OUTGOING");
                        } else if (conversationModel.getEnabledParticipantsCount() == 1 && !conversationModel.hasSelfInParticipants()) {
                            userIdTitlePair = AudioCallUtility.getSelectedParticipantsList(new ArrayList<>(conversationModel.participants));
                            conversationTitle = userIdTitlePair.second;
                            if (userIdTitlePair.first.size() > 0) {
                                intent.putExtra("calleeUserId", userIdTitlePair.first.iterator().next());
                            }
                            intent.setAction("CALL_OUTGOING");
                        }
                        else if(conversationModel.getEnabledParticipantsCount() == 0){
                            intent.setAction("CALL_OUTGOING");
                        }
                        else if (callLaunchPoint.equalsIgnoreCase("secureMeetLink")) {
                            intent.setAction("CALL_OUTGOING");
                        } else if (callLaunchPoint.equalsIgnoreCase("callLogPlus")) {

                            intent.setAction("CALL_OUTGOING");
                        }
                        else {
                            intent.setAction("SELECT_PARTICIPANTS");
                        }
                        // A non-positive source org falls back to the org id stored in
                        // preferences, e.g. srcOrgId 0 sends the stored org id.
                        long srcOrgId = conversationModel.srcOrgId;
                        if (srcOrgId <= 0) {
                            srcOrgId = SharedPreferenceManager.getSharedInstance().getOrgId();

                        }
                        // A non-positive container falls back to the conversation itself, e.g.
                        // srcContainerId 0 with conversationId 42 sends 42.
                        long srcContainerId = conversationModel.srcContainerId;
                        if (srcContainerId <= 0) {
                            srcContainerId = conversationModel.conversationId;

                        }
                        intent.putExtra("conversationId", conversationModel.conversationId);
                        intent.putExtra("srcOrgId", srcOrgId);
                        intent.putExtra("srcContainerId", srcContainerId);
                        // An empty title is filled from the selected names when targets were
                        // given, and otherwise from the conversation's resolved title. For
                        // example, an empty title with two contacts selected sends a title built
                        // from those two names.
                        if (TextUtils.isEmpty(conversationTitle) && !targetList.isEmpty()) {
                            conversationTitle = userIdTitlePair.second;
                        } else if ((TextUtils.isEmpty(conversationTitle) && targetList.isEmpty())) {
                            conversationTitle = conversationModel.getResolvedConversationTitle();
                        }
                        intent.putExtra("conversationTitle", conversationTitle);
                    } else {
                        intent.putExtra("srcOrgId", Long.valueOf(SharedPreferenceManager.getSharedInstance().getOrgId()));
                        intent.putExtra("conversationTitle", userIdTitlePair.second);
                    }
                    // The cast selects putExtra(String, Serializable), since Set is not
                    // Serializable; getSelectedParticipantsList always builds a HashSet, so the
                    // cast holds.
                    intent.putExtra("selectedParticipantsId", (HashSet<Long>) userIdTitlePair.first);
                    intent.putExtra("callLaunchPoint", callLaunchPoint);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SystemUtility.startForegroundService(context, intent);
                } else {
                    if (conversationModel != null && conversationModel.groupCallStatus == 1) {
                        // If the active call belongs to a different positive conversation id, that
                        // conversation is loaded and named in a message before the call screen
                        // opens.
                        if (convId > 0 && convId != conversationModel.conversationId) {
                            ConversationModel activeCallConversation = ConversationDataManager.getSharedInstance().getConversationModel(convId);
                            if (activeCallConversation != null) {
                                List<ParticipantModel> activeCallParticipants = ParticipantDataManager.getSharedInstance().getParticipants(convId, false);
                                // Loads the active conversation's participants into its model
                                // before its resolved title is read for the message.
                                activeCallConversation.participants.addAll(activeCallParticipants);
                                DialogUtility.showInfoMessage(context, context.getString(R.string.call_outgoingInConversation_toastText, activeCallConversation.getResolvedConversationTitle()));
                            }
                        }
                        // Reuses the intent with only the action changed, so LAUNCH_CALL_SCREEN
                        // carries no call extras.
                        intent.setAction("LAUNCH_CALL_SCREEN");
                        SystemUtility.startForegroundService(context, intent);
                    } else {
                        DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText);
                    }
                }
            }
        };
        // The query names the conversation only when one is given; the service answers through the
        // ResultReceiver, whose reply carries "extraStatus" and, as the callback reads it,
        // "ConversationId".
        Intent inCallQuery = new Intent(context, AudioCallService.class);
        inCallQuery.setAction("IS_IN_CALL");
        if (conversationModel != null) {
            inCallQuery.putExtra("ConversationId", conversationModel.conversationId);
        }
        inCallQuery.putExtra("resultReceiver", resultReceiver);
        SystemUtility.startForegroundService(context, inCallQuery);

    }

    /**
     * Uses the same gates as placeAudioCall but has no conversation checks, and it tests the
     * platform call state through TelephonyManager instead of TelecomManager. Its query carries no
     * conversation id, and a reply of "already in a call" is always refused.
     */
    public static void placeAudioCallForSecureMeet(final Context context, String liveId, String liveLinkId, long srcOrgId,
                                                   final long selfUserId, long srcContainerId,
                                                   String emailAddress, String userName, String liveTitle,
                                                   final String liveServerUrl, final long selfParticipantId,
                                                   final boolean isLiveRoomCreator) {
        if (!SystemUtility.isNetworkConnected()) {
            DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText);
            return;

        }
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtility.showInfoMessage(context, context.getString(R.string.permission_rationaleDialogPhone_text));
            return;
        }
        // Any state other than CALL_STATE_IDLE, that is ringing or off-hook, refuses the call;
        // getCallState also needs READ_PHONE_STATE on newer API levels, hence the earlier
        // permission check.
        if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText);
            return;

        }
        if (AppDelegate.isNetSfereLiveActive) {
            DialogUtility.showInfoMessage(context, R.string.call_deniedLive_toastText);
            return;

        }
        if (AppDelegate.isVideoCallActive) {

            DialogUtility.showInfoMessage(context, R.string.call_deniedVideo_toastText);
            return;
        }
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Intent intent = new Intent(context, AudioCallService.class);
                intent.setAction("CALL_OUTGOING");
                boolean isInCall = resultData.getBoolean("extraStatus");
                if (!isInCall) {
                    // Only a joiner who is not the room creator sends the stream id and its own
                    // participant id; the creator's intent omits both.
                    if (!isLiveRoomCreator) {
                        intent.putExtra("netStreamId", liveId);
                        intent.putExtra("participantId", selfParticipantId);

                    }
                    intent.putExtra("groupCallServerUrl", liveServerUrl);
                    // Passes an empty set, so the extra is present but names no callees.
                    intent.putExtra("selectedParticipantsId", new HashSet<>());
                    intent.putExtra("conversationTitle", liveTitle);
                    intent.putExtra("srcOrgId", srcOrgId);
                    intent.putExtra("emailId", emailAddress);
                    intent.putExtra("userName", userName);
                    intent.putExtra("callerUserId", selfUserId);
                    intent.putExtra("srcContainerId", srcContainerId);
                    intent.putExtra("groupId", liveLinkId);
                    intent.putExtra("callLaunchPoint", "secureMeetLink");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SystemUtility.startForegroundService(context, intent);
                } else {
                    DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText);

                }
            }
        };
        Intent action = new Intent(context, AudioCallService.class);
        action.setAction("IS_IN_CALL");
        action.putExtra("resultReceiver", resultReceiver);
        SystemUtility.startForegroundService(context, action);
    }

    /**
     * Follows placeAudioCall's gates and in-call handling but starts from no selected contacts.
     * Every non-group branch keeps CALL_OUTGOING, so this path never asks the service to select
     * participants.
     */
    public static void placeGroupAudioCallForSecureMeetLinkOwner(final Context context, final ConversationModel conversationModel, final String callLaunchPoint) {

        if (!SystemUtility.isNetworkConnected()) {
            DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText);
            return;

        }
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtility.showInfoMessage(context, context.getString(R.string.permission_rationaleDialogPhone_text));
            return;
        }
        if (((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).isInCall()) {

            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText);
            return;

        }
        if (conversationModel != null) {
            if (conversationModel.netsfereLiveStatus == 2) {

                DialogUtility.showInfoMessage(context, R.string.call_activeLiveInConversation_toastText);
                return;

            }
            if (conversationModel.videoCallStatus == 1) {

                DialogUtility.showInfoMessage(context, R.string.call_activeCallInConversation_toastText);
                return;

            }
        }

        if (AppDelegate.isNetSfereLiveActive) {
            DialogUtility.showInfoMessage(context, R.string.call_deniedLive_toastText);
            return;

        }
        if (AppDelegate.isVideoCallActive) {

            DialogUtility.showInfoMessage(context, R.string.call_deniedVideo_toastText);
            return;
        }
        // Nothing adds to this list, so the pair built from it always has an empty id set.
        final ArrayList<Object> userList = new ArrayList<>();


        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Intent intent = new Intent(context, AudioCallService.class);
                intent.setAction("CALL_OUTGOING");
                boolean isInCall = resultData.getBoolean("extraStatus");
                long convId = resultData.getLong("ConversationId");
                if (!isInCall) {
                    Pair<Set<Long>, String> userIdTitlePair = AudioCallUtility.getSelectedParticipantsList(new ArrayList<>(userList));
                    if (conversationModel != null) {

                        String conversationTitle = conversationModel.conversationTitle;
                        // Only the group-call branch adds extras (the server URL); the three other
                        // branches all keep CALL_OUTGOING.
                        if (conversationModel.groupCallStatus == 1) {
                            intent.putExtra("groupCallServerUrl", conversationModel.groupCallServerUrl);

                        } else if (conversationModel.getEnabledParticipantsCount() == 1 && !conversationModel.hasSelfInParticipants()) {
                            // For 1-1 call
                            intent.setAction("CALL_OUTGOING");
                        }
                        else if(conversationModel.getEnabledParticipantsCount() == 0){
                            intent.setAction("CALL_OUTGOING");
                        }  else {
                            intent.setAction("CALL_OUTGOING");
                        }
                        long srcOrgId = conversationModel.srcOrgId;
                        if (srcOrgId <= 0) {
                            srcOrgId = SharedPreferenceManager.getSharedInstance().getOrgId();

                        }
                        long srcContainerId = conversationModel.srcContainerId;
                        if (srcContainerId <= 0) {
                            srcContainerId = conversationModel.conversationId;

                        }
                        intent.putExtra("conversationId", conversationModel.conversationId);
                        intent.putExtra("srcOrgId", srcOrgId);
                        intent.putExtra("srcContainerId", srcContainerId);
                        // Unlike placeAudioCall, an empty title here always falls back to the
                        // conversation's resolved title, because there are no selected names to
                        // use.
                        if (TextUtils.isEmpty(conversationTitle)) {
                            conversationTitle = conversationModel.getResolvedConversationTitle();
                        }
                        intent.putExtra("conversationTitle", conversationTitle);
                    } else {
                        intent.putExtra("srcOrgId", Long.valueOf(SharedPreferenceManager.getSharedInstance().getOrgId()));
                        intent.putExtra("conversationTitle", userIdTitlePair.second);
                    }
                    // Always an empty HashSet here, because userList stays empty.
                    intent.putExtra("selectedParticipantsId", (HashSet<Long>) userIdTitlePair.first);
                    intent.putExtra("callLaunchPoint", callLaunchPoint);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SystemUtility.startForegroundService(context, intent);
                } else {
                    // Matches placeAudioCall: a group conversation reopens the call screen, after
                    // naming any other active conversation, and every other case is refused.
                    if (conversationModel != null && conversationModel.groupCallStatus == 1) {
                        if (convId > 0 && convId != conversationModel.conversationId) {
                            ConversationModel activeCallConversation = ConversationDataManager.getSharedInstance().getConversationModel(convId);
                            if (activeCallConversation != null) {
                                List<ParticipantModel> activeCallParticipants = ParticipantDataManager.getSharedInstance().getParticipants(convId, false);
                                activeCallConversation.participants.addAll(activeCallParticipants);
                                DialogUtility.showInfoMessage(context, context.getString(R.string.call_outgoingInConversation_toastText, activeCallConversation.getResolvedConversationTitle()));
                            }
                        }
                        intent.setAction("LAUNCH_CALL_SCREEN");
                        SystemUtility.startForegroundService(context, intent);
                    } else {
                        DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText);
                    }
                }
            }
        };
        Intent inCallQuery = new Intent(context, AudioCallService.class);
        inCallQuery.setAction("IS_IN_CALL");
        if (conversationModel != null) {
            inCallQuery.putExtra("ConversationId", conversationModel.conversationId);
        }
        inCallQuery.putExtra("resultReceiver", resultReceiver);
        SystemUtility.startForegroundService(context, inCallQuery);

    }


    /**
     * Wraps the contact in a one-element list and passes no conversation, so the conversation
     * gates are skipped and no conversation id is sent.
     */
    public static void placeAudioCall(Context context, ContactModel contactModel, String callLaunchPoint) {
        List<Object> list = new ArrayList<>();
        list.add(contactModel);
        placeAudioCall(context, list, null, callLaunchPoint);
    }

    public static void placeGroupAudioCall(Context context, List<?> contactModels, ConversationModel conversationModel, String callLaunchPoint) {
        placeAudioCall(context, contactModels, conversationModel, callLaunchPoint);
    }

    /**
     * Passes an empty target list, so the title and participants come from the conversation, or
     * the service is asked to select them.
     */
    public static void placeGroupAudioCall(Context context, ConversationModel conversationModel, String callLaunchPoint) {
        placeAudioCall(context, new ArrayList<>(), conversationModel, callLaunchPoint);
    }

    /**
     * Converts the elapsed value to seconds and then formats it, both through TimeUtility; the
     * input unit is whatever getSecondsDurationFromElapsedTime expects.
     */
    public static String getCallDuration(long callDuration) {
        return TimeUtility.getFormattedShorterDurationAsHHMMSS(TimeUtility.getSecondsDurationFromElapsedTime(callDuration));
    }

    /**
     * Puts leftText and rightText on one visual row of a button, one aligned to each side. For
     * leftText "Mute" (4 chars) and rightText "On", the newline is at index 4 and gets
     * LineOverlapSpan, "On" spans 5 to 7 with opposite alignment, and the whole text is drawn at
     * 0.8 size.
     */
    public static void setLeftRightText(final Button view, final String leftText, final String rightText) {

        SpannableString spannable = new SpannableString(leftText + '\n' + rightText);
        spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, leftText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new LineOverlapSpan(), leftText.length(), leftText.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), leftText.length() + 1, leftText.length() + 1 + rightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.8f), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    /**
     * Uses the first stats entry whose key starts with "RTCInboundRTPAudioStream", in the map's
     * iteration order, and returns 0 if there is none, if "bytesReceived" is absent, or if the
     * value is not digits only. For example, "12345" gives 12345, while a digit string too large
     * for a long throws NumberFormatException, which is caught, and 0 is returned.
     */
    public static long getReceivedBytes(RTCStatsReport report) {
        Optional<RTCStats> receivedAudioStat = report.getStatsMap().entrySet().stream().filter(item -> item.getKey().startsWith("RTCInboundRTPAudioStream")).map(Map.Entry::getValue).findFirst();
        long bytesReceived = 0;
        if (receivedAudioStat.isPresent()) {
            if (receivedAudioStat.get().getMembers().get("bytesReceived") != null) {
                String bytesReceivedString = receivedAudioStat.get().getMembers().get("bytesReceived").toString();

                if (TextUtils.isDigitsOnly(bytesReceivedString)) {
                    try {
                        bytesReceived = Long.parseLong(bytesReceivedString);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                }
            }
        }
        return bytesReceived;
    }

    /**
     * Mirrors getReceivedBytes for the first "RTCOutboundRTPAudioStream" entry and its "bytesSent"
     * member, with the same fallback to 0.
     */
    public static long getSentBytes(RTCStatsReport report) {
        Optional<RTCStats> sentAudioStat = report.getStatsMap().entrySet().stream()
                .filter(item -> item.getKey().startsWith("RTCOutboundRTPAudioStream")).map(Map.Entry::getValue).findFirst();
        long bytesSent = 0;
        if (sentAudioStat.isPresent()) {
            if (sentAudioStat.get().getMembers().get("bytesSent") != null) {
                String bytesSentString = sentAudioStat.get().getMembers().get("bytesSent").toString();

                if (TextUtils.isDigitsOnly(bytesSentString)) {
                    try {
                        bytesSent = Long.parseLong(bytesSentString);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                }
            }
        }
        return bytesSent;
    }

    /**
     * Sends a bare action to AudioCallService with no extras.
     */
    public static void postAction(Context context, String action) {
        Intent intent = new Intent(context, AudioCallService.class);
        intent.setAction(action);
        SystemUtility.startForegroundService(context, intent);
    }

    /**
     * reason must not be null, because equalsIgnoreCase is called on it; only "leaveCall", in any
     * letter case, adds the boolean extra, and any other reason sends the plain action.
     */
    public static void postAction(Context context, String action, String reason) {
        Intent intent = new Intent(context, AudioCallService.class);
        intent.setAction(action);
        if (reason.equalsIgnoreCase("leaveCall")) {
            intent.putExtra("leaveCall", true);
        }
        SystemUtility.startForegroundService(context, intent);
    }

    /**
     * Keeps non-null logs with a call type and disposition 0 whose id is above the relevant
     * last-acknowledged id. For example, a one-to-one log with id 101 against a contact's
     * lastAckCallLogId of 100 is kept, while id 100 is dropped. Logs whose contact or self
     * participant cannot be found are dropped; null or empty input gives an empty list.
     */
    public static List<CallLogModel> getUnacknowledgedCallLogs(List<CallLogModel> callLogModelList) {

        List<CallLogModel> unacknowledgedCallLogs = new ArrayList<>();
        if (callLogModelList != null && !callLogModelList.isEmpty()) {

            ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
            for (CallLogModel logModel : callLogModelList) {
                if (logModel == null || logModel.callType == null || logModel.disposition != 0)
                    continue;
                ContactModel contactModel;
                ConversationModel chatBotConversation;
                // Audio and video ids are tracked separately: one-to-one types compare against the
                // contact, and group types compare against the self participant of the
                // conversation. Call types without a case here add nothing.
                switch (logModel.callType) {
                    case OneToOne:
                        contactModel = contactsDataManager.getContactModel(logModel.contactId);
                        if (contactModel != null && logModel.id > contactModel.getLastAckCallLogId()) {
                            unacknowledgedCallLogs.add(logModel);
                        }
                        break;
                    case VideoOneToOne:
                        contactModel = contactsDataManager.getContactModel(logModel.contactId);
                        if (contactModel != null && logModel.id > contactModel.getLastAckVideoCallLogId()) {
                            unacknowledgedCallLogs.add(logModel);
                        }
                        break;
                    case Group:
                        if (logModel.conversationId > 0) {
                            ParticipantModel selfParticipant = ParticipantDataManager.getSharedInstance().getSelfParticipant(logModel.conversationId);
                            if (selfParticipant != null && logModel.id > selfParticipant.lastAckCallLogId) {
                                unacknowledgedCallLogs.add(logModel);
                            }
                        } else {
                            // A non-positive conversation id uses the self participant of the chat
                            // bot conversation instead.
                            chatBotConversation = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                            ParticipantModel selfParticipant = ParticipantDataManager.getSharedInstance().getSelfParticipant(chatBotConversation.conversationId);
                            if (selfParticipant != null && logModel.id > selfParticipant.lastAckCallLogId)
                                unacknowledgedCallLogs.add(logModel);
                        }
                        break;
                    case Video:
                        if (logModel.conversationId > 0) {
                            ParticipantModel selfParticipant = ParticipantDataManager.getSharedInstance().getSelfParticipant(logModel.conversationId);
                            if (selfParticipant != null && logModel.id > selfParticipant.lastAckVideoCallLogId) {
                                unacknowledgedCallLogs.add(logModel);
                            }
                        } else {
                            chatBotConversation = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                            ParticipantModel selfParticipant = ParticipantDataManager.getSharedInstance().getSelfParticipant(chatBotConversation.conversationId);
                            if (selfParticipant != null && logModel.id > selfParticipant.lastAckVideoCallLogId)
                                unacknowledgedCallLogs.add(logModel);
                        }
                        break;
                }
            }
        }
        return unacknowledgedCallLogs;
    }

    /**
     * seconds is a time in epoch seconds, as the * 1000 shows; 0 returns the list
     * unfiltered. Days match as yyyyMMdd strings in the device time zone, e.g. 1700000000 and
     * 1700003600 match when both fall on the same local day.
     */
    public static List<CallLogModel> getCallLogsForDate(List<CallLogModel> callLogModels, long seconds) {
        if (seconds == 0) return callLogModels;
        // A new formatter is made on each call and captured only by this filter; it formats in the
        // device's default time zone, so the day match follows local time.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        final Date date = new Date(seconds * 1000L);
        // select copies matches into a new collection and leaves the input unchanged; seconds 0,
        // by contrast, returns the very same list object.
        return (List<CallLogModel>) CollectionUtils.select(callLogModels, callLogModel -> {
            Date compareDate = new Date(callLogModel.startTime * 1000L);
            return (sdf.format(date).equals(sdf.format(compareDate)));
        });
    }

    /**
     * Builds new groups that keep only disposition-0 logs and drops groups left empty; the input
     * groups are not modified. For example, a group whose logs have dispositions 0, 1, 0 yields a
     * new group with two logs.
     */
    public static List<CallLogListModel> getMissedCallLogs(List<CallLogListModel> callLogListModels) {
        List<CallLogListModel> missedCallLogs = new ArrayList<>();
        if (callLogListModels != null) {
            for (CallLogListModel logListModel : callLogListModels) {
                CallLogListModel logListModelNew = new CallLogListModel();
                logListModelNew.callLogModels = (List<CallLogModel>) CollectionUtils.select(logListModel.callLogModels, callLogModel -> {
                    return callLogModel.disposition == 0;
                });
                if (logListModelNew.callLogModels.size() != 0) {
                    logListModelNew.contactId = logListModel.contactId;
                    logListModelNew.conversationId = logListModel.conversationId;
                    logListModelNew.callType = logListModel.callType;
                    logListModelNew.date = logListModel.date;
                    // Called only after contactId, conversationId, callType and date are copied
                    // onto the new group.
                    logListModelNew.generateId();
                    missedCallLogs.add(logListModelNew);
                }
            }
        }
        return missedCallLogs;
    }

    /**
     * Sorts the caller's list in place, newest first, and then buckets the logs by call type and
     * by contact or conversation within one local yyyyMMdd day. Because of the sort, each bucket
     * lists newest first, buckets appear in the order of their newest call, and a bucket's date is
     * its newest call's time.
     */
    public static List<CallLogListModel> sortCallLogs(ArrayList<CallLogModel> callLogModelArrayList) {
        List<CallLogListModel> listData = new ArrayList<>();
        // List.sort is stable, so logs with equal startTime keep their input order.
        callLogModelArrayList.sort((left, right) -> {
            if (left.startTime > right.startTime) {
                return -1;
            }
            if (left.startTime < right.startTime) {
                return 1;
            }
            return 0;
        });
        for (CallLogModel callLogModel : callLogModelArrayList) {
            boolean isContactAdded = false;
            final DateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            final Date date = new Date(callLogModel.startTime * 1000L);
            for (CallLogListModel callLogListModel : listData) {

                // A log joins at most one bucket, because a new bucket is created only when none
                // matched. For example, two OneToOne calls with contact 7 at 10:00 and 09:00 on
                // the same day share a bucket, while a Video and a Group call in the same
                // conversation do not, since their types differ.
                switch (callLogListModel.callType) {
                    case OneToOne:
                    case VideoOneToOne:
                        if (callLogListModel.contactId == callLogModel.contactId && sdf.format(date).equals(sdf.format(callLogListModel.date)) && callLogListModel.callType == callLogModel.callType) {
                            isContactAdded = true;
                            callLogListModel.callLogModels.add(callLogModel);
                        }
                        break;
                    case Group:
                    case Video:
                        // Group and video logs with a non-positive conversation id never match, so
                        // each one gets its own bucket.
                        if (callLogModel.conversationId > 0 && callLogListModel.conversationId == callLogModel.conversationId && sdf.format(date).equals(sdf.format(callLogListModel.date)) && callLogListModel.callType == callLogModel.callType) {
                            isContactAdded = true;
                            callLogListModel.callLogModels.add(callLogModel);
                        }
                        break;
                }
            }
            if (!isContactAdded) {
                CallLogListModel callLogListModel = new CallLogListModel();
                callLogListModel.contactId = callLogModel.contactId;
                callLogListModel.conversationId = callLogModel.conversationId;
                List<CallLogModel> callLogModels = new ArrayList<>();
                callLogModels.add(callLogModel);
                callLogListModel.callLogModels = callLogModels;
                callLogListModel.callType = callLogModel.callType;
                callLogListModel.date = date;
                callLogListModel.generateId();
                listData.add(callLogListModel);
            }
        }
        return listData;
    }

    /**
     * Counts enabled participants other than self. One or more others needs the voice preference,
     * a non-zero first participant user id and a non-channel conversation. A meeting additionally
     * must not be DONE, CANCELLED or expired. For example, 3 enabled participants including self
     * gives 2 others, which also needs the group voice preference.
     */
    public static boolean isCallAllowedForConversation(ConversationModel conversationModel) {
        boolean isVoiceCallAllowed = SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed();
        boolean isAllowed = false;
        int otherParticipantCount = conversationModel.getEnabledParticipantsCount();
        if (conversationModel.hasSelfInParticipants()) {
            otherParticipantCount--;
        }


        // participants.get(0) assumes the list is not empty; otherParticipantCount >= 1 is checked
        // first only by counting enabled participants.
        if (isVoiceCallAllowed && otherParticipantCount >= 1 && conversationModel.participants.get(0).getUserId() != 0 && !conversationModel.isChannel) {
            if (conversationModel.isMeeting) {
                MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
                if (status != MeetingModel.MeetingStatus.DONE &&
                        status != MeetingModel.MeetingStatus.CANCELLED) {
                    isAllowed = !MeetingUtils.isMeetingExpired(conversationModel);
                }
                else
                    isAllowed = false;
            }
            else
                isAllowed = true;
        }
        // The group preference only narrows the result: with more than one other participant, a
        // false isAllowed stays false.
        if (otherParticipantCount > 1) {
            return (isAllowed &&
                    SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed());
        }
        return isAllowed;
    }

    /**
     * lastAudioDevice must not be null, since name() is called on it. Devices are visited in
     * EnumSet order, which is enum declaration order. Each handled device appends its label, icon
     * and device in step, so the clicked position indexes devices, and the row matching
     * lastAudioDevice is marked checked.
     */
    public static void showOptionsDialog(Context context, EnumSet<NetSfereAudioManager.AudioDevice> audioDevices, NetSfereAudioManager.AudioDevice lastAudioDevice, DeviceSelectedListener listener) {

        final List<String> items = new ArrayList<>();
        final List<Integer> imageList = new ArrayList<>();
        final List<NetSfereAudioManager.AudioDevice> devices = new ArrayList<>();
        final List<Boolean> checkedState = new ArrayList<>();
        NetsfereLog.e("showOptionsDialog : ", "lastSelectedDevice :" + lastAudioDevice.name(), false);
        for (NetSfereAudioManager.AudioDevice audioDevice : audioDevices) {
            switch (audioDevice) {
                case SPEAKER_PHONE:
                    items.add(context.getString(R.string.call_deviceSpeaker));
                    devices.add(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE);
                    imageList.add(R.drawable.ic_speaker_on);
                    break;
                case WIRED_HEADSET:
                    items.add(context.getString(R.string.call_deviceWiredHeadset));
                    devices.add(NetSfereAudioManager.AudioDevice.WIRED_HEADSET);
                    imageList.add(R.drawable.ic_headset_black);
                    break;
                case EARPIECE:
                    items.add(context.getString(R.string.permission_phone_label));
                    devices.add(NetSfereAudioManager.AudioDevice.EARPIECE);
                    imageList.add(R.drawable.ic_call_progress_2_black);
                    break;
                case BLUETOOTH:
                    items.add(context.getString(R.string.call_deviceBluetooth));
                    devices.add(NetSfereAudioManager.AudioDevice.BLUETOOTH);
                    imageList.add(R.drawable.ic_bluetooth_black);
                    break;
            }
            checkedState.add(lastAudioDevice == audioDevice);
        }
        ArrayAdapterWithIcon arrayAdapter = new ArrayAdapterWithIcon(context, items, imageList, checkedState);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.call_select_audioDevice);
        // A list click in an AlertDialog also dismisses it, after the listener receives the device
        // at that position.
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            listener.onDeviceSelected(devices.get(which));
        });
        // Stores the shown dialog for dismissActiveMaterialAlertDialog; any dialog stored earlier
        // is replaced without being dismissed.
        setMaterialAlertDialogBuilder(builder.show());

    }

    /**
     * Receives the device picked in showOptionsDialog.
     */
    public interface DeviceSelectedListener {
        public void onDeviceSelected(NetSfereAudioManager.AudioDevice device);
    }

    /**
     * Dismisses only a dialog that is still showing; the stored reference is kept afterwards.
     */
    public static void dismissActiveMaterialAlertDialog() {
        final AlertDialog dialog = getMaterialAlertDialogBuilder();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    // Pulls the following line up onto the same line so left and right text share one row
    private static class LineOverlapSpan implements LineHeightSpan {
        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
            fm.bottom += fm.top;
            fm.descent += fm.top;
        }
    }

    /**
     * True only for exactly EARPIECE and SPEAKER_PHONE; null or empty gives false, and a set with
     * BLUETOOTH added gives false.
     */
    public static boolean hasOnlySpeakerAndEarpiece(EnumSet<NetSfereAudioManager.AudioDevice> audioDevices) {

        if (!CollectionUtils.isEmpty(audioDevices)) {
            return audioDevices.size() == 2 && audioDevices.contains(NetSfereAudioManager.AudioDevice.EARPIECE) && audioDevices.contains(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE);
        }
        return false;
    }

    /**
     * Action ids are 1 for audio call, 2 for video call, 3 for favorite and 4 for notification,
     * and the click listener receives these ids. A TeamModel gets only the call items, so with
     * both preferences off its menu is empty. The audio item is gated by the group-voice
     * preference.
     */
    public static void showMoreCallMenu(Context context, View anchorView, ContactModel contactModel, QuickAction.OnActionItemClickListener itemClickListener) {

        int favResourceId;
        int favResourceIcon;
        // The favorite label and icon show the action that a click would take, unfavorite or
        // favorite, according to the current state.
        if (contactModel.isFavorite()) {
            favResourceId = R.string.contact_unfavorite_menu;
            favResourceIcon = R.drawable.ic_star_red;
        } else {
            favResourceId = R.string.contact_favorite_menu;
            favResourceIcon = R.drawable.ic_star_border_red;
        }
        ActionItem fav = new ActionItem(3, context.getString(favResourceId), favResourceIcon);


        int notificationResourceId;
        int notificationResourceIcon;
        // Notification type 0 offers the repeat option; any other value offers the single option.
        if (contactModel.getNotificationType() == 0) {
            notificationResourceId = R.string.contact_repeatNotification_menu;
            notificationResourceIcon = R.drawable.ic_notifications_none_red;
        } else {
            notificationResourceId = R.string.contact_singleNotification_menu;
            notificationResourceIcon = R.drawable.ic_notifications_repeat_red;
        }

        ActionItem notification = new ActionItem(4, context.getString(notificationResourceId), notificationResourceIcon);

        final QuickAction quickAction = new QuickAction(context, QuickAction.VERTICAL);
        quickAction.setColorRes(R.color.white);
        quickAction.setTextColorRes(R.color.netsfere_red);
        quickAction.setEnabledDivider(true);
        quickAction.setDividerColor(ContextCompat.getColor(context, R.color.light_gray));


        if (contactModel instanceof TeamModel) {
            if (isGroupCallEnabled() && isVideoCallEnabled())
                quickAction.addActionItem(showAudioCallOption(context), showVideoCallOption(context));
            else if(isGroupCallEnabled())
                quickAction.addActionItem(showAudioCallOption(context));
            else if (isVideoCallEnabled())
                quickAction.addActionItem(showVideoCallOption(context));

        } else {
            if (contactModel.isGuestContact() && contactModel.getAccountStatus() != 1) {
                if (isGroupCallEnabled() && isVideoCallEnabled())
                    quickAction.addActionItem(showAudioCallOption(context), showVideoCallOption(context),fav,notification);
                else if(isGroupCallEnabled())
                    quickAction.addActionItem(showAudioCallOption(context),fav,notification);
                else if (isVideoCallEnabled())
                    quickAction.addActionItem(showVideoCallOption(context),fav,notification);
                else
                    quickAction.addActionItem(fav,notification);
            } else {
                if (isGroupCallEnabled() && isVideoCallEnabled())
                    quickAction.addActionItem(showAudioCallOption(context), showVideoCallOption(context),fav,notification);
                else if(isGroupCallEnabled())
                    quickAction.addActionItem(showAudioCallOption(context),fav,notification);
                else if (isVideoCallEnabled())
                    quickAction.addActionItem(showVideoCallOption(context),fav,notification);
                else
                    quickAction.addActionItem(fav,notification);
            }
        }
        // The listener is attached before show so that the first click is delivered.
        quickAction.setOnActionItemClickListener(itemClickListener);
        quickAction.show(anchorView);
    }

    /**
     * Reads the preference on every call, so the menu reflects the latest setting.
     */
    public static boolean isVideoCallEnabled() {
        return SharedPreferenceManager.getSharedInstance().isVideoCallAllowed();
    }
    public static boolean isGroupCallEnabled(){
        return SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed();
    }

    private static ActionItem showVideoCallOption(Context context) {
        return new ActionItem(2, context.getString(R.string.calls_videoCall_fab), R.drawable.ic_video_netsfere_red);
    }

    private static ActionItem showAudioCallOption(Context context) {
        return new ActionItem(1, context.getString(R.string.calls_audioCall_fab), R.drawable.ic_tab_calls);
    }

    /**
     * Each element is cast to ContactModel, and self is skipped entirely. A team adds all of its
     * member ids, and other contacts add their id only when accountStatus is 1, but every non-self
     * contact contributes its name. For example, A (status 1, id 5) and B (status 0, id 6) give
     * ids {5} and names A and B. The names pass through a HashSet, so duplicates collapse and
     * their order is not kept.
     */
    private static Pair<Set<Long>, String> getSelectedParticipantsList(List<?> selectedList) {
        Set<String> displayNames = new HashSet<>();
        Set<Long> userIds = new HashSet<Long>();
        for (Object obj : selectedList) {
            ContactModel contact = (ContactModel) obj;
            if (!contact.isSelf()) {
                if (contact instanceof TeamModel) {
                    userIds.addAll(((TeamModel) contact).getMembers());
                } else if (contact.getAccountStatus() == 1) {
                    userIds.add(contact.getUserId());
                }
                displayNames.add(contact.getDisplayName());
            }
        }
        String title = ChatUtils.getConversationTitleFromDisplayNames(new ArrayList<>(displayNames));
        return new Pair<Set<Long>, String>(userIds, title);
    }

    public static void setMaterialAlertDialogBuilder(AlertDialog builder) {

        AudioCallUtility.materialAlertDialogBuilder = builder;
    }

    public static AlertDialog getMaterialAlertDialogBuilder() {
        return AudioCallUtility.materialAlertDialogBuilder;
    }

    /**
     * Builds minimal contacts holding only a user id and display name for each participant of the
     * call log except self; duplicate entries stay in the list.
     */
    public static List<ContactModel> getCallParticipants(String groupCallId) {

        List<ContactModel> contactModels = new ArrayList<>();
        List<CallLogParticipantModel> logParticipantModels = CallLogParticipantModel.Companion.getCallLogParticipants(groupCallId);
        long selfId = SharedPreferenceManager.getSharedInstance().getUserID();
        for (CallLogParticipantModel participantModel : logParticipantModels) {
            if (participantModel.getUserId() != selfId) {
                ContactModel contactModel = new ContactModel();
                contactModel.setUserId(participantModel.getUserId());
                contactModel.setDisplayName(participantModel.getDisplayName());
                contactModels.add(contactModel);
            }

        }
        return contactModels;
    }

    /**
     * Same participants as getCallParticipants, but as ids in a set, so duplicates collapse.
     */
    public static HashSet<Long> getCallParticipantIds(String groupCallId) {

        HashSet<Long> ids = new HashSet<>();
        List<CallLogParticipantModel> logParticipantModels = CallLogParticipantModel.Companion.getCallLogParticipants(groupCallId);
        long selfId = SharedPreferenceManager.getSharedInstance().getUserID();
        for (CallLogParticipantModel participantModel : logParticipantModels) {
            if (participantModel.getUserId() != selfId) {
                ids.add(participantModel.getUserId());
            }

        }
        return ids;
    }
    /**
     * Formats 15 into the video text or 250 into the group-call text. Ticking the checkbox stores
     * false and unticking stores true, and both kinds of dialog write the same video-call
     * preference.
     */
    public static AlertDialog showMaxParticipantsInfoAlertDialog(Context context, boolean isVideoCall,
                                                                 DialogUtility.NetsfereDialogWithCheckboxInterface listener) {
        return  DialogUtility.showAlertDialogWithCheckbox(context,
                context.getString(R.string.videoCall_info_participants_size_alertTitle),
                  isVideoCall ? context.getString(R.string.videoCall_info_participants_size_alertText, 15)
                          : context.getString(R.string.groupCall_info_participants_size_alertText, 250),
                  context.getString(R.string.doNotShowAgain_label),
                  context.getString(R.string.ok_button),
                  listener,
                  (buttonView, isChecked) -> {
                      SharedPreferenceManager.getSharedInstance().setVideoCallMaxParticipantAllowedInfo(!isChecked);
                  }
                 );

    }
}
