package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * Transition for the [MeetState.TERMINATED] state when a [MeetEvent.IDLE] event occurs.
 * This leads back to the [MeetState.IDLE] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class TerminatedIdleTransition(private val state: StateMachine.GraphBuilder.StateDefinitionBuilder): (MeetState.TERMINATED, MeetEvent.IDLE) -> StateMachine.Graph.State.TransitionTo {
    /**
     * IDLE is reachable only from TERMINATED, so the disconnect in its enter action always runs
     * before returning to idle.
     */
    override fun invoke(terminatedState: MeetState.TERMINATED, it: MeetEvent.IDLE): StateMachine.Graph.State.TransitionTo = with(state) { terminatedState.transitionTo(MeetState.IDLE) }
}
