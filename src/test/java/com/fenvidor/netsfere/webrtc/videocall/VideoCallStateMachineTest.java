/*
 * A test that reads the service's private stateMachine field by reflection and then drives the
 * machine directly with events, so no call, network or screen takes part. Each test builds its own
 * service, so the machines share no state between tests.
 */
package com.fenvidor.netsfere.webrtc.videocall;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tinder.StateMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The machine VideoCallService builds from the project's state, transition and action classes
 * carries an outgoing call from IDLE to CONNECTED, and a hangup takes it back to IDLE through
 * DISCONNECTING, whose enter action runs the service's teardown.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStateMachineTest {

    /**
     * The lookup depends on the field being named stateMachine, so renaming it makes
     * getDeclaredField throw NoSuchFieldException, and the cast is unchecked because of generic
     * erasure.
     */
    @SuppressWarnings("unchecked")
    private static StateMachine<State, Event, VideoCallService> machineOf(VideoCallService service) throws Exception {
        Field field = VideoCallService.class.getDeclaredField("stateMachine");
        field.setAccessible(true);
        return (StateMachine<State, Event, VideoCallService>) field.get(service);
    }

    @Test
    public void outgoingCallGoesFromIdleToConnectedAndBackOnHangup() throws Exception {
        // Calling create() runs the service's onCreate before the field is read.
        VideoCallService service = Robolectric.buildService(VideoCallService.class).create().get();
        StateMachine<State, Event, VideoCallService> machine = machineOf(service);
        assertSame(State.IDLE.INSTANCE, machine.getState());

        // The three events DIAL, CONNECT and ACCEPT move the machine one state each: DIALING, then
        // CONNECTING, then CONNECTED.
        machine.transition(Event.DIAL.INSTANCE);
        assertSame(State.DIALING.INSTANCE, machine.getState());
        machine.transition(Event.CONNECT.INSTANCE);
        assertSame(State.CONNECTING.INSTANCE, machine.getState());
        machine.transition(Event.ACCEPT.INSTANCE);
        assertSame(State.CONNECTED.INSTANCE, machine.getState());

        // A single HANGUP call is enough to land back in IDLE.
        machine.transition(Event.HANGUP.INSTANCE);
        assertSame(State.IDLE.INSTANCE, machine.getState());
    }

    @Test
    public void eventsTheCurrentStateDoesNotHandleLeaveItAsItIs() throws Exception {
        StateMachine<State, Event, VideoCallService> machine =
                machineOf(Robolectric.buildService(VideoCallService.class).create().get());
        machine.transition(Event.DIAL.INSTANCE);
        // RING only comes once the room is reached; while dialing it is refused.
        assertTrue(machine.transition(Event.RING.INSTANCE) instanceof StateMachine.Transition.Invalid);
        // The refused event also leaves the state where it was.
        assertSame(State.DIALING.INSTANCE, machine.getState());
    }
}
