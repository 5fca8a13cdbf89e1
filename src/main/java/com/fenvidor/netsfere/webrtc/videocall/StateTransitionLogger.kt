package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.tinder.StateMachine

/**
 * Watches state machine transitions and mirrors each valid target state into the service's call
 * model, then sends that model out.
 */
internal class StateTransitionLogger(private val service: VideoCallService, private val builder: StateMachine.GraphBuilder<State, Event, VideoCallService>) : Function1<StateMachine.Transition<State, Event, VideoCallService>, Unit> {
    override fun invoke(transition: StateMachine.Transition<State, Event, VideoCallService>) {
        when {
            // Only valid transitions are handled; invalid ones are neither sent nor logged.
            transition is StateMachine.Transition.Valid -> {
                // With no call model, nothing is sent, but the transition is still logged.
                if (service.videoCallModel != null) {
                    // RECONNECTING and IDLE are never sent out, so receivers of the model keep the
                    // last other state.
                    if (transition.toState != State.RECONNECTING && transition.toState != State.IDLE) {
                        service.videoCallModel?.state = transition.toState as State
                        // The model is updated before it is sent, so the message carries the new
                        // state.
                        service.sendMessage(service.videoCallModel)
                    }
                }
                NetsfereLog.d(builder.getTAG(),
                        "Transiting from state = ${transition.fromState} to state = ${transition.toState}", false)
            }
        }
    }
}
