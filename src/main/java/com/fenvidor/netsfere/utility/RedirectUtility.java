/*
 * Static navigation helpers: each builds an Intent for one screen, adds the extras that screen
 * reads, picks task flags by whether the caller is an Activity, and either starts the Intent or
 * returns it for a notification. Sign-in runs from the intro through the login to
 * goToNextScreenAfterLogin. There the password-policy flag kept in SharedPreferenceManager comes
 * before the main screen, and the PIN check comes last. redirectBasedOnAccountState repeats these
 * checks for screens that are already open. Meeting point links raise a request event, and the
 * response methods unwrap the reply before opening MeetingPointActivity. All conversation intents
 * go through getChatIntent, so they share one set of extra keys.
 */
package com.fenvidor.netsfere.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.TeamMeetingPointInfo;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.model.UserMeetingPointInfo;
import com.fenvidor.netsfere.observer.GetMeetingPointInfoRequestInitiated;
import com.fenvidor.netsfere.observer.GetTeamMeetingPointInfoRequestInitiated;
import com.fenvidor.netsfere.view.ChangePasswordFragmentActivity;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.ConversationDetailsActivity;
import com.fenvidor.netsfere.view.CreateAccountFragmentActivity;
import com.fenvidor.netsfere.view.CreateConversationActivity;
import com.fenvidor.netsfere.view.CreateMeetingActivity;
import com.fenvidor.netsfere.view.DocumentsActivity;
import com.fenvidor.netsfere.view.EmergencyNotificationActivity;
import com.fenvidor.netsfere.view.ExportEmailActivity;
import com.fenvidor.netsfere.view.HelpFeedbackFragmentActivity;
import com.fenvidor.netsfere.view.IntroScreenActivity;
import com.fenvidor.netsfere.view.LoginActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.MeetingDetailsActivity;
import com.fenvidor.netsfere.view.MeetingPointActivity;
import com.fenvidor.netsfere.view.ProfileFragmentActivity;
import com.fenvidor.netsfere.view.ResetPasswordActivity;
import com.fenvidor.netsfere.view.SetPINActivity;
import com.fenvidor.netsfere.view.SignUpActivity;
import com.fenvidor.netsfere.view.TeamDetailsActivity;
import com.fenvidor.netsfere.view.UserGuideActivity;
import com.fenvidor.netsfere.webrtc.securemeet.ShareSecureMeetActivity;

import java.util.HashMap;

/**
 * Which screen comes next: after the intro, the login, the PIN and by account state, and the intents
 * that open a conversation, a meeting, a contact and the other screens.
 */
public abstract class RedirectUtility {

    /** pages the app ships in its assets */
    private static final String LEGAL_POLICY_PAGE = "file:///android_asset/legal_policy.html";
    /**
     * Both asset pages open in the app's UserGuideActivity through startUserGuideActivity.
     */
    private static final String LICENSE_PAGE = "file:///android_asset/licenses.html";

    // ------------------------------------ flow ------------------------------------

