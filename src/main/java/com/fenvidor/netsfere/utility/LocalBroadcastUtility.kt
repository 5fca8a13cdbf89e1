/*
 * Wraps LocalBroadcastManager so in-process components can register, unregister and send
 * broadcasts keyed only by an action string.
 */
package com.fenvidor.netsfere.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object LocalBroadcastUtility {

    fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver, eventName: String) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(broadcastReceiver, IntentFilter(eventName))
    }

    fun unregisterReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Logs and drops the broadcast when context is null rather than throwing; the public overload
     * always passes a non-null context.
     */
    private fun sendBroadcast(context: Context?, eventName: String, intent: Intent) {
        if (context == null) {
            NetsfereLog.e(TAG, "Could not send broadcast for $eventName, context is null", true)
            return
        }
        NetsfereLog.i(TAG, "Sending broadcast for $eventName", true)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    /**
     * The intent carries no extras, so receivers get only the action named by eventName.
     */
    fun sendBroadcast(context: Context, eventName: String) {
        val intent = Intent(eventName)
        sendBroadcast(context, eventName, intent)
    }
}
