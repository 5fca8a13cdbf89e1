package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class ErrorDisconnectTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.ERROR, Event.DISCONNECT, StateMachine.Graph.State.TransitionTo> {
    /**
     * An explicit DISCONNECT while in ERROR finishes the call in DISCONNECTED.
     */
    override fun invoke(state: State.ERROR, event: Event.DISCONNECT): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DISCONNECTED)
    }
}
