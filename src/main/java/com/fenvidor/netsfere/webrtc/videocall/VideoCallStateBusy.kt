/*
 * Defines the call state machine's transitions out of BUSY: HANGUP moves to DISCONNECTING, and no
 * other event has a transition here.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

object VideoCallStateBusy : (StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.BUSY>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.BUSY>) {
        with(state) {
            on<Event.HANGUP> {
                transitionTo(State.DISCONNECTING)
            }
        }
    }
}
