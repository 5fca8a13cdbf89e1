/*
 * Builds the state machine transition that moves a call from RECONNECTING to DISCONNECTING when a
 * HANGUP event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class ReconnectingHangupTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECONNECTING>) :
    Function2<State.RECONNECTING, Event.HANGUP, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.RECONNECTING, event: Event.HANGUP): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // A local hang-up during a reconnect goes through DISCONNECTING, as it does while dialing.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
