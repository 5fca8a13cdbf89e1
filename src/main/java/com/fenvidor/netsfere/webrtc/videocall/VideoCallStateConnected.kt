/*
 * Configures the CONNECTED state. HANGUP and DISCONNECT both lead to DISCONNECTING, ERROR leads to
 * ERROR, and RECONNECT leads to RECONNECTING. The injected service is used only to start the
 * reconnect timer.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

class VideoCallStateConnected(private val service: VideoCallService) :
    (StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.CONNECTED>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.CONNECTED>) {
        with(state) {
            on<Event.HANGUP> {
                transitionTo(State.DISCONNECTING)
            }

            on<Event.RECONNECT> {
                // Runs when the RECONNECT event is matched, so the timer has already started
                // before the machine enters RECONNECTING.
                service.startReconnectTimer()
                transitionTo(State.RECONNECTING)
            }

            on<Event.ERROR> {
                transitionTo(State.ERROR)
            }

            on<Event.DISCONNECT> {
                transitionTo(State.DISCONNECTING)
            }
        }
    }
}
