/*
 * Runs as each test's application state is set up and before its Application is created: it first
 * installs a fallback uncaught-exception handler, then sets four static fields in other libraries
 * to null by reflection. The owning classes then see these fields as unset again, as they would in
 * a fresh process. Each clear stands alone, so their order does not matter.
 */
package com.fenvidor.netsfere;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part of each test: on a device every start of the app is a new process, while
 * Robolectric creates the Application again in the same JVM. AppDelegate.onCreate installs the
 * default EventBus, which a process may do once, so the previous test's bus is dropped first.
 * The document viewer SDK's process-wide instances go too: the PolarisViewer and the
 * LicenseManager with its licence e-mail and context. It also installs the process's default
 * uncaught-exception handler.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Android gives a process a default handler for uncaught exceptions, which App Center's crash
        // reporting hands them on to; a plain JVM has none, and App Center would then end the JVM. This
        // one prints the exception, as the JVM does without a handler.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Installed only when no default handler exists, so a handler that is already set,
            // including this one from an earlier test, is kept.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        // A missing class or field aborts the whole setup with IllegalStateException, so renaming
        // any of these fields makes every test fail.
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        clear("com.branovex.polarisviewersdk.api.PolarisViewer", "sThis");
        clear("com.privenex.office.common.LicenseManager", "instance");
        clear("com.privenex.office.common.LicenseManager", "appContext");
    }

    private static void clear(String className, String fieldName) {
        try {
            // Loaded through the context class loader, with initialization, so the class that the
            // test sandbox runs is the one cleared; its static initializer runs before the set
            // below and cannot refill the field afterwards.
            Class<?> owner = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            Field field = owner.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The null receiver addresses the static field; a failure here is a
            // ReflectiveOperationException, which is wrapped below.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
