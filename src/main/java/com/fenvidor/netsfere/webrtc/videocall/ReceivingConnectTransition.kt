package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.Graph.State.TransitionTo
import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal class ReceivingConnectTransition(
    private val builder: StateDefinitionBuilder<State, Event, VideoCallService>
) : (State.RECEIVING, Event.CONNECT) -> TransitionTo<State> {
    override fun invoke(state: State.RECEIVING, event: Event.CONNECT): TransitionTo<State> {
        return with(builder) { state.transitionTo(State.CONNECTING) }
    }
}
