/*
 * Builds a plain-text diagnostic report by reading values from the shared preference manager, the
 * conversation, message and contact data managers, the FCM manager, system utilities and the
 * package manager, and appending them all to one StringBuilder. getDeveloperInfoText drives the
 * flow: it writes section headings and "label: value" lines through the formatInfoLine overloads,
 * which turn Int, Long and Boolean values into text before reaching the single String overload. In
 * the report, public and private keys appear only as formatted MD5 hex, and the session id and FCM
 * token are ellipsized. Several lookups fall back to "unknown" or "Other" instead of throwing.
 */
package com.fenvidor.netsfere.utility

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.FCMManager
import com.fenvidor.netsfere.manager.NuanceManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Helper class to get the information useful to developer
 */
class DeveloperInfoHelper(private val context: Context) {
    /**
     * Returns the developer information text
     */
    fun getDeveloperInfoText(): String {
        // This one preference instance is read throughout and also handed to the private-key,
        // session and MDM helpers; sections are written in the fixed order device, account,
        // session, organization, server.
        val prefsMgr = SharedPreferenceManager.getSharedInstance()
        val builder = StringBuilder()

        formatInfoSectionLine(builder, R.string.devInfo_deviceInfo_label)
        formatInfoLine(builder, R.string.devInfo_deviceModel_label, SystemUtility.getDeviceModel())
        formatInfoLine(builder, R.string.devInfo_deviceSystem_label, SystemUtility.getDeviceSystem())

        formatInfoSectionLine(builder, R.string.devInfo_accountInfo_label)
        formatInfoLine(builder, R.string.devInfo_emailAddress_label, prefsMgr.emailId)
        formatInfoLine(builder, R.string.devInfo_userId_label, prefsMgr.userID)
        formatInfoLine(builder, R.string.devInfo_authType_label, prefsMgr.authType)
        formatInfoLine(builder, R.string.devInfo_publicKey_label, getFormattedPublicKey())
        formatInfoLine(builder, R.string.devInfo_privateKey_label, getFormattedPrivateKey(prefsMgr))

        formatInfoSectionLine(builder, R.string.devInfo_sessionInfo_label)
        formatInfoLine(builder, R.string.devInfo_sessionId_label, getDisplaySessionId(prefsMgr))
        formatInfoLine(builder, R.string.devInfo_regId_label, getDisplayRegId())
        formatInfoLine(builder, R.string.devInfo_loginTime_label, prefsMgr.loginTime)
        formatInfoLine(builder, R.string.devInfo_lastSequence_label, prefsMgr.seqNumber)
        formatInfoLine(builder, R.string.devInfo_totalConversations_label, getConversationCount())
        formatInfoLine(builder, R.string.devInfo_totalMessages_label, getMessageCount())
        formatInfoLine(builder, R.string.devInfo_totalContacts_label, getContactsCount())

        formatInfoSectionLine(builder, R.string.devInfo_organizationInfo_label)
        formatInfoLine(builder, R.string.devInfo_organizationName_label, prefsMgr.orgName)
        formatInfoLine(builder, R.string.devInfo_organizationId_label, prefsMgr.orgId)
        formatInfoLine(builder, R.string.devInfo_servicePlan_label, prefsMgr.servicePlan)
        // Retention is listed only when device retention is on; the quantity string picks its
        // plural form from msgRetentionTime, which is also the value formatted into it, so 1 and 5
        // can get different wording.
        if (prefsMgr.isDeviceRetentionEnabled) {
            val msgRetentionTime = prefsMgr.msgRetentionTime
            val msgRetentionTimeText = context.resources.getQuantityString(
                R.plurals.devInfo_messageRetentionTime_value,
                msgRetentionTime, msgRetentionTime
            )
            formatInfoLine(
                builder, R.string.devInfo_messageRetentionTime_label,
                msgRetentionTimeText
            )
        }
        // Expiration is always listed and is formatted with the same plural resource as retention.
        val msgExpirationTime = prefsMgr.msgExpirationTime
        val msgExpirationTimeText = context.resources.getQuantityString(
            R.plurals.devInfo_messageRetentionTime_value,
            msgExpirationTime, msgExpirationTime
        )
        formatInfoLine(
            builder, R.string.devInfo_messageExpirationTime_label,
            msgExpirationTimeText
        )
        formatInfoLine(builder, R.string.devInfo_guestUsers_label, prefsMgr.isGuestEnabled)

        formatInfoLine(
            builder, R.string.devInfo_netsfereLive_label,
            prefsMgr.isNetStreamAllowed
        )

        formatInfoLine(
            builder, R.string.devInfo_netsfereVoice_label,
            prefsMgr.isNetStreamVoiceAllowed
        )


        formatInfoLine(
            builder, R.string.devInfo_MdmManagedConfig_label,
            getMdmConfigDescription(prefsMgr)
        )

        // Username, app name, token and server URL are all filled into one format string on a
        // single line.
        if (NuanceManager.isNuanceEnabled()) {
            // Show the settings used for the voice configuration.
            formatNuanceSettingsInfoLine(
                builder, R.string.devInfo_nuanceSettings_label,
                prefsMgr.nuanceUsername,
                prefsMgr.nuanceAppName,
                prefsMgr.nuanceOrganizationToken,
                prefsMgr.nuanceServerUrl
            )
        }

        formatInfoSectionLine(builder, R.string.devInfo_serverInfo_label)

        // The app server row combines the installation source, the version name and the version
        // code.
        formatServerInfoLine(
            builder, R.string.devInfo_appServer_label,
            getInstallationSource(context), SystemUtility.getVersionName(context),
            SystemUtility.getVersionCode(context).toString()
        )

        formatServerInfoLine(
            builder,
            R.string.devInfo_messageServer_label, getMessageServer(),
            getMessageServerVersion(), getMessageServerBuildNumber()
        )

        val netSfereLiveHost: String = prefsMgr.netSfereLiveHost
        formatInfoLine(builder, R.string.devInfo_liveServer_label, "URL : "
                + netSfereLiveHost.replace("wss://", ""))

        formatServerInfoLine(
            builder, R.string.devInfo_anchorServer_label,
            getAnchorServer(), getAnchorServerVersion(), getAnchorServerBuildNumber()
        )

        return builder.toString()
    }

