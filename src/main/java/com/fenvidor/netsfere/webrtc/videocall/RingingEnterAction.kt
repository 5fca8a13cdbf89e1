/*
 * Starts the incoming ringer when RINGING is entered, and does nothing if the service has no
 * audioManager.
 */
package com.fenvidor.netsfere.webrtc.videocall

internal class RingingEnterAction(
    private val service: VideoCallService,
) : (State.RINGING, Event) -> Unit {
    override fun invoke(state: State.RINGING, event: Event) {
        service.audioManager?.startIncomingRinger()
    }
}
