package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.Graph.State.TransitionTo
import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal class ConnectingRingTransition(
    private val builder: StateDefinitionBuilder<State, Event, VideoCallService>
) : (State.CONNECTING, Event.RING) -> TransitionTo<State> {
    override fun invoke(state: State.CONNECTING, event: Event.RING): TransitionTo<State> {
        return with(builder) { state.transitionTo(State.RINGING) }
    }
}
