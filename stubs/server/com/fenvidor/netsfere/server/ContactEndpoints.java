/*
 * Part of the messaging server stand-in: the contact and team calls of the app's UserAPIManager:
 * browsecontacts (the signed-in user's directory: contacts, teams and self, by name, a page after a
 * start entry), updatecontacts (favourite), getcontactattr, updatecontactattr, getcontactdata,
 * checkguestlimit, teamedit and inviteteam (people invited to the caller's organisation, each
 * provisioned with an activation code mailed); and exporttoemail of its ExportEmailAPIManager (the conversation's
 * messages, decrypted with the key the app sends, mailed to the chosen people). Changes go to the
 * change logs and /sub streams of the users they concern.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactEndpoints {
    private final MessagingServer server;
    private final Store store;

    ContactEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("browsecontacts", this::browse);
        server.handle("updatecontacts", this::updateContact);
        server.handle("getcontactattr", this::contactAttributes);
        server.handle("updatecontactattr", this::updateAttributes);
        server.handle("getcontactdata", this::contactData);
        server.handle("checkguestlimit", call -> new JSONObject()
                .put("guestCount", String.valueOf(store.guestsOf(call.user.org))).put("maxGuests", call.user.org.maxGuests));
        server.handle("teamedit", this::teamEdit);
        server.handle("inviteteam", this::invite);
        server.handle("exporttoemail", this::exportToEmail);
    }

    /**
     * [["user", contact row] | ["team", team row], ...] by name, after start {name, id, type}, at most
     * limit; noTeams, noGuests, noSelf, noOrgMembers leave those out, searchString keeps the names
     * and e-mails that contain it.
     */
    private Object browse(MessagingServer.Call call) throws Exception {
        Store.User user = call.user;
        List<Object[]> entries = new ArrayList<>();
        List<Store.User> people = new ArrayList<>(store.contactsOf(user));
        people.add(user);
        for (Store.User person : people) {
            boolean guest = person.org != user.org;
            if (!(person == user ? flag(call, "noSelf") : guest ? flag(call, "noGuests") : flag(call, "noOrgMembers"))) {
                entries.add(new Object[]{person.displayName, person.id, "user", Rows.contact(person, user), person.email});
            }
        }
        for (Store.Team team : store.teams.values()) {
            if (team.org == user.org && !flag(call, "noTeams")) {
                entries.add(new Object[]{team.name, team.id, "team", Rows.team(team), ""});
            }
        }
        entries.sort(Comparator.comparing((Object[] entry) -> ((String) entry[0]).toLowerCase()).thenComparing(entry -> (Long) entry[1]));
        JSONObject start = call.param("start") == null ? null : new JSONObject(call.param("start"));
        String search = call.params.getOrDefault("searchString", "").toLowerCase();
        JSONArray page = new JSONArray();
        for (Object[] entry : entries) {
            if (start != null) {
                if (start.optString("name").equalsIgnoreCase((String) entry[0]) && start.optLong("id") == (Long) entry[1]) {
                    start = null;
                }
                continue;
            }
            if (page.length() < call.longParam("limit", 100) && (((String) entry[0]).toLowerCase().contains(search)
                    || ((String) entry[4]).toLowerCase().contains(search))) {
                page.put(new JSONArray().put(entry[2]).put(entry[3]));
            }
        }
        return page;
    }

    private static boolean flag(MessagingServer.Call call, String name) {
        return call.longParam(name, 0) == 1;
    }

    /** contactId, isFavorite: the caller's favourite contacts. */
    private Object updateContact(MessagingServer.Call call) throws Exception {
        Store.User contact = store.users.get(call.longParam("contactId", -1));
        if (contact == null || contact == call.user) {
            throw new MessagingServer.Refusal(400, "error", "NoUser");
        }
        if (call.longParam("isFavorite", 0) == 1) {
            call.user.favorites.add(contact.id);
        } else {
            call.user.favorites.remove(contact.id);
        }
        server.change(List.of(call.user.id), "tblContacts", new JSONArray().put(contact.id), "u",
                viewer -> Rows.contact(contact, call.user));
        return "\"OK\"";
    }

    /** userId: {userAttrs: [{attrId, attrLabel, attrType, attrValue}]} of a member of the caller's organisation. */
    private Object contactAttributes(MessagingServer.Call call) throws Exception {
        Store.User contact = store.users.get(call.longParam("userId", -1));
        JSONArray attributes = new JSONArray();
        if (contact != null && contact.org == call.user.org) {
            for (JSONObject attribute : contact.org.attributes) {
                attributes.put(new JSONObject().put("attrId", attribute.getLong("id")).put("attrLabel", attribute.optString("label"))
                        .put("attrType", attribute.optInt("type")).put("attrValue", contact.attributes.getOrDefault(attribute.getLong("id"), "")));
            }
        }
        return new JSONObject().put("userAttrs", attributes);
    }

    /** updates [{attrId, attrValue}]: the caller's own values of the organisation's attributes. */
    private Object updateAttributes(MessagingServer.Call call) throws Exception {
        JSONArray updates = new JSONArray(call.params.getOrDefault("updates", "[]"));
        Store.User user = call.user;
        List<Long> members = new ArrayList<>();
        store.users.values().forEach(other -> {
            if (other.org == user.org) {
                members.add(other.id);
            }
        });
        for (int i = 0; i < updates.length(); i++) {
            long attrId = updates.getJSONObject(i).getLong("attrId");
            String value = updates.getJSONObject(i).optString("attrValue");
            if (user.org.attributes.stream().noneMatch(attribute -> attribute.optLong("id") == attrId)) {
                throw new MessagingServer.Refusal(400, "error", "BadAttr");
            }
            user.attributes.put(attrId, value);
            server.change(members, "tblContactAttrValues", new JSONArray().put(user.id).put(attrId), "u",
                    viewer -> Rows.contactAttributeValue(user.id, attrId, value));
        }
        return "\"OK\"";
    }

    /** userIds "1,2,...": the contact rows of those users. */
    private Object contactData(MessagingServer.Call call) {
        JSONArray contacts = new JSONArray();
        for (String id : call.params.getOrDefault("userIds", "").split(",")) {
            Store.User contact = id.isBlank() ? null : store.users.get(Long.parseLong(id.trim()));
            if (contact != null) {
                contacts.put(Rows.contact(contact, call.user));
            }
        }
        return contacts;
    }

    /**
     * teamId, teamName, teamShortName, meetingPoint, members {userId: {action: add|del|mod, role:
     * owner|member}}: an owner's change of the team; the organisation's members get the new row.
     */
    private Object teamEdit(MessagingServer.Call call) throws Exception {
        Store.Team team = store.teams.get(call.longParam("teamId", -1));
        if (team == null || !team.owners.contains(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NotOwn");
        }
        team.name = call.params.getOrDefault("teamName", team.name);
        team.shortName = call.params.getOrDefault("teamShortName", team.shortName);
        team.meetingPoint = call.params.getOrDefault("meetingPoint", team.meetingPoint);
        JSONObject members = new JSONObject(call.params.getOrDefault("members", "{}"));
        for (String id : ConversationEditEndpoints.keys(members)) {
            JSONObject change = members.getJSONObject(id);
            Long userId = Long.parseLong(id);
            team.owners.remove(userId);
            team.members.remove(userId);
            if (!"del".equals(change.optString("action"))) {
                ("owner".equals(change.optString("role")) ? team.owners : team.members).add(userId);
            }
        }
        List<Long> viewers = new ArrayList<>();
        store.users.values().forEach(user -> {
            if (user.org == team.org) {
                viewers.add(user.id);
            }
        });
        server.change(viewers, "tblTeams", new JSONArray().put(team.id), "u", viewer -> Rows.team(team));
        return "\"OK\"";
    }

    /**
     * invitedPeople [[name, e-mail, 1], ...]: each new address becomes a provisioned member of the
     * caller's organisation, its activation code mailed; {failedUsers: [e-mail, ...]} names the
     * addresses already taken or not valid.
     */
    private Object invite(MessagingServer.Call call) throws Exception {
        JSONArray people = new JSONArray(call.params.getOrDefault("invitedPeople", "[]"));
        JSONArray failed = new JSONArray();
        for (int i = 0; i < people.length(); i++) {
            String name = people.getJSONArray(i).optString(0).trim();
            String email = people.getJSONArray(i).optString(1).trim();
            if (name.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || store.userByEmail(email) != null) {
                failed.put(email);
                continue;
            }
            Store.User user = new Store.User();
            user.id = Collections.max(store.users.keySet()) + 1;
            user.org = call.user.org;
            user.email = email;
            user.displayName = name;
            user.meetingPoint = "";
            user.state = "provisioned";
            user.code = store.newCode();
            store.users.put(user.id, user);
            store.mail(email, call.user.displayName + " invites you to " + user.org.name
                    + " on NetSfere. Your activation code is " + user.code + ".\n" + UserAccountEndpoints.link(user, "activation"));
        }
        return new JSONObject().put("failedUsers", failed);
    }

    /**
     * containerId, msgIds (none: all), userIds, emailIds, convKey (the conversation key, for the server
     * to read the messages), senderMsg: one mail to each chosen person with the messages as text.
     */
    private Object exportToEmail(MessagingServer.Call call) throws Exception {
        Store.Conversation conversation = store.conversations.get(call.longParam("containerId", -1));
        if (conversation == null || !conversation.has(call.user.id)) {
            throw new MessagingServer.Refusal(403, "error", "NoAcc");
        }
        List<String> ids = List.of(call.params.getOrDefault("msgIds", "").replaceAll("[\\[\\]\" ]", "").split(","));
        String key = ECDHKeyGen.bytesToHex(ECDHKeyGen.base64Decode(call.params.getOrDefault("convKey", "")));
        StringBuilder text = new StringBuilder(call.params.getOrDefault("senderMsg", ""));
        for (Store.Message message : conversation.messages) {
            if (ids.contains(String.valueOf(message.id)) || call.params.getOrDefault("msgIds", "").isEmpty()) {
                text.append('\n').append(store.users.get(message.userId).displayName).append(": ")
                        .append(new AESEncryption().decryptText(message.payload, key, message.iv));
            }
        }
        List<String> to = new ArrayList<>(List.of(call.params.getOrDefault("emailIds", "").replaceAll("[\\[\\]\" ]", "").split(",")));
        for (String id : call.params.getOrDefault("userIds", "").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty() && store.users.containsKey(Long.parseLong(id))) {
                to.add(store.users.get(Long.parseLong(id)).email);
            }
        }
        to.removeIf(String::isEmpty);
        for (String address : to) {
            store.mail(address, conversation.title + "\n" + text);
        }
        return "\"OK\"";
    }
}
