/*
 * Runs the signaling side of a screen-share session over a secure WebSocket. It opens the socket,
 * sends start, stop, SDP, ICE and reconnect messages built by CallMessageFactory, and turns the
 * server's JSON replies into SignalingEvents callbacks. Every public call is posted to a private
 * HandlerThread, so outgoing messages leave in the order they were requested. roomState decides
 * what may be sent: it starts CLOSED, becomes NEW when the socket opens, and becomes CONNECTED
 * after a successful start or reconnect response; failures set it to ERROR and closes set it to
 * CLOSED. createConnection has to come first, then a start call; the stop, SDP and ICE sends read
 * signalingParameters, which only a successful start response sets.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.security.Crypto;
import com.fenvidor.netsfere.webrtc.SignalingParameters;
import com.fenvidor.netsfere.webrtc.audiocall.CallMessageFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.NotYetConnectedException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class ShareSocketClient implements IShareSocketClient {
    private static final String TAG = "ShareSocketClient";

    /**
     * Receives every outcome of this client: socket open and close, room joined, remote SDP and
     * ICE, stop notices and errors.
     */
    private final IShareSocketClient.SignalingEvents events;
    private final CallMessageFactory messageFactory;
    private WebSocketClient wsClient;
    /**
     * Gates the sends. Start messages go out only in NEW, stop and SDP messages only in CONNECTED,
     * and ERROR lets reportError notify just once.
     */
    private ConnectionState roomState;
    private IShareSocketClient.HostConnectionParameters connectionParameters;
    /**
     * Holds the ICE servers, initiator flag, netStreamId and reconnectId from the last successful
     * start response. It stays null until then, and later sends read netStreamId from it.
     */
    private SignalingParameters signalingParameters;
    /**
     * Runs on its own HandlerThread. The public methods post their work here, so sends and state
     * checks made through it run one at a time in posting order.
     */
    private final Handler handler;
    /**
     * Certificate stream, read only when getSslContext is asked to trust a bundled certificate.
     */
    private final InputStream cert;
    String shareTypeInProgress;

    private enum ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

    public ShareSocketClient(IShareSocketClient.SignalingEvents events, InputStream cert) {
        this.events = events;
        this.cert = cert;
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // The looper lives until disconnectFromRoom quits it. After that, posted work is no longer
        // run, so an instance cannot be reconnected.
        handler = new Handler(handlerThread.getLooper());
        messageFactory = new CallMessageFactory();
        roomState = ConnectionState.CLOSED;
        shareTypeInProgress = "none";
    }

    /**
     * Stores the parameters now but builds the URL later on the handler thread. Calling this again
     * while NEW or CONNECTED does nothing.
     */
    @Override public void createConnection(IShareSocketClient.HostConnectionParameters connectionParameters) {
        this.connectionParameters = connectionParameters;
        handler.post(this::createConnectionInternal);
    }

    @Override
    public void startScreenShare(Context context, String sharedBy, long reconnectId, boolean canStartScreenCapture ) {
        handler.post(() -> {
            // Only a freshly opened socket can start a share. Once CONNECTED, a second start
            // request is silently skipped.
            if (roomState == ConnectionState.NEW) {
                wsClient.send(messageFactory.createStartScreenShareMessage(context, sharedBy, reconnectId, canStartScreenCapture));
            }
        });
    }

    @Override
    public void startScreenShareForSecureMeet(Context context, String sharedBy, long reconnectId, String token, String shareUrl, long originalShare, boolean canStartScreenCapture ) {
        handler.post(() -> {
            if (roomState == ConnectionState.NEW) {
                wsClient.send(messageFactory.createStartScreenShareMessageForSecureMeet(context, sharedBy, reconnectId, token, shareUrl, originalShare, canStartScreenCapture));
            }
        });
    }

    @Override public void sendStopShare(String reason) {
        handler.post(() -> {
            // Before a successful start response there is no netStreamId, so the stop request is
            // dropped instead of sent.
            if (roomState == ConnectionState.CONNECTED) {
                wsClient.send(messageFactory.createStopShareMessage(reason, signalingParameters.netStreamId));
            }
        });
    }

    @Override
    public void reconnectSignalingSocket() {
        // Checks only that the socket is open, not roomState, so it can run in NEW after a reopen.
        // It reuses the netStreamId from the earlier start, and a reply with statusCode 0 moves
        // the state back to CONNECTED.
        handler.post(() -> {
            if (wsClient != null && wsClient.isOpen()) {
                wsClient.send(messageFactory.createShareReconnectMessage(signalingParameters.netStreamId));
            }
        });
    }

    @Override public void disconnectFromRoom() {
        handler.post(() -> {
            // Disconnects first and then quits the looper, so any work posted after this request
            // is never run.
            disconnectFromRoomInternal();
            handler.getLooper().quit();
        });
    }

    @Override public void sendAnswerSdp(final SessionDescription sdp) {
        handler.post(() -> {
            // An SDP sent before the start response succeeds is turned into a channel error rather
            // than silently dropped.
            if (roomState != ConnectionState.CONNECTED) {
                reportError("Sending answer SDP in non connected state.");
                return;
            }
            wsClient.send(messageFactory.createShareAnswerMessage(sdp, signalingParameters.netStreamId, signalingParameters.initiator));
        });
    }

    @Override public void sendShareOfferSDP(final SessionDescription sdp) {
        handler.post(() -> {
            if (roomState != ConnectionState.CONNECTED) {
                reportError("Sending share offer SDP in non connected state.");
                return;
            }
            wsClient.send(messageFactory.createShareOfferMessage(sdp, signalingParameters.netStreamId, signalingParameters.initiator));
        });
    }

    @Override public void sendLocalIceCandidate(final IceCandidate candidate) {
        handler.post(() -> {
            if (wsClient != null && wsClient.isOpen()) {
                wsClient.send(messageFactory.createOnIceCandidateMessage(candidate, signalingParameters.netStreamId));
            }
        });
    }

    /**
     * Does nothing; removals are never sent to the server.
     */
    @Override public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates) {
    }

    private void createConnectionInternal() {
        // CLOSED and ERROR both let a new socket be built, replacing any earlier wsClient
        // reference.
        if (roomState == ConnectionState.NEW || roomState == ConnectionState.CONNECTED) {
            return;
        }
        String connectUrl = getConnectionUrl(connectionParameters);
        NetsfereLog.d(TAG, "Connect to server: " + connectUrl, false);
        URI uri;
        try {
            // If the URL does not parse, no socket is created and the state stays as it was, with
            // no callback fired.
            uri = new URI(connectUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        // The callbacks below come from the WebSocket client itself, not through the handler.
        // onWebSocketMessage and the state changes in onOpen and onClose therefore run outside the
        // handler thread.
        wsClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                roomState = ConnectionState.NEW;
                events.onConnectionCreated();
            }

            @Override
            public void onMessage(String message) {
                onWebSocketMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                NetsfereLog.d(TAG, "onClose code = "+code +" remote = "+remote +" reason = "+ reason, false);
                // Any close, local or remote, returns the state to CLOSED. For example, a local
                // close() normally reports code 1000 with remote false and goes to onChannelClose,
                // while a dropped link with 1006 asks for a reconnect.
                roomState = ConnectionState.CLOSED;
                // 1006: abnormal closure
                if (code == 1006 ||
                        remote) {
                    events.onChannelReconnect();
                } else {
                    events.onChannelClose(reason);
                }
            }

            @Override
            public void send(String msg) {
                // Not-connected errors are logged and swallowed here, so the posted send calls
                // need no exception handling of their own.
                try {
                    super.send(msg);
                } catch (WebsocketNotConnectedException | NotYetConnectedException e) {
                    NetsfereLog.e(TAG, "Trying to send when websocket is not connected yet: " + e.getLocalizedMessage(), false);
                }
            }

            @Override
            public void onError(Exception ex) {
                NetsfereLog.d(TAG, "onError = "+ ex.getCause(), false);
                ex.printStackTrace();
            }
        };

        // This is to support secure wss web sockets
        try {
            // Passing false builds a TLS context with the platform's default trust managers; the
            // bundled certificate is not used on this path.
            SSLContext sslContext = getSslContext(false);
            // The socket comes unconnected from the SSL factory, and the client connects it when
            // connect() runs.
            wsClient.setSocket(sslContext.getSocketFactory().createSocket());
            // The library checks for a lost connection on this interval, in seconds; a lost link
            // then arrives as a close.
            wsClient.setConnectionLostTimeout(12);
            wsClient.connect();
        } catch (Exception e) {
            // Any failure here, such as a null SSL context, is only printed; no event is fired and
            // the state is left unchanged.
            e.printStackTrace();
        }
    }

    private void disconnectFromRoomInternal() {
        // The state is set to CLOSED before close() runs, so a send posted later finds neither NEW
        // nor CONNECTED.
        roomState = ConnectionState.CLOSED;
        if (wsClient != null) {
            wsClient.close();
            wsClient = null;
        }
        NetsfereLog.d(TAG, "Disconnect. Room state: " + roomState, false);
    }

    /**
     * Builds the live-socket URL. With srcOrgId 7, containerId c1 and emailId e, the hash input is
     * "7_c1_e" and the URL is hostUrl + "/4c697665/live?org=7&container=c1&email=e&authKey=" +
     * hash + "&pcount=2&action=screenShare". The values are inserted as-is, without URL encoding.
     */
    private String getConnectionUrl(HostConnectionParameters connectionParameters) {
        String url = "";
        try {
            String containerId = connectionParameters.containerId;
            String hashValue = connectionParameters.srcOrgId + "_" + containerId + "_" + connectionParameters.emailId;
            String authKey = new Crypto().new HASH().SHA256(hashValue);
            url = String.format("%s/%s/live?org=%s&container=%s&email=%s&authKey=%s&pcount=%s&action=%s",
                    connectionParameters.hostUrl,
                    "4c697665",
                    connectionParameters.srcOrgId,
                    containerId,
                    connectionParameters.emailId,
                    authKey,
                    2,
                    "screenShare");
            // Set only after an earlier successful start response with a non-zero reconnectId, so
            // a reconnect carries the old id and a first connection does not.
            if (signalingParameters != null && signalingParameters.reconnectId != 0) {
                url += "&reconnectId=" + signalingParameters.reconnectId;
            }
        } catch (NoSuchAlgorithmException e) {
            // If hashing fails, the method returns an empty string, which createConnectionInternal
            // still tries to parse.
            e.printStackTrace();
        }
        return url;
    }

    private SSLContext getSslContext(boolean trustBundledCertificate) {
        SSLContext sslContext = null;
        if (!trustBundledCertificate) {
            try {
                sslContext = SSLContext.getInstance("TLS");
                // Null arguments make the TLS context use the platform default key managers, trust
                // managers and random source.
                sslContext.init(null, null, null);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
        } else {
            TrustManagerFactory tmf;
            try {
                // Mark and reset the stream so the certificate can be read from it again
                if (cert.markSupported()) {
                    cert.mark(100);
                }
                // Reads one certificate from the stream. That certificate becomes the only trust
                // anchor for this context.
                Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(cert);
                System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());

                // Create a KeyStore containing our trusted CAs
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);

                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);

                // Create an SSLContext that uses our TrustManager
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                // Runs only after every step above has succeeded. If the stream does not support
                // mark, reset throws an IOException that is caught after sslContext has already
                // been set, so the built context is still returned.
                cert.reset();
            } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException e) {
                // return whatever context was created before the failure
            }
        }
        // Returns null if a failure happened before any context was created. The caller then fails
        // in createSocket and only prints the error.
        return sslContext;
    }

    private void onWebSocketMessage(String msg) {
        // A message that arrives after close is logged and dropped.
        if (wsClient.isClosed()) {
            NetsfereLog.e(TAG, "Got WebSocket message in non open state.", false);
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(msg);
            // The "id" field picks the handler; ids not listed are ignored, and a missing id ends
            // up in the JSONException catch.
            String type = json.getString("id");
            switch (type) {
                case "startShareResponse":
                    processStartShareResponseMessage(json);
                    break;
                case "shareSdpAnswer":
                    processShareSDPAnswerMessage(json);
                    break;
                case "shareSdpOffer":
                    processShareSDPOfferMessage(json);
                    break;
                case "iceCandidate":
                    processIceCandidate(json);
                    break;
                case "onIceCandidateResponse":
                    processOnIceCandidateResponse(json);
                    break;
                case "ping":
                    processPingResponse();
                    break;
                case "mediaFlowChange":
                    processMediaFlowChange(json);
                    break;
                case "networkStatus":
                    processNetworkStatusMessage(json);
                    break;
                case "reconnectShareResponse":
                    processShareReconnectResponseMessage(json);
                    break;
                case "reconnectStatus":
                    processReconnectStatusMessage(json);
                    break;
                case "stopShare":
                    processStopShareMessage(json);
                    break;
                case "stopShareResponse":
                    processStopShareResponseMessage(json);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one IceServer per entry that has "urls". A missing "urls" throws, which stops the
     * loop and returns the servers parsed so far.
     */
    private List parseIceServers(JSONArray jsonArray) {
        List iceServerList = new LinkedList();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String iceDetails = jsonObject.toString();
                String urls = jsonObject.getString("urls");
                // The presence check runs against the serialized object, so a missing username or
                // credential becomes an empty string instead of an exception.
                String username = iceDetails.contains("username") ? jsonObject.getString("username") : "";
                String credential = iceDetails.contains("credential") ? jsonObject.getString("credential") : "";

                if (urls != null) {
                    iceServerList.add(new PeerConnection.IceServer(urls, username, credential));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iceServerList;
    }

    /**
     * sdpMid, sdpMLineIndex and candidate are all required; if any is missing, the candidate is
     * logged and never reaches events.
     */
    private void processIceCandidate(JSONObject msg) {
        try {
            JSONObject iceCandidateObject = msg.getJSONObject("candidate");
            String sdpMid = iceCandidateObject.getString("sdpMid");
            int sdpMLineIndex = iceCandidateObject.getInt("sdpMLineIndex");
            String sdpCandidate = iceCandidateObject.getString("candidate");
            IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, sdpCandidate);
            events.onRemoteIceCandidate(candidate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processOnIceCandidateResponse(JSONObject msg) {
        try {
            String responseStatus = msg.getString("status");
            // Only "failure", in any letter case, counts as an error. A failure without
            // "statusMessage" throws and is only printed, so no error event fires.
            if (responseStatus.equalsIgnoreCase("failure")) {
                reportError(msg.getString("statusMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processPingResponse() {
        // Pongs go out only in CONNECTED, so pings that arrive while the state is NEW or ERROR get
        // no answer.
        if (roomState == ConnectionState.CONNECTED) {
            wsClient.send(messageFactory.createPongMessage());
        }
    }

    private void processMediaFlowChange(JSONObject msg) {
        try {
            String netStreamId = msg.getString("netStreamId");
            String status = msg.getString("status");
            // Only a "flowing" status is forwarded, and netStreamId and status must both be
            // present or the message is dropped.
            if (status.equalsIgnoreCase("flowing")) {
                events.onMediaFlowChange();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processNetworkStatusMessage(JSONObject msg) {
        // optString returns "" when the key is missing, so an absent or empty message is not
        // forwarded.
        String statusMessage = msg.optString("statusMessage");
        if (!TextUtils.isEmpty(statusMessage))
            events.onNetworkStatusReceived(statusMessage);
    }

    private void processShareReconnectResponseMessage(JSONObject msg) {
        try {
            // All five fields are required before anything happens. If they are present, the
            // status is passed on whatever the result, but only statusCode 0 moves the state to
            // CONNECTED.
            int statusCode = msg.getInt("statusCode");
            String status = msg.getString("status");
            String netStreamId = msg.getString("netStreamId");
            String statusMessage = msg.getString("statusMessage");
            String type = msg.getString("type");
            if (statusCode == 0)
                roomState = ConnectionState.CONNECTED;
            events.onChannelReconnectResponse(status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processReconnectStatusMessage(JSONObject msg) {
        try {
            String status = msg.getString("status");
            String netStreamId = msg.getString("netStreamId");
            String statusMessage = msg.getString("statusMessage");
            String type = msg.getString("type");
            // Forwarded only when all four fields are present; just status and statusMessage reach
            // the listener.
            events.onReconnectStatusUpdate(status, statusMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processStartShareResponseMessage(JSONObject msg) {
        try {
            int statusCode = msg.getInt("statusCode");
            String statusMessage = msg.getString("statusMessage");
            // A statusCode of 0 means the share started. Any other code is logged and turned into
            // a channel error without changing signalingParameters.
            if (statusCode == 0) {
                String netStreamId = msg.getString("netStreamId");
                long reconnectId = msg.getLong("reconnectId");
                boolean roomCanAnnotate = msg.getBoolean("roomCanAnnotate");
                String role = msg.getString("role");

                List iceServers = parseIceServers(msg.getJSONArray("iceServerList"));
                // Only the role "presenter" makes this side the initiator; any other role, such as
                // a viewer, gives false.
                boolean initiator = role.equals("presenter");
                signalingParameters = new SignalingParameters(iceServers, initiator, netStreamId, reconnectId);
                // The state must be CONNECTED before onConnectedToRoom runs, so that SDP sent from
                // that callback passes the state check.
                roomState = ConnectionState.CONNECTED;
                events.onConnectedToRoom(signalingParameters);
            } else {
                NetsfereLog.d(TAG, "StartShareResponse = " + statusMessage, false);
                reportError(statusMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processShareSDPAnswerMessage(JSONObject msg) {
       try {
           String netStreamId = msg.getString("netStreamId");
           String role = msg.getString("role");
           String sdpAnswerString = msg.getString("sdpAnswer");
           String webRtcType = msg.getString("webRtcType");
           // The SDP is marked as an ANSWER; netStreamId, role and webRtcType must also be present
           // or the answer is dropped.
           final SessionDescription sdpAnswer = new SessionDescription(SessionDescription.Type.ANSWER, sdpAnswerString);
           NetsfereLog.i(TAG, "Remote Description Set", false);
           events.onRemoteDescription(sdpAnswer);

       } catch (JSONException e) {
           e.printStackTrace();
       }
    }

    private void processShareSDPOfferMessage(JSONObject msg) {
        try {
            String netStreamId = msg.getString("netStreamId");
            String role = msg.getString("role");
            String sdpAnswerString = msg.getString("sdpOffer");
            String webRtcType = msg.getString("webRtcType");
            // Built as an OFFER even though the local variable is named for an answer; it goes to
            // the same onRemoteDescription callback as answers.
            final SessionDescription sdpAnswer = new SessionDescription(SessionDescription.Type.OFFER, sdpAnswerString);
            NetsfereLog.i(TAG, "Remote Description Set", false);
            events.onRemoteDescription(sdpAnswer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processStopShareMessage(JSONObject msg) {
        try {
            String netStreamId = msg.getString("netStreamId");
            String reason = msg.getString("stopShareReason");
           // netStreamId and stopShareReason must both be present before the stop notice is
           // forwarded.
           events.onStopShare(reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private void processStopShareResponseMessage(JSONObject msg) {
        try {
            // A missing statusCode throws and suppresses the callback. Otherwise
            // onStopShareResponse fires for success and failure alike, with an empty string when
            // statusMessage is absent.
            int statusCode = msg.getInt("statusCode");
            if (statusCode == 0) {
                String netStreamId = msg.getString("netStreamId");
            }
            String errorMessage = msg.optString("statusMessage");
            events.onStopShareResponse(errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The error is logged at once, but the state change is posted to the handler. Only the first
     * error after leaving ERROR reaches onChannelError; later ones are only logged until a close
     * or a new connection resets the state.
     */
    private void reportError(final String errorMessage) {
        NetsfereLog.e(TAG, errorMessage, false);
        handler.post(() -> {
            if (roomState != ConnectionState.ERROR) {
                roomState = ConnectionState.ERROR;
                events.onChannelError(errorMessage);
            }
        });
    }
}
