/*
 * Covers the settings screens of a signed-in user and the screens they open: quick replies, speech
 * user name, language and ringtone, sessions, self-test, developer info and logger, help,
 * sign-out, about, and SMS notify with the mobile number setup. Each test drives views and dialogs
 * through Robolectric, then waits with idleUntil until the user record in the rule's store holds
 * the new value and the screen shows it. Dialogs are fetched with ShadowDialog.getLatestDialog, so
 * each must be the latest one shown when it is read, which is why the main looper is idled after
 * the clicks that open them. The SMS test reaches its screen through the conversation details
 * helper.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.service.FCMMessagingService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;

/**
 * The settings and the screens they open, for Ann signed in through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsTest {
    /**
     * E-mail of the user most tests sign in as; the password is passed at each call.
     */
    private static final String ANN = "ann@northwind.example";

    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void quickReplyAddedAndSavedIsKeptByTheServer() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        settings.findViewById(R.id.quick_reply_textView).performClick();
        QuickReplyFragmentActivity replies = app.next(settings);
        replies.findViewById(R.id.new_item_fab).performClick();
        // The add dialog is fetched as the latest dialog rather than through the app, so no other
        // dialog may open in between.
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.text_editText)).setText("Back in five minutes.");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the list draw the new row before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(replies.findViewById(R.id.items_list), "Back in five minutes.").isShown());
        // The server is checked only after this save item closes the screen; adding the row alone
        // is not enough.
        shadowOf(replies).clickMenuItem(R.id.save_item);

        Store.User ann = app.server.store.userByEmail(ANN);
        idleUntil(replies::isFinishing, "the saved quick replies");
        // The stored replies are compared by their string form, so order, quoting and escaping
        // must match exactly.
        assertEquals("[\"Back in five minutes.\"]", ann.quickReplies.toString());
    }

    @Test
    public void quickRepliesRestoredInGermanAreTheServersDefaults() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        settings.findViewById(R.id.quick_reply_textView).performClick();
        QuickReplyFragmentActivity replies = app.next(settings);
        // The screen's first load is let finish before the restore item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(replies).clickMenuItem(R.id.restore_item);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        languages.getListView().setItemChecked(1, true); // English, German, Dutch, Spanish
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        View root = replies.findViewById(android.R.id.content);
        // The confirmation text is searched under the whole content view, as it is not a row of
        // the list.
        idleUntil(() -> viewWith(root, "Default messages restored.") != null, "the restore's message");
        row(replies.findViewById(R.id.items_list), "Bin unterwegs."); // shown, no longer behind the empty text
        // The server's defaults for the chosen language replace the list: two entries, in this
        // order.
        assertEquals("[\"Bin unterwegs.\",\"Ruf mich an.\"]", app.server.store.userByEmail(ANN).quickReplies.toString());
    }

    @Test
    public void speechUserNameSetInTheSettingsIsKeptByTheServer() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn("dev@harbor.example", "dev-secret-4"));
        settings.findViewById(R.id.nuance_options_layout).performClick();
        // Idling lets the dialog opened by the click show before it is fetched as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.username_editText)).setText("dev.patel.2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Store.User dev = app.server.store.userByEmail("dev@harbor.example");
        // The user record is polled for the name; the option's second line must then show it after
        // a "User: " prefix.
        idleUntil(() -> "dev.patel.2".equals(dev.speechUser), "the speech user name at the server");
        assertEquals("User: dev.patel.2", ((TextView) settings.findViewById(R.id.nuance_options_2nd_line_textView)).getText().toString());
    }

    @Test
    public void speechUserNameDialogOpenWhileTheDeviceIsTurnedStillSetsTheName() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn("dev@harbor.example", "dev-secret-4"));
        settings.findViewById(R.id.nuance_options_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened before the turn must still be showing and must update the new
        // instance, not the old one.
        SettingsFragmentActivity turned = app.turn(settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.username_editText)).setText("dev.patel.2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Store.User dev = app.server.store.userByEmail("dev@harbor.example");
        idleUntil(() -> "dev.patel.2".equals(dev.speechUser), "the speech user name at the server");
        assertEquals("User: dev.patel.2", ((TextView) turned.findViewById(R.id.nuance_options_2nd_line_textView)).getText().toString());
    }

    @Test
    public void languageAndRingtoneChosenInTheSettingsAreSentToTheServer() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        settings.findViewById(R.id.language_options_layout).performClick();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of this list must store "de-DE" and show the entry at index 2 of
        // signUp_language_entries.
        languages.getListView().performItemClick(null, 2, 2);
        CompoundButton ringtone = settings.findViewById(R.id.call_ringtone_options_switch);
        // The switch is flipped from whatever state it starts in, so the test does not depend on
        // the default.
        ringtone.setChecked(!ringtone.isChecked());

        Store.User ann = app.server.store.userByEmail(ANN);
        // Both the language and the ringtone key must reach the server before the switch is
        // compared with the stored value.
        idleUntil(() -> "de-DE".equals(ann.language) && ann.mobilePrefs.has("netsfereCallRingtone"), "the language and preference");
        // a late start-up sync may redraw the switch from the stored preference until the answer is stored
        idleUntil(() -> ringtone.isChecked() == ann.mobilePrefs.optBoolean("netsfereCallRingtone"), "the switch as the server has it");
        assertEquals(settings.getResources().getStringArray(R.array.signUp_language_entries)[2],
                ((TextView) settings.findViewById(R.id.language_options_2nd_line_textview)).getText().toString());
    }

    @Test
    public void otherSessionsAreListedAndLoggedOut() throws Exception {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        // A second party with the same credentials opens a second session; the status post gives
        // it the browser and platform the list shows.
        SecondParty web = app.secondParty(ANN, "ann-secret-1");
        web.post("updatestatus", Map.of("deviceModel", "Unknown", "browser", "Firefox", "devicePlatform", "Linux"));
        Store.User ann = app.server.store.userByEmail(ANN);
        // Two sessions must exist at the server before the sessions screen opens, or the list
        // could load with one.
        idleUntil(() -> app.server.sessionsOf(ann.id) == 2, "both sessions");

        settings.findViewById(R.id.sessions_settings_options_textview).performClick();
        SessionsActivity sessions = app.next(settings);
        RecyclerView list = sessions.findViewById(R.id.rv_sessions_list);
        // The adapter may be unset or partly loaded at first, so both the adapter and its count of
        // 2 are polled.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, "both sessions in the list");
        AppOnServer.newestRow(list, "Firefox");
        sessions.findViewById(R.id.tv_logout_all_or_selected).performClick();
        // After the confirmation the web session must end while the app's own session stays,
        // leaving one.
        AppOnServer.confirm();

        // Both the server's count and the shown list must drop the web session.
        idleUntil(() -> app.server.sessionsOf(ann.id) == 1 && viewWith(list, "Firefox") == null, "the web session's end");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void selfTestPassesOverTheNetworkTheStreamAndAPush() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        Store.User ann = app.server.store.userByEmail(ANN);
        settings.findViewById(R.id.self_test_textView).performClick();
        SelfTestActivity selfTest = app.next(settings);
        selfTest.findViewById(R.id.start_button).performClick();
        // The messaging service is started through the rule after the start tap; the notification
        // status below must still pass.
        app.startedService(FCMMessagingService.class);

        TextView start = selfTest.findViewById(R.id.start_button);
        // The start button changes to the clear label when the self-test ends, and that is the
        // wait's signal.
        idleUntil(() -> start.getText().toString().equals(selfTest.getString(R.string.selfTest_clear_button)), "the test's end");
        String passed = selfTest.getString(R.string.selfTest_success_text);
        // Each of the three status texts must begin with the success string.
        for (int status : new int[]{R.id.network_status_value_textView, R.id.sync_status_value_textView, R.id.notification_status_value_textView}) {
            assertTrue(((TextView) selfTest.findViewById(status)).getText().toString().startsWith(passed));
        }
        // push.sent holds the pushes sent per user id; the last one for this user must carry type
        // "1".
        List<Map<String, String>> pushed = app.server.push.sent.get(ann.id);
        assertEquals("1", pushed.get(pushed.size() - 1).get("type"));
    }

    @Test
    public void developerInfoShowsTheServersBuildAndFiveTapsOpenTheLogger() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        settings.findViewById(R.id.developer_info_textView).performClick();
        DeveloperInfoFragmentActivity developerInfo = app.next(settings);
        TextView messageServer = developerInfo.findViewById(R.id.dev_info_message_server_textView);
        TextView anchorServer = developerInfo.findViewById(R.id.dev_info_anchor_server_textView);
        // Both server fields must contain the same build text; contains allows other text around
        // it.
        idleUntil(() -> messageServer.getText().toString().contains("Version 7.17.0, API 7 (build 1717)")
                && anchorServer.getText().toString().contains("Version 7.17.0, API 7 (build 1717)"), "both servers' builds");

        // Five touch-up events, each at time 0 and point 0,0, are sent to the screen, after which
        // the logger must be the next screen.
        for (int tap = 0; tap < 5; tap++) {
            developerInfo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        LoggerActivity logger = app.next(developerInfo);
        assertTrue(logger.findViewById(R.id.logger_list_view).isShown());
    }

    @Test
    public void sendingTheLogsClosesTheirLoader() {
        SettingsFragmentActivity settings = app.openSettings(app.signIn(ANN, "ann-secret-1"));
        settings.findViewById(R.id.developer_info_textView).performClick();
        DeveloperInfoFragmentActivity developerInfo = app.next(settings);
        for (int tap = 0; tap < 5; tap++) {
            developerInfo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        LoggerActivity logger = app.next(developerInfo);
        logger.findViewById(R.id.send_logs_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send tap shows an alert that is already dismissed once the looper is idle.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpShowsTheTipsAgainAndOpensTheUserGuide() {
        MainDrawerActivity main = app.signIn("hana@birch.example", "hana-secret-8");
        // The account options dialog is shown directly through its companion instead of through a
        // menu.
        AccountOptionsDialogFragment.Companion.showDialog(main);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.help_button).performClick();
        HelpFeedbackFragmentActivity help = app.next(main);
        help.findViewById(R.id.show_help_tips_textView).performClick();
        AppOnServer.confirm();
        Store.User hana = app.server.store.userByEmail("hana@birch.example");
        // An empty seenTips at the server means the tips will be shown again.
        idleUntil(() -> hana.seenTips.length() == 0, "the tips started again");

        help.findViewById(R.id.user_guide_textView).performClick();
        UserGuideActivity guide = app.next(help);
        // The guide's web view is the content view's first child, and its last loaded URL must be
        // the help address.
        assertEquals("https://help.example", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void signOutFromTheSettingsEndsTheSession() {
        MainDrawerActivity main = app.signIn(ANN, "ann-secret-1");
        SettingsFragmentActivity settings = app.openSettings(main);
        settings.findViewById(R.id.button_logout).performClick();
        Store.User ann = app.server.store.userByEmail(ANN);
        // Log-out must end the session at the server before the intro screen is checked.
        idleUntil(() -> app.server.sessionsOf(ann.id) == 0, "the session's end");
        assertTrue(app.next(settings) instanceof IntroScreenActivity);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLicences() {
        MainDrawerActivity main = app.signIn(ANN, "ann-secret-1");
        AccountOptionsDialogFragment.Companion.showDialog(main);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.about_button).performClick();
        AboutUsActivity about = app.next(main);
        assertEquals(about.getString(R.string.app_versionName_label, "1.0.0"),
                ((TextView) about.findViewById(R.id.version_info_textView)).getText().toString());
        about.findViewById(R.id.licences_textView).performClick();
        UserGuideActivity licences = app.next(about);
        // The licences open in the same guide screen, with the asset page passed as the link_url
        // extra.
        assertEquals("file:///android_asset/licenses.html", licences.getIntent().getStringExtra("link_url"));
    }

    @Test
    public void smsNotifyOfAConversationAsksForTheMobileNumberFirst() {
        // The SIM country is set before the app reads it, so the number setup preselects the
        // United States.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        ConversationDetailsActivity details = ConversationDetailsActivityTest.details(app,
                app.signIn("hana@birch.example", "hana-secret-8"), "Front desk");
        details.findViewById(R.id.notify_sms_layout).performClick();
        AppOnServer.confirm(); // no mobile number yet: set one up
        MDNSetupActivity mdn = app.next(details);
        TextView country = mdn.findViewById(R.id.country_code);
        assertEquals("United States ( +1)", country.getText().toString()); // the SIM's country
        country.performClick();
        Intent pick = AppOnServer.nextScreen(mdn);
        // The country picker's intent is reused in receiveResult so the result is matched to that
        // request.
        SelectCountryActivity countries = app.open(SelectCountryActivity.class, pick);
        ((TextView) countries.findViewById(R.id.search)).setText("germ");
        ListView list = countries.findViewById(R.id.country_list);
        View germany = row(list, "Germany");
        // The row found by its text is clicked at its own list position, since the filter shifts
        // positions.
        list.performItemClick(germany, list.getPositionForView(germany), 0);
        shadowOf(mdn).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("Germany ( +49)", country.getText().toString());
        ((TextView) mdn.findViewById(R.id.phone_number_edit)).setText("5550172");
        mdn.findViewById(R.id.button_update).performClick();
        Store.User hana = app.server.store.userByEmail("hana@birch.example");
        idleUntil(mdn::isFinishing, "the number's update");
        // The number, calling code and ISO country code are stored as three separate fields.
        assertEquals(List.of("5550172", "49", "DE"), List.of(hana.mdn, hana.countryCode, hana.countryIso));

        app.backTo(details);
        // With a number stored, the same tap must now open SMS notify instead of the number setup.
        details.findViewById(R.id.notify_sms_layout).performClick();
        SMSNotifyFragmentActivity smsNotify = app.next(details);
        smsNotify.findViewById(R.id.secondsPicker).performClick();
        PopupMenu delays = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the third item, which must store 300 as
        // this user's delay in the conversation.
        shadowOf(delays).getOnMenuItemClickListener().onMenuItemClick(delays.getMenu().getItem(2));
        smsNotify.findViewById(R.id.button_smsNotify_done).performClick();
        idleUntil(smsNotify::isFinishing, "the delay's update");
        assertEquals(300, app.conversation("Front desk").participants.get(hana.id).notifyDelay);
    }
}
