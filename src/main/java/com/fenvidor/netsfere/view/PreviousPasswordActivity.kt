/*
 * Reads the response with the typed getParcelableExtra from API 33 on and the deprecated form
 * before that, and closes at once when it is missing. Enter runs a fixed chain: decrypt the stored
 * private key with the email and the typed password, store it in AppDelegate, decrypt the
 * challenge, then pass both to ThirdPartyAuthHelper and close. Any failing step shows the same
 * alert and leaves the screen open for another try.
 */
package com.fenvidor.netsfere.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityPreviousPasswordBinding
import com.fenvidor.netsfere.model.ThirdPartyAuthorizedAuthResponseModel
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.security.AESEncryption

/**
 * After a third-party sign-in whose account still has a key from password sign-in, asks for that
 * previous password: it decrypts the old private key and the server challenge, which go back to
 * the server to keep the key ("authResponse" extra from ThirdPartyAuthHelper). Skipping signs in
 * without the previous key.
 */
class PreviousPasswordActivity : NSHomeUpActivity() {

    private lateinit var binding: ActivityPreviousPasswordBinding
    private lateinit var authResponse: ThirdPartyAuthorizedAuthResponseModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviousPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val response: ThirdPartyAuthorizedAuthResponseModel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("authResponse", ThirdPartyAuthorizedAuthResponseModel::class.java)
            else
                @Suppress("DEPRECATION") intent.getParcelableExtra("authResponse")
        // Without a response nothing can be decrypted, so the screen closes before the buttons are
        // wired.
        if (response == null) {
            finish()
            return
        }
        authResponse = response
        binding.emailTextView.text = authResponse.email
        binding.enterButton.setOnClickListener { onEnterClicked() }
        binding.skipButton.setOnClickListener { onSkipClicked() }
    }

    private fun onEnterClicked() {
        UIViewUtility.hideSoftKeyboard(this)
        // Null text counts as empty and shows the required-field error on the password layout.
        val password = binding.passwordLayout.passwordText.text?.toString() ?: ""
        if (password.isEmpty()) {
            UIViewUtility.setTextInputLayoutError(this, R.id.password_layout, R.string.password_required_inputError)
            return
        }
        // The key ciphertext and IV from the response are decrypted with the email and the typed
        // password.
        val privateKeyHex = CryptoUtility.decryptPrivateKey(
            AESEncryption(), authResponse.privateKeyCt, authResponse.privateKeyIv, authResponse.email, password
        )
        // A null key stops here, before anything is stored in AppDelegate.
        if (privateKeyHex == null) {
            DialogUtility.showAlert(this, R.string.alert_alertTitle, R.string.InvLog)
            return
        }
        // The challenge is decrypted with the recovered key, as in the password sign-in.
        AppDelegate.setPrivateKeyHex(privateKeyHex)
        val challenge = try {
            CryptoUtility.decryptChallenge(authResponse.challengeCt, authResponse.challengeIv, authResponse.challengePubKey)
        } catch (e: Exception) {
            null
        }
        if (challenge == null) {
            DialogUtility.showAlert(this, R.string.alert_alertTitle, R.string.InvLog)
            return
        }
        ThirdPartyAuthHelper.redirectForAuthenticationPreviousKey(
            this, authResponse.email, authResponse.organizationId, authResponse.userId,
            privateKeyHex, authResponse.publicKey ?: "", authResponse.challengeId ?: "", challenge
        )
        // The screen closes once the sign-in is handed off, so going back does not return to the
        // password form.
        finish()
    }

    /** The sign-in it goes on to hands its result (the session) on to the screen that asked for the sign-in. */
    override fun startActivity(intent: Intent) {
        // addFlags returns the same intent, so the flag goes along with whatever is started.
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
    }

    private fun onSkipClicked() {
        // Skipping sends only the identity and the challenge id; no key or decrypted challenge is
        // passed.
        ThirdPartyAuthHelper.redirectForAuthenticationNoPreviousKey(
            this, authResponse.email, authResponse.organizationId, authResponse.userId, authResponse.challengeId ?: ""
        )
        finish()
    }
}
