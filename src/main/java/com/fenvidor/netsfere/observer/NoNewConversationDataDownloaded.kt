package com.fenvidor.netsfere.observer

/**
 * Raised with no payload.
 */
object NoNewConversationDataDownloaded : BaseNoDataObservable()
