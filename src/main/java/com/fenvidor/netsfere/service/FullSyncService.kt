/*
 * Runs a full sync as a foreground service, then reports the outcome in a notification and stops
 * itself. onStartCommand shows the ongoing notification, builds a FullSyncStatus callback and
 * picks normal or error-recovery mode. Both modes set a refresh-alert preference flag, subscribe
 * this service to four observables, and ask PolicyManager to sync only while the network is up.
 * Events then arrive through update: conversations arriving finish the sync, a failure either
 * retries or is reported, and connectivity changes restart the sync or change the notification
 * text. The fullSyncStatus callback and the preference flag carry state across these events.
 */
package com.fenvidor.netsfere.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.FullSyncFailed
import com.fenvidor.netsfere.observer.InternetAvailableObserver
import com.fenvidor.netsfere.observer.InternetNotAvailableObserver
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.SystemUtility

import java.util.Observable
import java.util.Observer

class FullSyncService : Service(), Observer, AutoCloseable {
    private var fullSyncTimerHandler: Handler? = null
    private var fullSyncTimerRunnable: Runnable? = null
    /**
     * Callback set by onStartCommand; the retries in onInternetAvailable and fullSyncFailed pass
     * it on, so the same callback eventually stops the service.
     */
    private var fullSyncStatus: FullSyncStatus? = null
    private var sharedPreferenceManager: SharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    /**
     * Used both for startForeground and for notifyNotification, so each later notification
     * replaces the ongoing foreground one.
     */
    private val NOTIF_ID: Int = 2

    interface FullSyncStatus {
        fun fullSyncCompleted()

        fun fullSyncFailed()
    }

    override fun onCreate() {
        super.onCreate()
        // When the stored flag shows a full sync already started, the observers and the
        // refresh-alert flag are restored at creation; no sync request is made here.
        if (sharedPreferenceManager.isFullSyncStarted()) {
            setupFullSync()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        val notification = getServiceNotification(false)
        // From Android Q the data-sync foreground type is passed; older versions use the overload
        // without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIF_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIF_ID, notification)
        }

        // Only the value "normal" runs a normal sync; a missing extra or any other value runs
        // error recovery.
        val handleFullSyncMode = intent.getStringExtra("fullSyncMode")
        // Both outcomes show the end notification, detach the ongoing one so it stays visible,
        // then stop the service.
        val statusUpdate: FullSyncStatus = object : FullSyncStatus {
            override fun fullSyncCompleted() {
                NotificationUtility.showFullSyncEndNotification(this@FullSyncService, true)
                stopForeground(STOP_FOREGROUND_DETACH)
                stopSelf()
            }

            override fun fullSyncFailed() {
                NotificationUtility.showFullSyncEndNotification(this@FullSyncService, false)
                stopForeground(STOP_FOREGROUND_DETACH)
                stopSelf()
            }
        }
        when (handleFullSyncMode) {
            "normal" -> this.performFullSync(statusUpdate)
            else -> this.performFullSyncErrorRecovery(statusUpdate)
        }
        // The system does not recreate this service after its process is killed unless a new start
        // command arrives.
        return START_NOT_STICKY
    }

    private fun getServiceNotification(needsInternet: Boolean): Notification {
        val contentText = if (needsInternet) {
            getString(R.string.notification_fullSyncServiceWaitingDescription_text)
        } else {
            getString(R.string.notification_fullSyncServiceDescription_text)
        }

        return NotificationUtility.getFullSyncNotification(
            this,
            getString(R.string.notification_fullSyncServiceTitle_text),
            contentText
        )
    }

    private fun setupFullSync(): Boolean {
        // Observers are registered even when offline, so a later InternetAvailableObserver event
        // can restart the sync. The result equals network connectivity, and true lets the caller
        // start syncing.
        NetsfereLog.d(getTAG(this), "setupFullSync...", false)
        sharedPreferenceManager.setConversationsRefreshAlert(true)
        addFullSyncObservers()
        return !run { !SystemUtility.isNetworkConnected() }
    }

    private fun performFullSync(status: FullSyncStatus?) {
        // The normal and recovery variants differ only in the SyncReason passed to PolicyManager.
        NetsfereLog.d(getTAG(this), "refreshConversationsCallBack...", false)
        fullSyncStatus = status
        if (setupFullSync()) {
            startFullSync(AppConstant.SyncReason.FullSyncNormal)
        }
    }

