/*
 * Shows a diagnostic screen that lists device, account, key, session, organization and server
 * details as label/value rows, and keeps some of those rows current. onCreate asks for build
 * numbers and versions of two servers, then builds every row once from the shared preference
 * manager, the helper and the view model, and keeps the value views of rows that can change as
 * fields. Later changes arrive three ways: a SharedPreferences listener for four keys, the
 * observer update callback for sync, count, server-reply and connectivity events, and
 * setDeveloperInfoDetail, which re-reads one value and writes it into its row. The menu copies or
 * emails the helper's full text, and five quick taps open the logger screen.
 */
package com.fenvidor.netsfere.view

import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityDeveloperInfoFragmentBinding
import com.fenvidor.netsfere.manager.NuanceManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.ContactsAvailable
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.FullSyncCompleted
import com.fenvidor.netsfere.observer.GetServerBuildNumberRequest
import com.fenvidor.netsfere.observer.GetVersionNumberRequest
import com.fenvidor.netsfere.observer.InternetAvailableObserver
import com.fenvidor.netsfere.observer.ServerBuildNumberDownloaded
import com.fenvidor.netsfere.observer.VersionNumberDownloaded
import com.fenvidor.netsfere.utility.DeveloperInfoHelper
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EmailUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.viewmodel.DeveloperInfoViewModel
import java.text.NumberFormat
import java.util.Observable

/**
 * Extends NSHomeUpActivity and overrides its observer hooks (addObservers, deleteObservers,
 * update) to receive app events.
 */
class DeveloperInfoFragmentActivity : NSHomeUpActivity() {
    private var binding: ActivityDeveloperInfoFragmentBinding? = null
    /**
     * Created when the activity object is constructed. Every call to it happens later, from
     * lifecycle or event methods, and it supplies the formatted values and the full text used for
     * copying and email.
     */
    private val developerInfoHelper = DeveloperInfoHelper(this)

    /**
     * Every header and detail row is inflated against this layout and appended to it, so it must
     * be set before createDeveloperInfoDetails runs.
     */
    private var mInfoParentLinearLayout: LinearLayout? = null
    /**
     * These fields hold the value views that setInfoDetail returns for rows refreshed later. They
     * stay null until createDeveloperInfoDetails runs, and the ?. writes in setDeveloperInfoDetail
     * do nothing while they are null.
     */
    private var totalConversationsTextView: TextView? = null
    private var totalMessagesTextView: TextView? = null
    private var totalContactsTextView: TextView? = null
    private var lastSequenceNumberTextView: TextView? = null
    private var organizationNameTextView: TextView? = null
    private var organizationIdTextView: TextView? = null
    private var servicePlanTextView: TextView? = null
    private var mdmManagedConfigTextView: TextView? = null
    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly. The field is also what onDestroy passes when unregistering.
     */
    private var sharedPreferences: SharedPreferences? = null
    private var spChanged: OnSharedPreferenceChangeListener? = null

    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes. Server versions,
     * build numbers and the tap counter stored here survive rotation, and rebuilt rows pick them
     * up.
     */
    private var developerInfoViewModel: DeveloperInfoViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeveloperInfoFragmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        mInfoParentLinearLayout = binding?.infoParentLinearLayout

        developerInfoViewModel =
            ViewModelProvider(this).get(DeveloperInfoViewModel::class.java)

        // Requests go out before any row exists. Replies come back later through update, which
        // finds the server rows by view id.
        raiseGetBuildNumberRequest()

        raiseGetVersionsRequest()

        createDeveloperInfoDetails()

        // Registered only after the rows exist, so a change callback always finds its TextView
        // field set.
        setSharedPreferenceListener()


    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_developer_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.export_to_email_item -> sendEmail()
            R.id.copy_item -> {
                // Copies the same text that sendEmail puts in the message body.
                SystemUtility.copyTextToClipBoard(this, developerInfoHelper.getDeveloperInfoText())
                DialogUtility.showInfoMessage(
                    this,
                    R.string.conversationMessage_textCopied_toastText
                )
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items return true. Any other id is passed to the superclass.
        return true
    }

