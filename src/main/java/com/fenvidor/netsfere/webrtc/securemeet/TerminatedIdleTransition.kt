package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.TERMINATED] state when a [MeetEvent.IDLE] event occurs.
 * This leads back to the [MeetState.IDLE] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class TerminatedIdleTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.TERMINATED>): (MeetState.TERMINATED, MeetEvent.IDLE) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * IDLE is reachable only from TERMINATED, so the disconnect in its enter action always runs
     * before returning to idle.
     */
    override fun invoke(terminatedState: MeetState.TERMINATED, it: MeetEvent.IDLE): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { terminatedState.transitionTo(MeetState.IDLE) }
}
