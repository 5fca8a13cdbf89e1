package com.fenvidor.netsfere.utility

/**
 *  Interface for objects that provide a short string representation
 *  for debugging logs.
 */
interface Debuggable {
    /**
     *  Returns a short string representation of the object.
     */
    fun toShortString(): String {
        // Falls back to the full toString() unless an implementer overrides it.
        return toString()
    }
}
