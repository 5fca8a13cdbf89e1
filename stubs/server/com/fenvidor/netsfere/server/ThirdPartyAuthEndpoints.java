/*
 * Part of the messaging server stand-in: the third-party (ADFS) sign-in pages that the app's
 * ThirdPartyAuthHelper opens in a web view, validateadfs and logoutadfs. The identity provider is a
 * sign-in service that can't be had here, so these are plain pages that do its part: a sign-in
 * form that checks the account's password, then a page that sends the browser on to a URL carrying
 * the "authResponse" the app reads (a session and the account's private key, which the server
 * holds for such organisations); the logout page sends it on to a URL carrying "LogoutState". An
 * account whose key is still wrapped under its previous (password sign-in) password gets that key
 * and a challenge ("authorizedPreviousKey"); the app comes back with the key it unwrapped and the
 * answer (initLoginPreviousKey), and the server then holds the key.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class ThirdPartyAuthEndpoints {
    private final MessagingServer server;
    /** The open previous-key challenges: id to {e-mail, answer}. */
    private final Map<String, String[]> challenges = new HashMap<>();
    private long lastChallengeId;

    ThirdPartyAuthEndpoints(MessagingServer server) {
        this.server = server;
        server.handleOpen("validateadfs", this::signIn);
        server.handleOpen("logoutadfs", call -> page("Signed out", onward("LogoutState=LoggedOut")));
    }

    /** The sign-in form, then (for the right password) the way back to the app with the session. */
    private Object signIn(MessagingServer.Call call) throws Exception {
        String email = call.param("email");
        Store.User user = server.store.userByEmail(email);
        if ("initLoginPreviousKey".equals(call.param("authReason"))) {
            return previousKey(call, user);
        }
        String password = call.param("password");
        if (password == null || user == null || user.org.authType.equals("standard")
                || !user.passwordHash.equals(new AESEncryption().getPasswordHash(password, user.email))) {
            String form = "<form method=\"post\"><p>" + (password == null ? "" : "Wrong e-mail or password. ")
                    + "Sign in to " + (user == null ? "your organisation" : user.org.name) + "</p>"
                    + "<input name=\"email\" value=\"" + email + "\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Sign in</button></form>";
            return page("Sign in", form);
        }
        if (user.privateKeyHex == null) {
            return onward("authorizedPreviousKey", call.param("authReason"), challenge(user));
        }
        return authorized(user, call.param("authReason"));
    }

    /** The key wrapped under the previous password, and a challenge to the key's owner. */
    private JSONObject challenge(Store.User user) throws Exception {
        AESEncryption aes = new AESEncryption();
        ECDHKeyGen keyGen = ECDHKeyGen.getInstance();
        JSONArray ephemeral = keyGen.generateECDHKeys();
        byte[] shared = keyGen.ecdh(keyGen.getPrivateKey(ephemeral.getString(0)), keyGen.getPublicKey(user.publicKeyHex));
        byte[] answer = new byte[32];
        new SecureRandom().nextBytes(answer);
        JSONArray encrypted = aes.encrypt(ECDHKeyGen.base64Encode(answer), null, null, shared, null, true, true);
        String id = "adfs" + ++lastChallengeId;
        challenges.put(id, new String[]{user.email, ECDHKeyGen.base64Encode(answer)});
        return new JSONObject().put("email", user.email).put("organizationId", user.org.id).put("userId", user.id)
                .put("publicKey", user.publicKeyBase64()).put("challengeId", id).put("challengePubKey", ephemeral.getString(1))
                .put("challengeCt", encrypted.getString(1)).put("challengeIv", encrypted.getString(0))
                .put("privateKeyCt", user.privateKeyCt).put("privateKeyIv", user.privateKeyIv);
    }

    /** The answered challenge and the unwrapped key (hex) of the account: the server holds the key now. */
    private Object previousKey(MessagingServer.Call call, Store.User user) throws Exception {
        String[] challenge = challenges.remove(call.param("challengeId"));
        String key = call.param("privateKey");
        if (user == null || challenge == null || !challenge[0].equals(user.email) || !challenge[1].equals(call.param("challenge"))
                || key == null || !ECDHKeyGen.getInstance().calculatePublicKey(key).equalsIgnoreCase(user.publicKeyHex)) {
            return onward("error", "initLoginPreviousKey", null);
        }
        user.privateKeyHex = key;
        return authorized(user, "initLoginPreviousKey");
    }

    /** The way back to the app with a new session and the key the server holds. */
    private Object authorized(Store.User user, String authReason) throws Exception {
        JSONObject session = UserEndpoints.session(server, user).put("organizationId", user.org.id)
                .put("privateKey", ECDHKeyGen.base64Encode(user.privateKeyHex.getBytes(StandardCharsets.UTF_8)))
                .put("publicKey", user.publicKeyBase64());
        return onward("authorized", authReason, session);
    }

    /** A page that sends the browser on to the app with {authStatus, authReason, authResponse}. */
    private String onward(String status, String authReason, JSONObject authResponse) throws Exception {
        JSONObject response = new JSONObject().put("authStatus", status).put("authReason", authReason).putOpt("authResponse", authResponse);
        return page("Signed in", onward("authResponse=" + URLEncoder.encode(response.toString(), StandardCharsets.UTF_8)));
    }

    /** A link the page sends the browser on to at once. */
    private String onward(String query) {
        String url = server.targetHost() + "adfsdone?" + query;
        return "<meta http-equiv=\"refresh\" content=\"0; url=" + url + "\"><a href=\"" + url + "\">Continue</a>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
