/*
 * Drives a second account against the messaging server over HTTPS, using the app's own AES and
 * ECDH helpers so that its requests and ciphertexts take the same form as the app's. signIn must
 * run first, because it fills messageServer, privateKeyHex, sessionId and userId, and every later
 * call uses them. resetPassword is the one static entry point; it builds a signed-out instance of
 * its own. Sending and reading each begin with a full sync, find the conversation row by its
 * title, unwrap that conversation's key from the row and the contacts table, and then encrypt or
 * decrypt with that key. All traffic passes through call and request, which encode the form, add
 * the session header and fail on any reply that is not 200.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/**
 * Another user of the messaging server, played through the same HTTPS calls the app makes and with
 * the app's own crypto classes: sign-in (resolve, getauthtype, challengerequest, challengeresponse),
 * a full sync, sending text messages (putchat) or files (putfile) to a conversation and reading
 * them, and any other call of the message server.
 */
public class SecondParty {
    /**
     * Gives the domain for resolve and the Store whose recorded mails resetPassword reads.
     */
    private final MessagingServer server;
    private final AESEncryption aes = new AESEncryption();
    private final ECDHKeyGen keyGen = ECDHKeyGen.getInstance();
    /**
     * Base URL of the message server, ending in a slash. signIn sets it from the resolve reply; it
     * is null until then.
     */
    private String messageServer;
    /**
     * Once set, request sends it as the session header; before sign-in, requests go out without
     * that header.
     */
    private String sessionId;
    /**
     * This user's ECDH private key in hex, unwrapped from the challenge reply with the password.
     * conversationKeyHex needs it to unwrap conversation keys.
     */
    private String privateKeyHex;
    /**
     * Set from the challengeresponse reply. conversationKeyHex compares it with the conversation's
     * inviter to decide whose public key to use.
     */
    public long userId;

    SecondParty(MessagingServer server) {
        this.server = server;
    }

    /** Signs in: the private key comes back only with the right password, the session only for the right answer. */
    public void signIn(String email, String password) throws Exception {
        // resolve goes to the anchor server on the bare domain, before any session exists; its
        // targetHost is the base that the message server path is added to.
        JSONObject resolve = new JSONObject(call("GET", "https://" + server.domain() + "/7/anchor-server/resolve.php", Map.of("email", email)));
        messageServer = resolve.getString("targetHost") + "7message-server/";
        // The auth-type reply is never read, so any 200 answer lets sign-in go on.
        call("GET", messageServer + "getauthtype.php", Map.of("email", email));
        // The hash is derived from the password and email. The challenge reply carries the wrapped
        // private key, a server public key, the encrypted challenge and its id.
        JSONObject challenge = new JSONObject(post("challengerequest", Map.of("email", email, "hash", aes.getPasswordHash(password, email))));
        // Unwraps the private key with a key derived from the password and email, then turns it
        // into hex for the key-generator calls below.
        privateKeyHex = ECDHKeyGen.bytesToHex(aes.decrypt(challenge.getString("privateKeyCt"), password, email,
                challenge.getString("privateKeyIv"), null, false, true));
        // ECDH of this user's private key with the challenge public key gives the shared secret
        // that the challenge is encrypted under.
        byte[] shared = keyGen.ecdh(keyGen.getPrivateKey(privateKeyHex), keyGen.getPublicKey(challenge.getString("challengePubKey")));
        // The challenge is decrypted with the shared secret, in hex, as its key instead of a
        // password-derived one.
        byte[] answer = aes.decrypt(challenge.getString("challengeCt"), null, null, challenge.getString("challengeIv"),
                ECDHKeyGen.bytesToHex(shared), true, true);
        // Sending back the decrypted challenge, base64-encoded under its challengeId, shows that
        // this user holds the private key, and the reply carries the session.
        JSONObject session = new JSONObject(post("challengeresponse", Map.of("email", email,
                "challengeId", challenge.getString("challengeId"), "challenge", ECDHKeyGen.base64Encode(answer))));
        sessionId = session.getString("sessionId");
        userId = session.getLong("userId");
    }

    /**
     * Resets the user's password as the reset screens do, on another device: the code from the reset
     * mail, then a new key pair, its private key wrapped under the new password.
     */
    public static void resetPassword(MessagingServer server, String email, String password) throws Exception {
        // A fresh, signed-out instance: sessionId stays null, so the reset calls carry no session
        // header.
        SecondParty device = new SecondParty(server);
        // Unlike signIn, this builds the message server URL from the domain directly and never
        // calls resolve.
        String url = "https://" + server.domain() + "/7message-server/";
        device.call("POST", url + "resetpasswordrequest.php", Map.of("email", email));
        // Reads the mails the server has recorded for this address and takes the last one as the
        // reset mail just sent.
        List<String> mails = server.store.mails.get(email);
        // The code is the first standalone run of six digits; the \b anchors stop it from matching
        // inside a longer number.
        Matcher code = Pattern.compile("\\b\\d{6}\\b").matcher(mails.get(mails.size() - 1));
        code.find();
        // Index 0 of the pair is used as the private key in hex and index 1 as the public key in
        // hex.
        JSONArray pair = device.keyGen.generateECDHKeys();
        // Wraps the base64 private key under the new password and email. The result holds the IV
        // at 0 and the ciphertext at 1, the same privateKeyIv and privateKeyCt fields that signIn
        // later reads back.
        JSONArray wrapped = device.aes.encrypt(ECDHKeyGen.base64Encode(ECDHKeyGen.hexToBytes(pair.getString(0))),
                password, email, null, null, true, true);
        // Sends the code, the new public key, the wrapped private key and the new password hash in
        // one request, so that a later signIn with the new password can unwrap the new key.
        device.call("POST", url + "resetpasswordsubmit.php", Map.of("email", email, "code", code.group(),
                "publicKey", ECDHKeyGen.base64Encode(ECDHKeyGen.hexToBytes(pair.getString(1))),
                "privateKeyIv", wrapped.getString(0), "privateKeyCt", wrapped.getString(1),
                "hash", device.aes.getPasswordHash(password, email)));
    }

