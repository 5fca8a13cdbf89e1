/*
 * Runnable that keeps a long handle and, when run, passes it to the native Execute method. The
 * static block loads the native library when the class initializes.
 */
package com.ixnotec.speechanywhere.internal.core;

public class AndroidExecutableRunWrapper implements Runnable {

  long executable;
  boolean done;


  static {
    System.loadLibrary("com_ixnotec_speechanywhere_internal");
   }

  public AndroidExecutableRunWrapper(long executable) {
    this.executable = executable;
    done = false;
  }

  @Override
  public void run() {
    this.Execute(this.executable);
  }


  public native void Execute(long executable);

}
