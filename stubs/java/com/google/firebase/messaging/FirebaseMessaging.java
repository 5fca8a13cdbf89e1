/*
 * Stand-in for com.google.firebase:firebase-messaging's FirebaseMessaging (push delivery is a remote
 * Google service that needs a google-services configuration; it cannot run here). It hands out this
 * installation's registration token: a random id made once and kept in the app's preferences. A push
 * sent to that token (deliver) starts the app's push service (the service for MESSAGING_EVENT in its
 * manifest) with the message data as string extras, as Google Play services does on a device.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {

    static final String PREFS = "firebase_messaging_standin";
    static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;
    private static Context applicationContext;

    /**
     * The app context the token is kept under when no application is current; FirebaseMessagingService
     * sets it when created.
     */
    public static synchronized void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        Context context = currentApplication();
        if (context == null) {
            context = applicationContext;
        }
        if (context == null) {
            return Tasks.forException(new IllegalStateException("no application context for the push token"));
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            // A random id made on the device; the library's token is issued by the FCM backend and
            // may be refreshed by it.
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }

    /**
     * Delivers a data message sent to this token: if it is this installation's, the app's push
     * service is started (on the main thread) with the data and the priority (RemoteMessage.PRIORITY_*).
     */
    public static void deliver(String token, Map<String, String> data, int priority) {
        Context context = currentApplication() != null ? currentApplication() : applicationContext;
        if (context == null || token == null || !token.equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_TOKEN, null))) {
            return;
        }
        // The push service is started directly here; on a device messages arrive through Google
        // Play services, and the library has no deliver method.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return;
        }
        intent.setClassName(context, services.get(0).serviceInfo.name);
        data.forEach(intent::putExtra);
        intent.putExtra("priority", priority).putExtra("originalPriority", priority);
        new Handler(Looper.getMainLooper()).post(() -> context.startService(intent));
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
