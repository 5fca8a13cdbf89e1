/*
 * Each public method names a message id and passes a block of fields to build. build creates a
 * JSONObject, puts the id, runs the block and serializes the result. Key names not declared here
 * come from MessageFactory, which also produces the device profile, network information and call
 * capabilities. Both join messages carry all three; share starts carry only the profile. The two
 * join builders differ in where the caller comes from: shared preferences for a signed-in user, or
 * parameters for a secure-meet guest, whose caller object has no session id.
 */
package com.fenvidor.netsfere.webrtc.audiocall

import android.content.Context
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.webrtc.MessageFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Builds the JSON text frames of a group audio call and of a screen share: joining (for a
 * conversation or for an admitted secure-meet guest), the offer and ICE candidates, call actions,
 * reconnects, and the share's start, offer, answer, reconnect and stop.
 */
class CallMessageFactory : MessageFactory() {

    private val GROUP_CALL_MODE_KEY = "groupCallMode"
    private val TOKEN_KEY = "token"
    private val VIDEO_ENABLED_KEY = "videoEnabled"
    private val CANONICAL_PIDS_KEY = "canonicalPids"
    private val CAN_JOIN_IDS_KEY = "canJoinIds"
    private val SHARED_BY_KEY = "sharedBy"
    private val RECONNECT_ID_KEY = "reconnectId"
    private val CAN_START_SCREEN_CAPTURE_KEY = "canStartScreenCapture"
    private val SHARE_URL_KEY = "shareUrl"
    private val ORIGINAL_SHARE_KEY = "originalShare"
    private val REASON_KEY = "reason"
    private val INITIATOR_KEY = "initiator"

    fun createJoinGroupCallMessage(netStreamId: String?, context: Context, orgId: Long, containerId: Long,
                                   participantIds: Set<*>?, groupCallMode: String?, launchPoint: String?, groupId: String?): String =
        build("joinGroupCall") {
            // User id, display name, email and session id come from the signed-in user's
            // preferences, while org and container come from the parameters.
            val preferences = SharedPreferenceManager.getSharedInstance()
            put(CALLER_KEY, JSONObject().apply {
                put(ORG_ID_KEY, orgId)
                put(USER_ID_KEY, preferences.userID)
                put(DISPLAY_NAME_KEY, preferences.displayName)
                put(APP_VER_KEY, SystemUtility.getVersionName(context))
                put(EMAIL_ID_KEY, preferences.emailId)
                put(CONTAINER_ID_KEY, containerId)
                put(SESSION_ID_KEY, preferences.sessionID)
            })
            put(NETSTREAM_ID_KEY, netStreamId)
            // A null participant set still sends an empty ring array, so this key is always
            // present.
            put(RING_PARTICIPANTS_KEY, JSONArray(participantIds ?: emptySet<Any>()))
            put(GROUP_ID_KEY, groupId)
            put(GROUP_CALL_MODE_KEY, groupCallMode)
            put(ORIG_SCREEN, launchPoint)
            put(DEVICE_PROFILE_KEY, getDeviceProfile(context))
            put(NETWORK_KEY, JSONObject(getNetworkInfo(context)))
            put(CAPABILITIES_KEY, getCallCapabilities())
        }

    fun createJoinGroupCallMessageForSecureMeet(netStreamId: String?, context: Context, orgId: Long, containerId: Long,
                                                displayName: String?, groupId: String?, emailId: String?, groupCallMode: String?,
                                                participantId: Long, launchPoint: String?, userId: Long): String =
        build("joinGroupCall") {
            put(CALLER_KEY, JSONObject().apply {
                put(ORG_ID_KEY, orgId)
                put(USER_ID_KEY, userId)
                put(DISPLAY_NAME_KEY, displayName)
                put(APP_VER_KEY, SystemUtility.getVersionName(context))
                put(EMAIL_ID_KEY, emailId)
                put(CONTAINER_ID_KEY, containerId)
            })
            put(NETSTREAM_ID_KEY, netStreamId)
            // A secure-meet guest rings nobody.
            put(RING_PARTICIPANTS_KEY, JSONArray())
            // Only a positive participant id is sent; 0 or a negative value leaves the key out.
            if (participantId > 0L) {
                put(PARTICIPANT_ID_KEY, participantId)
            }
            put(GROUP_ID_KEY, groupId)
            put(GROUP_CALL_MODE_KEY, groupCallMode)
            put(ORIG_SCREEN, launchPoint)
            put(DEVICE_PROFILE_KEY, getDeviceProfile(context))
            put(NETWORK_KEY, JSONObject(getNetworkInfo(context)))
            put(CAPABILITIES_KEY, getCallCapabilities())
        }

