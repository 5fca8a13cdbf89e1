/*
 * Shared singleton object; all its behaviour is inherited unchanged from BaseObservable.
 */
package com.fenvidor.netsfere.observer

object ResetPasswordPolicyResponseDownloaded : BaseObservable()
