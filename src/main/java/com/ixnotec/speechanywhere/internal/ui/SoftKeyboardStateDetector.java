/*
 * Guesses whether the soft keyboard is open from the visible height of the speech controller area.
 * Each OnVisibleVuiControllerDimensions call recomputes the flag that isKeyboardOpen returns,
 * which is false before the first call.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.content.Context;
import android.graphics.Rect;

import com.ixnotec.speechanywhere.internal.Logger;

public class SoftKeyboardStateDetector {

    Context _applicationContext;
    private boolean _isOpen = false;

    public SoftKeyboardStateDetector(Context context) {
        // Keeps the application context, from which the display height is read.
        _applicationContext = context.getApplicationContext();

        Logger.t("GUI", "SoftKeyboardStateDetector constructor");
    }

    private boolean shortened() {
        return false;
    }

    public void OnVisibleVuiControllerDimensions(Rect rect, int speechBarHeight) {
        Logger.t("GUI", "OnVisibleVuiControllerDimensions rect.height() = " +  rect.height());
        _isOpen = shortened() || significantlyShorterThanScreen(rect.height(), speechBarHeight);
    }
    private boolean significantlyShorterThanScreen(int height, int speechBarHeight) {
        int screenHeight = _applicationContext.getResources().getDisplayMetrics().heightPixels;
        int compensatedScreenHeight = screenHeight - speechBarHeight;

        Logger.t("GUI", "significantlyShorterThanScreen height = " + height + ", screenHeight=" + screenHeight+ ", speechBarHeight=" + speechBarHeight + ", compensatedScreenHeight=" + compensatedScreenHeight);

        // Counts as open below 85% of screen height minus speech bar height: with a 2000-pixel
        // screen and a 200-pixel bar, a height of 1500 gives 0.83 and counts as open, while 1600
        // gives 0.89 and does not.
        if ((double)height / (double)compensatedScreenHeight < 0.85) {
            Logger.t("GUI", "returning true");
            return true;
        }

        Logger.t("GUI", "returning false");
        return false;
    }

    public boolean isKeyboardOpen() {
        return _isOpen;
    }
}
