/*
 * Runnable that reports the current selection box to the callback as an AnnotationData with view
 * id 6, but only while the owner's touch state has viewMode 3; in any other mode it does nothing.
 * Because it is a Runnable, it can be posted to run later on the view's thread.
 */
package com.privenex.office.baseframe.touch;

import android.graphics.Point;
import android.graphics.Rect;

import com.privenex.viewer.AnnotationData;

class SelectionRectUpdater implements Runnable {
    final EditorTouchHandler owner;

    SelectionRectUpdater(EditorTouchHandler editorTouchHandler) {
        this.owner = editorTouchHandler;
    }

    public void run() {
        if (this.owner.touchState.viewMode == 3) {
            Rect viewRect = new Rect();
            Point viewPoint = new Point();
            // viewPoint receives the view's global offset, which turns the view-local handle
            // rectangles into global coordinates. For example, a handle left of 40 in a view
            // offset by 100 gives 140.
            this.owner.view.getGlobalVisibleRect(viewRect, viewPoint);
            AnnotationData data = new AnnotationData();
            data.visible = true;
            data.left = this.owner.selection.startHandleRect.left + viewPoint.x;
            // The top edge is taken from startHandleRect.bottom, so the box starts below the start
            // handle.
            data.top = this.owner.selection.startHandleRect.bottom + viewPoint.y;
            data.right = this.owner.selection.endHandleRect.right + viewPoint.x;
            data.bottom = this.owner.selection.endHandleRect.bottom + viewPoint.y;
            this.owner.callback.dispatch(6, 0, 0, 0, 0, data);
        }
    }
}
