package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.StateMachine

internal class ErrorStateSetup(private val service: VideoCallService) : Function1<StateMachine.GraphBuilder.StateDefinitionBuilder, Unit> {
    /**
     * The enter action starts the disconnect, and both DISCONNECT and DISCONNECTED then lead
     * straight to DISCONNECTED.
     */
    override fun invoke(builder: StateMachine.GraphBuilder.StateDefinitionBuilder) {
        builder.onEnter(ErrorEnterAction(service))
        val disconnectTransition: ErrorDisconnectTransition = ErrorDisconnectTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.DISCONNECT::class.java), disconnectTransition)
        val disconnectedTransition: ErrorDisconnectedTransition = ErrorDisconnectedTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.DISCONNECTED::class.java), disconnectedTransition)
    }
}
