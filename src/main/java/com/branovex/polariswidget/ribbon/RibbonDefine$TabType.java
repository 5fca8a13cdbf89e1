/*
 * Enumerates the three kinds of ribbon tab: default, contextual and modal.
 */
package com.branovex.polariswidget.ribbon;

public enum RibbonDefine$TabType {
    DEFAULT,
    CONTEXTUAL,
    MODAL
}
