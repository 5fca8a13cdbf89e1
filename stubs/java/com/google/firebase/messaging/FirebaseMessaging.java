/*
 * Stand-in for com.google.firebase:firebase-messaging's FirebaseMessaging (push delivery is a remote
 * Google service that needs a google-services configuration; it cannot run here). It hands out this
 * installation's registration token: a random id made once and kept in the app's preferences.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    static final String PREFS = "firebase_messaging_standin";
    static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;
    private static Context applicationContext;

    /**
     * The app context the token is kept under; FirebaseMessagingService sets it when created.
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
        Context context = applicationContext;
        if (context == null) {
            context = currentApplication();
        }
        if (context == null) {
            return Tasks.forException(new IllegalStateException("no application context for the push token"));
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
