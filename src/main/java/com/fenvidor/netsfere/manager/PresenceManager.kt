/*
 * Holds the latest presence for each user id and turns it into status icons, last-online text and
 * custom status strings. onPresenceListDownloaded merges each downloaded PresenceModel into
 * mainPresenceMap, replacing entries by user id but never removing any, then raises
 * PresenceListChanged so views can refresh. The getters read only from that map. skipLastSeenTime,
 * refreshed on LastSeenPolicyUpdated, suppresses last-online text entirely. init must be called
 * before events are observed, and close stops observing without clearing the map.
 */
package com.fenvidor.netsfere.manager

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.PresenceListModel
import com.fenvidor.netsfere.model.PresenceModel
import com.fenvidor.netsfere.observer.LastSeenPolicyUpdated
import com.fenvidor.netsfere.observer.PresenceListChanged
import com.fenvidor.netsfere.observer.PresenceListDownloaded
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.TimeUtility
import java.util.Observable
import java.util.Observer

object PresenceManager : Observer, AutoCloseable {
    /**
     * Keyed by userId. An entry persists until a later download contains the same user.
     */
    private val mainPresenceMap: LongSparseArray<PresenceModel> = LongSparseArray()
    /**
     * Read once at object creation and then updated only through LastSeenPolicyUpdated.
     */
    private var skipLastSeenTime: Boolean = ContactsUtility.skipLastSeenTime()

    fun init() {
        this.addObservers()
    }

    // Status codes: 0 = unknown, 1 = online, 2 = away
    fun getStatus(userId: Long): Int {
        // A user who is not in the map reads as 0.
        return mainPresenceMap[userId]
                ?.component2() ?: 0
    }

    fun getOnlineTimeText(userId: Long): String? {
        if (skipLastSeenTime) {
            return null
        }

        var onlineTimeText: String? = null
        val presenceModel = mainPresenceMap[userId]
        if (presenceModel != null) {
            // Text is produced only for away or unknown users with a non-zero onlineTime. Online
            // and missing users get null.
            if (presenceModel.status == 2 || presenceModel.status == 0) {
                if (presenceModel.onlineTime != 0L) {
                    onlineTimeText = TimeUtility.getFormattedAbbreviatedSinceNowTime(AppDelegate.getAppContext(), presenceModel.onlineTime)
                }
            }
        }

        return onlineTimeText
    }

    fun getOnlineDeviceType(userId: Long): Int {
        var onlineDeviceType = -1
        val presenceModel = mainPresenceMap[userId]
        // A device is reported only when the status is not 1, matching the cases where last-online
        // text can appear. Otherwise the result is -1.
        if (presenceModel != null && presenceModel.status != 1) {
            onlineDeviceType = presenceModel.device
        }

        return onlineDeviceType
    }

    fun getCustomStatus(userId: Long): String {
        var customStatusText = ""
        val presenceModel = mainPresenceMap[userId]

        if (presenceModel != null && !TextUtils.isEmpty(presenceModel.customStatus)) {
            // A customStatusExpire of 0 or less means the status never expires. Once the current
            // time in seconds passes a positive expiry, the status is erased in the shared model
            // itself, so later calls return "" without repeating the check.
            if (presenceModel.customStatusExpire > 0 && TimeUtility.getCurrentTimeInSeconds() > presenceModel.customStatusExpire) {
                presenceModel.customStatus = ""
                presenceModel.customStatusExpire = -1
            } else {
                customStatusText = presenceModel.customStatus ?: ""
            }
        }

        return customStatusText
    }

