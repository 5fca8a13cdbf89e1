package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * Configures the connecting state within the meet state machine.
 * It handles the transitions on MFA, accepted, error and terminate events.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class ConnectingStateConfig(private val service: SecureMeetService): (StateMachine.GraphBuilder.StateDefinitionBuilder) -> Unit {

    /**
     * Registers one enter action and four transitions; any event type not matched here is left to
     * the state machine's unmatched-event handling, since this state names no other handler.
     */
    override fun invoke(state: StateMachine.GraphBuilder.StateDefinitionBuilder) {
        state.onEnter(ConnectingEnterAction(service))

        state.on(StateMachine.Matcher.any(MeetEvent.MFA::class.java), ConnectingMfaTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.ACCEPTED::class.java), ConnectingAcceptedTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java), ConnectingErrorTransition(state))
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), ConnectingTerminateTransition(state))
    }
}
