/*
 * Maps an MFA event received in IDENTIFICATION to a transition into the MFA state, through the
 * state builder that owns transitionTo.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

class IdentificationMfaTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDENTIFICATION>) : (MeetState.IDENTIFICATION, MeetEvent.MFA) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    override fun invoke(from: MeetState.IDENTIFICATION, event: MeetEvent.MFA) =
        with(state) { from.transitionTo(MeetState.MFA) }
}
