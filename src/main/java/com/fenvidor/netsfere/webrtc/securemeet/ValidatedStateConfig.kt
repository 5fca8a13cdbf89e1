package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Configures the [MeetState.VALIDATED] state within the meet state machine.
 * This state represents that Multi-Factor Authentication was successful and it waits for the handover,
 * termination or an error.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class ValidatedStateConfig(private val service: SecureMeetService) : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.VALIDATED>) -> Unit {

    /**
     * Unlike MFA, this state also accepts HANDOVER; the enter action is registered first so it
     * belongs to the state before any transition can leave it.
     */
    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.VALIDATED>) {
        state.onEnter(ValidatedEnterAction(service))
        state.on(StateMachine.Matcher.any(MeetEvent.HANDOVER::class.java), ValidatedHandoverTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), ValidatedTerminateTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java), ValidatedErrorTransition(state))
    }
}
