package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.Graph.State.TransitionTo
import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal class ConnectingHangupTransition(
    private val builder: StateDefinitionBuilder<State, Event, VideoCallService>
) : (State.CONNECTING, Event.HANGUP) -> TransitionTo<State> {
    override fun invoke(state: State.CONNECTING, event: Event.HANGUP): TransitionTo<State> {
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
