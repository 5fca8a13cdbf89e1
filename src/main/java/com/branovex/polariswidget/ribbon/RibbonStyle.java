/*
 * Lists the three ribbon display styles a caller can choose from.
 */
package com.branovex.polariswidget.ribbon;

public enum RibbonStyle {
    RIBBON_SIMPLE_STYLE,
    RIBBON_CATEGORY_STYLE,
    RIBBON_CATEOGRY_HIDDEN_STYLE
}
