/*
 * Stand-in for Microsoft App Center's AppCenter (com.microsoft.appcenter:appcenter, not on Maven Central;
 * its back end is a remote service). start() starts the given services (Analytics, Crashes) locally;
 * the user id is kept for the crash reports.
 */
package com.microsoft.appcenter;

import android.app.Application;

import com.microsoft.appcenter.crashes.Crashes;

public final class AppCenter {

    private static volatile String userId;
    private static volatile boolean started;

    private AppCenter() {
    }

    @SafeVarargs
    public static void start(Application application, String appSecret, Class<?>... services) {
        started = true;
        for (Class<?> service : services) {
            if (service == Crashes.class) {
                Crashes.start(application);
            }
        }
    }

    public static boolean isConfigured() {
        return started;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
