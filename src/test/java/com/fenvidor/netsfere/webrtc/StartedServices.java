/*
 * Plays the system's part for the app's started services under Robolectric. run drains the intents
 * the application has started, creates each service class once by name, keeps its
 * ServiceController in running, and delivers every intent through startCommand under a rising
 * start id. idleUntil wraps AppOnServer.idleUntil so that each poll delivers pending starts before
 * it checks the condition. As a JUnit rule, after ends the call services: their hang-up is queued
 * on their own executor thread, that executor is swapped for a shut-down one, and every controller
 * is then destroyed.
 */
package com.fenvidor.netsfere.webrtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService;
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareService;
import com.fenvidor.netsfere.webrtc.videocall.Event;
import com.fenvidor.netsfere.webrtc.videocall.State;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallService;
import com.tinder.StateMachine;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's services as the system runs them: each intent the app starts a service with is handed to
 * that service, which is created the first time. Used as a rule; the services end after the test.
 */
public class StartedServices extends ExternalResource {
    /**
     * Controllers are keyed by the service's class name, one per class, so a second intent for the
     * same service reaches the instance already created rather than a new one.
     */
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    /**
     * Last start id handed out. It is pre-incremented, so the first startCommand gets 1 and each
     * later one, across all services, a higher number.
     */
    private int startId;

    /** Hands the started intents to their services. */
    @SuppressWarnings("unchecked")
    public void run() {
        // Each pass takes one intent off the shadow application's queue of started services. An
        // intent that a service starts while handling another joins the same queue, and this loop
        // picks it up before it ends.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // The intent must carry an explicit component, because its class name is both the map
            // key and the class to load.
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                try {
                    // create() runs onCreate once, before the service's first startCommand.
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    // A component that names no loadable class fails the test instead of being
                    // skipped.
                    throw new AssertionError(e);
                }
                running.put(name, service);
            }
            // withIntent sets the intent the controller passes to onStartCommand, with flags 0.
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Runs the app (its looper and its services) until the condition holds. */
    public void idleUntil(BooleanSupplier condition, String what) {
        // Pending starts are delivered before each check, so a condition can wait on work that a
        // service does only after the app has started it.
        AppOnServer.idleUntil(() -> {
            run();
            return condition.getAsBoolean();
        }, what);
    }

    /**
     * A call service's threads end with the app's process on a device; here the JVM goes on, so the
     * call services (audio, video, screen share) end as with their process: a call still running hangs
     * up through the service's own teardown, run on the service's thread after the socket and timer
     * callbacks already queued there (so a reconnect timer they started is cancelled); then that thread
     * ends, and what sockets, peer connections or timers hand the service later is dropped. Otherwise
     * they would post to the next test's event bus.
     */
    @Override
    protected void after() {
        // Call services get their hang-up first. Every service, whether or not it handles calls,
        // is then destroyed.
        for (ServiceController<? extends Service> service : running.values()) {
            Runnable hangUp = hangUp(service.get());
            if (hangUp != null) {
                // The service's private executor. The hang-up is queued here, so it runs after the
                // tasks already waiting on it.
                ExecutorService thread = ReflectionHelpers.getField(service.get(), "serviceExecutor");
                // what is handed to the service from now on goes to an ended executor, which drops it
                ScheduledThreadPoolExecutor ended = new ScheduledThreadPoolExecutor(0, new ThreadPoolExecutor.DiscardPolicy());
                // It is shut down before it is installed, so execute on it is rejected, and
                // DiscardPolicy drops the task silently instead of throwing.
                ended.shutdown();
                // The swap comes before the hang-up is queued, so whatever the hang-up or later
                // callbacks post to serviceExecutor reaches the ended executor and not the real
                // thread.
                ReflectionHelpers.setField(service.get(), "serviceExecutor", ended);
                thread.execute(hangUp);
                // shutdown still lets the queued tasks finish, with the hang-up last;
                // awaitTermination then waits up to 30 seconds for them.
                thread.shutdown();
                try {
                    if (!thread.awaitTermination(30, TimeUnit.SECONDS)) {
                        // A thread still busy after that time fails the test, and the message
                        // names the service.
                        throw new AssertionError(service.get().getClass().getSimpleName() + "'s thread still running");
                    }
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // destroy runs onDestroy only after the call service's thread has ended, so teardown
            // cannot race the service's own tasks.
            service.destroy();
        }
    }

    /** A call service's hang-up of a call still running, as its teardown does it; null for other services. */
    private static Runnable hangUp(Service service) {
        if (service instanceof AudioCallService) {
            return () -> {
                // Casting to Object makes String.valueOf turn a null state into "null". That
                // string, like any state other than STATE_IDLE, counts as a call still running.
                if (!"STATE_IDLE".equals(String.valueOf((Object) ReflectionHelpers.getField(service, "callState")))) {
                    ReflectionHelpers.callInstanceMethod(service, "disconnect");
                }
            };
        }
        if (service instanceof VideoCallService) {
            // The state machine is read now, on the test thread, and the lambda checks its state
            // later, on the service's thread.
            StateMachine<State, Event, VideoCallService> call = ReflectionHelpers.getField(service, "stateMachine");
            return () -> {
                if (call.getState() != State.IDLE.INSTANCE) {
                    // Only a call that is not idle gets the DISCONNECT event. An idle machine is
                    // left as it is.
                    call.transition(Event.DISCONNECT.INSTANCE);
                }
            };
        }
        if (service instanceof ScreenShareService) {
            // disconnect does nothing once the share is idle or disconnected
            return () -> ReflectionHelpers.callInstanceMethod(service, "disconnect", ClassParameter.from(String.class, "stopped"));
        }
        // Null tells after to destroy the service without touching its executor.
        return null;
    }
}
