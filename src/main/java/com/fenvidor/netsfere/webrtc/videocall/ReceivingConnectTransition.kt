/*
 * Advances from RECEIVING to CONNECTING on CONNECT, so it then picks up every handler that
 * ConnectingStateDefinition registers.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

internal class ReceivingConnectTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECEIVING>
) : (State.RECEIVING, Event.CONNECT) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.RECEIVING, event: Event.CONNECT): TransitionTo<State, VideoCallService> {
        // with(builder) supplies the receiver that the builder-scoped transitionTo extension
        // needs.
        return with(builder) { state.transitionTo(State.CONNECTING) }
    }
}
