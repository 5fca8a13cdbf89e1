/*
 * Shared singleton object; all its behaviour is inherited unchanged from BaseNoDataObservable.
 */
package com.fenvidor.netsfere.observer

object SubmitResetPasswordResponseError : BaseNoDataObservable()
