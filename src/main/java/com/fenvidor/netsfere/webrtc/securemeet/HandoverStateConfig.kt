package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Configures the [MeetState.HANDOVER] state within the meet state machine.
 * The only transition out of this state is termination.
 */
internal object HandoverStateConfig : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.HANDOVER>) -> Unit {

    /**
     * There is no enter action here; HANDOVER only waits for TERMINATE.
     */
    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.HANDOVER>) {
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), HandoverTerminateTransition(state))
    }
}
