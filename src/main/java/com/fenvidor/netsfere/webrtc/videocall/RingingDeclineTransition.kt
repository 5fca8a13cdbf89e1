/*
 * A DECLINE during RINGING ends the call attempt by moving to DISCONNECTING instead of to IDLE.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

internal class RingingDeclineTransition(
    private val builder: GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RINGING>
) : (State.RINGING, Event.DECLINE) -> TransitionTo<State, VideoCallService> {
    override fun invoke(state: State.RINGING, event: Event.DECLINE): TransitionTo<State, VideoCallService> {
        // DISCONNECTING is the same target that hangup uses, so both exits share one teardown
        // path.
        return with(builder) { state.transitionTo(State.DISCONNECTING) }
    }
}
