/*
 * Declares a single callback that reports which ribbon control view was clicked, together with its
 * tag.
 */
package com.branovex.polariswidget.ribbon;

import android.view.View;

public interface RibbonActionListener {
    void onNotifyRibbonControlClicked(View v, String tag);
}
