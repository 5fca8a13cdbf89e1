/*
 * An ERROR event received while RECEIVING puts the machine into the ERROR state.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

internal class ReceivingErrorTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RECEIVING>
) : (State.RECEIVING, Event.ERROR) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.RECEIVING, event: Event.ERROR): TransitionTo<State, VideoCallService> {
        // No side effect is attached, so entering ERROR runs only whatever that state itself
        // defines.
        return with(builder) { state.transitionTo(State.ERROR) }
    }
}
