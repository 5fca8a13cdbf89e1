/*
 * Maintains a WebSocket session with the ticket service and turns caller requests into frames
 * built by AiTicketFactory, reporting server replies and connection changes through
 * SignalingEvents. Connection setup, ticket and attachment sends, and the socket close are posted
 * to one background HandlerThread, so they run one at a time in call order. Incoming frames and
 * socket callbacks arrive on the WebSocket library's threads, and pings run on a Timer thread.
 * connectionState, wsClient and pingCount are shared across those threads. The open from
 * createConnection has to complete first, because every request is skipped while the socket is not
 * open.
 */
package com.fenvidor.netsfere.webrtc.aiticket

import android.os.Handler
import android.os.HandlerThread
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.nio.channels.NotYetConnectedException
import java.util.Timer
import java.util.TimerTask

class AiTicketSignallingClient(private val events: IAiTicketSocketClient.SignalingEvents) :
    IAiTicketSocketClient {

    /**
     * Set to CONNECTED in onOpen and to CLOSED in onClose. It starts as CLOSED so that
     * createConnectionInternal will attempt a connection.
     */
    internal var connectionState: ConnectionState
    private val PING_CHECK_INTERVAL = 2000
    private var wsClient: WebSocketClient? = null
    private val handler: Handler
    private val aiTicketFactory: AiTicketFactory


    private var pingCheckTimer: Timer? = null
    /**
     * Number of pings sent since the last incoming frame. onWebSocketMessage resets it to 0, and
     * each ping timer tick reads it.
     */
    private var pingCount = 0


    enum class ConnectionState {
        NEW, CONNECTED, CLOSED, ERROR
    }

    init {
        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        // Every task posted to this handler runs serially on the dedicated thread started just
        // above.
        handler = Handler(handlerThread.looper)
        aiTicketFactory = AiTicketFactory()
        connectionState = ConnectionState.CLOSED
    }


    /**
     * Builds a new WebSocketClient for connectionUrl and starts connecting. It returns without
     * effect if already CONNECTED or if the URL cannot be parsed. connect() returns before the
     * handshake completes, so CONNECTED is only set later in onOpen.
     */
    fun createConnectionInternal() {
        if (connectionState == ConnectionState.CONNECTED) {
            return
        }
        val url = connectionUrl
        NetsfereLog.d(TAG, "Connect to server: $url", false)

        var uri: URI? = null
        try {
            uri = URI(url)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            return
        }

        wsClient = object : WebSocketClient(uri) {
            override fun onOpen(handShakeData: ServerHandshake) {
                connectionState = ConnectionState.CONNECTED
                events.onConnectionCreated()
            }

            @Throws(IOException::class)
            override fun onMessage(message: String) {
                onWebSocketMessage(message)
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                NetsfereLog.d(
                    TAG,
                    "onClose code = $code remote = $remote reason = $reason",
                    false
                )
                connectionState = ConnectionState.CLOSED
                stopPingCheck()
                // 1006 is the RFC 6455 code for an abnormal closure without a close frame. That
                // case, or a close started by the server, is reported as a socket error with an
                // empty message. A local close only updates state and stops pings.
                if (code == 1006 || remote) {
                    events.onSocketConnectionError("")
                }
            }

            // Every outgoing frame passes through here and is logged. A send on an unconnected
            // socket is logged and dropped instead of thrown, so callers never see the failure.
            override fun send(msg: String) {
                try {
                    NetsfereLog.e(TAG, msg, false)
                    super.send(msg)
                } catch (e: WebsocketNotConnectedException) {
                    NetsfereLog.e(
                        TAG,
                        "Trying to send when webSocket is not connected yet: " + e.localizedMessage,
                        e,
                        false
                    )
                } catch (e: NotYetConnectedException) {
                    NetsfereLog.e(
                        TAG,
                        "Trying to send when webSocket is not connected yet: " + e.localizedMessage,
                        e,
                        false
                    )
                }

            }

            override fun onError(ex: Exception) {
                NetsfereLog.d(TAG, "onError = " + ex.cause, false)
                // Errors without a message are only printed. The others go to the listener with
                // code -1.
                if (ex.message != null) {
                    events.onError(-1, ex.message!!)
                }
                ex.printStackTrace()
            }
        }

        try {
            // Exceptions from starting the connection are printed and swallowed, and
            // connectionState stays unchanged.
            wsClient!!.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Chooses the staging host when the stored email ends with either test domain, otherwise the
     * production host, and then appends a fixed path.
     */
    private val connectionUrl: String
        get() {
            val emailId = SharedPreferenceManager.getSharedInstance().emailId
            val url =
                if (emailId.endsWith("devmail.example") || emailId.endsWith("testmail.example")) {
                    "wss://ticket-staging.example"
                } else {
                    "wss://ticket-service.example"
                }
            return url + "/7469636B6574"
        }

    /**
     * Create a connection to server
     */
    fun createConnection() {
        // Posting keeps connection setup off the caller's thread and in order with requests posted
        // later.
        handler.post {
            createConnectionInternal()
        }
    }

    override fun disconnectSocket() {
        NetsfereLog.d(TAG, "disconnectSocket", false)
        // The ping check stops at once on the calling thread, while the close is queued behind any
        // sends already posted to the handler.
        stopPingCheck()
        handler.post {
            if (wsClient != null) {
                wsClient!!.close()
            }
        }
    }

    override fun createTicketRequest(
        userInfo: JSONObject,
        title: String,
        description: String,
        productName: String,
        release: String,
        deviceModel: String,
        localeKey: String,
        messagingServerKey: String,
        containerId: String
    ) {
        handler.post {
            // Does nothing if no connection was ever created.
            if (wsClient?.isOpen == true) {
                if (wsClient != null) {
                    wsClient!!.send(
                        aiTicketFactory.createAiTicketMessage(
                            userInfo,
                            title,
                            description,
                            productName,
                            release,
                            deviceModel,
                            localeKey,
                            messagingServerKey,
                            containerId
                        )
                    )
                }
                // The ping keep-alive starts only after a ticket request is sent. Repeated ticket
                // requests do not add timers, because startPingCheck ignores calls while a timer
                // exists.
                startPingCheck()
            }
        }
    }

    override fun attachmentRequest(storageKey: String?) {
        handler.post {
            if (wsClient?.isOpen == true) {
                if (wsClient != null) {
                    if (storageKey != null) {
                        wsClient!!.send(aiTicketFactory.uploadAttachment(storageKey))
                    }
                }
            }
        }
    }

    override fun uploadAttachmentRequest(base64Data: String) {
        handler.post {
            if (wsClient?.isOpen == true) {
                // Splits the base64 text into pieces of 524,288 characters and sends each as its
                // own data frame, in order, within this one handler task. For 1,200,000 characters
                // the pieces cover [0, 524288), [524288, 1048576) and [1048576, 1200000). An empty
                // string yields no frames.
                val CHUNK_SIZE = 1024 * 512
                var start = 0
                val chunks: MutableList<String> = mutableListOf()
                while (start < base64Data.length) {
                    val end = start + CHUNK_SIZE
                    chunks.add(
                        base64Data.substring(
                            start, end.coerceAtMost(base64Data.length)
                        )
                    )
                    start = end
                }

                for (chunk in chunks) {
                    if (wsClient != null) {
                        wsClient!!.send(aiTicketFactory.uploadAttachmentData(chunk))
                    }
                }
            }
        }
    }

    override fun endAttachmentRequest(name: String?, type: String?, fileSize: String) {
        handler.post {
            if (wsClient?.isOpen == true) {
                if (wsClient != null) {
                    // The end frame is skipped when name or type is null, and fileSize is passed
                    // through unchanged.
                    if (name != null && type != null) {
                        wsClient!!.send(aiTicketFactory.endAttachment(name, type, fileSize))
                    }
                }
            }
        }
    }

    /**
     * All incoming Web Socket communication should be handled here
     */
    @Throws(IOException::class)
    fun onWebSocketMessage(message: String) {
        if (wsClient != null && !wsClient!!.isClosed) {
            NetsfereLog.e(TAG, "MessageID = $message", false)
            // Any frame from the server, not only a pong, resets the counter, so the next timer
            // tick reports the link as alive.
            pingCount = 0
            try {
                val json = JSONObject(message)

                // getString throws JSONException when id is missing, and the catch below prints
                // it. Ids not listed in the when are ignored.
                val messageID = json.getString("id")
                if (messageID != null) {
                    when (messageID) {
                        "ticketCreateResponse" -> {
                            processTicketCreateResponse(json)
                        }
                        "updateTicketResponse" -> {
                            processUpdateTicketResponse(json)
                        }
                        "attachmentResponse" -> {
                            processAttachmentResponse(json)
                        }

                        "ping" -> {
                            processPingResponse()
                        }
                    }
                }


            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else {
            // Message arrived while the socket is not open; restart the ping check
            startPingCheck()
            NetsfereLog.e(TAG, "Got WebSocket message in non open state.", false)
        }
    }

    @Throws(IOException::class)
    private fun processTicketCreateResponse(message: JSONObject) {
        events.onTicketCreateResponse(message)
    }

    @Throws(IOException::class)
    private fun processAttachmentResponse(message: JSONObject) {
        events.onAttachementResponse(message)
    }


    private fun processUpdateTicketResponse(message: JSONObject) {
        events.onUpdateTicketResponse(message)
    }

    /**
     * What needs to be done periodically
     */
    private fun startPingCheck() {
        // Only one Timer runs at a time. It fires at once and then every PING_CHECK_INTERVAL (2000
        // ms), and each tick reports whether pingCount is 0 before sending a ping and incrementing
        // the count. For example, the tick at 0 ms reports true and sets the count to 1; with no
        // incoming frame, the tick at 2000 ms reports false and sets it to 2. A tick after the
        // state leaves CONNECTED stops the timer instead of pinging.
        if (pingCheckTimer == null) {
            pingCheckTimer = Timer()
            NetsfereLog.d(TAG, "Ping check started", false)
            if (pingCheckTimer != null) {
                pingCheckTimer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // True only when a message has arrived since the last ping was sent.
                        events.onPingReceived(pingCount == 0)
                        if (connectionState == ConnectionState.CONNECTED) {
                            if (wsClient != null) {
                                wsClient!!.send(aiTicketFactory.createPingMessage())
                                pingCount++
                            }
                        } else {
                            stopPingCheck()
                        }
                    }
                }, 0, PING_CHECK_INTERVAL.toLong())
            }
        }
    }

    /**
     * Stop Ping calls
     */
    @Synchronized
    internal fun stopPingCheck() {
        if (pingCheckTimer != null) {
            NetsfereLog.d(TAG, "Ping check stopped", false)
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let
            // startPingCheck create a new one.
            pingCheckTimer!!.cancel()
            pingCheckTimer = null
        }
    }

    /**
     * Process Ping response
     */
    private fun processPingResponse() {
        // Replies to a server ping with a pong only while CONNECTED.
        if (connectionState == ConnectionState.CONNECTED) {
            if (wsClient != null) {
                wsClient!!.send(aiTicketFactory.createPongMessage())
            }
        }
    }
}
