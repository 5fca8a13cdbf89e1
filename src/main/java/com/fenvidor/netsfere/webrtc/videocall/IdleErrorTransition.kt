package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

/**
 * An error while idle moves to ERROR, whose enter action disconnects.
 */
internal class IdleErrorTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>
) : (State.IDLE, Event.ERROR) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.IDLE, event: Event.ERROR): TransitionTo<State, VideoCallService> {
        return with(builder) { state.transitionTo(State.ERROR) }
    }
}
