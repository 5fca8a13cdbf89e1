/*
 * Decides whether to look for a newer release, reads this package's Play Store web page and
 * compares the version found there with the installed one, then launches a dialog activity when
 * the store version is higher. checkForUpdates is the entry point: shouldCheckForUpdates gates it
 * on build type, a known version name and a 72-day gap since the timestamp saved in
 * "prefs_netsfere". checkVersion runs as the background part of executeAsyncTask, and its result
 * goes to showDialogIfNeeded. The showingUpdateAlert flag, read by showUpgradeDialog and cleared
 * by goToPlayStore, stops a new launch while it is set.
 */
package com.fenvidor.netsfere.manager

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import com.fenvidor.netsfere.BuildConfig
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.getTAG
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jsoup.Jsoup

object NetSfereUpdateManager {
    private var showingUpdateAlert = false
    /**
     * 72 days in milliseconds (72 × 86,400,000 = 6,220,800,000), compared with the time since the
     * last saved check.
     */
    private val UPDATE_CHECKER_LIMIT: Long =
        72.toDuration(DurationUnit.DAYS).inWholeMilliseconds

    private fun getLastCheckedTime(context: Context): String? {
        val prefs: SharedPreferences = context.getSharedPreferences("prefs_netsfere", Context.MODE_PRIVATE)
        // Returns the stored epoch-millisecond string, or an empty string when nothing was saved,
        // which shouldCheckForUpdates treats as due.
        return prefs.getString("last_update_time", "")
    }

