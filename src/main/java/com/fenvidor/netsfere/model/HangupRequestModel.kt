/*
 * Mutable data holder for two ids, a reason, a status message, an email, a nullable untyped list
 * and a flag.
 */
package com.fenvidor.netsfere.model

data class HangupRequestModel(
    var id: String,
    var netStreamId: String,
    var hangupReason: String,
    var statusMessage: String,
    var busyList: ArrayList<*>?,
    var emailId: String,
    var hangupFromRemote: Boolean
)
