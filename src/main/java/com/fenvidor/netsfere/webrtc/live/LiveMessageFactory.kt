/*
 * As in the call factory, every method hands a message id and a block of fields to build. build
 * starts a JSONObject with the id, runs the block and serializes the result. Unlike the group call
 * join, the start request reads the org id from shared preferences along with the rest of the
 * caller. The offer uses the caller's user type as its message id.
 */
package com.fenvidor.netsfere.webrtc.live

import android.content.Context
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.webrtc.MessageFactory
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Builds the JSON text frames of a live event: starting as presenter or viewer, the offer and ICE
 * candidates, the presenter's microphone state and stopping.
 */
class LiveMessageFactory : MessageFactory() {

    private val USER_MODE_KEY = "userMode"
    private val USER_TYPE_KEY = "userType"
    private val IS_MUTED_KEY = "isMuted"

    /**
     * Android's JSONObject.put removes a name mapped to null, so a null user mode or container
     * leaves that field out.
     */
    fun createStartRequestMessage(userMode: String?, context: Context, containerId: String?): String = build("start") {
        val preferences = SharedPreferenceManager.getSharedInstance()
        put(USER_MODE_KEY, userMode)
        put(CALLER_KEY, JSONObject().apply {
            put(ORG_ID_KEY, preferences.orgId)
            put(USER_ID_KEY, preferences.userID)
            put(DISPLAY_NAME_KEY, preferences.displayName)
            put(APP_VER_KEY, SystemUtility.getVersionName(context))
            put(EMAIL_ID_KEY, preferences.emailId)
            put(CONTAINER_ID_KEY, containerId)
            put(SESSION_ID_KEY, preferences.sessionID)
        })
        put(DEVICE_PROFILE_KEY, getDeviceProfile(context))
        put(NETWORK_KEY, JSONObject(getNetworkInfo(context)))
    }

    /** A presenter's offer goes out as "presenter", a viewer's as "viewer". */
    fun createLiveOfferMessage(sdp: SessionDescription, userType: String, netStreamId: String?): String = build(userType) {
        put(SDP_OFFER_ID_KEY, sdp.description)
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    fun createOnIceCandidateMessage(candidate: IceCandidate, netStreamId: String?): String = build("onIceCandidate") {
        put(CANDIDATE_ID_KEY, JSONObject().apply {
            put("candidate", candidate.sdp)
            put("sdpMid", candidate.sdpMid)
            put("sdpMLineIndex", candidate.sdpMLineIndex)
        })
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    fun createMicrophoneStatusMessage(userType: String, isMuted: Boolean, netStreamId: String?): String =
        build("presenterMuted") {
            put(USER_TYPE_KEY, userType)
            put(IS_MUTED_KEY, isMuted)
            put(NETSTREAM_ID_KEY, netStreamId)
        }

    fun createStopMessage(netStreamId: String?): String = build("stop") {
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    /**
     * Any JSONException inside the block is caught here, so a failed message comes back as an
     * empty string instead of throwing.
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
