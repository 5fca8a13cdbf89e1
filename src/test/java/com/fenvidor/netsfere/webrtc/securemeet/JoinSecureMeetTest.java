/*
 * Robolectric tests that drive the secure-meet join flow end to end against an in-process server,
 * with the app's services running. In each test the app plays one side and a CallParty plays the
 * other over the wire: Ann's call through the calls' protocol, or a guest through the secure-meet
 * messages. Links come from sharedLink, usually through linkAnnSharedBeforeSigningOut, so that the
 * later sign-in is Dev's. Every wait goes through services.idleUntil with a predicate and a label,
 * and lambdas pass what they found out through one-element arrays. Screens the app starts are
 * caught with startedScreen and then built with app.open, because Robolectric only records started
 * activities.
 */
package com.fenvidor.netsfere.webrtc.securemeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CallParty;
import com.fenvidor.netsfere.server.CallRelay;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.IntroScreenActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.SelectCountryActivity;
import com.fenvidor.netsfere.webrtc.StartedServices;
import com.fenvidor.netsfere.webrtc.audiocall.GroupCallActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Secure meet over the calls relay: Ann shares the link of a conversation from its secure-meet
 * screen; Dev, of another organisation, opens it (JoinMeetLauncherActivity, as the deep link does),
 * says who he is on the join screen and asks to be admitted; Ann, on a call in that conversation
 * (played through the calls' protocol), admits him and his app joins her call (no call of its own).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class JoinSecureMeetTest {
    /**
     * JUnit builds a new test instance for each test, so this server and its store are fresh each
     * time, and edits such as mfaPolicy stay inside their own test.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();
    /**
     * Supplies idleUntil, which every wait in these tests uses.
     */
    @Rule
    public final StartedServices services = new StartedServices();

    @Test
    public void sharedLinkLetsAGuestAskAndBeAdmittedToTheCall() throws Exception {
        // The link is taken while Ann is signed in, before Dev signs in on the same app.
        String link = linkAnnSharedBeforeSigningOut();

        // Ann's call is played by a CallParty over the protocol, not by the app. The netStreamId
        // in its join reply is the call Dev must end up on.
        CallParty host = CallParty.calling(app.server, "ann@northwind.example", 201);
        String netStreamId = host.join().getString("netStreamId");
        // Granted up front, before the flow reaches any call screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        app.signIn("dev@harbor.example", "dev-secret-4");
        // The launcher gets the link through its companion's getStartIntent and starts another
        // screen, so the test waits for that screen's intent below.
        app.open(JoinMeetLauncherActivity.class,
                JoinMeetLauncherActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), Uri.parse(link)));
        // A captured local must be effectively final, so the lambda stores the intent it finds in
        // this one-element array.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is kept the moment it
        // appears.
        services.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                "the join screen");
        // Robolectric only records the start, so the join screen is built here from the captured
        // intent.
        JoinMeetingActivity join = app.open(JoinMeetingActivity.class, next[0]);
        // The title shows the conversation's name, which proves the link resolved to Ward rounds.
        assertEquals("Ward rounds", ((TextView) join.findViewById(R.id.meetingTitleTextView)).getText().toString());
        ((EditText) join.findViewById(R.id.name_editText)).setText("Dev Patel");
        ((EditText) join.findViewById(R.id.email_editText)).setText("dev@harbor.example");
        ((EditText) join.findViewById(R.id.orgName_editText)).setText("Harbor Supplies");
        // No MFA policy is set in this test, so the identification goes straight to Ann as an
        // entryAuthorizationRequest. Compare the MFA tests, where a code step comes first.
        join.findViewById(R.id.button_next).performClick();

        JSONObject[] request = new JSONObject[1];
        // poll returns null until the message arrives, so the predicate is retried while the
        // services run.
        services.idleUntil(() -> (request[0] = host.poll("entryAuthorizationRequest")) != null, "Ann asked to admit Dev");
        assertEquals("Dev Patel", request[0].getString("name"));
        assertEquals("dev@harbor.example", request[0].getString("emailId"));
        // The response echoes the request's clientAuthToken and emailId, which tie the grant to
        // this request.
        host.say("entryAuthorizationResponse", "clientAuthToken", request[0].getString("clientAuthToken"),
                "authorizationGranted", true, "emailId", request[0].getString("emailId"));
        // admitted: the join screen hands over to Ann's call and closes; Dev's app joins her call, not a new one
        services.idleUntil(() -> {
            // The model is read as a sticky event, so its latest posted state is available at any
            // time.
            SecureMeetModel model = EventBus.getDefault().getStickyEvent(SecureMeetModel.class);
            // A matching netStreamId shows that Dev's app took Ann's call instead of placing its
            // own.
            return model != null && netStreamId.equals(model.getNetStreamId()) && join.isFinishing();
        }, "the handover to Ann's call");
        // The handover starts the call screen, built here from its intent.
        GroupCallActivity screen = app.open(GroupCallActivity.class, startedScreen(GroupCallActivity.class));
        // The relay keys calls by netStreamId.
        CallRelay.Call call = app.server.relay.calls.get(netStreamId);
        // Dev must be both listed as a party and on the call.
        services.idleUntil(() -> call.parties.values().stream().anyMatch(p -> p.email.equals("dev@harbor.example") && p.onCall()),
                "Dev on Ann's call at the relay");
        // The relay's display name is the one typed on the join screen.
        assertEquals("Dev Patel", call.parties.values().stream().filter(p -> p.email.equals("dev@harbor.example")).findFirst().get().displayName);
        // Only Ann's call exists, so no second call was created for Dev.
        assertEquals(1, app.server.relay.calls.size());
        View root = screen.findViewById(android.R.id.content);
        // The in-call label appears only once the screen is in the call.
        services.idleUntil(() -> AppOnServer.viewWith(root, screen.getString(R.string.groupCall_inCall_label)) != null,
                "Dev's call screen in the call");
        // The call screen shows the conversation's title.
        assertNotNull(AppOnServer.viewWith(root, "Ward rounds"));
    }

    /**
     * Ann, on a call she placed from "Ward rounds", admits a guest (played through the secure-meet
     * protocol) who asks by her link from her call screen; the guest is given her call.
     */
    @Test
    public void hostAdmitsAGuestFromTheCallScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        // the entry request's tone plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Here the app is Ann, the host, signed in and in the conversation.
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        String link = sharedLink(chat);
        // The call menu opens a dialog, and its audio item starts the call flow.
        shadowOf(chat).clickMenuItem(R.id.menu_call_item);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_audio_item).performClick();
        // the call rings the conversation's other participants, all chosen
        app.open(GroupCallActivity.class, startedScreen(GroupCallActivity.class)).findViewById(R.id.call_fab).performClick();
        // The first call screen's fab places the call. The screen started after it is the live
        // call screen that shows waiting guests.
        GroupCallActivity screen = app.open(GroupCallActivity.class, startedScreen(GroupCallActivity.class));
        // Ann's store record supplies the id, meeting point and org id that the guest sends with
        // the link.
        Store.User ann = app.server.store.userByEmail("ann@northwind.example");
        CallRelay.Call[] call = new CallRelay.Call[1];
        // The netStreamId isn't known in advance, so the call is found by its organizer.
        services.idleUntil(() -> (call[0] = app.server.relay.calls.values().stream().filter(c -> c.organizerId == ann.id)
                .findFirst().orElse(null)) != null, "Ann's call at the relay");
        // Ben answers, so the call has a party besides Ann before the guest arrives.
        CallParty ben = CallParty.rung(app.server, "ben@northwind.example");
        ben.answer();
        CallParty guest = CallParty.calling(app.server, "dev@harbor.example", 201);
        // Validation sends the link together with Ann's meeting point, org id and user id.
        guest.say("validateMeetingUrl", "meetingUrl", link, "mtgPoint", ann.meetingPoint, "orgId", ann.org.id, "userId", ann.id);
        // The test requires statusCode 0 here before the guest identifies himself.
        assertEquals(0, guest.next("validateMeetingUrlResponse").getInt("statusCode"));
        guest.say("identifyUser", "orgName", "Harbor Supplies", "name", "Dev Patel", "emailId", "dev@harbor.example");
        // callStatus must report the call as active before the guest asks to be admitted.
        assertTrue(guest.next("callStatus").getBoolean("callActive"));
        guest.say("admitUserRequest");
        // Dev's waiting row is looked for in the call screen's participant list.
        RecyclerView participants = screen.findViewById(R.id.participants_list);
        View[] waiting = new View[1];
        int[] position = {0};
        services.idleUntil(() -> {
            // RecyclerView binds only rows near its scroll position, so each pass scrolls one row
            // further, wrapping with the modulo. With 3 items the positions go 0, 1, 2, 0 and so
            // on, until Dev's row is bound wherever it sits.
            participants.scrollToPosition(position[0]++ % participants.getAdapter().getItemCount());
            return (waiting[0] = AppOnServer.rowWith(participants, "dev@harbor.example")) != null;
        }, "Dev waiting on Ann's call screen");
        // Admitting is done from the waiting row's own button.
        waiting[0].findViewById(R.id.action_admit_button).performClick();
        JSONObject[] admitted = new JSONObject[1];
        services.idleUntil(() -> (admitted[0] = guest.poll("admitUserResponse")) != null, "Dev admitted");
        assertTrue(admitted[0].getBoolean("admitted"));
        // The guest's connect data names Ann's call, which shows he is given her call.
        assertEquals(call[0].netStreamId, admitted[0].getJSONObject("clientConnectData").getString("netStreamId"));
    }

    /**
     * Ann's organisation mandates MFA, so Dev proves a mobile number: he picks its country on the
     * join screen, the server texts a code to the number and the right code gets his request to Ann.
     */
    @Test
    public void guestOfAnMfaMeetingPicksTheCountryOfTheNumberTheCodeIsTextedTo() throws Exception {
        String link = linkAnnSharedBeforeSigningOut();
        // MFA is made mandatory after the link was shared, by editing the store directly.
        app.server.store.userByEmail("ann@northwind.example").org.mfaPolicy = "mandatory";
        CallParty host = CallParty.calling(app.server, "ann@northwind.example", 201);
        // Ann is on a call, so the later check that no request reached her is meaningful.
        host.join();
        JoinMeetingActivity join = devOpensTheLinkToTheMobileNumberStep(link);
        TextView country = join.findViewById(R.id.country_code_edit);
        // Tapping the country code opens the country picker.
        country.performClick();
        Intent pick = AppOnServer.nextScreen(join);
        SelectCountryActivity countries = app.open(SelectCountryActivity.class, pick);
        ((TextView) countries.findViewById(R.id.search)).setText("united k");
        // The search text has already filtered this list.
        ListView list = countries.findViewById(R.id.country_list);
        View uk = AppOnServer.row(list, "United Kingdom");
        // The click is given the row's own position so that the picker returns that country.
        list.performItemClick(uk, list.getPositionForView(uk), 0);
        // The picker's result is fed back to the join screen by hand, because Robolectric doesn't
        // pass it between these activities.
        shadowOf(join).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        // The picked code replaces the default +1.
        assertEquals("+44", country.getText().toString());
        ((EditText) join.findViewById(R.id.phone_number_edit)).setText("7700900123");
        join.findViewById(R.id.button_next).performClick();

        List<String>[] texts = new List[1];
        // Texts are stored by the number as typed, without its country code.
        services.idleUntil(() -> (texts[0] = app.server.store.texts.get("7700900123")) != null, "the texted code");
        View root = join.findViewById(android.R.id.content);
        // The code screen shows the country code and the number together.
        services.idleUntil(() -> AppOnServer.viewWith(root, "We sent a code to +44 7700900123.") != null, "the code screen");
        // Ann gets nothing until the code is verified.
        assertNull(host.poll("entryAuthorizationRequest"));
        // The code is the first six-digit run in the first text sent to that number.
        Matcher code = Pattern.compile("\\d{6}").matcher(texts[0].get(0));
        assertTrue(code.find());
        ((EditText) join.findViewById(R.id.security_code_edit)).setText(code.group());
        join.findViewById(R.id.button_verify).performClick();
        JSONObject[] request = new JSONObject[1];
        services.idleUntil(() -> (request[0] = host.poll("entryAuthorizationRequest")) != null, "Ann asked to admit Dev");
        assertEquals("dev@harbor.example", request[0].getString("emailId"));
    }

    /** Dev leaves the app while the code is texted to his number; back in it, he is on the code screen. */
    @Test
    public void guestAwayWhileTheCodeIsTextedFindsTheCodeScreenOnReturn() throws Exception {
        // Same MFA setup as the previous test, without picking a country.
        String link = linkAnnSharedBeforeSigningOut();
        app.server.store.userByEmail("ann@northwind.example").org.mfaPolicy = "mandatory";
        CallParty.calling(app.server, "ann@northwind.example", 201).join();
        JoinMeetingActivity join = devOpensTheLinkToTheMobileNumberStep(link);
        ((EditText) join.findViewById(R.id.phone_number_edit)).setText("2025550123");
        join.findViewById(R.id.button_next).performClick();

        // The app goes to the background right after the number is sent, so the code arrives while
        // Dev is away.
        app.toBackground();
        // Both must hold: the text is stored, and the model has reached the MFA state.
        services.idleUntil(() -> app.server.store.texts.get("2025550123") != null
                && EventBus.getDefault().getStickyEvent(SecureMeetModel.class).getMeetState() == MeetState.MFA.INSTANCE, "the texted code");
        // Pending main-thread work runs before the return, so the screen comes back to the state
        // already reached.
        shadowOf(Looper.getMainLooper()).idle();
        app.toBackgroundAndBackTo(join);
        View root = join.findViewById(android.R.id.content);
        // The default +1 is kept because no country was picked.
        services.idleUntil(() -> AppOnServer.viewWith(root, "We sent a code to +1 2025550123.") != null, "the code screen");
    }

    /** Dev opens the link again while its session is on: he is brought to its join screen. */
    @Test
    public void linkOpenedAgainDuringItsSessionBringsBackTheJoinScreen() {
        String link = linkAnnSharedBeforeSigningOut();
        app.signIn("dev@harbor.example", "dev-secret-4");
        Intent open = JoinMeetLauncherActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), Uri.parse(link));
        app.open(JoinMeetLauncherActivity.class, open);
        // The first join screen is opened, so the link's session is on when the link is opened
        // again.
        app.open(JoinMeetingActivity.class, startedScreen(JoinMeetingActivity.class));
        app.open(JoinMeetLauncherActivity.class, open);
        // The second launch again starts a join screen, with the same meeting.
        JoinMeetingActivity join = app.open(JoinMeetingActivity.class, startedScreen(JoinMeetingActivity.class));
        assertEquals("Ward rounds", ((TextView) join.findViewById(R.id.meetingTitleTextView)).getText().toString());
    }

    @Test
    public void linkWithoutItsSecureParametersIsRefusedAsInvalid() {
        app.signIn("dev@harbor.example", "dev-secret-4");
        // A hand-made link of the service's form, not one taken from a share.
        app.open(JoinMeetLauncherActivity.class, JoinMeetLauncherActivity.Companion.getStartIntent(
                RuntimeEnvironment.getApplication(), Uri.parse("https://securemeet/ann.lee?secure=1-101-201")));
        // The refusal is an AlertDialog, so the test waits until one is showing.
        services.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(),
                "the refusal");
        // The error title must be in the dialog's own view tree.
        assertNotNull(AppOnServer.viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.secure_meet_error_title)));
        // The model records why the link was refused.
        assertEquals(SecureMeetModel.ErrorCode.INVALID_LINK,
                EventBus.getDefault().getStickyEvent(SecureMeetModel.class).getErrorCode());
    }

    /** On the intro screen's join by link, a link of another site that only names the service is refused; Ann's is taken. */
    @Test
    public void joinByLinkRefusesALinkOfAnotherSite() {
        MainDrawerActivity ann = app.signIn("ann@northwind.example", "ann-secret-1");
        String link = sharedLink(app.openChat(ann, "Ward rounds"));
        // After the sign-out, the next screen is the intro screen, which offers join by link.
        app.logOut(ann);
        IntroScreenActivity intro = app.next(ann);
        intro.findViewById(R.id.join_meeting_button).performClick();
        JoinMeetingActivity join = app.open(JoinMeetingActivity.class, startedScreen(JoinMeetingActivity.class));
        EditText field = join.findViewById(R.id.secureMeet_editText);
        TextInputLayout layout = join.findViewById(R.id.secureMeetURL_layout);
        // Only the host changes, to another site whose name merely starts with the service's.
        field.setText(link.replace("https://securemeet/", "https://securemeet.other.example/"));
        join.findViewById(R.id.button_joinMeet).performClick();
        // The error is set on the TextInputLayout, not on the field.
        assertEquals(join.getString(R.string.invalid_meet_url_error_text), String.valueOf(layout.getError()));

        // Ann's own link clears the error on the same field.
        field.setText(link);
        join.findViewById(R.id.button_joinMeet).performClick();
        assertNull(layout.getError());
    }

    /** The next screen of this class the app starts, once started (its services run meanwhile). */
    private Intent startedScreen(Class<?> screen) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // dropped while the loop looks for this class.
        services.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()), "the " + screen.getSimpleName());
        return next[0];
    }

    /** Ann shares Ward rounds' secure-meet link, then signs out, so that the device is the guest's. */
    private String linkAnnSharedBeforeSigningOut() {
        // Ann signs in only to share the link.
        MainDrawerActivity ann = app.signIn("ann@northwind.example", "ann-secret-1");
        String link = sharedLink(app.openChat(ann, "Ward rounds"));
        app.logOut(ann);
        // Moving on to the screen the sign-out started leaves no started screen pending for the
        // guest's waits.
        app.next(ann);
        return link;
    }

    /** The secure-meet link the owner shares from the conversation's secure-meet screen. */
    private String sharedLink(ChatFragmentActivity chat) {
        // The menu item opens the share screen for this conversation.
        shadowOf(chat).clickMenuItem(R.id.menu_secureMeet_item);
        ShareSecureMeetActivity share = app.next(chat);
        share.findViewById(R.id.share_link_textView).performClick();
        // Sharing starts a chooser that wraps the real send intent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The invitation is the wrapped intent's text, not the chooser's own.
        String invitation = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The link is the first https run up to whitespace.
        Matcher link = Pattern.compile("https://\\S+").matcher(invitation);
        // On failure the invitation text is the assertion message.
        assertTrue(invitation, link.find());
        // Returning to the chat lets callers go on from it.
        app.backTo(chat);
        return link.group();
    }

    /** Dev, signed in, opens the link; Ann's organisation mandates MFA, so his mobile number is asked for. */
    private JoinMeetingActivity devOpensTheLinkToTheMobileNumberStep(String link) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        app.signIn("dev@harbor.example", "dev-secret-4");
        app.open(JoinMeetLauncherActivity.class,
                JoinMeetLauncherActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), Uri.parse(link)));
        JoinMeetingActivity join = app.open(JoinMeetingActivity.class, startedScreen(JoinMeetingActivity.class));
        TextView country = join.findViewById(R.id.country_code_edit);
        // The phone fields are shown with the default +1 only at the MFA step, so this marks that
        // step.
        services.idleUntil(() -> country.isShown() && country.getText().toString().equals("+1"), "the phone fields");
        return join;
    }

}
