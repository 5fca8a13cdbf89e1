/*
 * Builds the state machine transition that moves a call from ERROR to DISCONNECTED when a
 * DISCONNECTED event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class ErrorDisconnectedTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.ERROR>) :
    Function2<State.ERROR, Event.DISCONNECTED, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.ERROR, event: Event.DISCONNECTED): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // It has the same target as the DISCONNECT transition, so either event ends the error
        // state in DISCONNECTED.
        return with(builder) { state.transitionTo(State.DISCONNECTED) }
    }
}
