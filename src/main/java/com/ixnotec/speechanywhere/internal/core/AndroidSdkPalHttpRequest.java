/*
 * Performs an HTTP request in native code and returns the result as a String.
 */
package com.ixnotec.speechanywhere.internal.core;

public class AndroidSdkPalHttpRequest {
    static {
        System.loadLibrary("com_ixnotec_speechanywhere_internal");
    }

    public native String nativeRequest(String url, HttpMethod method, String body, String headers);
}
