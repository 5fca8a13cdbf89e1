/*
 * Exit action for the TERMINATED state that stops SecureMeetService whenever that state is left.
 */
package com.fenvidor.netsfere.webrtc.securemeet

internal class MeetStateExitAction(
    private val service: SecureMeetService
): (MeetState.TERMINATED, MeetEvent) -> Unit {
    override fun invoke(state: MeetState.TERMINATED, event: MeetEvent) {
        service.stopService()
    }
}
