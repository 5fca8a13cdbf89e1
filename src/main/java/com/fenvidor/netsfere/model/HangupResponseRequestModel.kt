/*
 * Mutable data holder for two ids, a status, a status message, an email and a nullable untyped
 * list.
 */
package com.fenvidor.netsfere.model

data class HangupResponseRequestModel(
    var id: String,
    var netStreamId: String,
    var status: String,
    var statusMessage: String,
    var busyList: ArrayList<*>?,
    var emailId: String
)
