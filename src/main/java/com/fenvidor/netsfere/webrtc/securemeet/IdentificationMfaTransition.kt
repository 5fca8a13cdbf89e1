package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * From identification, an MFA event moves the meeting to the MFA state.
 */
class IdentificationMfaTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder) : (MeetState.IDENTIFICATION, MeetEvent.MFA) -> StateMachine.Graph.State.TransitionTo {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.MFA) =
        state.transitionTo(from, MeetState.MFA)
}