    private fun setSharedPreferenceListener() {

        sharedPreferences = getSharedPreferences("", MODE_PRIVATE)
        // The lambda parameter shadows the field of the same name and is not used. A null key,
        // which the platform sends when the whole file is cleared, is ignored.
        spChanged = OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == null) {
                return@OnSharedPreferenceChangeListener
            }
            // Only these four keys have an effect. Each one reloads its value from
            // SharedPreferenceManager instead of reading it from the callback, and any other key
            // is ignored.
            when (key) {
                "servicePlan" -> setDeveloperInfoDetail(infoType.SERVICE_PLAN)

                "orgName" -> setDeveloperInfoDetail(infoType.ORGANIZATION_NAME)

                "seqNum" -> setDeveloperInfoDetail(infoType.LAST_SEQUENCE_NUMBER)

                "managedAppConfig" -> setDeveloperInfoDetail(infoType.MDM_MANAGED_CONFIG)
            }
        }
        sharedPreferences?.registerOnSharedPreferenceChangeListener(spChanged)
    }

    /**
     * Rows appear in the order of these calls. Header rows from setInfoSection do not count toward
     * row striping; only detail rows do.
     */
    private fun createDeveloperInfoDetails() {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()

        // Device Info
        setInfoSection(R.string.devInfo_deviceInfo_label)
        setInfoDetail(
            R.string.devInfo_deviceModel_label,
            SystemUtility.getDeviceModel(),
            R.id.dev_info_device_model_textView
        )
        setInfoDetail(
            R.string.devInfo_deviceSystem_label,
            SystemUtility.getDeviceSystem(),
            R.id.dev_info_device_system_textView
        )

        // Account Info
        setInfoSection(R.string.devInfo_accountInfo_label)
        val emailId = sharedPreferenceManager.getEmailId()
        setInfoDetail(
            R.string.devInfo_emailAddress_label,
            emailId,
            R.id.dev_info_email_textView
        )
        val userId = sharedPreferenceManager.getUserID()
        setInfoDetail(
            R.string.devInfo_userId_label,
            userId,
            R.id.dev_info_user_id_textView
        )
        val authType = sharedPreferenceManager.getAuthType()
        setInfoDetail(
            R.string.devInfo_authType_label,
            authType,
            R.id.dev_info_authType_id_textView
        )

        // Keys Info
        setInfoDetail(
            R.string.devInfo_publicKey_label,
            developerInfoHelper.getFormattedPublicKey(),
            R.id.dev_info_public_key_textView
        )

        // The helper formats both keys. Their rows get a monospace font in setInfoDetail.
        setInfoDetail(
            R.string.devInfo_privateKey_label,
            developerInfoHelper.getFormattedPrivateKey(sharedPreferenceManager),
            R.id.dev_info_private_key_textView
        )

        // Session Info
        setInfoSection(R.string.devInfo_sessionInfo_label)
        setInfoDetail(
            R.string.devInfo_sessionId_label,
            developerInfoHelper.getDisplaySessionId(sharedPreferenceManager),
            R.id.dev_info_session_id_textView
        )
        setInfoDetail(
            R.string.devInfo_regId_label,
            developerInfoHelper.getDisplayRegId(),
            R.id.dev_info_reg_id_textView
        )
        val loginTime = sharedPreferenceManager.getLoginTime()
        setInfoDetail(
            R.string.devInfo_loginTime_label,
            loginTime,
            R.id.dev_info_login_time_textView
        )

        // The first display uses plain toString. Refreshes through setDeveloperInfoDetail group
        // the digits by locale, so 12345 first shows as "12345" and later as "12,345" in US
        // English.
        val seqNum = sharedPreferenceManager.getSeqNumber()
        lastSequenceNumberTextView = setInfoDetail(
            R.string.devInfo_lastSequence_label,
            seqNum.toString(),
            R.id.dev_info_last_seq_num_textView
        )

        // developerInfo is reused as a scratch string for several of the rows that follow.
        var developerInfo = developerInfoHelper.getConversationCount()
        totalConversationsTextView = setInfoDetail(
            R.string.devInfo_totalConversations_label,
            developerInfo,
            R.id.dev_info_total_conversations_textView
        )

        developerInfo = developerInfoHelper.getMessageCount()
        totalMessagesTextView = setInfoDetail(
            R.string.devInfo_totalMessages_label,
            developerInfo,
            R.id.dev_info_total_messages_textView
        )

        // The overload of setInfoDetail is picked by the type that getContactsCount returns.
        totalContactsTextView = setInfoDetail(
            R.string.devInfo_totalContacts_label,
            developerInfoHelper.getContactsCount(),
            R.id.dev_info_total_contacts_textView
        )

        // Organization Info
        setInfoSection(R.string.devInfo_organizationInfo_label)
        val orgName = sharedPreferenceManager.getOrgName()
        organizationNameTextView = setInfoDetail(
            R.string.devInfo_organizationName_label,
            orgName,
            R.id.dev_info_organization_name_textView
        )
        // Shown unformatted here. onFullSyncCompleted rewrites this row with locale grouping.
        developerInfo = sharedPreferenceManager.getOrgId().toString()
        organizationIdTextView = setInfoDetail(
            R.string.devInfo_organizationId_label,
            developerInfo,
            R.id.dev_info_organization_id_textView
        )

        val servicePlan = sharedPreferenceManager.getServicePlan()
        servicePlanTextView = setInfoDetail(
            R.string.devInfo_servicePlan_label,
            servicePlan,
            R.id.dev_info_service_plan_textView
        )

        // This row exists only when device retention is enabled. The quantity both picks the
        // plural form and fills the placeholder, so 1 selects the singular wording and 30 the
        // plural one.
        if (sharedPreferenceManager.isDeviceRetentionEnabled()) {
            val msgRetentionTime = sharedPreferenceManager.getMsgRetentionTime()
            developerInfo = resources.getQuantityString(
                R.plurals.devInfo_messageRetentionTime_value,
                msgRetentionTime, msgRetentionTime
            )
            setInfoDetail(
                R.string.devInfo_messageRetentionTime_label,
                developerInfo,
                R.id.dev_info_message_retention_time_textView
            )
        }

        // Always shown. It uses the same plurals resource as the retention row.
        val msgExpirationTime = sharedPreferenceManager.getMsgExpirationTime()
        developerInfo = resources.getQuantityString(
            R.plurals.devInfo_messageRetentionTime_value,
            msgExpirationTime, msgExpirationTime
        )
        setInfoDetail(
            R.string.devInfo_messageExpirationTime_label,
            developerInfo,
            R.id.dev_info_message_expiration_time_textView
        )

        // The Boolean overload turns true or false into the enabled or disabled string.
        setInfoDetail(
            R.string.devInfo_guestUsers_label,
            sharedPreferenceManager.isGuestEnabled(),
            R.id.dev_info_guest_users_textView
        )

        setInfoDetail(
            R.string.devInfo_netsfereLive_label,
            sharedPreferenceManager.isNetStreamAllowed(),
            R.id.dev_info_netsfere_live_textView
        )

        setInfoDetail(
            R.string.devInfo_netsfereVoice_label,
            sharedPreferenceManager.isNetStreamVoiceAllowed(),
            R.id.dev_info_netsfere_voice_textView
        )

        mdmManagedConfigTextView = setInfoDetail(
            R.string.devInfo_MdmManagedConfig_label,
            developerInfoHelper.getMdmConfigDescription(sharedPreferenceManager),
            R.id.dev_info_mdm_managed_config_textView
        )

        // This row is added only when NuanceManager reports the feature on. The four values are
        // passed straight into the format string.
        if (NuanceManager.isNuanceEnabled()) {
            val userName = sharedPreferenceManager.getNuanceUsername()
            val appName = sharedPreferenceManager.getNuanceAppName()
            val orgToken = sharedPreferenceManager.getNuanceOrganizationToken()
            val serverUrl = sharedPreferenceManager.getNuanceServerUrl()
            setNuanceSettingsInfoDetails(
                R.string.devInfo_nuanceSettings_label,
                userName, appName, orgToken, serverUrl, R.id.dev_info_nuanceSettings_textView
            )
        }

        // Server Info
        setInfoSection(R.string.devInfo_serverInfo_label)
        // The app server row combines the installation source, the helper's version string and the
        // app's version code.
        setAppServerInfoDetail(
            R.string.devInfo_appServer_label,
            developerInfoHelper.getInstallationSource(this),
            developerInfoHelper.getAppServerVersionString(),
            SystemUtility.getVersionCode(this).toString(),
            R.id.dev_info_app_server_textView
        )


        // The version and build come from the view model. On first creation they are empty until
        // replies reach setVersionNumberData and setBuildNumber, which rewrite this row. The fixed
        // "7" argument is repeated in those two methods as well, so all copies must change
        // together.
        var messageServerSoftwareVer = developerInfoHelper.getMessageServer()
        setServerInfoDetail(
            R.string.devInfo_messageServer_label,
            messageServerSoftwareVer,
            developerInfoViewModel?.messageServerVersion,
            7.toString(),
            developerInfoViewModel?.messageServerBuildNumber,
            R.id.dev_info_message_server_textView
        )

        var netSfereLiveHost = sharedPreferenceManager.getNetSfereLiveHost()
        netSfereLiveHost = netSfereLiveHost.replace("wss://", "")
        developerInfo = "URL: $netSfereLiveHost"
        setInfoDetail(
            R.string.devInfo_liveServer_label,
            developerInfo,
            R.id.dev_info_live_server_textView
        )

        // messageServerSoftwareVer is reused here for the anchor server.
        messageServerSoftwareVer = developerInfoHelper.getAnchorServer()
        setServerInfoDetail(
            R.string.devInfo_anchorServer_label,
            messageServerSoftwareVer,
            developerInfoViewModel?.anchorServerVersion,
            7.toString(),
            developerInfoViewModel?.anchorServerBuildNumber,
            R.id.dev_info_anchor_server_textView
        )
    }

    /**
     * Refreshes a single row in place by re-reading its source. It writes only to views already
     * created, and calls made before the rows exist are ignored.
     */
    private fun setDeveloperInfoDetail(type: infoType) {
        val developerInfo: String
        when (type) {
            infoType.TOTAL_CONVERSATION -> {
                developerInfo = developerInfoHelper.getConversationCount()
                totalConversationsTextView?.text = developerInfo
            }

            infoType.TOTAL_MESSAGES -> {
                developerInfo = developerInfoHelper.getMessageCount()
                totalMessagesTextView?.text = developerInfo
            }

            // NumberFormat.getInstance uses the default locale, so 12345 becomes "12,345" in US
            // English and "12.345" in German.
            infoType.TOTAL_CONTACTS -> {
                val count = developerInfoHelper.getContactsCount()
                val formatter = NumberFormat.getInstance()
                totalContactsTextView?.text = formatter.format(count.toLong())
            }

            infoType.LAST_SEQUENCE_NUMBER -> {
                val lastSequenceNumber =
                    SharedPreferenceManager.getSharedInstance().getSeqNumber()
                val formatter = NumberFormat.getInstance()
                lastSequenceNumberTextView?.text =
                    formatter.format(lastSequenceNumber.toLong())
            }

            infoType.MDM_MANAGED_CONFIG -> mdmManagedConfigTextView?.text =
                developerInfoHelper.getMdmConfigDescription(SharedPreferenceManager.getSharedInstance())

            infoType.ORGANIZATION_NAME -> organizationNameTextView?.text =
                SharedPreferenceManager.getSharedInstance().getOrgName()

            infoType.SERVICE_PLAN -> servicePlanTextView?.text =
                SharedPreferenceManager.getSharedInstance().getServicePlan()

            // FILE_STORAGE has no row. This branch keeps the when exhaustive over the enum.
            infoType.FILE_STORAGE -> Unit
        }
    }

    /**
     * After a full sync every refreshable value may have changed, so the organization id is
     * reformatted and each refreshable row is reloaded.
     */
    private fun onFullSyncCompleted() {
        val organizationId = SharedPreferenceManager.getSharedInstance().getOrgId()
        val formatter = NumberFormat.getInstance()
        organizationIdTextView?.text = formatter.format(organizationId.toLong())
        setDeveloperInfoDetail(infoType.ORGANIZATION_NAME)
        setDeveloperInfoDetail(infoType.SERVICE_PLAN)
        setDeveloperInfoDetail(infoType.TOTAL_CONVERSATION)
        setDeveloperInfoDetail(infoType.TOTAL_MESSAGES)
        setDeveloperInfoDetail(infoType.TOTAL_CONTACTS)
        setDeveloperInfoDetail(infoType.LAST_SEQUENCE_NUMBER)
        setDeveloperInfoDetail(infoType.MDM_MANAGED_CONFIG)
    }

    /**
     * The Int-label overloads resolve the label resource and turn the value into a string. All of
     * them end in the String-label version, which builds the row.
     */
    private fun setInfoDetail(labelId: Int, valueInfo: String, id: Int): TextView {
        val keyLabel = getString(labelId)
        return setInfoDetail(keyLabel, valueInfo, id)
    }

    private fun setInfoDetail(labelId: Int, intValue: Int, id: Int): TextView {
        val keyLabel = getString(labelId)
        val valueInfo = intValue.toString()
        return setInfoDetail(keyLabel, valueInfo, id)
    }

    private fun setInfoDetail(labelId: Int, longValue: Long, id: Int): TextView {
        val keyLabel = getString(labelId)
        val valueInfo = longValue.toString()
        return setInfoDetail(keyLabel, valueInfo, id)
    }

    private fun setInfoDetail(labelId: Int, booleanValue: Boolean, id: Int): TextView {
        val keyLabel = getString(labelId)
        val value = getString(if (booleanValue) R.string.devInfo_enabled_value else R.string.devInfo_disabled_value)
        return setInfoDetail(keyLabel, value, id)
    }

    /**
     * The argument order of url, softwareVersion, apiVersion and build must match the placeholder
     * order in the format resource. setBuildNumber and setVersionNumberData fill the same resource
     * in the same order.
     */
    private fun setServerInfoDetail(
        labelId: Int,
        url: String?,
        softwareVersion: String?,
        apiVersion: String,
        build: String?,
        id: Int
    ): TextView {
        val value =
            getString(R.string.devInfo_serverScreen_value, url, softwareVersion, apiVersion, build)
        return setInfoDetail(labelId, value, id)
    }

    /**
     * Same pattern as setServerInfoDetail, with a three-placeholder format and no API version.
     */
    private fun setAppServerInfoDetail(
        labelId: Int,
        url: String?,
        softwareVersion: String?,
        build: String?,
        id: Int
    ): TextView {
        val value =
            getString(R.string.devInfo_appServerScreen_value, url, softwareVersion, build)
        return setInfoDetail(labelId, value, id)
    }

    private fun setNuanceSettingsInfoDetails(
        labelId: Int, username: String?, appName: String?, orgToken: String?, serverUrl: String?, id: Int
    ): TextView {
        val value = getString(
            R.string.devInfo_nuanceSettings_value,
            username, appName, orgToken, serverUrl)
        return setInfoDetail(labelId, value, id)
    }

    /**
     * Header rows use their own layout and do not advance infoRowId.
     */
    private fun setInfoSection(sectionNameStringRes: Int) {
        val inflater = layoutInflater
        val infoRow = inflater.inflate(
            R.layout.developer_info_section_row_layout,
            mInfoParentLinearLayout, false
        )
        val keyLabelTextView = infoRow.findViewById<TextView>(R.id.label_textView)
        keyLabelTextView.setText(sectionNameStringRes)
        UIViewUtility.addView(infoRow, mInfoParentLinearLayout)
    }

    private fun setInfoDetail(keyLabel: String, valueInfo: String, id: Int): TextView {
        val inflater = layoutInflater
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // parent. UIViewUtility.addView attaches it afterward.
        val infoRow = inflater.inflate(
            R.layout.developer_info_row_layout,
            mInfoParentLinearLayout, false
        )
        val keyLabelTextView = infoRow.findViewById<TextView>(R.id.label_textView)
        val valueInfoTextView = infoRow.findViewById<TextView>(R.id.value_textView)

        // Alternates row shading by counting detail rows: count 0 gets colorSurface, count 1 does
        // not, count 2 does, and so on. infoRowId lives in the companion object, so the count
        // carries on across instances of this activity and is never reset here.
        if (infoRowId % 2 == 0) {
            infoRow.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorSurface
                )
            )
        }
        infoRowId++

        when (id) {
            // Key, session and registration values are drawn in a monospace font.
            R.id.dev_info_public_key_textView, R.id.dev_info_private_key_textView -> valueInfoTextView.typeface =
                Typeface.MONOSPACE

            R.id.dev_info_session_id_textView, R.id.dev_info_reg_id_textView -> valueInfoTextView.typeface =
                Typeface.MONOSPACE
        }

        keyLabelTextView.text = keyLabel
        valueInfoTextView.text = valueInfo
        // Giving the value view this id lets setBuildNumber and setVersionNumberData find the
        // server rows with findViewById. findViewById returns the first match, so each row needs
        // its own id.
        valueInfoTextView.id = id
        UIViewUtility.addView(infoRow, mInfoParentLinearLayout)

        return valueInfoTextView
    }

    /**
     * Names which row setDeveloperInfoDetail refreshes.
     */
    private enum class infoType {
        ORGANIZATION_NAME, SERVICE_PLAN, TOTAL_CONVERSATION, TOTAL_MESSAGES, FILE_STORAGE, TOTAL_CONTACTS, LAST_SEQUENCE_NUMBER, MDM_MANAGED_CONFIG
    }

    /**
     * Builds the email intent from the account's email id, then adds a CC list, a subject taken
     * from the screen's label and the helper's full text as the body before EmailUtility sends it.
     */
    private fun sendEmail() {
        val senderId = SharedPreferenceManager.getSharedInstance().getEmailId()
        val emailIntent = EmailUtility.getEmailIntent(senderId)
        val cc = arrayOf("support@helpdesk.example")
        emailIntent.putExtra(Intent.EXTRA_CC, cc)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_developerInfo_label))
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            developerInfoHelper.getDeveloperInfoText()
        )
        EmailUtility.sendEmail(this, emailIntent)
    }

    /**
     * Registers for six event sources. deleteObservers must remove the same set, or events would
     * keep reaching this activity.
     */
    override fun addObservers() {
        FullSyncCompleted.addObserver(this)
        ServerBuildNumberDownloaded.addObserver(this)
        VersionNumberDownloaded.addObserver(this)
        InternetAvailableObserver.addObserver(this)
        ConversationsAvailable.addObserver(this)
        ContactsAvailable.addObserver(this)
    }

    /**
     * Called from onDestroy, so no event updates the views of a destroyed activity.
     */
    override fun deleteObservers() {
        FullSyncCompleted.deleteObserver(this)
        ServerBuildNumberDownloaded.deleteObserver(this)
        VersionNumberDownloaded.deleteObserver(this)
        InternetAvailableObserver.deleteObserver(this)
        ConversationsAvailable.deleteObserver(this)
        ContactsAvailable.deleteObserver(this)
    }

    /**
     * Dispatches on the type of the event source. data is used only by the two server-reply
     * events.
     */
    override fun update(observable: Observable, data: Any) {
        when (observable) {
            is FullSyncCompleted -> onFullSyncCompleted()
            is ServerBuildNumberDownloaded -> setBuildNumber(data)
            is VersionNumberDownloaded -> setVersionNumberData(data)
            is InternetAvailableObserver -> onInternetConnected()
            is ConversationsAvailable -> {
                // A conversations event can change both counts, so both rows are reloaded.
                setDeveloperInfoDetail(infoType.TOTAL_CONVERSATION)
                setDeveloperInfoDetail(infoType.TOTAL_MESSAGES)
            }

            is ContactsAvailable -> setDeveloperInfoDetail(infoType.TOTAL_CONTACTS)
        }
    }

    override fun onDestroy() {
        deleteObservers()
        // Unregistered with the same listener instance that was registered.
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(spChanged)
        super.onDestroy()
    }

    /**
     * When offline it sends nothing. Once connectivity returns, InternetAvailableObserver leads to
     * onInternetConnected, which retries.
     */
    private fun raiseGetBuildNumberRequest() {
        if (!SystemUtility.isNetworkConnected()) return

        // 101: anchor server, 102: message server
        var responseModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(101)
            .create()
        // One request per server. Each reply arrives on its own and is handled by setBuildNumber.
        GetServerBuildNumberRequest.raise(responseModel)

        responseModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(102)
            .create()
        GetServerBuildNumberRequest.raise(responseModel)
    }

    private fun raiseGetVersionsRequest() {
        if (!SystemUtility.isNetworkConnected()) return

        // 101: anchor server, 102: message server
        var responseModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(101)
            .create()
        // Same two-server pattern as the build-number request. Replies go to setVersionNumberData.
        GetVersionNumberRequest.raise(responseModel)

        responseModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(102)
            .create()
        GetVersionNumberRequest.raise(responseModel)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setBuildNumber(data: Any) {
        var serverBuildNumberDisplayLabel: String
        val notificationData = NotificationModel.getResponseData(data)
        // At runtime only the HashMap type is checked; the key and value types are not.
        val retrievedData = notificationData as HashMap<Int, String>

        // A reply holding key 101 updates the anchor server. Any other reply is read at key 102,
        // which yields null if that key is absent. For example, {102="1234"} stores "1234" as the
        // message server build number in both the view model and preferences.
        if (retrievedData.containsKey(101)) {
            developerInfoViewModel?.anchorServerBuildNumber =
                retrievedData[101]

            SharedPreferenceManager.getSharedInstance()
                .setAnchorServerBuildNumber(developerInfoViewModel?.anchorServerBuildNumber)
        } else {
            developerInfoViewModel?.messageServerBuildNumber =
                retrievedData[102]

            SharedPreferenceManager.getSharedInstance()
                .setMessageServerBuildNumber(developerInfoViewModel?.messageServerBuildNumber)
        }

        // Both server rows are rebuilt, because each line shows the version and the build
        // together, and only one of them changed.
        val messageServerDetail = findViewById<TextView>(R.id.dev_info_message_server_textView)
        serverBuildNumberDisplayLabel = getString(
            R.string.devInfo_serverScreen_value, developerInfoHelper.getMessageServer(),
            developerInfoViewModel?.messageServerVersion, 7.toString(), developerInfoViewModel?.messageServerBuildNumber
        )
        messageServerDetail.text = serverBuildNumberDisplayLabel

        val anchorServerDetail = findViewById<TextView>(R.id.dev_info_anchor_server_textView)
        serverBuildNumberDisplayLabel = getString(
            R.string.devInfo_serverScreen_value, developerInfoHelper.getAnchorServer(),
            developerInfoViewModel?.anchorServerVersion, 7.toString(), developerInfoViewModel?.anchorServerBuildNumber
        )
        anchorServerDetail.text = serverBuildNumberDisplayLabel
    }

    @Suppress("UNCHECKED_CAST")
    private fun setVersionNumberData(data: Any) {
        var serverBuildNumberDisplayLabel: String
        val notificationData = NotificationModel.getResponseData(data)
        val retrievedData = notificationData as HashMap<Int, String>

        // Same routing as setBuildNumber, but it stores server versions instead of build numbers.
        if (retrievedData.containsKey(101)) {
            developerInfoViewModel?.anchorServerVersion =
                retrievedData[101]

            SharedPreferenceManager.getSharedInstance()
                .setAnchorServerVerNumber(developerInfoViewModel?.anchorServerVersion)
        } else {
            developerInfoViewModel?.messageServerVersion =
                retrievedData[102]

            SharedPreferenceManager.getSharedInstance()
                .setMessageServerVerNumber(developerInfoViewModel?.messageServerVersion)
        }


        val messageServerDetail = findViewById<TextView>(R.id.dev_info_message_server_textView)
        serverBuildNumberDisplayLabel = getString(
            R.string.devInfo_serverScreen_value, developerInfoHelper.getMessageServer(),
            developerInfoViewModel?.messageServerVersion, 7.toString(), developerInfoViewModel?.messageServerBuildNumber
        )
        messageServerDetail.text = serverBuildNumberDisplayLabel

        val anchorServerDetail = findViewById<TextView>(R.id.dev_info_anchor_server_textView)
        serverBuildNumberDisplayLabel = getString(
            R.string.devInfo_serverScreen_value, developerInfoHelper.getAnchorServer(),
            developerInfoViewModel?.anchorServerVersion, 7.toString(), developerInfoViewModel?.anchorServerBuildNumber
        )
        anchorServerDetail.text = serverBuildNumberDisplayLabel
    }

    private fun onInternetConnected() {
        // TextUtils.isEmpty treats null as empty. Requests are raised again only when neither
        // build number has arrived, so a screen holding one reply does not re-request.
        if (TextUtils.isEmpty(developerInfoViewModel?.messageServerBuildNumber) && TextUtils.isEmpty(
                developerInfoViewModel?.anchorServerBuildNumber
            )
        ) {
            raiseGetBuildNumberRequest()
            raiseGetVersionsRequest()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only finger-up events count as taps. super.dispatchTouchEvent still runs for every
        // event, so taps reach the views as usual.
        if (event.action == MotionEvent.ACTION_UP) {
            val interval: Long = 3000
            val currTime = System.currentTimeMillis()
            developerInfoViewModel?.let {vModel ->
                vModel.tapCounter = if (vModel.tapTimeStart == 0L || currTime - vModel.tapTimeStart > interval) {
                    vModel.tapTimeStart = currTime
                    1
                } else {
                    vModel.tapCounter + 1
                }
                if (vModel.tapCounter == 5) {
                    startLoggerActivity()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun startLoggerActivity() {
        val loggerActivityIntent = Intent(this, LoggerActivity::class.java)
        startActivity(loggerActivityIntent)
    }

    companion object {
        private val TAG = DeveloperInfoFragmentActivity::class.java.simpleName
        /**
         * The stripe counter used by setInfoDetail. It is shared by every instance because it
         * lives in the companion object.
         */
        private var infoRowId = 0
    }
}
