package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal object DialingStateSetup : Function1<StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DIALING>, Unit> {
    /**
     * From DIALING the call either reaches the room (CONNECTING) or ends via DISCONNECTING or
     * ERROR; other events have no transition registered here.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DIALING>) {
        val connectTransition: DialingConnectTransition = DialingConnectTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.CONNECT::class.java), connectTransition)
        val hangupTransition: DialingHangupTransition = DialingHangupTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.HANGUP::class.java), hangupTransition)
        val disconnectTransition: DialingDisconnectTransition = DialingDisconnectTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.DISCONNECT::class.java), disconnectTransition)
        val errorTransition: DialingErrorTransition = DialingErrorTransition(builder)
        builder.on(StateMachine.Matcher.any(Event.ERROR::class.java), errorTransition)
    }
}
