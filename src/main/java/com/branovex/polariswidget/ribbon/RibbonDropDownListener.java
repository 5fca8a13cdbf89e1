/*
 * Callbacks fired when a ribbon drop-down is shown or dismissed.
 */
package com.branovex.polariswidget.ribbon;

public interface RibbonDropDownListener {
    public abstract void onRibbonDropDownShow();
    public abstract void onRibbonDropDownDismiss();
}
