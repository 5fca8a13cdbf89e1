/*
 * Registers the six events that CONNECTING reacts to, and hands each transition the same builder
 * so it can call transitionTo. Events that are not listed here have no handler in this state.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.GraphBuilder

internal object ConnectingStateDefinition : (GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.CONNECTING>) -> Unit {
    override fun invoke(stateBuilder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.CONNECTING>) {
        // ACCEPT and RECONNECTED both lead to CONNECTED, while HANGUP and DISCONNECT both lead to
        // DISCONNECTING, so changing one pair means checking the other.
        stateBuilder.on<Event.RING>(ConnectingRingTransition(stateBuilder))
        stateBuilder.on<Event.ACCEPT>(ConnectingAcceptTransition(stateBuilder))
        stateBuilder.on<Event.HANGUP>(ConnectingHangupTransition(stateBuilder))
        stateBuilder.on<Event.DISCONNECT>(ConnectingDisconnectTransition(stateBuilder))
        stateBuilder.on<Event.RECONNECTED>(ConnectingReconnectedTransition(stateBuilder))
        stateBuilder.on<Event.ERROR>(ConnectingErrorTransition(stateBuilder))
    }
}
