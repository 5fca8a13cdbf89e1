/*
 * Part of the calls relay stand-in (CallRelay): secure meet, the way a guest comes into the running
 * call of a conversation through its owner's meeting link, on the same socket server (the live host,
 * action=meet). The link is checked against what the server knows of its owner: the meeting point,
 * the conversation and the link's short hash over its fields and the owner's key fingerprint. The
 * guest says who they are (identifyUser), learns whether the call runs (callStatus) and asks to be
 * admitted; the request goes to the owner on that call (entryAuthorizationRequest), whose answer
 * (entryAuthorizationResponse) admits the guest to the call (admitUserResponse) or refuses. Where the
 * owner's organisation mandates MFA, the guest first proves a mobile number: the server texts a code to
 * the number the guest sends (AES-GCM under the key of the guest's e-mail) and checks the code sent back.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.CryptoUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.Crypto;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SecureMeet {
    private final CallRelay relay;
    private final Store store;
    /** The guests by their socket, and by the client id of their entry request. */
    private final Map<WebSocket, Guest> guests = new ConcurrentHashMap<>();
    private final Map<Long, Guest> requests = new ConcurrentHashMap<>();
    private long lastClientId;

    private static final class Guest {
        WebSocket socket;
        Store.User host;
        Store.Conversation conversation;
        String name = "";
        String email = "";
        String orgName = "";
        long clientId;
        /** Whether the guest must verify a texted code first; the code texted, if any. */
        boolean mfa;
        String code;
    }

    SecureMeet(CallRelay relay, Store store) {
        this.relay = relay;
        this.store = store;
    }

    /** Handles a secure-meet message, or returns false for one of another kind. */
    boolean route(WebSocket socket, JSONObject message) throws JSONException {
        Guest guest = guests.get(socket);
        switch (message.getString("id")) {
            case "validateMeetingUrl":
                validate(socket, message);
                return true;
            case "identifyUser":
                if (guest != null) {
                    guest.orgName = message.optString("orgName");
                    guest.name = message.optString("name");
                    guest.email = message.optString("emailId");
                    send(socket, status("identifyUserResponse", 0, ""));
                    if (!guest.mfa) {
                        callStatus(guest);
                    }
                }
                return true;
            case "sendSecurityCode":
                if (guest != null && guest.mfa) {
                    textCode(guest, message.getJSONObject("encryptedMobileNumber"));
                }
                return true;
            case "verifySecurityCode":
                if (guest != null && guest.mfa) {
                    boolean right = guest.code != null && guest.code.equals(message.optString("securityCode"));
                    send(socket, status("verifySecurityCodeResponse", right ? 0 : -1, right ? "" : "The security code is not valid."));
                    if (right) {
                        guest.mfa = false;
                        callStatus(guest);
                    }
                }
                return true;
            case "admitUserRequest":
            case "remindHost":
                if (guest != null && !guest.mfa) {
                    askHost(guest);
                }
                return true;
            case "entryAuthorizationResponse":
                answer(message);
                return true;
            case "endSession":
                guests.remove(socket);
                send(socket, status("endSessionResponse", 0, ""));
                return true;
            default:
                return false;
        }
    }

    /**
     * A link reads <host>/<meeting point>?secure=<org>-<user>-<container>-<source org>-<source
     * container>-<link version>-<owner's key fingerprint>-<hash>.
     */
    private void validate(WebSocket socket, JSONObject message) throws JSONException {
        String query = URI.create(message.getString("meetingUrl")).getQuery();
        String[] parts = query == null || !query.startsWith("secure=") ? new String[0] : query.substring(7).split("-");
        Store.User host = store.users.get(message.optLong("userId"));
        Store.Conversation conversation = parts.length == 8 && parts[2].matches("\\d+")
                ? store.conversations.get(Long.parseLong(parts[2])) : null;
        String point = message.optString("mtgPoint");
        if (host == null || host.org.id != message.optLong("orgId") || !point.equals(host.meetingPoint)
                || conversation == null || !conversation.has(host.id) || !parts[6].equals(fingerprint(host))
                || !parts[7].equals(hash(point, String.join("-", Arrays.copyOf(parts, 6)), parts[6]))) {
            send(socket, status("validateMeetingUrlResponse", -1, "This meeting link is not valid."));
            return;
        }
        Guest guest = new Guest();
        guest.socket = socket;
        guest.host = host;
        guest.conversation = conversation;
        guest.mfa = "mandatory".equals(host.org.mfaPolicy);
        guests.put(socket, guest);
        send(socket, status("validateMeetingUrlResponse", 0, "").put("2FAEnabled", guest.mfa).put("ipLocation", "")
                .put("meetingTitle", conversation.title));
    }

    /** The short form of the owner's key fingerprint: its 1st, 3rd and 5th groups. */
    static String fingerprint(Store.User user) {
        String[] groups = FormattingUtility.getFormattedHexString(CryptoUtility.getPublicKeyFingerprint(user.publicKeyHex), 0).split(":");
        return groups[0] + groups[2] + groups[4];
    }

    static String hash(String meetingPoint, String fields, String fingerprint) {
        try {
            String md5 = new Crypto().new HASH().MD5(meetingPoint + "-" + fields + "-" + fingerprint);
            return md5.length() > 6 ? md5.substring(0, 6) : md5;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void callStatus(Guest guest) throws JSONException {
        CallRelay.Call call = call(guest);
        send(guest.socket, status("callStatus", 0, "").put("callActive", call != null)
                .put("callType", call != null && call.video ? "video" : "audio"));
    }

    /** A new code texted to the mobile number the guest sent, encrypted with the key of the guest's e-mail. */
    private void textCode(Guest guest, JSONObject sent) throws JSONException {
        String number;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ECDHKeyGen.hexToBytes(new AESEncryption().getKeyForSecureMeet(guest.email)), "AES"),
                    new GCMParameterSpec(128, ECDHKeyGen.hexToBytes(sent.getString("ivStr"))));
            number = new String(cipher.doFinal(ECDHKeyGen.hexToBytes(sent.getString("encryptedMobileNumber") + sent.getString("authTag"))),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            send(guest.socket, status("sendSecurityCodeResponse", -1, "The mobile number could not be read."));
            return;
        }
        guest.code = store.newCode();
        // Where the server texts the code, this stub sends no SMS: the message is only appended to
        // store.texts under the decrypted number, oldest first.
        store.texts.computeIfAbsent(number, n -> new ArrayList<>()).add("Your NetSfere security code is " + guest.code + ".");
        send(guest.socket, status("sendSecurityCodeResponse", 0, ""));
    }

    /** The conversation's running call with its owner on it, or null. */
    private CallRelay.Call call(Guest guest) {
        for (CallRelay.Call call : relay.calls.values()) {
            CallRelay.Party host = call.byUser(guest.host.id);
            if (!call.ended && call.containerId == guest.conversation.id && host != null && host.socket != null) {
                return call;
            }
        }
        return null;
    }

    private void askHost(Guest guest) throws JSONException {
        CallRelay.Call call = call(guest);
        if (call == null) {
            return;
        }
        if (guest.clientId == 0) {
            guest.clientId = ++lastClientId;
            requests.put(guest.clientId, guest);
        }
        send(call.byUser(guest.host.id).socket, new JSONObject().put("id", "entryAuthorizationRequest")
                .put("netStreamId", call.netStreamId).put("clientAuthToken", new JSONObject().put("clientId", guest.clientId).toString())
                .put("emailId", guest.email).put("name", guest.name).put("orgName", guest.orgName));
    }

    /** The owner's answer: the guest is given the call to join (as the participant its client id names), or refused. */
    private void answer(JSONObject message) throws JSONException {
        Guest guest = requests.remove(new JSONObject(message.getString("clientAuthToken")).getLong("clientId"));
        CallRelay.Call call = guest == null ? null : call(guest);
        if (guest == null || call == null) {
            return;
        }
        JSONObject connect = new JSONObject().put("groupId", call.orgId + ":" + call.containerId)
                .put("netStreamId", call.netStreamId).put("orgId", call.orgId).put("participantId", guest.clientId);
        send(guest.socket, status("admitUserResponse", 0, "").put("admitted", message.getBoolean("authorizationGranted"))
                .put("clientConnectData", connect));
    }

    private static JSONObject status(String id, int code, String text) throws JSONException {
        return new JSONObject().put("id", id).put("statusCode", code).put("statusMessage", text);
    }

    private static void send(WebSocket socket, JSONObject message) {
        if (socket != null && socket.isOpen()) {
            socket.send(message.toString());
        }
    }
}
