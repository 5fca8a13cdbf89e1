/*
 * Builds the state machine transition that moves a call from ERROR to DISCONNECTED when a
 * DISCONNECT event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class ErrorDisconnectTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.ERROR>) :
    Function2<State.ERROR, Event.DISCONNECT, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.ERROR, event: Event.DISCONNECT): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // This skips DISCONNECTING and goes straight to DISCONNECTED, because entering ERROR has
        // already asked the service to disconnect.
        return with(builder) { state.transitionTo(State.DISCONNECTED) }
    }
}
