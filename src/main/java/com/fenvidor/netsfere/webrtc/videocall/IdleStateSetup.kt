/*
 * Defines the IDLE state. It registers two exits, DIAL to DIALING for outgoing calls and RECEIVE
 * to RECEIVING for incoming ones.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

/**
 * It is a singleton because, unlike the error setup, it needs no service reference.
 */
internal object IdleStateSetup : Function1<StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>, Unit> {
    override fun invoke(builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>) {
        // Each transition object holds the same builder so that it can call transitionTo.
        val dialTransition: IdleDialTransition = IdleDialTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.DIAL::class.java), dialTransition)
        val receiveTransition: IdleReceiveTransition = IdleReceiveTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.RECEIVE::class.java), receiveTransition)
    }
}
