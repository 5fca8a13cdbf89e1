package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class ErrorDisconnectedTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.ERROR, Event.DISCONNECTED, StateMachine.Graph.State.TransitionTo> {
    /**
     * Confirmation of disconnection while in ERROR also ends in DISCONNECTED.
     */
    override fun invoke(state: State.ERROR, event: Event.DISCONNECTED): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DISCONNECTED)
    }
}
