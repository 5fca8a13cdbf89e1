/*
 * Declares a single callback that is fired when a ribbon drop-down is dismissed.
 */
package com.branovex.polariswidget.ribbon;

public interface DropDownDismissListener {
    void onDismissRibbonDropDown();

}
