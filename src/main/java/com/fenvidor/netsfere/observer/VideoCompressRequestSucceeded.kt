/*
 * One shared BaseObservable instance whose registered observers receive its notifications.
 */
package com.fenvidor.netsfere.observer

object VideoCompressRequestSucceeded : BaseObservable()
