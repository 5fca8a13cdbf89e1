/*
 * Adds mobile view mode drawing to the base callbacks: a draw notice, and a bitmap requested by
 * page and page alignment.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

public interface EngineListener$EngineMobileViewListener extends EngineListener$EngineBaseListener {
	
	public abstract void OnDrawBitmapForMobileViewMode();
	public abstract Bitmap getBitmapForMobileViewMode(int page, int pageAlign);

}
