/*
 * Builds the state machine transition that moves a call from DIALING to ERROR when an ERROR event
 * arrives.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

internal class DialingErrorTransition(private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DIALING>) :
    Function2<State.DIALING, Event.ERROR, StateMachine.Graph.State.TransitionTo<State, VideoCallService>> {
    override fun invoke(state: State.DIALING, event: Event.ERROR): StateMachine.Graph.State.TransitionTo<State, VideoCallService> {
        // Entering ERROR triggers the error state's enter action, which asks the service to
        // disconnect.
        return with(builder) { state.transitionTo(State.ERROR) }
    }
}
