/*
 * Entry screen with onboarding slides and sign-up, log-in and join-meeting buttons. On create and
 * on every new intent, RedirectUtility inspects the intent to decide where to go. From create
 * until destroy it observes seven singleton observables: user activation finishes the screen,
 * meeting-point info results open MeetingPointActivity or show a failure dialog, and
 * common-preference results save PIN settings or show a message. Each resume first forwards to an
 * active audio or video call screen and finishes, then shows any error carried by the launch
 * intent.
 */
package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.ManagedConfigurationManager;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.observer.ActivateUserResponseDownloaded;
import com.fenvidor.netsfere.observer.GetMeetingPointInfoResponseFailure;
import com.fenvidor.netsfere.observer.GetMeetingPointInfoResponseSuccess;
import com.fenvidor.netsfere.observer.GetTeamMeetingPointInfoResponseFailure;
import com.fenvidor.netsfere.observer.GetTeamMeetingPointInfoResponseSuccess;
import com.fenvidor.netsfere.observer.UpdateCommonPreferenceRequestFailure;
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesResponseDownloaded;
import com.fenvidor.netsfere.slides.BaseSlidesActivity;
import com.fenvidor.netsfere.slides.IntroSlideData;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.securemeet.JoinMeetingActivity;
import com.fenvidor.netsfere.webrtc.securemeet.SecureMeetService;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.Observable;
import java.util.Observer;

public class IntroScreenActivity extends BaseSlidesActivity implements Observer {

	/**
	 * Log tag for showDialogActivity, taken from the runtime class name.
	 */
	private final String TAG = this.getClass().getSimpleName();
	private AlertDialog alertDialog;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.activity_intro_screen;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Redirect runs before the observers are added in this method.
		RedirectUtility.redirectFromIntroScreenActivity(this, getIntent());
		addObservers();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onNewIntent does not replace getIntent(), so showErrorDialogIfNeeded still reads the
		// original launch intent.
		RedirectUtility.redirectFromIntroScreenActivity(this, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Audio is checked first, so if both flags are set only the audio call screen is launched;
		// showErrorDialogIfNeeded still runs after finish().
		if (AppDelegate.isAudioCallActive) {
			AudioCallUtility.postAction(this, "LAUNCH_CALL_SCREEN");
			finish();
		} else if (AppDelegate.isVideoCallActive) {
			VideoCallUtility.postAction(this, "LAUNCH_CALL_SCREEN");
			finish();
		}
		// Runs on every resume; the error carried by the launch intent is shown once and then
		// removed from the intent.
		showErrorDialogIfNeeded();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Open dialogs are closed when the screen ends, so one shown once stays up while the app is
		// in the background; alertDialog holds only the most recent one.
		DialogUtility.dismissDialog(this, alertDialog);
		super.onDestroy();
		// Observers are added once in onCreate, so this is their only removal; it runs after
		// super.onDestroy().
		deleteObservers();
		ManagedConfigurationManager.INSTANCE.dismissLogoutExplanation(this);
	}

	@Override
	protected void initSlides() {
		// Slides appear in the order they are added, each with the same title and description
		// colours.
		addSlide(new IntroSlideData(R.string.onboarding_slide1_title, R.string.onboarding_slide1_description,
				R.color.intro_slide_title_color, R.color.intro_slide_description_color, R.drawable.collaboration_background_image));
		addSlide(new IntroSlideData(R.string.onboarding_slide2_title, R.string.onboarding_slide2_description,
				R.color.intro_slide_title_color, R.color.intro_slide_description_color, R.drawable.control_background_image));
		addSlide(new IntroSlideData(R.string.onboarding_slide3_title, R.string.onboarding_slide3_description,
				R.color.intro_slide_title_color, R.color.intro_slide_description_color, R.drawable.guest_users_background_image));
		addSlide(new IntroSlideData(R.string.onboarding_slide4_title, R.string.onboarding_slide4_description,
				R.color.intro_slide_title_color, R.color.intro_slide_description_color, R.drawable.live_broadcast_background_image));
	}

	@Override
	protected void setupOtherViews() {
		//set up the listeners
		Button signUpButton = findViewById(R.id.sign_up_button);
		signUpButton.setOnClickListener(view -> RedirectUtility.startSignupFragmentActivity(this));

		Button logInButton = findViewById(R.id.login_button);
		logInButton.setOnClickListener(view -> RedirectUtility.startLoginFragmentActivityFromIntro(this));

		Button joinMeetingButton = findViewById(R.id.join_meeting_button);
		joinMeetingButton.setOnClickListener(v -> startJoinMeetActivity());

		// An explanation shown here is dismissed again in onDestroy.
		ManagedConfigurationManager.INSTANCE.displayLogoutExplanationIfNeeded(this);

	}

	@Override
	public void update(Observable observable, Object data) {
		// The else-if chain handles each event once and ignores any other observable; only the
		// preference response is posted to the UI thread, the rest run on the notifying thread.
		if (observable instanceof ActivateUserResponseDownloaded) {
			finish();
		} else if (observable instanceof GetMeetingPointInfoResponseSuccess) {
			onGetMeetingPointInfoResponseSuccess(data);
		} else if (observable instanceof GetMeetingPointInfoResponseFailure) {
			onGetMeetingPointInfoResponseFailure(data);
		} else if (observable instanceof GetTeamMeetingPointInfoResponseSuccess) {
			onGetTeamMeetingPointInfoResponseSuccess(data);
		} else if (observable instanceof GetTeamMeetingPointInfoResponseFailure) {
			onGetTeamMeetingPointInfoResponseFailure(data);
		} else if (observable instanceof UpdateCommonPreferencesResponseDownloaded) {
			onUpdateCommonPreferencesResponseDownloaded(data);
		} else if (observable instanceof UpdateCommonPreferenceRequestFailure) {
			onUpdateCommonPreferenceRequestFailure();
		}
	}

