/*
 * Part of the messaging server stand-in: the file calls of the app's ConversationAPIManager and its
 * download queue: putfile (a file in one request), multiputfile and handlechunk (a large file in
 * chunks, 10 MiB each), and getfile (an attachment or its thumbnail, to the conversation's
 * participants). Files are kept as received; each new attachment is a message that goes to every
 * participant's change log and /sub streams.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AttachmentEndpoints {
    private final MessagingServer server;
    private final Store store;
    /** Chunked uploads in progress, by upload id. */
    private final Map<String, Upload> uploads = new HashMap<>();

    /** An upload's parameters (those of multiputfile) and the bytes received so far. */
    private static final class Upload {
        final Store.User user;
        final Store.Conversation conversation;
        final Map<String, String> params;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Upload(Store.User user, Store.Conversation conversation, Map<String, String> params) {
            this.user = user;
            this.conversation = conversation;
            this.params = params;
        }
    }

    AttachmentEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("putfile", this::putFile);
        server.handle("multiputfile", this::multiPutFile);
        server.handle("handlechunk", this::handleChunk);
        server.handle("getfile", this::getFile);
    }

    /** The file's parameters and its bytes (part uploadFile) in one request; replies as the last chunk does. */
    private Object putFile(MessagingServer.Call call) throws Exception {
        Upload upload = upload(call);
        upload.bytes.write(call.files.getOrDefault("uploadFile", new byte[0]));
        return keep(upload);
    }

    /** Opens a chunked upload: {uploadId}. */
    private Object multiPutFile(MessagingServer.Call call) throws Exception {
        String uploadId = UUID.randomUUID().toString();
        uploads.put(uploadId, upload(call));
        return new JSONObject().put("uploadId", uploadId);
    }

    /**
     * uploadId, chunkOffset and the chunk (part uploadFile). Each chunk must start where the last one
     * ended. Until fileSize bytes are in, the reply is "OK"; the last chunk gets the new message.
     */
    private Object handleChunk(MessagingServer.Call call) throws Exception {
        Upload upload = uploads.get(call.param("uploadId"));
        if (upload == null || upload.user != call.user) {
            throw new MessagingServer.Refusal(404, "error", "UnknownUpload");
        }
        if (call.longParam("chunkOffset", -1) != upload.bytes.size()) {
            throw new MessagingServer.Refusal(400, "error", "InvalidOffset");
        }
        upload.bytes.write(call.files.getOrDefault("uploadFile", new byte[0]));
        if (upload.bytes.size() < Long.parseLong(upload.params.getOrDefault("fileSize", "0"))) {
            return "\"OK\"";
        }
        uploads.remove(call.param("uploadId"));
        return keep(upload);
    }

    /** attachmentId (the file) or thumbnailId (its thumbnail), for participants of its conversation. */
    private Object getFile(MessagingServer.Call call) {
        String thumbnailId = call.param("thumbnailId");
        Store.Attachment attachment = store.attachments.get(thumbnailId != null ? thumbnailId : call.param("attachmentId"));
        if (attachment == null || !store.conversations.get(attachment.conversationId).has(call.user.id)) {
            return null;
        }
        return thumbnailId != null ? attachment.thumbnail : attachment.bytes;
    }

    private Upload upload(MessagingServer.Call call) throws MessagingServer.Refusal {
        Store.Conversation conversation = store.conversations.get(call.longParam("containerId", -1));
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NotParticipant");
        }
        return new Upload(call.user, conversation, new HashMap<>(call.params));
    }

    /**
     * Keeps the file and makes its message: type 4 with the file's IV (encrypted), else 7; the
     * caption is the message text. Replies {attachmentId, messageId, createTime}.
     */
    private JSONObject keep(Upload upload) throws Exception {
        Map<String, String> params = upload.params;
        Store.Attachment attachment = new Store.Attachment();
        attachment.id = UUID.randomUUID().toString();
        attachment.conversationId = upload.conversation.id;
        attachment.bytes = upload.bytes.toByteArray();
        String thumbnail = params.get("fileThumbnail");
        attachment.thumbnail = thumbnail == null ? null : ECDHKeyGen.base64Decode(thumbnail);
        store.attachments.put(attachment.id, attachment);

        String iv = params.get("fileIv");
        Store.Message message = store.addMessage(upload.conversation, upload.user.id, iv == null ? 7 : 4,
                params.getOrDefault("msgPayload", ""), iv);
        message.attachmentId = attachment.id;
        JSONObject metadata = new JSONObject()
                .put("attachmentId", attachment.id)
                .put("fileName", params.get("fileName"))
                .put("fileSize", attachment.bytes.length)
                .put("hasThumbnail", thumbnail != null)
                .put("isSecure", iv != null)
                .putOpt("subtype", params.get("subtype"));
        if (params.containsKey("metadata")) {
            metadata.put("metadata", new JSONObject(params.get("metadata")));
        }
        message.attachmentMetadata = metadata.toString();
        message.sendersMsgId = Long.parseLong(params.getOrDefault("sendersMsgId", String.valueOf(message.sendersMsgId)));
        message.quotedMsgId = Long.parseLong(params.getOrDefault("quotedMsgId", "0"));
        message.forwardedFrom = params.get("forwardedFrom");
        message.priority = Integer.parseInt(params.getOrDefault("priority", "0"));
        ConversationMessageEndpoints.read(server, upload.conversation, upload.user.id, message.id);
        server.change(ConversationEndpoints.participantIds(upload.conversation), "tblMessages",
                new org.json.JSONArray().put(message.id), "i", viewer -> Rows.message(message));
        return new JSONObject().put("attachmentId", attachment.id).put("messageId", message.id)
                .put("createTime", message.time);
    }
}
