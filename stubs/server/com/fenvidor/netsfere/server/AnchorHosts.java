/*
 * Stand-in for the network between a tester's device and the anchor servers: a local HTTPS proxy
 * (HTTP CONNECT, as a device's proxy setting uses it) that sends the connections for the fixed
 * anchor host names (anchor.prod-host.example and its dev and test variants, which the app picks by
 * the e-mail's domain) to the messaging server stand-in on this machine. The JVM is pointed at it by
 * its own proxy settings (https.proxyHost, https.proxyPort); localhost stays direct (the JVM's
 * default http.nonProxyHosts). A host name that is not an anchor's is refused (502). The stand-in's
 * certificate names the anchor hosts too, so the client's TLS checks pass end to end.
 */
package com.fenvidor.netsfere.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public class AnchorHosts {
    private static final Set<String> NAMES = Set.of("anchor.prod-host.example", "anchor.dev-host.example",
            "anchor.test-host.example");
    private final ServerSocket proxy;
    private final int target;

    private AnchorHosts(int target) throws IOException {
        this.target = target;
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "anchor-hosts-proxy");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** Starts the proxy to the stand-in on this port and points the JVM's HTTPS proxy setting at it. */
    static AnchorHosts start(int target) throws IOException {
        return new AnchorHosts(target);
    }

    void stop() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        proxy.close();
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client), "anchor-hosts-tunnel").start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Reads "CONNECT host:port ..." and its headers; for an anchor host, joins the client to the stand-in. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] request = readHead(in).split(" ");
            String host = request.length > 1 ? request[1].replaceFirst(":\\d+$", "") : "";
            OutputStream out = c.getOutputStream();
            // Plain HTTP requests (any method but CONNECT) also get 502, whereas an HTTP proxy
            // would forward them.
            if (!request[0].equals("CONNECT") || !NAMES.contains(host.toLowerCase())) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket standIn = new Socket()) {
                standIn.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), target));
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> pump(standIn, c), "anchor-hosts-back");
                back.start();
                pump(c, standIn);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
            // the client or the stand-in went away
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // one side closed
        }
    }

    /** The request line; the headers up to the empty line are read and dropped. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && !(head.length() >= 3 && head.substring(head.length() - 3).equals("\r\n\r") && c == '\n')) {
            head.append((char) c);
        }
        return head.toString().split("\r\n")[0];
    }
}
