/*
 * Runs the signaling side of a live stream over a TLS WebSocket. Public methods queue work on one
 * private handler thread, which opens the socket, sends JSON built by LiveMessageFactory and
 * tracks a connection state. Incoming text messages are dispatched by their "id" field and turned
 * into SignalingEvents callbacks such as room joined, remote SDP answer, remote ICE candidate,
 * mute and session changes. The expected order is createConnection, then connectToRoom once
 * onConnectionCreated fires, then offer and ICE sends once a start response has marked the state
 * CONNECTED. disconnectFromRoom ends the handler thread, so one instance serves one session.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.security.Crypto;
import com.fenvidor.netsfere.webrtc.SignalingParameters;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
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
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class LiveSocketClient implements ILiveSignalingClient {

	private static final String TAG = "WSRTCClient";

	/**
	 * NEW until a start or room response is accepted, CONNECTED after that, CLOSED after
	 * disconnect and ERROR after the first reported error; the send methods refuse to run unless
	 * it is CONNECTED.
	 */
	private enum ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

	private ConnectionState roomState;
	private HostConnectionParameters connectionParameters;
	private SignalingEvents events;
	/**
	 * Null until an accepted startResponse builds it; it supplies netStreamId and the presenter
	 * flag for every outgoing message.
	 */
	private SignalingParameters signalingParameters;
	private WebSocketClient wsClient;
	/**
	 * Bound to this instance's own HandlerThread; every public call posts here, so socket setup,
	 * sends and state changes run one at a time in call order.
	 */
	private final Handler handler;
	private LiveMessageFactory messageFactory;
	/**
	 * Read as an X.509 certificate only by getSslContext(true).
	 */
	private InputStream cert;

	public LiveSocketClient(SignalingEvents events, InputStream cert) {
		this.events = events;
		this.cert = cert;
		roomState = ConnectionState.NEW;
		// A new thread per client, which stops only when disconnectFromRoom quits its looper.
		HandlerThread handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		messageFactory = new LiveMessageFactory();
	}

	@Override
	public void createConnection(HostConnectionParameters connectionParameters) {
		// Stored on the caller's thread before posting, so the queued task reads whichever
		// parameters were set last.
		this.connectionParameters = connectionParameters;
		handler.post(new Runnable() {
			@Override
			public void run() {
				createConnectionInternal();
			}
		});
	}

	@Override
	public void connectToRoom(final String userMode, final Context context) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				connectToRoomInternal(userMode, context);
			}
		});
	}

	@Override
	public void disconnectFromRoom() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				disconnectFromRoomInternal();
				// Quitting the looper after the disconnect task means later posts from this
				// instance are dropped, so another session needs a new client.
				handler.getLooper().quit();
			}
		});
	}

	@Override
	public void sendOfferSdp(final SessionDescription sdp) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(roomState != ConnectionState.CONNECTED) {
					reportError("Sending offer SDP in non connected state.");
					return;
				}
				// initiator comes from the role in the start response, so a presenter offers as
				// "presenter" and everyone else as "viewer".
				String userType = signalingParameters.initiator ? "presenter" : "viewer";
				wsClient.send(messageFactory.createLiveOfferMessage(sdp, userType, signalingParameters.netStreamId));
			}
		});
	}

	@Override
	public void sendLocalIceCandidate(final IceCandidate candidate) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(roomState != ConnectionState.CONNECTED) {
					reportError("Sending ICE candidate in non connected state.");
					return;
				}
				wsClient.send(messageFactory.createOnIceCandidateMessage(candidate, signalingParameters.netStreamId));
			}
		});
	}

	@Override
	public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates) {}

	@Override
	public void sendMicrophoneStatus(final boolean isMuted) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(roomState != ConnectionState.CONNECTED) {
					reportError("Sending ICE candidate in non connected state.");
					return;
				}
				String userType = signalingParameters.initiator ? "presenter" : "viewer";
				wsClient.send(messageFactory.createMicrophoneStatusMessage(userType, isMuted, signalingParameters.netStreamId));
			}
		});
	}

	private void createConnectionInternal() {
		String connectionUrl = getConnectionUrl(connectionParameters);
		NetsfereLog.d(TAG, "Connected to server: " + connectionParameters.hostUrl, false);
		// Reset so that a state left as ERROR or CLOSED by an earlier connection no longer blocks
		// reportError or the send checks.
		roomState = ConnectionState.NEW;
		URI uri = null;
		try {
			uri = new URI(connectionUrl);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
			// On a malformed URL the task ends here without creating a socket.
			return;
		}

		// Callbacks of this anonymous client run on the WebSocket library's thread, not on
		// handler; only reportError hops back to the handler.
		wsClient = new WebSocketClient(uri) {

			@Override
			public void onOpen(ServerHandshake handshakedata) {
				events.onConnectionCreated();
			}

			@Override
			public void onMessage(String message) {
				onWebSocketMessage(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				// Every close, local or remote and whatever its code, reaches the listener with
				// the same reason.
				events.onChannelClose("disconnected_network");
			}

			@Override
			public void onError(Exception ex) {
				reportError("WebSocket error: " + ex.getCause());
			}
		};

		try {
			// false selects the platform's default trust roots rather than the bundled
			// certificate.
			wsClient.setSocketFactory(getSslContext(false).getSocketFactory());
			// connect starts the handshake in the background; onOpen or onError report the
			// outcome, and exceptions thrown here are only printed.
			wsClient.connect();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void connectToRoomInternal(String userMode, Context context) {
		NetsfereLog.d(TAG, "Connect. Room state: " + roomState, false);
		// Needs a prior createConnection; if the socket is not yet open the start request is
		// skipped, not queued.
		if(wsClient.isOpen()) {
			wsClient.send(messageFactory.createStartRequestMessage(userMode, context, connectionParameters.containerId));
		}
	}

	private void disconnectFromRoomInternal() {
		NetsfereLog.d(TAG, "Disconnect. Room state: " + roomState, false);

		// The stop message needs signalingParameters, which exists only after a room was joined,
		// hence the CONNECTED check; the socket is closed either way.
		if(wsClient != null && wsClient.isOpen() && roomState == ConnectionState.CONNECTED) {
			NetsfereLog.d(TAG, "Closing room.", false);
			wsClient.send(messageFactory.createStopMessage(signalingParameters.netStreamId));
		}
		roomState = ConnectionState.CLOSED;
		if(wsClient != null) {
			wsClient.close();
		}
	}

	private String getConnectionUrl(HostConnectionParameters connectionParameters) {
		String url = "";
		try {
			// For example orgId "7", containerId "42" and emailId "u" give the text "7_42_u",
			// which Crypto's SHA256 helper turns into authKey.
			String combinedString = connectionParameters.orgId + "_" + connectionParameters.containerId
					+ "_" + connectionParameters.emailId;
			String authKey = new Crypto().new HASH().SHA256(combinedString);
			// Channels always send pcount=0; other containers send their participant count, e.g.
			// 5.
			int participantCount = connectionParameters.containerIsChannel ? 0 : connectionParameters.participantsCount;
			// The second path segment is a fixed literal between hostUrl and "live"; if hashing
			// throws, the URL stays empty.
			url = String.format("%s/%s/live?org=%s&container=%s&email=%s&authKey=%s&pcount=%s",
					connectionParameters.hostUrl,
					"4c697665",
					connectionParameters.orgId,
					connectionParameters.containerId,
					connectionParameters.emailId,
					authKey,
					String.valueOf(participantCount)
			);
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * The false path passes nulls to init, which makes the platform use its default key and trust
	 * managers; the true path trusts only the one CA read from cert.
	 */
	SSLContext getSslContext(boolean trustBundledCertificate) {
		SSLContext sslContext = null;
		if(!trustBundledCertificate) {
			try {
				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, null, null);
			}
			catch (NoSuchAlgorithmException | KeyManagementException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				// Reads cert to its end, so a second call with true finds the stream consumed; any
				// failure in this block is ignored and the caller may get a null or uninitialized
				// context.
				Certificate ca = cf.generateCertificate(cert);
				System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());

				// Create a KeyStore containing our trusted CAs
				String keyStoreType = KeyStore.getDefaultType();
				KeyStore keyStore = KeyStore.getInstance(keyStoreType);
				keyStore.load(null, null);
				keyStore.setCertificateEntry("ca", ca);

				// Create a TrustManager that trusts the CAs in our KeyStore
				String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
				tmf.init(keyStore);

				// Create an SSLContext that uses our TrustManager
				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, tmf.getTrustManagers(), null);
			}
			catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException ignored) {}
		}

		return sslContext;
	}

	private void onWebSocketMessage(final String message) {

		// Messages arriving after the socket closed are logged and dropped.
		if(wsClient.isClosed()) {
			NetsfereLog.e(TAG, "Got WebSocket message in non open state.", false);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(message);
			String messageId = jsonObject.getString("id");
			// Ids not listed here are ignored; invalid JSON or a message without "id" is dropped
			// by the catch below.
			switch (messageId) {
				case "startResponse":
					processStartResponse(jsonObject);
					break;
				case "stopResponse":
					processStopResponse(jsonObject);
					break;
				case "presenterChange":
					processPresenterChangedResponse(jsonObject);
					break;
				case "presenterResponse":
				case "viewerResponse":
					processPresenterResponse(jsonObject);
					break;
				case "reconnectResponse":
					processReconnectResponse(jsonObject);
					break;
				case "roomResponse":
					processRoomResponse(jsonObject);
					break;
				case "stopCommunication":
					processStopCommunication(jsonObject);
					break;
				case "iceCandidate":
					processIceCandidate(jsonObject);
					break;
				case "onIceCandidateResponse":
					processOnIceCandidateResponse(jsonObject);
					break;
				case "ping":
					processPingResponse();
					break;
				case "userAction":
					processUserActionMessage(jsonObject);
					break;
				case "presenterMuted":
					processPresenterMutedStatus(jsonObject);
					break;
				case "networkStatus":
					processNetworkStatusMessage(jsonObject);
					break;
				case "mediaFlowChange":
					processMediaFlowChange(jsonObject);
					break;
				case "netstreamSessionUpdate":
					processSessionUpdateResponse(jsonObject);
					break;
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processStartResponse(JSONObject jsonObject) {
		try {
			String status = jsonObject.getString("status");
			// role is read before status, so a response missing it is dropped whatever its status.
			boolean isPresenter = jsonObject.getString("role").equals("presenter");
			if(status.equalsIgnoreCase("success")) {
				String authStatus = jsonObject.getString("authStatus");
				if(authStatus.equalsIgnoreCase("authorized")) {
					String netStreamId = jsonObject.getString("netStreamId");
					NetsfereLog.i(TAG, "NetStream ID Received", false);
					if(TextUtils.isEmpty(netStreamId)) {
						reportError("Did not receive NetStreamId");
					}
					else {
						JSONArray iceServers = jsonObject.getJSONArray("iceServerList");
						JSONArray userList = jsonObject.getJSONArray("userList");
						int userCount = jsonObject.getInt("userCount");
						// Applying the listed user actions first lets the presenter's mute state
						// reach the listener before onConnectedToRoom.
						JSONArray userActions = jsonObject.getJSONArray("userActions");
						for(int userIdx = 0; userIdx < userActions.length(); ++userIdx) {
							processUserActionMessage(userActions.getJSONObject(userIdx));
						}

						List<PeerConnection.IceServer> iceServerList = parseIceServers(iceServers);
						signalingParameters = new SignalingParameters(iceServerList, isPresenter, netStreamId, 0);
						// Set before notifying so sends that the listener triggers from
						// onConnectedToRoom pass the CONNECTED check.
						roomState = ConnectionState.CONNECTED;
						events.onConnectedToRoom(signalingParameters, ParticipantInfo.getListFromJsonArray(userList), userCount);
					}
				}
				else if(authStatus.equalsIgnoreCase("forbidden")) {
					// Any authStatus other than authorized or forbidden is ignored.
					reportError(jsonObject.getString("statusMessage"));
				}
			}
			else if(status.equalsIgnoreCase("failure")) {
				String errorMessage = jsonObject.getString("statusMessage");
				// A presenter refused because a stream is already running closes the channel with
				// its own reason instead of raising an error; a viewer with the same message gets
				// an error.
				if(isPresenter && errorMessage.contains("already presenting")) {
					events.onChannelClose("already_presenting");
				}
				else {
					reportError(errorMessage);
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private List<PeerConnection.IceServer> parseIceServers(JSONArray iceServers) {
		List<PeerConnection.IceServer> iceServerList = new LinkedList<>();

		try {
			for(int i = 0; i < iceServers.length(); ++i) {
				JSONObject urlObject = iceServers.getJSONObject(i);
				// Presence is tested on the whole object's JSON text; a missing username or
				// credential becomes an empty string.
				String urlString = urlObject.toString();
				String url = urlObject.getString("urls");
				String userName = urlString.contains("username") ? urlObject.getString("username") : "";
				String credential = urlString.contains("credential") ? urlObject.getString("credential") : "";
				if(url != null) {
					iceServerList.add(new PeerConnection.IceServer(url, userName, credential));
				}
			}
		}
		catch (JSONException e) {
			// A bad entry stops the loop, but servers parsed before it are still returned.
			e.printStackTrace();
		}

		return iceServerList;
	}

	private void processUserActionMessage(JSONObject jsonObject) {
		try {
			String actionType = jsonObject.getString("type");
			String action = jsonObject.getString("action");
			// Only presenter actions are handled; any action other than "muted", e.g. "unmuted",
			// reports false.
			if(actionType.equalsIgnoreCase("presenter")) {
				Boolean isMuted = action.equalsIgnoreCase("muted");
				events.onPresenterMuted(isMuted);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void processPresenterMutedStatus(JSONObject jsonObject) {
		// optBoolean gives false when status is missing or cannot be read as a boolean.
		boolean isMuted = jsonObject.optBoolean("status");
		events.onPresenterMuted(isMuted);
	}

	private void processNetworkStatusMessage(JSONObject object) {
		String status = object.optString("statusMessage");

		// Missing or empty status messages are not forwarded.
		if(!TextUtils.isEmpty(status)) {
			events.onNetworkStatusReceived(status);
		}
	}

	/**
	 * Shared by presenter and viewer responses; the server's sdpAnswer always becomes an ANSWER
	 * description for the listener.
	 */
	private void processPresenterResponse(JSONObject jsonObject) {
		try {
			String status = jsonObject.getString("status");
			if(status.equalsIgnoreCase("success")) {
				String sdpAnswerString = jsonObject.getString("sdpAnswer");
				SessionDescription sdpAnswer = new SessionDescription(SessionDescription.Type.ANSWER, sdpAnswerString);
				NetsfereLog.i(TAG, "Remote Description Set", false);
				events.onRemoteDescription(sdpAnswer);
			}
			else if(status.equalsIgnoreCase("failure")) {
				reportError(jsonObject.getString("statusMessage"));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Success needs no action here; only a failure's statusMessage is surfaced as a channel error.
	 */
	private void processReconnectResponse(JSONObject jsonObject) {
		try {
			String status = jsonObject.getString("status");
			if(status.equalsIgnoreCase("success")) {

			}
			else if(status.equalsIgnoreCase("failure")) {
				reportError(jsonObject.getString("statusMessage"));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processIceCandidate(JSONObject jsonObject) {
		try {
			// The fields are nested under "candidate", whose own "candidate" field holds the SDP
			// line.
			JSONObject candidateObject = jsonObject.getJSONObject("candidate");
			String sdpMid = candidateObject.getString("sdpMid");
			int sdpMLineIndex = candidateObject.getInt("sdpMLineIndex");
			String sdp = candidateObject.getString("candidate");
			IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
			events.onRemoteIceCandidate(candidate);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acknowledges a sent ICE candidate with the same success and failure handling as
	 * processReconnectResponse.
	 */
	private void processOnIceCandidateResponse(JSONObject jsonObject) {
		try {
			String status = jsonObject.getString("status");
			if(status.equalsIgnoreCase("success")) {

			}
			else if(status.equalsIgnoreCase("failure")) {
				reportError(jsonObject.getString("statusMessage"));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processPingResponse() {
		// Pongs go out only while CONNECTED; pings before joining or after an error go unanswered.
		if(roomState == ConnectionState.CONNECTED) {
			wsClient.send(messageFactory.createPongMessage());
		}
	}

	private void processMediaFlowChange(JSONObject jsonObject) {
		try {
			String netStreamId = jsonObject.getString("netStreamId");
			String flowStatus = jsonObject.getString("status");
			// Only the "flowing" status notifies the listener; netStreamId and status must both be
			// present or the message is dropped.
			if(flowStatus.equalsIgnoreCase("flowing")) {
				events.onMediaFlowChange();
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processSessionUpdateResponse(JSONObject jsonObject) {
		try {
			String netStreamId = jsonObject.getString("netStreamId");
			JSONObject userInfoJSON = jsonObject.getJSONObject("userInfo");
			int userCount = jsonObject.getInt("userCount");
			// role and action from the envelope are copied into userInfo so they are part of the
			// object ParticipantInfo is built from.
			userInfoJSON.put("role", jsonObject.getString("role"));
			userInfoJSON.put("action", jsonObject.getString("action"));
			ParticipantInfo userInfo = new ParticipantInfo(userInfoJSON);
			events.onSessionUpdate(userInfo, userCount);
		}
		catch (JSONException e) {
			// Unlike the other handlers, a parse failure here is logged with the whole message.
			NetsfereLog.e(TAG, "processSessionUpdateResponse failed for " + jsonObject, e, false);
		}
	}

	private void processPresenterChangedResponse(JSONObject jsonObject) {
		try {
			String status = jsonObject.getString("status");
			boolean isConnected;
			if(status.equalsIgnoreCase("success")) {
				String statusMessage = jsonObject.getString("statusMessage");
				isConnected = statusMessage.contains("connected to a presenter");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same success and failure handling as processReconnectResponse, for the reply to a stop
	 * request.
	 */
	private void processStopResponse(JSONObject jsonObject) {
		try {
			String status = jsonObject.getString("status");
			if(status.equalsIgnoreCase("success")) {

			}
			else if(status.equalsIgnoreCase("failure")) {
				reportError(jsonObject.getString("statusMessage"));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processRoomResponse(JSONObject jsonObject) {
		try {
			String response = jsonObject.getString("response");
			if(response.equalsIgnoreCase("accepted")) {
				String netStreamId = jsonObject.getString("netStreamId");
				NetsfereLog.i(TAG, "NetStream ID Received", false);
				if(TextUtils.isEmpty(netStreamId)) {
					reportError("Did Not Receive NetStreamId");
				}
				else {
					// Reuses signalingParameters from an earlier startResponse and reports an
					// empty participant list with count 0; this netStreamId is only checked for
					// emptiness.
					roomState = ConnectionState.CONNECTED;
					events.onConnectedToRoom(signalingParameters, ParticipantInfo.getListFromJsonArray(new JSONArray()), 0);
				}
			}
			else if(response.equalsIgnoreCase("rejected")) {
				reportError(jsonObject.getString("message"));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processStopCommunication(JSONObject jsonObject) {
		try {
			String statusMessage = jsonObject.getString("statusMessage");
			// Comparisons ignore case; any other statusMessage is ignored.
			if(statusMessage.equalsIgnoreCase("No presenter joined")) {
				events.onChannelClose("timeout_no_presenter");
			}
			else if(statusMessage.equalsIgnoreCase("presenter stopped")) {
				events.onChannelClose("disconnected");
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs at once but changes state on the handler thread, even when already called from it, so
	 * the change lands after the current task.
	 */
	private void reportError(final String errorMessage) {
		NetsfereLog.e(TAG, errorMessage, false);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Only the first error after a reset reaches the listener; later ones are only
				// logged until createConnection sets NEW again.
				if(roomState != ConnectionState.ERROR) {
					roomState = ConnectionState.ERROR;
					events.onChannelError(errorMessage);
				}
			}
		});
	}
}
