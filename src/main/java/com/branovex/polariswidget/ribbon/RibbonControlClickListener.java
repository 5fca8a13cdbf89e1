/*
 * Callback contract for reacting when a ribbon control is clicked.
 */
package com.branovex.polariswidget.ribbon;

public interface RibbonControlClickListener {
    public abstract void onRibbonControlClick();
}
