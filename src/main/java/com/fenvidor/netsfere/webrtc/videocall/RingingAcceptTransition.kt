package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

/**
 * Accepting while RINGING moves to CONNECTED, and leaving RINGING is what stops the ringer.
 */
internal class RingingAcceptTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RINGING>
) : (State.RINGING, Event.ACCEPT) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.RINGING, event: Event.ACCEPT): TransitionTo<State, VideoCallService> {
        // The builder receiver lets transitionTo be called, and the side effect stays null.
        return with(builder) { state.transitionTo(State.CONNECTED) }
    }
}
