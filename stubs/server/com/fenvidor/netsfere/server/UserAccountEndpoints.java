/*
 * Part of the messaging server stand-in: the account calls of the app's UserAPIManager. On the
 * anchor host: getregions and signup (a new organisation with its first user, provisioned, and an
 * activation code mailed to the address; a guest's meeting-point message sent with it is held for the
 * user's full sync), sendemail (the activation code mailed again to an address that
 * signed up and is not yet active). On the message server: getprovisioneduserinfo and
 * activateuser (the keys and password hash the client made become the account's; a session opens),
 * resetpasswordrequest and resetpasswordsubmit (a reset code mailed, then new keys and hash for the
 * right code), changepsw (checks the old hash) and updateCommonPrefs (the PIN and lock time the
 * user's devices share). The server keeps only hashes and wrapped keys, as the app sends them.
 * The activation and reset mails carry a link with the address and the code (link), which the app
 * opens on its intro screen.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UserAccountEndpoints {
    private final MessagingServer server;
    private final Store store;

    UserAccountEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handleOpen("getregions", call -> new JSONArray(store.regions));
        server.handleOpen("signup", this::signUp);
        server.handleOpen("sendemail", this::resendActivation);
        server.handleOpen("getprovisioneduserinfo", this::provisionedUserInfo);
        server.handleOpen("activateuser", this::activate);
        server.handleOpen("resetpasswordrequest", this::resetRequest);
        server.handleOpen("resetpasswordsubmit", this::resetSubmit);
        server.handle("changepsw", this::changePassword);
        server.handle("updateCommonPrefs", this::updateCommonPrefs);
    }

    /** A new organisation in the chosen region, its first user provisioned; the activation code goes by mail. */
    private Object signUp(MessagingServer.Call call) throws Exception {
        String email = call.param("signupEmail");
        if (store.userByEmail(email) != null) {
            throw new MessagingServer.Refusal(400, "error", "DupAcc");
        }
        Store.Org org = new Store.Org();
        org.id = Collections.max(store.orgs.keySet()) + 1;
        org.name = call.param("organizationName");
        org.servicePlan = "enterprise";
        org.maxParticipants = 100;
        org.maxAttachMb = 100;
        org.region = call.param("region");
        org.maxGuests = ""; // no guest limit
        org.speech = "{}";
        store.orgs.put(org.id, org);
        Store.User user = new Store.User();
        user.id = Collections.max(store.users.keySet()) + 1;
        user.org = org;
        user.email = email.trim();
        user.displayName = call.param("name");
        user.meetingPoint = "";
        user.state = "provisioned";
        user.sequesteredGuestMessage = call.param("mtgPtMsgInfo");
        store.users.put(user.id, user);
        mailCode(user, "Welcome to NetSfere. Your activation code is ", "activation");
        return new JSONObject().put("targetHost", server.targetHost());
    }

    private Object resendActivation(MessagingServer.Call call) throws Exception {
        Store.User user = store.userByEmail(call.param("signupEmail"));
        if (user == null || !user.state.equals("provisioned")) {
            throw new MessagingServer.Refusal(400, "error", "InvLog");
        }
        store.mail(user.email, "Welcome to NetSfere. Your activation code is " + user.code + ".\n" + link(user, "activation"));
        return new JSONObject();
    }

    /** What the activation or reset screen needs, for the right code: the password policy. */
    private Object provisionedUserInfo(MessagingServer.Call call) throws Exception {
        Store.User user = withCode(call, call.param("reqType").equals("reset") ? "active" : "provisioned");
        return new JSONObject().put("hasDisplayName", String.valueOf(!user.displayName.isEmpty()))
                .put("passwordPolicy", user.org.policy);
    }

    /** The client's new key pair (private key wrapped under the password) and password hash; a session opens. */
    private Object activate(MessagingServer.Call call) throws Exception {
        Store.User user = withCode(call, "provisioned");
        if (call.param("displayName") != null && !call.param("displayName").isEmpty()) {
            user.displayName = call.param("displayName");
        }
        setKeys(user, call);
        user.state = "active";
        return UserEndpoints.session(server, user);
    }

    private Object resetRequest(MessagingServer.Call call) throws Exception {
        Store.User user = store.userByEmail(call.param("email"));
        if (user == null || !user.state.equals("active")) {
            throw new MessagingServer.Refusal(400, "error", "InvLog");
        }
        mailCode(user, "A password reset was asked for your NetSfere account. Your reset code is ", "reset");
        return "\"OK\"";
    }

    /**
     * For the right code, the new key pair and password hash replace the old ones. The conversation
     * keys wrapped for the old key are of no use now: the user's conversations wait for a reinvite,
     * and the contacts get the new public key.
     */
    private Object resetSubmit(MessagingServer.Call call) throws Exception {
        Store.User user = withCode(call, "active");
        setKeys(user, call);
        for (Store.Conversation conversation : store.conversations.values()) {
            if (conversation.has(user.id)) {
                Store.Participant participant = conversation.participants.get(user.id);
                participant.reinvite = 1;
                server.change(ConversationEndpoints.participantIds(conversation), "tblChatParticipants",
                        new JSONArray().put(conversation.id).put(user.id), "u", viewer -> Rows.participant(store, conversation, participant));
            }
        }
        for (Store.User contact : store.contactsOf(user)) {
            server.change(List.of(contact.id), "tblContacts", new JSONArray().put(user.id), "u", viewer -> Rows.contact(user, contact));
        }
        return "\"OK\"";
    }

    /** The old password's hash must match; the private key comes wrapped under the new password. */
    private Object changePassword(MessagingServer.Call call) throws Exception {
        if (!call.user.passwordHash.equals(call.param("oldHash"))) {
            throw new MessagingServer.Refusal(400, "error", "InvPwd");
        }
        call.user.passwordHash = call.param("newHash");
        call.user.privateKeyCt = call.param("privateKeyCt");
        call.user.privateKeyIv = call.param("privateKeyIv");
        return "\"OK\"";
    }

    /** The preferences sent are kept and go to the user's other devices. */
    private Object updateCommonPrefs(MessagingServer.Call call) throws Exception {
        JSONObject sent = new JSONObject(call.param("commonPrefs"));
        for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
            String key = keys.next();
            call.user.mobilePrefs.put(key, sent.get(key));
        }
        server.change(List.of(call.user.id), "tblUsers", new JSONArray().put(call.user.id), "update",
                viewer -> Rows.user(call.user));
        return new JSONObject();
    }

    private void mailCode(Store.User user, String text, String page) {
        user.code = store.newCode();
        store.mail(user.email, text + user.code + ".\n" + link(user, page));
    }

    /** The mail's link to the app's activation or reset page (its host is the app's), with the address and the code. */
    static String link(Store.User user, String page) {
        return "https://example.com/" + page + "?email=" + URLEncoder.encode(user.email, StandardCharsets.UTF_8) + "&code=" + user.code;
    }

    /** The user of the e-mail, in the given state, whose mailed code the call carries; the code is used up. */
    private Store.User withCode(MessagingServer.Call call, String state) throws Exception {
        Store.User user = store.userByEmail(call.param("email"));
        if (user != null && user.state.equals("active") && state.equals("provisioned")) {
            throw new MessagingServer.Refusal(400, "error", "AlreadyAct");
        }
        String code = call.param("code") != null ? call.param("code") : call.param("activationCode");
        if (user == null || !user.state.equals(state) || user.code == null || !user.code.equals(code)) {
            throw new MessagingServer.Refusal(400, "error", "InvLog");
        }
        return user;
    }

    private static void setKeys(Store.User user, MessagingServer.Call call) {
        user.publicKeyHex = ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(call.param("publicKey")));
        user.privateKeyCt = call.param("privateKeyCt");
        user.privateKeyIv = call.param("privateKeyIv");
        user.passwordHash = call.param("hash");
        user.code = null;
    }
}
