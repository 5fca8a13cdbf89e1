/*
 * Assigns the window's display cutout mode field, which exists only from Android 9, so callers
 * check the SDK version first.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import android.view.WindowManager;

public abstract class WindowLayoutParamsHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

}
