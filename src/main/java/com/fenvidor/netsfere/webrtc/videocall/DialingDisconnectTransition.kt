package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class DialingDisconnectTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.DIALING, Event.DISCONNECT, StateMachine.Graph.State.TransitionTo> {
    /**
     * A disconnect while dialing also moves the call to DISCONNECTING.
     */
    override fun invoke(state: State.DIALING, event: Event.DISCONNECT): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DISCONNECTING)
    }
}
