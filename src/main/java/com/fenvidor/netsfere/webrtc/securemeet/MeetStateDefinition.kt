/*
 * Configures the TERMINATED state of the meet state machine: entering runs TerminatedEnterAction,
 * any IDLE event goes through TerminatedIdleTransition, and leaving the state stops the service.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

internal class MeetStateDefinition(
    private val service: SecureMeetService
) : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.TERMINATED>) -> Unit {

        override fun invoke(params: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.TERMINATED>) {
        params.onEnter(TerminatedEnterAction(service))
        params.on(StateMachine.Matcher.any(MeetEvent.IDLE::class.java), TerminatedIdleTransition(params))
        params.onExit(MeetStateExitAction(service))
    }
}
