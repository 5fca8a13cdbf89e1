package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The machine VideoCallService builds from the project's state, transition and action classes
 * carries an outgoing call from IDLE to CONNECTED, and a hangup takes it back to IDLE through
 * DISCONNECTING, whose enter action runs the service's teardown.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallStateMachineTest {

    @Suppress("UNCHECKED_CAST")
    private fun machineOf(service: VideoCallService): StateMachine<State, Event, VideoCallService> =
        VideoCallService::class.java.getDeclaredField("stateMachine").let {
            it.isAccessible = true
            it.get(service) as StateMachine<State, Event, VideoCallService>
        }

    @Test
    fun outgoingCallGoesFromIdleToConnectedAndBackOnHangup() {
        val service = Robolectric.buildService(VideoCallService::class.java).create().get()
        val machine = machineOf(service)
        assertSame(State.IDLE, machine.state)

        machine.transition(Event.DIAL)
        assertSame(State.DIALING, machine.state)
        machine.transition(Event.CONNECT)
        assertSame(State.CONNECTING, machine.state)
        machine.transition(Event.ACCEPT)
        assertSame(State.CONNECTED, machine.state)

        machine.transition(Event.HANGUP)
        assertSame(State.IDLE, machine.state)
    }

    @Test
    fun eventsTheCurrentStateDoesNotHandleLeaveItAsItIs() {
        val machine = machineOf(Robolectric.buildService(VideoCallService::class.java).create().get())
        machine.transition(Event.DIAL)
        // RING only comes once the room is reached; while dialing it is refused.
        assertTrue(machine.transition(Event.RING) is StateMachine.Transition.Invalid)
        assertSame(State.DIALING, machine.state)
    }
}
