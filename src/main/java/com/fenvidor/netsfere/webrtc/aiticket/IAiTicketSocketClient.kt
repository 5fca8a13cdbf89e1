/*
 * Declares the request operations that a ticket socket client offers and the SignalingEvents
 * callbacks through which it reports replies, keep-alive status and connection failures.
 */
package com.fenvidor.netsfere.webrtc.aiticket

import org.json.JSONObject
import java.io.IOException

interface IAiTicketSocketClient {

    fun disconnectSocket()

    fun createTicketRequest(
        userInfo: JSONObject,
        title: String,
        description: String,
        productName: String,
        release: String,
        deviceModel: String,
        localeKey: String,
        messagingServerKey: String,
        containerId: String
    )

    /**
     * An attachment upload takes three calls in this order: attachmentRequest, then
     * uploadAttachmentRequest, then endAttachmentRequest.
     */
    fun attachmentRequest(storageKey: String?)

    fun uploadAttachmentRequest(base64Data: String)

    fun endAttachmentRequest(name: String?, type: String?, fileSize: String)

    interface SignalingEvents {

        fun onUpdateTicketResponse(message: JSONObject)

        // isPingSent is true when no ping has gone unanswered since the last incoming frame.
        fun onPingReceived(isPingSent: Boolean)

        fun onConnectionCreated()

        // AiTicketSignallingClient passes an empty string here on an abnormal or server-initiated
        // close.
        fun onSocketConnectionError(error: String)

        @Throws(IOException::class)
        fun onTicketCreateResponse(message: JSONObject)

        @Throws(IOException::class)
        fun onAttachementResponse(message: JSONObject)

        fun onError(code: Int, error: String)
    }
}
