/*
 * updatePhoneState maps each phase to the locks that should be held, and set acquires or releases
 * a lock only when that differs from its current state.
 */
package com.fenvidor.netsfere.webrtc.locks;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the wake locks a call needs for its phase: a CPU lock while it is set up or torn down, the
 * screen on while the user has to act (ringing, video), and the proximity lock that turns the screen
 * off at the ear during an audio call.
 */
public class LockManager {

    public enum PhoneState { IDLE, PROCESSING, INTERACTIVE, IN_CALL, IN_VIDEO }

    private final PowerManager.WakeLock partialLock;
    private final PowerManager.WakeLock fullLock;
    private final PowerManager.WakeLock proximityLock;

    @SuppressWarnings("deprecation")
    public LockManager(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        partialLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "netsfere:partial");
        fullLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "netsfere:full");
        // On devices without proximity support this lock is null, so IN_CALL holds only the CPU
        // lock.
        proximityLock = powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                ? powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "netsfere:proximity") : null;
        // Without reference counting, one release frees a lock however many times it was acquired,
        // which matches the isHeld checks in set.
        partialLock.setReferenceCounted(false);
        fullLock.setReferenceCounted(false);
        if (proximityLock != null) {
            proximityLock.setReferenceCounted(false);
        }
    }

    /**
     * PROCESSING holds only the CPU lock, INTERACTIVE and IN_VIDEO also keep the screen on,
     * IN_CALL adds the proximity lock, and IDLE releases everything. The method is synchronized so
     * two threads cannot interleave acquires and releases.
     */
    public synchronized void updatePhoneState(PhoneState state) {
        set(partialLock, state != PhoneState.IDLE);
        set(fullLock, state == PhoneState.INTERACTIVE || state == PhoneState.IN_VIDEO);
        if (proximityLock != null) {
            set(proximityLock, state == PhoneState.IN_CALL);
        }
    }

    private static void set(PowerManager.WakeLock lock, boolean held) {
        if (held && !lock.isHeld()) {
            // Acquired without a timeout, so the lock stays held until a later state releases it.
            lock.acquire();
        } else if (!held && lock.isHeld()) {
            lock.release();
        }
    }
}
