/*
 * Both fields are nullable and default to null, so a key missing from a frame leaves its field
 * null.
 */
package com.fenvidor.netsfere.model

/**
 * One frame of the AI ticket socket, serialized with Gson: the request type under "id" and its
 * payload (an attachment chunk) under "data".
 */
class AiTicketDataModel {
    var id: String? = null
    var data: String? = null
}
