package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal object IdleStateDefinition : (StateDefinitionBuilder<State, Event, VideoCallService>) -> Unit {
    override fun invoke(stateBuilder: StateDefinitionBuilder<State, Event, VideoCallService>) {
        stateBuilder.on<Event.CONNECT>(IdleConnectTransition(stateBuilder))
        stateBuilder.on<Event.HANGUP>(IdleHangupTransition(stateBuilder))
        stateBuilder.on<Event.DISCONNECT>(IdleDisconnectTransition(stateBuilder))
        stateBuilder.on<Event.ERROR>(IdleErrorTransition(stateBuilder))
    }
}
