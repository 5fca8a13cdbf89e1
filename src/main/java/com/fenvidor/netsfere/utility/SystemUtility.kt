package com.fenvidor.netsfere.utility

import android.app.Activity
import android.app.KeyguardManager
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.Settings
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Device, system and intent helpers shared by the whole app.
 */
object SystemUtility {

    private const val FOREGROUND_NOTIFICATION_ID = 4711

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val connectivityManager = AppDelegate.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnMeteredNetwork(): Boolean {
        val connectivityManager = AppDelegate.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return connectivityManager.isActiveNetworkMetered
    }

    @JvmStatic
    fun getVersionCode(context: Context): Long {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun getDeviceModel(): String = Build.MANUFACTURER + " " + Build.MODEL

    @JvmStatic
    fun getDeviceSystem(): String = "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    @JvmStatic
    fun getLocalIpAddress(): String {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return "") {
                for (address in networkInterface.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            NetsfereLog.e("SystemUtility", "getLocalIpAddress: ${e.message}", false)
        }
        return ""
    }

    @JvmStatic
    fun isDeviceLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager? ?: return false
        return keyguardManager.isKeyguardLocked
    }

    @JvmStatic
    fun isDeviceLockedOrScreenOff(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return isDeviceLocked(context) || (powerManager != null && !powerManager.isInteractive)
    }

    @JvmStatic
    fun isInPowerSaveMode(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
        return powerManager.isPowerSaveMode
    }

    @JvmStatic
    fun isInDarkThemeMode(context: Context?): Boolean {
        context ?: return false
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    private fun darkThemeModes(): IntArray = intArrayOf(
        AppCompatDelegate.MODE_NIGHT_NO,
        AppCompatDelegate.MODE_NIGHT_YES,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    )

    /**
     * The labels of the dark theme choices, in the order of [getDarkThemePref].
     */
    @JvmStatic
    fun getDarkThemeStringValues(context: Context): Array<String> = arrayOf(
        context.getString(R.string.settings_darkThemeNever_label),
        context.getString(R.string.settings_darkThemeAlways_label),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.getString(R.string.settings_darkThemeAutomatically_label)
        else context.getString(R.string.settings_darkThemeBattery_label)
    )

    /**
     * The night mode of a dark theme choice.
     */
    @JvmStatic
    fun getDarkThemePref(index: Int): Int {
        val modes = darkThemeModes()
        return if (index in modes.indices) modes[index] else AppCompatDelegate.MODE_NIGHT_NO
    }

    /**
     * The choice of the stored night mode; an unknown mode shows as "never".
     */
    @JvmStatic
    fun getDarkThemePrefIndex(): Int {
        val index = darkThemeModes().indexOf(SharedPreferenceManager.getSharedInstance().getDarkThemePreference())
        return if (index < 0) 0 else index
    }

    /**
     * The choice of the stored e-mail language in the sign-up language entries (0 = none).
     */
    @JvmStatic
    fun getLanguagePrefIndex(): Int {
        return when (SharedPreferenceManager.getSharedInstance().getEmailLanguage()) {
            AppConstant.Languages.ENGLISH_GENERIC.getValue() -> 1
            AppConstant.Languages.GERMAN_GERMANY.getValue() -> 2
            AppConstant.Languages.DUTCH_NETHERLANDS.getValue() -> 3
            AppConstant.Languages.SPANISH_SPAIN.getValue() -> 4
            else -> 0
        }
    }

    @JvmStatic
    fun copyTextToClipBoard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(context.packageName, text ?: ""))
    }

    @JvmStatic
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    @JvmStatic
    fun registerReceiverExported(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * Starts the activity; when no app can take the intent, shows the message (if any) and returns false.
     */
    @JvmStatic
    fun safeStartActivity(context: Context, intent: Intent, noActivityMessage: String?): Boolean {
        return try {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            if (noActivityMessage != null) {
                DialogUtility.showInfoMessage(context, noActivityMessage, false)
            }
            false
        }
    }

    /**
     * Launches for a result; when no app can take the intent, warns and returns false.
     */
    @JvmStatic
    fun launchWithWarning(context: Context, launcher: ActivityResultLauncher<Intent>, intent: Intent): Boolean {
        return try {
            launcher.launch(intent)
            true
        } catch (e: ActivityNotFoundException) {
            DialogUtility.showInfoMessage(context, R.string.noApplicationCanPerformAction_toastText)
            false
        }
    }

    @JvmStatic
    fun getAttachDocumentIntent(context: Context): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    @JvmStatic
    fun getImageVideoPickIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    @JvmStatic
    fun getContactPickIntent(): Intent {
        return Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
    }

    @JvmStatic
    fun getGoToNotificationSettingsIntent(context: Context?): Intent {
        val packageName = context?.packageName ?: AppDelegate.getAppContext().packageName
        return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }

    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    @JvmStatic
    fun startViewFileIntent(context: Context, file: File, mimeType: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(getFileUri(context, file), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return safeStartActivity(context, intent, context.getString(R.string.noApplicationCanPerformAction_toastText))
    }

    /**
     * Hands a GPX track to an app that can show it; false when none can.
     */
    @JvmStatic
    fun startActivityForGpxFile(context: Context, file: File): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(getFileUri(context, file), "application/gpx+xml")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return safeStartActivity(context, intent, null)
    }

    @JvmStatic
    fun startSendMultipleFilesIntent(context: Context, files: List<File>) {
        val uris = ArrayList<Uri>()
        files.forEach { uris.add(getFileUri(context, it)) }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        safeStartActivity(context, Intent.createChooser(intent, null), context.getString(R.string.noApplicationCanPerformAction_toastText))
    }

    /**
     * Asks Play for its in-app review flow; nothing happens when Play cannot show one.
     */
    fun showInAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !activity.isFinishing) {
                reviewManager.launchReviewFlow(activity, request.result)
            }
        }
    }

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }

    @JvmStatic
    fun startForegroundForRemoteMessaging(service: Service) {
        startForeground(service, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING else 0)
    }

    @JvmStatic
    fun startForegroundForLocation(service: Service) {
        startForeground(service, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0)
    }

    private fun startForeground(service: Service, type: Int) {
        val notification = NotificationCompat.Builder(service, NotificationUtility.NETSFERE_SERVICE_NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_netsfere_notification2)
            .setContentTitle(service.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && type != 0) {
            service.startForeground(FOREGROUND_NOTIFICATION_ID, notification, type)
        } else {
            service.startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        }
    }
}
