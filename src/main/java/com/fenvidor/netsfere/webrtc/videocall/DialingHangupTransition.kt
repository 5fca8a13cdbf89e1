package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class DialingHangupTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.DIALING, Event.HANGUP, StateMachine.Graph.State.TransitionTo> {
    /**
     * A local hangup while dialing moves the call to DISCONNECTING.
     */
    override fun invoke(state: State.DIALING, event: Event.HANGUP): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DISCONNECTING)
    }
}
