/*
 * Shows a long toast naming the license manager's current stage and the exception's class, using
 * the application context the license manager holds statically.
 */
package com.privenex.office.common;

import android.widget.Toast;

class ErrorToast implements Runnable {
	final LicenseManager owner;
	final Exception error;

	ErrorToast(LicenseManager owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	public void run() {
		Toast.makeText(LicenseManager.appContext, "req:" + owner.stage + "\n[" + error.getClass().getName() + "]", Toast.LENGTH_LONG).show();
	}
}
