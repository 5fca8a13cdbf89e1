/*
 * Declares native logging calls for the error, warning, info and trace levels, all with the same
 * nine parameters; the static block loads the library so they can bind.
 */
package com.ixnotec.speechanywhere.internal.core;

public class AndroidSdkPalLogger {
    static {
        System.loadLibrary("com_ixnotec_speechanywhere_internal");
    }

    /**
     * Every level shares this parameter order, so changing a call's level only means changing the
     * method name.
     */
    public native void Error(final String source, final String message, final String filename, final String classname, final int pid, final String methodname, final String threadId, final long extraData, final String extra);
    public native void Warning(final String source, final String message, final String filename, final String classname, final int pid, final String methodname, final String threadId, final long extraData, final String extra);
    public native void Info(final String source, final String message, final String filename, final String classname, final int pid, final String methodname, final String threadId, final long extraData, final String extra);
    public native void Trace(final String source, final String message, final String filename, final String classname, final int pid, final String methodname, final String threadId, final long extraData, final String extra);
}
