/*
 * Drives a signed-in app through a trip to the background and back while the device reports that
 * biometrics are available and the lock screen is secure. It then checks that the PIN screen shown
 * on return is cleared by a successful biometric prompt rather than by typed digits. The shadows
 * are set before sign-in so they are in place when the PIN screen opens. The PIN reaches this
 * device only through sync, so the test waits for it before sending the app to the background.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.server.AppOnServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * A PIN set on another device (kept by the stand-in, synced to this one) locks the app after the
 * background, and a device with biometrics and a secure lock screen (Robolectric's shadows) unlocks
 * it without the PIN, as the organisation's policy allows.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PinBiometricUnlockTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void syncedPinLockIsUnlockedWithBiometrics() {
        // Grants USE_BIOMETRIC to the test application, which is needed for a biometric prompt to
        // be offered at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        MainDrawerActivity main = app.signIn("lou@quarry.example", "lou-secret-12");
        // Going to the background before the synced PIN is stored would leave no PIN to ask for,
        // so the loop runs until the local value matches.
        idleUntil(() -> "1357".equals(SharedPreferenceManager.getSharedInstance().getPINValue()), "the synced PIN");

        app.toBackgroundAndBackTo(main);
        EnterPINActivity enter = app.next(main);
        // The prompt is shown after the PIN screen starts, not with it, so the loop polls until a
        // current prompt exists before authenticating it.
        idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, "the biometric prompt");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idleUntil(enter::isFinishing, "the unlock");
        // A finishing PIN screen alone does not prove the unlock, so the stored authorized flag is
        // checked as well.
        assertTrue(SharedPreferenceManager.getSharedInstance().getPinAuthorized());
    }
}