    /** The user's tables, as a full sync gives them. */
    public JSONObject fullSync() throws Exception {
        // sub and reason are fixed values. Only the reply's data object is returned, and the
        // helpers below read its tblChatContainers and tblContacts tables.
        return new JSONObject(post("syncmessaging", Map.of("syncRequestType", "fullSync", "sub", "0", "reason", "1")))
                .getJSONObject("data");
    }

    /** Sends a text to the conversation with this title, encrypted with the conversation's key; returns the server's message id. */
    public long send(String conversationTitle, String text) throws Exception {
        // With no extra fields and a single text, the first id is the only one.
        return send(conversationTitle, Map.of(), text).get(0);
    }

    /**
     * Sends the texts to the conversation with this title in one putchat, each with these fields of
     * msgData besides the text (e.g. quotedMsgId, msgPriority); returns the server's message ids.
     */
    public List<Long> send(String conversationTitle, Map<String, String> fields, String... texts) throws Exception {
        // Each send syncs again, so it sees conversations and keys added since the previous call.
        JSONObject tables = fullSync();
        JSONArray conversation = conversation(tables, conversationTitle);
        String key = conversationKeyHex(tables, conversation);
        // LinkedHashMap keeps insertion order, so the form fields go out in the order they are
        // put.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("largestMsgId", "0");
        for (int i = 0; i < texts.length; i++) {
            String iv = aes.generateIv();
            // Keys are indexed by the text's position; for example, the second text yields keys
            // such as msgData[1][msgPayload].
            String field = "msgData[" + i + "][";
            form.put(field + "containerId]", String.valueOf(conversation.getLong(0)));
            form.put(field + "msgType]", "5");
            // Each text gets its own IV, sent beside its payload so that a reader can decrypt it.
            form.put(field + "msgPayload]", aes.encryptText(texts[i], key, iv));
            form.put(field + "msgIv]", iv);
            // Adding i keeps the sender ids distinct within one call, even when all texts share
            // one millisecond.
            form.put(field + "sendersMsgId]", String.valueOf(System.currentTimeMillis() + i));
            // This default is put before the caller's fields, so a quotedMsgId in fields
            // overwrites it.
            form.put(field + "quotedMsgId]", "0");
            fields.forEach((name, value) -> form.put(field + name + "]", value));
        }
        // The reply is a JSON array with one object per message, and the ids come back in the
        // reply's order.
        JSONArray results = new JSONArray(post("putchat", form));
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            ids.add(results.getJSONObject(i).getLong("messageId"));
        }
        return ids;
    }

    /**
     * Sends a file to the conversation with this title as the app does (putfile): the file and its
     * thumbnail (if any) encrypted with the conversation's key under the file's IV.
     */
    public void sendFile(String conversationTitle, String fileName, byte[] file, byte[] thumbnail) throws Exception {
        JSONObject tables = fullSync();
        JSONArray conversation = conversation(tables, conversationTitle);
        String key = conversationKeyHex(tables, conversation);
        // One IV serves both the file and its thumbnail.
        String iv = aes.generateIv();
        // encryptBytes returns base64. Decoding it gives the raw ciphertext that is uploaded, and
        // fileSize reports that length, not the plain file's length.
        byte[] encrypted = ECDHKeyGen.base64Decode(aes.encryptBytes(file, key, iv));
        Map<String, String> form = new LinkedHashMap<>();
        form.put("containerId", String.valueOf(conversation.getLong(0)));
        form.put("fileName", fileName);
        form.put("fileSize", String.valueOf(encrypted.length));
        if (thumbnail != null) {
            // The thumbnail goes as a base64 text field, not as a file part.
            form.put("fileThumbnail", aes.encryptBytes(thumbnail, key, iv));
        }
        form.put("fileIv", iv);
        form.put("sendersMsgId", String.valueOf(System.currentTimeMillis()));
        // nanoTime gives the boundary a different value on each call.
        String boundary = "===" + System.nanoTime() + "===";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each text field becomes its own part: a boundary line, a Content-Disposition with the
        // name, a blank line, the value, then CRLF.
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                    + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file part comes last and has no Content-Type header; its bytes follow the blank line
        // directly.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadFile\"; filename=\"" + fileName
                + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(encrypted);
        // The closing boundary ends with "--", which marks the end of the multipart body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // Calls request directly, because call only builds url-encoded forms.
        request(messageServer + "putfile.php", "multipart/form-data;boundary=" + boundary, body.toByteArray());
    }

    /** The texts of the conversation with this title as this user's full sync gives them, decrypted, oldest first; deleted ones left out. */
    public List<String> texts(String conversationTitle) throws Exception {
        JSONObject tables = fullSync();
        JSONArray conversation = conversation(tables, conversationTitle);
        String key = conversationKeyHex(tables, conversation);
        List<String> texts = new ArrayList<>();
        // Column 19 of the conversation row holds its messages. The loop walks that array from its
        // last entry to its first.
        JSONArray messages = conversation.getJSONArray(19);
        for (int i = messages.length() - 1; i >= 0; i--) {
            JSONArray message = messages.getJSONArray(i);
            // Keeps only messages whose column 4 is 5, the type that send uses, and whose column
            // 14 is not "deleted"; column 5 holds the payload and column 6 its IV.
            if (message.getInt(4) == 5 && !"deleted".equals(message.getString(14))) {
                texts.add(aes.decryptText(message.getString(5), key, message.getString(6)));
            }
        }
        return texts;
    }

    /** Calls an endpoint of the message server with this form, as this user; returns the reply. */
    public String post(String endpoint, Map<String, String> form) throws Exception {
        // Appends ".php", so "putchat" becomes messageServer + "putchat.php", and sends the form
        // url-encoded with the session header.
        return call("POST", messageServer + endpoint + ".php", form);
    }

    /**
     * Matches the exact title in column 1 and returns the first match, so when two conversations
     * share a title the earlier row wins. Throws AssertionError when no row matches.
     */
    private static JSONArray conversation(JSONObject tables, String title) throws Exception {
        JSONArray conversations = tables.getJSONArray("tblChatContainers");
        for (int i = 0; i < conversations.length(); i++) {
            if (conversations.getJSONArray(i).getString(1).equals(title)) {
                return conversations.getJSONArray(i);
            }
        }
        throw new AssertionError("no conversation " + title);
    }

    /** The conversation's key (hex), unwrapped with this user's key and that of the participant who wrapped it. */
    private String conversationKeyHex(JSONObject tables, JSONArray conversation) throws Exception {
        // Column 11 holds the id of the participant who wrapped the key.
        long inviterId = conversation.getLong(11);
        // When this user wrapped the key, its own public key is computed from the private key
        // instead of being looked up in tblContacts.
        String inviterKeyHex = inviterId == userId ? keyGen.calculatePublicKey(privateKeyHex) : publicKeyHex(tables, inviterId);
        // Columns 8 and 9 carry the wrapped key and its IV, and the conversation id is passed as
        // well. ECDH of this user's private key with the inviter's public key produces the secret
        // that unwraps the key.
        String key = aes.decryptKey(conversation.getString(8), keyGen.getPrivateKey(privateKeyHex), keyGen.getPublicKey(inviterKeyHex),
                conversation.getString(9), conversation.getLong(0));
        // decryptKey returns base64, but the callers need hex, so the key is decoded and encoded
        // again.
        return ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(key));
    }

    /**
     * Finds the contact whose column 0 equals the id and turns its base64 public key from column 4
     * into hex. Throws AssertionError when the id is absent.
     */
    private static String publicKeyHex(JSONObject tables, long contactId) throws Exception {
        JSONArray contacts = tables.getJSONArray("tblContacts");
        for (int i = 0; i < contacts.length(); i++) {
            if (contacts.getJSONArray(i).getLong(0) == contactId) {
                return ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(contacts.getJSONArray(i).getString(4)));
            }
        }
        throw new AssertionError("no contact " + contactId);
    }

    private String call(String method, String url, Map<String, String> params) throws Exception {
        // Builds key=value pairs joined by "&", with both sides URL-encoded as UTF-8; an empty map
        // gives an empty string.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // Only an exact "GET" goes out as a query; any other method string is sent as a POST.
        boolean get = method.equals("GET");
        // A GET appends the form as the query string and passes a null body, and request treats
        // that null body as the signal to use GET.
        return get ? request(url + "?" + form, null, null)
                : request(url, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A GET (no body) or a POST of the body, with the session header once signed in. */
    private String request(String url, String contentType, byte[] body) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        // The HTTP method follows from the body, not from the caller's method string.
        connection.setRequestMethod(body == null ? "GET" : "POST");
        if (sessionId != null) {
            // The header name comes from MessagingServer, so the client and the server use the
            // same one.
            connection.setRequestProperty(MessagingServer.SESSION_HEADER, sessionId);
        }
        if (body != null) {
            // setDoOutput has to be set before the output stream is opened for the body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // Any status other than 200 fails with the URL and the code, so callers never receive an
        // error body.
        if (connection.getResponseCode() != 200) {
            throw new AssertionError(url + ": " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
