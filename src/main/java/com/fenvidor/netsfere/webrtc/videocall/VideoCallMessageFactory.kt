/*
 * Builds the JSON signaling messages a video call sends: joining (normal or secure meet), SDP
 * offers and answers, ICE candidates, call actions and reconnects. Each public builder fills a
 * fresh JSONObject from its arguments, shared-preference identity and helpers inherited from
 * MessageFactory, then returns it as a string. On a JSONException every builder logs the error and
 * returns an empty string instead of throwing, so callers must treat "" as a failed build. The
 * join builders add the codec-aware device profile, which expects three-element flag arrays.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.content.Context
import android.text.TextUtils
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.webrtc.MessageFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Stateless apart from its constant keys, so one instance can serve any number of calls.
 */
class VideoCallMessageFactory : MessageFactory() {

    /**
     * Wire keys used only by video-call messages; keys shared with other call types such as ID_KEY
     * come from MessageFactory.
     */
    private val JOIN_VIDEO_CALL_KEY = "joinVideoCall"
    private val VIDEO_CALL_MODE = "videoCallMode"
    private val VIDEO_SDP_OFFER_KEY = "videoCallSdpOffer"
    private val PEER_ID_KEY = "peerId"
    private val IMMEDIATE_CONNECT = "immediateConnect"
    private val VIDEO_ICECANDIDATE = "videoCallIceCandidate"
    private val USER_IDS_KEY = "userIds"
    private val PARTICIPANT_IDS_KEY = "participantIds"
    private val VIDEO_CALL_RECONNECT = "joinVideoReconnect"
    private val VIDEO_CALL_ACTIONS = "videoCallActions"
    private val NETWORK_CHANGE_EVENTS = "nwChangeEvents"
    private val NEED_AVATAR_DATA = "needAvatarData"


