/*
 * Passes messages to the license manager's handler while holding the manager only weakly, so
 * queued messages do not keep it alive.
 */
package com.privenex.office.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {

    private final WeakReference ownerRef;

    public WeakHandler(LicenseManager owner) {
        ownerRef = new WeakReference(owner);
    }

    public void handleMessage(Message msg) {

        LicenseManager owner = (LicenseManager) ownerRef.get();
        // Once the manager has been collected, messages are dropped silently.
        if (owner == null) {
            return;
        }

        LicenseManager.onLicenseMessage(owner, msg);
    }
}
