package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

internal class MeetStateDefinition(
    private val service: SecureMeetService
) : (StateMachine.GraphBuilder.StateDefinitionBuilder<MeetState, MeetState, MeetEvent>) -> Unit {

        override fun invoke(params: StateMachine.GraphBuilder.StateDefinitionBuilder<MeetState, MeetState, MeetEvent>) {
        params.onEnter(MeetStateEnterAction(service))
        params.on(StateMachine.Matcher.any(MeetEvent.IDLE::class.java), MeetStateIdleAction(params))
        params.onExit(MeetStateExitAction(service))
    }
}
