/*
 * Shows a meeting point's header (display name, team short name and description when present,
 * meeting point text, organization name and avatar) and collects a required message plus an
 * optional subject. Logged-in users get a send button that passes the meeting point and message to
 * NewMeetingPointConversationHandler; completion comes back through
 * onMeetingPointConversationCreated, which opens the chat and closes this screen. Logged-out users
 * get login and sign-up buttons that forward the anchor, meeting point info and message to those
 * screens as intent extras. The static helpers let other screens build the launching intent, carry
 * these extras along, and check the anchor before continuing. Screen state lives in
 * MeetingPointViewModel, which onCreate fills from the launching intent before any view is set up.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.databinding.ActivityMeetingPointLayoutBinding;
import com.fenvidor.netsfere.databinding.MeetingPointButtonsLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.GuestMessageInfo;
import com.fenvidor.netsfere.model.MeetingPointInfo;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.TeamMeetingPointInfo;
import com.fenvidor.netsfere.model.UserMeetingPointInfo;
import com.fenvidor.netsfere.modules.user.NewMeetingPointConversationHandler;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.ImageUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.viewmodel.MeetingPointViewModel;

import java.util.HashMap;

public class MeetingPointActivity extends NSBaseActivity implements NewMeetingPointConversationHandler.NewMeetingPointConversationListener {

    private ActivityMeetingPointLayoutBinding binding;
    private MeetingPointViewModel meetingPointViewModel;
    /**
     * Holds the handler created in onSendClick so it stays referenced while the conversation is
     * being created; cleared once the created callback arrives.
     */
    private NewMeetingPointConversationHandler meetingPointHandler;

    /**
     * Lets the view model write the anchor and user meeting point into the extras; onCreate later
     * hands this same intent to the view model's fromIntent.
     */
    public static Intent getStartIntent(Context context, String anchor, UserMeetingPointInfo userMeetingPointInfo) {
        Intent intent = new Intent(context, MeetingPointActivity.class);
        MeetingPointViewModel.Companion.toIntent(intent, anchor, userMeetingPointInfo);
        return intent;
    }

    /**
     * Team counterpart of the overload above; only the meeting point type differs.
     */
    public static Intent getStartIntent(Context context, String anchor, TeamMeetingPointInfo teamMeetingPointInfo) {
        Intent intent = new Intent(context, MeetingPointActivity.class);
        MeetingPointViewModel.Companion.toIntent(intent, anchor, teamMeetingPointInfo);
        return intent;
    }

    /**
     * Copies each of the three pieces only when it is present in fromIntent, so a missing anchor,
     * guest message or meeting point is simply left out of toIntent. The anchor key matches the
     * one startActivityWithMeetingPoint writes.
     */
    public static void copyExtrasForMessage(Intent fromIntent, Intent toIntent) {
        String anchor = fromIntent.getStringExtra("meetingPointAnchor");
        if (anchor != null) {
            toIntent.putExtra("meetingPointAnchor", anchor);
        }
        GuestMessageInfo guestMessageInfo = GuestMessageInfo.fromIntent(fromIntent);
        if (guestMessageInfo != null) {
            guestMessageInfo.toIntent(toIntent);
        }
        MeetingPointInfo meetingPointInfo = MeetingPointInfo.fromIntent(fromIntent);
        if (meetingPointInfo != null){
            meetingPointInfo.toIntent(toIntent);
        }
    }

    public static AlertDialog showGetMeetingPointInfoFailure(Activity activity, Object data) {
        return showGetUserOrTeamMeetingPointInfoFailure(activity, data, R.string.meetingPoint_getInfoFailed_toastText);
    }

    public static AlertDialog showGetTeamMeetingPointInfoFailure(Activity activity, Object data) {
        return showGetUserOrTeamMeetingPointInfoFailure(activity, data, R.string.meetingPoint_getTeamInfoFailed_toastText);
    }

    /**
     * The request data behind the notification is cast to a string map and its "meetingPointLink"
     * value is formatted into the chosen message; if that key is absent, get returns null and null
     * is the format argument. The returned dialog is handed to the caller, who owns dismissing it.
     */
    private static AlertDialog showGetUserOrTeamMeetingPointInfoFailure(Activity activity, Object data, int stringId) {
        HashMap<String, String> getInfoData = (HashMap<String, String>) NotificationModel.getRequestModel(data).requestData;
        String shareLink = getInfoData.get("meetingPointLink");
        String errorMessage = activity.getString(stringId, shareLink);
        return DialogUtility.showAlert(activity, activity.getString(R.string.meetingPoint_edit_alertTitle), errorMessage);
    }

    /**
     * Returns null when the callback has already run; otherwise returns the dialog, and the
     * callback runs only from its continue action. A missing anchor is treated like a matching
     * one.
     */
    public static AlertDialog checkMeetingPointAnchor(Context context, Intent intent, MeetingPointContinueCallback callback) {
        String meetingPointAnchor = intent.getStringExtra("meetingPointAnchor");
        if (meetingPointAnchor == null) {
            // For sanity
            callback.onContinue();
            return null;
        }

        // Only an anchor equal to AppConstant.ANCHOR_BASE_DOMAIN continues directly; any other
        // value shows the logged-out anchor mismatch warning first.
        if (meetingPointAnchor.equals(AppConstant.ANCHOR_BASE_DOMAIN)) {
            callback.onContinue();
            return null;
        } else {
            return DialogUtility.showCancelableActionAlert(
                    context,
                    null,
                    context.getString(R.string.meetingPoint_anchorMismatchLoggedOut_text),
                    context.getString(R.string.continue_button),
                    false,
                    (dialog, which) -> {
                        callback.onContinue();
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeetingPointLayoutBinding.inflate(getLayoutInflater());
        // The view model must be loaded from the intent before initializeViews, because setHeader
        // reads all its values. ViewModelProvider returns the same instance across configuration
        // changes, so fromIntent runs again on each recreation.
        meetingPointViewModel = new ViewModelProvider(this).get(MeetingPointViewModel.class);
        meetingPointViewModel.fromIntent(getIntent());

        setContentView(binding.getRoot());
        initializeViews();
    }

    private void initializeViews() {
        setHeader();
        setInputFieldsListeners();
        setButtons();
        setTermServiceClickListener();
    }

    private void setInputFieldsListeners() {
        // Gaining focus clears the message error; losing focus validates, so leaving the field
        // empty shows the required error right away.
        binding.meetingPointMessageLayout.messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(this, R.id.message_text_layout);
            } else {
                validateAndGetMessage();
            }
        });
    }

    private void setHeader() {
        String organizationName = meetingPointViewModel.getOrgName();
        String orgImageData = meetingPointViewModel.getAvatarData();
        MeetingPointInfo info = meetingPointViewModel.getMeetingPointInfo();
        // With no meeting point info, isTeam is false, the name and meeting point texts keep their
        // layout defaults and the description is hidden.
        boolean isTeam = info != null && info.isTeam();
        if (info != null) {
            String displayNameString = info.getMeetingPointDisplayName();
            binding.displayNameTextView.setText(displayNameString);
            // The short name row appears only for a team with a non-empty short name; user meeting
            // points always hide it.
            if (isTeam && !TextUtils.isEmpty(meetingPointViewModel.getTeamShortName())) {
                binding.shortNameLabelTextView.setVisibility(View.VISIBLE);
                binding.shortNameTextView.setVisibility(View.VISIBLE);
                binding.shortNameTextView.setText(meetingPointViewModel.getTeamShortName());
            } else {
                binding.shortNameLabelTextView.setVisibility(View.GONE);
                binding.shortNameTextView.setVisibility(View.GONE);
            }
            int prefixId;
            if (isTeam) {
                prefixId = SharedPreferenceManager.getSharedInstance().getTeamMeetingPointPrefix();
                binding.secureConversationTextView.setText(R.string.meetingPoint_teamHeader_label);
            } else {
                prefixId = SharedPreferenceManager.getSharedInstance().getUserMeetingPointPrefix();
                binding.secureConversationTextView.setText(R.string.meetingPoint_userHeader_label);
            }
            // The prefix id from preferences is a string resource with a placeholder that receives
            // the meeting point value.
            String prefix = getString(prefixId, info.getMeetingPoint());
            binding.meetingPointTextView.setText(prefix);
        }

        // The team description is shown only for a team with non-empty description text.
        if (isTeam && !TextUtils.isEmpty(meetingPointViewModel.getTeamDescription())) {
            binding.descriptionLabelTextView.setVisibility(View.VISIBLE);
            binding.descriptionTextView.setVisibility(View.VISIBLE);
            binding.descriptionTextView.setText(meetingPointViewModel.getTeamDescription());
        } else {
            binding.descriptionTextView.setVisibility(View.GONE);
        }

        binding.organizationNameTextView.setText(organizationName);
        ImageUtility.loadRoundImageFromData(binding.displayPicImageview, orgImageData);
    }

    private void setButtons() {
        MeetingPointButtonsLayoutBinding buttonsBinding = binding.meetingPointMessageLayout.meetingPointButtonsLayout;
        View loginButton = buttonsBinding.loginButton;
        View signUpButton = buttonsBinding.signUpButton;
        View sendButton = buttonsBinding.sendButton;
        // Login state is read once when the views are set up; a later login does not swap the
        // buttons until the screen is built again.
        if (AppUtility.isLoggedIn()) {
            loginButton.setVisibility(View.GONE);
            signUpButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(v -> {
                onSendClick();
            });
        } else {
            loginButton.setVisibility(View.VISIBLE);
            signUpButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            loginButton.setOnClickListener(v -> {
                onLoginClick();
            });
            signUpButton.setOnClickListener(v -> {
                onSignUpClick();
            });
        }
    }

    private void onSendClick() {
        GuestMessageInfo guestMessageInfo = getGuestMessageInfo();
        // getGuestMessageInfo has already put the required error on the message field, so
        // returning is enough.
        if (guestMessageInfo == null) {
            // Error will be showing details
            return;
        }

        // No method is called on the handler here: creating it with this activity as both context
        // and listener is the whole hand-off.
        meetingPointHandler = new NewMeetingPointConversationHandler(this, this, meetingPointViewModel.getMeetingPointInfo(), guestMessageInfo);
    }

    @Override
    public void onMeetingPointConversationCreated(ConversationModel conversationModel) {
        // Drop the handler, open the chat, then finish so back navigation does not return to this
        // form.
        meetingPointHandler = null;
        RedirectUtility.startChatFragmentActivity(this, conversationModel);
        finish();
    }

    private void onLoginClick() {
        startActivityWithMeetingPoint(LoginActivity.class);
    }

    private void onSignUpClick() {
        startActivityWithMeetingPoint(SignUpActivity.class);
    }

    /**
     * Both guards return without feedback from this method; an empty message still shows its field
     * error through validateAndGetMessage.
     */
    private void startActivityWithMeetingPoint(Class activityClass) {
        MeetingPointInfo meetingPointInfo = meetingPointViewModel.getMeetingPointInfo();
        if (meetingPointInfo == null) {
            // For sanity
            return;
        }

        GuestMessageInfo guestMessageInfo = getGuestMessageInfo();
        if (guestMessageInfo == null) {
            // Error will be showing details
            return;
        }

        Intent loginIntent = new Intent(this, activityClass);
        // Uses the same extra key that copyExtrasForMessage and checkMeetingPointAnchor read, so
        // the login or sign-up flow can forward and check it.
        loginIntent.putExtra("meetingPointAnchor", meetingPointViewModel.getMeetingPointAnchor());
        meetingPointInfo.toIntent(loginIntent);
        guestMessageInfo.toIntent(loginIntent);
        startActivity(loginIntent);
    }

    /**
     * Only the message is validated; the subject goes in as typed and trimmed, possibly as an
     * empty string.
     */
    private GuestMessageInfo getGuestMessageInfo() {
        String message = validateAndGetMessage();
        if (message == null) {
            return null;
        }

        return new GuestMessageInfo(message, getSubject());
    }

    private void setTermServiceClickListener() {
        binding.termsFooterLayout.termsButton.setOnClickListener(v -> RedirectUtility.startViewLegalPolicyScreen(MeetingPointActivity.this));
    }

    private String getMessage() {
        // Trimming makes a whitespace-only message count as empty in validateAndGetMessage.
        return binding.meetingPointMessageLayout.messageEditText.getText().toString().trim();
    }

    private String getSubject() {
        return binding.meetingPointMessageLayout.subjectEditText.getText().toString().trim();
    }

    /**
     * For example "   " trims to "", so the error is set and null returned, while "hi" returns
     * "hi". A valid message does not clear an earlier error; only gaining focus does.
     */
    private String validateAndGetMessage() {
        String message = getMessage();
        if (TextUtils.isEmpty(message)) {
            UIViewUtility.setTextInputLayoutError(this, R.id.message_text_layout, R.string.meetingPoint_messageRequired_inputError);
            message = null;
        }
        return message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing progress dialog keeps its window from outliving the destroyed
        // activity.
        if (isShowingProgressDialog()) {
            hideProgressDialog();
        }
    }

    /**
     * Called by checkMeetingPointAnchor once the anchor check passes or the user taps continue.
     */
    public interface MeetingPointContinueCallback {
        void onContinue();
    }
}
