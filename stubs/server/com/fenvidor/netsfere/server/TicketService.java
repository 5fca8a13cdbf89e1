/*
 * Stand-in for the support-ticket service that the help screen's ticket socket (AiTicketSignallingClient)
 * talks to, which cannot be had here: a TLS WebSocket server on localhost on a free port with the tree's
 * localhost certificate and its key, as the messaging server stand-in has them. The app reaches it by its
 * own host names through the setting "netsfere.ticketService" (host:port), which the network stand-in
 * stubs/robolectric/org/java_websocket/client/ShadowWebSocketClient reads. It keeps each ticket
 * (ticketCreate) of a known user with the attachments sent for it (attachment, attachmentData chunks,
 * endAttachment), and answers with the statusCode the app reads: "0" when done, "1" when refused.
 */
package com.fenvidor.netsfere.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class TicketService extends WebSocketServer {
    /** The setting that routes the app's ticket host names here. */
    public static final String SETTING = "netsfere.ticketService";
    public final List<Ticket> tickets = new CopyOnWriteArrayList<>();
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    /** A ticket as the app filed it: its fields and its attachments by name. */
    public static final class Ticket {
        public final JSONObject fields;
        public final Map<String, Attachment> attachments = new ConcurrentHashMap<>();

        Ticket(JSONObject fields) {
            this.fields = fields;
        }
    }

    public static final class Attachment {
        public String type;
        public String size;
        public byte[] bytes;
    }

    /** What one connection has sent: its ticket and the attachment being received. */
    private static final class Upload {
        Ticket ticket;
        String name;
        StringBuilder data;
    }

    private TicketService(Store store) throws Exception {
        super(new InetSocketAddress("localhost", 0));
        this.store = store;
        SSLContext context = MessagingServer.serverContext();
        SSLParameters ssl = context.getDefaultSSLParameters();
        ssl.setProtocols(new String[]{"TLSv1.2"});
        ssl.setAlgorithmConstraints(new MessagingServer.NoPss());
        setWebSocketFactory(new SSLParametersWebSocketServerFactory(context, ssl));
        setReuseAddr(true);
    }

    /** Starts the service for the users of this store and points the setting at it. */
    public static TicketService start(Store store) throws Exception {
        TicketService service = new TicketService(store);
        service.start();
        service.started.await(10, TimeUnit.SECONDS);
        System.setProperty(SETTING, "localhost:" + service.getPort());
        return service;
    }

    public void end() throws InterruptedException {
        System.clearProperty(SETTING);
        stop(1000);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Upload());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject json = new JSONObject(message);
            Upload upload = conn.getAttachment();
            switch (json.getString("id")) {
                case "ticketCreate":
                    conn.send(new JSONObject().put("id", "ticketCreateResponse").put("statusCode", create(upload, json)).toString());
                    break;
                case "attachment":
                    upload.name = json.optString("fileName", null);
                    upload.data = new StringBuilder();
                    break;
                case "attachmentData":
                    if (upload.data != null) {
                        upload.data.append(json.getString("data"));
                    }
                    break;
                case "endAttachment":
                    conn.send(new JSONObject().put("id", "attachmentResponse").put("fileName", json.optString("name"))
                            .put("statusCode", attach(upload, json)).toString());
                    break;
                case "ping":
                    conn.send(new JSONObject().put("id", "pong").toString());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            conn.close(1003, "not a ticket message");
        }
    }

    /** A ticket needs a title and a user of the organisation it names. */
    private String create(Upload upload, JSONObject json) {
        JSONObject user = json.optJSONObject("userInfo");
        Store.User known;
        synchronized (store) {
            known = user == null ? null : store.userByEmail(user.optString("emailId"));
        }
        if (known == null || known.org.id != user.optLong("orgId") || json.optString("title").isEmpty()) {
            return "1";
        }
        upload.ticket = new Ticket(json);
        tickets.add(upload.ticket);
        return "0";
    }

    /** The attachment announced by the same name, its Base64 data decoded, goes to the connection's ticket. */
    private String attach(Upload upload, JSONObject json) {
        String name = json.optString("name");
        if (upload.ticket == null || upload.data == null || !name.equals(upload.name)) {
            return "1";
        }
        Attachment attachment = new Attachment();
        attachment.type = json.optString("type");
        attachment.size = json.optString("size");
        try {
            attachment.bytes = Base64.getMimeDecoder().decode(upload.data.toString());
        } catch (IllegalArgumentException notBase64) {
            return "1";
        } finally {
            upload.data = null;
        }
        upload.ticket.attachments.put(name, attachment);
        return "0";
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