    private fun performFullSyncErrorRecovery(status: FullSyncStatus?) {
        NetsfereLog.d(getTAG(this), "refreshConversationsCallBack...", false)
        fullSyncStatus = status
        if (setupFullSync()) {
            startFullSync(AppConstant.SyncReason.FullSyncErrorRecovery)
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Dispatches on which observable fired; arg is not read, and events from any other
        // observable are ignored.
        if (o is ConversationsAvailable) {
            fullSyncCompleted()
        } else if (o is InternetAvailableObserver) {
            onInternetAvailable()
        } else if (o is InternetNotAvailableObserver) {
            onInternetNotAvailable()
        } else if (o is FullSyncFailed) {
            fullSyncFailed()
        }
    }

    private fun startFullSync(reason: AppConstant.SyncReason) {
        PolicyManager.startSync(AppConstant.SyncRequestType.fullSync, reason)
    }

    private fun cleanUpFullSync() {
        // Clearing the flag last makes any later ConversationsAvailable event a no-op in
        // fullSyncCompleted.
        stopFullSyncTimer()
        removeFullSyncObservers()
        sharedPreferenceManager.setConversationsRefreshAlert(false)
    }

    private fun stopFullSyncTimer() {
        NetsfereLog.d(getTAG(this), "stopFullSyncTimer...", false)
        if (fullSyncTimerHandler != null) {
            if (fullSyncTimerRunnable != null) {
                fullSyncTimerHandler!!.removeCallbacks(fullSyncTimerRunnable!!)
                fullSyncTimerRunnable = null
            }
            fullSyncTimerHandler = null
        }
    }

    private fun addFullSyncObservers() {
        ConversationsAvailable.addObserver(this)
        InternetAvailableObserver.addObserver(this)
        InternetNotAvailableObserver.addObserver(this)
        FullSyncFailed.addObserver(this)
    }

    private fun removeFullSyncObservers() {
        ConversationsAvailable.deleteObserver(this)
        InternetAvailableObserver.deleteObserver(this)
        InternetNotAvailableObserver.deleteObserver(this)
        FullSyncFailed.deleteObserver(this)
    }


    private fun onInternetAvailable() {
        // Cleanup unregisters the observers before performFullSync registers them again. The
        // restart always uses the normal reason, even after a recovery attempt.
        cleanUpFullSync()
        performFullSync(fullSyncStatus)
        // Puts back the regular description in place of the waiting text.
        NotificationUtility.notifyNotification(
            this,
            "netsfere_fullSync_service_notification",
            NOTIF_ID,
            getServiceNotification(false)
        )
    }


    private fun onInternetNotAvailable() {
        // Only the notification text changes; the observers and the flag stay in place, so the
        // sync resumes when connectivity returns.
        NotificationUtility.notifyNotification(
            this,
            "netsfere_fullSync_service_notification",
            NOTIF_ID,
            getServiceNotification(true)
        )
    }

    private fun fullSyncCompleted(): Boolean {
        NetsfereLog.d(getTAG(this), "fullSyncCompleted...", false)
        // The flag is set only between setupFullSync and cleanUpFullSync, so conversations
        // arriving outside an active sync are not treated as completion. Returns true when it
        // handled completion.
        if (sharedPreferenceManager.didConversationsRefreshAlert()) {
            cleanUpFullSync()
            if (fullSyncStatus != null) {
                fullSyncStatus!!.fullSyncCompleted()
            }

            return true
        }

        return false
    }

    // on full sync failed or full sync error recovery
    private fun fullSyncFailed() {
        NetsfereLog.d(getTAG(this), "fullSyncFailed...", false)
        // On a network not reported as metered, the sync restarts in recovery mode and the
        // callback is not called; each further failure repeats this. Failure is reported, and the
        // service stopped, only on a metered network.
        cleanUpFullSync()
        if (!SystemUtility.isOnMeteredNetwork()) {
            performFullSyncErrorRecovery(this.fullSyncStatus)
        } else if (fullSyncStatus != null) {
            fullSyncStatus!!.fullSyncFailed()
        }
    }

    override fun close() {
        // Unregisters from all four observables and clears the refresh-alert flag. The second
        // removal repeats what cleanUpFullSync has already done.
        cleanUpFullSync()
        removeFullSyncObservers()
    }
}
