/*
 * Adds AddNewUserFragment once and acts as its delegate. When the fragment hands over its rows,
 * sendAddNewUserWebRequest filters them, shows a progress dialog and raises
 * AddNewUsersRequestInitiated with the rows as request data. The answer comes back as an
 * Observable notification. addObservers and deleteObservers register this activity with the
 * succeeded and failed singletons. update() hides the progress, turns the reply's failedUsers
 * array into a comma-joined list kept in AddNewUserViewModel, and shows either a success alert or
 * an alert naming the failures. A failed request shows a generic failure alert.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;
import com.fenvidor.netsfere.model.NewUserModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.AddNewUsersRequestFailed;
import com.fenvidor.netsfere.observer.AddNewUsersRequestInitiated;
import com.fenvidor.netsfere.observer.AddNewUsersRequestSucceeded;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.viewmodel.AddNewUserViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Hosts AddNewUserFragment: the people listed (name and e-mail) are invited to the user's
 * organisation (inviteteam); the answer names those who could not be invited.
 */
public class AddNewUserFragmentActivity extends NSHomeUpActivity implements AddNewUserFragment.AddNewUserFragmentDelegate {

    private AddNewUserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFragmentBinding binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBarTitle(R.string.org_addNewUsers_screenTitle);
        viewModel = new ViewModelProvider(this).get(AddNewUserViewModel.class);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addAndCommitFragment(new AddNewUserFragment(), AddNewUserFragment.class.getSimpleName());
        }
    }

    @Override
    protected void addObservers() {
        AddNewUsersRequestSucceeded.INSTANCE.addObserver(this);
        AddNewUsersRequestFailed.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        AddNewUsersRequestSucceeded.INSTANCE.deleteObserver(this);
        AddNewUsersRequestFailed.INSTANCE.deleteObserver(this);
    }

    /** The filled rows are sent; the empty placeholder row is not. */
    @Override
    public void sendAddNewUserWebRequest(ArrayList<NewUserModel> newUserModels) {
        ArrayList<NewUserModel> invited = new ArrayList<>();
        for (NewUserModel newUserModel : newUserModels) {
            // Rows must be both non-empty and valid. An invalid row is dropped without a message,
            // and the request still goes out if every row is dropped, with an empty list.
            if (!newUserModel.isEmpty() && newUserModel.isValid()) {
                invited.add(newUserModel);
            }
        }
        showProgressDialog();
        AddNewUsersRequestInitiated.INSTANCE.raise(new RequestModel.Builder().setContext(this).setRequestData(invited).create());
    }

    @Override
    public void update(Observable observable, Object data) {
        // The thread that delivers the notification is not fixed here, so hiding the dialog and
        // showing alerts is moved to the UI thread.
        runOnUiThread(() -> {
            hideProgressDialog();
            if (observable instanceof AddNewUsersRequestSucceeded) {
                // The succeeded notification's response data is parsed into a JSON object; only
                // its failedUsers array is read.
                JSONObject reply = NotificationModel.getJSONObjectFromResponseData(NotificationModel.getResponseData(data));
                JSONArray failed = JSONUtility.getJSONArrayFromJSONObject(reply, "failedUsers");
                List<String> failedUsers = new ArrayList<>();
                for (int i = 0; failed != null && i < failed.length(); i++) {
                    failedUsers.add(failed.optString(i));
                }
                // The joined string and the message are stored in the view model and then read
                // back for the alert, so both are kept beyond this callback.
                viewModel.setFailedUsersString(TextUtils.join(", ", failedUsers));
                viewModel.setDialogMessage(failedUsers.isEmpty() ? getString(R.string.org_addNewUsers_success_alertText)
                        : getString(R.string.org_addNewUsers_failedUsers_alertText, viewModel.getFailedUsersString()));
                DialogUtility.showAlert(this, getString(R.string.org_addNewUsers_screenTitle), viewModel.getDialogMessage());
            } else if (observable instanceof AddNewUsersRequestFailed) {
                // A failed request gets a fixed message; nothing from the failure data is shown.
                viewModel.setErrorMsg(getString(R.string.org_addNewUsers_failed_alertText));
                DialogUtility.showAlert(this, getString(R.string.failed_alertTitle), viewModel.getErrorMsg());
            }
        });
    }
}
