/*
 * Decides, from app-wide events, when messaging sync runs and which background timers, alarms and
 * delayed notifications are active. After init registers the singleton with each observable,
 * update routes every event by its observable type to one handler. Those handlers start or stop
 * the stream reader, raise sync requests, and start or cancel the status timer, the failed-message
 * retry timers, the repeating reminder alarm and the delayed second notification. A full sync is
 * tracked twice: in the in-memory flag here and in SharedPreferenceManager, so that a sync cut
 * short by a restart can resume. close unregisters from every observable that init registered
 * with.
 */
package com.fenvidor.netsfere.manager

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.api.ConversationAPIManager
import com.fenvidor.netsfere.manager.api.NginxConnection
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.observer.AppIsInBackground
import com.fenvidor.netsfere.observer.AppIsInForeground
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded
import com.fenvidor.netsfere.observer.ChangeLogSyncRequest
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.FullSyncErrorRecoveryRequest
import com.fenvidor.netsfere.observer.FullSyncRequest
import com.fenvidor.netsfere.observer.GCMNotificationReceived
import com.fenvidor.netsfere.observer.InternetAvailableObserver
import com.fenvidor.netsfere.observer.InternetNotAvailableObserver
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded
import com.fenvidor.netsfere.observer.MarkConversationAsReadRequestInitiated
import com.fenvidor.netsfere.observer.MarkConversationAsReadResponseDownloaded
import com.fenvidor.netsfere.observer.MarkMeetingAsSeenRequestInitiated
import com.fenvidor.netsfere.observer.PutChatRequestFailed
import com.fenvidor.netsfere.observer.UnsubscribeFromNginxChannel
import com.fenvidor.netsfere.observer.UpdateStatusRequestInitiated
import com.fenvidor.netsfere.service.SendFailedMessageAttachmentTimerTask
import com.fenvidor.netsfere.service.SendFailedMessageTextTimerTask
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NetworkStateListener
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.doInBackground
import com.fenvidor.netsfere.utility.TAG
import java.util.Date
import java.util.Observable
import java.util.Observer
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Holds its timers, pending alarm and coroutine job in plain fields, so each start method checks
 * or cancels the previous handle before making a new one.
 */
object PolicyManager : Observer, AutoCloseable {
    /**
     * Passed to NotificationModel when checking a push payload, so that only pushes for this sync
     * endpoint trigger a sync call.
     */
    private const val SYNC_MESSAGING_URL = "syncmessaging.php"
    /**
     * Retry period in milliseconds for both failed-message timers: they first run at once and then
     * every 10 seconds.
     */
    private const val PUT_CHAT_INTERVAL = 10000L
    private const val PERSISTENT_NOTIFICATION_ACTION = "com.fenvidor.netsfere.PERSISTENT_NOTIFICATION_ACTION"
    /**
     * Repeat period in milliseconds of the reminder alarm after its first firing.
     */
    private const val PERSISTENT_INTERVAL = 60000L
    /**
     * Period of UpdateStatusTimerTask, and also the minimum gap the first tick keeps from
     * lastUpdateStatusTime.
     */
    private const val UPDATE_STATUS_TIMER_INTERVAL = 60000L

    /**
     * Gates both retry timers; while it is false, neither start method schedules anything.
     */
    private val RETRY_FAILED_MESSAGES_ENABLED = false

    /**
     * In-memory guard that stops startSyncMessage from raising a second full-sync request while
     * one is running; the persisted flag is what survives a process restart.
     */
    private var isFullSyncStarted = false
    private var updateStatusTimerTask: UpdateStatusTimerTask? = null
    private var timerForFailedMessageText: Timer? = null
    private var timerForFailedMessageAttachment: Timer? = null
    private var timerForUpdateStatus: Timer? = null
    /**
     * Epoch milliseconds of the last status update; 0 means no first-tick delay.
     */
    private var lastUpdateStatusTime: Long = 0L
    /**
     * Kept so that stopPersistentNotificationTimer can cancel exactly the alarm it set.
     */
    private var pendingPersistentIntent: PendingIntent? = null
    private var doubleNotificationTask: Job? = null
    /**
     * Conversation whose delayed second notification is pending; stopDoubleNotificationTask sets
     * it back to 0, after which read or mute events for that conversation no longer match.
     */
    private var doubleNotificationConversationId: Long = 0

