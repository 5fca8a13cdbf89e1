/*
 * Tests e-mail MFA end to end against the rule's server: turning it on in the settings, being
 * asked for it at sign-in, and turning it off. Each code is read from the server's mail store for
 * one account, and enterMailedCode waits for a given number of mails so that it always enters the
 * newest code. The second test seeds the MFA option on the stored user directly instead of setting
 * it up through the screens.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/**
 * MFA by e-mail: set up from the settings with a code the stand-in mails and checks; the next
 * sign-in asks for a new code before the session opens.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MfaTest {
    /**
     * The one account every test here uses. The same address is also the key of its mailbox in the
     * server's store.
     */
    private static final String IVO = "ivo@birch.example";

    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void emailMfaIsSetUpInTheSettingsAndAskedForAtTheNextSignIn() {
        MainDrawerActivity main = app.signIn(IVO, "ivo-secret-9");
        SettingsFragmentActivity settings = app.openSettings(main);
        settings.findViewById(R.id.mfa_option_layout).performClick();
        MFASetActivity mfaSet = app.next(settings);
        ((CompoundButton) mfaSet.findViewById(R.id.mfa_enable_switch)).setChecked(true);
        mfaSet.findViewById(R.id.mfa_email_row).findViewById(R.id.mfa_method_setup_button).performClick();
        MFAConfigureActivity configure = app.next(mfaSet);
        configure.findViewById(R.id.mfa_add_update_button).performClick();
        enterMailedCode(configure, 1);
        idleUntil(() -> configure.findViewById(R.id.mfa_enable_disable_message_layout).isShown(), "the method's confirmation");

        Store.User ivo = app.server.store.userByEmail(IVO);
        // Setting up e-mail MFA must leave exactly one option on the server, of type "email".
        assertEquals(1, ivo.mfaOptions.length());
        assertEquals("email", ivo.mfaOptions.optJSONObject(0).optString("mfaType"));

        // Logs out so the following sign-in starts from the intro screen.
        app.logOut(main);
        assertTrue(app.next(main) instanceof IntroScreenActivity);
        LoginActivity login = app.logIn(IVO, "ivo-secret-9").get();
        // The sign-in is stopped for a code: a second mail, whose code must be entered before the
        // main screen opens.
        enterMailedCode(login, 2);
        MainDrawerActivity signedIn = app.next(login);
        assertTrue(signedIn.findViewById(R.id.nav_host_fragment).isShown());
        // The code sign-in opens exactly one session for the user.
        assertEquals(1, app.server.sessionsOf(ivo.id));
    }

    @Test
    public void mfaRemovalStillAsksForTheMailedCodeAfterTheUserReadTheMail() throws Exception {
        Store.User ivo = app.server.store.userByEmail(IVO);
        // Gives the user an e-mail MFA option directly in the store, so sign-in already asks for a
        // code.
        ivo.mfaOptions = new JSONArray().put(new JSONObject().put("mfaType", "email").put("destination", IVO).put("isDefault", true));
        LoginActivity login = app.logIn(IVO, "ivo-secret-9").get();
        enterMailedCode(login, 1);
        SettingsFragmentActivity settings = app.openSettings(app.next(login));
        settings.findViewById(R.id.mfa_option_layout).performClick();
        MFASetActivity mfaSet = app.next(settings);
        ((CompoundButton) mfaSet.findViewById(R.id.mfa_enable_switch)).setChecked(false);
        // Accepts the dialog that turning the switch off brings up. The removal code's mail then
        // follows as mail 2.
        confirm();
        idleUntil(() -> app.server.store.mails.getOrDefault(IVO, List.of()).size() == 2, "the removal code's mail");

        // Sends the app to the background and back to the MFA screen, standing for the user
        // leaving to read the mail.
        app.toBackgroundAndBackTo(mfaSet);
        enterMailedCode(mfaSet, 2);
        // MFA is removed only once the second code is verified, which leaves the user's option
        // list empty.
        idleUntil(() -> ivo.mfaOptions.length() == 0, "MFA removed at the server");
    }

    /** Waits for the code section and the stand-in's mail, then enters its code and verifies. */
    private void enterMailedCode(Activity screen, int mails) {
        // Waits for an exact mail count, so that the code of an earlier mail is never entered by
        // mistake.
        idleUntil(() -> screen.findViewById(R.id.mfa_code_editText).isShown()
                && app.server.store.mails.getOrDefault(IVO, List.of()).size() == mails, "the code's mail");
        ((TextView) screen.findViewById(R.id.mfa_code_editText)).setText(app.mailedCode(IVO));
        screen.findViewById(R.id.verify_button).performClick();
    }
}
