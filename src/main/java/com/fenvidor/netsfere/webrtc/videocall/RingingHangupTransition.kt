/*
 * HANGUP during RINGING moves the call to DISCONNECTING, which matches how declining behaves.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

internal class RingingHangupTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RINGING>
) : (State.RINGING, Event.HANGUP) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.RINGING, event: Event.HANGUP): TransitionTo<State, VideoCallService> {
        // Only the state changes here; stopping the ringer is left to the RINGING exit action.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
