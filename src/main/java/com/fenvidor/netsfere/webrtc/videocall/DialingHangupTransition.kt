/*
 * Builds the state machine transition that moves a call from DIALING to DISCONNECTING when a
 * HANGUP event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class DialingHangupTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DIALING>) :
    Function2<State.DIALING, Event.HANGUP, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.DIALING, event: Event.HANGUP): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // A local hang-up while dialing takes the same path as a DISCONNECT event, through
        // DISCONNECTING.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
