/*
 * Builds the account settings screen. onViewCreated reads SharedPreferenceManager to fill each
 * row's description, attaches its click or switch listener, and then registers the fragment with
 * the app-wide observables. Changes the server must accept are sent as RequestModel events through
 * raiseUpdatePreferencesRequestInitiated or raiseUpdateCommonPreferencesRequestInitiated, and each
 * of these shows a progress dialog. The later success or failure events arrive in update, which
 * hides the dialog and redraws the rows from stored values. Theme, snooze and biometric choices
 * are written straight to preferences, and onDestroyView removes the observers and dismisses every
 * open dialog.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.content.ContextCompat.startForegroundService

import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant.Languages
import com.fenvidor.netsfere.databinding.FragmentSettingsLayoutBinding
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.manager.NuanceManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.ContactInfoDataAvailable
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.MobilePrefsUpdated
import com.fenvidor.netsfere.observer.OptionsDataDownloaded
import com.fenvidor.netsfere.observer.UpdateCommonPreferenceRequestFailure
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesRequestInitiated
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesResponseDownloaded
import com.fenvidor.netsfere.observer.UpdateLanguageRequestInitiated
import com.fenvidor.netsfere.observer.UpdateNuanceUsernameRequest
import com.fenvidor.netsfere.observer.UpdatePreferencesRequestInitiated
import com.fenvidor.netsfere.observer.UpdatePreferencesResponseFailure
import com.fenvidor.netsfere.observer.UpdatePreferencesResponseSuccess
import com.fenvidor.netsfere.service.FullSyncService
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.AppUtility.isNoNetwork
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.DialogUtility.dismissDialogs
import com.fenvidor.netsfere.utility.DialogUtility.showCancelableActionAlert
import com.fenvidor.netsfere.utility.DialogUtility.showCancellableSingleChoiceDialog
import com.fenvidor.netsfere.utility.DialogUtility.showCancellableSingleChoiceDialogWithLongTitle
import com.fenvidor.netsfere.utility.DialogUtility.showInfoMessage
import com.fenvidor.netsfere.utility.MfaHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility.saveNetSfereToneLocally
import com.fenvidor.netsfere.utility.Permission.PermissionBuilder
import com.fenvidor.netsfere.utility.RedirectUtility.startClassActivity
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.SystemUtility.getDarkThemePref
import com.fenvidor.netsfere.utility.SystemUtility.getDarkThemePrefIndex
import com.fenvidor.netsfere.utility.SystemUtility.getDarkThemeStringValues
import com.fenvidor.netsfere.utility.SystemUtility.getGoToNotificationSettingsIntent
import com.fenvidor.netsfere.utility.SystemUtility.getLanguagePrefIndex
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.UIViewUtility.setVisibility

import java.net.HttpURLConnection
import java.util.Observable
import java.util.Observer

/**
 * Receives the observer events registered in addObservers. It also gets the finished username from
 * NuanceConfigurationDialogFragment and the outcome of BiometricsHelper.saveLogin.
 */
