package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.utility.reflectionToString

import java.lang.reflect.Modifier

/**
 * Base class (view model) for view models
 */
open class BaseViewModel : ViewModel() {

    /**
     * toString
     *
     * Make a String representation of this instance
     *
     * @return String representation of this instance
     */
    override fun toString(): String {
        // The filter returns true to exclude a field, so the output lists only non-static fields
        // declared directly on the runtime class. For example, a subclass's own fields appear, and
        // fields inherited from any superclass do not.
        return reflectionToString(this) { field ->
            // set filter
            // exclude static and extended fields
            (Modifier.isStatic(field!!.modifiers) ||
                (field.declaringClass != this@BaseViewModel::class.java))
        }
    }
}
