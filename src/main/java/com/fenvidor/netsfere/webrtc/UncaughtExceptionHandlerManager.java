/*
 * The constructor saves the current default handler, registers it as the first entry and installs
 * itself as the default. The saved handler therefore always runs last, and every later
 * registration runs before it.
 */
package com.fenvidor.netsfere.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a component run its own clean-up when the app crashes: the handlers registered here run,
 * newest first, before the crash goes on to the handler that was installed before, which is put
 * back by unregister.
 */
public class UncaughtExceptionHandlerManager implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler originalHandler;
    private final List<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();

    public UncaughtExceptionHandlerManager() {
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // registerHandler skips a null previous default, so in that case only the handlers added
        // later run.
        registerHandler(originalHandler);
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void registerHandler(Thread.UncaughtExceptionHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public void unregister() {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Walks from the end of the list. With the original at index 0 and A then B added, the
        // order is B, A, then the original.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            try {
                handlers.get(i).uncaughtException(thread, throwable);
            } catch (Throwable handlerFailure) {
                // A handler that throws is printed and passed over, so the remaining handlers,
                // including the original, still run.
                handlerFailure.printStackTrace();
            }
        }
    }
}
