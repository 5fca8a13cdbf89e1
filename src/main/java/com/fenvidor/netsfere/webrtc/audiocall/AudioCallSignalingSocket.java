/*
 * Runs the WebSocket signaling for a group audio call. Public methods post their work to one
 * private HandlerThread, which builds messages with CallMessageFactory and writes them to
 * wsClient. Incoming text is parsed by its "id" and turned into callbacks on the SignalingEvents
 * listener. The calls must come in order: createConnection opens the socket, and once
 * onConnectionCreated fires, a join call sends the room request. A successful join response stores
 * SignalingParameters, marks the room CONNECTED and starts a ping timer. If a ping is missed, the
 * socket is closed with code 1006 so the listener is asked to reconnect, and the new URL carries
 * the stored reconnectId.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.BusyListModel;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.security.Crypto;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.SignalingParameters;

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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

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

/**
 * Signaling client for one call, with a single socket and a single handler thread per instance;
 * roomState is shared by the handler thread, the socket's callback thread and the ping timer
 * thread.
 */
public class AudioCallSignalingSocket implements ISignalingClient {
    /**
     * Also used as the name of the HandlerThread started in the constructor.
     */
    private static final String TAG = "SignalingSocketClient";
    /**
     * Path segment placed between the host URL and "/live" in the connection URL built by
     * getConnectionUrl.
     */
    private static final String WS_HANDLER_ID_GROUP = "4c697665";
    /**
     * Value of the "action" query parameter in the connection URL.
     */
    private static final String WS_GROUP_ACTION = "group";
    /**
     * Ping timer period in milliseconds. The first tick runs at once, and then one runs every 5000
     * ms. If no message arrives between two ticks, the socket is closed, so a silent gap of about
     * 5 to 10 seconds triggers a reconnect.
     */
    private static final int PING_TIME_OUT = 5000;
    private final ISignalingClient.SignalingEvents events;
    /**
     * Certificate stream that is read only when getSslContext(true) runs; it is marked and reset
     * so the same stream can be read again.
     */
    private final InputStream cert;
    /**
     * Handler on this instance's own thread; posting to it keeps sends and room changes in the
     * order the caller made them.
     */
    private final Handler handler;
    private final CallMessageFactory messageFactory;
    /**
     * Number of ping timer ticks since the last incoming message. Each received message sets it
     * back to 0, and a tick that finds it at 1 or more closes the socket.
     */
    private int pingCount;
    /**
     * Null while no ping check runs, so startPingCheck never creates a second timer.
     */
    private Timer pingCheckTimer;
    /**
     * Null until a join response succeeds; the send paths that read netStreamId from it depend on
     * the join having finished.
     */
    private SignalingParameters signalingParameters;
    /**
     * Read by getConnectionUrl and getParticipantModel; hostUrl is overwritten when a join
     * response names a server.
     */
    private HostConnectionParameters connectionParameters;
    private WebSocketClient wsClient;
    /**
     * Moves from CLOSED to NEW when the socket opens, then to CONNECTED after a join or reconnect
     * response; it goes to ERROR through reportError or to CLOSED on close or disconnect.
     */
    private ConnectionState roomState;
    /**
     * Holds "none" until the server reports a share type; the value "screen" is what makes
     * onCallConnected receive true.
     */
    private String shareTypeInProgress;

    private enum ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

    /**
     * Starts a dedicated looper thread for this instance. roomState begins as CLOSED so that the
     * first createConnectionInternal call passes its guard.
     */
    public AudioCallSignalingSocket(ISignalingClient.SignalingEvents events, InputStream cert) {
        this.events = events;
        this.cert = cert;
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        messageFactory = new CallMessageFactory();
        this.roomState = ConnectionState.CLOSED;
        this.shareTypeInProgress = "none";
    }

    @Override
    public void createConnection(HostConnectionParameters connectionParameters) {
        // Stored before posting because createConnectionInternal reads it later, on the handler
        // thread.
        this.connectionParameters = connectionParameters;
        // Posting keeps the connect ahead of any join or send that is posted after it.
        handler.post(this::createConnectionInternal);
    }

    @Override
    public void connectToRoom(String netStreamId, Context context, long orgId, long containerId,
                              Set participantIds, String groupCallMode, String launchPoint, String groupId) {
        // The join goes out only if the socket is already open; otherwise it is dropped without
        // any callback, so callers should wait for onConnectionCreated.
        handler.post(() -> connectToRoomInternal(netStreamId, context, orgId, containerId, participantIds,
                groupCallMode, launchPoint, groupId));
    }

