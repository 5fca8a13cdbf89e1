/*
 * Handles messages for a SlideShowView on the given Looper: what 1 makes the presenter's
 * surfaceView visible, what 2 calls setGlVisible(false), and any other code is ignored.
 */
package com.privenex.viewer.slide;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class ControlHandler extends Handler {

    final SlideShowView presenter;

    ControlHandler(SlideShowView presenter, Looper looper) {
        // super(looper) binds message delivery to that looper's thread, so these view changes run
        // there.
        super(looper);

        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch(msg.what) {
            case 1:
                this.presenter.surfaceView.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.presenter.setGlVisible(false);
                break;
        }
    }
}
