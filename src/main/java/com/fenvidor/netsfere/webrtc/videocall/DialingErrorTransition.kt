package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class DialingErrorTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.DIALING, Event.ERROR, StateMachine.Graph.State.TransitionTo> {
    /**
     * A dialing failure moves to ERROR, whose enter action disconnects.
     */
    override fun invoke(state: State.DIALING, event: Event.ERROR): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.ERROR)
    }
}
