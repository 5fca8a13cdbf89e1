package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.Graph.State.TransitionTo
import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal class ReceivingErrorTransition(
    private val builder: StateDefinitionBuilder<State, Event, VideoCallService>
) : (State.RECEIVING, Event.ERROR) -> TransitionTo<State> {
    override fun invoke(state: State.RECEIVING, event: Event.ERROR): TransitionTo<State> {
        return with(builder) { state.transitionTo(State.ERROR) }
    }
}
