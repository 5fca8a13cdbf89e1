/*
 * Drives the app's screens under Robolectric against the server behind the AppOnServer rule, then
 * checks both the screen and that server's store for each meeting and meeting-point flow. A test
 * signs in or opens a link through the rule, clicks views found by id, and uses idleUntil to let
 * the main looper and background work settle before it asserts. The helpers at the end open the
 * meetings tab, open the "Quarterly audit" meeting (conversation 206) from it, find the reminder
 * alarm, and resolve a link to the intro screen through the package manager. JUnit builds the test
 * class anew for each method, so each test gets its own rule instance.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.utility.NotificationPublisherForMeetingReminder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Meetings over the stand-in: scheduled from the meetings tab (an empty title becomes the default
 * one), edited by the owner, answered by an invitee from the details screen, started (its chat
 * opens) or cancelled by the owner, seen by a participant who opens it, and the reminder before it
 * starts; the owner ends a started meeting from its chat; a meeting point link opens a
 * conversation with its owner (a team's with its members; a link no team has is refused; a guest
 * not signed in writes first, logs in from it and the main screen sends the message, or signs up
 * from it and the new account's app sends it after activation), and a user
 * changes the own meeting point.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeetingsTest {
    /**
     * The rule owns the app and its server. Every helper call and every store lookup below goes
     * through this one instance.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void meetingWithoutATitleIsScheduledAsANewMeetingAndTheOwnerNamesIt() throws Exception {
        // Signs in as the meeting's future owner (user 101). meetingsTab first waits for the
        // conversation list, then switches tabs.
        MainDrawerActivity main = meetingsTab(app.signIn("ann@northwind.example", "ann-secret-1"));
        // a new meeting starts at the next half hour, or now when the clock is on one, which the screen refuses as past
        while (LocalTime.now().getMinute() % 30 == 0) {
            // Sleeps in one-second steps. Because the minute stays on the mark for up to sixty
            // seconds, the test can wait about a minute here.
            Thread.sleep(1000);
        }
        // On the meetings tab, the same floating button opens the meeting form. app.next takes the
        // form from the intent that this click started.
        main.findViewById(R.id.new_conversation_fab).performClick();
        CreateMeetingActivity create = app.next(main);
        create.findViewById(R.id.add_participants_icon).performClick();
        // The participant picker loads asynchronously. The test waits until its list exists before
        // it looks up a row in it.
        idleUntil(() -> create.findViewById(R.id.contacts_list) != null, "the participant picker");
        row(create.findViewById(R.id.contacts_list), "Ben Ortiz").performClick();
        // The picker's floating button ends the pick, so the form's own fields can be filled next.
        create.findViewById(R.id.action_fab).performClick();
        ((EditText) create.findViewById(R.id.meeting_location)).setText("Room 4");
        // Saves with the title left empty, which is the case this test covers.
        shadowOf(create).clickMenuItem(R.id.action_create);
        MeetingDetailsActivity details = app.next(create);

        // Finds the meeting by its default title. The Store object is read in place, so later
        // changes on the server show in the same reference.
        Store.Conversation meeting = app.conversation("New meeting");
        assertEquals(Set.of(101L, 102L), meeting.participants.keySet());
        assertEquals("Room 4", meeting.meeting.getString("location"));
        shadowOf(details).clickMenuItem(R.id.action_edit);
        ((EditText) details.findViewById(R.id.meeting_title)).setText("Budget review");
        shadowOf(details).clickMenuItem(R.id.action_create);
        // Polls the same Conversation object until the rename arrives. No new lookup is needed
        // because the store updates it in place.
        idleUntil(() -> meeting.title.equals("Budget review"), "the new title in the stand-in");
        // An edit that touches only the title must leave the location that was set at creation.
        assertEquals("Room 4", meeting.meeting.getString("location"));
    }

    @Test
    public void inviteeAcceptsAMeetingFromTheList() {
        // Signs in as the invitee (user 102), who has not yet answered "Quarterly audit".
        MainDrawerActivity main = meetingsTab(app.signIn("ben@northwind.example", "ben-secret-2"));
        row(main.findViewById(R.id.meetings_list), "Quarterly audit").performClick();
        MeetingDetailsActivity details = app.next(main);
        // The answer buttons are shown to an invitee. ownerCancelsTheMeeting checks that the owner
        // sees none of them.
        assertTrue(details.findViewById(R.id.action_accept_meeting).isShown());
        details.findViewById(R.id.action_accept_meeting).performClick();

        // Ben's entry as a participant (102) in conversation 206. Its fields change in place when
        // the answer reaches the server.
        Store.Participant ben = app.server.store.conversations.get(206L).participants.get(102L);
        // An accept is stored as rsvp 1.
        idleUntil(() -> ben.rsvp == 1, "Ben's answer in the stand-in");
        // The equals call is made on the resource string, so the condition is simply false, not a
        // failure, while no toast has been shown yet and the latest toast text is null.
        idleUntil(() -> details.getString(R.string.meeting_accepted_toastText).equals(ShadowToast.getTextOfLatestToast()), "the toast");
    }

    @Test
    public void ownerStartsTheMeetingAndItsConversationOpens() {
        // The whole flow and its assertions live in startedMeetingChat, which
        // ownerEndsTheStartedMeetingFromItsChat reuses.
        startedMeetingChat(app.signIn("cara@northwind.example", "cara-secret-3"));
    }

    @Test
    public void ownerEndsTheStartedMeetingFromItsChat() {
        MainDrawerActivity main = app.signIn("cara@northwind.example", "cara-secret-3");
        ChatFragmentActivity chat = startedMeetingChat(main);
        // The end button exists only in a started meeting's chat, as startedMeetingChat asserts
        // before returning.
        chat.findViewById(R.id.end_meeting_button).performClick();
        AppOnServer.confirm();

        // Status 2 marks the meeting as ended on the server. The chat closing and the list update
        // are checked only after this.
        idleUntil(() -> app.server.store.conversations.get(206L).meeting.optInt("status") == 2, "the ended meeting in the stand-in");
        // The chat finishes itself once the end succeeds.
        idleUntil(chat::isFinishing, "the chat closed");
        // The row's status text in the main screen's list changes to "Done" without a manual
        // refresh.
        idleUntil(() -> viewWith(main.findViewById(R.id.meetings_list), "Done") != null, "the meeting shown done");

        // the list's filters (all, upcoming, done): the ended meeting is listed under done, not under upcoming
        viewWith(main.findViewById(R.id.button_view), "Upcoming").performClick();
        // rowWith gives null when no row matches, so an empty match under the upcoming filter
        // proves that the ended meeting is excluded there.
        idleUntil(() -> rowWith(main.findViewById(R.id.meetings_list), "Quarterly audit") == null, "the upcoming meetings");
        viewWith(main.findViewById(R.id.button_view), "Done").performClick();
        row(main.findViewById(R.id.meetings_list), "Quarterly audit");
    }

    /** Cara starts "Quarterly audit" from its details; returns its chat, which then opens. */
    private ChatFragmentActivity startedMeetingChat(MainDrawerActivity main) {
        // Opens the details as the owner. Only the owner is offered the start action.
        MeetingDetailsActivity details = quarterlyAudit(main);
        details.findViewById(R.id.action_start_meeting).performClick();

        // Status 1 marks the meeting as started on the server. The test waits for it before
        // looking at the list and the started screens.
        idleUntil(() -> app.server.store.conversations.get(206L).meeting.optInt("status") == 1, "the started meeting in the stand-in");
        // The list row on the main screen shows the new status as its text.
        idleUntil(() -> viewWith(main.findViewById(R.id.meetings_list), "Started") != null, "the meeting shown started");
        // The details screen can start other screens before the chat. The loop takes started
        // intents until one names ChatFragmentActivity and skips the rest.
        Intent next;
        do {
            next = nextScreen(details);
        } while (!ChatFragmentActivity.class.getName().equals(next.getComponent().getClassName()));
        // Builds the chat from that exact intent, so its extras are the ones the app sent.
        ChatFragmentActivity chat = app.open(ChatFragmentActivity.class, next);
        // The default of 0 matches no conversation, so an intent without the id fails here.
        assertEquals(206L, chat.getIntent().getLongExtra("ConversationId", 0));
        assertTrue(chat.findViewById(R.id.end_meeting_button).isShown());
        return chat;
    }

    @Test
    public void ownerMovesTheEndOfAMeetingMoreThanADayAhead() {
        // Owner (Cara) opens "Quarterly audit" and switches it to edit mode.
        MeetingDetailsActivity details = quarterlyAudit(app.signIn("cara@northwind.example", "cara-secret-3"));
        shadowOf(details).clickMenuItem(R.id.action_edit);
        // the meeting runs an hour from its start; its end moves to two hours after the start
        Store.Conversation meeting = app.server.store.conversations.get(206L);
        long end = meeting.meeting.optLong("start") + 7200;
        // Uses the device's default time zone, so the picker's fields match what the screen
        // converts back to seconds.
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(end * 1000L);
        // The end field opens a date dialog first and then, once a date is confirmed, a time
        // dialog.
        details.findViewById(R.id.end_time_picker).performClick();
        // Runs the main looper so the dialog is showing before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(details).clickMenuItem(R.id.action_create);

        // Compares seconds with seconds against the stored meeting object, which is updated in
        // place.
        idleUntil(() -> meeting.meeting.optLong("end") == end, "the new end in the stand-in");
    }

    @Test
    public void ownerCancelsTheMeeting() {
        // Signs in as the owner (Cara) and opens "Quarterly audit" through the helper.
        MeetingDetailsActivity details = quarterlyAudit(app.signIn("cara@northwind.example", "cara-secret-3"));
        // the owner's details offer no answer to the invitation
        for (int answer : new int[]{R.id.action_accept_meeting, R.id.action_reject_meeting, R.id.action_tentative_meeting}) {
            // None of the three RSVP buttons may be visible to the meeting's owner.
            assertFalse(details.findViewById(answer).isShown());
        }
        // Cancels at once. Unlike ending a meeting, no confirmation dialog is accepted here.
        details.findViewById(R.id.action_cancel_meeting).performClick();

        // Status 3 marks the meeting as cancelled on the server.
        idleUntil(() -> app.server.store.conversations.get(206L).meeting.optInt("status") == 3, "the cancelled meeting in the stand-in");
        // After cancelling, the details screen swaps the cancel action for delete. Both conditions
        // are polled together.
        idleUntil(() -> details.findViewById(R.id.action_delete_meeting).isShown()
                && !details.findViewById(R.id.action_cancel_meeting).isShown(), "the cancelled meeting's details");
    }

    @Test
    public void startedMeetingOpenedByAParticipantIsMarkedSeen() throws Exception {
        // The owner starts the meeting through a second client that posts updatemeeting directly.
        // The invitee therefore first sees the meeting already started when signing in.
        app.secondParty("cara@northwind.example", "cara-secret-3").post("updatemeeting", Map.of("containerId", "206", "meetingStatus", "1"));
        // Signs in as the invitee (user 102) and opens the meetings tab.
        MainDrawerActivity main = meetingsTab(app.signIn("ben@northwind.example", "ben-secret-2"));
        // A red chip marks a change the user has not yet seen.
        assertEquals(R.drawable.shape_chip_netsfere_red, statusChip(main));
        row(main.findViewById(R.id.meetings_list), "Quarterly audit").performClick();
        // Opening a started meeting goes straight to its chat rather than to the details screen.
        app.open(ChatFragmentActivity.class, nextScreen(main));

        Store.Participant ben = app.server.store.conversations.get(206L).participants.get(102L);
        // The open must set the participant's lastSeen on the server.
        idleUntil(() -> ben.lastSeen > 0, "Ben's seen time in the stand-in");
        // Once the server has the seen time, the list redraws the chip with the neutral
        // background.
        idleUntil(() -> statusChip(main) == R.drawable.shape_chip_neutral, "the meeting shown as seen");
    }

    /** The background of the status chip of "Quarterly audit" in the meetings list: red until the user has seen it as it is. */
    private static int statusChip(MainDrawerActivity main) {
        // getCreatedFromResId gives the drawable resource that the background came from, so
        // callers compare resource ids instead of Drawable objects.
        return shadowOf(row(main.findViewById(R.id.meetings_list), "Quarterly audit").findViewById(R.id.meeting_status_badge).getBackground()).getCreatedFromResId();
    }

    @Test
    public void reminderIsShownBeforeTheMeetingStarts() throws Exception {
        // The invitee's sign-in and sync are what schedule the reminder for the upcoming meeting.
        app.signIn("ben@northwind.example", "ben-secret-2");
        Context context = RuntimeEnvironment.getApplication();
        // The shadow alarm manager lists scheduled alarms without firing them.
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        idleUntil(() -> reminderAlarm(alarms) != null, "the reminder's alarm");
        long start = app.server.store.conversations.get(206L).meeting.getLong("start");
        // The alarm is 15 minutes before the start, in milliseconds. For example, a start of 1000
        // s gives (1000 − 900) × 1000 = 100,000 ms.
        assertEquals((start - 15 * 60) * 1000, reminderAlarm(alarms).getTriggerAtMs());

        // Fires the alarm's PendingIntent by hand instead of advancing the clock to its trigger
        // time.
        reminderAlarm(alarms).operation.send();
        // Lets the receiver run on the main looper and post its notification.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is posted under the conversation's id, 206.
        Notification reminder = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(206);
        assertEquals("Quarterly audit starts in 15 minutes", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void guestWritesToAUserThroughTheMeetingPointLink() throws Exception {
        // Signs in as the guest, user 104. This signed-in case sends straight from the meeting
        // point screen.
        app.signIn("dev@harbor.example", "dev-secret-4");
        // openLink gives the intro screen, which in turn starts the meeting point screen for the
        // link's owner.
        MeetingPointActivity meetingPoint = app.next(openLink("https://example.com/guest/cara.diaz"));
        assertEquals("Cara Diaz", ((TextView) meetingPoint.findViewById(R.id.display_name_textView)).getText().toString());
        assertEquals("Northwind Clinic", ((TextView) meetingPoint.findViewById(R.id.organization_name_textView)).getText().toString());

        ((EditText) meetingPoint.findViewById(R.id.message_editText)).setText("Do you stock gloves?");
        meetingPoint.findViewById(R.id.send_button).performClick();
        // Moves past the screen that sending opened. Only the server's state is checked after
        // that.
        app.next(meetingPoint);
        // Picks the guest's conversation whose participants are exactly the guest and the link's
        // owner, 104 and 103.
        Store.Conversation conversation = app.server.store.conversationsOf(104).stream()
                .filter(c -> c.participants.keySet().equals(Set.of(104L, 103L))).findFirst().get();
        // The owner's own client reads the conversation by title and must see the text exactly
        // once.
        assertEquals(List.of("Do you stock gloves?"), app.secondParty("cara@northwind.example", "cara-secret-3").texts(conversation.title));
    }

    @Test
    public void signedOutGuestWritesThroughTheLinkAndTheMessageIsSentOnceLoggedIn() throws Exception {
        // No sign-in happens first, so the meeting point screen offers log-in and sign-up, and the
        // typed message waits on that screen.
        MeetingPointActivity meetingPoint = app.next(openLink("https://example.com/guest/cara.diaz"));
        ((EditText) meetingPoint.findViewById(R.id.message_editText)).setText("Is the clinic open on Sunday?");
        meetingPoint.findViewById(R.id.login_button).performClick();
        LoginActivity login = app.next(meetingPoint);
        ((EditText) login.findViewById(R.id.email_text)).setText("dev@harbor.example");
        ((EditText) login.findViewById(R.id.password_text)).setText("dev-secret-4");
        login.findViewById(R.id.login_button).performClick();
        // After the log-in, the main screen starts the chat for the held message. Its intent is
        // taken now and opened after the sync is done.
        Intent toChat = nextScreen(app.next(login));
        // the main screen opens the chat while the sign-in's full sync may still be storing: its clear wipes the new
        // conversation, which the push stream's changes bring back once that sync is stored
        app.changesApplied(104);
        ChatFragmentActivity chat = app.open(ChatFragmentActivity.class, toChat);

        // Resolves the conversation from the chat's own intent rather than by title.
        Store.Conversation conversation = app.server.store.conversations.get(chat.getIntent().getLongExtra("ConversationId", 0));
        assertEquals(Set.of(104L, 103L), conversation.participants.keySet());
        // The owner's client must see the message that was written while signed out.
        assertEquals(List.of("Is the clinic open on Sunday?"), app.secondParty("cara@northwind.example", "cara-secret-3").texts(conversation.title));
    }

    @Test
    public void signedOutGuestWritesThroughTheLinkSignsUpAndTheNewAccountSendsTheMessage() throws Exception {
        MeetingPointActivity meetingPoint = app.next(openLink("https://example.com/guest/cara.diaz"));
        ((EditText) meetingPoint.findViewById(R.id.subject_editText)).setText("Opening hours");
        ((EditText) meetingPoint.findViewById(R.id.message_editText)).setText("Do you open on Saturday?");
        meetingPoint.findViewById(R.id.sign_up_button).performClick();
        SignUpActivity signUp = app.next(meetingPoint);
        signUp.findViewById(R.id.email_text).requestFocus();
        ((EditText) signUp.findViewById(R.id.email_text)).setText("lena@maple.example");
        signUp.findViewById(R.id.organization_name_text).requestFocus();
        idleUntil(() -> ((TextView) signUp.findViewById(R.id.region_text)).getText().toString().equals("North America"), "the regions");
        ((EditText) signUp.findViewById(R.id.organization_name_text)).setText("Maple Clinic");
        ((EditText) signUp.findViewById(R.id.name_text)).setText("Lena Park");
        ((CheckBox) signUp.findViewById(R.id.terms_accept_checkBox)).setChecked(true);
        signUp.findViewById(R.id.button_signup).performClick();
        AppOnServer.confirm(); // the meeting point's anchor is not the one the e-mail picks: continue
        app.next(signUp); // the sign-up success screen
        Store.User lena = app.server.store.userByEmail("lena@maple.example");
        // Until the account is activated, the message is held on the new user's record on the
        // server.
        assertTrue(lena.sequesteredGuestMessage.contains("Do you open on Saturday?"));

        // The activation link mailed to the new address opens the account-activation screen.
        CreateAccountFragmentActivity activation = app.next(app.openMailedLink("lena@maple.example"));
        // The activation screen starts on another step. The button reading the activate label
        // marks the password step.
        idleUntil(() -> ((TextView) activation.findViewById(R.id.activate_button)).getText().toString().equals(activation.getString(R.string.activate_button)), "the password step");
        ((EditText) activation.findViewById(R.id.password_text)).setText("maple-leaf-12");
        ((EditText) activation.findViewById(R.id.re_password_text)).setText("maple-leaf-12");
        ((CheckBox) activation.findViewById(R.id.terms_accept_checkBox)).setChecked(true);
        activation.findViewById(R.id.activate_button).performClick();
        // Activating signs the new account in and opens the main screen, whose app then sends the
        // held message.
        MainDrawerActivity main = app.next(activation);

        // The conversation appears in the list under the subject typed on the meeting point
        // screen.
        idleUntil(() -> shows(main, "Opening hours"), "the new conversation in Lena's list");
        // The held message is cleared from the user's record once it has been sent.
        idleUntil(() -> lena.sequesteredGuestMessage == null, "the held message sent");
        // The participants are the new account and the link's owner, user 103.
        assertEquals(Set.of(lena.id, 103L), app.conversation("Opening hours").participants.keySet());
        assertEquals(List.of("Do you open on Saturday?"), app.secondParty("cara@northwind.example", "cara-secret-3").texts("Opening hours"));
    }

    @Test
    public void guestWritesToATeamThroughItsMeetingPointLink() throws Exception {
        // Signs in as the guest, user 104, before opening the team's link.
        app.signIn("dev@harbor.example", "dev-secret-4");
        MeetingPointActivity meetingPoint = app.next(openLink("https://example.com/team/cardiology"));
        assertEquals("Cardiology desk", ((TextView) meetingPoint.findViewById(R.id.display_name_textView)).getText().toString());
        // The screen shows the team's own link as its meeting point.
        assertEquals("https://example.com/team/cardiology", ((TextView) meetingPoint.findViewById(R.id.meeting_point_textView)).getText().toString());

        ((EditText) meetingPoint.findViewById(R.id.subject_editText)).setText("Referral");
        ((EditText) meetingPoint.findViewById(R.id.message_editText)).setText("Can the desk see a patient on Monday?");
        // Sending to a team opens the new chat directly. That is why app.next is typed as the chat
        // here.
        meetingPoint.findViewById(R.id.send_button).performClick();
        ChatFragmentActivity chat = app.next(meetingPoint);
        idleUntil(() -> viewWith(chat.findViewById(android.R.id.content), "Can the desk see a patient on Monday?") != null, "the message in the chat");
        // The team's link reaches its members, users 101 and 102, together with the guest.
        assertEquals(Set.of(104L, 101L, 102L), app.conversation("Referral").participants.keySet());
        assertEquals(List.of("Can the desk see a patient on Monday?"), app.secondParty("ben@northwind.example", "ben-secret-2").texts("Referral"));
    }

    @Test
    public void aTeamLinkNoTeamHasIsRefusedOnTheIntro() {
        // Not signed in. The link names a team that does not exist on the server.
        IntroScreenActivity intro = openLink("https://example.com/team/no-such-desk");
        // Checks for null first, because the condition is polled before any dialog has been shown.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Could not load the team's meeting point https://example.com/team/no-such-desk.") != null, "the refusal");
        // The refusal leaves the user on the intro screen, and no other screen is started.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void userChangesTheOwnMeetingPoint() {
        // Signs in as user 101, whose meeting point this test changes.
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // Reuses the helper from ConversationDetailsActivityTest to open the "Ward rounds" details
        // from the main screen.
        ConversationDetailsActivity details = ConversationDetailsActivityTest.details(app, main, "Ward rounds");
        // Tapping the user's own row in the participant list opens the profile.
        row(details.findViewById(R.id.selected_contacts_list), "Ann Lee (you)").performClick();
        ProfileFragmentActivity profile = app.open(ProfileFragmentActivity.class, nextScreen(details));
        // Checks for null first because the profile fills in asynchronously, and the edit button
        // may not exist yet.
        idleUntil(() -> profile.findViewById(R.id.meeting_point_edit_button) != null
                && profile.findViewById(R.id.meeting_point_edit_button).isShown(), "Ann's meeting point");
        profile.findViewById(R.id.meeting_point_edit_button).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.meeting_point_editText)).setText("ann.cardio");
        // Two dialogs are accepted in turn: the edit and then a second confirmation.
        AppOnServer.confirm();
        AppOnServer.confirm();

        // Reads user 101's record straight from the server's store.
        idleUntil(() -> "ann.cardio".equals(app.server.store.users.get(101L).meetingPoint), "the new meeting point in the stand-in");
        // The profile must also show the new value on screen, not only store it.
        idleUntil(() -> AppOnServer.viewWith(profile.findViewById(android.R.id.content), "ann.cardio") != null, "the new meeting point shown");
    }

    /** The alarm that shows a meeting's reminder (NotificationPublisherForMeetingReminder), or null. */
    private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(ShadowAlarmManager alarms) {
        // Matches an alarm by the component of the intent its PendingIntent holds. It returns the
        // first match, or null when none is scheduled.
        return alarms.getScheduledAlarms().stream().filter(alarm -> NotificationPublisherForMeetingReminder.class.getName()
                .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())).findFirst().orElse(null);
    }

    /** The intro screen opened by a meeting-point link, through the handler the system picks for it. */
    private IntroScreenActivity openLink(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Asks the package manager which activity the manifest registers for this URL, just as the
        // system would pick it.
        ActivityInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        // Makes the intent explicit with the resolved activity, so app.open can start it as the
        // intro screen.
        return app.open(IntroScreenActivity.class, link.setClassName(handler.packageName, handler.name));
    }

    private MeetingDetailsActivity quarterlyAudit(MainDrawerActivity main) {
        // Goes through meetingsTab first, so the list is loaded before a row is looked up.
        row(meetingsTab(main).findViewById(R.id.meetings_list), "Quarterly audit").performClick();
        return app.next(main);
    }

    private MainDrawerActivity meetingsTab(MainDrawerActivity main) {
        // Waits for "Ward rounds" in the conversation list, so the first load has finished before
        // the tab changes.
        idleUntil(() -> shows(main, "Ward rounds"), "the conversations");
        main.findViewById(R.id.nav_meetings).performClick();
        // The tab is ready once its list has been inflated as a RecyclerView.
        idleUntil(() -> main.findViewById(R.id.meetings_list) instanceof RecyclerView, "the meetings");
        return main;
    }
}
