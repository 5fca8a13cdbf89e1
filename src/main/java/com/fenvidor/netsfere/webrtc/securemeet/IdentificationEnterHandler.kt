/*
 * On entering IDENTIFICATION, whatever event caused it, asks the service to start the join-meeting
 * activity.
 */
package com.fenvidor.netsfere.webrtc.securemeet

class IdentificationEnterHandler(private val service: SecureMeetService) : (MeetState.IDENTIFICATION, MeetEvent) -> Unit {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent) {
        service.startJoinMeetingActivity()
    }

}
