/*
 * Posts ribbon messages onto the creating thread's Looper and passes each one to
 * RibbonContextManager.dispatchMessage. It holds the manager only weakly, so queued messages are
 * dropped once the manager has been collected.
 */
package app.ribbon.contextual;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RibbonHandler extends Handler {
	private final WeakReference managerRef;

	public RibbonHandler(RibbonContextManager manager) {
		this.managerRef = new WeakReference(manager);
	}

	public void handleMessage(Message msg) {
		RibbonContextManager manager = (RibbonContextManager) this.managerRef.get();
		if (manager != null) {
			RibbonContextManager.dispatchMessage(manager, msg);
		}
	}
}
