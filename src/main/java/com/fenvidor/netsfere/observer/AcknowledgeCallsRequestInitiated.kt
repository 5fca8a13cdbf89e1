/*
 * Singleton notification that carries request or response data through the BaseObservable raise
 * helpers.
 */
package com.fenvidor.netsfere.observer

object AcknowledgeCallsRequestInitiated : BaseObservable() {
}
