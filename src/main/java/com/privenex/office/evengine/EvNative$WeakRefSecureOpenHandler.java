/*
 * Binds the handler to the main looper in its constructor, so handleMessage always runs on the
 * main thread, whichever thread sent the message.
 */
package com.privenex.office.evengine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of EvNative's secure-file open: once the engine has finished reading a
 * secure file (CloseBufferFile), its message runs EvNative.evNativeHandleMessage. Holds EvNative
 * weakly so a pending message does not keep the engine bridge alive.
 */
public class EvNative$WeakRefSecureOpenHandler extends Handler {

	private final WeakReference<EvNative> mNative;

	public EvNative$WeakRefSecureOpenHandler(EvNative oNative) {
		super(Looper.getMainLooper());
		mNative = new WeakReference<EvNative>(oNative);
	}

	@Override
	public void handleMessage(Message msg) {
		EvNative oNative = mNative.get();
		// If the bridge has already been garbage-collected, the message is dropped without effect.
		if (oNative != null)
			oNative.evNativeHandleMessage(msg);
	}
}
