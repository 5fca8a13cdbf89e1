/*
 * Starts outgoing video calls in two stages. First each entry point runs a chain of local checks:
 * network, phone-state permission, a phone call already in progress, conversation live or call
 * status, and the app-wide live and audio-call flags. The first check that fails shows a
 * DialogUtility message and returns. If all pass, an "IS_IN_CALL" intent carrying a ResultReceiver
 * goes to VideoCallService, and that receiver builds a second intent ("CALL_OUTGOING",
 * "SELECT_PARTICIPANTS" or "LAUNCH_CALL_SCREEN") with ids, titles and participant ids. Both
 * intents go through SystemUtility.startForegroundService. The object holds no state of its own
 * beyond two string constants.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.util.Pair
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.TeamModel
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.SystemUtility

object VideoCallUtility {

    /**
     * Wraps the one contact in a list and passes a null model, so the receiver takes the
     * no-conversation branch: srcOrgId comes from preferences and the title from that contact's
     * display name, unless the contact is self.
     */
    fun placeGroupVideoCall(context: Context, contactModel: ContactModel, callLaunchPoint: String) {
        placeVideoCall(context, mutableListOf(contactModel), null, callLaunchPoint)
    }

    /**
     * Used when the user picked participants explicitly. The model may be null, in which case the
     * call is built from the selection alone.
     */
    fun placeGroupVideoCall(context: Context, selectedParticipants: List<ContactModel>,
                            model: ConversationModel?, callLaunchPoint: String) {
        placeVideoCall(context, selectedParticipants, model, callLaunchPoint)
    }

    /**
     * Passes an empty selection, so participants come from the model: its single enabled
     * participant, none, or a SELECT_PARTICIPANTS request when it has several.
     */
    fun placeGroupVideoCall(context: Context, model: ConversationModel?,
                            callLaunchPoint: String) {
        placeVideoCall(context, arrayListOf(), model, callLaunchPoint)
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported. For example, a
     * device that is offline and also on a phone call shows only the no-network message.
     */
    private fun placeVideoCall(context: Context, selectedParticipants: List<ContactModel>,
                               model: ConversationModel?, callLaunchPoint: String) {
        if(!SystemUtility.isNetworkConnected()) {
            DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText)
            return
        }

        // This check must come before TelecomManager.isInCall below, because that call requires
        // READ_PHONE_STATE and throws SecurityException without it.
        if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtility.showInfoMessage(context, context.getString(R.string.permission_rationaleDialogPhone_text))
            return
        }

        // isInCall reports any ongoing call that the telecom framework knows about, such as a
        // cellular call, not only calls made by this app.
        val telecomManager: TelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        if (telecomManager.isInCall) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
            return
        }

        // A model with netsfereLiveStatus 2 is refused with the live-in-conversation message. A
        // null model skips this check and the next one.
        if(model != null && model.netsfereLiveStatus == 2) {
            DialogUtility.showInfoMessage(context, R.string.call_activeLiveInConversation_toastText)
            return
        }

        // This tests groupCallStatus. The receiver later branches on a different field,
        // videoCallStatus.
        if(model != null && model.groupCallStatus == 1) {
            DialogUtility.showInfoMessage(context, R.string.videoCall_activeCallInConversation_toastText)
            return
        }

        // These AppDelegate flags are app-wide, so they block the call even when no conversation
        // is given.
        if(AppDelegate.isNetSfereLiveActive) {
            DialogUtility.showInfoMessage(context, R.string.call_deniedLive_toastText)
            return
        }

        if(AppDelegate.isAudioCallActive) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
            return
        }

        // Handler() with no argument binds to the calling thread's Looper, so onReceiveResult runs
        // on that thread and can show dialogs. The calling thread must have a Looper.
        val handler = Handler()
        // The anonymous receiver captures context, selectedParticipants, model and
        // callLaunchPoint. That is how the second intent can still use them when the service
        // answers later.
        val videoCallResultReceiver = object : ResultReceiver(handler) {
            // The service answers the IS_IN_CALL query here. isInCall false means no video call
            // is running, so an outgoing call is started. True means one is already active, and
            // the user is only sent back to its screen when the call belongs to this
            // conversation's video call.
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                // A new intent is built for each reply, with CALL_OUTGOING as the default action.
                // Branches below may replace it with SELECT_PARTICIPANTS or LAUNCH_CALL_SCREEN.
                val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
                videoCallServiceIntent.action = "CALL_OUTGOING"

                // The keys "extraStatus" and "ConversationId" must match what the service writes.
                // A reply that lacks them reads as false and 0, so it is treated as no call in
                // progress.
                val isInCall = resultData.getBoolean("extraStatus", false)
                val retrievedConversationId: Long = resultData.getLong("ConversationId", 0L)
                if(!isInCall) {
                    // Declared var because a conversation with exactly one enabled participant
                    // replaces this with that participant's ids and name.
                    var selParticipantList = getSelectedParticipantsList(selectedParticipants)

                    if(model != null) {

                        var conversationTitle = model.conversationTitle
                        // With videoCallStatus 1 the conversation's groupCallServerUrl is
                        // forwarded, the action stays CALL_OUTGOING, and the participant-count
                        // branching is skipped.
                        if (model.videoCallStatus == 1) {
                            videoCallServiceIntent.putExtra("groupCallServerUrl", model.groupCallServerUrl)
                        }
                        else {
                            // For the secure meet link launch point, the title is built from the
                            // names of the selected participants rather than taken from the
                            // conversation.
                            if (callLaunchPoint == CALL_LAUNCH_POINT_FOR_DOWNLOADED_MEETLINK) {
                                conversationTitle = selParticipantList.second
                                videoCallServiceIntent.action = "CALL_OUTGOING"
                            }
                            else {
                                // With exactly one enabled participant, the ids and title come
                                // from the model's enabledParticipants. For example, a one-to-one
                                // conversation sends the other user's id and display name. With
                                // zero, the selection passed in is used as it is.
                                if (model.enabledParticipantsCount == 1) {
                                    selParticipantList = getSelectedParticipantsList(model.enabledParticipants)
                                    conversationTitle = selParticipantList.second
                                    videoCallServiceIntent.action = "CALL_OUTGOING"
                                } else if (model.enabledParticipantsCount == 0) {
                                    videoCallServiceIntent.action = "CALL_OUTGOING"
                                } else {
                                    // With two or more enabled participants, only the
                                    // "callLogPlus" launch point dials directly. Every other
                                    // launch point sends SELECT_PARTICIPANTS so the user can
                                    // choose.
                                    if(callLaunchPoint == "callLogPlus")
                                    {
                                        videoCallServiceIntent.action = "CALL_OUTGOING"
                                    }
                                    else {
                                        videoCallServiceIntent.action = "SELECT_PARTICIPANTS"
                                    }
                                }
                            }
                        }

                        // Non-positive ids fall back to other values. For example, srcOrgId 0 with
                        // a stored orgId of 42 sends 42, and srcContainerId -1 with conversationId
                        // 9001 sends 9001.
                        var resolvedSourceOrgId = model.srcOrgId
                        if(resolvedSourceOrgId <= 0)
                            resolvedSourceOrgId = SharedPreferenceManager.getSharedInstance().orgId.toLong()
                        var resolvedSourceContainerId: Long = model.srcContainerId
                        if(resolvedSourceContainerId <= 0)
                            resolvedSourceContainerId = model.conversationId


                        // conversationId is only put in this branch. A call with no model carries
                        // no conversationId extra.
                        videoCallServiceIntent.putExtra("conversationId", model.conversationId)
                        videoCallServiceIntent.putExtra("srcOrgId", resolvedSourceOrgId)
                        videoCallServiceIntent.putExtra("srcContainerId", resolvedSourceContainerId)

                        // This test uses the original selectedParticipants argument, not
                        // selParticipantList. A non-empty title with an explicit selection is
                        // replaced by the selected names. An empty title with no selection falls
                        // back to getResolvedConversationTitle. Any other mix keeps the title
                        // chosen above.
                        if(conversationTitle.isNotEmpty() && !selectedParticipants.isEmpty()) {
                            conversationTitle = selParticipantList.second
                        }
                        else if(conversationTitle.isNullOrEmpty() && selectedParticipants.isEmpty()) {
                            conversationTitle = model.getResolvedConversationTitle()
                        }
                        videoCallServiceIntent.putExtra("conversationTitle", conversationTitle)
                    }
                    else {
                        // Without a conversation, only the org id from preferences and the title
                        // built from the selected names are sent.
                        videoCallServiceIntent.putExtra("srcOrgId", SharedPreferenceManager.getSharedInstance().orgId.toLong())
                        videoCallServiceIntent.putExtra("conversationTitle", selParticipantList.second)
                    }
                    // The first half of the pair is Set<*> holding user ids and team members.
                    // toHashSet gives a HashSet, which satisfies the Serializable overload of
                    // putExtra.
                    videoCallServiceIntent.putExtra("selectedParticipantsId", selParticipantList.first.toHashSet())
                    // The launch point travels under the "callLaunchPoint" key, whatever value the
                    // caller passed.
                    videoCallServiceIntent.putExtra(CALL_LAUNCHED_FOR, callLaunchPoint)
                    videoCallServiceIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    SystemUtility.startForegroundService(context, videoCallServiceIntent)
                }
                else {

                    // With isInCall true, a live group video call in this conversation
                    // (videoCallStatus 1) is joined by reopening the call screen. Any other case
                    // is refused with the denied message.
                    if(model != null && model.videoCallStatus == 1) {
                        // If the service reports a different conversation id, the user is told
                        // which conversation holds the active call, and the call screen is still
                        // launched. If that conversation cannot be loaded, the message is skipped.
                        if(retrievedConversationId > 0 && retrievedConversationId != model.conversationId) {
                            val retrievedConversationModel: ConversationModel? = ConversationDataManager.getSharedInstance().getConversationModel(retrievedConversationId)
                            if(retrievedConversationModel != null) {
                                // Loaded participants are added to the fetched model before its
                                // title is resolved, so the title step has them available.
                                retrievedConversationModel.participants.addAll(ParticipantDataManager.getSharedInstance().getParticipants(retrievedConversationId, false))
                                val conversationTitle = retrievedConversationModel.getResolvedConversationTitle()
                                DialogUtility.showInfoMessage(context, context.getString(R.string.call_outgoingInConversation_toastText, conversationTitle))
                            }
                        }

                        // This intent carries only the action. None of the conversation extras are
                        // added here.
                        videoCallServiceIntent.action = "LAUNCH_CALL_SCREEN"
                        SystemUtility.startForegroundService(context, videoCallServiceIntent)
                    }
                    else {
                        DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
                    }
                }
            }
        }

        // The receiver must already exist when it is attached here as a Parcelable extra. Nothing
        // after this line places a call; if the service never sends a result, no call is placed.
        val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
        videoCallServiceIntent.action = "IS_IN_CALL"
        videoCallServiceIntent.putExtra("resultReceiver", videoCallResultReceiver)
        SystemUtility.startForegroundService(context,videoCallServiceIntent)
    }

    /**
     * Joins a secure meet from caller-supplied values, with no ConversationModel. There are no
     * conversation status checks. The phone-state check uses TelephonyManager.callState. Any call
     * the service reports is refused rather than reopened.
     */
    fun placeVideoCallForSecureMeet(context: Context, netStreamId: String?, groupId: String?, orgId: Long,
                                    callerUserId: Long,containerId: Long, callerEmail: String?, callerName: String?,
                                    callTitle: String?, meetGroupCallServerUrl: String?, participantId: Long, trustedUser: Boolean) {

        if(!SystemUtility.isNetworkConnected()) {
            DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText)
            return
        }

        // READ_PHONE_STATE is checked before callState is read, because reading it on recent
        // Android versions needs that permission.
        if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtility.showInfoMessage(context, context.getString(R.string.permission_rationaleDialogPhone_text))
            return
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any state other than CALL_STATE_IDLE, that is ringing or off-hook, refuses the call.
        if(telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
            return
        }

        if(AppDelegate.isNetSfereLiveActive) {
            DialogUtility.showInfoMessage(context, R.string.call_deniedLive_toastText)
            return
        }

        if(AppDelegate.isAudioCallActive) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
            return
        }

        val handler = Handler()
        val videoCallResultReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
                videoCallServiceIntent.action = "CALL_OUTGOING"

                val isInCall = resultData.getBoolean("extraStatus", false)
                if(!isInCall) {
                    // Only untrusted joiners send netStreamId and participantId. Trusted users are
                    // identified by the email, name and user id added below.
                    if(!trustedUser) {
                        videoCallServiceIntent.putExtra("netStreamId", netStreamId)
                        videoCallServiceIntent.putExtra("participantId", participantId)
                    }
                    videoCallServiceIntent.putExtra("groupCallServerUrl", meetGroupCallServerUrl)
                    videoCallServiceIntent.putExtra("srcOrgId", orgId)
                    videoCallServiceIntent.putExtra("conversationTitle", callTitle)
                    // Sends an empty HashSet, so the key exists but names no participants.
                    videoCallServiceIntent.putExtra("selectedParticipantsId", LinkedHashSet<ContactModel>().toHashSet())
                    videoCallServiceIntent.putExtra("emailId", callerEmail)
                    videoCallServiceIntent.putExtra("userName", callerName)
                    videoCallServiceIntent.putExtra("callerUserId", callerUserId)
                    videoCallServiceIntent.putExtra("srcContainerId", containerId)
                    videoCallServiceIntent.putExtra("groupId", groupId)
                    // The launch point is always the secure meet link constant here. That constant
                    // is the value placeVideoCall compares against when choosing a title.
                    videoCallServiceIntent.putExtra(CALL_LAUNCHED_FOR, CALL_LAUNCH_POINT_FOR_DOWNLOADED_MEETLINK)
                    videoCallServiceIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

                    SystemUtility.startForegroundService(context, videoCallServiceIntent)
                }
                else {
                    // Unlike the conversation paths, an existing video call is never reopened from
                    // here. The user gets the denied message.
                    DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
                }
            }
        }

        val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
        videoCallServiceIntent.action = "IS_IN_CALL"
        videoCallServiceIntent.putExtra("resultReceiver", videoCallResultReceiver)
        SystemUtility.startForegroundService(context,videoCallServiceIntent)
    }



    @JvmStatic
    fun postAction(context: Context?, action: String) {
        if(context == null) {
            return
        }

        val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
        videoCallServiceIntent.action = action
        SystemUtility.startForegroundService(context, videoCallServiceIntent)
    }

    /**
     * The extra only has an effect when it equals "leaveCall", ignoring case; then a boolean
     * "leaveCall" true is added. The !! means the context must be non-null, or a
     * NullPointerException is thrown.
     */
    fun postAction(context: Context?, action: String, extra: String) {
        val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
        videoCallServiceIntent.action = action
        if(extra.equals("leaveCall", ignoreCase = true)) {
            videoCallServiceIntent.putExtra("leaveCall", true)
        }
        SystemUtility.startForegroundService(context!!, videoCallServiceIntent)
    }

    /**
     * Returns false when video calls are disabled in preferences, or for bot conversations and
     * channels. A meeting whose status is DONE or CANCELLED also returns false. Every other
     * conversation returns true. Network and call state are not checked here.
     */
    fun isVideoCallAllowedForConversation(conversationModel: ConversationModel): Boolean {
        if (!SharedPreferenceManager.getSharedInstance().isVideoCallAllowed
            || conversationModel.isBotConversation
            || conversationModel.isChannel) {
            return false
        }

        // Check for Meeting status if the Meeting model shall be disabled for some status

        if(conversationModel.isMeeting) {
            // meetingModel is read as non-null whenever isMeeting is true.
            val meetingStatus = conversationModel.meetingModel.status
            if(meetingStatus == MeetingModel.MeetingStatus.DONE || meetingStatus == MeetingModel.MeetingStatus.CANCELLED) {
                return false
            }
        }


        return true
    }

    /**
     * CALL_LAUNCHED_FOR is the extra key. CALL_LAUNCH_POINT_FOR_DOWNLOADED_MEETLINK is both sent
     * by the secure meet path and compared in placeVideoCall.
     */
    private val CALL_LAUNCHED_FOR = "callLaunchPoint"
    private val CALL_LAUNCH_POINT_FOR_DOWNLOADED_MEETLINK = "secureMeetLink"

    /**
     * Builds the id set and call title from a participant list. LinkedHashSet keeps first-seen
     * order and drops duplicates. For example, self, a team with members 5 and 6, an active
     * contact 7 and a contact whose accountStatus is not 1 give ids {5, 6, 7}, while all three
     * non-self names feed the title.
     */
    private fun getSelectedParticipantsList(selectedParticipants: List<ContactModel>): Pair<Set<*>, String> {
        val contactNameSet = LinkedHashSet<String>()
        val contactIDSet = LinkedHashSet<Any>()
        selectedParticipants.forEach { participant ->
            run {
                // Self is skipped entirely, so it adds neither an id nor a name.
                if (!participant.isSelf()) {
                    if (participant is TeamModel) {
                        contactIDSet.addAll(participant.members)
                    }
                    else {
                        if (participant.accountStatus == 1) {
                            contactIDSet.add(participant.userId)
                        }
                    }
                    // The name is added even when no id was added, and a null displayName throws
                    // here.
                    contactNameSet.add(participant.displayName!!)
                }
            }
        }

        val conversationTitle = ChatUtils.getConversationTitleFromDisplayNames(contactNameSet.toList())
        return Pair(contactIDSet, conversationTitle)
    }

    /**
     * Runs the same checks as placeVideoCall with a required conversation. The receiver always
     * uses an empty selection. All three participant-count branches set CALL_OUTGOING, so
     * SELECT_PARTICIPANTS is never sent from here.
     */
    fun placeVideoCallForSecureMeetLinkOwner(context: Context,
                                             conversationModel: ConversationModel,
                                             callLaunchPoint: String) {
        if(!SystemUtility.isNetworkConnected()) {
            DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText)
            return
        }

        if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtility.showInfoMessage(context, context.getString(R.string.permission_rationaleDialogPhone_text))
            return
        }

        val telecomManager: TelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        if (telecomManager.isInCall) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
            return
        }

        if(conversationModel.netsfereLiveStatus == 2) {
            DialogUtility.showInfoMessage(context, R.string.call_activeLiveInConversation_toastText)
            return
        }

        if(conversationModel.groupCallStatus == 1) {
            DialogUtility.showInfoMessage(context, R.string.videoCall_activeCallInConversation_toastText)
            return
        }

        if(AppDelegate.isNetSfereLiveActive) {
            DialogUtility.showInfoMessage(context, R.string.call_deniedLive_toastText)
            return
        }

        if(AppDelegate.isAudioCallActive) {
            DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
            return
        }

        val handler = Handler()
        val videoCallResultReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                // This empty list makes selParticipantList an empty id set with a title built from
                // no names. It also makes the title test below depend only on the conversation's
                // own title.
                val selectedParticipants:  ArrayList<ContactModel> = ArrayList<ContactModel>()
                val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
                videoCallServiceIntent.action = "CALL_OUTGOING"

                val isInCall = resultData.getBoolean("extraStatus", false)
                val retrievedConversationId: Long = resultData.getLong("ConversationId", 0L)
                if(!isInCall) {
                    var selParticipantList = getSelectedParticipantsList(selectedParticipants)

                    // Typed String? so the title test below can use isNullOrEmpty on both sides.
                    var conversationTitle: String? = ""
                    if(conversationModel != null) {

                        conversationTitle = conversationModel.conversationTitle
                        if (conversationModel.videoCallStatus == 1) {
                            videoCallServiceIntent.putExtra("groupCallServerUrl", conversationModel.groupCallServerUrl)
                        }
                        else {
                            if (conversationModel.enabledParticipantsCount == 1) {
                                videoCallServiceIntent.action = "CALL_OUTGOING"
                            } else if (conversationModel.enabledParticipantsCount == 0) {
                                videoCallServiceIntent.action = "CALL_OUTGOING"
                            } else {
                                videoCallServiceIntent.action = "CALL_OUTGOING"
                            }
                        }

                        var resolvedSourceOrgId = conversationModel.srcOrgId
                        if (resolvedSourceOrgId <= 0)
                            resolvedSourceOrgId = SharedPreferenceManager.getSharedInstance().orgId.toLong()
                        var resolvedSourceContainerId: Long = conversationModel.srcContainerId
                        if (resolvedSourceContainerId <= 0)
                            resolvedSourceContainerId = conversationModel.conversationId


                        videoCallServiceIntent.putExtra("conversationId", conversationModel.conversationId)
                        videoCallServiceIntent.putExtra("srcOrgId", resolvedSourceOrgId)
                        videoCallServiceIntent.putExtra("srcContainerId", resolvedSourceContainerId)

                        if (!conversationTitle.isNullOrEmpty() && !selectedParticipants.isEmpty()) {
                            conversationTitle = selParticipantList.second
                        } else if (conversationTitle.isNullOrEmpty() && selectedParticipants.isEmpty()) {
                            conversationTitle = conversationModel.getResolvedConversationTitle()
                        }
                        videoCallServiceIntent.putExtra("conversationTitle", conversationTitle)
                    }
                    else {
                        videoCallServiceIntent.putExtra("srcOrgId", SharedPreferenceManager.getSharedInstance().orgId.toLong())
                        videoCallServiceIntent.putExtra("conversationTitle", selParticipantList.second)
                    }
                    videoCallServiceIntent.putExtra("selectedParticipantsId", selParticipantList.first.toHashSet())
                    videoCallServiceIntent.putExtra(CALL_LAUNCHED_FOR, callLaunchPoint)
                    videoCallServiceIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    SystemUtility.startForegroundService(context, videoCallServiceIntent)
                }
                else {

                    // Handles an active call the same way as placeVideoCall: reopen the call
                    // screen only when videoCallStatus is 1, and name the other conversation if
                    // the ids differ.
                    if(conversationModel.videoCallStatus == 1) {
                        if(retrievedConversationId > 0 && retrievedConversationId != conversationModel.conversationId) {
                            val retrievedConversationModel: ConversationModel? = ConversationDataManager.getSharedInstance()
                                .getConversationModel(retrievedConversationId)
                            if(retrievedConversationModel != null) {
                                retrievedConversationModel.participants.addAll(ParticipantDataManager.getSharedInstance().getParticipants(retrievedConversationId, false))
                                val conversationTitle = retrievedConversationModel.getResolvedConversationTitle()
                                DialogUtility.showInfoMessage(context, context.getString(R.string.call_outgoingInConversation_toastText, conversationTitle))
                            }
                        }

                        videoCallServiceIntent.action = "LAUNCH_CALL_SCREEN"
                        SystemUtility.startForegroundService(context, videoCallServiceIntent)
                    }
                    else {
                        DialogUtility.showInfoMessage(context, R.string.call_outgoingDenied_toastText)
                    }
                }
            }
        }


        // The query is sent only after the receiver is built. Placing the call depends entirely on
        // the service answering through it.
        val videoCallServiceIntent = Intent(context, VideoCallService::class.java)
        videoCallServiceIntent.action = "IS_IN_CALL"
        videoCallServiceIntent.putExtra("resultReceiver", videoCallResultReceiver)
        SystemUtility.startForegroundService(context,videoCallServiceIntent)
    }
}
