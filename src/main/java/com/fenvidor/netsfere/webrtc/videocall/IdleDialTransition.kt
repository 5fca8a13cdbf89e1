/*
 * Builds the state machine transition that moves a call from IDLE to DIALING when a DIAL event
 * arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class IdleDialTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>) :
    Function2<State.IDLE, Event.DIAL, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.IDLE, event: Event.DIAL): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // This is the outgoing-call path; IdleStateSetup registers it for DIAL events.
        return with(builder) { state.transitionTo(State.DIALING) }
    }
}
