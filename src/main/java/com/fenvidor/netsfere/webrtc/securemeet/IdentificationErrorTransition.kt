package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * From identification, an ERROR event moves the meeting to ERROR.
 */
class IdentificationErrorTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder) : (MeetState.IDENTIFICATION, MeetEvent.ERROR) -> StateMachine.Graph.State.TransitionTo {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.ERROR) = state.transitionTo(from, MeetState.ERROR)
}
