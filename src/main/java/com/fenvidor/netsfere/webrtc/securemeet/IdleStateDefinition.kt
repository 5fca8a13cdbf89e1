/*
 * Singleton definition of IDLE, whose only handled event is JOIN, leading to the JOIN state.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.tinder.StateMachine

object IdleStateDefinition : (StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDLE>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>.StateDefinitionBuilder<MeetState.IDLE>) {
        // Matcher.any matches every JOIN instance by its class, whatever its fields hold.
        state.on(StateMachine.Matcher.any(MeetEvent.JOIN::class.java)) {
            with(state) { transitionTo(MeetState.JOIN) }
        }
    }
}
