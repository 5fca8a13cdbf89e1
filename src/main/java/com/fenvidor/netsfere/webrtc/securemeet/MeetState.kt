/*
 * Singleton secure-meet states; JoinMeetingAdmitFragment acts on VALIDATED, HANDOVER, ERROR and
 * TERMINATED and ignores the rest.
 */
package com.fenvidor.netsfere.webrtc.securemeet

sealed class MeetState {
    object IDLE : MeetState()
    object JOIN : MeetState()
    object INIT_VALIDATION : MeetState()
    object IDENTIFICATION : MeetState()
    object VALIDATED : MeetState()
    object HANDOVER : MeetState()
    object MFA : MeetState()
    object TERMINATED : MeetState()
    object ERROR : MeetState()
}
