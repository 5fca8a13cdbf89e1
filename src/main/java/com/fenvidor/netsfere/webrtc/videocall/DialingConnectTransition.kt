/*
 * Builds the state machine transition that moves a call from DIALING to CONNECTING when a CONNECT
 * event arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class DialingConnectTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DIALING>) :
    Function2<State.DIALING, Event.CONNECT, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.DIALING, event: Event.CONNECT): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // The transitionTo helper belongs to the state definition builder, so with(builder) brings
        // it into scope; the event's contents are not used.
        return with(builder) { state.transitionTo(State.CONNECTING) }
    }
}