    @Override
    public void connectToRoomSecureMeet(String netStreamId, Context context, long orgId, long containerId,
                                        String displayName, String groupId, String emailId, String groupCallMode,
                                        long participantId, String launchPoint, long userId) {
        handler.post(() -> {
            NetsfereLog.d(TAG, "Connect. Room state: " + roomState, false);
            // Requires that createConnection has already built wsClient, since it is used here
            // with no null check.
            if(wsClient.isOpen()){
                wsClient.send(messageFactory.createJoinGroupCallMessageForSecureMeet(netStreamId, context,
                        orgId, containerId, displayName, groupId, emailId, groupCallMode, participantId, launchPoint, userId));
            }
        });
    }

    @Override
    public void reconnectSignalingSocket(boolean isMuted) {
        handler.post(() -> {
            if (wsClient != null && wsClient.isOpen()) {
                // The muted flag becomes the action "mute"; an unmuted reconnect sends an empty
                // action.
                String action = isMuted ? "mute" : "";
                // Reuses the netStreamId from the last successful join, so signalingParameters
                // must be set before this runs.
                wsClient.send(messageFactory.createGroupCallReconnectMessage(signalingParameters.netStreamId, action));
            }
        });
    }

    @Override
    public void disconnectFromRoom() {
        handler.post(() -> {
            // Closes the socket and stops the ping check before the looper quits.
            disconnectFromRoomInternal();
            // After the looper quits, later posts to this handler are not run, so this instance
            // can't be connected again.
            handler.getLooper().quit();
        });
    }

