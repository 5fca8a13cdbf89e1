/*
 * Hosts the export fragment and turns the export result into a message for the user. The activity
 * subscribes to ExportEmailFinished in onCreate and unsubscribes in onDestroy, so it hears results
 * for its whole life, including while paused. java.util.Observable calls update on whatever thread
 * notifies, which is why the work is posted with runOnUiThread.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityExportEmailBinding;
import com.fenvidor.netsfere.model.ExportEmailModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.ExportEmailFinished;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EmailUtility;

import java.util.Observable;
import java.util.Observer;

/**
 * Hosts ExportEmailFragment, which mails the selected messages of a conversation ("containerId",
 * "msgIds"). The fragment sends the request and calls showLoader(); this screen hides the loader
 * when ExportEmailFinished arrives, then closes with the sent toast or shows the error.
 */
public class ExportEmailActivity extends NSBaseActivity implements Observer {

    private ActivityExportEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExportEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Added only on first creation; after a recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ExportEmailFragment(), ExportEmailFragment.class.getSimpleName())
                    .commit();
        }
        // Subscribed on every creation, matched by the removal in onDestroy, so a recreated
        // activity never stays subscribed twice.
        ExportEmailFinished.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        ExportEmailFinished.INSTANCE.deleteObserver(this);
        super.onDestroy();
    }

    public void showLoader() {
        showProgressDialog();
    }

    @Override
    public void update(Observable observable, Object data) {
        runOnUiThread(() -> {
            hideProgressDialog();
            // A missing request or a missing model counts as success, the same as a model with no
            // error.
            RequestModel requestModel = NotificationModel.getRequestModel(data);
            ExportEmailModel emailModel = requestModel != null ? requestModel.exportEmailModel : null;
            if (emailModel != null && emailModel.isError()) {
                String message = emailModel.getErrorMessage();
                if (TextUtils.isEmpty(message)) {
                    // When the error has no text of its own, the display string for code 1 is
                    // shown instead.
                    message = EmailUtility.getDisplayString(this, 1);
                }
                DialogUtility.showInfoMessage(this, message);
                return;
            }
            // On success the message is shown and the screen closes; on error it stays open so the
            // user can try again.
            DialogUtility.showInfoMessage(this, EmailUtility.getDisplayString(this, 2));
            finish();
        });
    }
}
