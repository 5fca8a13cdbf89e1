/*
 * Runs the screen where the user picks a PIN length, enters a new PIN twice, chooses a lockout
 * time and toggles biometric unlock, then confirms with their password, current PIN or third-party
 * sign-in before saving. Choices live in SetPinViewModel and are checked against the stored PIN,
 * the organization policy and the invalid-entry counters in SharedPreferenceManager. Saving goes
 * through updateScreenLockSettings, which saves biometrics locally and raises a server request
 * only for the PIN and lockout time. The screen then waits for an observer callback and stores
 * those values with savePinSettingsAfterServerResponse. The start mode picks the title, whether
 * logout and forgot-password buttons show, and whether leaving the screen is allowed.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivitySetPinBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.ThirdPartyAuthResponseModel
import com.fenvidor.netsfere.observer.PinSettingsChanged
import com.fenvidor.netsfere.observer.UpdateCommonPreferenceRequestFailure
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesRequestInitiated
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesResponseDownloaded
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.viewmodel.SetPinViewModel
import com.fenvidor.netsfere.webrtc.LiveEventChangeHandler
import java.util.Observable
import kotlin.math.abs

class SetPINActivity : NSHomeUpActivity() {

    //region Helper classes

    enum class StartActivityOptions {
        CHANGE_PIN_OPTIONS,
        FORGET_PIN,
        REQUIRE_SET_PIN
    }

    //endregion

    //region Member variables

    private lateinit var binding: ActivitySetPinBinding
    /**
     * Holds the PIN length being edited (0 means no PIN) and the chosen lockout seconds;
     * initPinValues reloads both from preferences on every onCreate.
     */
    private val viewModel: SetPinViewModel by viewModels()
    private val prefs = SharedPreferenceManager.getSharedInstance()
    /**
     * Holds the most recent confirmation or alert dialog so onDestroy can dismiss it; each new
     * dialog replaces the reference.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Created only in the forget-PIN and require-PIN modes, so it stays null in change mode and
     * the onResume and onPause calls do nothing.
     */
    private var liveEventChangeHandler: LiveEventChangeHandler? = null

    /**
     * Stays CHANGE_PIN_OPTIONS unless the starting intent carries EXTRA_START_OPTIONS.
     */
    private var startOptions = StartActivityOptions.CHANGE_PIN_OPTIONS

    /**
     * Registered as a field so it is set up before the activity is started, as the Activity Result
     * API requires; the result decides whether settings are saved.
     */
    private val thirdPartyConfirmIdentityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleThirdPartyConfirmIdentityResult(result)
    }

    //endregion

    //region Activity life cycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySetPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the views are set up because initializeViews reads viewModel.pinUserLength
        // and pinSecondsToLock.
        initPinValues()

        // When present, the extra must hold a StartActivityOptions; the !! turns any other value
        // into an exception.
        if (intent.hasExtra(EXTRA_START_OPTIONS)) {
            startOptions = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    EXTRA_START_OPTIONS,
                    StartActivityOptions::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_START_OPTIONS) as? StartActivityOptions
            })!!
        }

        initializeViews()
        // Only the forget-PIN and require-PIN modes react to live events, which can close the
        // screen.
        if (startOptions != StartActivityOptions.CHANGE_PIN_OPTIONS) {
            initLiveEventChangeHandler()
        }
    }

    override fun onResume() {
        super.onResume()
        liveEventChangeHandler?.register()
    }

    override fun onPause() {
        super.onPause()
        liveEventChangeHandler?.unregister()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is ignored once no PIN attempts remain (5 invalid PINs give max(0, 5 - 5) = 0), or
        // while an organization-required PIN is still being forced.
        if (maxOf(0, MAX_PIN_ATTEMPTS - prefs.getInvalidPinCount()) != 0 && canGoBack()) {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // In the forget-PIN and require-PIN modes, leaving normally returns the user to
        // EnterPINActivity. Paths that must not do this (logout, server success, live-event
        // dismissal) call super.finish() directly.
        if (startOptions in setOf(StartActivityOptions.FORGET_PIN, StartActivityOptions.REQUIRE_SET_PIN) &&
            canGoBack()
        ) {
            val enterPinIntent = Intent(this, EnterPINActivity::class.java)
            startActivity(enterPinIntent)
        }
        super.finish()
    }

    override fun setDisplayHomeAsUpEnabled(showHomeAsUp: Boolean) {
        // Overrides any caller's request: the up arrow is hidden when PIN attempts are used up or
        // the user may not leave. onPinSettingsChanged relies on this.
        if (maxOf(0, MAX_PIN_ATTEMPTS - prefs.getInvalidPinCount()) == 0) {
            super.setDisplayHomeAsUpEnabled(false)
        } else if (canGoBack()) {
            super.setDisplayHomeAsUpEnabled(showHomeAsUp)
        } else {
            super.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun addObservers() {
        // These three subjects drive update(); deleteObservers detaches the same set.
        UpdateCommonPreferencesResponseDownloaded.addObserver(this)
        UpdateCommonPreferenceRequestFailure.addObserver(this)
        PinSettingsChanged.addObserver(this)
    }

    override fun deleteObservers() {
        UpdateCommonPreferencesResponseDownloaded.deleteObserver(this)
        UpdateCommonPreferenceRequestFailure.deleteObserver(this)
        PinSettingsChanged.deleteObserver(this)
    }

    override fun onDestroy() {
        // Dismisses whichever dialog was shown last, so it does not outlive the activity.
        DialogUtility.dismissDialog(this, alertDialog)
        super.onDestroy()
    }
    
    //endregion

    //region Private helper methods

    private fun canGoBack(): Boolean {
        // The user may leave unless the screen was opened to force a PIN and the organization
        // still requires one.
        return startOptions != StartActivityOptions.REQUIRE_SET_PIN || !prefs.getPinOrgRequired()
    }

    private fun initPinValues() {
        // Both values come from saved preferences. getPinUserLength may return the organization's
        // length rather than the stored PIN's length.
        viewModel.pinSecondsToLock = prefs.getCalculatedPinSecondsToLock()
        viewModel.pinUserLength = getPinUserLength(prefs)
    }

    private fun initializeViews() {
        // Set focus on the dummy part
        binding.dummyPart.requestFocus()

        // Order matters: this may show the no-PIN biometric description, and initPinBiometrics
        // then overwrites the description when BiometricsHelper provides one.
        updateUiPerPinRequirements()
        initPinLengthButtons()
        initNewPinFields()
        initPinLockoutField()
        initPinBiometrics()
        // Save and the keyboard's Done action on the re-entry field both lead to
        // onChangePinClicked.
        binding.saveButton.setOnClickListener { onChangePinClicked(it) }
        updateConfirmationText()
        updateInvalidEntryText()

        // Set title and buttons per starting mode
        when (startOptions) {
            // The forget-PIN mode only changes the title and adds the logout buttons; the change
            // mode keeps the default title with no extra buttons.
            StartActivityOptions.FORGET_PIN -> {
                setTitle(getString(R.string.account_pinOptionsForgot_screenTitle))
                showForgetPasswordLogoutViews()
            }
            // Also hides the action bar's up arrow right away, in addition to what
            // setDisplayHomeAsUpEnabled decides.
            StartActivityOptions.REQUIRE_SET_PIN -> {
                setTitle(getString(R.string.account_pinOptionsSetPinRequired_screenTitle))
                showForgetPasswordLogoutViews()
                actionBar?.setDisplayHomeAsUpEnabled(false)
            }
            else -> {}
        }
    }

    private fun initLiveEventChangeHandler() {
        // The listener asks EnterPINActivity.Utils whether the event should dismiss the PIN
        // screen. If so, it closes through super.finish(), so the override does not open
        // EnterPINActivity again.
        liveEventChangeHandler = LiveEventChangeHandler(
            object : LiveEventChangeHandler.LiveEventChangedListener {
                override fun onLiveEventChange(
                    eventType: LiveEventChangeHandler.LiveEventType,
                    active: Boolean,
                    timeStampMillis: Long
                ) {
                    if (EnterPINActivity.Utils.shouldDismissPinAfterLiveEventUpdate(
                            eventType,
                            active,
                            timeStampMillis
                        )
                    ) {
                        super@SetPINActivity.finish()
                    }
                }
            }
        )
        // Applies an event that arrived before this handler existed; register and unregister
        // follow onResume and onPause.
        liveEventChangeHandler?.handlePendingStickyEvent()
    }

    private fun showForgetPasswordLogoutViews() {
        binding.logoutButtonsLayout.visibility = View.VISIBLE

        // With third-party sign-in only logout is offered, centered because the divider and the
        // second button are hidden.
        if (ThirdPartyAuthHelper.isThirdPartyAuthenticationNeeded()) {
            // No forgot password screen is displayed for third party authentication
            binding.forgotPasswordButton.visibility = View.GONE
            binding.buttonDividerView.visibility = View.GONE
            binding.logoutButton.gravity = Gravity.CENTER
        } else {
            binding.forgotPasswordButton.setOnClickListener { forgetPasswordWithConfirmation() }
        }
        binding.logoutButton.setOnClickListener { logoutWithConfirmation() }
    }

    private fun updateConfirmationText() {
        if (canValidateWithPreviousPin()) {
            binding.pinConfirmationTextView.setText(R.string.pin_confirmationPasswordOrPin_label)
        } else {
            binding.pinConfirmationTextView.setText(R.string.pin_confirmationPassword_label)
        }
    }

    private fun forgetPasswordWithConfirmation() {
        // After the user confirms, the stored email is read before logout, then passed to
        // ForgotPasswordActivity so that screen can start with it.
        alertDialog = DialogUtility.showCancelableActionAlert(
            this,
            null,
            getString(R.string.logoutAndForgotPasswordWarning_alertText),
            getString(R.string.logout_button),
            true
        ) { _, _ ->
            // Save email ID before logging out of the account
            val emailId = SharedPreferenceManager.getSharedInstance().getEmailId()

            // Logout runs before the forgot-password screen starts; the email was saved first for
            // this reason.
            logout()

            // Start forgot password activity
            startActivity(ForgotPasswordActivity.getStartingIntent(this, emailId, null))
        }
    }

    private fun logoutWithConfirmation() {
        alertDialog = DialogUtility.showCancelableActionAlert(
            this,
            null,
            getString(R.string.logoutWarning_alertText),
            getString(R.string.logout_button),
            true
        ) { _, _ -> logout() }
    }

    private fun logout() {
        // super.finish() bypasses the override, so logging out never reopens EnterPINActivity.
        UIViewUtility.hideSoftKeyboard(this)
        AppUtility.logout(this)
        super.finish()
    }

    private fun updateUiPerPinRequirements() {
        // Also empties both new-PIN fields and resets their max length, so changing the length
        // button always discards typed digits.
        updatePinOrgRequirementsText()
        updateNewPinInputFields()

        // Show biometric options only if a valid PIN has been set
        val noneLengthDescription = getString(R.string.pin_biometricNoneLength_description)
        // With the None length, the no-PIN description is shown and the switch is unchecked and
        // disabled. When a length is chosen again, only that same text is removed, so a
        // helper-provided description set in initPinBiometrics stays visible.
        if (viewModel.pinUserLength == 0 &&
            binding.pinBiometricDescriptionTextView.visibility == View.GONE
        ) {
            binding.pinBiometricDescriptionTextView.text = noneLengthDescription
            binding.pinBiometricDescriptionTextView.visibility = View.VISIBLE
            binding.pinBiometricSwitch.isChecked = false
            binding.pinBiometricSwitch.isEnabled = false
        } else if (viewModel.pinUserLength > 0 &&
            binding.pinBiometricDescriptionTextView.text == noneLengthDescription
        ) {
            binding.pinBiometricDescriptionTextView.visibility = View.GONE
            binding.pinBiometricSwitch.isEnabled = true
        }

        // Disable pin lockout text and dropdown when user has chosen No PIN.
        binding.pinLockoutDropdown.isEnabled = (viewModel.pinUserLength > 0)
        // Both the lockout field and its layout are disabled together when None is chosen, because
        // lockout time only applies to a PIN.
        binding.pinLockoutTextInputLayout.isEnabled = (viewModel.pinUserLength > 0)
    }

    private fun updatePinOrgRequirementsText() {
        // There are four cases: no PIN with policy (error color), no PIN without policy (hidden),
        // PIN with policy (error if too short), and PIN without policy (shows the PIN length).
        val pinValue = prefs.getPINValue()
        if (pinValue.isEmpty()) {
            if (prefs.getPinOrgRequired()) {
                binding.pinOrgRequirementsTextView.visibility = View.VISIBLE
                binding.pinOrgRequirementsTextView.text = getString(
                    R.string.pin_minPinPolicy_label,
                    prefs.getPinOrgLength()
                )
                binding.pinOrgRequirementsTextView.setTextColor(
                    ContextCompat.getColor(this, R.color.colorError)
                )
            } else {
                binding.pinOrgRequirementsTextView.visibility = View.GONE
            }
        } else {
            binding.pinOrgRequirementsTextView.setTextColor(
                ContextCompat.getColor(this, R.color.textColorPrimary)
            )

            if (prefs.getPinOrgRequired()) {
                binding.pinOrgRequirementsTextView.visibility = View.VISIBLE
                // Example: a 6-digit policy and a stored PIN of 4 digits gives 4 < 6, so the
                // minimum-policy text shows in the error color.
                if (prefs.getPINValue().length < prefs.getPinOrgLength()) {
                    // Organization requirements are not met
                    binding.pinOrgRequirementsTextView.text = getString(
                        R.string.pin_minPinPolicy_label,
                        prefs.getPinOrgLength()
                    )
                    binding.pinOrgRequirementsTextView.setTextColor(
                        ContextCompat.getColor(this, R.color.colorError)
                    )
                } else {
                    // Organization requirements are met
                    binding.pinOrgRequirementsTextView.text = getString(
                        R.string.pin_orgRequiredPinSet_label,
                        prefs.getPinOrgLength()
                    )
                }
            } else {
                // Without a policy, the label reports the length of the stored PIN rather than the
                // length selected on screen.
                binding.pinOrgRequirementsTextView.visibility = View.VISIBLE
                binding.pinOrgRequirementsTextView.text = getString(
                    R.string.pin_pinSet_label,
                    prefs.getPINValue().length
                )
            }
        }
    }

    private fun initPinLengthButtons() {
        // The initial button is checked before the listener is attached, so this first check does
        // not trigger updateUiPerPinRequirements.
        binding.pinLengthGroup.check(
            when (viewModel.pinUserLength) {
                4 -> R.id.pin_length_4_digits_button
                6 -> R.id.pin_length_6_digits_button
                8 -> R.id.pin_length_8_digits_button
                else -> R.id.pin_length_none_button
            }
        )
        // Any length other than 4, 6 or 8 selects None; the button states are then limited by
        // policy.
        updatePinLengthButtonsStates()

        // Only the newly checked button (isChecked true) updates the length, so the unchecking of
        // the previous button is ignored.
        binding.pinLengthGroup.addOnButtonCheckedListener { _, checkedId, isChecked: Boolean ->
            if (isChecked) {
                // Update pinUserLength
                when (checkedId) {
                    R.id.pin_length_4_digits_button -> viewModel.pinUserLength = 4
                    R.id.pin_length_6_digits_button -> viewModel.pinUserLength = 6
                    R.id.pin_length_8_digits_button -> viewModel.pinUserLength = 8
                    R.id.pin_length_none_button -> viewModel.pinUserLength = 0
                }

                // Update UI
                updateUiPerPinRequirements()
            }
        }
    }

    private fun updatePinLengthButtonsStates() {
        if (prefs.getPinOrgRequired()) {
            binding.pinLengthNoneButton.isEnabled = false
            // Example: an organization length of 6 disables None and 4 and leaves 6 and 8 enabled.
            binding.pinLength4DigitsButton.isEnabled = (prefs.getPinOrgLength() <= 4)
            binding.pinLength6DigitsButton.isEnabled = (prefs.getPinOrgLength() <= 6)
            binding.pinLength8DigitsButton.isEnabled = (prefs.getPinOrgLength() <= 8)
        } else {
            enableAllPinLengthButtons()
        }
    }

    private fun enableAllPinLengthButtons() {
        binding.pinLengthNoneButton.isEnabled = true
        binding.pinLength4DigitsButton.isEnabled = true
        binding.pinLength6DigitsButton.isEnabled = true
        binding.pinLength8DigitsButton.isEnabled = true
    }

    private fun initPinLockoutField() {
        val isPinOrgRequired = prefs.getPinOrgRequired()
        // Under a policy, only lockout times up to the organization's maximum seconds are offered.
        val lockoutTimeValues = resources.getIntArray(R.array.pin_lockoutTime_values)
            .filter { !isPinOrgRequired || it <= prefs.getPinOrgSecondsToLock() }
        // Entries are matched to the kept values by position, so labels line up only when the
        // values that pass the filter are the leading part of the array.
        val lockoutTimeEntries = resources.getStringArray(R.array.pin_lockoutTime_entries)
            .slice(lockoutTimeValues.indices)
        // Selects the option closest to the current lockout seconds, so a value not in the list
        // still shows a nearby label.
        val lockoutTimeIndex = getLockoutTimeIndex(lockoutTimeValues, viewModel.pinSecondsToLock)

        val adapter = ArrayAdapter(this, R.layout.simple_list_view_item, lockoutTimeEntries)
        binding.pinLockoutDropdown.setAdapter(adapter)
        // The dropdown index refers to the filtered list, which has the same order as the shown
        // entries.
        binding.pinLockoutDropdown.setOnItemClickListener { _, _, index, _ ->
            viewModel.pinSecondsToLock = lockoutTimeValues[index].toLong()
        }

        // Avoid filtering when clicking on the dropdown field (by passing false as
        // second argument to setText()).
        binding.pinLockoutDropdown.setText(lockoutTimeEntries[lockoutTimeIndex], false)

        // The key listener is removed below and the keyboard is hidden on focus, so the field acts
        // only as a picker.
        binding.pinLockoutDropdown.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.hideSoftKeyboard(this)
            }
        }

        // Disable the keyboard when the dropdown is focused.
        binding.pinLockoutDropdown.keyListener = null
    }

    private fun initPinBiometrics() {
        // Biometric option is displayed only if:
        // 1. Biometrics are available on the device
        // 2. No organization policy is set (only user can set this) OR
        //    biometrics are allowed per organization policy
        val biometricsAvailable = BiometricsHelper.isCapable(this)
        // The layout shows only when the device supports biometrics and no policy forbids them.
        // Otherwise the whole option is hidden.
        if (biometricsAvailable &&
            (!prefs.getPinOrgRequired() || prefs.getPinOrgBiometricsAllowed())
        ) {
            binding.pinBiometricLayout.visibility = View.VISIBLE

            // Display a description text with a disabled switch instead when
            // the helper provides one.
            val settingDescription =
                BiometricsHelper.getBiometricLoginSettingDescriptionText(this)
            // With no description from the helper, the switch shows the saved setting; with one,
            // the switch is disabled and keeps its current state.
            if (settingDescription == null) {
                binding.pinBiometricSwitch.isChecked = prefs.getPinBiometricsEnabled()
            } else {
                binding.pinBiometricDescriptionTextView.text = settingDescription
                binding.pinBiometricDescriptionTextView.visibility = View.VISIBLE
                binding.pinBiometricSwitch.isEnabled = false
            }
        } else {
            // No biometric option is displayed
            binding.pinBiometricLayout.visibility = View.GONE
        }
    }

    private fun initNewPinFields() {
        // Focusing a field clears its previous validation error.
        binding.newPinEditText.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(binding.newPinTextInputLayout)
            }
        }

        binding.rePinEditText.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(binding.rePinTextInputLayout)
            }
        }

        // Returning true marks Done as handled; other editor actions return false and keep their
        // default behavior.
        binding.rePinEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UIViewUtility.hideSoftKeyboard(applicationContext, view.applicationWindowToken)
                onChangePinClicked(view)
                true
            } else {
                false
            }
        }
    }

    private fun updateNewPinInputFields() {
        val userLength = viewModel.pinUserLength
        // The group of PIN options below the length buttons is shown only when a length is chosen.
        if (userLength > 0) {
            binding.pinOptionsGroup.visibility = View.VISIBLE
        } else {
            binding.pinOptionsGroup.visibility = View.GONE
        }

        binding.newPinEditText.setText("")
        // A length of 0 gives a zero-length filter, so neither field accepts input while None is
        // selected.
        setEditTextMaxLength(binding.newPinEditText, viewModel.pinUserLength)
        UIViewUtility.clearTextInputLayoutError(binding.newPinTextInputLayout)

        binding.rePinEditText.setText("")
        setEditTextMaxLength(binding.rePinEditText, viewModel.pinUserLength)
        UIViewUtility.clearTextInputLayoutError(binding.rePinTextInputLayout)
    }

    private fun updateInvalidEntryText() {
        val canValidateWithPin = canValidateWithPreviousPin()
        val invalidPasswordCount = prefs.getInvalidPasswordCount()

        // The message shows after any invalid password, and after invalid PINs only while the PIN
        // is still allowed as confirmation.
        if (invalidPasswordCount > 0 ||
            (canValidateWithPin && prefs.getInvalidPinCount() > 0)
        ) {
            binding.pinInvalidEntryTextView.visibility = View.VISIBLE

            // Example: 2 invalid passwords leave max(0, 5 - 2) = 3 attempts.
            val passwordAttempts = maxOf(0, MAX_PIN_ATTEMPTS - prefs.getInvalidPasswordCount())
            if (canValidateWithPin) {
                // Both constants equal MAX_PIN_ATTEMPTS, so this is 5. Example: 2 invalid
                // passwords and 1 invalid PIN leave 5 - 3 = 2.
                val totalAttempts = maxOf(
                    MAX_PIN_ATTEMPTS,
                    MAX_PASSWORD_AND_PIN_ATTEMPTS
                )
                val totalInvalidEntries = prefs.getInvalidPasswordCount() +
                    prefs.getInvalidPinCount()
                val totalAttemptsLeft = maxOf(0, totalAttempts - totalInvalidEntries)
                binding.pinInvalidEntryTextView.text = getString(
                    R.string.pin_invalidEntry_label,
                    totalAttemptsLeft
                )
            } else {
                binding.pinInvalidEntryTextView.text = getString(
                    R.string.pin_invalidPasswordEntry_label,
                    passwordAttempts
                )
            }
        } else {
            binding.pinInvalidEntryTextView.visibility = View.GONE
        }
    }

    override fun update(observable: Observable, data: Any) {
        // Each subject has its own handler, and other subjects are ignored. The handlers post
        // their UI work with runOnUiThread, so it runs on the main thread whichever thread raises
        // the notification.
        when (observable) {
            is UpdateCommonPreferencesResponseDownloaded -> {
                onUpdateCommonPreferencesResponseDownloaded(data)
            }
            is UpdateCommonPreferenceRequestFailure -> {
                onUpdateCommonPreferenceRequestFailure()
            }
            is PinSettingsChanged -> {
                onPinSettingsChanged()
            }
        }
    }

    private fun onUpdateCommonPreferencesResponseDownloaded(data: Any) {
        // Saves the PIN and lockout seconds from the echoed request and shows the success message.
        // The screen then closes without opening EnterPINActivity.
        runOnUiThread { savePinSettingsAfterServerResponse(this, data) }
        super.finish()
    }

    private fun onUpdateCommonPreferenceRequestFailure() {
        runOnUiThread {
            // Re-enables the Save button that handlePasswordOrPinConfirmation disabled before
            // sending, so the user can retry.
            binding.saveButton.isEnabled = true

            DialogUtility.showInfoMessage(this, R.string.pin_changeFailure_toastText, true)
        }
    }

    private fun onPinSettingsChanged() {
        // Rebuilds the screen after the organization policy or stored PIN changed elsewhere,
        // keeping what the user chose where the new policy allows it.
        runOnUiThread {
            // Set home-as-up enabled unless user cannot go back
            setDisplayHomeAsUpEnabled(
                startOptions != StartActivityOptions.REQUIRE_SET_PIN ||
                    !prefs.getPinOrgRequired()
            )

            // Update UI per new PIN settings
            val oldPinSecondsToLock = viewModel.pinSecondsToLock
            // This reloads both values from preferences. The lockout seconds the user chose are
            // kept unless they exceed the policy. Example: 600 chosen and a policy maximum of 300
            // gives 300.
            initPinValues()
            if (prefs.getPinOrgRequired() &&
                oldPinSecondsToLock > prefs.getPinOrgSecondsToLock()
            ) {
                viewModel.pinSecondsToLock = prefs.getPinOrgSecondsToLock()
            } else {
                viewModel.pinSecondsToLock = oldPinSecondsToLock
            }

            updateUiPerPinRequirements()

            // Every button is enabled first so the checks below can select a button the old policy
            // disabled. updatePinLengthButtonsStates then applies the new policy.
            enableAllPinLengthButtons()
            if (prefs.getPinOrgRequired()) {
                // Reselect the PIN length button when the checked one does not
                // meet the organization policy.
                val checkedPinLengthButtonId =
                    binding.pinLengthGroup.getCheckedButtonId()
                // The && parts bind before ||. None is always reselected. The 4 or 6 button is
                // reselected only when the policy-driven length is longer than that button.
                if (checkedPinLengthButtonId == R.id.pin_length_none_button ||
                    checkedPinLengthButtonId == R.id.pin_length_4_digits_button &&
                    viewModel.pinUserLength > 4 ||
                    checkedPinLengthButtonId == R.id.pin_length_6_digits_button &&
                    viewModel.pinUserLength > 6
                ) {
                    selectPinLengthButton()
                }
            } else {
                // Without a policy, the length button is reset only if the user has not typed a
                // new PIN.
                val newPinStr = binding.newPinEditText.text.toString()
                val reNewPinStr = binding.rePinEditText.text.toString()

                // If no new PIN is provided, select the button corresponding to
                // the user PIN length.
                if (newPinStr.isEmpty() && reNewPinStr.isEmpty()) {
                    selectPinLengthButton()
                }
            }

            updatePinLengthButtonsStates()
            initPinLockoutField()
            initPinBiometrics()
            updateConfirmationText()
        }
    }

    private fun selectPinLengthButton() {
        // The button matching viewModel.pinUserLength is checked first. Clicking it then goes
        // through the group listener set in initPinLengthButtons.
        binding.pinLengthGroup.check(
            when (viewModel.pinUserLength) {
                4 -> R.id.pin_length_4_digits_button
                6 -> R.id.pin_length_6_digits_button
                8 -> R.id.pin_length_8_digits_button
                else -> R.id.pin_length_none_button
            }
        )

        // The UI is updated by the listener set by initPinLengthButtons()
        when (viewModel.pinUserLength) {
            4 -> binding.pinLength4DigitsButton.performClick()
            6 -> binding.pinLength6DigitsButton.performClick()
            8 -> binding.pinLength8DigitsButton.performClick()
            else -> binding.pinLengthNoneButton.performClick()
        }
    }

    private fun onChangePinClicked(view: View) {
        // Hide soft keyboard
        UIViewUtility.hideSoftKeyboard(this, view.windowToken)
        // Moves focus to Save so the PIN fields lose focus before validation sets errors on them.
        binding.saveButton.requestFocusFromTouch()

        val newPinStr = binding.newPinEditText.text.toString()
        val reNewPinStr = binding.rePinEditText.text.toString()

        // If old PIN length equals user length and no new PIN is provided, no new PIN needs validating
        val pinValueLength = prefs.getPINValue().length
        // True when a PIN exists, its length is still the selected one, and both fields are empty.
        // Only the lockout or biometrics may then change, so PIN validation is skipped.
        val newEqualsOld = pinValueLength != 0 &&
            viewModel.pinUserLength == prefs.getPINValue().length &&
            newPinStr.isEmpty() && reNewPinStr.isEmpty()
        // Each validator shows its own field error and returns null on failure, which stops the
        // save.
        if (!newEqualsOld) {
            // Validate and get new PIN
            if (validateAndGetNewPin() == null) {
                return
            }

            // Validate and get re-entry PIN
            if (validateAndGetReNewPin() == null) {
                return
            }
        }

        // Biometrics count as changed only when the switch is enabled, matching
        // saveScreenLockSettings, which ignores a disabled switch.
        val secondsChanged = viewModel.pinSecondsToLock != prefs.getPinSeconds()
        val biometricsEnabledChanged = binding.pinBiometricSwitch.isEnabled &&
            binding.pinBiometricSwitch.isChecked != prefs.getPinBiometricsEnabled()

        // Halt process if no change is made (removing an existing PIN is a change)
        if (!(viewModel.pinUserLength == 0 && prefs.getPINValue().isNotEmpty()) &&
            (viewModel.pinUserLength <= 0 ||
                viewModel.pinUserLength != newPinStr.length &&
                !secondsChanged &&
                !biometricsEnabledChanged)
        ) {
            // Display dialog to announce that nothing has been changed
            DialogUtility.showInfoMessage(this, R.string.pin_nothingChanged_toastText)
            // Reached when no existing PIN is being removed and either None is kept or nothing
            // changed. Example: stored PIN 1234, length 4, empty fields, same lockout and
            // biometrics gives 0 != 4 with no other change, so the save stops here.
            return
        }

        // Confirm and continue with PIN change / update operation
        if (!confirmWithThirdPartyAuthentication()) {
            // With third-party sign-in the result arrives in
            // handleThirdPartyConfirmIdentityResult; otherwise a password or PIN dialog is shown.
            askUserForPasswordOrPin()
        }
    }

    private fun validateAndGetNewPin(): String? {
        // When the user wants to remove the PIN, let the code proceed (skip
        // format validation and return an empty value).
        if (viewModel.pinUserLength == 0) {
            // The empty string is not null, so callers take it as success when the PIN is being
            // removed.
            return ""
        }

        val newPinStr = binding.newPinEditText.text.toString()
        // Errors are checked in order: empty, then wrong length or non-digits. Only the first
        // matching error is shown.
        return when {
            newPinStr.isEmpty() -> {
                binding.newPinTextInputLayout.error = getString(R.string.pin_newRequired_inputError)
                null
            }
            !isPinFormatValid(newPinStr) -> {
                // The specified PIN does not match the format specs
                binding.newPinTextInputLayout.error =
                    getString(R.string.pin_wrongLength_inputError, viewModel.pinUserLength)
                null
            }
            else -> newPinStr
        }
    }

    private fun validateAndGetReNewPin(): String? {
        // When the user wants to remove the PIN, let the code proceed (skip
        // format validation and return an empty value).
        if (viewModel.pinUserLength == 0) {
            return ""
        }

        val newPinStr = binding.newPinEditText.text.toString()
        val reNewPinStr = binding.rePinEditText.text.toString()
        // The re-entry field goes through the same checks as the new PIN and must also equal it
        // exactly.
        return when {
            reNewPinStr.isEmpty() -> {
                binding.rePinTextInputLayout.error = getString(R.string.pin_newRequired_inputError)
                null
            }
            !isPinFormatValid(reNewPinStr) -> {
                // The specified PIN does not match the format specs
                binding.rePinTextInputLayout.error =
                    getString(R.string.pin_wrongLength_inputError, viewModel.pinUserLength)
                null
            }
            newPinStr != reNewPinStr -> {
                binding.rePinTextInputLayout.error = getString(R.string.pin_notMatching_inputError)
                null
            }
            else -> reNewPinStr
        }
    }

    private fun setEditTextMaxLength(editText: EditText, length: Int) {
        // Replaces all existing filters on the field with this single length limit.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    private fun isPinFormatValid(pinToCheck: String): Boolean {
        // Example: with a length of 6, 123456 passes; 12345 and 12a456 fail.
        return (pinToCheck.length == viewModel.pinUserLength) &&
            TextUtils.isDigitsOnly(pinToCheck)
    }

    private fun askUserForPasswordOrPin() {
        // The field contents are read here and written back in both dialog callbacks, so
        // saveScreenLockSettings reads the PIN from the fields after confirmation.
        val newPinEditable = binding.newPinEditText.text
        val rePinEditable = binding.rePinEditText.text
        // The hint mentions the PIN only while canValidateWithPreviousPin allows it as
        // confirmation.
        alertDialog = DialogUtility.showEnterPasswordDialog(
            this,
            R.string.pin_save_alertTitle,
            if (canValidateWithPreviousPin()) {
                R.string.password_enterPasswordOrPin_hint
            } else {
                R.string.password_enterPassword_hint
            },
            R.string.save_button,
            { enteredPassword ->
                // Restore the new PIN values (Save button).
                binding.newPinEditText.setText(newPinEditable)
                binding.rePinEditText.setText(rePinEditable)

                // Runs after the fields are restored, because saving reads the new PIN from
                // binding.newPinEditText.
                handlePasswordOrPinConfirmation(enteredPassword)
            },
            { _, _ ->
                // Restore the new PIN values (Cancel button).
                binding.newPinEditText.setText(newPinEditable)
                binding.rePinEditText.setText(rePinEditable)
            }
        )
    }

    private fun confirmWithThirdPartyAuthentication(): Boolean {
        // Returns false so the caller falls back to the password or PIN dialog.
        if (!ThirdPartyAuthHelper.isThirdPartyAuthenticationNeeded()) {
            return false
        }

        val emailId = prefs.getEmailId()
        val intent = ThirdPartyAuthHelper.getStartIntentForConfirmIdentity(this, emailId)
        // Returns true once the launch is requested; saving waits for the activity result.
        thirdPartyConfirmIdentityLauncher.launch(intent)
        return true
    }

    private fun saveScreenLockSettings() {
        val newPinStr = binding.newPinEditText.text.toString()
        // A disabled switch keeps the stored biometrics setting instead of the switch's displayed
        // state.
        val pinBiometricsEnabled = if (binding.pinBiometricSwitch.isEnabled) {
            // Switch is enabled (Do apply the user's setting)
            binding.pinBiometricSwitch.isChecked
        } else {
            // Switch is not enabled (maintain the setting as is)
            prefs.getPinBiometricsEnabled()
        }

        // This is also the path for removing a PIN: the None length with an empty field sends an
        // empty pinValue.
        val updateSent = updateScreenLockSettings(
            this,
            viewModel.pinUserLength,
            newPinStr,
            viewModel.pinSecondsToLock,
            pinBiometricsEnabled
        )

        // When no updates are sent to the server, immediately notify user
        // and finish the screen (Otherwise, wait for the server response).
        if (!updateSent) {
            // Only biometrics changed, and they were already saved locally, so the screen finishes
            // without waiting for the server.
            DialogUtility.showInfoMessage(this, R.string.pin_changeSuccess_toastText, true)
            super.finish()
        }
    }

    private fun handleThirdPartyConfirmIdentityResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                // A successful result must carry an authResponse extra. The !! calls throw if the
                // data or the extra is missing.
                val data = result.data!!
                val authResponse = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra(
                        "authResponse",
                        ThirdPartyAuthResponseModel::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<ThirdPartyAuthResponseModel>("authResponse")
                })!!
                // An authorized response continues the same save path used after password
                // confirmation.
                if (authResponse.isAuthorized()) {
                    saveScreenLockSettings()
                } else {
                    NetsfereLog.e(
                        getTAG(this),
                        "Identity Confirmation Failed: errorCodeStr='" +
                            authResponse.errorCodeStr + "' " +
                            "errorText='" + authResponse.errorText + "'",
                        false
                    )
                    // The server error code is used as a string resource name, with
                    // R.string.InvPwd as the fallback message.
                    val userMessage = AppUtility.getStringResByName(
                        this,
                        authResponse.errorCodeStr!!,
                        R.string.InvPwd
                    )
                    DialogUtility.showInfoMessage(this, userMessage)
                }
            }
            // finish() runs the override here, so the forget-PIN and require-PIN modes may go back
            // to EnterPINActivity.
            RESULT_CANCELED -> {
                // Close the window
                finish()
            }
            else -> {
                // Unexpected result code; alert user anyway.
                NetsfereLog.e(
                    getTAG(this),
                    "Identity Confirmation Failed: resultCode=${result.resultCode}",
                    false
                )
                // Any other result code is logged and shown with the same generic invalid-password
                // message.
                DialogUtility.showInfoMessage(this, R.string.InvPwd)
            }
        }
    }

    private fun handlePasswordOrPinConfirmation(passwordOrPin: String?) {
        UIViewUtility.hideSoftKeyboard(this)

        // Nothing is saved when no value is entered.
        if (passwordOrPin.isNullOrEmpty()) {
            // A dismissed or empty entry changes no counters and saves nothing.
            return
        }

        // This is computed once before any counter changes, so the same answer is used for both
        // the check and the error handling.
        val canUsePrevPin = canValidateWithPreviousPin()

        // Two cases handled: Either the user can validate with previous PIN
        // option and the PIN value is entered, or password is entered.
        // All other cases are invalid.
        val enteredValidPin = canUsePrevPin &&
            TextUtils.isDigitsOnly(passwordOrPin) &&
            prefs.getPINValue().length == passwordOrPin.length
        // Accepted when the entry equals the stored PIN while the PIN is allowed, or when
        // CryptoUtility accepts it as the current password.
        if (canUsePrevPin && passwordOrPin == prefs.getPINValue() ||
            CryptoUtility.isValidCurrentPassword(passwordOrPin)
        ) {
            // Valid entry => Reset invalid entry count and
            //                Save screen lock settings.
            prefs.resetInvalidPinCount()
            prefs.resetInvalidPasswordCount()

            // Disabled until the server answers; onUpdateCommonPreferenceRequestFailure turns it
            // back on.
            binding.saveButton.isEnabled = false
            saveScreenLockSettings()
        } else {
            handleInvalidPinOrPassword(canUsePrevPin, enteredValidPin)
        }
    }

    private fun handleInvalidPinOrPassword(canUsePrevPin: Boolean, enteredValidPin: Boolean) {
        // Invalid entry => Increase either one of invalid PIN count
        //                  or invalid password count, depending on
        //                  what is entered per user.
        if (enteredValidPin) {
            // An entry that looks like a PIN counts against the PIN. Example: stored 123456 and
            // entered 654321 (digits, same length) increments the PIN count; abc increments the
            // password count.
            prefs.incrementInvalidPinCount()
        } else {
            prefs.incrementInvalidPasswordCount()
        }
        // Once the PIN count reaches 5, canValidateWithPreviousPin turns false and the label
        // changes to password only.
        updateConfirmationText()

        updateInvalidEntryText()
        val invalidPasswordCount = prefs.getInvalidPasswordCount()
        // Only invalid passwords lead to logout. Too many invalid PINs instead remove the PIN
        // option and make isPinSetRequired true.
        if (invalidPasswordCount >= MAX_PASSWORD_ATTEMPTS) {
            // Maximum invalid enter count reached => Alert user and log out
            alertDialog = DialogUtility.showActionAlert(
                this,
                getString(R.string.pin_invalidEntryLogout_alertTitle),
                getString(R.string.pin_invalidEntryLogout_alertText),
                getString(R.string.ok_button),
                false
            ) { _, _ -> logout() }
        } else if (canUsePrevPin) {
            // While the PIN is still allowed, the message gives no count; updateInvalidEntryText
            // shows the combined count.
            DialogUtility.showInfoMessage(this, R.string.pin_incorrectPasswordOrPin_toast)
        } else {
            // Let the user know that password is incorrect
            val passwordAttempts = maxOf(0, MAX_PASSWORD_ATTEMPTS - invalidPasswordCount)
            // Example: 3 invalid passwords give max(0, 5 - 3) = 2 attempts in the message.
            DialogUtility.showInfoMessage(
                this,
                getString(R.string.pin_incorrectPassword_toast, passwordAttempts)
            )
        }
    }

    private fun canValidateWithPreviousPin(): Boolean {
        // The current PIN can confirm only without third-party sign-in, with a stored PIN, and
        // with fewer than 5 invalid PIN entries.
        return !ThirdPartyAuthHelper.isThirdPartyAuthenticationNeeded() &&
            prefs.getPINValue().isNotEmpty() &&
            prefs.getInvalidPinCount() < MAX_PIN_ATTEMPTS
    }

    //endregion

    // Constants and statics

    companion object {
        /**
         * Key under which the start mode travels as a Serializable enum in the intent.
         */
        private const val EXTRA_START_OPTIONS = "setPinStartOptions"
        /**
         * One limit shared by all three counters: the PIN cutoff, the logout threshold for
         * passwords, and the combined count shown on screen.
         */
        private const val MAX_PIN_ATTEMPTS = 5
        private const val MAX_PASSWORD_ATTEMPTS = MAX_PIN_ATTEMPTS
        private const val MAX_PASSWORD_AND_PIN_ATTEMPTS = MAX_PIN_ATTEMPTS

        private fun getLockoutTimeIndex(lockoutValues: List<Int>, pinSecondsToLock: Long): Int {
            // Pick the lockout time option closest to the given number of
            // seconds (an exact match ends the search).
            var minDifferenceToLockoutTime = Int.MAX_VALUE
            // Returns 0 for an empty list or when nothing is closer than the first option.
            var minDifferenceIndex = 0
            for ((index, lockoutTime) in lockoutValues.withIndex()) {
                // Because the comparison is <=, a tie goes to the later option. Example: with
                // options 30, 60 and 300 and 45 seconds, 30 and 60 are both 15 away, so 60 (index
                // 1) wins; 100 seconds also picks 60.
                val difference = abs(lockoutTime - pinSecondsToLock.toInt())
                // An exact match stops the search at once.
                if (difference == 0) {
                    minDifferenceIndex = index
                    break
                } else if (difference <= minDifferenceToLockoutTime) {
                    minDifferenceToLockoutTime = difference
                    minDifferenceIndex = index
                }
            }

            return minDifferenceIndex
        }

        fun updateScreenLockSettings(
            context: Context,
            pinUserLength: Int,
            newPin: String,
            pinSecondsToLock: Long,
            pinBiometricsEnabled: Boolean
        ): Boolean {
            val prefs = SharedPreferenceManager.getSharedInstance()

            // Only send settings which are modified
            val commonPrefs = mutableListOf<Pair<String, Any>>()
            // The PIN is sent when the typed value has the selected length, including an empty
            // value with length 0 for removal. An empty field with length 4 sends no PIN.
            if (pinUserLength == newPin.length) {
                commonPrefs.add(Pair("pinValue", newPin))
            }
            // Lockout time and biometrics are applied only while a PIN length is set.
            if (pinUserLength > 0) {
                if (pinSecondsToLock != prefs.getPinSeconds()) {
                    commonPrefs.add(Pair("secBeforeLocking", pinSecondsToLock))
                }

                // Save biometrics locally as it is not sent as a common
                // preference to the server.
                if (pinBiometricsEnabled != prefs.getPinBiometricsEnabled()) {
                    // Saved right away, before any server reply, and not included in the request.
                    prefs.setPinBiometricsEnabled(pinBiometricsEnabled)
                }
            }

            // Other code learns through the observers when the request finishes or fails; that
            // reply then stores the PIN and seconds.
            if (commonPrefs.size > 0) {
                // The user is alerted of the completion of this task after
                // the response is received from the server.
                UpdateCommonPreferencesRequestInitiated.raise(
                    RequestModel.Builder()
                        .setContext(context)
                        .setRequestData(commonPrefs.toTypedArray())
                        .create()
                )
                // True tells the caller to wait for the server reply instead of finishing at once.
                return true
            }

            return false
        }

        fun startActivity(context: Context, startOptions: StartActivityOptions) {
            // The enum travels as a Serializable extra, which onCreate reads back.
            val intent = Intent(context, SetPINActivity::class.java).apply {
                putExtra(EXTRA_START_OPTIONS, startOptions)
            }
            context.startActivity(intent)
        }

        fun startActivityIfRequired(activity: Activity? = null): Boolean {
            // Returns whether a PIN must be set even when no activity is passed, so callers can
            // just check.
            return if (isPinSetRequired()) {
                // The screen is opened only when an activity is given, and always in the
                // require-PIN mode.
                activity?.let {
                    startActivity(activity, StartActivityOptions.REQUIRE_SET_PIN)
                }
                true
            } else {
                false
            }
        }

        /** Evaluates whether the user is required to set a PIN, in any of these events. */
        fun isPinSetRequired(): Boolean {
            val prefs = SharedPreferenceManager.getSharedInstance()
            // Too many invalid PINs force a new PIN even when there is no organization policy.
            return if (prefs.getInvalidPinCount() >= MAX_PIN_ATTEMPTS) {
                // 1. The user has exceeded PIN attempts.
                true
            } else if (prefs.getPinOrgRequired()) {
                // 2. Organization PIN policy is set and user has no PIN.
                // 3. Organization PIN policy is set and user PIN's length is below
                //    the required length.
                prefs.getPINValue().isEmpty() ||
                    prefs.getPINValue().length < prefs.getPinOrgLength()
            } else {
                // 4. None of the above
                false
            }
        }

        fun getPinUserLength(prefs: SharedPreferenceManager): Int {
            val userPin = prefs.getPINValue()
            // A policy applies only when it is required and its length is positive. Example:
            // policy 6 with stored 12345678 gives 8; stored 1234 or no PIN gives 6; no policy with
            // 1234 gives 4, and with no PIN gives 0.
            return if (prefs.getPinOrgRequired() && prefs.getPinOrgLength() > 0) {
                // Organization policy is set.
                val userLength = userPin.length
                if (userLength > 0 && userLength > prefs.getPinOrgLength()) {
                    // A longer existing PIN overrides the organization policy
                    // length.
                    userLength
                } else {
                    // Organization policy is followed.
                    prefs.getPinOrgLength()
                }
            } else {
                // Organization policy is not set (initialize with user length)
                if (userPin.isEmpty()) 0 else userPin.length
            }
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun getLockoutTimeDescription(context: Context, pinSecondsToLock: Long): String {
            val res = context.resources
            val prefs = SharedPreferenceManager.getSharedInstance()

            val isPinOrgRequired = prefs.getPinOrgRequired()

            // This repeats the filtering and position matching in initPinLockoutField, so the
            // label shown elsewhere matches the one this screen would select.
            val lockoutTimeValues = res.getIntArray(R.array.pin_lockoutTime_values)
                .filter { !isPinOrgRequired || it <= prefs.getPinOrgSecondsToLock() }
            val lockoutTimeEntries = res.getStringArray(R.array.pin_lockoutTime_entries)
                .slice(lockoutTimeValues.indices)
            // The seconds value need not be an exact option; the closest label is returned.
            val lockoutTimeIndex = getLockoutTimeIndex(lockoutTimeValues, pinSecondsToLock)

            return lockoutTimeEntries[lockoutTimeIndex]
        }

        fun savePinSettingsAfterServerResponse(context: Context, data: Any) {
            // The notification data carries the original request, whose array is read back and
            // stored only after the server succeeds.
            val requestModel = NotificationModel.getRequestModel(data)
            if (requestModel != null) {
                // The cast assumes the array was built by updateScreenLockSettings as pairs of
                // String and Any.
                @Suppress("UNCHECKED_CAST")
                val requestData =
                    requestModel.requestData as Array<Pair<String, Any>>
                for (commonPref in requestData) {
                    val key = commonPref.first
                    val value = commonPref.second
                    // Only the two keys that updateScreenLockSettings sends are stored, and any
                    // other key is ignored. When no request model can be read, nothing is saved
                    // and no message is shown.
                    when (key) {
                        "pinValue" -> {
                            // A removed PIN arrives as an empty string and is stored as such.
                            SharedPreferenceManager.getSharedInstance().setPINValue(value as String)
                        }
                        "secBeforeLocking" -> {
                            // The value is a Long because updateScreenLockSettings sends
                            // pinSecondsToLock unchanged.
                            SharedPreferenceManager.getSharedInstance().setPinSeconds(value as Long)
                        }
                    }
                }

                // Alert user that the application lock settings have been changed successfully
                DialogUtility.showInfoMessage(context, R.string.pin_changeSuccess_toastText, true)
            }
        }
    }
}
