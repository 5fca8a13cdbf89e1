/*
 * Maps an ERROR event received in IDENTIFICATION to a transition into the ERROR state; the event's
 * contents are not read.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

class IdentificationErrorTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDENTIFICATION>) : (MeetState.IDENTIFICATION, MeetEvent.ERROR) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.ERROR) = with(state) { from.transitionTo(MeetState.ERROR) }
}
