/*
 * Configures the DISCONNECTING state, which tears the call down on entry and then waits for a
 * DISCONNECT or DISCONNECTED event.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

class VideoCallStateDisconnecting(private val service: VideoCallService) :
    (StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DISCONNECTING>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.DISCONNECTING>) {
        with(state) {
            onEnter {
                // Runs each time the machine enters this state, whether it came from CONNECTED,
                // BUSY or RINGING.
                service.disconnect()
            }

            on<Event.DISCONNECT> {
                // DISCONNECT passes through DISCONNECTED, which needs a further DISCONNECTED event
                // to reach IDLE, while the next handler goes to IDLE directly.
                transitionTo(State.DISCONNECTED)
            }

            on<Event.DISCONNECTED> {
                transitionTo(State.IDLE)
            }
        }
    }
}
