package com.fenvidor.netsfere.observer

/**
 * Raised with no payload.
 */
object PollVoteSuccess : BaseNoDataObservable()
