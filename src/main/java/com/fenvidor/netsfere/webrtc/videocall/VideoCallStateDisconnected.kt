/*
 * Configures the DISCONNECTED state, whose only transition takes a DISCONNECTED event back to
 * IDLE; as an object holding no service, it has no entry or exit actions.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

object VideoCallStateDisconnected :
    (StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DISCONNECTED>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DISCONNECTED>) {
        with(state) {
            on<Event.DISCONNECTED> {
                transitionTo(State.IDLE)
            }
        }
    }
}
