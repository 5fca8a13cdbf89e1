/*
 * Builds the state machine transition that moves a call from RECONNECTING to DISCONNECTING when a
 * DISCONNECT event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class ReconnectingDisconnectTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECONNECTING>) :
    Function2<State.RECONNECTING, Event.DISCONNECT, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.RECONNECTING, event: Event.DISCONNECT): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // A DISCONNECT while reconnecting gives up the reconnect and ends the call along the same
        // path as HANGUP.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
