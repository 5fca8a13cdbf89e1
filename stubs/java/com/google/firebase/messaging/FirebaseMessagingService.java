/*
 * Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService: the service a push
 * delivery starts. A delivery is an Intent whose string extras are the message data (priority in the
 * extras "priority"/"originalPriority", 1 = high); each is handed to onMessageReceived. A new token
 * given to onNewToken becomes the installation's token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.setApplicationContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.equals("priority") && !key.equals("originalPriority")) {
                    data.put(key, (String) value);
                }
            }
            int priority = extras.getInt("priority", RemoteMessage.PRIORITY_NORMAL);
            int originalPriority = extras.getInt("originalPriority", priority);
            onMessageReceived(new RemoteMessage(data, priority, originalPriority));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Only logs the data in this stub; the library's onMessageReceived has an empty body.
     */
    public void onMessageReceived(RemoteMessage message) {
        android.util.Log.d("FirebaseMessaging", "message without a handler: " + message.getData());
    }

    /**
     * Saves the token here; the library's onNewToken has an empty body.
     */
    public void onNewToken(String token) {
        getSharedPreferences(FirebaseMessaging.PREFS, Context.MODE_PRIVATE).edit()
                .putString(FirebaseMessaging.KEY_TOKEN, token).apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
