/*
 * Coordinates thumbnail rendering for the grid and for single-page API requests through one
 * bounded request queue. start reads the page count, fills the page map with an empty entry per
 * page, and starts two threads: a loader that queues internal requests, and a dispatcher that
 * keeps posting the queue head to the main-thread handler, which fires it at the command manager.
 * The observer returned by getObserver fetches each result and matches it against the queue head.
 * It stores framed internal bitmaps in the map for the view and passes external bitmaps to the
 * listener.
 */
package com.privenex.viewer.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;

import com.privenex.office.Commands;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.viewer.DocumentViewer;
import com.branovex.polarisviewersdk.R;
import com.branovex.polarisviewersdk.api.APIResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class ThumbnailManager {

    Context context;

    EvCommandManager commandManager;

    DocumentViewer listener;

    ThumbnailView view;
    /**
     * Values stay null until the observer stores a ThumbnailItem for the page; getThumbnails
     * returns this same instance.
     */
    WeakHashMap thumbnails = new WeakHashMap();
    // Strong references to the page keys so the weak map keeps one entry per page.
    private final List<Integer> pageKeys = new ArrayList<Integer>();
    /**
     * With a capacity of 10, the loader's put blocks at ten pending requests, and
     * requestThumbnail's offerFirst fails once the queue is full.
     */
    BlockingDeque requestQueue = new LinkedBlockingDeque(10);
    /**
     * Bitmap from the latest external request; the observer recycles it before storing the next
     * one.
     */
    Bitmap currentBitmap = null;

    int currentPage;
    private int totalPages;

    /**
     * True only between a successful start and the next reset. While it is false, the observer
     * skips matching against the queue and external requests bypass the queue.
     */
    boolean active = false;

    private ThumbnailLoader loader;
    private ThumbnailDispatcher dispatcher;
    private Observer observer = new ThumbnailObserver(this);

    /**
     * Bound to the main looper, so Commands.Thumbnail is fired on the UI thread whichever thread
     * posted the message.
     */
    Handler handler = new ThumbnailHandler(this, Looper.getMainLooper());

    public ThumbnailManager(Context context) {
        this.context = context;
        this.commandManager = EvCommandManager.getInstance();
    }

    /**
     * Checks the page and size against the engine's current page count. It then puts an "external"
     * request at the queue head, ahead of pending grid requests. For example, pageNum 0 or a page
     * above the total gives FAIL_THUMBNAIL_WRONG_PAGE. SUCCEED_FOR_REQUEST only means the request
     * was queued or posted; the bitmap arrives later through the listener's sendBitmap.
     */
    public APIResult requestThumbnail(int pageNum, int width, int height) {
        Bundle response = new Bundle();
        commandManager.fetch(Commands.PageNumber, response);

        if(response.isEmpty()) {
            return APIResult.FAIL_THUMBNAIL_NOT_AVAILABLE;
        }

        // The -1 default makes a missing "total-page" fail the same check as an empty document.
        totalPages = response.getInt("total-page", -1);
        if(totalPages <= 0) {
            return APIResult.FAIL_THUMBNAIL_NOT_AVAILABLE;
        }

        if(pageNum <= 0 || pageNum > totalPages) {
            return APIResult.FAIL_THUMBNAIL_WRONG_PAGE;
        }

        if(width <= 0) {
            return APIResult.FAIL_THUMBNAIL_WRONG_WIDTH;
        }

        if(height <= 0) {
            return APIResult.FAIL_THUMBNAIL_WRONG_HEIGHT;
        }

        Bundle request = new Bundle();
        request.putString("type", "external");
        request.putInt("current-page", pageNum);
        request.putInt("width", width);
        request.putInt("height", height);

        // When the manager is inactive or the queue is full, the request is posted to the handler
        // directly. Its response then usually does not match the queue head and goes through the
        // observer's branch for unmatched external results.
        if (!active || !requestQueue.offerFirst(request)) {
            Message message = new Message();
            message.setData(request);
            handler.sendMessage(message);
        }

        return APIResult.SUCCEED_FOR_REQUEST;
    }

    /**
     * Recycles all grid bitmaps, stops both threads and empties the queue; start calls it first
     * so a restart begins clean.
     */
    public void reset() {
        if(thumbnails != null) {
            // Thumbnail keys are page numbers starting at 1
            for(int i = 1; i <= thumbnails.size(); i++) {
                if(thumbnails.get(i) != null) {
                    if(((ThumbnailItem)thumbnails.get(i)).getBitmap() != null) {
                        ((ThumbnailItem)thumbnails.get(i)).getBitmap().recycle();
                        ((ThumbnailItem)thumbnails.get(i)).setBitmap(null);
                    }
                }
            }

            thumbnails.clear();
            pageKeys.clear();
        }

        if(loader != null) {
            // stop only clears the loader's flag. If the loader is blocked in put on a full queue,
            // the queue clear below frees space, so it can return to the loop check and exit.
            loader.stop();
        }

        if(dispatcher != null) {
            dispatcher.stop();
        }

        if(requestQueue != null) {
            requestQueue.clear();
        }

        active = false;
    }

    public void setListener(DocumentViewer listener) {
        this.listener = listener;
    }

    public void setView(ThumbnailView view) {
        this.view = view;
    }

    public WeakHashMap getThumbnails() {
        return thumbnails;
    }

    public Observer getObserver() {
        return observer;
    }

    /**
     * Returns false and leaves the manager inactive when the page info is empty or either value is
     * missing or not positive. For current page 3 of 12, the map gets keys 1 to 12 with null
     * values, and the adapter shows 12 loading cells.
     */
    public boolean start(){
        boolean result = false;
        reset();

        Bundle response = new Bundle();
        commandManager.fetch(Commands.PageNumber, response);

        if(response.isEmpty()) {
            return result;
        }

        currentPage = response.getInt("current-page", -1);
        totalPages = response.getInt("total-page", -1);

        if(currentPage > 0 && totalPages > 0) {
            loader = new ThumbnailLoader(requestQueue, currentPage, totalPages);

            dispatcher = new ThumbnailDispatcher(requestQueue, handler);

            // The loader produces into requestQueue, while the dispatcher only peeks at its head.
            new Thread(loader).start();
            new Thread(dispatcher).start();

            // Each page gets a null entry, so the map's size equals the page count before any
            // bitmap arrives.
            for(int page = 1; page <= totalPages; page++) {
                Integer key = page;
                pageKeys.add(key);
                thumbnails.put(key, null);
            }

            active = true; result = true;
        }

        return result;
    }

    /**
     * Matches a response to the queued request by "type", ignoring case, and by "current-page". A
     * null before, as from an empty queue, never matches. The manager parameter is not read.
     */
    static boolean isSamePage(ThumbnailManager manager, Bundle before, Bundle after) {
        boolean result = false;

        if(before != null) {
            String beforeType = before.getString("type");
            int beforePage = before.getInt("current-page");

            String afterType = after.getString("type");
            int afterPage = after.getInt("current-page");

            if (beforeType.equalsIgnoreCase(afterType) && beforePage == afterPage) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Copies the page bitmap into a new bitmap of the same size and config, clipped to a rounded
     * rectangle. For the current page it also draws a stroke in the theme's colorPrimary along the
     * same outline. The source bitmap is left as it is.
     */
    static Bitmap createFramedBitmap(ThumbnailManager manager, Bitmap bitmap, boolean current) {

        Bitmap frame = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        Canvas canvas = new Canvas(frame);

        float stroke = manager.context.getResources().getDimension(R.dimen.thumbnail_view_grid_item_border_width);

        int inset = manager.context.getResources().getDimensionPixelSize(R.dimen.thumbnail_view_grid_item_border_radius);

        Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        paint.setColor(manager.context.getResources().getColor(R.color.gray07));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, inset, inset, paint);
        // SRC_IN keeps page pixels only where the rounded fill above has alpha, which cuts the
        // corners away; the fill must therefore be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        if(current) {
            TypedValue typedValue = new TypedValue();
            manager.context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

            paint.setColor(typedValue.data);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);

            canvas.drawRoundRect(rectF, inset, inset, paint);
        }

        return frame;
    }
    
}