    /**
     * Expects a decimal epoch-millisecond string, because any other text makes later toLong
     * parsing fail and then no check runs.
     */
    fun setLastCheckedTime(
        context: Context,
        time: String?
    ) {
        val prefs: SharedPreferences = context.getSharedPreferences("prefs_netsfere", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("last_update_time", time)
        editor.apply()
    }

    fun checkForUpdates(activity: Activity) {
        // Skip the check for beta builds, an unknown app version or when the time limit hasn't passed
        if (!shouldCheckForUpdates(activity)) return

        printDebugLog("Checking for Updates..")
        // The timestamp is saved before the network call, so a failed or timed-out fetch still
        // counts as a check and the next one waits another 72 days.
        executeAsyncTask({
            setLastCheckedTime(activity, System.currentTimeMillis().toString())
            checkVersion(activity)
        }) { isUpdateAvailable -> showDialogIfNeeded(activity, isUpdateAvailable) }
    }

    /**
     * Blocking network I/O, so it must stay off the main thread; any exception, including a
     * timeout after 30 seconds, yields false.
     */
    @WorkerThread
    fun checkVersion(context: Context): Boolean {
        try {
            val url =
                "https://play.google.com/store/apps/details?id=${context.packageName}&hl=en"
            val html =
                Jsoup
                    .connect(url)
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .html()
            // Takes the first x.y.z number that directly follows three opening brackets and a
            // quote in the page source; e.g. [[["5.12.3" yields "5.12.3".
            val matched = "\\[\\[\\[\"(\\d+\\.\\d+\\.\\d+)".toRegex().find(html)
            val newVersion =
                matched?.groupValues?.get(1) ?: run {
                    printDebugLog("could not get current app version from $url")
                    return false
                }
            // Version's init throws IllegalArgumentException for a null or non-numeric name such
            // as "5.1-beta", which the catch turns into false.
            val current: Version = Version(SystemUtility.getVersionName(context))
            val latest: Version = Version(newVersion)
            val updateAvailable: Boolean = current < latest
            printDebugLog("current $current < new $latest = $updateAvailable ")
            return updateAvailable
        } catch (e: Exception) {
            printDebugLog("check failed: ${e::class.java.simpleName}:${e.message}")
            return false
        }
    }

    /**
     * Shows the update dialog that prompts user of an app update
     *
     * @param activity The activity used to show the dialog
     */
    @UiThread
    fun showDialogIfNeeded(
        activity: Activity,
        show: Boolean
    ) {
        // Does nothing for a finishing or destroyed activity, since the async result can arrive
        // after the screen is gone.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (show) {
                showUpgradeDialog(activity)
            } else {
                printDebugLog("Already have the latest App installed")
            }
        }
    }

    /**
     * Checks whether the Play Store should be queried for a newer version
     * @return True if the check should be performed
     */
    private fun shouldCheckForUpdates(context: Context): Boolean {
        if (BuildConfig.BUILD_TYPE == "beta") {
            printDebugLog("Skipping check for debug or beta build, build type=${BuildConfig.BUILD_TYPE}")
            return false
        }

        if (TextUtils.isEmpty(SystemUtility.getVersionName(context))) {
            return false
        }

        // A null or blank stored time means no check has happened yet, so one is due at once.
        val lastCheckedTime = getLastCheckedTime(context) ?: return true
        if (lastCheckedTime.isBlank()) {
            return true
        }

        try {
            val lastCheckedLong = lastCheckedTime.toLong()
            printDebugLog("Last checked at ${getDisplayDate(lastCheckedLong)}")

            val currentTimeInMillis = System.currentTimeMillis()
            val differenceInMillis = currentTimeInMillis - lastCheckedLong
            // E.g. with a last check at 1,000,000,000,000 ms, a check becomes due at
            // 1,006,220,800,000 or later; a clock set backwards gives a negative gap and no check.
            if (differenceInMillis >= UPDATE_CHECKER_LIMIT) {
                return true
            }

            printDebugLog("Time limit not reached")
        } catch (e: NumberFormatException) {
            // An invalid saved time doesn't trigger a check
        }
        return false
    }

    /**
     * Go to play store. Also disables the showingUpdateAlert flag
     *
     * @param context used to make intent calls
     */
    fun goToPlayStore(context: Context) {
        // Clearing the flag first lets a later showUpgradeDialog launch the dialog again.
        setShowingUpdateAlert(false)
        val packageName = context.packageName
        var intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Tries the store app's market scheme first; only when that start reports failure does it
        // open the web page, and only that fallback passes a toast text.
        val canGoToPlayStore = SystemUtility.safeStartActivity(context, intent, null)
        if (!canGoToPlayStore) {
            intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            SystemUtility.safeStartActivity(
                context,
                intent,
                context.getString(R.string.noApplicationCanPerformAction_toastText)
            )
        }
    }

    /**
     * Used to show the "Update Now" dialog. This method should be called when there is a new NetSfere update
     * available.
     *
     *
     * Shows a dialog asking user to update to a new version.
     */
    private fun showUpgradeDialog(context: Context) {
        // Sends a one-shot immutable PendingIntent with request code 25; REORDER_TO_FRONT brings
        // an existing dialog activity forward instead of stacking another.
        if (isNotShowingUpdateAlert()) {
            // Launch the dialog
            val newIntent =
                Intent("com.dialog.activity")
            newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            newIntent.putExtra(
                "isUpdateDialog",
                true
            )
            val pi =
                PendingIntent.getActivity(
                    context,
                    25,
                    newIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            try {
                pi.send()
            } catch (error: PendingIntent.CanceledException) {
                NetsfereLog.e(
                    getTAG(),
                    "showUpgradeDialog failed with ${error::class.java.simpleName}: ${error.message}",
                    error,
                    false
                )
            }
        }
    }

    private fun getDisplayDate(epoch: Long): String =
        SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.US).format(Date(epoch))

    private fun printDebugLog(msg: String) {
        NetsfereLog.d(getTAG(), msg, true)
    }

    fun isNotShowingUpdateAlert(): Boolean = !showingUpdateAlert

    fun setShowingUpdateAlert(isShowingAlert: Boolean) {
        showingUpdateAlert = isShowingAlert
    }

    /**
     * The init block rejects null and anything other than digits separated by single dots, e.g.
     * "1..2" or "1.2a".
     */
    class Version(version: String?) : Comparable<Version?> {
        private val version: String

        fun get(): String = this.version

        /**
         * Compares part by part as integers and pads the shorter version with zeros, so 1.2 equals
         * 1.2.0 and 1.10 is greater than 1.9; any Version ranks above null.
         */
        public override fun compareTo(that: Version?): Int {
            if (that == null) return 1
            val thisParts = this.get().split(".")
            val thatParts = that.get().split(".")
            val length = max(thisParts.size, thatParts.size)

            for (i in 0 until length) {
                val thisPart: Int = (if (i < thisParts.size) thisParts[i].toInt() else 0)
                val thatPart: Int = (if (i < thatParts.size) thatParts[i].toInt() else 0)
                if (thisPart < thatPart) return -1
                if (thisPart > thatPart) return 1
            }
            return 0
        }

        override fun equals(that: Any?): Boolean {
            if (this === that) return true
            if (that == null) return false
            return if (Version::class.java != that.javaClass) false else (compareTo(that as Version) == 0)
        }

        /**
         * A constant hash keeps versions that are equal but written differently, such as 1.2 and
         * 1.2.0, consistent with equals.
         */
        override fun hashCode(): Int {
            return 62
        }

        override fun toString(): String = "Version $version"

        init {
            requireNotNull(version) {
                "Version can not be null"
            }
            require("[0-9]+(\\.[0-9]+)*".toRegex().matches(version)) {
                "Invalid version format"
            }
            this.version = version
        }
    }
}
