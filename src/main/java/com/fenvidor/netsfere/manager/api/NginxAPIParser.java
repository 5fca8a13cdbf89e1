/*
 * Turns sync change-log JSON from the server into model lists, and applies organization and user
 * settings to shared preferences, raising app-wide events when something changes. The list parsers
 * read a named table array from a JSONObject and turn each row, itself a JSONArray, into a model
 * through that model's fromChangeLogData; a missing table gives null. The organization and user
 * handlers read fields by position from one row array and write them into the
 * SharedPreferenceManager singleton. They compare with stored values first so that events fire
 * only on real changes. All methods are static and share state only through singletons.
 */
package com.fenvidor.netsfere.manager.api;

import android.text.TextUtils;

import com.fenvidor.netsfere.data.GuestOrganizationsDataManager;
import com.fenvidor.netsfere.manager.AttachmentPolicyManager;
import com.fenvidor.netsfere.manager.NuanceManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactAttrValueModel;
import com.fenvidor.netsfere.model.ContactInfoFieldModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.GuestMessageInfo;
import com.fenvidor.netsfere.model.GuestOrganizationModel;
import com.fenvidor.netsfere.model.MeetingPointInfo;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.QuickStringModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.SequesteredGuestMessage;
import com.fenvidor.netsfere.model.TeamMemberModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.modules.user.NewMeetingPointConversationHandler;
import com.fenvidor.netsfere.observer.ContactInfoDataAvailable;
import com.fenvidor.netsfere.observer.GetTeamUserKeysRequest;
import com.fenvidor.netsfere.observer.GetUserKeyRequest;
import com.fenvidor.netsfere.observer.LastSeenPolicyUpdated;
import com.fenvidor.netsfere.observer.MobilePrefsUpdated;
import com.fenvidor.netsfere.observer.OnMeetingPointChanged;
import com.fenvidor.netsfere.observer.OnboardTipsDownloaded;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.ProfileAvatarUpdated;
import com.fenvidor.netsfere.observer.QRMessagesDownloaded;
import com.fenvidor.netsfere.observer.QuickStatusDownloaded;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.MfaHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.PasswordPolicyHelper;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and serves as
 * a holder of parsing helpers.
 */
public abstract class NginxAPIParser {

    /**
     * Reads the "tblChatContainers" table and maps each row array through
     * ConversationModel.fromChangeLogData in table order. Null means the table was absent, while a
     * present but empty table yields an empty list, so callers can tell "no data" from "nothing
     * changed".
     */
    public static List<ConversationModel> getConversationModels(final JSONObject jsonObject) {
        final JSONArray conversationDataJSONArray = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblChatContainers");
        if (conversationDataJSONArray == null) {
            return null;
        }

        final List conversationModels = new ArrayList<>();
        for (int index = 0; index < conversationDataJSONArray.length(); index++) {
            final ConversationModel model = ConversationModel.fromChangeLogData(JSONUtility.getJSONArrayFromJSONArray(conversationDataJSONArray, index));
            conversationModels.add(model);
        }

        return conversationModels;
    }

    /**
     * Same pattern as the conversation parser for "tblContacts", using the ContactModel companion
     * factory. Null signals a missing table and an empty list signals an empty one.
     */
    public static List<ContactModel> getContactModels(final JSONObject jsonObject) {
        final JSONArray contactDataJSONArray = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblContacts");
        if (contactDataJSONArray == null) {
            return null;
        }

        final List<ContactModel> contactModels = new ArrayList<>();
        for (int index = 0; index < contactDataJSONArray.length(); index++) {
            final JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONArray(contactDataJSONArray, index);
            final ContactModel model = ContactModel.Companion.fromChangeLogData(jsonArray);
            contactModels.add(model);
        }

        return contactModels;
    }

