/*
 * Singleton notification with no payload, raised through the parameterless BaseNoDataObservable
 * raise.
 */
package com.fenvidor.netsfere.observer

object ChangePasswordResponseDownloaded: BaseNoDataObservable() {
}