    /**
     * The Int, Long and Boolean overloads all convert to text and end in the String overload, so
     * every line has the same layout.
     */
    private fun formatInfoLine(builder: StringBuilder, labelId: Int, value: Int) {
        formatInfoLine(builder, labelId, value.toString())
    }

    private fun formatInfoLine(builder: StringBuilder, labelId: Int, value: Long) {
        formatInfoLine(builder, labelId, value.toString())
    }

    /**
     * A Boolean is shown as the localized enabled or disabled string rather than "true" or
     * "false".
     */
    private fun formatInfoLine(builder: StringBuilder, labelId: Int, value: Boolean) {
        val valueId =
            if (value) R.string.devInfo_enabled_value else R.string.devInfo_disabled_value
        formatInfoLine(builder, labelId, context.getString(valueId))
    }

    /**
     * Each entry becomes one line of the form "Label: value" followed by a newline.
     */
    private fun formatInfoLine(builder: StringBuilder, labelId: Int, text: String) {
        builder.append(getString(labelId)).append(": ").append(text)
            .append("\n")
    }

    private fun formatInfoSectionLine(
        builder: StringBuilder,
        labelId: Int
    ) {
        // A heading is preceded by a newline, so each section is separated by a blank line and the
        // report itself starts with a newline.
        builder.append("\n").append(getString(labelId))
            .append("\n")
    }

    private fun formatNuanceSettingsInfoLine(
        builder: StringBuilder,
        labelId: Int, username: String, appName: String, token: String, url: String
    ) {
        // The four settings fill the placeholders of the settings text resource in the order
        // username, app name, token, URL.
        formatInfoLine(
            builder, labelId, getString(
                R.string.devInfo_nuanceSettingsText_value,
                username, appName, token, url
            )
        )
    }

    private fun formatServerInfoLine(
        builder: StringBuilder, labelId: Int, appServerName: String,
        versionNumber: String, buildNumber: String
    ) {
        // Name, version and build fill the server text resource in that order.
        formatInfoLine(
            builder, labelId, getString(
                R.string.devInfo_serverText_value,
                appServerName, versionNumber, buildNumber
            )
        )
    }

    private fun getMessageServerBuildNumber(): String {
        val prefsMgr = SharedPreferenceManager.getSharedInstance()
        // A missing stored value is shown as "unknown"; the next three getters follow the same
        // rule.
        return prefsMgr.messageServerBuildNumber ?: "unknown"
    }

