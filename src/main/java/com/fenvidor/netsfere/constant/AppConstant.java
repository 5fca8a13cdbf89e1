/*
 * Holds process-wide settings and the fixed string vocabulary the app shares: server URL pieces,
 * text message size limits, bitmap formats, device labels read from android.os.Build, and many
 * nested enums that each carry one literal string. The table-field enums give a table name in
 * their first constant and its column names in the rest. The API-key enums give request or
 * response key names, and some of those names are bracket fragments meant to be joined around an
 * index. Every static field is public and many are non-final, so they act as shared mutable state.
 * Derived fields are computed once, when the class initializes.
 */
package com.fenvidor.netsfere.constant;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Declared abstract and holding only static members and nested types, so it is never created with
 * new; callers reach everything as AppConstant.NAME.
 */
public abstract class AppConstant {

    /**
     * Mutable, but ANCHOR_BASE_URL and ANCHOR_SERVER_BASE_URL below are concatenated from it only
     * once, during class initialization. Assigning a new domain later leaves both derived URLs
     * unchanged, so all three must be reassigned together.
     */
    public  static  String ANCHOR_BASE_DOMAIN = "relay.messaging.example";
    /**
     * Wraps the domain in the https scheme and a trailing slash, so any path appended to it should
     * not begin with another slash.
     */
    public  static String ANCHOR_BASE_URL = "https://" + ANCHOR_BASE_DOMAIN + "/";
    /**
     * Appends a fixed path segment to ANCHOR_BASE_URL and also ends with a slash; like its source,
     * it is frozen at class initialization even though it is not final.
     */
    public  static String ANCHOR_SERVER_BASE_URL = ANCHOR_BASE_URL + "7/anchor-server/" ;
    public  static String APP_VERSION="1.0";
    /**
     * Has no initializer, so it stays null until some caller assigns it; every reader has to
     * handle the null case.
     */
    public static String DESTINATION_PATH;
    /**
     * Static and mutable, starting false; all readers in the process share the single value, and
     * nothing here guards concurrent writes.
     */
    public static  boolean clearHighlight=false;
    /**
     * Math.floor of a whole-number literal leaves 3750.0 unchanged, so the int value is exactly
     * 3750.
     */
    public static final int MAX_BASE64_TEXT_MESSAGE_SIZE = (int) Math.floor( 3750.0 );
    /**
     * MAX_BASE64_TEXT_MESSAGE_SIZE / 16 is int division, so 3750 / 16 = 234 is computed before
     * Math.floor sees it. Then 234 * 16 = 3744, minus 1, gives 3743, which is one below the
     * largest multiple of 16 not above the plain limit. The value follows the constant above at
     * compile time, so changing 3750 changes this result too.
     */
    public static final int MAX_BASE64_ENCRYPTED_TEXT_MESSAGE_SIZE =
            (int) ( Math.floor( MAX_BASE64_TEXT_MESSAGE_SIZE / 16 ) * 16 - 1 );
    /**
     * Resizing and saving use different formats. PNG here is lossless, and Bitmap.compress ignores
     * its quality argument for PNG. The JPEG save format on the next line is lossy and does honour
     * the quality value.
     */
    public static final Bitmap.CompressFormat IMAGE_RESIZE_DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;
    public static final Bitmap.CompressFormat IMAGE_SAVE_DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Non-final, unlike the model and version labels below, so it can be replaced at run time; it
     * starts as a fixed platform label.
     */
    public static String COMMON_API_DEVICE_ID_VALUE = "android";
    /**
     * Build.MODEL and Build.VERSION.RELEASE are read once, when AppConstant initializes, and stay
     * fixed for the rest of the process.
     */
    public static final String COMMON_API_DEVICE_MODEL_VALUE = Build.MODEL;
    public static final String COMMON_API_DEVICE_VERSION_VALUE = Build.VERSION.RELEASE;

    /**
     * The array reference is final but its elements are not, so code can still overwrite entries.
     * The three codes equal the generic German, Dutch and Spanish values of Languages below;
     * English is not in the list.
     */
    public static final String[] SUPPORTED_EXTRA_LANGUAGES = { "de", "nl", "es" };

