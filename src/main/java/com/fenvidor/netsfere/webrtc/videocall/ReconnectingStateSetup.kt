/*
 * Defines the RECONNECTING state with three exits: RECONNECTED goes back to CONNECTING, and HANGUP
 * or DISCONNECT goes to DISCONNECTING.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

/**
 * It is a singleton because it needs no service reference.
 */
internal object ReconnectingStateSetup : Function1<StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECONNECTING>, Unit> {
    override fun invoke(builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECONNECTING>) {
        // Any event not registered here, ERROR for example, finds no transition from RECONNECTING.
        val reconnectedTransition: ReconnectedTransition = ReconnectedTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.RECONNECTED::class.java), reconnectedTransition)
        val hangupTransition: ReconnectingHangupTransition = ReconnectingHangupTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.HANGUP::class.java), hangupTransition)
        val disconnectTransition: ReconnectingDisconnectTransition = ReconnectingDisconnectTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.DISCONNECT::class.java), disconnectTransition)
    }
}
