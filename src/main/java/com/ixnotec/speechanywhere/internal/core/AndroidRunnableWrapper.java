/*
 * Timer task holding a long handle that run passes to the native Run method. The static block
 * loads the native library before any instance is built.
 */
package com.ixnotec.speechanywhere.internal.core;

import java.util.TimerTask;

/**
 * Timer task that runs a native runnable.
 *
 */
public class AndroidRunnableWrapper extends TimerTask {

  long runnable;

  static {
    System.loadLibrary("com_ixnotec_speechanywhere_internal");
   }

  public AndroidRunnableWrapper(long runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  public void run() {
    this.Run(this.runnable);
  }

  public native void Run(long runnable);
}
