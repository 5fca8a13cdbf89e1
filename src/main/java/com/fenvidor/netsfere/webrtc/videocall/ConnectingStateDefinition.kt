package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal object ConnectingStateDefinition : (StateDefinitionBuilder<State, Event, VideoCallService>) -> Unit {
    override fun invoke(stateBuilder: StateDefinitionBuilder<State, Event, VideoCallService>) {
        stateBuilder.on<Event.RING>(ConnectingRingTransition(stateBuilder))
        stateBuilder.on<Event.ACCEPT>(ConnectingAcceptTransition(stateBuilder))
        stateBuilder.on<Event.HANGUP>(ConnectingHangupTransition(stateBuilder))
        stateBuilder.on<Event.DISCONNECT>(ConnectingDisconnectTransition(stateBuilder))
        stateBuilder.on<Event.RECONNECTED>(ConnectingReconnectedTransition(stateBuilder))
        stateBuilder.on<Event.ERROR>(ConnectingErrorTransition(stateBuilder))
    }
}
