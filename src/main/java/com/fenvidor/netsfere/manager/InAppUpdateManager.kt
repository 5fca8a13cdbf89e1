/*
 * Asks the Play Core update manager for update information and, when an update is available and
 * the immediate type is allowed, starts the full-screen immediate update flow from the given
 * activity under request code 1002.
 */
package com.fenvidor.netsfere.manager

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

object InAppUpdateManager {
    private var REQUEST_APP_UPDATE = 1002
    fun setImmediateUpdate(
        appUpdateManager: AppUpdateManager,
        activity: Activity
    ) {
        // The listener runs only when the info task succeeds, and the flow's result returns to the
        // activity under the same request code.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            info,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            REQUEST_APP_UPDATE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