	private void onGetMeetingPointInfoResponseSuccess(final Object data) {
		RedirectUtility.startMeetingPointActivityFromGetMeetingPointInfoResponse(this, data);
	}

	private void onGetMeetingPointInfoResponseFailure(final Object data) {
		// Failure dialogs replace the alertDialog reference, so onDestroy dismisses only the
		// latest one.
		alertDialog = MeetingPointActivity.showGetMeetingPointInfoFailure(this, data);
	}

	private void onGetTeamMeetingPointInfoResponseSuccess(final Object data) {
		RedirectUtility.startMeetingPointActivityFromGetTeamMeetingPointInfoResponse(this, data);
	}

	private void onGetTeamMeetingPointInfoResponseFailure(final Object data) {
		alertDialog = MeetingPointActivity.showGetTeamMeetingPointInfoFailure(this, data);
	}

	private void onUpdateCommonPreferencesResponseDownloaded(final Object data) {
		runOnUiThread(() -> SetPINActivity.Companion.savePinSettingsAfterServerResponse(this, data));
	}

	private void onUpdateCommonPreferenceRequestFailure() {
		DialogUtility.showInfoMessage(this, R.string.pin_changeFailure_toastText, true);
	}

	@SuppressWarnings("deprecation")
	private void startJoinMeetActivity() {
		// The no-argument Handler binds to the current thread's Looper; started from a button
		// click, that is the main thread, so onReceiveResult runs there.
		ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				// getBoolean returns false when the key is absent, which opens
				// JoinMeetingActivity; true shows the "session active" alert instead.
				boolean status = resultData.getBoolean("extraStatus");
				if (!status) {
					Intent intent = new Intent(IntroScreenActivity.this, JoinMeetingActivity.class);
					intent.putExtra("joinMeetLinkUrl", true);
					startActivity(intent);
				} else {
					alertDialog = DialogUtility.showAlert(IntroScreenActivity.this, R.string.secure_meet_error_title, R.string.secure_meet_session_active_messageText);
				}
			}
		};

		Intent intent = new Intent(this, SecureMeetService.class);
		// The service is asked for its idle state and answers through the resultReceiver extra.
		intent.setAction("checkStateIdle");
		intent.putExtra("resultReceiver", resultReceiver);
		SystemUtility.startForegroundService(this, intent);
	}

	/**
	 * Adds all necessary observers for this activity
	 */
	protected void addObservers() {
		ActivateUserResponseDownloaded.INSTANCE.addObserver(this);
		GetMeetingPointInfoResponseSuccess.INSTANCE.addObserver(this);
		GetMeetingPointInfoResponseFailure.INSTANCE.addObserver(this);
		GetTeamMeetingPointInfoResponseSuccess.INSTANCE.addObserver(this);
		GetTeamMeetingPointInfoResponseFailure.INSTANCE.addObserver(this);
		UpdateCommonPreferencesResponseDownloaded.INSTANCE.addObserver(this);
		UpdateCommonPreferenceRequestFailure.INSTANCE.addObserver(this);
	}

	/**
	 * Deletes all observers for this activity
	 */
	protected void deleteObservers() {
		ActivateUserResponseDownloaded.INSTANCE.deleteObserver(this);
		GetMeetingPointInfoResponseSuccess.INSTANCE.deleteObserver(this);
		GetMeetingPointInfoResponseFailure.INSTANCE.deleteObserver(this);
		GetTeamMeetingPointInfoResponseSuccess.INSTANCE.deleteObserver(this);
		GetTeamMeetingPointInfoResponseFailure.INSTANCE.deleteObserver(this);
		UpdateCommonPreferencesResponseDownloaded.INSTANCE.deleteObserver(this);
		UpdateCommonPreferenceRequestFailure.INSTANCE.deleteObserver(this);
	}

	/**
	 * Shows alert dialog according to the given error
	 *
	 * @param errorModel an instance of ErrorModel with necessary information
	 */
	private void showDialogActivity(ErrorModel errorModel) {
		// When the app is in the background nothing is shown, yet showErrorDialogIfNeeded still
		// removes the extra, so that error is not shown later.
		if (!AppDelegate.isAppInForeground()) return;

		String message = getString(errorModel.getCodeStringRes(this, R.string.GenErr));
		NetsfereLog.i(TAG, "Code: " + errorModel.getCode() + ", corresponding message: " + message, false);

		// "NotAut" gets a blocking alert kept in alertDialog; any other code shows a snackbar on
		// the content view that is not tracked for dismissal.
		if (errorModel.isCode("NotAut")) {
			alertDialog = DialogUtility.showAlert(this, null, message);
		} else {
			DialogUtility.showInfoSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), message, true);
		}
	}

	private void showErrorDialogIfNeeded() {
		// The error arrives as an ErrorModel parcelable under "generic_intent"; with no such extra
		// nothing is shown.
		ErrorModel errorModel = getIntent().getParcelableExtra("generic_intent");
		if (errorModel != null) {
			showDialogActivity(errorModel);
			getIntent().removeExtra("generic_intent");
		}
	}
}