    private fun getAnchorServerBuildNumber(): String {
        val prefsMgr = SharedPreferenceManager.getSharedInstance()
        return prefsMgr.anchorServerBuildNumber ?: "unknown"
    }

    private fun getMessageServerVersion(): String {
        val prefsMgr = SharedPreferenceManager.getSharedInstance()
        return prefsMgr.messageServerVerNumber ?: "unknown"
    }

    private fun getAnchorServerVersion(): String {
        val prefsMgr = SharedPreferenceManager.getSharedInstance()
        return prefsMgr.anchorServerVerNumber ?: "unknown"
    }

    /**
     * returns the app server version string. It will append the unsupported notice to the
     * version name if a too-new warning time has been recorded.
     */
    fun getAppServerVersionString(): String {
        var version: String = SystemUtility.getVersionName(context)
        // Any recorded warning time above zero appends the unsupported notice; zero or less leaves
        // the version name as it is.
        if (SharedPreferenceManager.getSharedInstance().getLastTooNewWaringTime() > 0) {
            version = version + getString(R.string.devInfo_appServerUnsupported)
        }
        return version
    }

    /**
     * Returns the total count of conversations.
     */
    fun getConversationCount(): String {
        val cdMgr: ConversationDataManager = ConversationDataManager.getSharedInstance()
        // conversation types: 0 = chat, 1 = broadcast, 2 = meeting
        val chatCount: Int = cdMgr.getConversationsModels(0)
            .size
        val broadcastCount: Int = cdMgr.getConversationsModels(
            1
        ).size
        val meetingCount: Int = cdMgr.getConversationsModels(2).size
        // The total is the sum of the three lists; for example 3 chat, 1 broadcast and 2 meeting
        // conversations give "6 (3 chat+1 broadcast+2 meeting)".
        return String.format(
            "%d (%d chat+%d broadcast+%d meeting)",
            chatCount + broadcastCount + meetingCount, chatCount, broadcastCount,
            meetingCount
        )
    }

    /**
     * Returns the count of all messages and attachments.
     */
    fun getMessageCount(): String {
        val mdMgr: MessageDataManager = MessageDataManager.getSharedInstance()
        // The first number is the count of all messages, the second the attachment count, both
        // from the message data manager.
        return String.format(
            "%d (%d attachments)",
            mdMgr.getAllMessagesCount(),
            mdMgr.getAttachmentsCount(0, false)
        )
    }

    /**
     * Returns the count of contacts.
     */
    fun getContactsCount(): Int {
        val cdMgr: ContactsDataManager = ContactsDataManager.getSharedInstance()
        return cdMgr.getContactsCount(false, false)
    }

    /**
     * Returns the base 64 encoding of public key in raw format
     * @return String The public key
     */
    fun getPublicKey(): String? {
        var result: String? = null
        try {
            // The key is parsed as a hexadecimal number; if the top bit of its first byte is set,
            // toByteArray adds a leading zero byte for the sign, which also ends up in the
            // encoding.
            val value = BigInteger(CryptoUtility.getMyPublicKeyString(), 16)
            val dataStr: StringBuilder = StringBuilder()
            // Base64 output is ASCII, so turning each byte into a char reproduces the encoded
            // text; any exception above, such as a non-hex key, leaves the result null.
            for (data in Base64.encode(value.toByteArray(), Base64.NO_WRAP)) {
                dataStr.append(data.toInt().toChar())
            }
            result = dataStr.toString()
        } catch (ignore: Exception) {
        }
        return result
    }

    /**
     * Returns the MD5 hash of public key.
     * @return A non-null String. "unknown" is returned if no public key is available.
     *
     */
    fun getFormattedPublicKey(): String {
        // A null or empty key yields "unknown"; otherwise the MD5 is taken over the Base64 text
        // rather than over the raw key bytes.
        val publicKey = getPublicKey() ?: ""
        return if (publicKey.isEmpty()) "unknown" else FormattingUtility.getFormattedHexString(
            md5(
                publicKey
            ),
            0
        )
    }

    /**
     * Returns the MD5 hash of private key.
     * @return A non-null String. "unknown" is returned if no private key is available.
     */
    fun getFormattedPrivateKey(prefs: SharedPreferenceManager): String {
        val privateKey: String = prefs.getPrivateKey()
        // The stored private key string is hashed the same way, so only its digest reaches the
        // report.
        return if (privateKey.isEmpty()) "unknown" else FormattingUtility.getFormattedHexString(
            md5(
                privateKey
            ),
            0
        )
    }

