/*
 * A fixed set of singleton secure-meet events; being sealed, a when over them can be exhaustive
 * without an else branch.
 */
package com.fenvidor.netsfere.webrtc.securemeet

sealed class MeetEvent {
    object IDLE : MeetEvent()
    object JOIN : MeetEvent()
    object VALIDATE : MeetEvent()
    object IDENTIFY : MeetEvent()
    object ACCEPTED : MeetEvent()
    object MFA : MeetEvent()
    object HANDOVER : MeetEvent()
    object ERROR : MeetEvent()
    object TERMINATE : MeetEvent()
}
