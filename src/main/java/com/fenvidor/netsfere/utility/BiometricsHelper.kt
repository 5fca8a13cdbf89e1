/*
 * Stores a password behind biometric authentication and reads it back, using an AES key in the
 * Android Keystore under the alias "NetSferePassword". saveLogin creates the key if needed and
 * opens an encrypt cipher. It then shows a BiometricPrompt carrying that cipher, and on success
 * the Base64 ciphertext and IV go into SharedPreferenceManager with userBiometricAuth set to true.
 * authenticateLogin rebuilds a decrypt cipher from the stored IV, prompts, and hands the decrypted
 * password to its callback, so a successful save must come before any login. clearLogin wipes the
 * preferences and the key together. The other methods check device readiness, choose
 * hardware-specific string resources and toggle the overlay views, and all of them share one
 * lazily set executor and BiometricManager.
 */
package com.fenvidor.netsfere.utility

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.LayoutBiometricOverlayBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.concurrent.Executor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * A Kotlin object, so its lateinit fields are one set shared by every caller in the process, and
 * no method here synchronizes access to them.
 */
object BiometricsHelper {

    /**
     * Assigned once by initBiometrics from the first context it sees, and kept for every later
     * call.
     */
    private lateinit var biometricManager: BiometricManager
    /**
     * The main executor, so every prompt callback below runs on the main thread.
     */
    private lateinit var executor: Executor

    /**
     * The && short-circuits, so when the organization flag is off no permission, enrollment or
     * lock-screen check runs.
     */
    fun isBiometricLoginAllowed(context: Context, showMessages: Boolean): Boolean =
        SharedPreferenceManager.getSharedInstance().orgBiometricAuth &&
            this.isSetUpForAuthentication(context, showMessages)

    /**
     * Exposed as a static method to Java callers.
     */
    @JvmStatic
    fun saveLoginIfAllowed(
        activity: AppCompatActivity,
        binding: LayoutBiometricOverlayBinding,
        password: String,
        saveLoginCallback: BiometricSaveLoginCallback,
        nextActionCallback: () -> Unit
    ) {
        // showMessages is false, so an unready device shows no dialog and simply moves on to the
        // next action.
        if (!this.isBiometricLoginAllowed(activity, false)) {
            nextActionCallback()
            return
        }
        activity.runOnUiThread {
            val biometricPrompt = this.saveLogin(activity, password, saveLoginCallback)
            // A null prompt means no key or cipher could be set up. The next step runs right away,
            // and no overlay is shown.
            if (biometricPrompt == null) {
                nextActionCallback()
                return@runOnUiThread
            }
            // The cancel button is the only way this method reaches nextActionCallback once a
            // prompt is up. Success and failure of the prompt go to saveLoginCallback instead.
            this.showBiometricOverlay(
                activity,
                binding,
                activity.getString(R.string.biometric_save_detailedText)
            ) {
                // The prompt may already be gone by the time this runs.
                biometricPrompt?.cancelAuthentication()
                nextActionCallback()
            }
        }
    }

