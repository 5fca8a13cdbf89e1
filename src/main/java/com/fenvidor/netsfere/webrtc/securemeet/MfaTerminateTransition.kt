package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.MFA] state when a [MeetEvent.TERMINATE] event occurs.
 * This leads to the [MeetState.TERMINATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the MFA state machine.
 */
internal class MfaTerminateTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.MFA>) : (MeetState.MFA, MeetEvent.TERMINATE) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {

    /**
     * Invoked when a [MeetEvent.TERMINATE] event occurs in the [MeetState.MFA] state.
     * Transitions to the [MeetState.TERMINATED] state.
     *
     * @param mfaState The current [MeetState.MFA] state instance.
     * @param it The [MeetEvent.TERMINATE] event that triggered the transition.
     * @return A [StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService>] object indicating the transition to [MeetState.TERMINATED].
     */
    override fun invoke(mfaState: MeetState.MFA, it: MeetEvent.TERMINATE): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { mfaState.transitionTo(MeetState.TERMINATED) }
}
