/*
 * When a java.util.Timer runs this task, the two native handles given at construction are passed
 * back to native code.
 */
package com.ixnotec.speechanywhere.internal.core;

import java.util.TimerTask;

public class AndroidTaskTimerWrapper extends TimerTask {
    long listener;
    long timer;
    public AndroidTaskTimerWrapper(long listener, long timer){
        this.listener = listener;
        this.timer = timer;
    }
    @Override
    public void run() {
        Run(listener, timer);
    }
    public native void Run(long listener, long timer);

    static {
        System.loadLibrary("com_ixnotec_speechanywhere_internal");
    }
}