    fun createGroupCallReconnectMessage(netStreamId: String?, action: String?): String = build("joinGroupReconnect") {
        put(NETSTREAM_ID_KEY, netStreamId)
        put(ACTION_KEY, action)
    }

    fun createOfferMessage(sdp: SessionDescription, netStreamId: String?, videoEnabled: Boolean): String =
        build("setupCallSession") {
            put(NETSTREAM_ID_KEY, netStreamId)
            // Only the SDP text is sent, not the description's type.
            put(SDP_OFFER_ID_KEY, sdp.description)
            put(VIDEO_ENABLED_KEY, videoEnabled)
        }

    fun createOnIceCandidateMessage(candidate: IceCandidate, netStreamId: String?): String = build("onIceCandidate") {
        // The nested object names its fields candidate, sdpMid and sdpMLineIndex, and takes the
        // candidate text from candidate.sdp.
        put(CANDIDATE_ID_KEY, JSONObject().apply {
            put("candidate", candidate.sdp)
            put("sdpMid", candidate.sdpMid)
            put("sdpMLineIndex", candidate.sdpMLineIndex)
        })
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    fun createGroupCallActionMessage(netStreamId: String?, canonicalPids: LongArray?, canJoinIds: LongArray?,
                                     action: String?): String = build("groupCallAction") {
        put(NETSTREAM_ID_KEY, netStreamId)
        // JSONArray is built from a collection, so each LongArray becomes a list first. A null
        // array becomes an empty one, so both keys are always present. For example, longArrayOf(7,
        // 9) is sent as [7,9].
        put(CANONICAL_PIDS_KEY, JSONArray((canonicalPids ?: LongArray(0)).toList()))
        put(CAN_JOIN_IDS_KEY, JSONArray((canJoinIds ?: LongArray(0)).toList()))
        put(ACTION_KEY, action)
    }

    fun createStartScreenShareMessage(context: Context, sharedBy: String?, reconnectId: Long,
                                      canStartScreenCapture: Boolean): String = build("startShare") {
        // The plain share start has no token, share URL or original share; the secure-meet form
        // below adds those three.
        put(SHARED_BY_KEY, sharedBy)
        put(RECONNECT_ID_KEY, reconnectId)
        put(CAN_START_SCREEN_CAPTURE_KEY, canStartScreenCapture)
        put(DEVICE_PROFILE_KEY, getDeviceProfile(context))
    }

    fun createStartScreenShareMessageForSecureMeet(context: Context, sharedBy: String?, reconnectId: Long, token: String?,
                                                   shareUrl: String?, originalShare: Long,
                                                   canStartScreenCapture: Boolean): String = build("startShare") {
        put(SHARED_BY_KEY, sharedBy)
        put(RECONNECT_ID_KEY, reconnectId)
        put(TOKEN_KEY, token)
        put(SHARE_URL_KEY, shareUrl)
        put(ORIGINAL_SHARE_KEY, originalShare)
        put(CAN_START_SCREEN_CAPTURE_KEY, canStartScreenCapture)
        put(DEVICE_PROFILE_KEY, getDeviceProfile(context))
    }

    fun createStopShareMessage(reason: String?, netStreamId: String?): String = build("stopShare") {
        put(REASON_KEY, reason)
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    fun createShareReconnectMessage(netStreamId: String?): String = build("reconnectShare") {
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    fun createShareOfferMessage(sdp: SessionDescription, netStreamId: String?, initiator: Boolean): String =
        build("shareSdpOffer") {
            put(NETSTREAM_ID_KEY, netStreamId)
            put(SDP_OFFER_ID_KEY, sdp.description)
            // The initiator flag is sent with both the share offer and the share answer.
            put(INITIATOR_KEY, initiator)
        }

    fun createShareAnswerMessage(sdp: SessionDescription, netStreamId: String?, initiator: Boolean): String =
        build("shareSdpAnswer") {
            put(NETSTREAM_ID_KEY, netStreamId)
            put(SDP_ANSWER_ID_KEY, sdp.description)
            put(INITIATOR_KEY, initiator)
        }

    /**
     * put can throw JSONException, so the whole block runs inside the try. On failure the stack
     * trace is printed and the message comes back as an empty string instead of an exception.
     * Android's JSONObject.put removes a name whose value is null, so a null id or name leaves its
     * field out.
     */
    private inline fun build(id: String, fill: JSONObject.() -> Unit): String {
        return try {
            JSONObject().apply {
                put(ID_KEY, id)
                fill()
            }.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }
}
