/*
 * Runs the password flows: a reset requested on the forgot screen and completed through the mailed
 * link, a change from the settings, and the failure and empty-input paths. Results are read from
 * the latest Robolectric dialog through message(), from the latest toast, and from the user record
 * in the rule's store, whose hash must equal AESEncryption's hash of the new password and the
 * e-mail. assertOnlyNewPasswordSignsIn then proves the switch on the log-in screen: the old
 * password is refused and the new one opens the main screen with one session.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Password jobs against the stand-in: forgot (a link with the reset code mailed) and reset through
 * it, and change from the settings; afterwards only the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PasswordTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void forgottenPasswordIsResetThroughTheMailedLink() {
        LoginActivity login = app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The address is typed only on the log-in screen, so the forgot screen must carry it over
        // for the reset request to succeed.
        type(login, R.id.email_text, "gil@birch.example");
        login.findViewById(R.id.forgot_password_button).performClick();
        ForgotPasswordActivity forgot = app.next(login);
        forgot.findViewById(R.id.button_reset_password).performClick();
        // The answer arrives asynchronously, so the alert text is polled; message() yields ""
        // until an alert is showing.
        idleUntil(() -> message().equals(forgot.getString(R.string.resetPassword_success_alertText)), "the reset request's answer");

        // the reset mail's link opens the reset screen with the address and the code
        ResetPasswordActivity reset = app.next(app.openMailedLink("gil@birch.example"));
        type(reset, R.id.new_password_text, "birch-bark-21");
        type(reset, R.id.re_password_text, "birch-bark-21");
        reset.findViewById(R.id.button_change_password).performClick();
        idleUntil(reset::isFinishing, "the reset");
        assertEquals(reset.getString(R.string.changePassword_success_toastText), ShadowToast.getTextOfLatestToast());

        Store.User gil = app.server.store.userByEmail("gil@birch.example");
        // The stored hash is recomputed here from the new password and the user's e-mail, so both
        // must match what the app sent.
        assertEquals(new AESEncryption().getPasswordHash("birch-bark-21", gil.email), gil.passwordHash);
        // The screen after the reset is expected to be the log-in screen with the address already
        // filled in, which the helper asserts first.
        assertOnlyNewPasswordSignsIn(app.next(reset), gil, "gil-secret-7", "birch-bark-21");
    }

    @Test
    public void resetIsAnsweredAfterTheAppCameBackFromTheBackground() {
        ForgotPasswordActivity forgot = app.open(new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class));
        // The screen goes to the background and back before any input, so the request is sent from
        // a resumed-again screen and its answer must still reach the alert.
        app.toBackgroundAndBackTo(forgot);
        type(forgot, R.id.email_text, "gil@birch.example");
        forgot.findViewById(R.id.button_reset_password).performClick();
        idleUntil(() -> message().equals(forgot.getString(R.string.resetPassword_success_alertText)), "the reset request's answer");
    }

    @Test
    public void resetTheServerAnswersWithoutAnErrorIsShownAsFailed() {
        // the server has no reset to give: 404 with a plain-text body, which names no error
        app.server.handleOpen("resetpasswordrequest", call -> null);
        ForgotPasswordActivity forgot = app.open(new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class));
        type(forgot, R.id.email_text, "gil@birch.example");
        forgot.findViewById(R.id.button_reset_password).performClick();
        // With the handler returning null, the screen must show the generic error text rather than
        // the success text.
        idleUntil(() -> message().equals(forgot.getString(R.string.GenErr)), "the reset request's failure");
    }

    @Test
    public void passwordIsChangedInTheSettings() {
        MainDrawerActivity main = app.signIn("hana@birch.example", "hana-secret-8");
        SettingsFragmentActivity settings = app.openSettings(main);
        settings.findViewById(R.id.change_password_textView).performClick();
        ChangePasswordFragmentActivity change = app.next(settings);
        type(change, R.id.current_password_text, "hana-secret-8");
        type(change, R.id.new_password_text, "hana-river-31");
        type(change, R.id.re_password_text, "hana-river-31");
        change.findViewById(R.id.button_change_password).performClick();
        idleUntil(change::isFinishing, "the change");
        assertEquals(change.getString(R.string.changePassword_success_toastText), ShadowToast.getTextOfLatestToast());

        Store.User hana = app.server.store.userByEmail("hana@birch.example");
        assertEquals(new AESEncryption().getPasswordHash("hana-river-31", hana.email), hana.passwordHash);
        // After logging out, the log-in screen is reached from the intro screen and the e-mail is
        // typed by hand, unlike the reset flow.
        app.logOut(main);
        IntroScreenActivity intro = app.next(main);
        intro.findViewById(R.id.login_button).performClick();
        LoginActivity login = app.next(intro);
        type(login, R.id.email_text, hana.email);
        assertOnlyNewPasswordSignsIn(login, hana, "hana-secret-8", "hana-river-31");
    }

    @Test
    public void emptyEmailIsNotSentForAReset() {
        ForgotPasswordActivity forgot = app.open(new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class));
        // With no address typed, the click must stop at the layout's error: no dialog shown and no
        // mail stored at the server.
        forgot.findViewById(R.id.button_reset_password).performClick();

        assertEquals(forgot.getString(R.string.email_required_inputError),
                String.valueOf(((TextInputLayout) forgot.findViewById(R.id.email_layout)).getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(app.server.store.mails.isEmpty());
    }

    /** On the log-in screen (e-mail filled in), the old password is refused, then the new one signs in. */
    private void assertOnlyNewPasswordSignsIn(LoginActivity login, Store.User user, String oldPassword, String newPassword) {
        // The caller must leave the e-mail already filled in, either carried over by the app or
        // typed.
        assertEquals(user.email, ((TextView) login.findViewById(R.id.email_text)).getText().toString());
        type(login, R.id.password_text, oldPassword);
        login.findViewById(R.id.login_button).performClick();
        idleUntil(() -> message().equals(login.getString(R.string.InvLog)), "the refusal of the old password");
        ShadowDialog.getLatestDialog().dismiss();
        type(login, R.id.password_text, newPassword);
        login.findViewById(R.id.login_button).performClick();
        MainDrawerActivity main = app.next(login);
        assertTrue(main.findViewById(R.id.nav_host_fragment).isShown());
        // One session only: the refused attempt and, in the settings flow, the logged-out session
        // must leave none behind.
        assertEquals(1, app.server.sessionsOf(user.id));
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** The message of the shown alert, or "". */
    private static String message() {
        // Returns "" when no dialog was shown, when the latest one is dismissed, or when it has no
        // message view, so polling lambdas can call equals without a null check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