    @Override
    public void sendOfferSdp(SessionDescription sessionDescription, boolean videoEnabled) {
        handler.post(() -> {
            // An offer needs the netStreamId from the join response, so here it is refused and
            // reported as an error instead of being dropped silently.
            if (roomState != ConnectionState.CONNECTED) {
                reportError("Sending offer SDP in non connected state.");
                return;
            }
            wsClient.send(messageFactory.createOfferMessage(sessionDescription,
                    signalingParameters.netStreamId, videoEnabled));
        });
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate iceCandidate) {
        handler.post(() -> {
            if (wsClient != null && wsClient.isOpen()) {
                wsClient.send(messageFactory.createOnIceCandidateMessage(iceCandidate, signalingParameters.netStreamId));
            }
        });
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] iceCandidates) {
    }

    @Override
    public void sendHangUpMessage(String reason, String streamType, ArrayList busyList) {
        handler.post(() -> {
            // Hangup is also allowed in NEW, where the socket is open but no join has completed,
            // so a call can be ended before the join response arrives.
            if (roomState != ConnectionState.CONNECTED && roomState != ConnectionState.NEW) {
                return;
            }
            // The busy path sends no busy list and is sent only once signalingParameters exists.
            if(reason.equals("busy")){
                if (signalingParameters != null) {
                    wsClient.send(messageFactory.createHangupMessage(reason, signalingParameters.netStreamId,
                            streamType, null, false));
                }
            } else {
                // With no join yet, the stream id comes from the first busy list entry and the
                // last flag is true. For example, a busy list whose first BusyListModel holds
                // netStreamId "s1" sends a hangup for "s1". An empty or null list sends nothing.
                if (this.signalingParameters == null) {
                    if (busyList != null && !busyList.isEmpty()) {
                        String netStreamId = ((BusyListModel) busyList.get(0)).getNetStreamId();
                        wsClient.send(messageFactory.createHangupMessage(reason, netStreamId, streamType, busyList, true));
                    }
                } else {
                    wsClient.send(messageFactory.createHangupMessage(reason, signalingParameters.netStreamId,
                            streamType, busyList, false));
                }
                // Clears the list the caller passed in, so the caller's own list is emptied after
                // each non-busy hangup.
                if (busyList != null) {
                    busyList.clear();
                }
            }
        });
    }

    @Override
    public void sendAnswerCall(String action) {
        handler.post(() -> {
            // In any state other than CONNECTED the answer is dropped without an error.
            if (roomState == ConnectionState.CONNECTED) {
                wsClient.send(messageFactory.createAnswerCallMessage(action,
                        signalingParameters.netStreamId));
            }
        });
    }

    @Override
    public void sendGroupCallAction(long[] canonicalPids, long[] canJoinIds, String action) {
        handler.post(() -> {
            // Dropped without notice unless the room is CONNECTED.
            if (roomState == ConnectionState.CONNECTED) {
                wsClient.send(messageFactory.createGroupCallActionMessage(signalingParameters.netStreamId,
                        canonicalPids, canJoinIds, action));
            }
        });
    }

    @Override
    public void sendRemoveParticipantRequest(String participantId) {
        handler.post(() -> {
            // Needs a completed join, both for the state check and for netStreamId.
            if (roomState == ConnectionState.CONNECTED) {
                wsClient.send(messageFactory.createRemoveParticipantMessage(
                        signalingParameters.netStreamId, participantId));
            }
        });
    }

    @Override
    public void sendEntryAuthorizationResponseMessage(String clientAuthToken, boolean entryAuthorized,
                                                      String emailId) {
        handler.post(() -> {
            // Answers an entry request that came in through onEntryAuthorizationRequestReceived;
            // it is sent only while CONNECTED.
            if (roomState == ConnectionState.CONNECTED) {
                wsClient.send(messageFactory.createEntryAuthorizationResponseMessage(clientAuthToken,
                        entryAuthorized, emailId));
            }
        });
    }

    @Override
    public void sendCancelEntryAuthorizationResponseMessage(String clientAuthToken) {
        handler.post(() -> {
            // Sent only while CONNECTED; otherwise nothing happens.
            if (roomState == ConnectionState.CONNECTED) {
                wsClient.send(messageFactory.createCancelEntryAuthorizationResponseMessage(clientAuthToken));
            }
        });
    }

    /**
     * Opens a new socket only from CLOSED or ERROR, replacing any earlier wsClient; calls made
     * while NEW or CONNECTED return without doing anything.
     */
    private void createConnectionInternal() {
        if (roomState == ConnectionState.NEW || roomState == ConnectionState.CONNECTED) {
            return;
        }
        // Once a join has succeeded, the URL also carries reconnectId, so the server can tie the
        // new socket to the earlier session.
        String protocolUrl = getConnectionUrl(connectionParameters);
        NetsfereLog.d(TAG, "Connect to server: " + protocolUrl, false);
        URI uri;
        try {
            // A malformed URL ends the attempt with roomState unchanged, and the listener gets no
            // callback.
            uri = new URI(protocolUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        // Subclass that ties socket events to roomState and to listener callbacks; these callbacks
        // run on the WebSocket library's own thread, not on the handler thread.
        wsClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                // The state becomes NEW only once the socket is open, and before the listener hears
                // of it, so a message it posts at once is sent. CONNECTED is set later, after a
                // successful join or reconnect response.
                roomState = ConnectionState.NEW;
                events.onConnectionCreated();
            }

            @Override
            public void onMessage(String message) {
                onWebSocketMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                NetsfereLog.d(TAG, "onClose code = " + code + " remote = " + remote + " reason = " + reason, false);
                // Every close stops the ping check, so a dead socket can't trigger a second close.
                roomState = ConnectionState.CLOSED;
                stopPingCheck();
                // Code 1006, the abnormal-closure code that the ping timer also uses, or any close
                // started by the server, leads to reconnect. Only a local close with another code
                // reaches onChannelClose.
                if (code == 1006 || remote) {
                    events.onChannelReconnect();
                    return;
                }
                events.onChannelClose(reason);
            }

            @Override
            public void send(String text) {
                // Send failures on a socket that isn't connected are logged and not thrown, so a
                // message sent in the wrong state is simply lost.
                try {
                    super.send(text);
                } catch (WebsocketNotConnectedException | NotYetConnectedException e) {
                    NetsfereLog.e(TAG, "Trying to send when websocket is not connected yet: " + e.getLocalizedMessage(), e, false);
                }
            }

            @Override
            public void onError(Exception ex) {
                // Errors are only logged; onError changes no state, which is left to onClose.
                NetsfereLog.d(TAG, "onError = " + ex.getCause(), false);
                ex.printStackTrace();
            }
        };
        try {
            // Passing false uses the platform's default trust, not the bundled certificate. The
            // factory must be set before connect starts the handshake.
            wsClient.setSocketFactory(getSslContext(false).getSocketFactory());
            // Starts the connection without blocking; the result comes back through onOpen or
            // onClose.
            wsClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectToRoomInternal(String netStreamId, Context appContext, long orgId,
                                       long containerId, Set participantIds, String groupCallMode, String launchPoint,
                                       String groupId) {
        NetsfereLog.d(TAG, "Connect. Room state: " + roomState, false);
        // The join message is sent only while the socket is open; otherwise the call has no
        // effect.
        if(wsClient.isOpen()){
            wsClient.send(messageFactory.createJoinGroupCallMessage(netStreamId, appContext, orgId, containerId,
                    participantIds, groupCallMode, launchPoint, groupId));
        }
    }

    private void disconnectFromRoomInternal() {
        // The state is set before close so that the posted tasks that follow see CLOSED, whatever
        // onClose later does.
        roomState = ConnectionState.CLOSED;
        stopPingCheck();
        if (wsClient != null) {
            wsClient.close();
            // Clearing the field makes the senders that check for null skip their work after a
            // disconnect.
            wsClient = null;
        }
        NetsfereLog.d(TAG, "Disconnect. Room state: " + roomState, false);
    }

    /**
     * Builds the WebSocket URL from the host, org, container and email, adding a hash of those
     * values as authKey.
     */
    private String getConnectionUrl(HostConnectionParameters connectionParameters) {
        String protocolUrl = "";
        try {
            String emailId = connectionParameters.emailId;
            String srcOrgId = connectionParameters.srcOrgId;
            String srcContainerId = connectionParameters.containerId;
            String urlToHash = srcOrgId + "_" + srcContainerId + "_" + emailId;
            String authKey = new Crypto().new HASH().SHA256(urlToHash);
            // pcount is always sent as 2.
            protocolUrl = String.format("%s/%s/live?org=%s&container=%s&email=%s&authKey=%s&pcount=%s&action=%s",
                    connectionParameters.hostUrl, WS_HANDLER_ID_GROUP, srcOrgId, srcContainerId, emailId, authKey,
                    2, WS_GROUP_ACTION);
            // A reconnectId of 0 means none was received, so the parameter is left out.
            if (signalingParameters != null && signalingParameters.reconnectId != 0) {
                protocolUrl = protocolUrl + "&reconnectId=" + signalingParameters.reconnectId;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns an empty string if hashing fails.
        return protocolUrl;
    }

    /**
     * false gives a TLS context with default trust; true gives one that trusts only the CA read
     * from the cert stream.
     */
    private SSLContext getSslContext(boolean trustBundledCertificate) {
        SSLContext sslContext = null;
        if (!trustBundledCertificate) {
            try {
                sslContext = SSLContext.getInstance("TLS");
                // null arguments select the default key managers, trust managers and random
                // source.
                sslContext.init(null, null, null);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (cert.markSupported()) {
                    // The mark lets the reset below rewind the stream, so a later call can parse
                    // the certificate again.
                    cert.mark(100);
                }
                // Parses a single X.509 certificate from the current position of the stream.
                Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(cert);
                System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // Loading with null creates an empty key store that holds only the CA added next.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                // The trust managers built from this store accept only chains that lead to the
                // bundled CA.
                tmf.init(keyStore);
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                // Rewinds to the mark for the next call; this runs only if every step before it
                // succeeded.
                cert.reset();
            } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException e) {
                // returns whatever context was created before the failure
            }
        }
        return sslContext;
    }

    private void onWebSocketMessage(String message) {
        // Messages that arrive after the socket has closed are dropped before they can change
        // state or reset pingCount.
        if (wsClient.isClosed()) {
            NetsfereLog.e(TAG, "Got WebSocket message in non open state.", false);
            return;
        }
        NetsfereLog.e(TAG, "Message = " + message, false);
        // Any message, not just a ping, counts as proof that the connection is alive for the ping
        // timer.
        pingCount = 0;
        try {
            int messageType;
            JSONObject json = new JSONObject(message);
            // A message without "id" throws, and the catch below ignores the whole message.
            String id = json.getString("id");
            // Maps each id string to an internal code used by the second switch; an unknown id
            // becomes -1 and is ignored.
            switch (id) {
                case "patch":
                    messageType = 2;
                    break;
                case "entryAuthorizationRequest":
                    messageType = 20;
                    break;
                case "joinGroupCallResponse":
                    messageType = 0;
                    break;
                case "joinGroupReconnectResponse":
                    messageType = 3;
                    break;
                case "groupCallAction":
                    messageType = 4;
                    break;
                case "groupCallActionResponse":
                    messageType = 5;
                    break;
                case "ping":
                    messageType = 8;
                    break;
                case "ring":
                    messageType = 9;
                    break;
                case "mediaFlowChange":
                    messageType = 10;
                    break;
                case "callerMediaFlowChange":
                    messageType = 11;
                    break;
                case "removeParticipantResponse":
                    messageType = 17;
                    break;
                case "shareStarted":
                    messageType = 18;
                    break;
                case "shareStopped":
                    messageType = 19;
                    break;
                case "setupCallSessionResponse":
                    messageType = 1;
                    break;
                case "iceCandidate":
                    messageType = 6;
                    break;
                case "onIceCandidateResponse":
                    messageType = 7;
                    break;
                case "connected":
                    messageType = 12;
                    break;
                case "networkStatus":
                    messageType = 13;
                    break;
                case "hangup":
                    messageType = 14;
                    break;
                case "hangupResponse":
                    messageType = 15;
                    break;
                case "reconnectStatus":
                    messageType = 16;
                    break;
                case "cancelEntryAuthorizationRequest":
                    messageType = 21;
                    break;
                case "avatarData":
                    messageType = 22;
                    break;
                default:
                    messageType = -1;
            }
            // Dispatches each code to its handler; every handler parses its own fields and calls
            // the listener.
            switch (messageType) {
                case 0:
                    processJoinGroupCallResponse(json);
                    break;
                case 1:
                    processSetupCallSessionResponse(json);
                    break;
                case 2:
                    processGroupCallPatchMessage(json);
                    break;
                case 3:
                    processJoinGroupReconnectResponse(json);
                    break;
                case 4:
                    processGroupCallActionMessage(json);
                    break;
                case 5:
                    processGroupCallActionResponseMessage(json);
                    break;
                case 6:
                    processIceCandidate(json);
                    break;
                case 7:
                    processOnIceCandidateResponse(json);
                    break;
                case 8:
                    processPingResponse();
                    break;
                case 9:
                    processRingMessage(json);
                    break;
                case 10:
                    processMediaFlowChange(json);
                    break;
                case 11:
                    processCallerMediaFlowChange(json);
                    break;
                case 12:
                    processConnectedMessage(json);
                    break;
                case 13:
                    processNetworkStatusMessage(json);
                    break;
                case 14:
                    processHangupMessage(json);
                    break;
                case 15:
                    processHangupResponse(json);
                    break;
                case 16:
                    processReconnectStatusMessage(json);
                    break;
                case 17:
                    processRemoveParticipantResponseMessage(json);
                    break;
                case 18:
                    processShareStartedMessage(json);
                    break;
                case 19:
                    processShareStopMessage(json);
                    break;
                case 20:
                    processEntryAuthorizationRequest(json);
                    break;
                case 21:
                    processCancelEntryAuthorizationRequest(json);
                    break;
                case 22:
                    processAvatarData(json);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the IceServer list from the join response. Each entry needs "urls", while a missing
     * username or credential defaults to an empty string.
     */
    private List parseIceServers(JSONArray iceServersArray) {
        List iceServerList = new LinkedList();
        try {
            for (int index = 0; index < iceServersArray.length(); index++) {
                JSONObject iceServerObj = iceServersArray.getJSONObject(index);
                String iceDetails = iceServerObj.toString();
                String url = iceServerObj.getString("urls");
                // Whether the key is present is tested by a substring search of the serialized
                // entry; getString is called only when the word is found.
                String userName = iceDetails.contains("username") ? iceServerObj.getString("username") : "";
                String credential = iceDetails.contains("credential") ? iceServerObj.getString("credential") : "";
                iceServerList.add(new PeerConnection.IceServer(url, userName, credential));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iceServerList;
    }

    private void processSetupCallSessionResponse(JSONObject json) {
        try {
            String status = json.getString("status");
            // The status is compared ignoring case; any value other than success or failure is
            // ignored.
            if (status.equalsIgnoreCase("success")) {
                String description = json.getString("sdpAnswer");
                // The server's sdpAnswer becomes the remote ANSWER description for the peer
                // connection.
                SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, description);
                NetsfereLog.i(TAG, "Remote Description Set", false);
                events.onRemoteDescription(sessionDescription);
            } else if (status.equalsIgnoreCase("failure")) {
                String statusMessage = json.getString("statusMessage");
                reportError(statusMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processIceCandidate(JSONObject json) {
        try {
            // The candidate object must contain sdpMid, sdpMLineIndex and candidate; if any is
            // missing, the candidate is dropped.
            JSONObject candidateObj = json.getJSONObject("candidate");
            String sdpMid = candidateObj.getString("sdpMid");
            int sdpMLineIndex = candidateObj.getInt("sdpMLineIndex");
            String candidate = candidateObj.getString("candidate");
            IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, candidate);
            events.onRemoteIceCandidate(iceCandidate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processOnIceCandidateResponse(JSONObject json) {
        try {
            String status = json.getString("status");
            // A success needs no action; only a failure is reported, through reportError.
            if (status.equalsIgnoreCase("success")) {
                return;
            }
            if (status.equalsIgnoreCase("failure")) {
                String statusMessage = json.getString("statusMessage");
                reportError(statusMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processPingResponse() {
        // Replies with a pong only after a join. pingCount was already reset when this message
        // arrived.
        if (roomState == ConnectionState.CONNECTED) {
            wsClient.send(messageFactory.createPongMessage());
        }
    }

    private void processRingMessage(JSONObject json) {
        try {
            // netStreamId must be present; if it is missing, getString throws and onCallReceived
            // is not called.
            String netStreamId = json.getString("netStreamId");
            events.onCallReceived();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processMediaFlowChange(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String status = json.getString("status");
            // Only the "flowing" status notifies the listener; other statuses are ignored.
            if (status.equalsIgnoreCase("flowing")) {
                events.onMediaFlowChange();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processCallerMediaFlowChange(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String status = json.getString("status");
            // As above, only "flowing" triggers the callback.
            if (status.equalsIgnoreCase("flowing")) {
                events.onCallerMediaFlowChange();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processConnectedMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String status = json.getString("status");
            if (status.equalsIgnoreCase("success")) {
                // If the key is absent, the earlier value is kept. For example, a join response
                // that set "screen" followed by a connected message without the key still gives
                // true.
                if (json.has("shareTypeInProgress")) {
                    shareTypeInProgress = json.getString("shareTypeInProgress");
                }
                events.onCallConnected(shareTypeInProgress.equals("screen"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processNetworkStatusMessage(JSONObject json) {
        // optString returns an empty string for a missing key, so a message without statusMessage
        // produces no callback.
        String status = json.optString("statusMessage");
        if (!TextUtils.isEmpty(status)) {
            events.onNetworkStatusReceived(status);
        }
    }

    private void processHangupMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            // Both netStreamId and hangupReason must be present for the listener to be told.
            String hangupReason = json.getString("hangupReason");
            events.onCallHangup(hangupReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread, not the handler thread. Without a joined session, nothing is
     * sent and busyList is left as it is.
     */
    @Override
    public void sendHangupResponse(ArrayList busyList) {
        if (signalingParameters == null) {
            return;
        }
        wsClient.send(messageFactory.createHangupResponseMessage(signalingParameters.netStreamId,
                null, null, busyList));
        if (busyList != null) {
            // Like sendHangUpMessage, this empties the caller's list after sending.
            busyList.clear();
        }
    }

    private void processHangupResponse(JSONObject json) {
        String errorMessage = "";
        // On success the error message stays empty, so the listener gets an empty string for
        // success and the server's statusMessage otherwise.
        if (json.optString("status").equals("success")) {
            String netStreamId = json.optString("netStreamId");
        } else {
            errorMessage = json.optString("statusMessage");
        }
        events.onCallHangupResponse(errorMessage);
    }

    private void processReconnectStatusMessage(JSONObject json) {
        try {
            String callStatus = json.getString("callStatus");
            String netStreamId = json.getString("netStreamId");
            String statusMessage = json.getString("statusMessage");
            events.onReconnectStatusUpdate(callStatus, statusMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processRemoveParticipantResponseMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            int statusCode = json.getInt("statusCode");
            String statusMessage = json.getString("statusMessage");
            events.onParticipantRemoved(statusMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the join reply. A nonzero statusCode or an empty netStreamId is reported as an
     * error; otherwise the session is stored and the room becomes CONNECTED.
     */
    private void processJoinGroupCallResponse(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            int statusCode = json.getInt("statusCode");
            String statusMessage = json.getString("statusMessage");
            if (statusCode != 0) {
                reportError(statusMessage);
            } else if (TextUtils.isEmpty(netStreamId)) {
                reportError("Did not receive NetStreamId");
            } else {
                NetsfereLog.i(TAG, "NetStream ID Received " + netStreamId, false);
                String hostUrl = json.optString("serverName");
                if (!TextUtils.isEmpty(hostUrl)) {
                    // The server may direct later connections to another host; getConnectionUrl
                    // uses this value on the next connect.
                    this.connectionParameters.hostUrl = hostUrl;
                }
                // A missing reconnectId defaults to 0, so no reconnectId is added to later URLs.
                long reconnectId = json.optLong("reconnectId", 0L);
                if (json.has("shareTypeInProgress")) {
                    this.shareTypeInProgress = json.getString("shareTypeInProgress");
                }
                // A missing participants object gives null, which getParticipants turns into an
                // empty map.
                JSONObject participantJsonObject = json.optJSONObject("participants");
                Map participantsInfoMap = getParticipants(participantJsonObject);
                // If iceServerList or isOrganizer is missing, the exception leaves the room in NEW
                // with no session stored.
                JSONArray iceServersArray = json.getJSONArray("iceServerList");
                List iceServers = parseIceServers(iceServersArray);
                boolean isOrganizer = json.getBoolean("isOrganizer");
                this.signalingParameters = new SignalingParameters(iceServers, isOrganizer, netStreamId, reconnectId);
                // CONNECTED is set before the listener callback, so sends made from inside
                // onConnectedToRoom pass their state checks.
                roomState = ConnectionState.CONNECTED;
                events.onConnectedToRoom(this.signalingParameters, participantsInfoMap);
                // The ping check starts only after a successful join; if it is already running,
                // this call does nothing.
                startPingCheck();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a list of participant changes; each entry carries an "op" and a "value" object and
     * is collected into a map keyed by participantId.
     */
    private void processGroupCallPatchMessage(JSONObject json) {
        Map map = new LinkedHashMap();
        try {
            JSONArray jsonArray = json.getJSONArray("changes");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject changeJson = jsonArray.getJSONObject(i);
                JSONObject valueJson = changeJson.getJSONObject("value");
                CallParticipantModel model = getParticipantModel(valueJson);
                // The op is upper-cased to match an Operation constant name.
                model.setOperation(CallParticipantModel.Operation.valueOf(changeJson.getString("op").toUpperCase()));
                // If two changes share a participantId, the later model replaces the earlier one,
                // and the entry keeps its first position in the LinkedHashMap.
                map.put(model.getParticipantId(), model);
            }
            // The listener hears of the batch only if every change parsed; a JSONException drops
            // the whole batch.
            events.onParticipantChange(map);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keys of the participants object are participant ids in decimal and become Long keys. A null
     * object gives an empty map.
     */
    private Map getParticipants(JSONObject jsonObject) {
        Map hashMap = new LinkedHashMap();
        if (jsonObject == null) {
            return hashMap;
        }
        Iterator keys = jsonObject.keys();
        try {
            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONObject valueJson = jsonObject.getJSONObject(key);
                CallParticipantModel model = getParticipantModel(valueJson);
                hashMap.put(Long.parseLong(key), model);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Fills the fields in a fixed order. A JSONException stops filling, and the partly filled
     * model is still returned to the caller.
     */
    private CallParticipantModel getParticipantModel(JSONObject valueJson) {
        CallParticipantModel participantModel = new CallParticipantModel();
        try {
            participantModel.setParticipantId(valueJson.getLong("participantId"));
            // A missing userId gives -1 as the source user id.
            participantModel.setSourceUserId(valueJson.optLong("userId", -1L));
            participantModel.setMuted(valueJson.getBoolean("isMuted"));
            participantModel.setTalking(valueJson.getBoolean("isTalking"));
            participantModel.setOrganizer(valueJson.getBoolean("isOrganizer"));
            // Upper-cased with spaces turned into underscores to match enum names; for example,
            // "ab cd" becomes "AB_CD".
            String state = valueJson.getString("callState").toUpperCase().replace(' ', '_');
            try {
                participantModel.setParticipantState(CallParticipantModel.ParticipantState.valueOf(state));
            } catch (IllegalArgumentException e) {
                NetsfereLog.e(TAG, state + " does not exist in ParticipantState enum", true);
            }
            participantModel.setPoorConnection(valueJson.getBoolean("isPoorConnection"));
            participantModel.setOnCall(valueJson.getBoolean("isOnCall"));
            participantModel.setCanRing(valueJson.getBoolean("canRing"));
            if (valueJson.has("shareRole")) {
                participantModel.setShareRole(valueJson.getString("shareRole").equals("presenter"));
            }
            // Transformed the same way as callState, but with no catch around valueOf.
            CallParticipantModel.ParticipantAuthState authState = CallParticipantModel.ParticipantAuthState.valueOf(valueJson.getString("authStatus").toUpperCase().replace(' ', '_'));
            participantModel.setParticipantAuthState(authState);
            participantModel.setDisplayName(valueJson.getString("displayName"));
            if (valueJson.has("emailId")) {
                participantModel.setEmailId(valueJson.getString("emailId"));
            }

            if (valueJson.has("userType")) {
                participantModel.setUserType(CallParticipantModel.UserType.valueOf(valueJson.getString("userType")));
            }
            // Marks the local user's own entry by comparing userId with the stored user ID.
            if (valueJson.has("userId")) {
                long sourceUserId = valueJson.optLong("userId");
                participantModel.setYou(sourceUserId == SharedPreferenceManager.getSharedInstance().getUserID());
            }
            // Runs after the userId check so it can override it. For an external participant with
            // a known own participant id, the match is made by participantId instead.
            if (participantModel.isExternalParticipant() && connectionParameters.externalUserParticipantId != 0L) {
                long myParticipantID = connectionParameters.externalUserParticipantId;
                long pID = valueJson.getLong("participantId");
                participantModel.setYou(myParticipantID == pID);
            }
            if (valueJson.has("orgName")) {
                participantModel.setOrgName(valueJson.getString("orgName"));
            }
            // computedDisplayString is required; if it is missing, the fields after it, such as
            // authType, stay unset.
            participantModel.setComputedDisplayString(valueJson.getString("computedDisplayString"));
            if (valueJson.has("authType")) {
                participantModel.setAuthType(valueJson.getString("authType"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return participantModel;
    }

    /**
     * A reconnect reply with statusCode 0 restores CONNECTED and the ping check. A negative code
     * is an error, and a positive code is ignored.
     */
    private void processJoinGroupReconnectResponse(JSONObject json) {
        try {
            int statusCode = json.getInt("statusCode");
            if (statusCode == 0) {
                String callStatus = json.getString("callStatus");
                String netStreamId = json.getString("netStreamId");
                roomState = ConnectionState.CONNECTED;
                JSONArray pendingActions = json.getJSONArray("groupCallActions");
                // The second argument is true when the server returned any pending group call
                // actions.
                events.onChannelReconnectResponse(callStatus, pendingActions.length() > 0);
                startPingCheck();
            } else if (statusCode < 0) {
                String statusMessage = json.getString("statusMessage");
                reportError(statusMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processGroupCallActionMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String action = json.getString("action");
            // Only "mute" and "unmute" reach the listener; other actions are ignored.
            if (action.equals("mute")) {
                events.onParticipantMuted(true);
            } else if (action.equals("unmute")) {
                events.onParticipantMuted(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processGroupCallActionResponseMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            int statusCode = json.getInt("statusCode");
            String statusMsg = json.optString("statusMessage");
            // Only negative status codes are errors; zero or positive codes produce no callback.
            if (statusCode < 0) {
                events.onGroupCallActionError(statusMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processShareStartedMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String role = json.getString("role");
            String shareType = json.getString("shareType");
            // The role "presenter" makes the second argument true. netStreamId and shareType must
            // be present, or the callback is skipped.
            events.onScreenShare(true, role.equals("presenter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processShareStopMessage(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String role = json.getString("role");
            String shareType = json.getString("shareType");
            // Same rules as shareStarted, with the share flag set to false.
            events.onScreenShare(false, role.equals("presenter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processEntryAuthorizationRequest(JSONObject json) {
        try {
            String clientAuthToken = json.getString("clientAuthToken");
            String emailId = json.getString("emailId");
            String name = json.getString("name");
            String netStreamId = json.getString("netStreamId");
            String orgName = json.getString("orgName");
            // All five fields are required; if any one is missing, the request is dropped.
            events.onEntryAuthorizationRequestReceived(clientAuthToken, emailId, name, netStreamId, orgName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processCancelEntryAuthorizationRequest(JSONObject json) {
        try {
            String clientAuthToken = json.getString("clientAuthToken");
            String emailId = json.getString("emailId");
            String name = json.getString("name");
            String netStreamId = json.getString("netStreamId");
            String orgName = json.getString("orgName");
            // Same required fields as the entry request, passed to the cancel callback.
            events.onCancelEntryAuthorizationRequestReceived(clientAuthToken, emailId, name, netStreamId, orgName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processAvatarData(JSONObject json) {
        try {
            String netStreamId = json.getString("netStreamId");
            String emailId = json.getString("emailId");
            long participantID = json.getLong("participantId");
            String avatarDataUri = json.getString("avatarDataUri");
            // The callback needs netStreamId, emailId, participantId and avatarDataUri to all be
            // present.
            events.onAvatarDataReceived(participantID, netStreamId, emailId, avatarDataUri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one fixed-rate timer on its own thread, called after a join or a reconnect. If a
     * timer already exists, the call does nothing.
     */
    private void startPingCheck() {
        if (pingCheckTimer == null) {
            Timer timer = new Timer();
            pingCheckTimer = timer;
            NetsfereLog.d(TAG, "Ping check started", false);
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    // Tells the listener true when a message arrived since the last tick. The
                    // first tick, at time 0, always reports true.
                    events.onPingReceived(pingCount == 0);
                    // The second tick in a row without a message closes the socket with code 1006,
                    // so onClose takes the reconnect path.
                    if (pingCount >= 1) {
                        stopPingCheck();
                        NetsfereLog.d(TAG, "Ping missed, close socket and reconnect", false);
                        wsClient.closeConnection(1006, "Ping missed");
                        return;
                    }
                    // Counts this tick; the next message resets the count to 0.
                    pingCount++;
                }
            }, 0, PING_TIME_OUT);
        }
    }

    /**
     * Called from the timer thread, the socket's onClose and the handler thread. Synchronized so
     * that the check and the clear of pingCheckTimer happen as one step.
     */
    private synchronized void stopPingCheck() {
        if (pingCheckTimer != null) {
            NetsfereLog.d(TAG, "Ping check stopped", false);
            pingCheckTimer.cancel();
            pingCheckTimer = null;
        }
    }

    /**
     * Logs at once, then posts the state change to the handler thread. Only the first error
     * reaches onChannelError; later errors are only logged until the state leaves ERROR, which
     * happens when a new socket opens and sets it to NEW.
     */
    private void reportError(String errorMessage) {
        NetsfereLog.e(TAG, errorMessage, false);
        handler.post(() -> {
            if (roomState != ConnectionState.ERROR) {
                roomState = ConnectionState.ERROR;
                events.onChannelError(errorMessage);
            }
        });
    }


}
