/*
 * Gates the app behind a PIN. The companion functions run with the current activity on foreground
 * and background changes, and decide from stored preferences whether to open the PIN screen. They
 * use an authorized flag, the stored PIN, the last active time and a lock timeout. The activity
 * reads digits from an on-screen keypad, up to the stored PIN's length, and compares them to the
 * stored PIN. It counts failures, and at five it hands over to SetPINActivity to require a new
 * PIN. A correct PIN and a successful biometric check both go through unlock(), which marks the
 * app unlocked, may route to emergency content or an MFA dialog, and then finishes.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityEnterPinBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.observer.MobilePrefsUpdated
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.MfaHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.UnreadHelper
import com.fenvidor.netsfere.viewmodel.EnterPinViewModel
import com.fenvidor.netsfere.webrtc.LiveEventChangeHandler
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import java.util.Observable
import java.util.Observer

/**
 * Registers itself as a MobilePrefsUpdated observer in onCreate and removes itself in onDestroy,
 * so preference changes can close the screen while it is alive.
 */
class EnterPINActivity : AppCompatActivity(), BiometricsHelper.BiometricAuthenticateCallback, Observer {
    private lateinit var binding: ActivityEnterPinBinding
    private val enterPinViewModel by viewModels<EnterPinViewModel>()

