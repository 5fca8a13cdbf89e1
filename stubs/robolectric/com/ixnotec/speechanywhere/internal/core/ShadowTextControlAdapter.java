/*
 * Stand-in for the native side of TextControlAdapter in the speech SDK's native core
 * (libcom_ixnotec_speechanywhere_internal.so, which can't be had); see SpeechCoreStandIn.
 */
package com.ixnotec.speechanywhere.internal.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * InitializeNative gives the Java object a native handle, by which the core later finds it.
 */
@Implements(value = TextControlAdapter.class, isInAndroidSdk = false)
public class ShadowTextControlAdapter {
    @RealObject
    private TextControlAdapter realObject;

    @Implementation
    protected long InitializeNative() {
        return SpeechCoreStandIn.newHandle(realObject);
    }
}
