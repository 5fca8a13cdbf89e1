/*
 * Turns a DISCONNECT arriving during CONNECTING into a move to DISCONNECTING, the same target that
 * HANGUP uses.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

internal class ConnectingDisconnectTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.CONNECTING>
) : (State.CONNECTING, Event.DISCONNECT) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.CONNECTING, event: Event.DISCONNECT): TransitionTo<State, VideoCallService> {
        // No side effect argument is given, so only the state changes and nothing is run on the
        // service.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
