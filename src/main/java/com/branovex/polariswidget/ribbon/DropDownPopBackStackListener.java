/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.branovex.polariswidget.ribbon;

public interface DropDownPopBackStackListener {

}
