/*
 * Handler bound to its creating thread's Looper. It holds its view weakly and passes each message
 * to EvViewerBaseView.dispatchMessage only while the view is still referenced.
 */
package com.privenex.office.baseframe;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ViewHandler extends Handler {
	private final WeakReference viewRef;
	
	public ViewHandler(EvViewerBaseView ref) {
		this.viewRef = new WeakReference(ref);
	}
	
	@Override
	public void handleMessage(Message msg) {
		EvViewerBaseView ref = (EvViewerBaseView) this.viewRef.get();
		if (ref != null) {
			EvViewerBaseView.dispatchMessage(ref, msg);
		}
	}
}
