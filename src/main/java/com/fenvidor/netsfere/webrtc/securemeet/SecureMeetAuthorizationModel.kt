/*
 * Immutable authorization data; name and orgName are private, so outside code cannot read them
 * directly.
 */
package com.fenvidor.netsfere.webrtc.securemeet

data class SecureMeetAuthorizationModel(
    val clientAuthToken: String,
    val emailId: String,
    private val name: String,
    val netStreamId: String,
    private val orgName: String
)
