package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.MFA] state when a [MeetEvent.ACCEPTED] event occurs.
 * This signifies that Multi-Factor Authentication was successful, leading to the [MeetState.VALIDATED] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class MfaAcceptedTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.MFA>) : (MeetState.MFA, MeetEvent.ACCEPTED) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {

    /**
     * Invoked when a [MeetEvent.ACCEPTED] event occurs in the [MeetState.MFA] state.
     * Transitions to the [MeetState.VALIDATED] state.
     *
     * @param mfaState The current [MeetState.MFA] state instance.
     * @param it The [MeetEvent.ACCEPTED] event that triggered the transition.
     * @return A [StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService>] object indicating the transition to [MeetState.VALIDATED].
     */
    override fun invoke(mfaState: MeetState.MFA, it: MeetEvent.ACCEPTED): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { mfaState.transitionTo(MeetState.VALIDATED) }
}
