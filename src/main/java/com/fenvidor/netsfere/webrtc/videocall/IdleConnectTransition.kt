package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

/**
 * A room joined while idle is handled like one joined while dialing: the call moves into CONNECTING.
 */
internal class IdleConnectTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>
) : (State.IDLE, Event.CONNECT) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.IDLE, event: Event.CONNECT): TransitionTo<State, VideoCallService> {
        return with(builder) { state.transitionTo(State.CONNECTING) }
    }
}
