/*
 * Builds the state machine transition that moves a call from DIALING to DISCONNECTING when a
 * DISCONNECT event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class DialingDisconnectTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DIALING>) :
    Function2<State.DIALING, Event.DISCONNECT, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.DIALING, event: Event.DISCONNECT): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // A DIALING call that gets DISCONNECT goes to DISCONNECTING, the same target as HANGUP;
        // the event's contents are ignored.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
