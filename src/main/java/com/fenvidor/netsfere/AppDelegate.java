/*
 * Acts as the process-wide Application: it sets up the security provider, singletons, storage
 * folders and notification channel once at startup, then tracks activity lifecycle callbacks to
 * tell when the app moves between foreground and background. A count of started activities, plus
 * the config-change flag, decides those transitions. When they happen, PIN locking is triggered
 * through EnterPINActivity.Utils and AppIsInForeground or AppIsInBackground listeners are raised.
 * The current activity and the names of the last two activities that left the screen are kept as
 * shared state that isFirstActivity reads to decide whether the PIN screen is due. Static flags
 * and the unread-emergency dialog are shared with the rest of the app through this class.
 */
package com.fenvidor.netsfere;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.CachingManager;
import com.fenvidor.netsfere.data.DatabaseManager;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.AppCenterCrashListener;
import com.fenvidor.netsfere.manager.AppUpgradeManager;
import com.fenvidor.netsfere.manager.AttachmentPolicyManager;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.ErrorManager;
import com.fenvidor.netsfere.manager.FCMManager;
import com.fenvidor.netsfere.manager.NuanceManager;
import com.fenvidor.netsfere.manager.OnboardManager;
import com.fenvidor.netsfere.manager.PolicyManager;
import com.fenvidor.netsfere.manager.PresenceManager;
import com.fenvidor.netsfere.manager.ScreenShotManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.ConversationAPIManager;
import com.fenvidor.netsfere.manager.api.UserAPIManager;
import com.fenvidor.netsfere.modules.conversation.email.ExportEmailAPIManager;
import com.fenvidor.netsfere.observer.AppIsInBackground;
import com.fenvidor.netsfere.observer.AppIsInForeground;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.ImageUtility;
import com.fenvidor.netsfere.utility.LeakCanaryUtil;
import com.fenvidor.netsfere.utility.MfaHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.EmergencyNotificationActivity;
import com.fenvidor.netsfere.view.EnterPINActivity;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.view.SetPINActivity;
import com.fenvidor.netsfere.webrequestlibrary.ContentManager;
import com.fenvidor.netsfere.webrtc.LiveEventChangeHandler;
import com.fenvidor.netsfere.webrtc.audiocall.GroupCallActivity;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallActivity;

import java.io.File;
import java.security.Security;
import java.util.List;
import java.util.Set;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Registers itself as its own lifecycle callback in onCreate, so every activity start, resume,
 * pause, stop and destroy passes through the methods below.
 */
