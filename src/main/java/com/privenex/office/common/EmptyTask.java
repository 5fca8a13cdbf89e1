/*
 * A Runnable whose run method does nothing at all.
 */
package com.privenex.office.common;

class EmptyTask implements Runnable {
	EmptyTask(LicenseManager owner, Exception error) {
	}

	public void run() {
	}
}