    /**
     * Call before any event is expected, because handlers run only after registration.
     */
    fun init() {
        addObservers()
    }

    /**
     * Unregisters from the same twelve observables that addObservers registers with; keep both
     * lists in step when adding an event.
     */
    override fun close() {
        deleteObservers()
    }

    private fun addObservers() {
        LogoutResponseDownloaded.addObserver(this)
        ConversationsAvailable.addObserver(this)
        InternetAvailableObserver.addObserver(this)
        InternetNotAvailableObserver.addObserver(this)
        AppIsInForeground.addObserver(this)
        AppIsInBackground.addObserver(this)
        PutChatRequestFailed.addObserver(this)
        MarkConversationAsReadRequestInitiated.addObserver(this)
        ChangeConversationStatusRequestSucceeded.addObserver(this)
        GCMNotificationReceived.addObserver(this)
        MarkConversationAsReadResponseDownloaded.addObserver(this)
        MarkMeetingAsSeenRequestInitiated.addObserver(this)
    }

    private fun deleteObservers() {
        LogoutResponseDownloaded.deleteObserver(this)
        ConversationsAvailable.deleteObserver(this)
        InternetAvailableObserver.deleteObserver(this)
        InternetNotAvailableObserver.deleteObserver(this)
        AppIsInForeground.deleteObserver(this)
        AppIsInBackground.deleteObserver(this)
        PutChatRequestFailed.deleteObserver(this)
        MarkConversationAsReadRequestInitiated.deleteObserver(this)
        ChangeConversationStatusRequestSucceeded.deleteObserver(this)
        GCMNotificationReceived.deleteObserver(this)
        MarkConversationAsReadResponseDownloaded.deleteObserver(this)
        MarkMeetingAsSeenRequestInitiated.deleteObserver(this)
    }

    /**
     * Dispatches on the observable's type. MarkMeetingAsSeenRequestInitiated reuses the read
     * handler, so seeing a meeting also cancels a matching pending second notification.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is ConversationsAvailable) {
            onConversationsAvailable()
        } else if (observable is InternetAvailableObserver) {
            onInternetAvailableObserver()
        } else if (observable is InternetNotAvailableObserver) {
            onInternetNotAvailableObserver()
        } else if (observable is AppIsInForeground) {
            onAppIsInForeground()
        } else if (observable is AppIsInBackground) {
            onAppIsInBackground()
        } else if (observable is LogoutResponseDownloaded) {
            onLogoutResponseDownloaded()
        } else if (observable is PutChatRequestFailed) {
            onPutChatRequestFailed()
        } else if (observable is MarkConversationAsReadRequestInitiated) {
            onMarkConversationAsReadRequestInitiated(data)
        } else if (observable is ChangeConversationStatusRequestSucceeded) {
            onChangeConversationStatusRequestSucceeded(data)
        } else if (observable is GCMNotificationReceived) {
            onGCMNotificationReceived(data)
        } else if (observable is MarkConversationAsReadResponseDownloaded) {
            onMarkConversationAsReadResponseDownloaded()
        } else if (observable is MarkMeetingAsSeenRequestInitiated) {
            onMarkConversationAsReadRequestInitiated(data)
        }
    }

    /**
     * Resumes an unfinished full sync if the persisted flag is set. The in-memory flag is cleared
     * first so that startSyncMessage's guard lets the request be raised again.
     */
    private fun startSync() {
        if (SharedPreferenceManager.getSharedInstance().isFullSyncStarted) {
            isFullSyncStarted = false
            var syncReason = SharedPreferenceManager.getSharedInstance().syncReason
            // startSyncMessage raises an event only for FullSyncNormal or FullSyncErrorRecovery,
            // so a stored Unspecified reason would persist the flag but start nothing.
            if (syncReason == AppConstant.SyncReason.Unspecified) {
                syncReason = AppConstant.SyncReason.FullSyncNormal
            }
            startSync(AppConstant.SyncRequestType.fullSync, syncReason)
        } else {
            startSync(AppConstant.SyncRequestType.changeLog, AppConstant.SyncReason.PartialSyncNormal)
        }
    }

