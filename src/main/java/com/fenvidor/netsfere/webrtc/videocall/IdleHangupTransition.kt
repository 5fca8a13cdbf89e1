package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

/**
 * A hangup while idle still goes through DISCONNECTING, whose enter action runs the service teardown.
 */
internal class IdleHangupTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>
) : (State.IDLE, Event.HANGUP) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.IDLE, event: Event.HANGUP): TransitionTo<State, VideoCallService> {
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