    /**
     * Parses "tblContactAttr" rows into field models. Each row is wrapped in its own try so a
     * failing row is logged and skipped while the rest still parse. For example, three rows where
     * the second is not an array give a list of two models.
     */
    public static List getContactAttributes(final JSONObject jsonObject) {
        final JSONArray contactAttrDataJA = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblContactAttr");
        if (contactAttrDataJA == null) {
            return null;
        }

        final List<ContactInfoFieldModel> ciFieldModels = new ArrayList<>();
        for (int index = 0; index < contactAttrDataJA.length(); index++) {
            try {
                final ContactInfoFieldModel model = ContactInfoFieldModel.fromChangeLogData(contactAttrDataJA.getJSONArray(index));
                ciFieldModels.add(model);
            } catch (Exception e) {
                NetsfereLog.e(NginxAPIParser.class.getSimpleName(), e.getMessage(), e, true);
            }
        }

        return ciFieldModels;
    }

    /**
     * Parses "tblContactAttrValues" rows the same way as the attribute parser: a failing row is
     * logged and skipped, and null is returned only when the table itself is missing.
     */
    public static List getContactAttributeValues(final JSONObject jsonObject) {
        final JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblContactAttrValues");
        if (jsonArray == null) {
            return null;
        }

        final List<ContactAttrValueModel> ciValueModels = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                final ContactAttrValueModel model = ContactAttrValueModel.fromChangeLogData(jsonArray.getJSONArray(index));
                ciValueModels.add(model);
            } catch (Exception e) {
                NetsfereLog.e(NginxAPIParser.class.getSimpleName(), e.getMessage(), e, true);
            }
        }

        return ciValueModels;
    }

    /**
     * Every key of the object maps to one message row. The key text is ignored and only its value
     * is parsed. The list is created lazily, so the result is null when the object has no keys or
     * every entry throws JSONException. The object itself must be non-null because keys() is
     * called on it directly.
     */
    public static ArrayList getAllQuotedMessages(final JSONObject jsonObject) {
        final Iterator<String> iterator = jsonObject.keys();
        ArrayList messages = null;
        while (iterator.hasNext()) {
            try {
                final JSONArray messageJA = jsonObject.getJSONArray(iterator.next());

                final MessageModel message = MessageModel.fromChangeLogData(messageJA);
                if (messages == null) {
                    messages = new ArrayList();
                }
                messages.add(message);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return messages;
    }

    /**
     * Stores every parsed guest organization in GuestOrganizationsDataManager and returns only the
     * ids of those with archiving enabled. For example, org A with archiving on and org B with it
     * off are both inserted, but the set holds only A's orgId. Rows that throw JSONException are
     * skipped. Null input returns null, not an empty set.
     */
    public static Set<Long> handleGuestOrganizationData(final JSONArray organizationData) {
        if (organizationData == null) {
            DebugUtility.printDebug(NginxAPIParser.class.getSimpleName(), "No guest organization data found");
            return null;
        }

        final Set guestOrganizationIds = new HashSet();
        for (int index = 0; index < organizationData.length(); index++) {
            try {
                final JSONArray organizationJA = organizationData.getJSONArray(index);
                final GuestOrganizationModel guestOrganizationModel = GuestOrganizationModel.fromChangeLogData(organizationJA);

                final GuestOrganizationsDataManager dataManager = GuestOrganizationsDataManager.getSharedInstance();
                dataManager.insertOrganization(guestOrganizationModel);
                if (guestOrganizationModel.isArchivingEnabled) {
                    guestOrganizationIds.add(guestOrganizationModel.orgId);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        return guestOrganizationIds;
    }

    /**
     * The organization row is read by position. Indexes 0 to 2 are applied only when present or
     * positive, so a missing or zero value keeps the stored one. Most other fields are written
     * unconditionally. Indexes 12, 29 and 32 are left to handleOrganizationDeviceRetentionChanges.
     */
    public static void handleOrganizationData(final JSONArray organizationDataJA) {
        if (organizationDataJA == null) {
            return;
        }

        final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();

        final String servicePlan = JSONUtility.getStringFromJSONArray(organizationDataJA, 0);
        if (servicePlan != null) {
            prefs.setServicePlan(servicePlan);
        }

        final int maxParticipants = JSONUtility.getIntFromJSONArray(organizationDataJA, 1);
        // A value of zero or less is treated as "not sent" and leaves the stored limit untouched.
        if (maxParticipants > 0) {
            prefs.setMaxParticipantSize(maxParticipants);
        }

        final int maxAttachMb = JSONUtility.getIntFromJSONArray(organizationDataJA, 2);
        if (maxAttachMb > 0) {
            prefs.setMaxAttachMB(maxAttachMb);
        }

        final int smsFallbackPolicy = JSONUtility.getIntFromJSONArray(organizationDataJA, 4);   // Refer 'setSmsFallbackPolicy'
        prefs.setSmsFallbackPolicy(smsFallbackPolicy);

        // Index 5 holds the PIN and password policy object, which is handed off whole instead of
        // being read field by field here.
        handlePasswordPolicyUpdates(organizationDataJA);

        final int exportEmailEnabled = JSONUtility.getIntFromJSONArray(organizationDataJA, 6);
        prefs.setExportEmailEnabled(exportEmailEnabled);

        final int screenCaptureAllowed = JSONUtility.getIntFromJSONArray(organizationDataJA, 8);
        prefs.setScreenShotNotificationEnabled(screenCaptureAllowed);

        final int guestEnabled = JSONUtility.getIntFromJSONArray(organizationDataJA, 9);
        prefs.setGuestEnabled(guestEnabled);

        final int silentObserverSetting = JSONUtility.getIntFromJSONArray(organizationDataJA, 19);
        prefs.setSilentObserverSetting(silentObserverSetting);

        final int orgId = JSONUtility.getIntFromJSONArray(organizationDataJA, 10);
        prefs.setOrgId(orgId);

        final String orgName = JSONUtility.getStringFromJSONArray(organizationDataJA, 11);
        prefs.setOrgName(orgName);

        final boolean isNetStreamAllowed = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 13);
        prefs.setNetStreamAllowed(isNetStreamAllowed);

        final String netStreamPolicy = JSONUtility.getStringFromJSONArray(organizationDataJA, 14);
        prefs.setNetStreamPolicy(netStreamPolicy);

        final boolean isMobileAudioCallingEnabled = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 16);
        prefs.setNetStreamVoiceAllowed(isMobileAudioCallingEnabled);

        final boolean isNotificationNameEnabled = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 17);
        prefs.setSenderNameInNotificationEnabled(isNotificationNameEnabled);

        final boolean isNotificationMessageEnabled = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 18);
        prefs.setMessageContentInNotificationEnabled(isNotificationMessageEnabled);

        final boolean canPostPolls = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 20);
        prefs.setAllowPolls(canPostPolls);

        final boolean canCallFromGroup = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 21);
        prefs.setNetStreamGroupVoiceAllowed(canCallFromGroup);

        final String nuanceServerUrl = JSONUtility.getStringFromJSONArray(organizationDataJA, 22);
        // The server URL is forwarded as read, with no null check, unlike the string fields
        // guarded above.
        NuanceManager.INSTANCE.setFromSync(nuanceServerUrl);

        final boolean canMakeVideoCall = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 23);
        prefs.setVideoCallAllowed(canMakeVideoCall);

        final String lastSeenPolicy = JSONUtility.getStringFromJSONArray(organizationDataJA, 24);
        // equalsIgnoreCase means a change only in letter case neither stores the value nor raises
        // LastSeenPolicyUpdated. A null value keeps the stored policy.
        if (lastSeenPolicy != null && !lastSeenPolicy.equalsIgnoreCase(prefs.getLastSeenPolicy())) {
            prefs.setLastSeenPolicy(lastSeenPolicy);
            LastSeenPolicyUpdated.INSTANCE.raise();
        }

        final boolean isMessageDeleteAllowed = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 25);
        // 60 is passed as the fallback for this field, and it is stored together with the delete
        // flag read just above.
        final int messageDeleteTimeLimit = JSONUtility.getIntFromJSONArray(organizationDataJA, 26, 60);
        prefs.setMessageDeleteAllow(isMessageDeleteAllowed);
        prefs.setMessageDeleteTimeLimit(messageDeleteTimeLimit);

        final boolean isSecureMeetEnabled = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 27);
        prefs.setSecureMeetPreference(isSecureMeetEnabled);

        final boolean isSecureMeet2FAEnabled = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 28);
        prefs.setSecureMeetMFAPreference(isSecureMeet2FAEnabled);

        // MFA settings come from the same organization row and are applied by MfaHelper before the
        // options event fires.
        MfaHelper.handleMfaOrgChangelogUpdates(organizationDataJA);

        // Raised last so listeners see every organization preference already written.
        OptionsDataDownloaded.INSTANCE.raise();
    }

    /**
     * Applies retention settings from the organization row and starts a historical download when
     * the device now needs older messages than it kept. That happens when retention is newly
     * enabled, or when it is enabled and the server retention exceeds the stored one. For example,
     * stored 30 and server 90 trigger a download, while stored 90 and server 30 do not.
     */
    public static void handleOrganizationDeviceRetentionChanges(final JSONArray organizationDataJA) {
        if (organizationDataJA == null) {
            return;
        }

        final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        final boolean isEnterpriseRetentionEnabled = JSONUtility.getBoolFromIntAtJSONArray(organizationDataJA, 29);
        // Must read the stored flag before the setter below overwrites it. Only an off-to-on
        // transition counts as a change.
        final boolean deviceRetentionEnabledChanged = !prefs.isDeviceRetentionEnabled() && isEnterpriseRetentionEnabled;
        prefs.setDeviceRetentionEnabled(isEnterpriseRetentionEnabled);

        final int localExpirationTime = JSONUtility.getIntFromJSONArray(organizationDataJA, 12);
        final int enterpriseRetentionTime = JSONUtility.getIntFromJSONArray(organizationDataJA, 32, 0);
        boolean historicalDownloadNeeded = deviceRetentionEnabledChanged;
        // This comparison relies on the stored retention time still being the old value, so it has
        // to run before setMsgRetentionTime further down.
        if (isEnterpriseRetentionEnabled && prefs.getMsgRetentionTime() < enterpriseRetentionTime) {
            historicalDownloadNeeded = true;
        }

        prefs.setMsgExpirationTime(localExpirationTime);
        prefs.setMsgRetentionTime(enterpriseRetentionTime);

        if (historicalDownloadNeeded) {
            final ConversationAPIManager manager = ConversationAPIManager.getSharedInstance();
            // An empty request with "before" asks ConversationAPIManager for older history with no
            // extra constraints.
            final RequestModel model = new RequestModel.Builder().create();
            manager.downloadHistoricalMessages(model, "before");
        }
    }

    /**
     * Applies one user row. Handlers run in a fixed order, and the three preference handlers are
     * combined so that at most one MobilePrefsUpdated event fires. ContactInfoDataAvailable is
     * raised on every call, whether or not anything changed, and MFA user settings are applied
     * last.
     */
    public static void handleUserData(final JSONArray userDataJA) {
        if (userDataJA == null) {
            return;
        }

        final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        handleDisplayName(userDataJA, prefs);
        handleUserDataAvatar(userDataJA, prefs);
        handleUserMdnUpdates(userDataJA, prefs);
        handleSuppressedTips(userDataJA);
        handleQuickReply(userDataJA);
        handleQuickStatus(userDataJA);

        // Non-short-circuit OR so every handler runs; raise event if any of them changed something
        if (handleMobilePref(userDataJA, prefs) | handleNuanceUsername(userDataJA, prefs) | handleUserLanguage(userDataJA, prefs)) {
            // For example, if the mobile preferences are unchanged but the username changed, all
            // three handlers still run and one event is raised.
            MobilePrefsUpdated.INSTANCE.raise();
        }

        handleGuestMeetingUrl(userDataJA, prefs);
        handleAttachmentPolicies(userDataJA);
        handleUserRole(userDataJA, prefs);
        handleAuthType(userDataJA, prefs);

        ContactInfoDataAvailable.INSTANCE.raise();

        MfaHelper.handleMfaUserChangelogUpdates(userDataJA);
    }

    /**
     * Index 0 holds the display name. A null value keeps the stored name.
     */
    private static void handleDisplayName(final JSONArray jsonArray, final SharedPreferenceManager prefs) {
        final String displayName = JSONUtility.getStringFromJSONArray(jsonArray, 0);
        if (displayName != null) {
            prefs.setDisplayName(displayName);
        }
    }

    /**
     * Index 19 holds the avatar version, and -1 is treated as "not sent". ProfileAvatarUpdated
     * fires only when the version differs from the stored one, so repeated syncs with the same
     * version do not reload the avatar.
     */
    private static void handleUserDataAvatar(final JSONArray jsonArray, final SharedPreferenceManager prefs) {
        final long avatarVersion = JSONUtility.getLongFromJSONArray(jsonArray, 19);
        if (avatarVersion != -1 && prefs.getAvatarVer() != avatarVersion) {
            prefs.setAvatarVer(avatarVersion);
            ProfileAvatarUpdated.INSTANCE.raise();
        }
    }

    /**
     * The MDN at index 2 must be non-empty text, while the country code and ISO at indexes 3 and 4
     * only need to be non-null. Empty strings for those two therefore overwrite the stored values.
     */
    private static void handleUserMdnUpdates(final JSONArray jsonArray, final SharedPreferenceManager prefs) {
        final String mdn = JSONUtility.getStringFromJSONArray(jsonArray, 2);
        if (!FormattingUtility.isTextEmpty(mdn)) {
            prefs.setUserMdn(mdn);
        }

        final String countryCode = JSONUtility.getStringFromJSONArray(jsonArray, 3);
        if (countryCode != null) {
            prefs.setCountryCode(countryCode);
        }

        final String countryISO = JSONUtility.getStringFromJSONArray(jsonArray, 4);
        if (countryISO != null) {
            prefs.setCountryISO(countryISO);
        }
    }

    /**
     * Index 5 of the organization row is passed on even when it is null, so PasswordPolicyHelper
     * receives the raw result.
     */
    private static void handlePasswordPolicyUpdates(final JSONArray organizationDataJA) {
        final JSONObject pinObjectFromJSONArray = JSONUtility.getJSONObjectFromJSONArray(organizationDataJA, 5);

        PasswordPolicyHelper.updatePinAndPasswordPolicy(pinObjectFromJSONArray);
    }

    /**
     * Index 6 is an array of tip ids, widened from int to Long for the event. A present but empty
     * array still raises the event, with an empty list, while a missing array raises nothing.
     */
    private static void handleSuppressedTips(final JSONArray userDataJA) {
        final JSONArray suppressedTipIds = JSONUtility.getJSONArrayFromJSONArray(userDataJA, 6);
        if (suppressedTipIds != null) {
            final List<Long> tipsSuppressed = new ArrayList<>();
            for (int i = 0; i < suppressedTipIds.length(); i++) {
                final int tipId = JSONUtility.getIntFromJSONArray(suppressedTipIds, i);
                tipsSuppressed.add((long) tipId);
            }
            OnboardTipsDownloaded.INSTANCE.raiseForResponse(tipsSuppressed);
        }
    }

    /**
     * Index 10 holds the quick replies. getQuickStrings returns null both when they are absent and
     * when every entry is blank, so no event fires in either case.
     */
    private static void handleQuickReply(final JSONArray userDataJA) {
        final List quickReplyList = getQuickStrings(userDataJA, 10);
        if (quickReplyList != null) {
            QRMessagesDownloaded.INSTANCE.raiseForResponse(quickReplyList);
        }
    }

    /**
     * Index 22 holds the quick statuses, handled exactly like quick replies.
     */
    private static void handleQuickStatus(final JSONArray userDataJA) {
        final List quickStatusList = getQuickStrings(userDataJA, 22);

        if (quickStatusList != null) {
            QuickStatusDownloaded.INSTANCE.raiseForResponse(quickStatusList);
        }
    }

    /**
     * Blank entries are skipped, but each model keeps its original array position. For example,
     * ["Yes", "", "No"] gives (0, "Yes") and (2, "No"). An all-blank array returns null instead of
     * an empty list, so callers treat it the same as a missing array.
     */
    private static List getQuickStrings(final JSONArray userDataJA, final int index) {
        final JSONArray quickStringArray = JSONUtility.getJSONArrayFromJSONArray(userDataJA, index);
        if (quickStringArray == null) {
            return null;
        }

        final List quickStringList = new ArrayList();
        for (int i = 0; i < quickStringArray.length(); i++) {
            final String string = JSONUtility.getStringFromJSONArray(quickStringArray, i);
            if (!TextUtils.isEmpty(string)) {
                final QuickStringModel quickStringModel = new QuickStringModel(i, string);
                quickStringList.add(quickStringModel);
            }
        }

        if (quickStringList.isEmpty()) {
            return null;
        }

        return quickStringList;
    }

    /**
     * Index 8 is a JSON object of mobile preferences. Only the five keys handled below are read
     * and any others are ignored. The result is true when at least one stored value changed, and
     * it feeds the MobilePrefsUpdated decision in handleUserData.
     */
    private static boolean handleMobilePref(final JSONArray userDataJA, final SharedPreferenceManager prefs) {
        final JSONObject mobilePref = JSONUtility.getJSONObjectFromJSONArray(userDataJA, 8);
        if (mobilePref == null) {
            return false;
        }

        boolean anythingUpdated = false;
        final Iterator iterator = mobilePref.keys();
        while (iterator.hasNext()) {
            final String key = (String) iterator.next();

            switch (key) {
                case "secBeforeLocking": {
                    long secondsToLock = JSONUtility.getLongFromJSONObject(mobilePref, key);
                    // When the organization requires a PIN, the user's lock delay is capped at the
                    // organization limit. For example, a server value of 600 with a limit of 300
                    // stores 300. The comparison with the stored value uses the capped number.
                    if (prefs.getPinOrgRequired() && secondsToLock > prefs.getPinOrgSecondsToLock()) {
                        secondsToLock = prefs.getPinOrgSecondsToLock();
                    }

                    if (secondsToLock != prefs.getPinSeconds()) {
                        anythingUpdated = true;
                        prefs.setPinSeconds(secondsToLock);
                    }
                    break;
                }

                case "pinValue": {
                    // The PIN arrives already hashed and is compared and stored as that string.
                    final String hashedPin = JSONUtility.getStringFromJSONObject(mobilePref, key);
                    if (!hashedPin.equals(prefs.getPINValue())) {
                        anythingUpdated = true;
                        prefs.setPINValue(hashedPin);
                    }
                    break;
                }

                case "netsfereCallRingtone": {
                    final boolean callRingtonePreference = JSONUtility.getBoolFromJSONObject(mobilePref, key);
                    if (callRingtonePreference != prefs.getCallRingtonePreference()) {
                        anythingUpdated = true;
                        prefs.setCallRingtonePreference(callRingtonePreference);
                    }
                    break;
                }

                case "secureLink2FA": {
                    final boolean isSecureLinkEnabled = JSONUtility.getBoolFromJSONObject(mobilePref, key);
                    if (isSecureLinkEnabled != prefs.isSecureLinkMFAEnabled()) {
                        anythingUpdated = true;
                        prefs.setSecureLinkMFAPreference(isSecureLinkEnabled);
                    }
                    break;
                }

                case "videoQuality": {
                    final int videoQuality = JSONUtility.getIntFromJSONObject(mobilePref, key);
                    // The update and change flag apply only when the quality differs from the
                    // stored preference.
                    if (videoQuality != prefs.getVideoQualityPreference()) {
                        anythingUpdated = true;
                        prefs.setVideoQuality(videoQuality);
                    }
                    break;
                }
            }
        }

        return anythingUpdated;
    }

    /**
     * Index 14 holds the guest meeting URL. A changed value is stored before OnMeetingPointChanged
     * is raised, so listeners read the new URL.
     */
    private static void handleGuestMeetingUrl(final JSONArray userDataJA, final SharedPreferenceManager prefs) {
        final String meetingUrl = JSONUtility.getStringFromJSONArray(userDataJA, 14);
        if (!prefs.getGuestMeetingPoint().equals(meetingUrl)) {
            prefs.setGuestMeetingPoint(meetingUrl);
            final RequestModel request = new RequestModel.Builder().setMeetingPoint(meetingUrl).create();
            OnMeetingPointChanged.INSTANCE.raise();
        }
    }

    /**
     * Index 13 is the attachment policy object. Any exception is caught here so a bad policy
     * cannot stop the later steps of handleUserData.
     */
    private static void handleAttachmentPolicies(final JSONArray userDataJA) {
        try {
            final JSONObject attachmentJA = JSONUtility.getJSONObjectFromJSONArray(userDataJA, 13);
            if (attachmentJA != null) {
                AttachmentPolicyManager.getSharedInstance().dataDownLoaded(attachmentJA);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 17 holds the user role, which is written only when it differs from the stored role.
     */
    private static void handleUserRole(final JSONArray userDataJA, final SharedPreferenceManager prefs) {
        final int userRole = JSONUtility.getIntFromJSONArray(userDataJA, 17);
        if (prefs.getUserRole() != userRole) {
            prefs.setUserRole(userRole);
        }
    }

    /**
     * Index 21 holds the auth type. Before the first overwrite, the current type is copied into
     * the login auth type, and later calls leave that copy alone. This keeps the type in effect
     * before the server first changed it.
     */
    private static void handleAuthType(final JSONArray userDataJA, final SharedPreferenceManager prefs) {
        final String authType = JSONUtility.getStringFromJSONArray(userDataJA, 21);
        if (authType != null) {
            if (prefs.getLoginAuthType() == null) {
                prefs.setLoginAuthType(prefs.getAuthType());
            }

            prefs.setAuthType(authType);
        }
    }

    /**
     * Index 18 is read as a nullable string and null becomes "", so an absent name and an empty
     * name count as equal. On a change the name is stored before the session restarts, and the
     * true result feeds the MobilePrefsUpdated decision.
     */
    private static boolean handleNuanceUsername(final JSONArray userDataJA, final SharedPreferenceManager prefs) {
        String nuanceUsername = JSONUtility.getNullableStringFromJSONArray(userDataJA, 18);
        if (nuanceUsername == null) {
            nuanceUsername = "";
        }

        if (!prefs.getNuanceUsername().equals(nuanceUsername)) {
            prefs.setNuanceUsername(nuanceUsername);
            NuanceManager.INSTANCE.startSession();
            return true;
        }

        return false;
    }

    /**
     * Index 20 holds the email language, and a missing value falls back to "en". It returns true
     * only when the stored language actually changes.
     */
    private static boolean handleUserLanguage(final JSONArray userDataJA, final SharedPreferenceManager prefs) {
        String emailLanguage = JSONUtility.getNullableStringFromJSONArray(userDataJA, 20);
        if (emailLanguage == null) {
            emailLanguage = "en";
        }

        if (!prefs.getEmailLanguage().equals(emailLanguage)) {
            prefs.setEmailLanguage(emailLanguage);
            return true;
        }

        return false;
    }

    /**
     * Builds a local conversation for a held guest message. The conversation is created from the
     * subject, marked sequestered, and given the meeting point and public key. The content is
     * added as its single message before a key request is raised, so handlers get a complete
     * conversation. Team meeting points raise the team key request and all others raise the user
     * key request.
     */
    public static void handleSequesteredGuestMessage(final SequesteredGuestMessage sequesteredGuestMessage) {
        final GuestMessageInfo guestMessageInfo = sequesteredGuestMessage.getGuestMessageInfo();

        final String content = guestMessageInfo.getContent();
        final String subject = guestMessageInfo.getSubject();

        final MeetingPointInfo meetingPointInfo = sequesteredGuestMessage.getMeetingPointInfo();
        final String meetingPoint = meetingPointInfo.getMeetingPoint();
        final boolean isTeam = meetingPointInfo.isTeam();
        final String userPublicKey = meetingPointInfo.getUserPublicKey();

        final ConversationModel conversation = NewMeetingPointConversationHandler.getNewConversation(subject);
        conversation.isSequesteredConversation = true;
        NewMeetingPointConversationHandler.addMeetingPointToConversation(conversation, meetingPoint, userPublicKey);
        addSequesteredMessageModelToConversation(conversation, content);
        if (isTeam) {
            GetTeamUserKeysRequest.INSTANCE.raiseWithConversation(null, conversation);
        } else {
            GetUserKeyRequest.INSTANCE.raiseWithConversation(null, conversation);
        }
    }

    private static void addSequesteredMessageModelToConversation(final ConversationModel conversation, final String content) {
        // The message is tied to the new conversation and flagged sequestered, matching the flag
        // already set on the conversation.
        final MessageModel messageModel = new MessageModel(conversation, content);
        messageModel.isSequesteredMsg = true;
        // Message type used for sequestered messages
        messageModel.messageType = 5;
        conversation.addMessage(messageModel);
    }

    /**
     * Null input returns null, otherwise each row becomes a CallLogModel in array order.
     */
    public static List<CallLogModel> getCallLogData(final JSONArray callLogJSONData) {
        final List callLogs = new ArrayList();
        if (callLogJSONData == null) {
            return null;
        } else {
            for (int i =0; i < callLogJSONData.length(); i++) {
                callLogs.add(CallLogModel.fromChangeLogData(JSONUtility.getJSONArrayFromJSONArray(callLogJSONData, i)));
            }
            return callLogs;
        }
    }

    /**
     * Parses "tblTeams". Unlike the conversation and contact parsers, rows whose factory returns
     * null are left out, so the list can be shorter than the table.
     */
    public static List<TeamModel> getTeamData(final JSONObject jsonObject) {
        final JSONArray teamDataJA = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblTeams");
        final List teamList = new ArrayList();
        if (teamDataJA == null) {
            return null;
        }

        for (int index = 0; index < teamDataJA.length(); index++) {
            final JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONArray(teamDataJA, index);
            final TeamModel teamModel = TeamModel.Companion.fromChangeLogData(jsonArray);
            if (teamModel != null) {
                teamList.add(teamModel);
            }
        }

        return teamList;
    }

    /**
     * Index 0 holds the team id and index 1 the user id. Null input returns null.
     */
    public static TeamMemberModel parseTeamMemberData(final JSONArray teamMemberArray) {
        if (teamMemberArray == null) return null;

        final long teamId = JSONUtility.getLongFromJSONArray(teamMemberArray, 0);
        final long userId = JSONUtility.getLongFromJSONArray(teamMemberArray, 1);
        return new TeamMemberModel(teamId, userId);
    }
}
