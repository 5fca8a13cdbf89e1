/*
 * Holds one shared, untyped, mutable list in a process-wide singleton.
 */
package com.fenvidor.netsfere.webrtc

object CallCache {

    val busyListModels: ArrayList<Any> = ArrayList<Any>()
}
