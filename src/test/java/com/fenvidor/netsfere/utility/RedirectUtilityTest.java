/*
 * Opens the intro screen three times under different stored account states and checks which
 * activities it starts and whether it finishes itself. The steps build on each other: the session
 * saved for the second case is still in place for the PIN case, so the last check expects both the
 * main screen and the PIN set-up.
 */
package com.fenvidor.netsfere.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.view.IntroScreenActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.SetPINActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Which screen follows the intro: the intro's own redirect (RedirectUtility) by account state. */
@RunWith(RobolectricTestRunner.class)
public class RedirectUtilityTest {

    @Test
    public void introStaysForALoggedOutUserAndGoesOnToMainForASignedInOne() {
        IntroScreenActivity loggedOut = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        // With no session stored, nothing is started and the intro stays open.
        assertNull(shadowOf(loggedOut).getNextStartedActivity());
        assertFalse(loggedOut.isFinishing());

        // what the login screen stores from challengeresponse.php
        SharedPreferenceManager.getSharedInstance()
                .saveSessionData(new SessionDataModel(7L, "session-7", "Ann", "ann@example.com", 0, null));
        // Confirms that the saved session counts as signed in before the intro is opened again.
        assertTrue(AppUtility.isLoggedIn());

        IntroScreenActivity signedIn = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        Intent next = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(MainDrawerActivity.class.getName(), next.getComponent().getClassName());
        // The intro finishes after handing over to the main screen.
        assertTrue(signedIn.isFinishing());

        // an organization that requires a PIN: the PIN set-up comes on top of the main screen
        SharedPreferenceManager.getSharedInstance().setPinOrgRequired(true);
        IntroScreenActivity pinRequired = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        Set<String> started = new HashSet<>();
        // Drains every started intent, because their order is not checked; only the set of target
        // classes has to match exactly.
        for (Intent intent; (intent = shadowOf(pinRequired).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(MainDrawerActivity.class.getName(), SetPINActivity.class.getName())), started);
    }
}
