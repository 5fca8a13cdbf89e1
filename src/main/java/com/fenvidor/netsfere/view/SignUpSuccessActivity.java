/*
 * Displays the sign-up confirmation and lets the user ask for the activation mail again.
 * resendActivationEmail rebuilds the sign-up request from the start intent's extras plus the
 * device language and raises it as an observer event. The success or failure event then hides the
 * progress dialog and shows a short message. Each tap sends a new request.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivitySignupSuccessBinding;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.SignUpActivationResendRequestFailure;
import com.fenvidor.netsfere.observer.SignUpActivationResendRequestInitiated;
import com.fenvidor.netsfere.observer.SignUpActivationResendRequestSuccess;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;

import java.util.HashMap;
import java.util.Observable;

/**
 * Shown after a successful sign-up: the organisation and the e-mail the activation mail went to
 * (extras "region", "organizationName", "name", "signupEmail" from SignUpActivity), with a link
 * that sends the activation mail again.
 */
public class SignUpSuccessActivity extends NSHomeUpActivity {

    private ActivitySignupSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignupSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.orgNameTextview.setText(getIntent().getStringExtra("organizationName"));
        // The subtitle shows the address the activation mail was sent to.
        binding.subtitleTextview.setText(getIntent().getStringExtra("signupEmail"));
        binding.resendEmailText.setOnClickListener(v -> resendActivationEmail());
    }

    @Override
    protected void addObservers() {
        SignUpActivationResendRequestSuccess.INSTANCE.addObserver(this);
        SignUpActivationResendRequestFailure.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        SignUpActivationResendRequestSuccess.INSTANCE.deleteObserver(this);
        SignUpActivationResendRequestFailure.INSTANCE.deleteObserver(this);
    }

    private void resendActivationEmail() {
        if (AppUtility.isNoNetwork(this)) {
            return;
        }
        // The map's keys match the extra names, so the resend carries the same values the sign-up
        // used.
        HashMap requestData = new HashMap<>();
        requestData.put("region", getIntent().getStringExtra("region"));
        requestData.put("organizationName", getIntent().getStringExtra("organizationName"));
        requestData.put("name", getIntent().getStringExtra("name"));
        requestData.put("signupEmail", getIntent().getStringExtra("signupEmail"));
        // The language is read at send time, so it is the device's current language rather than
        // the one at sign-up.
        requestData.put("lang", AppUtility.getDeviceLanguage());
        SignUpActivationResendRequestInitiated.INSTANCE.raise(new RequestModel.Builder()
                .setContext(this)
                .setRequestData(requestData)
                .create());
        showProgressDialog();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The progress dialog is hidden for either event before the branch picks the message.
        runOnUiThread(() -> {
            hideProgressDialog();
            if (observable instanceof SignUpActivationResendRequestSuccess) {
                DialogUtility.showInfoMessage(this, R.string.signUp_activationResent_toastText);
            } else if (observable instanceof SignUpActivationResendRequestFailure) {
                DialogUtility.showInfoMessage(this, R.string.GenErr);
            }
        });
    }
}
