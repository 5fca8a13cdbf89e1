/*
 * Builds the JSON text frames sent over the ticket WebSocket: a ticket-creation request, the
 * three-frame attachment sequence of start, base64 data chunk and end, and ping/pong keep-alives.
 * Each builder assembles a fresh JSONObject, or a Gson-serialized model for data chunks, tags it
 * with its request name and returns the serialized string. The JSONObject builders log a
 * JSONException and return their initial empty string, so callers get a value rather than an
 * exception. The instance holds only constant key names, so one factory can serve every message.
 */
package com.fenvidor.netsfere.webrtc.aiticket

import com.google.gson.GsonBuilder
import com.fenvidor.netsfere.model.AiTicketDataModel
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.webrtc.MessageFactory
import org.json.JSONException
import org.json.JSONObject

class AiTicketFactory : MessageFactory() {
    /**
     * These key names are the JSON field names of the wire protocol, so changing any of them
     * changes what the server receives.
     */
    private val USER_INFO_KEY = "userInfo"
    private val TITLE_KEY = "title"
    private val DESCRIPTION_KEY = "description"
    private val PRODUCT_NAME_KEY = "productName"
    private val RELEASE_KEY = "release"
    private val PROBLEM_DEVICE_KEY = "problemDevice"
    private val LOCALE_KEY = "locale"
    private val MESSAGING_SERVER_KEY = "messagingServer"
    private val DATA_KEY = "data"
    private val NAME_KEY = "name"
    private val TYPE_KEY = "type"
    private val SIZE_KEY = "size"
    /**
     * Values placed under ID_KEY that tell the server which request a frame carries.
     */
    private val CREATE_TICKET_REQUEST = "ticketCreate"
    private val TICKET_ATTACHMENT_REQUEST = "attachment"
    private val TICKET_ATTACHMENT_DATA_REQUEST = "attachmentData"
    private val TICKET_END_ATTACHMENT_REQUEST = "endAttachment"
    private val UPDATE_TICKET_REQUEST_REQUEST = "updateTicket"


    /**
     * Serializes the ticket fields into one ticketCreate frame and returns an empty string on
     * JSONException. userInfo is nested as a JSON object rather than a string, and containerId
     * goes under CONTAINER_ID_KEY.
     */
    fun createAiTicketMessage(
        userInfo: JSONObject,
        title: String,
        description: String,
        productName: String,
        release: String,
        deviceModel: String,
        localeKey: String,
        messagingServerKey: String,
        containerId: String
    ): String {
        var ticketMessage = ""
        val gson = GsonBuilder().disableHtmlEscaping().create()
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, CREATE_TICKET_REQUEST)
            jsonObject.put(USER_INFO_KEY, userInfo)
            jsonObject.put(TITLE_KEY, title)
            jsonObject.put(DESCRIPTION_KEY, description)
            jsonObject.put(PRODUCT_NAME_KEY, productName)
            jsonObject.put(RELEASE_KEY, release)
            jsonObject.put(PROBLEM_DEVICE_KEY, deviceModel)
            jsonObject.put(LOCALE_KEY, localeKey)
            jsonObject.put(MESSAGING_SERVER_KEY, messagingServerKey)
            jsonObject.put(CONTAINER_ID_KEY, containerId)
            ticketMessage = jsonObject.toString()
            // Removes any raw newline characters so the frame is a single line. Newlines inside
            // values are already written by JSONObject as the two characters backslash and n, so
            // this step leaves them alone.
            ticketMessage = ticketMessage.replace("\n".toRegex(), "")
            print(ticketMessage)
        } catch (e: JSONException) {
            NetsfereLog.e(TAG, e.message, true)
        }

        return ticketMessage
    }

    /**
     * This is the first frame of an attachment upload. It names the file under a literal fileName
     * key rather than one of the constants above.
     */
    fun uploadAttachment(fileName: String): String {
        var ticketAttachment = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, TICKET_ATTACHMENT_REQUEST)
            jsonObject.put("fileName", fileName)
            ticketAttachment = jsonObject.toString()
        } catch (e: JSONException) {
            NetsfereLog.e(TAG, e.message, true)
        }
        return ticketAttachment
    }

    fun uploadAttachmentData(chunk: String): String {
        var ticketAttachmentData: String? = null
        val gson = GsonBuilder().disableHtmlEscaping().create()
        try {
            val model = AiTicketDataModel()
            model.id = TICKET_ATTACHMENT_DATA_REQUEST
            model.data = chunk
            ticketAttachmentData = gson.toJson(model)
        } catch (e: JSONException) {
            NetsfereLog.e(TAG, e.message, true)
        }

        return ticketAttachmentData!!
    }

    /**
     * This is the closing frame of an attachment upload. It carries the name, type and size
     * values, all as JSON strings.
     */
    fun endAttachment(fileName: String, memeType: String, fileSize: String): String {
        var ticketEndAttachment = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, TICKET_END_ATTACHMENT_REQUEST)
            jsonObject.put(NAME_KEY, fileName)
            jsonObject.put(TYPE_KEY, memeType)
            jsonObject.put(SIZE_KEY, fileSize.toString())
            ticketEndAttachment = jsonObject.toString()
            // Strips every backslash from the serialized frame. JSONObject writes '/' as '\/', so
            // a type of image/png would otherwise arrive as image\/png. Backslashes inside the
            // file name are removed as well.
            ticketEndAttachment = ticketEndAttachment.replace("\\", "")
        } catch (e: JSONException) {
            NetsfereLog.e(TAG, e.message, true)
        }
        return ticketEndAttachment
    }

    /**
     * Keep-alive reply to a server ping, logged at debug level before it is returned.
     */
    override fun createPongMessage(): String {
        var pongMessage = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, "pong")
            pongMessage = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        NetsfereLog.d(TAG, "Sending message: $pongMessage", true)
        return pongMessage
    }

    /**
     * Keep-alive probe that the signalling client's ping timer sends on each tick.
     */
    fun createPingMessage(): String {
        var pingMessage = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, "ping")
            pingMessage = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        NetsfereLog.d(TAG, "Sending message: $pingMessage", true)
        return pingMessage
    }
}
