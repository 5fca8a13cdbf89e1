/*
 * Turns each connectivity broadcast into an app-wide event. It ignores the intent's contents and
 * asks SystemUtility whether the network is connected now. It then raises either the
 * internet-available or the internet-not-available observer.
 */
package com.fenvidor.netsfere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvidor.netsfere.observer.InternetAvailableObserver;
import com.fenvidor.netsfere.observer.InternetNotAvailableObserver;
import com.fenvidor.netsfere.utility.SystemUtility;

/**
 * Receiver that Connectivity change in device
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (SystemUtility.isNetworkConnected()) {
            InternetAvailableObserver.INSTANCE.raise();
        } else {
            InternetNotAvailableObserver.INSTANCE.raise();
        }
    }
}
