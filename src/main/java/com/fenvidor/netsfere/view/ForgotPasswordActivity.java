/*
 * Lets a user ask for a password reset by email and returns the typed address to the caller. The
 * field is prefilled from the launch intent, checked by validateAndGetEmail, and a valid address
 * is sent as a request raised on ResolveRequestInitiated while a progress dialog shows. The answer
 * arrives asynchronously through the two reset-response observables, which this activity watches
 * from create or restart until stop, and update() turns it into a success or error dialog on the
 * UI thread. Back, Up and the success dialog's OK all call sendBackEmail before finishing, so the
 * caller gets the field's current text under "signupEmail".
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityForgotPasswordBinding;
import com.fenvidor.netsfere.databinding.FieldsForgotPasswordBinding;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.observer.ResetPasswordResponseDownloaded;
import com.fenvidor.netsfere.observer.ResetPasswordResponseError;
import com.fenvidor.netsfere.observer.ResolveRequestInitiated;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.Observable;
import java.util.Observer;

/**
 * Forgot Password Activity
 */

@SuppressWarnings("deprecation")
public class ForgotPasswordActivity extends NSBaseActivity implements Observer {
	private ActivityForgotPasswordBinding binding;
	private AlertDialog alertDialog;

	/**
	 * The email extra is added only when it is non-empty and passes
	 * FormattingUtility.isEmailValid, and the title only when non-empty, so a left-out value reads
	 * back as null in initializeViews.
	 */
	public static Intent getStartingIntent(Activity activity, String emailAddress, String screenTitle) {
		Intent intent = new Intent(activity, ForgotPasswordActivity.class);
		if (!TextUtils.isEmpty(emailAddress) && FormattingUtility.isEmailValid(emailAddress)) {
			intent.putExtra("signupEmail", emailAddress);
		}
		if (!TextUtils.isEmpty(screenTitle)) {
			intent.putExtra("screenTitle", screenTitle);
		}
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setDisplayHomeAsUpEnabled(true);
		initializeViews();
		// Observers are added on every create, removed in onStop and added again in onRestart,
		// so reset responses are still delivered after the activity is brought back.
		addObserver();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		addObserver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		deleteObserver();
	}


