/*
 * Supplies the shared behaviour of the app's activities. Its action-bar setters do nothing when
 * there is no support action bar. It keeps one loader dialog that each show replaces, offers
 * result launchers that forward only RESULT_OK outcomes, and routes permission results back to the
 * stored Permission. On every resume it reads the emergency-filter flag from the launching intent.
 * It is also a MenuHost: fragments register MenuProviders with the helper field, and the
 * options-panel callbacks pass create, prepare and select events to them after the activity's own
 * handling.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;

public abstract class NSBaseActivity extends AppCompatActivity implements MenuHost {

    /**
     * Holds the dialog returned by the latest showProgressDialog call; each show hides the
     * previous one first, so dialogs are replaced, never stacked.
     */
    private AlertDialog progressDialog;
    /**
     * Reset and then set from the intent's "Emergency" extra on each resume; subclasses read it
     * through isGoToBroadcastEmergencyFilter.
     */
    private boolean goToBroadcastEmergencyFilter;
    /**
     * Non-null only between onActionModeStarted and onActionModeFinished, so onPause can close a
     * mode that is still open.
     */
    private ActionMode mActionMode;
    /**
     * The request whose results onRequestPermissionsResult forwards; each requestAppPermissions
     * call overwrites it, so only the latest request gets results.
     */
    private Permission mPermission = null;
    // The fragments' MenuProviders (what ComponentActivity of activity 1.4+ holds; this build has 1.3)
    private final MenuHostHelper menuHostHelper = new MenuHostHelper(this::invalidateOptionsMenu);

    /**
     * Finishing the action mode triggers onActionModeFinished, which clears mActionMode before the
     * activity comes back.
     */
    protected void onPause() {
        super.onPause();
        UIViewUtility.dismissPopupMenu();
        endActionMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, so the flags follow the current intent each
        // time the screen returns.
        handleEmergencyBroadcast();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        mActionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        mActionMode = null;
    }

    private void endActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    /**
     * The callback is enabled from the start and tied to this activity's lifecycle, so it replaces
     * the default back behaviour; the handler must call finish itself if the screen should close.
     */
    protected void registerOnBackPressed(final Runnable handler) {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handler.run();
            }
        });
    }

    /**
     * This and the title setters below silently do nothing when the theme or layout gives no
     * support action bar.
     */
    protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    protected void setHomeButtonEnabled(boolean isHomeButtonEnabled) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(isHomeButtonEnabled);
        }
    }

    protected void setActionBarTitle(CharSequence title) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setActionBarTitle(@StringRes int resId) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resId);
        }
    }

    protected void setActionBarSubTitle(final CharSequence title) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(title);
        }
    }

    /**
     * Finishing right after starting login takes this activity off the back stack, so back from
     * login does not return here.
     */
    protected void redirectToLoginIfNotLoggedIn() {
        if (!AppUtility.isLoggedIn()) {
            RedirectUtility.startLoginFragmentActivity(this);
            finish();
        }
    }

    /**
     * Adds rather than replaces, so two calls stack two fragments in R.id.fragment_frame; commit
     * is asynchronous, so the fragment is not attached yet when this returns.
     */
    protected void addAndCommitFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_frame, fragment, tag);
        transaction.commit();
    }

    public interface LauncherForResultOkCallback {
        void onResultOK(@NonNull Intent intent);
    }

    /**
     * Must be registered during setup, before the activity is started, as
     * registerForActivityResult requires; a cancelled result, or an OK result with no data intent,
     * is dropped.
     */
    public final ActivityResultLauncher getLauncherForNonNullResultOk(LauncherForResultOkCallback resultCallback) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            final Intent intent = activityResult.getData();
            if (activityResult.getResultCode() == Activity.RESULT_OK && intent != null) {
                resultCallback.onResultOK(intent);
            }
        });
    }

    /**
     * Passes getData() on unchanged, so the callback can receive null here and callers must allow
     * for it.
     */
    public final ActivityResultLauncher getLauncherForResultOk(LauncherForResultOkCallback resultCallback) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                resultCallback.onResultOK(activityResult.getData());
            }
        });
    }

    protected boolean isShowingProgressDialog() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showProgressDialog() {
        showProgressDialog(null, false);
    }

    /**
     * Skipped while the activity is finishing or destroyed, because no dialog can be shown on a
     * window that is going away.
     */
    protected void showProgressDialog(@Nullable CharSequence message, boolean isCancelable) {
        if (!isDestroyed() && !isFinishing()) {
            hideProgressDialog();
            progressDialog = DialogUtility.showLoaderDialog(this, message, isCancelable);
        }
    }

    public void hideProgressDialog() {
        DialogUtility.hideDialog(progressDialog);
    }

    /**
     * Both the local flag and the global AppDelegate flag are reset first. getBoolean gives false
     * when the key is absent. Because the extra is removed afterwards, a second resume with the
     * same intent sets both flags to false instead of applying the emergency filter again.
     */
    private void handleEmergencyBroadcast() {
        setGoToBroadcastEmergencyFilter(false);
        AppDelegate.setEmergencyFilterSelected = false;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            setGoToBroadcastEmergencyFilter(extras.getBoolean("Emergency"));
            AppDelegate.setEmergencyFilterSelected = extras.getBoolean("Emergency");
            getIntent().removeExtra("Emergency");
        }
    }

    protected boolean shouldShowUnreadEmergencyMessagesDialog() {
        return UnreadHelper.INSTANCE.hasCriticalUnreadMessagesForEmergencyBroadcast();
    }

    /**
     * Stored before the request so that onRequestPermissionsResult can hand the grant results back
     * to the same Permission.
     */
    public void requestAppPermissions(Permission permission) {
        mPermission = permission;
        mPermission.requestAppPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mPermission may still be null here if no request went through requestAppPermissions.
        Permission.handleRequestPermissionsResult(mPermission, this, requestCode, grantResults);
    }

    public boolean isGoToBroadcastEmergencyFilter() {
        return goToBroadcastEmergencyFilter;
    }

    public void setGoToBroadcastEmergencyFilter(boolean goToBroadcastEmergencyFilter) {
        this.goToBroadcastEmergencyFilter = goToBroadcastEmergencyFilter;
    }
    @Override
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state) {
        menuHostHelper.addMenuProvider(provider, owner, state);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        // The activity's own menu is built by super first, then each registered provider adds its
        // items. Returning true makes the panel show even when only providers put items in it.
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            super.onCreatePanelMenu(featureId, menu);
            menuHostHelper.onCreateMenu(menu, getMenuInflater());
            return true;
        }
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, @Nullable View view, @NonNull Menu menu) {
        // Providers prepare after the activity does, and true keeps the panel shown even if super
        // would hide it.
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            super.onPreparePanel(featureId, view, menu);
            menuHostHelper.onPrepareMenu(menu);
            return true;
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The activity's own handling goes first; because of the short-circuit, providers are
        // asked only when super returns false.
        return super.onOptionsItemSelected(item) || menuHostHelper.onMenuItemSelected(item);
    }
}
