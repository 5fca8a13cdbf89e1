/*
 * Part of the messaging server stand-in: the calls of the app's UserAPIManager (sign-in: resolve,
 * getauthtype, challengerequest, challengeresponse; pushregister, logout), the avatars GlideManager
 * loads (getavatar) and the user's new one (updateavatar: the sent image cut to its crop box, a new
 * version in the user's and the contacts' rows). The sign-in checks the password hash the client sends, hands out the user's
 * private key wrapped under the password key, and opens a session only for a client that decrypted
 * the challenge, which is encrypted with ECDH against the user's public key (the app's own
 * utility.security classes on both sides).
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class UserEndpoints {
    private final MessagingServer server;
    private final Map<String, Challenge> challenges = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastChallengeId;

    private static final class Challenge {
        final Store.User user;
        final String answer;

        Challenge(Store.User user, String answer) {
            this.user = user;
            this.answer = answer;
        }
    }

    UserEndpoints(MessagingServer server) {
        this.server = server;
        server.handleOpen("resolve", this::resolve);
        server.handleOpen("getauthtype", this::authType);
        server.handleOpen("challengerequest", this::challengeRequest);
        server.handleOpen("challengeresponse", this::challengeResponse);
        server.handle("pushregister", this::pushRegister);
        server.handle("logout", this::logout);
        server.handle("getavatar", this::avatar);
        server.handle("updateavatar", this::updateAvatar);
    }

    /** The anchor server's answer: where this user's message server, live and audio hosts are. */
    private Object resolve(MessagingServer.Call call) throws Exception {
        return new JSONObject().put("targetHost", server.targetHost()).put("live", server.liveHost)
                .put("audio", server.audioHost);
    }

    /** The organisation's sign-in: standard, or a third-party one through the identity provider. */
    private Object authType(MessagingServer.Call call) throws Exception {
        Store.User user = server.store.userByEmail(call.param("email"));
        return new JSONObject().put("authType", user == null ? "standard" : user.org.authType);
    }

    /** Checks the password hash; answers with the wrapped private key and a challenge for its owner. */
    private Object challengeRequest(MessagingServer.Call call) throws Exception {
        Store.User user = server.store.userByEmail(call.param("email"));
        if (user == null || !user.passwordHash.equals(call.param("hash"))) {
            throw new MessagingServer.Refusal(401, "error", "InvLog");
        }
        AESEncryption aes = new AESEncryption();
        ECDHKeyGen keyGen = ECDHKeyGen.getInstance();
        JSONArray ephemeral = keyGen.generateECDHKeys();
        byte[] shared = keyGen.ecdh(keyGen.getPrivateKey(ephemeral.getString(0)), keyGen.getPublicKey(user.publicKeyHex));
        byte[] challenge = new byte[32];
        random.nextBytes(challenge);
        String answer = ECDHKeyGen.base64Encode(challenge);
        JSONArray encrypted = aes.encrypt(answer, null, null, shared, null, true, true);
        String id = String.valueOf(++lastChallengeId);
        challenges.put(id, new Challenge(user, answer));
        return new JSONObject().put("challengeId", id).put("challengePubKey", ephemeral.getString(1))
                .put("challengeCt", encrypted.getString(1)).put("challengeIv", encrypted.getString(0))
                .put("privateKeyCt", user.privateKeyCt).put("privateKeyIv", user.privateKeyIv);
    }

    /**
     * The decrypted challenge opens a session (SessionDataModel), or first asks for an MFA code
     * where the user set MFA up; a challenge is good for one answer.
     */
    private Object challengeResponse(MessagingServer.Call call) throws Exception {
        Challenge challenge = challenges.remove(call.param("challengeId"));
        if (challenge == null || !challenge.user.email.equalsIgnoreCase(call.param("email"))
                || !challenge.answer.equals(call.param("challenge"))) {
            throw new MessagingServer.Refusal(401, "error", "InvLog");
        }
        Store.User user = challenge.user;
        JSONObject mfa = MfaEndpoints.loginStep(server, user);
        return mfa != null ? mfa : session(server, user);
    }

    /** A new session of the user, as the app reads it (SessionDataModel). */
    static JSONObject session(MessagingServer server, Store.User user) throws Exception {
        return new JSONObject().put("userId", user.id).put("sessionId", server.openSession(user))
                .put("displayName", user.displayName).put("email", user.email).put("administrator", 0);
    }

    private Object pushRegister(MessagingServer.Call call) {
        call.user.regId = call.param("regId");
        return "\"OK\"";
    }

    private Object logout(MessagingServer.Call call) {
        server.endSession(call.sessionId);
        return "\"OK\"";
    }

    /** The stored avatar of a user, or 404. */
    private Object avatar(MessagingServer.Call call) {
        Store.User user = server.store.users.get(call.longParam("avatarId", -1));
        return "user".equals(call.param("avatarIdType")) && user != null ? user.avatar : null;
    }

    /**
     * The caller's new avatar: the image of the data URI (avatarDataUri) cut to x, y, wt, ht and kept
     * as a JPEG; its version goes up past 1 (1 or lower: no avatar) in the user's and contacts' rows.
     */
    private Object updateAvatar(MessagingServer.Call call) throws Exception {
        String uri = call.param("avatarDataUri");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(uri.substring(uri.indexOf(',') + 1))));
        BufferedImage cut = image.getSubimage((int) call.longParam("x", 0), (int) call.longParam("y", 0),
                (int) call.longParam("wt", image.getWidth()), (int) call.longParam("ht", image.getHeight()));
        BufferedImage rgb = new BufferedImage(cut.getWidth(), cut.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(cut, 0, 0, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", jpeg);
        Store.User user = call.user;
        user.avatar = jpeg.toByteArray();
        user.avatarVer = Math.max(user.avatarVer, 1) + 1;
        server.change(List.of(user.id), "tblUsers", new JSONArray().put(user.id), "u", viewer -> Rows.user(user));
        for (Store.User contact : server.store.contactsOf(user)) {
            server.change(List.of(contact.id), "tblContacts", new JSONArray().put(user.id), "u", viewer -> Rows.contact(user, contact));
        }
        return new JSONObject().put("avatarVer", user.avatarVer);
    }
}
