/*
 * Returns true from every touch callback, so the view this listener is set on consumes all touch
 * events and they go no further.
 */
package com.privenex.viewer;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final DocumentViewer viewer;

    ConsumeTouchListener(DocumentViewer documentViewer) {
        this.viewer = documentViewer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
