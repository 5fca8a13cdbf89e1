package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.ERROR] state when a [MeetEvent.TERMINATE] event occurs.
 * This leads to the [MeetState.TERMINATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class ErrorTerminateTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.ERROR>): (MeetState.ERROR, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * ERROR cannot return to IDLE directly; it must pass through TERMINATED so the service is
     * disconnected first.
     */
    override fun invoke(errorState: MeetState.ERROR, it: MeetEvent.TERMINATE): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { errorState.transitionTo(MeetState.TERMINATED) }
}
