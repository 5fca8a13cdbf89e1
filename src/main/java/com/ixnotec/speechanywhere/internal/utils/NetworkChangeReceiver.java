/*
 * Turns each connectivity broadcast into a single connected or not-connected flag for one
 * listener. The receiver keeps no state besides that listener, so every broadcast is judged afresh
 * from the active network.
 */
package com.ixnotec.speechanywhere.internal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity broadcast and tells its listener whether the device is connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Told on each connectivity change whether a network is connected now.
     */
    public interface INetworkChangeEventListener {
        void onNetworkChanged(boolean connected);
    }

    private INetworkChangeEventListener _listener;

    /**
     * A null listener stops the notifications.
     */
    public void setListener(INetworkChangeEventListener listener) {
        _listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the broadcast is dropped before the connectivity service is even
        // queried.
        if (_listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null active network counts as disconnected, and so does a network that exists but does
        // not report itself connected.
        _listener.onNetworkChanged(activeNetwork != null && activeNetwork.isConnected());
    }
}
