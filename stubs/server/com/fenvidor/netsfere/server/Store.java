/*
 * Stand-in for the messaging server's data: organisations, users (with their key pairs, made with the
 * app's own utility.security classes as the client reads them), teams, contacts, contact attributes,
 * conversations with their participants and messages, and each user's change log with its sequence
 * numbers. Seeded from the plain data file stubs/server/seed.json; everything the app sends later is
 * kept here, in memory.
 */
package com.fenvidor.netsfere.server;

import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class Org {
        public long id;
        public String name;
        public String servicePlan;
        public int maxParticipants;
        public int maxAttachMb;
        /** What the members may view, send and share, by attachment type: {type: {ext: [...], perm: [...]}}. */
        public JSONObject attachmentPolicies;
        /** How many guests the organisation may invite by e-mail; "" for no limit (checkguestlimit). */
        public String maxGuests;
        /** How many days the devices keep messages (enterprise retention; 0: none). */
        public int retentionDays;
        /** The speech recognition settings of the organisation (JSON; "{}": none). */
        public String speech;
        public final List<JSONObject> attributes = new ArrayList<>();
        /** "standard", or a third-party (ADFS) sign-in through the identity provider. */
        public String authType = "standard";
        /** "none", "optional" or "mandatory" (index 30 of tblOrganizations). */
        public String mfaPolicy = "none";
        /** The password and PIN policy (index 5 of tblOrganizations). */
        public JSONObject policy = new JSONObject(Map.of("biometricPw", 0));
        public String region;
        /** The SMS fallback policy (index 4 of tblOrganizations; 0: none). */
        public int smsFallback;
    }

    public static class User {
        public long id;
        public Org org;
        public String email;
        public String displayName;
        public String passwordHash;
        public String publicKeyHex;
        public String privateKeyCt;
        public String privateKeyIv;
        public String meetingPoint;
        /** The user's name at the speech recognition service ("": none). */
        public String speechUser;
        public String regId;
        public long avatarVer;
        public byte[] avatar;
        public final Map<Long, String> attributes = new LinkedHashMap<>();
        /** Contacts beyond the organisation's members (e.g. people of another organisation). */
        public final Set<Long> contacts = new LinkedHashSet<>();
        public final Set<Long> favorites = new LinkedHashSet<>();
        /** For a guest invited by e-mail (no organisation, no key yet): the organisation that invited the guest. */
        public Org invitedBy;
        /** "active", or "provisioned" (signed up, not activated yet). */
        public String state = "active";
        /** The code last mailed for activation or a password reset. */
        public String code;
        /** The meeting-point message sent with the sign-up (mtgPtMsgInfo), held until the user's app sends it. */
        public String sequesteredGuestMessage;
        /** The private key, held by the server only for a third-party (ADFS) sign-in. */
        public String privateKeyHex;
        /** The user's MFA targets [{mfaType, destination, isDefault}]. */
        public JSONArray mfaOptions = new JSONArray();
        /** The preferences common to the user's devices (PIN, lock time, ...). */
        public JSONObject mobilePrefs = new JSONObject();
        /** The user's quick replies and quick statuses, and the e-mail language the settings send. */
        public JSONArray quickReplies = new JSONArray();
        public JSONArray quickStatuses = new JSONArray();
        public String language = "en";
        /** The onboarding tips the user has seen (their ids), which the app then leaves out. */
        public JSONArray seenTips = new JSONArray();
        /** The mobile number for SMS fallback, with its country code and ISO ("": none). */
        public String mdn = "", countryCode = "", countryIso = "";
        /** The newest call the user has seen (acknowledgecall), by "callLogData/<contact>", "containerCallLogData/<conversation>" and their video kinds. */
        public final Map<String, Long> acknowledgedCalls = new HashMap<>();

        public String publicKeyBase64() {
            return publicKeyHex == null ? "" : ECDHKeyGen.base64Encode(ECDHKeyGen.hexToBytes(publicKeyHex));
        }
    }

    public static class Team {
        public long id;
        public Org org;
        public String name;
        public String shortName;
        public String meetingPoint;
        public final List<Long> owners = new ArrayList<>();
        public final List<Long> members = new ArrayList<>();
    }

    public static class Participant {
        public long userId;
        /** Who wrapped the conversation key for this participant (with ECDH of the two users' keys). */
        public long inviterId;
        public String conversationKey;
        public long lastRead;
        /** When the participant last saw the meeting (markseen; seconds). */
        public long lastSeen;
        public boolean active = true;
        /** The participant's own settings of the conversation (chatparticipantsedit). */
        public boolean favorite;
        public boolean muted;
        /** After how many seconds an unread message is sent to the participant's mobile number by SMS (0: never). */
        public long notifyDelay;
        /** 1 while the participant waits for the conversation key wrapped anew (reinviteparticipant). */
        public int reinvite;
        /** The participant's answer to a meeting invitation (MeetingRsvpStatus ordinal: 1 accept, 2 reject, 3 tentative). */
        public int rsvp;
    }

    public static class Conversation {
        public long id;
        public String title;
        public long ownerId;
        public long created;
        public long updated;
        public String keyIv;
        /** The conversation's open poll, 0 when there is none. */
        public int quickPollId;
        /** A channel (broadcast) and whether its messages can be emergencies (priority). */
        public boolean channel;
        public boolean emergency;
        /** The help assistant's conversation (type 0), not one of people. */
        public boolean bot;
        /** The icon as the app sent it (a data URI), or "". */
        public String icon = "";
        /** A meeting's info as the app sent it (mtgInfo: start, end, reminder, location, media, status), or null. */
        public JSONObject meeting;
        /** A meeting's description (containerDesc). */
        public String description = "";
        /** 2 while a live event of the conversation runs (Live), and its presenter. */
        public int liveStatus;
        public long presenterId;
        /** The host of its ongoing group audio or video call (CallRelay), or null. */
        public String groupCallServer;
        public boolean videoCall;
        public final Map<Long, Participant> participants = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
        /** Who is typing in it now (iscomposing). */
        public final Set<Long> composing = new LinkedHashSet<>();

        public boolean has(long userId) {
            Participant participant = participants.get(userId);
            return participant != null && participant.active;
        }
    }

    public static class Message {
        public long id;
        public long conversationId;
        public long time;
        public long userId;
        public int type;
        public String payload;
        public String iv;
        public long sendersMsgId;
        public long quotedMsgId;
        public String location;
        public String forwardedFrom;
        public int priority;
        /** Deleted by its sender (messagedelete), and when. */
        public boolean deleted;
        public long updateTime;
        public String attachmentId;
        /** The attachment's metadata as the app reads it (AttachmentMetaDataModel.fromJsonString). */
        public String attachmentMetadata;
    }

    /** An uploaded file, kept as received (encrypted in conversations with a key), and its thumbnail. */
    public static class Attachment {
        public String id;
        public long conversationId;
        public byte[] bytes;
        public byte[] thumbnail;
    }

    /** A quick poll of a conversation: the answers each voter chose, by user. */
    public static class Poll {
        public int id;
        public long conversationId;
        public long ownerId;
        public String question;
        public final List<String> answers = new ArrayList<>();
        public boolean multipleAnswers;
        public boolean showResults;
        public long timeLimit;
        public long createTime;
        public boolean closed;
        public final Map<Long, List<Integer>> votes = new LinkedHashMap<>();
        /** The users whose app shows the poll (syncpoll sub=1) and gets its changes. */
        public final Set<Long> watchers = new LinkedHashSet<>();
    }

    /** One user's record of a finished call (CallLogEndpoints): the user's own side of it. */
    public static class CallLog {
        public long id;
        public long userId;
        /** The other party of a one-to-one call, or the caller. */
        public long contactId;
        /** 0: the user made the call, 1: the user was called. */
        public int direction;
        /** 0: missed, 1: answered. */
        public int disposition;
        /** OneToOne, VideoOneToOne, Group or Video. */
        public String type;
        public long conversationId;
        public String title;
        /** Who took part, as the app reads it: [{userId, displayName, disposition, organizer, startTime, endTime, callDuration}]. */
        public String participants;
        public long start;
        public long end;
    }

    /** An event a user's app reported (notifyuserevents): a screenshot taken, with the chat then on screen. */
    public static class UserEvent {
        public long userId;
        /** When it was reported (seconds). */
        public long time;
        /** "screenshot". */
        public String type;
        /** The event's data as the app sent it (JSON: {conversation: the chat's title}, or {} with no chat on screen). */
        public String data;
    }

    public final Map<Long, Org> orgs = new LinkedHashMap<>();
    public final Map<Long, CallLog> callLogs = new LinkedHashMap<>();
    long lastCallLogId = 500;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Team> teams = new LinkedHashMap<>();
    public final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    public final Map<String, Attachment> attachments = new LinkedHashMap<>();
    public final Map<Integer, Poll> polls = new LinkedHashMap<>();
    /** The users' accounts at cloud storage services, by id (CloudStorageEndpoints). */
    public final Map<String, CloudStorageEndpoints.Account> cloudAccounts = new LinkedHashMap<>();
    /** What the server mailed: the texts sent to each address, oldest first. */
    public final Map<String, List<String>> mails = new HashMap<>();
    /** What the server texted (SMS): the texts sent to each mobile number, oldest first. */
    public final Map<String, List<String>> texts = new HashMap<>();
    /** The events the users' apps reported, oldest first. */
    public final List<UserEvent> userEvents = new ArrayList<>();
    public final List<String> regions = new ArrayList<>();
    /** The default quick replies, by language ("en", "de-DE", ...), that quickreplyrestore gives. */
    public JSONObject quickReplyDefaults = new JSONObject();
    /** The MFA verifications waiting for their code, by token. */
    public final Map<String, MfaEndpoints.Pending> mfaPending = new HashMap<>();
    private final Map<Long, List<JSONArray>> changeLogs = new HashMap<>();
    private long lastMessageId = 1000;
    private long lastConversationId;
    private long lastUserId;
    private final SecureRandom random = new SecureRandom();

    public static Store seeded(Path file) throws Exception {
        Store store = new Store();
        store.seed(new JSONObject(Files.readString(file)));
        return store;
    }

    public User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                return user;
            }
        }
        return null;
    }

    /** Sends a mail to the address. */
    public void mail(String address, String text) {
        // Despite its name, this stub mails nothing: the text is only appended to the mails map
        // under the lowercased address, so a later read must lowercase the address too.
        mails.computeIfAbsent(address.toLowerCase(), a -> new ArrayList<>()).add(text);
    }

    /** A new random code of six digits, as the app's activation and reset code fields take it. */
    public String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** The conversations the user takes part in. */
    public List<Conversation> conversationsOf(long userId) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.has(userId)) {
                list.add(conversation);
            }
        }
        return list;
    }

    /** The user's contacts: the organisation's members, the listed ones and everyone the user talks with. */
    public Collection<User> contactsOf(User user) {
        Set<Long> ids = new LinkedHashSet<>();
        for (User other : users.values()) {
            if (other.org == user.org) {
                ids.add(other.id);
            }
        }
        ids.addAll(user.contacts);
        for (Conversation conversation : conversationsOf(user.id)) {
            ids.addAll(conversation.participants.keySet());
        }
        ids.remove(user.id);
        List<User> contacts = new ArrayList<>();
        ids.forEach(id -> contacts.add(users.get(id)));
        return contacts;
    }

    /** A new conversation of the owner, with the next server id and the server's time. */
    public Conversation addConversation(long ownerId, String title, String keyIv) {
        Conversation conversation = new Conversation();
        conversation.id = ++lastConversationId;
        conversation.title = title == null ? "" : title;
        conversation.ownerId = ownerId;
        conversation.created = System.currentTimeMillis() / 1000;
        conversation.updated = conversation.created;
        conversation.keyIv = keyIv;
        conversations.put(conversation.id, conversation);
        return conversation;
    }

    /** The user with this e-mail; a new guest (no organisation, no key until the guest signs up) if there is none. */
    public User userOrGuest(String email, Org invitedBy) {
        User user = userByEmail(email);
        if (user == null) {
            user = new User();
            user.id = ++lastUserId;
            user.email = email.trim();
            user.displayName = user.email;
            user.meetingPoint = "";
            user.invitedBy = invitedBy;
            users.put(user.id, user);
        }
        return user;
    }

    /** How many guests the organisation invited. */
    public int guestsOf(Org org) {
        return (int) users.values().stream().filter(user -> user.invitedBy == org).count();
    }

    /** The message with this server id, or null. */
    public Message message(long id) {
        for (Conversation conversation : conversations.values()) {
            for (Message message : conversation.messages) {
                if (message.id == id) {
                    return message;
                }
            }
        }
        return null;
    }

    /** A new message in the conversation, with the next server id and the server's time (seconds). */
    public Message addMessage(Conversation conversation, long userId, int type, String payload, String iv) {
        Message message = new Message();
        message.id = ++lastMessageId;
        message.conversationId = conversation.id;
        message.time = System.currentTimeMillis() / 1000;
        message.userId = userId;
        message.type = type;
        message.payload = payload;
        message.iv = iv;
        message.sendersMsgId = message.time * 1000;
        conversation.messages.add(message);
        conversation.updated = message.time;
        return message;
    }

    /** The user's current sequence number: that of the last change logged for the user (1 after seeding). */
    public synchronized int seq(long userId) {
        return changeLogs.computeIfAbsent(userId, id -> new ArrayList<>()).size() + 1;
    }

    /** Logs a change for the user under the next sequence number: [seq, table, keys, op, row]. */
    public synchronized JSONArray logChange(long userId, String table, JSONArray keys, String op, JSONArray row) {
        JSONArray entry = new JSONArray().put(seq(userId) + 1).put(table).put(keys).put(op).put(row);
        changeLogs.get(userId).add(entry);
        return entry;
    }

    /** The user's changes after the given sequence number. */
    public synchronized List<JSONArray> changesAfter(long userId, long seq) {
        List<JSONArray> after = new ArrayList<>();
        for (JSONArray entry : changeLogs.computeIfAbsent(userId, id -> new ArrayList<>())) {
            if (entry.optLong(0) > seq) {
                after.add(entry);
            }
        }
        return after;
    }

    private void seed(JSONObject seed) throws Exception {
        AESEncryption aes = new AESEncryption();
        ECDHKeyGen keyGen = ECDHKeyGen.getInstance();
        Map<Long, String> privateKeys = new HashMap<>();

        JSONArray orgList = seed.getJSONArray("organizations");
        for (int i = 0; i < orgList.length(); i++) {
            JSONObject json = orgList.getJSONObject(i);
            Org org = new Org();
            org.id = json.getLong("id");
            org.name = json.getString("name");
            org.servicePlan = json.optString("servicePlan", "enterprise");
            org.maxParticipants = json.optInt("maxParticipants", 100);
            org.maxAttachMb = json.optInt("maxAttachMb", 100);
            org.attachmentPolicies = json.optJSONObject("attachmentPolicies");
            org.maxGuests = json.optString("maxGuests", "");
            org.authType = json.optString("authType", org.authType);
            org.smsFallback = json.optInt("smsFallback", 0);
            org.mfaPolicy = json.optString("mfaPolicy", org.mfaPolicy);
            org.policy = json.optJSONObject("policy") == null ? org.policy : json.getJSONObject("policy");
            org.retentionDays = json.optInt("retentionDays", 0);
            org.speech = json.has("speech") ? json.getJSONObject("speech").toString() : "{}";
            JSONArray attributes = json.optJSONArray("attributes");
            for (int a = 0; attributes != null && a < attributes.length(); a++) {
                org.attributes.add(attributes.getJSONObject(a));
            }
            orgs.put(org.id, org);
        }

        JSONArray userList = seed.getJSONArray("users");
        for (int i = 0; i < userList.length(); i++) {
            JSONObject json = userList.getJSONObject(i);
            User user = new User();
            user.id = json.getLong("id");
            user.org = orgs.get(json.getLong("org"));
            user.email = json.getString("email");
            user.displayName = json.getString("displayName");
            user.meetingPoint = json.optString("meetingPoint", "");
            user.speechUser = json.optString("speechUser", "");
            String password = json.getString("password");
            user.passwordHash = aes.getPasswordHash(password, user.email);
            JSONArray pair = keyGen.generateECDHKeys();
            privateKeys.put(user.id, pair.getString(0));
            user.publicKeyHex = pair.getString(1);
            // as the client wraps it (CryptoUtility.encryptPrivateKey): the key's bytes under the password key;
            // a previous password: the key still wrapped under the one of the sign-in before the identity provider's
            JSONArray wrapped = aes.encrypt(ECDHKeyGen.base64Encode(ECDHKeyGen.hexToBytes(pair.getString(0))),
                    json.optString("previousPassword", password), user.email, null, null, true, true);
            user.privateKeyIv = wrapped.getString(0);
            user.privateKeyCt = wrapped.getString(1);
            if (!user.org.authType.equals("standard") && !json.has("previousPassword")) {
                user.privateKeyHex = pair.getString(0);
            }
            JSONObject attributes = json.optJSONObject("attributes");
            if (attributes != null) {
                for (String attrId : iterable(attributes.keys())) {
                    user.attributes.put(Long.parseLong(attrId), attributes.getString(attrId));
                }
            }
            user.mobilePrefs = json.optJSONObject("mobilePrefs") == null ? user.mobilePrefs : json.getJSONObject("mobilePrefs");
            user.seenTips = json.optJSONArray("seenTips") == null ? user.seenTips : json.getJSONArray("seenTips");
            addIds(user.contacts, json.optJSONArray("contacts"));
            addIds(user.favorites, json.optJSONArray("favorites"));
            users.put(user.id, user);
            lastUserId = Math.max(lastUserId, user.id);
        }

        JSONArray regionList = seed.optJSONArray("regions");
        for (int i = 0; regionList != null && i < regionList.length(); i++) {
            regions.add(regionList.getString(i));
        }

        quickReplyDefaults = seed.optJSONObject("quickReplyDefaults") == null ? quickReplyDefaults : seed.getJSONObject("quickReplyDefaults");

        JSONArray teamList = seed.optJSONArray("teams");
        for (int i = 0; teamList != null && i < teamList.length(); i++) {
            JSONObject json = teamList.getJSONObject(i);
            Team team = new Team();
            team.id = json.getLong("id");
            team.org = orgs.get(json.getLong("org"));
            team.name = json.getString("name");
            team.shortName = team.name;
            team.meetingPoint = json.optString("meetingPoint", "");
            addIds(team.owners, json.optJSONArray("owners"));
            addIds(team.members, json.optJSONArray("members"));
            teams.put(team.id, team);
        }

        JSONArray conversationList = seed.optJSONArray("conversations");
        for (int i = 0; conversationList != null && i < conversationList.length(); i++) {
            JSONObject json = conversationList.getJSONObject(i);
            Conversation conversation = new Conversation();
            conversation.id = json.getLong("id");
            conversation.title = json.getString("title");
            conversation.ownerId = json.getLong("owner");
            conversation.created = json.getLong("created");
            conversation.updated = conversation.created;
            conversation.channel = json.optBoolean("channel");
            conversation.emergency = json.optBoolean("emergency");
            conversation.meeting = json.optJSONObject("meeting");
            conversation.bot = json.optBoolean("bot");
            // the owner makes the conversation key and wraps it for each participant, as the client does
            byte[] keyBytes = new byte[32];
            random.nextBytes(keyBytes);
            String key = ECDHKeyGen.base64Encode(keyBytes);
            conversation.keyIv = aes.generateIv();
            JSONArray members = json.getJSONArray("participants");
            for (int p = 0; p < members.length(); p++) {
                Participant participant = new Participant();
                participant.userId = members.getLong(p);
                participant.inviterId = conversation.ownerId;
                byte[] shared = keyGen.ecdh(keyGen.getPrivateKey(privateKeys.get(conversation.ownerId)),
                        keyGen.getPublicKey(users.get(participant.userId).publicKeyHex));
                participant.conversationKey = aes.encrypt(key, null, null, shared, conversation.keyIv, true, true).getString(1);
                conversation.participants.put(participant.userId, participant);
            }
            conversations.put(conversation.id, conversation);
            lastConversationId = Math.max(lastConversationId, conversation.id);
            JSONArray messages = json.optJSONArray("messages");
            for (int m = 0; messages != null && m < messages.length(); m++) {
                JSONObject text = messages.getJSONObject(m);
                String iv = aes.generateIv();
                Message message = addMessage(conversation, text.getLong("from"), 5,
                        aes.encryptText(text.getString("text"), ECDHKeyGen.bytesToHex(keyBytes), iv), iv);
                message.time = text.getLong("at");
                message.sendersMsgId = message.time * 1000;
                conversation.updated = message.time;
                conversation.participants.get(message.userId).lastRead = message.id;
            }
        }
        seedCalls(seed.optJSONArray("calls"));
        CloudStorageEndpoints.seed(this, seed.optJSONArray("cloudAccounts"));
    }

    private void seedCalls(JSONArray calls) throws Exception {
        for (int i = 0; calls != null && i < calls.length(); i++) {
            JSONObject json = calls.getJSONObject(i);
            List<Long> others = new ArrayList<>();
            List<Long> answered = new ArrayList<>();
            addIds(others, json.getJSONArray("to"));
            addIds(answered, json.optJSONArray("answered"));
            CallLogEndpoints.add(this, json.getString("type"), json.getLong("from"), others, answered, List.of(),
                    json.optLong("conversation"), json.getLong("start"), json.getLong("end"));
        }
    }

    private static void addIds(Collection<Long> ids, JSONArray json) throws Exception {
        for (int i = 0; json != null && i < json.length(); i++) {
            ids.add(json.getLong(i));
        }
    }

    private static <T> Iterable<T> iterable(java.util.Iterator<T> iterator) {
        return () -> iterator;
    }
}
