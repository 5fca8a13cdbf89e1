package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.HANDOVER] state when a [MeetEvent.TERMINATE] event occurs.
 * This leads to the [MeetState.TERMINATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class HandoverTerminateTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.HANDOVER>): (MeetState.HANDOVER, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * Handover can end only through termination, which triggers the TERMINATED enter action and so
     * disconnects the service.
     */
    override fun invoke(handoverState: MeetState.HANDOVER, it: MeetEvent.TERMINATE): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { handoverState.transitionTo(MeetState.TERMINATED) }
}
