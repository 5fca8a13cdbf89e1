/*
 * One app-wide BaseObservable instance that observers register on and are notified through.
 */
package com.fenvidor.netsfere.observer

object UserRemovedFromConversation : BaseObservable()
