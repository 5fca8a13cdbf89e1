package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Transition for the [MeetState.VALIDATED] state when a [MeetEvent.ERROR] event occurs.
 * This leads to the [MeetState.ERROR] state.
 *
 * @param state The [StateMachine.GraphBuilder.StateDefinitionBuilder] for the state machine.
 */
internal class ValidatedErrorTransition(private val state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.VALIDATED>) : (MeetState.VALIDATED, MeetEvent.ERROR) -> StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> {
    /**
     * Errors after validation go to ERROR, whose only handled event is TERMINATE, so recovery
     * requires a terminate and then an idle event.
     */
    override fun invoke(validatedState: MeetState.VALIDATED, it: MeetEvent.ERROR): StateMachine.Graph.State.TransitionTo<MeetState, SecureMeetService> = with(state) { validatedState.transitionTo(MeetState.ERROR) }
}
