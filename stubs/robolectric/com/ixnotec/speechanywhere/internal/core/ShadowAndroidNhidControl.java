/*
 * Stand-in for the native side of AndroidNhidControl in the speech SDK's native core
 * (libcom_ixnotec_speechanywhere_internal.so, which can't be had); see SpeechCoreStandIn.
 */
package com.ixnotec.speechanywhere.internal.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * initializeNative gives the Java object a native handle, by which the core later finds it.
 */
@Implements(value = AndroidNhidControl.class, isInAndroidSdk = false)
public class ShadowAndroidNhidControl {
    @RealObject
    private AndroidNhidControl realObject;

    @Implementation
    protected long initializeNative() {
        return SpeechCoreStandIn.newHandle(realObject);
    }
}