    /**
     * Returns the session id ellipsized for display.
     */
    fun getDisplaySessionId(prefs: SharedPreferenceManager): String {
        val sessionId = prefs.getSessionID()
        return FormattingUtility.ellipsize(
            sessionId, 15, 6
        )
    }

    /**
     * Returns the ellipsized FCM token followed by its length in parentheses.
     */
    fun getDisplayRegId(): String {
        val fcmMgr = FCMManager.getSharedInstance()
        val regId = fcmMgr.getFCMToken()
        // The length of the full token is appended in parentheses; a token of 42 characters shows
        // its ellipsized form followed by "(42)".
        return FormattingUtility.ellipsize(
            regId,
            19, 8
        ) + "(" + regId!!.length + ")"
    }

    /**
     * Extracts the host name from server url.
     */
    fun getMessageServer(): String {
        val preferenceMgr = SharedPreferenceManager.getSharedInstance()
        var urlString: String = preferenceMgr.getTargetHost(1)
        // extract the host from message server
        try {
            // When parsing succeeds only the host remains, with scheme, port and path dropped; a
            // string with no scheme throws MalformedURLException and is returned unchanged.
            urlString = URL(urlString).host
        } catch (ignore: MalformedURLException) {
        }
        return urlString
    }

    /**
     * Returns "Google Play Store" if installed from the Play Store, "Other"
     * for any other source
     */
    fun getInstallationSource(context: Context): String {
        var installationSource = "Other"
        try {
            // Package installer for this application.
            val myPackageName: String = context.getPackageName()

            // Determine if this application was installed from Google Play.
            val packageManager: PackageManager = context.getPackageManager()
            // getPackageInfo throws NameNotFoundException when the package cannot be found, which
            // skips straight to returning "Other".
            packageManager.getPackageInfo(
                myPackageName,
                PackageManager.GET_PERMISSIONS
            )
            // getInstallerPackageName returns null when no installer is recorded, for example
            // after a sideload, so null is normalized to an empty string.
            var installerPackage: String? =
                packageManager.getInstallerPackageName(myPackageName)
            if (installerPackage == null) {
                installerPackage = ""
            }

            if (installerPackage.isNotEmpty()) {
                // Check if installed from the play store
                if (installerPackage.equals("com.android.vending", ignoreCase = true)) {
                    installationSource = "Google Play Store"
                }
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
        }
        return installationSource
    }

    /**
     * Returns a user-friendly text description of MDM config specified by the
     * IT administrator (if having been installed via remote MDM console).
     * @return A non-null string containing an MDM config description, or message indicating that it
     *     is not present.
     */
    fun getMdmConfigDescription(prefs: SharedPreferenceManager): String {
        // An empty config gives the not-present message; otherwise only the keys are listed, each
        // followed by " ***", so no config values appear.
        val config: Map<String, Any> = prefs.getManagedAppConfig()!!
        if (config.isEmpty()) {
            return "MDM Config is not present"
        }

        val builder = StringBuilder()
        for (key in config.keys) {
            builder.append(key).append(" ***\n")
        }

        return builder.toString()
    }

    /**
     * Returns the anchor server base domain.
     */
    fun getAnchorServer(): String {
        return AppConstant.ANCHOR_BASE_DOMAIN
    }

    /**
     * returns the MD5 hash.
     */
    private fun md5(data: String): String {
        var result: String = ""
        try {
            // The digest runs over the string's UTF-8 bytes, the Kotlin default for toByteArray;
            // if MD5 is unavailable the empty result is returned.
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            digest.update(data.toByteArray())
            val hash: ByteArray = digest.digest()
            val sb: StringBuilder = StringBuilder()
            for (b in hash) {
                // Masking with 0xFF stops sign extension, and padding keeps two digits per byte:
                // byte -1 gives "ff" and byte 10 gives "0a", so a hash is 32 hex characters.
                val h: StringBuilder =
                    StringBuilder(Integer.toHexString(0xFF and b.toInt()))
                while (h.length < 2) h.insert(0, "0")
                sb.append(h)
            }
            result = sb.toString()
        } catch (exception: NoSuchAlgorithmException) {
            exception.printStackTrace()
        }
        return result
    }

    /**
     * Returns the formatted text with given key id
     */
    private fun getString(resId: Int, vararg texts: String): String {
        // The texts fill the resource's format placeholders in the order given.
        return context.getString(resId, *texts) ?: "unknown"
    }
}
