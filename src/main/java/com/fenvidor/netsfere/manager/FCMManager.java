/*
 * Keeps the Firebase Cloud Messaging token and a push-registered flag in the "prefs_fcm"
 * preferences, and sends the token to the backend by raising a push-register request event.
 * setContext must run first, because every preference read or write goes through the preferences
 * it opens; it also triggers registerExistingToken. The flag turns true when a push-register
 * response event arrives and false on a logout response, and registration is skipped while it is
 * true. checkPlayServices separately reports whether Google Play services is available, showing a
 * dialog or notification when the user can resolve the problem.
 */
package com.fenvidor.netsfere.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.observer.PushRegisterRequestInitiated;
import com.fenvidor.netsfere.observer.PushRegisterResponseDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.Observable;
import java.util.Observer;

public class FCMManager implements Observer {
    private static FCMManager instance = null;

    /**
     * Created lazily on the first call; the constructor subscribes the instance to the two
     * response events.
     */
    public static FCMManager getSharedInstance() {
        if(instance == null) {
            instance = new FCMManager();
        }

        return instance;
    }

    private Context mContext;
    private SharedPreferences sharedPreferences;

    private FCMManager() {
        addObservers();
    }

    public void setContext(Context context) {
        mContext = context;
        sharedPreferences = context.getSharedPreferences("prefs_fcm", Context.MODE_PRIVATE);
        registerExistingToken();
    }

    /**
     * Fetches a token from Firebase only when not registered and none is stored; a stored but
     * unregistered token is left for registerForPushNotification to send.
     */
    public void registerExistingToken() {
        String pushToken = getFCMToken();
        if (!isRegistered() && TextUtils.isEmpty(pushToken)) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        if (!isRegistered()) { // check again at this time (after wait)
                            storeFCMToken(token);
                            // Registration needs a logged-in user; otherwise the token stays
                            // stored for a later registerForPushNotification call.
                            if (AppUtility.isLoggedIn()) {
                                registerForPushNotification();
                            }
                        }
                    });
        }
    }

    @Override
    protected void finalize() throws Throwable {
        deleteObservers();
        super.finalize();
    }

    public void storeFCMToken(String token) {
        sharedPreferences.edit().putString("fcmToken", token).apply();
    }

    public String getFCMToken() {
        return sharedPreferences.getString("fcmToken", "");
    }

    public void setPushRegisterSuccess(boolean isSuccess){
        sharedPreferences.edit().putBoolean("pushRegisterSuccess", isSuccess).apply();
    }

    public boolean getPushRegisterSuccess(){
        return sharedPreferences.getBoolean("pushRegisterSuccess", false);
    }

    /**
     * Returns the availability code in every case, so callers compare it with
     * ConnectionResult.SUCCESS; the error UI is only a side effect.
     */
    public int checkPlayServices() {
        Context appContext = AppDelegate.getAppContext();
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(appContext);
        if (resultCode == ConnectionResult.SUCCESS){
            NetsfereLog.i("FCMManager","Google Play services check succeeded: " + resultCode, false);
            return resultCode;
        } else  {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // The cast requires the application context to be the AppDelegate; with no current
                // activity the error is shown as a system notification instead of a dialog.
                Activity activity = ((AppDelegate) appContext).getCurrentActivity();
                if (activity != null) {
                    Dialog errorDialog = apiAvailability.getErrorDialog(activity, resultCode, 9000);
                    errorDialog.show();
                } else {
                    apiAvailability.showErrorNotification(appContext, resultCode);
                }
                NetsfereLog.w("FCMManager", "Google Play services check failed with user recoverable error: " + resultCode, false);
            } else {
                NetsfereLog.w("FCMManager", "Google Play services check failed with error that is not user recoverable: " + resultCode, false);
            }
            return resultCode;
        }
    }


    //  Sends the stored token to the backend unless already registered

    public void registerForPushNotification(){
        if (!isRegistered()) {
            // After a logout clears the flag, the token kept in preferences is sent again without
            // a new fetch.
            String tokenId = getFCMToken();
            if (!TextUtils.isEmpty(tokenId)) {
                sendTokenIdToBackend(tokenId);
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only these two events change the flag; the request raised by this class never sets it
        // directly.
        if (observable instanceof PushRegisterResponseDownloaded) {
            onPushRegisterResponseDownloaded();
        } else if (observable instanceof LogoutResponseDownloaded) {
            onLogoutResponseDownloaded();
        }
    }

    private void onPushRegisterResponseDownloaded() {
        setPushRegisterSuccess(true);
    }

    private void onLogoutResponseDownloaded() {
        setPushRegisterSuccess(false);
    }

    private void sendTokenIdToBackend(String tokenId){
        UserModel userModel = new UserModel();
        // Only regId is set on the user model carried by the request event.
        userModel.regId = tokenId;
        PushRegisterRequestInitiated.INSTANCE.raiseWithUser(AppDelegate.getAppContext(), userModel);
    }

    private boolean isRegistered() {
        return getPushRegisterSuccess();
    }

    private void addObservers() {
        PushRegisterResponseDownloaded.INSTANCE.addObserver(this);
        LogoutResponseDownloaded.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        PushRegisterResponseDownloaded.INSTANCE.deleteObserver(this);
        LogoutResponseDownloaded.INSTANCE.deleteObserver(this);
    }
}
