/*
 * Stores the app's session, organization policy, device and UI settings as typed key/value pairs
 * in one private SharedPreferences store, reached through a lazily created singleton. The public
 * getters and setters all pass through a small set of private typed helpers at the end of the
 * class, and these supply built-in defaults for missing keys. initiateSharedPreferences must run
 * before most accessors. Only the two String readers check for a store that has not been bound
 * yet. The instance also observes two event sources. A successful preference update writes the
 * changed value back into the store. A logout wipes the store and then restores a fixed set of
 * device-level values.
 */
package com.fenvidor.netsfere.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.model.MfaTargetModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.observer.UpdatePreferencesResponseSuccess;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.BiometricsHelper;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.MfaHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferenceManager implements Observer
{
    /**
     * The single shared instance. It is created on the first getSharedInstance call and then
     * reused for the life of the process.
     */
    private static SharedPreferenceManager instance = null;
    /**
     * Null until initiateSharedPreferences binds it. Until then the getString helpers return their
     * default, while every other typed helper dereferences this field directly.
     */
    private SharedPreferences              sharedPreferences;

    /**
     * Creates the instance lazily. Because the constructor registers observers, that registration
     * happens once, on the first call only.
     */
    public static SharedPreferenceManager getSharedInstance()
    {
        if (instance == null)
        {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    private SharedPreferenceManager()
    {
        // Registers with the logout and preference-update observables, so the instance starts
        // receiving their events as soon as it exists.
        addObservers();
    }

    @Override
    public void update(Observable o, Object data)
    {
        // Dispatches on the concrete observable type; notifications from any other observable are
        // ignored. Only the preference-update branch uses the event payload.
        if (o instanceof LogoutResponseDownloaded)
        {
            onLogoutResponseDownloaded();
        }
        else if (o instanceof UpdatePreferencesResponseSuccess)
        {
            onUpdatePreferencesResponseSuccess(data);
        }
    }

    /**
     * Method that is responsible to initiate PreferenceManager.
     *
     * @param activity Context of an Activity.
     */
    public void initiateSharedPreferences(final Context activity)
    {
        // Rebinds the backing store every time this is called, so every later typed read and write
        // goes to this store.
        sharedPreferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        // The login timestamp is rewritten on every initialization, replacing whatever value was
        // stored before.
        saveLoginDateTimeInPreferences(activity);
    }

    public void initiateAndCheckMdmConfig(final Context activity)
    {
        // Hands the context to the managed configuration manager without touching this store. The
        // manager's stored copy is read back later through getManagedAppConfig.
        ManagedConfigurationManager.INSTANCE.initManager(activity);
    }

    /**
     * Builds a request base URL from the stored target host. Any existing "message-server/"
     * segment is stripped first so that the suffix is never doubled. For example, a stored
     * "h/message-server/" becomes "h/", and type 0 then yields "h/7message-server/".
     */
    public String getTargetHost(final int hostFileType)
    {
        String hostURL = getString("targetHost");
        if (hostURL.toLowerCase().contains("message-server/".toLowerCase()))
        {
            hostURL = hostURL.replace("message-server/", "");
        }
        // Type 1 appends only the fixed suffix. Type 0 and every unlisted type add the
        // "message-server/" path after it, so an unknown type behaves like 0.
        switch (hostFileType)
        {
            case 0:
                hostURL = hostURL + "7" + "message-server/";
                break;
            case 1:
                hostURL = hostURL + "7";
                break;
            default:
                hostURL = hostURL + "7" + "message-server/";
                break;
        }
        return hostURL;
    }

    /**
     * Parses the resolve response and stores three host values. It returns false when the body
     * cannot be parsed into a JSON object or when any field is missing, and true only after all
     * three have been written.
     */
    public boolean setDataFromResolveResponse(final RequestData requestData)
    {
        JSONObject jsonObject = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        if (jsonObject == null)
        {
            NetsfereLog.d("SharedPreferenceManager", "Error getting JSONObject from resolve.php response", true);
            return false;
        }

        String targetHost = JSONUtility.getStringFromJSONObject(jsonObject, "targetHost");
        String netSfereLiveHost = JSONUtility.getStringFromJSONObject(jsonObject, "live");
        String netStreamAudioHost = JSONUtility.getStringFromJSONObject(jsonObject, "audio");

        // All-or-nothing: if any of the three values is empty or absent, none of them is written,
        // so previously stored hosts stay in place.
        if (!TextUtils.isEmpty(targetHost) && !TextUtils.isEmpty(netSfereLiveHost) && !TextUtils.isEmpty(netStreamAudioHost))
        {
            setTargetHost(targetHost);
            setNetSfereLiveHost(netSfereLiveHost);
            setNetStreamAudioHost(netStreamAudioHost);
            return true;
        }
        else
        {
            NetsfereLog.d("SharedPreferenceManager", "Missing data from resolve.php response", true);
            return false;
        }
    }

    private void setTargetHost(final String hostFile)
    {
        setString("targetHost", hostFile);
    }

    private void setNetSfereLiveHost(final String liveHost)
    {
        setString("netStreamLiveHost", liveHost);
    }

    /**
     * Returns the stored live host. If it was never stored, or was stored empty, a built-in
     * default host is returned instead.
     */
    public String getNetSfereLiveHost()
    {
        String host = getString("netStreamLiveHost");
        if (host == null || host.isEmpty()) return "wss://live.chat.example";
        return host;
    }

    private void setNetStreamAudioHost(final String netStreamAudioHost)
    {
        setString("netStreamAudioHost", netStreamAudioHost);
    }

    /**
     * Unlike the live host, there is no fallback here. An unset value comes back as the empty
     * string from getString.
     */
    public String getNetStreamAudioHost()
    {
        return getString("netStreamAudioHost");
    }

    public void setAuthType(final String authType)
    {
        setString("authType", authType);
    }

    public String getAuthType()
    {
        return getString("authType");
    }

    public void setLoginAuthType(final String authType)
    {
        setString("loginAuthType", authType);
    }

    public String getLoginAuthType()
    {
        return getString("loginAuthType");
    }

    public String getSessionID()
    {
        return getString("sessionId");
    }

    public String getLoginTime()
    {
        return getString("dateOfLogin");
    }

    public void setSessionID(String sessionID)
    {
        setString("sessionId", sessionID);
    }

    /**
     * Returns 0 when no user ID has been stored, for example after a logout wipe.
     */
    public long getUserID()
    {
        return getLong("userId");
    }

    public void setUserID(long userID)
    {
        setLong("userId", userID);
    }

    public String getEmailId()
    {
        return getString("emailId");
    }

    public void setEmailId(final String emailID)
    {
        setString("emailId", emailID);
    }

    public String getDisplayName()
    {
        return getString("displayName");
    }

    public boolean setDisplayName(final String displayName)
    {
        return setString("displayName", displayName);
    }

    public void setAvatarVer(long avatarVer)
    { setLong("avatarVer", avatarVer); }

    public long getAvatarVer()
    { return getLong("avatarVer"); }

    public String getPrivateKey()
    {
        return getString("privateKey");
    }

    public void setPrivateKey(final String privateKey)
    {
        setString("privateKey", privateKey);
    }

    public String getPINValue()
    {
        return getString("pinValue");
    }

    public void setPINValue(final String pinValue)
    {
        setString("pinValue", pinValue);
    }

    /**
     * Defaults to 0 seconds when the user has never chosen a lock delay.
     * getCalculatedPinSecondsToLock starts from this value.
     */
    public long getPinSeconds()
    {
        return getLong("secBeforeLocking", 0L);
    }

    public void setPinSeconds(final long pinSeconds)
    {
        setLong("secBeforeLocking", pinSeconds);
    }

    public boolean getPinBiometricsEnabled()
    {
        return getBoolean("bioPinEnabled", false);
    }

    public void setPinBiometricsEnabled(final boolean isFlagEnabled)
    {
        setBoolean("bioPinEnabled", isFlagEnabled);
    }

    public String getPrivateKeyCt()
    {
        return getString("privateKeyCt");
    }

    public String getPrivateKeyIv()
    {
        return getString("privateKeyIv");
    }

    public void setPrivateKeyEncryptedData(final String privateKeyCt, final String privateKeyIv)
    {
        setString("privateKeyCt", privateKeyCt);
        setString("privateKeyIv", privateKeyIv);
    }

    /**
     * Each push message lives under its own key derived from its timestamp. Messages with
     * different timestamps never overwrite one another, while a second message with the same
     * timestamp replaces the first.
     */
    public String getPushMessages(long timeStamp)
    {
        return getString("noti_" + timeStamp);
    }

    public void setPushMessages(long timeStamp,String msg)
    {
         setString("noti_" + timeStamp , msg);
    }

    public void clearPushMessages(long timeStamp)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes the single key for this timestamp and commits synchronously. Other stored
        // notifications are not touched.
        editor.remove("noti_" + timeStamp).commit();
    }

    /**
     * The write is skipped entirely while the user is not logged in. The getter then keeps
     * returning the previous value, or 0.
     */
    public void setMaxParticipantSize(final int maxSize)
    {
        if (AppUtility.isLoggedIn())
        {
            setInt("maxParticipantSize", maxSize);
        }
    }

    public int getMaxParticipantSize()
    {
        return getInt("maxParticipantSize");
    }

    public void setUnsentChatMessage(String message, long conversationID)
    {
        // Each conversation has its own draft key, so drafts for different conversations are
        // stored independently. Storing again for the same conversation replaces the earlier
        // draft.
        setString(conversationID + "_key", message);

    }

    public void clearUnsentChatMessage(long conversationID)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(conversationID + "_key").commit();
    }

    public String getUnsentChatMessage(final long conversationId)
    {
        return getString(conversationId + "_key");
    }

    public void setUnsentVoiceMessage(long conversationID, String msg)
    {
        // Voice drafts use a different key prefix from text drafts, so a conversation can hold
        // both at once.
        setString("voiceMessage_" + conversationID , msg);

    }

    public void clearUnsentVoiceMessage(long conversationID)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("voiceMessage_" + conversationID).commit();
    }

    public String getUnsentVoiceMessage(long conversationID)
    {
        return getString("voiceMessage_" + conversationID);
    }

    /*
    Method to set the user's mobile number
     */
    public void setUserMdn(final String userMdn)
    {
        setString(AppConstant.UpdateMdnKeys.USER_MDN.getValue(), userMdn);
    }

    public String getUserMdn()
    {
        return getString(AppConstant.UpdateMdnKeys.USER_MDN.getValue());
    }

    public void setCountryCode(String countryCode)
    {
        setString(AppConstant.UpdateMdnKeys.COUNTRY_CODE.getValue(), countryCode);
    }

    public String getCountryCode()
    {
        return getString(AppConstant.UpdateMdnKeys.COUNTRY_CODE.getValue());
    }

    public void setCountryISO(String countryISO)
    {
        setString(AppConstant.UpdateMdnKeys.ISO.getValue(), countryISO);
    }

    public String getCountryISO()
    {
        return getString(AppConstant.UpdateMdnKeys.ISO.getValue());
    }

    /**
     * Organization-driven values like this one are dropped when no user is logged in. The same
     * guard appears on several other setters.
     */
    public void setSmsFallbackPolicy(final int smsFallbackPolicy)
    {
        if (AppUtility.isLoggedIn())
        {
            setInt("smsFallbackPolicy", smsFallbackPolicy);
        }
    }

    public int getSmsFallbackPolicy()
    {
        return getInt("smsFallbackPolicy");
    }

    public void setMaxAttachMB(final int maxAttachMB)
    {
        if (AppUtility.isLoggedIn())
        {
            setInt("maxAttachMB", maxAttachMB);
        }
    }

    public int getMaxAttachMB()
    {
        return getInt("maxAttachMB");
    }

    public void setServicePlan(final String servicePlan)
    {
        if (AppUtility.isLoggedIn())
        {
            setString("servicePlan", servicePlan);
        }
    }

    public String getServicePlan()
    {
        return getString("servicePlan");
    }

    public void setUserRole(final int userRole)
    {
        setInt("administrator", userRole);
    }

    public int getUserRole()
    {
        return getInt("administrator");
    }

    /**
     * Only a stored role of exactly 1 counts as full admin. An unset role reads as 0 and returns
     * false.
     */
    public boolean isFullAdmin() {
        return getInt("administrator") == 1;
    }

    public void setPasswordPolicy(final String passwordPolicy)
    {
        setString("passwordPolicy", passwordPolicy);
    }

    public String getPasswordPolicy()
    {
        return getString("passwordPolicy");
    }

    public void setPasswordPolicyFailed(final boolean passwordPolicyFailed)
    {
        setBoolean("passwordPolicyFailed", passwordPolicyFailed);
    }

    public boolean getPasswordPolicyFailed()
    {
        return getBoolean("passwordPolicyFailed", false);
    }

    /**
     * Rebuilds a string map from the JSON stored under this key. A missing or malformed entry
     * produces an empty JSONObject, so the result is an empty map and never null.
     */
    public Map<String, String> getManagedAppConfig()
    {
        final JSONObject configJSON = getJSONObject("managedAppConfig");
        final Map<String, String> map = new HashMap<>();
        final Iterator<String> iter = configJSON.keys();
        while (iter.hasNext())
        {
            final String key = iter.next();
            try
            {
                // A value that cannot be read as a string is skipped, and the remaining entries
                // are still returned.
                String value = configJSON.getString(key);
                map.put(key, value);
            }
            catch (final JSONException e)
            {
                // Don't put it in the map
            }
        }
        return map;
    }

    public boolean hasManagedAppConfig()
    {
        // Tests only whether the key exists. After a logout wipe an empty map is written back, so
        // this returns true even when no configuration had been stored.
        return sharedPreferences.contains("managedAppConfig");
    }

    public void setManagedAppConfig(final Map appConfiguration)
    {
        // Serializes the map to JSON text and commits it, replacing any earlier configuration as a
        // whole.
        setJSONObject("managedAppConfig", new JSONObject(appConfiguration));
    }

    /**
     * When the user has never chosen a theme, the stored preference reads as MODE_NIGHT_NO.
     */
    @SuppressWarnings("WrongConstant")
    public int getDarkThemePreference()
    {
        return getInt("darkTheme", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public long getLastTooNewWaringTime()
    {
        return getLong("lastTooNewWarningTime");
    }

    /**
     * Throttles the too-new warning to at most once an hour, using seconds. It returns true and
     * records now when no time is stored or more than 3600 seconds have passed. Example:
     * last=1000, now=4601 gives 3601 > 3600, so true; now=4600 gives false and nothing is written.
     */
    public boolean setLastTooNewWaringTime()
    {
        long lastTime = getLastTooNewWaringTime();
        long now = TimeUtility.getCurrentTimeInSeconds();
        
        if (lastTime == 0 || (now - lastTime) > 3600) // one hour
        {
            setLong("lastTooNewWarningTime", now);
            return true;
        }

        return false;
    }

    public void clearLastTooNewWaringTime()
    {
        // Resetting to 0 makes the next setLastTooNewWaringTime call return true regardless of the
        // current time.
        setLong("lastTooNewWarningTime", 0);
    }

    /**
     * Persists the choice and applies it to AppCompatDelegate immediately. MODE_NIGHT_UNSPECIFIED
     * is ignored completely, so the stored mode and the active mode stay unchanged.
     */
    public void setDarkThemePreference(final int selectedMode)
    {
        if (selectedMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        {
            setInt("darkTheme", selectedMode);
            AppCompatDelegate.setDefaultNightMode(selectedMode);
        }
    }

    public boolean getCallRingtonePreference()
    {
        return getBoolean("netsfereCallRingtone", true);
    }

    public void setCallRingtonePreference(final boolean isEnabled)
    {
        setBoolean("netsfereCallRingtone", isEnabled);
    }

    public void setExportEmailEnabled(final int enabled)
    {
        if (AppUtility.isLoggedIn())
        {
            setInt("exportEmailEnabled", enabled);
        }
    }

    public int getExportEmailEnabled()
    {
        return getInt("exportEmailEnabled");
    }

    /**
     * Package-private. It is one of the values carried across the logout wipe in clearPreferences.
     */
    int getFDEAlertSetting()
    {
        return getInt("FDEDontShow");
    }

    void setFDEAlertSetting(int value)
    {
        setInt("FDEDontShow", value);
    }

    public void setSeqNumber(int seqNum)
    {
        setInt("seqNum", seqNum);
    }

    public int getSeqNumber()
    {
        return getInt("seqNum");
    }

    /* AnchorServer/MessageServer version number check*/
    public String getAnchorServerVerNumber()
    {
        return  getString("anchorServerVerNumber");
    }

    public void setAnchorServerVerNumber(String anchorServerVerNumber)
    {
        setString("anchorServerVerNumber", anchorServerVerNumber);
    }

    public String getMessageServerVerNumber()
    {
        return  getString("messageServerVerNumber");
    }

    public void setMessageServerVerNumber(String messageServerVerNumber)
    {
        setString("messageServerVerNumber", messageServerVerNumber);
    }

    public String getAnchorServerBuildNumber()
    {
        return  getString("anchorServerBuildNumber");
    }

    public void setAnchorServerBuildNumber(String anchorServerBuildNumber)
    {
        setString("anchorServerBuildNumber", anchorServerBuildNumber);
    }

    public String getMessageServerBuildNumber()
    {
        return  getString("messageServerBuildNumber");
    }

    public void setMessageServerBuildNumber(String messageServerBuildNumber)
    {
        setString("messageServerBuildNumber", messageServerBuildNumber);
    }


    public void setScreenShotNotificationEnabled(final int enabled)
    {
        if (AppUtility.isLoggedIn())
        {
            setInt("screenshot_enabled", enabled);
        }
    }

    public boolean isScreenShotNotificationEnabled()
    {
        // Only the exact value 1 counts as enabled. An unset key reads as 0, and any other integer
        // also reads as disabled.
        return getInt("screenshot_enabled") == 1;
    }

    public void setGuestEnabled(final int enabled)
    {
        if (AppUtility.isLoggedIn())
        {
            setInt("guestEnabled", enabled);
        }
    }

    public boolean isGuestEnabled()
    {
        return getInt("guestEnabled") == 1;
    }

    /**
     * Returns null when guest access is off or no meeting point is stored. Otherwise it formats
     * the environment-specific prefix string resource with the meeting point as its argument.
     */
    public String getMeetingPointUrlString(final Context context) {
        if(!isGuestEnabled()) return null;
        String meetingPoint = getGuestMeetingPoint();
        if(FormattingUtility.isTextEmpty(meetingPoint)) return null;

        int stringId = getUserMeetingPointPrefix();
        return context.getString(stringId, meetingPoint);
    }

    /**
     * Chooses the string resource from the stored host system type: 1 and 2 select the dev and
     * test variants, and every other value, including an unset 0, selects the default one.
     */
    public int getUserMeetingPointPrefix() {
        int hostFileType = getTargetHostSystemType();
        switch (hostFileType) {
            case 1:
                return R.string.guest_urlPrefix_label_dev;
            case 2:
                return R.string.guest_urlPrefix_label_test;
            default:
                return R.string.guest_urlPrefix_label;
        }
    }

    /**
     * Uses the same host-type mapping as the user prefix, but selects the team resource strings.
     */
    public int getTeamMeetingPointPrefix() {
        int hostFileType = getTargetHostSystemType();
        switch (hostFileType) {
            case 1:
                return R.string.guest_teamUrlPrefix_label_dev;
            case 2:
                return R.string.guest_teamUrlPrefix_label_test;
            default:
                return R.string.guest_teamUrlPrefix_label;
        }
    }

    public void setSilentObserverSetting(final int silentObserverSetting)
    {
        setInt("silentObserverEnabled", silentObserverSetting);
    }

    public boolean isSilentObserverEnabled()
    {
        return getInt("silentObserverEnabled") == 1;
    }

    public void setOrgId(final int orgID)
    {
        setInt("orgId", orgID);
    }

    public int getOrgId()
    {
        return getInt("orgId");
    }

    public void setMsgRetentionTime(int msgRetentionTime)
    {
        setInt("msgRetaintionTime", msgRetentionTime);
    }

    public int getMsgRetentionTime()
    {
         return getInt("msgRetaintionTime");
    }

    public void setMsgExpirationTime(int msgExpirationTime)
    {
        setInt("msgExpirationTime", msgExpirationTime);
    }

    public int getMsgExpirationTime()
    {
        return getInt("msgExpirationTime");
    }

    public void setOrgName(final String orgName)
    {
        setString("orgName", orgName);
    }

    public String getOrgName()
    {
        return getString("orgName");
    }

    public void setNetStreamAllowed(final boolean isNetStreamAllowed)
    {
        setBoolean("netStreamAllowed", isNetStreamAllowed);
    }

    public boolean isNetStreamAllowed()
    {
        return getBoolean("netStreamAllowed", false);
    }

    public void setNetStreamPolicy(final String netStreamPolicy)
    {
        setString("netStreamPolicy", netStreamPolicy);
    }

    public void setNetStreamVoiceAllowed(final boolean isNetStreamVoiceAllowed)
    {
        setBoolean("netStreamVoiceAllowed", isNetStreamVoiceAllowed);
    }

    public boolean isNetStreamVoiceAllowed()
    {
        return getBoolean("netStreamVoiceAllowed", false);
    }

    public void setSenderNameInNotificationEnabled(final boolean enableSenderNameInNotification)
    {
        setBoolean("enable_sender_name_in_notification", enableSenderNameInNotification);
    }

    public boolean isSenderNameInNotificationEnabled()
    {
        // Reads the store directly with a default of true. Sender names therefore appear in
        // notifications until this flag is explicitly disabled.
        return sharedPreferences.getBoolean("enable_sender_name_in_notification",true);
    }

    public void setMessageContentInNotificationEnabled(final boolean enableMessageContentInNotification)
    {
        setBoolean("enable_message_content_in_notification", enableMessageContentInNotification);
    }

    public boolean isMessageContentInNotificationEnabled()
    {
        return sharedPreferences.getBoolean("enable_message_content_in_notification",true);
    }

    public void setAllowPolls(final boolean isPollsAllowed)
    {
        setBoolean("allowQuickPolls", isPollsAllowed);
    }

    public boolean arePollsAllowed()
    {
        // Polls stay off until the flag is explicitly stored as true.
        return sharedPreferences.getBoolean("allowQuickPolls",false);
    }

    public void setNetStreamGroupVoiceAllowed(final boolean isNetStreamGroupVoiceAllowed)
    {
        setBoolean("netStreamGroupVoiceAllowed", isNetStreamGroupVoiceAllowed);
    }

    public boolean isNetStreamGroupVoiceAllowed()
    {
        return getBoolean("netStreamGroupVoiceAllowed", false);
    }

    public void setGuestMeetingPoint(final String meetingPoint)
    {
        setString("meetingPoint", meetingPoint);
    }

    public String getGuestMeetingPoint()
    {
        return getString("meetingPoint");
    }

    String getAttachmentPolicies()
    {
        return getString("attachment_policy");
    }

    void setAttachmentPolicies(final String attachmentPolicies)
    {
        setString("attachment_policy", attachmentPolicies);
    }

    /**
     * Organization biometrics settings
     * @param authEnabled
     */

    public void setOrgBiometricAuth(final boolean authEnabled)
    {
        setBoolean("biometric_auth", authEnabled);
    }

    public boolean getOrgBiometricAuth()
    {
        return getBoolean("biometric_auth", false);
    }

    public void setPinOrgRequired(boolean required)
    {
        setBoolean("pinRequired", required);
    }

    public boolean getPinOrgRequired()
    {
        return getBoolean("pinRequired", false);
    }

    public void setPinOrgLength(int length)
    {
        setInt("requiredPinLen", length);
    }

    public int getPinOrgLength()
    {
        // Returns 0 when the organization has not set a required PIN length.
        return getInt("requiredPinLen", 0);
    }

    public void setPinOrgSecondsToLock(long seconds)
    {
        setLong("secBeforeLockingOrg", seconds);
    }

    public long getPinOrgSecondsToLock()
    {
        // Returns 0 when unset. If the PIN is required and no delay is stored, the calculated lock
        // delay becomes 0 for any non-negative user choice.
        return getLong("secBeforeLockingOrg", 0L);
    }

    /**
     * Returns the user selected seconds before locking or the org seconds before locking
     * whichever one is smaller. If the organization doesn't require the PIN lock, just
     * return the user selection.
     * @return seconds to lock the screen
     */

    public long getCalculatedPinSecondsToLock()
    {
        long userSelectedSecondsToLock = getPinSeconds();
        if (getPinOrgRequired())
        {
            long orgSeconds = getPinOrgSecondsToLock();
            // Example: user 300 with org 60 returns 60, and user 30 with org 60 returns 30. When
            // the two values are equal, the org branch returns the same number.
            if (userSelectedSecondsToLock < orgSeconds)
                return userSelectedSecondsToLock; // user doesn't have to lock early
            else
                return orgSeconds; // User selection is too high, use the low org value
        }
        else
        {
            return userSelectedSecondsToLock;
        }
    }

    public void setPinOrgBiometricsAllowed(final boolean authEnabled)
    {
        setBoolean("bioPinEnabledOrg", authEnabled);
    }

    public boolean getPinOrgBiometricsAllowed()
    {
        // The org setting defaults to allowing biometrics (true), while the user's own biometric
        // PIN flag defaults to false.
        return getBoolean("bioPinEnabledOrg", true);
    }

    public void setLastActiveTime() {
        // Records the time in seconds. This differs from the reinvite timestamp, which is stored
        // in milliseconds.
        setLong("lastActiveTime", TimeUtility.getCurrentTimeInSeconds());
    }

    public long getLastActiveTime() {
        return getLong("lastActiveTime");
    }

    public int getInvalidPasswordCount()
    {
        return getInt("invalidPasswordCount");
    }

    public void resetInvalidPasswordCount()
    {
        setInt("invalidPasswordCount", 0);
    }

    public void incrementInvalidPasswordCount()
    {
        // Reads the current count and writes back one more. An unset counter reads as 0, so the
        // first failure stores 1.
        setInt("invalidPasswordCount", getInvalidPasswordCount() + 1);
    }

    public int getInvalidPinCount()
    {
        return getInt("invalidPinCount");
    }

    public void resetInvalidPinCount()
    {
        setInt("invalidPinCount", 0);
    }

    public void incrementInvalidPinCount()
    {
        // Uses the same read-then-write pattern as the password counter, and the count also starts
        // from 0.
        setInt("invalidPinCount", getInvalidPinCount() + 1);
    }

    public void setPinAuthorized(boolean authorized)
    {
        setBoolean("pinAuthorized", authorized);
    }

    public boolean getPinAuthorized()
    {
        return getBoolean("pinAuthorized", false);
    }

    /* User Biometrics */

    public void setUserBiometricAuth(final boolean authEnabled)
    {
        // The device-level biometric flag and the encrypted password and IV below are preserved
        // together across logout, but only while this flag is true.
        setBoolean("device_biometric_auth", authEnabled);
    }

    public boolean getUserBiometricAuth()
    {
        return getBoolean("device_biometric_auth", false);
    }

    public void setEncryptionIV(final String  encryptionIV)
    {
        setString("encryption_iv", encryptionIV);
    }

    public String getEncryptionIV()
    {
        return getString("encryption_iv");
    }

    public void setEncryptedPassword(final String  encryptedPassword)
    {
        setString("encrypted_passwd", encryptedPassword);
    }

    public String getEncryptedPassword()
    {
        return getString("encrypted_passwd");
    }

    public void setVideoCallAllowed(final boolean isVideoCallAllowed)
    {
        setBoolean("videoCallAllowed", isVideoCallAllowed);
    }

    public boolean isVideoCallAllowed()
    {
        return getBoolean("videoCallAllowed", false);
    }

    public void setVideoCallMaxParticipantAllowedInfo(final boolean infoShown)
    {
        setBoolean("videoCallMaxAllowed", infoShown);
    }
    public boolean getVideoCallMaxParticipantAllowedInfo()
    {
        // This flag defaults to true, unlike most flags in this class.
        return getBoolean("videoCallMaxAllowed", true);
    }
    /**
     * Private method that is responsible to store a time stamp when ever a user gets loggedIn into
     * the application.
     *
     * @param activity Context of an Activity.
     */
    private void saveLoginDateTimeInPreferences(final Context activity)
    {
        // Formats the current date with a pattern taken from a string resource, so the stored text
        // follows the app's resource for that pattern.
        setString("dateOfLogin", TimeUtility.formatDate(new Date(), activity.getString(R.string.login_dateTime_timeFormat12)));
    }

    /**
     * Method that is responsible for listing success received for UpdatePreferences request
     * This is a generic listener which helps us to store the received data in SharedPreferences
     * whenever there is a successful updatePreference request.
     *
     * @param objectReceived obj that is received when a response success is received from server.
     */
    private void onUpdatePreferencesResponseSuccess(final Object objectReceived)
    {
        // The request payload is cast, unchecked, to a key/value Pair. The key is used as the
        // preference name and the value is written with its own type.
        final Pair<String, Object> valueToBeSaved = (Pair<String, Object>) NotificationModel.getRequestModel(objectReceived).requestData;

        // Only Boolean and Integer values are persisted. Values of any other type are silently
        // dropped.
        if (valueToBeSaved.second instanceof Boolean)
        {
            setBoolean(valueToBeSaved.first, (boolean) valueToBeSaved.second);
        }
        else if(valueToBeSaved.second instanceof Integer)
        {
            setInt(valueToBeSaved.first, (int) valueToBeSaved.second);
        }
    }

    /**
     * Method that is responsible for listing success received for Logout request
     * This is a generic listener which helps us to clear the data in SharedPreferences
     * whenever there is a successful logout request.
     */
    private void onLogoutResponseDownloaded()
    {
        // A logout response wipes the store through clearPreferences, which keeps only the values
        // listed there.
        clearPreferences();
    }

    public void setConversationsRefreshAlert(final boolean alertWasShown)
    {
        setBoolean("conversations_refresh_alert_shown", alertWasShown);
    }

    public boolean didConversationsRefreshAlert()
    {
        return getBoolean("conversations_refresh_alert_shown", false);
    }

    void setFullSyncStarted(final boolean isStarted)
    {
        setBoolean("full_sync_started", isStarted);
    }

    public boolean isFullSyncStarted()
    {
        return getBoolean("full_sync_started", false);
    }

    void setSyncReason(final AppConstant.SyncReason syncReason)
    {
        setString("sync_reason", syncReason.name());
    }

    /**
     * Maps the stored enum name back to the enum, and an empty or missing value becomes
     * Unspecified. A stored name that is not a constant of the enum makes valueOf throw
     * IllegalArgumentException.
     */
    public AppConstant.SyncReason getSyncReason()
    {
        String syncReason = getString("sync_reason");
        return AppConstant.SyncReason.valueOf(syncReason.isEmpty() ? AppConstant.SyncReason.Unspecified.name() : syncReason);
    }

    public boolean isLoggingEnabled()
    {
        return getBoolean("logs_enabled", false);
    }

    public void setLoggingEnabled(final boolean loggingEnabled)
    {
        setBoolean("logs_enabled", loggingEnabled);
    }

    public boolean isCallDebugUIEnabled()
    {
        return getBoolean("call_debug_ui", false);
    }

    public void setCallDebugUIEnabled(final boolean callDebugUIEnabled)
    {
        setBoolean("call_debug_ui", callDebugUIEnabled);
    }

    /**
     * Writes the default of 1 the first time the preference is read while missing. After that
     * first read the key always exists.
     */
    public int getVideoQualityPreference()
    {
        if (sharedPreferences.contains("videoQuality"))
        {
            return getInt("videoQuality");
        }
        else
        {
            setVideoQuality(1);
            return 1;
        }
    }

    public void setVideoQuality(final int videoQuality)
    {
        setInt("videoQuality", videoQuality);
    }

    /**
     * Same lazy default as video quality: 1 is stored and returned when no value is present.
     */
    public int getPhotoQualityPreference()
    {
        if (sharedPreferences.contains("photoQuality"))
        {
            return getInt("photoQuality");
        }
        else
        {
            setPhotoQuality(1);
            return 1;
        }
    }

    public void setPhotoQuality(final int photoQuality)
    {
        setInt("photoQuality", photoQuality);
    }

    public int getTargetHostSystemType()
    {
        // Reads 0 when unset. getUserMeetingPointPrefix and getTeamMeetingPointPrefix treat 0 like
        // any unlisted value.
        return getInt("targetHostSystemType");
    }

    public void setTargetHostSystemType(final int hostFileType)
    {
        setInt("targetHostSystemType", hostFileType);
    }

    public boolean getSkipIntroScreenViewFlag()
    {
        return getBoolean("skipIntroScreenView", false);
    }
    public void setSkipIntroScreenViewFlag(final boolean flag)
    {
        setBoolean("skipIntroScreenView", flag);
    }
    public void setReinviteParticipantStartTime()
    {
        setLong("reinvite_participant_start_time", TimeUtility.getCurrentTimeInMilliSeconds());
    }

    /**
     * Allows a reinvite only when more than 60 000 ms have passed since the recorded start. If no
     * start was ever recorded, lastTime is 0 and the elapsed time is the full clock value, so it
     * returns true. Example: start=1 000 000, now=1 060 000 gives exactly 60 000, so false.
     */
    public boolean canStartReinviteParticipant()
    {
        long lastTime = getLong("reinvite_participant_start_time");
        long now = TimeUtility.getCurrentTimeInMilliSeconds();
        long timeInterval = now-lastTime;
        if (timeInterval > 60000)   // 60 seconds
        {
            return true;
        }
        return false;
    }

    public void setReinviteCount(int reinviteCount)
    {
        setInt("reinvite_count", reinviteCount);
    }

    public int getReinviteCount()
    {
        // The default of -1 separates a count that was never set from a stored count of 0.
        return getInt("reinvite_count", -1);
    }
    public String getIntroIndicator()
    {
        return getString("introIndicator");
    }
    private void setIntroIndicator(final String introIndicator)
    {
        setString("introIndicator", introIndicator);
    }
    public void updateIntroIndicator(final Context context) {
        // Stores the app's current version name. clearPreferences carries this value across
        // logout.
        setIntroIndicator(SystemUtility.getVersionName(context));
    }

    public String getNuanceAppName()
    {
        return getString("NuanceAppName");
    }

    public void setNuanceAppName(final String appName)
    {
        setString("NuanceAppName", appName);
    }

    public String getNuancePartnerGuid()
    {
        return getString("NuancePartnerGuid");
    }

    public void setNuancePartnerGuid(final String guid)
    {
        setString("NuancePartnerGuid", guid);
    }

    public String getNuanceOrganizationToken()
    {
        return getString("NuanceOrgToken");
    }

    public void setNuanceOrganizationToken(final String organizationToken)
    {
        setString("NuanceOrgToken", organizationToken);
    }

    public String getNuanceUsername()
    {
        return getString("NuanceUsername");
    }

    public void setNuanceUsername(final String nuanceUsername)
    {
        setString("NuanceUsername", nuanceUsername);
    }

    public String getNuanceServerUrl()
    {
        return getString("NuanceServerUrl");
    }

    public void setNuanceServerUrl(final String nuanceServerUrl)
    {
        setString("NuanceServerUrl", nuanceServerUrl);
    }


    public void setMessageDeleteAllow(final boolean isAllowed)
    {
        setBoolean("messageDeleteAllowed", isAllowed);
    }

    public boolean getMessageDeleteAllow()
    {
        return getBoolean("messageDeleteAllowed",false);
    }

    public void setMessageDeleteTimeLimit(final int time)
    {
        setInt("messageDeleteTimeLimit", time);
    }

    public int getMessageDeleteTimeLimit()
    {
        // Returns 60 when the organization has not set a limit.
        return getInt("messageDeleteTimeLimit",60);
    }

    public boolean isOrphanedFilesCleared()
    {
        return getBoolean("isOrphanedFilesCleared", false);
    }

    /**
     * One-way flag with no setter that takes false. clearPreferences re-sets it only when it was
     * already true.
     */
    public void setOrphanedFilesCleared()
    {
        setBoolean("isOrphanedFilesCleared", true);
    }

    /**
     * A null model leaves the store unchanged. Otherwise the identity fields are written first,
     * and then the login auth type is chosen by whether a private key was supplied.
     */
    public void saveSessionData(final SessionDataModel sessionDataModel) {
        if (sessionDataModel == null) return;

        setSessionID(sessionDataModel.getSessionId());
        setUserID(sessionDataModel.getUserId());
        setDisplayName(sessionDataModel.getDisplayName());
        setEmailId(sessionDataModel.getEmail());
        setUserRole(sessionDataModel.getUserRole());

        String privateKey = sessionDataModel.getPrivateKey();
        if (!TextUtils.isEmpty(privateKey)) {
            // The key arrives base64-encoded. Its decoded bytes are turned into a String with the
            // platform default charset, and that text is both handed to AppDelegate and stored.
            byte[] decodedKey = ECDHKeyGen.base64Decode(privateKey);
            String privateKeyString = new String(decodedKey);

            AppDelegate.setPrivateKeyHex(privateKeyString);
            setPrivateKey(privateKeyString);
            setLoginAuthType("adfsKeyInNetSfere");
        } else {
            // Without a private key the login type is set to the standard type, and any previously
            // stored private key is left as it was.
            setLoginAuthType("standard");
        }
    }

    /**
     * Snapshots every value that must survive a logout, clears the whole store, and then writes
     * the snapshot back. Every read must happen before the clear, because afterwards the getters
     * return only defaults.
     */
    private void clearPreferences()
    {
        // Values that must survive the logout wipe
        String dateOfLogin = getString("dateOfLogin");
        int fdeAlertSetting = getFDEAlertSetting();
        String introIndicator = getIntroIndicator();
        int darkTheme = getDarkThemePreference();
        long inAppLastShownTime = getInAppReviewLastShownTime();
        long inAppSnoozeSetTime = getInAppReviewSnoozeSetTime();
        long inAppSnoozePeriod = getInAppReviewSnoozePeriodInSeconds();
        boolean leakCanary = isLeakCanaryEnabled();
        String deviceId = getString("deviceId");
        String emailId = getEmailId();
        boolean orgBio = getOrgBiometricAuth();
        boolean userBio = getUserBiometricAuth();


        String encPassword = null;
        String encryptionIv = null;
        // The encrypted password and IV are kept only when user biometrics are enabled. Otherwise
        // they remain null and are wiped along with everything else.
        if (userBio) {
            encPassword = getEncryptedPassword();
            encryptionIv = getEncryptionIV();
        }

        boolean pinBio = getPinBiometricsEnabled();
        // The managed configuration is captured as a map so it can be re-serialized into the
        // freshly cleared store.
        Map mdmConfig = getManagedAppConfig();
        boolean showBackgroundRunPopup = shouldShowBackgroundRunPopup();
        boolean isOrphanedFilesCleared = isOrphanedFilesCleared();

        // apply updates the in-memory store at once. The restoring writes below therefore operate
        // on the emptied map even before the clear reaches disk.
        sharedPreferences.edit().clear().apply();

        // Keys that were missing before the wipe are written back with their getter defaults. For
        // example, the theme returns as MODE_NIGHT_NO and numeric values return as 0.
        setString("dateOfLogin", dateOfLogin);
        setFDEAlertSetting(fdeAlertSetting);
        setIntroIndicator(introIndicator);
        // Restoring the theme through this setter also reapplies it to AppCompatDelegate.
        setDarkThemePreference(darkTheme);
        setInAppReviewLastShownTime(inAppLastShownTime);
        setInAppReviewSnoozeSetTime(inAppSnoozeSetTime);
        setInAppReviewSnoozePeriodInSeconds(inAppSnoozePeriod);
        setLeakCanaryEnabled(leakCanary);
        setString("deviceId", deviceId);
        setEmailId(emailId);
        setOrgBiometricAuth(orgBio);
        setUserBiometricAuth(userBio);
        if (userBio) {
            setEncryptedPassword(encPassword);
            setEncryptionIV(encryptionIv);
        } else {
            // When user biometrics were off, the biometric helper's saved login is cleared as
            // well.
            BiometricsHelper.INSTANCE.clearLogin();
        }

        setPinBiometricsEnabled(pinBio);
        setManagedAppConfig(mdmConfig);
        // The managed configuration manager is reinitialized only after its map has been restored
        // to the store.
        ManagedConfigurationManager.INSTANCE.reinitialize();
        setShowBackgroundRunPopup(showBackgroundRunPopup);
        // Written only when true, because the setter can only store true.
        if (isOrphanedFilesCleared) setOrphanedFilesCleared();
    }

    /**
     * Returns the empty string for a missing key, and also when the store has not been bound yet.
     * Callers therefore receive "" rather than null.
     */
    private String getString(final String key)
    {
        if (sharedPreferences != null)
        {
            return sharedPreferences.getString(key, "");
        }
        return "";
    }

    /**
     * Same as getString(key), but the caller chooses the fallback, which is used both for a
     * missing key and for an unbound store.
     */
    private String getString(final String key, final String sharedPreferenceDefaultValue)
    {
        if (sharedPreferences != null)
        {
            return sharedPreferences.getString(key, sharedPreferenceDefaultValue);
        }
        return sharedPreferenceDefaultValue;
    }

    /**
     * Commits synchronously and returns whether the write succeeded. Storing null removes the key,
     * so a later getString returns the empty-string default.
     */
    private boolean setString(final String key, final String value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    private long getLong(final String key)
    {
        // Reads 0 for a missing key. There is no guard here for an unbound store.
        return sharedPreferences.getLong(key, 0);
    }

    private long getLong(final String key, final long sharedPreferenceDefaultValue)
    {
        return sharedPreferences.getLong(key, sharedPreferenceDefaultValue);
    }

    private void setLong(final String key, final long value)
    {
        // Uses apply, which is asynchronous. Long values reach memory at once but reach disk
        // later, and this call reports no success result, unlike the String and int writers.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    private int getInt(final String key)
    {
        return sharedPreferences.getInt(key, 0);
    }

    private int getInt(final String key, final int sharedPreferenceDefaultValue)
    {
        return sharedPreferences.getInt(key, sharedPreferenceDefaultValue);
    }

    /**
     * Commits synchronously and reports success. setDisplayName is the only public caller shown
     * here that passes a commit result on, through setString.
     */
    private boolean setInt(final String key, final int value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private boolean getBoolean(final String key, final boolean defaultValue)
    {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    private void setBoolean(final String key, final boolean value)
    {
        // Commits synchronously, but the boolean result is discarded.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns an empty JSONObject when the key is missing or holds malformed JSON, so callers
     * never receive null.
     */
    private JSONObject getJSONObject(final String key)
    {
        final String jsonString = sharedPreferences.getString(key, null);
        JSONObject jsonObject = null;
        if (jsonString != null)
        {
            try
            {
                jsonObject = new JSONObject(jsonString);
            }
            catch (final JSONException e)
            {
                // Fall back to an empty object below
            }
        }
        if (jsonObject == null)
        {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Stores the object as JSON text under the key and commits synchronously.
     */
    private void setJSONObject(final String key, final JSONObject jsonObject)
    {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, jsonObject.toString());
        editor.commit();
    }

    private void addObservers()
    {
        LogoutResponseDownloaded.INSTANCE.addObserver(this);
        UpdatePreferencesResponseSuccess.INSTANCE.addObserver(this);
    }

    public boolean isLeakCanaryEnabled() {
        return getBoolean("leakCanary", false);
    }

    public void setLeakCanaryEnabled(boolean enabled) {
        setBoolean("leakCanary", enabled);
    }

    public void setEmailLanguage(String lang) {
        setString("deviceLang", lang);
    }

    public String getEmailLanguage() {
        return getString("deviceLang");
    }

    /**
     * Reduces the stored language to a generic code. The generic and regional forms of German,
     * Dutch and Spanish map to their generic value, and anything else, including an unset value,
     * maps to generic English.
     */
    public String getEmailGenricLanguage() {
        String preferredLanguage = getEmailLanguage();
        String genericLang = AppConstant.Languages.ENGLISH_GENERIC.getValue();


        if (preferredLanguage.equals(AppConstant.Languages.GERMAN_GENERIC.getValue()) || preferredLanguage.equals(AppConstant.Languages.GERMAN_GERMANY.getValue())) {
            return AppConstant.Languages.GERMAN_GENERIC.getValue();
        }

        if (preferredLanguage.equals(AppConstant.Languages.DUTCH_GENERIC.getValue()) || preferredLanguage.equals(AppConstant.Languages.DUTCH_NETHERLANDS.getValue())) {
            return AppConstant.Languages.DUTCH_GENERIC.getValue();
        }

        if (preferredLanguage.equals(AppConstant.Languages.SPANISH_GENERIC.getValue()) || preferredLanguage.equals(AppConstant.Languages.SPANISH_SPAIN.getValue())) {
            return AppConstant.Languages.SPANISH_GENERIC.getValue();
        }
        return genericLang;
    }

    public void setLastSeenPolicy(String policy)
    {
        setString("lastSeenPolicy", policy);
    }

    public String getLastSeenPolicy()
    {
        return getString("lastSeenPolicy");
    }

    public void setLastSequence(int value)
    {
        setInt("lastSequence", value);
    }

    public int getLastSequence()
    {
        return getInt("lastSequence");
    }

    public void setRecoveryCount(int value)
    {
        setInt("recoveryCount", value);
    }

    public int getRecoveryCount()
    {
        return getInt("recoveryCount");
    }

    public boolean isSecureMeetEnabled()
    {
        return getBoolean("allowSecureMeet", true);
    }

    public void setSecureMeetPreference(boolean isEnabled)
    {
        setBoolean("allowSecureMeet", isEnabled);
    }

    public boolean isSecureMeetMFAEnabled()
    {
        return getBoolean("allowMandateMFA", true);
    }

    public void setSecureMeetMFAPreference(boolean isEnabled)
    {
        setBoolean("allowMandateMFA", isEnabled);
    }
    public boolean isDeviceRetentionEnabled()
    {
        return getBoolean("allowDeviceRetention", false);
    }

    public void setDeviceRetentionEnabled(boolean isEnabled)
    {
        setBoolean("allowDeviceRetention", isEnabled);
    }

    public boolean isSecureLinkMFAEnabled() {
        return getBoolean("secureLink2FA", true);
    }

    public void setSecureLinkMFAPreference(boolean isEnabled) {
        setBoolean("secureLink2FA", isEnabled);
    }

    public long getMfaSetupDialogShownTime() {
        return getLong("mfaDialogStartTime",0);
    }

    public int getMfaSetupDialogShownCount() {
        return getInt("mfaDialogCountShown",0);
    }

    /**
     * Records the current time in seconds and increments the count. An unset count reads as 0, so
     * the first call stores 1.
     */
    public void incrementMfaSetupDialogShown() {
        setLong("mfaDialogStartTime", TimeUtility.getCurrentTimeInSeconds());
        setInt("mfaDialogCountShown", getMfaSetupDialogShownCount() + 1);
    }

    /**
     * Resets both values to 0, matching the defaults their getters use.
     */
    public void resetMfaDialogShown() {
        setInt("mfaDialogCountShown",0);
        setLong("mfaDialogStartTime",0);
    }

    public String getMfaPolicy() {
        // Returns "disabled" when no MFA policy has been stored.
        return getString("mfaPolicy", "disabled");
    }

    public void setMfaPolicy(String policy) {
        setString("mfaPolicy", policy);
    }

    /**
     * The list is kept as JSON text, and MfaHelper converts it in both directions. An unset key
     * hands the empty string to the parser.
     */
    public List getMfaTypes() {
        String jsonString = getString("mfaTypes");
        return MfaHelper.mfaOptionsFromJsonString(jsonString);
    }

    public void setMfaTypes(List mfaTypes) {
        String jsonString = MfaHelper.mfaOptionsToJsonString(mfaTypes);
        setString("mfaTypes", jsonString);
    }

    public void setMfaOptions(List<MfaTargetModel> mfaOptions) {
        // MFA targets are serialized by the model's own list helpers rather than MfaHelper.
        String jsonString = MfaTargetModel.listToJsonString(mfaOptions);
        setString("mfaOptions", jsonString);
    }

    public List<MfaTargetModel> getMfaOptions() {
        String jsonString = getString("mfaOptions");
        return MfaTargetModel.getListFromJsonString(jsonString);
    }

    public String getMfaVerifyType() {
        // Every read of the pending-verify fields first runs the expiry check. A stale pending
        // state is cleared before its value is returned.
        checkVerifyPending();
        return getString("mfaTypeVerify");
    }

    private void setMfaVerifyType(String type) {
        setString("mfaTypeVerify", type);
    }

    public MfaHelper.ConfigureAction getMfaVerifyAction() {
        checkVerifyPending();
        String action = getString("mfaVerifyAction",
                MfaHelper.ConfigureAction.NONE.name());
        // Defaults to NONE when unset. A stored name that is not a constant of the enum makes
        // valueOf throw IllegalArgumentException.
        return MfaHelper.ConfigureAction.valueOf(action);
    }

    private void setMfaVerifyAction(MfaHelper.ConfigureAction action) {
        setString("mfaVerifyAction", action.name());
    }

    public String getMfaVerifyToken() {
        checkVerifyPending();
        return getString("mfaVerifyToken");
    }

    private void setMfaVerifyToken(String token) {
        setString("mfaVerifyToken", token);
    }

    /**
     * Stores the action, type and token together with a start time in seconds. The readers use
     * that time to decide whether the pending state has expired.
     */
    public void setMfaVerifyPending(MfaHelper.ConfigureAction action, String type, String token) {
        setMfaVerifyAction(action);
        setMfaVerifyType(type);
        setMfaVerifyToken(token);
        setLong("mfaVerifyTime", TimeUtility.getCurrentTimeInSeconds());
    }

    private void checkVerifyPending() {
        // An unset start time is passed to MfaHelper as 0. Whether that counts as expired is
        // decided by the helper.
        long startTime = getLong("mfaVerifyTime", 0L);
        if (MfaHelper.isVerifyPendingExpired(startTime)) {
            clearMfaVerifyPending();
        }
    }

    /**
     * Resets the action to NONE and removes the type, token and stored login password, since
     * storing null deletes a key. The start time is left unchanged.
     */
    public void clearMfaVerifyPending() {
        setMfaVerifyAction(MfaHelper.ConfigureAction.NONE);
        setMfaVerifyType(null);
        setMfaVerifyToken(null);
        setLoginPassword(null);
    }

    public boolean isLoggedInWithBiometric() {
        return getBoolean("loginBiometricsUsed", false);
    }

    public void setLoggedInWithBiometric(boolean state) {
        setBoolean("loginBiometricsUsed", state);
    }

    public String getLoginPassword() {
        return getString("loginPassword");
    }

    public void setLoginPassword(String password) {
        setString("loginPassword", password);
    }

    public boolean shouldShowBackgroundRunPopup() {
        // Defaults to true, so the popup is shown until it is explicitly turned off.
        // clearPreferences carries the value across logout.
        return getBoolean("showBackgroundRunPopup",
                true);
    }

    public void setShowBackgroundRunPopup(boolean show) {
        setBoolean("showBackgroundRunPopup", show);
    }
    public boolean isNetCTyping() {
        return getBoolean("isNetCTyping", false);
    }

    public void setNetCTyping(boolean isNetCTyping) {
        setBoolean("isNetCTyping", isNetCTyping);
    }

    public long getMessageSentTimeStampForNetC() {
        return getLong("setMessageSentTimeStampForNetC", 0);
    }

    public void setMessageSentTimeStampForNetC(long messageSentTimeStampForNetC) {
        setLong("setMessageSentTimeStampForNetC", messageSentTimeStampForNetC);
    }

    public String getInvitationTargetHost() {
        return getString("signupinvitationTargetHost");
    }

    public void setInvitationTargetHost(final String targetHost) {
        setString("signupinvitationTargetHost", targetHost);
    }

    public long getInAppReviewLastShownTime() {
        return getLong("inAppReviewLastShowTime");
    }

    public void setInAppReviewLastShownTime(long time) {
        setLong("inAppReviewLastShowTime",time);
    }

    public long getInAppReviewSnoozeSetTime() {
        return getLong("inAppReviewSnoozeSetTime");
    }

    public void setInAppReviewSnoozeSetTime(long time) {
        setLong("inAppReviewSnoozeSetTime",time);
    }

    public long getInAppReviewSnoozePeriodInSeconds() {
        return getLong("inAppReviewSnoozePeriodInSeconds");
    }

    public void setInAppReviewSnoozePeriodInSeconds(long seconds) {
        setLong("inAppReviewSnoozePeriodInSeconds",seconds);
    }

    public long getMyMessageReceivedTill() {
        // Defaults to -1 so that "nothing received yet" is distinct from any stored ID.
        return getLong("myMessagesReceivedTill",-1);
    }

    public void setMyMessageReceivedTill(long messageId) {
        setLong("myMessagesReceivedTill",messageId);
    }

    public boolean isGlobalSearchView() {
        return getBoolean("GlobalSearchView", false);
    }

    public void setGlobalSearchViewEnabled(boolean isGlobalSearchView) {
        setBoolean("GlobalSearchView", isGlobalSearchView);
    }

    public String getSearchString() {
        return getString("SearchTextView");
    }

    public void setSearchTextView(String search) {
        setString("SearchTextView", search);
    }

    /**
     * Turns global search off and stores an empty search text. After this, getSearchString returns
     * the empty string.
     */
    public void clearGlobalSearch() {
        setGlobalSearchViewEnabled(false);
        setSearchTextView("");
    }

    public void setIsBackToChat(boolean isBackChat) {
        setBoolean("OnBackChat",isBackChat);
    }
}
