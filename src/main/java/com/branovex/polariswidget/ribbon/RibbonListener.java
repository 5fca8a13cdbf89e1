/*
 * Callbacks for ribbon collapse and expand, backstage menu touches and control touches with their
 * command id.
 */
package com.branovex.polariswidget.ribbon;

import android.view.View;

public interface RibbonListener {
    public abstract void onBeforeRibbonCollapse();
    public abstract void onBeforeRibbonExpand();
    public abstract void onBackStageMenuTouched();
    void onRibbonControlTouched(View v, String commandId);
}
