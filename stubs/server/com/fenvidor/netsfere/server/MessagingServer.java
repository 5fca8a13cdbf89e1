/*
 * Stand-in for the app's messaging server (the anchor server's resolve, the message server's *.php
 * endpoints and the long-lived /sub push stream), which cannot be had here. It runs in the JVM of the
 * program: HTTPS on localhost on a free port with the tree's localhost certificate
 * (src/main/res/raw/star_netsfere_io.pem and stubs/server/star_netsfere_io-key.pem). Endpoints are
 * registered by name by the endpoint groups (UserEndpoints, ConversationEndpoints, ...); every change
 * goes to the user's change log (Store) and to the user's open /sub streams, or, with none open, as a
 * push (Push) to the user's registered device.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.constant.AppConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.AlgorithmConstraints;
import java.security.AlgorithmParameters;
import java.security.CryptoPrimitive;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.LongFunction;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class MessagingServer {
    /** The header that carries the session id, both ways. */
    public static final String SESSION_HEADER = "NetSfere-Session-Id";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static final Path DIRECTORY = Paths.get("stubs", "server");

    /** The endpoint groups; a new group is one more entry here. */
    private static final List<Consumer<MessagingServer>> GROUPS = List.of(UserEndpoints::new, ConversationEndpoints::new,
            ConversationMessageEndpoints::new, ConversationEditEndpoints::new, ContactEndpoints::new,
            UserAccountEndpoints::new, MfaEndpoints::new, ThirdPartyAuthEndpoints::new, AttachmentEndpoints::new,
            PollEndpoints::new, SessionEndpoints::new,
            MeetingSeenEndpoints::new,
            MeetingEndpoints::new, SettingsEndpoints::new, CallLogEndpoints::new, MeetingPointEndpoints::new,
            CloudStorageEndpoints::new, PresenceEndpoints::new);

    /** Serves one call of an endpoint: returns a JSONObject, JSONArray, String (sent as is), byte[] or null (404). */
    public interface Endpoint {
        Object serve(Call call) throws Exception;
    }

    /** One call: its parameters (query and form body), its uploaded files and, past the session check, its user and session. */
    public static final class Call {
        public final Map<String, String> params;
        public final Map<String, byte[]> files = new HashMap<>();
        public final Store.User user;
        public final String sessionId;

        Call(Map<String, String> params, Store.User user, String sessionId) {
            this.params = params;
            this.user = user;
            this.sessionId = sessionId;
        }

        public String param(String name) {
            return params.get(name);
        }

        public long longParam(String name, long otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
        }
    }

    /** An error reply: the status and the error object the app reads ({action: code}). */
    public static final class Refusal extends Exception {
        final int status;
        final JSONObject body;

        public Refusal(int status, String action, String code) {
            super(action + ":" + code);
            this.status = status;
            this.body = new JSONObject(Map.of(action, code));
        }
    }

    public final Store store;
    /** The pushes to the users' registered devices. */
    public final Push push;
    /** What resolve gives as the live and audio hosts; the call servers set their own. */
    public String liveHost;
    public String audioHost;
    /** The calls' signalling server (the live and audio hosts). */
    public CallRelay relay;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> openEndpoints = new ConcurrentHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** The device fields of the sign-in call that opened each session. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** The users' presence (syncpresence), told of each report and log-out. */
    PresenceEndpoints presence;
    private final Map<Long, List<Stream>> streams = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpsServer http;
    private ExecutorService executor;
    private AnchorHosts anchorHosts;

    private static final class Stream {
        final String sessionId;
        final HttpExchange exchange;

        Stream(String sessionId, HttpExchange exchange) {
            this.sessionId = sessionId;
            this.exchange = exchange;
        }
    }

    private MessagingServer(Store store) {
        this.store = store;
        this.push = new Push(store);
    }

    /**
     * Seeds the store from stubs/server/seed.json, registers the endpoint groups and serves HTTPS on
     * localhost on a free port. The JVM's default trust (javax.net.ssl.trustStore) is pointed at the
     * server's certificate.
     */
    public static MessagingServer start() throws Exception {
        MessagingServer server = new MessagingServer(Store.seeded(DIRECTORY.resolve("seed.json")));
        GROUPS.forEach(group -> group.accept(server));
        server.serve();
        return server;
    }

    /** Registers an endpoint that needs a signed-in session, by its name (the file name without .php). */
    public void handle(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Registers an endpoint that is called before sign-in (no session header needed). */
    public void handleOpen(String name, Endpoint endpoint) {
        openEndpoints.put(name, endpoint);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The anchor domain of this server: localhost:port. */
    public String domain() {
        return "localhost:" + port();
    }

    /** The target host resolve gives: the message server's paths hang under it. */
    public String targetHost() {
        return "https://" + domain() + "/";
    }

    /** Points the app at this server: the anchor domain and the URLs made from it, domain first. */
    public void pointAppAtIt() {
        AppConstant.ANCHOR_BASE_DOMAIN = domain();
        AppConstant.ANCHOR_BASE_URL = "https://" + AppConstant.ANCHOR_BASE_DOMAIN + "/";
        AppConstant.ANCHOR_SERVER_BASE_URL = AppConstant.ANCHOR_BASE_URL + "7/anchor-server/";
    }

    public void stop() {
        try {
            anchorHosts.stop();
        } catch (IOException ignored) {
            // already closed
        }
        relay.end();
        streams.values().forEach(list -> list.forEach(stream -> stream.exchange.close()));
        streams.clear();
        http.stop(0);
        executor.shutdownNow();
    }

    /** A new session of the user; its id travels in the session header. */
    public String openSession(Store.User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        sessions.put(id.toString(), user.id);
        return id.toString();
    }

    /** Ends the session and closes its streams; later calls with it are refused (forced logout). */
    public void endSession(String sessionId) {
        Long userId = sessions.remove(sessionId);
        List<Stream> open = userId == null ? null : streams.get(userId);
        if (open != null) {
            for (Stream stream : open) {
                if (stream.sessionId.equals(sessionId)) {
                    open.remove(stream);
                    stream.exchange.close();
                }
            }
        }
        if (userId != null) {
            presence.signedOut(userId);
        }
    }

    /**
     * The session leaves the /sub stream (the app goes to the background): its streams get no more
     * lines; the app closes them itself (were they ended here, its reader would connect again).
     */
    public void leaveStreams(String sessionId) {
        streams.values().forEach(open -> open.removeIf(stream -> stream.sessionId.equals(sessionId)));
    }

    /** The ids of the user's open sessions. */
    public List<String> sessionIdsOf(long userId) {
        return sessions.entrySet().stream().filter(e -> e.getValue() == userId).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /** How many sessions of the user are open. */
    public int sessionsOf(long userId) {
        return (int) sessions.values().stream().filter(id -> id == userId).count();
    }

    /** How many /sub streams of the user are open. */
    public int openStreams(long userId) {
        return streams.getOrDefault(userId, List.of()).size();
    }

    /** Writes one stream line [n, type, "<json>"] to each open /sub stream of the user. */
    public void publish(long userId, int type, JSONObject body) {
        List<Stream> open = streams.get(userId);
        if (open == null) {
            return;
        }
        byte[] line = (new JSONArray().put(System.currentTimeMillis()).put(type).put(body.toString()) + "\n")
                .getBytes(StandardCharsets.UTF_8);
        for (Stream stream : open) {
            synchronized (stream) {
                try {
                    OutputStream out = stream.exchange.getResponseBody();
                    out.write(line);
                    out.flush();
                } catch (IOException gone) {
                    open.remove(stream);
                    stream.exchange.close();
                }
            }
        }
    }

    /**
     * One messaging change (type 1) for each of the users: logged under the user's next sequence
     * number and written to the user's streams. The row may differ per user (rowFor).
     */
    public void change(Collection<Long> userIds, String table, JSONArray keys, String op,
                       LongFunction<JSONArray> rowFor) {
        for (long userId : userIds) {
            JSONArray row = rowFor.apply(userId);
            JSONArray entry = store.logChange(userId, table, keys, op, row);
            int seq = entry.optInt(0);
            publish(userId, 1, new JSONObject(Map.of("entries", new JSONArray().put(entry),
                    "seqRange", new JSONObject(Map.of("min", seq, "max", seq)))));
            if (openStreams(userId) == 0) {
                push.change(store.users.get(userId), table, op, row);
            }
        }
    }

    private void serve() throws Exception {
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        SSLContext tls = serverContext();
        http.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                params.setSSLParameters(tlsParameters(getSSLContext()));
            }
        });
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        relay = CallRelay.start(this, tls);
        liveHost = relay.url();
        audioHost = relay.url();
        anchorHosts = AnchorHosts.start(port());
        trustIt();
    }

    /**
     * The app puts SpongyCastle first among the JVM's providers; its RSASSA-PSS signer needs a
     * random source that JSSE does not hand it. So the handshake is TLS 1.2, signed with PKCS#1
     * (SHA256withRSA) rather than PSS.
     */
    static SSLParameters tlsParameters(SSLContext context) {
        SSLParameters ssl = context.getDefaultSSLParameters();
        ssl.setProtocols(new String[]{"TLSv1.2"});
        ssl.setAlgorithmConstraints(new NoPss());
        return ssl;
    }

    static final class NoPss implements AlgorithmConstraints {
        @Override
        public boolean permits(Set<CryptoPrimitive> primitives, String algorithm, AlgorithmParameters parameters) {
            return !algorithm.toUpperCase().contains("PSS");
        }

        @Override
        public boolean permits(Set<CryptoPrimitive> primitives, Key key) {
            return true;
        }

        @Override
        public boolean permits(Set<CryptoPrimitive> primitives, String algorithm, Key key, AlgorithmParameters parameters) {
            return permits(primitives, algorithm, parameters);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.php$", "");
        try {
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> params = parameters(exchange, files);
            String sessionId = exchange.getRequestHeaders().getFirst(SESSION_HEADER);
            Object reply;
            if (openEndpoints.containsKey(name)) {
                reply = serve(openEndpoints.get(name), new Call(params, null, sessionId));
                if (reply instanceof JSONObject && ((JSONObject) reply).has("sessionId")) {
                    params.put("lastActivityTime", String.valueOf(System.currentTimeMillis() / 1000));
                    devices.put(((JSONObject) reply).getString("sessionId"), params);
                }
            } else if (!endpoints.containsKey(name) && !name.equals("sub")) {
                reply = null;
            } else {
                Long userId = sessionId == null ? null : sessions.get(sessionId);
                if (userId == null) {
                    throw new Refusal(401, "forced-logout", "NotAut");
                }
                Call call = new Call(params, store.users.get(userId), sessionId);
                call.files.putAll(files);
                if (name.equals("sub")) {
                    exchange.sendResponseHeaders(200, 0);
                    exchange.getResponseBody().flush();
                    streams.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>()).add(new Stream(sessionId, exchange));
                    return;
                }
                reply = serve(endpoints.get(name), call);
            }
            respond(exchange, reply == null ? 404 : 200, reply == null ? "not found" : reply);
        } catch (Refusal refusal) {
            respond(exchange, refusal.status, refusal.body);
        } catch (Exception e) {
            e.printStackTrace();
            respond(exchange, 500, new JSONObject(Map.of("error", "SrvErr")));
        }
    }

    private Object serve(Endpoint endpoint, Call call) throws Exception {
        synchronized (store) {
            return endpoint.serve(call);
        }
    }

    private static void respond(HttpExchange exchange, int status, Object reply) throws IOException {
        byte[] body;
        if (reply == null) {
            body = new byte[0];
        } else if (reply instanceof byte[]) {
            body = (byte[]) reply;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static Map<String, String> parameters(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (!Multipart.read(exchange.getRequestHeaders().getFirst("Content-Type"), body, params, files)) {
                addForm(params, new String(body, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void addForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The server side of TLS: the tree's localhost certificate and its key. */
    static SSLContext serverContext() throws Exception {
        String pem = Files.readString(DIRECTORY.resolve("star_netsfere_io-key.pem"));
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        PrivateKey key = KeyFactory.getInstance("RSA", "SunRsaSign").generatePrivate(new PKCS8EncodedKeySpec(der));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("localhost", key, STORE_PASSWORD, new Certificate[]{certificate()});
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    private static Certificate certificate() throws Exception {
        byte[] pem = Files.readAllBytes(Paths.get("src", "main", "res", "raw", "star_netsfere_io.pem"));
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem));
    }

    /**
     * The client side, as on a device that trusts the certificate: javax.net.ssl.trustStore names a
     * store holding it, and the default socket factory of HttpsURLConnection is made again from that
     * setting (the JVM keeps the one it made first).
     */
    private static void trustIt() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("localhost", certificate());
        File file = File.createTempFile("localhost-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trusted.store(out, STORE_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
