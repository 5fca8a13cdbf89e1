/*
 * Smoke test of app start: the Application must be AppDelegate and must publish itself as the app
 * context. The intro screen, taken through its lifecycle by setup(), must stay open and show its
 * three entry buttons.
 */
package com.fenvidor.netsfere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvidor.netsfere.view.IntroScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    @Test
    public void startsThroughAppDelegateOnTheIntroChoices() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppDelegate);
        assertEquals(RuntimeEnvironment.getApplication(), AppDelegate.getAppContext());

        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();

        assertFalse(intro.isFinishing());
        // isShown is true only if every ancestor is visible as well, so a hidden container also
        // fails this loop.
        for (int id : new int[]{R.id.sign_up_button, R.id.login_button, R.id.join_meeting_button}) {
            assertTrue(intro.findViewById(id).isShown());
        }
    }
}
