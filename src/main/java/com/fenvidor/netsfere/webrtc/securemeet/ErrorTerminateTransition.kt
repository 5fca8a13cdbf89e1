package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * Transition for the [MeetState.ERROR] state when a [MeetEvent.TERMINATE] event occurs.
 * This leads to the [MeetState.TERMINATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class ErrorTerminateTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder): (MeetState.ERROR, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo {
    /**
     * ERROR cannot return to IDLE directly; it must pass through TERMINATED so the service is
     * disconnected first.
     */
    override fun invoke(errorState: MeetState.ERROR, it: MeetEvent.TERMINATE): StateMachine.Graph.State.TransitionTo = with(state) { errorState.transitionTo(MeetState.TERMINATED) }
}
