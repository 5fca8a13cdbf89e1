package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.VALIDATED] state when a [MeetEvent.HANDOVER] event occurs.
 * This leads to the [MeetState.HANDOVER] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class ValidatedHandoverTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.VALIDATED>): (MeetState.VALIDATED, MeetEvent.HANDOVER) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * HANDOVER is reachable only from VALIDATED, so a handover event in any earlier state is never
     * matched to this transition.
     */
    override fun invoke(validatedState: MeetState.VALIDATED, it: MeetEvent.HANDOVER): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { validatedState.transitionTo(MeetState.HANDOVER) }
}
