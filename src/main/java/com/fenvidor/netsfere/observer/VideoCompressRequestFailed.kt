/*
 * One shared BaseObservable instance that observers register with to be notified.
 */
package com.fenvidor.netsfere.observer

object VideoCompressRequestFailed : BaseObservable()
