package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * Validation begins on entry; the outcome event picks identification, acceptance or error.
 */
class InitValidationStateDefinition(private val service: SecureMeetService) :
    (StateMachine.GraphBuilder.StateDefinitionBuilder) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder.StateDefinitionBuilder) {
        // Runs on every entry into this state, so re-entering triggers validation again.
        state.onEnter { _, _ ->
            service.validateMeetingURL()
        }

        state.on(StateMachine.Matcher.any(MeetEvent.IDENTIFY::class.java)) { from, _ ->
            state.transitionTo(from, MeetState.IDENTIFICATION)
        }

        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java)) { from, _ ->
            state.transitionTo(from, MeetState.ERROR)
        }
        // ACCEPTED skips identification and goes straight to VALIDATED.
        state.on(StateMachine.Matcher.any(MeetEvent.ACCEPTED::class.java)) { from, _ ->
            state.transitionTo(from, MeetState.VALIDATED)
        }
    }
}
