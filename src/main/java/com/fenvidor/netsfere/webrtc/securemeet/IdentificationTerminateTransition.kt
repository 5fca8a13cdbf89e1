package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * From identification, TERMINATE moves the meeting to TERMINATED.
 */
class IdentificationTerminateTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder) : (MeetState.IDENTIFICATION, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.TERMINATE) = state.transitionTo(from, MeetState.TERMINATED)
}
