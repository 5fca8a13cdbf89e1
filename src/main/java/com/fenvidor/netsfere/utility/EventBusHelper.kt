/*
 * Wraps the default EventBus so callers register, unregister and post through one object. init
 * must run before anything first calls EventBus.getDefault, because installDefaultEventBus throws
 * if a default instance already exists; it turns off logging of missing subscribers and of
 * subscriber exceptions.
 */
package com.fenvidor.netsfere.utility

import org.greenrobot.eventbus.EventBus

/**
 * Helper class to manage event bus.
 */
object EventBusHelper {
    
    private var enableDebug = true

    private var verboseDebug = true

    fun init() {
        EventBus.builder()
            .logNoSubscriberMessages(false)
            .logSubscriberExceptions(false)
            .installDefaultEventBus()
    }

    fun register(subscriber: Any) {
        // Checking isRegistered first means registering twice does nothing, where EventBus itself
        // would throw.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun post(event: Any?) {
        log("post", event)
        EventBus.getDefault().post(event)
    }

    /**
     * Sticky events are kept per event class, so getStickyEvent can later return the last one
     * posted.
     */
    fun postSticky(event: Any?) {
        log("postSticky", event)
        EventBus.getDefault().postSticky(event)
    }

    fun postNoLog(event: Any?) {
        EventBus.getDefault().post(event)
    }

    fun <T> getStickyEvent(eventType: Class<T>): T? {
        return EventBus.getDefault().getStickyEvent(eventType)
    }

    fun log(postName: String, event: Any?) {
    }
}
