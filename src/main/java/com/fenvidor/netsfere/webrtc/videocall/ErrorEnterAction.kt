/*
 * Runs when the ERROR state is entered and tells the service to disconnect the call.
 */
package com.fenvidor.netsfere.webrtc.videocall

internal class ErrorEnterAction(private val service: VideoCallService) : Function2<State.ERROR, Event, Unit> {
    /**
     * It ignores both the state and the event that led into ERROR.
     */
    override fun invoke(state: State.ERROR, event: Event) = service.disconnect()
}
