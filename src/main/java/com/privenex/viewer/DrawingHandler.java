/*
 * Handler bound to the given looper. For message code 0 while drawing is off, it reads the
 * parcelled "motion_event" and passes it to DrawingView.selectNoneIfStylus, but only when arg1
 * equals the mode of the current pen type.
 */
package com.privenex.viewer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

class DrawingHandler extends Handler {
    final DrawingView drawingView;

    DrawingHandler(DrawingView drawingView, Looper looper) {
        super(looper);
        this.drawingView = drawingView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !drawingView.drawingEnabled) {
            MotionEvent event = msg.getData().getParcelable("motion_event");

            if (msg.arg1 == drawingView.toPenMode(drawingView.getPenType())) {
                DrawingView.selectNoneIfStylus(drawingView, event);
            }

        }
    }
}