    /**
     * Opens the stream reader, raises the sync request, and then restarts status updates.
     * Resetting the last update time to 0 makes the new status timer fire immediately.
     */
    fun startSync(syncMessageType: AppConstant.SyncRequestType, syncReason: AppConstant.SyncReason) {
        NginxConnection.getInstance().startStreamReader()
        startSyncMessage(syncMessageType, syncReason)
        resetLastUpdateStatusTime()
        startUpdateStatusTimer()
    }

    private fun stopSync() {
        NginxConnection.getInstance().stopStreamReader()
        NginxReqQueueManager.getInstance().stopQueueConsumer()
    }

    /**
     * In the background only the sync request is raised: no stream reader and no status timer. In
     * the foreground the full startSync path runs. The full-sync resume logic mirrors startSync().
     */
    private fun onInternetAvailableObserver() {
        if (!AppUtility.isLoggedIn()) return
        if (!AppDelegate.isAppInForeground()) {
            if (SharedPreferenceManager.getSharedInstance().isFullSyncStarted) {
                isFullSyncStarted = false
                var syncReason = SharedPreferenceManager.getSharedInstance().syncReason
                if (syncReason == AppConstant.SyncReason.Unspecified) {
                    syncReason = AppConstant.SyncReason.FullSyncNormal
                }
                startSyncMessage(AppConstant.SyncRequestType.fullSync, syncReason)
            } else {
                startSyncMessage(AppConstant.SyncRequestType.changeLog, AppConstant.SyncReason.PartialSyncNormal)
            }
        } else {
            startSync()
        }
    }

    /**
     * The status timer stops even when logged out. Stream teardown happens only for a logged-in
     * foreground app, since going to the background already tears it down.
     */
    private fun onInternetNotAvailableObserver() {
        stopUpdateStatusTimer()
        if (!AppUtility.isLoggedIn()) return
        if (!AppDelegate.isAppInForeground()) return
        cleanupNginxResources()
    }

    /**
     * Arms the reminder alarm from the latest stored message before releasing the stream
     * connection.
     */
    private fun onAppIsInBackground() {
        setPersistentNotificationsIfRequired(null, null, null)
        if (AppUtility.isLoggedIn()) {
            cleanupNginxResources()
        }
        stopUpdateStatusTimer()
    }

    private fun onAppIsInForeground() {
        if (!AppUtility.isLoggedIn()) return
        stopPersistentNotificationTimer()
        stopDoubleNotificationTask()
        // startUpdateStatusTimer returns early when a timer exists, so the old one is cleared here
        // to get a fresh timer with no delay.
        stopUpdateStatusTimer()
        startSync()
    }

    /**
     * Stops the status timer, reminder alarm, stream reader and request queue, but leaves a
     * pending second notification untouched.
     */
    private fun onLogoutResponseDownloaded() {
        stopUpdateStatusTimer()
        stopPersistentNotificationTimer()
        stopSync()
    }

    private fun onPutChatRequestFailed() {
        startSendFailedMessageTextTimer()
        startSendFailedMessageAttachmentTimer()
    }

    /**
     * Cancels the pending second notification only when the first conversation in the event is the
     * one it was scheduled for.
     */
    private fun onMarkConversationAsReadRequestInitiated(data: Any) {
        val conversation = NotificationModel.getFirstConversation(data)
        if (conversation != null && conversation.conversationId == doubleNotificationConversationId) {
            stopDoubleNotificationTask()
        }
    }

