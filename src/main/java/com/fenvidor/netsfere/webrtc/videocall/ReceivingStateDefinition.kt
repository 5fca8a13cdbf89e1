/*
 * Wires RECEIVING so that CONNECT leads on to CONNECTING and BUSY and ERROR go to their matching
 * states. No hangup or disconnect handler is registered here.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.GraphBuilder

internal object ReceivingStateDefinition : (GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECEIVING>) -> Unit {
    override fun invoke(stateBuilder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECEIVING>) {
        stateBuilder.on<Event.CONNECT>(ReceivingConnectTransition(stateBuilder))
        stateBuilder.on<Event.BUSY>(ReceivingBusyTransition(stateBuilder))
        stateBuilder.on<Event.ERROR>(ReceivingErrorTransition(stateBuilder))
    }
}
