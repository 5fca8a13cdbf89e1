/*
 * Declares an empty abstract class; it defines no fields or methods.
 */
package com.ixnotec.speechanywhere.internal;

public abstract class VuiController$$ExternalSyntheticApiModelOutline3 {
}
