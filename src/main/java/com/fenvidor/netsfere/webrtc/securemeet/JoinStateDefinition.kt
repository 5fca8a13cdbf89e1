/*
 * Singleton definition of JOIN: a VALIDATE event leads to INIT_VALIDATION, where URL validation
 * begins, and an ERROR event leads to ERROR.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

object JoinStateDefinition : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.JOIN>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.JOIN>) {
        state.on(StateMachine.Matcher.any(MeetEvent.VALIDATE::class.java)) {
            with(state) { transitionTo(MeetState.INIT_VALIDATION) }
        }
        // Any other event leaves JOIN unchanged, since no handler here matches it.
        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java)) {
            with(state) { transitionTo(MeetState.ERROR) }
        }

    }
}
