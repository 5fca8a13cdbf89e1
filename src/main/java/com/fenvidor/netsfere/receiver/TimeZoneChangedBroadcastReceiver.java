package com.fenvidor.netsfere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;

/**
 * Time zone changed broadcast receiver; notifies the observers of the time zone change.
 */

public class TimeZoneChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent carries nothing used here; observers must read the new zone themselves.
        TimeZoneChangedObservable.INSTANCE.raise();
    }

}