    fun setContactPresenceImage(userId: Long, imagePresenceImage: ImageView) {

        // The signed-in user always shows as online, whatever the map holds.
        if (SharedPreferenceManager.getSharedInstance().userID == userId) {
            imagePresenceImage.setImageResource(R.drawable.ic_circle_online)
            imagePresenceImage.contentDescription = AppDelegate.getAppContext().getString(R.string.contactStatus_online_imageContentDescription)
            imagePresenceImage.visibility = View.VISIBLE
        } else {
            val status = getStatus(userId)
            when (status) {
                1 -> {
                    imagePresenceImage.setImageResource(R.drawable.ic_circle_online)
                    imagePresenceImage.contentDescription = AppDelegate.getAppContext().getString(R.string.contactStatus_online_imageContentDescription)
                    imagePresenceImage.visibility = View.VISIBLE
                }
                2 -> {
                    imagePresenceImage.setImageResource(R.drawable.ic_circle_away)
                    imagePresenceImage.contentDescription = AppDelegate.getAppContext().getString(R.string.contactStatus_away_imageContentDescription)
                    imagePresenceImage.visibility = View.VISIBLE
                }
                else -> {
                    imagePresenceImage.visibility = View.GONE
                }
            }
        }
    }

    fun setOnlineText(context: Context, userId: Long, onlineTimeTextView: TextView, whiteIcon: Boolean, plainText: Boolean) {
        val onlineTimeText = getOnlineTimeText(userId)
        // INVISIBLE rather than GONE keeps the view's layout space.
        if (onlineTimeText == null) {
            onlineTimeTextView.visibility = View.INVISIBLE
        } else {
            if (plainText) {
                onlineTimeTextView.text = onlineTimeText
            } else {
                onlineTimeTextView.text = context.resources.getString(R.string.contact_lastOnlineTime_text, onlineTimeText)
            }

            // Stays 0 when the device type is neither 1 nor 2, such as -1. Passing 0 then removes
            // any end drawable left over from an earlier bind.
            var drawableId = 0

            // Device types: 1 = desktop, 2 = mobile
            when (getOnlineDeviceType(userId)) {
                1 -> {
                    drawableId = if (whiteIcon) {
                        R.drawable.ic_desktop_windows_white
                    } else {
                        R.drawable.ic_desktop_windows
                    }
                    onlineTimeTextView.compoundDrawablePadding = AppUtility.convertDpToPixel(2, context)
                }
                2 -> {
                    drawableId = if (whiteIcon) {
                        R.drawable.ic_smartphone_white
                    } else {
                        R.drawable.ic_smartphone_gray
                    }
                    onlineTimeTextView.compoundDrawablePadding = AppUtility.convertDpToPixel(1, context)
                }
            }
            // Only the end (right) drawable slot is set; the other three slots are cleared.
            onlineTimeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
            onlineTimeTextView.visibility = View.VISIBLE
        }
    }

    override fun update(observable: Observable, data: Any) {
        when (observable) {
            is PresenceListDownloaded -> {
                this.onPresenceListDownloaded(data)
            }
            is LastSeenPolicyUpdated -> {
                this.onLastSeenPolicyUpdated()
            }
        }
    }

    private fun onLastSeenPolicyUpdated() {
        skipLastSeenTime = ContactsUtility.skipLastSeenTime()
    }

    private fun onPresenceListDownloaded(data: Any) {
        // Both casts expect a NotificationModel whose responseData is a PresenceListModel. Any
        // other payload throws ClassCastException.
        val presenceListNotificationModel = data as NotificationModel
        val presenceListModel = presenceListNotificationModel.responseModel.responseData as PresenceListModel

        // put overwrites existing entries with the same userId. Users missing from this download
        // keep their previous presence.
        presenceListModel.presenceModels.forEach {
            mainPresenceMap.put(it.userId, it)
        }

        PresenceListChanged.raise()
    }

    private fun addObservers() {
        PresenceListDownloaded.addObserver(this)
        LastSeenPolicyUpdated.addObserver(this)
    }

    private fun deleteObservers() {
        PresenceListDownloaded.deleteObserver(this)
        LastSeenPolicyUpdated.deleteObserver(this)
    }

    override fun close() {
        this.deleteObservers()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("PresenceManager{")
        for (i in 0 until mainPresenceMap.size()) {
            val value = mainPresenceMap.valueAt(i)
            // Only entries with a non-zero status are listed, each followed by a comma.
            if (value.status != 0) {
                stringBuilder.append(value)
                stringBuilder.append(",")
            }
        }
        stringBuilder.append("}")
        return stringBuilder.toString()
    }
}
