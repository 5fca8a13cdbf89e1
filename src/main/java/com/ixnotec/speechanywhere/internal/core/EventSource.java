/*
 * Keeps an ordered list of listeners of any type, lets callers add and remove them, and exposes
 * that list for iterating and notifying.
 */
package com.ixnotec.speechanywhere.internal.core;

import java.util.ArrayList;

public class EventSource<ListenerType> {

  private ArrayList<ListenerType> _listeners;

  public void addListener(ListenerType listener) {
    _listeners.add(listener);
  }

  public void removeListener(ListenerType listener) {
    // ArrayList.remove drops only the first equal entry, so a listener added twice must be removed
    // twice.
    _listeners.remove(listener);
  }

  public Iterable<ListenerType> getListeners() {
    return _listeners;
  }

  // region Constructor
  public EventSource() {
    _listeners = new ArrayList<ListenerType>();
  }
  // endregion
}
