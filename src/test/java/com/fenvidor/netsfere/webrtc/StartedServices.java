package com.fenvidor.netsfere.webrtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app's services as the system runs them: each intent the app starts a service with is handed to
 * that service, which is created the first time. Used as a rule; the services end after the test.
 */
public class StartedServices extends ExternalResource {
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private int startId;

    /** Hands the started intents to their services. */
    @SuppressWarnings("unchecked")
    public void run() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Runs the app (its looper and its services) until the condition holds. */
    public void idleUntil(BooleanSupplier condition, String what) {
        AppOnServer.idleUntil(() -> {
            run();
            return condition.getAsBoolean();
        }, what);
    }

    /**
     * A call service's threads end with the app's process on a device; here the JVM goes on, so a
     * call still running hangs up through the service's own teardown (its reconnect and stats timers
     * would otherwise post to the next test's event bus).
     */
    @Override
    protected void after() {
        for (ServiceController<? extends Service> service : running.values()) {
            if (service.get() instanceof AudioCallService
                    && !"STATE_IDLE".equals(String.valueOf((Object) ReflectionHelpers.getField(service.get(), "callState")))) {
                ReflectionHelpers.callInstanceMethod(service.get(), "disconnect");
            }
            service.destroy();
        }
    }
}
