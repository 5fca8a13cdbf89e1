package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * Configures the [MeetState.HANDOVER] state within the meet state machine.
 * The only transition out of this state is termination.
 */
internal object HandoverStateConfig : (StateMachine.GraphBuilder.StateDefinitionBuilder) -> Unit {

    /**
     * There is no enter action here; HANDOVER only waits for TERMINATE.
     */
    override fun invoke(state: StateMachine.GraphBuilder.StateDefinitionBuilder) {
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), HandoverTerminateTransition(state))
    }
}
