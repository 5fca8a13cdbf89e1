/*
 * Gives the app's fragments helpers that reach through the host activity: action-bar title and
 * subtitle setters, menu registration on the host as a MenuHost, UI-thread posting and keyboard
 * hiding. Each helper skips its work when the fragment is detached or the activity is closing. The
 * fragment tracks one loader dialog and one alert dialog and hides both in onDestroy. It keeps the
 * latest Permission so permission results return to it, and on a locked device it first asks the
 * user to unlock.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;

public class NSBaseFragment extends Fragment {

    /**
     * Replaced by each showProgressDialog call, which hides the previous one first.
     */
    private AlertDialog progressDialog;
    private Permission mPermission = null;
    /**
     * Set only by the unlock prompt in requestAppPermissionsWithPhoneLockedCheck and hidden in
     * onDestroy.
     */
    private AlertDialog alertDialog = null;

    public interface LauncherForResultOkCallback {
        void onResultOK(@NonNull Intent intent);
    }

    /**
     * Register during fragment setup, not in reply to a click; the callback fires only for
     * RESULT_OK with a non-null data intent.
     */
    public final ActivityResultLauncher<Intent> getLauncherForNonNullResultOk(LauncherForResultOkCallback resultCallback) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            final Intent intent = activityResult.getData();
            if (activityResult.getResultCode() == Activity.RESULT_OK && intent != null) {
                resultCallback.onResultOK(intent);
            }
        });
    }

    /**
     * Passes getData() on as it is, so the callback may receive null.
     */
    public final ActivityResultLauncher getLauncherForResultOk(LauncherForResultOkCallback resultCallback) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                resultCallback.onResultOK(activityResult.getData());
            }
        });
    }

    public boolean launchWithWarning(ActivityResultLauncher activityLauncher, Intent intent) {
        return SystemUtility.launchWithWarning(requireContext(), activityLauncher, intent);
    }


    /**
     * Returns null when detached; the cast requires every host to be an AppCompatActivity and
     * throws ClassCastException otherwise.
     */
    protected ActionBar getSupportActionBar() {
        Activity activity = getActivity();
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    protected void showProgressDialog() {
        hideProgressDialog();
        progressDialog = DialogUtility.showLoaderDialog(requireContext(), null, false);
    }

    public final void setTitle(@StringRes int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(resId);
        }
    }

    public final void setSubtitle(final CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setSubtitle(title);
        }
    }

    protected void showProgressDialog(@Nullable CharSequence text, boolean isCancelable) {
        hideProgressDialog();
        progressDialog = DialogUtility.showLoaderDialog(requireContext(), text, isCancelable);
    }

    /**
     * A null view falls back to the fragment's root view; if that is also null, as before
     * onCreateView or after onDestroyView, nothing happens.
     */
    public void hideSoftKeyboard(View view) {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (null == view) {
                view = getView();
            }
            if (null != view) {
                UIViewUtility.hideSoftKeyboard(activity, view.getWindowToken());
            }
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtility.hideDialog(alertDialog);
        hideProgressDialog();
    }

    protected void hideProgressDialog() {
        DialogUtility.hideDialog(progressDialog);
    }

    /**
     * Registers the provider with the host's MenuHost, tied to the view lifecycle: its items show
     * only while the view is resumed and go away with the view. Call it only while a view exists,
     * because getViewLifecycleOwner throws outside that window.
     */
    protected void setHasOptionsMenu(MenuProvider menuProvider) {
        ((MenuHost) requireActivity()).addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    public final void invalidateOptionsMenu() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Stored first so that onRequestPermissionsResult can pass the grant results to this
     * Permission.
     */
    public void requestAppPermissions(Permission permission) {
        mPermission = permission;
        mPermission.requestAppPermissions(this);
    }

    /**
     * Returns at once when handleHasPermissions reports the permissions are held. On a locked
     * device an alert appears first, and its unlock button starts the request; otherwise the
     * request starts right away.
     */
    public void requestAppPermissionsWithPhoneLockedCheck(Permission permission) {
        mPermission = permission;
        if (permission.handleHasPermissions(requireContext())) return;
         if (SystemUtility.isDeviceLocked(getContext())) {
            alertDialog = DialogUtility.showActionAlert(getContext(), mPermission.getDefaultDialogTitle(requireContext()),
                    mPermission.getDefaultUnlockMessage(requireContext()), getString(R.string.permission_unlockScreen_button),
                    false, (dialog, which) -> {
                        // The keyguard-dismiss flag is added to the host window before the
                        // permission request is made.
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                        requestAppPermissions(permission);
                    });
        } else {
            requestAppPermissions(permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permission.handleRequestPermissionsResult(mPermission, this, requestCode, grantResults);
    }

    /**
     * Drops the runnable silently when detached or when the activity is closing; otherwise
     * Activity.runOnUiThread runs it at once if already on the UI thread, or posts it.
     */
    public final void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(runnable);
        }
    }
}
