/*
 * Handles each notification that a thumbnail was rendered by fetching the result with
 * Commands.Thumbnail. A failed or empty fetch sends null to the listener. A response matching the
 * queue head removes that head, which stops the dispatcher re-posting it. If it is internal, it
 * then becomes a framed ThumbnailItem in the page map and the view refreshes; if it is external,
 * it replaces currentBitmap and goes to the listener. An unmatched response is used only when it
 * is external.
 */
package com.privenex.viewer.thumbnail;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.Commands;

import java.util.Observable;
import java.util.Observer;

class ThumbnailObserver implements Observer {

    final ThumbnailManager manager;

    ThumbnailObserver(ThumbnailManager manager) {
        this.manager = manager;
    }

    @Override
    public void update(Observable o, Object arg) {
        Bundle response = new Bundle();

        if (!manager.commandManager.fetch(Commands.Thumbnail, response).isHandled() || response.isEmpty()) {
            if(manager.listener != null) {
                manager.listener.sendBitmap(null);
            }
        }
        else if(manager.active && ThumbnailManager.isSamePage(manager, (Bundle) manager.requestQueue.peek(), response)) {
            manager.requestQueue.poll();

            String type = response.getString("type");
            if(type.equalsIgnoreCase("internal")) {
                ThumbnailItem item = new ThumbnailItem();
                int page = response.getInt("current-page");
                item.setIndex(page);
                item.setCurrent(page == manager.currentPage);

                Bitmap bitmap = response.getParcelable("bitmap");
                item.setBitmap(ThumbnailManager.createFramedBitmap(manager, bitmap, item.isCurrent()));

                // The entry is keyed by the notification argument, unboxed here, so arg must be a
                // non-null Integer or this line throws.
                manager.thumbnails.put((int) arg, item);

                if(manager.view != null) {
                    manager.view.refresh();
                }
            }
            else {
                if(manager.currentBitmap != null && !manager.currentBitmap.isRecycled()) {
                    manager.currentBitmap.recycle();
                    manager.currentBitmap = null;
                }

                manager.currentBitmap = response.getParcelable("bitmap");
                int page = response.getInt("current-page");

                if(manager.listener != null) {
                    manager.listener.sendBitmap(manager.currentBitmap);
                }
            }
        }
        else {
            // Unmatched internal responses are dropped without touching the queue or the page map.
            String type = response.getString("type");
            if(type.equalsIgnoreCase("external")) {
                if(manager.currentBitmap != null && !manager.currentBitmap.isRecycled()) {
                    manager.currentBitmap.recycle();
                    manager.currentBitmap = null;
                }

                manager.currentBitmap = response.getParcelable("bitmap");
                int page = response.getInt("current-page");

                if(manager.listener != null) {
                    manager.listener.sendBitmap(manager.currentBitmap);
                }
            }
        }
    }
}
