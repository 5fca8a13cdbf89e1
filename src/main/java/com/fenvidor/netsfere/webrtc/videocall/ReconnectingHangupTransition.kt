package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class ReconnectingHangupTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.RECONNECTING, Event.HANGUP, StateMachine.Graph.State.TransitionTo> {
    /**
     * Hanging up during a reconnect attempt tears the call down through DISCONNECTING.
     */
    override fun invoke(state: State.RECONNECTING, event: Event.HANGUP): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DISCONNECTING)
    }
}
