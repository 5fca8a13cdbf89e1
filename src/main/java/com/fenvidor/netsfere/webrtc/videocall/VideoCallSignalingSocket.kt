/*
 * Runs the signaling side of a video call over a TLS WebSocket. It opens the socket, sends join,
 * SDP, ICE, hangup and control messages built by VideoCallMessageFactory, and turns incoming JSON
 * messages, picked by their "id" field, into SignalingEvents callbacks. Outgoing work is posted to
 * one private HandlerThread so it runs in call order, while incoming messages arrive on the
 * socket's own thread. roomState goes from CLOSED to NEW when the socket opens, to CONNECTED after
 * a successful join or reconnect response, and ends at CLOSED or ERROR. createConnection must come
 * first, and disconnectFromRoom ends the instance.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.BusyListModel
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.utility.security.Crypto
import com.fenvidor.netsfere.webrtc.CallParticipantModel
import com.fenvidor.netsfere.webrtc.ProxyVideoSink
import com.fenvidor.netsfere.webrtc.SignalingParameters
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.nio.channels.NotYetConnectedException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.LinkedList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Implements IVideoCallSocketClient for one call. events receives every parsed server message and
 * state change. cert is a certificate stream that getSslContext can load as the only trusted CA.
 */
class VideoCallSignalingSocket(
    private val events: IVideoCallSocketClient.SignalingEvents,
    private val cert: InputStream) : IVideoCallSocketClient {
    companion object {
        /**
         * Path segment placed right after hostUrl in the connection URL, giving hostUrl + "/" +
         * INS + "/live?...".
         */
        const val INS = "4c697665"
    }

    /**
     * NEW means the socket is open but no join has succeeded. CONNECTED means a join or reconnect
     * response with statusCode 0 arrived. CLOSED is the start state and the state after a close or
     * disconnect. ERROR is set by reportError and suppresses further error callbacks while it
     * lasts.
     */
    enum class ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

    /**
     * Saved by createConnection and read on each connection attempt. A successful join response
     * overwrites its hostUrl with the server's serverName, so later connections, including
     * reconnects, go to that server. getParticipantModel also reads its externalUserParticipantId.
     */
    private var connectionParameters: IVideoCallSocketClient.HostConnectionParameters? = null
    /**
     * Handler on the private thread started in init; posted tasks run there one at a time, in
     * posting order, until disconnectFromRoom quits its looper.
     */
    private val handler: Handler
    /**
     * Remote feeds keyed by peerId. An entry is created per videoCallSdpOffer, updated by
     * remoteFeedStatus and passed whole to the listener, and its EglBase is released in
     * cleanupResources. The 3 is only the initial capacity.
     */
    private val remoteFeedStatusMap = LongSparseArray<RemoteFeedStatusModel>(3)
    /**
     * Becomes true once a parsed participant, from a join or a patch message, is both isYou and
     * isOrganizer; nothing here sets it back to false. Its value is handed to SignalingParameters.
     */
    private var isCallOwner = false
    /**
     * Null until a successful joinVideoCallResponse. Afterwards its netStreamId tags outgoing
     * messages, and a non-zero reconnectId is appended to the connection URL.
     */
    private var signalingParameters: SignalingParameters? = null
    private val messageFactory = VideoCallMessageFactory()
    /**
     * Public so other classes can read it. It is written from the handler thread, from the socket
     * callback thread (onOpen, onClose, message handlers) and from reportError's posted task.
     */
    @JvmField
    var roomState: ConnectionState? = null
    /**
     * Share type the server reported as active. It starts as "none" and is replaced from
     * joinVideoCallResponse or a successful connected message; only "screen" counts as an active
     * screen share.
     */
    private var shareTypeInProgress: String? = "none"
    /**
     * Replaced on each connection attempt made from CLOSED or ERROR, and set to null by
     * disconnectFromRoom; most senders check it before use.
     */
    private var wsClient: WebSocketClient? = null
    /**
     * Watchdog counter. Every incoming message sets it to 0 and each 5-second timer tick raises it
     * by one, so a tick that finds it at 1 means no message arrived since the previous tick.
     */
    private var pingCount = 0
    /**
     * Non-null exactly while a watchdog is scheduled; startPingCheck uses it to avoid starting a
     * second timer.
     */
    private var pingCheckTimer: Timer? = null


    /**
     * Starting at CLOSED lets the first createConnectionInternal go ahead, since it only refuses
     * when the state is NEW or CONNECTED.
     */
    init {
        roomState = ConnectionState.CLOSED
        val handlerThread = HandlerThread(getTAG(this))
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * The parameters are stored on the caller's thread before posting, so the posted
     * createConnectionInternal reads the latest ones.
     */
    override fun createConnection(connectionParameters: IVideoCallSocketClient.HostConnectionParameters) {
        this.connectionParameters = connectionParameters
        handler.post {
            createConnectionInternal()
        }
    }

    /**
     * Sends the join for a regular call. The reply is handled by processJoinVideoCallResponse,
     * which is what sets CONNECTED and signalingParameters.
     */
    override fun connectToRoom(roomId: String?, context: Context, orgId: Long,
                               containerId: Long, selectedParticipants:
                               Set<Long>, videoCallMode:
                               String,
                               H264CodecSupportInfo: BooleanArray, VP8CodecSupportInfo:
        BooleanArray, launchPoint: String,
                               groupId: String?) {
        // Posted like the other senders, so the join queues behind a pending
        // createConnectionInternal. wsClient must already exist, meaning createConnection has run.
        handler.post {
            NetsfereLog.d(getTAG(this),
                          "Connect. Room state: " + roomState!!, false)
            // Checks isOpen rather than roomState, because roomState is still CLOSED while onOpen
            // calls onConnectionCreated and is only NEW afterwards. When the socket is not open,
            // the join is skipped with no callback.
            if (wsClient!!.isOpen)
            {
                wsClient!!.send(messageFactory.joinVideoCallMessage(roomId,
                                                                    context, orgId,
                                                                    containerId,
                                                                    selectedParticipants,
                                                                    videoCallMode,
                                                                    H264CodecSupportInfo,
                                                                    VP8CodecSupportInfo,
                                                                    launchPoint,
                                                                    groupId))
            }
        }
    }

    /**
     * Same flow as connectToRoom, but with the secure-meet join message. There is no roomState
     * check, only an open socket, so it can run in state NEW right after onConnectionCreated.
     */
    override fun connectToRoomSecureMeet(roomId: String?,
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
                                         launchPoint: String,
                                         meetingUrl: String?) {
        handler.post {
            NetsfereLog.d(getTAG(this),
                          "Connect. Room state: " + roomState, false)
            if (wsClient!!.isOpen)
            {
                wsClient!!.send(messageFactory.createJoinVideoCallMessageForSecureMeet(roomId,
                                                                                       context,
                                                                                       orgId,
                                                                                       userId,
                                                                                       displayName,
                                                                                       emailId,
                                                                                       groupId,
                                                                                       videoCallMode,
                                                                                       participantId,
                                                                                       H264CodecSupportInfo,
                                                                                       VP8CodecSupportInfo,
                                                                                       launchPoint))
            }
        }
    }

    /**
     * Offers need CONNECTED. In any other state, reportError switches the room to ERROR and the
     * offer is dropped.
     */
    override fun sendOfferSdp(sdp: SessionDescription?,
                              webRTCType: String,
                              peerId: Long?) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
            {
                reportError("Sending offer SDP in non connected state.")
                return@post
            }
            if (wsClient != null)
            {
                wsClient!!.send(messageFactory.createOfferMessage(sdp,
                                                                  signalingParameters?.netStreamId,
                                                                  webRTCType,
                                                                  peerId))
            }
        }
    }

    /**
     * ICE candidates skip the roomState check and go out whenever the socket is open, so
     * candidates gathered in state NEW are still sent. With no open socket they are dropped
     * without an error.
     */
    override fun sendLocalIceCandidate(candidate: IceCandidate,
                                       webRTCType: String,
                                       peerId: Long) {
        handler.post {
            if (wsClient == null || !wsClient!!.isOpen || wsClient == null)
                return@post
            wsClient!!.send(messageFactory.createOnIceCandidateMessage(candidate,
                                                                       signalingParameters?.netStreamId,
                                                                       webRTCType,
                                                                       peerId))
        }
    }

    /**
     * As with offers, a state other than CONNECTED turns into an ERROR report. sdp must not be
     * null here.
     */
    override fun sendAnswerSdp(sdp: SessionDescription?,
                               webRTCType: String,
                               peerId: Long) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
            {
                reportError("Sending answer SDP in non connected state.")
                return@post
            }
            if (wsClient != null)
            {
                wsClient!!.send(messageFactory.createAnswerMessage(sdp!!,
                                                                   signalingParameters?.netStreamId,
                                                                   peerId,
                                                                   webRTCType))
            }
        }
    }

    /**
     * Allowed in NEW or CONNECTED, so a call can be hung up before the join has finished. Reason
     * "busy" uses this call's netStreamId and no list. Any other reason uses the call's
     * netStreamId with busyList, or, before any join response, borrows the netStreamId of the
     * first BusyListModel and sets the last flag to true.
     */
    override fun sendHangUpMessage(reason: String, streamType: String?, busyList: ArrayList<*>?) {
        handler.post {
            if (!(roomState === ConnectionState.CONNECTED || roomState === ConnectionState.NEW)) {
                return@post
            }
            // A busy hangup is sent only after a join response, because it needs the netStreamId
            // in signalingParameters.
            if (reason == "busy") {
                if (signalingParameters != null) {
                    wsClient!!.send(messageFactory.createHangupMessage(reason,
                                                                       signalingParameters!!.netStreamId,
                                                                       streamType,
                                                                       null,
                                                                       false))
                }
            } else {
                // Example: before any join, reason r with a busyList of two BusyListModel entries
                // sends one hangup tagged with the first entry's netStreamId, carrying the whole
                // list and true. With a null or empty list nothing is sent.
                if (null == signalingParameters){
                    if (busyList!=null && busyList.isNotEmpty()){
                        wsClient!!.send(messageFactory.createHangupMessage(
                            reason,
                            (busyList[0] as BusyListModel).netStreamId,
                            streamType,
                            busyList,
                            true))
                    }
                }else{
                    wsClient!!.send(messageFactory.createHangupMessage(reason,
                                                                       signalingParameters!!.netStreamId,
                                                                       streamType,
                                                                       busyList,
                                                                       false))            }
                // Empties the caller's list after every non-busy hangup, whether or not a message
                // went out.
                busyList?.clear()
            }
        }
    }

    /**
     * Runs directly on the caller's thread with no roomState check. wsClient and
     * signalingParameters must both be non-null, and the caller's busyList is emptied afterwards.
     */
    override fun sendHangUpResponse(busyList: ArrayList<*>?) {
        wsClient!!.send(messageFactory.createHangupResponseMessage(signalingParameters!!.netStreamId,
                                                                   null,
                                                                   null,
                                                                   busyList))
        busyList?.clear()
    }

    /**
     * Dropped without any error unless the room is CONNECTED.
     */
    override fun sendAnswerCall(action: String) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
                return@post

            if (wsClient != null)
            {
                wsClient!!.send(messageFactory.createAnswerCallMessage(action,
                                                                       signalingParameters!!.netStreamId))
            }
        }
    }

    /**
     * Sent on a reopened socket to resume the call. It checks only that the socket is open, not
     * roomState, because after onOpen the state stays NEW until joinVideoReconnectResponse sets
     * CONNECTED. It needs signalingParameters from an earlier join.
     */
    override fun reconnectSignalingSocket(isAudioMuted: Boolean) {
        handler.post {
            if (wsClient == null || !wsClient!!.isOpen)
                return@post
            // The reconnect message carries "mute" when audio is muted and an empty state
            // otherwise.
            val state = if (isAudioMuted) "mute" else ""
            wsClient!!.send(messageFactory.createVideoCallReconnectMessage(signalingParameters!!.netStreamId,
                                                                           state))
        }
    }

    /**
     * This and the other control senders below drop their message without any error unless the
     * room is CONNECTED.
     */
    override fun sendVideoAction(userIds: LongArray,
                                 participantIds: LongArray,
                                 action: String) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
                return@post
            if (wsClient != null)
            {
                wsClient!!.send(messageFactory.createVideoCallActionMessage(signalingParameters!!.netStreamId,
                                                                            userIds,
                                                                            participantIds,
                                                                            action))
            }
        }
    }

    override fun sendRemoveParticipantRequest(participantId: String?) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
                return@post
            if (wsClient != null)
            {
                wsClient!!.send(messageFactory.createRemoveParticipantMessage(signalingParameters?.netStreamId,
                                                                              participantId))
            }
        }
    }

    /**
     * Answers an entryAuthorizationRequest. clientAuthToken is the token that
     * processEntryAuthorizationRequest handed to the listener.
     */
    override fun sendEntryAuthorizationResponseMessage(clientAuthToken: String?,
                                                       isAuthorizationGranted: Boolean,
                                                       clientEmailId: String?) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
                return@post
            wsClient!!.send(messageFactory.createEntryAuthorizationResponseMessage(clientAuthToken,
                                                                                   isAuthorizationGranted,
                                                                                   clientEmailId))
        }
    }


    override fun sendCancelEntryAuthorizationResponseMessage(clientAuthToken: String?) {
        handler.post {
            if (roomState != ConnectionState.CONNECTED)
                return@post
            wsClient!!.send(messageFactory.createCancelEntryAuthorizationResponseMessage(clientAuthToken))
        }
    }

    /**
     * roomState is set to CLOSED and the watchdog is stopped before the socket closes, so no
     * further ticks are scheduled during teardown. Then the remote feeds' EGL resources are
     * released and the looper quits. Quitting discards queued tasks and makes later posts,
     * including reportError's, never run, so the instance cannot connect again.
     */
    override fun disconnectFromRoom() {
        handler.post {
            roomState = ConnectionState.CLOSED
            stopPingCheck()
            if (wsClient != null)
            {
                wsClient!!.close()
            }
            wsClient = null
            cleanupResources()

            NetsfereLog.d(getTAG(this),
                          "Disconnect. Room state: " + roomState, false)
            handler.looper.quit()
        }
    }

    /**
     * Refuses while NEW or CONNECTED, so a repeated createConnection never opens a second socket
     * over a live one. From CLOSED or ERROR it builds a new client and replaces wsClient. A
     * malformed URL only prints the stack trace and leaves wsClient as it was.
     */
    private fun createConnectionInternal() {
        if (roomState == ConnectionState.NEW || roomState == ConnectionState.CONNECTED)
        {
            return
        }

        // Built fresh each time, so the URL carries the latest hostUrl and reconnectId.
        val wsUrl = getConnectionUrl(connectionParameters!!)
        NetsfereLog.d(getTAG(this),
                      "Connect to server: $wsUrl", false)
        val uri: URI
        try {
            uri = URI(wsUrl)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            return
        }

        // This client's callbacks run on the WebSocket library's threads, not on handler.
        wsClient = object : WebSocketClient(uri) {
            override fun onOpen(handShakeData: ServerHandshake) {
                // The listener is told before roomState becomes NEW, so code run synchronously in
                // this callback still sees the previous state.
                events.onConnectionCreated()
                roomState = ConnectionState.NEW
            }

            override fun onMessage(message: String) {
                onWebSocketMessage(message)
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                NetsfereLog.d(getTAG(this),
                              "onClose code = $code remote = $remote reason = $reason", false)
                // Set before the listener is told, so a reconnect started from the callback gets
                // past createConnectionInternal's NEW/CONNECTED guard.
                roomState = ConnectionState.CLOSED
                stopPingCheck()
                // An abnormal close, which is also what the watchdog produces, or any close
                // started by the server asks the listener to reconnect. Only a local, normal close
                // reports onSocketClose with its reason.
                if (code == CloseFrame.ABNORMAL_CLOSE || remote)
                {
                    events.onSocketReconnect()
                } else
                {
                    events.onSocketClose(reason)
                }
            }

            // Only logs; roomState is not changed here.
            override fun onError(ex: Exception) {
                NetsfereLog.d(getTAG(this),
                              "onError = " + ex.cause, false)
                ex.printStackTrace()
            }

            // Every outgoing message passes through here. It is logged in full, and a send on an
            // unconnected socket is logged and dropped instead of throwing to the caller.
            override fun send(msg: String) {
                try {
                    NetsfereLog.e(getTAG(this),
                                  msg, false)
                    super.send(msg)
                } catch (e: WebsocketNotConnectedException) {
                    NetsfereLog.e(getTAG(this),
                                  "Trying to send when webSocket is not connected yet: " + e.localizedMessage, e, false)
                } catch (e: NotYetConnectedException) {
                    NetsfereLog.e(getTAG(this),
                                  "Trying to send when webSocket is not connected yet: " + e.localizedMessage, e, false)
                }
            }
        }
        try {
            // getSslContext(false) gives a TLS context with the platform's default trust, and its
            // socket factory carries the connection. connect() starts connecting in the
            // background; setup failures are only printed.
            wsClient!!.setSocketFactory(getSslContext(false)!!.socketFactory)
            wsClient!!.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the connection URL from the host parameters; authKey is the Crypto SHA256 of
     * "orgId_containerId_emailId". Example: orgId "5", containerId 12 and emailId "x" give the key
     * "5_12_x" and the URL
     * hostUrl/INS/live?org=5&container=12&email=x&authKey=<hash>&pcount=1&action=video.
     */
    private fun getConnectionUrl(hostConnectionParameters: IVideoCallSocketClient.HostConnectionParameters): String {
        var connectionUrl = ""
        try {
            val participantCount = 1
            val action = "video"
            val containerId = hostConnectionParameters.srcContainerId
            val orgId: String? = hostConnectionParameters.srcOrgId
            val emailId: String? = hostConnectionParameters.emailId
            // A null orgId or emailId becomes the text "null" in both the key and the URL.
            val key = "$orgId" + "_" + "$containerId" + "_" + "$emailId"
            val authKey = Crypto().HASH().SHA256(key)
            val hostUrl = hostConnectionParameters.hostUrl
            connectionUrl =
                String.format("%s/%s/live?org=%s&container=%s&email=%s&authKey=%s&pcount=%s&action=%s",
                              hostUrl,
                              INS,
                              orgId,
                              containerId,
                              emailId,
                              authKey,
                              participantCount,
                              action)
            // Added only when a join response supplied a non-zero reconnectId; for example,
            // reconnectId 42 appends "&reconnectId=42".
            if (signalingParameters != null && signalingParameters!!.reconnectId != 0L)
            {
                connectionUrl += "&reconnectId=" + signalingParameters!!.reconnectId
            }
        } catch (e: NoSuchAlgorithmException) {
            // If the hash algorithm is unavailable, the empty string set above is returned.
            e.printStackTrace()
        }
        return connectionUrl
    }



   /**
    * With false, it returns a TLS context initialised with the default key managers, trust
    * managers and random source. With true, it loads one X.509 certificate from cert and returns a
    * context that trusts just that CA. Exceptions in the true branch are swallowed, and the last
    * line then returns whatever sslContext holds: null, or an already initialised context if only
    * the stream reset failed.
    */
   private fun getSslContext(trustBundledCertificate: Boolean) : SSLContext ?{
        var sslContext: SSLContext? = null
        try {
            if (!trustBundledCertificate) {
                sslContext = SSLContext.getInstance("TLS")
                sslContext!!.init(null, null, null)
            }
            else {
                try {
                    // Marks cert where supported, so the reset after init can rewind the stream
                    // for a later read.
                    if (cert.markSupported()) cert.mark(100)
                    val cf = CertificateFactory.getInstance("X.509")
                    val caCert = cf.generateCertificate(cert)
                    println("ca=" + (caCert as X509Certificate).subjectDN)

                    /*
                     * Create a KeyStore containing our trusted CAs
                     */
                    val keyStoreType = KeyStore.getDefaultType()
                    val keyStore = KeyStore.getInstance(keyStoreType)
                    // load(null, null) creates an empty keystore, so the certificate stored under
                    // alias "ca" is the only trust anchor.
                    keyStore!!.load(null, null)
                    keyStore.setCertificateEntry("ca", caCert)

                    /*
                     * Create a TrustManager that trusts the CAs in our KeyStore
                     */
                    val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                    val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
                    tmf.init(keyStore)

                    /*
                     * Create an SSLContext that uses our TrustManager
                     */
                    sslContext = SSLContext.getInstance("TLS")
                    sslContext!!.init(null, tmf.trustManagers, null)
                    cert.reset()
                    return sslContext
                } catch (e: CertificateException) {
                } catch (e: NoSuchAlgorithmException) {
                } catch (e: KeyStoreException) {
                } catch (e: KeyManagementException) {
                } catch (e: IOException) {
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        return sslContext
    }

    // Helper functions
    private fun onWebSocketMessage(message: String) {

        // Called from onMessage on the socket's thread. Messages that arrive after the client is
        // gone or closed are dropped.
        if (wsClient == null || wsClient!!.isClosed)
        {
            NetsfereLog.e(getTAG(this),
                          "Got WebSocket message in non open state.", false)
            return
        }

        NetsfereLog.e(getTAG(this),
                      "MessageID = $message", false)
        // Any message, not only a ping, counts as a sign of life for the watchdog.
        pingCount = 0
        var json: JSONObject? = null
        try {
            json = JSONObject(message)
            // getString throws when "id" is missing, and the catch below prints it. Ids not listed
            // in the when are ignored.
            val id = json.getString("id")

            if (id != null)
            {
                when (id)
                {
                    "joinVideoCallResponse" -> processJoinVideoCallResponse(json)
                    "ping" -> processPingResponse()
                    "videoCallSdpAnswer" -> processSdpAnswer(json)
                    "hangup" -> processHangupMessage(json)
                    "ring" -> processRingMessage(json)
                    "remoteFeedStatus" -> processRemoteFeedStatus(json)
                    "videoMutedInfo" -> processVideoMutedInfo(json)
                    "videoCallSdpOffer" -> processSdpOffer(json)
                    "connected" -> processConnectedMessage(json)
                    "patch" -> processPatchMessage(json)
                    "videoCallAction" -> processVideoCallActionMessage(json)
                    "joinVideoReconnectResponse" -> processJoinVideoReconnectResponse(json)
                    "reconnectStatus" -> processReconnectStatusMessage(json)
                    "removeParticipantResponse" -> processRemoveParticipantResponseMessage(json)
                    "entryAuthorizationRequest" -> processEntryAuthorizationRequest(json)
                    "cancelEntryAuthorizationRequest" -> processCancelEntryAuthorizationRequest(json)
                    "avatarData" -> processAvatarData(json)
                    "shareStarted" -> processScreenShareStarted(json)
                    "shareStopped" -> processScreenShareStopped(json)
                    "hangupResponse" -> processHangupResponse(json)
                    "mediaFlowChange" -> processMediaFlowChange(json)
                    else -> {
                    }
                }
            }
        } catch (e: JSONException) {
            // Join responses have no try of their own, so a missing field there ends up here, with
            // no state changed.
            e.printStackTrace()
        }

    }


    // {"id":"joinVideoCallResponse","statusCode":0,"statusMessage":"success","netStreamId":"1_21b6a1d9c2494bab3"}
    private fun processJoinVideoCallResponse(json: JSONObject) {
        // statusCode, statusMessage and netStreamId are required even on failure. A non-zero
        // statusCode becomes an ERROR report carrying the server's statusMessage.
        val statusCode = json.getInt("statusCode")
        val statusMsg = json.getString("statusMessage")
        val netStreamId = json.getString("netStreamId")
        if (statusCode == 0)
        {
            if (TextUtils.isEmpty(netStreamId))
            {
                reportError("Did not receive NetStreamId")
            } else
            {
                NetsfereLog.i(getTAG(this),
                              "NetStream ID Received $netStreamId", false)
                // On success all these fields are required, and a missing one throws before any
                // state changes.
                val audioPeerId = json.getLong("audioPeerId")
                val publisherPeerId = json.getLong("publisherPeerId")
                val remotePeerIdArray = json.getJSONArray("remotePeerIds")
                val remotePeerIdArraySize = remotePeerIdArray.length()
                // The remotePeerIds array, for example [2, 5], becomes the list 2, 5 in
                // SignalingParameters.
                val remotePeerIds = arrayOfNulls<Long>(remotePeerIdArraySize)
                for (i in 0 until remotePeerIdArraySize)
                    remotePeerIds[i] = remotePeerIdArray.getLong(i)
                val iceServerList = json.getJSONArray("iceServerList")
                val iceServers = parseIceServers(iceServerList)
                val reconnectId = json.getLong("reconnectId")
                val serverName = json.getString("serverName")
                if (json.has("shareTypeInProgress"))
                {
                    shareTypeInProgress = json.getString("shareTypeInProgress")
                }

                // A non-empty serverName replaces hostUrl, so the next createConnectionInternal
                // connects to that server.
                if (!TextUtils.isEmpty(serverName))
                {
                    connectionParameters?.hostUrl = serverName
                }
                val participants = json.getJSONObject("participants")
                // Participants are parsed before SignalingParameters is built, because parsing can
                // set isCallOwner, which the constructor call reads.
                val participantMap = getParticipants(participants)

                signalingParameters = SignalingParameters(iceServers, isCallOwner, netStreamId,
                                                          reconnectId, audioPeerId, publisherPeerId,
                                                          remotePeerIds.toList())
                // CONNECTED is set before the listener runs, so sends started from
                // onConnectedToRoom pass their CONNECTED check. The watchdog starts last.
                roomState = ConnectionState.CONNECTED
                // Fire connection and signaling parameter events.
                events.onConnectedToRoom(signalingParameters!!, participantMap)
                startPingCheck()
            }
        } else
        {
            reportError(statusMsg)
        }
    }

    //  {"urls":"turn:...:3478?transport=udp","username":"...","credential":"..."}
    private fun parseIceServers(iceServerList: JSONArray): List<PeerConnection.IceServer> {
        // Turns each entry into a PeerConnection.IceServer, using an empty string for a missing
        // username or credential. A JSONException stops the loop and returns the servers read so
        // far.
        val iceServers = LinkedList<PeerConnection.IceServer>()
        try {
            for (i in 0 until iceServerList.length())
            {
                val iceServerData = iceServerList.getJSONObject(i)
                val iceServerString = iceServerData.toString()
                val serverUrl = iceServerData.getString("urls")
                var serverUserName = ""
                if (iceServerString.contains("username"))
                {
                    serverUserName = iceServerData.getString("username")
                }
                var serverPassword = ""
                if (iceServerString.contains("credential"))
                {
                    serverPassword = iceServerData.getString("credential")
                }
                iceServers.add(PeerConnection.IceServer(serverUrl, serverUserName, serverPassword))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return iceServers
    }

    /**
     * Keys of the participants object are participant ids as decimal text; for example, "7"
     * becomes 7L. The LinkedHashMap keeps the server's key order, and a JSONException returns the
     * participants parsed so far.
     */
    private fun getParticipants(participants: JSONObject): Map<Long, VideoCallParticipantModel> {
        val participantMap: MutableMap<Long, VideoCallParticipantModel> = LinkedHashMap()
        val itr = participants.keys()
        try {
            while (itr.hasNext())
            {
                val id = itr.next()
                val jsonObject = participants.getJSONObject(id)
                val participantId = id.toLong()
                val callParticipantModel = getParticipantModel(jsonObject)
                participantMap[participantId] = callParticipantModel
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return participantMap
    }

    //  {"callState":"joined","userId":9094,"participantId":7,"isOrganizer":false,"isTalking":true,"isMuted":false,"canRing":true,
    //  "isPoorConnection":false,"isVideoMuted":false,"isOnCall":true,"authStatus":"verified","displayName":"..."}
    private fun getParticipantModel(json: JSONObject): VideoCallParticipantModel {
        // Fields are filled in the order below. A JSONException stops at the failing field, leaves
        // later fields at their defaults and still returns the model.
        val participantModel = VideoCallParticipantModel()
        try {
            participantModel.participantId = json.getLong("participantId")
            participantModel.sourceUserId = json.optLong("userId", -1)
            participantModel.isMuted = json.getBoolean("isMuted")
            participantModel.isTalking = json.getBoolean("isTalking")
            participantModel.isVideoMuted = json.getBoolean("isVideoMuted")
            participantModel.isOrganizer = json.getBoolean("isOrganizer")
            val callState = json.getString("callState")
            // callState is upper-cased and its spaces become underscores; for example, "joined" is
            // looked up as "JOINED". A name missing from ParticipantState is only logged, and
            // participantState keeps its default.
            val callStateInEnum = callState.uppercase(Locale.getDefault()).replace(' ', '_')
            try {
                participantModel.participantState =
                    CallParticipantModel.ParticipantState.valueOf(callStateInEnum)
            } catch (iae: IllegalArgumentException) {
                NetsfereLog.e(getTAG(this),
                              "$callStateInEnum does not exist in ParticipantState enum", true)
            }

            participantModel.isPoorConnection = json.getBoolean("isPoorConnection")
            participantModel.isOnCall = json.getBoolean("isOnCall")
            participantModel.setCanRing(json.getBoolean("canRing"))
            if (json.has("shareRole"))
            {
                participantModel.setShareRole(json.getString("shareRole") == "presenter")
            }

            // authStatus gets the same treatment; for example, "verified" is looked up as
            // "VERIFIED".
            val authStatus = json.getString("authStatus").uppercase(Locale.getDefault())
            participantModel.participantAuthState =
                CallParticipantModel.ParticipantAuthState.valueOf(authStatus.replace(' ', '_'))
            participantModel.displayName = json.getString("displayName")
            if (json.has("emailId"))
            {
                participantModel.emailId = json.getString("emailId")
            }
            if (json.has("userType"))
            {
                participantModel.setUserType(CallParticipantModel.UserType.valueOf(json.getString("userType")))
            }
            // isYou first compares userId with the signed-in user id held by
            // SharedPreferenceManager.
            if (json.has("userId"))
            {
                participantModel.isYou =
                    SharedPreferenceManager.getSharedInstance().userID == json.optLong("userId")
            }

            // For an external participant, a non-zero externalUserParticipantId replaces that
            // result with a participantId match, and missing connectionParameters make isYou
            // false. When the id is 0, the userId result stays.
            if (participantModel.isExternalParticipant)
            {
                // External participants are matched by participant id instead of user id
                if (connectionParameters == null ||
                    connectionParameters!!.externalUserParticipantId != 0L)
                {
                    participantModel.isYou = connectionParameters != null &&
                        connectionParameters!!.externalUserParticipantId == json.getLong("participantId")
                }
            }

            if (json.has("orgName"))
            {
                participantModel.orgName = json.getString("orgName")
            }

            // Once any parsed participant sets isCallOwner, it stays true for the rest of the
            // instance.
            if (participantModel.isYou && participantModel.isOrganizer)
                isCallOwner = true

            // computedDisplayString is required; if it is missing, authType below is not read.
            participantModel.computedDisplayString = json.getString("computedDisplayString")
            if (json.has("authType"))
            {
                participantModel.authType = json.getString("authType")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return participantModel
    }

    /**
     * Answers a server ping with a pong only in CONNECTED. The watchdog was already reset in
     * onWebSocketMessage.
     */
    private fun processPingResponse() {
        if (roomState != ConnectionState.CONNECTED)
            return
        if (wsClient != null) wsClient!!.send(messageFactory.createPongMessage())
    }

    /**
     * All fields are required. The answer SDP is passed on together with its webRtcType stream
     * type and peerId.
     */
    private fun processSdpAnswer(json: JSONObject) {
        try {
            val peerId = json.getLong("peerId")
            val netStreamId = json.getString("netStreamId")
            val answerSdp = json.getString("sdpAnswer")
            val sdp = SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
            val streamType = json.getString("webRtcType")
            NetsfereLog.i(getTAG(this),
                          "Remote Description Set", false)
            events.onRemoteDescription(sdp, streamType, peerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * netStreamId, status and mediaType are required; only mediaType and status reach the
     * listener.
     */
    private fun processMediaFlowChange(json: JSONObject) {
        try {
            val netStreamId = json.getString("netStreamId")
            val mediaStatus = json.getString("status")
            val mediaType = json.getString("mediaType")
            events.onMediaFlowChange(mediaType, mediaStatus)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Each offer gets a fresh RemoteFeedStatusModel with its own EglBase and ProxyVideoSink,
     * stored under peerId. A repeated peerId replaces the stored entry, and the whole map goes to
     * the listener.
     */
    private fun processSdpOffer(json: JSONObject) {
        try {
            val netStreamId = json.getString("netStreamId")
            var peerId = json.getLong("peerId")
            val offerSDP = json.getString("sdpOffer")
            val streamType = json.getString("webRtcType")
            val sdp = SessionDescription(SessionDescription.Type.OFFER, offerSDP)
            val remoteFeedStatusModel = RemoteFeedStatusModel()
            remoteFeedStatusModel.eglBase = EglBase.create()
            remoteFeedStatusModel.remoteProxyVideoSink = ProxyVideoSink()
            remoteFeedStatusModel.peerId = peerId
            remoteFeedStatusMap.put(peerId, remoteFeedStatusModel)
            events.onRemoteSdpOffer(sdp, remoteFeedStatusMap, peerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // {"id":"ring", "netStreamId":"1_687fbc2621774a030"}
    private fun processRingMessage(json: JSONObject) {
        // netStreamId is required, even though the listener only gets onCallReceived.
        try {
            val netStreamId = json.getString("netStreamId")
            events.onCallReceived()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // {"id":"remoteFeedStatus", "netStreamId":"1_6e287a17bd3351b30", "displayName": "...", "isActive": true,
    // "isAudioMuted": false, "isVideoMuted": true, "participantId": "3", "peerId": "2"}
    private fun processRemoteFeedStatus(json: JSONObject) {
        // Updates the model stored by processSdpOffer in place, so the object the listener already
        // holds changes too. It expects an earlier videoCallSdpOffer for the same peerId.
        try {
            val peerId = json.getLong("peerId")
            val remoteFeedStatusModel = remoteFeedStatusMap[peerId]
            remoteFeedStatusModel?.displayName = json.getString("displayName")
            remoteFeedStatusModel?.isActive = json.getBoolean("isActive")
            remoteFeedStatusModel?.isAudioMuted = json.getBoolean("isAudioMuted")
            remoteFeedStatusModel?.isVideoMuted = json.getBoolean("isVideoMuted")
            remoteFeedStatusModel?.setNetStreamId(json.getString("netStreamId"))
            remoteFeedStatusModel?.participantId = json.getLong("participantId")

            events.onRemoteFeedStatus(remoteFeedStatusModel!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    // {"id":"videoMutedInfo", "netStreamId":"1_3e17789b5be28f184","isTalking": "true","peerId": 1}
    private fun processVideoMutedInfo(json: JSONObject) {
        // netStreamId, isTalking and peerId are all required; only isTalking and peerId are passed
        // on.
        try {
            val netStreamId = json.getString("netStreamId")
            val isTalking = json.getBoolean("isTalking")
            val peerId = json.getLong("peerId")
            events.onVideoMuteInfo(isTalking, peerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // {"id":"patch","changes":[
    // {"op":"ADDED","value":{"callState":"joined" "userId":9094, "participantId":3,"isOrganizer":true,"isTalking":false,
    // "isMuted":false, "canRing":true,"isPoorConnection":false, "isVideoMuted":false,"isOnCall":true,"authStatus":"verified", "displayName":"..."} },
    // {"op":"ADDED","value":{"callState":"ringing", "userId":9095, "participantId":4,"isMuted":false,"canRing":true,
    // "isPoorConnection":false,"isOnCall":false,"authStatus":"verified","displayName":"..."} },
    // {"op":"REPLACED","value":{"callState":"joined","userId":9094,"participantId":3,"isOrganizer":true,"isTalking":false,
    // "isMuted":false,"canRing":true,"isPoorConnection":false,"isVideoMuted":true,"isOnCall":true,"authStatus":"verified","displayName":"..."} },
    // {"op":"REPLACED","value":{"callState":"joined","userId":9094,"participantId":3,"isOrganizer":true,"isTalking":false,
    // "isMuted":false,"canRing":true,"isPoorConnection":false,"isVideoMuted":false,"isOnCall":true,"authStatus":"verified","displayName":"..."}},
    // {"op":"REMOVED","value":{"callState":"joining","userId":9095,"participantId":4,"isOrganizer":false,"isTalking":false,
    // "isMuted":false, "canRing":true,"isPoorConnection":false, "isVideoMuted":false,"isOnCall":false,"authStatus":"notVerified","displayName":"..."} }
    // ]}
    private fun processPatchMessage(json: JSONObject) {
        // Changes are collected into one map keyed by participantId. A later change for the same
        // participant replaces an earlier one: in the sample above, the two REPLACED entries for 3
        // leave only the last, and participant 4 ends as REMOVED.
        val participantModels: MutableMap<Long, VideoCallParticipantModel> = LinkedHashMap()
        try {
            val array = json.getJSONArray("changes")
            val length = array.length()
            for (i in 0 until length)
            {
                val objectData = array.getJSONObject(i)
                val value = objectData.getJSONObject("value")
                val callParticipantModel = getParticipantModel(value)
                // The op text is upper-cased to pick the Operation value; for example, "ADDED"
                // gives Operation.ADDED.
                val operation = objectData.getString("op").uppercase(Locale.getDefault())
                callParticipantModel.operation =
                    CallParticipantModel.Operation.valueOf(operation)
                participantModels[callParticipantModel.participantId] = callParticipantModel
            }
            // Because the callback follows the loop, one malformed change drops the whole batch.
            events.onParticipantChange(participantModels)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // {"id":"hangup","netStreamId":"1_d194b58f28e0fb9da"}
    private fun processHangupMessage(json: JSONObject) {
        try {
            val netStreamId = json.getString("netStreamId")
            // hangupReason is required; a message without it raises JSONException, and
            // onCallHangup is not called.
            val hangupReason = json.getString("hangupReason")
            events.onCallHangup(hangupReason)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // {"id":"hangupResponse","status":"success","netStreamId":"1_e962380cb8f1005c5"}
    private fun processHangupResponse(json: JSONObject) {
        // Uses opt lookups, so it never throws. The listener gets an empty string on "success",
        // and on any other status the server's statusMessage, or an empty string if that is
        // absent.
        var statusMessage = ""
        if (json.optString("status") == "success")
        {
            json.optString("netStreamId")
        } else
        {
            statusMessage = json.optString("statusMessage")
        }
        events.onCallHangupResponse(statusMessage)
    }

    // {"id":"connected","netStreamId":"1_1e73249f4c0b7587b","status":"success"}
    private fun processConnectedMessage(json: JSONObject) {
        try {
            val netStreamId = json.getString("netStreamId")
            val status = json.getString("status")

            // Only a "success" status notifies the listener. The screen-share flag is true when
            // shareTypeInProgress, taken from this message or else from the join response, is
            // "screen".
            if (status == "success")
            {
                if (json.has("shareTypeInProgress"))
                {
                    shareTypeInProgress = json.getString("shareTypeInProgress")
                }

                events.onCallConnected(remoteFeedStatusMap,
                                       shareTypeInProgress == "screen")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // JSON: {"id":"videoCallAction","action":"stopCall  action",  "netStreamId":"1_e5ab9f837d13234ab"}
    private fun processVideoCallActionMessage(json: JSONObject) {
        // netStreamId and action are required; only action reaches the listener.
        try {
            val netStreamId = json.getString("netStreamId")
            val action = json.getString("action")
            events.onVideoCallAction(action)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // JSON: {"id":"joinVideoReconnectResponse","callStatus":"joining","statusCode":0,"statusMessage":"succcess","netStreamId":"1_1b96c14ec14d7fde0"}
    private fun processJoinVideoReconnectResponse(json: JSONObject) {
        // statusCode 0 restores CONNECTED, tells the listener with false and restarts the
        // watchdog. A negative code is reported as an error, and a positive code is ignored.
        try {
            val statusCode = json.getInt("statusCode")
            if (statusCode == 0)
            {
                val callStatus = json.getString("callStatus")
                val netStreamId = json.getString("netStreamId")
                roomState = ConnectionState.CONNECTED
                events.onCallReconnectResponse(callStatus, false)
                startPingCheck()
            } else if (statusCode < 0)
            {
                val statusMessage = json.getString("statusMessage")
                reportError(statusMessage)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // JSON: {"id":"reconnectStatus",  "callStatus":"joined",  "netStreamId":"1_58ee08e44fd809a48",  "statusMessage":"OK"}
    private fun processReconnectStatusMessage(json: JSONObject) {
        // callStatus, netStreamId and statusMessage are all required; callStatus and statusMessage
        // are passed on.
        try {
            val callStatus = json.getString("callStatus")
            val netStreamId = json.getString("netStreamId")
            val statusMessage = json.getString("statusMessage")
            events.onReconnectStatusUpdate(callStatus, statusMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * netStreamId and statusCode must be present, but only statusMessage reaches the listener.
     */
    private fun processRemoveParticipantResponseMessage(json: JSONObject) {
        try {
            val netStreamId = json.getString("netStreamId")
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.getString("statusMessage")
            events.onParticipantRemoved(statusMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // {"id":"entryAuthorizationRequest","clientAuthToken":"5","emailId":"...","name":"...","netStreamId":"1_577e6c9b3ffa52d15","orgName":"..."}
    private fun processEntryAuthorizationRequest(json: JSONObject) {
        // Every field is required. The listener receives the clientAuthToken that
        // sendEntryAuthorizationResponseMessage takes as its first argument.
        try {
            val clientAuthToken = json.getString("clientAuthToken")
            val emailId = json.getString("emailId")
            val displayName = json.getString("name")
            val netStreamId = json.getString("netStreamId")
            val orgName = json.getString("orgName")
            events.onEntryAuthorizationRequestReceived(clientAuthToken, emailId, displayName,
                                                       netStreamId, orgName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //{"id":"cancelEntryAuthorizationRequest","clientAuthToken":"1","emailId":"...","name":"...","netStreamId":"1_6df54cefb2c93f8e3","orgName":"..."}
    private fun processCancelEntryAuthorizationRequest(json: JSONObject) {
        // Same fields as an entry request, all required, forwarded to the cancel callback.
        try {
            val clientAuthToken = json.getString("clientAuthToken")
            val emailId = json.getString("emailId")
            val displayName = json.getString("name")
            val netStreamId = json.getString("netStreamId")
            val orgName = json.getString("orgName")
            events.onCancelEntryAuthorizationRequestReceived(clientAuthToken,
                                                             emailId,
                                                             displayName,
                                                             netStreamId,
                                                             orgName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // JSON: {"id":"avatarData",  "netStreamId":"1_19cbb17c9aae9240a",  "emailId":"...",
    // "participantId":2,  "avatarDataUri":"data:image/png;base64,QUJDREVGRw=="}
    private fun processAvatarData(json: JSONObject) {
        // All four fields are required, and the avatar data URI is passed on as text without being
        // decoded.
        try {
            val netStreamId = json.getString("netStreamId")
            val emailId = json.getString("emailId")
            val participantId = json.getLong("participantId")
            val avatarDataUri = json.getString("avatarDataUri")
            events.onAvatarDataReceived(participantId, netStreamId, emailId,
                                        avatarDataUri)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // JSON: {"id":"shareStarted", "role":"presenter", "shareType":"screen", "netStreamId":"hello_777"}
    private fun processScreenShareStarted(json: JSONObject) {
        // shareType must be present, but only role matters: the listener gets true for started and
        // whether role is "presenter".
        try {
            val netStreamId = json.getString("netStreamId")
            val role = json.getString("role")
            val shareType = json.getString("shareType")
            events.onScreenShare(true, role == "presenter")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // JSON: {"id":"shareStopped", "role":"presenter", "shareType":"screen", "netStreamId":"hello_777"}
    private fun processScreenShareStopped(json: JSONObject) {
        // Mirrors processScreenShareStarted but passes false for started.
        try {
            val netStreamId = json.getString("netStreamId")
            val role = json.getString("role")
            val shareType = json.getString("shareType")
            events.onScreenShare(false, role == "presenter")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Schedules a tick at once and then every 5000 ms on the Timer's own thread; each tick tells
     * the listener whether a message arrived since the last tick. Example: a message at 2 s resets
     * pingCount to 0, and the 5 s tick reports true and sets it to 1. With no message before 10 s,
     * that tick finds 1, stops the timer and closes with ABNORMAL_CLOSE, which onClose turns into
     * onSocketReconnect.
     */
    private fun startPingCheck() {
        // A watchdog that is already running is kept, so repeated join or reconnect responses
        // never stack timers.
        if (pingCheckTimer != null) return
        pingCheckTimer = Timer()
        NetsfereLog.d(getTAG(this),
                      "Ping check started", false)
        pingCheckTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                events.onPingReceived(pingCount == 0)
                if (pingCount >= 1)
                {
                    stopPingCheck()
                    NetsfereLog.d(getTAG(this),
                                  "Ping missed, close socket and reconnect", false)
                    wsClient?.closeConnection(CloseFrame.ABNORMAL_CLOSE, "Ping missed")
                } else
                {
                    pingCount++
                }
            }
        }, 0, 5000)
    }

    /**
     * Public, and called from onClose, disconnectFromRoom and the watchdog's own tick. cancel and
     * purge drop the timer and its queued task, and clearing the field lets startPingCheck create
     * a fresh timer later.
     */
    fun stopPingCheck() {
        NetsfereLog.d(getTAG(this),
                      "Ping check stopped", false)
        if (pingCheckTimer != null)
            pingCheckTimer!!.cancel()
        if (pingCheckTimer != null)
            pingCheckTimer!!.purge()
        pingCheckTimer = null
    }

    /**
     * Releases every remote feed's EglBase and empties the map; it is called only from
     * disconnectFromRoom, on the handler thread.
     */
    private fun cleanupResources() {
        for (i in 0 until remoteFeedStatusMap.size())
        {
            val remoteFeedStatusModel = remoteFeedStatusMap.valueAt(i)
            remoteFeedStatusModel.eglBase?.release()
        }
        remoteFeedStatusMap.clear()
    }

    /**
     * Logs at once but changes state on the handler thread. While roomState is already ERROR,
     * further errors are only logged and reach no callback. After disconnectFromRoom has quit the
     * looper, the posted change never runs.
     */
    private fun reportError(errorMessage: String) {
        NetsfereLog.e(getTAG(this),
                      errorMessage, false)
        handler.post {
            if (roomState != ConnectionState.ERROR)
            {
                roomState = ConnectionState.ERROR
                events.onSocketConnectionError(errorMessage)
            }
        }
    }

}
