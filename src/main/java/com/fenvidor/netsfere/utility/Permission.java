/*
 * Wraps Android runtime permission requests for an Activity or a Fragment. A request code picks a
 * fixed set of permissions in the builder, which also builds default dialog titles and bullet-list
 * messages from string resources. requestAppPermissions checks the current grants, then either
 * shows a rationale dialog or asks the system directly. The caller must pass its
 * onRequestPermissionsResult arguments to the static handleRequestPermissionsResult with the same
 * Permission object. Outcomes reach PermissionCallback as granted, denied or access removed;
 * access removed can also show a dialog that opens the app's system settings page. Whether a
 * permission was already asked is stored in the "permissionPreference" shared preferences, one
 * boolean key per permission name.
 */
package com.fenvidor.netsfere.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Permission
{
    /**
     * Log tag for every debug and warning line written by this class and its builder.
     */
    private static final String TAG = Permission.class.getSimpleName();

    /**
     * Resolved from the request code by PermissionBuilder.getDefaultPermissions, so it can be
     * empty for an unknown code. An empty array makes hasPermissions return true, because its loop
     * never runs.
     */
    private final String[] requestedPermissions;
    /**
     * Compared with the code that comes back in the result, so results belonging to other requests
     * are ignored.
     */
    private final int requestCode;

    private final PermissionCallback callback;
    /**
     * Dialog title and message are copied only while the matching flag is true; otherwise they
     * stay null and the dialog is never shown.
     */
    private final boolean showRationaleDialog;
    private final boolean showAppInfoSettingsDialog;
    //e.g. we need permission because we want to ...
    private String rationaleDialogMessage;
    private String rationaleDialogTitle;
    //app info settings screen look different depending on device model and Android version... help user
    private String appInfoSettingsDialogMessage;
    private String appInfoSettingsDialogTitle;

    /**
     * Copies the builder's resolved state. The dialog texts are taken only for dialogs that are
     * enabled, so a disabled dialog leaves its strings null.
     */
    private Permission(PermissionBuilder builder)
    {
        requestedPermissions = builder.requestedPermissions;
        requestCode = builder.requestCode;
        callback = builder.callback;

        // The assignment both stores the flag and tests it, so the texts are read only when the
        // flag is on.
        if ((showRationaleDialog = builder.showRationaleDialog))
        {
            rationaleDialogMessage = builder.rationaleDialogMessage;
            rationaleDialogTitle = builder.rationaleDialogTitle;
        }

        if ((showAppInfoSettingsDialog = builder.showAppInfoSettingsDialog))
        {
            appInfoSettingsDialogMessage = builder.appInfoSettingsDialogMessage;
            appInfoSettingsDialogTitle = builder.appInfoSettingsDialogTitle;
        }

    }

    /**
     * Joins the labels of the requested permissions into the shared title format, the same way the
     * builder's default titles are made.
     */
    public String getDefaultDialogTitle(Context context)
    {
        return PermissionBuilder.getDefaultDialogTitle(context, requestedPermissions);
    }

    /**
     * Comes from a single string resource and does not depend on which permissions are requested.
     */
    public String getDefaultUnlockMessage(Context context)
    {
        return context.getString(R.string.permission_unlockScreen_alertText);
    }

    // region PERMISSIONS REQUEST

    // even though we asked for a specific permission we might already have it anyway
    public boolean handleHasPermissions(Context context)
    {
        // All permissions must already be granted. Then onPermissionGranted fires at once with
        // this instance's request code and no system prompt appears.
        if (hasPermissions(context))
        {
            callback.onPermissionGranted(requestCode);
            return true;
        }
        return false;
    }

    /**
     * Entry point for an Activity; a result reaches that Activity's onRequestPermissionsResult.
     */
    public void requestAppPermissions(Activity activity)
    {
        requestAppPermissions(activity, null);
    }

    /**
     * Entry point for a Fragment; the Fragment's context and its own rationale and request calls
     * are used.
     */
    public void requestAppPermissions(Fragment fragment)
    {
        requestAppPermissions(null, fragment);
    }

    /**
     * Shared flow for both entry points; exactly one of activity and fragment is expected to be
     * non-null.
     */
    private void requestAppPermissions(Activity activity, Fragment fragment)
    {
        // The caller's class name is used only in the log line.
        String callerName = ((fragment != null)
                ? fragment.getClass().getSimpleName()
                : (activity != null)
                ? activity.getClass().getSimpleName()
                : "unknown");

        NetsfereLog.d(TAG, callerName + ".requestAppPermissions , mPermission=" + this, false);
        // For a fragment, requireContext throws if it is not attached. If both arguments are null
        // the context is null and the method returns without a callback.
        Context context = getContext(activity, fragment);
        if (context == null)
        {
            return;
        }
        // After logging, the checks must run in this order. Current grants are checked first, so
        // nothing is marked as asked when no prompt is needed. isFirstTimeAskingPermissions sits
        // on the left of the || and marks every requested permission as asked. On a later call it
        // returns false, and the platform rationale check decides instead. Example: CAMERA with no
        // stored key gives true, the key is written false and the rationale dialog opens. The next
        // time, only shouldShowRequestPermissionRationale can bring the dialog back; otherwise the
        // request goes straight to the system.
        showAskedPermissions(context);

        // Should we request the permission?
        if (handleHasPermissions(context))
        {
            // already has permission, nothing more to do
            return;
        }

        // permission is not granted
        if (isFirstTimeAskingPermissions(context) || shouldShowRequestPermissionRationale(activity, fragment))
        {
            // first time asking or explanation needed; show why the permission is needed
            showRationaleMessage(activity, fragment);
        }
        else
        {
            // no explanation needed; simply request permission
            requestPermissions(activity, fragment);
        }
    }

    /**
     * Call from an Activity's onRequestPermissionsResult, passing the Permission that made the
     * request.
     */
    public static void handleRequestPermissionsResult(Permission permission, Activity activity, int requestCode, int[] grantResults)
    {
        handleRequestPermissionsResult(permission, activity, null, requestCode, grantResults);
    }

    /**
     * Call from a Fragment's onRequestPermissionsResult, passing the Permission that made the
     * request.
     */
    public static void handleRequestPermissionsResult(Permission permission, Fragment fragment, int requestCode, int[] grantResults)
    {
        handleRequestPermissionsResult(permission, null, fragment, requestCode, grantResults);
    }

    /**
     * Logs every result, even when permission is null. A null permission is then dropped with no
     * callback.
     */
    private static void handleRequestPermissionsResult(Permission permission, Activity activity, Fragment fragment, int requestCode, int[] grantResults)
    {
        String callerName = ((fragment != null)
                ? fragment.getClass().getSimpleName()
                : (activity != null)
                ? activity.getClass().getSimpleName()
                : "unknown");

        // Example log fragment: grantResults {0, -1} prints as "granted(0), denied(-1)".
        NetsfereLog.d(TAG, callerName + ".onRequestPermissionsResult , requestCode=" + requestCode +
                ", grantResults=" + grantResultsToString(grantResults) +
                ", mPermission=" + permission, false);

        if (permission == null)
        {
            return;
        }
        permission.handleRequestPermissionsResult(activity, fragment, requestCode, grantResults);
    }

    /**
     * Without an Activity or Fragment the rationale state can't be queried, so the result is
     * dropped.
     */
    private void handleRequestPermissionsResult(Activity activity, Fragment fragment, int requestCode, int[] grantResults)
    {
        if (activity == null && fragment == null)
        {
            return;
        }
        // Another Permission's request shares the same result method, so a different code is
        // ignored here.
        if (this.requestCode != requestCode)
        {
            // permission is not requested from this part of code...
            return;
        }

        // verifyPermissions needs a non-empty array with every entry granted. An empty array
        // counts as not granted and falls into the denial branch.
        if (verifyPermissions(grantResults))
        {
            callback.onPermissionGranted(requestCode);
        }
        else
        {
            // Permission has been denied.
            // We can continue asking for this permission
            if (shouldShowRequestPermissionRationale(activity, fragment))
            {
                // At least one permission can still be asked with an explanation, so this counts
                // as a plain denial.
                callback.onPermissionDenied(requestCode);
            }
            else
            {
                //Denied permission with ask never again
                // this means that permission needed to proceed will be automatically denied

                // show dialog to guide user directly to app settings screen to enable feature
                callback.onPermissionAccessRemoved(requestCode);
                // No permission asks for a rationale after a denial, which is read as "don't ask
                // again". The callback fires first, then the settings dialog shows if it is
                // enabled.
                showAppInfoSettingsMessage(activity, fragment);
            }
        }
    }

    /**
     * The fragment takes priority, so the result goes to the fragment's onRequestPermissionsResult
     * rather than the host Activity's.
     */
    private void requestPermissions(Activity activity, Fragment fragment)
    {
        if (fragment != null)
        {
            fragment.requestPermissions(requestedPermissions, requestCode);
        }
        else if (activity != null)
        {
            ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
        }
    }

    // For checking if dialog should be shown or not.
    // Marks each requested permission as asked; returns true if any of them was asked for the first time.
    private boolean isFirstTimeAskingPermissions(Context context)
    {
        // The loop does not stop at the first match, so every permission that was never asked is
        // marked, not just the first one.
        boolean isFirstTime = false;
        for (String permission : requestedPermissions)
        {
            if (isFirstTimeAskingPermission(context, permission))
            {
                setFirstTimeAskingPermission(context, permission);
                isFirstTime = true;
            }
        }
        return isFirstTime;
    }

    /**
     * Debug aid that lists every permission name already stored as asked.
     */
    private static void showAskedPermissions(Context context)
    {
        // The preference file name must match the one in the two helpers below, or the first-time
        // state would be lost.
        Map<String, ?> permissions = context.getSharedPreferences("permissionPreference", Context.MODE_PRIVATE).getAll();
        NetsfereLog.d(TAG, "asked permissions: " + TextUtils.join(", ", permissions.keySet()), false);
    }

    private static void setFirstTimeAskingPermission(Context context, String permission)
    {
        // Writes false to mean "already asked". A missing key means the permission was never
        // asked.
        context.getSharedPreferences("permissionPreference", Context.MODE_PRIVATE).edit().putBoolean(permission, false).apply();
    }

    private static boolean isFirstTimeAskingPermission(Context context, String permission)
    {
        // Defaults to true when no key exists, so a fresh install treats every permission as first
        // time.
        return context.getSharedPreferences("permissionPreference", Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    /**
     * Returns true as soon as any permission wants a rationale. The fragment is checked before the
     * activity, and with both null the result is false.
     */
    private boolean shouldShowRequestPermissionRationale(Activity activity, Fragment fragment)
    {
        for (String permission : requestedPermissions)
        {
            if (fragment != null)
            {
                if (fragment.shouldShowRequestPermissionRationale(permission))
                {
                    return true;
                }
            }
            else if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The proceed button on the dialog starts the system request. When showRationaleDialog is
     * false, this method returns without showing anything.
     */
    private void showRationaleMessage(final Activity activity, final Fragment fragment)
    {
        Context context = getContext(activity, fragment);
        if (context == null)
        {
            return;
        }

        if (showRationaleDialog)
        {
            DialogUtility.showActionAlert(context,
                    rationaleDialogTitle,
                    rationaleDialogMessage,
                    context.getString(R.string.permission_rationaleProceed_button),
                    true,
                    (dialog, which) -> requestPermissions(activity, fragment));
        }
    }

    /**
     * Shown after a permanent denial. The button opens the app's details page in system settings.
     */
    private void showAppInfoSettingsMessage(final Activity activity, final Fragment fragment)
    {
        Context context = getContext(activity, fragment);
        if (context == null)
        {
            return;
        }
        if (showAppInfoSettingsDialog)
        {
            DialogUtility.showCancelableActionAlert(context,
                    appInfoSettingsDialogTitle,
                    appInfoSettingsDialogMessage,
                    context.getString(R.string.permission_goToAppInfo_button),
                    false,
                    (dialog, which) -> startAppInfoSettingsActivity(context));
        }
    }

    /**
     * Prefers the fragment's context; for an Activity caller the Activity itself is the Context.
     */
    private Context getContext(Activity activity, Fragment fragment)
    {
        return (fragment != null)
                ? fragment.requireContext()
                : activity;
    }

    /**
     * Returns false at the first permission that isn't granted, so every permission must be
     * granted for true.
     */
    public boolean hasPermissions(Context context)
    {
        for (String permission : requestedPermissions)
        {
            boolean hasPermission = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the outcome as a single flag: a partial grant counts as denied.
     */
    private static boolean verifyPermissions(int[] grantResults)
    {
        // At least one result must be checked.
        if (grantResults.length < 1)
        {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }

        return true; // all permissions are granted
    }

    /**
     * Builds an explicit app-details settings Intent for this package.
     */
    private void startAppInfoSettingsActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" scheme URI tells the settings screen which app's details to show.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is required when starting an Activity from a Context that may not be an
        // Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of the back
        // stack and the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(intent);
    }

    // endregion PERMISSIONS REQUEST

    @Override
    public String toString()
    {
        // Used in the log lines of the request and result flows.
        return "Permission{" +
                Arrays.toString(requestedPermissions) +
                ", requestCode=" + requestCode +
                ", rationale dialog=" + showRationaleDialog +
                ", go to settings dialog=" + showAppInfoSettingsDialog +
                '}';
    }

    /**
     * Only onPermissionGranted must be implemented; the denial events default to doing nothing.
     */
    public interface PermissionCallback
    {
        void onPermissionGranted(int requestCode);

        default void onPermissionDenied(int requestCode)
        {
        }

        default void onPermissionAccessRemoved(int requestCode)
        {
        }
    }

    /**
     * Turns each raw result into a label followed by the number in parentheses, joined with ", ".
     * An empty array gives an empty string.
     */
    static String grantResultsToString(int[] grantResults)
    {
        List<String> list = new ArrayList<>();

        for (int grantResult : grantResults)
        {
            list.add(getGrantResultAsString(grantResult) + "(" + grantResult + ")");
        }

        return TextUtils.join(", ", list);
    }

    /**
     * Any value other than the two PackageManager constants is labelled "unknown".
     */
    private static String getGrantResultAsString(int grantResult)
    {
        if (grantResult == PackageManager.PERMISSION_GRANTED)
        {
            return "granted";
        }
        else if (grantResult == PackageManager.PERMISSION_DENIED)
        {
            return "denied";
        }
        else
        {
            return "unknown";
        }
    }

    // region permission builder attempt

    public static class PermissionBuilder
    {
        /**
         * Fixed at construction from the request code; the default titles and messages below read
         * it.
         */
        private final String[] requestedPermissions;
        private final int requestCode;

        private final PermissionCallback callback;
        /**
         * These start as false, but the constructor turns both dialogs on; only the settings
         * dialog can be turned off again.
         */
        private boolean showRationaleDialog = false;
        private boolean showAppInfoSettingsDialog = false;

        //e.g. we need permission because we want to ...
        private String rationaleDialogMessage;
        private String rationaleDialogTitle;

        //app info settings screen look different depending on device model and Android version...
        private String appInfoSettingsDialogMessage;
        private String appInfoSettingsDialogTitle;

        // region permissions list with corresponding labels & additional text

        private static String[] getDefaultPermissions(int requestCode)
        {
            // Stays empty for any request code without a case, after a warning is logged.
            String[] requestedPermissions = new String[]{};
            switch (requestCode)
            {
                // Several codes share one permission set; for example, 1 and 8 both ask only for
                // CAMERA.
                case 1:
                case 8:
                    requestedPermissions = new String[]{Manifest.permission.CAMERA};
                    break;
                case 2:
                    requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    break;
                case 11:
                case 14:
                    List<String> permissionsList = new ArrayList<>();

                    permissionsList.add(Manifest.permission.READ_PHONE_STATE);
                    permissionsList.add(Manifest.permission.CAMERA);
                    permissionsList.add(Manifest.permission.RECORD_AUDIO);

                    // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so it is
                    // added only there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    {
                        permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                    requestedPermissions = permissionsList.toArray(new String[permissionsList.size()]);
                    break;
                case 13:
                    List<String> permissions = new ArrayList<>();

                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                    permissions.add(Manifest.permission.RECORD_AUDIO);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    {
                        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                    requestedPermissions = permissions.toArray(new String[permissions.size()]);
                    break;
                case 12:
                    requestedPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                    break;
                case 3:
                case 4:
                case 7:
                case 9:
                case 10:
                case 15:
                case 16:
                    // From Android 13 (TIRAMISU) the three granular media permissions are
                    // requested instead of WRITE_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        requestedPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                    }
                    else
                    {
                        requestedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }
                    break;
                case 18:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        requestedPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                    }
                    else
                    {
                        requestedPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }
                    break;
                case 17:
                    requestedPermissions = new String[]{Manifest.permission.READ_CONTACTS};
                    break;
                case 5:
                    requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                    break;
                default:
                    // The log line includes the calling function, so the bad code can be traced to
                    // its caller.
                    NetsfereLog.w(TAG, "Permissions requested with wrong requestCode: " + requestCode + ", " + DebugUtility.getCallingFunction(true, true), false);
            }
            return requestedPermissions;
        }

        /**
         * Maps each permission to a display label in array order and skips any it doesn't know.
         * Each READ_MEDIA_* permission adds its own copy of the files-and-media label, so on
         * Android 13 code 3 gives that label three times.
         */
        private static String getPermissionNamesText(Context context, String[] permissions)
        {
            Resources resources = context.getResources();

            List<String> list = new ArrayList<>();
            for (String permission : permissions)
            {
                switch (permission)
                {
                    case Manifest.permission.READ_PHONE_STATE:
                        list.add(resources.getString(R.string.permission_phone_label));
                        break;
                    case Manifest.permission.CAMERA:
                        list.add(resources.getString(R.string.permission_camera_label));
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        list.add(resources.getString(R.string.permission_microphone_label));
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        list.add(resources.getString(R.string.permission_filesAndMedia_label));
                        break;
                    case Manifest.permission.READ_MEDIA_IMAGES:
                    case Manifest.permission.READ_MEDIA_AUDIO:
                    case Manifest.permission.READ_MEDIA_VIDEO:
                        list.add(resources.getString(R.string.permission_filesAndMedia_label));
                        break;
                    case Manifest.permission.READ_CONTACTS:
                        list.add(resources.getString(R.string.permission_contacts_label));
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        list.add(resources.getString(R.string.permission_location_label));
                        break;
                    case Manifest.permission.BLUETOOTH_CONNECT:
                        list.add(resources.getString(R.string.permission_btConnect_label));
                        break;
                    default:
                }
            }

            return TextUtils.join(", ", list);
        }

        /**
         * Fills the title format resource with the comma-joined labels; shared by the Permission
         * instance and both default dialog titles.
         */
        public static String getDefaultDialogTitle(Context context, String[] permissions)
        {
            return context.getResources().getString(R.string.permission_dialogTitle_format,
                    getPermissionNamesText(context, permissions));
        }

        // endregion permissions list with corresponding labels & additional text

        // default rationale dialog
        public String getDefaultRationaleTitle(Context context)
        {
            return getDefaultDialogTitle(context, requestedPermissions);
        }

        /**
         * Builds one explanation line per matching permission. READ_MEDIA_AUDIO uses the
         * microphone text, and READ_MEDIA_VIDEO has no case, so it adds nothing. Example: code 18
         * on Android 13 gives microphone, files and microphone again: three lines.
         */
        private String getDefaultRationaleMessage(Context context)
        {
            Resources resources = context.getResources();

            List<String> list = new ArrayList<>();
            for (String permission : requestedPermissions)
            {
                switch (permission)
                {
                    case Manifest.permission.READ_PHONE_STATE:
                        list.add(resources.getString(R.string.permission_rationaleDialogPhone_text));
                        break;
                    case Manifest.permission.CAMERA:
                        list.add(resources.getString(R.string.permission_rationaleDialogCamera_text));
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                    case Manifest.permission.READ_MEDIA_AUDIO:
                        list.add(resources.getString(R.string.permission_rationaleDialogMicrophone_text));
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_MEDIA_IMAGES:
                        list.add(resources.getString(R.string.permission_rationaleDialogFilesAndMedia_text));
                        break;
                    case Manifest.permission.READ_CONTACTS:
                        list.add(resources.getString(R.string.permission_rationaleDialogContact_text));
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        list.add(resources.getString(R.string.permission_rationaleDialogLocation_text));
                        break;
                    case Manifest.permission.BLUETOOTH_CONNECT:
                        list.add(resources.getString(R.string.permission_rationaleDialogBT_text));
                        break;
                    default:
                }
            }
            // Each entry gets a bullet, and entries are separated by newlines. With no entries the
            // result is a lone bullet.
            return " \u2022 " + TextUtils.join("\n" + " \u2022 ", list);
        }

        /**
         * Turns the rationale dialog on and fills its title and message from the permissions
         * already resolved.
         */
        public PermissionBuilder enableDefaultRationaleDialog(Context context)
        {
            showRationaleDialog = true;
            rationaleDialogTitle = getDefaultRationaleTitle(context);
            rationaleDialogMessage = getDefaultRationaleMessage(context);
            return this;
        }

        // default dialog when navigating to app info settings screen
        public String getDefaultAppInfoSettingsTitle(Context context)
        {
            return getDefaultDialogTitle(context, requestedPermissions);
        }

        /**
         * The settings message repeats the rationale bullets, then adds a blank line and the
         * settings instruction text.
         */
        public String getDefaultAppInfoSettingsMessage(Context context)
        {
            return getDefaultRationaleMessage(context) +
                    "\n\n" +
                    context.getResources().getString(R.string.permission_appSettingsDialogMessage_format);
        }

        public PermissionBuilder enableDefaultAppInfoSettingsDialog(Context context)
        {
            showAppInfoSettingsDialog = true;
            appInfoSettingsDialogTitle = getDefaultAppInfoSettingsTitle(context);
            appInfoSettingsDialogMessage = getDefaultAppInfoSettingsMessage(context);
            return this;
        }

        /**
         * The permissions must be assigned before the two enable calls, because those calls read
         * requestedPermissions to build their texts. The context is used only to load string
         * resources.
         */
        public PermissionBuilder(Context context, int requestCode, PermissionCallback callback)
        {
            this.requestedPermissions = getDefaultPermissions(requestCode);
            this.requestCode = requestCode;
            this.callback = callback;

            // by default this 2 flags will be enabled by using builder
            // meaning we check if first time user rationale dialog will be presented
            // in case user denied permanently we guide user to app info settings
            enableDefaultRationaleDialog(context);
            enableDefaultAppInfoSettingsDialog(context);
        }

        /**
         * The flags and texts are copied, so builder changes made after build do not reach this
         * Permission.
         */
        public Permission build()
        {
            return new Permission(this);
        }

        /**
         * The settings dialog is then skipped, but onPermissionAccessRemoved is still called after
         * a permanent denial.
         */
        public PermissionBuilder disableAppInfoSettingsDialog()
        {
            showAppInfoSettingsDialog = false;
            appInfoSettingsDialogTitle = null;
            appInfoSettingsDialogMessage = null;
            return this;
        }

    }

    // endregion permission builder attempt
}
