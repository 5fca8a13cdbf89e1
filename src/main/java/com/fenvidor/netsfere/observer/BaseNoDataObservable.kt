/*
 * Broadcasts a payload-free notification named after the concrete subclass, logging each raise
 * first.
 */
package com.fenvidor.netsfere.observer

import com.fenvidor.netsfere.utility.DebugUtility

import java.util.Observable

abstract class BaseNoDataObservable: Observable() {

    fun raise() {
        // java.util.Observable delivers nothing unless setChanged runs before notifyObservers.
        setChanged()
        val notificationName = this::class.java.simpleName
        DebugUtility.logNotification("$notificationName (no data)" ,DebugUtility.getCallingFunction(true, true),null)
        notifyObservers(Object())
    }
}
