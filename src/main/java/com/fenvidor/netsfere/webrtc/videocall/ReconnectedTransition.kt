package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class ReconnectedTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.RECONNECTING, Event.RECONNECTED, StateMachine.Graph.State.TransitionTo> {
    /**
     * After reconnecting, the call goes back through CONNECTING rather than directly to a
     * connected state.
     */
    override fun invoke(state: State.RECONNECTING, event: Event.RECONNECTED): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.CONNECTING)
    }
}
