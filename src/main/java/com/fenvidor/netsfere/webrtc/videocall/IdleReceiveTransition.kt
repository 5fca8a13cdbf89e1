package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class IdleReceiveTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.IDLE, Event.RECEIVE, StateMachine.Graph.State.TransitionTo> {
    /**
     * Moves an idle call into RECEIVING when an incoming call arrives.
     */
    override fun invoke(state: State.IDLE, event: Event.RECEIVE): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.RECEIVING)
    }
}
