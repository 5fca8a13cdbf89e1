/*
 * Configures INIT_VALIDATION: entering it asks the service to validate the meeting URL, and the
 * three handled events route the machine to IDENTIFICATION, ERROR or VALIDATED.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

class InitValidationStateDefinition(private val service: SecureMeetService) :
    (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.INIT_VALIDATION>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.INIT_VALIDATION>) {
        // Runs each time the machine enters this state, before any of the events below are
        // handled.
        state.onEnter {
            service.validateMeetingURL()
        }

        state.on(StateMachine.Matcher.any(MeetEvent.IDENTIFY::class.java)) {
            with(state) { transitionTo(MeetState.IDENTIFICATION) }
        }

        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java)) {
            with(state) { transitionTo(MeetState.ERROR) }
        }
        // ACCEPTED skips IDENTIFICATION and goes straight to VALIDATED.
        state.on(StateMachine.Matcher.any(MeetEvent.ACCEPTED::class.java)) {
            with(state) { transitionTo(MeetState.VALIDATED) }
        }
    }
}
