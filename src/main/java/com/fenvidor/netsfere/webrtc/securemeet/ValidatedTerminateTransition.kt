package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * Transition for the [MeetState.VALIDATED] state when a [MeetEvent.TERMINATE] event occurs.
 * This leads to the [MeetState.TERMINATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class ValidatedTerminateTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder) : (MeetState.VALIDATED, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo {
    /**
     * Terminating from VALIDATED goes through TERMINATED, whose enter action disconnects the
     * service, so any join activity started here is followed by a disconnect.
     */
    override fun invoke(validatedState: MeetState.VALIDATED, it: MeetEvent.TERMINATE): StateMachine.Graph.State.TransitionTo = with(state) { validatedState.transitionTo(MeetState.TERMINATED) }
}
