/*
 * Runs the signaling side of a secure meeting over a TLS websocket, and queues every outgoing
 * request on one private HandlerThread. createConnection builds the URL and starts the socket. The
 * socket's onOpen sets connectionState to CONNECTED, and every send method checks that state on
 * the handler before writing. Incoming text frames go to onWebSocketMessage, which dispatches on
 * the JSON "id" field to parsers. Each parser either reports a negative statusCode through
 * reportError or passes the parsed fields to the SignalingEvents callback. disconnectSocket closes
 * the socket and quits the looper, so the instance cannot be reused after it.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.utility.security.Crypto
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
import java.util.Objects
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONException
import org.json.JSONObject

/**
 * events receives every result and error. cert is read only when getSslContext is asked to trust a
 * bundled certificate.
 */
class SecureMeetSignalingClient(internal val events: ISecureMeetSocketClient.SignalingEvents, private val cert: InputStream) :
    ISecureMeetSocketClient {
    /**
     * connectionState is set to CONNECTED in onOpen and to CLOSED in onClose and disconnectSocket;
     * sends are allowed only while it is CONNECTED.
     */
    internal enum class ConnectionState {
        CONNECTED, CLOSED, ERROR
    }

    /**
     * Null until createConnectionInternal builds it and again after disconnectSocket; every send
     * goes through ?. so a null client sends nothing.
     */
    private var wsClient: WebSocketClient? = null
    /**
     * Tied to the private HandlerThread's looper, so posted requests run one at a time in the
     * order they were posted.
     */
    private val handler: Handler
    private var meetMessageFactory: SecureMeetMessageFactory
    /**
     * Written both from handler tasks and from the socket library's callbacks in onOpen and
     * onClose, and read by every send gate.
     */
    internal var connectionState: ConnectionState

    init {
        // The thread must be started before its looper is taken for the Handler, because the
        // looper exists only once the thread runs.
        val handlerThread = HandlerThread(getTAG(this))
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        meetMessageFactory = SecureMeetMessageFactory()
        connectionState = ConnectionState.CLOSED
    }

    override fun createConnection(
        connectionParameters: ISecureMeetSocketClient.SecureMeetConnectionParameters,
        liveServerDataModel: LiveServerDataModel
    ) {
        // Returns at once. The socket only counts as open after events.onConnectionCreated, so a
        // send issued before that callback gets error -100.
        handler.post { createConnectionInternal(connectionParameters, liveServerDataModel) }
    }

    override fun validateMeetingURL(context: Context, connectionParameters: ISecureMeetSocketClient.SecureMeetConnectionParameters, targetHost: String) {
        handler.post {
            // A send while not connected is dropped and reported as socketErrorCode (-100) through
            // reportError, which posts onError back onto this same handler.
            if (connectionState != ConnectionState.CONNECTED) {
                reportError(socketErrorCode, "Sending validate url in non-connected state.")
                return@post
            }
            wsClient?.send(
                meetMessageFactory.createValidateMeetingUrlMessage(
                    context,
                    connectionParameters,
                    targetHost
                )
            )
        }
    }

    override fun identifyUser(orgName: String, userName: String, emailId: String) {
        handler.post {
            if (connectionState != ConnectionState.CONNECTED) {
                reportError(socketErrorCode, "Sending identifyUser in non-connected state.")
                return@post
            }
            wsClient
                ?.send(meetMessageFactory.createIdentifyUserMessage(orgName, userName, emailId))
        }
    }

    override fun sendSecurityCodeGcm(mobileNumberInfo: Array<String>) {
        handler.post {
            if (connectionState != ConnectionState.CONNECTED) {
                reportError(socketErrorCode, "Sending security code in non-connected state.")
                return@post
            }
            wsClient?.send(meetMessageFactory.createSendSecurityCodeMessageGcm(mobileNumberInfo))
        }
    }

    override fun verifySecurityCode(securityCode: String) {
        handler.post {
            if (connectionState != ConnectionState.CONNECTED) {
                reportError(socketErrorCode, "Sending verify security code in non-connected state.")
                return@post
            }
            wsClient?.send(meetMessageFactory.createVerifySecurityCodeMessage(securityCode))
        }
    }

    override fun notifyHost() {
        handler.post {
            // Unlike most other requests, a notify while disconnected is dropped silently, with no
            // onError.
            if (connectionState != ConnectionState.CONNECTED) {
                return@post
            }
            wsClient?.send(meetMessageFactory.createNotifyHostMessage())
        }

    }

    override fun admitUserRequest(emailId: String) {
        handler.post {
            if (connectionState != ConnectionState.CONNECTED) {
                reportError(socketErrorCode, "Sending admit user request in non-connected state.")
                return@post
            }
            wsClient?.send(meetMessageFactory.createAdmitUserRequestMessage(emailId))
        }
    }

    override fun endSecureMeetSession() {
        handler.post {
            // Ending a session while disconnected is also a silent no-op.
            if (connectionState != ConnectionState.CONNECTED) {
                return@post
            }
            wsClient
                ?.send(meetMessageFactory.createEndSessionMessage())
        }
    }

    // Disconnect from server.
    override fun disconnectSocket() {
        handler.post {
            // close() makes the library call onClose. For a local close, remote is false and the
            // code is not 1006, so onSocketConnectionError is not raised.
            connectionState = ConnectionState.CLOSED
            if (wsClient != null) {
                wsClient!!.close()
                wsClient = null
            }
            NetsfereLog.d(getTAG(this), "Disconnect. Connection state: $connectionState", false)
            // Once the looper quits, later posts, including reportError's onError post, are
            // dropped. A new connection needs a new instance.
            handler.looper.quit()
        }
    }

    // Connect to the live server's websocket for the given org and container.
    private fun createConnectionInternal(
        connectionParameters: ISecureMeetSocketClient.SecureMeetConnectionParameters,
        liveServerModel: LiveServerDataModel
    ) {
        // A repeated connect while already connected does nothing.
        if (connectionState == ConnectionState.CONNECTED) {
            return
        }

        val webSocketUrl = getConnectionUrl(connectionParameters, liveServerModel)
        NetsfereLog.d(getTAG(this), "Connect to server: $webSocketUrl", false)
        val uri: URI
            try {
                // A malformed URL ends the attempt with only a stack trace; no event reaches the
                // listener and the state stays CLOSED.
                uri = URI(webSocketUrl)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                return
            }

            // The anonymous subclass routes the library's callbacks, which run on its own thread
            // rather than the handler, into this class.
            wsClient = object : WebSocketClient(uri) {
                public override fun onOpen(handShakeData: ServerHandshake) {
                    // The state is set before the listener is told, so a request made from
                    // onConnectionCreated passes the CONNECTED gate.
                    connectionState = ConnectionState.CONNECTED
                    events.onConnectionCreated()
                }

                public override fun onMessage(message: String) {
                    this@SecureMeetSignalingClient.onWebSocketMessage(message)
                }

                public override fun onClose(code: Int, reason: String, remote: Boolean) {
                    NetsfereLog.d(
                        getTAG(this),
                        "onClose code = $code remote = $remote reason = $reason",
                        false
                    )
                    connectionState = ConnectionState.CLOSED
                    // 1006 is the websocket code for an abnormal close without a close frame. An
                    // error is raised for such drops and for any server-side close, never for a
                    // clean local close.
                    if (code == 1006 || remote) {
                        events.onSocketConnectionError("")
                    }
                }

                // Every outgoing message is logged. Not-connected exceptions are swallowed, so a
                // socket that drops between the state check and the write only logs and does not
                // throw.
                override fun send(msg: String) {
                    try {
                        NetsfereLog.e(getTAG(this), msg, false)
                        super.send(msg)
                    } catch (e: WebsocketNotConnectedException) {
                        NetsfereLog.e(
                            getTAG(this),
                            "Trying to send when webSocket is not connected yet: " + e.localizedMessage,
                            e,
                            false
                        )
                    } catch (ex: NotYetConnectedException) {
                        NetsfereLog.e(
                            getTAG(this),
                            "Trying to send when webSocket is not connected yet: " + ex.localizedMessage,
                            ex,
                            false
                        )
                    }
                }

                public override fun onError(ex: Exception) {
                    // Errors are only logged here; the listener hears of a failure only through
                    // onClose.
                    NetsfereLog.d(getTAG(this), "onError = " + ex.cause, false)
                    ex.printStackTrace()
                }
            }
            try {
                // false selects a TLS context with the platform's default trust managers. A null
                // context makes the !! below throw, and the catch at the end absorbs it.
                val sslContext = getSslContext(false)
                // The socket factory has to be installed before connect(), which starts the
                // handshake asynchronously on the library's thread.
                Objects.requireNonNull<WebSocketClient>(
                    wsClient,
                    "webSocket connection is not present"
                ).setSocketFactory(sslContext!!.socketFactory)
                Objects.requireNonNull<WebSocketClient>(
                    wsClient,
                    "webSocket connection is not present"
                ).connect()
            } catch (e: Exception) {
                // Any setup failure only prints a stack trace: no event fires and connectionState
                // stays CLOSED.
                e.printStackTrace()
            }
    }

    private fun getConnectionUrl(
        connectionParameters: ISecureMeetSocketClient.SecureMeetConnectionParameters,
        liveServerModel: LiveServerDataModel
    ): String {
        // Stays "" if SHA-256 is unavailable, and that empty string then reaches the URI parser.
        var connectionUrl = ""
        try {
            val containerId = connectionParameters.srcContainerId
            val userName = "dummyuser@dummydomain"
            // For example, orgId 12 and container "abc" give the hash input
            // "12_abc_dummyuser@dummydomain". The same fixed user name is also sent as the email
            // parameter.
            val hashInput =
                connectionParameters.srcOrgId.toString() + "_" + containerId + "_" + userName
            val authKey = Crypto()
                .HASH()
                .SHA256(hashInput)
            // With those values the result is
            // <live>/<HEX_FOR_CONNECTION>/live?org=12&container=abc&email=dummyuser@dummydomain&authKey=<hash>&pcount=0&action=meet.
            connectionUrl = String.format(
                "%s/%s/live?org=%s&container=%s&email=%s&authKey=%s&pcount=%s&action=meet",
                liveServerModel.live,
                HEX_FOR_CONNECTION,
                connectionParameters.srcOrgId,
                containerId,
                userName,
                authKey,
                0.toString()
            )
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return connectionUrl
    }

    //    CA certificate
    private fun getSslContext(trustBundledCertificate: Boolean): SSLContext? {
        // Returns null when any step below fails, since every exception is only printed.
        var sslContext: SSLContext? = null
        if (!trustBundledCertificate) {
            try {
                sslContext = SSLContext.getInstance("TLS")
                // Null key and trust managers plus a null random make init use the platform
                // defaults.
                sslContext.init(null, null, null)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }

        } else {
            try {
                val cf = CertificateFactory.getInstance("X.509")
                // The stream is marked before parsing and reset afterwards, so a later call can
                // parse the same certificate again.
                if (cert.markSupported()) {
                    cert.mark(100)
                }
                val cert = cf.generateCertificate(this.cert)
                println("ca=" + (cert as X509Certificate).subjectDN)
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore = KeyStore.getInstance(keyStoreType)
                keyStore.load(null, null)
                // A keystore holding only this one CA under alias "ca" makes the trust managers
                // accept only chains that lead to it.
                keyStore.setCertificateEntry("ca", cert)

                val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
                tmf.init(keyStore)
                sslContext = SSLContext.getInstance("TLS")
                sslContext.init(
                    null,
                    tmf.trustManagers,
                    null
                )
                // sslContext is already assigned, so if reset throws IOException the context built
                // above is still returned.
                this.cert.reset()
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return sslContext
    }

    internal fun onWebSocketMessage(message: String) {
        // Drops frames that arrive after disconnectSocket has nulled the client or after the
        // socket has closed.
        if (wsClient == null || wsClient!!.isClosed) {
            NetsfereLog.e(
                getTAG(this),
                "Got WebSocket message in non open state.",
                false
            )
            return
        }
        NetsfereLog.e(getTAG(this), "MessageID = $message", true)
        try {
            val json = JSONObject(message)
            // getString throws when "id" is missing; the catch below drops such frames. Ids
            // outside the list below are ignored.
            val id = json.getString("id")
            if (id != null) {
                // The handlers run on the socket library's thread, so listener callbacks arrive
                // there, except onError, which reportError posts to the handler.
                when (id) {
                    "validateMeetingUrlResponse" -> processValidateMeetingURLResponseMessage(json)
                    "identifyUserResponse" -> processIdentifyUserResponseMessage(json)
                    "sendSecurityCodeResponse" -> processSendSecurityCodeResponseMessage(json)
                    "verifySecurityCodeResponse" -> processVerifySecurityCodeResponseMessage(json)
                    "endSession" -> processEndSessionMessage(json)
                    "callStatus" -> processCallStatusMessage(json)
                    "ping" -> processPingResponse()
                    "admitUserResponse" -> processAdmitUserResponseMessage(json)
                    "endSessionResponse" -> processEndSessionResponseMessage(json)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun processValidateMeetingURLResponseMessage(json: JSONObject) {
        try {
            // Negative status codes mean failure and go to reportError instead of the listener.
            val statusCode = json.getInt("statusCode")
            // getString requires statusMessage here (other handlers use optString), so a validate
            // response without it is dropped by the JSONException catch.
            val statusMessage = json.getString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            val mfaEnabled: Boolean
            // The flag may arrive as a boolean or a number; for example 1 gives true and 0 gives
            // false. Any other type makes getInt throw.
            mfaEnabled = if (json.get("2FAEnabled") is Boolean) {
                json.getBoolean("2FAEnabled")
            } else {
                json.getInt("2FAEnabled") > 0
            }
            NetsfereLog.e(getTAG(this), "mfaEnabled : $mfaEnabled", true)
            val ipLocation = json.getString("ipLocation")
            val meetingTitle = json.getString("meetingTitle")
            var userInfo: SecureMeetModel.UserInfo?
            if (AppUtility.isLoggedIn() && !json.isNull("userInfo")) {
                userInfo = SecureMeetModel.UserInfo.fromJsonString(json.getJSONObject("userInfo").toString())
                events.onValidateUrlResponse(mfaEnabled, meetingTitle, ipLocation, userInfo)
            } else {
                events.onValidateUrlResponse(mfaEnabled, meetingTitle, ipLocation, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun processIdentifyUserResponseMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.optString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            events.onIdentifyUserResponse()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Handles a server-pushed "endSession" frame, not the reply to endSecureMeetSession, which
     * goes to processEndSessionResponseMessage.
     */
    private fun processEndSessionMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.getString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            events.onEndSessionMessage(statusCode, statusMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun processEndSessionResponseMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.optString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            events.onEndSessionResponseMessage(statusCode, statusMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun processVerifySecurityCodeResponseMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.optString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            events.onVerifySecurityCodeResponse()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun processSendSecurityCodeResponseMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.optString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            events.onSendSecurityCodeResponse()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Answers the server's ping straight from the socket thread, and only while connected.
     */
    private fun processPingResponse() {
        if (connectionState == ConnectionState.CONNECTED) {
            wsClient?.send(meetMessageFactory.createPongMessage())
        }
    }

    private fun processCallStatusMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.optString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            // callActive must be a real boolean and callType a string; otherwise the frame is
            // dropped by the catch.
            val callActive = json.getBoolean("callActive")
            val callType = json.getString("callType")
            events.onCallStatusMessage(callActive, callType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun processAdmitUserResponseMessage(json: JSONObject) {
        try {
            val statusCode = json.getInt("statusCode")
            val statusMessage = json.optString("statusMessage")
            if (statusCode < 0) {
                reportError(statusCode, statusMessage)
                return
            }
            val admission = json.getBoolean("admitted")
            // clientConnectData is required; a missing object or field drops the whole admit
            // response and no callback fires.
            val jsonObj = json.getJSONObject("clientConnectData")
            val groupId = jsonObj.getString("groupId")
            val netStreamId = jsonObj.getString("netStreamId")
            val orgId = jsonObj.getLong("orgId")
            val participantId = jsonObj.getLong("participantId")
            events.onAdmitUserResponseMessage(admission, groupId, netStreamId, orgId, participantId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // Helper function that logs the error and sends it to the event reporter.
    private fun reportError(errorCode: Int, errorString: String) {
        NetsfereLog.e(getTAG(this), errorString, false)
        handler.post { events.onError(errorCode, errorString) }
    }

    companion object {

        /**
         * Used to key in Secure meet connection URL
         */
        private val HEX_FOR_CONNECTION = "4c697665"
        /**
         * Negative like the server's failure codes; used for local "not connected" errors from the
         * send methods.
         */
        private val socketErrorCode = -100
    }
}