    /**
     * Only a status change that left the conversation muted cancels the pending second
     * notification.
     */
    private fun onChangeConversationStatusRequestSucceeded(data: Any) {
        val conversation = NotificationModel.getFirstConversation(data)
        if (conversation != null && conversation.muted &&
            conversation.conversationId == doubleNotificationConversationId
        ) {
            stopDoubleNotificationTask()
        }
    }

    /**
     * Starts a change-log sync from a push while the app is in the background, or only shows a
     * notification when data saver is on.
     */
    private fun onGCMNotificationReceived(data: Any) {
        // Returns when the payload is not a request for the sync endpoint. It also returns in the
        // foreground, where the stream reader already delivers changes.
        val request = NotificationModel.checkAndGetRequestModelForRequest(data, SYNC_MESSAGING_URL) ?: return
        if (AppDelegate.isAppInForeground()) return
        // For pushType 0, a push whose message is older than what is stored is dropped. Example:
        // largest stored id 120 and push id 118 returns; push id 120 or 121 goes on.
        if (request.conversationListModelObj.pushType == 0) {
            val message = request.firstMessageModel
            if (message != null && MessageDataManager.getSharedInstance().largestMessageId > message.messageId) {
                return
            }
        }
        val appContext = AppDelegate.getAppContext()
        if (!AppDelegate.isAppInForeground() && NetworkStateListener.isDataSaverModeEnabled()) {
            NetsfereLog.d(TAG, "Data Saver enabled, No call to sync messaging", false)
            // Shows a generic background notification instead of calling the API, so no data is
            // fetched.
            NotificationUtility.showSingleBackgroundNotification(appContext, true, 0L)
        } else {
            ConversationAPIManager.getSharedInstance()
                .makeCallToSyncMessagingAPI(
                    AppConstant.SyncRequestType.changeLog,
                    AppConstant.SyncReason.PartialSyncNormal, 0, request
                )
        }
    }

    /**
     * Rebuilds the reminder alarm through doInBackground rather than on the thread that delivered
     * the event.
     */
    private fun onMarkConversationAsReadResponseDownloaded() {
        doInBackground {
            setPersistentNotificationsIfRequired(null, null, null)
        }
    }

    /**
     * Only one text retry timer can exist; a second failure while it runs adds nothing.
     */
    private fun startSendFailedMessageTextTimer() {
        if (!RETRY_FAILED_MESSAGES_ENABLED) return
        if (timerForFailedMessageText != null) return
        timerForFailedMessageText = Timer()
        val sendFailedMessageTextTimerTask = SendFailedMessageTextTimerTask()
        timerForFailedMessageText!!.schedule(sendFailedMessageTextTimerTask, 0, PUT_CHAT_INTERVAL)
    }

    /**
     * Nulls the field after cancelling so that a later failure can create a new timer; a cancelled
     * Timer cannot be rescheduled.
     */
    fun stopSendFailedMessageTextTimer() {
        if (timerForFailedMessageText != null) {
            timerForFailedMessageText!!.cancel()
            timerForFailedMessageText = null
        }
    }

    /**
     * Same single-timer rule as the text timer, but also requires a logged-in user.
     */
    private fun startSendFailedMessageAttachmentTimer() {
        if (!RETRY_FAILED_MESSAGES_ENABLED) return
        if (timerForFailedMessageAttachment != null) return
        if (AppUtility.isLoggedIn()) {
            timerForFailedMessageAttachment = Timer()
            val sendFailedMessageAttachmentTimerTask = SendFailedMessageAttachmentTimerTask()
            timerForFailedMessageAttachment!!.schedule(
                sendFailedMessageAttachmentTimerTask,
                0, PUT_CHAT_INTERVAL
            )
        }
    }

    fun stopSendFailedMessageAttachmentTimer() {
        if (timerForFailedMessageAttachment != null) {
            timerForFailedMessageAttachment!!.cancel()
            timerForFailedMessageAttachment = null
        }
    }

