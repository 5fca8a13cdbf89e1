/*
 * Part of the messaging server stand-in: the calls of the app's MfaHelper (mfaStartSetup,
 * mfaCompleteSetup, mfaStartForcedSetup, mfaStartValidation, mfaCompleteValidation, mfaStartDisable,
 * mfaCompleteDisable) and the MFA step of the sign-in. The server issues each code itself: it mails
 * a new six-digit code to the method's destination (the e-mail method: the account's address) and
 * checks what the app sends back against it. A token stands for one pending verification.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;

public class MfaEndpoints {
    private final MessagingServer server;

    /** One pending verification: whose, what it is for (login, forced, setup, disable), its method and code. */
    public static final class Pending {
        final Store.User user;
        final String purpose;
        String type;
        String code;

        Pending(Store.User user, String purpose, String type) {
            this.user = user;
            this.purpose = purpose;
            this.type = type;
        }
    }

    MfaEndpoints(MessagingServer server) {
        this.server = server;
        server.handleOpen("mfaStartValidation", this::startValidation);
        server.handleOpen("mfaStartForcedSetup", this::startValidation);
        server.handleOpen("mfaCompleteValidation", this::completeValidation);
        server.handle("mfaStartSetup", call -> start(call, "setup"));
        server.handle("mfaCompleteSetup", this::completeSetup);
        server.handle("mfaStartDisable", call -> start(call, "disable"));
        server.handle("mfaCompleteDisable", this::completeDisable);
    }

    /**
     * The sign-in's MFA step (MfaResponseModel): a token for the code, where the user set MFA up or
     * the organisation mandates it; null where no code is asked for.
     */
    static JSONObject loginStep(MessagingServer server, Store.User user) throws Exception {
        boolean setupRequired = user.mfaOptions.length() == 0;
        if (setupRequired && !"mandatory".equals(user.org.mfaPolicy)) {
            return null;
        }
        String token = newToken(server.store, new Pending(user, setupRequired ? "forced" : "login", null));
        return new JSONObject().put("mfaSetupRequired", setupRequired).put("mfaToken", token)
                .put("mfaOptions", user.mfaOptions).put("mfaTypes", new JSONArray().put("email"));
    }

    /** Mails a code for the sign-in's token, to the chosen method. */
    private Object startValidation(MessagingServer.Call call) throws Exception {
        Pending pending = pending(call, null);
        pending.type = call.param("mfaType");
        sendCode(pending);
        return new JSONObject();
    }

    /** The right code ends the sign-in with a session (a forced setup keeps its method). */
    private Object completeValidation(MessagingServer.Call call) throws Exception {
        Pending pending = checked(call, null);
        if (pending.purpose.equals("forced")) {
            addTarget(pending.user, pending.type);
        } else if (!pending.purpose.equals("login")) {
            throw new MessagingServer.Refusal(400, "error", "InvLog");
        }
        return UserEndpoints.session(server, pending.user);
    }

    /** A code for adding or removing a method of the signed-in user, with its token. */
    private Object start(MessagingServer.Call call, String purpose) throws Exception {
        Pending pending = new Pending(call.user, purpose, call.param("mfaType"));
        String token = newToken(server.store, pending);
        sendCode(pending);
        return new JSONObject().put("mfaToken", token);
    }

    private Object completeSetup(MessagingServer.Call call) throws Exception {
        Pending pending = checked(call, "setup");
        addTarget(call.user, pending.type);
        return new JSONObject();
    }

    private Object completeDisable(MessagingServer.Call call) throws Exception {
        Pending pending = checked(call, "disable");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < call.user.mfaOptions.length(); i++) {
            JSONObject target = call.user.mfaOptions.getJSONObject(i);
            if (!pending.type.equals("all") && !pending.type.equals(target.getString("mfaType"))) {
                kept.put(target);
            }
        }
        call.user.mfaOptions = kept;
        userChanged(call.user);
        return new JSONObject();
    }

    /** The method, with the account's address as its destination, becomes the default one. */
    private void addTarget(Store.User user, String type) throws Exception {
        JSONArray targets = new JSONArray().put(new JSONObject().put("mfaType", type)
                .put("destination", user.email).put("isDefault", true));
        for (int i = 0; i < user.mfaOptions.length(); i++) {
            JSONObject target = user.mfaOptions.getJSONObject(i);
            if (!target.getString("mfaType").equals(type)) {
                targets.put(target.put("isDefault", false));
            }
        }
        user.mfaOptions = targets;
        userChanged(user);
    }

    /** The user's row (its MFA options) goes to the user's devices. */
    private void userChanged(Store.User user) {
        server.change(List.of(user.id), "tblUsers", new JSONArray().put(user.id), "update",
                viewer -> Rows.user(user));
    }

    private void sendCode(Pending pending) {
        pending.code = server.store.newCode();
        server.store.mail(pending.user.email, "Your NetSfere verification code is " + pending.code + ".");
    }

    private Pending pending(MessagingServer.Call call, String purpose) throws Exception {
        Pending pending = server.store.mfaPending.get(call.param("mfaToken"));
        if (pending == null || (purpose != null && (!pending.purpose.equals(purpose) || pending.user != call.user))) {
            throw new MessagingServer.Refusal(400, "error", "InvLog");
        }
        return pending;
    }

    /** The pending verification of the token, once the code matches; a token is good for one right code. */
    private Pending checked(MessagingServer.Call call, String purpose) throws Exception {
        Pending pending = pending(call, purpose);
        if (pending.code == null || !pending.code.equals(call.param("mfaCode"))) {
            throw new MessagingServer.Refusal(400, "error", "InvLog");
        }
        server.store.mfaPending.remove(call.param("mfaToken"));
        return pending;
    }

    private static String newToken(Store store, Pending pending) {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        store.mfaPending.put(token.toString(), pending);
        return token.toString();
    }
}
