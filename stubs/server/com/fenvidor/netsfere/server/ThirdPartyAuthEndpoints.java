/*
 * Part of the messaging server stand-in: the third-party (ADFS) sign-in pages that the app's
 * ThirdPartyAuthHelper opens in a web view, validateadfs and logoutadfs. The identity provider is a
 * sign-in service that can't be had here, so these are plain pages that do its part: a sign-in
 * form that checks the account's password, then a page that sends the browser on to a URL carrying
 * the "authResponse" the app reads (a session and the account's private key, which the server
 * holds for such organisations); the logout page sends it on to a URL carrying "LogoutState".
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ThirdPartyAuthEndpoints {
    private final MessagingServer server;

    ThirdPartyAuthEndpoints(MessagingServer server) {
        this.server = server;
        server.handleOpen("validateadfs", this::signIn);
        server.handleOpen("logoutadfs", call -> page("Signed out", onward("LogoutState=LoggedOut")));
    }

    /** The sign-in form, then (for the right password) the way back to the app with the session. */
    private Object signIn(MessagingServer.Call call) throws Exception {
        String email = call.param("email");
        Store.User user = server.store.userByEmail(email);
        String password = call.param("password");
        if (password == null || user == null || user.privateKeyHex == null
                || !user.passwordHash.equals(new AESEncryption().getPasswordHash(password, user.email))) {
            String form = "<form method=\"post\"><p>" + (password == null ? "" : "Wrong e-mail or password. ")
                    + "Sign in to " + (user == null ? "your organisation" : user.org.name) + "</p>"
                    + "<input name=\"email\" value=\"" + email + "\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Sign in</button></form>";
            return page("Sign in", form);
        }
        JSONObject session = UserEndpoints.session(server, user).put("organizationId", user.org.id)
                .put("privateKey", ECDHKeyGen.base64Encode(user.privateKeyHex.getBytes(StandardCharsets.UTF_8)))
                .put("publicKey", user.publicKeyBase64());
        JSONObject response = new JSONObject(Map.of("authStatus", "authorized", "authReason", call.param("authReason"),
                "authResponse", session));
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
