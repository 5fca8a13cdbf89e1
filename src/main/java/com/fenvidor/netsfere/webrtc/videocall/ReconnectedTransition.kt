/*
 * Builds the state machine transition that moves a call from RECONNECTING back to CONNECTING when
 * a RECONNECTED event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class ReconnectedTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECONNECTING>) :
    Function2<State.RECONNECTING, Event.RECONNECTED, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.RECONNECTING, event: Event.RECONNECTED): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // Going back through CONNECTING, not straight to a connected state, repeats the connection
        // setup steps after a reconnect.
        return with(builder) { state.transitionTo(State.CONNECTING) }
    }
}
