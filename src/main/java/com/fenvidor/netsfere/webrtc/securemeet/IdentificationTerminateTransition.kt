/*
 * Maps a TERMINATE event received in IDENTIFICATION to a transition into TERMINATED; the event
 * carries no data this code reads.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

class IdentificationTerminateTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDENTIFICATION>) : (MeetState.IDENTIFICATION, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.TERMINATE) = with(state) { from.transitionTo(MeetState.TERMINATED) }
}
