package com.fenvidor.netsfere.observer

/**
 * Single shared instance; every subscriber observes this same object.
 */
object HandleChunkRequestInitiated : BaseObservable()
