/*
 * Covers the whole PIN cycle for a user whose policy requires a PIN. The first return from the
 * background leads to the set-PIN screen, where saving asks again for the account password in a
 * dialog. The new PIN is then stored both locally and in the user's mobile preferences on the
 * server. The second return leads to the PIN-entry screen: a wrong PIN leaves it open with an
 * error, and the right one finishes it and marks the session authorized. The helper enters digits
 * on the on-screen keypad.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The PIN lock of Quarry Labs, whose policy (synced from the stand-in) requires a 4-digit PIN: the
 * PIN is set when the app comes back from the background, kept by the server, and asked for after
 * the next background; a wrong PIN is counted.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PinLockTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void requiredPinIsSetThenAskedForAfterTheBackground() {
        MainDrawerActivity main = app.signIn("jade@quarry.example", "jade-secret-10");
        app.toBackgroundAndBackTo(main);
        SetPINActivity set = app.next(main);
        ((TextView) set.findViewById(R.id.new_pin_editText)).setText("2468");
        ((TextView) set.findViewById(R.id.re_pin_editText)).setText("2468");
        // Saving opens a confirmation dialog that asks for the account password; the test fills it
        // in and presses its positive button before waiting for the PIN.
        set.findViewById(R.id.save_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.enter_password_editText)).setText("jade-secret-10");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.User jade = app.server.store.userByEmail("jade@quarry.example");
        // Both conditions must hold in the same check, so the loop keeps running while the screen
        // has finished but the local PIN is not yet updated, or the reverse.
        idleUntil(() -> set.isFinishing() && "2468".equals(SharedPreferenceManager.getSharedInstance().getPINValue()), "the PIN");
        // The server keeps the PIN under pinValue in the user's mobile preferences, so the sync to
        // other devices starts from this value.
        assertEquals("2468", jade.mobilePrefs.optString("pinValue"));

        app.toBackgroundAndBackTo(main);
        EnterPINActivity enter = app.next(main);
        // A wrong PIN must keep the screen open and show the incorrect-PIN error text formatted
        // with 4.
        press(enter, "1111");
        assertEquals(enter.getString(R.string.pin_currentIncorrect_inputError, 4),
                ((TextView) enter.findViewById(R.id.pin_entered_error_text)).getText().toString());
        assertFalse(enter.isFinishing());
        // No idle wait follows: the test expects the right PIN to finish the screen as soon as
        // done is pressed.
        press(enter, "2468");
        assertTrue(enter.isFinishing());
        assertTrue(SharedPreferenceManager.getSharedInstance().getPinAuthorized());
    }

    /**
     * Clicks the keypad button for each digit in order and then done, so "2468" clicks buttons 2,
     * 4, 6 and 8. The string must hold only the characters 0 to 9, because each one is turned into
     * an array index by subtracting '0'.
     */
    private static void press(EnterPINActivity enter, String digits) {
        // Indexed by digit value, so the ids must stay in order from 0 to 9.
        int[] keys = {R.id.pin_0_button, R.id.pin_1_button, R.id.pin_2_button, R.id.pin_3_button, R.id.pin_4_button,
                R.id.pin_5_button, R.id.pin_6_button, R.id.pin_7_button, R.id.pin_8_button, R.id.pin_9_button};
        for (char digit : digits.toCharArray()) {
            enter.findViewById(keys[digit - '0']).performClick();
        }
        enter.findViewById(R.id.pin_done_button).performClick();
    }
}
