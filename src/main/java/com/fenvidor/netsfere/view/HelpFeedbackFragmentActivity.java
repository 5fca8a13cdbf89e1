/*
 * Shows help and feedback actions: resetting seen tips after a confirmation dialog, opening the
 * support screen and opening the user guide at a fixed address. The tips option is hidden when no
 * user is logged in, and the last dialog shown is dismissed when the activity is destroyed.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityHelpFeedbackBinding;
import com.fenvidor.netsfere.manager.OnboardManager;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;

@SuppressWarnings("deprecation")
public class HelpFeedbackFragmentActivity extends NSHomeUpActivity {
	private ActivityHelpFeedbackBinding binding;
	private AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityHelpFeedbackBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Clearing seen tips is offered only to a logged-in user.
		if (!AppUtility.isLoggedIn()) {
			binding.showHelpTipsTextView.setVisibility(View.GONE);
		}
	}

	public void onShowHelpTipsClicked(View view) {
		// Only the OK action clears the seen tips; the dialog is cancelable, and dismissing it
		// leaves them as they were.
		alertDialog = DialogUtility.showCancelableActionAlert(this,
				getString(R.string.tips_showTips_alertTitle),
				getString(R.string.tips_showTips_alertText),
				getString(R.string.ok_button),
				true,
				(dialog, which) -> OnboardManager.getSharedInstance().clearSeenTips());
	}

	public void onContactUsClicked(View view) {
		RedirectUtility.startSupportActivity(this);
	}

	public void onHelpClicked(View view) {
		RedirectUtility.startUserGuideActivity(this, "https://help.example");
	}

	@Override
	protected void onDestroy() {
		DialogUtility.dismissDialog(this, alertDialog);
		super.onDestroy();
	}
}
