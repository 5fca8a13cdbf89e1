package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * From identification, ACCEPTED moves the meeting to VALIDATED.
 */
class IdentificationAcceptedTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder) : (MeetState.IDENTIFICATION, MeetEvent.ACCEPTED) -> StateMachine.Graph.State.TransitionTo {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.ACCEPTED) =
        state.transitionTo(from, MeetState.VALIDATED)
}