    /**
     * Always cancels the previous reminder first, so a false return leaves no reminder armed. It
     * returns true only when NotificationUtility reports a message needing a reminder and its
     * conversation can be resolved.
     */
    fun setPersistentNotificationsIfRequired(
        conversation: ConversationModel?,
        messageModel: MessageModel?,
        displayName: String?
    ): Boolean {
        stopPersistentNotificationTimer()
        if (!AppUtility.isLoggedIn()) {
            NetsfereLog.w(TAG, "Persistent Notification: user not logged in", false)
            return false
        }

        val latestMessage = NotificationUtility.isPersistentNotificationRequired(messageModel)

        // A passed-in conversation wins; otherwise it is looked up by the latest message's
        // conversation id, and with no latest message it stays null.
        val conversationModel = conversation ?: if (latestMessage != null) {
            ConversationDataManager.getSharedInstance().getConversationModel(latestMessage.conversationId)
        } else null

        if (latestMessage != null && conversationModel != null) {
            NetsfereLog.w(TAG, "Persistent Notification: Required, triggered by: " +
                latestMessage.toShortString(), false)
            startPersistentNotificationTimer(latestMessage, displayName)
            return true
        }
        NetsfereLog.w(TAG, "Persistent Notification: Not-Required", false)
        return false
    }

    /**
     * The parameter shadows the field of the same name, hence the explicit this when storing it.
     * The earlier task is cancelled first, so only one second notification is pending at a time.
     */
    fun setDoubleNotificationsIfRequired(doubleNotificationConversationId: Long, notification: Notification) {
        stopDoubleNotificationTask()
        if (!AppUtility.isLoggedIn()) return
        NetsfereLog.w(TAG, "Double Notification: Required, cid: $doubleNotificationConversationId", false)
        doubleNotificationTask = setDoubleNotification(doubleNotificationConversationId.toInt(), notification)
        this.doubleNotificationConversationId = doubleNotificationConversationId
    }

