/*
 * Runs a single background worker thread for an NginxRunnable, reached through a lazily created
 * singleton. Starting creates and starts the thread only when none exists. Stopping interrupts it,
 * sets the runnable's exit flag, calls its disconnect, then clears both references so the next
 * start builds fresh ones. useThread is a constant true, so every public call takes the thread
 * path.
 */
package com.fenvidor.netsfere.manager.api;

import androidx.work.WorkManager;

import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

public class NginxConnection {
    private final WorkManager workManager = null;
    /**
     * Set together with thread on start and cleared together on stop.
     */
    private NginxRunnable runnable;
    private Thread thread;
    private static NginxConnection instance;
    private final boolean useThread = true;

    private NginxConnection(){
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static NginxConnection getInstance(){
        if (instance == null)
            instance = new NginxConnection();
        return instance;
    }

    public void startStreamReader(){
        if (useThread)
            startThreadRunnable();
    }

    public void stopStreamReader(){
        if (useThread)
            stopThreadRunnable();
    }

    public boolean isProcessing(){
        if (useThread)
            return isThreadRunnableProcessing();
        return false;
    }

    private void startThreadRunnable(){
        DebugUtility.logCallingFunction("NginxConnection");
        // A second start while a thread is held only logs, keeping one worker per start/stop
        // cycle.
        if (thread != null){
            DebugUtility.printDebug("NginxConnection", "startThreadRunnable: Worker thread already exists: " + thread.getId());
            return;
        }
        runnable = new NginxRunnable();
        thread = new Thread(runnable);
        long threadId = thread.getId();
        // Name carries the id, e.g. "ChangeLogSubmitter-42".
        thread.setName("ChangeLogSubmitter-"+threadId);
        try {
            thread.start();
        } catch (IllegalThreadStateException e){
            NetsfereLog.e("NginxConnection", "startThreadRunnable: could not process changelog: " + e.getMessage(), e, false);
        }
        DebugUtility.printDebug("NginxConnection", "startThreadRunnable: Started new worker thread: "+threadId);
    }

    private void stopThreadRunnable(){
        DebugUtility.logCallingFunction("NginxConnection");
        if (thread != null) {
            DebugUtility.printDebug("NginxConnection", "stopThreadRunnable: killing worker thread: "+thread.getId());
            thread.interrupt();
            runnable.setExit(true);
            runnable.disconnectFromBackground();
        }
        else
            DebugUtility.printDebug("NginxConnection", "stopThreadRunnable: worker thread already killed");
        // Cleared even when no thread existed, so stopping twice is harmless.
        runnable = null;
        thread = null;
    }

    private boolean isThreadRunnableProcessing(){
        if (runnable == null)
            return false;
        return runnable.isProcessing();
    }

}