    companion object Utils {
        // Read once with the companion and shared by every companion function and activity method
        // below.
        private val prefs = SharedPreferenceManager.getSharedInstance()
        // Holds the prompt currently shown, so onPause can cancel it; the biometric callbacks set
        // it back to null.
        @JvmField
        var bioPrompt: BiometricPrompt? = null

        /// if app is still locked
        /// we turn off app lock,
        /// if pin change is required, SetPinActivity will be shown
        fun onAppForeground(activity: Activity?): Boolean {
            // Returns true only when a PIN-related screen was started. Callers can use that to
            // tell that the foreground activity has been covered.
            val activityName = activity?.javaClass?.simpleName

            if (isActivityValid(activity) && prefs.pinAuthorized.not()) {
                if (SetPINActivity.startActivityIfRequired(activity)) {
                    NetsfereLog.w(TAG, "onAppForeground NO PIN ENTER activity=$activityName, SetPINActivity started instead", true)
                    return true
                }

                val prefs = SharedPreferenceManager.getSharedInstance()
                if (prefs.pinValue.isEmpty()) {
                    NetsfereLog.w(TAG, "onAppForeground NO PIN ENTER activity=$activityName, no pin set", true)
                    return false
                }

                // if not expired and still active
                if (prefs.lastActiveTime + prefs.calculatedPinSecondsToLock > TimeUtility.getCurrentTimeInSeconds()) {
                    // Also refreshes lastActiveTime, so the unlock window starts again from now.
                    setPinIsUnlocked()
                    NetsfereLog.w(TAG, "onAppForeground NO PIN ENTER activity=$activityName, pin not expired", true)
                    return false
                }

                NetsfereLog.w(TAG, "onAppForeground YES PIN ENTER activity=$activityName", true)
                // startPinActivities asks SetPINActivity again before it falls back to starting
                // this activity.
                startPinActivities(activity)
                return true
            } else {
                NetsfereLog.w(
                    TAG,
                    "onAppForeground NO PIN ENTER activity=$activityName, pinAuthorized=${prefs.pinAuthorized}",
                        true
                )
            }

            return false
        }

        // A null activity starts nothing, unless SetPINActivity handles the call itself.
        fun startPinActivities(activity: Activity?) {
            // SetPinActivity takes precedence
            if (SetPINActivity.startActivityIfRequired(activity)) {
                return
            }
            if(activity != null) {
                activity.startActivity(Intent(activity, EnterPINActivity::class.java))
            }
        }

        // Only clears the flag. The next onAppForeground still applies the timeout, so within the
        // window the app unlocks again without a prompt.
        fun lock() {
            prefs.pinAuthorized = false
        }

        // Needs a logged-in user. It excludes the PIN screens themselves so they never relaunch on
        // top of each other, and it excludes the web login view.
        private fun isActivityValid(activity: Activity?): Boolean {
            return AppUtility.isLoggedIn() &&
                activity != null &&
                activity !is EnterPINActivity &&
                activity !is SetPINActivity &&
                activity !is ThirdPartyAuthenticateWebViewActivity /// we do not show pin activity on webview
        }

        // Clears both failure counters together with setting the flag, so a later wrong entry
        // counts from zero again.
        fun setPinIsUnlocked() {
            prefs.setLastActiveTime()
            prefs.resetInvalidPinCount()
            prefs.resetInvalidPasswordCount()
            prefs.pinAuthorized = true
        }

        // True when the previous activity was this screen or the web login view. For
        // SetPINActivity it is true only while a PIN set is still required.
        fun isPinEnterOrSetRequired(): Boolean {
            val previousActivityName: String? = (AppDelegate.getAppContext() as AppDelegate).previousActivityName
            return (previousActivityName == EnterPINActivity::class.java.simpleName)
                || (SetPINActivity.isPinSetRequired()
                && previousActivityName == SetPINActivity::class.java.simpleName)
                || (previousActivityName == ThirdPartyAuthenticateWebViewActivity::class.java.simpleName)
        }

        /**
         * Function to determine if the previous activity was any activity involved in the enter pin process
         * EnterPINActivity, SetPINActivity
         * @return Boolean true if the previous activity was any activity involved in the enter pin process
         *                 false otherwise
         */
        fun isPinEnterOrSetPreviouslyOn(): Boolean {
            val previousActivityName: String? = (AppDelegate.getAppContext() as AppDelegate).previousActivityName
            return (previousActivityName == EnterPINActivity::class.java.simpleName)
                || previousActivityName == SetPINActivity::class.java.simpleName
        }
        // The short-circuit means activity!! runs only after isActivityValid has proved it
        // non-null. The last active time is stamped only when the user really leaves a valid
        // screen, not when the device locks or the screen turns off.
        fun onAppBackground(activity: Activity?) {
            if (isActivityValid(activity).not() ||
                    SystemUtility.isDeviceLockedOrScreenOff(activity!!)) {
                return
            }

            SharedPreferenceManager.getSharedInstance().setLastActiveTime()
        }

        // Func returns boolean based on whether the current active call has started after
        // the lock was started.
        fun shouldDismissPinAfterLiveEventUpdate(
            liveEventType: LiveEventChangeHandler.LiveEventType,
            isActive: Boolean,
            elapsedTime: Long,
        ): Boolean {
            // Events that are not active never lift the lock.
            if (!isActive) {
                return false
            }

            val prefs = SharedPreferenceManager.getSharedInstance()
            val secondsDuration = TimeUtility.getSecondsDurationFromElapsedTime(elapsedTime)
            // The call start is rebuilt by going back from now by the elapsed duration. Example:
            // now 2000 and a duration of 600 give a start of 1400.
            val callStartTime = TimeUtility.getCurrentTimeInSeconds() - secondsDuration
            val callStartedAt = DebugUtility.formatTime(callStartTime)

            val callDuration = AudioCallUtility.getCallDuration(elapsedTime)
            val lastActive: String = DebugUtility.formatTime(prefs.lastActiveTime)

            NetsfereLog.d(TAG, "${liveEventType.toString()} started at: $callStartedAt, duration: $callDuration, last active: $lastActive", false)
            // If call started before when the lock would have engaged
            if (callStartTime < prefs.lastActiveTime + prefs.calculatedPinSecondsToLock) {
                NetsfereLog.d(TAG, "lock disengaged because of live: $liveEventType", false)
                return true
            }

            NetsfereLog.d(TAG, "${liveEventType.toString()} started after lock was engaged", false)
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEnterPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is added before the empty-PIN check, so onDestroy always has a registration
        // to remove.
        addObservers()

        // finish() does not return, so the rest of onCreate still runs on this path.
        if (SharedPreferenceManager.getSharedInstance().pinValue.isEmpty()) {
            NetsfereLog.w(TAG, "onCreate NO PIN ENTER, no pin set", true)
            finish()
        }

        binding.enterPinHeaderLayout.dummyPart.requestFocus()
        showInvalidPinCount()
        initPinKeyboard()
        initBiometrics()
    }

    override fun onResume() {
        super.onResume()
        // if already authorized there is nothing to enter
        if (prefs.pinAuthorized) {
            finish()
        }

        // Same condition as initBiometrics: the user enabled biometrics, and the organisation
        // either does not require a PIN or allows biometrics. When it holds, the prompt opens on
        // every resume.
        if (prefs.pinBiometricsEnabled && (!prefs.pinOrgRequired || prefs.pinOrgBiometricsAllowed)) {
            if (BiometricsHelper.isSetUpForAuthentication(this, false)) {
                bioPrompt = BiometricsHelper.authenticate(this, this, getBiometricPrompt())
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancels a visible prompt when the screen leaves the foreground; onResume shows a new
        // one.
        bioPrompt?.let { BiometricsHelper.cancelAuthentication(it) }
    }

    override fun onDestroy() {
        MobilePrefsUpdated.deleteObserver(this)
        super.onDestroy()
    }

    private fun showInvalidPinCount() {
        // Example: two failures leave 3 attempts and show the message; zero failures give 5 and
        // keep it hidden; seven failures are clamped to 0.
        val numInputAttemptsRemaining = (5 - prefs.invalidPinCount).coerceAtLeast(0)
        if (numInputAttemptsRemaining < 5) {
            binding.enterPinHeaderLayout.pinEnteredErrorText.visibility = View.VISIBLE
            binding.enterPinHeaderLayout.pinEnteredErrorText.text = getString(
                R.string.pin_currentIncorrect_inputError,
                numInputAttemptsRemaining
            )
        }
    }

    private fun onNumberKeyClick(view: View) {
        val buttonTxt = (view as Button).text

        val text: Editable = binding.enterPinHeaderLayout.pinEditText.text
        // Entry is capped at the stored PIN's length. For a 4-digit PIN, a fifth tap is ignored.
        if (text.length < prefs.pinValue.length) {
            binding.enterPinHeaderLayout.pinEditText.append(buttonTxt)
            clearPinError()
        }
    }

    private fun onBackspaceKeyClick() {

        if(binding.enterPinHeaderLayout.pinEditText.text.isEmpty()) {
            return
        }

        // Removes only the last digit.
        binding.enterPinHeaderLayout.pinEditText.setText(binding.enterPinHeaderLayout.pinEditText.text.dropLast(1))
        clearPinError()
    }

    /**
     * The return value tells the long-click listener whether the press was consumed. An empty
     * field returns false and changes nothing.
     */
    private fun onClearClick(): Boolean {
        if(binding.enterPinHeaderLayout.pinEditText.text.isEmpty()) {
            return false
        }

        binding.enterPinHeaderLayout.pinEditText.setText("")
        clearPinError()

        return true
    }

    private fun onDoneKeyClick() {
        if(binding.enterPinHeaderLayout.pinEditText.text.isEmpty()) {
            return
        }

        // A correct PIN is handled inside verifyPin, which unlocks and finishes. Only the failure
        // path runs here.
        if(!verifyPin()) {
            prefs.incrementInvalidPinCount()
            // Shown before the field is cleared; setText does not call clearPinError, so the
            // message stays visible until the next key press.
            showInvalidPinCount()

            binding.enterPinHeaderLayout.pinEditText.setText("")

            // Same limit of five as in showInvalidPinCount. Reaching it sends the user to set a
            // new PIN, and this screen closes.
            if (prefs.invalidPinCount >= 5) {
                SetPINActivity.startActivity(this, SetPINActivity.StartActivityOptions.REQUIRE_SET_PIN)
                finish()
            }
        }
    }

    private fun forgotPin() {
        SetPINActivity.startActivity(this, SetPINActivity.StartActivityOptions.FORGET_PIN)
        finish()
    }

    private fun verifyPin(): Boolean {
        // A plain string comparison of the typed text against the stored PIN.
        return when(binding.enterPinHeaderLayout.pinEditText.text.toString() == prefs.pinValue) {
            true -> {
                unlock()
                true
            }
            false -> {
                false
            }
        }
    }

    private fun unlock() {
        //launch view emergency message related view after unlock app
        Utils.setPinIsUnlocked()
        // Only when the user came from the emergency notification screen. One unread emergency
        // broadcast opens its conversation; several open the main screen with the Emergency extra;
        // a null set does nothing.
        if ((AppDelegate.getAppContext() as AppDelegate).previousActivityName.equals(EmergencyNotificationActivity::class.java.simpleName)) {
            val broadcastIds = UnreadHelper.getUnreadEmergencyBroadcastIds()
            broadcastIds?.let {
                if (it.size == 1) {
                    val conversationId = broadcastIds.iterator().next()
                    val intent = Intent(this, ChatFragmentActivity::class.java)
                    intent.putExtra("ConversationId", conversationId)
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("Emergency", true)
                    RedirectUtility.startMainActivity(this, intent)
                }
            }
        }

        // if org has mfa on we need to decide when/if to show the mfa setup screen
        SharedPreferenceManager.getSharedInstance().mfaPolicy
        // The activity finishes in both branches; if an MFA setup dialog is needed it is shown
        // first.
        val mfaDlg: Dialog? = MfaHelper.showMfaSetupDialogIfNeeded(this)
        if (mfaDlg != null) {
            mfaDlg.show()
            finish()
        } else {
            finish()
        }
    }

    private fun clearPinError() {
        // INVISIBLE keeps the message's layout space, so the keypad does not shift.
        if (binding.enterPinHeaderLayout.pinEnteredErrorText.visibility == View.VISIBLE) {
            binding.enterPinHeaderLayout.pinEnteredErrorText.visibility = View.INVISIBLE
        }
    }

    /**
     * The empty body swallows Back, so the screen cannot be left without unlocking, resetting or a
     * preference change.
     */
    override fun onBackPressed() {
        // back is disabled while the pin has to be entered
    }

    private fun initPinKeyboard() {
        binding.layoutPinKeyboard.apply {
            // All digit keys share one handler, which takes the digit from the button's label.
            pin0Button.setOnClickListener(::onNumberKeyClick)
            pin1Button.setOnClickListener(::onNumberKeyClick)
            pin2Button.setOnClickListener(::onNumberKeyClick)
            pin3Button.setOnClickListener(::onNumberKeyClick)
            pin4Button.setOnClickListener(::onNumberKeyClick)
            pin5Button.setOnClickListener(::onNumberKeyClick)
            pin6Button.setOnClickListener(::onNumberKeyClick)
            pin7Button.setOnClickListener(::onNumberKeyClick)
            pin8Button.setOnClickListener(::onNumberKeyClick)
            pin9Button.setOnClickListener(::onNumberKeyClick)

            pinBackspaceButton.setOnClickListener { onBackspaceKeyClick() }
            // A long press on backspace clears the whole entry.
            pinBackspaceButton.setOnLongClickListener { onClearClick() }
            pinDoneButton.setOnClickListener { onDoneKeyClick() }
            forgotPinButton.setOnClickListener { forgotPin() }
        }
    }

    private fun initBiometrics() {
        // An organisation that requires a PIN but forbids biometrics gets no biometric button.
        if(prefs.pinOrgRequired) {
            if(!prefs.pinOrgBiometricsAllowed) {
                return
            }
        }

        if (prefs.pinBiometricsEnabled) {
            if (BiometricsHelper.isSetUpForAuthentication(this, false)) {
                // The divider and the button appear only when the device can authenticate, so the
                // keypad layout stays unchanged otherwise.
                binding.layoutPinKeyboard.buttonDividerView.visibility = View.VISIBLE
                binding.layoutPinKeyboard.biometricButton.visibility = View.VISIBLE
                binding.layoutPinKeyboard.biometricButton.text = getString(BiometricsHelper.getBiometricPinButtonStringRes(this))
                binding.layoutPinKeyboard.biometricButton.setOnClickListener {
                    bioPrompt = BiometricsHelper.authenticate(this, this, getBiometricPrompt())
                }
            }
        }
    }


    /**
     * Allows strong biometrics only, with explicit confirmation. Because the device credential is
     * not allowed, the negative button text is required by the AndroidX builder.
     */
    private fun getBiometricPrompt(): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setSubtitle(getString(BiometricsHelper.getBiometricPinPromptStringRes(this)))
            .setNegativeButtonText(getString(R.string.cancel_button))
            .setConfirmationRequired(true)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    /**
     * Takes the same unlock path as a correct PIN.
     */
    override fun onBiometricSuccess() {
        bioPrompt = null
        unlock()
    }

    /**
     * Failure only logs; the keypad stays usable for entering the PIN.
     */
    override fun onBiometricFailed(errorCode: Int, errString: CharSequence?) {
        bioPrompt = null
        NetsfereLog.d(TAG,"onBiometricFailed errorCode=$errorCode, errorString=$errString", false)
    }

    override fun onBiometricCanceled() {
        bioPrompt = null
    }

    /*
     * obeserver interface implementation for mobile prefs update
     */
    fun addObservers() {
        MobilePrefsUpdated.addObserver(this)
    }

    /**
     * Any MobilePrefsUpdated notification re-checks the PIN settings.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is MobilePrefsUpdated) {
            onPinSettingsChanged()
        }
    }

    /**
     * If the stored PIN has been removed, there is nothing left to enter, so the screen closes.
     */
    private fun onPinSettingsChanged() {
        if (prefs.pinValue.isEmpty()) {
            finish()
        }
    }
}