    /**
     * The caller's org, user, name, email and session come from SharedPreferenceManager, not from
     * the arguments; orgId is read only when groupId is empty. Org and user ids are sent as
     * strings here, unlike the secure-meet join which sends them as numbers.
     */
    fun joinVideoCallMessage(netStreamId: String?,
                             context: Context,
                             orgId: Long,
                             containerId: Long,
                             participantsArray: Set<*>,
                             videoCallMode: String,
                             H264CodecSupportInfo: BooleanArray,
                             VP8CodecSupportInfo: BooleanArray,
                             launchPoint: String, groupId: String?): String {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        return try {
            val caller = JSONObject()
            val payload = JSONObject()
            caller.put(ORG_ID_KEY, sharedInstance.orgId.toString())
            caller.put(USER_ID_KEY, sharedInstance.userID.toString())
            caller.put(DISPLAY_NAME_KEY, sharedInstance.displayName)
            caller.put(APP_VER_KEY, SystemUtility.getVersionName(context))
            caller.put(EMAIL_ID_KEY, sharedInstance.emailId)
            caller.put(CONTAINER_ID_KEY, containerId)
            caller.put(SESSION_ID_KEY, sharedInstance.sessionID)
            payload.put(ID_KEY, JOIN_VIDEO_CALL_KEY)
            payload.put(CALLER_KEY, caller)
            // Without an explicit group id, one is built from the org and container ids
            if (!TextUtils.isEmpty(groupId)) {
                payload.put(GROUP_ID_KEY, groupId)
            } else {
                // For example, orgId 42 and containerId 7 give the group id "42:7".
                payload.put(GROUP_ID_KEY, "$orgId:$containerId")
            }
            // Each element of the set becomes one entry of the ring list, in the set's iteration
            // order.
            payload.put(RING_PARTICIPANTS_KEY, JSONArray(participantsArray))
            // A normal join always sends participant id 0.
            payload.put(PARTICIPANT_ID_KEY, 0)
            payload.put(DEVICE_PROFILE_KEY, getDeviceProfile(context, H264CodecSupportInfo, VP8CodecSupportInfo))
            // The network info map is cast unchecked to string values before wrapping, so a
            // non-string value would only surface when the map is read.
            payload.put(NETWORK_KEY, JSONObject(getNetworkInfo(context) as Map<String, String>))
            payload.put(CAPABILITIES_KEY, getCallCapabilities())
            payload.put(ORIG_SCREEN, launchPoint)
            // The netstream id is omitted, not sent blank, when it is null or empty.
            if (!TextUtils.isEmpty(netStreamId)) {
                payload.put(NETSTREAM_ID_KEY, netStreamId)
            }
            payload.put(VIDEO_CALL_MODE, videoCallMode)
            payload.put(NEED_AVATAR_DATA, true)
            payload.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Unlike joinVideoCallMessage, identity comes entirely from the arguments and the caller block
     * has no container id. The group id is taken as given with no fallback.
     */
    fun createJoinVideoCallMessageForSecureMeet(netStreamId: String?,
                                                context: Context,
                                                orgId: Long,
                                                userId: Long,
                                                displayName: String?,
                                                emailId: String?,
                                                groupId: String?,
                                                videoCallMode: String,
                                                participantId: Long,
                                                H264CodecSupportInfo: BooleanArray,
                                                VP8CodecSupportInfo: BooleanArray,
                                                launchPoint: String): String {
        return try {
            val caller = JSONObject()
            val payload = JSONObject()
            caller.put(ORG_ID_KEY, orgId)
            caller.put(SESSION_ID_KEY, "F7E99E6A-AA9C-4AF6-B257-4D479EE2CBCD")
            caller.put(USER_ID_KEY, userId)
            caller.put(DISPLAY_NAME_KEY, displayName)
            caller.put(APP_VER_KEY, SystemUtility.getVersionName(context))
            caller.put(EMAIL_ID_KEY, emailId)
            payload.put(ID_KEY, JOIN_VIDEO_CALL_KEY)
            payload.put(VIDEO_CALL_MODE, videoCallMode)
            payload.put(CALLER_KEY, caller)
            // A secure-meet join rings nobody, so the ring list is always empty.
            payload.put(RING_PARTICIPANTS_KEY, JSONArray())
            payload.put(GROUP_ID_KEY, groupId)
            // Zero or negative ids are left out; for example participantId 0 sends no participant
            // key, while 15 sends 15.
            if (participantId > 0L) {
                payload.put(PARTICIPANT_ID_KEY, participantId)
            }
            payload.put(ORIG_SCREEN, launchPoint)
            if (!TextUtils.isEmpty(netStreamId)) {
                payload.put(NETSTREAM_ID_KEY, netStreamId)
            }
            payload.put(DEVICE_PROFILE_KEY, getDeviceProfile(context, H264CodecSupportInfo, VP8CodecSupportInfo))
            payload.put(CAPABILITIES_KEY, getCallCapabilities())
            payload.put(NETWORK_KEY, JSONObject(getNetworkInfo(context) as Map<String, String>))
            payload.put(NEED_AVATAR_DATA, true)
            payload.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Android's JSONObject.put drops a key whose value is null, so a null description, netStreamId
     * or peerId leaves that field out instead of sending null.
     */
    fun createOfferMessage(description: SessionDescription?, netStreamId: String?, webRTCType: String, peerId: Long?): String {
        return try {
            val payload = JSONObject()
            payload.put(ID_KEY, VIDEO_SDP_OFFER_KEY)
            payload.put(NETSTREAM_ID_KEY, netStreamId)
            payload.put(SDP_OFFER_ID_KEY, description?.description)
            // Offers built here always ask the server not to connect immediately.
            payload.put(IMMEDIATE_CONNECT, false)
            payload.put(WEBRTC_TYPE_KEY, webRTCType)
            payload.put(PEER_ID_KEY, peerId)
            payload.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The candidate's sdp, mid and line index are nested under the candidate key rather than
     * placed at the top level.
     */
    fun createOnIceCandidateMessage(candidate: IceCandidate, netStreamId: String?, webRTCType: String, peerId: Long?): String {
        return try {
            val payload = JSONObject()
            val candidateJson = JSONObject()
            candidateJson.put(CANDIDATE_ID_KEY, candidate.sdp)
            candidateJson.put("sdpMid", candidate.sdpMid)
            candidateJson.put("sdpMLineIndex", candidate.sdpMLineIndex)
            payload.put(ID_KEY, VIDEO_ICECANDIDATE)
            payload.put(CANDIDATE_ID_KEY, candidateJson)
            payload.put(NETSTREAM_ID_KEY, netStreamId)
            payload.put(WEBRTC_TYPE_KEY, webRTCType)
            payload.put(PEER_ID_KEY, peerId)
            payload.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Unlike the offer, the answer needs a non-null description and peer id, so both fields are
     * always present.
     */
    fun createAnswerMessage(sdp: SessionDescription, netStreamId: String?, peerId: Long, webRtcType: String): String {
        return try {
            val payload = JSONObject()
            payload.put(ID_KEY, "videoCallSdpAnswer")
            payload.put(NETSTREAM_ID_KEY, netStreamId)
            payload.put(PEER_ID_KEY, peerId)
            payload.put(SDP_ANSWER_ID_KEY, sdp.description)
            payload.put(WEBRTC_TYPE_KEY, webRtcType)
            payload.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Both id lists are always present, as empty arrays when no ids are given, so the receiver
     * never finds a missing key.
     */
    fun createVideoCallActionMessage(netStreamId: String, userIds: LongArray, participantIds: LongArray, action: String): String {
        return try {
            val payload = JSONObject()
            payload.put(ID_KEY, "videoCallAction")
            payload.put(NETSTREAM_ID_KEY, netStreamId)
            if (userIds.isNotEmpty()) {
                // JSONArray wraps the primitive long array element by element, e.g. [3, 9] becomes
                // [3,9].
                payload.put(USER_IDS_KEY, JSONArray(userIds))
            } else {
                payload.put(USER_IDS_KEY, JSONArray())
            }
            if (participantIds.isNotEmpty()) {
                payload.put(PARTICIPANT_IDS_KEY, JSONArray(participantIds))
            } else {
                payload.put(PARTICIPANT_IDS_KEY, JSONArray())
            }
            payload.put(ACTION_KEY, action)
            payload.toString()
        } catch (e: JSONException) {
            // Errors here go to NetsfereLog rather than the stack trace, but the empty-string
            // result is the same.
            NetsfereLog.e(getTAG(), e.message, true)
            ""
        }
    }

    /**
     * The network change list is always sent empty. The action list has one entry when an action
     * is given and none when action is empty.
     */
    internal fun createVideoCallReconnectMessage(netStreamId: String, action: String): String {
        return try {
            val payload = JSONObject()
            payload.put(ID_KEY, VIDEO_CALL_RECONNECT)
            payload.put(NETSTREAM_ID_KEY, netStreamId)
            payload.put(NETWORK_CHANGE_EVENTS, JSONArray())
            val actions = JSONArray()
            if (!TextUtils.isEmpty(action)) {
                val actionJson = JSONObject()
                actionJson.put(ACTION_KEY, action)
                val userIdArray = JSONArray()
                // The reconnecting action is attributed only to the current user, read from shared
                // preferences at build time.
                userIdArray.put(SharedPreferenceManager.getSharedInstance().userID)
                actionJson.put(GROUP_CALL_USER_ID_KEY, userIdArray)
                actions.put(actionJson)
            }
            payload.put(VIDEO_CALL_ACTIONS, actions)
            payload.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    // Adds H264 and VP8 codec support flags (supported, hardware accelerated, hardware excluded) to the base profile
    @Throws(JSONException::class)
    private fun getDeviceProfile(context: Context, H264CodecSupportInfo: BooleanArray, VP8CodecSupportInfo: BooleanArray): JSONObject {
        // Starts from the base profile built by the single-argument overload, then adds the codec
        // blocks to it.
        val deviceProfile = getDeviceProfile(context)
        val h264Support = JSONObject()
        // Each flag array is read by position: [0] supported, [1] hardware accelerated, [2]
        // hardware support excluded. An array shorter than three throws
        // ArrayIndexOutOfBoundsException, which no builder catches.
        h264Support.put("supported", booleanToYesNo(H264CodecSupportInfo[0]))
        h264Support.put("hardwareAccelerated", booleanToYesNo(H264CodecSupportInfo[1]))
        h264Support.put("hardwareSupportExcluded", booleanToYesNo(H264CodecSupportInfo[2]))
        deviceProfile.put("H264CodecSupport", h264Support)
        val vp8Support = JSONObject()
        vp8Support.put("supported", booleanToYesNo(VP8CodecSupportInfo[0]))
        vp8Support.put("hardwareAccelerated", booleanToYesNo(VP8CodecSupportInfo[1]))
        vp8Support.put("hardwareSupportExcluded", booleanToYesNo(VP8CodecSupportInfo[2]))
        deviceProfile.put("VP8CodecSupport", vp8Support)
        return deviceProfile
    }

    /**
     * The device profile sends codec flags as the strings "Yes" and "No" rather than JSON
     * booleans.
     */
    private fun booleanToYesNo(value: Boolean): String {
        return if (value) "Yes" else "No"
    }
}
