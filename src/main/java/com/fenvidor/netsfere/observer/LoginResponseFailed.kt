/*
 * Singleton BaseNoDataObservable with a mutable errorCode that starts as "InvLog".
 */
package com.fenvidor.netsfere.observer

object LoginResponseFailed: BaseNoDataObservable()
{

   public var errorCode = "InvLog"

}
