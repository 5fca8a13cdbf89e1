/*
 * Boxes the page number as an Integer and sends it after setChanged(), without which Observable
 * would notify no one.
 */
package com.privenex.office.evengine;

import java.util.Observable;

/**
 * Tells thumbnail observers (the viewer's ThumbnailManager) that the engine has drawn a page
 * thumbnail, or, with page 0, that it could not draw one.
 */
public class EvThumbnailObservable extends Observable {

	public void notifyThumbnailState(int nPage) {
		setChanged();
		notifyObservers(Integer.valueOf(nPage));
	}
}
