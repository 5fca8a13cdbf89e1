package com.fenvidor.netsfere;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part of each test: on a device every start of the app is a new process, while
 * Robolectric creates the Application again in the same JVM. AppDelegate.onCreate installs the
 * default EventBus, which a process may do once, so the previous test's bus is dropped first.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> eventBus = Class.forName("org.greenrobot.eventbus.EventBus", true,
                    Thread.currentThread().getContextClassLoader());
            Field defaultInstance = eventBus.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
