/*
 * Turns server error responses into outcomes for the user: a forced logout, a failed-login notice
 * or a message. The singleton subscribes to the error and logout-response observables when it is
 * created. For a forced logout, the error is kept in pendingErrorModel and handed to the intro
 * screen once the logout response arrives, so the error must be stored before logout completes.
 */
package com.fenvidor.netsfere.manager;

import android.app.Activity;
import android.content.Context;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.LoginResponseFailed;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.RedirectUtility;

import java.util.Observable;
import java.util.Observer;

public class ErrorManager implements Observer {

    private static ErrorManager instance = null;
    /**
     * Shared by the error and logout callbacks. It is set only when a forced logout starts from a
     * logged-in state and is cleared after the intro screen gets it; a logout not started here
     * passes null.
     */
    private static ErrorModel pendingErrorModel;
    private final String TAG = "ErrorManager";

    public static ErrorManager getSharedInstance() {
        if (instance == null)
            instance = new ErrorManager();
        return instance;
    }

    private ErrorManager() {
        addObservers();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        deleteObservers();
    }

    private void addObservers() {
        ErrorOccurredObserver.INSTANCE.addObserver(this);
        LogoutResponseDownloaded.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        ErrorOccurredObserver.INSTANCE.deleteObserver(this);
        LogoutResponseDownloaded.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof ErrorOccurredObserver) {
            onErrorOccurredObserver(arg);
        } else if (o instanceof LogoutResponseDownloaded) {
            RedirectUtility.startIntroScreenActivity(AppDelegate.getAppContext(), pendingErrorModel);
            pendingErrorModel = null;
        }
    }

    private void onErrorOccurredObserver(Object arg) {

        RequestModel requestModel = NotificationModel.getRequestModel(arg);
        ErrorModel errorModel = NotificationModel.getResponseModel(arg).errorModelObj;

        // Prefers the failed request's own context and falls back to the current activity. If
        // there is no context, or no error model, nothing happens.
        Context context = requestModel == null || requestModel.context == null ?
                ((AppDelegate) AppDelegate.getAppContext()).getCurrentActivity() : requestModel.context;

        if (context == null || errorModel == null) {
            return;
        }

        if (ErrorModel.isForcedLogout(errorModel)) {

            // Version, IP-range and NotAut codes keep their own code for the intro screen; any
            // other forced-logout code is rewritten to ForcedLogout.
            if (!(errorModel.isTooOld() || errorModel.isTooNew() || errorModel.isCode("IpAddrNotInRange") || errorModel.isCode("NotAut"))) {
                errorModel.setCode("ForcedLogout");
            }

            Activity activity = context instanceof Activity ? ((Activity) context) : null;
            // When already logged out, nothing is stored or shown for this error.
            if (AppUtility.isLoggedIn()) {
                pendingErrorModel = errorModel;
                AppUtility.logout(activity);
            }
        } else if (errorModel.isCode("InvLog") ||
                errorModel.isCode("ControlledLoginMismatch")) {
            // Invalid-login and mismatch errors go to LoginResponseFailed's observers with the
            // code set first, instead of a snackbar.
            LoginResponseFailed loginResponse = LoginResponseFailed.INSTANCE;
            loginResponse.setErrorCode(errorModel.getCode());
            loginResponse.raise();

        } else {
            // A too-old client gets an update alert with a store button unless such an alert is
            // already showing. A too-new client, or a too-old one while an alert is up, gets a
            // snackbar, so the last two branches act the same.
            if (errorModel.isTooOld() && NetSfereUpdateManager.INSTANCE.isNotShowingUpdateAlert()) {
                showDialogActivityisTooOld(context, errorModel);
            } else if (errorModel.isTooNew() && NetSfereUpdateManager.INSTANCE.isNotShowingUpdateAlert()) {
                showDialogActivity(context, errorModel);
            } else {
                showDialogActivity(context, errorModel);
            }
        }
    }

    private void showDialogActivity(Context context, ErrorModel errorModel) {

        // Skipped while the app is in the background, so errors raised then are dropped, not
        // queued.
        if (!AppDelegate.isAppInForeground()) return;
        // R.string.GenErr is passed as the fallback resource for codes without a message of their
        // own.
        int resID = errorModel.getCodeStringRes(context, R.string.GenErr);
        NetsfereLog.i(TAG, "Code: " + errorModel.getCode() + ", corresponding message: " + context.getString(resID), false);

        Activity activity = context instanceof Activity ?
                (Activity) context : ((AppDelegate) AppDelegate.getAppContext()).getCurrentActivity();

        if (activity != null) {
            // Posted to the UI thread because the snackbar touches views and update may be called
            // off the main thread.
            activity.runOnUiThread(() -> {
                        DialogUtility.showInfoSnackbar
                                (activity.getWindow().getDecorView().findViewById(android.R.id.content),
                                        context.getString(resID), true);
                    }
            );
        }
    }

    private void showDialogActivityisTooOld(Context context, ErrorModel errorModel) {

        if (!AppDelegate.isAppInForeground()) return;

        int resID = errorModel.getCodeStringRes(context, R.string.GenErr);
        NetsfereLog.i(TAG, "Code: " + errorModel.getCode() + ", corresponding message: " + context.getString(resID), false);

        Activity activity = context instanceof Activity ?
                (Activity) context : ((AppDelegate) AppDelegate.getAppContext()).getCurrentActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> {
                        // The alert is built with the original context, while the activity only
                        // schedules it; the button opens the store listing through
                        // NetSfereUpdateManager.
                        DialogUtility.showActionAlert(context,
                                null, context.getString(resID),
                                context.getString(R.string.app_update_button), false,
                                (dialog, which) -> NetSfereUpdateManager.INSTANCE.goToPlayStore(context));
                    }
            );
        }
    }
}