public class AppDelegate extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppDelegate";
    /**
     * Set in onCreate, so the static getters return null before that.
     */
    private static Context appContext;
    private static String privateKeyHex = "";

    /**
     * Becomes true when the first activity starts outside a configuration change, and false when
     * the last one stops under the same condition.
     */
    private static boolean appForeground = false;

    /**
     * Set in onActivityResumed and cleared by clearReferences, so it is null between one activity
     * pausing and the next resuming.
     */
    private Activity mCurrentActivity = null;
    /**
     * Simple class names of the last and second-last activities to leave the screen, pushed by
     * clearReferences and reset to null at each foreground or background switch.
     */
    private String previousActivityName = null;
    private String previousSecondActivityName = null;
    /**
     * Number of activities started but not yet stopped.
     */
    private int activityNumber = 0;
    /**
     * Copied from the activity in each onActivityStopped, so a rotation's stop-then-start is not
     * treated as going to background and back.
     */
    private boolean isActivityChangingConfigurations = false;

    public static long onChatScreen = 0;
    public static boolean isNetSfereLiveActive = false;
    public static boolean isAudioCallActive = false;
    public static boolean isVideoCallActive = false;
    public static boolean isSecureMeetActive = false;
    public static boolean isAtEmergencyNotificationScreen = false;
    public static boolean setEmergencyFilterSelected = false;
    public static boolean showUnreadEmergencyMessagesDialog = false;
    public static AlertDialog unreadEmergencyMessagesDialog;
    public static long secureMeetActiveForConversation = 0;
    public static long secureMeetActiveForOrgId = 0;
    public static long secureMeetActiveForOrganizerId = 0;
    public static String lastMissedCallParams = null;
    private LiveEventChangeHandler liveEventChangeHandler = null;

    public static boolean isActivityInForeground(Activity activity) {
        // Identity comparison with the resumed activity, so a paused or finishing instance returns
        // false.
        return activity == ((AppDelegate) AppDelegate.getAppContext()).getCurrentActivity();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Position 1 makes the SpongyCastle provider the first one consulted for JCA lookups.
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        } catch (NoClassDefFoundError e) {
            // handle Robolectric exception
            try {
                // A NoClassDefFoundError is swallowed only when the Robolectric class can be
                // loaded, meaning the code is running under that test framework; otherwise the
                // original error is rethrown.
                Class.forName("org.robolectric.Robolectric");
            } catch (ClassNotFoundException e2) {
                throw e;
            }
        }



        getCodeCacheDir().setReadOnly();
        appForeground = false;
        // Must be set before instantiateManagers and the helpers below, which read it through
        // getAppContext.
        appContext = getApplicationContext();
        AppCenterCrashListener.initialize(this);
        instantiateManagers();
        AppUtility.setupUserDetailsToAnalyticsManager();
        registerActivityLifecycleCallbacks(this);
        setUpHeapSizeForImage();
        setProperAnchorServer();
        setLeakCanary();
        NotificationUtility.createNotificationChannel(appContext);
        EventBusHelper.INSTANCE.init();
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        // The MDM configuration is checked before the dark theme preference is read on the next
        // line.
        preferenceManager.initiateAndCheckMdmConfig(appContext);

        AppCompatDelegate.setDefaultNightMode(preferenceManager.getDarkThemePreference());
        isSecureMeetActive = false;

    }

    private void setLeakCanary () {
        LeakCanaryUtil.INSTANCE.configureLeakCanary(appContext);
    }

    private void setProperAnchorServer () {
        if (AppUtility.isLoggedIn()){
            AppUtility.resetAnchorServerBasedOnEmail(SharedPreferenceManager.getSharedInstance().getEmailId());
        }
    }

    private void setUpHeapSizeForImage(){
        // Memory class is the per-app heap limit in megabytes; for example a value of 48 passes
        // the first test, fails the 32 check and matches 64, giving a 1024 avatar size.
        int memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        if (memoryClass <= 32)
            ImageUtility.setDisplayAvatarMaxSize(512);
        else if (memoryClass <= 64)
            ImageUtility.setDisplayAvatarMaxSize(1024);
        else
            ImageUtility.setDisplayAvatarMaxSize(2048);
    }

    /**
     * The request queue and shared preferences are initialised first, and setUpDestinationPath
     * runs before the directory cleanups; calls whose results are discarded only fetch or create
     * the shared instances at startup.
     */
    private void instantiateManagers(){
        Context appContext = getApplicationContext();
        ContentManager.INSTANCE.initiateRequestQueue(appContext);
        SharedPreferenceManager.getSharedInstance().initiateSharedPreferences(appContext);
        AppUpgradeManager.getSharedInstance().initiateSharedPreferences(appContext);
        ConversationAPIManager.getSharedInstance();
        CachingManager.INSTANCE.init();
        FCMManager.getSharedInstance().setContext(appContext);
        ErrorManager.getSharedInstance();
        PolicyManager.INSTANCE.init();
        UserAPIManager.getSharedInstance();
        PresenceManager.INSTANCE.init();
        OnboardManager.getSharedInstance().setContext(appContext);
        BadgeManager.getSharedInstance();
        GlideManager.getInstance();
        setUpDestinationPath();
        AppConstant.FEATURE_INTRO_SLIDES_PRESENT = AppUtility.hasFeatureIntroSlides(appContext);
        checkForMisspelledDirectory();
        removeTempAttachmentFiles();
        removeTempArchiveFiles();
        removeOldAvatarFolder();
        AttachmentUtility.deleteOrphanedFiles();
        ExportEmailAPIManager.getSharedInstance();
        // Reading INSTANCE initialises the object; the string itself is thrown away.
        ScreenShotManager.INSTANCE.toString();
        AttachmentPolicyManager.getSharedInstance();
        GoogleAnalyticsManager.getInstance().initialize(getApplicationContext());

        NuanceManager.INSTANCE.startSession();
    }

    private void setUpDestinationPath() {
        AppConstant.DESTINATION_PATH = getApplicationContext().getFilesDir().toString();
        // Creates the files directory path if it does not yet exist.
        FileUtility.isDirExistsOrCreate(AppConstant.DESTINATION_PATH, true);
    }

    /**
     * Moves or removes the old external directory that AttachmentUtility reports so that only the
     * proper one remains; nothing happens when the old directory is absent.
     */
    private void checkForMisspelledDirectory() {
        Context context = this.getAppContext();
        File oldDirectory = AttachmentUtility.getOldAppExternalDirectory(context);
        File properDirectory = AttachmentUtility.getAppExternalDirectory(context);

        if (oldDirectory.exists()){
            if (properDirectory.exists()){
                // When exactly one version is found it is renamed onto the proper path; with any
                // other count, every version except the proper path itself is deleted.
                Set<File> oldDirectoryVersions = FileUtility.getFileVersions(oldDirectory);
                if (oldDirectoryVersions.size() == 1){
                    for (File oldDirectoryVersion : oldDirectoryVersions){
                        if (!oldDirectoryVersion.getAbsolutePath().equals(properDirectory.getAbsolutePath()))
                            FileUtility.renameFile(oldDirectoryVersion, properDirectory);
                    }
                } else {
                    for (File oldDirectoryVersion : oldDirectoryVersions){
                        if (!oldDirectoryVersion.getAbsolutePath().equals(properDirectory.getAbsolutePath()))
                            FileUtility.deleteDir(oldDirectoryVersion);
                    }
                }
            } else {
                // No proper directory yet, so the old one is simply renamed to it.
                FileUtility.renameFile(oldDirectory, properDirectory);
            }
        }
    }

    /**
     * Clears leftover temp files from the unsecured and secured external directories and from the
     * attachments directory.
     */
    private void removeTempAttachmentFiles (){
        Context context = this.getAppContext();
        File properUnsecuredDirectory = AttachmentUtility.getAppExternalDirectory(context);
        removeTempFiles(properUnsecuredDirectory);
        File properSecuredDirectory = AttachmentUtility.getAppSecureExternalDirectory(context);
        removeTempFiles(properSecuredDirectory);
        properUnsecuredDirectory = new File(AttachmentUtility.getAttachmentsDirectory());
        removeTempFiles(properUnsecuredDirectory);
    }

    private void removeTempArchiveFiles (){
        File tempArchiveDirectory = AttachmentUtility.getTempArchives();
        // Deletion runs on a separate thread that nobody waits for, so onCreate continues while
        // the archives are still being removed.
        new Thread(() ->FileUtility.deleteDir(tempArchiveDirectory)).start();
    }

    private void removeOldAvatarFolder (){
        File avatarFolder = new File(AttachmentUtility.getAvatarsDirectory());
        new Thread(() -> FileUtility.deleteDir(avatarFolder)).start();
    }

    /**
     * Deletes only direct children whose path ends in ".tempData"; subfolders are not searched.
     */
    private void removeTempFiles (File file) {
        if (!file.exists()){
            return;
        }
        String[] children = file.list();
        // list() returns null when the path is not a readable directory, and that case is treated
        // like an empty folder.
        if (children == null || children.length == 0){
            return;
        }
        for (String childName : children) {
            File child = new File(file, childName);
            if (child.getAbsolutePath().endsWith(".tempData")){
                FileUtility.deleteFile(child);
            }
        }
    }


    /**
     * Matches on fully qualified class names and returns false if no running service entry
     * matches.
     */
    public static boolean isServiceRunning(Class<?> serviceClazz) {
        Context context = getAppContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (serviceClazz.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reading can change state: when the current activity has the same name as the last one
     * recorded, that entry is dropped and the second-last name moves up.
     */
    public String getPreviousActivityName() {
        // For example, if current is ChatFragmentActivity, previous is ChatFragmentActivity and
        // second is MainDrawerActivity, the result is MainDrawerActivity and second becomes null.
        if (this.mCurrentActivity != null && this.mCurrentActivity.getClass().getSimpleName().equals(this.previousActivityName)) {
            this.previousActivityName = this.previousSecondActivityName;
            this.previousSecondActivityName = null;
        }
        return previousActivityName;
    }

    /**
     * Decides whether the activity being started should count as the app's entry point, which is
     * the case that needs the PIN screen.
     */
    public boolean isFirstActivity() {

        Log.e(TAG, "Current Activity: " + this.mCurrentActivity + ", Previous activity: " + getPreviousActivityName());
        // Because getPreviousActivityName can shift the stored names, the repeated calls in this
        // expression may each see different values.
        boolean first = (this.mCurrentActivity == null && this.activityNumber == 2 && (EnterPINActivity.class.getSimpleName().equals(getPreviousActivityName()) || VideoCallActivity.class.getSimpleName().equals(previousSecondActivityName))) //when app is in second or third activity and was launched from PIN activity OR when from a single activity some other activity says "abc" gets launched and back in that activity destroys that say "abc" activity and opens PIN activity
                || (this.activityNumber == 1 && getPreviousActivityName() == null)  //1 activity and this activity was launched from somewhere outside this app
                || ((this.activityNumber == 2 || this.activityNumber == 3) && getPreviousActivityName() != null && (getPreviousActivityName().equals(MainDrawerActivity.class.getSimpleName()) || getPreviousActivityName().equals(EnterPINActivity.class.getSimpleName()))); //two or third activity and previous activity was main activity or PIN

        if (first) {
            return true;
        }

        return false;
    }

    /**
     * Only acts when the given activity is the current one, so an activity that was paused and
     * then destroyed is recorded once.
     */
    private void clearReferences(Activity activity) {
        if (this.mCurrentActivity != null && this.mCurrentActivity.equals(activity)) {
            this.mCurrentActivity = null;
            final String activityName = activity.getClass().getSimpleName();
            // What if onActivityDestroyed isn't called before the same activity opens again ?
            if ((this.previousActivityName == null) || !this.previousActivityName.equals(activityName)) {
                this.previousSecondActivityName = this.previousActivityName;
                this.previousActivityName = activityName;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        NetsfereLog.v(TAG, "onActivityCreated:" + activity.getClass().getSimpleName(), false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        NetsfereLog.v("AppDelegate", "Current Activity Name:" + this.mCurrentActivity, false);
        NetsfereLog.v(
                "AppDelegate",
                "onActivityStarted:" + activity.getClass().getSimpleName() + ", number:" + (this.activityNumber + 1)
                        + ", previousActivityName:" + this.previousActivityName + ", previousSecondActivityName:" + this.previousSecondActivityName + ", isActivityChangingConfigurations:" + this.isActivityChangingConfigurations,
                false
        );

        // A new handler is built on each start and kept in the field that onActivityResumed and
        // onActivityPaused register and unregister, so it depends on Android calling start before
        // resume.
        liveEventChangeHandler = new LiveEventChangeHandler((type, key, value)->{
            // When a live event means the PIN should be dismissed, any biometric prompt is
            // cancelled and the PIN screen closed; otherwise the normal foreground PIN check runs
            // for the resumed activity.
            if (EnterPINActivity.Utils.shouldDismissPinAfterLiveEventUpdate(type,key,value)){
                if (EnterPINActivity.bioPrompt != null){
                    EnterPINActivity.bioPrompt.cancelAuthentication();
                    EnterPINActivity.bioPrompt = null;
                }
                if (activity instanceof EnterPINActivity) {
                    activity.finish();
                }
            }else {
                EnterPINActivity.Utils.onAppForeground(mCurrentActivity);
            }
        });
        liveEventChangeHandler.handlePendingStickyEvent();

        boolean isEmergencyActivity = activity instanceof EmergencyNotificationActivity;
        boolean unreadEmergencyAlertShown = false;
        // The counter is incremented before the comparison, so a value of 1 means no other
        // activity was already started.
        boolean isFirstActivity = (++this.activityNumber) == 1;
        // After a rotation, isActivityChangingConfigurations is still true from the preceding
        // stop, so the restarted activity does not raise a second foreground event.
        if (isFirstActivity && !this.isActivityChangingConfigurations) {
            // App switched to Foreground
            appForeground = true;
            this.previousActivityName = null;
            this.previousSecondActivityName = null;

            // Notify listeners on the UI
            AppIsInForeground.INSTANCE.raise();
            if (isEmergencyActivity) {
                // On a fresh foreground switch into the emergency screen, the unread dialog, PIN
                // check and MFA check below are all skipped.
                return;
            }
            // Show alert dialog if unread critical/emergency messages.
            unreadEmergencyAlertShown = handleUnreadEmergencyMessagesAlertDialog(activity);
        }

        // If app is in first Activity (PIN should be shown)
        if (isFirstActivity() && !isEmergencyActivity) {
            NetsfereLog.v(TAG, "isFirstActivity() True", false);
            // Opening the PIN screen counts like showing the alert, so the MFA dialog below is
            // suppressed.
            final boolean openingPinActivity = EnterPINActivity.Utils.onAppForeground(activity);
            unreadEmergencyAlertShown |= openingPinActivity;
        }

        if (activity instanceof GroupCallActivity) {
            // Secure meet is marked active only when the group call was reached straight from
            // JoinMeetingActivity.
            if (!TextUtils.isEmpty(this.previousActivityName) && this.previousActivityName.equals("JoinMeetingActivity")) {
                isSecureMeetActive = true;
            }
        }

        // Show MFA setup dialog if:
        // - should not show unread emergency alert.
        // - the current activity is the permanent main one ("home" screen)
        if (!unreadEmergencyAlertShown && activity instanceof MainDrawerActivity) {
            MfaHelper.showMfaSetupDialogIfNeeded(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        liveEventChangeHandler.register();
        // This is the only place the current activity is set, so getCurrentActivity reflects the
        // last resumed activity.
        this.mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        liveEventChangeHandler.unregister();
        NetsfereLog.v(TAG, "onActivityPaused:" + activity.getClass().getSimpleName(), false);
        // Clearing on pause records this activity's name as previous before the next activity
        // starts.
        clearReferences(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        this.isActivityChangingConfigurations = activity.isChangingConfigurations();
        NetsfereLog.v(
                TAG,
                "onActivityStopped:" + activity.getClass().getSimpleName() + ", number:" + (this.activityNumber + 1)
                        + ", previousActivityName:" + this.previousActivityName + ", previousSecondActivityName:" + this.previousSecondActivityName + ", isActivityChangingConfigurations:" + this.isActivityChangingConfigurations,
                false
        );

        // Background is reached only when the last started activity stops outside a configuration
        // change.
        if (--this.activityNumber == 0 && !this.isActivityChangingConfigurations) {

            // Leaving from the emergency screen does not lock the app or run the PIN background
            // step.
            if (!(activity instanceof EmergencyNotificationActivity)) {
                EnterPINActivity.Utils.onAppBackground(activity);
                EnterPINActivity.Utils.lock();
            }

            appForeground = false;
            this.previousActivityName = null;
            this.previousSecondActivityName = null;
            // App switched to background
            // Notify the listeners on the UI
            AppIsInBackground.INSTANCE.raise();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        NetsfereLog.v(TAG, "onActivityDestroyed:" + activity.getClass().getSimpleName(), false);
        clearReferences(activity);
        // The dialog is dismissed for the activity being destroyed, so it is not left attached to
        // a window that has gone.
        DialogUtility.dismissDialog(activity, unreadEmergencyMessagesDialog);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated environments, so these close calls do not run
        // on a normal process kill.
        PolicyManager.INSTANCE.close();
        CachingManager.INSTANCE.close();
        DatabaseManager.getSharedInstance(getApplicationContext(), "InfiniteConvergence").closeDatabase();
        super.onTerminate();
    }

    /**
     * Returns false on the PIN screens, on the main screen when its intent carries the "Emergency"
     * extra set by redirectToEmergency, and on a chat screen already headed to the emergency
     * broadcast filter; otherwise it returns whether critical unread emergency messages exist.
     */
    private boolean shouldShowUnreadEmergencyMessagesDialog(Activity activity) {
        boolean shouldShow = false;

        boolean isMainActivity = activity instanceof MainDrawerActivity;
        boolean isEnterPINActivity = activity instanceof EnterPINActivity;
        boolean isSetPINActivity = activity instanceof SetPINActivity;
        if (!(isEnterPINActivity || isSetPINActivity)) {
            if (isMainActivity) {
                final Intent intent = activity.getIntent();
                if (intent != null && intent.getBooleanExtra("Emergency", false)) {
                    return false;
                }
            }
            if (UnreadHelper.INSTANCE.hasCriticalUnreadMessagesForEmergencyBroadcast()) {
                if (activity instanceof ChatFragmentActivity) {
                    ChatFragmentActivity chatFragmentActivity = (ChatFragmentActivity) activity;
                    boolean isGoToBroadcastEmergencyFilter = chatFragmentActivity.isGoToBroadcastEmergencyFilter();
                    if (isGoToBroadcastEmergencyFilter) {
                        return false;
                    }
                }
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * The return value tells onActivityStarted whether an alert is now on screen, which keeps the
     * MFA dialog from also appearing.
     */
    private boolean handleUnreadEmergencyMessagesAlertDialog(Activity activity) {
        if (this.shouldShowUnreadEmergencyMessagesDialog(activity)) {
            showUnreadEmergencyMessagesDialog(activity);
            return true;
        }
        return false;
    }

    public static void showUnreadEmergencyMessagesDialog(Activity activity) {
        // Stored in a static field so onActivityDestroyed can dismiss it; its button opens the
        // main screen filtered to emergency messages.
        unreadEmergencyMessagesDialog = DialogUtility.showActionAlert(activity, activity.getResources().getString(R.string.emergency_alert_label),
                activity.getResources().getString(R.string.unread_emergency_text),
                activity.getResources().getString(R.string.emergency_show_all_label),
                false,
                (dialog, which) -> {
                    redirectToEmergency(activity);
                });
    }

    private static void redirectToEmergency(Activity activity){
        // The flag is set before the main activity is started with the "Emergency" extra, so that
        // screen can read it.
        setEmergencyFilterSelected = true;
        final Intent intent = new Intent();
        intent.putExtra("Emergency",true);
        RedirectUtility.startMainActivity(activity, intent);
    }

    /**
     * Builds a one-line state dump; for example, "AppDelegate {STATIC MEMBERS: ,
     * appForeground=true, onChatScreen=0, LiveActive, INSTANCE MEMBERS: ,
     * activity=MainDrawerActivity | EnterPINActivity (#1)}".
     */
    public static String getDebugString() {
        // The cast works because appContext is the application context of this Application
        // subclass.
        final AppDelegate appDelegate = (AppDelegate) getAppContext();

        final String staticMembers =
                ", appForeground=" + appForeground + ", onChatScreen=" + onChatScreen
                        + (isAtEmergencyNotificationScreen ? ", atEmergencyNotificationScreen" : "")
                        + (setEmergencyFilterSelected ? ", emergencyFilterSelected" : "")
                        + (showUnreadEmergencyMessagesDialog ? ", showUnreadEmergencyMessagesDialog" : "");

        // Flags that are false are left out entirely, not printed as false.
        final String sfereLiveFlags =
                (isNetSfereLiveActive ? ", LiveActive" : "")
                        + (isAudioCallActive ? ", AudioCallActive" : "")
                        + (isVideoCallActive ? ", VideoCallActive" : "");

        final String instanceMembers =
                ", activity=" + (null != appDelegate.mCurrentActivity ? appDelegate.mCurrentActivity.getClass().getSimpleName() : "null")
                        + (appDelegate.previousActivityName != null ? " | " + appDelegate.previousActivityName : "")
                        + (appDelegate.previousSecondActivityName != null ? " | " + appDelegate.previousSecondActivityName : "")
                        + " (#" + appDelegate.activityNumber + ")";

        return "AppDelegate {STATIC MEMBERS: " + staticMembers + sfereLiveFlags + ", INSTANCE MEMBERS: " + instanceMembers + "}";
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getPrivateKeyHex() {
        return privateKeyHex;
    }

    public static boolean isAppInForeground() {
        return appForeground;
    }


    /**
     * Replaces the stored value as is, without any checks.
     */
    public static void setPrivateKeyHex(String hex) {
        privateKeyHex = hex;
    }

    public Activity getCurrentActivity() {
        return this.mCurrentActivity;
    }
}
