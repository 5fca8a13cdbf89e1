package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class DialingConnectTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.DIALING, Event.CONNECT, StateMachine.Graph.State.TransitionTo> {
    /**
     * Once dialing succeeds, the call moves into CONNECTING.
     */
    override fun invoke(state: State.DIALING, event: Event.CONNECT): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.CONNECTING)
    }
}
