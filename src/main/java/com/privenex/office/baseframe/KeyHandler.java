/*
 * Key callback for the view; returning true stops default key handling.
 */
package com.privenex.office.baseframe;

import android.view.KeyEvent;

public interface KeyHandler {
	public boolean onKey(int keyCode, KeyEvent event);
}
