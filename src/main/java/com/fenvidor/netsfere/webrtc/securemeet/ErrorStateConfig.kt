package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

/**
 * Configures the [MeetState.ERROR] state within the meet state machine.
 * This state is entered when an error event occurs.
 */
internal object ErrorStateConfig : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.ERROR>) -> Unit {
    /**
     * No enter action; ERROR only waits for a TERMINATE event.
     */
    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.ERROR>) {
        state.on(StateMachine.Matcher.any(MeetEvent.TERMINATE::class.java), ErrorTerminateTransition(state))
    }
}
