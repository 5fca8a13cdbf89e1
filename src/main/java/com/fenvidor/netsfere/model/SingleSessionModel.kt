/*
 * Describes one session's device and client details, with a display label for the device.
 */
package com.fenvidor.netsfere.model

data class SingleSessionModel(val deviceModel: String,
                              val browser: String,
                              val lastActivityTime: String,
                              val devicePlatform: String,
                              val sessionId: String,
                              val appVer: String,
                              val ipAddress: String
) {
    companion object

    /**
     * Falls back to the browser name, so "Unknown" with browser "Chrome" gives "Chrome".
     */
    fun getDeviceDisplayName(): String {
        return if (deviceModel == "Unknown") browser else deviceModel
    }
}
