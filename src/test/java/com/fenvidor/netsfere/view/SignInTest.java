/*
 * Signs a seeded user in through the log-in screen and checks what reaches the screen: the synced
 * conversation list and contacts tab, the error for a wrong password, and a message that another
 * account sends while the app is open. Every test polls with idleUntil instead of asserting at
 * once, because sync and pushes complete asynchronously. The two private helpers read visible
 * text: one reads the current tab of the drawer, the other reads the latest alert dialog.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in, sync and the push stream against the messaging server stand-in, from the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInTest {
    /**
     * JUnit makes a fresh test-class instance for each test method, so every test gets its own
     * AppOnServer.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void seedUserSignsInAndSeesTheirConversationsAndContacts() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // Both titles are awaited before the preview asserts, because the list fills in only after
        // the sync has answered.
        idleUntil(() -> shows(main, "Ward rounds") && shows(main, "Supply order"), "Ann's conversations");
        assertTrue(shows(main, "Ben Ortiz: I will bring the charts."));
        assertTrue(shows(main, "Dev Patel: The gloves ship on Monday."));
        // A conversation that the signed-in user is not part of must stay out of the list.
        assertFalse(shows(main, "Pharmacy stock"));

        // the synced contacts: Ann's favourite heads the contacts tab (the rest is browsed from the directory)
        main.findViewById(R.id.nav_contacts).performClick();
        // Only the favourite is awaited; the label check below assumes the tab has been drawn by
        // then.
        idleUntil(() -> shows(main, "Ben Ortiz"), "Ann's favourite contact");
        assertTrue(shows(main, main.getString(R.string.contacts_favorites_label)));
        // The signed-in user is not listed among their own contacts.
        assertFalse(shows(main, "Ann Lee"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnTheLogInScreen() {
        ActivityController<LoginActivity> login = app.logIn("ann@northwind.example", "not-her-password");

        // message gives null while no dialog is up, while it is hidden, or while its text is
        // empty, so this waits for a dialog that actually carries text.
        idleUntil(() -> message(ShadowDialog.getLatestDialog()) != null, "the error");
        assertEquals(login.get().getString(R.string.InvLog), message(ShadowDialog.getLatestDialog()));
        // A log-in screen that is not finishing and has started no other activity means the user
        // stays on it.
        assertFalse(login.get().isFinishing());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }

    @Test
    public void messageOfAnotherUserArrivesOverThePushStream() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        idleUntil(() -> shows(main, "Ward rounds"), "Ann's conversations");

        // The send waits until the server counts exactly one open stream for id 101, so the
        // message has to come over that stream rather than with the sign-in sync.
        idleUntil(() -> app.server.openStreams(101) == 1, "Ann's push stream");
        // The second party signs in as its own account, apart from the app's session.
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        ben.send("Ward rounds", "Bed 4 is ready.");

        // The row shows the sender's name, a colon and the text, which is what the substring match
        // relies on.
        idleUntil(() -> shows(main, "Ben Ortiz: Bed 4 is ready."), "Ben's message in Ann's list");
    }

    /** Whether the shown tab has a text that contains this. */
    private static boolean shows(MainDrawerActivity main, String text) {
        return shownText(main.findViewById(R.id.nav_host_fragment)).stream().anyMatch(shown -> shown.contains(text));
    }

    /** The message of a shown alert, or null. */
    private static String message(Dialog dialog) {
        // A dialog whose layout has no android.R.id.message view also yields null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null || message.getText().length() == 0 ? null : message.getText().toString();
    }
}
