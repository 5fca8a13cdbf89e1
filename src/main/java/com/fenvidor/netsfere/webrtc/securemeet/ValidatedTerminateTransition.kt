package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.VALIDATED] state when a [MeetEvent.TERMINATE] event occurs.
 * This leads to the [MeetState.TERMINATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class ValidatedTerminateTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.VALIDATED>) : (MeetState.VALIDATED, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * Terminating from VALIDATED goes through TERMINATED, whose enter action disconnects the
     * service, so any join activity started here is followed by a disconnect.
     */
    override fun invoke(validatedState: MeetState.VALIDATED, it: MeetEvent.TERMINATE): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { validatedState.transitionTo(MeetState.TERMINATED) }
}
