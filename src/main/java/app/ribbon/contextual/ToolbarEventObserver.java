/*
 * Turns integer toolbar events into ribbon messages. Events 5 and 6 clear or set
 * headerFooterVisible and queue an empty update. Event 9 queues hiding the modal, and event 10
 * queues showing "modalHeaderFooter". Data that is not an Integer, and any other code, are ignored
 * without queuing anything.
 */
package app.ribbon.contextual;

import java.util.Observable;
import java.util.Observer;

class ToolbarEventObserver implements Observer {
    final RibbonContextManager manager;

    ToolbarEventObserver(RibbonContextManager manager) {
        this.manager = manager;
    }

    public void update(Observable observable, Object data) {
        if (data instanceof Integer) {
            int eventType = ((Integer) data).intValue();
            switch (eventType) {
                case 5:
                    manager.headerFooterVisible = false;
                    manager.sendUpdate("");
                    return;
                case 6:
                    manager.headerFooterVisible = true;
                    manager.sendUpdate("");
                    return;
                case 9:
                    RibbonContextManager.sendHideModal(manager);
                    return;
                case 10:
                    RibbonContextManager.sendShowModal(manager, "modalHeaderFooter");
                    return;
                default:
                    return;
            }
        }
    }
}
