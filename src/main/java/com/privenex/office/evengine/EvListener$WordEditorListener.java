package com.privenex.office.evengine;

/**
 * Word editor callbacks. The engine bridge sends this set nothing yet; it is kept so a word editor can be registered with ISetListener.
 */
public interface EvListener$WordEditorListener extends EvListener {
}
