package com.fenvidor.netsfere.webrtc;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The outside signalling server, played by a TLS WebSocket server on localhost (a free port) with
 * the test certificate localhost.p12, which the client is made to trust through
 * javax.net.ssl.trustStore. Every message received is queued; replies come from the given rule.
 */
public class LocalSignalingServer extends WebSocketServer {
    private static final String KEYSTORE = "/com/fenvidor/netsfere/webrtc/localhost.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();
    public final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final Function<JSONObject, JSONObject> replies;
    private final CountDownLatch started = new CountDownLatch(1);
    private String oldTrustStore;
    private String oldTrustStorePassword;

    public LocalSignalingServer(Function<JSONObject, JSONObject> replies) throws Exception {
        super(new InetSocketAddress("localhost", 0));
        this.replies = replies;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = LocalSignalingServer.class.getResourceAsStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(sslContext));
        setReuseAddr(true);
    }

    /** Starts the server and makes the platform's default trust accept its certificate. */
    public String begin() throws Exception {
        oldTrustStore = System.getProperty("javax.net.ssl.trustStore");
        oldTrustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
        System.setProperty("javax.net.ssl.trustStore", LocalSignalingServer.class.getResource(KEYSTORE).getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        start();
        started.await(10, TimeUnit.SECONDS);
        return "wss://localhost:" + getPort();
    }

    public void end() throws InterruptedException {
        stop(1000);
        restore("javax.net.ssl.trustStore", oldTrustStore);
        restore("javax.net.ssl.trustStorePassword", oldTrustStorePassword);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /** The next message with this id, skipping others (candidates may come before the offer). */
    public JSONObject next(String id) throws InterruptedException, JSONException {
        for (JSONObject message; (message = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (message.getString("id").equals(id)) {
                return message;
            }
        }
        throw new AssertionError("no " + id + " message");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject json = new JSONObject(message);
            received.add(json);
            JSONObject reply = replies.apply(json);
            if (reply != null) {
                conn.send(reply.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
