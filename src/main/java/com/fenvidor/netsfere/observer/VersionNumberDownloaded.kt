/*
 * A single shared BaseObservable object whose registered observers receive its notifications.
 */
package com.fenvidor.netsfere.observer

object VersionNumberDownloaded : BaseObservable()