class SettingsFragment : NSBaseFragment(), Observer,
    NuanceConfigurationDialogFragment.NuanceConfigurationDialogListener,
    BiometricsHelper.BiometricSaveLoginCallback {

    /**
     * Assigned in onCreateView. Every init and update helper reads its views through this field,
     * so none of them may run before onCreateView.
     */
    private lateinit var binding: FragmentSettingsLayoutBinding

    /**
     * Set in onViewCreated and null before that. The safe-call reads skip their work while it is
     * null, but the !! reads in the snooze and video helpers would throw.
     */
    private var sharedPreferenceManager: SharedPreferenceManager? = null
    /**
     * Each dialog field is kept so that onDestroyView can dismiss it. Opening the same dialog
     * again replaces the older reference.
     */
    private var videoQualityAlertDialog: AlertDialog? = null
    private var themeAlertDialog: AlertDialog? = null
    private var toneAlertDialog: AlertDialog? = null
    private var languageAlertDialog: AlertDialog? = null
    private var snoozeOptionsDialog: AlertDialog? = null
    private var fullSyncAlertDialog: AlertDialog? = null
    private var passwordAlertDialog: AlertDialog? = null
    private var reAuthorizeAlertDialog: AlertDialog? = null
    /**
     * Either created on a row click or found again by tag in onViewCreated. Its listener must
     * always point at the current fragment instance.
     */
    private var nuanceDialogFragment: NuanceConfigurationDialogFragment? = null

    /**
     * Held from onAttach. It is passed to dialogs, toasts and intents, and cast to Activity when
     * the dialogs are dismissed.
     */
    private var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment framework adds the root to the
        // container itself.
        binding = FragmentSettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched before any init helper runs, because all of them read preferences through this
        // field.
        sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()

        // Computed once and shared by the screen lock, biometric and password rows. Each of them
        // hides itself or skips the re-authorization check when this is true.
        val isThirdPartyAuthNeeded = ThirdPartyAuthHelper.isThirdPartyAuthenticationNeeded()

        initDarkThemeOption()
        setUpLanguagePref()
        setUpReviewSnoozePref()
        initVideoQualityOptions()
        // A speech name dialog shown before a configuration change is made again with this screen
        nuanceDialogFragment = parentFragmentManager.findFragmentByTag(
                NuanceConfigurationDialogFragment::class.java.simpleName) as NuanceConfigurationDialogFragment?
        nuanceDialogFragment?.dialogListener = this
        // Runs after the listener is reattached, so a dialog found by tag reports to this fragment
        // instance.
        initNuanceSettings()

        initQuickReplySetting()
        initQuickStatusSetting()

        initStorageSpaceSetting()

        initCallRelatedSettings()
        initNotificationSettings()
        initScreenLockSetting(isThirdPartyAuthNeeded)
        initBiometricLoginSetting(isThirdPartyAuthNeeded)
        initMFAForLoginSetting()
        initSecureMeetSetting()
        initMyDevicesSetting()
        initChangePasswordSetting(isThirdPartyAuthNeeded)

        initDeveloperInfoSetting()
        initSelfTestSetting()
        initReloadAllDataSetting()

        binding.buttonLogout.setOnClickListener {
            AppUtility.logout(mContext)
        }

        // Registered last, so no event can reach a handler before every row has its listener.
        addObservers()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the rows whose data may have changed while a screen opened from here was
        // shown, such as the PIN, MFA or profile screens.
        updateUserData()
        updateScreenLockDescription()
        initSecureMeetSetting()
        initMFAForLoginSetting()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Observers are removed first, so no later event calls the handlers on the torn-down
        // layout.
        deleteObservers()
        hideProgressDialog()
        // Every AlertDialog field is passed here. A new dialog field must be added to this call to
        // be closed together with the screen.
        dismissDialogs(mContext as Activity?, passwordAlertDialog,
            toneAlertDialog, themeAlertDialog, languageAlertDialog,
            snoozeOptionsDialog, videoQualityAlertDialog, fullSyncAlertDialog,
            reAuthorizeAlertDialog)
        // When the screen itself is destroyed, the fragment manager has already taken the speech
        // name dialog down; dismissing it again would throw.
        if (nuanceDialogFragment?.isAdded == true) nuanceDialogFragment?.dismiss()
    }

    /**
     * Sets the switch from the stored value, then sends each real toggle to the server under the
     * key netsfereCallRingtone. The listener does not write the stored value itself.
     */
    private fun initCallRingtoneSwitch() {

        updateCallRingtoneSwitch().setOnCheckedChangeListener { buttonView, isChecked ->

            if ((sharedPreferenceManager?.getCallRingtonePreference() == isChecked)) {
                buttonView.isChecked = isChecked
                return@setOnCheckedChangeListener
            }

            // When offline, the switch is flipped back. That flip fires this listener again, and
            // the new value then matches the stored one and returns at the first check.
            if (isNoNetwork(mContext)) {
                buttonView.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }

            raiseUpdatePreferencesRequestInitiated("netsfereCallRingtone", isChecked)
        }
    }

    /**
     * Returns the switch so callers can chain a listener. The switch is left as it is while
     * preferences are not available.
     */
    private fun updateCallRingtoneSwitch(): SwitchMaterial {
        sharedPreferenceManager?.getCallRingtonePreference()?.let {
            binding.callRingtoneOptionsSwitch.isChecked = it
        }

        return binding.callRingtoneOptionsSwitch
    }

    /**
     * Always shows the row. The dialog preselects the stored index, and the chosen index is mapped
     * back to a night-mode value by getDarkThemePref.
     */
    private fun initDarkThemeOption() {
        val divider = binding.darkThemeOptionsDivider
        val optionView = binding.darkThemeOptionLayout

        divider.visibility = View.VISIBLE
        optionView.visibility = View.VISIBLE

        updateDarkThemeDescription()
        optionView.setOnClickListener {

            // The label order from getDarkThemeStringValues must match the indices used by
            // getDarkThemePref and getDarkThemePrefIndex.
            val darkThemeValues = getDarkThemeStringValues(mContext!!)

            themeAlertDialog = mContext?.let {

                showCancellableSingleChoiceDialog(
                        it,
                        resources.getString(R.string.settings_darkTheme_label),
                        darkThemeValues,
                        getDarkThemePrefIndex()
                ) { index ->
                    setDarkThemePreference(getDarkThemePref(index))
                }
            }
        }
    }

    /**
     * The dialog lists R.array.signUp_language_entries. Its entry order must match the index
     * mapping in validateAndGetLanguage and updateLanguagePrefDescription.
     */
    private fun setUpLanguagePref() {
        val optionView = binding.languageOptionsLayout

        updateLanguagePrefDescription()

        optionView.setOnClickListener {
            val values = resources.getStringArray(R.array.signUp_language_entries)

            languageAlertDialog = mContext?.let {
                showCancellableSingleChoiceDialog(
                        it,
                        resources.getString(R.string.settings_email_language_label),
                        values,
                        getLanguagePrefIndex()
                ) { index ->
                    updateUserLanguage(index)
                }
            }
        }
    }

    /**
     * Maps a dialog index to a Languages value: 0 NONE, 1 ENGLISH_GENERIC, 2 GERMAN_GERMANY, 3
     * DUTCH_NETHERLANDS, 4 SPANISH_SPAIN. Any other index, such as 7 or -1, falls back to NONE.
     */
    private fun validateAndGetLanguage(index: Int): String {
        return when (index) {
            0 -> Languages.NONE.getValue()
            1 -> Languages.ENGLISH_GENERIC.getValue()
            2 -> Languages.GERMAN_GERMANY.getValue()
            3 -> Languages.DUTCH_NETHERLANDS.getValue()
            4 -> Languages.SPANISH_SPAIN.getValue()
            else -> Languages.NONE.getValue()
        }
    }

    /**
     * Choosing the language that is already stored sends nothing. Otherwise the language is stored
     * first, then sent, and then the row is refreshed.
     */
    private fun updateUserLanguage(index: Int) {
        val sfLanguage = SharedPreferenceManager.getSharedInstance().getEmailLanguage()
        val selectedLanguage = validateAndGetLanguage(index)
        if (selectedLanguage == sfLanguage) {
            // no language change
            return
        }

        SharedPreferenceManager.getSharedInstance().setEmailLanguage(selectedLanguage)

        // The request data is a Pair keyed userLang, whose value is read back from preferences
        // after the write.
        val data = Pair("userLang",
                SharedPreferenceManager.getSharedInstance().getEmailLanguage())

        val requestModel = RequestModel.Builder().setRequestData(data).create()
        UpdateLanguageRequestInitiated.raise(requestModel)

        updateLanguagePrefDescription()
    }

    /**
     * Works as the inverse of validateAndGetLanguage. A stored value that matches no case keeps
     * index 0, so the row shows the first entry.
     */
    private fun updateLanguagePrefDescription() {
        val sfLanguage = SharedPreferenceManager.getSharedInstance().getEmailLanguage()

        var descIndex:Int = 0
        val values = resources.getStringArray(R.array.signUp_language_entries)
        when(sfLanguage) {
            Languages.GERMAN_GERMANY.getValue() -> { descIndex = 2 }
            Languages.DUTCH_NETHERLANDS.getValue() -> { descIndex = 3 }
            Languages.SPANISH_SPAIN.getValue() -> { descIndex = 4 }
            Languages.ENGLISH_GENERIC.getValue() -> { descIndex = 1 }
            Languages.NONE.getValue() -> { descIndex = 0 }
        }
        binding.languageOptions2ndLineTextview.text = values[descIndex]
    }

    /**
     * Also called from onResume, so the row reflects an MFA change made in MFASetActivity. When
     * MFA is not allowed, the row and its divider are hidden.
     */
    private fun initMFAForLoginSetting() {

        val mfaHelper = MfaHelper
        if (!mfaHelper.isMfaAllowed()) {
            binding.mfaDivider.visibility = View.GONE
            binding.mfaOptionLayout.visibility = View.GONE
            return
        }

        binding.mfaDivider.visibility = View.VISIBLE
        binding.mfaOptionLayout.visibility = View.VISIBLE

        binding.mfaOption2ndLineTextview.text = mfaHelper.getMfaStateDescription(requireContext())

        binding.mfaOptionLayout.setOnClickListener {
            MFASetActivity.startActivity(requireContext())
        }
    }

    /**
     * The dialog opens with no preselected entry, passed as index -1. Any choice restarts the
     * snooze from the current time.
     */
    private fun setUpReviewSnoozePref() {
        val optionView = binding.reviewSnoozeLayout

        updateReviewSnoozePrefDescription()

        optionView.setOnClickListener {
            val values = resources.getStringArray(R.array.review_snooze_entries)

            snoozeOptionsDialog = showCancellableSingleChoiceDialogWithLongTitle(
                    mContext!!,
                    resources.getString(R.string.settings_snooze_review_description),
                    values,
                    -1) { chosenIndex ->
                updateSnoozeOptions(chosenIndex)
            }
        }
    }

    // Method called from UI to store the chosen review snooze period, starting now
    private fun updateSnoozeOptions(index: Int) {
        // The start time and the period are stored separately, and the description adds them
        // together. Index 0 stores a period of 0, which the description treats as not snoozed.
        sharedPreferenceManager!!.setInAppReviewSnoozeSetTime(
            TimeUtility.getCurrentTimeInSeconds()
        )
        sharedPreferenceManager!!.setInAppReviewSnoozePeriodInSeconds(
            getSnoozeOptionsInSeconds(index)
        )

        updateReviewSnoozePrefDescription()
    }

    /**
     * Example: a set time of 1,000,000 s plus the 3-month period of 7,776,000 s gives an end of
     * 8,776,000 s, shown as a date with the year. A period of 0 shows the not-snoozed text
     * whatever the set time is.
     */
    private fun updateReviewSnoozePrefDescription() {
        val tv = binding.snoozeOptions2ndLineTextview

        val snoozeSetTime = sharedPreferenceManager!!.inAppReviewSnoozeSetTime
        val snoozeTill = (snoozeSetTime +
            sharedPreferenceManager!!.inAppReviewSnoozePeriodInSeconds)

        if (sharedPreferenceManager!!.inAppReviewSnoozePeriodInSeconds > 0L) {
            val date = TimeUtility.getFormattedTimeStampWithYear(
                requireContext(), snoozeTill
            )
            tv.text = getString(R.string.settings_snoozed_till, date)
        } else {
            tv.text = getString(R.string.settings_not_snoozed)
        }
    }

    // Method called from UI to set the chosen option as new dark theme option preference
    private fun setDarkThemePreference(darkThemeValue: Int) {
        sharedPreferenceManager?.setDarkThemePreference(darkThemeValue)
        updateDarkThemeDescription()
    }

    /**
     * Maps each AppCompatDelegate night mode to its label, and any unknown stored value reads as
     * Never. The icon's content description copies the label, so screen readers announce the
     * current choice.
     */
    private fun updateDarkThemeDescription() {
        val preference = SharedPreferenceManager.getSharedInstance().getDarkThemePreference()

        val textView = binding.darkThemeOption2ndLineTextView
        val icon = binding.contentDescriptionImg

        when (preference) {
            MODE_NIGHT_YES ->
                textView.setText(R.string.settings_darkThemeAlways_label)

            MODE_NIGHT_NO ->
                textView.setText(R.string.settings_darkThemeNever_label)

            MODE_NIGHT_FOLLOW_SYSTEM ->
                textView.setText(R.string.settings_darkThemeAutomatically_label)

            MODE_NIGHT_AUTO_BATTERY ->
                textView.setText(R.string.settings_darkThemeBattery_label)

            else ->
                textView.setText(R.string.settings_darkThemeNever_label)
        }
        icon.contentDescription = textView.text
    }

    /**
     * Reached only after the checks in initBiometricLoginSetting pass. It shows the row that that
     * method hid first.
     */
    private fun initBiometricLogSwitch() {
        val biometricLogSwitch = updateBiometricLoginSwitch()
        biometricLogSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            if (showReAuthorizeDialogIfNeeded()) {
                // keeps the switch off until the user has re-authorized
                buttonView.isChecked = false
            } else {
                // Turning on without a saved login asks for the password first and forces the
                // switch off. onBiometricSaveLoginSuccess later turns it on through
                // updateBiometricLoginSwitch.
                if (isChecked && !BiometricsHelper.isLoginSaved()) {
                    showReEnterPasswordDialog()
                    buttonView.isChecked = false
                    return@setOnCheckedChangeListener
                }

                // Turning off, or turning on when a login is already saved, only stores the
                // choice.
                sharedPreferenceManager?.setUserBiometricAuth(isChecked)
                buttonView.isChecked = isChecked

                showInfoMessage(mContext, R.string.settings_updatedSuccessfully_toast)
            }
        }

        // Should be visible only if device is actually supporting biometrics.
        val divider = binding.biometricLoginDivider
        val optionView = binding.biometricLoginOptionLayout
        divider.visibility = View.VISIBLE
        optionView.visibility = View.VISIBLE

        val optionTextView = binding.biometricLoginOption2ndLineTextview

        // If not available for reason set that reason, else default
        val biometricLoginSettingDescriptionText = BiometricsHelper.getBiometricLoginSettingDescriptionText(requireContext())
        // A non-null text means biometric login is unavailable. The switch is then disabled but
        // keeps showing its stored state.
        if (biometricLoginSettingDescriptionText == null) {
            biometricLogSwitch.isEnabled = true
            optionTextView.setText(R.string.settings_biometricLogin_description)
        } else {
            biometricLogSwitch.isEnabled = false
            optionTextView.text = biometricLoginSettingDescriptionText
        }
    }

    /**
     * Returns true when the stored data cannot validate the current password; the caller must then
     * stop, and the alert's action logs out. Otherwise it returns false and shows nothing.
     */
    private fun showReAuthorizeDialogIfNeeded(): Boolean {
        if (!CryptoUtility.canValidateCurrentPassword()) {
            reAuthorizeAlertDialog = mContext?.let {
                showCancelableActionAlert(
                        it,
                        getString(R.string.adfAuth_needReAuthorize_alertTitle),
                        getString(R.string.adfAuth_needReAuthorize_alertText),
                        getString(R.string.logout_button), true
                ) { _, _ ->
                    AppUtility.logout(mContext)
                }
            }
            return true
        }
        return false
    }

    /**
     * The entered password is trimmed of spaces and control characters at both ends and checked
     * against the current one. Only then is it handed to BiometricsHelper.saveLogin, which reports
     * back through the callback methods at the end of this class.
     */
    private fun showReEnterPasswordDialog() {
        passwordAlertDialog = DialogUtility.showEnterPasswordDialog(
                requireContext(),
                R.string.settings_biometricReenterPassword_title,
                R.string.password_current_hint,
                R.string.save_button,
                { currPassword ->

                    val trimmedPass = currPassword.trim { it <= ' ' }
                    // A wrong password only shows a toast, and the switch stays off.
                    if (!CryptoUtility.isValidCurrentPassword(trimmedPass)) {
                        showInfoMessage(context, R.string.InvPwd)
                    } else {
                        activity?.let { activity ->
                            // This will ask user biometrics and on success, store this for future auto pass
                            BiometricsHelper.saveLogin(activity, trimmedPass, this)
                        }
                    }
                },
                null)
    }

    // Notification settings
    private fun initNotificationSettings() {
        // A tap first requests permissions. Only after that is the tone saved and the system
        // notification settings offered.
        val optionView = binding.notificationsSettingsOptionsTextview
        optionView.setOnClickListener {
            initNetSfereToneSettings()
        }
    }

    private fun initNetSfereToneSettings() {
        requestAppPermissions(
            PermissionBuilder(
                requireContext(),
                16
            ) { _ ->
                setUpNetSfereTone()
            }.build()
        )
    }

    private fun setUpNetSfereTone() {
        // Shadows the field with the current context, and stops if the fragment is detached when
        // the permission result arrives.
        val mContext = this.context ?: return
        // The tone is saved before the alert opens, whether or not the user then opens the system
        // settings.
        saveNetSfereToneLocally(mContext)
        toneAlertDialog = showCancelableActionAlert(mContext,
                getString(R.string.settings_notificationSettings_label),
                getString(R.string.settings_notificationSettings_alertText),
                getString(R.string.settings_notificationLightSettings_button), false,
                { _, _ ->
                    startActivity(
                        getGoToNotificationSettingsIntent(
                            mContext
                        )
                    )
                })
    }

    /**
     * Keeps the switch in line with the stored flag. It is called again after a successful save,
     * so the switch shows as on.
     */
    private fun updateBiometricLoginSwitch(): SwitchMaterial {
        sharedPreferenceManager?.getUserBiometricAuth()?.let { isChecked ->
            binding.biometricLoginOptionSwitch.isChecked = isChecked
        }

        return binding.biometricLoginOptionSwitch
    }

    /**
     * The dialog preselects the stored quality index, and the chosen index goes through
     * updateVideoQualityPref.
     */
    private fun initVideoQualityOptions() {
        val optionView = binding.videoOptionsLayout

        updateVideoQualityOptions()

        optionView.setOnClickListener {
            val values = resources.getStringArray(R.array.settings_videoQuality_entries)
            videoQualityAlertDialog = mContext?.let {
                sharedPreferenceManager?.let { sPrefs ->
                    showCancellableSingleChoiceDialog(
                            it,
                            resources.getString(R.string.settings_videoQuality_label),
                            values,
                            sPrefs.getVideoQualityPreference()
                    ) { chosenIndex ->
                        updateVideoQualityPref(chosenIndex)
                    }
                }
            }
        }
    }

    /**
     * Redraws both the description and the resolution label from the stored index. Any value that
     * was shown but never stored is discarded.
     */
    private fun updateVideoQualityOptions() {
        sharedPreferenceManager?.let { prefs ->
            prefs.getVideoQualityPreference()?.let { videoQuality ->
                setVideoQualityDescription(videoQuality)
                setVideoQualityValue(videoQuality)
            }
        }
    }

    /**
     * The stored index is used directly as an array position, so it must lie within
     * settings_videoQuality_entries.
     */
    private fun setVideoQualityValue(videoQuality: Int) {
        val resolutionValues = resources.getStringArray(R.array.settings_videoQuality_entries)
        val resolution = resolutionValues[videoQuality]
        binding.videoOptionsValueTextview.text = resolution
    }

    /**
     * Index 2 is replaced by 1, with the high-resolution error message, when
     * MediaManager.shouldUseHighResolution says no. If the result equals the stored value, or
     * there is no network, the row is redrawn from storage and nothing is sent. Otherwise the
     * request goes out and the row shows the new value before the server answers.
     */
    private fun updateVideoQualityPref(position: Int) {
        var chosenIndex: Int = position
        NetsfereLog.d(TAG,
                "video onItemSelected$chosenIndex, prefs:${sharedPreferenceManager?.getVideoQualityPreference()}",
                false)

        // Example: choosing 2 while 1 is stored, on a device without high resolution, becomes 1.
        // That equals the stored value, so the row is only redrawn.
        if (chosenIndex == 2 && !MediaManager.shouldUseHighResolution(mContext)) {
            showInfoMessage(mContext, R.string.error_message_high_res_not_supported)
            chosenIndex = 1
        }

        if (sharedPreferenceManager?.getVideoQualityPreference() == chosenIndex) {
            updateVideoQualityOptions()
        } else if (AppUtility.isNoNetwork(mContext)) {
            updateVideoQualityOptions()
        } else {
            raiseUpdatePreferencesRequestInitiated("videoQuality",
                    chosenIndex)

            setVideoQualityDescription(chosenIndex)
            setVideoQualityValue(chosenIndex)
        }
    }

    /** This adds the description for video quality based on the given video quality setting */
    private fun setVideoQualityDescription(quality: Int) {
        val textView = binding.videoOptions2ndLineTextview
        val camcorderProfile = MediaManager.getCamcorderProfileFromSetting((quality))
        if (camcorderProfile != null) {
            // Estimates how many seconds of video fit in the attachment limit. The limit in bytes
            // is maxAttachMB times 1,048,576, and the summed bit rates divided by 8 give bytes per
            // second. Example: 10 MB at 2,000,000 + 96,000 bit/s, which is 262,000 bytes/s, gives
            // about 40 seconds.
            val seconds = (1024 * 1024
                * sharedPreferenceManager!!.maxAttachMB) / (
                (camcorderProfile.videoBitRate + camcorderProfile.audioBitRate) /
                    8.0f
                )
            // The format string receives the frame height, the frame rate and the formatted
            // duration, in that order.
            val args = arrayOf(
                camcorderProfile.videoFrameHeight,
                camcorderProfile.videoFrameRate,
                TimeUtility.getFormattedShorterDuration(
                    mContext, seconds.toFloat(), true
                ),
            );
            textView.text = getString(
                R.string.settings_videoQuality_description,
                *args
            )
        } else {
            // Used when MediaManager gives no camcorder profile for the setting.
            textView.text = getString(R.string.settings_videoQualityDefault_description)
        }
    }

    /**
     * Called again when options data downloads, so the row follows NuanceManager.isNuanceEnabled.
     * Each call in the enabled state sets the click listener again.
     */
    private fun initNuanceSettings() {
        if (NuanceManager.isNuanceEnabled()) {
            binding.nuanceDivider.visibility = View.VISIBLE
            binding.nuanceOptionsLayout.visibility = View.VISIBLE

            updateNuanceUsernameView()

            binding.nuanceOptionsLayout.setOnClickListener {
                // A new dialog is made on every click, with this fragment as its listener. Showing
                // it can throw IllegalStateException, for example after the state has been saved,
                // and that becomes a generic error message.
                nuanceDialogFragment = NuanceConfigurationDialogFragment(this)
                try {
                    nuanceDialogFragment?.show(parentFragmentManager,
                            NuanceConfigurationDialogFragment::class.java.simpleName)
                } catch (e: IllegalStateException) {
                    showInfoMessage(mContext, getString(R.string.default_error_msg))
                }
            }
        } else {
            binding.nuanceDivider.visibility = View.GONE
            binding.nuanceOptionsLayout.visibility = View.GONE
        }
    }

    /**
     * An empty or missing username shows the not-configured text inside the same label format.
     */
    private fun updateNuanceUsernameView() {
        val view = binding.nuanceOptions2ndLineTextView
        val savedUsername = sharedPreferenceManager?.getNuanceUsername()
        if (TextUtils.isEmpty(savedUsername)) {
            view.text = getString(R.string.settings_nuance_username_label,
                getString(R.string.settings_nuance_username_not_configured_text))
        } else {
            view.text = getString(R.string.settings_nuance_username_label,
                savedUsername)
        }
    }

    /**
     * The order is: store the username, send the bare username string, restart the NuanceManager
     * session, then redraw the row from storage.
     */
    override fun onNuanceConfigurationFinishEdit(username: String) {
        sharedPreferenceManager?.setNuanceUsername(username)

        val requestModel = RequestModel.Builder().setRequestData(username).create()
        UpdateNuanceUsernameRequest.raise(requestModel)

        NuanceManager.startSession()

        updateNuanceUsernameView()
    }

    private fun initQuickReplySetting() {
        binding.quickReplyTextView.setOnClickListener {
            startClassActivity(mContext, QuickReplyFragmentActivity::class.java)
        }
    }

    /**
     * Both quick status views are always hidden, and no listener is attached.
     */
    private fun initQuickStatusSetting() {
        binding.quickStatusDivider.visibility = View.GONE
        binding.quickStatusTextView.visibility = View.GONE
    }

    /**
     * The storage space row and its divider are always hidden, and no listener is attached.
     */
    private fun initStorageSpaceSetting() {
        binding.storageSpaceTextView.visibility = View.GONE
        binding.storageSpaceDivider.visibility = View.GONE
    }

    /**
     * Row visibility follows isSecureMeetEnabled, and the switch is rebuilt on each call. Calls
     * come from onResume, updateUserData, options downloads and both common-preference events.
     */
    private fun initSecureMeetSetting() {
        sharedPreferenceManager?.isSecureMeetEnabled()?.let {
            binding.secureMeetOptionLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        initSecureMeetSwitch()
    }

    private fun initSecureMeetSwitch() {
        // The toggle is compared with isSecureLinkMFAEnabled. An equal value means the change came
        // from code and only rewrites the same stored value. When offline, the switch is flipped
        // back and the listener returns. Otherwise the request goes out under secureLink2FA.
        updateSecureMeetSwitch().setOnCheckedChangeListener { buttonView, isChecked ->
            if (sharedPreferenceManager?.isSecureLinkMFAEnabled() == isChecked) {
                buttonView.isChecked = isChecked
            } else if (isNoNetwork(mContext)) {
                buttonView.isChecked = !isChecked
                return@setOnCheckedChangeListener
            } else {
                raiseUpdateCommonPreferencesRequestInitiated("secureLink2FA", isChecked)
            }

            // The stored value is written unless the offline branch above undid the toggle.
            sharedPreferenceManager?.setSecureLinkMFAPreference(isChecked)
        }
    }

    /**
     * When isSecureMeetMFAEnabled is true, the switch is forced on and disabled. Otherwise it
     * mirrors the stored link MFA value and is enabled, provided preferences are available.
     */
    private fun updateSecureMeetSwitch(): SwitchMaterial {
        if (sharedPreferenceManager?.isSecureMeetMFAEnabled() == true) {
            binding.secureMeetOptionSwitch.isChecked = true
            binding.secureMeetOptionSwitch.isEnabled = false
        } else {
            sharedPreferenceManager?.let { sharedPreferenceManager ->
                binding.secureMeetOptionSwitch.isChecked =
                    sharedPreferenceManager.isSecureLinkMFAEnabled()
                binding.secureMeetOptionSwitch.isEnabled = true
            }
        }

        return binding.secureMeetOptionSwitch
    }

    private fun initMyDevicesSetting() {
        val optionView = binding.sessionsSettingsOptionsTextview
        optionView.setOnClickListener {
            startActivity(Intent(mContext, SessionsActivity::class.java))
        }
    }

    /**
     * Sets the switch and its listener, then shows the row only when isNetStreamVoiceAllowed is
     * true.
     */
    private fun initCallRelatedSettings() {
        initCallRingtoneSwitch()

        updateCallRingtoneVisibility()
    }

    /**
     * Hides the row first. It is shown again, through initBiometricLogSwitch, only when login is
     * not third-party, the organization flag is true and the device is capable; any failed check
     * leaves it hidden. It also runs again on options downloads.
     */
    private fun initBiometricLoginSetting(isThirdPartyAuth: Boolean) {
        setVisibility(
                View.GONE,
                binding.biometricLoginDivider,
                binding.biometricLoginOptionLayout)

        if (isThirdPartyAuth) {
            return
        }

        if (sharedPreferenceManager?.getOrgBiometricAuth() != true) {
            return
        }

        if (mContext?.let { BiometricsHelper.isCapable(it) } != true) {
            return
        }

        initBiometricLogSwitch()
    }

    /**
     * The password change row is hidden for third-party login. Otherwise a click opens the change
     * screen, unless re-authorization is needed first.
     */
    private fun initChangePasswordSetting(isThirdPartyAuth: Boolean) {
        if (isThirdPartyAuth) {
            setVisibility(View.GONE,
                    binding.changePasswordDivider,
                    binding.changePasswordTextView)
        } else {
            binding.changePasswordTextView.setOnClickListener {

                if (showReAuthorizeDialogIfNeeded()) {
                    return@setOnClickListener
                }

                startClassActivity(mContext, ChangePasswordFragmentActivity::class.java)
            }
        }
    }

    /**
     * Third-party logins skip the re-authorization check and go straight to the PIN change screen.
     */
    private fun initScreenLockSetting(isThirdPartyAuth: Boolean) {
        updateScreenLockDescription()

        binding.pinOptionsLayout.setOnClickListener {

            if (!isThirdPartyAuth) {
                if (showReAuthorizeDialogIfNeeded()) {
                    return@setOnClickListener
                }
            }

            val context = mContext ?: return@setOnClickListener
            SetPINActivity.startActivity(context, SetPINActivity.StartActivityOptions.CHANGE_PIN_OPTIONS)
        }
    }

    /**
     * A PIN length of 0 shows the no-PIN description, while a null length is treated as a set PIN.
     * Lengths 4, 6 and 8 have digit labels, and any other length gives an empty label. Example:
     * length 6 with biometrics on uses the digits-or-biometric format with the 6-digit label and
     * the lockout description.
     */
    private fun updateScreenLockDescription() {
        val pinLength = sharedPreferenceManager?.let { SetPINActivity.getPinUserLength(it) }

        if (pinLength == null || pinLength != 0) {
            val digits = when (pinLength) {
                4 -> getString(R.string.pin_digits4_label)
                6 -> getString(R.string.pin_digits6_label)
                8 -> getString(R.string.pin_digits8_label)
                else -> ""
            }

            val isBiometricsEnabled = sharedPreferenceManager?.getPinBiometricsEnabled()
            val secondsToLock =
                sharedPreferenceManager?.getCalculatedPinSecondsToLock()?.let { timeout ->
                    SetPINActivity.getLockoutTimeDescription(requireContext(), timeout.toLong())
                }

            if (isBiometricsEnabled == true) {
                binding.pinOptions2ndLineTextview.text = getString(
                        R.string.settings_pinOptionsSetDigitsOrBiometric_description,
                        digits,
                        secondsToLock
                )
            } else {
                binding.pinOptions2ndLineTextview.text = getString(
                        R.string.settings_pinOptionsSetDigitsOnly_description,
                        digits,
                        secondsToLock
                )
            }
        } else {
            binding.pinOptions2ndLineTextview.setText(R.string.settings_pinOptionsNone_description)
        }
    }

    /**
     * Sends one key/value Pair together with the context. The progress dialog stays up until
     * update receives a success or failure event.
     */
    private fun raiseUpdatePreferencesRequestInitiated(prefKey: String, prefValue: Any) {
        showProgressDialog(resources.getString(R.string.settings_pleaseWait_message), false)

        val requestModel = RequestModel.Builder().setContext(mContext)
                .setRequestData(Pair(prefKey, prefValue)).create()
        UpdatePreferencesRequestInitiated.raise(requestModel)
    }

    /**
     * Unlike raiseUpdatePreferencesRequestInitiated, this wraps the Pair in a one-element array.
     * The answer arrives as the common-preferences events.
     */
    private fun raiseUpdateCommonPreferencesRequestInitiated(prefKey: String, prefValue: Any) {
        showProgressDialog(resources.getString(R.string.settings_pleaseWait_message), false)

        val requestModel = RequestModel.Builder().setContext(mContext)
                .setRequestData(arrayOf(Pair(prefKey, prefValue))).create()
        UpdateCommonPreferencesRequestInitiated.raise(requestModel)
    }

    /**
     * Redraws the switches from stored values, which takes back the switch state shown before the
     * answer. The response data is read as an Int status code: 404 ends silently, and any other
     * code shows the failure toast.
     */
    private fun onUpdatePreferenceRequestFailure(data: Any) {
        hideProgressDialog()
        onMobilePrefsUpdated()

        val statusCode = NotificationModel.getResponseData(data) as Int
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            return
        }

        showInfoMessage(mContext, R.string.settings_updateFailed_toast)
    }

    /**
     * After the toast, it reuses the common-preferences refresh, which redraws the screen lock and
     * secure meet rows.
     */
    private fun onUpdatePreferencesResponseSuccess() {
        hideProgressDialog()

        showInfoMessage(mContext, R.string.settings_updatedSuccessfully_toast)
        onUpdateCommonPreferencesResponseDownloaded()
    }

    /**
     * The link MFA switch stored its new value before asking the server, which did not take it:
     * the stored value is turned back and the switch redrawn from it. While a screen opened from
     * here is shown, the failure is that screen's.
     */
    private fun onUpdateCommonPreferenceRequestFailure() {
        if (!isResumed) return
        hideProgressDialog()
        // Flips the stored flag: true becomes false, and false or missing becomes true.
        sharedPreferenceManager?.setSecureLinkMFAPreference(sharedPreferenceManager?.isSecureLinkMFAEnabled() != true)
        initSecureMeetSetting()
        showInfoMessage(mContext, R.string.settings_updateFailed_toast)
    }

    private fun onUpdateCommonPreferencesResponseDownloaded() {
        hideProgressDialog()

        updateScreenLockDescription()
        initSecureMeetSetting()
    }

    /**
     * Reads the current user's model for the name, organization and avatar. A null model leaves
     * those views unchanged.
     */
    private fun updateUserData() {
        val myUserModel = UserModel.getMyUserModel()
        setUserDetailsOnView(myUserModel)
        initSecureMeetSetting()
    }

    private fun updateCallRingtoneVisibility() {
        val callRingtoneDivider = binding.callRingtoneOptionsDivider
        val callRingtoneLayout = binding.callRingtoneOptionsLayout
        if (sharedPreferenceManager?.isNetStreamVoiceAllowed() == true) {
            callRingtoneDivider.visibility = View.VISIBLE
            callRingtoneLayout.visibility = View.VISIBLE
        } else {
            callRingtoneDivider.visibility = View.GONE
            callRingtoneLayout.visibility = View.GONE
        }
    }

    /**
     * The avatar click reads ContactModel.myContactModel at click time, not at setup, and passes
     * it as the ContactModel extra.
     */
    private fun setUserDetailsOnView(myUserModel: UserModel?) {
        myUserModel ?: return

        setUserDisplayName(myUserModel.displayName)
        setOrganizationName(myUserModel.getOrgName(true))

        binding.settingsAvatarLayout.displayPicImageview.apply {
            loadSelfAvatar(mContext)

            setOnClickListener {
                val myModel = ContactModel.myContactModel
                val intent = Intent(mContext, ProfileFragmentActivity::class.java).apply {
                    putExtra("ContactModel", myModel)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Returns when detached. Otherwise it refreshes the user data and the ringtone switch from
     * storage.
     */
    private fun onContactInfoAvailable() {
        if (activity == null) {
            return
        }

        updateUserData()
        updateCallRingtoneSwitch()
    }

    private fun setUserDisplayName(userDisplayName: String?) {
        binding.userNameTextview.text = userDisplayName
    }

    private fun setOrganizationName(organizationDisplayName: String?) {
        binding.orgNameTextView.text = organizationDisplayName
    }

    /**
     * Each branch runs on the UI thread because it touches views. Each of the eight observables
     * registered in addObservers maps to one handler, and any other observable is ignored.
     */
    override fun update(observable: Observable, data: Any) {
        requireActivity().runOnUiThread {

            if (observable is ConversationsAvailable) {
                updateUserData()
            } else if (observable is ContactInfoDataAvailable) {
                onContactInfoAvailable()
            } else if (observable is OptionsDataDownloaded) {
                onOptionsDataDownloaded()
            } else if (observable is MobilePrefsUpdated) {
                onMobilePrefsUpdated()
            } else if (observable is UpdatePreferencesResponseSuccess) {
                onUpdatePreferencesResponseSuccess()
            } else if (observable is UpdatePreferencesResponseFailure) {
                onUpdatePreferenceRequestFailure(data)
            } else if (observable is UpdateCommonPreferencesResponseDownloaded) {
                onUpdateCommonPreferencesResponseDownloaded()
            } else if (observable is UpdateCommonPreferenceRequestFailure) {
                onUpdateCommonPreferenceRequestFailure()
            }
        }
    }

    /**
     * Must list the same observables as deleteObservers. Any one left out there would keep calling
     * update after the view is destroyed.
     */
    private fun addObservers() {
        ContactInfoDataAvailable.addObserver(this)
        OptionsDataDownloaded.addObserver(this)
        MobilePrefsUpdated.addObserver(this)
        UpdatePreferencesResponseSuccess.addObserver(this)
        UpdatePreferencesResponseFailure.addObserver(this)
        UpdateCommonPreferencesResponseDownloaded.addObserver(this)
        UpdateCommonPreferenceRequestFailure.addObserver(this)
        ConversationsAvailable.addObserver(this)
    }

    private fun deleteObservers() {
        ContactInfoDataAvailable.deleteObserver(this)
        OptionsDataDownloaded.deleteObserver(this)
        MobilePrefsUpdated.deleteObserver(this)
        UpdatePreferencesResponseSuccess.deleteObserver(this)
        UpdatePreferencesResponseFailure.deleteObserver(this)
        UpdateCommonPreferencesResponseDownloaded.deleteObserver(this)
        UpdateCommonPreferenceRequestFailure.deleteObserver(this)
        ConversationsAvailable.deleteObserver(this)
    }

    /**
     * Options data can change which rows are allowed. So the ringtone, Nuance, secure meet and
     * biometric rows are evaluated again.
     */
    private fun onOptionsDataDownloaded() {
        if (activity == null) {
            return
        }

        updateCallRingtoneVisibility()
        initNuanceSettings()
        initSecureMeetSetting()

        initBiometricLoginSetting(ThirdPartyAuthHelper.isThirdPartyAuthenticationNeeded())
    }

    /**
     * Needs both an activity and a view, because it writes into the binding's views. It only
     * redraws values that are already stored.
     */
    private fun onMobilePrefsUpdated() {
        if (activity == null) {
            return
        }
        if (view == null) {
            return
        }

        updateCallRingtoneSwitch()
        updateNuanceUsernameView()
        updateScreenLockDescription()
        updateSecureMeetSwitch()
    }

    private fun initDeveloperInfoSetting() {
        binding.developerInfoTextView.setOnClickListener {
            startActivity(Intent(mContext, DeveloperInfoFragmentActivity::class.java))
        }
    }

    private fun initSelfTestSetting() {
        binding.selfTestTextView.setOnClickListener {
            startActivity(Intent(mContext, SelfTestActivity::class.java))
        }
    }

    private fun initReloadAllDataSetting() {
        binding.buttonFullsync.setOnClickListener {
            NetsfereLog.d(TAG, "fullSyncButton onClick...", false)
            onFullSyncClicked()
        }
    }

    /**
     * With no connection, it shows a retry toast. An unmetered connection starts the sync at once,
     * and a metered one asks first.
     */
    private fun onFullSyncClicked() {
        NetsfereLog.d(TAG, "onFullSyncClicked...", false)
        if (SystemUtility.isNetworkConnected() == false) {
            showInfoMessage(mContext, R.string.refreshData_tryAgain_toastText,
                    true)
            return
        } else if (SystemUtility.isOnMeteredNetwork() == false) {
            startFullSyncService()
        } else {
            fullSyncAlertDialog = mContext?.let {
                showCancelableActionAlert(
                        it,
                        getString(R.string.refreshData_alertTitle),
                        getString(R.string.refreshData_alertText),
                        getString(R.string.reload_button), false,
                        { _, _ -> startFullSyncService() }
                )
            }
            fullSyncAlertDialog?.show()
        }
    }

    /** Starts the full sync foreground service in normal mode */
    private fun startFullSyncService() {
        showInfoMessage(mContext,
            getString(R.string.notification_fullSyncServiceDescription_text))
        val intent = Intent(mContext, FullSyncService::class.java)
        intent.putExtra("fullSyncMode", "normal")
        // ContextCompat starts a foreground service on API 26 and later and a plain service before
        // that. Nothing starts while the fragment is detached.
        mContext?.let { context -> startForegroundService(context, intent) }
    }

    /**
     * Reached after BiometricsHelper.saveLogin succeeds. It stores the flag first and then redraws
     * the switch from it.
     */
    override fun onBiometricSaveLoginSuccess() {
        showInfoMessage(mContext, R.string.settings_updatedSuccessfully_toast)
        sharedPreferenceManager?.setUserBiometricAuth(true)
        updateBiometricLoginSwitch()
    }

    /**
     * A message from the biometric prompt is included in the toast when one is present. errorCode
     * is not used.
     */
    override fun onBiometricSaveLoginFailed(errorCode: Int, errString: CharSequence?) {
        if (errString != null) {
            showInfoMessage(context, getString(R.string.biometric_saveFailedWithError_toast,
                errString.toString()))
        } else {
            showInfoMessage(context, R.string.biometric_saveFailed_toast)
        }
    }

    /**
     * Cancelling leaves the switch off, as it was set when the password dialog opened.
     */
    override fun onBiometricSaveLoginCanceled() {
        // Do nothing
    }

    // ============================================================================
    // Helper methods for storing snooze options.
    // ============================================================================
    private fun getSnoozeOptionsInSeconds(index: Int): Long {
        // Months count as 30 days: index 1 gives 7,776,000 s and index 2 gives 15,552,000 s. Index
        // 0 and any other index give 0, which means not snoozed. The indices must match the order
        // of review_snooze_entries.
        return when (index) {
            0 -> 0L
            1 -> 3600L * 24 * 30 * 3 // 3 months
            2 -> 3600L * 24 * 30 * 6 // 6 months
            else -> 0L
        }
    }
}
