/*
 * Maps an ACCEPTED event received in IDENTIFICATION to a transition into VALIDATED.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

class IdentificationAcceptedTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDENTIFICATION>) : (MeetState.IDENTIFICATION, MeetEvent.ACCEPTED) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * transitionTo belongs to the state builder, hence with(state); the event's contents are
     * ignored.
     */
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.ACCEPTED) =
        with(state) { from.transitionTo(MeetState.VALIDATED) }
}
