/*
 * Host activity for the unsupported-version alert: when started with IS_UPDATE_DIALOG set to true
 * it shows a two-button dialog, and otherwise it finishes at once. Update opens the Play Store
 * through NetSfereUpdateManager and finishes; Skip finishes too. The manager's
 * showing-update-alert flag is set when the dialog appears and cleared on Skip and whenever the
 * activity stops. onDestroy dismisses the dialog through DialogUtility.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;
import com.fenvidor.netsfere.manager.NetSfereUpdateManager;
import com.fenvidor.netsfere.utility.DialogUtility;

public class AlertDialogActivity extends AppCompatActivity {
    private final String TAG = AlertDialogActivity.class.getSimpleName();
    public static final String IS_UPDATE_DIALOG = "isUpdateDialog";
    private ActivityFragmentBinding binding;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra counts as false, so a launch without it closes the activity without
        // showing anything.
        boolean isUpdateDialog = getIntent().getBooleanExtra(IS_UPDATE_DIALOG, false);
        if (isUpdateDialog) {
            showUpgradeDialog();
        } else {
            finish();
        }
    }

    public void showUpgradeDialog() {
        // The boolean argument and the two callbacks are handed to DialogUtility.show2ActionAlert;
        // the returned dialog is kept so onDestroy can dismiss it.
        alertDialog = DialogUtility.show2ActionAlert(this,
                    "",
                    getString(R.string.app_currentVersionNotSupported_alertTitle),
                    getString(R.string.app_update_button),
                    getString(R.string.app_update_skip_button),
                    false,
                    new DialogUtility.NetsfereDialogInterface() {
                        @Override
                        public void doPositiveClick() {
                            NetSfereUpdateManager.INSTANCE.goToPlayStore(AlertDialogActivity.this);
                            finish();
                        }

                        @Override
                        public void doNegativeClick() {
                            NetSfereUpdateManager.INSTANCE.setShowingUpdateAlert(false);
                            finish();
                        }
                    });
            // Set after the dialog is created, and cleared again in the Skip callback and in
            // onStop.
            NetSfereUpdateManager.INSTANCE.setShowingUpdateAlert(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared flag whenever the activity stops, even if the dialog is still open, so
        // the manager does not treat the alert as showing while the activity is not visible.
        NetSfereUpdateManager.INSTANCE.setShowingUpdateAlert(false);
    }

    @Override
    protected void onDestroy() {
        DialogUtility.dismissDialog(this, alertDialog);
        super.onDestroy();
    }
}
