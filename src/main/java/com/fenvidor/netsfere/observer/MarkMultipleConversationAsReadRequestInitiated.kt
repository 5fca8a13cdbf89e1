/*
 * One shared BaseObservable instance; a Kotlin object is created once, on first use.
 */
package com.fenvidor.netsfere.observer

object MarkMultipleConversationAsReadRequestInitiated : BaseObservable()
