/*
 * Runs sign-up from the intro screen, then activation through the mailed link, and ends with a
 * fresh sign-in, checking the account's state in the server's store at each step. SignUpActivity
 * must load a region before sign-up can go through; the second test taps sign-up before any region
 * has loaded and expects the region error. The helpers set and read field text directly, without
 * key events.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.utility.security.AESEncryption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Sign-up from the intro screen on the anchor host that the e-mail's domain picks (reached through
 * AnchorHosts, the proxy setting that sends those names to the stand-in), then activation through the
 * mailed link (address and code) and keys the client makes; afterwards the new account signs in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignUpTest {
    /**
     * A new rule per test gives each test an empty mail box and a fresh store.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void newOrganizationSignsUpActivatesThroughTheMailedLinkAndSignsIn() {
        IntroScreenActivity intro = app.open(new Intent(RuntimeEnvironment.getApplication(), IntroScreenActivity.class));
        intro.findViewById(R.id.sign_up_button).performClick();
        SignUpActivity signUp = app.next(intro);
        // Focus is placed on the e-mail field and then moved away after typing; the region wait
        // comes only after that move.
        signUp.findViewById(R.id.email_text).requestFocus();
        type(signUp, R.id.email_text, "lena@maple.example");
        signUp.findViewById(R.id.organization_name_text).requestFocus();
        // The organisation name and the user's name are typed only once the region field reads
        // "North America".
        idleUntil(() -> text(signUp, R.id.region_text).equals("North America"), "the regions of the anchor host");
        type(signUp, R.id.organization_name_text, "Maple Clinic");
        type(signUp, R.id.name_text, "Lena Park");
        ((CheckBox) signUp.findViewById(R.id.terms_accept_checkBox)).setChecked(true);
        signUp.findViewById(R.id.button_signup).performClick();

        // app.next gives the activity that the given screen started.
        SignUpSuccessActivity success = app.next(signUp);
        assertTrue(shownText(success.getWindow().getDecorView()).containsAll(List.of("Maple Clinic", "lena@maple.example")));
        Store.User lena = app.server.store.userByEmail("lena@maple.example");
        // Before activation the account is "provisioned", already tied to the new organisation and
        // its region.
        assertEquals("provisioned", lena.state);
        assertEquals("Maple Clinic", lena.org.name);
        assertEquals("North America", lena.org.region);
        success.findViewById(R.id.resend_email_text).performClick();
        // A count of 2 means the sign-up mail plus the resent one.
        idleUntil(() -> app.server.store.mails.get("lena@maple.example").size() == 2, "the activation mail again");
        idleUntil(() -> success.getString(R.string.signUp_activationResent_toastText).equals(ShadowToast.getTextOfLatestToast()), "the toast");

        // the activation mail's link opens the activation screen with the address and the code
        CreateAccountFragmentActivity activation = app.next(app.openMailedLink("lena@maple.example"));
        // The activation screen has to reach the step whose button carries the activate text
        // before the passwords are typed.
        idleUntil(() -> text(activation, R.id.activate_button).equals(activation.getString(R.string.activate_button)), "the password step");
        type(activation, R.id.password_text, "maple-leaf-12");
        type(activation, R.id.re_password_text, "maple-leaf-12");
        ((CheckBox) activation.findViewById(R.id.terms_accept_checkBox)).setChecked(true);
        activation.findViewById(R.id.activate_button).performClick();

        MainDrawerActivity main = app.next(activation);
        assertEquals("active", lena.state);
        // The stored hash must equal the one AESEncryption computes from the password and e-mail,
        // so the server keeps the value the client derived.
        assertEquals(new AESEncryption().getPasswordHash("maple-leaf-12", "lena@maple.example"), lena.passwordHash);

        app.logOut(main);
        // Logging out returns the app to the intro screen.
        assertTrue(app.next(main) instanceof IntroScreenActivity);
        app.signIn("lena@maple.example", "maple-leaf-12");
        // Exactly one session for the new user after signing in again.
        assertEquals(1, app.server.sessionsOf(lena.id));
    }

    @Test
    public void signUpTappedBeforeTheRegionsHaveLoadedAsksForARegion() {
        // This test never leaves the e-mail field, and the address is malformed, so the tap comes
        // before any region has been loaded.
        IntroScreenActivity intro = app.open(new Intent(RuntimeEnvironment.getApplication(), IntroScreenActivity.class));
        intro.findViewById(R.id.sign_up_button).performClick();
        SignUpActivity signUp = app.next(intro);
        type(signUp, R.id.email_text, "mia.holm@@maple");
        signUp.findViewById(R.id.button_signup).performClick();
        // The region error text is set, and the next line checks that it is visible.
        assertEquals(signUp.getString(R.string.signUp_region_inputError), text(signUp, R.id.region_error_text));
        assertTrue(signUp.findViewById(R.id.region_error_text).isShown());
    }

    /**
     * setText writes the field directly; no key events or focus changes are produced.
     */
    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /**
     * Used both for input fields and for buttons, since a Button is a TextView.
     */
    private static String text(Activity screen, int field) {
        return ((TextView) screen.findViewById(field)).getText().toString();
    }
}
