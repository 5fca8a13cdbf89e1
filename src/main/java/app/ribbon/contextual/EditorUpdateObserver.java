/*
 * Reacts to editor notifications by working out which contextual ribbon tab fits the current
 * selection and asking the manager to queue the matching update and show messages. Documents that
 * are not supported only get an empty update, and only when they are pdf or image. View mode 1
 * shows the view-mode toolbar. Otherwise, when the pen type is 0 and the payload is a point array,
 * a tab code is derived. A new code goes to selectContextualTab and returns at once; an unchanged
 * code refreshes that type's quick-access toolbar and may add an animation update.
 */
package app.ribbon.contextual;

import com.privenex.office.evengine.EV$EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EvInterface;

import java.util.Observable;
import java.util.Observer;

class EditorUpdateObserver implements Observer {
    final RibbonContextManager manager;

    EditorUpdateObserver(RibbonContextManager manager) {
        this.manager = manager;
    }

    public void update(Observable observable, final Object data) {
        // When disabled, nothing is queued at all; dispatchMessage also checks the flag for
        // messages already queued.
        if (!manager.disabled) {
            if (!RibbonContextManager.isSupportedDocument(manager)) {
                if ("pdf".equalsIgnoreCase(manager.documentType) || "image".equalsIgnoreCase(manager.documentType)) {
                    manager.sendUpdate("");
                }
            } else if (manager.viewMode != 1) {
                // Any nonzero pen type makes the whole notification be ignored, so none of the
                // later branches runs while a pen is active.
                int penType = EvInterface.getInterface().IGetPenType();
                if (penType != 0) {
                    return;
                }
                if (data instanceof EV$EDITOR_OBJECT_POINTARRAY) {
                    int tabCode;
                    EV$EDITOR_OBJECT_POINTARRAY pointArray = (EV$EDITOR_OBJECT_POINTARRAY) data;

                    int objectType = pointArray.ptObjRange.nObjectType;

                    // The checks run in priority order: caret, then more than one object, then a
                    // table-cell selection, then the raw object type. For example, two objects
                    // selected with no caret give nMultiObj 2, which yields 113, and
                    // selectContextualTab maps that to qatMultiple.
                    if (RibbonContextManager.isCaretVisible(manager)) {
                        tabCode = RibbonContextManager.caretTabCode(manager);
                    } else if (pointArray.nMultiObj > 1) {
                        tabCode = 113;
                    } else if (RibbonContextManager.isTableCellSelected(manager)) {
                        tabCode = 131;
                    } else {
                        tabCode = objectType;
                    }

                    // currentType changes only when selectContextualTab accepts the code, so an
                    // unknown code is retried on the next event. objectType is stored either way.
                    if (manager.currentType != tabCode) {
                        if (manager.selectContextualTab(tabCode, objectType)) {
                            manager.currentType = tabCode;
                        }
                        manager.objectType = objectType;
                        return;
                    }

                    if (manager.currentType == 132) {
                        manager.sendUpdate("");
                        manager.sendShowContextual("qatCaret");
                    } else if (manager.currentType == 3) {
                        // Only width and height are compared. A start of (10,10) and end of
                        // (50,30), followed by (20,20) and (60,40), is 40x20 both times, so a
                        // moved selection of the same size triggers nothing.
                        if (RibbonContextManager.isSelectionChanged(manager, pointArray.ptObjRange.startPoint, pointArray.ptObjRange.endPoint)) {
                            // The new corners are stored so that the next event compares against
                            // this selection.
                            RibbonContextManager.setSelectionRect(manager, pointArray.ptObjRange.startPoint, pointArray.ptObjRange.endPoint);
                            manager.sendUpdate("");
                            manager.sendShowContextual("qatTextMark");
                        }
                    } else if (manager.currentType == 2 || manager.currentType == 4 || manager.currentType == 27) {
                        // An update is sent only when bit 0x100 or bit 0x8000 of the cell status
                        // is set.
                        int cellStatus = EvInterface.getInterface().IGetBWPCellStatusInfo();
                        if ((cellStatus & 0x100) != 0 || (0x8000 & cellStatus) != 0)
                            manager.sendUpdate("");
                    } else if (manager.currentType == 0 && EvInterface.getInterface().IGetPenType() != 0) {
                        manager.sendUpdate("");
                        manager.sendShowContextual("qatPen");
                    } else if (manager.currentType == 1) {
                        manager.sendUpdate("");
                        if (EvInterface.getInterface().IGetPenType() == 0) {
                            manager.sendShowContextual("qatCell");
                        }
                    } else if (manager.currentType == 113) {
                        manager.sendUpdate("");
                        manager.sendShowContextual("qatMultiple");
                    } else if (manager.currentType == 512) {
                        manager.sendUpdate("contextualShape");
                        manager.sendShowContextual("qatShape");
                    }

                    // ppt
                    if (EvInterface.getInterface().IIsSlideShow() == false) {
                        // This step runs after every same-type pass, even one where no branch
                        // matched. It is skipped when the tab changed, because of the early return
                        // above.
                        int nAniCount = EvInterface.getInterface().IGetFrameAnimation_Count();
                        if (nAniCount > 0) {
                            manager.sendUpdate("animation");
                        }
                    }
                }
            } else {
                // View mode 1 bypasses all selection handling and always ends on the view-mode
                // toolbar.
                manager.sendUpdate("");
                manager.sendShowContextual("qatViewMode");
            }
        }
    }
}
