/*
 * Every builder goes through message, which creates a JSON object holding the id key, runs the
 * caller's block to add fields, and returns the text; a JSONException gives an empty string
 * instead of an exception. Protected key names serve subclasses building their own messages, while
 * the private ones are used only by builders here. Busy lists are encoded with
 * kotlinx.serialization and parsed again into org.json objects. The device profile, network and
 * capability helpers return values for callers to attach.
 */
package com.fenvidor.netsfere.webrtc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.fenvidor.netsfere.model.BusyListModel
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base of the builders of the JSON text frames sent to the signalling servers: the keys shared by
 * every message, the call-progress messages every kind of call sends (answer, hangup, pong,
 * participant removal, entry authorization) and the caller's device, network and capabilities.
 */
open class MessageFactory {

    /**
     * Protected so subclasses build their messages with the same key names.
     */
    protected val ID_KEY = "id"
    protected val CONTAINER_ID_KEY = "containerId"
    protected val ORG_ID_KEY = "orgId"
    protected val USER_ID_KEY = "userId"
    protected val EMAIL_ID_KEY = "emailId"
    protected val DISPLAY_NAME_KEY = "displayName"
    protected val APP_VER_KEY = "appVer"
    protected val SESSION_ID_KEY = "sessionId"
    protected val CALLER_KEY = "caller"
    protected val GROUP_ID_KEY = "groupId"
    protected val RING_PARTICIPANTS_KEY = "ringParticipants"
    protected val PARTICIPANT_ID_KEY = "participantId"
    protected val DEVICE_PROFILE_KEY = "deviceProfile"
    protected val NETWORK_KEY = "network"
    protected val CAPABILITIES_KEY = "capabilities"
    protected val ORIG_SCREEN = "origScreen"
    protected val NETSTREAM_ID_KEY = "netStreamId"
    protected val SDP_OFFER_ID_KEY = "sdpOffer"
    protected val SDP_ANSWER_ID_KEY = "sdpAnswer"
    protected val CANDIDATE_ID_KEY = "candidate"
    protected val WEBRTC_TYPE_KEY = "webRtcType"
    protected val ACTION_KEY = "action"
    protected val GROUP_CALL_USER_ID_KEY = "groupCallUserId"

    private val HANGUP_REASON_KEY = "hangupReason"
    private val STREAM_TYPE_KEY = "streamType"
    private val BUSY_LIST_KEY = "busyList"
    private val BUSY_HANGUP_KEY = "busyHangup"
    private val CLIENT_AUTH_TOKEN_KEY = "clientAuthToken"
    private val AUTHORIZATION_GRANTED_KEY = "authorizationGranted"

    /**
     * Open so a subclass can change it; the empty block yields just {"id":"pong"}.
     */
    open fun createPongMessage(): String = message("pong") { }

    fun createAnswerCallMessage(action: String?, netStreamId: String?): String = message("answerCall") {
        // org.json drops a key whose value is null, so createAnswerCallMessage(null, "s1") gives
        // {"id":"answerCall","netStreamId":"s1"}.
        put(ACTION_KEY, action)
        put(NETSTREAM_ID_KEY, netStreamId)
    }

    /**
     * The busy list names the calls answered busy meanwhile, so the server ends them too; when
     * busyHangup is set the hangup is sent for the first of them, as this client has no stream of
     * its own.
     */
    fun createHangupMessage(reason: String?, netStreamId: String?, streamType: String?,
                            busyList: List<*>?, busyHangup: Boolean): String = message("hangup") {
        put(HANGUP_REASON_KEY, reason)
        put(NETSTREAM_ID_KEY, netStreamId)
        put(STREAM_TYPE_KEY, streamType)
        // The busy list is always present, as an empty array when none is given.
        put(BUSY_LIST_KEY, busyListArray(busyList))
        put(BUSY_HANGUP_KEY, busyHangup)
    }

    fun createHangupResponseMessage(netStreamId: String?, reason: String?, streamType: String?,
                                    busyList: List<*>?): String = message("hangupResponse") {
        put(NETSTREAM_ID_KEY, netStreamId)
        put(HANGUP_REASON_KEY, reason)
        put(STREAM_TYPE_KEY, streamType)
        put(BUSY_LIST_KEY, busyListArray(busyList))
    }

    fun createRemoveParticipantMessage(netStreamId: String?, participantId: String?): String = message("removeParticipant") {
        put(NETSTREAM_ID_KEY, netStreamId)
        put(PARTICIPANT_ID_KEY, participantId)
    }

    fun createEntryAuthorizationResponseMessage(clientAuthToken: String?, authorizationGranted: Boolean,
                                                emailId: String?): String = message("entryAuthorizationResponse") {
        put(CLIENT_AUTH_TOKEN_KEY, clientAuthToken)
        put(AUTHORIZATION_GRANTED_KEY, authorizationGranted)
        put(EMAIL_ID_KEY, emailId)
    }

    fun createCancelEntryAuthorizationResponseMessage(clientAuthToken: String?): String =
        message("cancelEntryAuthorizationResponse") {
            put(CLIENT_AUTH_TOKEN_KEY, clientAuthToken)
        }

    /** The kind of network the call runs on: "wifi", "cellular", "ethernet" or "none". */
    fun getNetworkInfo(context: Context): Map<String, String> {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, which gives "none".
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Checked in order, so a network reporting both Wi-Fi and cellular transport counts as
        // "wifi"; a transport outside the three gives "other".
        val type = when {
            capabilities == null -> "none"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
        return mapOf("type" to type)
    }

    /** What this client can do in a call. */
    fun getCallCapabilities(): JSONArray =
        JSONArray(listOf("audio", "video", "screenShare", "reconnect", "entryAuthorization"))

    fun getDeviceProfile(context: Context): JSONObject = JSONObject().apply {
        put("platform", "android")
        // The values come from the running OS and device.
        put("osVersion", Build.VERSION.RELEASE)
        put("manufacturer", Build.MANUFACTURER)
        put("model", Build.MODEL)
    }

    private fun busyListArray(busyList: List<*>?): JSONArray {
        val array = JSONArray()
        // Entries that are not BusyListModel are skipped without notice.
        busyList?.filterIsInstance<BusyListModel>()?.forEach {
            // kotlinx.serialization and org.json do not share types, so each entry goes through
            // its JSON text to become a JSONObject.
            val busyJson: String = Json.encodeToString(BusyListModel.serializer(), it)
            array.put(JSONObject(busyJson))
        }
        return array
    }

    /**
     * Inline, so the block runs directly in each builder; the id is put before the block, so every
     * message carries it.
     */
    private inline fun message(id: String, fill: JSONObject.() -> Unit): String {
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
