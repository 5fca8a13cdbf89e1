/*
 * Checks that the new-conversation screen refuses an e-mail invitee once the organisation has
 * reached its guest limit. The limit is known to the app through the OrgGuestLimitPolicy
 * singleton. The test waits for that policy to report the limit, then invites by e-mail. It checks
 * the alert's text, that the carousel has no such participant, and that the server has no user for
 * the address.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.server.AppOnServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A mistake the picker checks: a guest invited by e-mail beyond the organisation's guest limit, as
 * the stand-in reports it, is refused with an alert and not added.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ParticipantPickerFragmentTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void guestBeyondTheOrganisationsLimitIsRefused() {
        // Signs in as user 104, whose organisation has reached its guest limit.
        MainDrawerActivity main = app.signIn("dev@harbor.example", "dev-secret-4");
        idleUntil(() -> shows(main, "Supply order"), "Dev's conversations");
        main.findViewById(R.id.new_conversation_fab).performClick();
        CreateConversationActivity create = app.open(CreateConversationActivity.class, nextScreen(main));
        // Waits for the app's policy singleton to learn the limit, since the refusal depends on
        // it.
        idleUntil(OrgGuestLimitPolicy.INSTANCE::isLimitReached, "the guest limit of Dev's organisation");
        ((SearchView) create.findViewById(R.id.search_view)).setQuery("gus@outside.example", false);
        create.findViewById(R.id.invite_via_email_layout).performClick();

        // The alert appears at once from the click, so no idle wait comes before reading it.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(create.getString(R.string.conversation_guestsLimitReached_alertBody),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertNull(viewWith(create.findViewById(R.id.participants_carousel), "gus@outside.example"));
        // No user may exist for the address on the server, which shows nothing was sent for the
        // refused guest.
        assertNull(app.server.store.userByEmail("gus@outside.example"));
    }
}