    /**
     * When no display name is given, the sender's contact name is used. If the contact is unknown,
     * the name stays null.
     */
    private fun startPersistentNotificationTimer(message: MessageModel, displayName: String?) {
        var name = displayName
        if (name == null) {
            val contact = ContactsDataManager.getSharedInstance().getContactModel(message.userId)
            if (contact != null) name = contact.displayName
        }
        val appContext = AppDelegate.getAppContext()
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingPersistentIntent = NotificationUtility.getNotificationPendingIntent(
            appContext,
            PERSISTENT_NOTIFICATION_ACTION, message, name
        )
        // 1 * 60 * 1000 = 60000 ms, so the first reminder fires one minute from now on the
        // elapsed-realtime clock. ELAPSED_REALTIME_WAKEUP wakes the device for it.
        val startTime = SystemClock.elapsedRealtime() + 1 * 60 * 1000
        alarmManager.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            startTime, PERSISTENT_INTERVAL, pendingPersistentIntent!!
        )
    }

    /**
     * Cancels the stored PendingIntent when there is one.
     */
    private fun stopPersistentNotificationTimer() {
        val appContext = AppDelegate.getAppContext()
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (pendingPersistentIntent != null) {
            alarmManager.cancel(pendingPersistentIntent!!)
            pendingPersistentIntent = null
        } else {
            // With no stored handle, such as after a process restart, it cancels whichever alarm
            // matches a broadcast with this action and request code.
            val persistentIntent = Intent(PERSISTENT_NOTIFICATION_ACTION)
            alarmManager.cancel(
                PendingIntent.getBroadcast(
                    appContext,
                    27,
                    persistentIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    /**
     * The job reference is not cleared; cancelling an already finished or cancelled Job has no
     * effect, so repeated calls only log.
     */
    private fun stopDoubleNotificationTask() {
        if (doubleNotificationTask != null) {
            doubleNotificationTask!!.cancel()
            NetsfereLog.w(TAG, "Cancelled Double Notification, cid: $doubleNotificationConversationId", false)
            doubleNotificationConversationId = 0
        }
    }

    /**
     * Records the time in milliseconds; startUpdateStatusTimer uses it to keep the first tick one
     * interval away from the last update.
     */
    fun setLastUpdateStatusTime() {
        lastUpdateStatusTime = Date().time
    }

    /**
     * Example: last update at 1,000,000 ms and now 1,020,000 ms gives a delay of 1,060,000 −
     * 1,020,000 = 40,000 ms. With a last time of 0, the delay is 0.
     */
    private fun startUpdateStatusTimer() {
        if (timerForUpdateStatus != null) return
        val currentTime = Date().time
        var delay: Long = 0
        if (lastUpdateStatusTime + UPDATE_STATUS_TIMER_INTERVAL > currentTime) {
            delay = lastUpdateStatusTime + UPDATE_STATUS_TIMER_INTERVAL - currentTime
        }
        try {
            timerForUpdateStatus = Timer()
            updateStatusTimerTask = UpdateStatusTimerTask()
            timerForUpdateStatus!!.schedule(updateStatusTimerTask, delay, UPDATE_STATUS_TIMER_INTERVAL)
        } catch (e: IllegalStateException) {
            NetsfereLog.e(TAG, Log.getStackTraceString(e), e, false)
        } catch (e: NullPointerException) {
            NetsfereLog.e(TAG, Log.getStackTraceString(e), e, false)
        }
    }

    private fun stopUpdateStatusTimer() {
        if (timerForUpdateStatus != null) {
            timerForUpdateStatus!!.cancel()
            timerForUpdateStatus = null
        }
        updateStatusTimerTask = null
    }

    /**
     * Waits 60 seconds inside the coroutine; cancelling the job during the delay ends it before
     * anything is shown. Whether to show is re-checked at firing time, because the conversation
     * may have been read meanwhile.
     */
    private fun setDoubleNotification(cid: Int, notification: Notification): Job {
        return doInBackground {
            delay(60.seconds)
            if (NotificationUtility.canTriggerDoubleNotification(cid.toLong())) {
                NotificationUtility.showMessagingNotification(
                    AppDelegate.getAppContext(),
                    cid.toLong(),
                    notification
                )
            }
        }
    }

    /**
     * A full sync persists the flag and reason before raising, so a restart can resume it. It is
     * raised once until onConversationsAvailable clears the flag. Every other request type raises
     * a change-log sync without any guard.
     */
    fun startSyncMessage(requestType: AppConstant.SyncRequestType, syncReason: AppConstant.SyncReason) {
        val sp = SharedPreferenceManager.getSharedInstance()
        if (requestType == AppConstant.SyncRequestType.fullSync) {
            if (!isFullSyncStarted) {
                isFullSyncStarted = true
                sp.isFullSyncStarted = true
                sp.setSyncReason(syncReason)
                if (syncReason == AppConstant.SyncReason.FullSyncNormal) FullSyncRequest.raise()
                else if (syncReason == AppConstant.SyncReason.FullSyncErrorRecovery) FullSyncErrorRecoveryRequest.raise()
            }
        } else {
            ChangeLogSyncRequest.raise()
        }
    }

    /**
     * ConversationsAvailable marks the end of a full sync: both flags are cleared and the stored
     * reason goes back to Unspecified.
     */
    private fun onConversationsAvailable() {
        if (isFullSyncStarted) {
            SharedPreferenceManager.getSharedInstance().isFullSyncStarted = false
            SharedPreferenceManager.getSharedInstance().setSyncReason(AppConstant.SyncReason.Unspecified)
            isFullSyncStarted = false
        }
    }

    /**
     * Raises the unsubscribe event before stopping the reader and queue.
     */
    private fun cleanupNginxResources() {
        DebugUtility.printDebug(TAG, "Cleaning up nginx resources")
        UnsubscribeFromNginxChannel.raise()
        stopSync()
    }

    private fun resetLastUpdateStatusTime() {
        lastUpdateStatusTime = 0
    }

    /**
     * Runs on the Timer's own thread each period: it raises a status update request and then
     * re-invites contacts if needed.
     */
    private class UpdateStatusTimerTask : TimerTask() {
        override fun run() {
            UpdateStatusRequestInitiated.raise()
            ContactsUtility.reinviteContactsIfNeeded()
        }
    }
}
