/*
 * Holds the client-side state of one video call: on/off flags for speaker, microphone, video and
 * screen share, call identifiers, participant models keyed by id, and the WebRTC rendering
 * objects. A new model starts in IDLE state and INITIATING mode, and setCallParameters fills the
 * identifiers from a JSON string and switches the mode to RINGED. The model can be written to and
 * rebuilt from a Parcel, but only scalar and string fields cross it. A rebuilt copy therefore
 * starts with default state and mode, empty participant collections, and a new sink and EGL
 * context. Secure meet authorization models sit in a map keyed by email that is created on first
 * use.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.Debuggable
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.webrtc.ProxyVideoSink
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.securemeet.SecureMeetAuthorizationModel
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.EglBase

class VideoCallModel(var isInitiator: Boolean) : Debuggable, Parcelable {
    lateinit var state: State
    var isSpeakerEnabled = false
    var isMicrophoneEnabled = false
    var isVideoEnabled = true
    var callId: String? = null
    lateinit var selectedParticipants: MutableSet<Long>
    var callerId: Long = 0
    var videoCallServer: String? = null
    var callStartTime: Long = 0
    var errorMsg: String? = null
    private var reconnectStatusMsg: String? = null
    lateinit var callParticipantModels: MutableMap<Long, VideoCallParticipantModel>
    lateinit var videoCallMode: CallMode
    var disconnectReason: String? = "none"
    var containerId: Long = 0
    var callTitle: String? = null
    var srcContainerId: Long = 0
    var srcOrgId: Long = 0
    private var userActionErrorMsg: String? = null
    var participantId: Long = 0 //participantId of the secure meet call, if 0, it is not a secure meet call
    var calleeEmailId:String? = null //callee emailId of secure meet participant calls
    var callerGroupId:String? = null
    var calleeDisplayName:String? = null
    private var secureMeetAuthorizationModelMap : MutableMap<String, SecureMeetAuthorizationModel>? = null

    var screenShareStarted = false // is true when client is initiating or receiving the screen share
    var screenSharePresenter = false //is true when client is the presenting the screen share

    //for webrtc
    lateinit var cameraMode: CameraMode
    lateinit var localProxySink: ProxyVideoSink
    lateinit var eglBase: EglBase

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any non-zero byte counts as
     * true. The leading byte goes to the primary constructor as isInitiator, so init has already
     * run before the remaining reads. Adding a field to only one side, or reordering either side,
     * misaligns every later read.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
        isSpeakerEnabled = parcel.readByte() != 0.toByte()
        isMicrophoneEnabled = parcel.readByte() != 0.toByte()
        isVideoEnabled = parcel.readByte() != 0.toByte()
        callId = parcel.readString()
        callerId = parcel.readLong()
        videoCallServer = parcel.readString()
        callStartTime = parcel.readLong()
        errorMsg = parcel.readString()
        reconnectStatusMsg = parcel.readString()
        disconnectReason = parcel.readString()
        containerId = parcel.readLong()
        callTitle = parcel.readString()
        srcContainerId = parcel.readLong()
        srcOrgId = parcel.readLong()
        userActionErrorMsg = parcel.readString()
        participantId = parcel.readLong()
        calleeEmailId = parcel.readString()
        callerGroupId = parcel.readString()
        calleeDisplayName= parcel.readString()
        screenShareStarted = parcel.readByte() != 0.toByte()
        screenSharePresenter = parcel.readByte() != 0.toByte()
    }

    /**
     * Runs for both constructors, so each model, including one rebuilt from a parcel, gets a new
     * EglBase context and a new proxy sink.
     */
    init {
        selectedParticipants = mutableSetOf()
        callParticipantModels = mutableMapOf()
        videoCallMode = CallMode.INITIATING
        state = State.IDLE
        cameraMode = CameraMode.FRONT_CAMERA
        callParticipantModels = mutableMapOf()
        localProxySink = ProxyVideoSink()
        eglBase = EglBase.create()
    }

    /**
     * Missing netStreamId, serverName or groupId throws a JSONException, which is caught and makes
     * the method return false. Fields assigned before the failing key keep their new values.
     * Missing containerId, conversationTitle and fromUserId fall back to 0 and the empty string.
     * Only JSONException is caught here.
     */
    fun setCallParameters(callParams: String): Boolean {
        var isParamsSet = false
        try {
            val callParamsJsonObj = JSONObject(callParams)
            callId = callParamsJsonObj.getString("netStreamId")
            videoCallServer = callParamsJsonObj.getString("serverName")
            containerId = callParamsJsonObj.optLong("containerId")
            callTitle = callParamsJsonObj.optString("conversationTitle")
            callerId = callParamsJsonObj.optLong("fromUserId")
            // This local shadows the field of the same name, so the callerGroupId property is not
            // set by this method.
            val callerGroupId = callParamsJsonObj.getString("groupId")
            // Expects the form "org:container", so "12:345" gives srcOrgId 12 and srcContainerId
            // 345. Trailing empty pieces are dropped, so "12:345:" parses the same way.
            val callerGroupIdArray =
                callerGroupId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            srcOrgId = callerGroupIdArray[0].toLong()
            srcContainerId = callerGroupIdArray[1].toLong()
            isParamsSet = true
            // Reached only when every earlier step succeeded, so the mode changes to RINGED only
            // on full success.
            videoCallMode = CallMode.RINGED
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return isParamsSet
    }

    /**
     * Tests the state passed in, not this model's own state field. CONNECTING counts only on the
     * initiating side, and null counts as not connected.
     */
    fun isConnectingOrConnected(state: State?): Boolean {
        if (state == null) {
            return false
        }

        return if (state == State.DIALING
            || state == State.RINGING
            || state == State.CONNECTED
            || state == State.RECONNECTING) {
            true
        } else state == State.CONNECTING && isInitiator
    }

    val isSecureMeetCall: Boolean
        get() = participantId != 0L

    /**
     * Creates the map on first use. A model whose emailId is already present replaces the earlier
     * entry.
     */
    fun addToSecureMeetAuthorizationModelMap(secureMeetAuthorizationModel: SecureMeetAuthorizationModel){
        if(secureMeetAuthorizationModelMap == null){
            secureMeetAuthorizationModelMap = mutableMapOf()
        }
        secureMeetAuthorizationModelMap?.put(secureMeetAuthorizationModel.emailId,secureMeetAuthorizationModel)
    }

    /**
     * Returns null when nothing has been added yet or no entry matches the email.
     */
    fun getSecureMeetAuthorizationModel(emailId: String?):SecureMeetAuthorizationModel?{
        return secureMeetAuthorizationModelMap?.get(emailId)
    }

    /**
     * Returns the removed model, or null if the map was never created or had no entry.
     */
    fun removeSecureMeetAuthorizationModel(emailId: String?):SecureMeetAuthorizationModel?{
        return secureMeetAuthorizationModelMap?.remove(emailId)
    }

    //-------------------- objects for WebRTC-------------------
    enum class CameraMode {
        FRONT_CAMERA, BACK_CAMERA
    }

    /**
     * Appends the camera side only while video is on, e.g. "video on(front)". Start time and
     * duration appear only when callStartTime is positive, and state is shown by its class's
     * simple name.
     */
    override fun toString(): String {
        // video
        var video = "video ${if (this.isVideoEnabled) "on" else "off"}"
        video = if (this.isVideoEnabled) video + (if (this.cameraMode == CameraMode.FRONT_CAMERA) "(front)" else "(back)") else video
        val startTime = TimeUtility.getTimeFromElapsedTime(callStartTime)

        return StringBuilder().apply {
            append("VideoCallModel(streamId='$callId', state=${state.javaClass.simpleName}")
            append(if(callStartTime > 0) ", start=" + DebugUtility.formatTime(startTime) else "")
            append(if(callStartTime > 0) "(${AudioCallUtility.getCallDuration(callStartTime)})" else "")
            append(", title=$callTitle($containerId), videoCallMode=$videoCallMode" +
                    ", $video, mic ${if(isMicrophoneEnabled) "on" else "off"}" +
                    ", speaker ${if(isSpeakerEnabled) "on" else "off"}" +
                    ", participants=${callParticipantModels.values})")
        }.toString()
    }

    /**
     * Must stay in step with the Parcel constructor. State, mode, camera mode, participant
     * collections, the authorization map, the sink and the EGL context are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isInitiator) 1 else 0)
        parcel.writeByte(if (isSpeakerEnabled) 1 else 0)
        parcel.writeByte(if (isMicrophoneEnabled) 1 else 0)
        parcel.writeByte(if (isVideoEnabled) 1 else 0)
        parcel.writeString(callId)
        parcel.writeLong(callerId)
        parcel.writeString(videoCallServer)
        parcel.writeLong(callStartTime)
        parcel.writeString(errorMsg)
        parcel.writeString(reconnectStatusMsg)
        parcel.writeString(disconnectReason)
        parcel.writeLong(containerId)
        parcel.writeString(callTitle)
        parcel.writeLong(srcContainerId)
        parcel.writeLong(srcOrgId)
        parcel.writeString(userActionErrorMsg)
        parcel.writeLong(participantId)
        parcel.writeString(calleeEmailId)
        parcel.writeString(callerGroupId)
        parcel.writeString(calleeDisplayName)
        parcel.writeByte(if (screenShareStarted) 1 else 0)
        parcel.writeByte(if (screenSharePresenter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * value carries the lowercase text form of each mode.
     */
    enum class CallMode(val value : String) {
        INITIATING("initiating"),
        JOINING("joining"),
        RINGED("ringed")
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild models from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VideoCallModel> {
        override fun createFromParcel(parcel: Parcel): VideoCallModel {
            return VideoCallModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoCallModel?> {
            return arrayOfNulls(size)
        }
    }
}
