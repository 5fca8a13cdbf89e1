/*
 * Stand-in for the network between a device and the support-ticket service, whose fixed host names
 * (ticket-service.example, ticket-staging.example, on the default port) the app's ticket socket
 * connects to: where the setting "netsfere.ticketService" (host:port) is set, as the ticket service
 * stand-in (stubs/server TicketService) sets it, a Java-WebSocket client for those names reaches that
 * address. The client's own TLS and its check of the host name against the certificate stay; other
 * clients connect as they would.
 */
package org.java_websocket.client;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.net.InetAddress;
import java.net.URI;
import java.util.Set;

@Implements(WebSocketClient.class)
public class ShadowWebSocketClient {
    private static final Set<String> NAMES = Set.of("ticket-service.example", "ticket-staging.example");
    @RealObject
    private WebSocketClient client;

    @Implementation
    protected void connect() {
        URI route = route();
        if (route != null) {
            // Listed hosts resolve to the property's host rather than to their own.
            client.setDnsResolver(uri -> InetAddress.getByName(route.getHost()));
        }
        reflector(Real.class, client).connect();
    }

    @Implementation
    protected int getPort() {
        URI route = route();
        // For those hosts the port comes from the property, not from the URI.
        return route != null ? route.getPort() : reflector(Real.class, client).getPort();
    }

    private URI route() {
        String setting = System.getProperty("netsfere.ticketService");
        return setting != null && NAMES.contains(client.getURI().getHost()) ? URI.create("//" + setting) : null;
    }

    @ForType(WebSocketClient.class)
    interface Real {
        @Direct
        void connect();

        @Direct
        int getPort();
    }
}
