/*
 * Declares the events that IDLE responds to: CONNECT, HANGUP, DISCONNECT and ERROR, each sent to
 * its own transition object.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.GraphBuilder

internal object IdleStateDefinition : (GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>) -> Unit {
    override fun invoke(stateBuilder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>) {
        // The state builder is passed into every transition because transitionTo can only be
        // called with it as receiver.
        stateBuilder.on<Event.CONNECT>(IdleConnectTransition(stateBuilder))
        stateBuilder.on<Event.HANGUP>(IdleHangupTransition(stateBuilder))
        stateBuilder.on<Event.DISCONNECT>(IdleDisconnectTransition(stateBuilder))
        stateBuilder.on<Event.ERROR>(IdleErrorTransition(stateBuilder))
    }
}
