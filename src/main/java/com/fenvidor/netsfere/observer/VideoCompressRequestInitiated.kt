/*
 * A single app-wide BaseObservable object that observers subscribe to for notifications.
 */
package com.fenvidor.netsfere.observer

object VideoCompressRequestInitiated : BaseObservable()
