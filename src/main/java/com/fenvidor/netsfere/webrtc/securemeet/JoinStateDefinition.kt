package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * From JOIN, VALIDATE starts URL validation and ERROR ends in the error state.
 */
object JoinStateDefinition : (StateMachine.GraphBuilder.StateDefinitionBuilder) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder.StateDefinitionBuilder) {
        state.on(StateMachine.Matcher.any(MeetEvent.VALIDATE::class.java)) { from, _ ->
            state.transitionTo(from, MeetState.INIT_VALIDATION)
        }
        // Any ERROR event, whatever its payload, leads to the ERROR state.
        state.on(StateMachine.Matcher.any(MeetEvent.ERROR::class.java)) { from, _ ->
            state.transitionTo(from, MeetState.ERROR)
        }

    }
}
