package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.Graph.State.TransitionTo
import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal class ConnectingErrorTransition(
    private val builder: StateDefinitionBuilder<State, Event, VideoCallService>
) : (State.CONNECTING, Event.ERROR) -> TransitionTo<State> {
    override fun invoke(state: State.CONNECTING, event: Event.ERROR): TransitionTo<State> {
        return with(builder) { state.transitionTo(State.ERROR) }
    }
}
