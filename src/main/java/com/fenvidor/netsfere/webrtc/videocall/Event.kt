/*
 * Lists the call events as a closed set of singleton objects, so a when over Event can be
 * exhaustive without an else branch.
 */
package com.fenvidor.netsfere.webrtc.videocall

sealed class Event {
    object DIAL : Event()
    object RECEIVE : Event()
    object CONNECT : Event()
    object RING : Event()
    object ACCEPT : Event()
    object DECLINE : Event()
    object DISCONNECT : Event()
    object DISCONNECTED : Event()
    object ERROR : Event()
    object RECONNECT : Event()
    object RECONNECTED : Event()
    object HANGUP : Event()
    /**
     * BUSY is the only abstract case, so only its subclasses can be created and a when must match
     * it with is.
     */
    abstract class BUSY : Event()

}
