package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Configures the connecting state within the meet state machine.
 * It handles the transitions on MFA, accepted, error and terminate events.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class ConnectingStateConfig(private val service: SecureMeetService): (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDENTIFICATION>) -> Unit {

    /**
     * Registers one enter action and four transitions; any event type not matched here is left to
     * the state machine's unmatched-event handling, since this state names no other handler.
     */
    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDENTIFICATION>) {
        state.onEnter(IdentificationEnterHandler(service))

        state.on(StateMachine.Matcher.any(MeetEvent.MFA::class.java), IdentificationMfaTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.ACCEPTED::class.java), IdentificationAcceptedTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java), IdentificationErrorTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), IdentificationTerminateTransition(state))
    }
}
