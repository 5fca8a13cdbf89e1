/*
 * Defines the ERROR state: entering it disconnects the call through the service, and then a
 * DISCONNECT or a DISCONNECTED event moves it to DISCONNECTED.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class ErrorStateSetup(private val service: VideoCallService) : Function1<StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.ERROR>, Unit> {
    override fun invoke(builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.ERROR>) {
        // Because this runs on entry, the disconnect starts before either exit event can be
        // matched.
        builder.onEnter(ErrorEnterAction(service))
        val disconnectTransition: ErrorDisconnectTransition = ErrorDisconnectTransition(builder)
        // Matcher.any accepts any event of the given class, whatever its contents.
        builder.on(StateMachine.Matcher.any(Event.DISCONNECT::class.java), disconnectTransition)
        val disconnectedTransition: ErrorDisconnectedTransition = ErrorDisconnectedTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.DISCONNECTED::class.java), disconnectedTransition)
    }
}
