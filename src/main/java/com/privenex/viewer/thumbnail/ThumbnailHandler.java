/*
 * Runs on the main looper and fires each request bundle posted by the dispatcher or by
 * requestThumbnail as a Commands.Thumbnail command, after adding the display density under
 * "density".
 */
package com.privenex.viewer.thumbnail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.office.Commands;

class ThumbnailHandler extends Handler {

    final ThumbnailManager manager;

    ThumbnailHandler(ThumbnailManager manager, Looper mainLooper) {
        super(mainLooper);

        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle request = msg.getData();

        /* Density 추가 */
        float density = manager.context.getResources().getDisplayMetrics().density;
        request.putFloat("density", density);

        manager.commandManager.fire(Commands.Thumbnail, request);
    }
}