    /**
     * Checks run in a fixed order: the runtime permission, the BIOMETRIC_STRONG status, the secure
     * lock screen, and finally any pending enrollment message. For example, with showMessages
     * true, nothing enrolled and fingerprint hardware, the fingerprint enroll text is chosen. If a
     * lock screen is set, that text is shown and false is returned. If not, only the lock-screen
     * message appears, and false is returned before the enroll text is reached.
     */
    fun isSetUpForAuthentication(context: Context, showMessages: Boolean): Boolean {
        // Zero means no enrollment message is waiting to be shown.
        var messageResId = 0
        // API levels below 28 (P) need USE_FINGERPRINT, while 28 and above need USE_BIOMETRIC. A
        // missing permission fails quietly, even when showMessages is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.USE_FINGERPRINT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                NetsfereLog.d(TAG, "Permission not granted: " + Manifest.permission.USE_FINGERPRINT, false)
                return false
            }
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.USE_BIOMETRIC
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            NetsfereLog.d(TAG, "Permission not granted: " + Manifest.permission.USE_BIOMETRIC, false)
            return false
        }
        val canAuthenticate: Int = this.getCanAuthenticate(context)
        if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            // Only the "none enrolled" status may continue, and only so that a message can be
            // shown. Without showMessages it fails at once.
            when (canAuthenticate) {
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    if (showMessages) {
                        // Hardware is tested in order fingerprint, face, iris. A device with both
                        // fingerprint and face gets the fingerprint wording.
                        messageResId = when {
                            this.isFingerprintAvailable(context) -> {
                                R.string.biometric_enrollFingerprint_toastText
                            }

                            this.isFaceAvailable(context) -> {
                                R.string.biometric_enrollFaceUnlock_toastText
                            }

                            this.isIrisAvailable(context) -> {
                                R.string.biometric_enrollIrisScan_toastText
                            }

                            else -> {
                                R.string.biometric_enroll_toastText
                            }
                        }
                    } else {
                        return false
                    }
                }

                else -> {
                    // Any other status, such as no hardware or hardware unavailable, is logged and
                    // rejected without a message.
                    NetsfereLog.d(TAG, "canAuthenticate status: $canAuthenticate", false)
                    return false
                }
            }
        }
        // This runs before the enrollment message is shown, so a missing lock screen takes
        // priority over missing enrollment.
        if (!this.checkIfIsDeviceSecure(context, showMessages)) {
            NetsfereLog.d(TAG, "Biometrics device not secure", false)
            return false
        }
        // A message is only pending when nothing is enrolled, so the result is still false after
        // the dialog.
        if (messageResId != 0) {
            DialogUtility.showInfoMessage(context, messageResId, true)
            return false
        }
        return true
    }

    /**
     * Treats "hardware present but nothing enrolled" as capable, unlike isSetUpForAuthentication.
     * It checks neither permissions nor the lock screen.
     */
    fun isCapable(context: Context): Boolean {
        val canAuthenticate: Int = this.getCanAuthenticate(context)
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
            canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    fun cancelAuthentication(biometricPrompt: BiometricPrompt) {
        biometricPrompt.cancelAuthentication()
    }

    /**
     * Idempotent: only the first context is used, and later contexts are ignored for both fields.
     */
    private fun initBiometrics(context: Context) {
        if (!this::executor.isInitialized) {
            executor = ContextCompat.getMainExecutor(context)
        }
        if (!this::biometricManager.isInitialized) {
            biometricManager = BiometricManager.from(context)
        }
    }

    /**
     * Authenticates without a CryptoObject, so no key is unlocked. The returned prompt lets the
     * caller cancel it later.
     */
    fun authenticate(
        context: FragmentActivity,
        callback: BiometricAuthenticateCallback,
        promptInfo: BiometricPrompt.PromptInfo
    ): BiometricPrompt {
        initBiometrics(context)
        val biometricPrompt = BiometricPrompt(
            context,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only the user's own cancel and the negative button count as cancellation.
                    // Every other error code, such as lockout or timeout, is passed on as a
                    // failure.
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)) {
                        callback.onBiometricCanceled()
                    } else {
                        callback.onBiometricFailed(errorCode, errString)
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    callback.onBiometricSuccess()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // Fires when a biometric is read but not recognized, while the prompt stays
                    // open. It can therefore arrive several times, always as code 0 with null
                    // text.
                    callback.onBiometricFailed(0, null)
                }
            }
        )
        biometricPrompt.authenticate(promptInfo)
        return biometricPrompt
    }

    /**
     * Returns null without showing a prompt and without calling the callback when the user has not
     * opted in, the device is not ready, no IV or key is stored, or the cipher cannot be
     * initialized.
     */
    fun authenticateLogin(
        context: Context,
        callback: BiometricLoginCallback,
        fragmentActivity: FragmentActivity
    ): BiometricPrompt? {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        if (!sharedPreferenceManager.userBiometricAuth || !this.isBiometricLoginAllowed(context, false)) {
            return null
        }
        val encryptionIV = sharedPreferenceManager.encryptionIV
        // The IV written by a successful save and the Keystore key are both required to decrypt
        // the stored password.
        if (encryptionIV.isBlank() || !this.hasSecretKeyForLogin()) {
            return null
        }
        val cipher: Cipher = this.getCipher()
        val secretKeyForLogin = this.getSecretKeyForLogin()
        if (secretKeyForLogin == null) {
            return null
        }
        // Decryption needs the exact IV that encryption produced. Base64 decoding ignores the line
        // break that DEFAULT encoding added.
        val iv = Base64.decode(encryptionIV, Base64.DEFAULT)
        try {
            // Initializing a user-authentication key succeeds before any biometric is given. The
            // cipher is only authorized for use once the prompt below succeeds.
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKeyForLogin,
                IvParameterSpec(iv)
            )
        } catch (e: Exception) {
            NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            // The key becomes permanently invalid when a new biometric is enrolled (see
            // setInvalidatedByBiometricEnrollment) or the lock screen is removed. The stored
            // ciphertext can then never be decrypted, so everything is wiped and the user must
            // save again. Other exceptions leave the saved data in place.
            if (e is NullPointerException || (e is KeyPermanentlyInvalidatedException)) {
                this.clearLogin()
            }
            return null
        }
        this.initBiometrics(context)
        // The key was confirmed at the earlier check, so this normally returns true without
        // generating a new key.
        if (!this.initSecretKeyForLogin()) {
            return null
        }
        val biometricPromptForAuthenticateLogin: BiometricPrompt =
            this.getBiometricPromptForAuthenticateLogin(fragmentActivity, callback)
        // Wrapping the cipher in a CryptoObject ties it to this authentication. The success
        // callback gets the authorized cipher back.
        biometricPromptForAuthenticateLogin.authenticate(
            this.getBiometricPromptInfoForAuthenticateLogin(context),
            BiometricPrompt.CryptoObject(cipher)
        )
        return biometricPromptForAuthenticateLogin
    }

    /**
     * Creates the key on first use. Returns null, with no callback, if key creation, key lookup or
     * cipher setup fails.
     */
    fun saveLogin(
        context: FragmentActivity,
        password: String,
        callback: BiometricSaveLoginCallback
    ): BiometricPrompt? {
        if (!this.hasSecretKeyForLogin()) {
            if (!this.generateSecretKeyForLogin()) {
                return null
            }
        }
        val cipher: Cipher = this.getCipher()
        val secretKeyForLogin = this.getSecretKeyForLogin()
        if (secretKeyForLogin == null) {
            return null
        }
        try {
            // No IV is passed, so the cipher picks a fresh random one. The success callback reads
            // it back through cipher.iv for storage.
            cipher.init(Cipher.ENCRYPT_MODE, secretKeyForLogin, SecureRandom())
        } catch (e: Exception) {
            NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            return null
        }
        this.initBiometrics(context)
        // The key was already ensured above, so the result is not needed here.
        this.initSecretKeyForLogin()
        val biometricPromptForSaveLogin: BiometricPrompt =
            this.getBiometricPromptForSaveLogin(context, password, callback)
        biometricPromptForSaveLogin.authenticate(
            this.getBiometricPromptInfoForSaveLogin(context),
            BiometricPrompt.CryptoObject(cipher)
        )
        return biometricPromptForSaveLogin
    }

    /**
     * Clears the preferences first and then deletes the key. Afterwards isLoginSaved returns
     * false, and authenticateLogin returns null because userBiometricAuth is false.
     */
    fun clearLogin() {
        SharedPreferenceManager.getSharedInstance().encryptionIV = ""
        SharedPreferenceManager.getSharedInstance().encryptedPassword = ""
        SharedPreferenceManager.getSharedInstance().userBiometricAuth = false
        this.clearSecretKeyForLogin()
    }

    /**
     * True only when the IV, the ciphertext and the Keystore key all exist. An empty or
     * whitespace-only value counts as missing.
     */
    fun isLoginSaved(): Boolean {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val encryptionIV = sharedPreferenceManager.encryptionIV
        if (encryptionIV != null && !encryptionIV.isBlank()) {
            val encryptedPassword = sharedPreferenceManager.encryptedPassword
            if (encryptedPassword != null && !encryptedPassword.isBlank()) {
                return this.hasSecretKeyForLogin()
            }
        }
        return false
    }

    /**
     * Gives priority to a missing lock screen, then missing enrollment. Returns null in every
     * other case, including when biometrics are fully ready or when there is no hardware at all.
     */
    fun getBiometricLoginSettingDescriptionText(context: Context): String? {
        if (!this.isKeyguardSecure(context)) {
            return context.getString(R.string.settings_biometricLoginSecureLockNotSet_description)
        }
        return if (this.hasNoneEnrolled(context)) {
            var stringResId = if (this.isFingerprintAvailable(context)) {
                R.string.settings_biometricLoginEnrollFingerprint_description
            } else if (this.isFaceAvailable(context)) {
                R.string.settings_biometricLoginEnrollFaceUnlock_description
            } else if (this.isIrisAvailable(context)) {
                R.string.settings_biometricLoginEnrollIrisScan_description
            } else {
                R.string.settings_biometricLoginEnroll_description
            }
            context.getString(stringResId)
        } else null
    }

    /**
     * Picks the login button label by hardware, with fingerprint first, then face, then iris, then
     * the generic label.
     */
    fun getBiometricLoginStringRes(context: Context): Int =
        if (this.isFingerprintAvailable(context)) {
            R.string.biometric_fingerprintLogin_button
        } else if (this.isFaceAvailable(context)) {
            R.string.biometric_faceUnlockLogin_button
        } else if (this.isIrisAvailable(context)) {
            R.string.biometric_irisScanLogin_button
        } else {
            R.string.biometric_login_button
        }

    /**
     * Same hardware order as getBiometricLoginStringRes, but for the PIN button label.
     */
    fun getBiometricPinButtonStringRes(context: Context): Int = if (this.isFingerprintAvailable(context)) {
        R.string.pin_fingerprintPin_button
    } else if (this.isFaceAvailable(context)) {
        R.string.pin_faceUnlockPin_button
    } else if (this.isIrisAvailable(context)) {
        R.string.pin_irisScanPin_button
    } else {
        R.string.pin_biometricsPin_button
    }

    /**
     * Same hardware order, for the PIN prompt text.
     */
    fun getBiometricPinPromptStringRes(context: Context): Int = if (this.isFingerprintAvailable(context)) {
        R.string.pin_fingerprintPin_text
    } else if (this.isFaceAvailable(context)) {
        R.string.pin_faceUnlockPin_text
    } else if (this.isIrisAvailable(context)) {
        R.string.pin_irisScanPin_text
    } else {
        R.string.pin_biometricsPin_text
    }

    /**
     * Reports only that the hardware exists, not that anything is enrolled.
     */
    private fun isFingerprintAvailable(context: Context): Boolean = context.packageManager.hasSystemFeature(
        PackageManager.FEATURE_FINGERPRINT
    )

    /**
     * FEATURE_FACE and FEATURE_IRIS exist from API 29 (Q), so older devices always report false.
     */
    private fun isFaceAvailable(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_FACE
        )

    private fun isIrisAvailable(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_IRIS
        )

    /**
     * Shows the lock-screen dialog only when showMessages is true, and returns false either way.
     */
    private fun checkIfIsDeviceSecure(context: Context, showMessages: Boolean): Boolean {
        if (!this.isKeyguardSecure(context)) {
            if (showMessages) {
                DialogUtility.showInfoMessage(
                    context,
                    context.getString(R.string.biometric_secureLockNotSet_toastText),
                    true
                )
            }
            return false
        }
        return true
    }

    /**
     * isDeviceSecure is true when a PIN, pattern or password protects the device.
     */
    private fun isKeyguardSecure(context: Context): Boolean {
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
    }

    private fun hasNoneEnrolled(context: Context): Boolean {
        return this.getCanAuthenticate(context) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    /**
     * Uses the same authenticator class as both prompts, so a success status here means the
     * prompts will accept the user's biometric.
     */
    private fun getCanAuthenticate(context: Context): Int {
        this.initBiometrics(context)
        return biometricManager.canAuthenticate(BIOMETRIC_AUTHENTICATORS_SAVE_LOGIN)
    }

    /**
     * Builds "AES/CBC/PKCS7Padding", which must match the block mode and padding of the generated
     * key or init fails. A new instance is made per operation because a Cipher carries its own
     * mode and IV state.
     */
    private fun getCipher(): Cipher {
        return Cipher.getInstance(
            KeyProperties.KEY_ALGORITHM_AES +
                "/" +
                KeyProperties.BLOCK_MODE_CBC +
                "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
    }

    /**
     * The Android Keystore takes no input stream, so load(null) only initializes it. Any exception
     * gives null, but only the listed types are logged.
     */
    private fun getKeyStore(): KeyStore? {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            return keyStore
        } catch (e: Exception) {
            if (e is NoSuchAlgorithmException || (e is CertificateException) || (e is KeyStoreException) || (e is IOException)) {
                NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            }
            return null
        }
    }

    /**
     * Returns null when the Keystore is unavailable, no entry has this alias, or lookup throws.
     * Every exception is swallowed, and only the listed types are logged.
     */
    private fun getSecretKeyForLogin(): SecretKey? {
        var secretKey: SecretKey? = null
        val keyStore = this.getKeyStore()
        try {
            secretKey = if (keyStore != null) {
                keyStore.getKey("NetSferePassword", null) as SecretKey?
            } else {
                null
            }
        } catch (e: Exception) {
            if (e is NoSuchAlgorithmException || (
                    e is KeyStoreException || (e is UnrecoverableKeyException)
					) || (e is InvalidKeyException)
            ) {
                NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            }
        }
        return secretKey
    }

    /**
     * Any failure, including an unavailable Keystore, is reported as "no key".
     */
    private fun hasSecretKeyForLogin(): Boolean {
        val keyStore = this.getKeyStore() ?: return false
        try {
            return keyStore.containsAlias("NetSferePassword")
        } catch (e: Exception) {
            if (e is KeyStoreException) {
                NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            }
        }
        return false
    }

    /**
     * A no-op when no key exists, so calling clearLogin repeatedly is harmless.
     */
    private fun clearSecretKeyForLogin() {
        if (!this.hasSecretKeyForLogin()) {
            return
        }
        val keyStore = this.getKeyStore() ?: return
        try {
            keyStore.deleteEntry("NetSferePassword")
        } catch (e: Exception) {
            if (e is KeyStoreException) {
                NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            }
        }
    }

    /**
     * Short-circuits, so a new key is generated only when none exists.
     */
    private fun initSecretKeyForLogin(): Boolean =
        hasSecretKeyForLogin() || this.generateSecretKeyForLogin()

    /**
     * The key uses the same alias as every lookup and serves both encrypt and decrypt with CBC and
     * PKCS7, matching getCipher. No validity duration is set, so each use of the key needs its own
     * biometric authentication through a CryptoObject. Returns false on any exception, and only
     * the listed types are logged.
     */
    private fun generateSecretKeyForLogin(): Boolean {
        try {
            this.generateSecretKeyForLogin(
                KeyGenParameterSpec.Builder(
                    "NetSferePassword",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build()
            )
            return true
        } catch (e: Exception) {
            if (e is NoSuchAlgorithmException ||
                (e is InvalidAlgorithmParameterException) ||
                (e is CertificateException) ||
                (e is IOException) ||
                (e is UnrecoverableKeyException) ||
                (e is KeyStoreException) ||
                (e is IllegalStateException)
            ) {
                NetsfereLog.e(TAG, e.javaClass.simpleName + ": " + e.message, e, false)
            }
            return false
        }
    }

    /**
     * Creating the generator with the "AndroidKeyStore" provider stores the key in the Keystore
     * under the spec's alias, not in app memory.
     */
    private fun generateSecretKeyForLogin(keyGenParameterSpec: KeyGenParameterSpec) {
        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
    }

    /**
     * A negative button text is required whenever device credentials are not among the allowed
     * authenticators. Without it, build() throws.
     */
    private fun getBiometricPromptInfoForSaveLogin(context: FragmentActivity): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.app_name))
            .setSubtitle(context.getString(R.string.biometric_save_subtitle))
            .setNegativeButtonText(context.getString(R.string.cancel_button))
            .setConfirmationRequired(true)
            .setAllowedAuthenticators(BIOMETRIC_AUTHENTICATORS_SAVE_LOGIN)
        return builder.build()
    }

    private fun getBiometricPromptForSaveLogin(
        context: FragmentActivity,
        password: String,
        callback: BiometricSaveLoginCallback
    ): BiometricPrompt {
        return BiometricPrompt(
            context,
            this.executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // On cancel, only the opt-in flag is cleared. Any earlier IV and ciphertext stay
                // stored, but authenticateLogin refuses them until a later save succeeds.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)) {
                        val sharedPreferenceManager =
                            SharedPreferenceManager.getSharedInstance()
                        sharedPreferenceManager.userBiometricAuth = false
                        callback.onBiometricSaveLoginCanceled()
                        return
                    }
                    NetsfereLog.d(
                        TAG,
                        "Authentication encryption error: $errString, code: $errorCode",
                        false
                    )
                    callback.onBiometricSaveLoginFailed(errorCode, errString)
                }

                // Encrypts with the default charset, the same one login decrypts with. PKCS7 pads
                // to whole 16-byte blocks, so a 7-byte password gives 16 bytes (24 Base64
                // characters), and a 16-byte password gives 32 bytes (44 characters).
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    val cipher: Cipher? = result.cryptoObject?.cipher
                    try {
                        val encryptedPassword = Base64.encodeToString(
                            cipher!!.doFinal(
                                password.toByteArray(Charset.defaultCharset())
                            ),
                            Base64.DEFAULT
                        )
                        // The IV is read after doFinal and is the one chosen at init. AES uses 16
                        // bytes, which encode to 24 Base64 characters plus DEFAULT's trailing
                        // newline.
                        val encryptionIV =
                            Base64.encodeToString(cipher.iv, Base64.DEFAULT)
                        val sharedPreferenceManager =
                            SharedPreferenceManager.getSharedInstance()
                        sharedPreferenceManager.encryptionIV = encryptionIV
                        sharedPreferenceManager.encryptedPassword = encryptedPassword
                        sharedPreferenceManager.userBiometricAuth = true
                        callback.onBiometricSaveLoginSuccess()
                    } catch (e: Exception) {
                        // Only these three cipher errors become a failure callback. Any other
                        // exception is rethrown on the main executor's thread.
                        if (e is IllegalBlockSizeException ||
                            e is InvalidKeyException ||
                            e is BadPaddingException
                        ) {
                            e.printStackTrace()
                            callback.onBiometricSaveLoginFailed(0, e.message)
                        } else {
                            throw e
                        }
                    }
                }

                // Like the generic prompt, this fires for each unrecognized biometric while the
                // prompt stays open.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    NetsfereLog.d(TAG, "Authentication encryption failed", false)
                    callback.onBiometricSaveLoginFailed(0, null)
                }
            }
        )
    }

    private fun getBiometricPromptForAuthenticateLogin(
        context: FragmentActivity,
        callback: BiometricLoginCallback
    ): BiometricPrompt {
        return BiometricPrompt(
            context,
            this.executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)) {
                        callback.onBiometricLoginCanceled()
                    } else {
                        callback.onBiometricLoginFailed(errorCode, errString)
                    }
                }

                // Decrypts the ciphertext stored by the save callback with the authorized cipher
                // and passes the plaintext to the callback.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    val cipher: Cipher? = result.cryptoObject?.cipher
                    super.onAuthenticationSucceeded(result)
                    try {
                        val sharedPreferenceManager =
                            SharedPreferenceManager.getSharedInstance()
                        callback.onBiometricLoginSuccess(
                            String(
                                cipher!!.doFinal(
                                    Base64.decode(
                                        sharedPreferenceManager.encryptedPassword,
                                        Base64.DEFAULT
                                    )
                                ), Charset.defaultCharset()
                            )
                        )
                    } catch (e: Exception) {
                        // Listed exceptions, such as BadPaddingException when the ciphertext and
                        // IV do not belong together, become a failure with code 0. Anything else
                        // is rethrown.
                        if (e is NoSuchAlgorithmException ||
                            e is IllegalBlockSizeException ||
                            e is InvalidKeyException ||
                            e is BadPaddingException ||
                            e is InvalidAlgorithmParameterException ||
                            e is CertificateException ||
                            e is IOException
                        ) {
                            NetsfereLog.e(
                                TAG,
                                e.javaClass.simpleName + ": " + e.message,
                                e,
                                false
                            )
                            callback.onBiometricLoginFailed(0, null)
                        } else {
                            throw e
                        }
                    }
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    callback.onBiometricLoginFailed(0, null)
                }
            }
        )
    }

    /**
     * Same settings as the save prompt, except the subtitle uses the hardware-specific login
     * wording.
     */
    private fun getBiometricPromptInfoForAuthenticateLogin(context: Context): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.app_name))
            .setSubtitle(context.getString(this.getBiometricLoginStringRes(context)))
            .setNegativeButtonText(context.getString(R.string.cancel_button))
            .setConfirmationRequired(true)
            .setAllowedAuthenticators(BIOMETRIC_AUTHENTICATORS_SAVE_LOGIN)
        return builder.build()
    }

    /**
     * Below API 28 (P) the method returns at once, so neither the info text nor the cancel button
     * appears. From API 28, the cancel button appears immediately, while the background and text
     * appear 100 ms later on the main looper.
     */
    fun showBiometricOverlay(
        activity: AppCompatActivity,
        binding: LayoutBiometricOverlayBinding,
        biometricInfo: String,
        listener: View.OnClickListener?
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The delayed block skips the view changes if the activity has finished or been
            // destroyed during the delay.
            if (!activity.isFinishing && !activity.isDestroyed &&
                binding.biometricInfoTextView.text != null
            ) {
                binding.biometricInfoBackgroundShadowView.visibility = VISIBLE
                binding.biometricInfoBackgroundView.visibility = VISIBLE
                binding.biometricInfoTextView.text = biometricInfo
                binding.biometricInfoTextView.visibility = VISIBLE
            }
        }, 100)
        binding.cancelButton.visibility = VISIBLE
        binding.cancelButton.setOnClickListener {
            // Hides the overlay before calling the listener, so the listener sees it already gone.
            this.hideBiometricOverlay(binding)
            listener?.onClick(it)
        }
    }

    /**
     * Hides all four views on every API level. Calling it again changes nothing.
     */
    fun hideBiometricOverlay(binding: LayoutBiometricOverlayBinding) {
        binding.biometricInfoBackgroundShadowView.visibility = GONE
        binding.biometricInfoBackgroundView.visibility = GONE
        binding.biometricInfoTextView.visibility = GONE
        binding.cancelButton.visibility = GONE
    }

    /**
     * Allows only strong (class 3) biometrics. The same value drives canAuthenticate and both
     * prompts, so the readiness check matches what the prompts accept.
     */
    private const val BIOMETRIC_AUTHENTICATORS_SAVE_LOGIN =
        BiometricManager.Authenticators.BIOMETRIC_STRONG

    /**
     * A failure with code 0 and null text means an unrecognized biometric, not a prompt error.
     */
    interface BiometricAuthenticateCallback {
        fun onBiometricSuccess()

        fun onBiometricFailed(errorCode: Int, errString: CharSequence?)

        fun onBiometricCanceled()
    }

    /**
     * Failure code 0 comes with the exception message for cipher errors, or with null text for an
     * unrecognized biometric.
     */
    interface BiometricSaveLoginCallback {
        fun onBiometricSaveLoginSuccess()

        fun onBiometricSaveLoginFailed(errorCode: Int, errString: CharSequence?)

        fun onBiometricSaveLoginCanceled()
    }

    /**
     * Success carries the decrypted password as plain text.
     */
    interface BiometricLoginCallback {
        fun onBiometricLoginSuccess(password: String)

        fun onBiometricLoginCanceled()

        fun onBiometricLoginFailed(errorCode: Int, errString: CharSequence?)
    }
}
