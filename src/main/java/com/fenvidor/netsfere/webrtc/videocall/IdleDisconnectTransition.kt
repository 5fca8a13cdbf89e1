package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

/**
 * A disconnect while idle goes through DISCONNECTING like in the other states before CONNECTED.
 */
internal class IdleDisconnectTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>
) : (State.IDLE, Event.DISCONNECT) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.IDLE, event: Event.DISCONNECT): TransitionTo<State, VideoCallService> {
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
