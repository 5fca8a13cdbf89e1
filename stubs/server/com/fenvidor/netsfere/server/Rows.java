/*
 * Part of the messaging server stand-in: the positional rows of the tbl* tables, one builder per
 * table, as the app reads them (FullSyncTask, NginxAPIParser, ChangeLogTask and the models'
 * fromChangeLogData). Used by full sync, the change log and the /sub stream alike.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class Rows {
    private Rows() {
    }

    /** tblOrganizations: the signed-in user's organisation (NginxAPIParser.handleOrganizationData). */
    public static JSONArray organization(Store.Org org) {
        return new JSONArray()
                .put(org.servicePlan)       // 0 service plan
                .put(org.maxParticipants)   // 1 max participants
                .put(org.maxAttachMb)       // 2 max attachment MB
                .put(0)                     // 3
                .put(org.smsFallback)       // 4 SMS fallback policy
                .put(org.policy)            // 5 PIN and password policy
                .put(1)                     // 6 export by e-mail
                .put(0)                     // 7
                .put(1)                     // 8 screen capture allowed
                .put(1)                     // 9 guests enabled
                .put(org.id)                // 10 organisation id
                .put(org.name)              // 11 organisation name
                .put(0)                     // 12 local expiration time
                .put(1)                     // 13 live streams allowed
                .put("")                    // 14 live stream policy
                .put(0)                     // 15
                .put(1)                     // 16 audio calls
                .put(1)                     // 17 sender name in notifications
                .put(1)                     // 18 message text in notifications
                .put(0)                     // 19 silent observer setting
                .put(1)                     // 20 polls
                .put(1)                     // 21 group calls
                .put(org.speech)            // 22 speech server settings
                .put(1)                     // 23 video calls
                .put("show")                // 24 last-seen policy
                .put(1)                     // 25 message delete allowed
                .put(60)                    // 26 delete time limit (minutes)
                .put(1)                     // 27 secure meet
                .put(0)                     // 28 secure meet 2FA
                .put(org.retentionDays > 0 ? 1 : 0) // 29 enterprise retention
                .put(org.mfaPolicy)         // 30 MFA policy
                .put(new JSONArray())       // 31 MFA types
                .put(org.retentionDays);    // 32 enterprise retention time (days)
    }

    /** tblUsers: the signed-in user's own data (NginxAPIParser.handleUserData). */
    public static JSONArray user(Store.User user) {
        return new JSONArray()
                .put(user.displayName)      // 0 display name
                .put(user.email)            // 1
                .put(user.mdn)              // 2 mobile number
                .put(user.countryCode)      // 3 country code
                .put(user.countryIso)       // 4 country ISO
                .put(0)                     // 5
                .put(user.seenTips)         // 6 suppressed tips
                .put(0)                     // 7
                .put(user.mobilePrefs)      // 8 mobile preferences (PIN, lock time)
                .put(0)                     // 9
                .put(user.quickReplies)     // 10 quick replies
                .put(0)                     // 11
                .put(0)                     // 12
                .put(user.org.attachmentPolicies == null ? JSONObject.NULL   // 13 attachment policies
                        : new JSONObject(Map.of("mobile", user.org.attachmentPolicies)))
                .put(user.meetingPoint)     // 14 guest meeting point
                .put(0)                     // 15
                .put(0)                     // 16
                .put(0)                     // 17 role
                .put(user.speechUser)       // 18 speech user name
                .put(user.avatarVer)        // 19 avatar version
                .put(user.language)         // 20 e-mail language
                .put(user.org.authType)     // 21 auth type
                .put(user.quickStatuses)    // 22 quick statuses
                .put(user.mfaOptions);      // 23 MFA options
    }

    /** tblContacts: one contact of the viewer (ContactModel.fromChangeLogData). */
    public static JSONArray contact(Store.User contact, Store.User viewer) {
        boolean guest = contact.org != viewer.org;
        JSONArray attributes = new JSONArray();
        if (!guest) {
            for (Map.Entry<Long, String> value : contact.attributes.entrySet()) {
                attributes.put(new JSONObject(Map.of("attrId", value.getKey(), "attrValue", value.getValue())));
            }
        }
        return new JSONArray()
                .put(contact.id)                                    // 0 user id
                .put(contact.displayName)                           // 1 display name
                .put(contact.avatarVer)                             // 2 avatar version
                .put(viewer.favorites.contains(contact.id) ? 1 : 0) // 3 favourite
                .put(contact.publicKeyBase64())                     // 4 public key (base64)
                .put(1)                                             // 5 enabled
                .put(0)                                             // 6 notification type
                .put(guest ? 1 : 0)                                 // 7 guest (another organisation)
                .put(guest && contact.org != null ? contact.org.id : 0) // 8 guest organisation
                .put(1)                                             // 9 visible
                .put(viewer.acknowledgedCalls.getOrDefault("callLogData/" + contact.id, 0L)) // 10 last acknowledged call log
                .put(0)                                             // 11 guest's source user
                .put(contact.email)                                 // 12 e-mail
                .put(contact.meetingPoint)                          // 13 meeting point
                .put(viewer.acknowledgedCalls.getOrDefault("videoCallLogData/" + contact.id, 0L)) // 14 last acknowledged video call log
                .put(1)                                             // 15 account status
                .put(attributes);                                   // 16 attribute values
    }

    /** tblContactAttr: an attribute of the organisation's contacts (ContactInfoFieldModel.fromChangeLogData). */
    public static JSONArray contactAttribute(JSONObject attribute) {
        return new JSONArray().put(attribute.optLong("id")).put(attribute.optString("label"))
                .put(attribute.optInt("type")).put(attribute.optBoolean("editable") ? 1 : 0)
                .put(attribute.optInt("order")).put(1);
    }

    /** tblContactAttrValues: one user's value of an attribute (ContactAttrValueModel.fromChangeLogData). */
    public static JSONArray contactAttributeValue(long userId, long attrId, String value) {
        return new JSONArray().put(userId).put(attrId).put(value);
    }

    /** tblGuestOrganizations: another organisation whose people the viewer talks with. */
    public static JSONArray guestOrganization(Store.Org org) {
        return new JSONArray().put(org.id).put(org.name).put(org.servicePlan).put(org.maxAttachMb).put(0);
    }

    /** tblTeams: [teamId, name, shortName, avatarVer, meetingPoint, owners, members] (TeamModel.fromChangeLogData). */
    public static JSONArray team(Store.Team team) {
        return new JSONArray().put(team.id).put(team.name).put(team.shortName).put(0).put(team.meetingPoint)
                .put(new JSONArray(team.owners)).put(new JSONArray(team.members));
    }

    /** tblMessages: one message (MessageModel.fromChangeLogData). */
    public static JSONArray message(Store.Message message) {
        return new JSONArray()
                .put(message.id)                            // 0 message id
                .put(message.conversationId)                // 1 conversation id
                .put(String.valueOf(message.time))          // 2 creation time (seconds, as text)
                .put(message.userId)                        // 3 sender
                .put(message.type)                          // 4 type
                .put(message.payload)                       // 5 text (encrypted for types 5 and 3)
                .put(message.iv == null ? "" : message.iv)  // 6 IV
                .put(message.attachmentId == null ? "" : message.attachmentId)             // 7 attachment id
                .put(message.attachmentMetadata == null ? "" : message.attachmentMetadata) // 8 attachment metadata
                .put(String.valueOf(message.quotedMsgId))   // 9 quoted message
                .put(String.valueOf(message.sendersMsgId))  // 10 sender's own id
                .put(message.location == null ? "" : message.location)          // 11 location
                .put(message.forwardedFrom == null ? "" : message.forwardedFrom) // 12 forwarded from
                .put(message.priority)                      // 13 priority
                .put(message.deleted ? "deleted" : "")      // 14 update state
                .put(String.valueOf(message.updateTime));   // 15 update time
    }

    /** tblChatParticipants (and index 18 of a conversation): one participant (ParticipantModel.fromChangeLogData). */
    public static JSONArray participant(Store store, Store.Conversation conversation, Store.Participant participant) {
        Store.User user = store.users.get(participant.userId);
        int unread = 0;
        long lastRetrieved = 0;
        for (Store.Message message : conversation.messages) {
            lastRetrieved = message.id;
            if (message.id > participant.lastRead && message.userId != participant.userId) {
                unread++;
            }
        }
        return new JSONArray()
                .put(participant.userId)            // 0 user id
                .put(user.email)                    // 1 e-mail
                .put(user.displayName)              // 2 display name
                .put(lastRetrieved)                 // 3 last retrieved message
                .put(unread)                        // 4 unread messages
                .put(participant.lastRead)          // 5 last read message
                .put(participant.active ? 1 : 0)    // 6 active
                .put(participant.reinvite)          // 7 re-invite
                .put(1)                             // 8 may write
                .put(unread)                        // 9 unread count
                .put(participant.rsvp)              // 10 RSVP status
                .put(participant.lastSeen)          // 11 last seen
                .put(user.acknowledgedCalls.getOrDefault("containerCallLogData/" + conversation.id, 0L))      // 12 last acknowledged call log
                .put(user.acknowledgedCalls.getOrDefault("containerVideoCallLogData/" + conversation.id, 0L)); // 13 last acknowledged video call log
    }

    /** How many of a conversation's newest messages its row carries; earlier ones come with getmessages. */
    public static final int SYNCED_MESSAGES = 30;

    /**
     * tblChatContainers: a conversation as the viewer sees it (ConversationModel.fromChangeLogData):
     * the viewer's wrapped key and read position, its participants and its newest messages, newest first.
     */
    public static JSONArray conversation(Store store, Store.Conversation conversation, long viewerId) {
        Store.Participant viewer = conversation.participants.get(viewerId);
        long readByOthers = 0;
        JSONArray participants = new JSONArray();
        for (Store.Participant participant : conversation.participants.values()) {
            if (participant.active) {
                participants.put(participant(store, conversation, participant));
            }
            if (participant.userId != viewerId) {
                readByOthers = Math.max(readByOthers, participant.lastRead);
            }
        }
        JSONArray messages = new JSONArray();
        for (int i = conversation.messages.size() - 1; i >= Math.max(0, conversation.messages.size() - SYNCED_MESSAGES); i--) {
            messages.put(message(conversation.messages.get(i)));
        }
        return new JSONArray()
                .put(conversation.id)                       // 0 conversation id
                .put(conversation.title)                    // 1 title
                .put(conversation.bot ? 0 : conversation.keyIv == null ? 1 : 2) // 2 type: the help assistant's, plain, or encrypted (a key for each participant)
                .put(String.valueOf(conversation.created))  // 3 creation time
                .put(viewer.favorite ? 1 : 0)               // 4 favourite
                .put(viewer.muted ? 1 : 0)                  // 5 muted
                .put(viewer.lastRead)                       // 6 last read by the viewer
                .put(conversation.ownerId)                  // 7 owner
                .put(viewer.conversationKey)                // 8 conversation key wrapped for the viewer
                .put(conversation.keyIv)                    // 9 its IV
                .put(viewer.notifyDelay)                    // 10 SMS notify delay (seconds; 0: none)
                .put(viewer.inviterId)                      // 11 inviter (whose key wrapped it)
                .put(conversation.channel ? 1 : 0)          // 12 channel
                .put(1)                                     // 13 write property
                .put(1)                                     // 14 leave property
                .put(1)                                     // 15 favourite property
                .put(1)                                     // 16 mute property
                .put(new JSONObject(Map.of("recoveryType", 0))) // 17 recovery data
                .put(participants)                          // 18 participants
                .put(messages)                              // 19 messages, newest first
                .put(1)                                     // 20 push property
                .put(conversation.icon)                     // 21 icon data URI
                .put(conversation.liveStatus)               // 22 live status
                .put(conversation.presenterId)              // 23 presenter
                .put(conversation.quickPollId)              // 24 quick poll
                .put(conversation.meeting == null ? 0 : 1)  // 25 meeting
                .put(MeetingEndpoints.info(conversation))   // 26 meeting data
                .put(conversation.description)              // 27 description
                .put(conversation.updated)                  // 28 updated
                .put(conversation.groupCallServer == null || conversation.videoCall ? 0 : 1) // 29 group call status
                .put(0)                                     // 30 source conversation
                .put(0)                                     // 31 source organisation
                .put(conversation.groupCallServer == null ? "null"   // 32 metadata: the group or video call's host
                        : new JSONObject(Map.of("groupCall", conversation.groupCallServer)).toString())
                .put(conversation.groupCallServer != null && conversation.videoCall ? 1 : 0) // 33 video call status
                .put(readByOthers)                          // 34 last read by others
                .put(conversation.emergency ? 1 : 0)        // 35 emergency property
                .put(0);                                    // 36 meeting link version
    }
}