    /**
     * A signed-in user does not stay on the intro: they go on as after a login.
     */
    public static void redirectFromIntroScreenActivity(Activity activity, Intent intent) {
        // Null when the intro was launched without a link; the method then falls through to the
        // signed-in check.
        Uri link = intent.getData();
        // An account mail's link (https://<host>/activation or /reset with the address and the mailed
        // code): the activation or the password reset screen, filled in with them.
        String page = link != null ? link.getLastPathSegment() : null;
        // The link counts as an account link only if it has a code parameter. For example,
        // .../reset?email=x&code=123 gives page "reset" and code "123", which opens
        // ResetPasswordActivity with x and 123. Without a code, the link goes on to the meeting
        // point branch.
        String code = page != null ? link.getQueryParameter("code") : null;
        if (code != null && ("activation".equals(page) || "reset".equals(page))) {
            // The e-mail may be absent; it is passed on as null.
            String email = link.getQueryParameter("email");
            activity.startActivity("reset".equals(page) ? ResetPasswordActivity.getStartingIntent(activity, email, code)
                    : CreateAccountFragmentActivity.getStartingIntent(activity, email, code));
            // The intro is not finished here, so it stays below the account screen.
            return;
        }
        // A meeting point link (https://<host>/<meeting point>, or .../guest/... and .../team/...):
        // the anchor tells whose it is, and the intro screen opens MeetingPointActivity with that.
        if (link != null && link.getLastPathSegment() != null) {
            // The whole link travels with the request next to the extracted meeting point name.
            HashMap<String, String> linkData = new HashMap<>();
            linkData.put("meetingPointLink", link.toString());
            // The meeting point is always the last path segment. For .../team/abc it is "abc",
            // with segments ["team","abc"]; for .../guest/xyz it is "xyz".
            RequestModel request = new RequestModel.Builder().setMeetingPoint(link.getLastPathSegment()).setRequestData(linkData).create();
            // get(0) cannot fail here, because a non-null last segment means the segment list is
            // not empty. Only the first segment "team" selects the team request; "guest" and
            // single-segment links take the user request.
            if ("team".equals(link.getPathSegments().get(0))) {
                GetTeamMeetingPointInfoRequestInitiated.INSTANCE.raise(request);
            } else {
                GetMeetingPointInfoRequestInitiated.INSTANCE.raise(request);
            }
            // A link is handled even for a signed-in user, who then skips the jump to the main
            // screen below.
            return;
        }
        // When signed out, nothing happens and the intro stays up for login or sign-up.
        if (AppUtility.isLoggedIn()) {
            goToNextScreenAfterLogin(activity, intent);
            // Finishing after the start keeps Back from returning to the intro.
            activity.finish();
        }
    }

    /**
     * Main screen, or first the forced password change when the password no longer meets the policy;
     * the PIN screen comes on top when the organization requires a PIN.
     */
    public static void goToNextScreenAfterLogin(Activity activity, Intent intent) {
        // Returning early makes the forced password change the only screen started: no main screen
        // and no PIN check until the policy is met.
        if (SharedPreferenceManager.getSharedInstance().getPasswordPolicyFailed()) {
            activity.startActivity(ChangePasswordFragmentActivity.getStartIntent(activity, true));
            return;
        }
        startMainActivity(activity, intent);
        // Started after the main screen, so the PIN screen sits on top of it.
        SetPINActivity.Companion.startActivityIfRequired(activity);
    }

    /**
     * A screen of a signed-in user checks the account: signed out goes back to the intro (keeping the
     * intent's extras), a failed password policy to the forced password change, a required PIN to the
     * PIN screen.
     */
    public static void redirectBasedOnAccountState(Activity activity, Intent intent) {
        if (!AppUtility.isLoggedIn()) {
            Intent introIntent = getIntroScreenIntent(activity, null);
            // The original intent's payload is handed to the intro so it is not lost on the way
            // back to sign-in.
            if (intent != null && intent.getExtras() != null) {
                introIntent.putExtras(intent.getExtras());
            }
            activity.startActivity(introIntent);
            activity.finish();
        } else if (SharedPreferenceManager.getSharedInstance().getPasswordPolicyFailed()) {
            activity.startActivity(ChangePasswordFragmentActivity.getStartIntent(activity, true));
        } else {
            SetPINActivity.Companion.startActivityIfRequired(activity);
        }
    }

