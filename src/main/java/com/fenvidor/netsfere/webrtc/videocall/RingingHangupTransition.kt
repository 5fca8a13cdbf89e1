package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.Graph.State.TransitionTo
import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal class RingingHangupTransition(
    private val builder: StateDefinitionBuilder<State, Event, VideoCallService>
) : (State.RINGING, Event.HANGUP) -> TransitionTo<State> {
    override fun invoke(state: State.RINGING, event: Event.HANGUP): TransitionTo<State> {
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