	@Override
	public void onBackPressed() {
		// The result is set before finish so the caller receives the field's current text, even
		// when it is empty or invalid.
		sendBackEmail();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			sendBackEmail();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * initializes the View
	 */
	private void initializeViews() {
		// Moves focus onto dummyPart, away from the email field.
		if (binding.fieldsForgotPasswordLayout != null) {
			binding.fieldsForgotPasswordLayout.dummyPart.requestFocus();
		}

		//the intent won't be null
		Intent intent = getIntent();
		String emailText = intent.getStringExtra("signupEmail");
		String title = intent.getStringExtra("screenTitle");
		if (title != null) {
			setActionBarTitle(title);
		}

		final TextView email = binding.fieldsForgotPasswordLayout.emailLayout.emailText;
		// The extra is checked again here, so an invalid address in any launch intent leaves the
		// field empty.
		if (!TextUtils.isEmpty(emailText) && FormattingUtility.isEmailValid(emailText)) {
			email.setText(emailText);
		}
		email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit clears the error that validateAndGetEmail put on email_layout.
				UIViewUtility.clearTextInputLayoutError(ForgotPasswordActivity.this, R.id.email_layout);
			}
		});
		// The keyboard's Done action takes the same path as the reset button; returning true
		// consumes it, and any other action returns false for default handling.
		email.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				onResetButtonClicked(v);
				return true;
			}
			return false;
		});

		binding.fieldsForgotPasswordLayout.buttonResetPassword.setOnClickListener(this::onResetButtonClicked);
	}

	/**
	 * Returns the inputted email
	 *
	 * @return email
	 */
	private String getEmail() {
		String email = "";
		if (binding.fieldsForgotPasswordLayout != null) {
			if (binding.fieldsForgotPasswordLayout.emailLayout.emailText.getText() != null) {
				email = binding.fieldsForgotPasswordLayout.emailLayout.emailText.getText().toString().trim();
			}
		}
		return email;
	}

	/**
	 * Validates the email and returns it if validation is successful
	 */
	private String validateAndGetEmail() {
		String email = getEmail();

		// An empty field gets the "required" error and a non-empty malformed one the format error;
		// both return null, which onResetButtonClicked treats as a reason to stop.
		if (email.length() == 0) {
			UIViewUtility.setTextInputLayoutError(this, R.id.email_layout, R.string.email_required_inputError);
			return null;
		} else {
			if (!FormattingUtility.isEmailValid(email)) {
				UIViewUtility.setTextInputLayoutError(this, R.id.email_layout, R.string.email_inputError);
				return null;
			}
		}

		return email;
	}

	/**
	 * Button related handling
	 */

	private void onResetButtonClicked(View v) {
		UIViewUtility.hideSoftKeyboard(this, v.getWindowToken());
		if (binding.fieldsForgotPasswordLayout != null) {
			binding.fieldsForgotPasswordLayout.dummyPart.requestFocus();
		}

		String email = validateAndGetEmail();
		if (email == null) {
			return;
		}

		AppUtility.resetAnchorServerBasedOnEmail(email);
		makeRequestForResetPassword(email);
	}

	/**
	 * makes request for forgot password
	 *
	 * @param email the given email against which forgot password request is to be submitted
	 */
	private void makeRequestForResetPassword(String email) {
		// With no network the method returns before any request is raised or progress dialog is
		// shown.
		if (AppUtility.isNoNetwork(this)) {
			return;
		}

		UserModel user = new UserModel();
		user.email = email;
		user.lang = AppUtility.getDeviceLanguage();

		RequestModel requestModel = new RequestModel.Builder()
				.setContext(this)
				.setRequestData(5)
				.setUserModel(user)
				.create();

		// The request goes out by raising it on ResolveRequestInitiated; the progress dialog shown
		// next is hidden in update() when either reset response arrives.
		ResolveRequestInitiated.INSTANCE.raise(requestModel);
		showProgressDialog();
		UIViewUtility.hideSoftKeyboard(this);
	}

	/**
	 * Success or error handling
	 */
	@Override
	public void update(Observable observable, Object data) {
		// java.util.Observable notifies on whichever thread raised the event, so all handling is
		// posted to the UI thread.
		runOnUiThread(() -> {
			if (observable instanceof ResetPasswordResponseDownloaded) {
				hideProgressDialog();
				// The progress dialog is hidden even when finishing, but no new dialog is opened
				// on a finishing activity.
				if (!isFinishing()) {
					showDialog();
				}
			}

			if (observable instanceof ResetPasswordResponseError) {
				hideProgressDialog();
				if (!isFinishing()) {
					ErrorModel errorModel = NotificationModel.getErrorModelFromResponse(data);
					// A response that yields no ErrorModel only hides the progress dialog.
					if (errorModel != null) {
						showErrorDialog(errorModel);
					}
				}
			}
		});
	}

	/**
	 * Adds all necessary observers for this activity
	 */
	private void addObserver() {
		// Observable.addObserver ignores an observer that is already registered, so the calls from
		// onCreate and onRestart do not register it twice.
		ResetPasswordResponseDownloaded.INSTANCE.addObserver(this);
		ResetPasswordResponseError.INSTANCE.addObserver(this);
	}

	/**
	 * Deletes the observers
	 */
	private void deleteObserver() {
		ResetPasswordResponseDownloaded.INSTANCE.deleteObserver(this);
		ResetPasswordResponseError.INSTANCE.deleteObserver(this);
	}

	/**
	 * Sends back the email address to the caller activity
	 */
	private void sendBackEmail() {
		String email = getEmail();
		Intent returnedIntent = new Intent();
		// Uses the same key that getStartingIntent writes, and always reports RESULT_OK, with ""
		// when the field is empty.
		returnedIntent.putExtra("signupEmail", email);
		setResult(RESULT_OK, returnedIntent);
	}

	/**
	 * Displays dialogs
	 */
	private void showDialog() {
		// show alert dialog to indicate that the reset request succeeded
		alertDialog = DialogUtility.showActionAlert(this,
				getString(R.string.resetPassword_success_alertTitle),
				getString(R.string.resetPassword_success_alertText),
				getString(R.string.ok_button),
				false,
				(dialog, which) -> {
					sendBackEmail();
					finish();
				});
	}

	private void showErrorDialog(ErrorModel errorModel) {
		// Resolved with GenErr as the fallback, but used only by the non-expired branch below.
		int messageRes = errorModel.getCodeStringRes(this, R.string.GenErr);
		// For the "ExpRstCode" error, OK opens the login screen prefilled with the current email;
		// this activity is not finished here.
		if (errorModel.isCode("ExpRstCode")) {
			alertDialog = DialogUtility.showActionAlert(this,
					getString(R.string.alert_alertTitle),
					getString(R.string.resetPassword_code_expired),
					getString(R.string.ok_button),
					false,
					(dialog, which) -> {
						alertDialog.dismiss();
						showLoginActivity(this);
					}
			);
		} else {
			alertDialog = DialogUtility.showAlert(this, R.string.resetPassword_failed_alertTitle, messageRes);
		}
	}

	private void showLoginActivity(Context context) {
		Intent resetEmailIntent = LoginActivity.getStarIntent(context, getEmail());
		startActivity(resetEmailIntent);
	}


	@Override
	protected void onDestroy() {
		// Only the dialog last stored in alertDialog is dismissed.
		DialogUtility.dismissDialog(this, alertDialog);
		super.onDestroy();
	}
}
