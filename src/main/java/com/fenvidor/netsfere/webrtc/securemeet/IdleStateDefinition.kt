package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.webrtc.StateMachine

/**
 * State definition for idle: the only event it reacts to is JOIN, which moves to the JOIN state.
 */
object IdleStateDefinition : (StateMachine.GraphBuilder.StateDefinitionBuilder) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder.StateDefinitionBuilder) {
        state.on(StateMachine.Matcher.any(MeetEvent.JOIN::class.java)) { from, _ ->
            state.transitionTo(from, MeetState.JOIN)
        }
    }
}
