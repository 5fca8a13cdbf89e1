/*
 * Builds the state machine transition that moves a call from IDLE to RECEIVING when a RECEIVE
 * event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class IdleReceiveTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.IDLE>) :
    Function2<State.IDLE, Event.RECEIVE, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.IDLE, event: Event.RECEIVE): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // This is the incoming-call path, the counterpart of IdleDialTransition.
        return with(builder) { state.transitionTo(State.RECEIVING) }
    }
}
