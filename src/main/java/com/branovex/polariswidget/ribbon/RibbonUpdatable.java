/*
 * Implemented by ribbon parts that can be refreshed by id, can show or hide modal and contextual
 * content, and can report their active tab.
 */
package com.branovex.polariswidget.ribbon;

public interface RibbonUpdatable {
    void update(String id);

    boolean isContextualShowing();
    void showModal(String contextualId);
    void hideModal();
    void showContextual(String contextualId);
    void hideContextual();

    String getActiveTabId();
}
