/*
 * Watches the shared external image store for new screenshots and raises a screen-captured request
 * for each one, but only while the app is in the foreground and the screenshot-notification
 * preference is on. On first access the singleton subscribes to four app events. An options
 * download or a return to the foreground registers a MediaStore content observer; logout or going
 * to the background removes it. Each change callback checks the URI, looks up the row's path and
 * matches it against the Pictures or DCIM Screenshots folder. lastTakenPath stops repeated
 * callbacks for the same file from notifying twice.
 */
package com.fenvidor.netsfere.manager

import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.AppIsInBackground
import com.fenvidor.netsfere.observer.AppIsInForeground
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded
import com.fenvidor.netsfere.observer.OptionsDataDownloaded
import com.fenvidor.netsfere.observer.ScreenCapturedRequest
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG

import java.io.File
import java.util.Observable
import java.util.Observer

object ScreenShotManager : Observer, AutoCloseable {

    /**
     * The trailing separator means a match needs a path segment named exactly Screenshots, e.g.
     * "Pictures/Screenshots/".
     */
    private val SCREENSHOT_PATH = "${Environment.DIRECTORY_PICTURES}${File.separator}Screenshots${File.separator}"
    private val SAMSUNG_SCREENSHOT_PATH = "${Environment.DIRECTORY_DCIM}${File.separator}Screenshots${File.separator}"
    private var screenshotObserver: ContentObserver? = null
    /**
     * Never cleared, so it outlives unregistering and re-registering the observer.
     */
    private var lastTakenPath: String? = null

    /**
     * Runs on first access to the object, so events raised before then are not seen.
     */
    init {
        addObservers()
    }

    override fun close() {
        deleteObservers()
    }

    private fun addObservers(){
        OptionsDataDownloaded.addObserver(this)
        LogoutResponseDownloaded.addObserver(this)
        AppIsInForeground.addObserver(this)
        AppIsInBackground.addObserver(this)
    }

    private fun deleteObservers(){
        OptionsDataDownloaded.deleteObserver(this)
        LogoutResponseDownloaded.deleteObserver(this)
        AppIsInForeground.deleteObserver(this)
        AppIsInBackground.deleteObserver(this)
    }

    private fun screenCaptured(){
        NetsfereLog.d(TAG,"Screen Captured at $lastTakenPath", false)
        ScreenCapturedRequest.raiseWithUser(AppDelegate.getAppContext(), UserModel())
    }

    /**
     * The data argument is ignored; only the kind of observable chooses the action.
     */
    override fun update(observable: Observable, data: Any) {
        when (observable){

            is LogoutResponseDownloaded,
            is AppIsInBackground -> unregisterObserver()

            is OptionsDataDownloaded -> {
                onOptionsDataDownloaded()
            }

            is AppIsInForeground -> {
                onAppIsInForeground()
            }
        }
    }

    /**
     * A download while in the background changes nothing; while in the foreground, a disabled
     * preference removes any active observer.
     */
    private fun onOptionsDataDownloaded(){
        if (AppDelegate.isAppInForeground()){
            if (SharedPreferenceManager.getSharedInstance().isScreenShotNotificationEnabled()){
                registerObserver()
            } else {
                unregisterObserver()
            }
        }
    }

    /**
     * Unlike the options path, a disabled preference does not unregister here.
     */
    private fun onAppIsInForeground(){
        if (SharedPreferenceManager.getSharedInstance().isScreenShotNotificationEnabled()){
            registerObserver()
        }
    }

    private fun handleNewUri(uri: Uri?) {
        if (uri == null) return

        if(!isScreenshotUriValid(uri)) return

        val path = getScreenshotPath(uri) ?: return

        // A null lastTakenPath yields null, which is not true, so the first screenshot always
        // notifies; "a.PNG" after "a.png" does not.
        if (lastTakenPath?.equals(path, ignoreCase = true) != true) {
            lastTakenPath = path
            screenCaptured()
        }
    }

    /**
     * Rows are sorted newest first, and the first row whose path passes isScreenshotPath wins.
     */
    private fun getScreenshotPath(uri: Uri): String? {
        var cursor: Cursor? = null
        val appContext = AppDelegate.getAppContext()

        return try {
            cursor = appContext.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.RELATIVE_PATH),
                null,
                null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")

            if (cursor == null || !cursor.moveToFirst()) return null

            var path: String? = null
            while (!cursor.isAfterLast){
                path = cursor.getColumnValue(MediaStore.Images.ImageColumns.DATA)
                val fileName = cursor.getColumnValue(MediaStore.Images.Media.DISPLAY_NAME)
                val relativePath = cursor.getColumnValue(MediaStore.Images.Media.RELATIVE_PATH)

                // RELATIVE_PATH plus DISPLAY_NAME replaces DATA when both exist, e.g.
                // "Pictures/Screenshots/" and "a.png" give "Pictures/Screenshots/a.png". Otherwise
                // an absolute DATA path such as ".../Pictures/Screenshots/a.png" still contains
                // the folder.
                if (relativePath != null && fileName != null) {
                    path = File(relativePath, fileName).path
                }
                if (isScreenshotPath(path)){
                    return path
                } else {
                    cursor.moveToNext()
                }
            }
            null
        } catch (e: Exception) {
            NetsfereLog.e(TAG, Log.getStackTraceString(e), e, false)
            null
        } finally {
            cursor?.close()
        }
    }

    private fun Cursor.getColumnValue(name: String): String? {
        val index = getColumnIndex(name)
        // getColumnIndex returns -1 when the column is missing from the result.
        if (index != -1) return getString(index)
        return null
    }

    private fun isScreenshotPath(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        return (path.contains(SCREENSHOT_PATH)) || (path.contains(SAMSUNG_SCREENSHOT_PATH))
    }

    /**
     * Accepts the external images content URI, optionally followed by a numeric item id.
     */
    private fun isScreenshotUriValid(uri: Uri): Boolean {
        val pattern = "${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}(/[0-9]+)?".toRegex()
        return pattern.matches(uri.toString())
    }

    private fun registerObserver(){
        // Clearing first keeps at most one observer registered however often this runs.
        unregisterObserver()
        // The handler sends onChange to the main thread, so lastTakenPath is only touched there.
        val handler = Handler(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                handleNewUri(uri)
                super.onChange(selfChange, uri)
            }
        }

        // With descendants enabled, changes to single items under the collection URI also call
        // onChange.
        AppDelegate.getAppContext().contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )

        screenshotObserver = observer
    }

    private fun unregisterObserver(){
        screenshotObserver?.let {
            AppDelegate.getAppContext().contentResolver.unregisterContentObserver(it)
        }
        screenshotObserver = null
    }
}
