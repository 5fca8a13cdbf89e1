/*
 * Holds live-server strings; JoinMeetingAdmitFragment reads only live, passing it as the call's
 * target host.
 */
package com.fenvidor.netsfere.webrtc.securemeet

data class LiveServerDataModel(
    val live: String,
    private val audio: String,
    val targetHost: String
)
