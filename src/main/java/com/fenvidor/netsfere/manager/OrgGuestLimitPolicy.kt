/*
 * Caches the organization's guest limit and answers whether more guests may be added.
 * updateGuestLimit raises GetOrgGuestLimit only when no request is already pending, guarded by
 * waitingForServer. The success and error callbacks clear that flag, and both raise
 * OrgGuestLimitUpdated; success also replaces the cached OrgGuestLimit with the parsed response
 * first. Counts are kept as strings and read as integers, and an empty maxGuests means the guest
 * count is unlimited.
 */
package com.fenvidor.netsfere.manager

import android.content.Context
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.OrgGuestLimit
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.GetOrgGuestLimit
import com.fenvidor.netsfere.observer.OrgGuestLimitUpdated
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.webrequestlibrary.RequestData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object OrgGuestLimitPolicy {

    private var orgGuestLimit: OrgGuestLimit
    /**
     * This flag is true from the moment a request is raised until a callback runs. Callbacks that
     * arrive while it is false are ignored.
     */
    private val waitingForServer = AtomicBoolean(false)

    init {
        orgGuestLimit = OrgGuestLimit()
        // The first access to the object already starts a server fetch.
        this.updateGuestLimit()
    }

    /**
     * A count that cannot be parsed reads as 0.
     */
    private val numberCurrentGuests: Int
        get() {
            return try {
                orgGuestLimit.guestCount.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }

    val numberMaxGuests: Int
        get() {
            return try {
                orgGuestLimit.maxGuests.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }

    /**
     * Only an exactly empty maxGuests means unlimited. A non-numeric value is not treated as
     * unlimited.
     */
    val allowedUnlimitedGuests: Boolean
        get() {
            return orgGuestLimit.maxGuests.isEmpty()
        }

    fun getNumberOfNewGuestsLeft(): Int {
        // The result is clamped at zero. For example, guestCount "7" with maxGuests "5" gives 0
        // rather than -2, while "3" with "5" gives 2.
        val numberOfNewGuestsLeft = if (this.numberCurrentGuests > this.numberMaxGuests) {
            0
        } else {
            this.numberMaxGuests - this.numberCurrentGuests
        }
        return numberOfNewGuestsLeft
    }

    /**
     * A non-empty but unparsable maxGuests reads as 0, so the limit counts as reached.
     */
    fun isLimitReached(): Boolean {
        if (this.allowedUnlimitedGuests) {
            return false
        }

        return 0 == this.getNumberOfNewGuestsLeft()
    }

    fun updateGuestLimit() {
        // compareAndSet lets only one caller switch the flag from false to true, so overlapping
        // calls raise a single request.
        if (waitingForServer.compareAndSet(false, true)) {
            getGuestLimitInfoFromServer()
        }
    }

    fun showDialogOnGuestLimitReached(context: Context) {
        DialogUtility.showInfoMessage(
                context,
                R.string.conversation_guestsLimitReached_alertBody,
                true)
    }

    private fun getGuestLimitInfoFromServer() {
        val requestModel = RequestModel.Builder().create()
        GetOrgGuestLimit.raise(requestModel)
    }

    fun serverRequestSuccessCallBack(response: RequestData) {
        if (waitingForServer.compareAndSet(true, false)) {
            val responseString = response.responseData as? String
            parseServerResponse(responseString)
            updateObservers()
        }
    }

    fun serverRequestErrorCallback(response: RequestData) {
        if (waitingForServer.compareAndSet(true, false)) {
            updateObservers()
        }
    }

    private fun parseServerResponse(serverResponse: String?) {
        // A blank, non-string or undecodable response resets the cache to a default OrgGuestLimit
        // rather than keeping the previous value. Unknown JSON keys are ignored.
        val parsedResponse: OrgGuestLimit? = if (serverResponse.isNullOrBlank()) {
            null
        } else {
            try {
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer<OrgGuestLimit>(), serverResponse)
            } catch (exception: Exception) {
                NetsfereLog.w(OrgGuestLimit::class.simpleName.toString(), "Json.decodeFromString failed with ${exception.message}", true)
                null
            }
        }
        orgGuestLimit = parsedResponse
                ?: OrgGuestLimit()
    }

    private fun updateObservers() {
        OrgGuestLimitUpdated.raise()
    }

}
