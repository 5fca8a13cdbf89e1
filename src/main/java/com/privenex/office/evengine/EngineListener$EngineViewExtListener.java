/*
 * Adds one callback to the view listener, asking for a page thumbnail to be drawn.
 */
package com.privenex.office.evengine;

public interface EngineListener$EngineViewExtListener extends EngineListener$EngineViewListener {
    public abstract void onDrawGetPageThumbnail(int page);
}
