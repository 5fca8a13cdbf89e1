/*
 * Each call sets the changed flag and passes the point array itself, not a copy, to every
 * observer, so they all see the same object.
 */
package com.privenex.office.evengine;

import java.util.Observable;

/**
 * Hands the selected object's points (OnObjectPoints) to its observers, such as the ribbon's
 * editor update observer.
 */
public class EvObjectPointsObservable extends Observable {

	public void notifyObjectPoints(EV$EDITOR_OBJECT_POINTARRAY pointArray) {
		setChanged();
		notifyObservers(pointArray);
	}
}
