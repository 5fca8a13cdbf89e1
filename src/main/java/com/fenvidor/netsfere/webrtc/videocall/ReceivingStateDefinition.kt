package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine.GraphBuilder.StateDefinitionBuilder

internal object ReceivingStateDefinition : (StateDefinitionBuilder<State, Event, VideoCallService>) -> Unit {
    override fun invoke(stateBuilder: StateDefinitionBuilder<State, Event, VideoCallService>) {
        stateBuilder.on<Event.CONNECT>(ReceivingConnectTransition(stateBuilder))
        stateBuilder.on<Event.BUSY>(ReceivingBusyTransition(stateBuilder))
        stateBuilder.on<Event.ERROR>(ReceivingErrorTransition(stateBuilder))
    }
}
