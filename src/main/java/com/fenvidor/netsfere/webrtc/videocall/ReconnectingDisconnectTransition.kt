package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class ReconnectingDisconnectTransition(private val builder: StateMachine.GraphBuilder.StateDefinitionBuilder) :
    Function2<State.RECONNECTING, Event.DISCONNECT, StateMachine.Graph.State.TransitionTo> {
    /**
     * A remote or system disconnect during reconnection is handled the same as a hangup.
     */
    override fun invoke(state: State.RECONNECTING, event: Event.DISCONNECT): StateMachine.Graph.State.TransitionTo {
        return builder.transitionTo(state, State.DISCONNECTING)
    }
}
