/*
 * Lists the call lifecycle states as singleton objects of a sealed class, so a when over State
 * needs no else branch.
 */
package com.fenvidor.netsfere.webrtc.videocall

sealed class State {
    object IDLE : State()
    object DIALING: State()
    object RECEIVING: State()
    object CONNECTING: State()
    object RINGING: State()
    object CONNECTED: State()
    object BUSY: State()
    object RECONNECTING: State()
    object DISCONNECTING: State()
    object DISCONNECTED: State()
    object ERROR: State()
}
