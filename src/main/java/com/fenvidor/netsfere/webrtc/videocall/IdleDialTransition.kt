package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class IdleDialTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.IDLE, Event.DIAL, StateMachine.Graph.State.TransitionTo> {
    /**
     * Moves an idle call into DIALING when an outgoing dial is requested.
     */
    override fun invoke(state: State.IDLE, event: Event.DIAL): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DIALING)
    }
}
