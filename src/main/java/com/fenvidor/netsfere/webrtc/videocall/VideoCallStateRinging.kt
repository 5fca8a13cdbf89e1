/*
 * Configures the RINGING state. The entry and exit listeners and the ACCEPT, DECLINE and HANGUP
 * transitions come from ringing helper functions, while DISCONNECT and ERROR are handled inline.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

class VideoCallStateRinging(private val service: VideoCallService) :
    (StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RINGING>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<State.RINGING>) {
        with(state) {
            // ringingEnter(service) and ringingExit(service) are called once, when this builder
            // runs, and the listeners they return run on each entry and exit.
            onEnter(ringingEnter(service))
            onExit(ringingExit(service))

            on<Event.ACCEPT> {
                // it is the matched event; the helper's return value is the transition taken.
                ringingAccept(it)
            }
            on<Event.DECLINE> {
                ringingDecline(it)
            }
            on<Event.HANGUP> {
                ringingHangup(it)
            }

            on<Event.DISCONNECT> {
                transitionTo(State.DISCONNECTING)
            }

            on<Event.ERROR> {
                transitionTo(State.ERROR)
            }
        }
    }
}