    /**
     * Static flag starting false; because it is public and non-final, any caller can flip it for
     * the whole process.
     */
    public static boolean FEATURE_INTRO_SLIDES_PRESENT = false;
    /**
     * Another process-wide mutable flag starting false; its value persists until some caller
     * resets it.
     */
    public static boolean COVERSATION_CLICK=false;



    /**
     * Each constant carries either a bare language code such as "de" or a language-region tag
     * joined by a hyphen such as "de-DE". NONE carries the literal "none" rather than null, so
     * getValue never returns null.
     */
    public enum Languages {
        NONE( "none" ),
        ENGLISH_GENERIC( "en" ),
        GERMAN_GENERIC( "de" ),
        GERMAN_GERMANY( "de-DE" ),
        DUTCH_GENERIC( "nl" ),
        DUTCH_NETHERLANDS( "nl-NL" ),
        SPANISH_GENERIC( "es" ),
        SPANISH_SPAIN( "es-ES" );

        /**
         * Every enum below that offers getValue repeats this pattern: a final string set once by
         * the constructor and returned unchanged.
         */
        private final String value;

        Languages( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The first constant is the table name "teamMembers" and the other two are its columns.
     * getValue returns the exact string, so editing a value changes every name built from it.
     */
    public enum TeamMemberTableFields {
        TEAM_MEMBER_TABLE( "teamMembers" ),
        TEAM_ID( "teamId" ),
        USER_ID( "userId" );

        private final String value;

        TeamMemberTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * AVATAR_VERSION maps to "avatarVer", the same string as GetAPIKeys.AVATAR_VER, but the two
     * are separate constants and must be edited separately.
     */
    public enum TeamTableFields {
        TEAM_TABLE( "teams" ),
        TEAM_ID( "teamId" ),
        DISPLAY_NAME( "displayName" ),
        SHORT_DISPLAY_NAME( "shortDisplayName" ),
        AVATAR_VERSION( "avatarVer" ),
        MEETING_POINT( "meetingPoint" );

        private final String value;

        TeamTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single-key enum whose value "callLogIds" is plural, while CallLogTableFields uses "id" for
     * one row.
     */
    public enum CallLogAPIKeys {
        CALL_LOG_IDS( "callLogIds" );

        private final String value;

        CallLogAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Unlike most other table enums, every value here after the table name is camelCase, such as
     * "startTime" and "callBytes". ID is the plain "id".
     */
    public enum CallLogTableFields {
        CALL_LOG_TABLE( "callLogs" ),
        ID( "id" ),
        USER_ID( "userId" ),
        CONTACT_ID( "contactId" ),
        DIRECTION( "direction" ),
        DISPOSITION( "disposition" ),
        START_TIME( "startTime" ),
        END_TIME( "endTime" ),
        DURATION( "duration" ),
        CALL_BYTES( "callBytes" ),
        CALL_TYPE( "callType" ),
        CONVERSATION_ID( "conversationId" ),
        CALL_TITLE( "callTitle" ),
        CALL_PARTICIPANTS( "callParticipants" ),
        NETSTREAM_ID( "netstreamId" ),
        TOTAL_CALL_DURATION( "totalCallDuration" ),
        OVERALL_START_TIME( "overallStartTime" ),
        OVERALL_END_TIME( "overallEndTime" );

        private final String value;

        CallLogTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The values use snake_case, and QR_MESSAGE_TEXT maps to "qr_message", not "qr_message_text",
     * so go by the string, not the constant name.
     */
    public enum QuickReplyMessageTableFields {
        QR_MESSAGE_TABLE( "qr_messages" ),
        QR_MESSAGE_ID( "qr_message_id" ),
        QR_MESSAGE_TEXT( "qr_message" );

        private final String value;

        QuickReplyMessageTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum QuickReplyAPIKeys {
        QUICK_REPLY( "quickReplies" ),
        USER_LANG( "userLang" );

        private final String value;

        QuickReplyAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Three plain keys, name, orgId and userId, with no table-name constant, so this enum names
     * fields of a record rather than a table.
     */
    public enum ForwardedFromData {
        NAME( "name" ),
        ORG_ID( "orgId" ),
        USER_ID( "userId" );

        private final String value;

        ForwardedFromData( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Mostly snake_case, but the two LAST_ACK values are camelCase ("lastAckCallLogId",
     * "lastAckVideoCallLogId"). Column names must therefore be copied from the strings, not
     * derived from the constant names.
     */
    public enum ConversationParticipantTableFields {
        CONVERSATION_PARTICIPANT_TABLE( "conversation_participant" ),
        CONTACT_ID( "contact_id" ),
        CONVERSATION_ID( "conversation_id" ),
        LAST_RETRIEVED_MESSAGE_ID( "last_retrieved_message_id" ),
        LAST_READ_MESSAGE_ID( "last_read_message_id" ),
        ACTIVE( "active" ),
        REINVITE( "reinvite" ),
        IS_WRITE_ENABLED( "is_write_enabled" ),
        UNREAD_COUNT( "unread_count" ),
        RSVP_STATUS( "rsvp_status" ),
        LAST_SEEN_TIMESTAMP( "last_seen_timestamp" ),
        LAST_ACK_CALL_LOG_ID( "lastAckCallLogId" ),
        LAST_ACK_VIDEO_CALL_LOG_ID( "lastAckVideoCallLogId" );

        private final String value;

        ConversationParticipantTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Snake_case table and columns for guest organizations; ORG_ID is "org_id", while
     * ForwardedFromData uses "orgId" for its own key.
     */
    public enum GuestOrganizationTableFields {
        GUEST_ORGANIZATION_TABLE( "guest_organizations" ),
        ORG_ID( "org_id" ),
        ORG_NAME( "org_name" ),
        SERVICE_PLAN( "service_plan" ),
        MAX_ATTACH_SIZE( "max_attach_size" ),
        ARCHIVING_ENABLED( "archiving_enabled" );

        private final String value;

        GuestOrganizationTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values mix snake_case and camelCase, for example "conversationKey", "notificationDelay" and
     * "iconDataUri". EMERGENCY_ENABLED maps to "propEmergencyEnabled", while the other PROP_
     * constants use a "prop_" snake_case prefix.
     */
    public enum ConversationTableFields {
        CONVERSATION_TABLE( "conversation" ),
        CONVERSATION_ID( "conversation_id" ),
        TITLE( "title" ),
        TYPE( "type" ),
        CREATION_TIME( "creation_time" ),
        FAVORITE( "favorite" ),
        MUTED( "muted" ),
        LAST_SEEN_MESSAGE_ID( "last_seen_message_id" ),
        PARTICIPANTS_VER( "participants_ver" ),
        OWNER_ID( "owner_id" ),
        CONVERSATION_KEY ( "conversationKey" ),
        NOTIFICATION_DELAY( "notificationDelay" ),
        CONVERSATION_KEY_IV( "conversationKeyIv" ),
        INVITER_ID( "inviter_id" ),
        RECOVERY_DATA( "recovery_data" ),
        IS_CHANNEL( "is_channel" ),
        PROP_WRITE_ENABLED( "prop_write_enabled" ),
        PROP_LEAVE_ENABLED( "prop_leave_enabled" ),
        PROP_FAV_ENABLED( "prop_fav_enabled" ),
        PROP_MUTE_ENABLED( "prop_mute_enabled" ),
        PROP_COMPOSING_ENABLED( "prop_composing_enabled" ),
        PROP_READ_STATUS_ENABLED( "prop_read_status_enabled" ),
        PROP_PUSH_ENABLED( "prop_push_enabled" ),
        ICON_DATA_URI( "iconDataUri" ),
        HAS_GUEST_USER( "hasGuestUser" ),
        NETSTREAM_STATUS( "netstreamStatus" ),
        NETSTREAM_PRESENTER( "netstreamPresenter" ),
        HAS_SILENT_OBSERVER( "hasSilentObserver" ),
        IS_MEETING( "is_meeting" ),
        MEETING_INFO( "meeting_info" ),
        CONTAINER_DESC( "container_desc" ),
        MEETING_RSVP( "meeting_rsvp" ),
        QUICK_POLL_ID( "quickPollId" ),
        GROUP_CALL_STATUS ( "groupCallStatus" ),
        SRC_CONTAINER_ID( "srcContainerId" ),
        SRC_ORG_ID( "srcOrgId" ),
        UPDATED_TIMESTAMP( "updated_timestamp" ),
        AUDIENCE_TEAM_ID( "audienceTeamId" ),
        EMERGENCY_ENABLED( "propEmergencyEnabled"),
        GROUP_CALL_SERVER_URL( "groupCallServerUrl" ),
        VIDEO_CALL_STATUS ( "videoCallStatus" ),
        LAST_SEEN_MESSAGE_ID_OTHERS( "last_seen_message_id_others"),
        MEETING_LINK_VERSION( "meeting_link_version"),
        MARKED_UNREAD ( "marked_unread" );

        private final String value;

        ConversationTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Two table names, MESSAGE_TABLE and QUOTED_MESSAGE_TABLE, come before the columns.
     * ATTACHMENT_FILE_NAME maps to "attachment_file_path", so the stored name differs from the
     * constant name.
     */
    public enum MessageTableFields {
        MESSAGE_TABLE( "message" ),
        QUOTED_MESSAGE_TABLE( "quoted_message" ),
        MESSAGE_ID( "message_id" ),
        CONVERSATION_ID( "conversation_id" ),
        CREATION_TIME( "creation_time" ),
        SENDER_ID( "sender_id" ),
        TYPE( "type" ),
        TEXT( "text" ),
        ATTACHMENT_ID( "attachment_id" ),
        ATTACHMENT_METADATA( "attachment_metadata" ),
        ATTACHMENT_FILE_NAME( "attachment_file_path" ),
        STATUS( "status" ),
        MESSAGE_IV( "messageIv" ),
        UPLOAD_ID( "upload_id" ),
        CHUNK_OFFSET( "chunk_offset" ),
        SENDERS_MESSAGE_ID( "sendersMsgId" ),
        QUOTED_MESSAGE_ID( "quotedMsgId" ),
        /**
         * MESSAGE_PRIORITY maps to the short "priority", while PutChatAPIKeys uses "msgPriority"
         * inside its bracket fragment.
         */
        MESSAGE_PRIORITY( "priority" ),
        LOCATION_DATA( "location_data" ),
        FORWARDED_FROM( "forwarded_from" ),
        UPDATE_STATE ( "updateState" ),
        UPDATE_TIME ( "updateTime" );

        private final String value;

        MessageTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Its columns "conversation_id" and "guest_org_id" repeat strings found in other table enums,
     * so a rename here does not rename those.
     */
    public enum GuestSilentObserverLogTableField {
        GUEST_SILENT_OBSERVER_LOG_TABLE( "guestSilentObserversLogs" ),
        CONVERSATION_ID( "conversation_id" ),
        GUEST_ORG_ID( "guest_org_id" );

        private final String value;

        GuestSilentObserverLogTableField( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Several values differ from their constant names: MOBILE_NUMBER is "mdn", ACCOUNT_STATUS is
     * "isGuestActive", and CONTACT_ENABLED and PUBLIC_KEY are camelCase among snake_case columns.
     */
    public enum ContactTableFields {
        CONTACT_TABLE( "contact" ),
        USER_ID( "user_id" ),
        DISPLAY_NAME( "display_name" ),
        CURRENT_AVATAR_VERSION( "current_avatar_version" ),
        AVATAR_FILE_PATH( "avatar_file_path" ),
        AVATAR_DATA( "avatar_data" ),
        FAVORITE( "favorite" ),
        PRESENT( "present" ),
        TRACK( "track" ),
        CONTACT_ENABLED( "contactEnabled" ),
        PUBLIC_KEY( "publicKey" ),
        NOTIFICATION_TYPE( "notification_type"),
        IS_GUEST_USER( "isGuestUser"),
        GUEST_ORG_ID( "guest_org_id"),
        LAST_ACK_CALL_LOG_ID( "last_ack_call_log_id" ),
        VISIBLE( "visible" ),
        GUEST_SRC_USER_ID("guest_src_user_id"),
        MOBILE_NUMBER("mdn"),
        COUNTRY_CODE("countryCode"),
        EMAIL("email"),
        MEETING_POINT("meetingPoint"),
        LAST_ACK_VIDEO_CALL_LOG_ID( "last_ack_video_call_log_id" ),
        ACCOUNT_STATUS ( "isGuestActive");

        private final String value;

        ContactTableFields( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Three plain keys, type, data and conversation, with no table-name constant.
     */
    public enum NotifyUserEventKeys {
        KEY_TYPE( "type" ),
        KEY_DATA( "data" ),
        KEY_CONVERSATION( "conversation" );
        private final String value;

        NotifyUserEventKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The prefixes end with "[" and the suffixes start with "]", so a key is formed as prefix +
     * index + suffix. For example, CALL_LOG_DATA, 0 and CONTACT_ID give
     * "callLogData[0][contactId]". The caller supplies the index, and a prefix used alone yields
     * an unclosed bracket.
     */
    public enum AcknowledgeCallsAPIKeys {
        CALL_LOG_DATA( "callLogData[" ),
        VIDEO_CALL_LOG_DATA ( "videoCallLogData[" ),
        CONTACT_ID( "][contactId]" ),
        CALL_LOG_ID( "][callLogId]" ),
        CONTAINER_CALL_LOG_DATA("containerCallLogData["),
        CONTAINER_VIDEO_CALL_LOG_DATA("containerVideoCallLogData["),
        CONTAINER_ID("][containerId]");

        private final String value;

        AcknowledgeCallsAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single key "tipData"; GetAPIKeys separately holds "tipVer" and "tips".
     */
    public enum UpdateOnboardTipsAPIKeys {
        TIP_DATA( "tipData" );

        private final String value;

        UpdateOnboardTipsAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * CONTAINER_ID is "containerId", the same string as in several other API-key enums; each enum
     * keeps its own copy.
     */
    public enum SetSMSNotifyAPIKeys {
        CONTAINER_ID( "containerId" ),
        NOTIFY_DELAY( "notifyDelay" ),
        NOTIFY_MDN( "notifyMdn" );

        private final String value;

        SetSMSNotifyAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * RESET_LINK_VERSION is "resetLinkVer", the same string as
     * CreateEditConversationAPIKeys.RESET_LINK_VERSION.
     */
    public enum ResetSecureMeetLinkAPIKeys {
        CONTAINER_ID( "containerId" ),
        RESET_LINK_VERSION( "resetLinkVer" );

        private final String value;

        ResetSecureMeetLinkAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * USER_MDN is "mdn", the same string as ContactTableFields.MOBILE_NUMBER.
     */
    public enum UpdateMdnKeys {
        USER_MDN( "mdn" ),
        COUNTRY_CODE( "countryCode" ),
        ISO( "iso" );

        private final String value;

        UpdateMdnKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * CONTAINER_IDS ("containerIds") and CONTAINER_ID ("containerId") differ only by the trailing
     * s, so picking the wrong one changes the key sent.
     */
    public enum SyncReadStatusAPIKeys {
        CONTAINER_IDS( "containerIds" ),
        DATA( "data" ),
        CONTAINER_ID( "containerId" ),
        PARTICIPANTS( "participants" );

        private final String value;

        SyncReadStatusAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Most version keys end in "Ver", beside the matching payload keys such as CONTACT_LIST and
     * CONTAINER_LIST. Some values differ from their names: CLIENT_STATE is all lowercase
     * "clientstate", MESSAGE_IDS is "msgIdArray" and PUSH_REQUEST is "pushReq".
     */
    public enum GetAPIKeys {
        AVATAR_VER( "avatarVer" ),
        CONTACT_LIST_VER( "contactListVer" ),
        CONTACT_INFO_VER( "contactInfoVer" ),
        CONTAINER_LIST_VER( "containerListVer" ),
        PRESENCE_LIST_VER( "presenceListVer" ),
        MSG_SPEC( "msgSpec" ),
        MSG_SINCE( "msgSince" ),
        PARTICIPANT_INFO( "participantInfo" ),
        OPTIONS_VER( "optionsVer" ),
        MDN_VER( "mdnVer" ),
        TIP_VER( "tipVer" ),
        CURRENT_CID( "currentCID" ),
        TIMEOUT( "timeout" ),
        AVATAR( "avatar" ),
        CONTACT_LIST( "contactList" ),
        CONTACT_INFO_LIST( "contactInfoList" ),
        CONTAINER_LIST( "containerList" ),
        CONTAINER_LIST_FULL_SYNC( "containerListFullSync" ),
        CONTAINER_LIST_CHANGE_LOG( "containerListChangeLog" ),
        PRESENCE_LIST( "presenceList" ),
        MESSAGES( "messages" ),
        QUOTED_MESSAGES( "quotedMessages" ),
        VERSION( "version" ),
        DATA( "data" ),
        PRESENCE( "presence" ),
        CONTACT_ENABLED( "contactEnabled" ),
        PUBLIC_KEY( "publicKey" ),
        MDN_VISIBLE( "mdnVisible" ),
        CONTAINER( "container" ),
        CID( "cid" ),
        TYPING( "typing" ),
        TIPS( "tips" ),
        PUSH_REQUEST( "pushReq" ),
        ACK_ID( "ackId" ),
        SESSION_STATUS( "sessionStatus" ),
        CLIENT_STATE( "clientstate" ),
        MESSAGE_IDS( "msgIdArray" );

        private final String value;

        GetAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Two keys, containerId and state; STATE is the bare "state".
     */
    public enum SetComposingIndicatorAPIKeys {
        CONTAINER_ID( "containerId" ),
        STATE( "state" );

        private final String value;

        SetComposingIndicatorAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * MEETING_STATUS is "meetingStatus".
     */
    public enum ChangeMeetingStatusAPIKeys {
        CONTAINER_ID( "containerId" ),
        MEETING_STATUS( "meetingStatus" );

        private final String value;

        ChangeMeetingStatusAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * RSVP_STATUS carries "meetingStatus", the same string as
     * ChangeMeetingStatusAPIKeys.MEETING_STATUS, so the key sent is decided by the string, not the
     * constant name.
     */
    public enum ChangeConversationRSVPStatusAPIKeys {
        CONTAINER_ID( "containerId" ),
        RSVP_STATUS( "meetingStatus" );

        private final String value;

        ChangeConversationRSVPStatusAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * IS_IGNORED maps to "isIgnored"; there is no RSVP key here.
     */
    public enum ChangeConversationFavoriteIgnoredStatusAPIKeys {
        CONTAINER_ID( "containerId" ),
        IS_FAVORITE( "isFavorite" ),
        IS_IGNORED( "isIgnored" );

        private final String value;

        ChangeConversationFavoriteIgnoredStatusAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * CONTACT_ID is "contactId", matching the key name in LeaveFromConversation-style requests
     * elsewhere in this file.
     */
    public enum LeaveFromConversationAPIKeys {
        CONTAINER_ID( "containerId" ),
        CONTACT_ID( "contactId" );

        private final String value;

        LeaveFromConversationAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single key "containerIdArray"; compare SyncReadStatusAPIKeys.CONTAINER_IDS, which is
     * "containerIds".
     */
    public enum MarkMultipleConversationAsReadAPIKeys {
        CONTAINER_ID_ARRAY( "containerIdArray" );

        private final String value;

        MarkMultipleConversationAsReadAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * MSG_ID is "msgId".
     */
    public enum MarkConversationAsReadAPIKeys {
        CONTAINER_ID( "containerId" ),
        MSG_ID( "msgId" );

        private final String value;

        MarkConversationAsReadAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * X, Y, WT and HT carry the literal keys "x", "y", "wt" and "ht"; AVATAR_DATA_URI is the only
     * longer key here.
     */
    public enum UpdateAvatarAPIKeys {
        AVATAR_DATA_URI( "avatarDataUri" ),
        X( "x" ),
        Y( "y" ),
        WT( "wt" ),
        HT( "ht" );

        private final String value;

        UpdateAvatarAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * NOTIFICATION_TYPE is camelCase "notificationType", while ContactTableFields uses snake_case
     * "notification_type" for its column.
     */
    public enum UpdateContactFavoriteTrackedStatusAPIKeys {
        CONTACT_ID( "contactId" ),
        IS_FAVORITE( "isFavorite" ),
        IS_TRACKED( "isTracked" ),
        NOTIFICATION_TYPE( "notificationType" );

        private final String value;

        UpdateContactFavoriteTrackedStatusAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * CLIENT_COMMON_PREFS maps to "commonPrefs", not "clientCommonPrefs".
     */
    public enum UpdatePreferencesAPIKeys {
        ACK_LEGAL_VER( "ackLegalVer" ),
        CLIENT_PREFS( "clientPrefs" ),
        CLIENT_COMMON_PREFS( "commonPrefs" );

        private final String value;

        UpdatePreferencesAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * CONTAINER_KEY_CT is "containerKeyCt"; PARTICIPANT_ID is "participantId".
     */
    public enum ReinviteParticipantAPIKeys {
        CONTAINER_KEY_CT( "containerKeyCt" ),
        CONTAINER_ID( "containerId" ),
        REINVITE_DATA( "reinviteData" ),
        PARTICIPANT_ID( "participantId" );

        private final String value;

        ReinviteParticipantAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Both values are array key names ending in "Array".
     */
    public enum GetUserAPIKeys {
        EMAIL_ARRAY( "emailArray" ),
        MEETING_POINT_ARRAY( "meetingPointArray" );

        private final String value;

        GetUserAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Many values differ from their constant names: CONTAINER_TITLE is "containerName",
     * ICON_DATA_URI is "icon", GUEST_MEETING_POINTS is "guestMtngPts", CONTAINER_KEY is "key",
     * INVALID_USER_DATA is "data" and MEETING_INFO is "mtgInfo".
     */
    public enum CreateEditConversationAPIKeys {
        CONTAINER_ID( "containerId" ),
        CONTAINER_TITLE( "containerName" ),
        GUEST_EMAILS( "guestEmails" ),
        GUEST_MEETING_POINTS( "guestMtngPts" ),
        PARTICIPANTS( "participants" ),
        PARTICIPANT_ADD( "add" ),
        PARTICIPANT_REMOVE( "remove" ),
        PARTICIPANT_ACTION( "action" ),
        CONTAINER_KEY( "key" ),
        CONTAINER_KEYS_IV( "containerIv" ),
        ICON_DATA_URI( "icon" ),
        INVALID_USER_DATA( "data" ),
        OPTIONAL_PARM( "optionalParm" ),
        IS_MEETING( "isMeeting" ),
        CONTAINER_DESC( "containerDesc" ),
        MEETING_LINK_VERSION( "meetingLinkVersion" ),
        RESET_LINK_VERSION( "resetLinkVer" ),
        MEETING_INFO( "mtgInfo" );

        private final String value;

        CreateEditConversationAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * PRIVATE_KEY and IV carry "privateKeyCt" and "privateKeyIv", the same strings as in
     * ChallengeRequestAPIKeys and ChangePasswordAPIKeys. AVATAR_URI is "icon", like
     * CreateEditConversationAPIKeys.ICON_DATA_URI.
     */
    public enum CreateAccountAPIKeys {
        EMAIL( "email" ),
        PASSWORD( "password" ),
        DISPLAY_NAME( "displayName" ),
        ACTIVATION_CODE( "activationCode" ),
        PUBLIC_KEY( "publicKey" ),
        PRIVATE_KEY( "privateKeyCt" ),
        IV( "privateKeyIv" ),
        CONTAINER_KEYS( "containerKeys" ),
        AVATAR_URI( "icon" );

        private final String value;

        CreateAccountAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * EMAIL is "email", the same string as in CreateAccountAPIKeys and ResetPasswordAPIKeys.
     */
    public enum ChallengeResponseAPIKeys {
        EMAIL( "email" ),
        CHALLENGE_ID( "challengeId" ),
        CHALLENGE( "challenge" ),
        APP_CONFIG( "appConfig" );

        private final String value;

        ChallengeResponseAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The cipher-text and IV keys come in pairs: challengeCt with challengeIv, and privateKeyCt
     * with privateKeyIv.
     */
    public enum ChallengeRequestAPIKeys {
        EMAIL( "email" ),
        CHALLENGE_PUBLIC_KEY( "challengePubKey" ),
        CHALLENGE_CIPHER_TEXT( "challengeCt" ),
        CHALLENGE_IV( "challengeIv" ),
        PRIVATE_KEY_CIPHER_TEXT( "privateKeyCt" ),
        PRIVATE_KEY_IV( "privateKeyIv" );

        private final String value;

        ChallengeRequestAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * MSG_DATA opens "msgData[" and the "][...]" suffixes close it. For example, MSG_DATA + 2 +
     * MSG_TYPE gives "msgData[2][msgType]". LARGEST_MSG_ID is the only plain key among the
     * fragments.
     */
    public enum PutChatAPIKeys{
        LARGEST_MSG_ID( "largestMsgId" ),
        MSG_PRIORITY( "][msgPriority]" ),
        MSG_DATA( "msgData[" ),
        CONTAINER_ID( "][containerId]" ),
        MSG_TYPE( "][msgType]" ),
        MSG_PAYLOAD( "][msgPayload]" ),
        MSG_IV( "][msgIv]" ),
        SENDER_MSG_ID( "][sendersMsgId]" ),
        QUOTED_MSG_ID( "][quotedMsgId]" ),
        LOCATION_DATA( "][locationData]" ),
        FORWARDED_FROM( "][forwardedFrom]" ),
        /**
         * Holds a whole JSON object as text, with escaped quotes, rather than a key fragment;
         * unescaped, it reads {"seqGuestMsg":true}.
         */
        SEQ_GUEST_MSG( "{\"seqGuestMsg\":true}" );

        private final String value;

        PutChatAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * LANGUAGE is the short key "lang".
     */
    public enum ResetPasswordAPIKeys {
        EMAIL( "email" ),
        LANGUAGE( "lang" );

        private final String value;

        ResetPasswordAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same two strings as the private-key pair in CreateAccountAPIKeys and
     * ChallengeRequestAPIKeys.
     */
    public enum ChangePasswordAPIKeys {
        PRIVATE_KEY_CT( "privateKeyCt" ),
        PRIVATE_KEY_IV( "privateKeyIv" );

        private final String value;

        ChangePasswordAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * CONTACT_ATTR maps to "userAttrs", and USER_ID_ARRAY to "userIdArray".
     */
    public enum CommonAPIKeys {
        USER_ID( "userId" ),
        CONTACT_ATTR( "userAttrs" ),
        USER_ID_ARRAY ( "userIdArray" );

        private final String value;

        CommonAPIKeys( String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Has no string values, so code sees these constants only through name() or ordinal().
     * Renaming one changes name(), and reordering changes ordinal().
     */
    public enum SyncReason {
        Unspecified,
        FullSyncNormal,
        PartialSyncNormal,
        FullSyncErrorRecovery
    }

    /**
     * The constants are spelled in lower camel case, so name() yields exactly "fullSync" and
     * "changeLog".
     */
    public enum SyncRequestType {
        fullSync,
        changeLog
    }

    /**
     * Stores a string per constant but, unlike the other enums, has no getValue. Its private field
     * can be read only from code inside AppConstant.
     */
    public enum SearchSections {
        MESSAGE( "message" ),
        DOCUMENT( "document" ),
        CONVERSATION( "conversation" );

        private final String value;

        SearchSections( String value ) {
            this.value = value;
        }
    }

}
