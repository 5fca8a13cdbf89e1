/*
 * Handles ACCEPT while CONNECTING by moving the call machine straight to CONNECTED.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

internal class ConnectingAcceptTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.CONNECTING>
) : (State.CONNECTING, Event.ACCEPT) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.CONNECTING, event: Event.ACCEPT): TransitionTo<State, VideoCallService> {
        // transitionTo only exists inside the builder's scope, hence with(builder); no side effect
        // is passed.
        return with(builder) { state.transitionTo(State.CONNECTED) }
    }
}
