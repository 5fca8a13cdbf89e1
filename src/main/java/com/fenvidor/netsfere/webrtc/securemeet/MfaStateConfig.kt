package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Configures the [MeetState.MFA] (Multi-Factor Authentication) state within the meet state machine.
 * This state handles the Multi-Factor Authentication processes.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class MfaStateConfig(private val service: SecureMeetService) : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.MFA>) -> Unit {

    /**
     * MFA has no HANDOVER handler, so a handover can only follow after ACCEPTED has moved the
     * machine into VALIDATED first.
     */
    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.MFA>) {
        state.onEnter(MfaEnterAction(service))
        state.on(StateMachine.Matcher.any(MeetEvent.ACCEPTED::class.java), MfaAcceptedTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java), MfaErrorTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), MfaTerminateTransition(state))
    }
}
