/*
 * Part of the messaging server stand-in: meeting points, the links by which people outside an
 * organisation start a conversation with a user or a team. getMeetingPointInfo and
 * getTeamMeetingPointInfo (the anchor server's, called before sign-in) tell whose meeting point it
 * is; updatemeetingpoint (UserAPIManager) gives the signed-in user another one, if no one has it.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class MeetingPointEndpoints {
    private final MessagingServer server;
    private final Store store;

    MeetingPointEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handleOpen("getMeetingPointInfo", this::userInfo);
        server.handleOpen("getTeamMeetingPointInfo", this::teamInfo);
        server.handle("updatemeetingpoint", this::update);
    }

    /** The user whose meeting point this is, or null. */
    static Store.User owner(Store store, String meetingPoint) {
        return store.users.values().stream().filter(user -> meetingPoint.equals(user.meetingPoint)).findFirst().orElse(null);
    }

    private Store.Team team(String meetingPoint) {
        return store.teams.values().stream().filter(team -> meetingPoint.equals(team.meetingPoint)).findFirst().orElse(null);
    }

    /** meetingpoint: the user's name and organisation. */
    private Object userInfo(MessagingServer.Call call) throws Exception {
        Store.User user = owner(store, call.params.getOrDefault("meetingpoint", ""));
        if (user == null || user.meetingPoint.isEmpty()) {
            throw new MessagingServer.Refusal(404, "error", "NoMtgPt");
        }
        return new JSONObject(Map.of("meetingPoint", user.meetingPoint, "displayName", user.displayName,
                "orgName", user.org.name, "avatarData", ""));
    }

    /** meetingPoint: the team and its organisation. */
    private Object teamInfo(MessagingServer.Call call) throws Exception {
        Store.Team team = team(call.params.getOrDefault("meetingPoint", ""));
        if (team == null || team.meetingPoint.isEmpty()) {
            throw new MessagingServer.Refusal(404, "error", "NoMtgPt");
        }
        return new JSONObject(Map.of("orgId", team.org.id, "orgName", team.org.name, "teamId", team.id,
                "teamName", team.name, "teamShortName", team.shortName, "meetingPoint", team.meetingPoint,
                "avatarData", "", "description", ""));
    }

    /** meetingPoint: the caller's new one, unless a user or team has it; the caller's row and contacts' rows follow. */
    private Object update(MessagingServer.Call call) throws Exception {
        String meetingPoint = call.params.getOrDefault("meetingPoint", "").trim();
        if (meetingPoint.isEmpty() || owner(store, meetingPoint) != null || team(meetingPoint) != null) {
            throw new MessagingServer.Refusal(409, "error", "MtgPtTaken");
        }
        Store.User user = call.user;
        user.meetingPoint = meetingPoint;
        server.change(List.of(user.id), "tblUsers", new JSONArray().put(user.id), "u", viewer -> Rows.user(user));
        for (Store.User contact : store.contactsOf(user)) {
            server.change(List.of(contact.id), "tblContacts", new JSONArray().put(user.id), "u", viewer -> Rows.contact(user, contact));
        }
        return "\"OK\"";
    }
}