    private static Intent getIntroScreenIntent(Context context, ErrorModel errorModel) {
        Intent intent = new Intent(context, IntroScreenActivity.class);
        // The intro becomes the only activity in a fresh task, so Back cannot reach signed-in
        // screens. CLEAR_TASK only takes effect together with NEW_TASK, which also allows a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (errorModel != null) {
            // The error travels under the key "generic_intent" only when one is given.
            intent.putExtra("generic_intent", errorModel);
        }
        return intent;
    }

    /**
     * Back to the intro as a new task (after a forced logout), showing the error if there is one.
     */
    public static void startIntroScreenActivity(Context context, ErrorModel errorModel) {
        context.startActivity(getIntroScreenIntent(context, errorModel));
    }

    public static void startMainActivity(Context context) {
        startMainActivity(context, null);
    }

    /**
     * The main screen, on top of nothing else; extras of the given intent (e.g. the tab, an emergency,
     * a meeting point message) go along.
     */
    public static void startMainActivity(Context context, Intent intent) {
        Intent mainIntent = new Intent(context, MainDrawerActivity.class);
        // An existing main screen in the task is reused, and the activities above it are closed,
        // instead of stacking a second one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK when starting from a non-Activity context such as a
            // service.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent != null && intent.getExtras() != null) {
            // Only the extras are copied, not the action or data of the given intent.
            mainIntent.putExtras(intent.getExtras());
        }
        context.startActivity(mainIntent);
    }

    public static void startLoginFragmentActivity(Activity activity) {
        activity.startActivity(LoginActivity.getStarIntent(activity, null));
    }

    /**
     * From the intro the login starts with the e-mail last used on this device.
     */
    public static void startLoginFragmentActivityFromIntro(Activity activity) {
        // The stored address may be null if no one has signed in on this device; it is passed
        // through like the plain login's null.
        activity.startActivity(LoginActivity.getStarIntent(activity, SharedPreferenceManager.getSharedInstance().getEmailId()));
    }

    /**
     * The login for an address (e.g. after sign-up); the extras of the given intent (a meeting point
     * message waiting to be sent) go along.
     */
    public static void startLoginFragmentActivityWithEmail(Activity activity, String email, Intent intent) {
        Intent loginIntent = LoginActivity.getStarIntent(activity, email);
        if (intent != null) {
            // Only what MeetingPointActivity.copyExtrasForMessage chooses is copied, not every
            // extra of the intent.
            MeetingPointActivity.copyExtrasForMessage(intent, loginIntent);
        }
        activity.startActivity(loginIntent);
    }

    public static void startSignupFragmentActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }

    public static void startMeetingPointActivityFromGetMeetingPointInfoResponse(Activity activity, Object data) {
        // Any other result type, such as an error or null, starts nothing and fails silently.
        Object info = NotificationModel.getResponseData(data);
        if (info instanceof UserMeetingPointInfo) {
            activity.startActivity(MeetingPointActivity.getStartIntent(activity, AppConstant.ANCHOR_BASE_DOMAIN, (UserMeetingPointInfo) info));
        }
    }

    public static void startMeetingPointActivityFromGetTeamMeetingPointInfoResponse(Activity activity, Object data) {
        Object info = NotificationModel.getResponseData(data);
        // Same unwrap as the user case; only a TeamMeetingPointInfo opens the screen.
        if (info instanceof TeamMeetingPointInfo) {
            activity.startActivity(MeetingPointActivity.getStartIntent(activity, AppConstant.ANCHOR_BASE_DOMAIN, (TeamMeetingPointInfo) info));
        }
    }

    // ------------------------------------ conversations ------------------------------------

    /**
     * A conversation whose key cannot be recovered is locked: the user is told and nothing else happens.
     */
    public static boolean checkIfConversationLocked(Context context, ConversationModel conversationModel) {
        // A null model counts as not locked and returns false. A null context only skips the
        // dialog; the result is still true.
        if (conversationModel != null && !conversationModel.canDecrypt()) {
            if (context != null) {
                DialogUtility.showInfoMessage(context, R.string.messagePlaceholder_locked_text);
            }
            return true;
        }
        return false;
    }

    /**
     * Every chat screen entry uses these three keys. A message id of 0 and a null query mean
     * opening at the latest message with no highlight.
     */
    private static Intent getChatIntent(Context context, long conversationId, long messageId, String queryString) {
        Intent intent = new Intent(context, ChatFragmentActivity.class);
        intent.putExtra("ConversationId", conversationId);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("QueryString", queryString);
        if (!(context instanceof Activity)) {
            // An Activity caller keeps the chat in its own task; any other context gets NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startChatFragmentActivity(Context context, ConversationModel conversationModel) {
        // The model must not be null, since its id is read directly.
        context.startActivity(getChatIntent(context, conversationModel.conversationId, 0L, null));
    }

    /**
     * The conversation scrolled to a message (0: the latest), the search text highlighted.
     */
    public static void startChatFragmentActivity(Context context, long conversationId, long messageId, String queryString) {
        context.startActivity(getChatIntent(context, conversationId, messageId, queryString));
    }

    public static void startChatFragmentActivityWithMarkRead(Context context, ConversationModel conversationModel) {
        Intent intent = getChatIntent(context, conversationModel.conversationId, 0L, null);
        // The MarkRead flag rides on the same chat intent; everything else equals the plain open.
        intent.putExtra("MarkRead", true);
        context.startActivity(intent);
    }

    /** The meeting's chat; after the owner's start (startMeeting) it starts the meeting's call or live event. */
    public static void startChatFragmentActivityForMeeting(Context context, ConversationModel conversationModel, boolean startMeeting) {
        Intent intent = getChatIntent(context, conversationModel.conversationId, 0L, null);
        // The flag is always put, so a false value is explicit rather than absent.
        intent.putExtra("StartMeeting", startMeeting);
        context.startActivity(intent);
    }

    /**
     * For a notification: opens the conversation on top of the main screen.
     */
    public static Intent getOpenConversationIntent(Context context, ConversationModel conversationModel) {
        Intent intent = getChatIntent(context, conversationModel.conversationId, 0L, null);
        // NEW_TASK is always set, whatever the context, because the intent is launched later from
        // outside an activity. CLEAR_TOP closes the activities above a chat screen that is already
        // in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent getOpenCallLogsIntent(Context context) {
        Intent intent = new Intent(context, MainDrawerActivity.class);
        // The tab is chosen by its navigation menu item id.
        intent.putExtra(MainDrawerActivity.EXTRA_SELECTED_TAB, R.id.nav_calls);
        // An existing main screen is brought forward, and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * For the live notification: the conversation, which joins its live event (ChatFragment reads NetSfereLive).
     */
    public static Intent getOpenNetSfereLiveIntent(Context context, ConversationModel conversationModel) {
        Intent intent = getChatIntent(context, conversationModel.conversationId, 0L, null);
        intent.putExtra("NetSfereLive", true);
        // Only NEW_TASK is added, not CLEAR_TOP, so the existing back stack is kept, unlike the
        // open-conversation intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * For the group call notification: the conversation, which joins its ongoing call (ChatFragment reads NetSfereCall).
     */
    public static Intent getNetSfereCallIntent(Context context, ConversationModel conversationModel) {
        Intent intent = getChatIntent(context, conversationModel.conversationId, 0L, null);
        intent.putExtra("NetSfereCall", true);
        // Same shape as the live intent; only the extra flag differs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getStartEmergencyNotificationActivityIntent(Context context, MessageModel messageModel, boolean isFullScreen) {
        // Pure pass-through; the emergency screen builds its own intent from the message.
        return EmergencyNotificationActivity.getStartIntent(context, messageModel, isFullScreen);
    }

    public static void startConversationDetailsActivity(Context context, long conversationId) {
        context.startActivity(ConversationDetailsActivity.getStartIntent(context, conversationId));
    }

    public static void startMeetingDetailsActivity(Context context, long conversationId) {
        context.startActivity(MeetingDetailsActivity.getStartIntent(context, conversationId));
    }

    public static void startDocumentActivity(Context context, ConversationModel conversationModel) {
        // Only the conversation id is handed over; DocumentsActivity builds and starts its own
        // intent.
        DocumentsActivity.Companion.start(context, conversationModel.conversationId);
    }

    public static void startExportEmailActivity(Context context, ConversationModel conversationModel) {
        Intent intent = new Intent(context, ExportEmailActivity.class);
        // The export screen receives the conversation id under the key "containerId".
        intent.putExtra("containerId", conversationModel.conversationId);
        context.startActivity(intent);
    }

    /**
     * A new conversation with the contact, or with the team's members.
     */
    public static void startNewConversationFragmentActivity(Context context, ContactModel contactModel) {
        ConversationModel conversationModel = new ConversationModel();
        if (contactModel instanceof TeamModel) {
            // Members with no local contact are skipped, so the new conversation may have fewer
            // participants than the team, or none for an empty team.
            for (Long member : ((TeamModel) contactModel).getMembers()) {
                ContactModel memberContact = com.fenvidor.netsfere.data.ContactsDataManager.getSharedInstance().getContactModel(member);
                if (memberContact != null) {
                    conversationModel.addParticipant(ContactsUtility.getParticipantModelFromContactModel(memberContact));
                }
            }
        } else {
            // A person becomes the single participant.
            conversationModel.addParticipant(ContactsUtility.getParticipantModelFromContactModel(contactModel));
        }
        Intent intent = new Intent(context, CreateConversationActivity.class);
        // The screen receives a fresh model that holds only the participants.
        intent.putExtra("ConversationModel", conversationModel);
        context.startActivity(intent);
    }

    public static void startNewMeetingActivity(Context context) {
        context.startActivity(new Intent(context, CreateMeetingActivity.class));
    }

    /**
     * A new meeting with the conversation's participants.
     */
    public static void startNewMeetingActivity(Context context, ConversationModel conversationModel) {
        Intent intent = new Intent(context, CreateMeetingActivity.class);
        // Only the id is passed, not the model.
        intent.putExtra("ConversationId", conversationModel.conversationId);
        context.startActivity(intent);
    }

    public static void startShareSecureMeetActivity(Context context, ConversationModel conversationModel) {
        // The short form never redirects to the chat.
        startShareSecureMeetActivity(context, conversationModel, false);
    }

    /**
     * @param redirectToChat go on to the conversation after sharing the secure meeting link
     */
    public static void startShareSecureMeetActivity(Context context, ConversationModel conversationModel, boolean redirectToChat) {
        Intent intent = new Intent(context, ShareSecureMeetActivity.class);
        intent.putExtra("ConversationId", conversationModel.conversationId);
        // redirectToChat is stored under the key "secureMeet".
        intent.putExtra("secureMeet", redirectToChat);
        context.startActivity(intent);
    }

    // ------------------------------------ contacts ------------------------------------

    /**
     * A team opens its team details, a person their profile.
     */
    public static void startContactDetailsActivity(Context context, ContactModel contactModel) {
        if (contactModel instanceof TeamModel) {
            Intent intent = new Intent(context, TeamDetailsActivity.class);
            // The extra is the same object, passed under the key "TeamModel" after the instanceof
            // check.
            intent.putExtra("TeamModel", contactModel);
            context.startActivity(intent);
        } else {
            // Any non-team contact goes to the profile screen.
            startProfileFragmentActivity(context, contactModel);
        }
    }

    public static void startContactProfileActivity(Context context, ContactModel contactModel) {
        // Identical to startProfileFragmentActivity; kept as a separate entry point.
        startProfileFragmentActivity(context, contactModel);
    }

    public static void startProfileFragmentActivity(Context context, ContactModel contactModel) {
        Intent intent = new Intent(context, ProfileFragmentActivity.class);
        intent.putExtra("ContactModel", contactModel);
        context.startActivity(intent);
    }

    // ------------------------------------ other screens ------------------------------------

    public static void startClassActivity(Context context, Class<?> activityClass) {
        // A bare intent with no extras and no flags.
        context.startActivity(new Intent(context, activityClass));
    }

    public static void startUserGuideActivity(Context context, String url) {
        context.startActivity(UserGuideActivity.getStartIntent(context, url));
    }

    public static void startSupportActivity(Context context) {
        context.startActivity(new Intent(context, HelpFeedbackFragmentActivity.class));
    }

    public static void startViewLegalPolicyScreen(Context context) {
        // The bundled page opens in the app's own guide screen, not in a browser.
        startUserGuideActivity(context, LEGAL_POLICY_PAGE);
    }

    public static void startViewLicenseScreen(Context context) {
        startUserGuideActivity(context, LICENSE_PAGE);
    }
}
