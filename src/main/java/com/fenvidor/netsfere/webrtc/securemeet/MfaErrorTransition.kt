package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.MFA] state when a [MeetEvent.ERROR] event occurs.
 * This leads to the [MeetState.ERROR] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the MFA state machine.
 */
internal class MfaErrorTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.MFA>) : (MeetState.MFA, MeetEvent.ERROR) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {

    /**
     * Invoked when a [MeetEvent.ERROR] event occurs in the [MeetState.MFA] state.
     * Transitions to the [MeetState.ERROR] state.
     *
     * @param mfaState The current [MeetState.MFA] state instance.
     * @param it The [MeetEvent.ERROR] event that triggered the transition.
     * @return A [StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService>] object indicating the transition to [MeetState.ERROR].
     */
    override fun invoke(mfaState: MeetState.MFA, it: MeetEvent.ERROR): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService>  = with(state) { mfaState.transitionTo(MeetState.ERROR) }
}
