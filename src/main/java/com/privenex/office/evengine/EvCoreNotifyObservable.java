/*
 * Each call marks the observable as changed and then passes the notify code, boxed as an Integer,
 * to every observer; without setChanged() Observable would skip the notification.
 */
package com.privenex.office.evengine;

import java.util.Observable;

/**
 * Hands each engine core notification code (OnCoreNotify) to its observers, such as the ribbon's
 * toolbar event observer.
 */
public class EvCoreNotifyObservable extends Observable {

	public void notifyCoreNotification(int nNotifyCode) {
		setChanged();
		notifyObservers(Integer.valueOf(nNotifyCode));
	}
}
